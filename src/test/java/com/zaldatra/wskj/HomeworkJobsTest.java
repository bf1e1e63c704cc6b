/*
 * Robolectric tests that drive the book-homework screens end to end against the local backend: a
 * teacher manages classes, works, evaluations and grades, and a student answers works, scores
 * herself or a classmate and joins a class by its code. Every test starts from a logged-in main
 * shell. Private helpers (myTextbooks, hub, studentBook, gradeBook, scan) chain a tap with
 * start(next(...)), where next yields the intent the previous screen launched. Screens that were
 * launched for a result get refreshed by handing their launching intent back through
 * receiveResult. Before each test the backend is restarted on a fresh port; after it, every screen
 * is closed and the camera property is cleared, so tests do not depend on their order.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.BookJobsTest.back;
import static com.zaldatra.wskj.BookJobsTest.next;
import static com.zaldatra.wskj.BookJobsTest.reveal;
import static com.zaldatra.wskj.BookJobsTest.settle;
import static com.zaldatra.wskj.BookJobsTest.tap;
import static com.zaldatra.wskj.Screens.texts;
import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.king.mlkit.vision.camera.CameraScan;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;

import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.book_work.fragment.WorkManagerFragment;
import com.zaldatra.wskj.util.ActivityCollector;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Book homework: the teacher's hub and the student's homework and textbook exercises.
 * 王老师 (13800000002) teaches 测量2301班, whose students are 赵同学 (13800000003) and
 * 钱同学, who handed in the first work already.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class HomeworkJobsTest extends JobsTest {

    /** Each test starts from the seed data: the works, classes and grades another test changed are back. */
    @Before
    public void freshSeedData() throws Exception {
        // The port the backend reports is written into the wskj.server property as a loopback URL;
        // it is set before any screen is started in the test.
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
    }

    @After
    public void closeScreens() {
        // Closes the screens the previous test left open, so the next test's main shell and
        // helpers start from an empty stack.
        ActivityCollector.finishAll();
        // The class-code test points the scanner at a picture through this property; clearing it
        // keeps that picture from reaching a later test's scanner.
        System.clearProperty(WeChatCameraScanActivity.CAMERA_PROPERTY);
    }

    @Test
    public void aTeacherCreatesAClassAndAssignsAWorkToIt() {
        // The class list starts with the seeded class and its two members; a new class must show
        // up beside it with zero members.
        Activity hub = hub(myTextbooks(), "班级管理");
        assertTrue(texts(hub).containsAll(Arrays.asList("测量2301班", "人数：2")));
        assertTrue(tap(hub, "创建班级"));
        Intent create = next(hub);
        Activity form = start(create);
        ((EditText) form.findViewById(R.id.etItem)).setText("测量2302班");
        assertTrue(tap(form, "确定"));
        run(Duration.ofSeconds(1));
        // The form only tells the backend; the hub reloads its list when it gets the result for
        // the intent it started, which the test delivers by hand.
        shadowOf(hub).receiveResult(create, Activity.RESULT_OK, null);
        run(Duration.ofSeconds(1));
        assertTrue(texts(hub).containsAll(Arrays.asList("测量2302班", "人数：0")));

        // click searches the whole window for the tab title, so it reaches the 布置作业 tab of the hub
        // rather than a row of the current list.
        assertTrue(click(hub.getWindow().getDecorView(), "布置作业"));
        settle(hub);
        assertTrue(tap(hub, "测量2301班"));
        Activity classWorks = start(next(hub));
        run(Duration.ofSeconds(1));
        assertTrue(texts(classWorks).contains("第1章 测量基础作业"));
        // Before assigning, the class holds only the first-chapter work, so the later check on the
        // second-chapter work proves that the assignment added it.
        assertFalse(texts(classWorks).contains("第2章 水准测量作业"));
        assertTrue(tap(classWorks, "立即布置"));
        Intent chooseIntent = next(classWorks);
        Activity choose = start(chooseIntent);
        run(Duration.ofSeconds(1));
        assertTrue(tap(choose, "第2章 水准测量作业"));
        assertTrue(tap(choose, "确定"));
        Activity time = start(next(choose));
        // Both rows accept the picker's preset day, so the start and the end fall on the same
        // date.
        pickToday(time, "请选择开始时间");
        pickToday(time, "请选择结束时间");
        assertTrue(tap(time, "确定"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("布置成功"));
        // the class's works now hold the assigned one, with its window
        shadowOf(classWorks).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        // The class's work list reloads only after this delivered result, so its check has to wait
        // until now.
        run(Duration.ofSeconds(1));
        assertTrue(texts(classWorks).contains("第2章 水准测量作业"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aTeacherCreatesAWorkFromTheQuestionsOfASection() {
        Activity hub = hub(myTextbooks(), "作业管理");
        assertTrue(texts(hub).containsAll(Arrays.asList("第1章 测量基础作业", "第2章 水准测量作业")));
        assertTrue(tap(hub, "创建作业"));
        Intent chaptersIntent = next(hub);
        Activity chapters = start(chaptersIntent);
        settle(chapters);
        assertTrue(tap(chapters, "1.2 地面点位的确定"));
        run(Duration.ofSeconds(1));
        // the section's questions, to pick from: all of them, then 发布
        Activity select = start(next(chapters));
        run(Duration.ofSeconds(1));
        // Select-all in a section with one question yields "已选1题"; publishing then opens the work
        // form with a default title.
        select.findViewById(R.id.tvSelectAll).performClick();
        run(Duration.ofMillis(100));
        assertTrue(texts(select).contains("已选1题"));
        select.findViewById(R.id.llPublish).performClick();
        Activity form = start(next(select));
        // The form's default title is "作业" plus today's date in yyyy-MM-dd, so the expected text
        // is built the same way here.
        String title = "作业" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(form).contains(title));
        assertTrue(tap(form, "确定"));
        run(Duration.ofSeconds(1));
        // Publishing succeeds when the form goes on to the success screen; only the class name's
        // ending is compared.
        assertTrue(next(form).getComponent().getClassName().endsWith("AssignWorkSuccessActivity"));
        // Returning a result for the chapter picker's intent makes the hub reload, after which the
        // new work's title is listed.
        shadowOf(hub).receiveResult(chaptersIntent, Activity.RESULT_OK, null);
        settle(hub);
        assertTrue(texts(hub).contains(title));
    }

    /** A book with more works than one page: pulling the work list up at its end shows the next page. */
    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void theWorkListLoadsItsNextPage() throws Exception {
        // Ten extra works with sub-ids 7201 to 7210 are built under work 7001. Each entry ends
        // with a comma, so the text can be placed ahead of the existing entries of the array.
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            more.append("\n  {\"hwsub_id\": \"").append(7200 + i).append("\", \"hw_id\": \"7001\", \"title\": \"练习").append(i)
                    .append("\", \"chapter_id\": \"51\", \"chaptersub_id\": \"511\", \"tids\": [3101], \"createtime\": \"2025-03-01 08:00:00\"},");
        }
        // The extra works exist only while the lambda runs.
        withMoreSeedData("homework/classes.json", "\"works\": [", more, () -> {
            Activity hub = hub(myTextbooks(), "作业管理");
            // The first page is taken up by the added works, so the seeded first-chapter work is
            // not shown until the next page loads.
            assertFalse(texts(hub).contains("第1章 测量基础作业"));
            RecyclerView list = null;
            // The list is read from the WorkManagerFragment's public field. If no such fragment is
            // attached, list stays null and the pull fails.
            for (Fragment fragment : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WorkManagerFragment) {
                    list = ((WorkManagerFragment) fragment).mRecyclerView;
                }
            }
            CourseJobsTest.pullUp(list);
            // 10 added works plus the 3 seeded ones (two chapter works and one evaluation) give 13
            // rows once the second page is in.
            assertEquals(13, list.getAdapter().getItemCount());
            assertTrue(texts(hub).containsAll(Arrays.asList("练习1", "第1章 测量基础作业", "测量实训评价")));
        });
    }

    @Test
    public void aTeacherEditsAStudentOfTheClassRoster() {
        Activity hub = hub(myTextbooks(), "班级管理");
        assertTrue(tap(hub, "测量2301班"));
        Activity roster = start(next(hub));
        run(Duration.ofSeconds(1));
        assertTrue(texts(roster).containsAll(Arrays.asList("赵同学", "钱同学", "230102")));
        assertTrue(tap(roster, "钱同学"));
        Activity edit = start(next(roster));
        // The field is found by the name it currently shows, so the student's old name locates the
        // editor.
        EditText name = (EditText) BookJobsTest.field(edit, "钱同学");
        name.setText("钱小明");
        assertTrue(tap(edit, "确定"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("修改成功"));
        // Opening the class again from the hub builds a fresh roster, so the new name has to come
        // from the backend rather than the edited screen.
        assertTrue(tap(hub, "测量2301班"));
        Activity again = start(next(hub));
        run(Duration.ofSeconds(1));
        assertTrue(texts(again).contains("钱小明"));
    }

    @Test
    public void theGradeBookShowsWhoHandedInAndTheirScores() {
        Activity main = loggedIn("13800000002", "teach456");
        Activity grades = gradeBook(main);
        // 钱同学 handed in the one assigned work: 5 of its 10 points
        assertTrue(texts(grades).containsAll(Arrays.asList("赵同学", "0/1", "钱同学", "1/1，平均5分")));
        assertTrue(click(grades.getWindow().getDecorView(), "作业"));
        settle(grades);
        assertTrue(tap(grades, "第1章 测量基础作业"));
        Activity work = start(next(grades));
        settle(work);
        // With two students and one hand-in, the tabs count 2, 1 and 1. The student who handed in
        // shows her score and the other shows 未交.
        assertTrue(texts(work).containsAll(Arrays.asList("全部（2）", "已交（1）", "未交（1）", "钱同学", "5分", "赵同学", "未交")));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void theGradeBookShowsTheEvaluationsTotalsAndTheTeacherScoresOne() {
        Activity main = loggedIn("13800000002", "teach456");
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(tap(main, "布置作业"));
        Activity index = start(next(main));
        run(Duration.ofSeconds(1));
        // This is the same route gradeBook takes, but here the 任务评价 sub-tab is chosen before
        // opening the class.
        Activity hub = hub(index, "成绩管理");
        assertTrue(click(hub.getWindow().getDecorView(), "任务评价"));
        settle(hub);
        assertTrue(tap(hub, "测量2301班"));
        Activity grades = start(next(hub));
        settle(grades);
        // 钱同学 scored herself, 赵同学 not yet
        assertTrue(texts(grades).containsAll(Arrays.asList("钱同学", "1/1", "赵同学", "0/1")));
        assertTrue(tap(grades, "钱同学"));
        Activity hers = start(next(grades));
        settle(hers);
        assertTrue(texts(hers).containsAll(Arrays.asList("钱同学(230102)", "未完成(0)", "已完成(1)")));
        // The click goes to the grades screen's window even though the student's detail was opened
        // on top of it.
        assertTrue(click(grades.getWindow().getDecorView(), "评价"));
        settle(grades);
        assertTrue(texts(grades).containsAll(Arrays.asList("测量实训评价", "已交：1", "未交：1")));
        assertFalse(texts(grades).contains("第1章 测量基础作业"));
        assertTrue(tap(grades, "测量实训评价"));
        Activity students = start(next(grades));
        run(Duration.ofSeconds(1));
        // her self score, 16 of 20, counts its 30 share
        assertTrue(texts(students).containsAll(Arrays.asList("钱同学", "230102", "24", "赵同学")));
        // the teacher's scores of her, 9 and 10, count their 40 share: 24 + 38
        assertTrue(tap(students, "钱同学"));
        Activity detail = start(next(students));
        run(Duration.ofSeconds(1));
        // Fields are taken in layout order, so the first two teacher-score fields belong to the
        // task's two standards.
        List<EditText> scores = scoreFields(detail, R.id.etTeacherScore);
        scores.get(0).setText("9");
        scores.get(1).setText("10");
        assertTrue(tap(detail, "提交"));
        run(Duration.ofSeconds(1));
        Activity done = start(next(detail));
        run(Duration.ofSeconds(1));
        // The finish page shows the total 62 together with the two parts it was built from: the
        // self score of 16 and the teacher's 9 + 10 = 19.
        assertTrue(texts(done).containsAll(Arrays.asList("钱同学", "62", "16", "19")));
    }

    @Test
    public void theClassAndAssignFormsRefuseWhatTheirChecksFind() {
        Activity hub = hub(myTextbooks(), "班级管理");
        assertTrue(tap(hub, "创建班级"));
        Activity form = start(next(hub));
        // An empty name is refused at once, before any request, so no clock run is needed ahead of
        // the check.
        assertTrue(tap(form, "确定"));
        assertTrue(shownTexts().contains("请输入班级名称"));
        ((EditText) form.findViewById(R.id.etItem)).setText("测量2301班");
        assertTrue(tap(form, "确定"));
        // A duplicate name needs the request to complete before its refusal shows, hence the clock
        // run.
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("班级名称已存在"));

        assertTrue(click(hub.getWindow().getDecorView(), "布置作业"));
        settle(hub);
        assertTrue(tap(hub, "测量2301班"));
        Activity classWorks = start(next(hub));
        run(Duration.ofSeconds(1));
        assertTrue(tap(classWorks, "立即布置"));
        Activity choose = start(next(classWorks));
        run(Duration.ofSeconds(1));
        // Confirming with nothing chosen is refused; choosing the second-chapter work lets the
        // flow go on to the time form.
        assertTrue(tap(choose, "确定"));
        assertTrue(shownTexts().contains("请选择作业"));
        assertTrue(tap(choose, "第2章 水准测量作业"));
        assertTrue(tap(choose, "确定"));
        Activity time = start(next(choose));
        // The time form refuses a confirm while no start time has been picked.
        assertTrue(tap(time, "确定"));
        assertTrue(shownTexts().contains("请选择开始时间"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aStudentAnswersTheAssignedWorkAndTheTeacherSeesTheGrade() {
        Activity main = loggedIn("13800000003", "study789");
        Activity list = studentBook(main, "作业");
        assertTrue(texts(list).containsAll(Arrays.asList("第1章 测量基础作业", "截止时间：2099-12-31")));
        assertTrue(tap(list, "第1章 测量基础作业"));
        run(Duration.ofSeconds(1));
        // Tapping a work opens a dialog first; its tvDo button is what starts the exam screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDo).performClick();
        run(Duration.ofMillis(300));
        Intent examIntent = next(list);
        Activity exam = start(examIntent);
        assertTrue(exam instanceof BQTestPointExamActivity);
        run(Duration.ofSeconds(1));
        // the first of its two questions answered, the second left empty
        EditText answer = reveal(exam, R.id.etAnswer);
        answer.setText("确定地面点的位置");
        assertTrue(tap(exam, "提交"));
        run(Duration.ofMillis(300));
        // Submitting with a question still open raises a warning; confirming it submits anyway.
        assertTrue(shownTexts().contains("您还有题目尚未做完"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(2));
        Activity report = start(next(exam));
        assertTrue(report instanceof BQExerciseReportActivity);
        run(Duration.ofSeconds(1));
        // One question answered correctly and one left empty give right 1, empty 1, wrong 0.
        assertTrue(texts(report).containsAll(Arrays.asList("正确(1)", "未做(1)", "错误(0)")));
        // back on the list the work has moved to 已做, with the grade the server gave
        shadowOf(list).receiveResult(examIntent, Activity.RESULT_OK, null);
        settle(list);
        assertTrue(texts(list).containsAll(Arrays.asList("第1章 测量基础作业", "5/10分")));

        // the teacher logs in on this phone: the grade book shows 赵同学's work
        back(report, exam, list);
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(tap(main, "设置"));
        Activity settings = start(next(main));
        // Logging out goes through the settings screen and a confirmation dialog; the teacher then
        // logs in within the same process.
        settings.findViewById(R.id.tvLoginOut).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        back(settings);
        Activity login = loginScreen(main);
        loginWithPassword(login, "13800000002", "teach456");
        back(login);
        // The grade book now shows the student who just handed in with one of one and an average
        // of 5.
        assertTrue(texts(gradeBook(main)).containsAll(Arrays.asList("赵同学", "1/1，平均5分")));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void textbookExercisesListByChapterAndOpen() {
        Activity chapters = studentBook(loggedIn("13800000003", "study789"), "教材习题");
        assertTrue(texts(chapters).containsAll(Arrays.asList("第1章 测量基础", "1.1 测量的任务", "第2章 水准测量")));
        assertTrue(tap(chapters, "1.1 测量的任务"));
        run(Duration.ofSeconds(1));
        Activity exam = start(next(chapters));
        assertTrue(exam instanceof BQTestPointExamActivity);
        run(Duration.ofSeconds(1));
        // The exam opens on the first of the section's two questions, shown as "1" and "/2".
        assertTrue(texts(exam).containsAll(Arrays.asList("1", "/2")));
    }

    @Test
    public void aSectionWithoutExercisesSaysTheyAreComing() {
        Activity chapters = studentBook(loggedIn("13800000003", "study789"), "教材习题");
        // The chapter row is tapped to expand it, so that its section rows can be tapped.
        assertTrue(tap(chapters, "第2章 水准测量"));
        run(Duration.ofMillis(300));
        assertTrue(tap(chapters, "2.2 水准测量误差"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("试题即将上传，敬请期待"));
        // A section without questions shows only a message and starts no screen.
        assertTrue(next(chapters) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aTeacherCreatesAnEvaluationOfATaskAndLooksAtIt() {
        Activity hub = hub(myTextbooks(), "作业管理");
        assertTrue(tap(hub, "创建作业"));
        Intent chaptersIntent = next(hub);
        Activity chapters = start(chaptersIntent);
        settle(chapters);
        // The chapter picker has a 任务评价 tab that lists tasks instead of question sections.
        assertTrue(click(chapters.getWindow().getDecorView(), "任务评价"));
        settle(chapters);
        assertTrue(tap(chapters, "1.1 测量实训评价"));
        Activity create = start(next(chapters));
        run(Duration.ofSeconds(1));
        assertTrue(texts(create).containsAll(Arrays.asList("1.1 测量实训评价", "操作规范", "仪器架设规范", "分值：10")));
        assertTrue(tap(create, "创建"));
        Activity form = start(next(create));
        // The evaluation form's default title is "评价" plus today's date, formatted as the work
        // form formats it.
        String title = "评价" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(form).containsAll(Arrays.asList("创建评价", title)));
        assertTrue(tap(form, "确定"));
        run(Duration.ofSeconds(1));
        assertTrue(next(form).getComponent().getClassName().endsWith("AssignWorkSuccessActivity"));
        // the book's works hold the evaluation; it opens with the task's standards
        shadowOf(hub).receiveResult(chaptersIntent, Activity.RESULT_OK, null);
        settle(hub);
        assertTrue(tap(hub, title));
        Activity show = start(next(hub));
        run(Duration.ofSeconds(1));
        assertTrue(texts(show).containsAll(Arrays.asList(title, "仪器架设规范", "读数记录准确")));
        // The teacher's view of an evaluation shows its standards but no submit button.
        assertFalse(texts(show).contains("提交"));
    }

    @Test
    @Config(qualifiers = "w360dp-h3000dp")
    public void aStudentEvaluatesHerWorkAndSeesHerScore() {
        Activity main = loggedIn("13800000003", "study789");
        Activity list = studentBook(main, "任务评价");
        assertTrue(texts(list).containsAll(Arrays.asList("测量实训评价", "截止时间：2099-12-31")));
        assertTrue(tap(list, "测量实训评价"));
        Activity eval = start(next(list));
        run(Duration.ofSeconds(1));
        assertTrue(texts(eval).containsAll(Arrays.asList("自评", "操作规范", "仪器架设规范", "实训小结")));
        List<EditText> scores = scoreFields(eval, R.id.etScore);
        scores.get(0).setText("9");
        assertTrue(tap(eval, "提交"));
        // With one of the two standards scored, submitting is refused.
        assertTrue(shownTexts().contains("你还有未评价项，无法提交。"));
        scores.get(1).setText("12");
        // Typing 12 brings up the limit message without a submit, so the check runs as the field
        // changes; the submit that follows still goes through.
        assertTrue(shownTexts().contains("评价分数不能大于10"));
        assertTrue(tap(eval, "提交"));
        run(Duration.ofSeconds(1));
        // the finish page reads the stand-in's sum of the kept scores: 9 + 10
        Activity done = start(next(eval));
        run(Duration.ofSeconds(1));
        assertTrue(texts(done).containsAll(Arrays.asList("恭喜你，完成自评！", "赵同学", "19", "他人互评")));
        // 他人互评: the code classmates scan
        assertTrue(tap(done, "他人互评"));
        Activity code = start(next(done));
        run(Duration.ofSeconds(1));
        // The peer-review page shows the code together with the student's name and number.
        assertTrue(texts(code).containsAll(Arrays.asList("互评二维码", "赵同学", "230101")));
    }

    @Test
    public void aStudentScansAClassmatesCodeAndScoresHerOnce() {
        Activity main = loggedIn("13800000003", "study789");
        // The code's JSON names the work, its sub-work, the task and the user id of the student
        // being scored.
        String code = "{\"type\":\"taskstandard\",\"hw_id\":\"7001\",\"hwsub_id\":\"7103\",\"task_id\":\"61\",\"student_user_id\":\"10004\"}";
        Activity eval = start(scan(main, code));
        run(Duration.ofSeconds(1));
        assertTrue(texts(eval).containsAll(Arrays.asList("互评", "学号：230102", "姓名：钱同学", "仪器架设规范", "学会了架设水准仪")));
        List<EditText> scores = scoreFields(eval, R.id.etScore);
        scores.get(0).setText("7");
        scores.get(1).setText("8");
        assertTrue(tap(eval, "提交"));
        run(Duration.ofSeconds(1));
        Activity done = start(next(eval));
        run(Duration.ofSeconds(1));
        // The peer score is the sum of the two entered scores, 7 + 8 = 15.
        assertTrue(texts(done).containsAll(Arrays.asList("恭喜你，完成评价！", "互评得分：", "15")));
        // the stand-in kept it: her code is refused now, and so is one's own
        assertTrue(scan(main, code) == null);
        assertTrue(shownTexts().contains("该同学已完成互评"));
        // The same code with the student id changed to 10003 is refused as scoring oneself, so no
        // screen starts.
        assertTrue(scan(main, code.replace("10004", "10003")) == null);
        assertTrue(shownTexts().contains("不能评价自己"));
    }

    @Test
    public void aStudentScansTheClassCodeAndJoinsTheClass() throws Exception {
        // 王老师's class list: the class's QR picture, which the camera then sees
        Activity hub = hub(myTextbooks(), "班级管理");
        hub.findViewById(R.id.imgCode).performClick();
        // The class code arrives as a data URL in the qrCode extra of the screen the code image
        // opens.
        String picture = next(hub).getStringExtra("qrCode");
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "class.png");
        // Everything up to the first comma is the data URL's prefix; the rest is Base64 image
        // bytes, decoded and written to a file.
        Files.write(image.toPath(), Base64.getDecoder().decode(picture.substring(picture.indexOf(',') + 1)));
        // The scanner reads its picture from the path in this property, so the class code is what
        // the camera "sees".
        System.setProperty(WeChatCameraScanActivity.CAMERA_PROPERTY, image.getPath());
        // The teacher's screens are closed and the user logged out, so a different student can log
        // in.
        ActivityCollector.finishAll();
        UserBean.logout();
        // 李同学 scans it from the home tab
        Activity main = loggedIn("13800000001", "learn123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Intent camera = next(main);
        Activity scanner = start(camera);
        run(Duration.ofMillis(300));
        // The scanner's own result code and intent are passed back to the main shell, as the
        // system would on return.
        shadowOf(main).receiveResult(camera, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        run(Duration.ofSeconds(1));
        Activity form = start(next(main));
        settle(form);
        assertTrue(texts(form).containsAll(Arrays.asList("用户绑定", "学号：", "姓名：")));
        // The bind form's two etItem fields are the student number first and the name second, in
        // layout order.
        List<EditText> fields = scoreFields(form, R.id.etItem);
        fields.get(0).setText("230103");
        fields.get(1).setText("李同学");
        assertTrue(tap(form, "提交"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("绑定成功"));
        // the main shell is on top again, on its Learning tab, where the class's work is now hers
        assertTrue(ActivityCollector.GetTopActivity() == main);
        settle(main);
        assertTrue(click(main.getWindow().getDecorView(), "作业"));
        settle(main);
        assertTrue(texts(main).contains("建筑工程测量（第3版）"));
    }

    /** The student's Learning tab, the tab (作业, 任务评价, 教材习题), the book: its list. */
    private static Activity studentBook(Activity main, String tab) {
        // Learning tab, then the sub-tab, then the book row; the returned screen is the one the
        // book opens.
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), tab));
        settle(main);
        assertTrue(tap(main, "建筑工程测量（第3版）"));
        Activity list = start(next(main));
        settle(list);
        return list;
    }

    /** 王老师: Home tab, 我的教材, the homework book. */
    private static Activity myTextbooks() {
        // Logs in as the teacher account each time it is called, then opens the book's homework
        // home and checks that its four entries are there.
        Activity main = loggedIn("13800000002", "teach456");
        assertTrue(tap(main, "我的教材"));
        Activity books = start(next(main));
        run(Duration.ofSeconds(1));
        assertTrue(tap(books, "建筑工程测量（第3版）"));
        Activity index = start(next(books));
        run(Duration.ofSeconds(1));
        // These four labels are the tabs that hub() opens from the homework home.
        assertTrue(texts(index).containsAll(Arrays.asList("书名：建筑工程测量（第3版）", "作业管理", "班级管理", "布置作业", "成绩管理")));
        return index;
    }

    /** A tab of the homework hub, opened from the homework home. */
    private static Activity hub(Activity index, String tab) {
        // The tab is tapped on the homework home and the screen it starts is settled, so that its
        // list is loaded.
        assertTrue(tap(index, tab));
        Activity hub = start(next(index));
        settle(hub);
        return hub;
    }

    /** Mine tab, 布置作业, 成绩管理, the class. */
    private static Activity gradeBook(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(tap(main, "布置作业"));
        Activity index = start(next(main));
        run(Duration.ofSeconds(1));
        Activity hub = hub(index, "成绩管理");
        // The grade hub must list the class with one assigned work before the class row is opened.
        assertTrue(texts(hub).containsAll(Arrays.asList("测量2301班", "作业：1")));
        assertTrue(tap(hub, "测量2301班"));
        Activity grades = start(next(hub));
        settle(grades);
        return grades;
    }

    /** Home tab, scan icon; the scanner hands back the code's text; the screen the app opens, or null. */
    private static Intent scan(Activity main, String code) {
        // The camera permission is granted so that the scan icon starts the scanner instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        // Instead of running the scanner, the test answers the intent the scan icon started with
        // RESULT_OK and the code's text under CameraScan.SCAN_RESULT.
        shadowOf(main).receiveResult(next(main), Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        run(Duration.ofSeconds(1));
        // This is what the app opened for the code; it is null when the app refused it.
        return next(main);
    }

    /** The score fields (of the id) of an evaluation, in order. */
    private static List<EditText> scoreFields(Activity eval, int id) {
        // Every TextView in the window is gathered depth-first, so the fields keep layout order. A
        // matching id on a TextView that is not an EditText fails the cast.
        List<TextView> views = new ArrayList<>();
        all(eval.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        for (TextView view : views) {
            if (view.getId() == id) {
                fields.add((EditText) view);
            }
        }
        return fields;
    }

    /**
     * Adds the view, if it is a TextView, then recurses into each child in index order; the result
     * is the preorder of the tree.
     */
    private static void all(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the date row's picker and confirms the day it offers (today). */
    private static void pickToday(Activity form, String row) {
        // Taps the date row, lets the dialog appear, and confirms without changing the day the
        // picker offers.
        assertTrue(tap(form, row));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }
}

package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static com.zaldatra.wskj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.king.mlkit.vision.camera.CameraScan;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolLoginActivity;
import com.zaldatra.wskj.cloud_school.activity.CloudSchoolMainActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeSchoolEnterActivity;
import com.zaldatra.wskj.function.school_merger.activity.ExamReportActivity;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.platform.activity.SchoolHomePageActivity;
import com.zaldatra.wskj.sophix.AppBackgroundHelper;
import com.zaldatra.wskj.studygarden.activity.SGChoosePointActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.WJKJQuestionJsInterface;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 云校、学校课程与签到: schools found and bound from the Home tab, the school home,
 * its courses, exams and sign-ins, each against the backend stand-in.
 */
@Config(qualifiers = "w480dp-h6000dp")
public class SchoolJobsTest extends JobsTest {

    /** Each test begins from the seed data. */
    @Before
    public void freshBackend() throws Exception {
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
        // the app's static state outlives a test under Robolectric: begin with none
        while (ActivityCollector.GetTopActivity() != null) {
            ActivityCollector.removeActivity(ActivityCollector.GetTopActivity());
        }
        UserBean.logout();
        controllers.clear();
        java.lang.reflect.Field started = AppBackgroundHelper.class.getDeclaredField("mStartedCount");
        started.setAccessible(true);
        started.setInt(AppBackgroundHelper.getInstance(), 0);
    }

    /** The main shell on its Home tab with this user logged in through the login screen. */
    private static Activity loggedInAs(String phone, String password) {
        Activity main = mainShell();
        loginWithPassword(loginScreen(main), phone, password);
        settle();
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofSeconds(1));
        return main;
    }

    /** What the host does with finished screens: destroys them, so they leave the app's stack. */
    private static void settle() {
        while (ActivityCollector.GetTopActivity() != null && ActivityCollector.GetTopActivity().isFinishing()) {
            ActivityCollector.removeActivity(ActivityCollector.GetTopActivity());
        }
    }

    /** The screens opened by next(), with their lifecycle as the host drives it. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The screen the given one started last, opened as the host opens it: the one below pauses. */
    private static Activity next(Activity from) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), intent != null);
        if (controllers.get(from) != null) {
            controllers.get(from).pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        controllers.put(controller.get(), controller);
        run(Duration.ofSeconds(1));
        return controller.get();
    }

    /**
     * The screen has finished (or the user left it with back): the host hands its result to the
     * one below, destroys it, and the one below resumes.
     */
    private static void finished(Activity screen, Activity below) {
        if (!screen.isFinishing()) {
            screen.finish();
        }
        shadowOf(below).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controllers.remove(screen).pause().stop().destroy();
        if (controllers.get(below) != null) {
            controllers.get(below).resume();
        }
        run(Duration.ofSeconds(1));
    }

    /** A school with more notices than one page: pulling the notice list up at its end shows the next page. */
    @Test
    public void theNoticeListLoadsItsNextPage() throws Exception {
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            more.append("\n  {\"id\": \"").append(600 + i).append("\", \"partner_id\": \"2001\", \"title\": \"班级通知").append(i)
                    .append("\", \"info\": \"\", \"url\": \"/static/notice.html?id=").append(600 + i).append("\"},");
        }
        withMoreSeedData("school/schools.json", "\"notices\": [", more, () -> {
            Activity home = openOldSchool(loggedInAs("13800000001", "learn123"), "知行实验中学");
            home.findViewById(R.id.tvMore).performClick();
            Activity notices = next(home);
            assertTrue(texts(notices).contains("班级通知20"));
            assertFalse(texts(notices).contains("期中考试安排通知"));
            CourseJobsTest.pullUp(((CCRecyclerViewActivity) notices).getRecyclerView());
            assertTrue(texts(notices).containsAll(List.of("班级通知1", "期中考试安排通知", "图书馆开放时间调整")));
            assertEquals(24, ((CCRecyclerViewActivity) notices).getRecyclerView().getAdapter().getItemCount());
        });
    }

    /**
     * The school home of a bound student lists the school's newest notices and its entries;
     * the notice list opens a notice; the catalogue, the recommendations and my courses list the
     * stand-in's courses of that school.
     */
    @Test
    public void schoolHomeNoticesCatalogueRecommendationsAndMyCourses() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity home = openOldSchool(main, "知行实验中学");
        assertTrue(home instanceof SchoolHomePageActivity);
        List<String> texts = texts(home);
        assertTrue(texts.containsAll(List.of("知行实验中学", "期中考试安排通知", "校园网络课程上线", "运动会报名", "去看课")));
        assertFalse(texts.contains("图书馆开放时间调整"));

        home.findViewById(R.id.tvMore).performClick();
        Activity notices = next(home);
        assertEquals(List.of("期中考试安排通知", "校园网络课程上线", "运动会报名", "图书馆开放时间调整"),
                texts(notices).subList(1, 5));
        assertTrue(click(notices.getWindow().getDecorView(), "运动会报名"));
        Activity notice = next(notices);
        assertTrue(notice instanceof ActionUrlActivity);
        assertTrue(notice.getIntent().getStringExtra("url").endsWith("/static/notice.html?id=503"));

        assertTrue(click(home.getWindow().getDecorView(), "去看课"));
        assertEquals(List.of("校本课程", "高一数学·函数专题", "0人在学", "高一物理·力学基础", "1人在学", "英语阅读训练营", "0人在学"),
                texts(next(home)));
        swipeEntry(home);
        swipeEntry(home);
        assertTrue(click(home.getWindow().getDecorView(), "去看看"));
        assertTrue(texts(next(home)).containsAll(List.of("推荐课程", "英语阅读训练营")));
        swipeEntry(home);
        assertTrue(click(home.getWindow().getDecorView(), "去学习"));
        Activity mine = next(home);
        assertEquals(List.of("我的课程", "高一物理·力学基础", "学习"), texts(mine).subList(0, 3));
        mine.findViewById(R.id.tv_delete).performClick();
        run(Duration.ofMillis(200));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("删除成功"));
        assertFalse(texts(mine).contains("高一物理·力学基础"));
    }

    /**
     * A student signs up to a free school course, plays its first lesson on the player
     * stand-in; the study time is saved and the study condition shows the share the stand-in computes.
     */
    @Test
    public void schoolCoursePlaysAndStudyConditionShowsProgress() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity home = openOldSchool(main, "知行实验中学");
        assertTrue(click(home.getWindow().getDecorView(), "去看课"));
        Activity catalogue = next(home);
        assertTrue(click(catalogue.getWindow().getDecorView(), "高一数学·函数专题"));
        Activity detail = next(catalogue);
        tab(detail, "目录");
        // not signed up yet: the lesson does not open
        assertTrue(click(detail.getWindow().getDecorView(), "函数的定义"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("您尚未报名，报名后即可观看!"));
        assertTrue(click(detail.getWindow().getDecorView(), "免费报名"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("报名成功"));
        assertTrue(texts(detail).contains("进入学习"));

        assertTrue(click(detail.getWindow().getDecorView(), "函数的定义"));
        run(Duration.ofSeconds(1));
        Activity player = next(detail);
        assertTrue(player instanceof CoursePlayActivity);
        run(Duration.ofSeconds(30));
        // half a minute played: each frame the screen draws moves Robolectric's clock on by some ms
        String played = texts(player).get(1);
        assertTrue(texts(player).toString(), played.matches("00:3[0-2]"));
        assertTrue(click(player.getWindow().getDecorView(), "本课学习情况"));
        Activity condition = next(player);
        List<String> shown = texts(condition);
        assertEquals("3", shown.get(1));
        assertTrue(shown.toString(), shown.containsAll(List.of("函数的定义", "已看 " + played + "/10:00")));
    }

    /**
     * The player's tabs and the study condition's: a signed-up student hands in the
     * lesson's practice (作业), writes a note (笔记), posts to the discussion (讨论) and finds the
     * lesson's materials (资料); 本课学习情况 then shows the practice done with its score, the
     * course's exam and chapter test, and the note.
     */
    @Test
    public void schoolCoursePlayerTabsAndStudyConditionTabs() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity home = openOldSchool(main, "知行实验中学");
        assertTrue(click(home.getWindow().getDecorView(), "去看课"));
        Activity catalogue = next(home);
        assertTrue(click(catalogue.getWindow().getDecorView(), "高一物理·力学基础"));
        Activity detail = next(catalogue);
        tab(detail, "目录");
        assertTrue(click(detail.getWindow().getDecorView(), "重力与弹力"));
        run(Duration.ofSeconds(1));
        Activity player = next(detail);
        tab(player, "作业");
        assertTrue(texts(player).containsAll(List.of("重力与弹力 课后练习", "未做")));
        assertTrue(click(player.getWindow().getDecorView(), "重力与弹力 课后练习"));
        run(Duration.ofSeconds(1));
        Activity exam = next(player);
        choose(exam, 0, "C");
        choose(exam, 1, "B");
        handIn(exam, 2);
        finished(exam, player);
        assertTrue(texts(player).contains("已做"));

        tab(player, "笔记");
        List<android.widget.ImageView> add = new ArrayList<>();
        // the note tab's floating add icon
        findAddIcon(CourseJobsTest.shownPage(player), add);
        add.get(0).performClick();
        Activity edit = next(player);
        ((TextView) edit.findViewById(R.id.etNote)).setText("重力方向竖直向下");
        edit.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        finished(edit, player);
        assertTrue(texts(player).contains("重力方向竖直向下"));

        tab(player, "讨论");
        View page = CourseJobsTest.shownPage(player);
        ((TextView) page.findViewById(R.id.etAppraise)).setText("弹力的方向怎么判断？");
        View send = page.findViewById(R.id.btnSend);
        long now = android.os.SystemClock.uptimeMillis();
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        run(Duration.ofMillis(200));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(2));
        assertTrue(texts(player).contains("弹力的方向怎么判断？"));

        tab(player, "资料");
        assertTrue(texts(player).containsAll(List.of("力学公式汇总.pdf", "受力分析练习.docx")));
        tab(player, "课时");
        assertTrue(click(player.getWindow().getDecorView(), "本课学习情况"));
        Activity condition = next(player);
        tab(condition, "作业");
        assertTrue(texts(condition).containsAll(List.of("重力与弹力 课后练习", "已做")));
        tab(condition, "考试");
        assertTrue(texts(condition).containsAll(List.of("物理第一次月考", "0%", "未考试")));
        tab(condition, "测验");
        assertTrue(texts(condition).contains("第一章 力 章节测验"));
        tab(condition, "笔记");
        assertTrue(texts(condition).containsAll(List.of("重力方向竖直向下", "# 第一章 力  1.1 重力与弹力 #")));
    }

    /** Chooses an option of the shown choice dialog and confirms it. */
    private static void pick(String option) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = Steps.find(dialog.getWindow().getDecorView(), option);
            if (dialog.isShowing() && found != null) {
                while (!found.isClickable()) {
                    found = (View) found.getParent();
                }
                found.performClick();
                run(Duration.ofMillis(200));
                dialog.findViewById(R.id.tvSure).performClick();
                run(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no choice " + option);
    }

    private static void findAddIcon(View view, List<android.widget.ImageView> out) {
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners() && view.isShown()) {
            out.add((android.widget.ImageView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findAddIcon(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Logging in where the code asks, and binding to a school of the Home tab: the 学校 page
     * lists the schools to anyone; a school tapped while logged out asks for the login first; an
     * expired school is not entered; the student binds to hers with her school account and its
     * course index opens.
     */
    @Test
    public void aSchoolTappedLoggedOutAsksForTheLoginThenBindsWithTheIssuedAccount() {
        Activity main = mainShell();
        tab(main, "学校");
        assertTrue(click(main.getWindow().getDecorView(), "明德职业学院"));
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        loginWithPassword(login, "13800000003", "study789");
        finished(login, main);
        // a school whose service has expired is not entered
        assertTrue(click(main.getWindow().getDecorView(), "长青学校"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("无法进入，请联系管理员！"));
        assertTrue(click(main.getWindow().getDecorView(), "明德职业学院"));
        run(Duration.ofSeconds(1));
        Activity bind = next(main);
        assertTrue(bind instanceof CSSchoolLoginActivity);
        ((TextView) bind.findViewById(R.id.etPhone)).setText("M2024101");
        ((TextView) bind.findViewById(R.id.etPwd)).setText("赵同学");
        bind.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(2));
        Activity all = next(bind);
        assertTrue(all instanceof SchoolStudyAllCourseActivity);
        assertTrue(texts(all).containsAll(List.of("明德职业学院", "我的课程", "学校课程")));
    }

    /**
     * Finding and binding: a student with no school searches the school entrance for her
     * school and binds to it with the account the school issued; a wrong name is refused, the
     * right one opens the school's home.
     */
    @Test
    public void findsASchoolAndBindsWithTheAccountTheSchoolIssued() {
        Activity main = loggedInAs("13800000003", "study789");
        Activity enter = oldSchoolEntrance(main);
        enter.findViewById(R.id.imgRightTwo).performClick();
        Activity search = next(enter);
        ((TextView) search.findViewById(R.id.etSearch)).setText("明德");
        search.findViewById(R.id.imgSearch).performClick();
        run(Duration.ofSeconds(1));
        assertEquals(List.of("明德", "明德职业学院"), texts(search));
        assertTrue(click(search.getWindow().getDecorView(), "明德职业学院"));
        Activity bind = next(search);
        assertTrue(bind instanceof CSSchoolLoginActivity);
        ((TextView) bind.findViewById(R.id.etPhone)).setText("M2024101");
        ((TextView) bind.findViewById(R.id.etPwd)).setText("赵某某");
        bind.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("账号或姓名错误，请核对学校发放的账号"));
        assertFalse(bind.isFinishing());
        ((TextView) bind.findViewById(R.id.etPwd)).setText("赵同学");
        bind.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(bind.isFinishing());
        Activity home = next(bind);
        assertTrue(home instanceof SchoolHomePageActivity);
        assertTrue(texts(home).containsAll(List.of("明德职业学院", "实训周安排", "去看课")));
    }

    /**
     * The cloud school hub: from the Mine tab of a study shell (its 我的学校), the bound school
     * opens in the hub, whose home leads to practice and exams; practice lists the school's courses;
     * the school is then unbound and the list says there is none.
     */
    @Test
    public void cloudSchoolHubPracticeAndUnbind() {
        loggedInAs("13800000001", "learn123");
        Activity shell = start(new Intent(RuntimeEnvironment.getApplication(), VocationalEducationMainActivity.class));
        controllers.put(shell, null);
        run(Duration.ofSeconds(1));
        shell.findViewById(R.id.rlMine).performClick();
        run(Duration.ofSeconds(1));
        shell.findViewById(R.id.rlMySchool).performClick();
        Activity schools = next(shell);
        assertEquals(List.of("我的学校", "知行实验中学"), texts(schools).subList(0, 2));
        schools.findViewById(R.id.tvStudy).performClick();
        Activity hub = next(schools);
        assertTrue(hub instanceof CloudSchoolMainActivity);
        assertTrue(click(hub.getWindow().getDecorView(), "去练习"));
        run(Duration.ofSeconds(1));
        assertTrue(texts(hub).containsAll(List.of("高一数学·函数专题", "高一物理·力学基础", "英语阅读训练营")));
        // the course the student signed up to opens its point practice
        assertTrue(click(hub.getWindow().getDecorView(), "高一物理·力学基础"));
        run(Duration.ofSeconds(1));
        Activity practice = next(hub);
        assertTrue(practice instanceof SGChoosePointActivity);
        assertTrue(texts(practice).contains("高一物理·力学基础"));
        finished(practice, hub);
        finished(hub, schools);

        schools.findViewById(R.id.tvUnbind).performClick();
        run(Duration.ofMillis(200));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("解绑成功"));
        assertTrue(texts(schools).contains("你尚未加入学校"));
    }

    /**
     * Online exams: a student sits a school exam from the exam centre, answers on the exam
     * screen and hands in; the stand-in grades the answers, the list and the score query show it,
     * and sitting it again is refused.
     */
    @Test
    public void onlineExamIsSatGradedAndListedInTheScores() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity home = openOldSchool(main, "知行实验中学");
        swipeEntry(home);
        assertTrue(click(home.getWindow().getDecorView(), "去考试"));
        Activity centre = next(home);
        assertTrue(texts(centre).containsAll(List.of("物理第一次月考", "开始考试")));
        assertTrue(click(centre.getWindow().getDecorView(), "物理第一次月考"));
        run(Duration.ofSeconds(1));
        Activity exam = next(centre);
        assertTrue(exam instanceof BQTestPointExamActivity);
        choose(exam, 0, "A");
        choose(exam, 1, "A");
        handIn(exam, 4);
        assertTrue(shownTexts().contains("交卷成功"));
        assertTrue(exam.isFinishing());
        finished(exam, centre);
        assertTrue(texts(centre).containsAll(List.of("物理第一次月考", "已交卷")));
        assertTrue(click(centre.getWindow().getDecorView(), "物理第一次月考"));
        run(Duration.ofMillis(500));
        assertTrue(shownTexts().contains("您已参加过本考试，交卷后不可重新考试"));
        tab(centre, "成绩查询");
        // one of the two answers is right: half of the paper's 100 points
        assertTrue(texts(centre).containsAll(List.of("物理第一次月考", "得分：50")));
    }

    /**
     * What the question page's script does when the user taps an option: it hands the chosen
     * option to the page's bridge (the page itself is drawn by the WebView, which runs no script here).
     */
    private static void choose(Activity exam, int question, String option) {
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // the user swipes to the question
        pager.setCurrentItem(question, false);
        run(Duration.ofMillis(200));
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (Integer.valueOf(question).equals(page.getTag())) {
                List<android.webkit.WebView> webViews = new ArrayList<>();
                findWebViews(page, webViews);
                for (android.webkit.WebView webView : webViews) {
                    Object bridge = shadowOf(webView).getJavascriptInterface("android");
                    if (bridge != null) {
                        ((WJKJQuestionJsInterface) bridge).questionOption("{\"self_arr\":[\"" + option + "\"]}");
                        run(Duration.ofMillis(100));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no question " + question);
    }

    private static void findWebViews(View view, List<android.webkit.WebView> out) {
        if (view instanceof android.webkit.WebView) {
            out.add((android.webkit.WebView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findWebViews(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Lists and hub: the Home tab's 学校 page lists the schools; the bound school opens the
     * student's course index (my courses, the school's courses, recommendations), my course list by
     * status, and a course's hub with its modules.
     */
    @Test
    public void schoolCoursesListsAndCourseHub() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity all = openNewSchool(main, "知行实验中学");
        assertTrue(all instanceof SchoolStudyAllCourseActivity);
        assertTrue(texts(all).containsAll(List.of("知行实验中学", "我的课程", "高一物理·力学基础", "学校课程", "推荐课程",
                "一级建造师·建设工程经济精讲")));
        assertTrue(click(all.getWindow().getDecorView(), "更多"));
        Activity schoolCourses = next(all);
        assertTrue(texts(schoolCourses).containsAll(List.of("高一数学·函数专题", "高一物理·力学基础", "英语阅读训练营")));
        finished(schoolCourses, all);
        Activity hub = courseHub(all, "高一物理·力学基础");
        assertEquals(List.of("课程内容", "签到", "视频", "考试", "作业", "练习", "错题本", "资料", "话题"), texts(hub));
        assertTrue(click(hub.getWindow().getDecorView(), "资料"));
        assertEquals(List.of("资料", "力学公式汇总.pdf", "1.20MB", "受力分析练习.docx", "300.00KB"), texts(next(hub)));
    }

    /**
     * 话题: in 查看全部评论 of a topic's post (see allRepliesOfATopic), a reply sent from there
     * shows once.
     */
    @Test
    public void aReplySentFromAllRepliesOfATopicShowsOnce() {
        Dialog all = allRepliesOfATopic();
        all.findViewById(R.id.imgReply).performClick();
        run(Duration.ofSeconds(1));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.etReply)).setText("再按顺序画力");
        edit.findViewById(R.id.tvPublish).performClick();
        run(Duration.ofSeconds(3));
        // the user scrolls the list of all replies to its end
        RecyclerView replies = all.findViewById(R.id.recyclerView);
        replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
        run(Duration.ofMillis(300));
        assertEquals(1, Collections.frequency(QuestionJobsTest.texts(all.getWindow().getDecorView()), "再按顺序画力"));
    }

    /** 话题: in 查看全部评论 of a topic's post, deleting a reply takes only that one away. */
    @Test
    public void aReplyDeletedFromAllRepliesOfATopicLeavesTheOthers() {
        Dialog all = allRepliesOfATopic();
        RecyclerView replies = all.findViewById(R.id.recyclerView);
        replies.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(2));
        List<String> seen = QuestionJobsTest.texts(all.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("补充2", "补充3", "补充4", "补充5", "补充6")));
        assertFalse(seen.contains("补充1"));
    }

    /**
     * A teacher's topic on the course, opened with 新建话题, whose post (sent from the detail's
     * 快来发布你的想法吧) has six replies 补充1..6 (each sent by tapping the post); its detail's
     * 查看全部评论 opens the dialog of all of them, which this returns a second later.
     */
    private static Dialog allRepliesOfATopic() {
        Activity main = loggedInAs("13800000002", "teach456");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "话题"));
        Activity topics = next(hub);
        assertTrue(click(topics.getWindow().getDecorView(), "新建话题"));
        Activity edit = next(topics);
        ((TextView) edit.findViewById(R.id.etTalk)).setText("怎样画受力分析图？");
        edit.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        finished(edit, topics);
        assertTrue(click(topics.getWindow().getDecorView(), "怎样画受力分析图？"));
        Activity detail = next(topics);
        reply(detail, "快来发布你的想法吧", "先找研究对象");
        for (int i = 1; i <= 6; i++) {
            reply(detail, "先找研究对象", "补充" + i);
        }
        finished(detail, topics);
        assertTrue(click(topics.getWindow().getDecorView(), "怎样画受力分析图？"));
        detail = next(topics);
        assertTrue(click(detail.getWindow().getDecorView(), "查看全部评论"));
        run(Duration.ofSeconds(1));
        aSecondLater();
        return ShadowDialog.getLatestDialog();
    }

    /** On the topic's detail, taps the text and sends the reply from the dialog that opens. */
    private static void reply(Activity detail, String tap, String text) {
        aSecondLater();
        assertTrue(click(detail.getWindow().getDecorView(), tap));
        run(Duration.ofSeconds(1));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.etReply)).setText(text);
        edit.findViewById(R.id.tvPublish).performClick();
        run(Duration.ofSeconds(2));
    }

    /** The detail ignores a second dialog asked for within a second (of the wall clock). */
    private static void aSecondLater() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Homework and the wrong-question book: the student does a homework on the exam screen
     * and hands it in; the stand-in marks it, the list shows the score and the report the counts;
     * the question answered wrong is in the course's wrong-question book.
     */
    @Test
    public void homeworkIsAnsweredMarkedAndItsWrongAnswerIsInTheWrongBook() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "作业"));
        Activity homework = next(hub);
        assertTrue(texts(homework).containsAll(List.of("力学基础作业一", "做作业", "进行中")));
        assertTrue(click(homework.getWindow().getDecorView(), "做作业"));
        run(Duration.ofSeconds(1));
        Activity exam = next(homework);
        choose(exam, 0, "C");
        choose(exam, 1, "B");
        handIn(exam, 2);
        Activity report = next(exam);
        assertTrue(report instanceof ExamReportActivity);
        assertTrue(texts(report).containsAll(List.of("正确(1)", "错误(1)")));
        finished(report, homework);
        finished(exam, homework);
        assertTrue(texts(homework).containsAll(List.of("力学基础作业一", "查看详情 >", "50分")));
        finished(homework, hub);

        assertTrue(click(hub.getWindow().getDecorView(), "错题本"));
        List<String> wrong = texts(next(hub));
        assertTrue(wrong.containsAll(List.of("来源：力学基础作业一", "力的国际单位是", "单选题")));
        assertFalse(wrong.contains("下列属于矢量的是"));
    }

    /**
     * Marking: the student hands a homework in; the teacher opens it from the homework's
     * student list, marks the wrong answer right and the sheet marked; the list and the student's
     * homework show the new score.
     */
    @Test
    public void teacherMarksAHandedInHomeworkAndTheStudentSeesTheScore() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "作业"));
        Activity homework = next(hub);
        assertTrue(click(homework.getWindow().getDecorView(), "做作业"));
        run(Duration.ofSeconds(1));
        Activity exam = next(homework);
        choose(exam, 0, "C");
        choose(exam, 1, "B");
        handIn(exam, 2);

        UserBean.logout();
        Activity teacher = loggedInAs("13800000002", "teach456");
        Activity teacherHub = courseHub(openNewSchool(teacher, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(teacherHub.getWindow().getDecorView(), "作业"));
        Activity works = next(teacherHub);
        works.findViewById(R.id.tvCorrect).performClick();
        Activity students = next(works);
        tapText(students, R.id.tvScore, "50");
        Activity marking = next(students);
        // the second question, answered wrong: 对 on its marking row (the page's last)
        ViewPager pager = marking.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        run(Duration.ofMillis(200));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag())) {
                RecyclerView rows = pager.getChildAt(i).findViewById(R.id.recyclerView);
                rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tvRight).performClick();
            }
        }
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("批阅成功"));
        marking.findViewById(R.id.tvCorrectAll).performClick();
        run(Duration.ofSeconds(2));
        finished(marking, students);
        assertTrue(texts(students).containsAll(List.of("李同学", "100")));

        UserBean.logout();
        Activity student = loggedInAs("13800000001", "learn123");
        Activity again = courseHub(openNewSchool(student, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(again.getWindow().getDecorView(), "作业"));
        assertTrue(texts(next(again)).containsAll(List.of("力学基础作业一", "100分")));
    }

    /**
     * Exams and practice: the student sits the course's exam and hands it in; the result
     * tab shows the stand-in's score and sitting it again is refused; a simulated practice paper is
     * assembled from the course's questions, answered and handed in, and its report shows the count.
     */
    @Test
    public void courseExamIsSatAndPracticePaperIsAssembledAndMarked() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "考试"));
        Activity exams = next(hub);
        assertTrue(texts(exams).containsAll(List.of("力学期中测验", "分数：100   时长：45", "去考试")));
        assertTrue(click(exams.getWindow().getDecorView(), "去考试"));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(1));
        Activity exam = next(exams);
        choose(exam, 0, "B");
        choose(exam, 1, "C");
        handIn(exam, 4);
        finished(exam, exams);
        assertFalse(texts(exams).contains("去考试"));
        tab(exams, "成绩查询");
        assertTrue(texts(exams).containsAll(List.of("力学期中测验", "100分")));
        finished(exams, hub);

        assertTrue(click(hub.getWindow().getDecorView(), "练习"));
        Activity practice = next(hub);
        // its first entry, 模拟练习 (an icon)
        ((RecyclerView) practice.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        run(Duration.ofSeconds(1));
        Activity paper = next(practice);
        choose(paper, 0, "A");
        choose(paper, 1, "A");
        choose(paper, 2, "B");
        choose(paper, 3, "C");
        handIn(paper, 2);
        // the paper holds the course's four questions (its homework's and its exam's); one is wrong
        assertTrue(texts(next(paper)).containsAll(List.of("答题情况", "正确(3)", "错误(1)", "未做(0)")));
    }

    /**
     * The exam's leave limit: each time the app goes to the background during the
     * course's exam (limit 3) a leave is counted with the stand-in, so that after three the exam
     * warns that leaving hands the paper in; the fourth leave hands it in.
     */
    @Test
    public void examCountsEachBackgroundLeaveAndHandsInAtTheLimit() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "考试"));
        Activity exams = next(hub);
        assertTrue(click(exams.getWindow().getDecorView(), "去考试"));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(1));
        Activity exam = next(exams);
        choose(exam, 0, "B");
        // the screens under the exam are covered, and stopped as the system stops them
        mainShellController.pause().stop();
        for (ActivityController<? extends Activity> below : controllers.values()) {
            if (below.get() != exam) {
                below.stop();
            }
        }
        for (int leave = 1; leave <= 3; leave++) {
            leaveAndReturn(exam);
        }
        exam.findViewById(R.id.imgBack).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("退出答题后将自动交卷！"));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        leaveAndReturn(exam);
        run(Duration.ofSeconds(3));
        assertTrue(exam.isFinishing());
        finished(exam, exams);
        assertFalse(texts(exams).contains("去考试"));
    }

    /** The paper's 提交, confirmed; then the given seconds for the hand-in to come back. */
    private static void handIn(Activity paper, int seconds) {
        paper.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(seconds));
    }

    /** The home key, then the app's icon: the top screen pauses and stops, and starts again. */
    private static void leaveAndReturn(Activity top) {
        controllers.get(top).pause().stop();
        run(Duration.ofSeconds(1));
        controllers.get(top).restart().resume();
        run(Duration.ofSeconds(1));
    }

    /**
     * A course's lessons, notes, chapter practice and wrong book: the student marks a
     * lesson and watches it, and the list keeps both; a note written in the player is listed;
     * 专项练习 on the lesson's chapter is handed in and reported; its wrong question is in the wrong
     * book, is marked there and then deleted.
     */
    @Test
    public void courseLessonProgressNotesChapterPracticeAndWrongBook() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "视频"));
        Activity videos = next(hub);
        assertTrue(texts(videos).containsAll(List.of("重力与弹力", "标记", "已看 00:00/08:00")));
        assertTrue(click(videos.getWindow().getDecorView(), "标记"));
        run(Duration.ofSeconds(1));
        assertTrue(click(videos.getWindow().getDecorView(), "重力与弹力"));
        Activity player = next(videos);
        run(Duration.ofSeconds(30));
        tab(player, "笔记");
        List<android.widget.ImageView> add = new ArrayList<>();
        findAddIcon(CourseJobsTest.shownPage(player), add);
        add.get(add.size() - 1).performClick();
        Activity edit = next(player);
        ((TextView) edit.findViewById(R.id.etNote)).setText("弹力方向垂直接触面");
        edit.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        finished(edit, player);
        assertTrue(texts(player).contains("弹力方向垂直接触面"));
        finished(player, videos);
        // the lesson stays marked and keeps the time watched
        assertTrue(texts(videos).contains("取消标记"));
        assertTrue(texts(videos).stream().anyMatch(text -> text.matches("已看 00:[1-9][0-9]/08:00")));
        finished(videos, hub);

        assertTrue(click(hub.getWindow().getDecorView(), "练习"));
        Activity practice = next(hub);
        ((RecyclerView) practice.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Activity special = next(practice);
        assertTrue(click(special.getWindow().getDecorView(), "请选择题组"));
        run(Duration.ofMillis(300));
        pick("高一物理·力学基础");
        assertTrue(click(special.getWindow().getDecorView(), "请选择章"));
        run(Duration.ofSeconds(1));
        pick("第一章 力");
        RecyclerView rows = special.findViewById(R.id.recyclerView);
        ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.etText)).setText("4");
        run(Duration.ofMillis(300));
        assertTrue(texts(special).contains("注意：数量合计4"));
        assertTrue(click(special.getWindow().getDecorView(), "开始练习"));
        run(Duration.ofSeconds(1));
        Activity paper = next(special);
        choose(paper, 0, "C");
        choose(paper, 1, "A");
        choose(paper, 2, "B");
        choose(paper, 3, "A");
        handIn(paper, 2);
        // the chapter's four questions (its homework's and its exam's); the last one is wrong
        assertTrue(texts(next(paper)).containsAll(List.of("正确(3)", "错误(1)", "未做(0)")));
        finished(paper, special);
        finished(special, practice);
        finished(practice, hub);

        assertTrue(click(hub.getWindow().getDecorView(), "错题本"));
        Activity wrong = next(hub);
        assertTrue(texts(wrong).containsAll(List.of("来源：力学期中测验", "二力平衡时两个力", "单选题")));
        tapText(wrong, R.id.tvMark, "标记");
        run(Duration.ofSeconds(1));
        assertTrue(texts(wrong).contains("已标记"));
        tab(wrong, "标记");
        assertTrue(texts(wrong).contains("二力平衡时两个力"));
        tab(wrong, "单选题");
        Screens.row(wrong, "二力平衡时两个力").findViewById(R.id.tvDelete).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("删除成功"));
        assertFalse(texts(wrong).contains("二力平衡时两个力"));
    }

    /**
     * The teacher's side: the course's sign-ins are listed; a new one is created for a
     * class with an end time; it is listed and its roster holds the class's students.
     */
    @Test
    public void teacherCreatesASignInForAClassAndSeesItsRoster() {
        Activity main = loggedInAs("13800000002", "teach456");
        Activity hub = courseHub(openNewSchool(main, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "签到"));
        Activity list = next(hub);
        assertTrue(texts(list).containsAll(List.of("第3周物理课签到", "2/0", "2030-06-30 18:00:00")));
        list.findViewById(R.id.tvAdd).performClick();
        Activity edit = next(list);
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        // 确认 with nothing filled in
        rows.getChildAt(4).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请输入签到名称"));
        ((TextView) rows.getChildAt(0).findViewById(R.id.etName)).setText("第4周物理课签到");
        rows.getChildAt(1).performClick();
        Activity range = next(edit);
        assertTrue(click(range.getWindow().getDecorView(), "高一(1)班"));
        run(Duration.ofMillis(200));
        assertTrue(click(range.getWindow().getDecorView(), "确认"));
        run(Duration.ofMillis(200));
        finished(range, edit);
        rows.getChildAt(2).findViewById(R.id.tvTime).performClick();
        run(Duration.ofMillis(200));
        // the end time: a year from now, on the picker's year wheel
        Dialog picker = ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        findNumberPickers(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(wheels.get(0).getValue() + 1);
        assertTrue(click(picker.getWindow().getDecorView(), "确定"));
        run(Duration.ofMillis(200));
        assertTrue(texts(edit).containsAll(List.of("第4周物理课签到", "共计1个专业1个班")));
        rows.getChildAt(4).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("添加成功"));
        finished(edit, list);
        List<String> shown = texts(list);
        assertEquals(List.of("第4周物理课签到", "2/0"), shown.subList(shown.indexOf("第4周物理课签到"), shown.indexOf("第4周物理课签到") + 2));
        // the newest sign-in's progress (to sign / signed) opens its roster: the class's students, none signed
        assertTrue(click(list.getWindow().getDecorView(), "2/0"));
        assertTrue(texts(next(list)).containsAll(List.of("第4周物理课签到", "李同学", "赵同学", "高一(1)班")));
    }

    /**
     * The student's side: the open sign-in is signed with its password (a wrong one is
     * refused); scanning its code again is refused, as is scanning an ended one; the teacher's
     * roster then shows the student signed.
     */
    @Test
    public void studentSignsInOnceAndTheTeachersRosterShowsIt() {
        Activity main = loggedInAs("13800000001", "learn123");
        Activity all = openNewSchool(main, "知行实验中学");
        Activity hub = courseHub(all, "高一物理·力学基础");
        assertTrue(click(hub.getWindow().getDecorView(), "签到"));
        Activity list = next(hub);
        assertTrue(texts(list).containsAll(List.of("第3周物理课签到", "2030-06-30 18:00:00")));
        // the row's 签到 (the title above says 签到 too)
        tapText(list, R.id.tvProgress, "签到");
        Activity sign = next(list);
        typeCode(sign, "1357");
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("签到密码错误"));
        assertFalse(sign.isFinishing());
        typeCode(sign, "2468");
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("签到成功"));
        finished(sign, list);
        assertFalse(texts(list).contains("第3周物理课签到"));
        finished(list, hub);
        finished(hub, all);
        finished(all, main);

        // the same sign-in's code scanned again, and an ended one's
        assertEquals(List.of("扫码签到", "您已签到，请勿重复签到"),
                texts(scan(main, "https://php.school.example/school/signIn?id=601&password=2468")));
        assertEquals(List.of("扫码签到", "签到已结束"), texts(scan(main, "https://php.school.example/school/signIn?id=602")));

        // the teacher's roster of those not signed in lists only her classmate now
        UserBean.logout();
        Activity teacher = loggedInAs("13800000002", "teach456");
        Activity teacherHub = courseHub(openNewSchool(teacher, "知行实验中学"), "高一物理·力学基础");
        assertTrue(click(teacherHub.getWindow().getDecorView(), "签到"));
        Activity signins = next(teacherHub);
        assertTrue(click(signins.getWindow().getDecorView(), "2/1"));
        List<String> roster = texts(next(signins));
        assertTrue(roster.containsAll(List.of("第3周物理课签到", "2/1", "赵同学")));
        assertFalse(roster.contains("李同学"));
    }

    /**
     * The school's sign-in management: a teacher's school home has the sign-in entry; its
     * list holds the school's sign-ins; the open one shows its QR code, the ended one has none, and
     * its list of those signed in names the student who did.
     */
    @Test
    public void teacherSeesTheSchoolSignInsTheirQrCodeAndWhoSignedIn() {
        Activity main = loggedInAs("13800000002", "teach456");
        Activity home = openOldSchool(main, "知行实验中学");
        for (int i = 0; i < 4; i++) {
            swipeEntry(home);
        }
        assertTrue(click(home.getWindow().getDecorView(), "去设置"));
        Activity list = next(home);
        assertTrue(texts(list).containsAll(List.of("第3周物理课签到", "第1周物理课签到")));
        // each row's QCode button: the ended one (listed first) has none, the open one opens its code
        List<TextView> buttons = new ArrayList<>();
        collect(list.getWindow().getDecorView(), buttons);
        buttons.removeIf(view -> view.getId() != R.id.tvQCode);
        buttons.get(0).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("签到已结束"));
        buttons.get(1).performClick();
        Activity qrcode = next(list);
        // its code came back: the screen shows it for the sign-in's time
        assertTrue(texts(qrcode).containsAll(List.of("扫码签到", "2025-09-15 08:00:00 至 2030-06-30 18:00:00")));
        finished(qrcode, list);
        assertTrue(click(list.getWindow().getDecorView(), "第1周物理课签到"));
        assertTrue(texts(next(list)).containsAll(List.of("签到名单", "赵同学", "S2024002", "2025-09-01 08:05:00")));
    }

    /**
     * The home scan icon; the camera (the scanner stand-in sees nothing) hands back the code as
     * a scanner does: the screen the scanned code opens.
     */
    private static Activity scan(Activity main, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Intent camera = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        run(Duration.ofMillis(300));
        return next(main);
    }

    /** Types a four-digit sign-in code, one digit a box. */
    private static void typeCode(Activity sign, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < 4; i++) {
            ((TextView) sign.findViewById(boxes[i])).setText(code.substring(i, i + 1));
            run(Duration.ofMillis(100));
        }
    }

    /** Taps the shown view with this id and text. */
    private static void tapText(Activity screen, int id, String text) {
        List<TextView> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (view.getId() == id && text.contentEquals(view.getText())) {
                view.performClick();
                run(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void findNumberPickers(View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findNumberPickers(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** My course of the school's course index: its hub (课程内容). */
    private static Activity courseHub(Activity all, String course) {
        assertTrue(click(all.getWindow().getDecorView(), course));
        run(Duration.ofSeconds(1));
        return next(all);
    }

    /** The Home tab's 学校 page, and the named school of its list: the screen that opens. */
    private static Activity openNewSchool(Activity main, String school) {
        tab(main, "学校");
        assertTrue(click(main.getWindow().getDecorView(), school));
        run(Duration.ofSeconds(1));
        return next(main);
    }

    /** Taps a tab of a tab strip; a pager scrolls on frames, so one is drawn. */
    private static void tab(Activity screen, String title) {
        assertTrue(click(screen.getWindow().getDecorView(), title));
        run(Duration.ofMillis(500));
        screen.getWindow().getDecorView().draw(new android.graphics.Canvas());
        run(Duration.ofSeconds(1));
    }

    /** The user swipes the school home's entry pager on to the next entry. */
    private static void swipeEntry(Activity home) {
        List<TextView> views = new ArrayList<>();
        collect(home.getWindow().getDecorView(), views);
        ViewPager pager = null;
        for (TextView view : views) {
            if (view.getId() == R.id.tvEnter) {
                pager = ((View) view.getParent()).findViewById(R.id.viewPager);
            }
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        run(Duration.ofMillis(200));
    }

    /** 我的学校, the old school entrance, and the named school of its list: the screen that opens. */
    private static Activity openOldSchool(Activity main, String school) {
        Activity enter = oldSchoolEntrance(main);
        assertTrue(click(enter.getWindow().getDecorView(), school));
        run(Duration.ofSeconds(1));
        return next(enter);
    }
    /** Home tab, 我的学校, and the old school entrance of the dialog that asks. */
    private static Activity oldSchoolEntrance(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "我的学校"));
        run(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llOldSchool).performClick();
        Activity enter = next(main);
        assertTrue(enter instanceof HomeSchoolEnterActivity);
        return enter;
    }
}

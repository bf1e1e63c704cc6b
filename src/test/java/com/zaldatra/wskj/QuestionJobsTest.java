/*
 * Walks the question screens as a user does, tapping views found by their text or id and reading
 * the texts shown. After each step it checks the backend's records: done, wrong and collected
 * question ids, notes, error reports, orders, reminders and memorising marks. The shared helpers
 * move between screens. next() starts the screen the last tap opened, returnTo() hands a closed
 * screen's result back to its caller, and run() advances the looper clock so network replies and
 * animations land. Pages inside a ViewPager are found by their position tag. Answers go straight
 * through the page's JavaScript bridge, because the web engine here does not run the page's
 * script.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static com.zaldatra.wskj.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.SubmitAskActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQExamReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.WJKJQuestionJsInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The question bank as users reach it: the Learning tab's banks (modules, test points, papers), the
 * question hub its host entry opens (wskj://home → 题目), answering, the reports, wrong and
 * collected questions, notes; the older question bank; daily tasks, exam news and reminders;
 * memorising. On a phone-sized screen, so that the lists show their rows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class QuestionJobsTest extends JobsTest {


    /* ---------------- practice lists ---------------- */

    @Test
    public void theQuestionHubListsChapterPointSpecialPastMockAndSecretPractice() {
        // questionHub() logs in as 13800000001 and opens the hub for the 建造师 class.
        Activity hub = questionHub();
        // Each row holds the hub entry to tap, then two texts its list must show; for example,
        // 章节练习 must show "已做0题/共8题（0%）" and "第一章 资金时间价值".
        String[][] lists = {
                {"章节练习", "已做0题/共8题（0%）", "第一章 资金时间价值"},
                {"知识点练习", "第一章 资金时间价值", "0题/6题"},
                {"专项训练", "单选题", "共3题"},
                {"历年真题", "历年真题", "2024年一建经济真题"},
                {"模拟试卷", "模拟试卷", "2025年一建经济模拟试卷（一）"},
                {"考前密押", "密押套卷", "一建经济考前密押卷"}};
        // next(hub) consumes the intent it starts, so each pass of the loop reads only the screen
        // its own tap opened.
        for (String[] list : lists) {
            assertTrue(list[0], click(decor(hub), list[0]));
            Activity screen = next(hub);
            assertTrue(list[0], texts(screen).contains(list[1]));
            assertTrue(list[0], texts(screen).contains(list[2]));
            // The list is finished so that the hub is again the screen in front for the next
            // entry's tap.
            screen.finish();
        }
    }

    @Test
    public void aBankTheUserDoesNotOwnStaysBehindItsBuyPromptAndThePurchaseEndsUnpaid() {
        // The 财会 class leads to a bank that 13800000001 does not own, so opening a chapter brings
        // up the buy prompt instead of questions.
        Activity hub = questionHub("财会");
        click(decor(hub), "章节练习");
        Activity chapters = next(hub);
        // tvRight opens the subject chooser; after a pick, returnTo hands the chooser's result
        // back so the chapter list reloads for that subject.
        chapters.findViewById(R.id.tvRight).performClick();
        Activity subjects = next(chapters);
        assertTrue(click(decor(subjects), "经济法基础模拟题库"));
        returnTo(chapters, subjects);
        assertTrue(click(decor(chapters), "第一章 法律基础"));
        run(Duration.ofSeconds(1));
        // The buy prompt is the most recent dialog; it lists the good with its one-year price.
        View buy = latestDialog();
        assertTrue(texts(buy).containsAll(List.of("经济法基础模拟题库（一年）", "¥68.00")));
        click(buy, "经济法基础模拟题库（一年）");
        run(Duration.ofMillis(300));
        click(buy, "支付");
        run(Duration.ofMillis(500));
        // Tapping 支付 opens a second dialog for the payment method, which then becomes the latest
        // one.
        View pay = latestDialog();
        pay.findViewById(R.id.rlAlipay).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        // the Alipay SDK answers on its own thread
        for (int i = 0; i < 50 && !shownTexts().contains("支付失败"); i++) {
            run(Duration.ofMillis(200));
        }
        assertTrue(shownTexts().contains("支付失败"));
        // the shop holds the order, unpaid, at the bank good's price
        List<String> orders = backend.Backend.shopOrders("10001");
        assertEquals(orders.toString(), 1, orders.size());
        // The order record ends with status and price, so ":1:68.00" means unpaid at 68.00.
        assertTrue(orders.toString(), orders.get(0).endsWith(":1:68.00"));    // status 1: unpaid
        // Since the payment failed, the bank must still not be granted to the user.
        assertFalse(backend.Backend.ownsQuestionBank("10001", "303"));
    }

    /* ---------------- answering and the reports ---------------- */

    @Test
    public void answersATestPointAndTheReportShowsTheGrading() {
        // Each answering test starts from the main shell logged in as the owner of the 建设工程经济
        // bank.
        Activity main = loggedIn("13800000001", "learn123");
        Activity points = module(bankDetail(main, "一级建造师·建设工程经济题库"), "考点练习");
        openSection(points, "1.1 利息与利率");
        assertTrue(texts(points).contains("0题/3题"));
        click(decor(points), "名义利率与实际利率");
        Activity exam = next(points);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // The point 名义利率与实际利率 holds three questions, so the pager has exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // judge (right), fill-in (right), short answer (not graded by the machine)
        choose(page(pager, 0), "A");
        // turn() comes before each page lookup, because page() only finds pages the pager
        // currently holds as children.
        turn(pager, 1);
        fill(page(pager, 1), "增值");
        turn(pager, 2);
        fill(page(pager, 2), "时间、数量、周转速度");
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        // The hand-in asks for confirmation in a dialog; 确认 sends the answers and opens the
        // report.
        click(latestDialog(), "确认");
        Activity report = next(exam);
        assertTrue(report instanceof BQExerciseReportActivity);
        List<String> shown = texts(report);
        // Two machine-graded rights and one subjective answer give 正确(2), 错误(0) and 主观题(1).
        assertTrue(shown.toString(), shown.contains("正确(2)") && shown.contains("错误(0)") && shown.contains("主观题(1)"));
        assertEquals("2", ((TextView) report.findViewById(R.id.tvRightNum)).getText().toString());
        // All three question ids must be recorded as done, the ungraded short answer included.
        assertTrue(backend.Backend.questionDone("10001").containsAll(Set.of(1003L, 1004L, 1005L)));
        // back on the list, the point counts what was done
        returnTo(points, BQTestPointExamActivity.class);
        assertTrue(texts(points).toString(), texts(points).contains("3题/3题"));
    }

    @Test
    public void aPastPaperRunsItsClockTheSheetJumpsAndTheExamReportScoresIt() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity papers = module(bankDetail(main, "一级建造师·建设工程经济题库"), "历年真题");
        assertTrue(click(decor(papers), "2023年一建经济真题"));
        Activity exam = next(papers);
        TextView clock = exam.findViewById(R.id.tvTime);
        String started = clock.getText().toString();
        // The clock counts down from two hours, so its first reading starts with "01:59:".
        assertTrue(started, started.startsWith("01:59:"));
        run(Duration.ofSeconds(2));
        // Readings of the same format compare as strings: for instance, "01:59:59" followed two
        // seconds later by "01:59:57" gives a negative compareTo.
        assertTrue(clock.getText().toString().compareTo(started) < 0);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // Two of the three right options leave the multiple choice wrong, which the report counts
        // under 错误.
        choose(page(pager, 0), "A", "B");    // multiple choice, the answer is A,B,C
        click(decor(exam), "答题卡");
        Activity sheet = next(exam);
        assertTrue(texts(sheet).containsAll(List.of("已做(1)", "未做(2)")));
        // The sheet numbers questions from 1, so tapping "3" must bring the pager to index 2.
        assertTrue(click(decor(sheet), "3"));
        returnTo(exam, sheet);
        assertEquals(2, pager.getCurrentItem());
        // settle() ends the jump's scroll so page 2 is laid out before page() looks for it.
        settle(pager);
        choose(page(pager, 2), "A");         // judge, right
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        // With one of three questions unanswered, the confirmation dialog warns before the
        // hand-in.
        assertTrue(texts(latestDialog()).contains("您还有题目尚未做完"));
        click(latestDialog(), "确认");
        Activity report = next(exam);
        assertTrue(report instanceof BQExamReportActivity);
        // One right out of three answers gives 33%, with one wrong and one not done.
        assertTrue(texts(report).toString(), texts(report).containsAll(List.of("正确(1)", "错误(1)", "未做(1)", "33%")));
        // 1002 (the partly answered multiple choice) joins the wrong list, while 1008, answered
        // right, must not.
        assertTrue(backend.Backend.questionWrong("10001").contains(1002L));
        assertFalse(backend.Backend.questionWrong("10001").contains(1008L));
    }

    @Test
    public void theStudyReportAndThePointReportCountWhatWasAnswered() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity detail = bankDetail(main, "一级建造师·建设工程经济题库");
        Activity points = module(detail, "考点练习");
        openSection(points, "1.2 投资回收期");
        click(decor(points), "静态投资回收期");
        Activity exam = next(points);
        choose(page(exam.findViewById(R.id.viewPager), 0), "A");
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        click(latestDialog(), "确认");
        next(exam).finish();
        points.finish();
        // The counts are read from the backend after this hand-in, so the report is checked
        // against whatever the user has done in total.
        int done = backend.Backend.questionDone("10001").size();
        // Ids up to 1006 are counted as chapter one's, and the point report must show that number
        // under 第一章 资金时间价值.
        long inChapter = backend.Backend.questionDone("10001").stream().filter(id -> id <= 1006).count();

        Activity report = module(detail, "学习报告");
        // tvTotalNum must equal the number of done ids.
        assertEquals(String.valueOf(done), ((TextView) report.findViewById(R.id.tvTotalNum)).getText().toString());
        assertTrue(click(decor(report), "考点练习报告"));
        Activity pointReport = next(report);
        assertTrue(texts(pointReport).containsAll(List.of("第一章 资金时间价值", "练习题目总数：" + inChapter + "题")));
    }

    @Test
    public void submittingWithUnansweredQuestionsWarnsAndCancelSendsNothing() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity papers = module(bankDetail(main, "一级建造师·建设工程经济题库"), "历年真题");
        click(decor(papers), "2023年一建经济真题");
        Activity exam = next(papers);
        // The attempt count is snapshotted so the test can show that cancelling sends no hand-in.
        int attempts = backend.Backend.questionAttempts("10001");
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        // The dialog text is included in the failure message so a mismatch shows what the dialog
        // did say.
        assertTrue(texts(latestDialog()).toString(), texts(latestDialog()).containsAll(List.of("确认交卷吗?", "您还有题目尚未做完")));
        click(latestDialog(), "取消");
        run(Duration.ofMillis(500));
        assertFalse(exam.isFinishing());
        assertEquals(attempts, backend.Backend.questionAttempts("10001"));
    }

    @Test
    public void collectsAQuestionWritesItsNoteAndReportsAnError() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity points = module(bankDetail(main, "一级建造师·建设工程经济题库"), "考点练习");
        openSection(points, "1.1 利息与利率");
        click(decor(points), "单利与复利");
        Activity exam = next(points);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // imgCollect on the first page collects question 1001, the first question of 单利与复利.
        page(pager, 0).findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        assertTrue(backend.Backend.questionCollected("10001").contains(1001L));
        // the answer and analysis row offers the note and the error report
        click(decor(exam), "答案");
        run(Duration.ofMillis(500));
        page(pager, 0).findViewById(R.id.rlNotes).performClick();
        Activity note = next(exam);
        // Submitting an empty note must only show the prompt and keep the screen open.
        note.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请输入笔记内容"));
        ((TextView) note.findViewById(R.id.etEdit)).setText("复利按期滚动计息");
        note.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        // Saving asks for confirmation; 是 sends the note, and two seconds let the reply close the
        // screen.
        click(latestDialog(), "是");
        run(Duration.ofSeconds(2));
        assertTrue(note.isFinishing());
        assertEquals("复利按期滚动计息", backend.Backend.questionNote("10001", 1001));

        page(pager, 0).findViewById(R.id.rlFeedback).performClick();
        Activity error = next(exam);
        // tvRightBtn submits the error report; without a category and then without a description
        // it shows a prompt each time instead of sending.
        error.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请选择题目纠错分类"));
        assertTrue(click(decor(error), "答案有误"));
        error.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请详细描述"));
        ((TextView) error.findViewById(R.id.etQuestion)).setText("第二个选项数值有误");
        error.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(error.isFinishing());
        // The backend records each report as "id category description", so exactly one report for
        // 1001 is expected.
        assertEquals(List.of("1001 答案有误 第二个选项数值有误"), backend.Backend.questionErrorReports());
    }

    /* ---------------- wrong and collected questions, notes ---------------- */

    @Test
    public void aWrongAnswerIsListedInWrongQuestionsUntilItIsAnsweredRight() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity detail = bankDetail(main, "一级建造师·建设工程经济题库");
        Activity points = module(detail, "考点练习");
        openSection(points, "1.1 利息与利率");
        // practise() answers the first question with A while B is right, so 1001 becomes wrong;
        // answering B later clears it.
        practise(points, "单利与复利", "A");    // the answer is B
        assertTrue(backend.Backend.questionWrong("10001").contains(1001L));
        String stem = "某笔借款本金100万元，年利率10%，按年复利计息，2年末的本利和为多少万元？";
        // wrongQuestions() opens and closes the list each time, so every call reads freshly loaded
        // texts.
        assertTrue(wrongQuestions(detail).contains(stem));
        practise(points, "单利与复利", "B");
        assertFalse(backend.Backend.questionWrong("10001").contains(1001L));
        assertFalse(wrongQuestions(detail).contains(stem));
    }

    @Test
    public void aCollectedQuestionIsListedUntilItIsTakenOut() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity points = module(bankDetail(main, "一级建造师·建设工程经济题库"), "考点练习");
        openSection(points, "1.2 投资回收期");
        click(decor(points), "静态投资回收期");
        Activity exam = next(points);
        page(exam.findViewById(R.id.viewPager), 0).findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        exam.finish();

        // The hub is opened from the same logged-in shell, so it sees the question collected a
        // moment ago.
        Activity hub = questionHub(main, "建造师");
        // Row 1 is below the hub's banner; it is scrolled into view first so that the row is laid
        // out and its 收藏 entry can be found.
        assertTrue(click(hubHomeScrolledTo(hub, 1), "收藏"));
        Activity collected = next(hub);
        // The collected list is split by type; the 单选题 tab holds 1006's stem.
        assertTrue(click(decor(collected), "单选题"));
        run(Duration.ofMillis(500));
        String stem = "静态投资回收期计算中不考虑的是哪一项？";
        assertTrue(texts(collected).contains(stem));
        View row = row(collected, stem);
        // Tapping the row's 已收藏 mark asks whether to remove it; after 是, both the list and the
        // backend drop the question.
        assertTrue(click(row, "已收藏"));
        run(Duration.ofMillis(300));
        click(latestDialog(), "是");
        run(Duration.ofSeconds(2));
        assertFalse(texts(collected).contains(stem));
        assertFalse(backend.Backend.questionCollected("10001").contains(1006L));
    }

    @Test
    public void questionNotesAreListedEditedAndDeleted() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity detail = bankDetail(main, "一级建造师·建设工程经济题库");
        Activity points = module(detail, "考点练习");
        openSection(points, "1.1 利息与利率");
        click(decor(points), "名义利率与实际利率");
        Activity exam = next(points);
        click(decor(exam), "答案");
        run(Duration.ofMillis(500));
        page(exam.findViewById(R.id.viewPager), 0).findViewById(R.id.rlNotes).performClick();
        Activity write = next(exam);
        ((TextView) write.findViewById(R.id.etTitle)).setText("实际利率");
        saveNote(write, "实际利率高于名义利率");
        exam.finish();
        points.finish();

        // the question hub's notes list it
        Activity hub = questionHub(main, "建造师");
        assertTrue(click(hubHomeScrolledTo(hub, 1), "笔记"));
        Activity hubNotes = next(hub);
        assertTrue(texts(hubNotes).contains("实际利率高于名义利率"));
        hubNotes.finish();

        // the bank's notes (the floating note button) open it to edit and delete
        tap(detail.findViewById(R.id.dragNote));
        Activity notes = next(detail);
        assertTrue(click(decor(notes), "实际利率高于名义利率"));
        Activity note = next(notes);
        note.findViewById(R.id.tvEditNote).performClick();
        Activity edit = next(note);
        // The edit screen opens filled with the saved title.
        assertEquals("实际利率", ((TextView) edit.findViewById(R.id.etTitle)).getText().toString());
        saveNote(edit, "计息周期越短，实际利率越高");
        assertEquals("计息周期越短，实际利率越高", backend.Backend.questionNote("10001", 1003));
        // The edit screen's result goes back to the note screen, which must be refreshed before
        // its delete button is used.
        returnTo(note, edit);
        note.findViewById(R.id.tvDeleteNote).performClick();
        run(Duration.ofMillis(500));
        click(latestDialog(), "是");
        run(Duration.ofSeconds(2));
        // After the delete is confirmed, the backend holds no note for 1003.
        assertNull(backend.Backend.questionNote("10001", 1003));
    }

    /** The question hub's home list, scrolled down to a row (below its banner) as a finger would. */
    private static View hubHomeScrolledTo(Activity hub, int position) {
        // Every RecyclerView in the hub is searched, and only the one whose adapter is
        // BQHomeAdapter counts as the home list; if none is found, the method throws an
        // AssertionError.
        for (androidx.recyclerview.widget.RecyclerView list : find(decor(hub), androidx.recyclerview.widget.RecyclerView.class, new ArrayList<>())) {
            if (list.getAdapter() instanceof com.zaldatra.wskj.brushquestions.adapter.BQHomeAdapter) {
                list.scrollToPosition(position);
                // 300 ms of looper time let the list lay out the rows it scrolled to before the
                // caller searches them.
                run(Duration.ofMillis(300));
                return list;
            }
        }
        throw new AssertionError("no question hub home");
    }

    /** Answers a point's questions (one option each) and hands the sheet in. */
    private static void practise(Activity points, String point, String... options) {
        assertTrue(click(decor(points), point));
        Activity exam = next(points);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // Option i answers question i; with two options only the first two questions are answered
        // before the hand-in.
        for (int i = 0; i < options.length; i++) {
            turn(pager, i);
            choose(page(pager, i), options[i]);
        }
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        click(latestDialog(), "确认");
        // The report is opened and closed at once, so that the point list is again the screen in
        // front for the next practise() call.
        next(exam).finish();
    }

    /** The bank's 错题 list, first tab: its texts. */
    private static List<String> wrongQuestions(Activity detail) {
        // ivWrong is looked up inside rlTop, so the button within that container is the one
        // tapped.
        detail.findViewById(R.id.rlTop).findViewById(R.id.ivWrong).performClick();
        Activity wrong = next(detail);
        List<String> shown = texts(wrong);
        wrong.finish();
        return shown;
    }

    private static void saveNote(Activity edit, String text) {
        ((TextView) edit.findViewById(R.id.etEdit)).setText(text);
        edit.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        click(latestDialog(), "是");
        run(Duration.ofSeconds(2));
    }

    /** A finger's tap (down and up on the spot), for views that read touches rather than clicks. */
    static void tap(View view) {
        // Both events use (5, 5) in the view's own coordinates, with the up event 50 ms after the
        // down, so the view sees a short press on one spot.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /* ---------------- the older question bank ---------------- */

    /** The older question bank (wskj://jump?type=5), opened by 13800000001, who owns bank 301. */
    private static Activity olderBankOfItsOwner() {
        // The owner of bank 301 is logged in first, so the older screens show their owned content.
        loggedIn("13800000001", "learn123");
        return next(HubJobsTest.openLink("wskj://jump?type=5"));
    }

    @Test
    public void theOlderQuestionBankShowsTheDaysExerciseAndGradesAMockPaper() {
        Activity bank = olderBankOfItsOwner();
        assertTrue(texts(bank).contains("一级建造师·建设工程经济题库"));

        // The entry is matched by prefix because the label's text begins with 每日一练 and may carry
        // more after it.
        clickStartingWith(bank, "每日一练");
        Activity day = next(bank);
        assertTrue(click(decor(day), "查看答案"));
        run(Duration.ofMillis(300));
        assertTrue(texts(day).contains("隐藏答案"));
        day.finish();

        clickStartingWith(bank, "模拟试卷");
        Activity papers = next(bank);
        assertTrue(click(decor(papers), "2025年一建经济模拟试卷（一）"));
        Activity exam = next(papers);
        // The mock paper's countdown also starts at two hours.
        assertTrue(((TextView) exam.findViewById(R.id.tvCountDown)).getText().toString().startsWith("01:59:"));
        assertTrue(click(decor(exam), "121.00"));    // B, right
        run(Duration.ofMillis(300));
        assertTrue(click(decor(exam), "答题卡"));
        Activity sheet = next(exam);
        // One of four questions answered gives 已做(1) and 未做(3).
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("已做(1)", "未做(3)")));
        assertTrue(click(decor(sheet), "交卷并查看结果"));
        run(Duration.ofMillis(500));
        click(latestDialog(), "是");
        Activity report = next(sheet);
        // One right out of four gives 25%; the score and the paper's figures come from the
        // backend's paper.
        assertTrue(texts(report).toString(), texts(report).containsAll(List.of("得分2.0分", "8.0", "25%", "正确(1)", "未做(3)")));
        assertTrue(backend.Backend.questionDone("10001").contains(1001L));
    }

    @Test
    public void theDaysExerciseKeepsTheDaySteppedToWhenTheCalendarClosesWithoutAPick() {
        Activity bank = olderBankOfItsOwner();
        clickStartingWith(bank, "每日一练");
        Activity day = next(bank);
        TextView date = day.findViewById(R.id.tvDate);
        String today = date.getText().toString();
        day.findViewById(R.id.imgLast).performClick();    // the day before
        run(Duration.ofMillis(300));
        String yesterday = date.getText().toString();
        assertFalse(today.equals(yesterday));
        day.findViewById(R.id.imgRight).performClick();    // the calendar opens
        run(Duration.ofMillis(300));
        day.findViewById(R.id.imgRight).performClick();    // and closes, no day picked
        run(Duration.ofMillis(300));
        // Closing the calendar without a pick must leave the day stepped to, not reset it to
        // today.
        assertEquals(yesterday, date.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the bank's six entries
    public void theOlderBanksSpecialPracticeGradesADrawnQuestionAndListsItAmongWrongOnes() {
        Activity bank = olderBankOfItsOwner();
        clickStartingWith(bank, "专项练习");
        Activity special = next(bank);
        assertTrue(texts(special).toString(), texts(special).containsAll(List.of("第一章 资金时间价值", "单选题", "共2题")));
        // Every count field gets 1, so one question is drawn for each type offered.
        for (EditText count : find(decor(special), EditText.class, new ArrayList<>())) {
            count.setText("1");    // one question of each type
        }
        assertTrue(click(decor(special), "提交"));
        Activity exam = next(special);
        assertTrue(click(decor(exam), "120.00"));    // A, wrong (B is right)
        run(Duration.ofMillis(300));
        assertTrue(click(decor(exam), "提交"));
        run(Duration.ofMillis(500));
        click(latestDialog(), "是");
        Activity report = next(exam);
        // The one drawn question was answered wrong, so the report shows 答对0题 and 错误(1).
        assertTrue(texts(report).toString(), texts(report).containsAll(List.of("答对0题", "错误(1)")));
        assertTrue(backend.Backend.questionDone("10001").contains(1001L));

        bank.findViewById(R.id.rlError).performClick();    // 我的错题
        Activity wrong = next(bank);
        assertTrue(click(decor(wrong), "某笔借款本金100万元，年利率10%，按年复利计息，2年末的本利和为多少万元？"));
        Activity shown = next(wrong);
        assertTrue(texts(shown).toString(), texts(shown).contains("121.00"));
    }

    @Test
    public void onTheOlderScreensTheBanksOwnerAsksAndAUserWithoutItIsRefused() {
        Activity bank = olderBankOfItsOwner();
        clickStartingWith(bank, "每日一练");
        Activity day = next(bank);
        assertTrue(click(decor(day), "查看答案"));
        run(Duration.ofMillis(300));
        // For the bank's owner, tvLookQ opens SubmitAskActivity; the test reads the intent instead
        // of starting it.
        day.findViewById(R.id.tvLookQ).performClick();    // 提问
        assertEquals(SubmitAskActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
        // and on the report of a handed-in paper
        clickStartingWith(bank, "模拟试卷");
        Activity papers = next(bank);
        assertTrue(click(decor(papers), "2025年一建经济模拟试卷（一）"));
        Activity exam = next(papers);
        assertTrue(click(decor(exam), "121.00"));
        run(Duration.ofMillis(300));
        assertTrue(click(decor(exam), "答题卡"));
        Activity sheet = next(exam);
        assertTrue(click(decor(sheet), "交卷并查看结果"));
        run(Duration.ofMillis(500));
        click(latestDialog(), "是");
        Activity report = next(sheet);
        // tvAll on the report opens the paper's analysis, where the same ask button is checked.
        Steps.shown(report, R.id.tvAll).performClick();
        Activity analysis = next(report);
        Steps.shown(analysis, R.id.tvLookQ).performClick();
        assertEquals(SubmitAskActivity.class.getName(), shadowOf(analysis).getNextStartedActivity().getComponent().getClassName());

        // 赵同学 has no bank: the question of an answered ask of hers (older shell, 学习, 提问, 我的问题) takes no ask
        ActivityCollector.finishAll();
        UserBean.logout();
        loggedIn("13800000003", "study789");
        Activity shell = next(HubJobsTest.openLink("wskj://home?type=0"));
        // The shell's first started intent is consumed here, so the later next(shell) reads the
        // ask list's intent instead.
        shadowOf(shell).getNextStartedActivity();
        shell.findViewById(R.id.rlStudy).performClick();
        // One second lets the study tab load before llAsk is tapped.
        run(Duration.ofSeconds(1));
        shell.findViewById(R.id.llAsk).performClick();
        Activity asks = next(shell);
        asks.findViewById(R.id.llMine).performClick();    // 我的问题, 全部
        Activity mine = next(asks);
        assertTrue(click(Steps.reveal(mine, "终值为什么是 121 万元？"), "终值为什么是 121 万元？"));
        Activity ask = next(mine);
        ask.findViewById(R.id.tvFrom).performClick();
        Activity question = next(ask);
        Steps.shown(question, R.id.tvLookQ).performClick();
        // The refusal shows as a toast, and no ask screen is expected to open.
        assertTrue(shownTexts().contains("没有提问权限"));
    }

    private static void clickStartingWith(Activity activity, String prefix) {
        // Text views are gathered in tree order and the first whose text starts with the prefix
        // wins; its nearest clickable ancestor, or the view itself, gets the click.
        List<TextView> views = new ArrayList<>();
        collect(decor(activity), views);
        for (TextView view : views) {
            if (view.getText().toString().startsWith(prefix)) {
                View target = view;
                while (!target.isClickable()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        // Without any match, the test fails naming the missing prefix.
        throw new AssertionError("no " + prefix);
    }

    /* ---------------- daily tasks, exam news, exam reminders ---------------- */

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the vocational home down to its function grid
    public void theDaysTaskIsDoneOnceItsPaperIsHandedIn() {
        // The taller screen of this test's config lets the vocational home lay out its function
        // grid, where 每日任务 sits.
        Activity vocational = vocationalHome();
        assertTrue(click(decor(vocational), "每日任务"));
        Activity tasks = next(vocational);
        assertTrue(texts(tasks).containsAll(List.of("每日任务·经济效果评价", "去完成")));
        assertTrue(click(decor(tasks), "每日任务·经济效果评价"));
        Activity exam = next(tasks);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(page(pager, 0), "A");
        turn(pager, 1);
        choose(page(pager, 1), "A");
        click(decor(exam), "交卷");
        run(Duration.ofMillis(500));
        click(latestDialog(), "确认");
        Activity report = next(exam);
        // Both answers are right, so the report shows 正确(2) and 100%.
        assertTrue(texts(report).toString(), texts(report).containsAll(List.of("正确(2)", "100%")));
        // The exam was started for a result from the task list; returning it makes the list reload
        // and show 已完成.
        returnTo(tasks, BQTestPointExamActivity.class);
        assertTrue(texts(tasks).toString(), texts(tasks).contains("已完成"));
        // the calendar marks today done
        tasks.findViewById(R.id.rlTime).performClick();
        run(Duration.ofSeconds(1));
        // Opening the calendar after the hand-in must find the day's task marked done in the
        // backend.
        assertTrue(backend.Backend.dailyTaskDone("10001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the vocational home down to its function grid
    public void examNewsListsByCategoryAndOpensAnArticle() {
        Activity vocational = vocationalHome();
        assertTrue(click(decor(vocational), "考试快讯"));
        Activity news = next(vocational);
        assertTrue(texts(news).containsAll(List.of("考试动态", "备考指南", "2025年一级建造师考试报名时间公布")));
        assertTrue(click(decor(news), "备考指南"));
        run(Duration.ofSeconds(1));
        // Switching the category tab moves a pager; settle() ends that scroll so the new tab's
        // articles can be read.
        settle(decor(news));
        assertTrue(texts(news).toString(), texts(news).contains("建设工程经济复习要点"));
        assertTrue(click(decor(news), "建设工程经济复习要点"));
        // The article opens in ActionUrlActivity; its extras must carry the article page's path.
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals("com.zaldatra.wskj.activity.ActionUrlActivity", article.getComponent().getClassName());
        assertTrue(article.getExtras().toString(), article.getExtras().toString().contains("/static/question_news_73.html"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the vocational home down to its function grid
    public void anExamReminderIsBookedForTheChosenSeasonAndSteps() {
        Activity vocational = vocationalHome();
        assertTrue(click(decor(vocational), "考试时间"));
        Activity reminder = next(vocational);
        reminder.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        // Validation runs in order: the name first, then the season, so each prompt shows only
        // once the earlier field is filled.
        assertTrue(shownTexts().contains("请输入名字"));
        ((TextView) reminder.findViewById(R.id.etName)).setText("李同学");
        ((TextView) reminder.findViewById(R.id.etPhone)).setText("13800000001");
        reminder.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请选择考季"));
        reminder.findViewById(R.id.etType).performClick();
        Activity season = next(reminder);
        // The season chooser returns 2025 through returnTo.
        assertTrue(click(decor(season), "2025"));
        run(Duration.ofMillis(300));
        returnTo(reminder, season);
        reminder.findViewById(R.id.etContent).performClick();
        Activity steps = next(reminder);
        assertTrue(click(decor(steps), "报名"));
        // Two steps are picked before the step screen is closed with imgBack, and its result
        // returns to the reminder.
        assertTrue(click(decor(steps), "考试"));
        run(Duration.ofMillis(300));
        steps.findViewById(R.id.imgBack).performClick();
        returnTo(reminder, steps);
        reminder.findViewById(R.id.etAddress).performClick();
        run(Duration.ofMillis(300));
        // The area picker is the first ListView in the latest dialog; it reloads its items after
        // each pick, so the adapter is read again on every pass.
        android.widget.ListView areas = find(latestDialog(), android.widget.ListView.class, new ArrayList<>()).get(0);
        for (String area : new String[]{"北京市", "北京市", "东城区"}) {
            for (int i = 0; i < areas.getAdapter().getCount(); i++) {
                if (area.equals(areas.getAdapter().getItem(i))) {
                    // Picks go province, city, district in turn, each found by equals on the
                    // adapter's item; an area not in the list is skipped.
                    areas.performItemClick(null, i, i);
                    break;
                }
            }
            run(Duration.ofMillis(200));
        }
        reminder.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        // Exactly one reminder must be recorded, in the backend's "name phone season steps" form.
        assertEquals(List.of("李同学 13800000001 2025 11,12"), backend.Backend.examReminders());
    }

    /** The vocational shell as its host entry opens it: wskj://home → 会计 → 建设工程 / 一级建造师. */
    private static Activity vocationalHome() {
        Activity main = loggedIn("13800000001", "learn123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wskj://home"));
        // resolveActivity turns the view link into an explicit intent, so start() can launch the
        // matching activity of this package.
        link.setComponent(link.resolveActivity(main.getPackageManager()));
        Activity home = start(link);
        run(Duration.ofSeconds(1));
        // tvAccountant opens the kinds chooser, where a class is picked and then the kind below
        // it.
        home.findViewById(R.id.tvAccountant).performClick();
        Activity kinds = next(home);
        assertTrue(click(decor(kinds), "建设工程"));
        run(Duration.ofMillis(300));
        assertTrue(click(decor(kinds), "一级建造师"));
        return next(kinds);
    }

    /* ---------------- memorising ---------------- */

    @Test
    public void memorisingMarksPointsRememberedOrNotAndTheChapterCountsThem() {
        Activity main = loggedIn("13800000001", "learn123");
        // The bqjump link with type 409 opens the memorising subjects; the same resolveActivity
        // step makes the intent explicit.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wskj://bqjump?type=409"));
        link.setComponent(link.resolveActivity(main.getPackageManager()));
        Activity subjects = next(start(link));
        // The subject starts with four points, none learned.
        assertTrue(texts(subjects).contains("知识数：4    已学习：0"));
        assertTrue(click(decor(subjects), "建设工程经济·知识点"));
        Activity chapters = next(subjects);
        assertTrue(click(decor(chapters), "资金时间价值"));
        Activity study = next(chapters);
        ViewPager pager = study.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // tvMaster marks page 0 remembered and tvNext moves the pager to page 1, where tvNotUnder
        // marks that point not yet learned.
        page(pager, 0).findViewById(R.id.tvMaster).performClick();    // remembered
        run(Duration.ofMillis(500));
        page(pager, 0).findViewById(R.id.tvNext).performClick();
        run(Duration.ofMillis(500));
        assertEquals(1, pager.getCurrentItem());
        page(pager, 1).findViewById(R.id.tvNotUnder).performClick();  // not yet
        run(Duration.ofMillis(500));
        page(pager, 1).findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        // The backend sums up the marks: 4101 remembered, 4102 not, and 4102 collected.
        assertEquals("4101=1 4102=0 collected 4102", backend.Backend.memorised("10001"));
        study.finish();
        // Finishing the study screen and returning its result makes the chapter list recount its
        // points.
        returnTo(chapters, study);
        List<String> shown = texts(chapters);
        // Two points learned, one remembered, one not and one collected must show in the chapter's
        // counts.
        assertTrue(shown.toString(), shown.containsAll(List.of("知识数：3    已学习：2", "已理解 1", "未理解 1", "已收藏 1")));
    }

    @Test
    public void theStudyGardenListsTheBanksChaptersAndPoints() {
        Activity main = loggedIn("13800000001", "learn123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wskj://home"));
        link.setComponent(link.resolveActivity(main.getPackageManager()));
        // The host entry's home is opened directly from the link, then tvExercise leads to the
        // subjects.
        Activity home = start(link);
        run(Duration.ofSeconds(1));
        home.findViewById(R.id.tvExercise).performClick();
        Activity subjects = next(home);
        assertTrue(click(decor(subjects), "建造师"));
        run(Duration.ofMillis(300));
        assertTrue(click(decor(subjects), "一级建造师·建设工程经济题库"));
        run(Duration.ofSeconds(1));
        Activity points = next(subjects);
        assertTrue(texts(points).containsAll(List.of("第一章 资金时间价值", "第二章 经济效果评价")));
        assertTrue(click(decor(points), "第一章 资金时间价值"));
        run(Duration.ofMillis(500));
        assertTrue(texts(points).toString(), texts(points).containsAll(List.of("单利与复利", "名义利率与实际利率")));
        assertTrue(click(decor(points), "单利与复利"));
        run(Duration.ofSeconds(1));
        // the stand-in answers with the point's questions, so the code's "no questions yet" tip stays away
        assertFalse(shownTexts().contains("试题即将上传，敬请期待"));
    }

    /* ---------------- helpers ---------------- */

    /** Main shell → Learning → 题库 → the bank: its module list. */
    private static Activity bankDetail(Activity main, String bank) {
        // Each tap is followed by looper time for the tab's content to load, and settle() ends any
        // scroll before the bank's name is searched.
        assertTrue(click(decor(main), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(decor(main), "题库"));
        run(Duration.ofSeconds(1));
        settle(decor(main));
        assertTrue(click(decor(main), bank));
        return next(main);
    }

    /** On the point list: opens chapter one and its section, so that the section's points show. */
    private static void openSection(Activity points, String section) {
        // openSection always opens chapter one first; its sections only show once the chapter is
        // expanded.
        click(decor(points), "第一章 资金时间价值");
        run(Duration.ofMillis(300));
        click(decor(points), section);
        run(Duration.ofMillis(300));
    }

    private static Activity module(Activity detail, String name) {
        // A module name that is not shown fails the test here, before next() is reached.
        assertTrue(click(decor(detail), name));
        return next(detail);
    }

    /**
     * Both short forms log in as 13800000001; the first opens the 建造师 class.
     */
    private static Activity questionHub() {
        return questionHub(loggedIn("13800000001", "learn123"), "建造师");
    }

    private static Activity questionHub(String examClass) {
        return questionHub(loggedIn("13800000001", "learn123"), examClass);
    }

    /** The question hub as its host entry opens it: wskj://home → 题目 → the class's first kind. */
    private static Activity questionHub(Activity main, String examClass) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wskj://home"));
        link.setComponent(link.resolveActivity(main.getPackageManager()));
        Activity home = start(link);
        run(Duration.ofSeconds(1));
        // tvBrushQuestion on the host home opens the exam class chooser.
        home.findViewById(R.id.tvBrushQuestion).performClick();
        Activity choose = next(home);
        List<TextView> kinds = new ArrayList<>();
        // Tapping the class expands its kinds below it, and 300 ms let them lay out before the
        // text views are gathered.
        assertTrue(click(decor(choose), examClass));
        run(Duration.ofMillis(300));
        collect(decor(choose), kinds);
        // the class's kinds open under it: the first is the row after the class
        for (int i = 0; i < kinds.size(); i++) {
            if (examClass.contentEquals(kinds.get(i).getText())) {
                View kind = kinds.get(i + 1);
                while (!kind.isClickable()) {
                    kind = (View) kind.getParent();
                }
                kind.performClick();
                break;
            }
        }
        // If no kind was tapped, next() fails because nothing was started from the chooser.
        return next(choose);
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View latestDialog() {
        // The latest dialog is the one ShadowDialog last recorded, which may be a dialog created
        // earlier if the last tap opened none.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The screen the last tap opened (skipping system intents such as permission requests). */
    static Activity next(Activity from) {
        // 800 ms of looper time let the tap's start land before the started intents are read.
        run(Duration.ofMillis(800));
        Intent intent;
        // Intents without a component, such as system requests, are skipped; running out of
        // intents fails the test naming the screen.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing opened from " + from.getClass().getSimpleName(), intent);
        } while (intent.getComponent() == null);
        Activity next = start(intent);
        // After the start, one more second lets the new screen load its data.
        run(Duration.ofSeconds(1));
        return next;
    }

    /** What the system does when a screen started for a result closes: the caller gets the result. */
    static void returnTo(Activity caller, Class<? extends Activity> closed) {
        // Intents started for a result are consumed until one targets the closed class; earlier
        // ones are dropped.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(caller).getNextStartedActivityForResult();
            assertNotNull(started);
        } while (!closed.getName().equals(started.intent.getComponent().getClassName()));
        // The result is always RESULT_OK with no data, for a closed screen the test does not hold.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, null);
        run(Duration.ofSeconds(1));
    }

    /** The closed screen's result goes back to the screen that started it for a result. */
    static void returnTo(Activity caller, Activity closed) {
        // The closed screen must already be finishing; its own result code and intent are handed
        // back, and a missing start for it fails the test.
        assertTrue(closed.isFinishing());
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(caller).getNextStartedActivityForResult();
            assertNotNull(started);
        } while (!closed.getClass().getName().equals(started.intent.getComponent().getClassName()));
        shadowOf(caller).receiveResult(started.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        run(Duration.ofSeconds(1));
    }

    static List<String> texts(Activity activity) {
        return texts(decor(activity));
    }

    static List<String> texts(View root) {
        // settle() runs first, so texts are read after the pagers' scrolls have ended.
        settle(root);
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** Ends the pagers' scroll animations, which only a drawn frame would otherwise finish. */
    static void settle(View view) {
        // computeScroll is called on the view and then on each child, depth first, so nested
        // pagers settle too.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void turn(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        // 500 ms let the pager build the new page before settle() ends its scroll.
        run(Duration.ofMillis(500));
        settle(pager);
    }

    static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages carry their position as an Integer tag; children with another tag or none are
            // skipped.
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Matches are appended in preorder, the view itself before its children, to the caller's list,
     * which is also returned.
     */
    static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Taps options in the question's page: the page's script hands the selection to the app's
     * bridge (window.android.questionOption), which the web engine here does not run by itself.
     */
    static void choose(View page, String... optionIds) {
        WebView web = find(page, WebView.class, new ArrayList<>()).get(0);
        WJKJQuestionJsInterface bridge = (WJKJQuestionJsInterface) shadowOf(web).getJavascriptInterface("android");
        // The option ids are joined into a JSON array: choose(page, "A", "B") sends
        // {"self_arr":["A","B"]}.
        bridge.questionOption("{\"self_arr\":[\"" + String.join("\",\"", optionIds) + "\"]}");
        run(Duration.ofMillis(100));
    }

    static void fill(View page, String text) {
        // The first EditText in the page, in tree order, receives the text; a page without one
        // throws.
        find(page, EditText.class, new ArrayList<>()).get(0).setText(text);
    }
}

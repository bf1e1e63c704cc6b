/*
 * Drives the joint-exam screens end to end under Robolectric. Each test starts from a logged-in
 * main activity and follows the activity stack with next() after every click. provinceFunction is
 * the shared route into the province home and one of its functions. Calls to run(Duration) advance
 * pending work, so they must sit between a click and the next() or dialog lookup that reads its
 * result. Later screens rely on earlier steps within the same test: an order must be marked paid
 * before it can be filled in, and a submitted paper must exist before scores are queried.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Steps.next;
import static com.zaldatra.wskj.Steps.reveal;
import static com.zaldatra.wskj.Screens.row;
import static com.zaldatra.wskj.Steps.settle;
import static com.zaldatra.wskj.Steps.shown;
import static com.zaldatra.wskj.Steps.tabStrip;
import static com.zaldatra.wskj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoGoodsListActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoPurchaseListActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The joint exam (联考), reached from the main shell's 职教高考 tab: provinces and their exams,
 * buying (the payment service never pays), signing up, the exam login and sitting, scores and
 * analysis.
 */
public class ExamJobsTest extends JobsTest {

    @Test
    public void provincesListTheirExamsBuyingEndsUnpaidAndAPaidOrderSignsUpFromMyOrders() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity goods = provinceFunction(main, "联考报名");
        assertTrue(goods instanceof LiankaoGoodsListActivity);
        List<String> texts = texts(goods);
        assertTrue(texts.contains("山东春季联考·语文"));
        assertTrue(texts.contains("免费"));
        // Only the chosen province's exams are listed, so an exam from another province must be
        // absent.
        assertFalse(texts.contains("河南联考·数学"));

        row(goods, "山东春季联考·语文").findViewById(R.id.tvBuy).performClick();
        run(Duration.ofSeconds(1));
        Activity pay = next(goods);
        assertTrue(pay instanceof BQOrderPayActivity);
        assertEquals("¥39.00", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        pay.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(3));
        Activity orders = next(pay);
        assertTrue(orders instanceof BQMyOrderListActivity);
        // The default passed is true, so this fails both when the extra is true and when it is
        // missing.
        assertFalse(orders.getIntent().getBooleanExtra("PAY_STATUE", true));
        // The loop keeps the last text that starts with the order-number label and strips its four
        // characters; if no row matches, code stays null.
        String code = null;
        for (String text : texts(orders)) {
            code = text.startsWith("订单号:") ? text.substring(4) : code;
        }
        assertTrue(texts(orders).contains("去支付"));

        // the payment happens outside the app: a test's own call stands in for it
        assertTrue(backend.Backend.markOrderPaid(code));
        // Going back through the main shell's 我的 tab reopens the order list, so the now-paid order
        // offers 去填写 instead of 去支付.
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        main.findViewById(R.id.tvOrder).performClick();
        // The order list is started from main this time, so next() is taken from main, not from
        // the earlier pay screen.
        orders = next(main);
        assertTrue(click(orders.getWindow().getDecorView(), "去填写"));
        Activity sign = next(orders);
        assertEquals("山东春季联考·语文", ((TextView) sign.findViewById(R.id.tvCourse)).getText().toString());
        ((TextView) sign.findViewById(R.id.etName)).setText("李同学");
        sign.findViewById(R.id.tvButton).performClick();
        run(Duration.ofMillis(200));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
        Activity info = next(sign);
        // Only the prefix of the candidate number is checked, because the rest of it is not fixed
        // by this test.
        assertTrue(((TextView) info.findViewById(R.id.tvStudentCode)).getText().toString().startsWith("LK502"));
    }

    @Test
    public void aFreeExamSignsUpAndItsCandidateNumberLogsIntoTheExam() {
        Activity goods = provinceFunction(loggedIn("13800000001", "learn123"), "联考报名");
        row(goods, "山东春季联考·数学").findViewById(R.id.tvBuy).performClick();
        run(Duration.ofSeconds(1));
        Activity pay = next(goods);
        pay.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(2));
        // For a free exam, paying leads straight to the sign-up screen instead of the order list.
        Activity sign = next(pay);
        assertEquals("山东春季联考·数学", ((TextView) sign.findViewById(R.id.tvCourse)).getText().toString());
        sign.findViewById(R.id.tvButton).performClick();
        run(Duration.ofMillis(200));
        // Submitting with an empty name only shows this prompt, so the same sign-up screen is used
        // again below.
        assertTrue(shownTexts().contains("请输入姓名"));

        ((TextView) sign.findViewById(R.id.etName)).setText("李明");
        sign.findViewById(R.id.tvButton).performClick();
        run(Duration.ofMillis(200));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
        Activity info = next(sign);
        assertEquals("李明", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        String code = ((TextView) info.findViewById(R.id.tvStudentCode)).getText().toString();
        assertTrue(code, code.startsWith("LK501"));
        // Only the password's length is checked, since its value is not known in advance.
        assertEquals(6, ((TextView) info.findViewById(R.id.tvPwd)).getText().length());

        info.findViewById(R.id.tvButton).performClick();
        Activity login = next(info);
        // The login screen arrives with the candidate number already filled in.
        assertEquals(code, ((TextView) login.findViewById(R.id.etCode)).getText().toString());
        // No password is typed here, yet this login still reaches the exam list.
        login.findViewById(R.id.tvButton).performClick();
        run(Duration.ofSeconds(1));
        Activity exams = next(login);
        assertTrue(exams instanceof LiankaoPurchaseListActivity);
        assertTrue(texts(exams).contains("山东春季联考·数学"));
    }

    @Test
    public void aCandidateSitsTheExamAndSeesScoreRankAndAnalysis() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity login = provinceFunction(main, "考试入口");
        ((TextView) login.findViewById(R.id.etCode)).setText("LK5030001");
        ((TextView) login.findViewById(R.id.etPwd)).setText("000000");
        login.findViewById(R.id.tvButton).performClick();
        run(Duration.ofSeconds(1));
        // A wrong password leaves the login screen open, so next(login) is called only after the
        // second attempt.
        assertTrue(shownTexts().contains("准考证号或密码错误"));
        ((TextView) login.findViewById(R.id.etPwd)).setText("246810");
        login.findViewById(R.id.tvButton).performClick();
        run(Duration.ofSeconds(1));
        Activity exams = next(login);
        assertTrue(click(exams.getWindow().getDecorView(), "山东春季联考·英语"));
        run(Duration.ofSeconds(2));
        Activity paper = next(exams);
        // The pattern accepts 59 or 60 minutes, so a tick during the two-second run does not fail
        // the check.
        assertTrue(((TextView) paper.findViewById(R.id.tvTime)).getText().toString().matches("(59|60):\\d\\d"));
        blank(paper).setText("2");
        androidx.viewpager.widget.ViewPager pages = paper.findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        // settle lets the pager finish its page change before blank() looks up the answer field on
        // the new page.
        settle(paper);
        blank(paper).setText("5");
        // This clicks tvKown in the latest dialog before the submit button is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvKown).performClick();
        shown(paper, R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // The four-second run covers the submission before the result screen is read.
        run(Duration.ofSeconds(4));
        Activity done = next(paper);
        assertTrue(texts(done).contains("恭喜李同学（LK5030001）同学,您的试卷已提交成功!"));

        // the stand-in graded the paper: 1 of 2 blanks right, 50 points, second of three candidates
        Activity scores = provinceFunction(main, "成绩查询");
        List<String> texts = texts(scores);
        // The joined texts become the failure message, so a mismatch shows what the score screen
        // actually listed.
        assertTrue(texts.toString(), texts.contains("英语") && texts.contains("50") && texts.contains("2 / 3"));
        assertTrue(click(scores.getWindow().getDecorView(), "英语"));
        Activity detail = next(scores);
        List<String> sheet = texts(detail);
        assertTrue(sheet.contains("正确(1)") && sheet.contains("错误(1)"));
        // This opens the analysis of the wrong answers from the score detail.
        shown(detail, R.id.imgErrorAnly).performClick();
        Activity analysis = next(detail);
        // the wrong question only, with its analysis handed to the question page
        assertEquals("/1", ((TextView) shown(analysis, R.id.tvTotal)).getText().toString());
        shown(analysis, R.id.tvAnlyLabel);
        android.webkit.WebView page = analysis.findViewById(R.id.webViewAnal);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("二乘三等于六，填 6。"));

        // and the exam's analysis files, for the exams sat this month
        Activity files = provinceFunction(main, "考试解析");
        assertTrue(texts(files).contains("山东春季联考·英语 试题解析"));
    }

    /** The blank of the fill-in question on the screen. */
    private static TextView blank(Activity paper) {
        // This casts whatever shown() returns for etAnswer, and is called only after the pager has
        // settled on the current question.
        return (TextView) shown(paper, R.id.etAnswer);
    }

    /** Main shell, 职教高考 tab, 联考入口, the province 山东, then one of its four functions. */
    private static Activity provinceFunction(Activity main, String function) {
        // The tab is chosen through tabStrip and then settled, so the entry label exists before
        // reveal searches for it.
        tabStrip(main, "职教高考").performClick();
        settle(main);
        // The label is clicked within the view reveal returns, and the assert fails the test early
        // if the label is not found.
        assertTrue(click(reveal(main, "联考入口"), "联考入口"));
        Activity places = next(main);
        assertTrue(click(places.getWindow().getDecorView(), "山东"));
        Activity home = next(places);
        // Checking the title catches a wrong province pick before any function is opened.
        assertEquals("山东联考", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(click(reveal(home, function), function));
        // The caller gets the activity that the chosen function tile started.
        return next(home);
    }

}

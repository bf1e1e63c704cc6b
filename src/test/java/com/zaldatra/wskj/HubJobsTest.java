/*
 * Robolectric tests that reach the app's other shells and entry points the way a user or the host
 * would: the activities tab, the vocational shell, the question and cloud hubs, in-app web pages
 * and their JavaScript bridge, links, push and WeChat entries, shared files, statistics, app
 * updates, the certificate-track bank and the school-token worker. The helpers at the end find
 * shown text depth-first (scrolling lists when needed), tap by climbing to a clickable ancestor,
 * and start whatever the previous screen launched with next or drive. Web pages are fetched from
 * the local backend by page(). A link tap is replayed by extracting the link's data-call text and
 * handing it to the bridge object registered as "Android". What the app sent is checked through
 * the backend's records, read before and after each action.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.HomePageActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BrushQuestionsMainActivity;
import com.zaldatra.wskj.cloud_course.activity.CloudMainActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningQuestionBankDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningToolsActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.MyTextBookTabActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;
import com.zaldatra.wskj.activity.GuideActivity;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.activity.OppenWordActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.brushquestions.activity.BQNewsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherListActivity;
import com.zaldatra.wskj.commodity.activity.ApplyBookSuccessActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ContactUsActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.platform.activity.ShareOpenActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.textual.activity.GeneratingPaperActivity;
import com.zaldatra.wskj.textual.activity.MyCollectAtivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.TestSitePracticeActivity;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.zaldatra.wskj.activity.ExerciseActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.function.operation.activity.OperationOneActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ActionDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Other shells and hubs, the in-app browser, host entries and background work,
 * reached as a user or the host reaches them, against the backend stand-in. A tall screen
 * keeps the lists' rows on it.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class HubJobsTest extends JobsTest {

    /**
     * Login of the seeded student account used by most tests; its backend user id is 10001, as the
     * assertions show.
     */
    static final String STUDENT = "13800000001";
    static final String STUDENT_PWD = "learn123";

    /* ---------------- activities, operation pages, study group ---------------- */

    @Test
    public void anActivityFromTheActivitiesTabShowsItsCoursesAndALessonOpensThePlayer() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity detail = fromActivitiesTab(main, "新人专享：精选课程限时免费");
        assertTrue(detail instanceof ActionDetailActivity);
        assertTrue(has(detail, "活动课程"));
        assertTrue(has(detail, "第一章 资金时间价值"));
        assertTrue(click(detail.getWindow().getDecorView(), "1.1 利息与利率"));
        // The started intent is inspected without being started, so the player's extras are
        // checked without opening the player.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("course_id"));
        assertEquals("10111", play.getStringExtra("file_id"));
        assertTrue(click(detail.getWindow().getDecorView(), "一级建造师·项目管理冲刺班"));
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoursesGoodsCommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("KC102", goods.getStringExtra("code"));
    }

    @Test
    public void anOperationPageShowsItsTemplateAndItsPosterOpensTheStudyGroups() {
        Activity main = mainShell();
        Activity page = fromActivitiesTab(main, "备考打卡挑战");
        assertTrue(page instanceof OperationOneActivity);
        assertTrue(has(page, "每天完成一套练习即可打卡，连续7天赢取学习资料。"));
        // the poster, the template's second item, routes by its jump type
        androidx.recyclerview.widget.RecyclerView items = ((com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity) page).getRecyclerView();
        // Child 1 is the template's second item; the tall screen keeps it laid out, so getChildAt
        // can reach it.
        items.getChildAt(1).performClick();
        assertEquals(ExchangeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStudyGroupsListCopiesAGroupNumberAndCountsTheClick() {
        Activity main = mainShell();
        Activity groups = fromActivitiesTab(main, "备考交流群");
        assertTrue(groups instanceof ExchangeActivity);
        assertTrue(has(groups, "QQ群号：612345002"));
        // Index 1 is the second copy button in layout order, which belongs to the second group
        // listed.
        TextView copy = nthView(groups.getWindow().getDecorView(), R.id.tvCopy, 1);
        copy.performClick();
        run(Duration.ofSeconds(1));
        ClipboardManager clipboard = (ClipboardManager) groups.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the group number is copied, not the label shown before it.
        assertEquals("612345002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the click reached the statistics stand-in with the group's ids (event_type 2 = click)
        Map<String, Object> event = lastViewEvent();
        // The event map holds whole numbers as Long, so the expected values carry the L suffix.
        assertEquals(146L, event.get("page_id"));
        assertEquals(2L, event.get("event_type"));
        assertEquals("9002", event.get("source_id"));
    }

    /* ---------------- taking part in an activity, WeChat pay callback ---------------- */

    @Test
    public void aFreeActivityGiftIsTakenOnceAndASecondTakeIsRefused() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity gift = fromActivitiesTab(main, "每周免费学：领取练习题包");
        assertTrue(gift instanceof ExerciseActivity);
        // viewClick is the activity's hot area; the gift is claimed through it.
        gift.findViewById(R.id.viewClick).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("领取成功"));
        // The backend records each claimed activity code per user, so a second claim must leave
        // this list unchanged.
        assertEquals(Arrays.asList("HD51"), backend.Backend.activityGiftsTaken("10001"));
        // paySuccess keeps the activity's subject for the vocational pages
        assertEquals("11", VocationalEducationConfig.getKindId());

        // The second claim opens the activity again from the tab, so the refusal comes from the
        // backend rather than from the earlier screen's state.
        Activity again = fromActivitiesTab(main, "每周免费学：领取练习题包");
        again.findViewById(R.id.viewClick).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("您已领取过该活动礼包"));
        assertEquals(Arrays.asList("HD51"), backend.Backend.activityGiftsTaken("10001"));
    }

    @Test
    public void aPricedActivityPaidByWeChatShowsWhatWeChatAnsweredAndTheOrderStaysUnpaid() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        // the phone has WeChat
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        assertTrue(click(main.getWindow().getDecorView(), "活动"));
        run(Duration.ofSeconds(2));
        assertTrue(click(main.getWindow().getDecorView(), "考证冲刺礼包"));
        // drive keeps the controller, so the test can move the screen through pause, stop, restart
        // and resume as leaving for WeChat and coming back would.
        ActivityController<Activity> gift = drive(shadowOf(main).getNextStartedActivity());
        run(Duration.ofSeconds(2));

        payByWeChat(gift.get());
        // The pay request has already made an order, and it is unpaid.
        assertEquals(Arrays.asList("HD100001:unpaid"), backend.Backend.activityOrderStates());
        gift.pause().stop();
        // With this code the screen shows the cancel message on return and stays open for another
        // try.
        weChatAnswers(PayResp.class, -2);
        gift.restart().resume();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("支付取消"));
        assertFalse(gift.get().isFinishing());

        // The second attempt makes a second order; with code 0 the screen shows success and
        // closes.
        payByWeChat(gift.get());
        gift.pause().stop();
        weChatAnswers(PayResp.class, 0);
        gift.restart().resume();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("支付成功"));
        assertTrue(gift.get().isFinishing());
        // The activity's subject is kept after the paid path as well as the free one.
        assertEquals("11", VocationalEducationConfig.getKindId());
        // WeChat's word is no payment: the stand-in's orders stay unpaid
        assertEquals(Arrays.asList("HD100001:unpaid", "HD100002:unpaid"), backend.Backend.activityOrderStates());
    }

    /** Taps the activity's hot area, picks WeChat in the pay sheet and pays. */
    private static void payByWeChat(Activity gift) {
        gift.findViewById(R.id.viewClick).performClick();
        run(Duration.ofSeconds(2));
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The pay sheet shows the activity's price before a way to pay is picked.
        assertEquals("¥9.90", ((TextView) sheet.findViewById(R.id.tvPrice)).getText().toString());
        sheet.findViewById(R.id.rlWeixin).performClick();
        sheet.findViewById(R.id.tvPay).performClick();
        run(Duration.ofMillis(300));
    }

    /** What the WeChat app does after a payment: it sends its response to the app's pay entry. */
    private static void weChatAnswers(Class<PayResp> type, int errCode) {
        // The type parameter is not read; only the error code is set on the response.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into a bundle in the SDK's own format, as WeChat would send it.
        resp.toBundle(bundle);
        // The app's pay entry screen gets the response and must finish at once.
        Activity entry = start(fromWeChat(".wxapi.WXPayEntryActivity", bundle));
        assertTrue(entry.isFinishing());
    }

    /** An intent in the form WeChat sends to an app's entry activity, carrying this message. */
    static Intent fromWeChat(String entry, Bundle message) {
        // The entry class is resolved inside the app's own package from the relative name given.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String content = "weixin://sendresp";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().setClassName(pkg, pkg + entry);
        intent.putExtras(message);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // This extra is filled from the same content, version and package values set above, so
        // those values must stay in step.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        return intent;
    }

    /* ---------------- the vocational shell ---------------- */

    @Test
    public void theVocationalShellOpensFromTheOnlineServicePageAndEachTabShowsItsData() throws Exception {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity service = onlineService(main);
        // The link's data-call is handed to the page's bridge, which opens the vocational shell on
        // its study tab.
        tapLink(service, "进入职教学习");
        Activity ve = next(service);
        assertTrue(ve instanceof VocationalEducationMainActivity);
        run(Duration.ofSeconds(2));
        // the link opened its study tab: the exam kind's course groups
        assertTrue(has(ve, "精讲班"));
        assertTrue(click(ve.getWindow().getDecorView(), "建设工程经济精讲"));
        Intent play = shadowOf(ve).getNextStartedActivity();
        assertEquals(VECoursePlayActivity.class.getName(), play.getComponent().getClassName());
        // The course group row carries its suit id to the player.
        assertEquals("101", play.getStringExtra("vsuit_id"));
        // rlShop, rlHome and rlMine switch the shell's tabs; each one loads its own data before
        // the checks.
        ve.findViewById(R.id.rlShop).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(has(ve, "一级建造师·建设工程经济精讲"));
        ve.findViewById(R.id.rlHome).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(has(ve, "刘芳"));
        assertTrue(has(ve, "三个月通过一建的复习计划"));
        ve.findViewById(R.id.rlMine).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(has(ve, "李同学"));
    }

    /** 全部功能 from the vocational home's 全部: 取消 after a removal shows the grids edit mode began with. */
    @Test
    public void allFunctionsCancelPutsBackTheGridsEditModeBeganWith() throws Exception {
        Activity ve = vocationalHome();
        tap(ve, "全部");
        Activity all = next(ve);
        run(Duration.ofSeconds(1));
        // Both grids are read before editing, so that cancelling can be compared against them.
        List<String> top = QuestionJobsTest.texts(all.findViewById(R.id.recyclerViewSelect));
        List<String> bottom = QuestionJobsTest.texts(all.findViewById(R.id.recyclerViewUnSelect));
        // The selected grid ends with the add entry, which switches the grids into edit mode.
        assertEquals("添加", top.get(top.size() - 1));
        tap(all, "添加");
        run(Duration.ofMillis(300));
        // The remove icon inside the first selected item's group is found with near and tapped.
        View remove = near(all.findViewById(R.id.recyclerViewSelect), top.get(0), R.id.imgEdit);
        assertTrue(remove.isShown());
        remove.performClick();
        // tvLeft is the edit bar's cancel; after it both grids must match their snapshots exactly.
        all.findViewById(R.id.tvLeft).performClick();
        run(Duration.ofMillis(300));
        assertEquals(top, QuestionJobsTest.texts(all.findViewById(R.id.recyclerViewSelect)));
        assertEquals(bottom, QuestionJobsTest.texts(all.findViewById(R.id.recyclerViewUnSelect)));
    }

    /* ---------------- hubs ---------------- */

    @Test
    public void theQuestionHubOpensFromTheOnlineServiceWithTheBanksHome() throws Exception {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity service = onlineService(main);
        // 去刷题 on the service page opens the question hub on its bank home.
        tapLink(service, "去刷题");
        Activity hub = next(service);
        assertTrue(hub instanceof BrushQuestionsMainActivity);
        run(Duration.ofSeconds(2));
        assertTrue(has(hub, "章节练习"));
        assertTrue(has(hub, "模拟试卷"));
        assertTrue(has(hub, "2025年一级建造师考试时间确定"));
    }

    @Test
    public void theOldHomeFromItsLinkOpensTheCloudCourseHub() {
        loggedIn(STUDENT, STUDENT_PWD);
        Activity home = openLink("wskj://home");
        assertTrue(home instanceof HomePageActivity);
        run(Duration.ofSeconds(2));
        assertTrue(click(home.getWindow().getDecorView(), "云课"));
        run(Duration.ofMillis(500));
        // Tapping the module records one click for that module id on the backend before the hub
        // opens.
        assertEquals(1, backend.Backend.moduleClicks("82"));
        Activity cloud = next(home);
        assertTrue(cloud instanceof CloudMainActivity);
        run(Duration.ofSeconds(2));
        assertTrue(has(cloud, "高等数学（上）同步课"));
        assertTrue(has(cloud, "陈会计"));
    }

    /** 陈会计 without labels (the stand-in takes the first teacher of an id): his card still shows his introduction. */
    @Test
    public void theCloudCourseHubsTeacherCardWithoutLabelsShowsTheIntroduction() throws Exception {
        // The added text follows the array's opening brace, closes its own entry and opens the
        // next one, so the extra teacher without labels comes first and the old first entry stays
        // whole.
        withMoreSeedData("hub/teachers.json", "[\n {", "\"teacher_id\": 503, \"id\": 503, \"teacher\": \"陈会计\", \"img\": \"/static/avatar.png\","
                + " \"info\": \"注册会计师，主讲初级会计实务。\", \"kind_id\": \"12\"},\n {", () -> {
            loggedIn(STUDENT, STUDENT_PWD);
            Activity home = openLink("wskj://home");
            run(Duration.ofSeconds(2));
            assertTrue(click(home.getWindow().getDecorView(), "云课"));
            Activity cloud = next(home);
            run(Duration.ofSeconds(2));
            assertTrue(has(cloud, "注册会计师，主讲初级会计实务。"));
        });
    }

    @Test
    public void theLearningTabListsTheUsersCoursesAndQuestionBanks() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(2));
        // The Learning tab's course list shows the lesson count and hours of the user's course.
        assertTrue(has(main, "共13讲，22小时"));
        assertTrue(click(main.getWindow().getDecorView(), "题库"));
        settle(main);
        assertTrue(has(main, "初级会计实务章节题库"));
        // A bank the user has not bought is not listed on the tab.
        assertFalse(has(main, "经济法基础模拟题库"));
    }

    @Test
    public void learningToolsOpenABoughtQuestionBankAndOfferToBuyALockedOne() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        assertTrue(click(main.getWindow().getDecorView(), "学习工具"));
        Activity tools = next(main);
        assertTrue(tools instanceof LearningToolsActivity);
        // A bought bank opens its detail screen; a locked one raises a dialog that offers to buy
        // it.
        tap(tools, "一级建造师·建设工程经济题库");
        Intent bank = shadowOf(tools).getNextStartedActivity();
        assertEquals(LearningQuestionBankDetailActivity.class.getName(), bank.getComponent().getClassName());
        tap(tools, "经济法基础模拟题库");
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("暂无做题权限，购买后解锁!"));
        tapInDialog("去购买");
        Intent buy = shadowOf(tools).getNextStartedActivity();
        assertEquals(TextualCommondityDetailActivity.class.getName(), buy.getComponent().getClassName());
    }

    @Test
    public void myTextbooksListTheTeachersTaskBooksAndDeleteOne() {
        Activity main = loggedIn("13800000002", "teach456");
        assertTrue(click(main.getWindow().getDecorView(), "我的教材"));
        Activity books = next(main);
        assertTrue(books instanceof MyTextBookTabActivity);
        assertTrue(has(books, "建筑工程测量（第3版）"));
        // The delete icon is looked up in the group around the book's title, so it is that book's
        // icon.
        near(books.getWindow().getDecorView(), "建筑工程测量（第3版）", R.id.imgDelete).performClick();
        run(Duration.ofMillis(300));
        tapInDialog("确认");
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("删除成功"));
        // After deletion the book is not found, even after scrolling.
        assertFalse(has(books, "建筑工程测量（第3版）"));
    }

    /* ---------------- in-app browser, online consultation ---------------- */

    @Test
    public void anActivityPageLoadsFromTheStandInAndItsLinksAndShareReachTheApp() throws Exception {
        Activity main = mainShell();
        Activity web = fromActivitiesTab(main, "暑期公开课");
        assertTrue(web instanceof ActionUrlActivity);
        // The page is fetched from the same URL the WebView was given, to check its content.
        assertTrue(page(loadedUrl(web)).contains("名师带你划重点"));
        tapLink(web, "加入备考交流群");
        assertEquals(ExchangeActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        tapLink(web, "购买冲刺礼包");
        assertEquals(ExerciseActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // share: WeChat is not on the phone; the link is copied
        web.findViewById(R.id.imgRight).performClick();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.tvWeixin).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请检查是否安装微信"));
        sheet.findViewById(R.id.tvCopyLink).performClick();
        // Copying the link puts exactly the URL the WebView loaded on the clipboard.
        assertEquals(loadedUrl(web), clipboardText(web));
    }

    @Test
    public void onlineConsultationOpensTheServicePageForTheUser() throws Exception {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity service = onlineService(main);
        assertTrue(service instanceof OnlineConsultationActivity);
        String url = loadedUrl(service);
        // The service page is served by the local backend.
        assertTrue(url.startsWith("http://127.0.0.1:"));
        // The user's name sits percent-encoded in the query, so it is decoded before the check;
        // the user id comes last as uniqueId.
        assertTrue(android.net.Uri.decode(url).contains("李同学") && url.endsWith("&uniqueId=10001"));
        assertTrue(page(url).contains("您好，请问有什么可以帮您？"));
        // its teacher link opens the teacher's page
        tapLink(service, "名师答疑");
        Activity teacher = next(service);
        assertTrue(teacher instanceof BQTeacherDetailActivity);
        run(Duration.ofSeconds(1));
        assertTrue(has(teacher, "深入浅出，案例丰富"));
    }

    @Test
    public void aSiteTheActivityPageLinksToCannotUseTheAppsBridge() throws Exception {
        Activity web = fromActivitiesTab(mainShell(), "暑期公开课");
        android.webkit.WebView view = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // the user follows a link of the page to another site, which the browser starts in the same view
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://www.example.org/", null);
        // While that site is shown, a bridge call asking for the study groups starts nothing.
        callBridge(web, "{\"type\":408,\"title\":\"备考交流群\"}");
        assertNull(shadowOf(web).getNextStartedActivity());
        // back on the activity page, its link works again
        shadowOf(view).getWebViewClient().onPageStarted(view, loadedUrl(web), null);
        tapLink(web, "加入备考交流群");
        assertEquals(ExchangeActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSiteTheServicePageLinksToCannotUseTheAppsBridge() throws Exception {
        Activity service = onlineService(loggedIn(STUDENT, STUDENT_PWD));
        android.webkit.WebView view = find(service.getWindow().getDecorView(), android.webkit.WebView.class);
        // This is the same check as the previous test for the service page, with a bridge call of
        // another type.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://www.example.org/", null);
        callBridge(service, "{\"type\":3,\"kind_id\":\"11\",\"params\":\"501\"}");
        assertNull(shadowOf(service).getNextStartedActivity());
        shadowOf(view).getWebViewClient().onPageStarted(view, loadedUrl(service), null);
        tapLink(service, "名师答疑");
        assertEquals(BQTeacherDetailActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCopiedLinkIsOfferedWhenTheUserIsBackOnTheScreenNotWhileAway() {
        Activity main = mainShell();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text holds a link between markers; the app checks the clipboard when the shell is
        // resumed.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "一起来学@@https://m.learnhub.example/comp##"));
        // the user comes back to the app and leaves it again at once
        mainShellController.pause().resume();
        mainShellController.pause();
        // The clock runs two seconds while the shell is paused; no dialog appears and the
        // clipboard keeps its text.
        run(Duration.ofSeconds(2));
        assertFalse(shownTexts().contains("“示例应用”想打开AI伴学"));
        assertEquals("一起来学@@https://m.learnhub.example/comp##", clipboardText(main));
        // back on the screen, the link is offered
        mainShellController.resume();
        run(Duration.ofMillis(1500));
        assertTrue(shownTexts().contains("“示例应用”想打开AI伴学"));
    }

    /* ---------------- casting ---------------- */

    @Test
    public void castingAMicroLessonToATvFindsNoDevice() {
        loggedIn(STUDENT, STUDENT_PWD);
        Activity home = openLink("wskj://home");
        run(Duration.ofSeconds(2));
        assertTrue(click(home.getWindow().getDecorView(), "微课"));
        Activity books = next(home);
        run(Duration.ofSeconds(1));
        assertTrue(click(books.getWindow().getDecorView(), "建设工程经济微课"));
        Activity lessons = next(books);
        run(Duration.ofSeconds(1));
        assertTrue(click(lessons.getWindow().getDecorView(), "资金时间价值微课"));
        Activity player = next(lessons);
        View cast = player.findViewById(R.id.imgProjection);
        // The cast button is shown on the micro-lesson player.
        assertEquals(View.VISIBLE, cast.getVisibility());
        cast.performClick();
        Intent projection = shadowOf(player).getNextStartedActivity();
        // The casting screen gets the lesson's video URL from the backend's static files.
        assertTrue(projection.getStringExtra("KEY_URL").endsWith("/static/hub_lesson.mp4"));
        ActivityController<Activity> tv = drive(projection);
        // Device search begins when the window gains focus; with no device on the network, the
        // hint is shown.
        tv.windowFocusChanged(true);
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("未发现可投屏的设备，请确认设备与手机在同一网络"));
    }

    /* ---------------- host entries ---------------- */

    @Test
    public void aPushNoticeTappedWhileTheAppIsClosedOpensItsPageThroughTheSplash() throws Exception {
        // an earlier start went through the launcher once
        Activity first = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        run(Duration.ofMillis(500));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        run(Duration.ofSeconds(4));
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        loggedIn(STUDENT, STUDENT_PWD);
        // the app is left; the push service then shows a notice, which the user taps
        com.zaldatra.wskj.util.ActivityCollector.finishAll();
        UMessage notice = new UMessage();
        // A custom open with type 1 and a page URL as params is the kind of notice the app routes
        // to its in-app browser.
        notice.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        notice.extra = new java.util.HashMap<>();
        notice.extra.put("type", "1");
        notice.extra.put("params", "http://127.0.0.1/static/hub_activity.html");
        // The push SDK's click handler is called directly, as a tapped notice would call it.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), notice);
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app is closed, so the notice first starts the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(launch);
        run(Duration.ofSeconds(4));
        Activity main = next(splash);
        assertTrue(main instanceof HomepageRevisionTwoActivity);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        // The opened page's URL gets the logged-in user's id appended as user_id.
        assertEquals("http://127.0.0.1/static/hub_activity.html?user_id=10001", page.getStringExtra("url"));
    }

    @Test
    public void aWeChatMessageOpensThePageItLinks() {
        mainShell();
        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req req = new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req();
        req.message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
        // The message's extra JSON carries a percent-encoded URL, which the app decodes before
        // opening it.
        req.message.messageExt = "{\"type\":\"-9\",\"url\":\"http%3A%2F%2F127.0.0.1%2Fstatic%2Fhub_activity.html\"}";
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        Activity entry = start(fromWeChat(".wxapi.WXEntryActivity", bundle));
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1/static/hub_activity.html"));
    }

    @Test
    public void linksOpenTheScreensTheyNameAndALinkNeedingLoginAsksForItFirst() {
        mainShell();
        // Links of the bqjump form open the in-app browser for type -9 with the given URL.
        Activity bq = openLink("wskj://bqjump?type=-9&url=http://127.0.0.1/static/hub_activity.html");
        Intent page = shadowOf(bq).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1/static/hub_activity.html"));
        // A jump link with type 3 opens the book detail, passing its code as the id extra.
        Activity jump = openLink("wskj://jump?type=3&code=KC101");
        Intent book = shadowOf(jump).getNextStartedActivity();
        assertEquals(HotBookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("KC101", book.getStringExtra("id"));
        // the study page of a link needs a user
        Activity study = openLink("wskj://bqjump?type=-12");
        assertEquals(LoginActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkOpensTheAppsOwnPageButNotAnOutsidePage() {
        mainShell();
        // A URL on the app's own domain opens in the in-app browser.
        Activity own = openLink("wskj://bqjump?type=-9&url=https://m.learnhub.example/comp");
        Intent page = shadowOf(own).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://m.learnhub.example/comp"));
        // A URL on another site opens nothing.
        Activity outside = openLink("wskj://bqjump?type=-9&url=https://www.example.org/news/1");
        assertEquals(null, shadowOf(outside).getNextStartedActivity());
    }

    @Test
    public void aFileOpenedFromAnotherAppIsShownAndAFileWithoutTypeIsRefused() throws Exception {
        mainShell();
        // The newer media permissions are given by name next to the older storage ones, so either
        // set satisfies the app's check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        java.io.File shared = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "讲义.docx");
        java.nio.file.Files.write(shared.toPath(), "备考讲义".getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(shared),
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The share entry is addressed directly, as a chooser would pick it.
        view.setClassName(RuntimeEnvironment.getApplication(), ShareOpenActivity.class.getName());
        Activity open = start(view);
        run(Duration.ofMillis(500));
        Intent shown = shadowOf(open).getNextStartedActivity();
        assertEquals(OppenWordActivity.class.getName(), shown.getComponent().getClassName());
        // The Word viewer gets the file's absolute path, and the share screen finishes.
        assertEquals(shared.getAbsolutePath(), shown.getStringExtra("path"));
        assertTrue(open.isFinishing());

        // A file without an extension, offered with a wildcard type, cannot be given a viewer and
        // is refused.
        java.io.File noType = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "notes");
        java.nio.file.Files.write(noType.toPath(), "x".getBytes(StandardCharsets.UTF_8));
        Activity refused = start(new Intent(view).setDataAndType(android.net.Uri.fromFile(noType), "*/*"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("获取文件失败"));
        assertTrue(refused.isFinishing());
    }

    /* ---------------- teachers, articles, dealers, contact us, teacher services ---------------- */

    @Test
    public void theTeachersOfTheVocationalHomeListAndOpenTheirPages() throws Exception {
        Activity ve = vocationalHome();
        // The more link is found next to the section title, so it belongs to the teacher section.
        near(ve.getWindow().getDecorView(), "师资团队", R.id.tvMore).performClick();
        Activity list = next(ve);
        assertTrue(list instanceof BQTeacherListActivity);
        assertTrue(has(list, "张建国"));
        assertTrue(has(list, "刘芳"));
        // The list shows the vocational teachers only; the cloud-course teacher seen in the other
        // hub is not listed.
        assertFalse(has(list, "陈会计"));
        tap(list, "刘芳");
        Activity teacher = next(list);
        run(Duration.ofSeconds(1));
        assertTrue(has(teacher, "考点精准"));
        tap(teacher, "主讲课程");
        settle(teacher);
        assertTrue(has(teacher, "157人听课"));
    }

    @Test
    public void anArticleTakesACommentAndALikeAndAnEmptyCommentIsRefused() {
        loggedIn(STUDENT, STUDENT_PWD);
        Activity home = openLink("wskj://home");
        run(Duration.ofSeconds(2));
        assertTrue(click(home.getWindow().getDecorView(), "2025年一级建造师考试时间确定"));
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity article = start(open);
        run(Duration.ofSeconds(1));
        assertTrue(article instanceof BQNewsDetailActivity);
        assertTrue(has(article, "报名前记得核对学历信息。"));
        // An empty comment is refused before anything is sent.
        send(article, "");
        assertTrue(shownTexts().contains("请输入评论"));
        send(article, "谢谢整理，很有用");
        assertTrue(shownTexts().contains("评论成功"));
        assertTrue(has(article, "谢谢整理，很有用"));
        // The comment count shown after posting must read 2.
        assertEquals("2", ((TextView) article.findViewById(R.id.tvAppraiseNum)).getText().toString());
        article.findViewById(R.id.imgLove).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("点赞成功"));
        // the stand-in counts the like: the article shows it liked when opened again
        Activity again = start(new Intent(open));
        run(Duration.ofSeconds(1));
        again.findViewById(R.id.imgLove).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("取消点赞成功"));
        assertTrue(has(again, "谢谢整理，很有用"));
    }

    /** Types the comment and presses send. */
    private static void send(Activity article, String comment) {
        ((TextView) article.findViewById(R.id.etAppraise)).setText(comment);
        View send = article.findViewById(R.id.btnSend);
        long now = android.os.SystemClock.uptimeMillis();
        // Only a press is dispatched to the send button, not a click; the assertions show that the
        // press alone sends.
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        run(Duration.ofSeconds(1));
    }

    @Test
    public void contactUsListsTheDealersByAreaAndTheContacts() {
        Activity main = mainShell();
        Activity contact = contactUs(main);
        assertTrue(contact instanceof ContactUsActivity);
        assertTrue(has(contact, "北京启航图书"));
        assertTrue(has(contact, "广州南方书城"));
        // Several etSearch views exist across the pages, so the one that is shown is used.
        EditText search = (EditText) visibleView(contact.getWindow().getDecorView(), R.id.etSearch);
        search.setText("广州");
        // The search runs on the keyboard's search action; only the Guangzhou dealer stays listed.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        run(Duration.ofSeconds(1));
        assertTrue(has(contact, "广州南方书城"));
        assertFalse(has(contact, "北京启航图书"));
        tapTab(contact, "联系我们");
        // The contact tab shows the service phone number and mailbox.
        assertTrue(has(contact, "400-000-1234"));
        assertTrue(has(contact, "qq@learnhub.example"));
    }

    @Test
    public void aTextbookFeedbackIsSentAndListedAndAnIncompleteOneIsRefused() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity contact = contactUs(main);
        tapTab(contact, "教材反馈");
        View explain = visibleView(contact.getWindow().getDecorView(), R.id.llExplain);
        explain.performClick();
        // The form is started for a result, and that result later refreshes the feedback list.
        Intent form = shadowOf(contact).getNextStartedActivityForResult().intent;
        ActivityController<Activity> apply = drive(form);
        run(Duration.ofSeconds(1));
        type(apply.get(), R.id.ceName, "李老师");
        apply.get().findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        // Submitting with only a name filled is refused for the missing school or institution
        // name.
        assertTrue(shownTexts().contains("请输入您的学校/机构名称"));
        type(apply.get(), R.id.ceUntil, "示例职业学院");
        type(apply.get(), R.id.cePhone, "13800000001");
        type(apply.get(), R.id.cePosition, "讲师");
        type(apply.get(), R.id.ceProfession, "工程管理");
        type(apply.get(), R.id.ceOther, "第三章例题有一处印刷错误");
        apply.get().findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        // The backend records one application for the user, entered with the name given in the
        // form.
        assertEquals(Arrays.asList("272:李老师"), backend.Backend.teacherServiceApplications("10001"));
        assertEquals(ApplyBookSuccessActivity.class.getName(), shadowOf(apply.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(apply.get().isFinishing());
        // The result is handed back to the contact screen, which then lists the new feedback.
        shadowOf(contact).receiveResult(form, Activity.RESULT_OK, null);
        run(Duration.ofSeconds(1));
        assertTrue(has(contact, "第三章例题有一处印刷错误"));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) find(activity.findViewById(id), EditText.class)).setText(text);
    }

    /** Main shell, Home tab, 图书 page, 联系我们. */
    static Activity contactUs(Activity main) {
        // The 图书 page of the Home tab holds the contact entry.
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        settle(main);
        tap(main, "联系我们");
        Activity contact = next(main);
        run(Duration.ofSeconds(2));
        return contact;
    }

    /* ---------------- the teacher's WeChat ---------------- */

    @Test
    public void thePlannersWeChatFromTheStandInIsShownAndCopied() throws Exception {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity service = onlineService(main);
        tapLink(service, "进入职教学习");
        Activity ve = next(service);
        ve.findViewById(R.id.rlMine).performClick();
        run(Duration.ofSeconds(1));
        ve.findViewById(R.id.rlPlanner).performClick();
        run(Duration.ofSeconds(1));
        // The planner's WeChat id from the backend is shown in a message and copied to the
        // clipboard.
        assertTrue(shownTexts().contains("老师微信号：learnhub_planner"));
        assertEquals("learnhub_planner", clipboardText(ve));
    }

    /* ---------------- statistics, app update, school token ---------------- */

    @Test
    public void aPageViewAndItsTimeReachTheStatisticsStandIn() throws Exception {
        Activity main = mainShell();
        assertTrue(click(main.getWindow().getDecorView(), "活动"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "备考交流群"));
        ActivityController<Activity> groups = drive(shadowOf(main).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        // The number of recorded view events is read before the screen is left, so that exactly
        // one new event can be checked.
        int before = backend.Backend.viewEvents().size();
        // A real 2.1-second wait, so that the duration reported on pause reaches the asserted two
        // seconds.
        Thread.sleep(2100);
        groups.pause();
        run(Duration.ofSeconds(1));
        assertEquals(before + 1, backend.Backend.viewEvents().size());
        Map<String, Object> view = lastViewEvent();
        assertEquals(146L, view.get("page_id"));
        // A page view is event type 1; the click in the study-group test is type 2.
        assertEquals(1L, view.get("event_type"));
        assertTrue((Long) view.get("duration") >= 2);
        assertEquals("https://api.example/getGroups", view.get("url"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedFromTheStandInAndHandedToTheInstaller() throws Exception {
        // The backend offers version 1.1 with its file and notes; the finally block withdraws the
        // offer so other tests see no update.
        backend.Backend.releaseAppVersion("1.1", "wskj-1.1.apk", "新增活动中心");
        try {
            android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // The app may request installs, so the update flow goes on to the installer.
            shadowOf(pm).setCanRequestPackageInstalls(true);
            Intent installer = new Intent(Intent.ACTION_VIEW);
            installer.setDataAndType(android.net.Uri.parse("content://com.zaldatra.wskj.provider/external/wjkj/wjtk.apk"),
                    "application/vnd.android.package-archive");
            android.content.pm.ResolveInfo packageInstaller = new android.content.pm.ResolveInfo();
            packageInstaller.activityInfo = new android.content.pm.ActivityInfo();
            packageInstaller.activityInfo.packageName = "com.android.packageinstaller";
            packageInstaller.activityInfo.name = "InstallStart";
            // An installer is registered for the APK content URI, so the app's install intent
            // resolves to something.
            shadowOf(pm).addResolveInfoForIntent(installer, packageInstaller);

            Activity main = mainShell();
            run(Duration.ofSeconds(1));
            assertTrue(shownTexts().contains("发现新版本V1.1"));
            assertTrue(shownTexts().contains("新增活动中心"));
            tapInDialog("立即更新");
            Intent install = null;
            // Waits for the download for up to 50 steps of 100 ms, five seconds in all, checking
            // for the install intent after each step.
            for (int i = 0; i < 50 && install == null; i++) {
                run(Duration.ofMillis(100));
                install = shadowOf(main).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets the app's content URI for the downloaded file.
            assertEquals(installer.getData(), install.getData());
            java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "wjkj/wjtk.apk");
            // The file saved on external storage has to match the file the backend served, byte
            // for byte as text.
            assertEquals(new String(java.nio.file.Files.readAllBytes(
                            new java.io.File(backend.Backend.dataDir(), "static/wskj-1.1.apk").toPath()), StandardCharsets.UTF_8),
                    new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            backend.Backend.releaseAppVersion(null, null, null);
        }
    }

    /* ---------------- certificate track ---------------- */

    @Test
    public void aPaperIsGeneratedFromTheUsersBankByTheStandInSatAndGraded() {
        Activity bank = certificateBank(loggedIn(STUDENT, STUDENT_PWD));
        tap(bank, "组卷模考");
        Activity paper = next(bank);
        assertTrue(paper instanceof GeneratingPaperActivity);
        run(Duration.ofSeconds(1));
        // the rule the stand-in holds for this bank: 2 single-choice and 1 true/false question
        assertTrue(has(paper, "单选："));
        assertTrue(has(paper, "判断："));
        // The number of papers built so far, so that the new paper is the one at this index.
        int papers = backend.Backend.generatedPapers().size();
        tap(paper, "开始");
        run(Duration.ofSeconds(2));
        List<List<Object>> built = backend.Backend.generatedPapers();
        assertEquals(papers + 1, built.size());
        List<Object> ids = built.get(papers);
        assertEquals(3, ids.size());
        // The first two ids come from the single-choice pool 30101 to 30103 and the third from the
        // true/false pool 30104 and 30105.
        assertTrue(Arrays.asList(30101L, 30102L, 30103L).containsAll(ids.subList(0, 2)));
        assertTrue(Arrays.asList(30104L, 30105L).contains(ids.get(2)));
        Activity exam = next(paper);
        assertTrue(exam instanceof BQTestPointExamActivity);
        run(Duration.ofSeconds(1));
        // sat: the two single-choice questions right, the true/false one wrong
        androidx.viewpager.widget.ViewPager pager = exam.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            QuestionJobsTest.turn(pager, i);
            // A is chosen for the first two questions. For the third, B is chosen when its id is
            // 30104 and A otherwise; the existing comment says the true/false one is answered
            // wrong.
            QuestionJobsTest.choose(QuestionJobsTest.page(pager, i), i < 2 ? "A" : ids.get(2).equals(30104L) ? "B" : "A");
        }
        int attempts = backend.Backend.questionAttempts("10001");
        assertTrue(click(exam.getWindow().getDecorView(), "交卷"));
        run(Duration.ofMillis(500));
        tapInDialog("确认");
        run(Duration.ofSeconds(1));
        Activity report = next(exam);
        run(Duration.ofSeconds(1));
        // the stand-in graded it (2 points a question), recorded the attempt and the wrong question
        List<String> shown = QuestionJobsTest.texts(report);
        // Two right answers at 2 points each score 4; 2 of 3 is shown as 67%.
        assertTrue(shown.toString(), shown.containsAll(List.of("得分 4 分", "正确(2)", "错误(1)", "67%")));
        assertEquals(attempts + 1, backend.Backend.questionAttempts("10001"));
        // The wrong answer is the true/false question, recorded on the backend for the user.
        assertTrue(backend.Backend.questionWrong("10001").contains(ids.get(2)));
        // its test-point practice lists the bank's chapters
        tap(bank, "考点练习");
        Activity points = next(bank);
        assertTrue(points instanceof TestSitePracticeActivity);
        run(Duration.ofSeconds(1));
        assertTrue(has(points, "第二章 经济效果评价"));
    }

    @Test
    public void theBanksNotesAndCollectionsListWhatTheUserNotedAndCollected() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        // in the player: the lesson collected and a note written on it
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        tap(main, "经济法基础高频考点");
        Activity play = next(main);
        run(Duration.ofSeconds(1));
        // imgCollect in the player collects the lesson before the note is written.
        play.findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        assertTrue(click(play.findViewById(R.id.tablayout), "笔记"));
        settle(play);
        // The add-note icon is found by its image on the player's shown page.
        CourseJobsTest.findImage(CourseJobsTest.shownPage(play), R.mipmap.icon_course_add_note).performClick();
        Activity edit = next(play);
        ((TextView) edit.findViewById(R.id.etEdit)).setText("会计监督分内部和外部");
        edit.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(100));
        tapInDialog("是");
        run(Duration.ofSeconds(1));
        // The player is closed, so the Learning tab is the shell's top screen again.
        play.finish();
        Activity bank = certificateBank(main);
        // the bank's notes (its floating button; their question notes: QuestionJobsTest) list the lesson's note
        tapDrag(bank.findViewById(R.id.dragNote));
        Activity notes = next(bank);
        assertTrue(notes instanceof MyNotesActivity);
        run(Duration.ofSeconds(1));
        tapTab(notes, "课程");
        assertTrue(has(notes, "会计监督分内部和外部"));
        notes.finish();
        tap(bank, "组卷模考");
        Activity paper = next(bank);
        run(Duration.ofSeconds(1));
        tap(paper, "开始");
        run(Duration.ofSeconds(2));
        Activity exam = next(paper);
        run(Duration.ofSeconds(1));
        // The first question of the new paper is collected from its page in the exam.
        QuestionJobsTest.page(exam.findViewById(R.id.viewPager), 0).findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        List<List<Object>> built = backend.Backend.generatedPapers();
        // The collected id is the first of the last built paper, so it comes from the
        // single-choice pool.
        Object collected = built.get(built.size() - 1).get(0);
        assertTrue(backend.Backend.questionCollected("10001").contains(collected));
        exam.finish();
        paper.finish();

        // The collections button sits in the bank's top bar.
        bank.findViewById(R.id.rlTop).findViewById(R.id.ivCollect).performClick();
        Activity collections = next(bank);
        assertTrue(collections instanceof MyCollectAtivity);
        run(Duration.ofSeconds(1));
        // courses: the course holding a collected lesson, then its collected lessons, which play
        tap(collections, "经济法基础高频考点");
        Activity lessons = next(collections);
        run(Duration.ofSeconds(1));
        tap(lessons, "1.1 会计核算");
        Intent played = shadowOf(lessons).getNextStartedActivity();
        assertEquals(VECoursePlayActivity.class.getName(), played.getComponent().getClassName());
        // The collected lesson plays in the vocational player with its lesson id.
        assertEquals("10511", played.getStringExtra("lesson_id"));
        tapTab(collections, "试题");
        // the question types with the number collected of each
        assertTrue(has(collections, "单选题（1）"));
        tap(collections, "单选题（1）");
        Activity questions = next(collections);
        run(Duration.ofSeconds(1));
        // The collected id selects its expected stem; any id of the single-choice pool maps to one
        // of these three.
        String stem = Map.of(30101L, "资金时间价值的实质是？", 30102L, "单利计息时，利息与本金成？",
                30103L, "等额支付系列终值系数的符号是？").get(collected);
        assertTrue(QuestionJobsTest.texts(questions).toString(), QuestionJobsTest.texts(questions).contains(stem));
    }

    @Test
    public void aCoursesTeacherOpensTheCertificateTracksTeacherPage() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        tap(main, "零基础学 Excel 公开课");
        Activity course = next(main);
        run(Duration.ofSeconds(1));
        assertTrue(click(course.findViewById(R.id.tablayout), "讲师"));
        settle(course);
        // The tab's teacher icon that is shown is tapped, since hidden pages hold icons with the
        // same id.
        visibleView(course.getWindow().getDecorView(), R.id.imgIcon).performClick();
        Activity teacher = next(course);
        assertTrue(teacher instanceof com.zaldatra.wskj.textual.activity.TeacherDetailActivity);
        run(Duration.ofSeconds(1));
        // the stand-in's teacher of that course: profile and the courses taught
        assertTrue(has(teacher, "赵敏"));
        assertTrue(has(teacher, "手把手演示，即学即用"));
        assertTrue(has(teacher, "零基础学 Excel 公开课"));
    }

    /** The certificate track's question bank page, from the Learning tab's question banks. */
    private static Activity certificateBank(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "题库"));
        settle(main);
        tap(main, "一级建造师·建设工程经济题库");
        // The bank must be one the user owns, since locked banks open a purchase dialog instead.
        Activity bank = next(main);
        assertTrue(bank instanceof LearningQuestionBankDetailActivity);
        run(Duration.ofSeconds(1));
        assertTrue(has(bank, "考点练习"));
        return bank;
    }

    /** A tap on a drag button: press and release in place. */
    private static void tapDrag(View drag) {
        long now = android.os.SystemClock.uptimeMillis();
        // Press and release at the same point, 50 ms apart, make a tap rather than a drag.
        drag.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        drag.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /* ---------------- the school token's refresh ---------------- */

    @Test
    public void theSchoolTokenIsRefreshedByItsWorkerBeforeItExpires() throws Exception {
        // The number of tokens issued before login, so the login token and the refresh can each be
        // counted.
        int before = backend.Backend.schoolTokensIssued();
        loggedIn(STUDENT, STUDENT_PWD);
        run(Duration.ofSeconds(1));
        // logging in got a school token, and its refresh waits for the token's time
        assertEquals(before + 1, backend.Backend.schoolTokensIssued());
        String first = SchoolInfoTotalBean.getInstance().selfAuthorization;
        assertTrue(first.startsWith("Bearer"));
        // Exactly one refresh work must be waiting after login.
        WorkInfo due = onlyEnqueued();
        // the time is up: the system runs the work
        androidx.work.impl.WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(due.getId().toString());
        // Polls up to 50 steps of 100 ms, five seconds, for the second token, then lets the app
        // store it.
        for (int i = 0; i < 50 && backend.Backend.schoolTokensIssued() < before + 2; i++) {
            run(Duration.ofMillis(100));
        }
        run(Duration.ofMillis(500));
        assertEquals(before + 2, backend.Backend.schoolTokensIssued());
        assertFalse(first.equals(SchoolInfoTotalBean.getInstance().selfAuthorization));
        // and the next refresh is waiting for the new token's time
        assertFalse(due.getId().equals(onlyEnqueued().getId()));
    }

    private static WorkInfo onlyEnqueued() throws Exception {
        List<WorkInfo> enqueued = new ArrayList<>();
        // get() blocks until WorkManager answers; only the ENQUEUED works under the school-info
        // tag are counted.
        for (WorkInfo info : WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("WORKER_SCHOOL_INFO").get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                enqueued.add(info);
            }
        }
        // Exactly one waiting work must exist; none or two fail here.
        assertEquals(1, enqueued.size());
        return enqueued.get(0);
    }

    /* ---------------- helpers ---------------- */

    /** Main shell, Mine tab, 在线客服: the service page it opens. */
    static Activity onlineService(Activity main) {
        // Mine tab, then the online-service entry; the screen it opens is returned after its page
        // loads.
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "在线客服"));
        run(Duration.ofSeconds(1));
        Activity service = next(main);
        run(Duration.ofMillis(500));
        return service;
    }

    /** The vocational shell from the online service page's 进入职教学习, on its home tab. */
    private Activity vocationalHome() throws Exception {
        Activity service = onlineService(loggedIn(STUDENT, STUDENT_PWD));
        tapLink(service, "进入职教学习");
        Activity ve = next(service);
        // The link opens the study tab, so rlHome switches to the home tab and lets it load.
        ve.findViewById(R.id.rlHome).performClick();
        run(Duration.ofSeconds(2));
        return ve;
    }

    /** What the system does with a link the user opens: the app's activity for it starts. */
    static Activity openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The link is resolved against the app's manifest, as the system would resolve it; a link
        // no activity declares fails with the link as the message.
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(link, target);
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return start(view);
    }

    /** Taps the tab with this title in the screen's tab strip and lets the page come. */
    static void tapTab(Activity activity, String title) {
        View strip = find(activity.getWindow().getDecorView(), com.flyco.tablayout.SlidingTabLayout.class);
        View tab = shownText(strip, title);
        assertNotNull(title, tab);
        // Climbs from the tab's text to the first clickable ancestor; the text view itself is not
        // clickable.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle(activity);
    }

    /** Ends the page scroll a tab tap started: what drawing the next frames does (none are drawn here). */
    static void settle(Activity activity) {
        // A short run first lets the tap's scroll begin; after computeScroll on every pager, a
        // longer run loads the new page.
        run(Duration.ofMillis(300));
        List<androidx.viewpager.widget.ViewPager> pagers = new ArrayList<>();
        pagers(activity.getWindow().getDecorView(), pagers);
        for (androidx.viewpager.widget.ViewPager each : pagers) {
            each.computeScroll();
        }
        run(Duration.ofSeconds(1));
    }

    private static void pagers(View view, List<androidx.viewpager.widget.ViewPager> out) {
        // Collects every ViewPager of the tree in preorder.
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            out.add((androidx.viewpager.widget.ViewPager) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pagers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String loadedUrl(Activity activity) {
        // The last URL given to the first WebView of the window.
        return shadowOf(find(activity.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
    }

    static String clipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the clipboard's primary clip as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Main shell, Activities tab, the activity with this title: the screen it opens. */
    static Activity fromActivitiesTab(Activity main, String title) {
        assertTrue(click(main.getWindow().getDecorView(), "活动"));
        run(Duration.ofSeconds(2));
        // The title is the failure message, so a missing activity is named in the report.
        assertTrue(title, click(main.getWindow().getDecorView(), title));
        Activity opened = next(main);
        run(Duration.ofSeconds(2));
        return opened;
    }

    /** The view with this id in the smallest group around the text. */
    static View near(View root, String text, int id) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView label : texts) {
            if (text.contentEquals(label.getText())) {
                // For each label with this exact text, walks up from the label and returns the
                // first match of the id. Starting from the label itself means the smallest
                // enclosing group wins, so the icon in the label's own row is picked over one in
                // another row.
                for (View group = label; group.getParent() instanceof View; group = (View) group.getParent()) {
                    View found = group.findViewById(id);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        throw new AssertionError("no " + id + " near " + text);
    }

    /** The shown view with this id. */
    static View visibleView(View root, int id) {
        List<View> found = new ArrayList<>();
        byId(root, id, found);
        for (View view : found) {
            // A view counts as shown only if it and its ancestors are visible and part of it lies
            // on the screen.
            if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        throw new AssertionError("no shown view " + id);
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the screen's name when nothing was started, then starts the intent and
        // returns the new screen.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    static ActivityController<Activity> drive(Intent intent) {
        try {
            // The screen's class comes from the intent's component; setup runs its lifecycle up to
            // resumed and visible.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen holds this text where a person finds it, scrolling if need be. */
    static boolean has(Activity activity, String text) {
        return find(activity, text) != null;
    }

    /** The shown text, scrolling the screen's lists down a screen at a time until it comes. */
    private static TextView find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TextView found = shownText(root, text);
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        recyclerViews(root, lists);
        // Up to 10 rounds, each scrolling every shown list down by half its height, so a list
        // moves at most five screens before the search gives up.
        for (int step = 0; found == null && step < 10; step++) {
            for (androidx.recyclerview.widget.RecyclerView list : lists) {
                if (list.isShown() && list.getHeight() > 0) {
                    list.scrollBy(0, list.getHeight() / 2);
                }
            }
            run(Duration.ofMillis(100));
            found = shownText(root, text);
        }
        return found;
    }

    private static void recyclerViews(View view, List<androidx.recyclerview.widget.RecyclerView> out) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            out.add((androidx.recyclerview.widget.RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recyclerViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the row or button holding this text (after scrolling to it if need be). */
    static void tap(Activity activity, String text) {
        View target = find(activity, text);
        assertNotNull(text, target);
        // Climbs to the first clickable ancestor and stops at the root, so a row is tapped rather
        // than its label.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    private static TextView shownText(View view, String text) {
        // Skips hidden subtrees; the first exact match in preorder is returned.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text in the topmost showing dialog that holds it. */
    static void tapInDialog(String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the newest back and stops at the first showing one that has
        // the text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && click(dialogs.get(i).getWindow().getDecorView(), text)) {
                return;
            }
        }
        throw new AssertionError("no dialog with " + text);
    }

    /** The index-th view with this id, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> T nthView(View root, int id, int index) {
        List<View> found = new ArrayList<>();
        byId(root, id, found);
        // Throws IndexOutOfBoundsException when fewer than index + 1 views carry the id.
        return (T) found.get(index);
    }

    private static void byId(View view, int id, List<View> found) {
        // Adds matching views in preorder, a parent before its children.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                byId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> lastViewEvent() {
        List<Object> events = backend.Backend.viewEvents();
        // There must be at least one event; the newest is last in the list.
        assertFalse(events.isEmpty());
        return (Map<String, Object>) events.get(events.size() - 1);
    }

    /** The web page a WebView of this screen was given, read from the stand-in. */
    static String page(String url) throws Exception {
        URL u = new URL(url);
        // The multi-part URI constructor quotes characters that are illegal or non-ASCII (such as
        // the user's name in the service URL), and toASCIIString percent-encodes them, so the URL
        // can be opened.
        String ascii = new java.net.URI(u.getProtocol(), null, u.getHost(), u.getPort(), u.getPath(), u.getQuery(), null).toASCIIString();
        try (InputStream in = new URL(ascii).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is read whole and decoded as UTF-8.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * What the browser engine does when the user taps a link of the page: the link's handler hands
     * its data-call text to the app's bridge (window.Android.HtmlToAndroid).
     */
    static void tapLink(Activity activity, String label) throws Exception {
        android.webkit.WebView web = find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        String html = page(shadowOf(web).getLastLoadedUrl());
        // Matches an anchor whose data-call is in single quotes and whose whole text is the label;
        // group 1 is the text handed to the bridge.
        Matcher link = Pattern.compile("<a [^>]*data-call='([^']*)'>" + Pattern.quote(label) + "</a>").matcher(html);
        assertTrue(label, link.find());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // The bridge is the app's own object, so its method is called by reflection with the call
        // text.
        bridge.getClass().getMethod("HtmlToAndroid", String.class).invoke(bridge, link.group(1));
        run(Duration.ofMillis(500));
    }

    /** What a script of the shown page hands the app's bridge: window.Android.HtmlToAndroid(json). */
    static void callBridge(Activity activity, String json) throws Exception {
        android.webkit.WebView web = find(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Hands the JSON straight to the bridge without checking what page is shown; the short run
        // lets whatever it starts happen.
        bridge.getClass().getMethod("HtmlToAndroid", String.class).invoke(bridge, json);
        run(Duration.ofMillis(500));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Returns the first view of this type in preorder, or null when the tree has none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

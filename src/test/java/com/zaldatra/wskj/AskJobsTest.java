/*
 * Robolectric tests that drive the app's question-and-answer screens as a user would and check
 * what those screens show afterwards. Each test logs in through the base class, then reaches its
 * screens by tapping views by id or by visible text. After each tap it advances the scheduler for
 * a fixed time, so that server replies, dialogs and toasts arrive before anything is read. The
 * private helpers hold the paths shared by several tests: the vocational hub, the older shell, the
 * question bank hub, attaching a photo and logging out. Expected texts and counts, such as one
 * waiting book ask, rely on the backend's seed data.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Steps.back;
import static com.zaldatra.wskj.Steps.next;
import static com.zaldatra.wskj.Steps.onScreen;
import static com.zaldatra.wskj.Steps.reveal;
import static com.zaldatra.wskj.Steps.shown;
import static com.zaldatra.wskj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Questions and answers (问答) in the vocational hub: a student asks about a point of a book and
 * finds it in 我的问题; the reply desk (答疑之家) of an admin answers it and the asker sees the reply.
 */
public class AskJobsTest extends JobsTest {

    /**
     * Student account used by every test except the reply desk's first half; it owns question bank
     * 301 and the seed ask ASK.
     */
    private static final String STUDENT = "13800000001";
    private static final String STUDENT_PWD = "learn123";
    /**
     * Account that reaches 答疑之家 and answers ASK.
     */
    private static final String TEACHER = "13800000002";
    private static final String TEACHER_PWD = "teach456";
    /** The student's seed ask that waits for the desk. */
    private static final String ASK = "grey 和 gray 哪个对？";
    /**
     * Ask text submitted in the first and third tests; the first test's search term "How are you"
     * is its opening words.
     */
    private static final String NEW_ASK = "How are you 应该怎么回答？";
    /** The seed's answered ask of another student, about the point 问候语. */
    private static final String HOT_ASK = "Good morning 和 Hello 有什么区别？";
    /**
     * Reply the desk saves, read back both by the desk's search and by the asker.
     */
    private static final String ANSWER = "两种拼写都对：grey 是英式，gray 是美式。";

    /**
     * The submit is tried three times: the first two attempts are refused for a missing chapter
     * and then for missing content, and the third goes through.
     */
    @Test
    public void aStudentAsksAboutABookAndFindsTheAskAmongMyQuestions() throws Exception {
        loggedIn(STUDENT, STUDENT_PWD);
        Activity hub = vocationalHub();
        hub.findViewById(R.id.rlStudy).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(click(hub.getWindow().getDecorView(), "我的问答"));
        Activity asks = next(hub);
        assertTrue(click(asks.getWindow().getDecorView(), "图书提问"));
        Activity books = next(asks);
        assertTrue(click(books.getWindow().getDecorView(), "小学英语（三年级上）"));
        Activity ask = next(books);
        // With no chapter chosen, the submit only shows the toast checked below.
        ask.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请选择章节"));
        ask.findViewById(R.id.llChapter).performClick();
        run(Duration.ofMillis(300));
        // The chapter list opens as a dialog, so it is reached through the latest dialog rather
        // than the activity's own views.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unit 1 Hello"));
        ask.findViewById(R.id.llPoint).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "问候语"));
        ((TextView) ask.findViewById(R.id.etPage)).setText("12");
        ((TextView) ask.findViewById(R.id.etIndex)).setText("5");
        // Picks the question type; the second submit is then refused only for its empty content.
        assertTrue(click(ask.getWindow().getDecorView(), "简答题"));
        ask.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(200));
        assertTrue(shownTexts().contains("请输入提问内容"));
        ((TextView) ask.findViewById(R.id.etContent)).setText(NEW_ASK);
        // The photo goes in before the final submit so that the detail screen can be checked for
        // it.
        attachPhoto(ask);
        ask.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        // A successful submit opens the student's question list, where the new ask is marked 待回答.
        Activity mine = next(ask);
        // it waits for an answer among the student's questions, with its photo
        assertTrue(texts(mine).containsAll(List.of(NEW_ASK, "待回答")));
        assertTrue(click(mine.getWindow().getDecorView(), NEW_ASK));
        Activity detail = next(mine);
        // The source line joins the book title and the chapter with " > ".
        assertEquals("小学英语（三年级上） > Unit 1 Hello", ((TextView) detail.findViewById(R.id.tvSource)).getText().toString());
        // The single child counted here matches the single photo attachPhoto added.
        assertEquals(1, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.rlAskImage)).getChildAt(0)).getChildCount());
        // The answer block stays hidden while the ask has no reply.
        assertEquals(View.GONE, detail.findViewById(R.id.rlAnswer).getVisibility());

        // the search of 我的问答 finds it
        asks.findViewById(R.id.imgRight).performClick();
        Activity search = next(asks);
        ((TextView) search.findViewById(R.id.etSearch)).setText("How are you");
        // No search button is pressed: the wait relies on the typed text alone to bring up the
        // results.
        run(Duration.ofSeconds(1));
        assertTrue(texts(search).contains(NEW_ASK));
    }

    @Test
    public void theReplyDeskListsUnansweredAsksAndTheAskerSeesTheReply() {
        // The main shell is kept so that logOut can use its 我的 tab later in the test.
        Activity main = loggedIn(TEACHER, TEACHER_PWD);
        Activity hub = vocationalHub();
        hub.findViewById(R.id.rlMine).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(click(hub.getWindow().getDecorView(), "答疑之家"));
        Activity kinds = next(hub);
        // One second passes between the subject and its sub-category so that the second list can
        // load.
        assertTrue(click(kinds.getWindow().getDecorView(), "英语"));
        run(Duration.ofSeconds(1));
        assertTrue(click(kinds.getWindow().getDecorView(), "小学英语"));
        Activity desk = next(kinds);
        // one book ask waits for an answer
        assertEquals("1", ((TextView) desk.findViewById(R.id.tvBNum)).getText().toString());
        desk.findViewById(R.id.llBook).performClick();
        Activity list = next(desk);
        assertEquals("(1)", ((TextView) shown(list, R.id.tvUnReplyNum)).getText().toString());
        assertTrue(click(reveal(list, ASK), ASK));
        Activity reply = next(list);
        // ASK was asked about Unit 2 Colours, unlike the Unit 1 Hello ask of the first test.
        assertTrue(texts(reply).contains("小学英语（三年级上） > Unit 2 Colours"));
        // An empty reply is refused with a toast before any confirmation appears.
        reply.findViewById(R.id.tvSave).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请输入回复内容"));
        ((TextView) reply.findViewById(R.id.etReply)).setText(ANSWER);
        reply.findViewById(R.id.tvSave).performClick();
        run(Duration.ofMillis(300));
        // A filled reply first asks for confirmation, and the save happens only after 是.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("保存成功!"));
        back(reply, list);
        // the ask moved to the answered ones
        assertEquals("(0)", ((TextView) shown(list, R.id.tvUnReplyNum)).getText().toString());
        assertEquals("(2)", ((TextView) shown(list, R.id.tvReplyNum)).getText().toString());

        // the desk's search finds it with its answer
        list.findViewById(R.id.imgRight).performClick();
        Activity search = next(list);
        ((TextView) search.findViewById(R.id.etSearch)).setText("gray");
        run(Duration.ofSeconds(1));
        assertTrue(click(search.getWindow().getDecorView(), ASK));
        Activity again = next(search);
        // Reopened from the search, the reply field holds the saved answer.
        assertEquals(ANSWER, ((TextView) again.findViewById(R.id.etReply)).getText().toString());

        // the asker sees the reply in 我的问答 > 我的问题, among the answered ones
        logOut(main);
        loggedIn(STUDENT, STUDENT_PWD);
        Activity mine = myQuestions(vocationalHub());
        // ASK now sits under the 已回答 tab, so the tab is switched before looking for it.
        assertTrue(click(mine.getWindow().getDecorView(), "已回答"));
        run(Duration.ofSeconds(1));
        assertTrue(click(reveal(mine, ASK), ASK));
        Activity detail = next(mine);
        assertEquals(ANSWER, ((TextView) detail.findViewById(R.id.tvAnswer)).getText().toString());
    }

    @Test
    public void theOlderShellsQuestionsAskAboutABookAndTheAnswersAreCollectedLikedAndRated() {
        loggedIn(STUDENT, STUDENT_PWD);
        // The older shell's ask screen stays open and is used again below for 热点 and 收藏.
        Activity asks = olderAsks();
        assertTrue(click(asks.getWindow().getDecorView(), "图书"));
        Activity books = next(asks);
        assertTrue(click(books.getWindow().getDecorView(), "小学英语（三年级上）"));
        Activity choose = next(books);
        // the first chapter and its first point are chosen already
        assertEquals("问候语", ((TextView) choose.findViewById(R.id.tvPoint)).getText().toString());
        ((TextView) choose.findViewById(R.id.etPage)).setText("12");
        ((TextView) choose.findViewById(R.id.etIndex)).setText("5");
        assertTrue(click(choose.getWindow().getDecorView(), "简答题"));
        choose.findViewById(R.id.tvNext).performClick();
        Activity submit = next(choose);
        // the asks about the same point come first, with the seed's answered one
        assertTrue(onScreen(reveal(submit, HOT_ASK), HOT_ASK));
        ((TextView) submit.findViewById(R.id.etContent)).setText(NEW_ASK);
        submit.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        Activity mine = next(submit);
        assertTrue(texts(mine).contains(NEW_ASK));
        assertTrue(click(mine.getWindow().getDecorView(), NEW_ASK));
        Activity own = next(mine);
        // The older shell shows the source through tvFrom, in the same "book > chapter" form as
        // the hub.
        assertEquals("小学英语（三年级上） > Unit 1 Hello", ((TextView) own.findViewById(R.id.tvFrom)).getText().toString());
        // Deleting asks for confirmation; after 确定 and the toast, the list must no longer hold the
        // ask.
        own.findViewById(R.id.tvDelete).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("删除成功"));
        back(own, mine);
        assertFalse(texts(mine).contains(NEW_ASK));

        // 热点: the answered ask is collected, liked and rated
        asks.findViewById(R.id.llHot).performClick();
        Activity hot = next(asks);
        assertTrue(click(hot.getWindow().getDecorView(), HOT_ASK));
        Activity detail = next(hot);
        // The answerer's name is shown with a trailing colon.
        assertEquals("王老师:", ((TextView) detail.findViewById(R.id.tvAnswerUser)).getText().toString());
        detail.findViewById(R.id.tvCollect).performClick();
        run(Duration.ofMillis(500));
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tvCollect)).getText().toString());
        detail.findViewById(R.id.tvThumbs).performClick();
        run(Duration.ofMillis(500));
        assertEquals("已点赞", ((TextView) detail.findViewById(R.id.tvThumbs)).getText().toString());
        detail.findViewById(R.id.tvAppraise).performClick();
        run(Duration.ofMillis(300));
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup stars = rating.findViewById(R.id.recyclerViewStar);
        // Each star bar is touched once, one pixel in from its right edge and one from its top.
        for (int i = 0; i < stars.getChildCount(); i++) {
            View bar = stars.getChildAt(i).findViewById(R.id.startBar);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        }
        // Picks a tag of the rating dialog before its comment is typed.
        assertTrue(click(rating, "解答清楚"));
        ((TextView) rating.findViewById(R.id.etAppraise)).setText("讲得很明白");
        rating.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(500));
        // The detail screen's label changes once the dialog's submit is answered.
        assertEquals("已评价", ((TextView) detail.findViewById(R.id.tvAppraise)).getText().toString());
        back(detail, hot);

        // 收藏 lists it; opened again it shows the like and the rating kept
        asks.findViewById(R.id.llCollect).performClick();
        Activity collected = next(asks);
        assertTrue(click(collected.getWindow().getDecorView(), HOT_ASK));
        Activity again = next(collected);
        // These are read on a freshly opened screen, so all three states must come back from
        // loading rather than from the earlier detail screen.
        assertEquals(List.of("已收藏", "已点赞", "已评价"), List.of(((TextView) again.findViewById(R.id.tvCollect)).getText().toString(),
                ((TextView) again.findViewById(R.id.tvThumbs)).getText().toString(),
                ((TextView) again.findViewById(R.id.tvAppraise)).getText().toString()));
    }

    @Test
    public void theQuestionHubsMyQuestionsAreTheBankOwnersAndRefuseOneWithoutIt() {
        Activity main = loggedIn(STUDENT, STUDENT_PWD);
        Activity hub = bankHub();
        // shown returns the ask entry of the hub, which is then tapped.
        shown(hub, R.id.rlAsk).performClick();
        Activity mine = next(hub);
        // The student has posted no ask in this bank, so the list shows its empty text.
        assertTrue(texts(mine).contains("暂无提问"));
        // its 看热门问答 lists the bank's answered ask
        mine.findViewById(R.id.tvLookHotAsk).performClick();
        assertTrue(texts(next(mine)).contains("终值为什么是 121 万元？"));

        // a student without the bank gets the no-permission view
        logOut(main);
        // This third account does not own the bank, so the hub opened earlier now leads to the
        // no-permission text.
        loggedIn("13800000003", "study789");
        hub.findViewById(R.id.rlAsk).performClick();
        assertTrue(texts(next(hub)).contains("暂无提问权限"));
    }

    @Test
    public void theHotAsksSearchTypedALetterAtATimeListsEachAskOnce() {
        loggedIn(STUDENT, STUDENT_PWD);
        Activity hub = bankHub();
        shown(hub, R.id.rlAsk).performClick();
        Activity mine = next(hub);
        mine.findViewById(R.id.tvLookHotAsk).performClick();
        Activity hot = next(mine);
        // each letter typed searches again, before the last search has answered
        EditText search = hot.findViewById(R.id.etSearch);
        // Both texts are set with no scheduler run in between, so the first search is still
        // unanswered when the second starts.
        search.setText("终");
        search.setText("终值");
        run(Duration.ofSeconds(1));
        // Exactly one row is expected: a late reply to the first search must not add the ask a
        // second time.
        assertEquals(1, Collections.frequency(texts(hot), "终值为什么是 121 万元？"));
    }

    /** wskj://home → 题目 → 建造师 / 工程管理: the question hub of bank 301, which the student owns. */
    private static Activity bankHub() {
        // The home link opens the main shell, where the question bank entry is tapped.
        Activity home = HubJobsTest.openLink("wskj://home");
        run(Duration.ofSeconds(1));
        home.findViewById(R.id.tvBrushQuestion).performClick();
        Activity choose = next(home);
        // The category is picked first, with a short wait so that its sub-category list can load
        // before 工程管理 is tapped.
        assertTrue(click(choose.getWindow().getDecorView(), "建造师"));
        run(Duration.ofMillis(300));
        assertTrue(click(choose.getWindow().getDecorView(), "工程管理"));
        return next(choose);
    }

    /** Adds a photo from the gallery to the question: the add tile, 选择本地照片, the picked image. */
    private static void attachPhoto(Activity ask) throws Exception {
        // the user allowed the camera and the photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getImagePermissions());
        // The first child of the image area's first child is the add tile.
        ViewGroup images = ask.findViewById(R.id.rlEditImage);
        ((ViewGroup) images.getChildAt(0)).getChildAt(0).performClick();
        run(Duration.ofMillis(300));
        // The photo choice appears as a popup window, not a dialog, so it is taken from the
        // application's shadow.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.selected_picture_choose_photo_tv).performClick();
        run(Duration.ofMillis(500));
        // Picking 选择本地照片 starts a screen for a result; this is the intent the result is delivered
        // to.
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        // An 8 by 8 PNG written to the cache gives the returned Uri a real image file to read.
        File photo = new File(ask.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri as data, as a gallery returns a picked image.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        run(Duration.ofMillis(300));
    }

    /**
     * The vocational hub, which the main shell opens from Mine > 在线客服's link to the vocational
     * study.
     */
    private static Activity vocationalHub() {
        // The hub is built and brought to resumed directly, without passing through the main
        // shell; one second lets its data load.
        Activity hub = Robolectric.buildActivity(VocationalEducationMainActivity.class).setup().get();
        run(Duration.ofSeconds(1));
        return hub;
    }

    /** The older shell (a link wskj://home?type=N opens it), its 学习 tab, 提问: MyAskActivity. */
    private static Activity olderAsks() {
        Activity home = HubJobsTest.openLink("wskj://home?type=0");
        // With type=0 the home link leads to the older main shell.
        Activity main = next(home);
        // the link's type goes on to JumpActivity, which opens nothing for 0
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.rlStudy).performClick();
        run(Duration.ofSeconds(1));
        // The study tab must load first, because llAsk belongs to it.
        main.findViewById(R.id.llAsk).performClick();
        return next(main);
    }

    /** The hub's Study tab, 我的问答, 我的问题. */
    private static Activity myQuestions(Activity hub) {
        // The same path the first test takes by hand, ending in the 我的问题 list instead of 图书提问.
        hub.findViewById(R.id.rlStudy).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(click(hub.getWindow().getDecorView(), "我的问答"));
        Activity asks = next(hub);
        assertTrue(click(asks.getWindow().getDecorView(), "我的问题"));
        return next(asks);
    }

    /** Mine, 设置, 退出登录. */
    private static void logOut(Activity main) {
        // The tab is tapped by its label, and 设置 is found with reveal, which is passed the main
        // screen and the label.
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(click(reveal(main, "设置"), "设置"));
        Activity settings = next(main);
        settings.findViewById(R.id.tvLoginOut).performClick();
        run(Duration.ofMillis(300));
        // Logging out asks for confirmation; after 确定, one second lets the app finish before the
        // next login.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
    }
}

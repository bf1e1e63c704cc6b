/*
 * Drives the app's course screens end to end under Robolectric on a phone-sized configuration:
 * each test opens a shell (the main shell, a logged-in shell, the older home by link or the
 * vocational shell), taps through it as a user would, and asserts on texts, started intents,
 * player state and stored choices. A tap that starts a screen is read back with
 * getNextStartedActivity on the opener's shadow and launched with start, so each step uses the
 * intent the previous tap queued. Lists are read and tapped through visit, which scrolls a
 * RecyclerView and the horizontal lists inside its rows. pullUp, settle and watch push touches,
 * frame drawing and main-looper time forward, and returnTo hands results back to an opener.
 */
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.vodplayerview.global.Global;
import com.king.mlkit.vision.camera.CameraScan;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.CCFineCourseActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.function.barcodescan.WeChatQRCodeActivity;
import com.zaldatra.wskj.function.homepage.activity.HomepageSearchActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageGoodsMoreListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageNewsListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningToolsActivity;
import com.zaldatra.wskj.function.revisiontwo.fragment.LearningCenterFragment;
import com.zaldatra.wskj.function.videocustom.activity.VideoCustomPreviewActivity;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.function.videocustom.view.CustomOptionView;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.vocational_education.activity.VEAppraiseSuccessActivity;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.activity.VEFiveMinActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home feed, the course catalogue and detail, the player, downloads, notes and discussion and
 * the interactive videos, reached from the main shell as users reach them,
 * against the backend stand-in (stubs/backend/CourseApi.java, data under data/course/), on a
 * phone-sized screen.
 */
@Config(qualifiers = "w360dp-h780dp")
public class CourseJobsTest extends JobsTest {

    /**
     * The whole home list, sideways rows included, is read before any tap. After that, each tap
     * queues one started intent, so each getNextStartedActivity read must directly follow its own
     * click. The course entry carries its id as the string extra "113", and the news item opens
     * the URL screen with a path ending in id=31.
     */
    @Test
    public void homeShowsTheServedSectionsAndItsItemsOpenTheirScreens() {
        Activity main = mainShell();
        RecyclerView home = homeList(main);
        List<String> texts = textsThrough(home);
        for (String served : new String[]{"资源下载", "学习工具", "热门资讯", "2025年一级建造师考试报名时间公布",
                "好课推荐", "零基础学 Excel 公开课", "好书推荐", "建设工程经济（教材）"}) {
            assertTrue(served, texts.contains(served));
        }
        assertTrue(clickInList(home, "零基础学 Excel 公开课"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudCourseCommondityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("113", detail.getStringExtra("id"));
        assertTrue(clickInList(home, "学习工具"));
        assertEquals(LearningToolsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(clickInList(home, "2025年一级建造师考试报名时间公布"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("/static/article.html?id=31"));
    }

    /**
     * The first page holds 10 items, and one pullUp brings the total to 13, the same count the
     * shop tab's more screen shows at once. The title only has to appear somewhere in the merged
     * list.
     */
    @Test
    public void moreOpensTheSectionsCatalogueAndPullingUpLoadsTheNextPage() {
        Activity main = mainShell();
        Activity more = start(moreOf(main, "好课推荐"));
        assertTrue(more instanceof HomepageGoodsMoreListActivity);
        run(Duration.ofSeconds(1));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(textsThrough(list).contains("零基础学 Excel 公开课"));
    }

    /**
     * The shop tab is tapped first. That tab's more screen for the same section then shows all 13
     * items without paging, where the home tab's more screen starts with 10.
     */
    @Test
    public void theShopsMoreListsTheWholeSectionAtOnce() {
        Activity main = mainShell();
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        run(Duration.ofSeconds(1));
        Activity more = start(moreOf(main, "好课推荐"));
        assertTrue(more instanceof HomepageGoodsMoreListActivity);
        run(Duration.ofSeconds(1));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(textsThrough(list).contains("零基础学 Excel 公开课"));
    }

    /**
     * The news more screen pages as well: 10 articles at first, then 12 after one pull. The
     * asserted title only has to appear in the merged list.
     */
    @Test
    public void newsMoreListsTheArticlesOfTheSection() {
        Activity main = mainShell();
        Activity news = start(moreOf(main, "热门资讯"));
        assertTrue(news instanceof HomepageNewsListActivity);
        run(Duration.ofSeconds(1));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        List<String> texts = textsThrough(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(texts.contains("高等数学期末复习要点"));
    }

    /**
     * search returns the result texts followed by the type-tab labels, so finding both 课程 and 图书
     * shows that the two tabs exist. Results open on the course tab, which is why the book with
     * the same keyword is absent until 图书 is tapped.
     */
    @Test
    public void searchFindsCoursesAndBooksByKeyword() {
        Activity search = searchScreen();
        List<String> texts = search(search, "会计");
        assertTrue(texts.contains("课程") && texts.contains("图书"));
        assertTrue(texts.contains("初级会计实务零基础入门"));
        assertFalse(texts.contains("初级会计实务（教材）"));
        // Tapping the tab reloads the list, so its texts are read again rather than reusing the
        // earlier list.
        assertTrue(click(search.findViewById(R.id.rlType), "图书"));
        run(Duration.ofSeconds(1));
        texts = textsThrough(search.findViewById(R.id.recyclerView));
        assertTrue(texts.contains("初级会计实务（教材）"));
        assertFalse(texts.contains("初级会计实务零基础入门"));
    }

    /**
     * isShown checks the view and every parent, so the empty view must really be on screen as well
     * as carry the exact message.
     */
    @Test
    public void aSearchThatFindsNothingSaysSo() {
        Activity search = searchScreen();
        search(search, "量子力学");
        TextView empty = search.findViewById(R.id.tvEmpty);
        assertTrue(empty.isShown());
        assertEquals("未找到你要搜索的内容", empty.getText().toString());
    }

    /**
     * The older home, opened by link, has its own search screen. No keyword is typed, and the
     * search is fired by calling onEditorAction with IME_ACTION_SEARCH because there is no soft
     * keyboard to press. The first page holds 10 results and grows to 13 after one pull.
     */
    @Test
    public void theOlderHomesSearchLoadsTheNextPageWhenPulledUp() {
        Activity home = HubJobsTest.openLink("wskj://home");
        run(Duration.ofSeconds(2));
        home.findViewById(R.id.llTurnSearch).performClick();
        Activity search = start(shadowOf(home).getNextStartedActivity());
        assertTrue(search instanceof com.zaldatra.wskj.activity.HomeMainSearchActivity);
        ((TextView) search.findViewById(R.id.etSearch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        run(Duration.ofSeconds(1));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(list);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /**
     * The same TextView changes in place from 免费报名 to 进入学习, so the reference taken before the
     * click is read again after it. The course must then show up in the Learning tab's course
     * list.
     */
    @Test
    public void aFreeCourseIsEnrolledFromItsDetailAndThenListedInTheLearningTab() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity detail = courseDetail(main, "零基础学 Excel 公开课");
        List<String> texts = texts(detail);
        assertTrue(texts.contains("第一章 Excel 入门") && texts.contains("1.1 界面与工作簿"));
        TextView enter = detail.findViewById(R.id.tvSchoolEnter);
        assertEquals("免费报名", enter.getText().toString());
        enter.performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("报名成功"));
        assertEquals("进入学习", enter.getText().toString());
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(textsThrough(learningList(main)).contains("零基础学 Excel 公开课"));
    }

    /**
     * A paid course hides the enrol button and shows ¥119.00 instead. The chapter row 第2节 is
     * tapped before its lesson 1.2, and the lesson tap brings up the not-bought message rather
     * than playback.
     */
    @Test
    public void aPaidCoursesLessonsStayLocked() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity detail = courseDetail(main, "二级建造师·法规及相关知识");
        assertEquals(View.GONE, detail.findViewById(R.id.tvSchoolEnter).getVisibility());
        assertEquals("¥119.00", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertTrue(clickInList(pageList(detail), "第2节 代理制度"));
        run(Duration.ofMillis(300));
        assertTrue(clickInList(pageList(detail), "1.2 代理制度"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("您尚未购买，购买后即可观看!"));
    }

    /**
     * With nobody logged in, the enrol tap starts LoginActivity. The short run comes before the
     * started intent is read.
     */
    @Test
    public void enrollingWithoutLoggingInOpensTheLoginScreen() {
        Activity free = courseDetail(mainShell(), "零基础学 Excel 公开课");
        free.findViewById(R.id.tvSchoolEnter).performClick();
        run(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Three minutes of looper time put the player at 03:00. Leaving and reopening the same course
     * offers 继续学习, and the resumed position must be at least 180_000 ms (3 × 60 × 1000). After
     * eight more minutes, the screen's texts include lesson 1.2.
     */
    @Test
    public void theLearningTabsCoursePlaysSavesItsProgressAndResumesFromIt() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity play = playerFromLearning(main, "一级建造师·建设工程经济精讲");
        assertTrue(texts(play).contains("第一章 资金时间价值"));
        assertTrue(click(play.getWindow().getDecorView(), "开始学习"));
        run(Duration.ofSeconds(1));
        AliyunVodPlayerView player = play.findViewById(R.id.playerView);
        assertEquals(IPlayer.started, player.getPlayerState());
        watch(Duration.ofMinutes(3));
        assertTrue(texts(play).contains("03:00"));
        // The exit is allowed to complete before the same course is reopened from the Learning
        // tab.
        play.onBackPressed();
        run(Duration.ofMillis(500));

        Activity again = playerFromLearning(main, "一级建造师·建设工程经济精讲");
        assertTrue(click(again.getWindow().getDecorView(), "继续学习"));
        run(Duration.ofSeconds(1));
        player = again.findViewById(R.id.playerView);
        assertTrue(player.getCurrentPosition() >= 180_000);
        watch(Duration.ofMinutes(8));
        assertTrue(texts(again).contains("1.2 等值计算"));
    }

    /**
     * A rating submitted with nothing chosen only shows a prompt. Each of the three rating rows is
     * then set, a tag is tapped and text is typed, after which submitting starts
     * VEAppraiseSuccessActivity. Reopening the lesson shows the collected icon, which is read back
     * by resource id through the drawable's shadow.
     */
    @Test
    public void thePlayerCollectsTheLessonAndRatesIt() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity play = playerFromLearning(main, "经济法基础高频考点");
        play.findViewById(R.id.imgCollect).performClick();
        run(Duration.ofMillis(500));
        assertTrue(shownTexts().contains("收藏成功"));

        assertTrue(click(play.getWindow().getDecorView(), "评价"));
        run(Duration.ofMillis(300));
        // The rating dialog is the latest one shown, so its views are found through its own
        // window's decor view rather than the activity's.
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rating.findViewById(R.id.tvSubmit).performClick();
        assertTrue(shownTexts().contains("请为授课内容打分"));
        // In each row, the fifth child (index 4) of the row's first child is clicked.
        for (int row : new int[]{R.id.rlStartContent, R.id.rlStartType, R.id.rlStartEffet}) {
            ((ViewGroup) ((ViewGroup) rating.findViewById(row)).getChildAt(0)).getChildAt(4).performClick();
        }
        assertTrue(click(rating, "讲得清楚"));
        ((TextView) rating.findViewById(R.id.etAnswer)).setText("例题讲得很透彻");
        rating.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(500));
        Intent done = shadowOf(play).getNextStartedActivity();
        assertEquals(VEAppraiseSuccessActivity.class.getName(), done.getComponent().getClassName());

        play.onBackPressed();
        run(Duration.ofMillis(300));
        Activity again = playerFromLearning(main, "经济法基础高频考点");
        ImageView collect = again.findViewById(R.id.imgCollect);
        assertEquals(R.mipmap.icon_ve_course_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    /**
     * A teacher account reaches the course through the home banner: the banner is advanced by one
     * item and the page at the pager's scroll position is tapped. Within the same course, lesson
     * 1.2 is refused with the not-bought message while lesson 1.1 starts playing.
     */
    @Test
    public void aLessonOfACourseNotBoughtStaysLocked() {
        Activity main = loggedIn("13800000002", "teach456");
        RecyclerView home = homeList(main);
        // The banner sits in the list's first row, so position 0 is scrolled into view before
        // findViewById can reach it.
        home.scrollToPosition(0);
        run(Duration.ofMillis(200));
        UltraViewPager banner = home.findViewById(R.id.ultraViewPager);
        // With smoothScroll false the pager jumps at once. After the short run, the shown page's
        // left edge equals scrollX, which clickShownPage relies on.
        banner.getViewPager().setCurrentItem(banner.getViewPager().getCurrentItem() + 1, false);
        run(Duration.ofMillis(200));
        clickShownPage(banner.getViewPager());
        Activity play = start(shadowOf(main).getNextStartedActivity());
        assertTrue(play instanceof VECoursePlayActivity);
        run(Duration.ofSeconds(1));
        assertTrue(clickInList(pageList(play), "第2节 等值计算"));
        run(Duration.ofMillis(300));
        assertTrue(clickInList(pageList(play), "1.2 等值计算"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("您尚未购买该课程，请前往商城购买后观看"));
        assertTrue(clickInList(pageList(play), "第1节 利息与利率"));
        run(Duration.ofMillis(300));
        assertTrue(clickInList(pageList(play), "1.1 利息与利率"));
        run(Duration.ofSeconds(1));
        assertEquals(IPlayer.started, ((AliyunVodPlayerView) play.findViewById(R.id.playerView)).getPlayerState());
    }

    /**
     * The course's owner gets the video playing. The same course screen, opened by a second
     * account, shows the no-permission text instead.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the teacher's page down to its 主讲课程
    public void theOlderCourseVideoPlaysForTheCoursesOwnerAndRefusesAUserWithoutIt() {
        loggedIn("13800000001", "learn123");
        Activity video = olderTeachersCourse("一级建造师·建设工程经济精讲");
        video.findViewById(R.id.tvStartStudy).performClick();
        run(Duration.ofSeconds(1));
        assertEquals(IPlayer.started, ((AliyunVodPlayerView) video.findViewById(R.id.video_view)).getPlayerState());

        // Every activity is finished and the user logged out before the second login, so the
        // second pass starts from a new shell with none of the first user's screens left.
        ActivityCollector.finishAll();
        UserBean.logout();
        loggedIn("13800000003", "study789");
        assertTrue(texts(olderTeachersCourse("一级建造师·建设工程经济精讲")).contains("无权限观看, 请购买课程后操作!"));
    }

    /**
     * With only the fault kind chosen, 提交 leaves the report open. Once a description is typed, the
     * same tap finishes it. The first click's boolean result is not checked; only isFinishing is
     * read afterwards.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the teacher's page down to its 主讲课程
    public void aVideoFaultIsSentOnlyOnceItsKindIsChosenAndDescribed() {
        loggedIn("13800000001", "learn123");
        Activity video = olderTeachersCourse("一级建造师·建设工程经济精讲");
        video.findViewById(R.id.tvStartStudy).performClick();
        run(Duration.ofSeconds(1));
        video.findViewById(R.id.tvError).performClick();
        Activity report = Steps.next(video);
        assertTrue(click(report.getWindow().getDecorView(), "画面与声音不同步"));
        click(report.getWindow().getDecorView(), "提交");
        run(Duration.ofMillis(500));
        assertFalse(report.isFinishing());

        ((TextView) report.findViewById(R.id.etDescript)).setText("声音比画面慢两秒");
        assertTrue(click(report.getWindow().getDecorView(), "提交"));
        run(Duration.ofMillis(500));
        assertTrue(report.isFinishing());
    }

    /** The older shell's home (wskj://home?type=0), its teacher banner (名师张建国), a course of the teacher's 主讲课程. */
    private static Activity olderTeachersCourse(String title) {
        // Opening the link leaves intents queued on the shell. The empty loop reads and discards
        // each of them until none is left, so the next started activity read is the one the banner
        // tap starts.
        Activity shell = Steps.next(HubJobsTest.openLink("wskj://home?type=0"));
        while (shadowOf(shell).getNextStartedActivity() != null) {
            // the link's type 0 goes on to JumpActivity, which opens nothing
        }
        clickShownPage(((UltraViewPager) shell.findViewById(R.id.ultraViewPager)).getViewPager());
        Activity teacher = Steps.next(shell);
        // The title is tapped only inside the row that Screens.row returns for 主讲课程, not anywhere
        // on the teacher's page.
        assertTrue(click(Screens.row(teacher, "主讲课程"), title));
        return Steps.next(teacher);
    }

    /**
     * The add icon is located by the picture it shows, through findImage. An empty submit shows a
     * prompt and keeps the edit screen. submitNote then types, confirms and hands the result back,
     * after which the note appears in the list. Edit and delete each tap the first shown icon of
     * that id that visitList meets.
     */
    @Test
    public void notesAreAddedEditedAndDeletedOnThePlayersNotesTab() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity play = playerFromLearning(main, "一级建造师·项目管理冲刺班");
        assertTrue(click(play.findViewById(R.id.tablayout), "笔记"));
        settle(play);
        findImage(shownPage(play), R.mipmap.icon_course_add_note).performClick();
        // The started intent is kept because the same intent must be passed to receiveResult when
        // the edit screen finishes.
        Intent add = shadowOf(play).getNextStartedActivity();
        Activity edit = start(add);
        // This empty submit only shows the prompt. The same edit activity is then reused by
        // submitNote.
        edit.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(100));
        assertTrue(shownTexts().contains("请输入笔记内容"));
        submitNote(play, add, edit, "组织结构模式要分清矩阵式");
        assertTrue(textsThrough(pageList(play)).contains("组织结构模式要分清矩阵式"));

        // The first shown imgEdit met while scrolling is tapped, and the intent it starts is read
        // on the next line.
        assertTrue(visitList(pageList(play), row -> clickImage(row, R.id.imgEdit)));
        Intent change = shadowOf(play).getNextStartedActivity();
        submitNote(play, change, start(change), "组织结构模式：直线式、职能式、矩阵式");
        List<String> texts = textsThrough(pageList(play));
        assertTrue(texts.contains("组织结构模式：直线式、职能式、矩阵式"));
        assertFalse(texts.contains("组织结构模式要分清矩阵式"));

        assertTrue(visitList(pageList(play), row -> clickImage(row, R.id.imgDelete)));
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("删除成功"));
        assertFalse(textsThrough(pageList(play)).contains("组织结构模式：直线式、职能式、矩阵式"));
    }

    /**
     * The free course's study screen has a different note editor, driven by saveNote: it uses the
     * etNote field and the tvRightBtn button, and has no confirmation dialog. The add, edit and
     * delete steps otherwise follow the player's notes tab.
     */
    @Test
    public void theStudyScreensNotesAreAddedEditedAndDeletedForTheSection() {
        Activity play = studyTheFreeCourse(loggedIn("13800000002", "teach456"));
        assertTrue(click(play.findViewById(R.id.tablayout), "笔记"));
        settle(play);
        findImage(shownPage(play), R.mipmap.icon_course_add_note).performClick();
        saveNote(play, "SUM 和 SUMIF 的区别");
        assertTrue(textsThrough(pageList(play)).contains("SUM 和 SUMIF 的区别"));

        assertTrue(visitList(pageList(play), row -> clickImage(row, R.id.imgEdit)));
        saveNote(play, "SUMIF 按条件求和");
        List<String> texts = textsThrough(pageList(play));
        assertTrue(texts.contains("SUMIF 按条件求和") && !texts.contains("SUM 和 SUMIF 的区别"));

        assertTrue(visitList(pageList(play), row -> clickImage(row, R.id.imgDelete)));
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("删除成功"));
        assertFalse(textsThrough(pageList(play)).contains("SUMIF 按条件求和"));
    }

    /**
     * The hub's first course picture opens the fine-course list, whose 计算机 tab lists the free
     * course. On the course detail, collecting is checked both by its message and by
     * backend.Backend. Enrolling turns 立即报名 into 去听课 and adds "113" to the user's courses, and a
     * second tap opens the chapters. Back on the hub, rlCourse lists 已学0/4课时, and the collected
     * tab lists the course without that progress text.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the course detail down to its teachers and buttons
    public void theCloudCourseHubsCourseIsCollectedEnrolledAndListedInMyCourses() {
        loggedIn("13800000003", "study789");
        Activity home = HubJobsTest.openLink("wskj://home");
        run(Duration.ofSeconds(2));
        assertTrue(click(home.getWindow().getDecorView(), "云课"));
        run(Duration.ofMillis(500));
        Activity cloud = start(shadowOf(home).getNextStartedActivity());
        run(Duration.ofSeconds(2));
        shadowOf(cloud).getNextStartedActivity(); // the system's permission dialog
        View hub = cloud.findViewById(R.id.flContent);
        // The hub's list is scrolled to position 1 so the row holding the first imgCourse is laid
        // out for nthView.
        HubJobsTest.find(hub, RecyclerView.class).scrollToPosition(1);
        run(Duration.ofMillis(200));
        HubJobsTest.nthView(hub, R.id.imgCourse, 0).performClick();
        Activity fine = start(shadowOf(cloud).getNextStartedActivity());
        assertTrue(fine instanceof CCFineCourseActivity);
        run(Duration.ofSeconds(1));
        HubJobsTest.tapTab(fine, "计算机");
        settle(fine);
        assertTrue(clickInList(pageList(fine), "零基础学 Excel 公开课"));
        Activity detail = start(shadowOf(fine).getNextStartedActivity());
        assertTrue(detail instanceof CCCourseDetailActivity);
        run(Duration.ofSeconds(1));
        assertTrue(texts(detail).contains("赵敏"));
        detail.findViewById(R.id.rlCollect).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("收藏成功"));
        // Collection is checked on the server side for "10003" and "SP113", not only by the toast.
        assertTrue(backend.Backend.shopCollected("10003", "SP113"));
        TextView enroll = detail.findViewById(R.id.tvEnroll);
        assertEquals("立即报名", enroll.getText().toString());
        enroll.performClick();
        run(Duration.ofSeconds(1));
        assertEquals("去听课", enroll.getText().toString());
        assertTrue(((List<?>) backend.Backend.userField("13800000003", "courses")).contains("113"));
        enroll.performClick();
        Activity chapters = start(shadowOf(detail).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        assertTrue(texts(chapters).contains("第一章 Excel 入门"));

        cloud.findViewById(R.id.rlCourse).performClick();
        run(Duration.ofSeconds(2));
        // The progress text must be on the courses page; the later check on the collected tab
        // expects it to be absent there.
        assertTrue(textsThrough(pageList(cloud)).contains("已学0/4课时"));
        HubJobsTest.tapTab(cloud, "收藏的课");
        settle(cloud);
        List<String> collected = textsThrough(pageList(cloud));
        assertTrue(collected.contains("零基础学 Excel 公开课") && !collected.contains("已学0/4课时"));
    }

    /**
     * After imgAsk is tapped, an empty submit shows a prompt. A typed question is then submitted
     * and appears in the recyclerView of the same page view that was found before the submit.
     */
    @Test
    public void thePlayersQuestionTabAsksAboutTheLesson() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity play = playerFromLearning(main, "一级建造师·建设工程经济精讲");
        assertTrue(click(play.findViewById(R.id.tablayout), "提问"));
        settle(play);
        View page = shownPage(play);
        page.findViewById(R.id.imgAsk).performClick();
        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(shownTexts().contains("请详细描述问题"));
        ((TextView) page.findViewById(R.id.etQuestion)).setText("名义利率和实际利率怎么换算？");
        page.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("提交成功"));
        assertTrue(textsThrough(page.findViewById(R.id.recyclerView)).contains("名义利率和实际利率怎么换算？"));
    }

    /**
     * After 30 seconds of playback the question view ciView is shown. Submitting without a choice
     * puts a warning on screen, AVERAGE is marked wrong, tvAgainAnswer allows another try, and SUM
     * is marked right. tvContinuePlay then hides the view with the player back in the started
     * state. The warning and the marks are read from the screen's views with texts(play).
     */
    @Test
    public void aQuestionInTheCoursesVideoComesUpAtItsTimeAndIsGraded() {
        Activity play = studyTheFreeCourse(loggedIn("13800000001", "learn123"));
        watch(Duration.ofSeconds(30));
        run(Duration.ofMillis(300));
        View question = play.findViewById(R.id.ciView);
        assertTrue(question.isShown());
        assertTrue(texts(play).contains("Excel 中用哪个函数求和？"));
        assertTrue(click(question, "提交"));
        run(Duration.ofMillis(200));
        assertTrue(texts(play).contains("*请选择选项后再点击提交"));
        assertTrue(clickInList(question.findViewById(R.id.recyclerView), "AVERAGE"));
        assertTrue(click(question, "提交"));
        run(Duration.ofMillis(200));
        assertTrue(texts(play).contains("回答错误"));
        question.findViewById(R.id.tvAgainAnswer).performClick();
        run(Duration.ofMillis(200));
        assertTrue(clickInList(question.findViewById(R.id.recyclerView), "SUM"));
        assertTrue(click(question, "提交"));
        run(Duration.ofMillis(200));
        assertTrue(texts(play).contains("回答正确"));
        question.findViewById(R.id.tvContinuePlay).performClick();
        run(Duration.ofSeconds(1));
        assertFalse(question.isShown());
        assertEquals(IPlayer.started, ((AliyunVodPlayerView) play.findViewById(R.id.playerView)).getPlayerState());
    }

    /**
     * Sending an empty text shows the empty-content prompt without a confirmation dialog, while a
     * real post needs 是 before it appears in the list. tvReply opens the post's detail, where the
     * same send helper and the same confirmation add a reply.
     */
    @Test
    public void theCoursesDiscussionTakesPostsLikesAndReplies() {
        Activity play = studyTheFreeCourse(loggedIn("13800000001", "learn123"));
        assertTrue(click(play.findViewById(R.id.tablayout), "讨论"));
        settle(play);
        View page = shownPage(play);
        send(page, "");
        assertTrue(shownTexts().contains("内容不能为空"));
        send(page, "数据透视表放在哪一节讲？");
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(2));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(textsThrough(list).contains("数据透视表放在哪一节讲？"));
        // The tap goes through clickImage, which calls list.findViewById, and the count check
        // below uses the same call, so both act on the same first tvThumb view in the list.
        assertTrue(visitList(list, row -> clickImage(row, R.id.tvThumb)));
        run(Duration.ofMillis(500));
        assertTrue(shownTexts().contains("点赞成功"));
        assertEquals("1", ((TextView) list.findViewById(R.id.tvThumb)).getText().toString());

        assertTrue(visitList(list, row -> clickImage(row, R.id.tvReply)));
        Intent opened = shadowOf(play).getNextStartedActivity();
        Activity detail = start(opened);
        run(Duration.ofSeconds(1));
        send(detail.getWindow().getDecorView(), "在第二章第2节");
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(2));
        assertTrue(textsThrough(detail.findViewById(R.id.recyclerView)).contains("在第二章第2节"));
    }

    /**
     * The reason 广告 has two characters and is refused with the 5–300 character prompt. The longer
     * reason is accepted with a thanks message and closes the report screen. The list must already
     * hold the post asserted first, whose report icon is tapped.
     */
    @Test
    public void aDiscussionIsReportedWithAReasonOfFiveCharactersOrMore() {
        Activity play = studyTheFreeCourse(loggedIn("13800000002", "teach456"));
        assertTrue(click(play.findViewById(R.id.tablayout), "讨论"));
        settle(play);
        RecyclerView list = shownPage(play).findViewById(R.id.recyclerView);
        assertTrue(textsThrough(list).contains("工作簿和工作表有什么区别？"));
        assertTrue(visitList(list, row -> clickImage(row, R.id.ivReport)));
        Activity report = start(shadowOf(play).getNextStartedActivity());
        ((TextView) report.findViewById(R.id.etQuestion)).setText("广告");
        report.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofMillis(100));
        assertTrue(shownTexts().contains("请输入您要举报的问题（5-300字以内）"));
        ((TextView) report.findViewById(R.id.etQuestion)).setText("这条讨论与课程无关，是广告");
        report.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("感谢您的举报！"));
        assertTrue(report.isFinishing());
    }

    /**
     * With storage permission granted up front, the download sheet selects chapter 1 and lesson
     * 1.1, picks spinner index 2 and confirms. In the downloads area reached from 我的, lesson 1.1
     * is listed with 下载错误 and the first media entry has quality HD. Editing, selecting 1.1 and
     * deleting with 确定 removes the row and empties Global.mDownloadMediaLists.
     */
    @Test
    public void lessonsChosenForDownloadAreListedWithTheDownloadersStateAndDeleted() {
        // the system's storage permission dialog, answered yes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
        Activity main = loggedIn("13800000001", "learn123");
        Activity play = playerFromLearning(main, "一级建造师·建设工程经济精讲");
        play.findViewById(R.id.imgDownload).performClick();
        run(Duration.ofMillis(300));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickInList(sheet.findViewById(R.id.recyclerView), "第1节 利息与利率"));
        assertTrue(clickInList(sheet.findViewById(R.id.recyclerView), "1.1 利息与利率"));
        ((Spinner) sheet.findViewById(R.id.spinner)).setSelection(2, true);
        // Spinner index 2 is the choice that the later quality check reads back as "HD".
        run(Duration.ofMillis(100));
        sheet.findViewById(R.id.tvToDownload).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        play.onBackPressed();
        run(Duration.ofMillis(300));

        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        main.findViewById(R.id.tvDownload).performClick();
        Activity menu = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofMillis(500));
        RecyclerView sections = menu.findViewById(R.id.recyclerView);
        // Position 1 of the menu is its second section. The first child of that section's nested
        // list is the course row that opens the downloads screen.
        View courses = sections.getLayoutManager().findViewByPosition(1);
        ((RecyclerView) courses.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity downloads = start(shadowOf(menu).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        assertTrue(click(downloads.getWindow().getDecorView(), "一级建造师·建设工程经济精讲"));
        Activity lessons = start(shadowOf(downloads).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        List<String> texts = texts(lessons);
        assertTrue(texts.contains("1.1 利息与利率") && texts.contains("下载错误"));
        // The quality is read from the shared download list itself, not from the screen.
        assertEquals("HD", Global.mDownloadMediaLists.get(0).getQuality());

        assertTrue(click(lessons.getWindow().getDecorView(), "编辑"));
        run(Duration.ofMillis(100));
        assertTrue(click(lessons.getWindow().getDecorView(), "1.1 利息与利率"));
        lessons.findViewById(R.id.tvDelete).performClick();
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
        assertFalse(texts(lessons).contains("1.1 利息与利率"));
        assertTrue(Global.mDownloadMediaLists.isEmpty());
    }

    /**
     * The scanner's answer is delivered with receiveResult as a JSON string under
     * CameraScan.SCAN_RESULT with type hd_video. The question is absent at first and shows after
     * ten seconds of looper time. Choosing B and submitting marks B with the wrong picture and A
     * with the right one.
     */
    @Test
    public void aScannedInteractiveVideoAsksItsQuestionAtItsTimeAndMarksTheAnswer() {
        // the system's camera permission dialog, answered yes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = loggedIn("13800000001", "learn123");
        main.findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(WeChatQRCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // what the scanner hands back when the camera reads the code printed in a book
        Intent code = new Intent().putExtra(CameraScan.SCAN_RESULT,
                "{\"type\":\"hd_video\",\"avid\":\"vid-hd-1001\",\"series_id\":\"S1001\",\"title\":\"细胞的分子组成\",\"hd_open\":\"1\"}");
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, code);
        run(Duration.ofMillis(300));
        Activity video = start(shadowOf(main).getNextStartedActivity());
        assertTrue(video instanceof VideoCustomPreviewActivity);
        run(Duration.ofSeconds(1));
        assertFalse(texts(video).contains("细胞中含量最多的化合物是？"));
        watch(Duration.ofSeconds(10));
        run(Duration.ofMillis(300));
        assertTrue(texts(video).contains("细胞中含量最多的化合物是？"));
        assertTrue(click(video.getWindow().getDecorView(), "B. 蛋白质"));
        run(Duration.ofMillis(200));
        assertTrue(click(video.getWindow().getDecorView(), "提交"));
        run(Duration.ofMillis(300));
        // optionMark returns the picture resource of the mark next to each option, so both the
        // wrong mark and the right mark are checked by id.
        assertEquals(R.mipmap.icon_custom_option_wrong, optionMark(video, "B. 蛋白质"));
        assertEquals(R.mipmap.icon_custom_option_right, optionMark(video, "A. 水"));
        // the option's click sound comes from the sound package the main shell fetched from /common/hd/music
        assertTrue(new File(MusicHepler.getMusicFilePath("hd_music/click.wav")).isFile());
    }

    /**
     * The home first shows 一级建造师. Choosing 财会 then 初级会计 stores kind "12", year "2025" and course
     * "302" in VocationalEducationConfig. After the controller restarts and resumes the shell, the
     * tvSubject view held across the restart reads 初级会计, the new kind's teacher and notice appear,
     * and the old teacher does not.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the Mine tab down to 在线客服
    public void theVocationalHomesExamKindChoiceIsStoredAndTheHomeReloadsForIt() throws Exception {
        ActivityController<Activity> shell = vocationalShell(loggedIn("13800000001", "learn123"));
        Activity ve = shell.get();
        ve.findViewById(R.id.rlHome).performClick();
        run(Duration.ofSeconds(2));
        TextView subject = (TextView) HubJobsTest.visibleView(ve.getWindow().getDecorView(), R.id.tvSubject);
        assertEquals("一级建造师", subject.getText().toString());
        subject.performClick();
        // coveredBy stops the shell before starting the chooser, so the later restart().resume()
        // is a valid lifecycle step for the controller.
        Activity choose = coveredBy(shell, shadowOf(ve).getNextStartedActivity());
        assertTrue(choose instanceof VEChooseSubjectActivity);
        run(Duration.ofSeconds(1));
        chooseKind(choose, "财会", "初级会计");
        // stored as the code stores it: the kind, its newest exam year from the stand-in, its first subject
        assertEquals("12", VocationalEducationConfig.getKindId());
        assertEquals("2025", VocationalEducationConfig.getSelectYear());
        assertEquals("302", VocationalEducationConfig.getCourseId());
        // The controller runs onRestart, onStart and onResume, after which the home's texts are
        // checked.
        shell.restart().resume();
        run(Duration.ofSeconds(2));
        assertEquals("初级会计", subject.getText().toString());
        assertTrue(HubJobsTest.has(ve, "陈会计"));
        assertTrue(HubJobsTest.has(ve, "初级会计成绩查询入口开通"));
        assertFalse(HubJobsTest.has(ve, "刘芳"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the Mine tab down to 在线客服
    public void leavingTheVocationalHomeWhileItReloadsForANewExamKindLeavesItsLateReplyUnused() throws Exception {
        ActivityController<Activity> shell = vocationalShell(loggedIn("13800000001", "learn123"));
        Activity ve = shell.get();
        ve.findViewById(R.id.rlHome).performClick();
        run(Duration.ofSeconds(2));
        HubJobsTest.visibleView(ve.getWindow().getDecorView(), R.id.tvSubject).performClick();
        Activity choose = coveredBy(shell, shadowOf(ve).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        chooseKind(choose, "财会", "初级会计");
        // back on the home, which reloads for the new kind, the user leaves at once: the reply comes after
        shell.restart().resume();
        ve.onBackPressed();
        shell.pause().stop().destroy();
        run(Duration.ofSeconds(2));
        assertTrue(ve.isDestroyed());
    }

    /**
     * Reached from the service page's 去刷题, the question hub first shows the 一级建造师 news item.
     * Choosing 财会 then 会计 stores subject "302" in BrushQuestionsConfig. After the restart, the
     * page shows 会计 and the 初级会计 notice, and the earlier item is gone.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the Mine tab down to 在线客服
    public void theQuestionHubsExamKindChoiceReloadsItsHomeForTheKindsFirstBank() throws Exception {
        Activity main = loggedIn("13800000001", "learn123");
        Activity service = HubJobsTest.onlineService(main);
        HubJobsTest.tapLink(service, "去刷题");
        ActivityController<Activity> hub = HubJobsTest.drive(shadowOf(service).getNextStartedActivity());
        Activity bq = hub.get();
        run(Duration.ofSeconds(2));
        assertTrue(HubJobsTest.has(bq, "2025年一级建造师考试时间确定"));
        HubJobsTest.visibleView(bq.getWindow().getDecorView(), R.id.tvSubject).performClick();
        Activity choose = coveredBy(hub, shadowOf(bq).getNextStartedActivity());
        assertTrue(choose instanceof ChooseSubjectActivity);
        run(Duration.ofSeconds(1));
        chooseKind(choose, "财会", "会计");
        assertEquals("302", BrushQuestionsConfig.getSelectedSubjectId());
        hub.restart().resume();
        run(Duration.ofSeconds(2));
        assertTrue(texts(bq).contains("会计"));
        assertTrue(HubJobsTest.has(bq, "初级会计成绩查询入口开通"));
        assertFalse(HubJobsTest.has(bq, "2025年一级建造师考试时间确定"));
    }

    /**
     * The lessons screen opens on a subject listing 1.1 利息与利率. Tapping the 建设工程项目管理 tab swaps in
     * 1.1 组织结构模式, and tapping that lesson starts VECoursePlayActivity playing it. Each tab switch
     * is followed by settle, so the page finishes sliding in, and then by run before texts are
     * read.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // the Mine tab down to 在线客服
    public void fiveMinuteLessonsListBySubjectFromTheVocationalHomeAndOnePlays() throws Exception {
        // 赵同学 has none of the courses: a five-minute lesson is a free one
        Activity ve = vocationalShell(loggedIn("13800000003", "study789")).get();
        ve.findViewById(R.id.rlHome).performClick();
        run(Duration.ofSeconds(2));
        HubJobsTest.tap(ve, "五分钟秒会");
        Activity lessons = start(shadowOf(ve).getNextStartedActivity());
        assertTrue(lessons instanceof VEFiveMinActivity);
        // settle lets the first tab page come to rest before its texts are read.
        settle(lessons);
        run(Duration.ofSeconds(1));
        List<String> texts = texts(lessons);
        assertTrue(texts.contains("建设工程项目管理") && texts.contains("1.1 利息与利率"));
        assertTrue(click(lessons.findViewById(R.id.tablayout), "建设工程项目管理"));
        settle(lessons);
        run(Duration.ofSeconds(1));
        texts = texts(lessons);
        assertTrue(texts.contains("1.1 组织结构模式") && !texts.contains("1.1 利息与利率"));
        HubJobsTest.tap(lessons, "1.1 组织结构模式");
        Activity play = start(shadowOf(lessons).getNextStartedActivity());
        assertTrue(play instanceof VECoursePlayActivity);
        run(Duration.ofSeconds(2));
        assertEquals(IPlayer.started, ((AliyunVodPlayerView) play.findViewById(R.id.playerView)).getPlayerState());
        assertTrue(texts(play).contains("1.1 组织结构模式"));
    }

    /* ---------------- what the user does ---------------- */

    /** Main shell, Mine → 在线客服, the service page's 进入职教学习: the vocational shell it opens. */
    private static ActivityController<Activity> vocationalShell(Activity main) throws Exception {
        // The intent started by the service link is driven through HubJobsTest.drive, which
        // returns a controller. Tests can then pause, restart or destroy the shell themselves.
        Activity service = HubJobsTest.onlineService(main);
        HubJobsTest.tapLink(service, "进入职教学习");
        ActivityController<Activity> shell = HubJobsTest.drive(shadowOf(service).getNextStartedActivity());
        assertTrue(shell.get() instanceof VocationalEducationMainActivity);
        run(Duration.ofSeconds(2));
        return shell;
    }

    /** The screen a shell starts, opened over it as the system does: the shell is paused and stopped. */
    private static Activity coveredBy(ActivityController<Activity> shell, Intent intent) {
        // Pausing and stopping the shell before the new screen starts puts it in the stopped state
        // that restart() on its controller needs.
        shell.pause().stop();
        return start(intent);
    }

    /** On a choose-subject screen: opens the class and taps its kind; the screen closes with the choice. */
    private static void chooseKind(Activity choose, String className, String kind) {
        // The class is tapped first, and the short run lets its kinds come up before the kind is
        // tapped. The chooser must be finishing afterwards, the sign that the choice was taken.
        assertTrue(click(choose.getWindow().getDecorView(), className));
        run(Duration.ofMillis(200));
        assertTrue(click(choose.getWindow().getDecorView(), kind));
        run(Duration.ofSeconds(1));
        assertTrue(choose.isFinishing());
    }

    /** Taps a course of the Home tab's sections, opens the detail it starts and its 目录 (chapters) tab. */
    private static Activity courseDetail(Activity main, String title) {
        // Only titles reachable in the home tab's list can be opened this way. After the 目录 tab is
        // tapped, settle lets its page slide in so that pageList finds a shown page.
        assertTrue(clickInList(homeList(main), title));
        Activity detail = start(shadowOf(main).getNextStartedActivity());
        assertTrue(detail instanceof CloudCourseCommondityDetailActivity);
        run(Duration.ofSeconds(1));
        assertTrue(click(detail.findViewById(R.id.tablayout), "目录"));
        settle(detail);
        return detail;
    }

    /** The list on the page that a screen's ViewPager shows. */
    static RecyclerView pageList(Activity activity) {
        // The list belongs to whichever page shownPage picks, so callers settle after switching
        // tabs. findViewById gives null when that page has no recyclerView.
        return shownPage(activity).findViewById(R.id.recyclerView);
    }

    /** The Learning tab's course list (课程). */
    private static RecyclerView learningList(Activity main) {
        // The main screen must be a FragmentActivity. The list is taken from item 0 of the
        // LearningCenterFragment's inner pager adapter. When no such fragment is among the
        // manager's fragments, the AssertionError names the likely cause.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LearningCenterFragment) {
                ViewPager pager = fragment.getView().findViewById(R.id.viewPager);
                return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("the Learning tab is not open");
    }

    /** Types the note, submits it, confirms, and hands the result back to the player as the system does. */
    private static void submitNote(Activity play, Intent started, Activity edit, String text) {
        ((TextView) edit.findViewById(R.id.etEdit)).setText(text);
        // After 是 is confirmed, two seconds pass before 提交成功 must show. Only then is the result
        // handed back through returnTo, which also asserts that the edit screen is finishing.
        edit.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("提交成功"));
        returnTo(play, started, edit);
        run(Duration.ofSeconds(1));
    }

    /** The note screen the notes tab opened: types the note, saves it and hands the result back to the player. */
    private static void saveNote(Activity play, String text) {
        // The next started intent is read here, so the add or edit tap must be the last thing that
        // started a screen from play. tvRightBtn has to finish the editor, or returnTo's assertion
        // fails.
        Intent started = shadowOf(play).getNextStartedActivity();
        Activity edit = start(started);
        ((TextView) edit.findViewById(R.id.etNote)).setText(text);
        edit.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofSeconds(2));
        returnTo(play, started, edit);
        run(Duration.ofSeconds(1));
    }

    /** What the system does when a screen opened for a result finishes: hands its result to the opener. */
    static void returnTo(Activity opener, Intent started, Activity finished) {
        // The finished screen's result code and result intent are read from its shadow and passed,
        // with the original intent, to the opener's receiveResult. Robolectric routes this to the
        // opener's onActivityResult as for a startActivityForResult call.
        assertTrue(finished.isFinishing());
        shadowOf(opener).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The page a screen's ViewPager shows. */
    static View shownPage(Activity activity) {
        // A page counts as shown when its left edge equals the pager's horizontal scroll. For
        // example, at item 1 of a pager whose pages are 360 px wide, scrollX is 360 and the page
        // laid out at left 360 is returned. Kept-alive neighbours have other lefts. When no child
        // lines up, such as mid-slide, this throws.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The image view in this view that shows the given picture. */
    static ImageView findImage(View view, int picture) {
        // The search is depth first, and the first match wins. An ImageView matches when its
        // drawable's shadow reports the given resource id; views with no drawable are skipped. The
        // result is null when nothing matches.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == picture) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i), picture);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this id inside a list, if there is one. */
    private static boolean clickImage(View list, int id) {
        // Any view type with this id is tapped. findViewById gives the first match in the
        // hierarchy, and a missing or hidden view returns false so that visit keeps scrolling.
        View view = list.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        return true;
    }

    /** Home, the free course's detail, 免费报名 if not yet enrolled, then 进入学习: the course's study screen. */
    private static Activity studyTheFreeCourse(Activity main) {
        // The enrol step runs only while the button still reads 免费报名, so this works whether or not
        // the account is already enrolled. Either way the button must read 进入学习 before the tap
        // that starts CoursePlayActivity.
        Activity detail = courseDetail(main, "零基础学 Excel 公开课");
        TextView enter = detail.findViewById(R.id.tvSchoolEnter);
        if ("免费报名".contentEquals(enter.getText())) {
            enter.performClick();
            run(Duration.ofSeconds(1));
        }
        assertEquals("进入学习", enter.getText().toString());
        enter.performClick();
        run(Duration.ofMillis(200));
        Activity play = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(play instanceof CoursePlayActivity);
        run(Duration.ofSeconds(2));
        return play;
    }

    /**
     * Types into a discussion's box and touches 提交. The button shows while the soft keyboard is up;
     * Robolectric has no keyboard, so the touch goes to it as the finger does with the keyboard up.
     */
    private static void send(View screen, String text) {
        ((TextView) screen.findViewById(R.id.etAppraise)).setText(text);
        // Both events share the down time, and the up comes 50 ms later at the same point (1, 1)
        // inside the button, so the view's own touch handling turns the pair into a click. The 200
        // ms run lets any resulting dialog or message appear.
        View send = screen.findViewById(R.id.btnSend);
        long now = SystemClock.uptimeMillis();
        send.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        run(Duration.ofMillis(200));
    }

    /** The mark (right / wrong picture) an interactive video's option shows next to its text. */
    private static int optionMark(Activity video, String option) {
        // Every TextView on screen is collected, and the first whose text equals the option
        // exactly is used. From there the code climbs the parents to the enclosing
        // CustomOptionView and reads its ivState picture, which must be visible. Its resource id
        // is returned.
        List<TextView> texts = new ArrayList<>();
        collect(video.getWindow().getDecorView(), texts);
        for (TextView text : texts) {
            if (option.contentEquals(text.getText())) {
                View view = text;
                while (!(view instanceof CustomOptionView)) {
                    view = (View) view.getParent();
                }
                ImageView mark = view.findViewById(R.id.ivState);
                assertTrue(mark.isShown());
                return shadowOf(mark.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Main shell, Learning tab, a course of its list: the player that opens. */
    private static Activity playerFromLearning(Activity main, String title) {
        // The 学习 tab is reopened on every call. Calling this twice for one course therefore yields
        // a new player screen each time, which the resume and collect checks use.
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        run(Duration.ofSeconds(1));
        assertTrue(clickInList(learningList(main), title));
        Activity play = start(shadowOf(main).getNextStartedActivity());
        assertTrue(play instanceof VECoursePlayActivity);
        run(Duration.ofSeconds(1));
        return play;
    }

    /** Lets the lesson play on for this long (the player stand-in's clock runs with the looper). */
    static void watch(Duration time) {
        // idleFor moves the main looper's clock forward and runs each task due along the way, so
        // timed work such as the question at 30 seconds runs in order.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps the page a ViewPager shows. */
    static void clickShownPage(ViewPager pager) {
        // A page is picked by the same left-edge test as shownPage, and it is tapped instead of
        // returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Lets the screen draw its frames until a page that slides in (a tab's page) has come to rest. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size 30 times, with 20 ms of looper
        // time after each draw: 600 ms in all. Drawing calls computeScroll, which is what moves a
        // ViewPager's slide forward. The root must already be laid out, since createBitmap throws
        // on a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The Home tab's page shown (首页 first): its list of sections. */
    private static RecyclerView homeList(Activity main) {
        // Whatever tab is current supplies the list. With another tab current, this returns that
        // tab's recyclerView, or null when it has none.
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    /** The intent that a home section's "更多" starts. */
    private static Intent moreOf(Activity main, String section) {
        // Positions are walked one at a time, each scrolled into view, and every laid-out row is
        // checked for a tvType equal to the section. The first match has its tvMore tapped, and
        // the intent it starts is returned. A missing section fails only after all itemCount
        // positions, about 100 ms each.
        RecyclerView home = homeList(main);
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            home.scrollToPosition(i);
            run(Duration.ofMillis(100));
            for (int j = 0; j < home.getChildCount(); j++) {
                View row = home.getChildAt(j);
                TextView type = row.findViewById(R.id.tvType);
                if (type != null && section.contentEquals(type.getText())) {
                    row.findViewById(R.id.tvMore).performClick();
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        throw new AssertionError("no section " + section);
    }

    /**
     * The search box on the main shell is tapped, and HomepageSearchActivity must open. Half a
     * second passes before callers type.
     */
    private static Activity searchScreen() {
        Activity main = mainShell();
        assertTrue(click(main.findViewById(R.id.llSearch), "搜索"));
        Activity search = start(shadowOf(main).getNextStartedActivity());
        assertTrue(search instanceof HomepageSearchActivity);
        run(Duration.ofMillis(500));
        return search;
    }

    /** Types the keyword, taps the search icon and answers the texts of the results. */
    private static List<String> search(Activity search, String keyword) {
        ((TextView) search.findViewById(R.id.etSearch)).setText(keyword);
        // Result texts come first, and the labels of the type tabs under rlType are appended after
        // them, so one list serves both kinds of check.
        search.findViewById(R.id.imgSearch).performClick();
        run(Duration.ofSeconds(1));
        List<String> texts = textsThrough(search.findViewById(R.id.recyclerView));
        List<TextView> types = new ArrayList<>();
        collect(search.findViewById(R.id.rlType), types);
        for (TextView type : types) {
            texts.add(type.getText().toString());
        }
        return texts;
    }

    /** Scrolls a list from top to bottom (and each row's sideways list), answering every text shown on the way. */
    static List<String> textsThrough(RecyclerView list) {
        // The visitor always answers false, so visit covers the whole list and every sideways row.
        // A text seen at several scroll positions is added more than once, which contains()
        // tolerates.
        List<String> texts = new ArrayList<>();
        visit(list, view -> {
            List<TextView> shown = new ArrayList<>();
            collect(view, shown);
            for (TextView text : shown) {
                texts.add(text.getText().toString());
            }
            return false;
        });
        // The list goes back to the top afterwards, so a later tap or visit starts from a known
        // position.
        list.scrollToPosition(0);
        run(Duration.ofMillis(100));
        return texts;
    }

    /** Scrolls the list (and each row's sideways list) until a view with this text shows, and taps it. */
    static boolean clickInList(RecyclerView list, String text) {
        // Scrolling stops at the first place where click finds the text, in the list or in a
        // sideways row, so the first occurrence met wins.
        return visit(list, view -> click(view, text));
    }

    /** Scrolls through the list until done answers true for what it shows. */
    static boolean visitList(RecyclerView list, Predicate<View> done) {
        // Callers pass predicates that tap something and answer true, which ends the scrolling at
        // that point.
        return visit(list, done);
    }

    /** Scrolls down the list half a screen at a time, and along the sideways lists in its rows, until done answers true. */
    private static boolean visit(RecyclerView list, Predicate<View> done) {
        // Each round tests the whole list, then each sideways row among its current children,
        // moving a row right by half its width until it can go no further. Only then does the main
        // list move down by half its height; a 780 px list, for example, moves 390 px a step. It
        // returns false once the list cannot scroll down.
        list.scrollToPosition(0);
        run(Duration.ofMillis(100));
        while (true) {
            if (done.test(list)) {
                return true;
            }
            // The sideways rows are looked up again each round because the rows on screen change
            // as the list scrolls.
            for (RecyclerView row : sidewaysLists(list, new ArrayList<>())) {
                row.scrollToPosition(0);
                run(Duration.ofMillis(100));
                while (true) {
                    if (done.test(row)) {
                        return true;
                    }
                    if (!row.canScrollHorizontally(1)) {
                        break;
                    }
                    row.scrollBy(row.getWidth() / 2, 0);
                    run(Duration.ofMillis(100));
                }
            }
            if (!list.canScrollVertically(1)) {
                return false;
            }
            list.scrollBy(0, list.getHeight() / 2);
            run(Duration.ofMillis(100));
        }
    }

    private static List<RecyclerView> sidewaysLists(View view, List<RecyclerView> out) {
        // Horizontal lists are gathered depth first. A horizontal list's own children are not
        // searched, while vertical lists, the outer one included, are descended into.
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid counts too.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) view).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sidewaysLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Scrolls to the end of the list and pulls it up past its footer, as a finger does to load more. */
    static void pullUp(RecyclerView list) {
        // The last item is scrolled into view, then the parents are climbed to the enclosing
        // SmartRefreshLayout. If there is none, the climb ends on a parent that is not a View.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(Duration.ofMillis(200));
        View layout = list;
        while (!(layout instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        // The touch starts 10 px above the layout's bottom. Ten moves of 60 px, 10 ms apart, take
        // it 600 px up, and it is released there at 200 ms. The one-second run lets the next page
        // be appended before counts are read.
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        run(Duration.ofSeconds(1));
    }
}

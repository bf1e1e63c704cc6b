package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeSchoolEnterActivity;
import com.zaldatra.wskj.platform.activity.SchoolHomePageActivity;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.WJKJQuestionJsInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 云校、学校课程与签到 (rows 37–41): schools found and bound from the Home tab, the school home,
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
        SchoolInfoTotalBean.setSchoolInfoTotalBean(null);
        controllers.clear();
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
        if (controllers.containsKey(from)) {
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
        if (controllers.containsKey(below)) {
            controllers.get(below).resume();
        }
        run(Duration.ofSeconds(1));
    }

    /**
     * Row 41: the school home of a bound student lists the school's newest notices and its entries;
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
     * Row 38: a student signs up to a free school course, plays its first lesson on the player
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
        assertTrue(texts(player).contains("00:31"));
        assertTrue(click(player.getWindow().getDecorView(), "本课学习情况"));
        Activity condition = next(player);
        List<String> shown = texts(condition);
        assertEquals("3", shown.get(1));
        assertTrue(shown.containsAll(List.of("函数的定义", "已看 00:31/10:00")));
    }

    /**
     * Row 37, online exams: a student sits a school exam from the exam centre, answers on the exam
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
        exam.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        run(Duration.ofSeconds(4));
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

    static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> out = new ArrayList<>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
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

    static void tree(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("TREE " + indent + v.getClass().getSimpleName() + " #" + id + " " + v.getWidth() + "x" + v.getHeight()
                + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                tree(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static void dump(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        StringBuilder sb = new StringBuilder("SCREEN " + activity.getClass().getSimpleName() + ":");
        for (TextView view : views) {
            sb.append(" [").append(view.getText()).append("]");
        }
        System.out.println(sb);
        System.out.println("DIALOGS " + shownTexts());
    }
}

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
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.function.homepage.activity.HomepageSearchActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageGoodsMoreListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageNewsListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningToolsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The home feed, the course catalogue and detail, the player, downloads, notes and discussion,
 * the interactive video and the subject choice, reached from the main shell as users reach them,
 * against the backend stand-in (stubs/backend/CourseApi.java, data under data/course/).
 */
public class CourseJobsTest extends JobsTest {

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

    @Test
    public void searchFindsCoursesAndBooksByKeyword() {
        Activity search = searchScreen();
        List<String> texts = search(search, "会计");
        assertTrue(texts.contains("课程") && texts.contains("图书"));
        assertTrue(texts.contains("初级会计实务零基础入门"));
        assertFalse(texts.contains("初级会计实务（教材）"));
        assertTrue(click(search.findViewById(R.id.rlType), "图书"));
        run(Duration.ofSeconds(1));
        texts = textsThrough(search.findViewById(R.id.recyclerView));
        assertTrue(texts.contains("初级会计实务（教材）"));
        assertFalse(texts.contains("初级会计实务零基础入门"));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        Activity search = searchScreen();
        search(search, "量子力学");
        TextView empty = search.findViewById(R.id.tvEmpty);
        assertTrue(empty.isShown());
        assertEquals("未找到你要搜索的内容", empty.getText().toString());
    }

    /* ---------------- what the user does ---------------- */

    /** The Home tab's first page (首页): its list of sections. */
    private static RecyclerView homeList(Activity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
    }

    /** The intent that a home section's "更多" starts. */
    private static Intent moreOf(Activity main, String section) {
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

    /** Scrolls a list from top to bottom, answering every text shown on the way. */
    static List<String> textsThrough(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run(Duration.ofMillis(100));
            List<TextView> shown = new ArrayList<>();
            collect(list, shown);
            for (TextView view : shown) {
                texts.add(view.getText().toString());
            }
        }
        list.scrollToPosition(0);
        run(Duration.ofMillis(100));
        return texts;
    }

    /** Scrolls the list until a view with this text shows and taps it. */
    static boolean clickInList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run(Duration.ofMillis(100));
            if (click(list, text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls to the end of the list and pulls it up past its footer, as a finger does to load more. */
    static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(Duration.ofMillis(200));
        View layout = list;
        while (!(layout instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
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

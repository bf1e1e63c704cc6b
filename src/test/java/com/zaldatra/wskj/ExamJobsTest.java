package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoGoodsListActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoPurchaseListActivity;

import java.time.Duration;
import java.util.ArrayList;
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
    public void provincesListTheirExamsAndBuyingOneEndsUnpaid() {
        Activity goods = provinceFunction(loggedIn("13800000001", "learn123"), "联考报名");
        assertTrue(goods instanceof LiankaoGoodsListActivity);
        List<String> texts = texts(goods);
        assertTrue(texts.contains("山东春季联考·语文"));
        assertTrue(texts.contains("免费"));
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
        assertFalse(orders.getIntent().getBooleanExtra("PAY_STATUE", true));
    }

    @Test
    public void aFreeExamSignsUpAndItsCandidateNumberLogsIntoTheExam() {
        Activity goods = provinceFunction(loggedIn("13800000001", "learn123"), "联考报名");
        row(goods, "山东春季联考·数学").findViewById(R.id.tvBuy).performClick();
        run(Duration.ofSeconds(1));
        Activity pay = next(goods);
        pay.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(2));
        Activity sign = next(pay);
        assertEquals("山东春季联考·数学", ((TextView) sign.findViewById(R.id.tvCourse)).getText().toString());
        sign.findViewById(R.id.tvButton).performClick();
        run(Duration.ofMillis(200));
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
        assertEquals(6, ((TextView) info.findViewById(R.id.tvPwd)).getText().length());

        info.findViewById(R.id.tvButton).performClick();
        Activity login = next(info);
        assertEquals(code, ((TextView) login.findViewById(R.id.etCode)).getText().toString());
        login.findViewById(R.id.tvButton).performClick();
        run(Duration.ofSeconds(1));
        Activity exams = next(login);
        assertTrue(exams instanceof LiankaoPurchaseListActivity);
        assertTrue(texts(exams).contains("山东春季联考·数学"));
    }

    /** Main shell, 职教高考 tab, 联考入口, the province 山东, then one of its four functions. */
    private static Activity provinceFunction(Activity main, String function) {
        tabStrip(main, "职教高考").performClick();
        settle(main);
        assertTrue(click(reveal(main, "联考入口"), "联考入口"));
        Activity places = next(main);
        assertTrue(click(places.getWindow().getDecorView(), "山东"));
        Activity home = next(places);
        assertEquals("山东联考", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(click(reveal(home, function), function));
        return next(home);
    }

    /** Scrolls the shown lists down until a view with this text is on the screen; the screen's root. */
    static View reveal(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 20 && !onScreen(root, text); i++) {
            scrollLists(root);
            run(Duration.ofMillis(100));
        }
        return root;
    }

    private static boolean onScreen(View root, String text) {
        List<TextView> views = new ArrayList<>();
        Screens.collect(root, views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    private static void scrollLists(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, Math.max(1, view.getHeight() / 2));
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollLists(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets a page change finish its scroll, which moves on as the screen is drawn. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            root.draw(new android.graphics.Canvas(bitmap));
            run(Duration.ofMillis(200));
        }
    }

    /** A tab of a scrolling tab strip, which a user scrolls into view first. */
    private static View tabStrip(Activity activity, String title) {
        View tab = find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, tab);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    static void dump(View view, String indent) {
        String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        String id = "";
        try { id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : ""; } catch (RuntimeException e) { id = "#" + view.getId(); }
        System.out.println("DUMP" + indent + view.getClass().getSimpleName() + " " + id + t + " shown=" + view.isShown() + " w=" + view.getWidth() + " h=" + view.getHeight() + " y=" + view.getTop() + " x=" + view.getLeft()
                + (view instanceof androidx.recyclerview.widget.RecyclerView ? " n=" + (((androidx.recyclerview.widget.RecyclerView) view).getAdapter() == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount()) : ""));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dump(((android.view.ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the last tap on this one started, once its first replies are in. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        Activity activity = start(intent);
        run(Duration.ofSeconds(2));
        return activity;
    }

    private static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        Screens.collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        Screens.collect(activity.getWindow().getDecorView(), views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                View row = view;
                while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}

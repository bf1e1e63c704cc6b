package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user does beyond a tap on a visible label: follow to the screen a tap started, scroll a
 * list or a tab strip to what is further down or aside, read a row of a list.
 */
final class Steps {

    private Steps() {
    }

    /** Scrolls the shown lists down until a view with this text is on the screen; the screen's root. */
    static View reveal(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 40 && !onScreen(root, text); i++) {
            scrollLists(root);
            run(Duration.ofMillis(100));
        }
        return root;
    }

    static boolean onScreen(View root, String text) {
        List<TextView> views = new ArrayList<>();
        Screens.collect(root, views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    static void scrollLists(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            view.scrollBy(0, Math.max(48, view.getHeight() / 2));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets a page change finish its scroll, which moves on as the screen is drawn. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            root.draw(new Canvas(bitmap));
            run(Duration.ofMillis(200));
        }
    }

    /** A tab of a scrolling tab strip, which a user scrolls into view first. */
    static View tabStrip(Activity activity, String title) {
        View tab = find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, tab);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the last tap on this one started (waiting for it up to 10 s), once its first replies are in. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        for (int i = 0; i < 50 && intent == null; i++) {
            run(Duration.ofMillis(200));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        Activity activity = start(intent);
        run(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Leaves a screen with its back arrow (unless it closed itself), and hands what it set as
     * result to the screen that started it, as the system does.
     */
    static void back(Activity screen, Activity caller) {
        if (!screen.isFinishing()) {
            screen.findViewById(R.id.imgBack).performClick();
        }
        run(Duration.ofMillis(300));
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        run(Duration.ofSeconds(1));
    }

    /** The view with this id, once the shown lists are scrolled down to it. */
    static View shown(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            View view = onScreen(root, id);
            if (view != null) {
                return view;
            }
            scrollLists(root);
            run(Duration.ofMillis(100));
        }
        throw new AssertionError("not on the screen: " + activity.getResources().getResourceEntryName(id));
    }

    static View onScreen(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

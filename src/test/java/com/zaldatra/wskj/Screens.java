package com.zaldatra.wskj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a user does on a screen under Robolectric: open it, let time pass, tap a label. */
final class Screens {

    /** Activities started here and not yet ended, so that run() ends those that called finish(). */
    private static final List<ActivityController<? extends Activity>> ALIVE = new ArrayList<>();

    private Screens() {
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ALIVE.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for the given time, with real pauses so that requests come back. */
    static void run(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            endFinished();
        }
    }

    /** As Android does, an activity that called finish() is paused, stopped and destroyed. */
    private static void endFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = ALIVE.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            Activity activity = controller.get();
            if (activity.getApplication() != RuntimeEnvironment.getApplication()) {
                it.remove();
            } else if (activity.isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    static boolean click(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        for (TextView view : found) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return true;
            }
        }
        return false;
    }

    /** The texts a person sees: shown, and at least partly on the screen. */
    static void collect(View view, List<TextView> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

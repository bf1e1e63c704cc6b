package com.zaldatra.wskj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a user does on a screen under Robolectric: open it, let time pass, tap a label. */
final class Screens {

    /** The screens start() opened that are not destroyed yet. */
    private static final List<ActivityController<? extends Activity>> sOpen = new ArrayList<>();

    private Screens() {
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            sOpen.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run for the given time, with real pauses so that requests come back:
     * on a busy machine it waits for the app's requests in flight too, up to ten seconds.
     */
    static void run(Duration time) {
        long until = System.currentTimeMillis() + 10_000;
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            do {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } while (requestsInFlight() > 0 && System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // as the system does: a screen that finished is destroyed (and leaves ActivityCollector)
        for (ActivityController<? extends Activity> controller : new ArrayList<>(sOpen)) {
            if (controller.get().getApplication() != RuntimeEnvironment.getApplication()) {
                sOpen.remove(controller);
            } else if (controller.get().isFinishing()) {
                sOpen.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** The requests the app's HTTP client (HttpServiceUtil) sent and has not answered yet. */
    private static int requestsInFlight() {
        try {
            Field field = HttpServiceUtil.class.getDeclaredField("mClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            return client == null ? 0 : client.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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

    /** The texts a person sees on the screen. */
    static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The list row that shows this text. */
    static View row(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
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

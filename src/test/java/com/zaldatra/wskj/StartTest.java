/*
 * Drives the app's start in Robolectric the way a user would, checking each step by the views
 * shown and the activities that get started. Launching is done through the Screens helpers:
 * `start` opens an intent, `run` advances time, `click` taps a label and `collect` gathers texts.
 * Each test moves from screen to screen by taking the intent the previous activity recorded as
 * started. Along the way `show` prints the visible texts and writes a numbered PNG, and that
 * numbering is kept in the shared static `screen` counter. The third test presets stored
 * preferences so that the splash treats the run as a later one.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.GuideActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.photo.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as users see it: launcher, privacy dialogs, countdown, guide on a first run, main shell.
 * Every request goes to the backend stand-in on a free loopback port (setting wskj.server).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends JobsTest {

    /**
     * Prefix for the PNG names. It is static, so numbering continues across the tests in this
     * class, and it is incremented before use, so the first file is "01-…".
     */
    private static int screen;

    @Test
    public void startsFromTheLauncher() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof SplashActivity);
        // Half a second lets the consent dialog appear before `getLatestDialog` picks it up.
        run(Duration.ofMillis(500));
        Dialog consent = ShadowDialog.getLatestDialog();
        show(splash.getClass().getSimpleName() + " + privacy dialog", consent.getWindow().getDecorView());
        click(consent.getWindow().getDecorView(), "同意");
        // the boot advert comes from the stand-in: its image takes the splash picture's place
        View splashImage = splash.findViewById(R.id.imgSplash);
        // Polls up to 100 times at 50 ms, about 5 s of real time. It sleeps for real between
        // looper idles so that work outside the paused main looper can finish and post its result.
        for (int i = 0; i < 100 && splashImage.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, splashImage.getVisibility());
        // With a countdown from 3, 1.5 s later the label must read "2 跳过" or "1 跳过".
        run(Duration.ofMillis(1500));
        // the countdown label counts down from 3
        assertTrue(((TextView) splash.findViewById(R.id.tvSkip)).getText().toString().matches("[12] 跳过"));
        show(splash);
        // Three more seconds let the countdown run out so the splash starts its next screen.
        run(Duration.ofSeconds(3));

        // `getNextStartedActivity` returns the intent the splash recorded. On this first run it is
        // expected to open the guide.
        Activity guide = start(shadowOf(splash).getNextStartedActivity());
        assertTrue(guide instanceof GuideActivity);
        show(guide);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Jumps straight to the last page without animation (false): with 4 pages that is index 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        run(Duration.ofMillis(200));
        // Rather than look up a button by id, taps every page view that has a click listener. Only
        // the activity started afterwards is checked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }

        Activity main = start(shadowOf(guide).getNextStartedActivity());
        assertTrue(main instanceof HomepageRevisionTwoActivity);
        run(Duration.ofSeconds(2));
        show(main);
        // Each pair holds the label to tap and an English name used for the assertion message and
        // the file name. The list ends on 首页 so the shell is left on that tab.
        String[][] tabs = {{"学习", "Learning"}, {"活动", "Activities"}, {"我的", "Mine"}, {"首页", "Home"}};
        for (String[] tab : tabs) {
            assertTrue(tab[1], click(main.getWindow().getDecorView(), tab[0]));
            run(Duration.ofSeconds(2));
            // The file name collapses every run of non-alphanumerics into "_", e.g.
            // "HomepageRevisionTwoActivity / Learning" becomes
            // "HomepageRevisionTwoActivity_Learning".
            show(main.getClass().getSimpleName() + " / " + tab[1], main.getWindow().getDecorView());
            if (tab[1].equals("Activities")) {
                // the activities the stand-in serves (stubs/backend/data/actions.json)
                List<TextView> texts = new ArrayList<>();
                collect(main.getWindow().getDecorView(), texts);
                boolean served = false;
                for (TextView text : texts) {
                    // `contentEquals` compares against any `CharSequence`, styled text included.
                    // `|=` keeps the flag true once a match is found.
                    served |= "新人专享：精选课程限时免费".contentEquals(text.getText());
                }
                assertTrue(served);
            }
        }
    }

    @Test
    public void refusingThreeTimesClosesAndAgreeingAtTheSecondContinues() {
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        run(Duration.ofMillis(500));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        run(Duration.ofMillis(100));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "仍不同意");
        run(Duration.ofMillis(100));
        // After two refusals the splash is still open and no consent is stored; only the third
        // dialog's exit closes it.
        assertTrue(!splash.isFinishing() && !ConfigUtil.getAgreePrivacyPolicy());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用");
        assertTrue(splash.isFinishing());
        assertTrue(!ConfigUtil.getAgreePrivacyPolicy());

        // Because consent was never stored, a new splash asks again.
        Activity again = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        run(Duration.ofMillis(500));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        run(Duration.ofMillis(100));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        assertTrue(ConfigUtil.getAgreePrivacyPolicy());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void aLaterRunSkipsTheGuideAndTheSkipLabelLeavesAtOnce() {
        // These three values make the splash take this for a later run: consent given, first
        // install recorded, and a stored version equal to the installed one.
        ConfigUtil.setAgreePrivacyPolicy(true);
        SPUtil.setShareBooleanData("FIRST_INSTALL_APP", true);
        SPUtil.setShareStringData("LAST_INSTALL_APP_VERSION",
                DeviceUtil.getLocalVersionName(RuntimeEnvironment.getApplication()));
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        run(Duration.ofMillis(200));
        TextView skip = splash.findViewById(R.id.tvSkip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // No time is run before the check, so the next activity must be started within the click
        // itself.
        skip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomepageRevisionTwoActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** Prints the screen's name and visible texts, and writes its PNG under target/screens/. */
    private static void show(String name, View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        StringBuilder line = new StringBuilder("== " + name + ":");
        for (TextView text : texts) {
            line.append(" [").append(text.getText()).append(']');
        }
        System.out.println(line);
        // Before layout the root can measure 0 × 0. `createBitmap` rejects zero sizes, so 1080 ×
        // 1920 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // E.g. the third capture of the splash is written as "03-SplashActivity.png".
        File file = new File("target/screens", String.format("%02d-%s.png", ++screen,
                name.replaceAll("[^A-Za-z0-9]+", "_")));
        // The path is relative to the working directory, and the folder is created on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Any write failure fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}

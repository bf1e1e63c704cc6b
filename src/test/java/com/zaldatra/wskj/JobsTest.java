package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What every job test shares: the backend stand-in on a free loopback port with the server setting
 * pointing at it (fresh seed data for each test class), WorkManager as its manifest provider would
 * set it up, and the user's way in: the main shell, and logging in through the Mine tab's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.Backend.stop();
    }

    /**
     * Starts the stand-in anew over a copy of its seed data in which the JSON array that opens with
     * {@code list} in {@code file} begins with {@code more}, runs the steps, deletes the copy and
     * starts the stand-in over its seed data again for the tests after.
     */
    static void withMoreSeedData(String file, String list, CharSequence more, Runnable steps) throws Exception {
        Path seed = Paths.get("stubs/backend/data");
        Path data = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path each : (Iterable<Path>) files::iterator) {
                Files.copy(each, data.resolve(seed.relativize(each).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path changed = data.resolve(file);
        Files.writeString(changed, Files.readString(changed).replace(list, list + more));
        System.setProperty(backend.Backend.DATA_PROPERTY, data.toString());
        try {
            System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
            steps.run();
        } finally {
            System.clearProperty(backend.Backend.DATA_PROPERTY);
            try (Stream<Path> files = Files.walk(data)) {
                files.sorted(Comparator.reverseOrder()).forEach(each -> each.toFile().delete());
            }
            startBackend();
        }
    }

    /**
     * Each test starts as a fresh process would: WorkManager set up as work-runtime's manifest
     * provider does (Robolectric installs no providers), and no user or screen left in the app's
     * statics, which Robolectric keeps from the test before.
     */
    @Before
    public void freshProcess() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        UserBean.logout();
        while (ActivityCollector.GetTopActivity() != null) {
            ActivityCollector.removeActivity(ActivityCollector.GetTopActivity());
        }
    }

    /**
     * Lets the requests still on their way come back, then runs what they and the last tap posted
     * before Robolectric empties the main looper: a reply landing in the next test's set-up has no
     * app to run in, and ButterKnife takes taps again only once its posted re-enable has run.
     */
    @After
    public void settleMainLooper() throws Exception {
        java.lang.reflect.Field client = HttpServiceUtil.class.getDeclaredField("mClient");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        for (int i = 0; i < 100 && http != null && http.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last main shell's lifecycle, to bring it back to the front when the screens above it close. */
    static ActivityController<HomepageRevisionTwoActivity> mainShellController;

    /** The main shell as the launcher leaves it once the privacy terms were agreed. */
    static Activity mainShell() {
        ConfigUtil.setAgreePrivacyPolicy(true);
        WSKJApplication.initializeThird();
        mainShellController = Robolectric.buildActivity(HomepageRevisionTwoActivity.class).setup();
        Activity main = mainShellController.get();
        run(Duration.ofSeconds(1));
        return main;
    }

    /** Main shell, Mine tab, its "登录/注册" header (rlPerson): the screen that opens. */
    static Activity loginScreen(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        View person = main.findViewById(R.id.rlPerson);
        TextView name = ((View) person.getParent()).findViewById(R.id.tvName);
        assertEquals("登录/注册", name.getText().toString());
        person.performClick();
        Activity login = start(shadowOf(main).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        run(Duration.ofMillis(300));
        return login;
    }

    /** Types phone and password, taps 登录 and accepts the terms it asks for. */
    static void loginWithPassword(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        run(Duration.ofSeconds(3));
    }

    /** The main shell with this user logged in through the login screen, back on the Home tab. */
    static Activity loggedIn(String phone, String password) {
        Activity main = mainShell();
        Activity login = loginScreen(main);
        loginWithPassword(login, phone, password);
        // the finished login screen leaves the app's stack as its onDestroy would (Robolectric destroys none)
        ActivityCollector.removeActivity(login);
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofSeconds(1));
        return main;
    }

    /** The texts of every dialog shown so far (the app's toasts are dialogs that close by themselves). */
    static List<String> shownTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            addTexts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void addTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

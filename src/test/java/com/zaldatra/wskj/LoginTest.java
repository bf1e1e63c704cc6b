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
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.zaldatra.wskj.activity.HomeCodeLoginActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.SPUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in as users do it: the Mine tab's "登录/注册" opens the login screen, where the user
 * logs in by password or, from there, by the SMS code the backend stand-in issued.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.Backend.stop();
    }

    /** What work-runtime's manifest provider does at app start: Robolectric installs no providers. */
    @Before
    public void initWorkManager() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        Activity login = loginScreen();
        loginWithPassword(login, "13800000001", "learn123");
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13800000001", UserBean.getInstance().mobile);
        assertEquals("李同学", UserBean.getInstance().user_name);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordLeavesTheUserLoggedOutAndSaysWhy() {
        Activity login = loginScreen();
        loginWithPassword(login, "13800000001", "wrong999");
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertTrue(shownTexts().contains("手机号或密码错误"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInWithTheSmsCodeTheServerSent() {
        Activity login = loginScreen();
        login.findViewById(R.id.tvCodeLogin).performClick();
        Activity code = start(shadowOf(login).getNextStartedActivity());
        assertTrue(code instanceof HomeCodeLoginActivity);
        ((TextView) code.findViewById(R.id.etPhone)).setText("13800000002");
        code.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(2));
        String sms = backend.Backend.lastSmsCode("13800000002");
        assertNotNull(sms);
        ((TextView) code.findViewById(R.id.etCode)).setText(sms);
        code.findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(100));
        code.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13800000002", UserBean.getInstance().mobile);
        assertTrue(code.isFinishing());
    }

    /** Main shell, Mine tab, its "登录/注册" header (rlPerson): the screen that opens. */
    private static Activity loginScreen() {
        ConfigUtil.setAgreePrivacyPolicy(true);
        Activity main = Robolectric.buildActivity(HomepageRevisionTwoActivity.class).setup().get();
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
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
    private static void loginWithPassword(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.etPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
        run(Duration.ofSeconds(3));
    }

    /** The texts of every dialog shown so far (the app's toasts are dialogs that close by themselves). */
    private static List<String> shownTexts() {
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

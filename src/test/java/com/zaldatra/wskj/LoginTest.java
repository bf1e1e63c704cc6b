/*
 * Drives the login screens through their views and checks each outcome in three places: the stored
 * IS_LOGIN flag, the UserBean singleton's fields, and whether the screen finishes. Every test
 * reaches the login screen through the private loginScreen(), which first checks that nobody is
 * logged in. The SMS case then moves to the code-login screen and lets the looper clock run so the
 * code request reaches the backend. It then reads back the code the backend recorded for that
 * phone and types it in.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zaldatra.wskj.activity.HomeCodeLoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.SPUtil;

import java.time.Duration;

import org.junit.Test;

/**
 * Logging in as users do it: the Mine tab's "登录/注册" opens the login screen, where the user
 * logs in by password or, from there, by the SMS code the backend stand-in issued.
 */
public class LoginTest extends JobsTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        Activity login = loginScreen();
        loginWithPassword(login, "13800000001", "learn123");
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13800000001", UserBean.getInstance().mobile);
        assertEquals("李同学", UserBean.getInstance().user_name);
        // A successful login closes the login screen; the wrong-password test below checks the
        // reverse, that the screen stays open.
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
        // Two seconds of looper time let the code request reach the backend before lastSmsCode is
        // asked for it; read too early, the code would be null.
        run(Duration.ofSeconds(2));
        String sms = backend.Backend.lastSmsCode("13800000002");
        assertNotNull(sms);
        ((TextView) code.findViewById(R.id.etCode)).setText(sms);
        // imgSelect is tapped before tvLogin, and 100 ms of looper time let that tap take effect
        // before the login tap.
        code.findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(100));
        code.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13800000002", UserBean.getInstance().mobile);
        assertTrue(code.isFinishing());
    }

    private static Activity loginScreen() {
        Activity main = mainShell();
        // Each test expects a logged-out start, so a login left over from elsewhere fails here
        // rather than in a later assertion.
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        return loginScreen(main);
    }
}

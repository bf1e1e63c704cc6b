/*
 * Drives the app's account screens end to end under Robolectric. Each test opens the main shell or
 * logs in, types into fields, taps views or labels and advances time with run. It then checks the
 * saved login flag, UserBean and the records held by backend.Backend. Screens started with
 * startActivity are taken from the starting activity's shadow and created with start, and
 * returnResult delivers a finished screen's result by hand. Native graphics mode lets the tests
 * draw bitmaps, including the QR images the scan helper writes.
 */
package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity;
import com.umeng.socialize.UMShareAPI;
import com.zaldatra.wskj.activity.AccountCancellationActivity;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BindOldAccountActivity;
import com.zaldatra.wskj.activity.BindPhoneActivity;
import com.zaldatra.wskj.activity.ChangePhoneActivity;
import com.zaldatra.wskj.activity.HomeChangePwdActivity;
import com.zaldatra.wskj.activity.HomeCodeLoginActivity;
import com.zaldatra.wskj.activity.HomeEditNicenameActivity;
import com.zaldatra.wskj.activity.HomeForgetPwdOneActivity;
import com.zaldatra.wskj.activity.HomeForgetPwdTwoActivity;
import com.zaldatra.wskj.activity.HomeScanLoginActivity;
import com.zaldatra.wskj.activity.SetPwdActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQSettingActivity;
import com.zaldatra.wskj.fragment.HomePwdLoginFragment;
import com.zaldatra.wskj.fragment.HomeRegisterFragment;
import com.zaldatra.wskj.function.identity.activity.ChooseIdentityActivity;
import com.zaldatra.wskj.function.identity.activity.ChooseIdentityEditActivity;
import com.zaldatra.wskj.function.identity.activity.ChooseIdentitySuccessActivity;
import com.zaldatra.wskj.function.mine.activity.NoPwdSetActivity;
import com.zaldatra.wskj.function.revisiontwo.fragment.HomepageFragment;
import com.zaldatra.wskj.platform.fragment.BookHomeFragment;
import com.zaldatra.wskj.platform.fragment.PlatformMineFragment;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.vocational_education.activity.VEFeedbackActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;
import com.zaldatra.wskj.vocational_education.fragment.VEMyMessageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account, profile and settings as users reach them from the main shell's Mine
 * tab and the login screen, against the backend stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends JobsTest {

    /** Each job starts from the seed data: these tests change passwords and accounts. */
    @Before
    public void freshBackend() throws Exception {
        // Restarted for every test, so a changed password, bound account or closed account from
        // one test never reaches the next.
        startBackend();
    }

    /** The sign-in and camera stand-ins as they were: not available, nothing seen. */
    @After
    public void resetStandIns() {
        // Clears the sign-in account and the camera image path, so the next test sees neither
        // unless it sets them again.
        UMShareAPI.signInAs(null);
        System.clearProperty(WeChatCameraScanActivity.CAMERA_PROPERTY);
    }

    /* ---------------- register ---------------- */

    @Test
    public void registersWithTheSmsCodeTheServerSent() {
        Activity main = mainShell();
        View register = registerTab(loginScreen(main));
        ((TextView) register.findViewById(R.id.etPhone)).setText("13900000009");
        // The timer button asks for a code; the one-second run lets the request finish so
        // lastSmsCode returns what was sent to this number.
        register.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) register.findViewById(R.id.etCode)).setText(backend.Backend.lastSmsCode("13900000009"));
        ((TextView) register.findViewById(R.id.etPwd)).setText("start2025");
        register.findViewById(R.id.tvRegister).performClick();
        // Registering first raises the terms dialog, which agree accepts; the three seconds cover
        // registration and the login that follows.
        agree();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13900000009", UserBean.getInstance().mobile);
        assertNotNull(backend.Backend.userField("13900000009", "user_id"));
        // The name the Mine header is expected to show ends with the phone's last four digits.
        assertEquals("用户0009", mineName(main));
    }

    @Test
    public void aRegisteredPhoneIsRefusedAndNothingIsLoggedIn() {
        View register = registerTab(loginScreen(mainShell()));
        ((TextView) register.findViewById(R.id.etPhone)).setText("13800000001");
        register.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        // An already registered number is reported as soon as a code is requested.
        assertTrue(shownTexts().contains("该手机号已注册"));
        ((TextView) register.findViewById(R.id.etCode)).setText("123456");
        ((TextView) register.findViewById(R.id.etPwd)).setText("start2025");
        register.findViewById(R.id.tvRegister).performClick();
        agree();
        run(Duration.ofSeconds(2));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        // The existing account's name is unchanged, showing that registration did not overwrite
        // it.
        assertEquals("李同学", backend.Backend.userField("13800000001", "user_name"));
    }

    /* ---------------- log out ---------------- */

    @Test
    public void logsOutFromTheSettings() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity settings = fromMine(main, "设置");
        // Mine's settings row opens BQSettingActivity.
        assertTrue(settings instanceof BQSettingActivity);
        tap(settings.getWindow().getDecorView(), "退出登录");
        // Logging out first asks for confirmation in a dialog.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(settings.isFinishing());
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        // The session id in UserBean is cleared along with the saved flag.
        assertNull(UserBean.getInstance().sessionid);
        // The header falls back to its login/register label.
        assertEquals("登录/注册", mineName(main));
    }

    /* ---------------- passwords ---------------- */

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() {
        Activity main = mainShell();
        Activity login = loginScreen(main);
        // The forgot-password link sits on the password-login fragment inside the login screen.
        Activity one = startFrom(login, fragmentView(login, HomePwdLoginFragment.class).findViewById(R.id.tvForgetPwd));
        assertTrue(one instanceof HomeForgetPwdOneActivity);
        ((TextView) one.findViewById(R.id.etPhone)).setText("13800000001");
        one.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) one.findViewById(R.id.etCode)).setText(backend.Backend.lastSmsCode("13800000001"));
        // Step one's right-hand button submits the phone and code and opens step two.
        Activity two = startFrom(one, one.findViewById(R.id.tvRight));
        assertTrue(two instanceof HomeForgetPwdTwoActivity);
        ((TextView) two.findViewById(R.id.etPwd)).setText("fresh2025");
        ((TextView) two.findViewById(R.id.etPwdAgain)).setText("fresh2025");
        two.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("密码修改成功!"));
        // Both steps close after success, leaving the login screen.
        assertTrue(two.isFinishing() && one.isFinishing());

        // The old password must now fail.
        loginWithPassword(login, "13800000001", "learn123");
        assertTrue(shownTexts().contains("手机号或密码错误"));
        ((TextView) login.findViewById(R.id.etPwd)).setText("fresh2025");
        // Only the password is retyped; the phone from the previous attempt stays in its field.
        login.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
    }

    @Test
    public void aWrongSmsCodeLeavesThePasswordAsItWas() {
        Object before = backend.Backend.userField("13800000002", "password_sha256");
        Activity login = loginScreen(mainShell());
        Activity one = startFrom(login, fragmentView(login, HomePwdLoginFragment.class).findViewById(R.id.tvForgetPwd));
        ((TextView) one.findViewById(R.id.etPhone)).setText("13800000002");
        one.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) one.findViewById(R.id.etCode)).setText("000000".equals(backend.Backend.lastSmsCode("13800000002")) ? "111111" : "000000");
        // The code typed just above always differs from the one sent: 111111 if the sent code is
        // 000000, and 000000 otherwise.
        Activity two = startFrom(one, one.findViewById(R.id.tvRight));
        ((TextView) two.findViewById(R.id.etPwd)).setText("fresh2025");
        ((TextView) two.findViewById(R.id.etPwdAgain)).setText("fresh2025");
        two.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("验证码错误"));
        // Step two stays open when the code is refused.
        assertFalse(two.isFinishing());
        // The stored hash is compared before and after, so any change to the password fails the
        // test.
        assertEquals(before, backend.Backend.userField("13800000002", "password_sha256"));
    }

    @Test
    public void changesThePasswordFromThePersonalInfo() {
        Object before = backend.Backend.userField("13800000002", "password_sha256");
        // The change screen is reached from the personal info of the second seed account.
        Activity change = changePasswordScreen();
        // The old password typed here is the one that account logs in with.
        typeChange(change, "teach456", "teach2025x");
        assertTrue(change.isFinishing());
        // Only the fact that the hash changed is checked, not its value.
        assertNotEquals(before, backend.Backend.userField("13800000002", "password_sha256"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        Object before = backend.Backend.userField("13800000002", "password_sha256");
        Activity change = changePasswordScreen();
        // The same new password, but with an old one that does not match.
        typeChange(change, "guess1234", "teach2025x");
        assertTrue(shownTexts().contains("原密码错误"));
        assertFalse(change.isFinishing());
        assertEquals(before, backend.Backend.userField("13800000002", "password_sha256"));
    }

    @Test
    public void anAccountMadeBySmsLoginSetsItsFirstPassword() {
        Activity code = smsLogin(mainShell(), "13900000021");
        // An account created by SMS login has no password yet, which raises a dialog offering to
        // set one.
        assertTrue(UserBean.getInstance().no_pwd);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即设置"));
        // The set-password screen is started from the code-login screen.
        Activity set = start(shadowOf(code).getNextStartedActivity());
        assertTrue(set instanceof NoPwdSetActivity);
        ((TextView) set.findViewById(R.id.etPwd)).setText("first2025");
        ((TextView) set.findViewById(R.id.etPwdAgain)).setText("first2025");
        set.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("设置密码成功!"));
        assertTrue(set.isFinishing());
        // The account now has a password hash where it had none.
        assertNotNull(backend.Backend.userField("13900000021", "password_sha256"));
    }


    /* ---------------- third-party sign-in ---------------- */

    @Test
    public void withoutQqInstalledTheAppSaysSo() {
        // installed is not called here, so the package manager has no QQ package and the app
        // refuses before any sign-in.
        Activity login = loginScreen(mainShell());
        login.findViewById(R.id.imgQQ).performClick();
        agree();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请检查是否安装QQ"));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
    }

    @Test
    public void aNewQqAccountBindsANewPhoneWithAPassword() {
        // The package is registered and the sign-in account set before the login screen opens.
        installed("com.tencent.mobileqq");
        signInAs("qq-7781", "QQ小明");
        Activity login = loginScreen(mainShell());
        login.findViewById(R.id.imgQQ).performClick();
        agree();
        run(Duration.ofSeconds(1));
        // An unknown third-party account is sent to the bind-phone screen.
        Activity bind = start(shadowOf(login).getNextStartedActivity());
        assertTrue(bind instanceof BindPhoneActivity);
        ((TextView) bind.findViewById(R.id.etPhone)).setText("13900000031");
        bind.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) bind.findViewById(R.id.etCode)).setText(backend.Backend.lastSmsCode("13900000031"));
        // Submitting the code opens SetPwdActivity, because the number is new.
        Activity set = startFrom(bind, bind.findViewById(R.id.tvSubmit));
        assertTrue(set instanceof SetPwdActivity);
        ((TextView) set.findViewById(R.id.etPwd)).setText("bind2025");
        ((TextView) set.findViewById(R.id.etPwdAgain)).setText("bind2025");
        set.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("13900000031", UserBean.getInstance().mobile);
        // The name comes from the third-party account, not from the phone.
        assertEquals("QQ小明", UserBean.getInstance().user_name);
        assertTrue(set.isFinishing() && bind.isFinishing() && login.isFinishing());
        // The expected bind entry is the platform number, a colon and the third-party uid.
        assertEquals(Arrays.asList("1:qq-7781"), backend.Backend.userField("13900000031", "binds"));
    }

    @Test
    public void aWeChatAccountBoundToAnOldAccountSignsStraightInNextTime() {
        installed("com.tencent.mm");
        signInAs("wx-5520", "微信用户");
        Activity main = mainShell();
        Activity login = loginScreen(main);
        login.findViewById(R.id.imgWeixin).performClick();
        agree();
        run(Duration.ofSeconds(1));
        Activity bind = start(shadowOf(login).getNextStartedActivity());
        // This time the third-party account is bound to an existing login instead of a new phone.
        Activity old = startFrom(bind, bind.findViewById(R.id.tvBindOld));
        assertTrue(old instanceof BindOldAccountActivity);
        ((TextView) old.findViewById(R.id.etPhone)).setText("13800000001");
        ((TextView) old.findViewById(R.id.etPwd)).setText("wrong999x");
        old.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        // A wrong password is refused and no login happens; the same screen is then tried again.
        assertTrue(shownTexts().contains("手机号或密码错误"));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        ((TextView) old.findViewById(R.id.etPwd)).setText("learn123");
        old.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(3));
        // The user is now logged in under the existing account's id.
        assertEquals("10001", UserBean.getInstance().user_id);
        assertEquals(Arrays.asList("2:wx-5520"), backend.Backend.userField("13800000001", "binds"));

        // After logging out, the same WeChat sign-in is tried again.
        logOut(main);
        login = loginScreen(main);
        login.findViewById(R.id.imgWeixin).performClick();
        agree();
        run(Duration.ofSeconds(3));
        assertEquals("10001", UserBean.getInstance().user_id);
        assertTrue(login.isFinishing());
        // No bind screen is started the second time; the bound account logs straight in and the
        // login screen closes.
        assertNull(shadowOf(login).getNextStartedActivity());
    }


    /* ---------------- profile ---------------- */

    @Test
    public void editsNameSexEducationAndPhotoInThePersonalInfo() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity info = personalInfo(main);

        // Each edit starts from the personal info screen, which stays open throughout.
        Activity name = startFrom(info, info.findViewById(R.id.llName));
        assertTrue(name instanceof HomeEditNicenameActivity);
        ((TextView) name.findViewById(R.id.etNicename)).setText("李小同");
        // The right-hand button saves the name and closes the screen.
        name.findViewById(R.id.tvRight).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(name.isFinishing());

        info.findViewById(R.id.llSex).performClick();
        run(Duration.ofMillis(300));
        // Sex is picked in a dialog and shown on the info screen once saved.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        run(Duration.ofSeconds(1));
        assertEquals("女", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());

        Activity edu = startFrom(info, info.findViewById(R.id.llEdu));
        tap(edu.getWindow().getDecorView(), "硕士");
        // The education screen finishes with a result that must be handed back by hand.
        returnResult(info, edu);
        run(Duration.ofSeconds(1));
        assertEquals("硕士", ((TextView) info.findViewById(R.id.tvEdu)).getText().toString());

        // Granting image access up front avoids a permission prompt before the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        info.findViewById(R.id.llHead).performClick();
        run(Duration.ofMillis(500));
        // The head row opens a popup, and its gallery option starts an ACTION_PICK intent.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The pick returns a local image file, after which the app starts a crop screen.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/backend/data/static/avatar.png").getAbsoluteFile())));
        Activity crop = start(shadowOf(info).getNextStartedActivity());
        // b22 finishes the crop screen with a result, which is passed back in the same way as the
        // education one.
        crop.findViewById(R.id.b22).performClick();
        returnResult(info, crop);
        run(Duration.ofSeconds(2));

        // All four edits are checked on the server side at the end.
        assertEquals("李小同", backend.Backend.userField("13800000001", "user_name"));
        assertEquals("女", backend.Backend.userField("13800000001", "sex"));
        assertEquals("硕士", backend.Backend.userField("13800000001", "edu"));
        String head = (String) backend.Backend.userField("13800000001", "user_head");
        // The stored head path starts with the upload folder and the user's id; the message
        // argument shows the actual path on failure.
        assertTrue(head, head.startsWith("/static/upload/head_10001_"));
        // The app keeps the full address, which ends with the stored path.
        assertTrue(UserBean.getInstance().user_head.endsWith(head));
        info.findViewById(R.id.imgBack).performClick();
        run(Duration.ofMillis(300));
        // Closing the info screen refreshes the Mine header with the new name.
        assertEquals("李小同", mineName(main));
    }

    @Test
    public void anEmptyNameIsRefusedByTheScreen() {
        Activity info = personalInfo(loggedIn("13800000001", "learn123"));
        Activity name = startFrom(info, info.findViewById(R.id.llName));
        ((TextView) name.findViewById(R.id.etNicename)).setText("  ");
        // A name of spaces only is refused by the screen: a prompt shows, the screen stays open
        // and the server's name is untouched.
        name.findViewById(R.id.tvRight).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请输入昵称"));
        assertFalse(name.isFinishing());
        assertEquals("李同学", backend.Backend.userField("13800000001", "user_name"));
    }


    @Test
    public void aNewAccountChoosesTheTeacherIdentityToAskForSampleBooks() {
        Activity main = mainShell();
        smsLogin(main, "13900000041");
        // Declines the set-password dialog that SMS login raised for the new account.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不设置");
        // Goes to the home tab, then the books tab.
        tap(main.getWindow().getDecorView(), "首页");
        tap(main.getWindow().getDecorView(), "图书");
        run(Duration.ofSeconds(1));
        // Drawn once so the tab switch's pager scroll completes and the book fragment is in place.
        frame(main);
        RecyclerView bookHome = fragmentView(main, BookHomeFragment.class).findViewById(R.id.recyclerView);
        // Scrolls to the list's second row so the label tapped next is bound.
        bookHome.scrollToPosition(1);
        run(Duration.ofMillis(300));
        tap(main.getWindow().getDecorView(), "联系我们");
        Activity contact = start(shadowOf(main).getNextStartedActivity());
        tap(contact.getWindow().getDecorView(), "申请样书");
        run(Duration.ofSeconds(1));
        contact.findViewById(R.id.llExplain).performClick();
        Activity choose = start(shadowOf(contact).getNextStartedActivity());
        assertTrue(choose instanceof ChooseIdentityActivity);
        run(Duration.ofSeconds(1));
        tap(choose.getWindow().getDecorView(), "教师");
        tap(choose.getWindow().getDecorView(), "下一步");
        Activity form = start(shadowOf(choose).getNextStartedActivity());
        assertTrue(form instanceof ChooseIdentityEditActivity);
        // Submitting the empty form names the first missing answer.
        tap(form.getWindow().getDecorView(), "确定");
        assertTrue(shownTexts().contains("请输入您的学校"));
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        String[] answers = {"示例职业学院", "建筑系", "建筑工程", "T2025001", "张老师"};
        // There is one row per answer, five in all, and each is filled in order.
        assertEquals(answers.length, rows.getChildCount());
        for (int i = 0; i < answers.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.etText)).setText(answers[i]);
        }
        tap(form.getWindow().getDecorView(), "确定");
        run(Duration.ofSeconds(1));
        Activity done = start(shadowOf(form).getNextStartedActivity());
        assertTrue(done instanceof ChooseIdentitySuccessActivity);
        assertEquals("恭喜您认证成功", ((TextView) done.findViewById(R.id.tvLabel)).getText().toString());
        // UserBean and the server both record the teacher identity, which the server stores as
        // "1".
        assertTrue(UserBean.getInstance().isTeacherIden());
        assertEquals("1", backend.Backend.userField("13900000041", "Identity"));
        assertEquals("示例职业学院", backend.Backend.userField("13900000041", "workorg"));
    }

    @Test
    public void changesThePhoneWithTheCodeSentToTheNewOne() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity info = personalInfo(main);
        // The phone row of personal info opens ChangePhoneActivity.
        Activity change = startFrom(info, info.findViewById(R.id.llPhone));
        assertTrue(change instanceof ChangePhoneActivity);
        ((TextView) change.findViewById(R.id.etPhone)).setText("13900000051");
        // The code goes to the new number, and lastSmsCode reads it from there.
        change.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) change.findViewById(R.id.etCode)).setText(backend.Backend.lastSmsCode("13900000051"));
        change.findViewById(R.id.tvRight).performClick();
        run(Duration.ofSeconds(4));
        // After the change, both screens close and the user is logged out.
        assertTrue(change.isFinishing() && info.isFinishing());
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        // The same user id now sits under the new number.
        assertEquals("10001", backend.Backend.userField("13900000051", "user_id"));

        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofMillis(300));
        Activity login = loginScreen(main);
        // The old number is no longer registered.
        loginWithPassword(login, "13800000001", "learn123");
        assertTrue(shownTexts().contains("该手机号未注册"));
        ((TextView) login.findViewById(R.id.etPhone)).setText("13900000051");
        // Only the phone is retyped; the same password then logs the user back in.
        login.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(3));
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        assertEquals("10001", UserBean.getInstance().user_id);
    }

    @Test
    public void closesTheAccountAndItsPhoneLogsInNoMore() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity info = personalInfo(main);
        Activity close = startFrom(info, info.findViewById(R.id.llCancellation));
        assertTrue(close instanceof AccountCancellationActivity);
        // Submitting raises a confirmation dialog before anything is deleted.
        close.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定注销");
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("账号注销成功"));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        // The account is gone from the server.
        assertNull(backend.Backend.userField("13800000001", "user_id"));

        // The closing screen itself starts the login screen, where the old number is now refused.
        Activity login = start(shadowOf(close).getNextStartedActivity());
        loginWithPassword(login, "13800000001", "learn123");
        assertTrue(shownTexts().contains("该手机号未注册"));
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
    }


    /* ---------------- settings, messages, feedback ---------------- */

    @Test
    public void settingsClearTheCacheCheckTheVersionAndOpenTheAboutPage() throws Exception {
        // A 20 KB file in the cache makes the size label non-zero before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[20 * 1024]);
        Activity main = mainShell();
        Activity settings = fromMine(main, "设置");
        View screen = settings.getWindow().getDecorView();
        String size = ((TextView) settings.findViewById(R.id.tvCache)).getText().toString();
        // The label must read like "20.00KB": digits, two decimals and KB, and it must not start
        // with 0.
        assertTrue(size, size.matches("\\d+\\.\\d\\dKB") && !size.startsWith("0."));
        tap(screen, "清除缓存");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After clearing, the label switches to MB and reads zero.
        assertEquals("0.00MB", ((TextView) settings.findViewById(R.id.tvCache)).getText().toString());
        assertFalse(cached.exists());
        // Every entry of the cache folder is deleted, not only the file written here.
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        tap(screen, "版本");
        run(Duration.ofSeconds(1));
        // The version check reports that the app is current.
        assertTrue(shownTexts().contains("已是最新版V1.0"));

        tap(screen, "关于我们");
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), about.getComponent().getClassName());
        // The about page opens in ActionUrlActivity, with the address passed as the url extra.
        assertEquals("https://app.exam-service.example/about?type=2&v=1.0", about.getStringExtra("url"));

        settings.findViewById(R.id.imgBack).performClick();
        Activity login = loginScreen(main);
        // The login screen's agreement link opens the same web activity.
        login.findViewById(R.id.tvAgreement).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://app.courseapp.example/aboutexplain", terms.getStringExtra("url"));
    }

    @Test
    public void messagesListAndTurnReadWhenOpened() {
        Activity main = loggedIn("13800000001", "learn123");
        Activity messages = fromMine(main, "消息通知");
        assertTrue(messages instanceof VEMyMessageActivity);
        run(Duration.ofSeconds(1));
        RecyclerView list = fragmentView(messages, VEMyMessageFragment.class).findViewById(R.id.recyclerView);
        // The seeded messages give three rows, two of them unread.
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tvTitle);
        TextView homework = list.getChildAt(2).findViewById(R.id.tvTitle);
        assertEquals("课程更新：建筑工程实务新增两节", first.getText().toString());
        assertEquals("老师布置了新的作业", homework.getText().toString());
        // Unread titles use the darker colour and read ones the lighter, compared as full ARGB
        // values.
        assertEquals(0xFF333333, first.getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(2, backend.Backend.unreadMessages("13800000001"));

        // Opening the homework message starts the homework screen with its id and marks the
        // message read on the server at once.
        list.getChildAt(2).performClick();
        run(Duration.ofSeconds(1));
        Intent work = shadowOf(messages).getNextStartedActivity();
        assertEquals("7001", work.getStringExtra("hw_id"));
        assertEquals(1, backend.Backend.unreadMessages("13800000001"));
        // Cancelling that screen still returns to the list, which then shows the row as read.
        shadowOf(messages).receiveResult(work, Activity.RESULT_CANCELED, null);
        run(Duration.ofMillis(300));
        homework = list.getChildAt(2).findViewById(R.id.tvTitle);
        assertEquals(0xFF999999, homework.getCurrentTextColor());

        // A message with a picture opens it in the web activity.
        list.getChildAt(0).performClick();
        run(Duration.ofMillis(300));
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/static/news.png"));
    }

    @Test
    public void feedbackIsSent() {
        Activity feedback = fromMine(loggedIn("13800000001", "learn123"), "意见反馈");
        assertTrue(feedback instanceof VEFeedbackActivity);
        ((TextView) feedback.findViewById(R.id.etQuestion)).setText("视频播放到一半时没有声音");
        ((TextView) feedback.findViewById(R.id.etContact)).setText("13800000001");
        feedback.findViewById(R.id.tvRightBtn).performClick();
        // The 1.5 seconds cover the send and the success message.
        run(Duration.ofMillis(1500));
        assertTrue(shownTexts().contains("提交成功"));
        assertTrue(feedback.isFinishing());
        // The first stored feedback carries the user id, the text and the contact number.
        Map<String, Object> sent = backend.Backend.feedback().get(0);
        assertEquals("10001", sent.get("user_id"));
        assertEquals("视频播放到一半时没有声音", sent.get("info"));
        assertEquals("13800000001", sent.get("tel"));
    }

    @Test
    public void feedbackWithoutTextIsRefusedByTheScreen() {
        Activity feedback = fromMine(loggedIn("13800000001", "learn123"), "意见反馈");
        ((TextView) feedback.findViewById(R.id.etContact)).setText("13800000001");
        // Only the contact is filled in; the question is empty.
        feedback.findViewById(R.id.tvRightBtn).performClick();
        run(Duration.ofMillis(500));
        assertTrue(shownTexts().contains("请输入您要反馈的问题（5-200字以内）"));
        assertFalse(feedback.isFinishing());
        // Nothing reached the server.
        assertTrue(backend.Backend.feedback().isEmpty());
    }


    /* ---------------- scan ---------------- */

    @Test
    public void scanningAWebLoginCodeConfirmsThatLogin() throws Exception {
        Activity main = loggedIn("13800000001", "learn123");
        // The app recognises a web-login QR code and opens the confirmation screen.
        Intent next = scan(main, "https://app.example/appQrcodeUserLogin?code=WEB7F3K9Q");
        Activity confirm = start(next);
        assertTrue(confirm instanceof HomeScanLoginActivity);
        confirm.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(1));
        assertEquals("您已成功登录", ((TextView) confirm.findViewById(R.id.tvTip)).getText().toString());
        // After success, the login button is hidden and the tip changes.
        assertEquals(View.GONE, confirm.findViewById(R.id.tvLogin).getVisibility());
        // The server now ties that code to this user.
        assertEquals("10001", backend.Backend.webLoginUser("WEB7F3K9Q"));
    }

    @Test
    public void aWebLoginCodeAlreadyUsedIsRefused() throws Exception {
        // This code was already used by another account.
        Activity confirm = start(scan(loggedIn("13800000001", "learn123"), "https://app.example/appQrcodeUserLogin?code=WEB2M8D4X"));
        confirm.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("二维码已失效，请刷新网页后重新扫码"));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tvLogin).getVisibility());
        // The code stays with the account that used it first.
        assertEquals("10002", backend.Backend.webLoginUser("WEB2M8D4X"));
    }

    @Test
    public void aScannedWebLinkOpensInTheBrowser() throws Exception {
        Activity main = loggedIn("13800000001", "learn123");
        // Other web links open wrapped in the platform page, with the user's id added.
        Intent page = scan(main, "https://www.example.org/news/1");
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://top.courseplatform.example/index.php?type=1&url=https://www.example.org/news/1&uid=10001&is_app=1&platform=app",
                page.getStringExtra("url"));
        // a link with parameters of its own reaches the page whole
        page = scan(main, "https://www.example.org/news/2?a=1&b=2");
        // The inner link's & becomes %26 so it is not read as a parameter of the outer address,
        // while its ? stays as it is.
        assertEquals("http://top.courseplatform.example/index.php?type=1&url=https://www.example.org/news/2?a=1%26b=2&uid=10001&is_app=1&platform=app",
                page.getStringExtra("url"));
    }

    @Test
    public void scannedWordBookAndBookLinksWithoutTheirIdsOpenAsPages() throws Exception {
        Activity main = loggedIn("13800000001", "learn123");
        // Word and book links that lack their ids fall back to the web activity.
        Intent page = scan(main, "https://www.example.org/wordshorthand");
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
        page = scan(main, "https://applet.publisher.example/book/detail");
        assertEquals(ActionUrlActivity.class.getName(), page.getComponent().getClassName());
    }

    /* ---------------- helpers ---------------- */

    /**
     * Home tab's scan icon with the camera pointed at a QR code of this text (an image file the
     * camera stand-in sees): the scan screen's result goes back to the main shell, and the screen
     * the app routes the text to is returned.
     */
    private static Intent scan(Activity main, String text) throws Exception {
        // Encodes the text as a 240 by 240 module grid.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap code = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the grid pixel by pixel, black for set modules and white otherwise.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The same file is overwritten on each call, so the last scan's code is the one read.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(WeChatCameraScanActivity.CAMERA_PROPERTY, image.getPath());
        // Camera permission is granted so the scan icon goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragmentView(main, HomepageFragment.class).findViewById(R.id.imgScan).performClick();
        run(Duration.ofMillis(300));
        Activity scanner = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofMillis(300));
        // The scanner's result goes to the main shell, which then starts the screen for the
        // scanned text.
        returnResult(main, scanner);
        run(Duration.ofMillis(300));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Mine tab, 登录/注册, 验证码登录 with the code the stand-in texted: the code screen, logged in. */
    private static Activity smsLogin(Activity main, String phone) {
        Activity login = loginScreen(main);
        login.findViewById(R.id.tvCodeLogin).performClick();
        Activity code = start(shadowOf(login).getNextStartedActivity());
        assertTrue(code instanceof HomeCodeLoginActivity);
        ((TextView) code.findViewById(R.id.etPhone)).setText(phone);
        code.findViewById(R.id.timerButton).performClick();
        run(Duration.ofSeconds(1));
        ((TextView) code.findViewById(R.id.etCode)).setText(backend.Backend.lastSmsCode(phone));
        // imgSelect is tapped before the login button, with 100 ms between the two.
        code.findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(100));
        code.findViewById(R.id.tvLogin).performClick();
        run(Duration.ofSeconds(3));
        // Fails here if the SMS login did not go through.
        assertTrue(SPUtil.getShareBooleanData("IS_LOGIN"));
        return code;
    }

    /** The finished screen's result goes back to the screen that started it for a result. */
    private static void returnResult(Activity to, Activity finished) {
        // The finished screen must have called finish, so its result code and intent are set.
        assertTrue(finished.isFinishing());
        // Its own start intent is passed as the request intent, because receiveResult matches a
        // result to an intent started for a result.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The phone has this app installed, signed (what QQ / WeChat sign-in checks first, the WeChat SDK's registration next). */
    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        // Registered through Robolectric's shadow package manager, so installed-app queries find
        // the package with one signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The sign-in stand-in hands back this made-up account. */
    private static void signInAs(String uid, String name) {
        Map<String, String> account = new HashMap<>();
        account.put("uid", uid);
        account.put("name", name);
        account.put("iconurl", "/static/avatar.png");
        account.put("gender", "男");
        // The icon path and gender are fixed; only uid and name vary between tests.
        UMShareAPI.signInAs(account);
    }

    private static void logOut(Activity main) {
        Activity settings = fromMine(main, "设置");
        tap(settings.getWindow().getDecorView(), "退出登录");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(SPUtil.getShareBooleanData("IS_LOGIN"));
        // Returns to the home tab, so the Mine tab is opened afresh later.
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofMillis(300));
    }

    /** Draws the screen once, as the device does each frame: a pager's scroll moves on when it is drawn. */
    private static void frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the decor's size, so the decor must already be laid out; a zero size
        // makes createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        run(Duration.ofMillis(100));
    }

    /** Taps the label and lets the screen answer (a dialog lays out, ButterKnife takes taps again). */
    private static void tap(View root, String label) {
        // The label is the assertion message, so a failure names what was not found.
        assertTrue(label, click(root, label));
        run(Duration.ofMillis(200));
    }

    /** Taps the 同意 of the terms dialog the login screen asks for first. */
    private static void agree() {
        // Waits for the dialog to appear before tapping it.
        run(Duration.ofMillis(100));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
    }

    private static View registerTab(Activity login) {
        // Switches the login screen to its register tab and returns that fragment's view.
        assertTrue(click(login.getWindow().getDecorView(), "注册"));
        run(Duration.ofMillis(300));
        return fragmentView(login, HomeRegisterFragment.class);
    }

    private static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        View view = fragmentView(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
        // Fails with the fragment class's name when no matching view is found.
        assertNotNull(type.getSimpleName() + " not shown", view);
        return view;
    }

    private static View fragmentView(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            // Searches depth-first. A matching fragment gives its view; otherwise each added
            // fragment is searched through its child manager. A match whose view is still null
            // does not stop the search.
            View view = type.isInstance(fragment) ? fragment.getView()
                    : fragment.isAdded() ? fragmentView(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity startFrom(Activity from, View view) {
        // The view must start an activity; start then creates the screen from the recorded intent.
        view.performClick();
        Activity next = start(shadowOf(from).getNextStartedActivity());
        run(Duration.ofMillis(300));
        return next;
    }

    /** The Mine tab, opened again, and the name its header shows. */
    private static String mineName(Activity main) {
        // Leaving and reopening Mine makes its header load again, and the one-second run lets it
        // finish.
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofMillis(300));
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        return ((TextView) fragmentView(main, PlatformMineFragment.class).findViewById(R.id.tvName)).getText().toString();
    }


    /** Mine tab, then the row or button with this label: the screen it opens. */
    private static Activity fromMine(Activity main, String label) {
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        RecyclerView rows = fragmentView(main, PlatformMineFragment.class).findViewById(R.id.recyclerView);
        // Tries the label on screen; if it is absent, scrolls the rows one position further and
        // tries again. It fails once the row index reaches the adapter's item count.
        for (int row = 0; !click(main.getWindow().getDecorView(), label); row++) {
            assertTrue(label, row < rows.getAdapter().getItemCount());
            rows.scrollToPosition(row);
            run(Duration.ofMillis(100));
        }
        Activity next = start(shadowOf(main).getNextStartedActivity());
        run(Duration.ofSeconds(1));
        return next;
    }

    private static Activity personalInfo(Activity main) {
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        // rlPerson is the header row on Mine that opens personal info.
        Activity info = startFrom(main, main.findViewById(R.id.rlPerson));
        assertTrue(info instanceof VEPersonalInfoActivity);
        run(Duration.ofSeconds(1));
        return info;
    }

    private static Activity changePasswordScreen() {
        // Logs in as the second seed account and opens its password-change screen from personal
        // info.
        Activity info = personalInfo(loggedIn("13800000002", "teach456"));
        Activity change = startFrom(info, info.findViewById(R.id.llChangePwd));
        assertTrue(change instanceof HomeChangePwdActivity);
        return change;
    }

    private static void typeChange(Activity change, String old, String pwd) {
        ((TextView) change.findViewById(R.id.etOldPwd)).setText(old);
        ((TextView) change.findViewById(R.id.etPwd)).setText(pwd);
        ((TextView) change.findViewById(R.id.etPwdAgain)).setText(pwd);
        // The new password goes into both fields, so only the old password decides the outcome.
        change.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
    }
}

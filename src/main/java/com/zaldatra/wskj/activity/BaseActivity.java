/*
 * Base activity for the app's screens. onCreate requests a title-less window, registers the
 * activity with ActivityCollector, sets up the status bar, and runs the subclass hooks in a fixed
 * order; push start-up and page-record parsing run only after the privacy policy is accepted. Each
 * resume may schedule a clipboard check. A marked link found there leads to a confirm dialog, then
 * either an immediate jump or a login round trip that ends in onActivityResult. Each pause reports
 * a view event. Every startActivity call is reported before launch, and mRecordInfo holds page ids
 * that uploadRecord sends with entry and exit times.
 */
package com.zaldatra.wskj.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.activity.BQAnswerSheetActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.function.homepage.dialog.SourceDialog;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.statistics.utils.StatisticsSkipUtils;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.StatusBarUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses customise it by overriding the empty hooks and the status-bar flags, and by setting
 * the public statistics fields before onPause reports them.
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    /**
     * Source id sent with the view event in onPause; it stays "0" unless a subclass changes it.
     */
    public String mSourseId = "0";
    /**
     * Seconds since the epoch at the latest onResume, used as the start of the reported view.
     */
    public long mInitTime;
    /**
     * Seconds since the epoch at the latest onPause, used as the end of the reported view.
     */
    public long mLeaveTime;
    /**
     * These view fields go unchanged into the onPause view event and stay null unless a subclass
     * assigns them.
     */
    public String mViewUrl;
    public String mViewTagId;
    public String mViewTagsubId;
    public String mViewPagetagId;
    public String mViewCategoryId;

    /**
     * Milliseconds at onCreate; uploadRecord divides it by 1000 to get intime.
     */
    private long mJoinTime;

    /**
     * Page-record map, either parsed from the KEY_RECORD_INFO extra or created lazily by
     * setCurrentPage or setLastPage; getRecordMap hands out this same instance.
     */
    private Map<String, Object> mRecordInfo;

    /**
     * Current page for statistics; only subclasses assign it.
     */
    public PageIdEnum mPageIdEnum;
    /**
     * Previous page, read from the intent at the end of onCreate, so it is still null while
     * initView, initData, getIntentInfo and setListener run.
     */
    public PageIdEnum mPrePageIdEnum;

    /**
     * Request code passed to the login check from the clipboard dialog and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CLIPBOARD = 0x1e6c;

    /**
     * URL the user allowed in the clipboard dialog, kept so the jump can still happen after a
     * login round trip.
     */
    private String mClipboardUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set; calling it before
        // super.onCreate keeps it ahead of whatever initView installs.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mJoinTime = System.currentTimeMillis();

        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        context = this;

        // A subclass returning true from getDoBar skips all status-bar setup. Otherwise the bar is
        // made transparent, or tinted with getStatusBarTintResource and given dark or light mode.
        if (!getDoBar()) {
            if (isBarTrans()) {
                StatusBarUtils.setWindowStatusBarTransepart(this);
            } else {
                StatusBarUtil.addStatusViewWithColor(this, getStatusBarTintResource());
                if (isDark()) {
                    StatusBarUtil.setStatusBarDarkMode(this);
                } else {
                    StatusBarUtil.setStatusBarLightMode(this);
                }
            }
        }

        // Hook order matters: initData runs before getIntentInfo, so data set up in initData
        // cannot depend on extras that getIntentInfo reads.
        initView(savedInstanceState);
        initData();
        getIntentInfo();
        setListener();

        // Push start-up and record parsing wait until the privacy policy has been accepted;
        // without consent, mRecordInfo stays null unless a subclass sets pages.
        if (ConfigUtil.getAgreePrivacyPolicy()) {
            PushAgent.getInstance(context).onAppStart();
            setRecordInfoData();
        }


        // The value is null when the extra is absent.
        mPrePageIdEnum = (PageIdEnum) getIntent().getSerializableExtra("KEY_PRE_PAGE_ID_ENUM");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Whole seconds, matching mLeaveTime, so the pair brackets one visible period.
        mInitTime = System.currentTimeMillis() / 1000;

        // The clipboard prompt is never scheduled on these screens (splash, guide, two question
        // screens and login).
        if (this.getClass() != SplashActivity.class
                && this.getClass() != GuideActivity.class
                && this.getClass() != BQTestPointExamActivity.class
                && this.getClass() != BQAnswerSheetActivity.class
                && this.getClass() != LoginActivity.class) {
            if (ConfigUtil.getAgreePrivacyPolicy()) {
                // Each resume schedules one clipboard check 1000 ms later. It runs only if the
                // screen is still in front then; a screen left meanwhile checks on its next resume.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            dealwithClipboardContent();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Set before the report so the event carries this pause's time with the start time from
        // the matching onResume, giving one view event per resume/pause pair.
        mLeaveTime = System.currentTimeMillis() / 1000;
        addStatisticsView(mSourseId, EventTypeEnum.view, mViewUrl, mViewTagId, mViewTagsubId, mViewPagetagId, mViewCategoryId);
    }

    /**
     * 检测处理剪切板内容
     */
    private void dealwithClipboardContent() {
        // Every check below must pass in turn: a clipboard service, a primary clip, at least one
        // item, and non-empty text.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0) != null
                    && !TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                String clipboardContent = clipData.getItemAt(0).getText().toString();
                // Only text holding both "@@" and "##" is treated as a link. Clearing
                // mClipboardUrl here keeps an older allowed URL from being reused by
                // onActivityResult.
                if (clipboardContent.contains("@@") && clipboardContent.contains("##")) {
                    mClipboardUrl = null;
                    // Worked example: for "abc@@XYZ##", startIndex is 3 + 2 = 5 and endIndex is 8,
                    // so the substring is "XYZ". If the first "##" comes before the first "@@",
                    // endIndex is not greater than startIndex and nothing happens.
                    int startIndex = clipboardContent.indexOf("@@") + "@@".length();
                    int endIndex = clipboardContent.indexOf("##");
                    if (startIndex >= 0 && endIndex > startIndex) {
                        String url = clipboardContent.substring(startIndex, endIndex);
                        // The marked part is percent-decoded before the http test.
                        url = Uri.decode(url);
                        // Text that fails the test returns here without clearing the clipboard, so
                        // the same text is parsed again on the next resume.
                        if (!RegularUtil.isHttp(url)) {
                            return;
                        }
                        // The dialog is shown only for text that passed every check above.
                        clipboardContentDialog(clipboardManager, url);
                    }
                }
            }
        }
    }

    /**
     * 剪切板内容确认弹窗
     */
    private void clipboardContentDialog(ClipboardManager clipboardManager, String url) {
        // Choosing "不允许" just closes the dialog; nothing is stored.
        new DialogFactory.TipDialogBuilder(this)
                .message("“示例应用”想打开AI伴学")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("不允许", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored first so that, if login is still needed, onActivityResult can
                        // finish the jump with this URL.
                        mClipboardUrl = url;

                        // When isLogin returns true the jump happens now; otherwise the jump is
                        // left to onActivityResult for REQUEST_CODE_CLIPBOARD.
                        if (HomeLoginUtils.isLogin(BaseActivity.this, REQUEST_CODE_CLIPBOARD)) {
                            clipboardContentSkip();
                        }
                    }
                }).build().create(true).show();

        // Cleared as soon as the dialog is shown, before the user answers, so the same clipboard
        // text never prompts twice.
        clipboardManager.clearPrimaryClip();
    }

    /**
     * 剪切板内容跳转
     */
    private void clipboardContentSkip() {
        // Uses the URL stored when the user allowed the dialog.
        ActionUrlActivity.skipToCurrent(this, mClipboardUrl, true);
    }

    /**
     * Adds the activity's own start time, leave time and page enums to the caller's values, so it
     * reports the times of the most recent resume and pause.
     */
    public void addStatisticsView(String sourceId, EventTypeEnum eventType, String url, String tagId, String tagsubId, String pagetagId, String categoryId) {
        StatisticsUtils.addStatisticsView(mInitTime, mPageIdEnum, mPrePageIdEnum, mLeaveTime, sourceId, eventType, url, tagId, tagsubId, pagetagId, categoryId);
    }

    /**
     * 显示软键盘
     */
    public void showImm(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show the keyboard for this EditText.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭软键盘
     */
    public void closeImm(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whatever way it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 点击非EditText其他区域，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the first touch of a gesture is checked. When the focused view is an EditText and
        // the touch lands outside it, the keyboard is hidden and the subclass hook runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
                dispatchTouchEventEditClickOutside(view);
            }
        }

        // The event is always passed on, so the touched view still gets the touch whether or not
        // the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 用于EditText点击外部逻辑操作
     */
    public void dispatchTouchEventEditClickOutside(View view) {
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds in window
     * coordinates; a null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. Example: a
            // 300x50 field at (100,200) spans x 100–400 and y 200–250; a touch at (150,220)
            // returns false, and one at (150,260) returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void hideSoftInput(IBinder token) {
        // A null token, for example from a detached view, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks if there is any connectivity
     */
    public boolean checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when there is an active network and it reports itself available; no
        // network gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }


    public boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Compares the active network's type name exactly with "WIFI"; with no active network the
        // result is false.
        if (activeNetInfo != null
                && activeNetInfo.getTypeName().equals("WIFI")) {
            return true;
        }
        return false;
    }

    /**
     * The new activity is started before this one finishes, so the launch still goes through the
     * overridden startActivity.
     */
    public void skip(Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * 跳转并回调信息
     */
    public void skipForResult(Class<?> mClass, int requestCode) {
        Intent intent = new Intent(context, mClass);
        startActivityForResult(intent, requestCode);
    }

    public void skip(String key, String value, Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        // With a null or empty key the target still starts, just without the extra.
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * 跳转并回调信息
     */
    protected void skipForResult(String key, String value, Class<?> mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转并回调信息
     */
    protected void skipForResult(String key, int value, Class<?> mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivityForResult(intent, requestCode);
    }

    public void skip(String key, Serializable value, Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * 跳转并回调信息
     */
    protected void skipForResult(String key, Serializable value, Class<?> mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Keys and values are paired by index and the loop runs over key.length, so value must be at
     * least as long. Pairs with an empty key or a null value are skipped.
     */
    public void skip(String[] key, Serializable[] value, Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        for (int i = 0; i < key.length; i++) {
            String k = key[i];
            Serializable val = value[i];
            if (!TextUtils.isEmpty(k) && val != null) {
                intent.putExtra(k, val);
            }
        }
        startActivity(intent);
        if (isFinish) finish();
    }

    /**
     * 跳转并回调信息
     */
    public void skipForResult(String[] key, Serializable[] value, Class<?> mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        // Same pairing rules as the array form of skip, but the target is started for a result.
        for (int i = 0; i < key.length; i++) {
            String k = key[i];
            Serializable val = value[i];
            if (!TextUtils.isEmpty(k) && val != null) {
                intent.putExtra(k, val);
            }
        }
        startActivityForResult(intent, requestCode);
    }

    protected void skip(String key, ArrayList<Parcelable> value, Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        // Puts the list under the key as a parcelable array list; with an empty key it is left
        // out.
        if (!TextUtils.isEmpty(key)) intent.putParcelableArrayListExtra(key, value);
        startActivity(intent);
        if (isFinish) finish();
    }

    protected void skip(String key, int value, Class<?> mClass, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivity(intent);
        if (isFinish) finish();
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this activity, including each skip helper, is first reported to
        // StatisticsSkipUtils with the outgoing intent.
        StatisticsSkipUtils.skipToNext(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Result launches are reported the same way before they start.
        StatisticsSkipUtils.skipToNext(this, intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 添加Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        添加的fragment对象
     * @param tag             fragment的tag 用于标识
     */
    protected void addFragment(@IdRes int containerViewId, Fragment fragment, String tag) {
        // The fragment helpers use the platform android.app FragmentManager, not the AndroidX one.
        // Each commit is queued rather than run at once.
        FragmentManager fragmentManager = getFragmentManager(); // 获取Fragment管理器
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();  // 开启一个事务
        fTransaction.add(containerViewId, fragment, tag);
        fTransaction.commit();
    }

    /**
     * 添加Fragment，加入回退栈
     *
     * @param containerViewId 容器ID
     * @param fragment        添加的fragment对象
     * @param tag             fragment的tag 用于标识
     * @param name            回退栈名称
     */
    protected void addFragment(@IdRes int containerViewId, Fragment fragment, String tag, String name) {

        FragmentManager fManager = getFragmentManager();  // 获取Fragment管理器
        FragmentTransaction fTransaction = fManager.beginTransaction();  // 开启一个事务

        fTransaction.add(containerViewId, fragment, tag);
        // The name given to addToBackStack lets a back press undo this add.
        fTransaction.addToBackStack(name);

        fTransaction.commit();
    }

    /**
     * 替换Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        添加的fragment对象
     * @param tag             fragment的tag 用于标识
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment, String tag) {

        FragmentManager fragmentManager = getFragmentManager(); // 获取Fragment管理器
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();  // 开启一个事务
        // Replace removes the fragments currently added to the container and then adds this one.
        fTransaction.replace(containerViewId, fragment, tag);
        fTransaction.commit();

    }

    /**
     * 替换Fragment,加入到回退栈
     *
     * @param containerViewId 容器ID
     * @param fragment        添加的fragment对象
     * @param tag             fragment的tag 用于标识
     * @param name            回退栈名称
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment fragment, String tag, String name) {
        FragmentManager fragmentManager = getFragmentManager(); // 获取Fragment管理器
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();  // 开启一个事务
        fTransaction.replace(containerViewId, fragment, tag);
        // Pressing back reverses this replace.
        fTransaction.addToBackStack(name);
        fTransaction.commit();
    }

    /**
     * 删除Fragment
     */
    protected void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager(); // 获取Fragment管理器
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        // The fragment must belong to this platform FragmentManager for the remove to affect it.
        fTransaction.remove(fragment);
        fTransaction.commit();
    }

    /**
     * 显示toast-LONG
     */
    public void toast(String text) {
        // Always uses the long toast duration.
        ToastUtil.showLong(this, text);
    }

    protected void taostDialog(String text) {
        // Tip dialog with a single "确定" button that only closes it.
        new DialogFactory.TipDialogBuilder(this)
                .message(text)
                .message1TxtColorRes(R.color.color_dialog_message)
                .positiveButtonTxtColor(R.color.color_dialog_nav)
                .positiveButton("确定", null)
                .build().create(true).show();
    }

    /**
     * Empty hooks below are called once from onCreate in the order initView, initData,
     * getIntentInfo, setListener.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    protected void getIntentInfo() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    /**
     * Returning true makes onCreate skip every status-bar change.
     */
    protected boolean getDoBar() {
        return false;
    }

    /**
     * Chooses dark or light status-bar mode for the tinted bar; it is ignored when isBarTrans
     * returns true.
     */
    protected boolean isDark() {
        return false;
    }

    /**
     * Returning true makes the status bar transparent instead of tinted.
     */
    protected boolean isBarTrans() {
        return false;
    }

    protected int getStatusBarTintResource() {
        //根据情况（默认）给状态栏设置颜色
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

    /**
     * 上传日志
     */
    public void uploadRecord(boolean isConfirm) {
        // Nothing is sent unless the caller confirms and the record map holds at least one entry.
        if (!isConfirm) return;
        if (getRecordMap() != null && getRecordMap().size() > 0) {
            // This is the live mRecordInfo map, so intime and outtime stay in it and each later
            // call overwrites them. Both values are seconds: intime comes from mJoinTime, outtime
            // from the current time.
            Map<String, Object> recordMap = getRecordMap();
            long intime = mJoinTime / 1000;
            long outtime = System.currentTimeMillis() / 1000;
            recordMap.put("intime", intime);
            recordMap.put("outtime", outtime);

            UserRecordRequest.recordUserPtop(recordMap);
        }
    }

    private void setRecordInfoData() {
        // The extra holds a JSON object string; a missing or empty extra leaves mRecordInfo
        // untouched.
        String recordInfo = getIntent().getStringExtra("KEY_RECORD_INFO");
        if (!TextUtils.isEmpty(recordInfo)) {
            try {
                // A parse failure or a JSON value that is not an object throws, and the exception
                // is printed in the catch block below.
                mRecordInfo = (Map) JSON.parse(recordInfo);
                if (mRecordInfo != null && mRecordInfo != null) {
                    String afterPageId = null;
                    String afterPageCode = null;
                    String pageId = null;
                    String pageCode = null;
                    // Each key is optional and is read as a String; a value of another type throws
                    // and is caught below.
                    if (mRecordInfo.containsKey("after_page_id")) {
                        afterPageId = (String) mRecordInfo.get("after_page_id");
                    }
                    if (mRecordInfo.containsKey("after_page_code")) {
                        afterPageCode = (String) mRecordInfo.get("after_page_code");
                    }
                    if (mRecordInfo.containsKey("page_id")) {
                        pageId = (String) mRecordInfo.get("page_id");
                    }
                    if (mRecordInfo.containsKey("page_code")) {
                        pageCode = (String) mRecordInfo.get("page_code");
                    }

                    if (mRecordInfo != null) {
                        // Clearing drops every incoming key, so only the keys rewritten below
                        // remain.
                        mRecordInfo.clear();
                    }

                    // The keys shift one step: the incoming after_page_* become this page's
                    // page_*, and the incoming page_* become before_page_*. For example,
                    // after_page_id "B" and page_id "A" become page_id "B" and before_page_id "A".
                    setCurrentPage(afterPageId, afterPageCode);
                    setLastPage(pageId, pageCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取上次记录信息
     */
    public Map<String, Object> getRecordMap() {
        // Returns null until a record is parsed or a page is set.
        return mRecordInfo;
    }

    /**
     * 设置上一页面
     */
    public void setLastPage(String pageId, String code) {
        // Creates the map on first use. Null or empty arguments leave any existing entries as they
        // are.
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        if (!TextUtils.isEmpty(pageId))
            mRecordInfo.put("before_page_id", pageId);
        if (!TextUtils.isEmpty(code))
            mRecordInfo.put("before_page_code", code);
    }

    /**
     * 设置当前页面
     */
    public void setCurrentPage(String pageId, String code) {
        // Same lazy creation and empty-value rule as setLastPage, but writes page_id and
        // page_code.
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        if (!TextUtils.isEmpty(pageId))
            mRecordInfo.put("page_id", pageId);
        if (!TextUtils.isEmpty(code))
            mRecordInfo.put("page_code", code);
    }

    protected boolean isStrangePhone() {
        // Case-insensitive match on Build.DEVICE; two of the entries also require a matching
        // Build.MANUFACTURER.
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE) || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE) || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    @Override
    public Resources getResources() {
        // On every call the resources are reset to a default Configuration, which sets font scale
        // to 1, so text size does not follow the system font setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {

        // Only on API 26, a translucent or floating activity ignores orientation requests, since
        // that platform level rejects them for such activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the hidden Window styleable and calls the hidden ActivityInfo check by
            // reflection. Any failure is printed and gives false, so the orientation is then
            // applied.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 不保存Fragment状态
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must run after super, which writes the fragment state under this key; nulling it means
        // fragments are not restored when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code ChoosePictureUtil.PRC_PHOTO_PICKER checks both storage and camera and can
        // show two toasts in a row.
        if (requestCode == UsesPermissionUtil.REQUEST_STORAGE) {
            // Toasts rely on the current permission state rather than grantResults, so a toast
            // appears only while the permission is still missing.
            if (!UsesPermissionUtil.hasPermissoonStorage()) {
                toast("存储权限不可用,请在-应用设置-权限-中，允许使用存储权限");
            }
        } else if (requestCode == UsesPermissionUtil.REQUEST_CAMARA) {
            if (!UsesPermissionUtil.hasPermissoonCamara()) {
                toast("相机权限不可用,请在-应用设置-权限-中，允许使用相机权限");
            }
        } else if (requestCode == UsesPermissionUtil.REQUEST_MANAGER_STORAGE) {
            if (!UsesPermissionUtil.hasStorageManagerPermission()) {
                toast("无法访问所有文件,请在-应用设置-权限-中，允许访问所有文件");
            }
        } else if (requestCode == ChoosePictureUtil.PRC_PHOTO_PICKER) {
            if (!UsesPermissionUtil.hasPermissoonStorage()) {
                toast("存储权限不可用,请在-应用设置-权限-中，允许使用存储权限");
            }
            if (!UsesPermissionUtil.hasPermissoonCamara()) {
                toast("相机权限不可用,请在-应用设置-权限-中，允许使用相机权限");
            }
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, in which case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void showRegister(SourceDialog.OnLoadingListener onLoadingListener) {
        // Only forwards to the listener's jumpStatistics; a null listener does nothing.
        if (onLoadingListener != null) {
            onLoadingListener.jumpStatistics();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the login started by the clipboard dialog. The jump happens only
        // if a URL was stored and the user is now logged in; resultCode is not checked.
        if (requestCode == REQUEST_CODE_CLIPBOARD) {
            if (!TextUtils.isEmpty(mClipboardUrl) && HomeLoginUtils.isLoginNoSkip()) {
                clipboardContentSkip();
            }
        }
    }
}

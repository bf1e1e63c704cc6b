/*
 * Base class for the app's fragments: it inflates the subclass's layout, reads arguments and
 * screen metrics before handing over to initViewsAndEvents, and runs data loading through two
 * paths, a lazy load that needs both onActivityCreated and a visible user hint, and onLazyLoad on
 * each visible resume. Every activity start made through its helpers or through startActivity
 * passes through StatisticsSkipUtils first. Page statistics come from timestamps taken in
 * onCreate, onResume and onPause. Page-tracking data lives in mRecordInfo: it is read once from a
 * JSON string after the view is created, then updated and sent to UserRecordRequest by
 * toRecordPtop and recordUserPtop.
 */
package com.zaldatra.wskj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.statistics.utils.StatisticsSkipUtils;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by setCurrentPage; getRecordMap and toRecordPtop copy it into mRecordInfo under
     * "page_id" only when it is non-empty.
     */
    public String mPageId;  //当前页面埋点ID
    public String mViewTagId; //上一个标签元素的唯一 id
    public String mViewTagsubId;
    public String mPagetagId; //上一个页面所属标签ID
    public String mCategoryId; //上一页面所属标签的子标签ID
    /**
     * Passed as the source id by leaveStatisticsView, so it stays "0" unless a subclass or caller
     * assigns it.
     */
    public String mSourseId = "0"; //进入到当前页面的上一页面ID

    /**
     * Seconds since the epoch, restamped on every onResume; leaveStatisticsView sends it with
     * mLeaveTime, which is also in seconds, as the bounds of a view.
     */
    public long mInitTime;
    /**
     * Milliseconds, unlike mInitTime and mLeaveTime; recordUserPtop and setInitTime divide it by
     * 1000 before it goes into the "intime" entry.
     */
    public long mJoinTime;
    public long mLeaveTime;

    public PageIdEnum mPageIdEnum;
    public PageIdEnum mPrePageIdEnum;
    public String mViewUrl;

    /**
     * Static, so all instances share it, and each onCreate overwrites it with the simple name of
     * the most recently created subclass.
     */
    protected static String TAG_LOG;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0;
    protected Context mContext = null;
    protected FragmentManager mFragmentManager;
    protected LayoutInflater mInflater;

    /**
     * lazyLoad runs only once both isPrepared (set in onActivityCreated) and isVisible (set from
     * the user visible hint) are true; isFirst limits lazyLoadGetData to the first such run.
     */
    private boolean isPrepared;
    protected boolean isVisible;
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // This is the host activity's manager, not the child manager, and getActivity() must be
        // non-null at this point.
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater(savedInstanceState);
        TAG_LOG = getClass().getSimpleName();
        // A join time already set before onCreate, for example by setInitTime, is kept rather than
        // replaced.
        if (mJoinTime == 0) {
            mJoinTime = System.currentTimeMillis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (getContentViewLayoutID() != 0) {
            // Inflating with a null parent means the root's layout_ attributes are not resolved
            // against container; a layout id of 0 means the subclass supplies no layout and falls
            // back to super.
            view = inflater.inflate(getContentViewLayoutID(), null);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are parsed and the screen size is filled in before initViewsAndEvents, so
        // subclasses can rely on both while building their views.
        initFromArguments(getArguments());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.density;
        mScreenHeight = metrics.heightPixels;
        mScreenWidth = metrics.widthPixels;
        initViewsAndEvents(view);
        // Runs after the subclass has set up its views, so the page ids read from the record info
        // replace any mPageId set during initViewsAndEvents.
        setRecordInfoData();
    }

    protected abstract int getContentViewLayoutID();

    protected void initFromArguments(Bundle bundle) {

    }

    protected abstract void initViewsAndEvents(View view);

    @Override
    public void onResume() {
        super.onResume();
        doOnResume();
        // This path is separate from the lazy load: it runs on every resume while the fragment is
        // not hidden, unless a subclass returns false from autoRefresh.
        if (!isHidden() && autoRefresh()) {
            onLazyLoad();
        }
        // Stamped after the subclass hooks have run; it marks the start of the view that onPause
        // reports.
        mInitTime = System.currentTimeMillis() / 1000L;
    }

    /**
     * 是否需要显示获取数据
     */
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view statistic is sent only by subclasses that override isLeaveStatisticsView to
        // return true.
        if (isLeaveStatisticsView()) {
            leaveStatisticsView();
        }
    }

    /**
     * fragment离开该页面的统计
     */
    public boolean isLeaveStatisticsView() {
        return false;
    }

    public void leaveStatisticsView() {
        mLeaveTime = System.currentTimeMillis() / 1000L;
        // Takes the leave time in seconds and reports the view using the page and tag fields
        // stored on this fragment.
        addStatisticsView(mSourseId, EventTypeEnum.view, mViewTagId, mViewTagsubId, mPagetagId, mCategoryId);
    }

    public void addStatisticsView(String sourceId, EventTypeEnum eventTypeEnum, String viewTagId, String viewTagsubId, String pagetagId, String categoryId) {
        // Combines the fragment's stored times, page enums and mViewUrl with the ids passed in, so
        // callers can report an event with other tag ids and the same timing.
        StatisticsUtils.addStatisticsView(mInitTime, mPageIdEnum, mPrePageIdEnum, mLeaveTime, sourceId
                , eventTypeEnum, mViewUrl, viewTagId, viewTagsubId, pagetagId, categoryId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super instead of using the argument, then tries the lazy load,
        // which does nothing until onActivityCreated has run.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private void lazyLoad() {
        // Example: the hint arrives first, nothing loads, then onActivityCreated runs
        // lazyLoadGetDataMore(true) and lazyLoadGetData; a later visible hint runs only
        // lazyLoadGetDataMore(false).
        if (isPrepared && isVisible) {
            lazyLoadGetDataMore(isFirst);
            if (isFirst) {
                lazyLoadGetData();
                isFirst = false;
            }
        }
    }

    protected void onLazyLoad() {
    }

    protected abstract void lazyLoadGetData();

    protected void lazyLoadGetDataMore(boolean isFirst) {

    }

    protected void doOnResume() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the second of the two triggers for lazyLoad, so a fragment that is already
        // visible loads here.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 获取FragmentManager
     */
    protected FragmentManager getSupportFragmentManager() {
        // Throws if the fragment is not attached, because getActivity() then returns null.
        return getActivity().getSupportFragmentManager();
    }

    /**
     * 获取布局view
     */
    protected <T extends View> T $(int id) {
        // Searches the host activity's whole window, not this fragment's view, and needs mContext
        // to be an Activity.
        return (T) ((Activity) mContext).findViewById(id);
    }

    //在指定view中查找控件
    protected <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 加载view
     */
    protected <T extends View> T inflateView(int layoutId) {
        return (T) mInflater.inflate(layoutId, null);
    }

    /**
     * 跳转页面----- 只能有一个参数
     */
    protected void skip(String key, String value, Class<?> clazz, boolean isFinish) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        // An empty or null key sends no extra, and the target class is still started.
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        // When the fragment is not added, nothing is started and the host activity is not
        // finished; with isFinish the activity finishes right after the start call.
        if (isAdded()) {
            startActivity(i);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // All of the readyGo and skip helpers end here or in startActivityForResult, so each
        // navigation goes through StatisticsSkipUtils.skipToNext before the system starts the
        // activity.
        StatisticsSkipUtils.skipToNext(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        StatisticsSkipUtils.skipToNext(this, intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面---- 传递对象
     *
     * @param key      键
     * @param value    值
     * @param clazz    跳转类
     * @param isFinish 是否finish
     */
    protected void skip(String key, Serializable value, Class<?> clazz, boolean isFinish) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        if (isAdded()) {
            startActivity(i);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    /**
     * 跳转页面----- 只能有一个参数
     */
    protected void skip(String key, int value, Class<?> clazz, boolean isFinish) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        if (isAdded()) {
            startActivity(i);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    protected void skipForResult(String key, int value, Class<?> clazz, boolean isFinish, int requestCode) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        if (isAdded()) {
            startActivityForResult(i, requestCode);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    protected void skipForResult(String key, Serializable value, Class<?> clazz, boolean isFinish, int requestCode) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        if (isAdded()) {
            startActivityForResult(i, requestCode);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    protected void skipForResult(String key, String value, Class<?> clazz, boolean isFinish, int requestCode) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        if (!TextUtils.isEmpty(key)) {
            i.putExtra(key, value);
        }
        if (isAdded()) {
            startActivityForResult(i, requestCode);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    /**
     * Keys and values are paired by index, so values needs at least keys.length entries. Empty keys
     * and null values are skipped.
     */
    public void skip(String[] keys, Serializable[] values, Class<?> clazz, boolean isFinish) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        // Extra entries in values past keys.length are ignored.
        for (int m = 0; m < keys.length; m++) {
            String key = keys[m];
            Serializable value = values[m];
            if (!TextUtils.isEmpty(key) && value != null) {
                i.putExtra(key, value);
            }
        }
        if (isAdded()) {
            startActivity(i);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    public void skipForResult(String[] keys, Serializable[] values, Class<?> clazz, boolean isFinish, int requestCode) {
        Intent i = new Intent();
        i.setClass(mContext, clazz);
        for (int m = 0; m < keys.length; m++) {
            String key = keys[m];
            Serializable value = values[m];
            if (!TextUtils.isEmpty(key) && value != null) {
                i.putExtra(key, value);
            }
        }
        if (isAdded()) {
            startActivityForResult(i, requestCode);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    /**
     * 跳转页面，清除目标页面之上的页面
     */
    public void skip(Class<?> clazz, boolean isFinish) {
        Intent i = new Intent(mContext, clazz);
        // setFlags replaces any flags on the intent, and this overload adds no extras.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isAdded()) {
            startActivity(i);
            if (isFinish) {
                getActivity().finish();
            }
        }
    }

    public void skipForResult(Class<?> clazz, int requestCode) {
        Intent i = new Intent(mContext, clazz);
        if (isAdded()) {
            startActivityForResult(i, requestCode);
        }
    }

    /**
     * 跳转页面并等待结果
     */
    public void skipForResultOut(Class<?> clazz, int requestCode) {
        // Performs the same steps as skipForResult(Class, int).
        Intent i = new Intent(mContext, clazz);
        if (isAdded()) {
            startActivityForResult(i, requestCode);
        }
    }

    /**
     * 动态隐藏软键盘
     */
    protected void hideInputManager(Context mContext) {
        // Uses the argument, not the field of the same name; a null current focus or a
        // non-Activity context throws, and the exception is logged and swallowed.
        try {
            ((InputMethodManager) mContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((((Activity) mContext)).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("BaseFragmentByCZ", "hideInputManager Catch error,skip it!", e);
        }
    }

    /**
     * 显示输入法
     */
    protected void showInputManager() {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 通过Id查找控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }

    protected void toast(String text) {
        ToastUtil.showLong(mContext, text);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has filled outState and replaces any value under this key with null.
        outState.putParcelable("android:support:fragments", null);
    }

    protected boolean isStrangePhone() {
        // Compares Build.DEVICE with a fixed list, ignoring case; because && binds tighter than
        // ||, the last two device names match only together with their manufacturer.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //领取存储卡权限 请求码
    private static final int PERMISSION_STORAGE = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PERMISSION_STORAGE is handled, and it checks the permission again through
        // UsesPermissionUtil instead of reading grantResults.
        switch (requestCode) {
            case PERMISSION_STORAGE:
                if (UsesPermissionUtil.hasPermissoonStorage()) {
                    requestStoragePermissionsSuccess();
                }
                break;
        }
    }

    /**
     * 申请 存储卡权限
     */
    public void requestStoragePermissions() {
        // When the callback reports success it runs the same hook that the request-code path in
        // onRequestPermissionsResult runs.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                requestStoragePermissionsSuccess();
            }
        });
    }

    /**
     * 存储卡权限 申请成功后
     */
    public void requestStoragePermissionsSuccess() {

    }

    /**
     * 统计页面
     */
    public void recordUserPtop(Map<String, Object> mUTDTrackData) {
        // A null or empty map sends nothing; the caller's map is changed in place, and an existing
        // "intime" is kept.
        if (mUTDTrackData != null && mUTDTrackData.size() > 0) {
            if (!mUTDTrackData.containsKey("intime")) {
                mUTDTrackData.put("intime", mJoinTime / 1000);
            }
            // Example: mJoinTime 5,000,999 ms gives an intime of 5,000, and outtime is always the
            // current time in whole seconds.
            mUTDTrackData.put("outtime", System.currentTimeMillis() / 1000);
            UserRecordRequest.recordUserPtop(mUTDTrackData);
        }
    }


    /**
     * Created lazily by the methods below, so it is null until setRecordInfoData parses data or
     * one of those methods runs.
     */
    private Map<String, Object> mRecordInfo;

    private void setRecordInfoData() {
        // An empty or missing string leaves mRecordInfo untouched.
        String recordInfo = FragmentUtil.getString(this, "KEY_RECORD_INFO");
        if (!TextUtils.isEmpty(recordInfo)) {
            try {
                // A JSON value that is not an object, or a tracked key whose value is not a
                // string, throws before the map is cleared; the exception is printed and
                // mRecordInfo keeps whatever was assigned.
                mRecordInfo = (Map<String, Object>) JSON.parse(recordInfo);
                if (mRecordInfo != null &&
                        mRecordInfo != null) {
                    //下次页面id和code
                    String afterPageId = null;
                    String afterPageCode = null;
                    if (mRecordInfo.containsKey("after_page_id")) {
                        afterPageId = (String) mRecordInfo.get("after_page_id");
                    }
                    if (mRecordInfo.containsKey("after_page_code")) {
                        afterPageCode = (String) mRecordInfo.get("after_page_code");
                    }
                    //上次页面id和code
                    String pageId = null;
                    String pageCode = null;
                    if (mRecordInfo.containsKey("page_id")) {
                        pageId = (String) mRecordInfo.get("page_id");
                    }
                    if (mRecordInfo.containsKey("page_code")) {
                        pageCode = (String) mRecordInfo.get("page_code");
                    }
                    if (mRecordInfo != null) {
                        // Clearing drops the incoming keys, so only the two calls below decide
                        // what the map holds for this page.
                        mRecordInfo.clear();
                    }
                    // Example: {"page_id":"A","after_page_id":"B"} becomes
                    // {"page_id":"B","before_page_id":"A"}, and mPageId becomes "B".
                    setCurrentPage(afterPageId, afterPageCode);//这次页面id和code
                    setLastPage(pageId, pageCode);        //初始化上次页面id和code
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Map<String, Object> getRecordMap() {
        // Returns the live map, not a copy, so changes made by the caller show up in later
        // reports.
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        if (!TextUtils.isEmpty(mPageId)) {
            mRecordInfo.put("page_id", mPageId);
        }
        return mRecordInfo;
    }

    public void toRecordPtop(String toId, String toCode) {
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        if (!TextUtils.isEmpty(mPageId)) {
            mRecordInfo.put("page_id", mPageId);
        }
        // An empty target id or code removes the old after_page entry instead of leaving a stale
        // one in the report.
        if (!TextUtils.isEmpty(toId)) {
            mRecordInfo.put("after_page_id", toId);
        } else {
            if (mRecordInfo.containsKey("after_page_id")) {
                mRecordInfo.remove("after_page_id");
            }
        }
        if (!TextUtils.isEmpty(toCode)) {
            mRecordInfo.put("after_page_code", toCode);
        } else {
            if (mRecordInfo.containsKey("after_page_code")) {
                mRecordInfo.remove("after_page_code");
            }
        }
        // If mPageId, toId and toCode are all empty and the map was empty, recordUserPtop sends
        // nothing.
        recordUserPtop(mRecordInfo);

    }

    public String getCurrentPageCode() {
        String code = null;
        // Returns null when there is no map or no "page_code" entry.
        if (mRecordInfo != null && mRecordInfo.containsKey("page_code")) {
            code = (String) mRecordInfo.get("page_code");
        }
        return code;
    }

    //初始化开始时间
    public void setInitTime() {
        // Resets the join time and writes it into the map, so recordUserPtop keeps this value as
        // "intime" rather than filling one in.
        mJoinTime = System.currentTimeMillis();
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        mRecordInfo.put("intime", mJoinTime / 1000);
    }


    public void setInitTime(long initTime) {
        // Expects milliseconds, because the stored intime is divided by 1000.
        mJoinTime = initTime;
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        mRecordInfo.put("intime", mJoinTime / 1000);
    }

    public void setLastPage(String lastPageId, String lastPageCode) {
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        // Empty values leave any existing before_page entries unchanged.
        if (!TextUtils.isEmpty(lastPageId)) {
            mRecordInfo.put("before_page_id", lastPageId);
        }
        if (!TextUtils.isEmpty(lastPageCode)) {
            mRecordInfo.put("before_page_code", lastPageCode);
        }

    }

    public void setCurrentPage(String currentPageId, String currentPageCode) {
        if (mRecordInfo == null) {
            mRecordInfo = new HashMap<>();
        }
        // mPageId is always replaced, even with null or an empty value, but "page_id" in the map
        // is written only for a non-empty id.
        mPageId = currentPageId;
        if (!TextUtils.isEmpty(mPageId)) {
            mRecordInfo.put("page_id", mPageId);
        }
        if (!TextUtils.isEmpty(currentPageCode)) {
            mRecordInfo.put("page_code", currentPageCode);
        }
    }

    public Context getmContext() {
        // Returns the context from onAttach, which is null before the fragment is attached.
        return mContext;
    }


}

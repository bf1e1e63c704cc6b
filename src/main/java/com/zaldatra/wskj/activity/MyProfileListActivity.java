/*
 * Shows a paged list of downloadable materials, with a course and exam-season selector and a
 * start/end date filter. On start it fetches the course and season lists, stores them and default
 * selections through SPUtil, and only then loads the first page. Every reload path (pull refresh,
 * load more, retry, search) falls back to that fetch when either stored selection is missing.
 * mType records which loading indicator a request opened so its callbacks close the same one, and
 * mPage holds the next page to ask for. A Handler redraws all rows every three seconds from resume
 * until destroy.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.CourseYearsTotalBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.request.ProfileRequest;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;
import com.zaldatra.wskj.view.dateview.ExamDatePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料下载列表
 */
public class MyProfileListActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.llDate)
    LinearLayout mLLDate;
    @BindView(R.id.tvDateStart)
    TextView mTvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView mTvDateEnd;

    //屏幕刷新
    private final static int MSG_TYPE_REFRESH_DWONLOAD = 0;

    private ProfileListAdapter mAdapter;


    /**
     * Next page to request. It is reset to 1 for a full reload and advanced only after a non-empty
     * page arrives, so an empty load-more page leaves it unchanged.
     */
    private int mPage = 1;
    private CustomDialogUtil mCustomDialogUtil;

    //默认为初始化
    private int mType;


    /**
     * Course and season lists from the last successful fetch. This is null until then, and both
     * pickers refetch when their list is null or empty.
     */
    private CourseYearsTotalBean mYearsTotalBean;


    //选中的日期
    private String mSelectStartTime;
    private String mSelectEndTime;

    /**
     * Dates actually sent by getData. They are set only when search is tapped.
     */
    private String mSTime;
    private String mETime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_list);

        ButterKnife.bind(this);

        mTvTitle.setText("资料下载");
        mImgRight.setImageResource(R.mipmap.icon_answering_search);
        mImgRight.setVisibility(View.VISIBLE);

        // Restores the last course and season labels; if nothing is stored, the layout's default
        // text stays until getCourseData fills in defaults.
        String selectedType = SPUtil.getShareStringData("STUDY_TYPE_SELECT");
        if(!TextUtils.isEmpty(selectedType)){
            mTvType.setText(selectedType);
        }

        String selectedYear = SPUtil.getShareStringData("STUDY_YEARS_SELECT");
        if(!TextUtils.isEmpty(selectedYear)){
            mTvYear.setText(selectedYear);
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12)));


        mAdapter = new ProfileListAdapter(this, null);
        // Row callback: type 0 starts a download, type 1 opens the file, and any other value means
        // a download is already running.
        mAdapter.setListener(new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean bean, int position) {
                if(type == 0){
                    mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
                    mAdapter.addDownload(bean,position);
                    // Restarts the three-second redraw chain after adding a download, so the new
                    // row is refreshed without a duplicate chain.
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD, 3 * 1000l);
                }else if(type == 1){
                    mAdapter.oppenProfile(bean);
                }else {
                    toast("正在下载中");
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);


        mCustomDialogUtil = new CustomDialogUtil();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Mode 1 makes dismissLoading finish the refresh header. Resetting to page 1 makes
                // getData replace the list instead of appending.
                mType = 1;
                mPage = 1;
                // Without both stored selections, the course lists are fetched first;
                // getCourseData with mode 0 then calls getData once both lists are non-empty.
                if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT")) || TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                    getCourseData(0);
                }else {
                    getData();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Mode 2 keeps mPage as is, so the next page is appended.
                mType = 2;
                if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT")) || TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                    getCourseData(0);
                }else {
                    getData();
                }
            }
        });

        // The first load always goes through the course fetch; mType is still 0 here, so the
        // blocking dialog is used.
        getCourseData(0);

    }

    @OnClick({R.id.imgBack, R.id.imgRight,R.id.tvDateEnd, R.id.tvDateStart, R.id.tvEmptyBtn
            ,R.id.tvSearch,R.id.tvType,R.id.tvYear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                skip(SearchProfileActivity.class,false);
                break;
            case R.id.tvType:
                showCourseSelect();
                break;
            case R.id.tvYear:
                showYearSelect();
                break;
            case R.id.tvDateStart:
                selectDate(mTvDateStart,mSelectStartTime,true);
                break;
            case R.id.tvDateEnd:
                selectDate(mTvDateEnd,mSelectEndTime,false);
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button closes the screen when it shows the no-data state (text
                // "暂无资料"). In the network or server error states it retries with the blocking
                // dialog.
                CharSequence text = mTvEmpty.getText();
                if("暂无资料".equals(text.toString())){
                    finish();
                    return;
                }
                mType = 0;
                mPage = 1;
                if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT")) || TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                    getCourseData(0);
                    return;
                }
                getData();
                break;
            case R.id.tvSearch:

                // Applies the picked dates; a reset to page 1 then reloads from the start with the
                // new range.
                mSTime = mSelectStartTime;
                mETime = mSelectEndTime;

                mType = 0;
                mPage = 1;
                if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT")) || TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                    getCourseData(0);
                    return;
                }
                getData();
                break;
        }
    }


    /**
     * showType selects the follow-up: 0 loads data when both lists arrive, 1 opens the course
     * picker and 2 opens the season picker. A toast is shown when the wanted list is empty.
     */
    private void getCourseData(int showType){
        mCustomDialogUtil.showDialog(this);
        ProfileRequest.getProfileCourseData(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                mCustomDialogUtil.dismissDialog();

                // Tracks which lists arrived. With showType 0, the course branch sets it to 1 and
                // the season branch adds 1, so only 2 means both lists are non-empty.
                int jsonType = 0;

                mYearsTotalBean = (CourseYearsTotalBean)object;

                if(mYearsTotalBean != null) {
                    if (mYearsTotalBean.courses != null && mYearsTotalBean.courses.size() > 0) {
                        // Caches the course list as JSON, and picks the first course and its id as
                        // the selection if none is stored yet.
                        SPUtil.setShareStringData("STUDY_TYPE_JSON", JsonUtils.getJSONArrayByList(mYearsTotalBean.courses));
                        if (TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT"))) {
                            SPUtil.setShareStringData("STUDY_TYPE_SELECT", mYearsTotalBean.courses.get(0).course);
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mYearsTotalBean.courses.get(0).course_id);
                            mTvType.setText(mYearsTotalBean.courses.get(0).course);
                        }

                        // Opening the picker is safe here: mYearsTotalBean now holds a non-empty
                        // course list, so showCourseSelect does not call back into this method.
                        if(showType == 1){
                            showCourseSelect();
                            jsonType = 1;
                        }else if(showType == 0){
                            jsonType = 1;
                        }
                    }
                    if(mYearsTotalBean.syears != null && mYearsTotalBean.syears.size() > 0){
                        SPUtil.setShareStringData("STUDY_YEARS_JSON",JsonUtils.getJSONArrayByList(mYearsTotalBean.syears));
                        if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                            SPUtil.setShareStringData("STUDY_YEARS_SELECT",mYearsTotalBean.syears.get(0).syear);
                            mTvYear.setText(mYearsTotalBean.syears.get(0).syear);
                        }

                        // With showType 1 the season branch leaves jsonType at 1, so no toast
                        // follows; with showType 2 only this branch sets 2.
                        if(showType == 2){
                            showYearSelect();
                            jsonType = 2;
                        }else if(showType == 0){
                            jsonType = jsonType + 1;
                        }
                    }
                }

                if(showType == 1){
                    if(jsonType != 1){
                        toast("暂无选择的科目");
                    }
                }else if(showType == 2){
                    if(jsonType != 2){
                        toast("暂无选择的考季");
                    }
                }else {
                    //两个都不为空
                    if(jsonType == 2) {
                        // Example: 3 courses and 2 seasons give jsonType 1 + 1 = 2, so the tip may
                        // show and page mPage loads; 3 courses and no seasons give 1, and nothing
                        // loads.
                        firstUseTip();
                        getData();
                    }
                }
            }

            @Override
            public void error(String str) {
                mCustomDialogUtil.dismissDialog();
                toast(str);
                // The error screen replaces the list only when nothing is shown yet, so existing
                // rows stay visible after a failed reload.
                if(mAdapter.getItemCount() < 1){
                    setEmptyDefault(3);
                }
                firstUseTip();
            }

            @Override
            public void notNet(String str) {
                mCustomDialogUtil.dismissDialog();
                toast(str);
                if(mAdapter.getItemCount() < 1){
                    setEmptyDefault(2);
                }
                firstUseTip();
            }
        });
    }

    /**
     * Shows the one-time guide over the selector bar, unless a stored flag says it was already
     * shown.
     */
    private void firstUseTip(){
        if(!SPUtil.getShareBooleanData("FIRST_USE_MY_PROFILE")){
            // Waits for the next draw pass so the bar has been laid out and its window position is
            // real.
            mLlTypeSelect.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first, so the dialog is built once even if several draw
                    // passes follow.
                    mLlTypeSelect.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] loc = new int[2];
                    mLlTypeSelect.getLocationInWindow(loc);
                    // Window y minus the status bar height gives the bar's top relative to the
                    // content area.
                    AddQQClassGroupDialog.myProfileListTipDialog(MyProfileListActivity.this,loc[1] - StatusBarUtil.getStatusBarHeight(MyProfileListActivity.this)
                            ,mTvType.getText().toString(),mTvYear.getText().toString());
                    SPUtil.setShareBooleanData("FIRST_USE_MY_PROFILE",true);
                    return true;
                }
            });
        }
    }

    /**
     * Fetches the lists first when they are missing; getCourseData with mode 1 reopens this picker
     * if courses arrive.
     */
    private void showCourseSelect(){
        if(mYearsTotalBean == null || mYearsTotalBean.courses == null || mYearsTotalBean.courses.size() < 1){
            getCourseData(1);
            return;
        }

        List<String> str = new ArrayList<>();
        for(int i = 0; i < mYearsTotalBean.courses.size();i++){
            str.add(mYearsTotalBean.courses.get(i).course);
        }
        TypeSelectPop.showTyoeSelectPop(this, str, "STUDY_TYPE_SELECT"
                , mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int index, String text) {
                        // Ignores empty or unchanged picks. The index maps back into
                        // mYearsTotalBean.courses to store the chosen course id before reloading
                        // page 1 with the dialog.
                        if(!TextUtils.isEmpty(text) && !text.equals(mTvType.getText().toString())){
                            mTvType.setText(text);
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mYearsTotalBean.courses.get(index).course_id);
                            mPage = 1;
                            mType = 0;
                            getData();
                        }
                    }
                });
    }

    private void showYearSelect(){
        if(mYearsTotalBean == null || mYearsTotalBean.syears == null || mYearsTotalBean.syears.size() < 1){
            getCourseData(2);
            return;
        }
        List<String> strings = new ArrayList<>();
        for(int i = 0; i < mYearsTotalBean.syears.size(); i++){
            strings.add(mYearsTotalBean.syears.get(i).syear);
        }
        TypeSelectPop.showTyoeSelectPop(this, strings, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
            @Override
            public void selectItem(int index, String text) {
                // Same rule as the course picker; the new season label is set and page 1 reloads
                // with the blocking dialog.
                if(!TextUtils.isEmpty(text) && !text.equals(mTvYear.getText().toString())){
                    mTvYear.setText(text);

                    mPage = 1;
                    mType = 0;
                    getData();
                }
            }
        });
    }

    private ExamDatePopupWindow mDatePopupWindow;
    /**
     * Tapping a date field while the popup is open only closes it. Otherwise a new popup is built
     * for that field.
     */
    private void selectDate(TextView textView,String defaultDate,boolean setStartDate){
        if(mDatePopupWindow != null && mDatePopupWindow.isShowing()){
            mDatePopupWindow.dismiss();
            return;
        }
        mDatePopupWindow = new ExamDatePopupWindow(this, defaultDate, new ExamDatePopupWindow.DateSelectListener() {
            @Override
            public void selectDate(String value) {
                // Expects value as three dash-separated parts; "a-b-c" becomes "a年b月c日". Only this
                // callback stores the value.
                String[] split = value.split("-");
                textView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                if(setStartDate){
                    mSelectStartTime = value;
                }else{
                    mSelectEndTime = value;
                }
            }

            @Override
            public void monthChange(String value) {
                // Month scrolling changes the label only, and onDismiss later restores the stored
                // choice.
                String[] split = value.split("-");
                textView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
            }
        });
        // On close, the label returns to the stored date or to the placeholder, discarding any
        // label left by month scrolling.
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(setStartDate){
                    if(!TextUtils.isEmpty(mSelectStartTime)){
                        String[] split = mSelectStartTime.split("-");
                        textView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                    }else {
                        textView.setText("选择日期");
                    }
                }else {
                    if(!TextUtils.isEmpty(mSelectEndTime)){
                        String[] split = mSelectEndTime.split("-");
                        textView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
                    }else {
                        textView.setText("选择日期");
                    }
                }
            }
        });
        mDatePopupWindow.showAsDropDown(mLLDate);

    }

    /**
     * Requests page mPage with the applied date range. The first page replaces the adapter's rows
     * and later pages are appended.
     */
    private void getData() {
        showLoading();
        ProfileRequest.getProfileData(mPage, null, mSTime, mETime, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                ProfileListBean profileListBean = (ProfileListBean) object;
                if(profileListBean != null && profileListBean.list != null && profileListBean.list.size() > 0){
                    if(mPage == 1){
                        mAdapter.replaceAll(profileListBean.list);
                    }else {
                        mAdapter.addAll(profileListBean.list);
                    }
                    // The redraw chain is restarted after new rows arrive.
                    if(mHandler != null){
                        mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
                        mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD,3 * 1000l);
                    }
                    // Advances the page only on a non-empty result; an empty first page shows the
                    // no-data screen, and an empty later page keeps the current rows.
                    mPage++;
                    setEmptyDefault(0);
                }else {
                    if(mPage == 1){
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String str) {
                // A non-null message is shown as a toast by dismissLoading after it closes the
                // indicator.
                dismissLoading(str);
                if(mAdapter.getItemCount() < 1){
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                if(mAdapter.getItemCount() < 1){
                    setEmptyDefault(2);
                }
            }
        });
    }

    /**
     * Only mode 0 shows a dialog here; in modes 1 and 2 the refresh layout already shows its own
     * header or footer.
     */
    private void showLoading() {
        if (mType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String str) {
        if (mType == 1) {
            mRefreshLayout.finishRefresh();
        } else if (mType == 2) {
            mRefreshLayout.finishLoadMore();
        }else {
            mCustomDialogUtil.dismissDialog();
        }

        if(!TextUtils.isEmpty(str)){
            toast(str);
        }

    }

    /**
     * 0 shows the list, 1 shows no data, 2 shows no network, and any other value (callers pass 3)
     * shows a server error; the button label changes with the state.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无资料");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Redraws right away on return, for example after another screen, then restarts the
        // three-second chain.
        mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
        mAdapter.notifyDataSetChanged();
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD, 3 * 1000l);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the queued redraw so the chain stops once the activity is destroyed.
        if(mHandler!= null){
            mHandler.removeMessages(MSG_TYPE_REFRESH_DWONLOAD);
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, so handleMessage runs there;
     * each redraw message queues the next one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_TYPE_REFRESH_DWONLOAD){
                mAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH_DWONLOAD,3 * 1000l);
            }
        }
    };
}

/*
 * Home screen fragment for the question-practice area. When its view is created it binds views,
 * sets up pull-to-refresh, a five-column grid of module shortcuts and a multi-section list, then
 * fetches one home payload; that payload fills the grid, the list and a pager of per-category news
 * pages. The shared mDataType flag decides whether a request shows a blocking dialog (first load)
 * or closes the pull-to-refresh header (refresh), so showLoading and dismissLoading must see the
 * same value. Header buttons and grid items route to other screens, some only after a login check.
 * The fragment also plays videos for list rows, shows an advert popup once per launch with a daily
 * cap, refreshes the unread-message dot on every resume, and holds camera-permission dialogs that
 * end by opening the scanner.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.HomeMainSearchActivity;
import com.zaldatra.wskj.activity.MicrolectureActivity;
import com.zaldatra.wskj.activity.PoliteRecommendationActivity;
import com.zaldatra.wskj.adapter.BQHomeMainTypeAdapter;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.brushquestions.request.BQHomeRequest;
import com.zaldatra.wskj.cloud_course.activity.CloudMainActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.dialog.FirstTipDailog;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.HomeClickRequest;
import com.zaldatra.wskj.request.LoginInfoRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Passed as `this` to BQHomeMainAdapter (three listener arguments) and to BQAdvertisementDialog,
 * so list rows and the advert call back into the playVideo overloads below.
 */
public class BQHomeMainFragment extends BaseFragment implements OnRefreshListener ,  BQSkipUtils.BQSkipSelectListener,BQSkipUtils.BQSkipSelectVideoHasAdvertListener {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewType)
    RecyclerView mRecyclerViewType;

    /**
     * Refresh is switched on and off by the app bar offset listener, so a pull only starts while
     * the header is fully expanded.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Spacer whose height is set to the status bar height in initViewsAndEvents.
     */
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    /**
     * Shown only for a logged-in user whose login info reports new messages; see updateMineRed.
     */
    @BindView(R.id.imgChatRed)
    ImageView mImgChatRed;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;

    /**
     * Sent as the page number of every home request; nothing in this class changes it and
     * load-more is disabled, so requests always ask for page 1.
     */
    private int mPage = 1;//上拉加载页
    /**
     * Starts at 0 and becomes 1 on the first pull-to-refresh. It is never set back, so every later
     * fetch takes the refresh path in showLoading and dismissLoading.
     */
    private int mDataType = 0;//用于区分是否是刷新 1为刷新
    private Unbinder mUnbinder;
    private BQHomeMainAdapter mAdapter;
    /**
     * Filled in step with mFragmentList: index i in both lists belongs to category i, and the
     * pager adapter reads both fields.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private BQHomeMainTypeAdapter mTypeAdapter;
    /**
     * Blocking loading dialog for first loads; also handed to CloudSchoolConfig when grid types 5
     * and 6 are tapped.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the latest video dialog only; each playVideo call replaces it, and onResume and onStop
     * forward lifecycle events to it while it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;//播放视频

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_home_main;
    }

    /**
     * Left empty; the first fetch starts at the end of initViewsAndEvents instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        mCustomDialogUtil = new CustomDialogUtil();
        // Must run before any @BindView field is used; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, contentView);

        // Only pull-down refresh is used; the list is never paged.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        // Cast requires the spacer's parent to be a RelativeLayout. Sizing it to the status bar
        // height pushes the top bar below the system bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewState.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewState.setLayoutParams(params);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list scrolls with the surrounding coordinator layout instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Created with no data; fillData later supplies the section order and the bean through
        // replaceAllData.
        mAdapter = new BQHomeMainAdapter(mContext, null,this,this,this);
        mRecyclerView.setAdapter(mAdapter);

        // Five items per row, so seven modules, for example, lay out as one row of 5 and one row
        // of 2.
        mRecyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 5));
        mTypeAdapter = new BQHomeMainTypeAdapter(mContext, null);
        mRecyclerViewType.setAdapter(mTypeAdapter);

        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int layoutResId, int position) {
                // Reads the item from the adapter's current data, which fillData replaces on each
                // successful fetch.
                BQHomeTotalBean.ModleBean modleBean = mTypeAdapter.getItem(position);
                // The click is recorded by pagetag_id before routing, so it is counted even when
                // the login check fails or the type is unknown.
                HomeClickRequest.homeClickAdd(modleBean.pagetag_id);
                switch (modleBean.type) {
                    //微课
                    case 1:
                        //是否登录
                        if (HomeLoginUtils.isLogin(mContext)) {
                            skip(MicrolectureActivity.class, false);
                        }
                        break;
                    //云课
                    case 2:
                        skip(CloudMainActivity.class, false);
                        break;
                        //刷题
                    case 3:
                        BQSkipUtils.skipBrushQuestion(mContext);
                        break;
                        //职业教育
                    case 4:
                        BQSkipUtils.skipVocationalEducation(mContext);
                        break;
                        //云课堂
                    case 5:
                        CloudSchoolConfig.skiCloudSchoolByOutside(mContext, mCustomDialogUtil);
                        break;
                        //问答训练
                    case 6:
                        // Type 6 takes the same route as type 5.
                        CloudSchoolConfig.skiCloudSchoolByOutside(mContext, mCustomDialogUtil);
                        break;
                    default:
                        break;
                }
            }
        });

        // verticalOffset is 0 only when the app bar is fully expanded; any collapse gives a
        // negative offset and disables refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener can fire after onDestroyView has unbound the views and nulled this
                // field.
                if (mRefreshLayout != null) {
                    if (verticalOffset == 0) {
                        mRefreshLayout.setEnableRefresh(true);
                    } else {
                        mRefreshLayout.setEnableRefresh(false);
                    }
                }
            }
        });

        // Registered before the fetch starts; the tip waits for the top bar's first layout, not
        // for data.
        initStudyExerciseFirstTip();
        // Runs while mDataType is still 0, so this first load shows the blocking dialog.
        getData();
    }

    /**
     * One handler for eight header views, dispatched by id; the chat, scan and tvSacn entries
     * check login first.
     */
    @OnClick({R.id.tvBrushQuestion, R.id.tvAccountant, R.id.tvExercise, R.id.llTurnSearch, R.id.rlChat, R.id.tvWorkStudy, R.id.imgScan, R.id.tvSacn})
    public void onClick(View v) {
        switch (v.getId()) {
            //刷题
            case R.id.tvBrushQuestion:
                BQSkipUtils.skipBrushQuestion(mContext);
                break;
            //会计
            case R.id.tvAccountant:
                BQSkipUtils.skipVocationalEducation(mContext);
                break;
            //学习园地
            case R.id.tvExercise:
                BQSkipUtils.skiStudyGarden(mContext);
                break;
            //搜索
            case R.id.llTurnSearch:
                skip(HomeMainSearchActivity.class, false);
                break;
            //用户中心消息红点
            case R.id.rlChat:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEMyMessageActivity.class, false);
                }
                break;
            //推荐入职评价
            case R.id.tvWorkStudy:
                skip(PoliteRecommendationActivity.class, false);
                break;
            //扫一扫
            case R.id.imgScan:
                if (HomeLoginUtils.isLogin(mContext)) {
                    // requestPermission goes straight to ScanUtils.skipQrcodeScan with the host
                    // activity.
                    requestPermission();
                }
                break;
            //微课
            case R.id.tvSacn:
                // This id opens micro lectures, not the scanner, after the login check.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(MicrolectureActivity.class, false);
                }
                break;
            default:
                break;
        }
    }

    //初始化固顶的vp
    private void initTabViewPager(BQHomeTotalBean totalBean) {
        // New lists are built on every call, so a refresh replaces all tabs and pager pages rather
        // than appending to them.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        if (totalBean.cats != null && totalBean.cats.size() > 0) {
            for (BQHomeTotalBean.BQHomeCatBean bqHomeCatBean : totalBean.cats) {
                mTitleList.add(bqHomeCatBean.cat_name);
                BQHomeMainNewsFragment fragment = new BQHomeMainNewsFragment();
                // Each news page receives its category id under the key "id".
                FragmentUtil.putString(fragment, "id", bqHomeCatBean.cat_id);
                mFragmentList.add(fragment);
            }
            // The anonymous adapter reads the fields at call time; the loop above fills both lists
            // together, so their sizes match.
            mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mTitleList == null ? 0 : mTitleList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitleList.get(position);
                }
            });

            // Runs after setAdapter so the tab strip sees the new pages; the title array has the
            // same length as the adapter's page count.
            mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            // With no categories only the tab strip is hidden; the pager is not given a new
            // adapter.
            mTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // After unbinding, the bound fields are null, which is why the async callbacks below
            // check for null before touching views.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Switches to refresh mode for this and every later fetch; the dialog is not shown again.
        mDataType = 1;
        getData();
    }

    //获得数据
    private void getData() {
        showLoading();
        BQHomeRequest.getBQHomeData(null, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Dismissed before the null checks, so the dialog or refresh header closes even
                // when the response cannot be used.
                dismissLoading(null);
                BQHomeTotalBean totalBean = (BQHomeTotalBean) o;
                // A null grid field means the view was unbound before the reply arrived; returning
                // avoids touching released views.
                if (totalBean == null || mRecyclerViewType == null) {
                    return;
                }
                //加载数据
                fillData(totalBean);
                //初始化vp
                initTabViewPager(totalBean);


                //首次登入跳出广告弹窗
                if (WSKJApplication.mFirstHomeMain) {
                    // The popup needs an advert with a non-empty image.
                    if (totalBean.popup_adv != null && !TextUtils.isEmpty(totalBean.popup_adv.img)) {
                        // Compared with the stored day to cap showings per day. Trace: stored day
                        // is today and the count is 1, so it becomes 2 and the popup shows; on a
                        // later launch that day the count is 2, so nothing shows; on a new day the
                        // count resets to 1 and the popup shows.
                        String currentDay = DataUtils.getCurrentDay();
                        //存储的日期与当前日期相等
                        if (currentDay.equals(ConfigUtil.getAdvertDay())) {
                            int currentTimes = ConfigUtil.getAdvertTimes();
                            //当前显示次数小于2次
                            if (currentTimes < 2) {
                                currentTimes++;
                                ConfigUtil.setAdvertTimes(currentTimes);

                                BQAdvertisementDialog advertisementDialog = new BQAdvertisementDialog(mContext, BQHomeMainFragment.this);
                                advertisementDialog.showDialog(totalBean.popup_adv);
                            }
                        } else {
                            //不相等时,添加当前日期,重置次数
                            ConfigUtil.setAdvertDay(currentDay);
                            // Set to 1 because the showing just below counts as the first of the
                            // day.
                            ConfigUtil.setAdvertTimes(1);

                            //跳出广告弹窗
                            BQAdvertisementDialog advertisementDialog = new BQAdvertisementDialog(mContext,BQHomeMainFragment.this);
                            advertisementDialog.showDialog(totalBean.popup_adv);
                        }
                    }

                    // Cleared even when no advert was present, so only the first successful
                    // response while the static flag on WSKJApplication is set can show the popup.
                    WSKJApplication.mFirstHomeMain = false;
                }
            }

            @Override
            public void error(String desc) {
                // Failures pass their description on so dismissLoading can toast it.
                dismissLoading(desc);
            }

            @Override
            public void notNet(String desc) {
                // Same handling as error: close the loading UI and show the message.
                dismissLoading(desc);
            }
        });
    }

    //加载数据
    private void fillData(BQHomeTotalBean totalBean) {
        //类别
        if (totalBean.modles != null && totalBean.modles.size() >= 1) {
            // Replaces the grid contents wholesale; an empty or missing list hides the grid
            // instead.
            mTypeAdapter.replaceAll(totalBean.modles);
            mRecyclerViewType.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewType.setVisibility(View.GONE);
        }

        //中间列表
        List<Integer> typeList = new ArrayList<>();
        //0表示在线考试
        if (totalBean.exams != null && totalBean.exams.size() > 0) {
            typeList.add(0);
        }
        //1表示精选微课
        if (totalBean.curs_cats != null && totalBean.curs_cats.size() > 0) {
            typeList.add(1);
        }
        //2表示周末微练
        if (totalBean.practice_cats != null && totalBean.practice_cats.size() > 0) {
            typeList.add(2);
        }
        //3 轮播广告 4单图广告
        if (totalBean.waist_advs != null && totalBean.waist_advs.size() == 1){
            typeList.add(4);
        }else if (totalBean.waist_advs != null && totalBean.waist_advs.size() > 1) {
            typeList.add(3);
        }
        // The adapter gets both the section order and the whole bean; rows read their own data
        // from the bean.
        mAdapter.replaceAllData(typeList, totalBean);
    }

    //顶部布局完成后展示学习练习的首次提示
    private void initStudyExerciseFirstTip() {
        // Waits for layout because the top bar's height is not known before its first layout pass.
        mRlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the tip is triggered once, not on every later
                // relayout.
                mRlTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //展示的高度
                int tipTop = mRlTop.getHeight();
                // The tip is placed using the top bar's measured height.
                FirstTipDailog.studyExerciseFirstTip(mContext, tipTop);
            }
        });
    }

    //展示加载框
    private void showLoading() {
        // Only first loads show the dialog; refreshes rely on the pull-to-refresh header.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String desc) {
        if (mDataType == 1) {
            // The view may already be unbound when a late response arrives.
            if (mRefreshLayout == null) {
                return;
            }
            // Marks the refresh as successful even when the request failed; the failure text is
            // toasted below.
            mRefreshLayout.finishRefresh(true);
            // 重新设置AppBarLayout的布局才会还原
            ViewGroup.LayoutParams lp = mAppBarLayout.getLayoutParams();
            // Cast requires the app bar to sit directly in a CoordinatorLayout.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior headerBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = headerBehavior.getTopAndBottomOffset();
                // An offset of 0 is the fully expanded position; the offset is written only when
                // it differs from 0.
                if (topAndBottomOffset != 0) {
                    headerBehavior.setTopAndBottomOffset(0);
                }
            }
        } else {
            // First-load mode: close the blocking dialog.
            mCustomDialogUtil.dismissDialog();
        }

        // Successful loads pass null, so a toast appears only for error or no-network messages.
        if (!TextUtils.isEmpty(desc)) {
            toast(desc);
        }
    }

    /*************************申请权限************************/
    AlertDialog permissionDialog;
    /**
     * Matched in onRequestPermissionsResult to recognise the camera request.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1; //请求权限code
    /**
     * Only the camera permission; quanxian and the result handler read index 0.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * 申请权限
     */
    private void requestPermission() {
        // No permission check is made in this method; it only calls ScanUtils.skipQrcodeScan.
        ScanUtils.skipQrcodeScan(getActivity());
    }

    /**
     * 提示用户该请求权限的弹出框
     */
    private void showDialogTipUserRequestPermission() {

        // Not cancelable, so the user must pick a button. The positive button uses the fragment's
        // requestPermissions, which delivers the answer to this fragment's
        // onRequestPermissionsResult with code 1.
        new AlertDialog.Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法扫码）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(mContext, "取消授权将不能扫码", R.mipmap.cuo, 1000);
                    }
                }).setCancelable(false).show();
    }

    /**
     * 判断是否拥有照相机权限
     *
     * @return
     */
    private boolean quanxian() {
        // Below API 23 permissions are granted at install time, so the check is skipped and true
        // is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, permissions[0]);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 提示用户让用户在设置页面开启权限
     */
    private void showDialogTipUserGoToAppSettting() {
        // Kept in a field so the negative button and a later granted result can dismiss it.
        permissionDialog = new AlertDialog.Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(mContext) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI picks this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        // Launched with request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled; other codes go only to the superclass.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {//照相机权限
            // The parameter named permissions hides the field. Status is read again through
            // checkSelfPermission rather than from grantResults: denied opens the settings prompt,
            // granted closes that prompt if it is showing and opens the scanner.
            if (Build.VERSION.SDK_INT >= 23 && permissions.length > 0) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    // Granted path uses ScanUtils.skipScan, a different entry point from the
                    // skipQrcodeScan used by the scan button.
                    ScanUtils.skipScan(getActivity());
                }
            }
        }
    }

    @Override
    public void playVideo(String avid,String title) {
        // With no network the method returns before creating a dialog, so mVideoDialogUtil keeps
        // its previous value.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        // The field now points at the new dialog, so lifecycle forwarding applies only to it.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null,title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the dot updates after returning from the message screen or
        // logging in.
        updateMineRed();
        // Forward resume only to a video dialog that is still showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            // Forward stop to a showing video dialog.
            mVideoDialogUtil.onStop();
        }
    }

    private void updateMineRed() {
        // Logged-out users get the dot hidden with no network call; INVISIBLE keeps the dot's
        // layout space.
        if (!SPUtil.getShareBooleanData("IS_LOGIN")) {
            mImgChatRed.setVisibility(View.INVISIBLE);
            return;
        }
        //回到主页面判断是否需要变更个人信息的状态气泡角标
        LoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // The view may have been unbound before the reply arrived.
                if (mImgChatRed == null) {
                    return;
                }
                LoginInfoBean infoBean = (LoginInfoBean) o;
                if (infoBean != null) {
                    // For example, user_new_counts of 3 shows the dot and 0 hides it.
                    if (infoBean.user_new_counts > 0) {
                        mImgChatRed.setVisibility(View.VISIBLE);
                    } else {
                        mImgChatRed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mImgChatRed.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void error(String desc) {
                // Any error or missing network hides the dot instead of leaving an old state.
                if (mImgChatRed != null) {
                    mImgChatRed.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void notNet(String desc) {
                if (mImgChatRed != null) {
                    mImgChatRed.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    //免费专区播放视频
    @Override
    public void playVideo(BQHomeTotalBean.BQFreeChildBean freeChildBean) {
        // content_id 2 plays a video in a dialog, 3 opens a course screen, and any other value
        // does nothing.
        if (freeChildBean.content_id == 2) {
            // A missing video id stops with a toast before the network check.
            if (TextUtils.isEmpty(freeChildBean.avid)) {
                toast("参数错误");
                return;
            }

            if (!NetUtil.isNetworkConnected()) {
                ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
                return;
            }

            // The long constructor also passes the bean's sublist and mc_code; -1, null and false
            // fill the middle arguments.
            mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, freeChildBean.avid, null, freeChildBean.v_title,
                    -1, -1, null, null, false, freeChildBean.sublist, freeChildBean.mc_code);
            mVideoDialogUtil.show();
        }else if (freeChildBean.content_id == 3) {
            // A missing suite id stops with a toast before the login check.
            if (TextUtils.isEmpty(freeChildBean.vsuit_id)) {
                toast("参数错误");
                return;
            }
            if (HomeLoginUtils.isLogin(mContext)) {
                // Category, kind and course from the bean are written into
                // VocationalEducationConfig (class and kind also as the shop values), and the year
                // is cleared, before the course screen opens.
                VocationalEducationConfig.setClassIDName(freeChildBean.cat_id,freeChildBean.cat_name);
                VocationalEducationConfig.setKindIDName(freeChildBean.kind_id,freeChildBean.kind);
                VocationalEducationConfig.setCourseIDName(freeChildBean.course_id,freeChildBean.course);
                VocationalEducationConfig.setShopClassIdName(freeChildBean.cat_id,freeChildBean.cat_name);
                VocationalEducationConfig.setShopKindIdName(freeChildBean.kind_id,freeChildBean.kind);
                VocationalEducationConfig.setSelectYear("");
                //清空
                freeChildBean.sublist.content_id = -1;
                freeChildBean.sublist.img = null;
                BQSkipUtils.skipCourseActivity(mContext,freeChildBean.vsuit_id,freeChildBean.sublist,true);
            }
        }
    }
}

/*
 * Builds the cloud course home screen: a pull-to-refresh list whose sections are chosen from one
 * server response, plus back, search and scan buttons and a video player dialog.
 * initViewsAndEvents wires the views and starts the first load. getData, onRefresh and the
 * empty-state button all go through the same request, with mDataType deciding whether a modal
 * dialog or the refresh header shows progress. Each request callback closes that progress and
 * calls setEmptyDefault to swap between the list and a placeholder panel. The scan button opens
 * the QR scanner, and a denied camera permission in the permission callback leads to a system
 * settings dialog.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.HomeMainSearchActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.adapter.CCHomeAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCHomeBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCHomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, BQSkipUtils.BQSkipSelectListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    /**
     * Selects how progress is shown and closed: 0 (the default, and after the empty-state button)
     * uses the modal dialog, and 1 (set by pull-to-refresh) uses the refresh header. The value
     * stays until the next trigger sets it.
     */
    private int mDataType;
    private CCHomeAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    private VideoDialogUtil mVideoDialogUtil;

    /**
     * Shared by the runtime permission request and the settings screen launch, and checked in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Kept in a field so the grant branch of onRequestPermissionsResult and the dialog's own
     * cancel button can both dismiss it.
     */
    AlertDialog permissionDialog;

    @Override
    protected void initViewsAndEvents(View mView) {
        mView.findViewById(R.id.imgBack).setOnClickListener(this);
        mView.findViewById(R.id.tvSearch).setOnClickListener(this);
        mView.findViewById(R.id.imgScan).setOnClickListener(this);

        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, because getData fetches everything in one request
        // with no page parameter.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLLEmpty = (LinearLayout) mView.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) mView.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) mView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView) mView.findViewById(R.id.tvEmptyBtn);
        // The retry button resets mDataType to 0, so the reload shows the modal dialog rather than
        // waiting on a refresh header the user never pulled.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataType = 0;
                getData();
            }
        });

        // The adapter starts with no data, and getData later supplies both the section list and
        // the bean through replaceData.
        mAdapter = new CCHomeAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs here with mDataType still 0, so it shows the modal dialog.
        getData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_home;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Requests the home data and rebuilds the list. The user id is attached under the "user_d" key
     * only when a user is logged in; otherwise the same call goes out without it.
     */
    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_d", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getMoocTab1V1", CCHomeBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                CCHomeBean bean = (CCHomeBean) obj;
                // Each code added to typeList asks the adapter for one section, in this order, and
                // only when its part of the bean has content. For example, 2 advs, 5 models, no
                // waist ad image, 4 courses and no teachers gives [0, 1, 4].
                List<Integer> typeList = new ArrayList<>();
                if (bean != null) {
                    if (bean.advs != null && bean.advs.size() > 0) {
                        typeList.add(0);
                    }
                    // Section 1 needs at least three models; with two or fewer it is left out
                    // entirely.
                    if (bean.models != null && bean.models.size() >= 3) {
                        typeList.add(1);
                    }
                    if (bean.waist_adv != null && !TextUtils.isEmpty(bean.waist_adv.img)) {
                        typeList.add(3);
                    }
                    if (bean.curs != null && bean.curs.size() > 0) {
                        typeList.add(4);
                    }
                    if (bean.teachers != null && bean.teachers.size() > 0) {
                        typeList.add(5);
                    }
                }

                // Called even when bean is null. In that case typeList is empty and the
                // placeholder below replaces the list.
                mAdapter.replaceData(typeList, bean);

                if (typeList.size() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String reason) {
                // Errors and lost connections both close the progress indicator and toast the
                // reason before the placeholder shows code 3 or 2.
                dismissLoading(reason);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String reason) {
                dismissLoading(reason);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.getActivity().finish();
                break;
            case R.id.tvSearch:
                skip(HomeMainSearchActivity.class, false);
                break;
            case R.id.imgScan:
                // Scanning starts only for a logged-in user.
                if (HomeLoginUtils.isLogin(mContext)) {
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mDataType = 1;
        getData();
    }

    /**
     * Only the initial and retry loads (mDataType 0) show a dialog; a pull refresh relies on the
     * header animation that is already running.
     */
    private void showLoading() {
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * Closes whichever progress indicator matches mDataType and toasts msg when it is non-empty;
     * success passes null, so nothing is shown. The dialog branch expects showLoading to have
     * created mCustomDialogUtil, which it does whenever mDataType is 0.
     */
    private void dismissLoading(String msg) {
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }

        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Switches between the list and the placeholder. 0 shows the list, and 1 means no content with
     * the button hidden. 2 means no network and 3 (or any other value) a request error; both show
     * the button, which reloads through the listener set in initViewsAndEvents.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playVideo(String url, String name) {
        // Checks connectivity before building the dialog. Each call creates a new player and
        // replaces the reference that onResume and onStop use.
        if (NetUtil.isNetworkConnected()) {
            mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, url, null, name);
            mVideoDialogUtil.show();
        } else {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events are forwarded to the player only while its dialog is visible.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * 跳转到二维码扫描
     */
    private void requestPermission() {
        // Opens the QR scan screen through ScanUtils, passing the hosting activity.
        ScanUtils.skipQrcodeScan(getActivity());
    }

    /**
     * 第一次进入获取权限弹框
     */
    private void showDialogTipUserRequestPermission() {
        // Explains why the camera is needed before asking. The positive button issues the runtime
        // request, whose answer arrives in onRequestPermissionsResult, and the dialog cannot be
        // dismissed by tapping outside it.
        new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法扫码）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 申请权限
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.showToast(mContext, "取消授权将不能扫码",R.mipmap.cuo, 1000L);
            }
        }).setCancelable(false).show();
    }

    /**
     * 权限是否开启
     * @return true 开启，反之
     */
    private boolean quanxian() {
        // Below Android 6.0 camera access is granted at install, so this returns true; from 6.0 on
        // it asks ContextCompat for the current state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ret = ContextCompat.checkSelfPermission(mContext, permissions[0]);
            return ret == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 权限被拒绝后的弹框。
     */
    private void showDialogTipUserGoToAppSettting() {
        // Shown after a denial, when the system prompt may no longer appear. The positive button
        // sends the user to this app's settings page instead.
        permissionDialog = new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(mContext) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到系统设置权限页面
                        goToAppSetting();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到系统设置页面授权
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's package name makes the system open this app's own details
        // page.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores other request codes and an empty permissions array, which the system can deliver
        // when the request is interrupted.
        if (requestCode != PERMISSION_MEDIA_REQUEST_CODE || permissions.length == 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads the live permission state instead of grantResults, then either offers the
            // settings dialog or closes it and opens the scanner; below Android 6.0 nothing
            // happens. Here permissions is the callback's parameter, which shadows the field.
            int ret = ContextCompat.checkSelfPermission(mContext, permissions[0]);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                //用户取消开启权限
                showDialogTipUserGoToAppSettting();
            } else {
                //用户允许开启权限
                if (permissionDialog!=null && permissionDialog.isShowing()){
                    permissionDialog.dismiss();
                }
                ScanUtils.skipScan(getActivity());
            }
        }
    }
}

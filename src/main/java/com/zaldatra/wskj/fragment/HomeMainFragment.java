/*
 * Home tab with a spacer sized to the status bar, a pull-to-refresh RecyclerView filled from one
 * home-feed request, and header buttons for search, online chat and QR scanning. getData turns the
 * response into an ordered list of row types plus a map of row data, and the adapter reads both.
 * mDataType decides whether a blocking dialog or the refresh header shows progress. The scan
 * button opens the scanner straight away for logged-in users. When camera permission is denied,
 * the permission-result handler shows a dialog that leads to the app's system settings page.
 */
package com.zaldatra.wskj.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.HomeMainSearchActivity;
import com.zaldatra.wskj.activity.OnlineActivityHtmlActivity;
import com.zaldatra.wskj.adapter.HomeMainAdapter;
import com.zaldatra.wskj.bean.HomeMainBean;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMainFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Shared by the runtime permission request and the settings launch, and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private HomeMainAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Starts at 0 and becomes 1 on the first pull-to-refresh, staying 1 afterwards; showDialog and
     * dissmissLoading read it to pick the progress indicator.
     */
    private int mDataType;
    private String[] permissions = {Manifest.permission.CAMERA};
    AlertDialog permissionDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_home_main;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this,view);

        // The cast assumes the spacer sits in a RelativeLayout; setting its height to the status
        // bar height keeps the content below the bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewState.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewState.setLayoutParams(params);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mCustomDialogUtil = new CustomDialogUtil();

        // The adapter starts with a null type list and a null map until getData supplies both.
        mAdapter = new HomeMainAdapter(mContext,null,null);
        mRecyclerView.setAdapter(mAdapter);

        // Only pull-down refresh is used because the feed comes back as a single page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        getData();
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.llTurnSearch,R.id.etSearch,R.id.imgChat,R.id.imgScan})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llTurnSearch:
            case R.id.etSearch:
                skip(HomeMainSearchActivity.class, false);
                break;
            case R.id.imgChat:
                skip("url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID", OnlineActivityHtmlActivity.class, false);
                break;
            case R.id.imgScan:
                // Scanning is offered only when isLogin returns true; otherwise nothing happens
                // here.
                if(HomeLoginUtils.isLogin(mContext)){
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Switches progress reporting to the refresh header for this load and every later one.
        mDataType = 1;
        getData();
    }

    private void getData() {
        showDialog();
        HttpServiceUtil.getDataReturnObject(null, "https://app.example/getNewTab1V1", HomeMainBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dissmissLoading(null);
                HomeMainBean bean = (HomeMainBean) obj;

                if(bean != null){
                    // type holds one entry per adapter row in display order, and map holds that
                    // row's data; the three fixed sections use their type number as the key.
                    Map<Integer, Object> map = new HashMap<>();
                    List<Integer> type = new ArrayList<>();
                    if(bean.navs != null && bean.navs.size() > 0){
                        type.add(0);
                        map.put(0, bean.navs);
                    }
                    if(bean.news != null && bean.news.size() > 0){
                        type.add(1);
                        map.put(1, bean.news);
                    }

                    if(bean.covers != null && bean.covers.size() > 0){
                        type.add(2);
                        map.put(2, bean.covers);
                    }

                    // Each nav_list item becomes its own row of type 3, keyed 100 plus its index
                    // in type, so these keys never clash with 0 to 2. Example: navs and covers
                    // present, news empty and two nav_list items give type [0,2,3,3] and keys 0,
                    // 2, 102, 103.
                    if(bean.nav_list != null && bean.nav_list.size() > 0){
                        for (int i = 0; i < bean.nav_list.size(); i++) {
                            type.add(3);
                            map.put(100 + type.size() - 1, bean.nav_list.get(i));
                        }
                    }

                    // A null bean skips this block, leaving the current rows on screen.
                    mAdapter.replaceAll(type, map);
                }
            }

            @Override
            public void error(String error) {
                dissmissLoading(error);
            }

            @Override
            public void notNet(String str) {
                dissmissLoading(str);
            }
        });
    }

    private void showDialog(){
        // The blocking dialog appears only on loads made before any refresh; refresh loads rely on
        // the header animation.
        if(mDataType == 0)
            mCustomDialogUtil.showDialog(mContext);
    }

    private void dissmissLoading(String showText){
        // The indicator that was started must be stopped here, or the refresh header keeps
        // spinning after a pull.
        if(mDataType == 0){
            mCustomDialogUtil.dismissDialog();
        }else if(mDataType == 1){
            mRefreshLayout.finishRefresh(true);
        }
        if(!TextUtils.isEmpty(showText)){
            toast(showText);
        }
    }



    //扫码
    private void requestPermission() {
        ScanUtils.skipQrcodeScan(getActivity());
    }

    /**
     * 提示用户，有些权限需要用到，请用户手动确认允许获取
     */
    private void showDialogTipUserRequestPermission() {

        new AlertDialog.Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法扫码）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(mContext, "取消授权將不能扫码", R.mipmap.cuo, 1000L);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 是否已获得照相机权限
     */
    private boolean quanxian() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    permissions[0]
            ) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in a field so that onRequestPermissionsResult can close it once the permission is
        // granted.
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
                        // permissionDialog and the dialog argument are the same object here.
                        permissionDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The state is read again with checkSelfPermission on permissions[0] rather than taken
        // from grantResults; an empty permissions array skips all handling.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    permissions[0]
            ) != PackageManager.PERMISSION_GRANTED) {
                //用户拒绝授权，弹出一个Dialog提示用户权限的重要性

                showDialogTipUserGoToAppSettting();

            } else {
                // On a grant, a settings dialog still on screen is closed before the scanner
                // opens.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                ScanUtils.skipScan(getActivity());
            }
        }
    }

}

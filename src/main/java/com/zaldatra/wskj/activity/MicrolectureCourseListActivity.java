/*
 * Shows a paged, searchable list of course items for the id passed in the launching intent, and
 * opens the tapped item's url and video url in ActionUrlActivity. Every load goes through getData,
 * which reads the shared fields mKeyWord and mPage. mDataType records who started the load: 0 for
 * first load, search, retry or scan refresh; 1 for pull-to-refresh; 2 for load-more. It must be
 * set before getData is called, because showLoading and dismissLoading both read it to pick which
 * indicator to open and close. Page 1 replaces the adapter contents, later pages append, and
 * setEmptyDefault switches between the list and the empty or error panel.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.MicrolectureCourseListAdapter;
import com.zaldatra.wskj.bean.WkCourseListBean;
import com.zaldatra.wskj.request.MicolectureRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class MicrolectureCourseListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    private CustomDialogUtil mCustomDialogUtil;
    private MicrolectureCourseListAdapter mAdapter;
    /**
     * Load origin read by showLoading and dismissLoading: 0 uses the blocking dialog, 1 closes the
     * refresh header, and any other value closes the load-more footer.
     */
    private int mDataType = 0;
    /**
     * Next page to request. It is reset to 1 for each new query and advanced only after a
     * non-empty response, so a failed or empty load-more asks for the same page again next time.
     */
    private int mPage = 1;
    /**
     * Read from the intent extra "wkId", 0 if absent, and sent with every list request.
     */
    private int mWkId;
    /**
     * Null until the first search or text change; passed unchanged to the request.
     */
    private String mKeyWord;
    private InputMethodManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_microlecture_course_list);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        // The status bar is made transparent above, so this spacer view is sized to the status bar
        // height. The cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        mViewState.setLayoutParams(layoutParams);
        String title = getIntent().getStringExtra("title");
        mWkId = getIntent().getIntExtra("wkId", 0);
        mTvTitle.setText(title);
        mEtSearch.setHint("请输入微课名");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; getData fills it.
        mAdapter = new MicrolectureCourseListAdapter(this, null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The tapped bean's url and video_url are forwarded under the keys "url" and
                // "videoUrl"; the two arrays are paired by index.
                WkCourseListBean.WkCourseBean wkCourseBean = mAdapter.getItem(position);
                String[] key = {"url", "videoUrl"};
                Serializable[] value = {wkCourseBean.url, wkCourseBean.video_url};
                skip(key, value, ActionUrlActivity.class, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // This activity handles both the pull-down refresh and the load-more gestures.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCustomDialogUtil = new CustomDialogUtil();
        addSearchListener();
        // First load runs with mDataType 0 and page 1, so it shows the blocking dialog.
        getData();
    }

    /**
     * 监听头部搜索框
     */
    private void addSearchListener() {
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new page-1 query with the untrimmed text, so typing "ab"
                // sends one request for "a" and another for "ab". The search button, by contrast,
                // trims the text.
                String key = mEtSearch.getText().toString();
                mKeyWord = key;
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.imgSearch, R.id.imgScan, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSearch:
                mDataType = 0;
                mPage = 1;
                mKeyWord = mEtSearch.getText().toString().trim();
                // The keyboard is hidden only when the input method reports itself active, then
                // the trimmed keyword is loaded from page 1.
                if (mManager.isActive()) {
                    mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0); //隐藏键盘
                }
                getData();
                break;
            case R.id.imgScan:
                requestPermission();
                break;
            case R.id.tvEmptyBtn:
                // Retry from the empty panel reloads page 1 with the current keyword and the
                // blocking dialog.
                mDataType = 0;
                mPage = 1;
                getData();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not reset here, so load-more requests the page stored by the last successful
        // load; after pages 1 and 2 have loaded, it asks for page 3.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh keeps the keyword and restarts from page 1, replacing the list when the response
        // arrives.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        // The requested page is captured so the callback can decide between replace and append by
        // what was actually asked for, even if mPage is reset by another load before this response
        // arrives.
        final int page = mPage;
        MicolectureRequest.getUserWkList(mWkId, mKeyWord, page, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                WkCourseListBean wkCourseListBean = (WkCourseListBean) obj;
                if (wkCourseListBean != null && wkCourseListBean.list != null && wkCourseListBean.list.size() > 0) {
                    setEmptyDefault(0);
                    if (page == 1) {
                        mAdapter.replaceAll(wkCourseListBean.list);
                    } else {
                        mAdapter.addAll(wkCourseListBean.list);
                    }
                    // The next page is derived from the requested one, e.g. a successful page 2
                    // sets mPage to 3.
                    mPage = page + 1;
                } else {
                    // An empty later page leaves the loaded items and mPage as they are; only an
                    // empty page 1 clears the list and shows the no-content panel.
                    if (page == 1) {
                        mAdapter.replaceDataAll(null);
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Errors show the error panel on any page, hiding items that were already loaded.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 显示加载数据loading
     */
    private void showLoading() {
        // Only dialog-type loads show a dialog here; for refresh and load-more the refresh layout
        // is already showing its own indicator.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 关闭加载数据loading
     */
    private void dismissLoading(String toastMsg) {
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
        // Error texts from the request callbacks are shown as a toast after the indicator closes.
        if (!TextUtils.isEmpty(toastMsg)) {
            toast(toastMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_REFRESH reloads page 1 with the dialog; every other result is handed to
        // ScanUtils.
        if (resultCode == ScanUtils.RESULT_CODE_REFRESH) {
            mDataType = 0;
            mPage = 1;
            getData();
        } else
            ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }

    /**
     * Shared by the camera permission request and the settings screen launch, so both results
     * carry this code.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x01;
    /**
     * 定义要申请的权限
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    AlertDialog permissionDialog;

    private void requestPermission() {
        // Scanning starts by delegating straight to ScanUtils.skipQrcodeScan with this activity.
        ScanUtils.skipQrcodeScan(MicrolectureCourseListActivity.this);
    }

    /**
     * 显示权限提示
     */
    private void showDialogTipUserRequestPermission() {
        // Not cancelable, so the user must choose. The positive button asks the system for camera
        // permission, and the answer arrives in onRequestPermissionsResult under
        // PERMISSION_MEDIA_REQUEST_CODE.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("二维码扫码功能需要申请相机权限调用相机扫描二维码，您是否允许申请？（无相机权限将无法扫码）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(MicrolectureCourseListActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.showToast(MicrolectureCourseListActivity.this, "取消授权將不能扫码", R.mipmap.cuo, 1000);
            }
        }).setCancelable(false)
                .show();
    }

    /**
     * 判断权限
     */
    private boolean quanxian() {
        // Below API 23 there are no runtime permissions, so the check passes without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示前往应用设置Dialog
     */
    private void showDialogTipUserGoToAppSettting() {
        // Kept in a field so the negative button and onRequestPermissionsResult can dismiss it
        // later.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this package's app details page; the return comes back through onActivityResult,
        // where anything but the refresh result code goes to ScanUtils.
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is checked again rather than read from grantResults. If it is still
        // denied, the user is pointed to the settings dialog; once granted, any open settings
        // dialog is closed and the scanner starts. On API levels below 23 nothing happens here.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && permissions.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if(permissionDialog != null && permissionDialog.isShowing()){
                        permissionDialog.dismiss();
                    }
                    ScanUtils.skipScan(MicrolectureCourseListActivity.this);
                }
            }
        }
    }

    /**
     * @param type 0：正常显示数据，1：无数据，2：网络出错3:服务器出错
     */
    private void setEmptyDefault(int type) {
        // 0 shows the list. 1 shows the no-content panel with the button hidden. 2 is a network
        // error and every other value a server error; both show the button, which reloads page 1.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无微课");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}

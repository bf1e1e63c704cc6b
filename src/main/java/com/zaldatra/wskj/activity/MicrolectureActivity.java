/*
 * Shows the user's scanned microlecture books as a paged list, with keyword search,
 * pull-to-refresh, load-more and a QR scan entry. Every load goes through getData, which requests
 * page mPage for mKeyWord. mDataType chooses which loading indicator is shown and later closed.
 * Results on page 1 replace the list, later pages append, and mPage advances only when a page
 * returns items. Empty, offline and error states swap the list for a placeholder panel whose
 * button reloads from page 1. Scan results and returns from the course list come back through
 * onActivityResult, where a refresh result code reloads the list.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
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

import androidx.annotation.NonNull;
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
import com.zaldatra.wskj.adapter.MicrolectureAdapter;
import com.zaldatra.wskj.bean.WkBookListBean;
import com.zaldatra.wskj.request.MicolectureRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class MicrolectureActivity extends BaseActivity implements OnRefreshLoadMoreListener {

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
  @BindView(R.id.tvEmptyBtn)
  TextView mTvEmptyBtn;
  @BindView(R.id.llEmpty)
  LinearLayout mLLEmpty;

  private MicrolectureAdapter mAdapter;
  private CustomDialogUtil mCustomDialogUtil;
  /**
   * dismissLoading treats any value other than 0 or 1 as a load-more, so only these three values
   * are meaningful.
   */
  private int mDataType = 0;  //0:第一次，1刷新下拉，2上拉加载
  /**
   * Next page to request. For example, a first load returning items moves it from 1 to 2, and a
   * following load-more that returns nothing leaves it at 2.
   */
  private int mPage = 1;
  /**
   * Null until the user types or searches; it is passed to the request as it stands.
   */
  private String mKeyWord;
  private InputMethodManager mManager;
  private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
  private String[] permissions = {Manifest.permission.CAMERA};
  AlertDialog permissionDialog;

  @Override
  protected boolean getDoBar() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.transparencyBar(this);
    setContentView(R.layout.activity_microlecture);
    ButterKnife.bind(this);

    // The cast requires a LinearLayout parent; the spacer is sized to the status bar so content
    // starts below it under the transparent bar.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
    layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
    mViewState.setLayoutParams(layoutParams);
    mTvTitle.setText("微课扫码");
    mEtSearch.setHint("请输入书名");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; the first getData call fills it.
    mAdapter = new MicrolectureAdapter(this,null);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int viewType, int position) {
        String [] keys = {"title","wkId"};
        // Passes the tapped book's title and wk_id under the keys "title" and "wkId", with request
        // code 101, so its result reaches onActivityResult.
        Serializable[] values = {mAdapter.getItem(position).title,mAdapter.getItem(position).wk_id};
        skipForResult(keys,values,MicrolectureCourseListActivity.class,101);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setOnRefreshLoadMoreListener(this);
    mCustomDialogUtil = new CustomDialogUtil();
    addSearchListener();
    getData();
  }

  private void addSearchListener(){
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
        // Every edit, including clearing the box, starts a fresh page-1 load with the dialog;
        // unlike the search button, this text is not trimmed.
        mKeyWord = mEtSearch.getText().toString();
        mDataType = 0;
        mPage = 1;
        getData();
      }
    });
  }

  @OnClick({R.id.imgBack,R.id.imgScan,R.id.imgSearch,R.id.tvEmptyBtn})
  public void onClick(View v){
    switch (v.getId()){
      case R.id.imgBack:
        finish();
        break;
      case R.id.imgScan:
        requestPermission();
        break;
      case R.id.imgSearch:
        mDataType = 0;
        mPage = 1;
        mKeyWord = mEtSearch.getText().toString().trim();

        // Hides the keyboard only when the input method service reports it is active.
        if (mManager.isActive()) {
          mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
        }
        getData();
        break;
        //刷新
      case R.id.tvEmptyBtn:
        mDataType = 0;
        mPage = 1;
        getData();
        break;
    }
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // mPage is not reset here, so the request uses the page number advanced by the last non-empty
    // result.
    mDataType = 2;
    getData();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    mDataType = 1;
    mPage = 1;
    getData();
  }

  /*
   获取列表数据
   */
  private void getData(){
    // Only a fresh load (mDataType 0) shows the dialog; refresh and load-more rely on the refresh
    // layout's own indicators.
    showLoading();
    MicolectureRequest.getUserWkBookList(mPage, mKeyWord, new OnHttpServiceListener() {
        @Override
        public void result(Object result) {
          dismissLoading(null);
          WkBookListBean mData = (WkBookListBean) result;
          // An empty or missing list counts the same as no result.
          if (mData != null && mData.list != null && mData.list.size() > 0) {
            setEmptyDefault(0);
            // mPage is checked before it is incremented, so page 1 replaces the current list and
            // later pages append.
            if (mPage == 1) {
              mAdapter.replaceAll(mData.list);
            } else {
              mAdapter.addAll(mData.list);
            }
            mPage++;
          } else {
            // An empty later page leaves the list and mPage unchanged; only an empty first page
            // clears the adapter and shows the no-content panel.
            if (mPage == 1) {
              mAdapter.replaceDataAll(null);
              setEmptyDefault(1);
            }
          }
        }

        @Override
        public void error(String msg) {
          dismissLoading(msg);
          // Shows the error panel whatever page was requested, which hides the list during a
          // load-more too.
          setEmptyDefault(3);
        }

        @Override
        public void notNet(String msg) {
          dismissLoading(msg);
          setEmptyDefault(2);
        }
      });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A refresh result reloads from page 1 with the dialog; every other result, with its request
    // code, is handed to ScanUtils.activityForResult.
    if(resultCode==ScanUtils.RESULT_CODE_REFRESH){
      mDataType = 0;
      mPage = 1;
      getData();
    }else{
      ScanUtils.activityForResult(this, requestCode, resultCode, data);
    }
  }

  /***
   * 显示loading
   */
  private void showLoading() {
    if (mDataType == 0){
      mCustomDialogUtil.showDialog(this);
    }
  }

  /***
   * 关闭loading
   */
  private void dismissLoading(String msg) {
    // Closes whichever indicator matches the current mode, then toasts the message only when it is
    // non-empty.
    if(mDataType==0){
      mCustomDialogUtil.dismissDialog();
    }else if(mDataType==1){
      mRefreshLayout.finishRefresh(true);
    }else{
      mRefreshLayout.finishLoadMore(true);
    }
    if (!TextUtils.isEmpty(msg))
      toast(msg);
  }

  private void requestPermission() {
    // Opens the scan screen through ScanUtils without checking the camera permission here.
    ScanUtils.skipQrcodeScan(this);
  }

  private void showDialogTipUserRequestPermission() {
    new AlertDialog.Builder(this)
            .setTitle("照相机权限不可用")
            .setMessage("二维码扫码功能需要申请相机权限调用相机扫描二维码，您是否允许申请？（无相机权限将无法扫码）")
            .setPositiveButton("申请", (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, PERMISSION_MEDIA_REQUEST_CODE))
            .setNegativeButton("取消", (dialog, which) -> {
              dialog.dismiss();
              ToastUtil.showToast(this, "取消授权將不能扫码", R.mipmap.cuo, 1000);
            })

            .setCancelable(false)
            .show();
  }

  private boolean quanxian(){
    // 低于6.0无需动态权限，否则判断有没有相机权限
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
  }

  private void showDialogTipUserGoToAppSettting() {
    // Kept in a field so onRequestPermissionsResult can dismiss it once the permission is granted.
    permissionDialog = new AlertDialog.Builder(this)
            .setTitle("照相机权限不可用")
            .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用照相机权限")
            .setPositiveButton("立即开启", (dialog, which) -> goToAppSetting())
            .setNegativeButton("取消", (dialog, which) -> {
              permissionDialog.dismiss();
            })
            .setCancelable(false)
            .show();
  }

  private void goToAppSetting() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", getPackageName(), null));
    // The settings screen is started with request code 1; since its result code is not the refresh
    // code, onActivityResult passes it to ScanUtils.
    startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // On Android 6.0 and above, checks the current grant state rather than grantResults: if the
    // permission is still denied it points the user to settings, otherwise it closes that dialog
    // and opens the scanner.
    if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && permissions.length > 0) {
      if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, permissions[0])) {
        showDialogTipUserGoToAppSettting();
      } else {
        if (permissionDialog != null && permissionDialog.isShowing()) {
          permissionDialog.dismiss();
        }
        ScanUtils.skipScan(this);
      }
    }
  }

  /**
   * 空视图
   *
   * @param type 0:正常视图  1：无内容  2：无网络  3：请求失败
   */
  private void setEmptyDefault(int type) {
    // Type 0 shows the list. Type 1 keeps the image's space but hides it and has no button. Type 2
    // offers refresh and any other value offers retry; both reload from page 1 through tvEmptyBtn.
    if(type==0){
      mRefreshLayout.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.GONE);
    }else if (type == 1) {//没有数据时
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
      mImgEmpty.setVisibility(View.INVISIBLE);
      mTvEmpty.setText("您还未扫描图书\n点击右上角扫描微课二维码即可观看");
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
      mTvEmptyBtn.setVisibility(View.GONE);
    } else if (type == 2) {//没有网络
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
      mImgEmpty.setVisibility(View.VISIBLE);
      mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    } else {//请求加载错误
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
      mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    }
  }
}

/*
 * Shows the user's shipping addresses in a pull-to-refresh list and either opens one for editing
 * or hands it back to the caller as a selection. getAddressListData fills BQMyAddressListAdapter
 * from AddressRequest.getAddressList, and setEmptyDefault swaps between the list and an empty or
 * error panel. mDataType is shared state read by showLoading and dismissLoading, so each caller
 * sets it before a request to pick a modal dialog (0) or the refresh header (1). The "fromMine"
 * extra decides whether a tapped row opens BQEditAddressActivity or is returned with RESULT_OK.
 * Deleting the address whose id arrived as "addressId" makes backLast finish with result code 12.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.MyAddressListAdapter;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAddressListAdapter;
import com.zaldatra.wskj.request.AddressRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;

public class BQMyAddressListActivity extends BaseActivity implements DeleteBaseAdapter.IonSlidingViewClickListener, OnRefreshListener, MyAddressListAdapter.AddressListListener {

  private BQMyAddressListAdapter mAdapter;

  private CustomDialogUtil mCustomDialogUtil;
  private int mDataType = 0;//0普通，1下拉刷新
  /**
   * Id passed in as "addressId", or -1 when the extra is absent; each successful delete compares
   * its id against this.
   */
  private int mAddressId;
  /**
   * Set only when the address matching mAddressId is deleted, so the caller learns through
   * backLast that its current address is gone.
   */
  private boolean mHasDelete;
  private boolean mFromMine;

  private static final int REQUEST_EDIT_CODE = 0;

  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.tvRight)
  TextView mTvRight;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.llEmpty)
  LinearLayout mLLEmpty;
  @BindView(R.id.imgEmpty)
  ImageView mImgEmpty;
  @BindView(R.id.tvEmpty)
  TextView mTvEmpty;
  @BindView(R.id.tvEmptyBtn)
  TextView mTvEmptyBtn;
  @BindView(R.id.viewM)
  View mViewM;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bqmy_address_list);
    ButterKnife.bind(this);

    mCustomDialogUtil = new CustomDialogUtil();
    mTvTitle.setText("我的收货地址");
    mTvRight.setText("添加新地址");
    mAddressId = getIntent().getIntExtra("addressId", -1);
    mFromMine = getIntent().getBooleanExtra("fromMine", false);

    mTvRight.setVisibility(View.VISIBLE);
    // Only pull-to-refresh is enabled, because the whole list arrives in a single request with no
    // paging.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data; the getAddressListData call at the end of onCreate fills
    // it.
    mAdapter = new BQMyAddressListAdapter(this, null);
    mAdapter.setListener(this);
    mRecyclerView.setAdapter(mAdapter);

    getAddressListData();
  }

  @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgBack:
        backLast();
        break;
      case R.id.tvEmptyBtn://失败重试
        // The button acts as back when its text reads "返回"; any other text means retry, which runs
        // as a plain load with the dialog.
        if ("返回".equals(mTvEmptyBtn.getText().toString())) {
          backLast();
        } else {
          mDataType = 0;
          getAddressListData();
        }
        break;
      case R.id.tvRight:
        // Opens the editor with no data for a new address; its RESULT_OK is handled in
        // onActivityResult.
        skipForResult(BQEditAddressActivity.class, REQUEST_EDIT_CODE);
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is routed through backLast so the deletion result is reported too; returning
    // true consumes the key.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      backLast();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Sets result 12 only if the address matching mAddressId was deleted, then closes.
   */
  private void backLast() {
    if (mHasDelete) {
      setResult(12);
    }
    finish();
  }

  @Override
  public void onItemClick(View v, int position) {//地址被点击
    // From the "mine" entry a tap edits the address; from any other entry it returns the tapped
    // bean as "address" and closes.
    if (mFromMine) {
      skipForResult("data", mAdapter.getItem(position), BQEditAddressActivity.class, REQUEST_EDIT_CODE);
    } else {
      Intent intent = new Intent();
      intent.putExtra("address", mAdapter.getItem(position));
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  @Override
  public void editAdreess(MyAddressListBean.AddressBean bean) {
    skipForResult("data", bean, BQEditAddressActivity.class, REQUEST_EDIT_CODE);
  }

  @Override
  public void onDeleteBtnCilck(View view, final int position) {//删除按钮被点击
    new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
            .setContent("是否删除")
            .setPositive("是", new BasePosNavDialog.PositiveListener() {
              @Override
              public void positiveClick() {
                // A delete always uses the modal dialog, even if an earlier pull-to-refresh left
                // mDataType at 1.
                mDataType = 0;
                showLoading();
                // The id is read when the user confirms, then compared with mAddressId once the
                // server accepts the delete.
                final int deleteId = mAdapter.getItem(position).address_id;
                AddressRequest.deleteAddress(deleteId, new OnHttpServiceListener() {
                  @Override
                  public void result(Object mData) {
                    dismissLoading(null);
                    if (mAddressId == deleteId) {
                      mHasDelete = true;
                    }
                    mAdapter.removeData(position);
                    // Deleting the last row switches straight to the empty panel (type 1) without
                    // reloading.
                    if (mAdapter.getItemCount() <= 0) {
                      setEmptyDefault(1);
                    }
                  }

                  @Override
                  public void error(String msg) {
                    dismissLoading(msg);
                  }

                  @Override
                  public void notNet(String msg) {
                    dismissLoading(msg);
                  }
                });
              }
            }).setNegative("否", R.color.color_dominant_hue, null).show(true);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Marks the load as a refresh so dismissLoading ends the header instead of a dialog.
    mDataType = 1;
    getAddressListData();
  }

  private void getAddressListData() {
    showLoading();
    AddressRequest.getAddressList(new OnHttpServiceListener() {
      @Override
      public void result(Object mData) {
        dismissLoading(null);
        MyAddressListBean data = (MyAddressListBean) mData;
        // A null bean, a null list and an empty list all produce the empty panel; the adapter is
        // given an empty list so old rows don't stay.
        if (data != null && data.list != null && data.list.size() > 0) {
          mAdapter.replaceAll(data.list);
          setEmptyDefault(0);
        } else {
          mAdapter.replaceAll(new ArrayList<MyAddressListBean.AddressBean>());
          setEmptyDefault(1);
        }
      }

      @Override
      public void error(String msg) {
        dismissLoading(msg);
        // Server errors show the exception panel (3); lack of network shows the offline panel (2),
        // both with a retry button.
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
    // The editor's RESULT_OK reloads the list from the "mine" entry, using whatever mDataType is
    // current; otherwise the editor's intent is forwarded to this screen's caller.
    if (requestCode == REQUEST_EDIT_CODE && resultCode == RESULT_OK) {
      if (mFromMine) {
        getAddressListData();
      } else {
        setResult(RESULT_OK, data);
        finish();
      }
    }
  }

  private void showLoading() {
    if (mDataType == 0) {
      mCustomDialogUtil.showDialog(this);
    }
  }

  /**
   * Ends the indicator matching mDataType, then toasts msg only when it is non-empty, so success
   * paths pass null.
   */
  private void dismissLoading(String msg) {
    if (mDataType == 1) {
      mRefreshLayout.finishRefresh(true);
    } else {
      mCustomDialogUtil.dismissDialog();
    }
    if (!TextUtils.isEmpty(msg)) {
      toast(msg);
    }
  }

  /**
   * Type 0 shows the list, 1 the empty panel, 2 the offline panel, and any other value the
   * exception panel; mViewM is shown only with the list.
   */
  private void setEmptyDefault(int type) {
    if (type == 0) {
      mViewM.setVisibility(View.VISIBLE);
      mRefreshLayout.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.GONE);
    } else if (type == 1) {//空
      mViewM.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
      mTvEmpty.setText("您还没有收货地址哦～");
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
      mTvEmptyBtn.setVisibility(View.GONE);
    } else if (type == 2) {//断网
      mViewM.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
      mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    } else {//异常
      mViewM.setVisibility(View.GONE);
      mRefreshLayout.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
      mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    }
  }
}

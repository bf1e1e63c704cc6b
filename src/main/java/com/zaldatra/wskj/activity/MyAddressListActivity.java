/*
 * Shows the user's delivery addresses and lets them pick, delete, edit or add one. onCreate
 * attaches an adapter with no rows and starts getAddressListData. Each network reply closes the
 * loading dialog and calls setEmptyDefault, which switches between the list and an empty panel.
 * The empty panel's button label also serves as state: onClick compares it with the no-address
 * string to choose between opening EditAddressActivity and reloading. Tapping a row, or a
 * RESULT_OK coming back from the editor, ends this screen with RESULT_OK for the caller.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.MyAddressListAdapter;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.request.AddressRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;

public class MyAddressListActivity extends BaseActivity implements MyAddressListAdapter.AddressListListener, DeleteBaseAdapter.IonSlidingViewClickListener{
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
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
    @BindView(R.id.tvAddAd)
    TextView mTvAddAD;
    @BindView(R.id.viewLine10)
    View mViewLine10;

    /**
     * One dialog instance is shared by showLoading, dismissLoading and the delete callbacks, so
     * every path that shows it must dismiss it.
     */
    private CustomDialogUtil mCustomDialogUtil;
    private MyAddressListAdapter mAdapter;

    /**
     * Adding and editing both use this code, so onActivityResult handles both the same way.
     */
    private final static int REQUEST_EDIT_CODE = 0x00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_list);
        ButterKnife.bind(this);
        mTvTitle.setText("我的收货地址");

        mCustomDialogUtil = new CustomDialogUtil();

        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; rows arrive through replaceAll once the request
        // returns.
        mAdapter = new MyAddressListAdapter(this, null);
        // Registers this activity for the adapter callbacks handled below (row tap, delete button,
        // edit).
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        //获取列表数据
        getAddressListData();
    }

    @OnClick({R.id.imgBack, R.id.tvAddAd, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.tvAddAd:
                skipForResult(EditAddressActivity.class, REQUEST_EDIT_CODE);
                break;

            case R.id.tvEmptyBtn:
                // The label was set by setEmptyDefault: state 1 shows the add-address text, so
                // tapping opens the editor. States 2 and 3 show retry labels, so tapping reloads.
                if (getResources().getString(R.string.empty_no_address_button)
                        .equals(mTvEmptyBtn.getText().toString())) {
                    skipForResult(EditAddressActivity.class, REQUEST_EDIT_CODE);
                } else {
                    getAddressListData();
                }
                break;
        }
    }

    private void getAddressListData() {
        showLoading();
        AddressRequest.getAddressList(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                MyAddressListBean response = (MyAddressListBean) o;
                // A null reply, a null list and an empty list all count as "no addresses".
                if (response != null && response.list != null && response.list.size() > 0) {
                    mAdapter.replaceAll(response.list);
                    setEmptyDefault(0);
                } else {
                    // Clears the old rows so a reload that returns nothing leaves no stale
                    // addresses behind the empty panel.
                    mAdapter.replaceAll(new ArrayList<MyAddressListBean.AddressBean>());
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // Code 3 selects the service-error panel. Code 2 below selects the no-network
                // panel.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Hands the tapped address back to the caller under the "address" extra and closes this
        // screen.
        intent.putExtra("address", mAdapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
        showLoading();
        // The position is captured when the delete button is tapped. The same index is removed
        // once the server confirms.
        AddressRequest.deleteAddress(mAdapter.getItem(position).address_id, new OnHttpServiceListener() {
            @Override
            public void result(Object response) {
                dismissLoading(null);
                mAdapter.removeData(position);
                // Deleting the last row switches to the no-address panel.
                if (mAdapter.getItemCount() <= 0) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                // On failure the row stays in the list; only the dialog closes and the message is
                // shown.
                mCustomDialogUtil.dismissDialog();
                toast(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                mCustomDialogUtil.dismissDialog();
                toast(errorMsg);
            }
        });
    }

    @Override
    public void editAdreess(MyAddressListBean.AddressBean bean) {
        skipForResult("data", bean, EditAddressActivity.class, REQUEST_EDIT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful add or edit is passed straight through as this screen's own result, so the
        // caller receives whatever the editor returned.
        if (requestCode == REQUEST_EDIT_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void setEmptyDefault(int res) {
        // Hidden first so that only state 0 shows the divider again.
        mViewLine10.setVisibility(View.GONE);
        // 0 shows the list. 1 means no addresses, 2 means no network, and any other value means a
        // service error.
        if (res == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mViewLine10.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (res == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_news);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_address_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_address_button));
        } else if (res == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

/*
 * Shows the cart as a RecyclerView with a bottom bar that switches between pay mode (count, total,
 * pay) and edit mode (count, delete). The list is fetched again on each onResume. Select-all and
 * delete each call the server first and then change the local selection flags. After any list
 * change, updataInfo recalculates the selected count and price from the adapter's items, toggles
 * the empty panel and enables or disables the pay, delete and select-all controls. The adapter
 * also receives this fragment as its listener and can call updataInfo itself. setInActivity must
 * be called before the view is built, because initViewsAndEvents reads it.
 */
package com.zaldatra.wskj.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.zaldatra.wskj.activity.FragmentBaseActivity;
import com.zaldatra.wskj.activity.OrderPayActivity;
import com.zaldatra.wskj.adapter.ShoppingCartListAdapter;
import com.zaldatra.wskj.bean.ShoppingCartListBean;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartListAdapter.ShoppingCaerListener {
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvEdit;
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llData)
    LinearLayout mLlData;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.tvTotlePrice)
    TextView mTvTotlePrice;
    @BindView(R.id.llPriceInfo)
    LinearLayout mLlPriceInfo;
    @BindView(R.id.tvPay)
    TextView mTvPay;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.tvDNum)
    TextView mTvDNum;

    /**
     * True while the bottom bar shows delete instead of pay; it is flipped only by editState.
     */
    private boolean mIsEdit;

    private ShoppingCartListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Sum of counts over the selected items, recalculated by updataInfo.
     */
    private int mCounts;
    /**
     * Sum of price × counts over the selected items, kept as a float.
     */
    private float mPrice;
    /**
     * Number of selected lines regardless of quantity; the delete confirmation text uses it.
     */
    private int mGoodCounts;

    private boolean mInActivity;

    public void setInActivity(boolean inActivity) {
        mInActivity = inActivity;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this, view);
        mTvTitle.setText("购物车");
        // Hosted in its own activity it shows a back button. Embedded, it hides the button and
        // sizes the spacer view to the status bar height instead.
        if (mInActivity) {
            mImgBack.setVisibility(View.VISIBLE);
        } else {
            mImgBack.setVisibility(View.GONE);
            // The cast requires the spacer's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewState.setLayoutParams(layoutParams);
        }
        mTvEdit.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        // The adapter gets the llContent view and this fragment as its listener, so it can trigger
        // updataInfo.
        mAdapter = new ShoppingCartListAdapter(mContext, null, view.findViewById(R.id.llContent));
        mAdapter.setShoppingCaerListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the cart reflects changes made on other screens, such as
        // after paying.
        getShoppingCartData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn, R.id.tvPay, R.id.tvDelete, R.id.tvSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                getActivity().finish();
                break;
            case R.id.tvRight:
                editState();
                break;
            case R.id.tvEmptyBtn:
                // The same button serves every empty state, so its action is chosen by its label.
                // Only the empty-cart label opens FragmentBaseActivity with type 1. The no-network
                // and error labels reload the cart.
                if (getResources().getString(R.string.empty_shopping_cart_button).equals(mTvEmptyBtn.getText().toString())) {
                    skip("type", 1, FragmentBaseActivity.class, false);
                } else {
                    getShoppingCartData();
                }
                break;
            case R.id.tvPay:
                // Payment opens only when the adapter reports something to pay.
                if (mAdapter != null && mAdapter.hasNeedPay()) {
                    String codes = "";
                    skip("codes", codes, OrderPayActivity.class, false);
                }
                break;
            case R.id.tvDelete:
                deleteGoods();
                break;
            case R.id.tvSelectAll:
                selectAll();
                break;
        }
    }

    public boolean onKeyDown() {
        if (mAdapter != null) {
            // Returns the adapter's answer, or false before the adapter exists.
            return mAdapter.onKeyDown();
        } else {
            return false;
        }
    }

    public void onWindowFocusChanged() {
        mAdapter.onWindowFocusChanged();
    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            // Lets the adapter release its own resources before the views go away.
            mAdapter.onDestroy();
        }
        super.onDestroyView();
    }

    private void deleteGoods() {
        BasePosNavDialog posNavDialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        // mGoodCounts reflects the last updataInfo, so with two selected lines the prompt asks
        // about 2 kinds of goods. The cancel button has no listener.
        posNavDialog.setContent("确定要删除这" + mGoodCounts + "种商品吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        deleteData();
                    }
                }).setNegative("取消", null)
                .show(true);
    }

    private void deleteData() {
        showLoading();
        // The request carries no item list, so the local list is trimmed only after the server
        // reports success.
        ShoppingCartRequest.deleteCartSelectData(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                // keep only the items that were not selected for deletion
                List<ShoppingCartListBean.ShoppingCartBean> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    ShoppingCartListBean.ShoppingCartBean bean = mAdapter.getItem(i);
                    if (bean.isselect != 1) {
                        list.add(bean);
                    }
                }
                // An empty remainder clears the adapter instead of replacing it, and updataInfo
                // then shows the empty-cart panel.
                if (list.size() == 0) {
                    mAdapter.clear();
                } else {
                    mAdapter.replaceAll(list);
                }
                updataInfo();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });
    }

    private void selectAll() {
        showLoading();
        // 1: select all, 2: cancel select all
        final int finalCheck = "全选".equals(mTvSelectAll.getText().toString()) ? 1 : 2;
        // finalCheck is 1 when the label reads "全选" and 2 otherwise. The label and every item's
        // isselect flag change only after the server succeeds.
        ShoppingCartRequest.selectCartAll(finalCheck, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                if (finalCheck == 1) {
                    mTvSelectAll.setText("取消全选");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_oval_select);
                    mTvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        ShoppingCartListBean.ShoppingCartBean bean = mAdapter.getItem(i);
                        bean.isselect = 1;
                    }
                } else {
                    mTvSelectAll.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_oval_unselect);
                    mTvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        ShoppingCartListBean.ShoppingCartBean bean = mAdapter.getItem(i);
                        bean.isselect = 0;
                    }
                }
                // updataInfo runs after the flags change and sets the select-all label again from
                // the computed counts.
                mAdapter.notifyDataSetChanged();
                updataInfo();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });
    }

    private void getShoppingCartData() {
        showLoading();
        // Every fetch shows the blocking dialog, including the one in onResume.
        ShoppingCartRequest.getShoppingCartData(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                ShoppingCartListBean shoppingCartListBean = (ShoppingCartListBean)result;
                if (shoppingCartListBean != null && shoppingCartListBean.list != null && shoppingCartListBean.list.size() > 0) {
                    mAdapter.replaceAll(shoppingCartListBean.list);
                } else {
                    mAdapter.clear();
                }
                updataInfo();
            }

            @Override
            public void error(String error) {
                // On failure the adapter is left unchanged, but the error or no-network panel
                // hides it.
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    private void editState() {
        // Edit mode shows only the item count, and pay mode shows the count and the total. Both
        // use values from the last updataInfo, so nothing is recalculated here.
        mIsEdit = !mIsEdit;
        if (mIsEdit) {
            mTvEdit.setText("完成");
            mLlPriceInfo.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDNum.setVisibility(View.VISIBLE);
            mTvPay.setVisibility(View.GONE);
            mTvDNum.setText("共" + mCounts + "件商品");
        } else {
            mTvEdit.setText("编辑");
            mLlPriceInfo.setVisibility(View.VISIBLE);
            mTvDNum.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.GONE);
            mTvPay.setVisibility(View.VISIBLE);
            mTvNum.setText("共" + mCounts + "件商品");
            mTvTotlePrice.setText("¥" + DataConversionUtil.stringToNumber(DataConversionUtil.toNPoint(mPrice)));
        }
    }

    @Override
    public void updataInfo() {
        // Totals are computed only over items whose isselect is 1.
        if (mAdapter.getItemCount() > 0) {
            setEmptyDefault(0);
            mCounts = 0;
            mPrice = 0;
            mGoodCounts = 0;
            // Example: selected items (counts 2, price 3.5) and (counts 1, price 10) give mCounts
            // 3, mPrice 17.0 and mGoodCounts 2.
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ShoppingCartListBean.ShoppingCartBean bean = mAdapter.getItem(i);
                if (bean.isselect == 1) {
                    mCounts += bean.counts;
                    mPrice += (bean.price * bean.counts);
                    mGoodCounts++;
                }
            }
            // Only the count label of the current mode is updated; editState copies mCounts into
            // the other label when the mode changes.
            if (mIsEdit) {
                mTvDNum.setText("共" + mCounts + "件商品");
            } else {
                mTvNum.setText("共" + mCounts + "件商品");
            }
            mTvTotlePrice.setText("¥" + DataConversionUtil.stringToNumber(DataConversionUtil.toNPoint(mPrice)));
            mTvSelectAll.setClickable(true);
            // With nothing counted, pay and delete are disabled and the label resets to select
            // all.
            if (mCounts == 0) {
                mTvDelete.setClickable(false);
                mTvPay.setClickable(false);
                mTvPay.setBackgroundResource(R.mipmap.icon_pay_unbutton_bg);
                mTvSelectAll.setText("全选");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_oval_unselect);
                mTvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                mTvDelete.setClickable(true);
                mTvPay.setClickable(true);
                mTvPay.setBackgroundResource(R.mipmap.icon_pay_button_bg);
                // With 2 selected lines out of 3 items, 2 < 3 keeps "全选". Only when every item is
                // selected does it read "取消全选", and then selectAll sends 2.
                if (mGoodCounts < mAdapter.getItemCount()) {
                    mTvSelectAll.setText("全选");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_oval_unselect);
                    mTvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    mTvSelectAll.setText("取消全选");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_oval_select);
                    mTvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        } else {
            // An empty cart shows the empty panel, zeroes the labels and disables every bottom
            // action.
            setEmptyDefault(1);
            if (mIsEdit) {
                mTvDNum.setText("共0件商品");
            } else {
                mTvNum.setText("共0件商品");
            }
            mTvTotlePrice.setText("¥0");
            mTvSelectAll.setClickable(false);
            mTvPay.setClickable(false);
            mTvPay.setBackgroundResource(R.mipmap.icon_pay_unbutton_bg);
            mTvDelete.setClickable(false);
        }
    }

    @Override
    public void showLoading() {
        // Unlike a paged list there is one load mode, so every request uses the blocking dialog.
        mCustomDialogUtil.showDialog(mContext);
    }

    @Override
    public void dismissLoading(String tips) {
        // The tip becomes a toast only when it is non-empty; success passes null.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(tips)) {
            toast(tips);
        }
    }

    // 0: show data, 1: empty cart, 2: no network, other: request error
    private void setEmptyDefault(int isShow) {
        if (isShow == 0) {
            // The edit button is shown only while data is shown, so edit mode cannot be entered on
            // an empty panel.
            mTvEdit.setVisibility(View.VISIBLE);
            mLlData.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (isShow == 1) {
            mLlData.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_news);
            mTvEmpty.setText(getResources().getString(R.string.empty_shopping_cart_tip));
            // This label is the one onClick compares against to open FragmentBaseActivity, so both
            // must use the same string resource.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_shopping_cart_button));
        } else if (isShow == 2) {
            mLlData.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            // Any label other than the empty-cart one makes the button reload the cart.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLlData.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_ask_error));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_shopping_cart;
    }

    /**
     * Empty because loading happens in onResume instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }
}

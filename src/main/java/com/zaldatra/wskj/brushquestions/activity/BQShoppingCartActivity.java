/*
 * Runs a shopping cart screen that loads the cart from the server into a list adapter and lets the
 * user select items, pay, or switch to an edit mode to delete them. Select-all, both delete paths,
 * the retry button and returning from an item's details all end by calling getData, which reloads
 * the whole cart. mDataType decides whether that loading shows as a modal dialog or as the
 * pull-down refresh header, so it is set before showLoading or getData runs. The title's
 * right-hand text doubles as the edit-mode flag, and the bottom-bar updates read it to choose
 * between pay and delete controls.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.adapter.BQShoppingCertAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopCarTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.commodity.request.CartRequest;
import com.zaldatra.wskj.commodity.request.OrderRequest;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Implements the adapter's listener to receive selection changes and per-item delete requests, and
 * OnRefreshListener for pull-down reloads.
 */
public class BQShoppingCartActivity extends BaseActivity implements BQShoppingCertAdapter.BQShoppingCaerListener, OnRefreshListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.viewTitleLine)
    View viewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llPayInfo)
    LinearLayout mLlPayInfo;
    @BindView(R.id.tvRealMonney)
    TextView mTvRealMonney;
    @BindView(R.id.tvPrefInfo)
    TextView mTvPrefInfo;
    @BindView(R.id.tvPay)
    TextView mTvPay;

    @BindView(R.id.tvSelect)
    TextView mTvSelect;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;
    @BindView(R.id.viewEditM)
    View mViewEditM;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    private BQShoppingCertAdapter mAdapter;
    /**
     * 0 means loading is shown with the dialog and ended by dismissing it; 1 means a pull-down
     * refresh, ended by finishing the refresh header. showLoading and dismissLoading read it at
     * call time, so each caller sets it first.
     */
    private int mDataType;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqshopping_cart);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        tvTitle.setText("购物车");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        viewTitleLine.setVisibility(View.VISIBLE);
        // The cart comes back as one list, so only pull-down refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; getData fills it with replaceAll.
        mAdapter = new BQShoppingCertAdapter(this, null, 1, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BQShopInfoBean shopInfoBean = mAdapter.getItem(position);
                // Request code 11 matches the check in onActivityResult, so coming back from the
                // details screen reloads the cart.
                SkipUtis.skipGoodsDetails(BQShoppingCartActivity.this,null,BQShoppingCartActivity.this,11,
                        shopInfoBean.content_id,shopInfoBean.goods_id,shopInfoBean.code,shopInfoBean.title);
            }
        });
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvSelect, R.id.tvPay, R.id.tvDelete, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // The right-hand text is the edit-mode flag; updateBottomState compares against
                // the same literal, so changing one means changing both.
                if ("编辑".equals(tvRight.getText().toString())) {
                    tvRight.setText("完成");
                    mLlPayInfo.setVisibility(View.GONE);
                    mTvPay.setVisibility(View.GONE);

                    mViewEditM.setVisibility(View.VISIBLE);
                    mTvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setText("编辑");
                    mViewEditM.setVisibility(View.GONE);
                    mTvDelete.setVisibility(View.GONE);

                    mLlPayInfo.setVisibility(View.VISIBLE);
                    mTvPay.setVisibility(View.VISIBLE);
                }
                // Runs after the text is swapped so updateBottomState picks the branch for the new
                // mode.
                selectChange(null);
                break;
            case R.id.tvSelect:
                // Forces the dialog style even if the previous load came from pull-down refresh.
                mDataType = 0;
                showLoading();
                // A normal state sends 1 and the selectAll state sends 2; in the unSelect state
                // updateSelectAllOrSelectInvert has made the button non-clickable.
                final int state = isSelectAll() == BQShoppingCertAdapter.SelectState.normal ? 1 : 2;
                CartRequest.updateAllCertCheck(state, new OnHttpServiceListener<String>() {
                    @Override
                    public void result(String s) {
                        // Success does not dismiss here; getData's showLoading skips because the
                        // dialog is already up, and its result callback closes it.
                        mDataType = 0;
                        getData();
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
                break;
            case R.id.tvPay:
                mTvRealMonney.getText().toString();
                mDataType = 0;
                showLoading();
                // The server checks the order first; only on success does the screen move to the
                // order page.
                OrderRequest.checkOrder(0,null,null,new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        dismissLoading(null);
                        BQOrderRequest.skipOrder(BQShoppingCartActivity.this,null,0);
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
                break;
            case R.id.tvDelete:
                deleteGoodsTip();
                break;
            case R.id.tvEmptyBtn:
                // The button text tells which empty state is shown: this text is set only for an
                // empty cart, while the no-network and error states put a retry label here.
                if ("去商城看看".equals(mTvEmptyBtn.getText().toString())) {
                    BQSkipUtils.skipToShop(this);
                } else {
                    mDataType = 0;
                    getData();
                }
                break;
        }
    }


    private void deleteGoodsTip() {
        // Asks for confirmation at the bottom of the screen before deleting every selected item.
        BasePosNavDialog mPosNavDialog = new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        mPosNavDialog.setContent("确认删除?").setPositive("确认", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                deleteGoods();
            }
        }).setNegative("取消", R.color.color_dominant_hue, null).show(true);
    }

    private void deleteGoods() {
        // The codes string serves here only to check that at least one item is selected.
        String selectCodes = mAdapter.getSelectCodes();
        if (TextUtils.isEmpty(selectCodes)) {
            toast("请选择删除的商品");
            return;
        }
        showLoading();
        CartRequest.deleteSelectCart(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Reloads the cart; the loading dialog stays open until getData's result callback
                // closes it.
                mDataType = 0;
                getData();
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


    private void getData() {
        showLoading();
        CartRequest.getCartInfo(new OnHttpServiceListener<BQShopCarTotalBean>() {
            @Override
            public void result(BQShopCarTotalBean bean) {
                dismissLoading(null);
                // A null bean, a null list and an empty list all lead to the empty-cart state.
                if (bean == null || null == bean.list || bean.list.size() <= 0) {
                    setEmptyDefault(1);
                } else {

                    for (BQShopInfoBean item : bean.list){
                        // For items with content_id 4 the quantity is clamped to stock, only on
                        // this local copy: counts 5 with stock 3 becomes 3.
                        if (item.content_id == 4 && item.counts > item.stock)
                            item.counts = item.stock;
                    }

                    mAdapter.replaceAll(bean.list);
                    // New data can change what is selected, so the bottom bar is recomputed before
                    // the list is made visible.
                    selectChange(null);
                    setEmptyDefault(0);
                }

            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // A server error shows state 3, while a missing network shows state 2 below.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Switches loading feedback to the refresh header for this reload.
        mDataType = 1;
        getData();
    }

    @Override
    public void showLoading() {
        // The isShow check keeps chained calls, such as a request followed by getData, from
        // stacking a second dialog.
        if (mDataType == 0 && !mCustomDialogUtil.isShow()) mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String msg) {
        // A null or empty message closes the indicator silently; any other text is also shown as a
        // toast.
        if (mDataType == 1) mRefreshLayout.finishRefresh(true);
        else mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) toast(msg);
    }

    @Override
    public void selectChange(BQShoppingCertAdapter.OrderPaySelectResult infoBean) {
        // Ignores the passed result and recomputes the bar from the adapter's current selection.
        updateBottomState(mAdapter.hasSelectGoods());
    }

    @Override
    public void updataInfo() {

    }

    @Override
    public void deleteInfo(final int position, final BQShopInfoBean item) {
        // Called by the adapter when a single row asks to be deleted; the item is removed only
        // after the user confirms.
        BasePosNavDialog mPosNavDialog = new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        mPosNavDialog.setContent("是否删除").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                deleteSingleGoods(position, item);
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    private void deleteSingleGoods(int position, BQShopInfoBean item) {
        showLoading();
        // The server removes the item identified by goods_id, code and content_id.
        CartRequest.deleteCart(item.goods_id, item.code, item.content_id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Shows the success toast at once and reloads the cart 1000 ms later.
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Set again inside the delayed task so the reload uses the dialog whatever
                        // value mDataType holds by then.
                        mDataType = 0;
                        getData();
                    }
                }, 1000);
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

    private void updateBottomState(boolean info) {
        // In normal mode the bottom bar shows pay controls; in edit mode, entered after tapping
        // "编辑", it shows delete controls.
        if ("编辑".equals(tvRight.getText().toString())) {
            updatePayState(info);
        } else {
            updateDeleteState(info);
        }
        updateSelectAllOrSelectInvert();
    }

    private void updatePayState(boolean info) {
        if (info) {
            // With a selection the pay button gets the buy background and is clickable; without
            // one it is a flat color and not clickable.
            mTvPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bq_test_point_buy_bg));
        } else {
            mTvPay.setBackgroundColor(getResources().getColor(R.color.color_orginal_price));
        }
        mTvPay.setClickable(info);
        updateNeedMoney();
    }

    private void updateNeedMoney() {
        // The adapter writes the totals for the current selection straight into the two text
        // views.
        mAdapter.setNeedMoney(mTvPrefInfo, mTvRealMonney);
    }


    private void updateDeleteState(boolean info) {
        // The delete button gets the highlighted style and is clickable only while some item is
        // selected; otherwise it is gray with white text.
        int bgRes, textRes;
        if (info) {
            bgRes = R.drawable.shape_bq_price_line_bg;
            textRes = R.color.color_bq_price;
        } else {
            bgRes = R.drawable.shape_bq_gray_corner_20;
            textRes = R.color.white;
        }
        mTvDelete.setTextColor(getResources().getColor(textRes));
        mTvDelete.setBackgroundDrawable(getResources().getDrawable(bgRes));
        mTvDelete.setClickable(info);
    }

    private void updateSelectAllOrSelectInvert() {
        int res;
        boolean isBlank;
        // selectAll shows the selected icon and unSelect shows the disabled icon with tip-colored
        // text and no click; any other state shows the unselected icon and stays clickable.
        BQShoppingCertAdapter.SelectState selectState = isSelectAll();
        if (selectState == BQShoppingCertAdapter.SelectState.selectAll) {
            res = R.mipmap.icon_bq_buy_select;
            isBlank = true;
        } else if (selectState == BQShoppingCertAdapter.SelectState.unSelect) {
            res = R.mipmap.icon_bq_buy_unclick;
            isBlank = false;
        } else {
            res = R.mipmap.icon_bq_buy_unselect;
            isBlank = true;
        }
        Drawable drawable = getResources().getDrawable(res);
        mTvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        mTvSelect.setClickable(isBlank);
        mTvSelect.setTextColor(getResources().getColor(isBlank ? R.color.title_one : R.color.title_tip));
    }

    private BQShoppingCertAdapter.SelectState isSelectAll() {
        return mAdapter.isSelectAll();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 11, the one used when opening item details, triggers a reload.
        if (requestCode == 11) {
            mDataType = 0;
            getData();
        }
    }

    /**
     * 0 shows the list, 1 the empty cart, 2 no network, and any other value the load error panel.
     * Each non-list state also hides the edit button, so edit mode cannot be entered with nothing
     * shown.
     */
    private void setEmptyDefault(int state) {
        if (state == 0) {
            mLLEmpty.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            mLlBottom.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_cart);
            mTvEmpty.setText(getResources().getString(R.string.empty_shopping_cart_tip));
            mTvEmptyBtn.setText("去商城看看");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            mLlBottom.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mLlBottom.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    public boolean onKeyDown() {
        // Returns false before the adapter exists; otherwise it returns what the adapter's
        // onKeyDown reports.
        return null != mAdapter && mAdapter.onKeyDown();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes every window focus change on to the adapter.
        mAdapter.onWindowFocusChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity's destruction on to the adapter when one was created.
        if (null != mAdapter) mAdapter.onDestroy();
    }
}

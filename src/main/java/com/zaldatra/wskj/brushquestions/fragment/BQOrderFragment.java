/*
 * Shows one tab of the user's question-bank order list, paging it with pull-to-refresh and
 * load-more, and carries out the per-row actions the adapter reports through
 * BQMyOrderListListener: cancel or confirm receipt, delete, pay, invoice, return, buy again and
 * exam info. getData is the only list loader. mDataType decides which loading indicator is shown
 * and later dismissed, and mPage holds the next page to request. Most actions that change an order
 * on the server reset both fields and reload from page 1. Payment goes from a pay-type dialog to a
 * server pay request, then either to an Alipay callback or to the WeChat SDK. The WeChat outcome
 * arrives later through WSKJApplication.mIsWeiXinPayMsg, which onResume checks.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BillActivity;
import com.zaldatra.wskj.activity.LookBillDetailActivity;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQOrderAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQMyOrderTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.enums.PayPageEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.liankao.activity.LiankaoSignActivity;
import com.zaldatra.wskj.function.liankao.dialog.LiankaoKindlyReminderDialog;
import com.zaldatra.wskj.function.order.activity.ReturnedPurchaseActivity;
import com.zaldatra.wskj.function.order.dialog.ReturnedPurchaseDialog;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.OrderPaySuccessUtils;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

public class BQOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener, BQOrderAdapter.BQMyOrderListListener {

    /**
     * These codes tell results apart in onActivityResult. A return from the detail page reloads
     * the list, and a return from the invoice page updates a single row.
     */
    private static final int REQUEST_CODE_SKIP_DETAIL = 0;
    private static final int REQUEST_CODE_BILL_REFRESH = 1;

    /**
     * Used for both the return page and the exam-info sign page; an OK result with this code
     * reloads the list from page 1.
     */
    public static final int REQUEST_CODE_BACK = 2;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BQOrderAdapter mAdapter;

    private IWXAPI mApi;

    /**
     * Status filter sent with the list request. The value "-1" switches getData to the
     * return-order list and makes row taps open the return page instead of order detail.
     */
    private String mOrderStatus;

    private int mDataType = 0; //当前请求操作，0：默认，1：刷新（下拉），2：加载（上拉）
    /**
     * Next page to request. After a non-empty response it becomes the response page plus one, so a
     * server answer of page 2 leaves mPage at 3 for the next load-more.
     */
    private int mPage = 1;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Payment state kept between the pay request and paySuccess. mPayPosition is the adapter row
     * being paid, and the three fields below come from the pay response.
     */
    private int mPayPosition;
    private String mOrderId;
    private int mHasEbook;
    private String mEbookTips;

    /**
     * Row whose invoice page was opened; onActivityResult writes the returned invoice status into
     * this row.
     */
    private int mLastBillPos;

    /**
     * Fluent setter, to be called before initViewsAndEvents because the adapter receives the
     * status when it is built; getData also reads it on every load.
     */
    public BQOrderFragment setOrderStatus(String orderStatus) {
        this.mOrderStatus = orderStatus;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_order;
    }

    /**
     * Nothing loads here. Loading starts from refreshData, the empty-state button, the refresh and
     * load-more callbacks, onResume or activity results.
     */
    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFinish) {
        super.lazyLoadGetDataMore(isFinish);

    }

    /**
     * autoRefresh runs onRefresh through the listener set in initViewsAndEvents, which loads page
     * 1 with mDataType 1. The null check covers calls made before the views are bound.
     */
    public void refreshData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    public void cancelTimer() {
        if (mAdapter != null) {
            mAdapter.cancelTimer();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Binding must come first, because every @BindView field stays null until it runs.
        ButterKnife.bind(this, rootView);

        // mApi is created and registered here and used later by weixinPay to send the pay request.
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        mCustomDialogUtil = new CustomDialogUtil();


        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 12)));
        // The adapter starts with no data and gets this fragment as its listener, so row buttons
        // call back into the methods below.
        mAdapter = new BQOrderAdapter(mContext, null, mOrderStatus, BQOrderFragment.this);
        mRecyclerView.setAdapter(mAdapter);

        // Turning off change animations keeps notifyItemChanged, such as the invoice update in
        // onActivityResult, from cross-fading the row.
        DefaultItemAnimator animator = (DefaultItemAnimator) mRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {

                // A row tap takes the same path as the adapter's own detail callback.
                skipOrderDetail(mAdapter.getItem(position), position);
            }
        });
    }

    @OnClick({R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                // Retry button of the error empty states: reload page 1 behind the blocking
                // dialog.
                mDataType = 0;
                mPage = 1;
                getData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume. The message is shown and then cleared at the end, so the same
        // WeChat result is not handled twice.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            //支付成功才显示
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                paySuccess();
            } else {
                mDataType = 0;
                mPage = 1;
                getData();
            }

            WSKJApplication.mIsWeiXinPayMsg = null;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not changed here, because after the last successful load it already points to
        // the next page.
        mDataType = 2;
        getData();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always starts again from page 1.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    /**
     * Shows the loader that matches mDataType and requests page mPage. On a result it replaces or
     * appends rows and updates mPage; on a failure it swaps the list for an empty state.
     */
    private void getData() {
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {

                dismissLoading(null);

                BQMyOrderTotalBean bqMyOrderTotalBean = (BQMyOrderTotalBean) o;

                // The to-pay count is pushed to the hosting activity even when the returned list
                // is empty.
                if (bqMyOrderTotalBean != null && getActivity() != null) {
                    ((BQMyOrderListActivity) getActivity()).showToPayNum(DataConversionUtil.parseInteger(bqMyOrderTotalBean.stay_pay_count));
                }

                if (bqMyOrderTotalBean != null && bqMyOrderTotalBean.list != null && bqMyOrderTotalBean.list.size() > 0) {

                    setEmptyDefault(0);
                    // The page number comes from the response, not from mPage. Page 1 replaces the
                    // whole list and restarts the adapter timer, cancelling it first so the old
                    // timer does not keep running. Later pages are appended.
                    mPage = bqMyOrderTotalBean.page;
                    if (bqMyOrderTotalBean.page == 1) {
                        mAdapter.cancelTimer();
                        mAdapter.replaceAll(bqMyOrderTotalBean.list);
                        mAdapter.addTimer();
                    } else {
                        mAdapter.addAll(bqMyOrderTotalBean.list);
                    }
                    mPage++;
                } else {

                    // An empty result on page 1 shows the no-orders view. On later pages the list
                    // stays visible, so earlier pages remain on screen.
                    if (mPage == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String errorMsg) {

                // A request error stops the timer and shows the error state with a try-again
                // button.
                dismissLoading(errorMsg);
                mAdapter.cancelTimer();
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String netErrorMsg) {

                // With no network, the timer stops and the no-network state is shown with a
                // refresh button.
                dismissLoading(netErrorMsg);
                mAdapter.cancelTimer();
                setEmptyDefault(2);
            }
        };

        // "-1" selects the return-order list, which takes no status. Any other value, including
        // null, is passed as the status to getMyOrderList.
        if (!TextUtils.isEmpty(mOrderStatus) && "-1".equals(mOrderStatus)) {
            BQOrderRequest.getOrderBackList(mPage, listener);
        } else {
            BQOrderRequest.getMyOrderList(mPage, mOrderStatus, listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter's countdown is stopped together with the fragment.
        if (mAdapter != null) {
            mAdapter.cancelTimer();
        }
    }

    private void showLoading() {
        // The blocking dialog appears only for mDataType 0; refresh and load-more already show
        // their own header or footer animation.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String msg) {

        // Must run with the same mDataType that showLoading saw. Changing it in between would
        // leave the dialog or the refresh animation running. A null or empty msg shows no toast.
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
     * 列表与空页面状态切换
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the list, 1 shows no orders with the button hidden, 2 shows no network and
        // 3 a request error. Types 2 and 3 show the button, which reloads through onClick.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_order);
            mTvEmpty.setText("暂无订单");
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
            //type==3
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void skipOrderDetail(BQMyOrderTotalBean.BQMyOrderBean item, int position) {

        // On the "-1" tab a row opens the return page. On other tabs it opens order detail with
        // the code, token, pay id and total formatted by toNPoint, and that result comes back
        // under REQUEST_CODE_SKIP_DETAIL.
        if (!TextUtils.isEmpty(mOrderStatus) && "-1".equals(mOrderStatus)) {
            skipOrderBackDetail(item);
        } else {
            skipForResult(new String[]{"ordercode", "ordertoken", "payId", "price"}, new Serializable[]{item.ordercode, item.ordertoken, item.para5_id, DataConversionUtil.toNPoint(item.total)}, BQOrderDetailActivity.class, false, REQUEST_CODE_SKIP_DETAIL);
        }
    }

    @Override
    public void updateOrderStatus(int status, BQMyOrderTotalBean.BQMyOrderBean item, int position) {
        // Status 0 asks to confirm receipt and any other status asks to cancel. The same status
        // goes to the server after the user taps Yes.
        String msg = "是否取消订单？";
        if (status == 0) {
            msg = "是否确认收货？";
        }

        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent(msg)
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        changeOrderStatus(status, item);
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    @Override
    public void deleteOrder(BQMyOrderTotalBean.BQMyOrderBean item, int position) {
        // deleteOrderItem asks for confirmation before anything is sent.
        deleteOrderItem(item);
    }


    @Override
    public void payOrder(BQMyOrderTotalBean.BQMyOrderBean item, int postion) {
        // When the order carries tips_txt, that tip is shown first, and payment choice continues
        // only after the dialog's button is clicked.
        if (!TextUtils.isEmpty(item.tips_txt)) {
            ReturnedPurchaseDialog.payTipDialog(mContext, item.tips_txt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrderSelect(item, postion);
                }
            });
        } else {
            payOrderSelect(item, postion);
        }
    }

    @Override
    public void applyBill(BQMyOrderTotalBean.BQMyOrderBean item, int pos, boolean isApplyBill) {
        // The row is saved before leaving so the returned invoice status lands on the right row.
        // Applying opens BillActivity with type 1 and waits for a result; viewing opens the
        // invoice detail without a result.
        mLastBillPos = pos;
        if (isApplyBill) {
            skipForResult(new String[]{"type", "ordercode"}, new Serializable[]{1, item.ordercode}, BillActivity.class, false, REQUEST_CODE_BILL_REFRESH);
        } else {
            skip(new String[]{"ordercode", "ordertoken"}, new Serializable[]{item.ordercode, item.ordertoken}, LookBillDetailActivity.class, false);
        }
    }

    @Override
    public void orderBack(BQMyOrderTotalBean.BQMyOrderBean item, int position) {
        // Any nonzero invoice status blocks the return with a toast.
        if (item.fpstatus != 0) {
            toast("您已开过发票，若要退货请联系客服！");
            return;
        }
        skipOrderBackDetail(item);
    }

    private void skipOrderBackDetail(BQMyOrderTotalBean.BQMyOrderBean item) {
        //是否可以退货
        final boolean isCanBack = (item.is_back == 1) && (item.is_order_back != 1);
        ReturnedPurchaseActivity.skipToCurrent(mContext, null, this, REQUEST_CODE_BACK, item.ordercode, null, isCanBack);
    }

    @Override
    public void updateOrderList() {
        // Reloads through autoRefresh, so the pull-refresh animation is used.
        refreshData();
    }

    @Override
    public void buyAgain(BQMyOrderTotalBean.BQMyOrderBean item, int position) {
        // Uses the blocking dialog. Success opens the cart, and the list is not reloaded.
        mDataType = 0;
        showLoading();
        BQOrderRequest.orderAgainBuy(item.ordercode, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {

                dismissLoading(null);
                SkipUtis.skipCart(mContext, null);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String netErrorMsg) {
                dismissLoading(netErrorMsg);
            }
        });
    }

    /**
     * 联考考试信息
     */
    @Override
    public void liankaoExamInfo(BQMyOrderTotalBean.BQMyOrderBean item, int position) {
        // A group order ("1") only gets a reminder dialog. Otherwise an editable order opens the
        // sign page under REQUEST_CODE_BACK so the list reloads on OK, and a non-editable order
        // shows its info read-only.
        if ("1".equals(item.is_group_order)) {
            //组合订单提示
            new LiankaoKindlyReminderDialog(mContext).showDialog();
        } else {
            if (item.exam_info_can_edit) {
                //可编辑考试信息
                LiankaoSignActivity.skipToCurrent(null, this, mContext, "联考报名信息维护", String.valueOf(item.order_id), REQUEST_CODE_BACK);
            } else {
                //查看联考信息
                OrderPaySuccessUtils.getLiankaoOrderInfo(mContext, String.valueOf(item.order_id));
            }
        }
    }

    //付款方式
    private void payOrderSelect(BQMyOrderTotalBean.BQMyOrderBean item, int mPayPosition) {

        // Assigns the field that the parameter shadows; paySuccess reads this row later.
        this.mPayPosition = mPayPosition;

        // The dialog gets the formatted total and pay id. Its selection callback sends the chosen
        // pay type to the server.
        BQGoodsBuyDialog dialog = new BQGoodsBuyDialog(mContext, DataConversionUtil.toNPoint(item.total), item.para5_id, new PayTypeSelectPop.PayTypeSelectListener() {
            @Override
            public void payTypeSelect(int payType) {

                mDataType = 0;
                showLoading();
                BQOrderRequest.orderListPay(item.ordercode, payType, new OnHttpServiceListener() {

                    @Override
                    public void result(Object o) {
                        String result = (String) o;

                        // An empty response ends with an error toast and no payment.
                        if (TextUtils.isEmpty(result)) {
                            dismissLoading("参数错误");
                            return;
                        }

                        // The loader is dismissed before parsing. The later error branches call
                        // dismissLoading again with mDataType still 0, which dismisses again and
                        // shows their toast.
                        dismissLoading(null);

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(result);
                            String paycmd = jsonObject.optString("paydetail");
                            String wxpaydetail = jsonObject.optString("wxpaydetail");

                            // Saved for paySuccess, which may run much later from onResume after
                            // WeChat returns. Missing keys give "" or 0.
                            mOrderId = jsonObject.optString("order_id");
                            mHasEbook = jsonObject.optInt("hasEbook");
                            mEbookTips = jsonObject.optString("ebookTips");

                            //15：支付宝，14：微信
                            if (payType == 15 && !TextUtils.isEmpty(paycmd)) {
                                BQOrderRequest.alipay(getActivity(), paycmd, new BQOrderRequest.BQOrderPayCallback() {
                                    @Override
                                    public void alipay(String payMsg, int payResultCode) {
                                        if (!TextUtils.isEmpty(payMsg)) {
                                            toast(payMsg);
                                        }

                                        // Only this result code leads to paySuccess; other codes
                                        // just show payMsg when there is one.
                                        if (payResultCode == 10001) {
                                            paySuccess();
                                        }
                                    }
                                });
                            } else if (payType == 14 && !TextUtils.isEmpty(wxpaydetail)) {
                                weixinPay(wxpaydetail);
                            } else {
                                dismissLoading("参数错误");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading("参数异常");
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
                    }

                    @Override
                    public void notNet(String netErrorMsg) {
                        dismissLoading(netErrorMsg);
                    }
                });
            }
        });
        dialog.PayTypeSelect();
    }

    private void paySuccess() {

        // Looks up the row saved by payOrderSelect and passes it with the saved order and ebook
        // fields. It then reloads page 1 behind the dialog.
        BQMyOrderTotalBean.BQMyOrderBean bq = mAdapter.getItem(mPayPosition);

        OrderPaySuccessUtils.paySuccess(null, this, mContext, PayPageEnum.orderList, mOrderId, mHasEbook, mEbookTips, null, bq, null);

        mDataType = 0;
        mPage = 1;
        getData();
        paySuceessTip();
    }

    /**
     * Empty, so calls from paySuccess and from the detail result do nothing more.
     */
    private void paySuceessTip() {
    }

    /**
     * wxpaydetail is JSON whose app_response string holds the pay fields, parsed with fastjson
     * into WXBean. The request is sent only when a sign is present, and any parse exception shows
     * a toast. The result comes back through mIsWeiXinPayMsg in onResume.
     */
    private void weixinPay(String wxpaydetail) {

        OrderSubmitBean.WXBean mWXBean;

        try {
            JSONObject jsonObject = new JSONObject(wxpaydetail);
            String appResponse = jsonObject.optString("app_response");

            mWXBean = null;

            if (!TextUtils.isEmpty(appResponse)) {
                mWXBean = com.alibaba.fastjson.JSONObject.parseObject(appResponse, OrderSubmitBean.WXBean.class);
            }

            if (null != mWXBean && !TextUtils.isEmpty(mWXBean.sign)) {
                PayReq request = new PayReq();//调用微信
                request.appId = mWXBean.appid;
                request.partnerId = mWXBean.partnerid;
                request.prepayId = mWXBean.prepayid;
                request.nonceStr = mWXBean.noncestr;
                request.timeStamp = mWXBean.timestamp;
                request.packageValue = mWXBean.packagestr;
                request.sign = mWXBean.sign;
                mApi.sendReq(request);
            } else {
                toast("参数错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("参数异常");
        }
    }

    private void deleteOrderItem(BQMyOrderTotalBean.BQMyOrderBean item) {
        // Asks for confirmation first. Only after the user taps Yes is the delete sent, and on
        // success the list reloads page 1 so the row disappears.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否删除订单？")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {

                        mDataType = 0;
                        showLoading();
                        BQOrderRequest.deleteOrder(item.ordercode, new OnHttpServiceListener() {
                            @Override
                            public void result(Object o) {
                                dismissLoading(null);
                                mDataType = 0;
                                mPage = 1;
                                getData();
                            }

                            @Override
                            public void error(String errorMsg) {
                                dismissLoading(errorMsg);
                            }

                            @Override
                            public void notNet(String netErrorMsg) {
                                dismissLoading(netErrorMsg);
                            }
                        });
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    /**
     * The status is sent unchanged; success reloads page 1 and failures only show a toast.
     */
    private void changeOrderStatus(int status, BQMyOrderTotalBean.BQMyOrderBean item) {

        mDataType = 0;
        showLoading();
        BQOrderRequest.updateOrderStatus(item.ordercode, status, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {

                dismissLoading(null);
                mDataType = 0;
                mPage = 1;
                getData();
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String netErrorMsg) {
                dismissLoading(netErrorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from detail reloads page 1, whatever the result code. A PAY_STATUE of true
        // also calls paySuceessTip.
        if (requestCode == REQUEST_CODE_SKIP_DETAIL) {
            mDataType = 0;
            mPage = 1;
            getData();

            if (resultCode == Activity.RESULT_OK && data != null) {
                //支付成功
                boolean isPaySuccess = data.getBooleanExtra("PAY_STATUE", false);
                if (isPaySuccess) {
                    paySuceessTip();
                }
            }
        } else if (requestCode == REQUEST_CODE_BILL_REFRESH && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Writes the returned invoice type into the saved row, using 1 when the extra is
                // missing, and redraws only that row without reloading.
                mAdapter.getItem(mLastBillPos).fpstatus = data.getIntExtra("type", 1);
                mAdapter.notifyItemChanged(mLastBillPos);
            }

        } else if (requestCode == REQUEST_CODE_BACK && resultCode == Activity.RESULT_OK) {
            // An OK result from the return page or the exam sign page reloads the list from page
            // 1.
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }
}

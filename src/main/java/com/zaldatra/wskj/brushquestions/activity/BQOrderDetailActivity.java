/*
 * Loads one order by its code and token, and shows its details in a sectioned list with a bottom
 * bar whose buttons depend on the order status. getData is the hub: it stores the server result in
 * mOrderDetailBean, rebuilds the adapter sections, sets each button's visibility and label, and
 * starts a one-second payment countdown on the Handler. The cancel and pay buttons have no fixed
 * action; setClickListener dispatches on whatever label getData last set, so labels and dispatch
 * must stay in step. Paying asks the server for Alipay or WeChat parameters, and a confirmed
 * payment finishes the screen with a result. Most successful actions end by calling getData again.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BillActivity;
import com.zaldatra.wskj.activity.LookBillDetailActivity;
import com.zaldatra.wskj.adapter.OrderDetailAdapter;
import com.zaldatra.wskj.bean.OrderBean;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.function.order.activity.ReturnedPurchaseActivity;
import com.zaldatra.wskj.function.order.dialog.ReturnedPurchaseDialog;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BQOrderDetailActivity extends BaseActivity {

    /**
     * Message code for the countdown tick; getData removes it before each rebuild, and onDestroy
     * removes it, so at most one tick chain stays queued.
     */
    private static final int MSG_TYPE_TIMER = 0;

    /**
     * Request code for the invoice screen; onActivityResult updates the invoice status locally
     * instead of reloading.
     */
    private static final int REQUEST_CODE_BILL_REFRESH = 1;

    /**
     * Request code for the return screen; a RESULT_OK reply triggers a full reload.
     */
    private static final int REQUEST_CODE_ORDER_BACK = 2;

    /**
     * Each tick lowers pay_remaining_time by one, then either shows the new value and reposts
     * itself one second later or, on reaching zero, reloads the order. For example, with 2 seconds
     * left, one tick shows 1 and reposts; the next tick reaches 0 and calls getData without
     * reposting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks stop silently if no order is loaded or the time is already used up, so stray
            // messages do nothing.
            if (msg.what == MSG_TYPE_TIMER && mOrderDetailBean != null && mOrderDetailBean.pay_remaining_time > 0) {
                mOrderDetailBean.pay_remaining_time--;
                if (mOrderDetailBean.pay_remaining_time <= 0) {
                    // No further tick is posted here; the reload rebuilds the bottom bar from the
                    // server's current state and restarts the countdown only if the order is still
                    // unpaid.
                    getData();
                } else {
                    mTvTimerdown.setText(DataUtils.secToTime2(mOrderDetailBean.pay_remaining_time));
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_TIMER, 1000);
                }
            }
        }
    };

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvBill)
    TextView mTvBill;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvPay)
    TextView mTvPay;
    @BindView(R.id.viewBLine)
    View mViewBLine;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tvAgain)
    TextView mTvAgain;
    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.tvTimerdown)
    TextView mTvTimerdown;
    @BindView(R.id.rlTimerdown)
    RelativeLayout mRlTimerdown;
    @BindView(R.id.tvOverTimeTip)
    TextView mTvOverTimeTip;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.llContent)
    LinearLayout mLLContent;

    /**
     * Order code and token from the launching intent; every request that identifies this order
     * uses them.
     */
    private String mOrdercode;
    private String mOrdertoken;
    /**
     * Pay type passed to the pay dialog; it is 15 when the intent carries no "payId" extra.
     */
    private int mOrderPayId;
    private String mPrice;

    /**
     * Filled from the pay response JSON in realPay before the payment SDK is called.
     */
    private String mOrderId;
    private int mHasEbook;
    private String mEbookTips;

    /**
     * A single loading dialog shared by every request; each showLoading is paired with a
     * dismissLoading in every callback branch.
     */
    private CustomDialogUtil mCustomDialogUtil;
    private IWXAPI mApi;
    private OrderDetailAdapter mAdapter;
    /**
     * Latest order returned by getData; it stays null until the first non-null result, and the
     * click handlers and setClickListener check it before acting.
     */
    private OrderDetailBean mOrderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqorder_detail);
        ButterKnife.bind(this);
        // The WeChat API is created and registered here, before any payment, so weixinPay can send
        // requests through it later.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        mTvTitle.setText("订单详情");
        mCustomDialogUtil = new CustomDialogUtil();

        Intent intent = getIntent();
        mOrdercode = intent.getStringExtra("ordercode");
        mOrdertoken = intent.getStringExtra("ordertoken");
        mOrderPayId = intent.getIntExtra("payId", 15);
        mPrice = intent.getStringExtra("price");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 8)));
        // The adapter starts with no data. Its callbacks route invoice actions to applyBill and
        // per-book receipt confirmation to appcollectGoods.
        mAdapter = new OrderDetailAdapter(this, null, true, new OrderDetailAdapter.BillApplyListener() {
            @Override
            public void billApply(boolean isApply) {
                applyBill(isApply);
            }

            @Override
            public void makeDelivery(OrderDetailBean.BookBean bean, int position) {
                appcollectGoods(bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Initial load; until it succeeds the bottom buttons do nothing because mOrderDetailBean
        // is null.
        getData();
    }

    /**
     * 发票
     */
    private void applyBill(boolean isApply) {
        // true opens the invoice application screen with type 1 and waits for its result in
        // onActivityResult; false opens the invoice detail screen with code and token and expects
        // no result.
        if (isApply) {
            skipForResult(new String[]{"type", "ordercode"}, new Serializable[]{1, mOrdercode},
                    BillActivity.class, REQUEST_CODE_BILL_REFRESH);
        } else {
            skip(new String[]{"ordercode", "ordertoken"}, new Serializable[]{mOrdercode, mOrdertoken},
                    LookBillDetailActivity.class, false);
        }
    }

    /**
     * 子订单收货
     */
    private void appcollectGoods(OrderDetailBean.BookBean bean) {
        // Confirms receipt of one child order using that book's own child id, code and token, then
        // reloads the whole order so the list and bottom bar reflect the change; failures only
        // show a toast.
        showLoading();
        OrderRequest.appCollectGoods(bean.child_orderid, bean.ordercode, bean.ordertoken, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                getData();
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.tvBill, R.id.tvCancel, R.id.tvEmptyBtn, R.id.tvPay, R.id.tvAgain,
            R.id.tvBack})
    public void onClick(View view) {
        // Fixed-action buttons are handled directly here; tvCancel and tvPay go through
        // setClickListener because their action follows their current label.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvBill:
                if (mOrderDetailBean != null && mOrderDetailBean.detail != null
                        && "0".equals(mOrderDetailBean.detail.order_status)) { // 只针对订单状态为0时 申请发票
                    // An fpstatus of 0 sends the user to apply for an invoice; any other value
                    // opens the existing invoice.
                    applyBill(mOrderDetailBean.detail.fpstatus == 0);
                }
                break;
            case R.id.tvCancel:
                setClickListener(mTvCancel);
                break;
            case R.id.tvEmptyBtn:
                // setEmptyDefault(1) gives the empty button the no-data label, so in that state
                // the button closes the screen; the network-error and bad-data states give it
                // other labels, so it retries getData.
                String buttonInfo = getResources().getString(R.string.empty_no_data_button);
                if (buttonInfo.equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.tvPay:
                setClickListener(mTvPay);
                break;
            case R.id.tvAgain:
                buyAgain();
                break;
            case R.id.tvBack:
                detail();
                break;
        }
    }

    /**
     * 退货申请和详情
     */
    private void detail() {
        // A return is refused once an invoice has been issued, that is when fpstatus is not 0.
        if (mOrderDetailBean.detail.fpstatus != 0) {
            toast("您已开过发票，若要退货请联系客服！");
            return;
        }
        boolean flag = false;
        // flag is true only when the order may be returned and no return exists yet; with any
        // return on record, flag stays false.
        if (mOrderDetailBean.is_back == 1 && mOrderDetailBean.is_order_back != 1) {
            flag = true;
        }
        // Started with REQUEST_CODE_ORDER_BACK so that a RESULT_OK reply reloads the order.
        ReturnedPurchaseActivity.skipToCurrent(this, this, null, REQUEST_CODE_ORDER_BACK, mOrderDetailBean.detail.ordercode, null, flag);
    }

    /**
     * 再次购买
     */
    private void buyAgain() {
        showLoading();
        // On success the user is sent straight to the cart; this screen stays open.
        BQOrderRequest.orderAgainBuy(mOrdercode, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                SkipUtis.skipCart(BQOrderDetailActivity.this, null);
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 微信支付回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // WeChat payment results come back through a static message on the application object,
        // read when this screen resumes. The message is shown once and then cleared so a later
        // resume does not repeat it; only the exact success text finishes the screen through
        // paySuccess.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                paySuccess();
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
        }
    }

    private void getData() {
        showLoading();
        // Every load path ends in exactly one setEmptyDefault call: 0 for a bean, 1 for a null
        // result, 3 for a server error and 2 for no network.
        OrderRequest.getOrderDetail(true, mOrdercode, mOrdertoken, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                OrderDetailBean bean = (OrderDetailBean) data;
                // The overtime tip and any pending tick are cleared first so a reload never leaves
                // two countdown chains running or an old tip showing.
                mTvOverTimeTip.setVisibility(View.GONE);
                mHandler.removeMessages(MSG_TYPE_TIMER);
                if (bean != null) {
                    setEmptyDefault(0);
                    mOrderDetailBean = bean;
                    mAdapter.setDetailBean(mOrderDetailBean);
                    // Section type codes for the adapter, in display order: 0 if an address text
                    // exists, 1 if detail exists, 2 if booklist is non-empty, and 3 always. An
                    // order with no address, a detail and an empty booklist gives [1, 3].
                    List<Integer> typeList = new ArrayList<>();
                    if (bean.address != null && !TextUtils.isEmpty(bean.address.address)) {
                        typeList.add(0);
                    }
                    if (bean.detail != null) {
                        typeList.add(1);
                    }
                    if (bean.booklist != null && bean.booklist.size() > 0) {
                        typeList.add(2);
                    }
                    typeList.add(3);
                    mAdapter.replaceAll(typeList);
                    OrderBean detail = mOrderDetailBean.detail;
                    // Defaults applied before the status branches, which override only what each
                    // status needs; a null detail or an unrecognised status keeps these defaults.
                    mViewBLine.setVisibility(View.VISIBLE);
                    mRlBottom.setVisibility(View.VISIBLE);
                    mTvBill.setVisibility(View.GONE);
                    mRlTimerdown.setVisibility(View.GONE);
                    mTvAgain.setVisibility(View.GONE);
                    if (detail == null) {
                        // No detail block: the bottom bar keeps the defaults set above.
                    } else if ("1".equals(detail.order_status)) { // 待支付
                        // Unpaid order: the cancel button becomes "取消订单", and pay is offered only
                        // while is_overtime is 0; otherwise the overtime tip replaces it.
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvCancel.setText("取消订单");
                        if (mOrderDetailBean.is_overtime == 0) {
                            mTvPay.setVisibility(View.VISIBLE);
                            mTvPay.setText("立即支付");
                        } else {
                            mTvPay.setVisibility(View.GONE);
                            mTvOverTimeTip.setVisibility(View.VISIBLE);
                        }
                        mRlTimerdown.setVisibility(View.VISIBLE);
                        mTvTimerdown.setText(DataUtils.secToTime2(bean.pay_remaining_time));
                        // First tick of the countdown; the Handler keeps reposting until the
                        // remaining time reaches zero.
                        mHandler.sendEmptyMessageDelayed(MSG_TYPE_TIMER, 1000);
                    } else if ("2".equals(detail.order_status)) { // 已发货
                        mTvCancel.setVisibility(View.GONE);
                        mTvPay.setVisibility(View.GONE);
                        mTvPay.setText("确认收货");
                        mViewBLine.setVisibility(View.GONE);
                        // Shipped status hides the entire bottom bar, so no button action is
                        // reachable in this state.
                        mRlBottom.setVisibility(View.GONE);
                    } else if ("3".equals(detail.order_status)) { // 待确认
                        mTvCancel.setVisibility(View.GONE);
                        mTvPay.setVisibility(View.VISIBLE);
                        mTvPay.setText("确认收货");
                    } else if ("0".equals(detail.order_status)) {// 已完成
                        mTvPay.setVisibility(View.GONE);
                        mViewBLine.setVisibility(View.GONE);
                        mRlBottom.setVisibility(View.VISIBLE);
                        // With a return on record whose order_back_status is neither 1 nor 5, the
                        // delete button is hidden; in every other case it reads "删除订单".
                        if (mOrderDetailBean.is_order_back == 1 && mOrderDetailBean.order_back_status != 1 && mOrderDetailBean.order_back_status != 5) {
                            mTvCancel.setVisibility(View.GONE);
                        } else {
                            mTvCancel.setVisibility(View.VISIBLE);
                            mTvCancel.setText("删除订单");
                        }
                        // The invoice button appears only when there is no return, or
                        // order_back_status is 5, and the detail total is greater than 0.
                        if ((mOrderDetailBean.is_order_back != 1 || mOrderDetailBean.order_back_status == 5) &&
                                bean.detail != null && bean.detail.total > 0) { // 有发票
                            if (detail.fpstatus == 0) { // 可开发票
                                mTvBill.setText("申请发票");
                            } else {
                                mTvBill.setText("查看发票");
                            }
                            mTvBill.setVisibility(View.VISIBLE);
                        } else {
                            mTvBill.setVisibility(View.GONE);
                        }
                    } else if ("10".equals(detail.order_status)) {// 已取消
                        // Cancelled orders get the delete button (unless an open return hides it)
                        // and the buy-again button.
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvPay.setVisibility(View.GONE);
                        mViewBLine.setVisibility(View.GONE);
                        mRlBottom.setVisibility(View.VISIBLE);
                        if (mOrderDetailBean.is_order_back == 1 && mOrderDetailBean.order_back_status != 1 && mOrderDetailBean.order_back_status != 5) {
                            mTvCancel.setVisibility(View.GONE);
                        } else {
                            mTvCancel.setVisibility(View.VISIBLE);
                            mTvCancel.setText("删除订单");
                        }
                        mTvAgain.setVisibility(View.VISIBLE);
                    }
                    String backInfo = "";
                    // The return button is set after and apart from the status branches: an
                    // existing return shows "退货成功" when order_back_status is 1 and "退货详情"
                    // otherwise, and a returnable order shows "申请退货".
                    if (mOrderDetailBean.is_order_back == 1) { // 售后
                        backInfo = mOrderDetailBean.order_back_status == 1 ? "退货成功" : "退货详情";
                        mTvBack.setVisibility(View.VISIBLE);
                    } else if (mOrderDetailBean.is_back == 1) { // 可退货
                        backInfo = "申请退货";
                        mTvBack.setVisibility(View.VISIBLE);
                    } else {
                        mTvBack.setVisibility(View.GONE);
                    }
                    mTvBack.setText(backInfo);
                } else {
                    // A null result is treated as "no data" rather than an error.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                // Server errors show the bad-data empty state, whose button retries the load.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                // Missing network shows the network empty state, whose button retries the load.
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Passing null or an empty string closes the loading dialog silently; any other text is also
     * shown as a toast.
     */
    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg))
            toast(errorMsg);
    }

    private void setClickListener(TextView textView) {
        // Labels are matched exactly against the texts getData sets; an unknown label, or no
        // loaded order, does nothing.
        if (mOrderDetailBean == null) return;
        String text = textView.getText().toString();
        if ("删除订单".equals(text)) {
            deleteOrder();
        } else if ("确认收货".equals(text)) {
            // "确认收货" sends status 0 and "取消订单" sends status 10, the same codes getData treats as
            // completed and cancelled.
            updateOrderStatus(0);
        } else if ("取消订单".equals(text)) {
            updateOrderStatus(10);
        } else if ("立即支付".equals(text)) {
            orderPay();
        }
    }

    /**
     * 支付
     */
    private void orderPay() {
        if (mOrderDetailBean == null) return;
        // When the order carries tip text, the user must confirm a tip dialog before payment
        // starts; otherwise payment starts at once.
        if (!TextUtils.isEmpty(mOrderDetailBean.tips_txt)) {
            ReturnedPurchaseDialog.payTipDialog(this, mOrderDetailBean.tips_txt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    realPay();
                }
            });
        } else {
            realPay();
        }
    }

    private void realPay() {
        // Shows the pay dialog with the intent's price and pay id; choosing a type asks the server
        // for payment parameters for this order code.
        new BQGoodsBuyDialog(this, mPrice, mOrderPayId, new PayTypeSelectPop.PayTypeSelectListener() {
            @Override
            public void payTypeSelect(final int payType) {
                // 微信支付 --14 支付宝支付 --15
                showLoading();
                BQOrderRequest.orderListPay(mOrdercode, payType, new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        // The server replies with a JSON string; an empty reply is reported as a
                        // parameter error before any parsing.
                        String result = (String) data;
                        if (TextUtils.isEmpty(result)) {
                            dismissLoading("参数错误");
                            return;
                        }
                        // The loading dialog is closed before handing control to a payment SDK,
                        // because the branches below do not close it on success.
                        dismissLoading(null);
                        try {
                            JSONObject object = new JSONObject(result);
                            String alipayValue = object.optString("paydetail");
                            String wxpayValue = object.optString("wxpaydetail");
                            mOrderId = object.optString("order_id");
                            mHasEbook = object.optInt("hasEbook");
                            mEbookTips = object.optString("ebookTips");
                            // The chosen type must match the payload present: 15 needs "paydetail"
                            // for Alipay and 14 needs "wxpaydetail" for WeChat. Any other
                            // combination, such as type 14 with an empty "wxpaydetail", is a
                            // parameter error.
                            if (payType == 15 && !TextUtils.isEmpty(alipayValue)) {
                                BQOrderRequest.alipay(BQOrderDetailActivity.this, alipayValue, new BQOrderRequest.BQOrderPayCallback() {
                                    @Override
                                    public void alipay(String payInfo, int code) {
                                        if (!TextUtils.isEmpty(payInfo))
                                            toast(payInfo);
                                        // Any callback text is shown; only code 10001 counts as
                                        // success and finishes the screen with a result.
                                        if (code == 10001)
                                            paySuccess();
                                    }
                                });
                            } else if (payType == 14 && !TextUtils.isEmpty(wxpayValue)) {
                                // No result is handled here; the WeChat outcome arrives later
                                // through onResume.
                                weixinPay(wxpayValue);
                            } else {
                                dismissLoading("参数错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading("参数异常");
                        }
                    }

                    @Override
                    public void error(String errorInfo) {
                        dismissLoading(errorInfo);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
            }
        }).PayTypeSelect();
    }

    private void paySuccess() {
        // The caller receives RESULT_OK with "PAY_STATUE" set to true, and the screen closes.
        Intent data = new Intent();
        data.putExtra("PAY_STATUE", true);
        setResult(RESULT_OK, data);
        finish();
    }

    private void weixinPay(String wxpayValue) {
        try {
            // "wxpaydetail" is a JSON object whose "app_response" field is itself a JSON string,
            // parsed with fastjson into the WeChat bean. A missing response or empty sign stops
            // before any request is built.
            JSONObject jsonObject = new JSONObject(wxpayValue);
            String app_response = jsonObject.optString("app_response");
            OrderSubmitBean.WXBean wxParams = null;
            if (!TextUtils.isEmpty(app_response)) {
                wxParams = com.alibaba.fastjson.JSONObject.parseObject(app_response, OrderSubmitBean.WXBean.class);
            }
            if (wxParams == null || TextUtils.isEmpty(wxParams.sign)) {
                toast("参数错误");
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxParams.appid;
            request.partnerId = wxParams.partnerid;
            request.prepayId = wxParams.prepayid;
            request.nonceStr = wxParams.noncestr;
            request.timeStamp = wxParams.timestamp;
            request.packageValue = wxParams.packagestr;
            request.sign = wxParams.sign;
            // The fields are copied one-for-one into the WeChat pay request and sent through the
            // API registered in onCreate.
            mApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            toast("参数异常");
        }
    }

    private void updateOrderStatus(final int status) {
        // Status 0 asks to confirm receipt; any other status asks to confirm cancellation.
        String dialog_content = status == 0 ? "是否确认收货？" : "是否取消订单？";
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent(dialog_content)
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // The status change runs only on the positive button; the negative button
                        // has no listener and simply closes the dialog.
                        changeOrderStatus(status);
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    private void deleteOrder() {
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否删除订单？")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        showLoading();
                        // On success the screen closes without setting a result.
                        BQOrderRequest.deleteOrder(mOrdercode, new OnHttpServiceListener() {
                            @Override
                            public void result(Object data) {
                                dismissLoading(null);
                                finish();
                            }

                            @Override
                            public void error(String errorInfo) {
                                dismissLoading(errorInfo);
                            }

                            @Override
                            public void notNet(String msg) {
                                dismissLoading(msg);
                            }
                        });
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    private void changeOrderStatus(int status) {
        showLoading();
        // Uses the order code from the loaded detail rather than the intent's code, and reloads on
        // success so the bottom bar reflects the new status.
        BQOrderRequest.updateOrderStatus(mOrderDetailBean.detail.ordercode, status, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                getData();
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An invoice reply with data updates fpstatus locally from its "type" extra, which is 1 if
        // missing, and tells the adapter; no reload follows.
        if (requestCode == REQUEST_CODE_BILL_REFRESH && resultCode == RESULT_OK && data != null) {
            if (mAdapter != null && mOrderDetailBean != null) {
                mOrderDetailBean.detail.fpstatus = data.getIntExtra("type", 1);
                mAdapter.setApplyBillSucess();
            }
        }
        // A completed return flow reloads the whole order, since the return fields drive several
        // buttons.
        if (requestCode == REQUEST_CODE_ORDER_BACK && resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from touching views or starting a reload
        // after the screen is destroyed.
        if (mHandler != null) mHandler.removeMessages(MSG_TYPE_TIMER);
    }

    private void setEmptyDefault(int type) {
        // 0代表正常显示，1代表空数据提示，2代表网络错误提示，3代表返回数据异常
        if (type == 0) {
            mLLContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_order);
            mTvEmpty.setText("暂无订单详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));//刷新
        } else {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));//再次请求
        }
    }
}

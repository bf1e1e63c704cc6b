/*
 * Runs a checkout screen for brush-question goods. It asks the server to check the order and fills
 * in the address, shipping fee, coupon and total from the returned BQCheckOrderBean, which is kept
 * in mOrderBean. User choices (pay method, add-on, address, coupon, item quantity) change shared
 * fields such as mPayType, mIsAdd, mAddressBean, mCouponMoney and mCouponIds; each change then
 * either recomputes the total on the spot or requests the order again. Paying submits the order
 * and passes the returned payment details to Alipay through BQOrderRequest or to WeChat through
 * the opensdk. Alipay answers through a callback, while the WeChat outcome is read from a static
 * application field in onResume, and both end in payResult.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.brushquestions.adapter.BQShoppingCertAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQCheckOrderBean;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.brushquestions.dialog.BQCouponSelectDialog;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.commodity.request.OrderRequest;
import com.zaldatra.wskj.enums.PayPageEnum;
import com.zaldatra.wskj.function.order.dialog.ReturnedPurchaseDialog;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.OrderPaySuccessUtils;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the cart adapter listener, so a quantity change in the list reaches selectChange and
 * triggers a fresh order check.
 */
public class BQOrderPayActivity extends BaseActivity implements BQShoppingCertAdapter.BQShoppingCaerListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgAli)
    ImageView mImgAli;
    @BindView(R.id.imgWX)
    ImageView mImgWX;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvDefault)
    TextView mTvDefault;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.rlAdInfo)
    RelativeLayout mRlAdInfo;
    @BindView(R.id.tvAdEmpty)
    TextView mTvAdEmpty;
    @BindView(R.id.rlAddress)
    RelativeLayout mRlAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvFare)
    TextView mTvFare;
    @BindView(R.id.tvCoupon)           //优惠券金额
    TextView mTvCoupon;
    @BindView(R.id.tvNoCoupon)          //优惠券状态
    TextView mTvNoCoupon;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.tvAddName)                //刷题服务标题
    TextView mTvAddName;
    @BindView(R.id.tvAddPrice)              //刷题服务金额
    TextView mTvAddPrice;
    @BindView(R.id.imgSelect)               //刷题服务是否选中
    ImageView mImgSelect;
    @BindView(R.id.tvOrderPrice)
    TextView mTvOrderPrice;
    @BindView(R.id.rlFare)
    RelativeLayout mRlFare;

    /**
     * Stays null until an address is picked, or until a check for a book order supplies the
     * server's address. A bean with an empty receiver is treated as no address by every check in
     * this class.
     */
    private MyAddressListBean.AddressBean mAddressBean;              //选择的地址
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Latest check result, replaced on each successful getOrderInfo; its fee is also overwritten
     * locally when the address changes or is deleted.
     */
    private BQCheckOrderBean mOrderBean;
    public static final int REQUEST_CODE_LIANKAO = 13;              //联考页面请求码
    public static final int RESULT_CODE_ADDRESS_DELETE = 12;              //成功删除地址码
    /**
     * The same numbers are sent to submitOrder and compared in realPay's response handling, so the
     * icon state set in onClick must stay in step with this field.
     */
    private int mPayType = 15;                 //支付方式 15 支付宝  14 微信
    private static final int REQUEST_CODE_ADDRESS = 0;               //点击地址
    private BQOrderShopBean mBQOrderShopBean;
    /**
     * Read from the "from" extra with default 1. It is passed to every order request and to the
     * adapter, and selectChange copies quantities back only when it is 1.
     */
    private int mFrom;
    /**
     * Subtracted from the total in fillTotlaPrice; set by calculCoupon and reset to 0 by
     * clearCoupon.
     */
    private float mCouponMoney;
    /**
     * mCouponIds is sent with coupon updates and with the submit request; the other two are filled
     * from the submit response and handed to the success handling.
     */
    private String mCouponIds, mOrderId, mEbookTips;
    private BQCouponSelectDialog mBQCouponSelectDialog;
    /**
     * Toggled by the add-on row; while true, fillTotlaPrice adds more_list.now_price and realPay
     * sends the add-on with the order.
     */
    private boolean mIsAdd = false;
    private IWXAPI mApi;
    private BQShoppingCertAdapter mShoppingCertAdapter;
    private int mHasEbook;
    /**
     * Set only by selectChange; once it is non-null, failed order checks report to it instead of
     * replacing the page with an error state.
     */
    private BQShoppingCertAdapter.OrderPaySelectResult mSelectResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqorder_pay);
        ButterKnife.bind(this);
        // The extra holds a JSON array and only its first element is kept; if the extra is empty
        // or the array has no items, mBQOrderShopBean stays null and is passed as is to
        // checkOrder.
        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            List<BQOrderShopBean> list = JSON.parseArray(info, BQOrderShopBean.class);
            if (list != null && list.size() > 0) {
                mBQOrderShopBean = list.get(0);
            }
        }
        mFrom = getIntent().getIntExtra("from", 1);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("确认订单");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // The WeChat API is created and registered once here, and weixinPay reuses this instance
        // to send the payment request.
        mApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        mApi.registerApp("WX_APP_ID_PLACEHOLDER");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data and gets the cart list only when fillOrderInfo runs
        // after a successful check.
        mShoppingCertAdapter = new BQShoppingCertAdapter(this, null, 0, this);
        mShoppingCertAdapter.setFrom(mFrom);
        mRecyclerView.setAdapter(mShoppingCertAdapter);
        getOrderInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat outcome arrives as a message left in WSKJApplication.mIsWeiXinPayMsg. The
        // exact text "支付成功" counts as success, and any other non-empty text counts as failure.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            payResult("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg));
        }
    }

    /**
     * The success branch passes the order id and the ebook fields stored by realPay's response
     * handler to OrderPaySuccessUtils. The failure branch clears the static WeChat message so
     * onResume will not act on it again, sets result 10001 and opens the order list with
     * PAY_STATUE false.
     */
    private void payResult(boolean payResult) {
        if (payResult) {        //支付成功跳转
            OrderPaySuccessUtils.paySuccess(this, null, this, PayPageEnum.checkOrder,
                    mOrderId, mHasEbook, mEbookTips, mOrderBean, null, null);
        } else {
            WSKJApplication.mIsWeiXinPayMsg = null;
            setResult(10001);
            skip("PAY_STATUE", payResult, BQMyOrderListActivity.class, true);
        }
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        showLoading();
        // The address id is sent as a string, or as null when no address has been chosen yet.
        OrderRequest.checkOrder(mFrom, mBQOrderShopBean, mAddressBean == null ? null : (mAddressBean.address_id + ""), new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                mOrderBean = (BQCheckOrderBean) obj;
                // A null bean or an empty cart shows the "no data" state (type 1) and skips
                // filling in the page.
                if (mOrderBean == null || mOrderBean.cart_arr == null || mOrderBean.cart_arr.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    fillOrderInfo();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // When a quantity change started this request, the adapter's result object is told
                // of the failure, and the current page is left as it is.
                if (mSelectResult != null) {
                    mSelectResult.resultChangeError();
                } else {
                    setEmptyDefault(3);
                }
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                if (mSelectResult != null) {
                    mSelectResult.resultChangeError();
                } else {
                    setEmptyDefault(2);
                }
            }
        });
    }

    /**
     * 填充订单信息
     */
    private void fillOrderInfo() {
        // For orders that need shipping (is_book_status 1), an address whose id is not positive is
        // replaced by the server's mOrderBean.address. That address may itself be null, which
        // fillAddress shows as the empty prompt.
        if (mOrderBean != null && mOrderBean.is_book_status == 1) {
            if (mAddressBean == null) {
                mAddressBean = new MyAddressListBean.AddressBean();
            }
            if (mAddressBean.address_id <= 0) {
                mAddressBean = mOrderBean.address;
            }
        }
        fillAddress();
        fillExpress();
        fillCoupon();
        // The cart rows are refreshed only after address, fee and coupon are filled, because
        // fillExpress reads mOrderBean first.
        mShoppingCertAdapter.replaceAll(mOrderBean.cart_arr);

        // This field shows the goods total all_price only; the amount to pay is shown separately
        // in mTvPrice by fillTotlaPrice.
        mTvOrderPrice.setText("￥" + DataConversionUtil.toNPoint(mOrderBean.all_price));
        // The add-on row is shown only when more_list exists and has a non-empty title.
        if (mOrderBean.more_list != null && !TextUtils.isEmpty(mOrderBean.more_list.title)) {
            mLlAdd.setVisibility(View.VISIBLE);
            mTvAddName.setText(mOrderBean.more_list.title);
            mTvAddPrice.setText("￥" + DataConversionUtil.toNPoint(mOrderBean.more_list.now_price));
        } else {
            mLlAdd.setVisibility(View.GONE);
        }
    }

    /**
     * 填充优惠券信息
     */
    private void fillCoupon() {
        // Resets only the coupon display to the "请选择" prompt; mCouponMoney and mCouponIds are left
        // untouched here.
        mTvCoupon.setVisibility(View.GONE);
        mTvNoCoupon.setText("请选择");
        mTvNoCoupon.setVisibility(View.VISIBLE);
    }

    /**
     * 填充地址信息
     */

    private void fillAddress() {
        // The address section appears only for orders with is_book_status 1; inside it, a
        // non-empty receiver decides between showing the details and showing the empty prompt.
        if (mOrderBean != null && mOrderBean.is_book_status == 1) {
            mRlAddress.setVisibility(View.VISIBLE);
            if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.receiver)) {
                mTvAdEmpty.setVisibility(View.GONE);
                mRlAdInfo.setVisibility(View.VISIBLE);
                mTvName.setText(mAddressBean.receiver);
                mTvPhone.setText(mAddressBean.mobile);
                // The four parts are joined with no separator between them.
                mTvAddress.setText(mAddressBean.province + mAddressBean.city + mAddressBean.district + mAddressBean.address);
                if (mAddressBean.isdef == 1) {
                    mTvDefault.setVisibility(View.VISIBLE);
                } else {
                    mTvDefault.setVisibility(View.GONE);
                }
            } else {
                mRlAdInfo.setVisibility(View.GONE);
                mTvAdEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mRlAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 填充快递信息
     */
    private void fillExpress() {
        // The fare row is hidden when the fee is zero or negative. The total is recalculated in
        // both cases because the fee is part of it.
        if (mOrderBean.fee > 0) {
            mRlFare.setVisibility(View.VISIBLE);
            mTvFare.setText("+" + DataConversionUtil.toNPoint(mOrderBean.fee));
        } else {
            mRlFare.setVisibility(View.GONE);
        }
        fillTotlaPrice();
    }

    /**
     * 填充支付总额
     */
    private void fillTotlaPrice() {
        // Total = all_price + fee - mCouponMoney, plus the add-on price when it is ticked and
        // present. Example: all_price 99, fee 10, coupon 20 and an add-on of 30 gives 119 when
        // ticked and 89 when not.
        float totalPrice;
        if (mIsAdd && mOrderBean.more_list != null) {
            totalPrice = mOrderBean.all_price + mOrderBean.fee - mCouponMoney + mOrderBean.more_list.now_price;
        } else {
            totalPrice = mOrderBean.all_price + mOrderBean.fee - mCouponMoney;
        }
        mTvPrice.setText("¥" + DataConversionUtil.toNPoint(totalPrice));
    }

    @OnClick({R.id.imgBack, R.id.llAdd, R.id.rlAddress, R.id.rlAlipay, R.id.tvEmptyBtn,
            R.id.rlWeixin, R.id.tvPay, R.id.rlCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlCoupon:
                // Sends the currently chosen coupon ids back to the server; the reply then opens
                // the coupon dialog or refreshes the one already open.
                updateCouponIds(mCouponIds);
                break;
            case R.id.tvPay: //结算
                submitOrder();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button text is set by setEmptyDefault. The text "返回" closes the page, and
                // any other text reloads the order.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getOrderInfo();
                }
                break;
            case R.id.rlWeixin:
                // The icons are repainted only when the pay method actually changes; the Alipay
                // branch below mirrors this.
                if (mPayType != 14) {
                    mPayType = 14;
                    mImgAli.setImageResource(R.mipmap.icon_bq_cart_unselect);
                    mImgWX.setImageResource(R.mipmap.icon_bq_cart_select);
                }
                break;
            case R.id.rlAlipay:
                if (mPayType != 15) {
                    mPayType = 15;
                    mImgAli.setImageResource(R.mipmap.icon_bq_cart_select);
                    mImgWX.setImageResource(R.mipmap.icon_bq_cart_unselect);
                }
                break;
            case R.id.rlAddress:
                // Without a usable address this opens the edit screen; otherwise it opens the
                // address list with the current id. Both screens return through onActivityResult
                // with REQUEST_CODE_ADDRESS.
                if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.receiver)) {
                    skipForResult(BQEditAddressActivity.class, REQUEST_CODE_ADDRESS);
                } else {
                    skipForResult("addressId", mAddressBean.address_id, BQMyAddressListActivity.class, REQUEST_CODE_ADDRESS);
                }
                break;
            case R.id.llAdd:
                // Toggling the add-on only recomputes the total locally; no request is sent until
                // payment.
                mIsAdd = !mIsAdd;
                if (mIsAdd) {
                    mImgSelect.setImageResource(R.mipmap.icon_bq_add_select);
                } else {
                    mImgSelect.setImageResource(R.mipmap.icon_bq_add_unselect);
                }
                fillTotlaPrice();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The mixed-cart check runs only for carts with more than one item. Items with content_id
        // 22 and items with content_id 24 in the same cart block payment with the toast below.
        if (mOrderBean.cart_arr != null && mOrderBean.cart_arr.size() > 1) {
            boolean haveLiankao = false, haveEbook = false;
            for (BQShopInfoBean infoBean : mOrderBean.cart_arr) {
                if (infoBean.content_id == 22) {
                    haveLiankao = true;
                } else if (infoBean.content_id == 24) {
                    haveEbook = true;
                }
            }
            if (haveLiankao && haveEbook) {
                ToastUtil.snakeBarLongToast(this, "无法同时购买联考商品和电子图书商品!");
                return;
            }
        }
        // Orders that need shipping cannot be paid without an address that has a receiver.
        if (mOrderBean.is_book_status == 1) {
            if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.receiver)) {
                toast("请填写收货地址");
                return;
            }
        }
        // Whether WeChat is installed is checked before any request is sent, so a missing app
        // never creates an order.
        if (mPayType == 14 && !QQSkipUtil.isWeixinAvilible(this)) {
            ToastUtil.showLong(context, "请检查是否安装微信");
            return;
        }
        // A non-empty tips_txt first shows a confirmation dialog, and realPay runs only from that
        // dialog's click listener.
        if (!TextUtils.isEmpty(mOrderBean.tips_txt)) {
            ReturnedPurchaseDialog.payTipDialog(this, mOrderBean.tips_txt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    realPay();
                }
            });
        } else {
            realPay();
        }
    }

    /**
     * 调起支付
     */
    private void realPay() {
        showLoading();
        // -1 is sent when there is no address with a receiver, for example for orders that need no
        // shipping.
        int addressId = -1;
        if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.receiver)) {
            addressId = mAddressBean.address_id;
        }


        // The ticked add-on goes with the order, as the total shown includes it.
        String moreList = mIsAdd && mOrderBean.more_list != null ? JSON.toJSONString(mOrderBean.more_list) : null;
        // The listener overrides both response, which parses the raw JSON, and result, which
        // closes the loading dialog.
        OrderRequest.submitOrder(mFrom, mBQOrderShopBean, addressId, mCouponIds, mPayType, moreList, new OnHttpServiceListener() {
            @Override
            public void response(String result) {
                super.response(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.optInt("code");
                    String data = jo.optString("data");
                    // An empty data field ends parsing quietly; no payment starts and no payResult
                    // call follows.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject dataJO = new JSONObject(data);

                    // These fields are stored before the code is checked, so payResult has them on
                    // every branch below.
                    mOrderId = dataJO.optString("order_id");
                    mHasEbook = dataJO.optInt("hasEbook");
                    mEbookTips = dataJO.optString("ebookTips");

                    // Code 0 launches payment, code 2 sets mHasPay and is handled as success, and
                    // code -2 is handled as failure; any other code does nothing here.
                    if (code == 0) {        //调起支付
                        String alipay = dataJO.optString("paydetail");
                        String weixin = dataJO.optString("wxpaydetail");
                        // The payment detail must match the chosen pay type and be non-empty;
                        // otherwise the loading dialog closes with "参数错误".
                        if (mPayType == 15 && !TextUtils.isEmpty(alipay)) {
                            BQOrderRequest.alipay(BQOrderPayActivity.this, alipay, new BQOrderRequest.BQOrderPayCallback() {
                                @Override
                                public void alipay(String alipayMsg, int alipayResult) {
                                    if (!TextUtils.isEmpty(alipayMsg)) {
                                        toast(alipayMsg);
                                    }
                                    // The Alipay callback is treated as success only when
                                    // alipayResult equals 10001.
                                    boolean payResult = alipayResult == 10001;
                                    payResult(payResult);
                                }
                            });
                        } else if (mPayType == 14 && !TextUtils.isEmpty(weixin)) {
                            weixinPay(weixin);
                        } else {
                            dismissLoading("参数错误");
                        }
                    } else if (code == 2) {
                        WSKJApplication.mHasPay = true;
                        payResult(true);
                    } else if (code == -2) {
                        payResult(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading("参数异常");
                }
            }

            @Override
            public void result(Object result) {
                // An empty string result closes the loading dialog with "参数错误"; any other result
                // just closes it.
                String mResult = (String) result;
                if (TextUtils.isEmpty(mResult)) {
                    dismissLoading("参数错误");
                    return;
                }
                dismissLoading(null);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * 微信支付
     *
     * @param data
     */
    private void weixinPay(String data) {
        try {
            // The WeChat detail is JSON whose "app_response" string holds a second JSON object.
            // fastjson maps that object to WXBean, and a missing object or an empty sign stops
            // here with a toast.
            JSONObject jo = new JSONObject(data);
            data = jo.optString("app_response");
            OrderSubmitBean.WXBean wxBean = null;
            if (!TextUtils.isEmpty(data)) {
                wxBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderSubmitBean.WXBean.class);
            }
            if (wxBean == null || TextUtils.isEmpty(wxBean.sign)) {
                toast("参数错误");
                return;
            }
            PayReq request = new PayReq();
            request.appId = wxBean.appid;
            request.partnerId = wxBean.partnerid;
            request.prepayId = wxBean.prepayid;
            request.nonceStr = wxBean.noncestr;
            request.timeStamp = wxBean.timestamp;
            request.packageValue = wxBean.packagestr;
            request.sign = wxBean.sign;
            // Sending the request hands control to WeChat; its outcome comes back only through the
            // static message read in onResume.
            mApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            toast("参数异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK without data does nothing, so the previous address and fee stay in place.
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The coupon is cleared before the fee is fetched again, so a coupon chosen
                    // earlier is no longer subtracted from the new total.
                    clearCoupon();
                    MyAddressListBean.AddressBean addressBean = (MyAddressListBean.AddressBean) data.getSerializableExtra("address");
                    updateAddressExpfee(addressBean);
                }
            } else if (resultCode == RESULT_CODE_ADDRESS_DELETE) {  //删除地址
                // After a deletion the address is dropped and the fee set to zero locally, with no
                // server request; the page then redraws the address, fare and total.
                mAddressBean = null;
                mOrderBean.fee = 0;
                clearCoupon();
                fillAddress();
                fillExpress();
            }
        } else if (requestCode == REQUEST_CODE_LIANKAO) {
            // Any return from the REQUEST_CODE_LIANKAO request opens the order list with
            // PAY_STATUE true, whatever its result code.
            skip("PAY_STATUE", true, BQMyOrderListActivity.class, true);
        }
    }

    /**
     * 修改地址金额
     *
     * @param addressBean
     */
    private void updateAddressExpfee(MyAddressListBean.AddressBean addressBean) {
        showLoading();
        // The server returns the fee as a string, which parseFloat converts. mAddressBean is
        // replaced only on success, so a failed request leaves the old address and fee showing.
        BQOrderRequest.getAddressExpfee(addressBean.address_id, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                String exp = (String) obj;
                mOrderBean.fee = DataConversionUtil.parseFloat(exp);
                mAddressBean = addressBean;
                fillAddress();
                fillExpress();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        // Returns early with a toast when the current order has no coupons; otherwise it opens the
        // dialog with the cart list and the current ids.
        if (mOrderBean.user_coupons == null || mOrderBean.user_coupons.size() < 1) {
            toast("无可用优惠券");
            return;
        }
        new BQCouponSelectDialog(this, mOrderBean.user_coupons, mOrderBean.cart_arr, mCouponIds, new BQCouponSelectDialog.BQCouponSelectListener() {
            @Override
            public void selectCoupon(float couponMoney, String couponIds) {
                calculCoupon(couponMoney, couponIds);
            }

            @Override
            public void updateChoose(String couponIds) {
                updateCouponIds(couponIds);
            }
        });
    }

    /**
     * 提交优惠券id变化
     *
     * @param couponIds
     */
    private void updateCouponIds(String couponIds) {
        showLoading();
        // Only user_coupons of the returned bean is used; mOrderBean is not replaced. An open
        // dialog is refreshed through setData, and otherwise a new dialog is created.
        OrderRequest.updateCouponIds(mFrom, mBQOrderShopBean, mAddressBean == null ? null : mAddressBean.address_id + "", couponIds, new OnHttpServiceListener<BQCheckOrderBean>() {
            @Override
            public void result(BQCheckOrderBean obj) {
                dismissLoading(null);
                if (obj == null || obj.user_coupons == null || obj.user_coupons.size() <= 0) {
                    toast("无可用优惠券");
                } else {
                    if (mBQCouponSelectDialog != null && mBQCouponSelectDialog.isShowing()) {
                        mBQCouponSelectDialog.setData(obj.user_coupons, null, null);
                    } else {
                        // Selecting in the dialog applies the amount through calculCoupon, while
                        // changing the choice repeats this server round trip with the new ids.
                        mBQCouponSelectDialog = new BQCouponSelectDialog(BQOrderPayActivity.this, obj.user_coupons, null, null, new BQCouponSelectDialog.BQCouponSelectListener() {
                            @Override
                            public void selectCoupon(float couponMoney, String couponIds) {
                                calculCoupon(couponMoney, couponIds);
                            }

                            @Override
                            public void updateChoose(String couponIds) {
                                updateCouponIds(couponIds);
                            }
                        });
                    }

                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * 计算优惠券
     *
     * @param couponMoney
     * @param couponIds
     */
    private void calculCoupon(float couponMoney, String couponIds) {
        // Stores the amount and the ids, shows "-" followed by the formatted amount (or an empty
        // text for zero or less), and redraws the total.
        this.mCouponMoney = couponMoney;
        mTvNoCoupon.setVisibility(View.GONE);
        mTvCoupon.setVisibility(View.VISIBLE);
        if (couponMoney <= 0) {
            mTvCoupon.setText("");
        } else {
            mTvCoupon.setText("-" + DataConversionUtil.toNPoint(couponMoney));
        }
        this.mCouponIds = couponIds;
        fillTotlaPrice();
    }

    @Override
    public void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    @Override
    public void updataInfo() {

    }

    @Override
    public void deleteInfo(int position, BQShopInfoBean bean) {

    }

    @Override
    public void selectChange(BQShoppingCertAdapter.OrderPaySelectResult selectResult) {
        // When mFrom is 1, the quantity of the first adapter item is copied into the request bean,
        // so the next checkOrder sends the new count. The coupon is then cleared and the order
        // checked again.
        if (mFrom == 1 && mBQOrderShopBean != null) {
            mBQOrderShopBean.count = ((BQShopInfoBean)mShoppingCertAdapter.getItem(0)).counts;
        }
        mSelectResult = selectResult;
        clearCoupon();
        getOrderInfo();
    }

    /**
     * 清理优惠券
     */
    private void clearCoupon() {
        mCouponIds = null;
        mTvCoupon.setVisibility(View.GONE);
        mTvNoCoupon.setVisibility(View.VISIBLE);
        mTvNoCoupon.setText("请选择");
        mCouponMoney = 0;
    }

    /**
     * @param type 0 显示内容 1 暂无数据 2网络错误 3 请求异常
     */
    private void setEmptyDefault(int type) {
        // Type 0 hides the overlay, 1 shows no data and 2 shows no network; any other value,
        // including 3, shows the request-error state.
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无订单数据");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

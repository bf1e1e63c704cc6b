/*
 * Confirms and pays for an order. The order codes and category id come from the intent, and the
 * order data is fetched from the server to fill the address, item list, freight and totals. The
 * user picks WeChat (1) or Alipay (2) and may apply either an invite-code benefit or coupons, but
 * not both; each one undoes the other's change to mOrderPayBean.all_price, which serves as the
 * shared running pay total. Submitting posts the order, then starts Alipay or WeChat payment, and
 * the WeChat outcome is picked up in onResume through WSKJApplication.mIsWeiXinPayMsg.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.zaldatra.wskj.adapter.ShoppingCartListAdapter;
import com.zaldatra.wskj.bean.InviteBenefitBean;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.bean.OrderPayBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.bean.ShoppingCartListBean;
import com.zaldatra.wskj.request.OrderPayRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.CouponSelectDialog;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.OrderBenefitCodePop;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 确认订单
 */
public class OrderPayActivity extends BaseActivity implements ShoppingCartListAdapter.ShoppingCaerListener, CouponSelectDialog.CouponSelectPriceListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvDefault)
    TextView mTvDefault;
    @BindView(R.id.imgWX)
    ImageView mImgWX;
    @BindView(R.id.imgAli)
    ImageView mImgAli;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvOrderPrice)
    TextView mTvOrderPrice;
    @BindView(R.id.tvFare)
    TextView mTvFare;
    @BindView(R.id.tvPrice)
    TextView mTvPayPrice;
    @BindView(R.id.tvPay)
    TextView mTvPay;
    @BindView(R.id.tvAdEmpty)
    TextView mTvAdEmpty;
    @BindView(R.id.rlAdInfo)
    RelativeLayout mRlAdInfo;
    @BindView(R.id.tvBenefit)
    TextView mTvBenefit;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    @BindView(R.id.tvDiscountMoney)
    TextView mTvDiscountMoney;
    @BindView(R.id.rlDiscount)
    RelativeLayout mRlDiscount;

    @BindView(R.id.rlAddress)
    RelativeLayout mRlAddress;
    @BindView(R.id.rlFare)
    RelativeLayout mRlFare;

    /* 数据 */
    private MyAddressListBean.AddressBean mAddressBean;
    /**
     * Payment choice: 0 means none chosen, 1 means WeChat and 2 means Alipay; setPayButtonState
     * and submitOrder both branch on these values.
     */
    private int mPayType;
    private CustomDialogUtil mCustomDialogUtil;
    private ShoppingCartListAdapter mAdapter;
    /**
     * Item count and selected-line count, both recomputed by updataInfo from the adapter's
     * selected rows.
     */
    private int mCounts, mGoodCounts;
    /**
     * Sum of price times counts over selected items, as of the last updataInfo run.
     */
    private float mPrice;
    private IWXAPI mApi;
    /**
     * Order codes taken from the intent extra "codes" and sent with every order-related request.
     */
    private String mCodes;
    /* 邀请码 */
    private String mInvitecode;
    /**
     * Server order data; its all_price is changed in place as the running total, including freight
     * and minus any coupon or invite discount, so it must be loaded before any discount or address
     * handler runs.
     */
    private OrderPayBean mOrderPayBean;
    /**
     * Non-null only while an invite-code benefit is applied; its all_price excludes freight and
     * already has invite_price taken off, which is why restoring adds both back.
     */
    private InviteBenefitBean mBenefitBean;
    /* 优惠券id */
    private String mCouponIds;
    /* 优惠券价格 */
    private float mCouponMoney =  0f;
    /* 分类id */
    private int mCatId;

    /* Other */
    private static final int REQUEST_CODE_ADDRESS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Views must be bound before initView, which sets text on them straight away.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.imgBack, R.id.rlAddress, R.id.rlWeixin, R.id.rlAlipay, R.id.tvPay, R.id.rlBenefit, R.id.rlCoupon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.rlAddress:
                // With a saved address the user picks from the list, otherwise a new one is
                // entered; both paths come back through onActivityResult with
                // REQUEST_CODE_ADDRESS.
                if (mAddressBean != null && !TextUtils.isEmpty(mAddressBean.address)) {
                    skipForResult(MyAddressListActivity.class, REQUEST_CODE_ADDRESS);
                } else {
                    skipForResult(EditAddressActivity.class, REQUEST_CODE_ADDRESS);
                }
                break;
            case R.id.rlWeixin:
                // Tapping the option that is already selected leaves the icons alone and only
                // re-evaluates the pay button.
                if (mPayType != 1) {
                    mPayType = 1;
                    mImgAli.setImageResource(R.mipmap.icon_oval_unselect);
                    mImgWX.setImageResource(R.mipmap.icon_oval_select);
                }

                setPayButtonState();
                break;
            case R.id.rlAlipay:
                if (mPayType != 2) {
                    mPayType = 2;
                    mImgAli.setImageResource(R.mipmap.icon_oval_select);
                    mImgWX.setImageResource(R.mipmap.icon_oval_unselect);
                }

                setPayButtonState();
                break;
            case R.id.rlBenefit:    // 邀请码
                inviteBenefitPop();
                break;
            case R.id.rlCoupon:     // 优惠券
                // The dialog opens only when the order has at least one coupon; the choice comes
                // back through getCouponPrice.
                if (mOrderPayBean == null || mOrderPayBean.user_coupons == null || mOrderPayBean.user_coupons.size() <= 0) {
                    toast("暂无优惠券");
                    return;
                }

                new CouponSelectDialog(this, mOrderPayBean.user_coupons, this).show();
                break;
            case R.id.tvPay:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The WeChat payment result is left in this static field outside this screen; it is shown
        // once, the user goes to the order list, and the field is cleared so the next resume does
        // not repeat it.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);

            skip(MyOrderActivity.class, false);
            ActivityCollector.finish(OrderPayActivity.class);

            WSKJApplication.mIsWeiXinPayMsg = null;
        }
    }

    /* 邀请码 */
    private void inviteBenefitPop() {
        // The popup collects the code and reports through this listener; here notNet stores its
        // argument in mInvitecode and does not dismiss the loading dialog.
        new OrderBenefitCodePop().orderBenefitCodePop(this, mInvitecode, mCodes, mCatId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);

                mBenefitBean = (InviteBenefitBean) data;
                if (mBenefitBean == null) return;

                Log.e("------", "-------选择优惠码----");
                /* 选择邀请码，优惠券清空 */
                mTvCoupon.setText("");
                // Any coupon is first added back, e.g. a total of 100 after a 20 coupon returns to
                // 120, before the total is replaced by the benefit total.
                if (mCouponMoney > 0f) {
                    mOrderPayBean.all_price += mCouponMoney;
                    mCouponMoney = 0f;
                }
                mCouponIds = "";

                /* 刷新 */
                mTvBenefit.setText("- ¥ " + DataConversionUtil.toNPoint(mBenefitBean.invite_price, 2));
                // The benefit total has no freight, so it is added here, e.g. 90 + 10 freight
                // gives 100.
                mOrderPayBean.all_price = mBenefitBean.all_price + mOrderPayBean.freight;
                mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                mTvBenefit.setText("");
                mInvitecode = null;
                if (mBenefitBean != null) {
                    // Undoes an earlier benefit, e.g. 90 + 15 invite discount + 10 freight
                    // restores 115.
                    mOrderPayBean.all_price = mBenefitBean.all_price + mBenefitBean.invite_price + mOrderPayBean.freight;
                    mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
                }

                mBenefitBean = null;
            }

            @Override
            public void notNet(String msg) {
                mInvitecode = msg;
            }

            @Override
            public void loading() {
                super.loading();
                showLoading();
            }
        });
    }

    /* 提交订单 */
    private void submitOrder() {
        // Checks run in order: pay type, non-empty item list, an address when is_book_status is 1,
        // then an installed WeChat client for type 1.
        if (mPayType < 1) {
            toast("请先选中支付方式");
            return;
        }

        if (mAdapter.getItemCount() <= 0) {
            toast("请先选中要购买得商品");
            return;
        }

        /* 必须要地址 */
        if (mOrderPayBean.is_book_status == 1) {
            if (mAddressBean == null || TextUtils.isEmpty(mAddressBean.address)) {
                toast("请先选中地址");
                return;
            }
        }

        if (mPayType == 1 && !QQSkipUtil.isWeixinAvilible(this)) {
            toast("请检查是否安装微信");
            return;
        }

        showLoading();

        // The check above ensures mAddressBean is set when is_book_status is 1; otherwise -1 is
        // sent.
        int address_id = mOrderPayBean.is_book_status == 1 ? mAddressBean.address_id : -1;

        // Only the codes, address, pay type, category, invite code and coupon ids go to the
        // server; the client-side total is not sent.
        OrderPayRequest.submitOrder(mCodes, address_id, mPayType, mCatId, mInvitecode, mCouponIds, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);

                OrderSubmitBean orderSubmitBean = (OrderSubmitBean) data;
                if (orderSubmitBean != null) {
                    orderPay(orderSubmitBean);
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

            @Override
            public void code(int code) {
                super.code(code);
                // A code of 2 sends the user to the order list and closes this screen.
                if (code == 2) {
                    skip(MyOrderActivity.class, false);
                    ActivityCollector.finish(OrderPayActivity.class);
                }
            }
        });
    }

    /* 支付 */
    private void orderPay(OrderSubmitBean orderSubmitBean) {
        // pay_id 2 goes to Alipay and every other value to WeChat; after the Alipay callback the
        // user always goes to the order list, with a toast only if a message came back.
        if (orderSubmitBean.pay_id == 2) {          // 支付宝
            OrderPayRequest.alipay(this, orderSubmitBean.paydetail, new OrderPayRequest.OrderPayCallback() {
                @Override
                public void alipay(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        toast(msg);
                    }

                    skip(MyOrderActivity.class, false);
                    ActivityCollector.finish(OrderPayActivity.class);
                }
            });
        } else {    // 微信
            weixinPay(orderSubmitBean);
        }
    }

    /* 订单信息 */
    private void getOrderDataInfo() {
        // Coupon state is reset on success because the freshly loaded all_price carries no coupon.
        mCustomDialogUtil.showDialog(this);

        OrderPayRequest.getOrderDataInfo(mCodes, mCatId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                mCustomDialogUtil.dismissDialog();

                mOrderPayBean = (OrderPayBean) data;

                /* 重置优惠券 */
                mCouponMoney =  0f;
                mCouponIds = "";
                mTvCoupon.setText("");

                fillOrderInfo();
            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();

                toast(msg);
            }

            @Override
            public void notNet(String msg) {
                mCustomDialogUtil.dismissDialog();

                toast(msg);
            }
        });
    }

    /* 填充订单信息 */
    private void fillOrderInfo() {
        if (mOrderPayBean == null) return;

        /* 地址 */
        if (mOrderPayBean.is_book_status == 1) {
            // The address row appears only for orders with is_book_status 1; the server's address,
            // if present, becomes the selected one.
            mRlAddress.setVisibility(View.VISIBLE);

            if (mOrderPayBean.address != null && !TextUtils.isEmpty(mOrderPayBean.address.address)) {
                mAddressBean = mOrderPayBean.address;
                fillAddress();
            } else {
                mRlAdInfo.setVisibility(View.GONE);
                mTvAdEmpty.setVisibility(View.VISIBLE);
            }
        }
        else {
            mRlAddress.setVisibility(View.GONE);
        }

        /* 支付按钮 */
        setPayButtonState();

        /* 订单商品 */
        mAdapter.replaceAll(mOrderPayBean.list);

        if (mOrderPayBean.freight > 0) {
            mRlFare.setVisibility(View.VISIBLE);
            // Freight is shown truncated to an int, e.g. 12.5 shows as "¥ 12".
            mTvFare.setText("¥ " + (int) mOrderPayBean.freight);
        } else {
            mRlFare.setVisibility(View.GONE);
        }

        // The subtotal is all_price minus freight.
        String orderPrice = "<font color='#999999'>共" + mOrderPayBean.goods_count + "件商品</font>"
                + "   小计: "
                + "<font color=#F94102>¥ " + DataConversionUtil.stringToNumber(DataConversionUtil.toNPoint(mOrderPayBean.all_price - mOrderPayBean.freight)) + "</font>";
        // Html.fromHtml renders the grey item count and the orange subtotal in one TextView.
        mTvOrderPrice.setText(Html.fromHtml(orderPrice));

        /* 支付金额 */
        mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));

        /* 活动 */
        fillDiscountMoney();
    }

    /* 优惠 */
    private void getBenefit(String invitecode) {
        // Applies an invite code directly; mInvitecode is stored only after the server returns a
        // benefit, and the same coupon-clearing and total arithmetic as inviteBenefitPop follows.
        showLoading();

        OrderPayRequest.getInviteCodeBenefit(invitecode, mCodes, mCatId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);

                mBenefitBean = (InviteBenefitBean) data;
                if (mBenefitBean == null) return;

                mInvitecode = invitecode;

                /* 选择邀请码，优惠券清空 */
                mTvCoupon.setText("");
                if (mCouponMoney > 0f) {
                    mOrderPayBean.all_price += mCouponMoney;
                    mCouponMoney = 0f;
                }
                mCouponIds = "";

                /* 刷新 */
                mTvBenefit.setText("- ¥ " + DataConversionUtil.toNPoint(mBenefitBean.invite_price, 2));
                mOrderPayBean.all_price = mBenefitBean.all_price + mOrderPayBean.freight;
                mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);

                mTvBenefit.setText("");
                mInvitecode = null;
                if (mBenefitBean != null) {
                    // Restores the total from the benefit that was applied, then clears it, so a
                    // failed new code leaves no discount.
                    mOrderPayBean.all_price = mBenefitBean.all_price + mBenefitBean.invite_price + mOrderPayBean.freight;
                    mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
                }

                mBenefitBean = null;
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);

                mTvBenefit.setText("");
                mInvitecode = null;
                if (mBenefitBean != null) {
                    mOrderPayBean.all_price = mBenefitBean.all_price + mBenefitBean.invite_price + mOrderPayBean.freight;
                    mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
                }

                mBenefitBean = null;
            }
        });
    }

    /* 填充优惠金额 */
    private void fillDiscountMoney() {
        // The discount row is hidden when the order is missing or discountprice is zero or less;
        // the value is printed as a raw float.
        if (mOrderPayBean != null && mOrderPayBean.discountprice > 0) {
            mTvDiscountMoney.setText("- ¥ " + mOrderPayBean.discountprice);
            mRlDiscount.setVisibility(View.VISIBLE);
        } else {
            mRlDiscount.setVisibility(View.GONE);
        }
    }

    /* 填充地址 */
    private void fillAddress() {
        mRlAdInfo.setVisibility(View.VISIBLE);
        mTvAdEmpty.setVisibility(View.GONE);

        // isdef 1 shows the default-address tag.
        if (mAddressBean.isdef == 1) {
            mTvDefault.setVisibility(View.VISIBLE);
        } else {
            mTvDefault.setVisibility(View.GONE);
        }
        mTvName.setText("收货人：" + mAddressBean.receiver);
        mTvPhone.setText(mAddressBean.mobile);
        // Province, city, district and street are joined with no separator.
        mTvAddress.setText(mAddressBean.province + mAddressBean.city + mAddressBean.district + mAddressBean.address);
    }

    private void initView() {
        mTvTitle.setText("确认订单");

        mCodes = getIntent().getStringExtra("codes");
        mCatId = getIntent().getIntExtra("catId", 0);

        mCustomDialogUtil = new CustomDialogUtil();

        /* 微信支付 */
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");

        // The cart adapter is reused in order mode and starts with no data until fillOrderInfo
        // calls replaceAll.
        mAdapter = new ShoppingCartListAdapter(this, null, findViewById(R.id.llContent));
        mAdapter.setShoppingCaerListener(this);
        mAdapter.setIsOrder(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        // The order fetch comes last so the adapter and dialog util already exist when its
        // callback fires.
        getOrderDataInfo();
    }

    /* 微信支付 */
    private void weixinPay(OrderSubmitBean o) {
        // Without the server's app_response block no payment request can be built.
        if (o.wxpaydetail == null || o.wxpaydetail.app_response == null) {
            toast("参数不全");
            return;
        }

        // Every PayReq field, including the sign, is copied from the server response unchanged.
        PayReq request = new PayReq();
        request.appId = o.wxpaydetail.app_response.appid;                    // 应用APPID
        request.partnerId = o.wxpaydetail.app_response.partnerid;                // 商户号
        request.prepayId = o.wxpaydetail.app_response.prepayid;	// 预支付交易会话ID
        request.nonceStr = o.wxpaydetail.app_response.noncestr;	// 随机字符串
        request.timeStamp = o.wxpaydetail.app_response.timestamp; // 时间戳
        request.packageValue = o.wxpaydetail.app_response.packagestr;	// 扩展字段
        request.sign = o.wxpaydetail.app_response.sign;			// 签名

        // sendReq only hands off to WeChat; the outcome arrives later through the static message
        // that onResume checks.
        mApi.sendReq(request);
    }

    @Override
    public void updataInfo() {
        // With no items the loop is skipped and the earlier sums are reused.
        if (mAdapter.getItemCount() > 0) {
            mCounts = 0;
            mPrice = 0;
            mGoodCounts = 0;
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                ShoppingCartListBean.ShoppingCartBean o = mAdapter.getItem(i);
                if (o.isselect == 1) {
                    mCounts += o.counts;
                    mPrice = mPrice + o.price * o.counts;
                    mGoodCounts++;
                }
            }
        }

        // The total is rebuilt from the items plus freight, and any applied coupon or invite
        // discount is taken off again so all_price keeps carrying it.
        mOrderPayBean.all_price = mPrice + mOrderPayBean.freight - mCouponMoney
                - (mBenefitBean != null ? mBenefitBean.invite_price : 0f);

        /* 价格刷新 */
        mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));

        String orderPrice = "<font color='#999999'>共" + mCounts + "件商品</font>"
                + "   小计: "
                + "<font color=#F94102>¥ " + DataConversionUtil.stringToNumber(DataConversionUtil.toNPoint(mPrice)) + "</font>";
        mTvOrderPrice.setText(Html.fromHtml(orderPrice));

        fillDiscountMoney();
    }

    @Override
    public void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();

        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The adapter gets the back key first and can consume it.
            if (mAdapter != null && mAdapter.onKeyDown()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Forwarded so the adapter can react to focus changes.
        mAdapter.onWindowFocusChanged();
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) mAdapter.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The address picker returns the chosen address as a Serializable extra named
            // "address".
            mAddressBean = (MyAddressListBean.AddressBean) data.getSerializableExtra("address");

            setPayButtonState();
            fillAddress();
            // A new address can change the freight, so the total is refetched.
            updateAddressExpfee();
        }
    }

    /* 选择地址后，价格也要更新 */
    private void updateAddressExpfee() {
        showLoading();

        OrderPayRequest.getAddressExpfee(mAddressBean.address_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);

                String result = (String) data;

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        double expfee = json.optDouble("expfee");

                        // The old freight must be removed before it is overwritten, e.g. 100 − 10
                        // + 15 gives 105 for a new fee of 15.
                        mOrderPayBean.all_price = (float) (mOrderPayBean.all_price - mOrderPayBean.freight + expfee);
                        mOrderPayBean.freight = (float) expfee;

                        mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
                        mTvFare.setText("¥ " + ((int)mOrderPayBean.freight));
                        if (mOrderPayBean.freight > 0) {
                            mRlFare.setVisibility(View.VISIBLE);
                        } else {
                            mRlFare.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    private void setPayButtonState() {
        // The button is enabled only with loaded order data, an address when is_book_status is not
        // 0, and a chosen pay type; submitOrder repeats its own checks anyway.
        if (mOrderPayBean == null || (mOrderPayBean.is_book_status != 0 && (mAddressBean == null || TextUtils.isEmpty(mAddressBean.address)))) {
            mTvPay.setClickable(false);
            mTvPay.setBackgroundResource(R.mipmap.icon_pay_unbutton_bg);
        } else {
            if (mPayType != 0) {
                mTvPay.setClickable(true);
                mTvPay.setBackgroundResource(R.mipmap.icon_pay_button_bg);
            } else {
                mTvPay.setClickable(false);
                mTvPay.setBackgroundResource(R.mipmap.icon_pay_unbutton_bg);
            }
        }
    }

    /* 优惠券 */
    @Override
    public void getCouponPrice(float couponPrice, String couponsIds) {
        // Called by the coupon dialog with the total coupon amount and the ids; any invite benefit
        // is undone first, restoring benefit total + invite_price + freight.
        Log.e("------", "-------选择优惠券----");
        /* 选择优惠券，邀请码清空 */
        mTvBenefit.setText("");
        mInvitecode = null;
        if (mBenefitBean != null) {
            mOrderPayBean.all_price = mBenefitBean.all_price + mBenefitBean.invite_price + mOrderPayBean.freight;
        }
        mBenefitBean = null;

        /* 在上次不为空的基础上进行加减法 */
        if (mCouponMoney > 0f) {
            // The previous coupon is added back first. Example: total 80 with coupon 20 returns to
            // 100, then a new 30 coupon gives 70.
            mOrderPayBean.all_price += mCouponMoney;
        }

        /* 赋值 */
        mCouponMoney = couponPrice;
        mCouponIds = couponsIds;

        /* 刷新 */
        mTvCoupon.setText("- ¥ " + (int)mCouponMoney);
        mOrderPayBean.all_price = mOrderPayBean.all_price - mCouponMoney;
        mTvPayPrice.setText("¥ " + DataConversionUtil.toNPoint(mOrderPayBean.all_price, 2));
    }
}

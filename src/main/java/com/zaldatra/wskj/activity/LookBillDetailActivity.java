/*
 * Shows the details of one order's invoice. onCreate reads ordercode and ordertoken from the
 * launching Intent and calls getData, which posts them with the current user_id to
 * "/getOrderInvoiceDetail". The response callback either passes the invoice to fillUI or switches
 * the screen to a placeholder through setEmptyDefault, whose mode decides the image, text and
 * button label. The placeholder button's label also records which failure happened: onClick reads
 * it to choose between closing the screen and requesting again. A loading dialog opens before each
 * request and each of the three callbacks closes it.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BillDetailBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发票详情
 */
public class LookBillDetailActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * 发票状态图标
     */
    @BindView(R.id.imgBillState)
    ImageView mImgBillState;

    /**
     * 发票状态
     */
    @BindView(R.id.tvBillState)
    TextView mTvBillState;

    /**
     * 发票抬头
     */
    @BindView(R.id.tvHeader)
    TextView mTvHeader;

    /**
     * 开票内容（图书/培训费）
     */
    @BindView(R.id.tvContent)
    TextView mTvContent;

    /**
     * 纳税人识别码
     */
    @BindView(R.id.llCode)
    LinearLayout mLLCode;

    /**
     * 纳税人识别码数据
     */
    @BindView(R.id.tvCode)
    TextView mTvCode;

    /**
     * 通知接收邮箱
     */
    @BindView(R.id.tvEmail)
    TextView mTvEmail;

    /**
     * 公司地址
     */
    @BindView(R.id.llAddress)
    LinearLayout mLlAddress;

    /**
     * 公司地址
     */
    @BindView(R.id.tvAddress)
    TextView mTvAddress;

    /**
     * 公司电话
     */
    @BindView(R.id.llPhone)
    LinearLayout mLLPhone;

    /**
     * 公司电话数据
     */
    @BindView(R.id.tvPhone)
    TextView mTvPhone;

    /**
     * 开户行
     */
    @BindView(R.id.llBank)
    LinearLayout mLLBank;

    /**
     * 开户行数据
     */
    @BindView(R.id.tvBank)
    TextView mTvBank;

    /**
     * 银行账户
     */
    @BindView(R.id.llBankAccount)
    LinearLayout mLlBankAccount;

    /**
     * 银行账户
     */
    @BindView(R.id.tvBankAccount)
    TextView mTvBankAccount;

    /**
     * 开票时间
     */
    @BindView(R.id.tvDate)
    TextView mTvDate;

    /**
     * Text back button, shown only while invoice content is visible (mode 0) and hidden in every
     * placeholder mode.
     */
    @BindView(R.id.tvBack)
    TextView mTvBack;

    /**
     * 内容区域
     */
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;

    /**
     * 缺省页
     */
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    /**
     * 缺省图片
     */
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;

    /**
     * 缺省文本
     */
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    /**
     * 缺省按钮
     */
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * 订单对应的ordercode
     */
    private String mOrdercode;

    /**
     * 订单对应的ordertoken
     */
    private String mOrdertoken;

    /**
     * 开票信息
     */
    private BillDetailBean.BillBean mBillInfoBean;

    /**
     * 加载弹窗
     */
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Order matters: ButterKnife.bind needs the views created by setContentView, and
     * mCustomDialogUtil must exist before getData calls showLoading. Missing extras stay null and
     * are sent as null values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_bill_detail);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mOrdercode = getIntent().getStringExtra("ordercode");
        mOrdertoken = getIntent().getStringExtra("ordertoken");
        mTvTitle.setText("普通发票");
        getData();

    }

    /**
     * imgBack and tvBack always close the screen; tvEmptyBtn either closes or retries, depending
     * on its current label.
     */
    @OnClick({R.id.imgBack, R.id.tvBack, R.id.tvEmptyBtn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.imgBack:
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvEmptyBtn:

                // Only mode 1 (no invoice) sets the no-data label, so a tap there closes the
                // screen. Modes 2 and 3 set the refresh and try-again labels, so a tap there calls
                // getData again. If one of those resources held the same text as the no-data
                // label, retry would become close.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;

        }
    }


    /**
     * Each call shows the dialog again and sends a fresh request, so a retry from the placeholder
     * repeats the whole load.
     */
    private void getData() {

        showLoading();

        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", mOrdercode);
        map.put("ordertoken", mOrdertoken);

        HttpServiceUtil.getDataReturnObject(map, "/getOrderInvoiceDetail", BillDetailBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object response) {
                dismissLoading(null);
                // A null result is treated like an order without an invoice, mode 1.
                BillDetailBean billDetailBean = (BillDetailBean) response;
                if (billDetailBean == null) {
                    setEmptyDefault(1);
                } else {
                    // invoices may itself be null, and fillUI then falls back to mode 1 as well.
                    mBillInfoBean = billDetailBean.invoices;
                    fillUI();
                }
            }

            @Override
            public void error(String msg) {
                // The message is toasted only when it is non-empty, and then the request-error
                // placeholder (mode 3) is shown.
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String netmsg) {
                // The no-network placeholder (mode 2) offers the refresh label, so its button
                // retries.
                dismissLoading(netmsg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * is_status 2 shows the fail icon with remark, or "申请失败" when remark is empty. 0 shows "开票成功".
     * Any other value, for example 1, shows the success icon with "发票申请中".
     */
    private void fillUI() {
        if (mBillInfoBean != null) {
            setEmptyDefault(0);
            if (mBillInfoBean.is_status == 2) {
                mImgBillState.setImageResource(R.mipmap.icon_bill_fail);
                mTvBillState.setText(TextUtils.isEmpty(mBillInfoBean.remark) ? "申请失败" : mBillInfoBean.remark);
            } else {
                mImgBillState.setImageResource(R.mipmap.icon_bill_success);
                if (mBillInfoBean.is_status == 0) {
                    mTvBillState.setText("开票成功");
                } else {
                    mTvBillState.setText("发票申请中");
                }
            }
            mTvHeader.setText(mBillInfoBean.cusnm);
            // The literal is compared first, so a null para29_id is safe. Only "124" gives "图书";
            // null or any other value gives "培训费".
            if ("124".equals(mBillInfoBean.para29_id)) {
                mTvContent.setText("图书");
            } else {
                mTvContent.setText("培训费");
            }

            // Optional rows follow one rule: a null or empty field hides its whole LinearLayout
            // row (GONE), otherwise the row is shown and filled. Address, phone, bank and account
            // below repeat it.
            if (!TextUtils.isEmpty(mBillInfoBean.fpcode)) {
                mLLCode.setVisibility(View.VISIBLE);
                mTvCode.setText(mBillInfoBean.fpcode);
            } else {
                mLLCode.setVisibility(View.GONE);
            }

            // Email, header and date are set with no empty check, so their rows stay visible even
            // when the value is absent.
            mTvEmail.setText(mBillInfoBean.fpemail);

            if (!TextUtils.isEmpty(mBillInfoBean.fpaddress)) {
                mLlAddress.setVisibility(View.VISIBLE);
                mTvAddress.setText(mBillInfoBean.fpaddress);
            } else {
                mLlAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mBillInfoBean.fptel)) {
                mLLPhone.setVisibility(View.VISIBLE);
                mTvPhone.setText(mBillInfoBean.fptel);
            } else {
                mLLPhone.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mBillInfoBean.fpbank)) {
                mLLBank.setVisibility(View.VISIBLE);
                mTvBank.setText(mBillInfoBean.fpbank);
            } else {
                mLLBank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mBillInfoBean.fpacc)) {
                mLlBankAccount.setVisibility(View.VISIBLE);
                mTvBankAccount.setText(mBillInfoBean.fpacc);
            } else {
                mLlBankAccount.setVisibility(View.GONE);
            }

            mTvDate.setText(mBillInfoBean.createtime);
        } else {
            setEmptyDefault(1);
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty msg only closes the dialog, which is why the success path passes null.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Mode 0 shows content and the back text. Modes 1, 2 and any other value hide both and show
     * the placeholder with their own image, text and button label.
     */
    private void setEmptyDefault(int mode) {

        if (mode == 0) {
            mTvBack.setVisibility(View.VISIBLE);
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (mode == 1) {
            mNsContent.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无发票信息");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (mode == 2) {
            mNsContent.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mNsContent.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

/*
 * Lets the user withdraw balance to the Alipay or WeChat account carried in the "info" extra, with
 * payType 0 meaning Alipay and any other value WeChat. onCreate sizes the account card and fills
 * the account, available balance and tips from the intent. The withdraw button sends the typed
 * amount through PoliteRequest.withdrawal and closes the page three seconds after success. The
 * edit icon rebinds the account through BindAlipayUtil or BindWeixinUtils. As BindAlipayUtil's
 * LoadingListener, this activity lets that helper drive the shared loading dialog and hand the new
 * account to alipayUserInfo.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.AlipayUserInfo;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.BindAlipayUtil;
import com.zaldatra.wskj.util.BindWeixinUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

/**
 * 余额提现页
 */
public class BalanceWithdrawalActivity extends BaseActivity implements BindAlipayUtil.LoadingListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlAlipayBg)
    RelativeLayout mRlAlipayBg;
    @BindView(R.id.imgLogo)
    ImageView mImgLogo;
    @BindView(R.id.tvAccount)
    TextView mTvAccount;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvAllMoney)
    TextView mTvAllMoney;
    @BindView(R.id.etMoney)
    EditText mEtMoney;
    @BindView(R.id.llTip)
    LinearLayout mLlTip;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.tvChangeTip)
    TextView mTvChangeTip;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    /**
     * Both helpers are created in onCreate with this activity as listener.
     */
    private BindAlipayUtil mBindAlipayUtil;
    private BindWeixinUtils mBindWeixinUtils;
    private AlipayUserInfo mInfo;
    private String mMoney;

    private CustomDialogUtil mCustomDialogUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_withdrawal);
        ButterKnife.bind(this);

        mBindAlipayUtil = new BindAlipayUtil(this, this);
        mBindWeixinUtils = new BindWeixinUtils(this,this);

        mViewTitleLine.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlAlipayBg.getLayoutParams();
        // Card height keeps a 351:120 ratio to the screen width less 24dp, with integer division;
        // a 1080px screen at 3x density gives (1080 - 72) * 120 / 351 = 344px.
        layoutParams.height = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 24)) * 120 / 351;

        // The "info" extra is required: its fields are read right away with no null check.
        mInfo = (AlipayUserInfo) getIntent().getSerializableExtra("info");
        if (mInfo.payType == 0) {
            mTvTitle.setText("余额提现至支付宝");
        } else {
            mTvTitle.setText("余额提现至微信");
        }
        mMoney = getIntent().getStringExtra("money");

        fillAlipay();
        fillMoney();
        fillTips();
    }

    private void fillTips() {
        // Tips are joined with a newline between entries and none after the last; the tip block's
        // visibility is set only when there is at least one entry.
        if (mInfo.infos != null && mInfo.infos.size() > 0) {
            StringBuffer tip = new StringBuffer();
            for (int i = 0; i < mInfo.infos.size(); i++) {
                if (i == mInfo.infos.size() -1) {
                    tip.append(mInfo.infos.get(i));
                } else {
                    tip.append(mInfo.infos.get(i) + "\n");
                }
            }
            mTvTip.setText(tip.toString());
            mLlTip.setVisibility(View.VISIBLE);
        }
    }

    private void fillAlipay() {
        // payType decides the card: Alipay shows the account text, and any other value switches to
        // the WeChat background, hides the account and shows the avatar.
        if (mInfo.payType == 0) {
            mTvAccount.setText(mInfo.cashzfb);
        } else {
            mRlAlipayBg.setBackgroundResource(R.mipmap.icon_weixin_bg);
            mTvAccount.setVisibility(View.GONE);
            // With a nickname the logo is resized to 24dp and loads the round avatar from iconurl;
            // without one the white WeChat logo is shown.
            if (!TextUtils.isEmpty(mInfo.nick_name)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImgLogo.getLayoutParams();
                layoutParams.width = DensityUtil.dp2px(this, 24);
                layoutParams.height = layoutParams.width;
                ImageGlideUtil.setCircleImage(this,mImgLogo,mInfo.iconurl);
            }else {
                mImgLogo.setImageResource(R.mipmap.icon_white_weixin_logo);
            }
            mTvChangeTip.setText("如需更换微信，请到微信APP登录新的微信账号，再回本页面点击右上角进行更换");
        }
        // The nickname is shown for both pay types.
        mTvName.setText(mInfo.nick_name);
    }

    private void fillMoney() {
        mTvAllMoney.setText("当前可提现余额" + mMoney + "元");
    }

    @OnClick({R.id.imgBack, R.id.imgEdit, R.id.tvWithdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.imgEdit:
                if (mInfo.payType == 0) {
                    mBindAlipayUtil.getAlipayInfo();
                } else {
                    mBindWeixinUtils.authorizeWeixin();
                }
                break;

            case R.id.tvWithdrawal:
                withdrawal();
                break;
        }
    }

    private void withdrawal() {
        String input = mEtMoney.getText().toString();
        // Only an empty amount is stopped here; the typed text is sent as entered.
        if (TextUtils.isEmpty(input)) {
            toast("请输入提现金额");
            return;
        }

        DataConversionUtil.parseFloat(mMoney);
        DataConversionUtil.parseFloat(input);
        showLoading();
        // The cashzfb account field is sent for both pay types, together with the pay type.
        PoliteRequest.withdrawal(mInfo.payType,input, mInfo.cashzfb, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                ToastUtil.snakeBarLongToast(BalanceWithdrawalActivity.this,"提现成功");
                // Closing is delayed 3000ms so the long snackbar can be seen first.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
            }

            @Override
            public void notNet(String errorDesc) {
                dismissLoading(errorDesc);
            }
        });
    }

    private void showLoading() {
        // The dialog is created on first show.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String errorDesc) {
        // The null check covers a dismiss that arrives before any dialog was shown.
        if (mCustomDialogUtil != null) mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorDesc)) {
            toast(errorDesc);
        }
    }

    @Override
    public void showAlipayLoading() {
        showLoading();
    }

    @Override
    public void dismissAlipayLoading(String errorDesc) {
        dismissLoading(errorDesc);
    }

    @Override
    public void alipayUserInfo(AlipayUserInfo info) {
        //绑定支付宝
        info.payType = mInfo.payType;
        // Giving the new info the current pay type keeps fillAlipay on the same branch; only the
        // card is refilled, while balance and tips keep their first values.
        mInfo = info;
        fillAlipay();
    }
}

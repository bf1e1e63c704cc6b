/*
 * Shows the referral reward summary and its detail lists, and lets the user start a withdrawal.
 * getData loads a RecommendDetailBean. On success, fillData writes the balance, today's, pending
 * and total amounts and rebuilds a three-tab pager of RewardDetailFragment instances. A failure
 * switches to an empty panel whose button retries or closes. Tapping the balance either reuses the
 * cashzfb, nick_name and headimg already on the bean or calls mBindWeixinUtils.authorizeWeixin.
 * alipayUserInfo then opens BalanceWithdrawalActivity with the account and balance, and returning
 * from that screen reloads everything through onActivityResult.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AlipayUserInfo;
import com.zaldatra.wskj.bean.RecommendDetailBean;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.fragment.RewardDetailFragment;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.BindAlipayUtil;
import com.zaldatra.wskj.util.BindWeixinUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 奖励明细
 */
public class RewardDetailsActivity extends BaseActivity implements BindAlipayUtil.LoadingListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;              //  余额金额
    @BindView(R.id.tvTodayMoney)
    TextView mTvTodayMoney;         //  来源今日
    @BindView(R.id.tvToBeMoney)
    TextView mTvToBeMoney;          //  待结算
    @BindView(R.id.tvAllMoney)
    TextView mTvAllMoney;           //  累计收益
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llContent)
    LinearLayout mLLContent;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Latest response; it is null before the first success or after an empty response, and several
     * handlers fall back to defaults when it is null.
     */
    private RecommendDetailBean mRecommendDetailBean;
    /**
     * Built with this activity as its LoadingListener, whose methods below show the loader, hide
     * it and open the withdrawal screen; onDestroy calls clearHandler on it.
     */
    private BindAlipayUtil mBindAlipayUtil;
    private BindWeixinUtils mBindWeixinUtils;
    /**
     * Created lazily in showLoading, so dismissLoading must not run before the first showLoading.
     */
    private CustomDialogUtil mCustomDialogUtil;

    public static final int PAY_TYPE_ALIPAY = 0;        //  支付类型: 支付宝
    public static final int PAY_TYPE_WEIXIN = 1;        //  支付类型: 微信
    /**
     * Copied into the AlipayUserInfo that is handed to the withdrawal screen.
     */
    private int mPayType = PAY_TYPE_ALIPAY;             //  当前支付类型
    private static final int REQUEST_CODE_UPDATE = 1;   //  回调:信息修改

    //    ***************************************生命周期****************************************************

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reward_details);
        ButterKnife.bind(this);
        mTvTitle.setText("推荐奖励明细");
        mBindAlipayUtil = new BindAlipayUtil(RewardDetailsActivity.this, this);
        mBindWeixinUtils = new BindWeixinUtils(RewardDetailsActivity.this, this);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvBalance, R.id.imgQuestionMark, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvBalance:
                // The type is fixed before the branch, so alipayUserInfo stamps PAY_TYPE_WEIXIN
                // onto whatever account reaches it from this tap.
                mPayType = PAY_TYPE_WEIXIN;
                // With no bean or an empty cashzfb there is no stored account, so authorization
                // starts. Otherwise the stored fields are copied into an AlipayUserInfo and the
                // withdrawal screen opens directly.
                if (null == mRecommendDetailBean || TextUtils.isEmpty(mRecommendDetailBean.cashzfb)) {
                    mBindWeixinUtils.authorizeWeixin();
                } else {
                    AlipayUserInfo userInfo = new AlipayUserInfo();
                    userInfo.cashzfb = mRecommendDetailBean.cashzfb;
                    userInfo.nick_name = mRecommendDetailBean.nick_name;
                    userInfo.iconurl = mRecommendDetailBean.headimg;
                    alipayUserInfo(userInfo);
                }
                break;
            case R.id.imgQuestionMark:
                // A null bean, a null list and an empty list all end in the same toast instead of
                // an empty dialog.
                if (null == mRecommendDetailBean || null == mRecommendDetailBean.tips || mRecommendDetailBean.tips.size() < 1) {
                    toast("暂无结算提示");
                } else {
                    WorkStudyExplainDialog.workStudyExplain(RewardDetailsActivity.this, "结算提示", mRecommendDetailBean.tips);
                }
                break;
            case R.id.tvEmptyBtn:
                // The page closes only when the button text equals this literal exactly; every
                // other label retries getData.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    //    ***************************************private****************************************************

    /**
     * 初始化Fragment
     */
    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("全部明细");
        mTitleList.add("收入明细");
        mTitleList.add("提现明细");
        // The indexes 0, 1 and 2 line up with the three titles above, so tab i shows fragment i.
        mFragmentList.add(new RewardDetailFragment().getInstance(0));
        mFragmentList.add(new RewardDetailFragment().getInstance(1));
        mFragmentList.add(new RewardDetailFragment().getInstance(2));
        // A new adapter and new fragments are built on each call, because fillData runs this after
        // every successful load, including the reload after a withdrawal.
        MyFragmentStatePagerAdapter pagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // Each tab's width is the screen width in dp divided by the title count plus one. For
        // example, a 360dp screen with 3 titles gives 360 / 4 = 90dp per tab.
        mTabLayout.setTabWidth(DensityUtil.px2dp(RewardDetailsActivity.this, DensityUtil.getScreenWidth(RewardDetailsActivity.this)) / (mTitleList.size() + 1));
        // The titles are passed as an array in the same order as the fragments.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    /**
     * 获取推荐奖励明细
     */
    private void getData() {
        showLoading();
        // The arguments 1 and 0 are fixed, so every load, including retries and the refresh after
        // a withdrawal, sends the same request.
        PoliteRequest.getRecommendDetailed(1, 0, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                mRecommendDetailBean = (RecommendDetailBean) object;
                // Any non-null bean counts as content, even one whose amounts or lists are empty.
                if (null != mRecommendDetailBean) {
                    setEmptyDefault(EMPTY_SHOW_DATA);
                    fillData();
                } else {
                    setEmptyDefault(EMPTY_NO_DATA);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(EMPTY_ERROR);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(EMPTY_NET_EXCEPTION);
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData(){
        // Each amount is prefixed with ¥ and shown as the server sent it, with no formatting.
        mTvMoney.setText("¥" + mRecommendDetailBean.balance);
        mTvTodayMoney.setText("¥" + mRecommendDetailBean.today_amount);//来源今日
        mTvToBeMoney.setText("¥" + mRecommendDetailBean.settlement_amount);//待结算
        mTvAllMoney.setText("¥" + mRecommendDetailBean.cashsum);//累计收益
        initTabViewPager();
    }

    /**
     * 加载中...
     */
    private void showLoading() {
        if (null == mCustomDialogUtil) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 加载中结束...
     */
    private void dismissLoading(String content) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message only closes the dialog; otherwise the message is also shown as a
        // toast.
        if (!TextUtils.isEmpty(content)) {
            toast(content);
        }
    }

    /**
     * 开始支付宝或者微信授权
     */
    @Override
    public void showAlipayLoading() {
        // Authorization progress reuses the page's own loader, so the lazy creation in showLoading
        // applies here too.
        showLoading();
    }

    /**
     * 结束支付宝或者微信授权
     */
    @Override
    public void dismissAlipayLoading(String content) {
        dismissLoading(content);
    }

    /**
     * 支付宝或者微信相关信息
     */
    @Override
    public void alipayUserInfo(AlipayUserInfo alipayUserInfo) {
        // The current pay type, and the bean's infos when a bean has loaded, are attached before
        // the withdrawal screen opens.
        alipayUserInfo.payType = mPayType;
        if (null != mRecommendDetailBean) {
            alipayUserInfo.infos = mRecommendDetailBean.infos;
        }
        // The two keys pair with the two values by position. The balance falls back to the string
        // "0" when nothing has loaded, and the result comes back to onActivityResult under
        // REQUEST_CODE_UPDATE.
        skipForResult(new String[]{"info", "money"}, new Serializable[]{alipayUserInfo, null == mRecommendDetailBean ? "0" : mRecommendDetailBean.balance}, BalanceWithdrawalActivity.class, REQUEST_CODE_UPDATE);

    }

    //    ***************************************回调****************************************************

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so leaving the withdrawal screen with the back key,
        // which gives a cancelled result, also reloads.
        if (requestCode == REQUEST_CODE_UPDATE) {
            // 刷新
            getData();
        }
    }

    //  ***************************************生命周期****************************************************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBindAlipayUtil.clearHandler();
    }

    //----------------------------------------------------------------------------

    private static final int EMPTY_SHOW_DATA = 0;
    private static final int EMPTY_NO_DATA = 1;
    private static final int EMPTY_NET_EXCEPTION = 2;
    private static final int EMPTY_ERROR = 3;

    /**
     * 显示状况: 0,正常;1,空白;2,无网络;3,请求失败
     */
    private void setEmptyDefault(int emptyWhat) {
        // Any code other than 0, 1 or 2 falls through to the request-failed panel. The content and
        // the empty panel are switched together, so only one of them is visible at a time.
        if (emptyWhat == EMPTY_SHOW_DATA) {
            mLLContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (emptyWhat == EMPTY_NO_DATA) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            // The label is still set even though the next line hides the button.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // This state hides the button. The error states show it again.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (emptyWhat == EMPTY_NET_EXCEPTION) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Referral-reward screen: getData fetches an index bean and, on success, fills the invite web
 * view, the styled maker count and the rule text. A null bean or a failed request switches to an
 * empty panel through setEmptyDefault. The panel's button either closes the screen or retries
 * getData, chosen by its current label. onCreate derives the card and bottom-bar positions from
 * the screen width.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.PoliteIndexBean;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class PoliteRecommendationActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMakeNum)
    TextView mTvMakeNum;
    @BindView(R.id.tvRule)
    TextView mTvRule;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.llInvite)
    LinearLayout mLlInvite;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.webviewInvite)
    WebView mWebviewInvite;

    private PoliteIndexBean mBean;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polite_recommendation);
        ButterKnife.bind(this);
        mTvTitle.setText("推荐有奖");

        // Header height scales a 402.5-to-375 ratio to the screen width, e.g. width 1080 gives
        // (int)1159.2 = 1159; the invite card's top margin is then 1159 - (int)(1159*48/402.5) =
        // 1159 - 138 = 1021, and the bottom bar starts at 1159.
        int height = (int)(DensityUtil.getScreenWidth(this)*402.5/375.0);
        ((RelativeLayout.LayoutParams)mLlInvite.getLayoutParams()).setMargins(DensityUtil.dp2px(this,12), height - (int)(height*48/402.5), DensityUtil.dp2px(this,12), 0);
        ((RelativeLayout.LayoutParams)mRlBottom.getLayoutParams()).setMargins(0,height,0,0);
        QuestionOptionUtil.initQuestionWebview(mWebviewInvite, null,null, false);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRewardDetails, R.id.tvMake, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRewardDetails:
                skip(RewardDetailsActivity.class,false);
                break;
            case R.id.tvMake:
                skip(ExclusivePostersActivity.class,false);
                break;
            case R.id.tvEmptyBtn:
                // Only a label equal to this literal closes the screen; any other label, such as
                // the refresh or retry text set for states 2 and 3, reloads.
                if ("返回".equals(mTvEmptyBtn.getText().toString())){
                    finish();
                }else {
                    getData();
                }
                break;
        }
    }

    private void getData(){
        // The spinner is shown before the request starts, and each callback hides it.
        showLoading();
        PoliteRequest.getPoliteIndex(new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                mBean = (PoliteIndexBean)obj;
                // A success with a null bean counts as no content (state 1), a request error as
                // state 3 and no network as state 2.
                if(mBean==null){
                    setEmptyDefault(1);
                }else {
                    setEmptyDefault(0);
                    mWebviewInvite.loadUrl(mBean.workstudy_explain_url);
                    // The count is placed inside HTML and rendered by Html.fromHtml, so 12 shows
                    // as "已有12人制作" with 12 in the given color, bold and monospace.
                    mTvMakeNum.setText(Html.fromHtml("已有<font color='#F3282A' size='40px'><b><tt>"+mBean.usercounts+"</tt></b></font>人制作"));
                    mTvRule.setText(mBean.workstudy_rule_txt);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String code) {
                dismissLoading(code);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading(){
        // Created on first use; dismissLoading assumes showLoading ran before it, which getData
        // always ensures.
        if (mCustomDialogUtil==null){
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }

    /**
     * Codes: 0 shows content, 1 no content, 2 no network, and 3 or any other value a request
     * error. Only state 1 changes the button's visibility, hiding it; states 2 and 3 leave it as
     * it was.
     */
    private void setEmptyDefault(int type){
        if (type==0){
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if (type==1){
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if (type==2){
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }else {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

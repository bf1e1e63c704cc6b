/*
 * Builds the 我的 page. ButterKnife binds the header and menu views when the view is created and
 * unbinds them in onDestroyView, and onResume redraws the name and avatar each time so login
 * changes are shown on return. Menu taps open their screens. Most of them wait for
 * HomeLoginUtils.isLogin to return true, while customer service and settings open for anyone.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OnlineActivityHtmlActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQFeedbackActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyCouponActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyMessageActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQPersonalInfoActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSettingActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;

/**
 * 刷题我的主界面
 */
public class BQMineFragment extends BaseFragment {

    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvName)
    TextView mTvName;
    private Unbinder mUnbinder;

    @Override
    protected void initViewsAndEvents(View view) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        mImgBack.setVisibility(View.GONE);
        mTvTitle.setText("我的");
    }

    @OnClick({R.id.rlMessage, R.id.llInfo, R.id.rlOrder,
            R.id.rlService, R.id.rlFeedback, R.id.rlSetting, R.id.rlCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMessage:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQMyMessageActivity.class, false);
                }
                break;
            case R.id.llInfo:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQPersonalInfoActivity.class, false);
                }
                break;
            case R.id.rlOrder:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQMyOrderListActivity.class, false);
                }
                break;
            case R.id.rlService:
                // Customer service opens a fixed web page in OnlineActivityHtmlActivity under the
                // "url" key, with no login check.
                skip("url", "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID", OnlineActivityHtmlActivity.class, false);
                break;
            case R.id.rlFeedback:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQFeedbackActivity.class, false);
                }
                break;
            case R.id.rlSetting:
                skip(BQSettingActivity.class, false);
                break;
            case R.id.rlCoupon:
                if (HomeLoginUtils.isLogin(mContext)) {
                    // The coupon screen is started for a result with request code 1 through
                    // BQActivitySkipUtil, using the host activity rather than this fragment.
                    BQActivitySkipUtil.skipForResult(getActivity(), BQMyCouponActivity.class, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_mine;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginInfo();
    }

    /**
     * 刷新登录信息
     */
    private void refreshLoginInfo() {
        // Login state is read from the IS_LOGIN shared-preference flag, not from HomeLoginUtils.
        // When logged in, the name is shown in normal weight and the avatar loads from user_head
        // cropped to a circle. The default circle image is used while loading, on error, or when
        // user_head is empty.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            mTvName.setText(UserBean.getInstance().user_name);
            mTvName.getPaint().setFakeBoldText(false);
            if (!TextUtils.isEmpty(UserBean.getInstance().user_head)) {
                GlideApp.with(mContext)
                        .load(UserBean.getInstance().user_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.icon_default_circle)
                                .error(R.mipmap.icon_default_circle))
                        .into(mImgHead);
            } else {
                GlideApp.with(mContext)
                        .load(R.mipmap.icon_default_circle)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImgHead);
            }
        } else {
            // When logged out, the name slot shows a bold login/register prompt, and the default
            // avatar is set directly without Glide or circle cropping.
            mTvName.setText("登录/注册");
            mTvName.getPaint().setFakeBoldText(true);
            mImgHead.setImageResource(R.mipmap.icon_default_circle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that is destroyed before initViewsAndEvents has bound
        // anything.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

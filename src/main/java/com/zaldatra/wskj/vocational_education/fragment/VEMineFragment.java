/*
 * Backs the vocational-education "mine" tab. It is a fragment that binds its views with
 * ButterKnife and shows either the stored user's name, avatar and role-dependent rows or a login
 * prompt. Each row tap is routed to another screen. onResume re-reads the saved login flag and
 * UserBean each time the fragment resumes, so the visible rows track the current session. Rows
 * that need server data go through showLoading, an async request, then dismissLoading before the
 * result is acted on. mUnbinder carries the binding made in initViewsAndEvents to its release in
 * onDestroyView.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskReplyHomeActivity;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQMyCouponActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSettingActivity;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolUnbindActivity;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEActivationActivity;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VEFeedbackActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyPurchasedCourseActivity;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;
import com.zaldatra.wskj.vocational_education.dialog.VEHomeAddTeacherWeiXinDialog;
import com.zaldatra.wskj.vocational_education.request.VELoginInfoRequest;

/**
 * @describe 职业教育我的页
 */
public class VEMineFragment extends BaseFragment {

    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Spacer at the top of the page; its height is set to the status bar height when the page is
     * not embedded from the brush-questions side.
     */
    @BindView(R.id.viewState)
    View mViewState;

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.llMyCourse)
    LinearLayout mLlMyCourse;
    @BindView(R.id.rlAskReply)
    RelativeLayout mRlAskReply;
    @BindView(R.id.rlContinueStudy)
    RelativeLayout mRlContinueStudy;

    /**
     * Divider shown and hidden together with the continue-study row, so no stray line stays when
     * the row is gone.
     */
    @BindView(R.id.viewContinueStudy)
    View mViewContinueStudy;

    @BindView(R.id.viewAskReplyLine)
    View mViewAskReplyLine;


    /**
     * Created lazily by showLoading and reused for every later request.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;

    @Override
    protected void initViewsAndEvents(View view) {
        // Binding has to come first, because every @BindView field below is null until it runs.
        mUnbinder = ButterKnife.bind(this, view);
        mImgBack.setVisibility(View.GONE);
        mTvTitle.setText("我的");
        TextViewUtil.setBackgroundShape(mLlMyCourse);
        boolean isFromBrush = FragmentUtil.getBoolean(this, "BQ_IS_FROM_BRUSH");
        if (!isFromBrush) {
            // The cast assumes the spacer's parent is a LinearLayout; any other parent type would
            // throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewState.setLayoutParams(layoutParams);
        }
    }

    /**
     * Left empty; what the page shows is filled by refreshLoginInfo from onResume rather than by
     * lazy loading.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.llInfo, R.id.rlCoupon, R.id.rlOrder, R.id.rlAskReply, R.id.rlService, R.id.rlPlanner, R.id.rlContinueStudy, R.id.rlWeixinCode, R.id.rlDownload, R.id.rlMessage, R.id.rlExchange, R.id.rlActivation, R.id.rlMySchool, R.id.rlFeedback, R.id.rlSetting, R.id.llMyCourse})
    public void onClick(View view) {
        // Most rows check HomeLoginUtils.isLogin before navigating. My course, continue study,
        // settings, online service and official account do not check it.
        switch (view.getId()) {
            case R.id.llInfo: {
                //  个人信息
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEPersonalInfoActivity.class, false);
                }
            }
            break;
            case R.id.rlCoupon: {
                //  优惠券
                if (HomeLoginUtils.isLogin(mContext)) {
                    // Coupon and activation both start with request code 1, so a result handler
                    // cannot tell them apart by code alone.
                    BQActivitySkipUtil.skipForResult(getActivity(), BQMyCouponActivity.class, 1);
                }
            }
            break;
            case R.id.llMyCourse: {
                //  我的课程
                skip(VEMyPurchasedCourseActivity.class, false);
            }
            break;
            case R.id.rlOrder: {
                //  订单
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQMyOrderListActivity.class, false);
                }
            }
            break;
            case R.id.rlMessage: {
                //  消息通知
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEMyMessageActivity.class, false);
                }
            }
            break;
            case R.id.rlExchange: {
                //  兑换码
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(ExchangeActivity.class, false);
                }
            }
            break;
            case R.id.rlActivation: {
                //  激活码
                if (HomeLoginUtils.isLogin(mContext)) {
                    BQActivitySkipUtil.skipForResult(getActivity(), VEActivationActivity.class, 1);
                }
            }
            break;
            case R.id.rlDownload: {
                // 我的下载
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(MyDownloadActivity.class, false);
                }
            }
            break;
            case R.id.rlMySchool: {
                //  我的学校
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(CSSchoolUnbindActivity.class, false);
                }
            }
            break;
            case R.id.rlContinueStudy: {
                //  继续学习
                skip("url", UserBean.getInstance().is_study, OnlineConsultationActivity.class, false);
            }
            break;
            case R.id.rlSetting: {
                //  设置
                skip(BQSettingActivity.class, false);
            }
            break;
            case R.id.rlFeedback: {
                //  意见反馈
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEFeedbackActivity.class, false);
                }
            }
            break;
            case R.id.rlAskReply: {
                // 答疑之家
                if (HomeLoginUtils.isLogin(mContext)) {
                    // If no ask-reply subject kind is stored yet, the subject chooser opens with
                    // the VE_FROM_ASK_REPLY flag set to true. Once a kind is stored, the ask-reply
                    // home opens directly.
                    if (TextUtils.isEmpty(VocationalEducationConfig.getVeAskReplyKindId())) {
                        skip("VE_FROM_ASK_REPLY", true, VEChooseSubjectActivity.class, false);
                    } else {
                        skip(AskReplyHomeActivity.class, false);
                    }
                }
            }
            break;
            case R.id.rlService: {
                //  在线客服
                getPublicParams(1);
            }
            break;
            case R.id.rlWeixinCode: {
                //  微信公众号
                getPublicParams(2);
            }
            break;
            case R.id.rlPlanner: {
                //   学习规划师
                if (HomeLoginUtils.isLogin(mContext)) {
                    getPlanner();
                }
            }
            break;
        }
    }

    /**
     * Fetches the public parameters and acts on the field chosen by type. Any type other than 1 or
     * 2 only closes the loading dialog. The anonymous listener reads type, which works because the
     * parameter is never reassigned.
     */
    private void getPublicParams(int type) {
        showLoading();
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Passing null closes the dialog without a toast. The success path then shows its
                // own message if the needed field is missing.
                dismissLoading(null);
                PublicParamsBean bean = (PublicParamsBean) object;
                if (type == 1) {
                    //   在线客服
                    if (bean == null || TextUtils.isEmpty(bean.service_url)) {
                        toast("暂无在线客服");
                    } else {
                        skip("url", bean.service_url, OnlineConsultationActivity.class, false);
                    }
                } else if (type == 2) {
                    //   微信公众号
                    if (bean == null || TextUtils.isEmpty(bean.official_account_url)) {
                        toast("暂无微信公众号");
                    } else {
                        WorkStudyExplainDialog.weixinOfficialAccmount(mContext, bean.official_account_url);
                    }
                }
            }

            @Override
            public void error(String msg) {
                // The error and no-network paths pass the message on, so dismissLoading closes the
                // dialog and toasts it.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * Loads the login info to find the planner's WeChat number. A null bean or empty weixin_number
     * shows a toast; otherwise the add-teacher dialog gets the number.
     */
    private void getPlanner() {
        showLoading();
        VELoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                LoginInfoBean bean = (LoginInfoBean) object;

                if (bean == null || TextUtils.isEmpty(bean.weixin_number)) {
                    toast("暂无学习规划师");
                } else {
                    VEHomeAddTeacherWeiXinDialog.addWeixinDialog(mContext, bean.weixin_number);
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once at creation lets the header follow logins or logouts
        // made on other screens.
        refreshLoginInfo();
    }

    //   刷新用户登录信息
    private void refreshLoginInfo() {
        // Reads the login flag saved in shared preferences, not HomeLoginUtils. The header can
        // therefore follow the saved flag even while click checks use HomeLoginUtils.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            //  用户名
            mTvName.setText(UserBean.getInstance().user_name);
            // Turns off the bold that the logged-out branch sets, since the same TextView's paint
            // is reused across refreshes.
            mTvName.getPaint().setFakeBoldText(false);
            //   头像
            ImageGlideUtil.setCircleImagePerson(mContext, mImgHead, UserBean.getInstance().user_head);
            // Only is_admin equal to 1 shows the ask-reply row and its line; any other value hides
            // both.
            if (UserBean.getInstance().is_admin == 1) {
                //   展示答疑之家
                mViewAskReplyLine.setVisibility(View.VISIBLE);
                mRlAskReply.setVisibility(View.VISIBLE);
            } else {
                mViewAskReplyLine.setVisibility(View.GONE);
                mRlAskReply.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(UserBean.getInstance().is_study)) {
                //  继续学习
                mRlContinueStudy.setVisibility(View.VISIBLE);
                mViewContinueStudy.setVisibility(View.VISIBLE);
            } else {
                //  继续学习
                mRlContinueStudy.setVisibility(View.GONE);
                mViewContinueStudy.setVisibility(View.GONE);
            }
        } else {
            mTvName.setText("登录/注册");
            // The login/register prompt is drawn bold to set it apart from a user name.
            mTvName.getPaint().setFakeBoldText(true);
            //   头像
            ImageGlideUtil.setCircleImagePerson(mContext, mImgHead, null);
            //   隐藏答疑之家
            mViewAskReplyLine.setVisibility(View.GONE);
            mRlAskReply.setVisibility(View.GONE);
            //   隐藏继续学习
            mRlContinueStudy.setVisibility(View.GONE);
            mViewContinueStudy.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one CustomDialogUtil, creating it on first use so repeated requests share the same
     * dialog holder.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Requires showLoading to have run earlier, because mCustomDialogUtil is only created there.
     * Called first, it throws NullPointerException. An empty or null msg closes the dialog
     * silently.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that the @BindView ids above must exist in for binding to succeed.
        return R.layout.layout_fragment_ve_mine;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because mUnbinder is only assigned once initViewsAndEvents has run.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

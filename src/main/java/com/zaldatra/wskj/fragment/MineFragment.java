/*
 * Renders the personal-center screen and routes its menu taps. initViewsAndEvents binds the views
 * with ButterKnife and keeps the Unbinder that onDestroyView releases. onResume repaints the
 * avatar, the name label and the admin-only Q&A entry on every resume, using the shared-preference
 * flag "IS_LOGIN" and the UserBean singleton. onClick sends most entries through isLogin, which
 * either lets the navigation go ahead or hands LoginActivity to skip instead. fillNewsNum turns a
 * LoginInfoBean's unread count into a badge.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskReplyHomeActivity;
import com.zaldatra.wskj.activity.BookActivationActivity;
import com.zaldatra.wskj.activity.HomeFeedbackActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.activity.MyCouponActivity;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.activity.MyMessageListActivity;
import com.zaldatra.wskj.activity.MyOrderActivity;
import com.zaldatra.wskj.activity.OnlineActivityHtmlActivity;
import com.zaldatra.wskj.activity.SettingActivity;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.LoginInfoRequest;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

//我的
public class MineFragment extends BaseFragment{
    @BindView(R.id.imgBg)
    ImageView mImgBg;
    @BindView(R.id.imgPerson)
    ImageView mImgPerson;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvNewsNum)
    TextView mTvNewsNum;
    /**
     * The Q&A reply row and its divider below are shown together, and only for admin users (see
     * onResume).
     */
    @BindView(R.id.llAskAnswer)
    LinearLayout mLLAskAnswer;
    @BindView(R.id.viewAskReplyLine)
    View mViewAskReplyLine;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in initViewsAndEvents.
     */
    private Unbinder mUnbinder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_mine;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mUnbinder = ButterKnife.bind(this,view);
        // Lets the background ImageView resize its bounds to keep the drawable's aspect ratio.
        mImgBg.setAdjustViewBounds(true);
    }

    /**
     * Nothing is loaded lazily here; all state is refreshed in onResume instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    @OnClick({R.id.imgPerson,R.id.tvPhone,R.id.llOrder,R.id.llSetting,R.id.llDownload,R.id.llCoupon
            ,R.id.llIssue,R.id.llNews,R.id.llAtivation,R.id.llOnline,R.id.llAskAnswer})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgPerson:
            case R.id.tvPhone://登录+注册
                // Avatar and name taps only act when logged out; once logged in they do nothing.
                if(!SPUtil.getShareBooleanData("IS_LOGIN")){
                    skip(LoginActivity.class,false);//跳转登录页面
                }
                break;
            case R.id.llAskAnswer://问答回复
                if(isLogin()){//是否登录
                    skip(AskReplyHomeActivity.class,false);
                }
                break;
            case R.id.llOrder://我的订单列表
                if(isLogin()){//是否登录
                    skip(MyOrderActivity.class,false);
                }
                break;
            // Settings and online service are the only entries reachable without logging in.
            case R.id.llSetting://设置
                skip(SettingActivity.class,false);
                break;
            case R.id.llDownload://我的缓存
                if(isLogin()){//是否登录
                    skip(MyDownloadActivity.class,false);
                }
                break;
            case R.id.llCoupon://我的优惠券
                if(isLogin()){//是否登录
                    skip(MyCouponActivity.class,false);
                }
                break;
            case R.id.llIssue://反馈问题
                if(isLogin()){//是否登录
                    skip(HomeFeedbackActivity.class,false);
                }
                break;
            case R.id.llNews://通知
                if(isLogin()){//是否登录
                    skip(MyMessageListActivity.class,false);//代表通知进入我的消息界面
                }
                break;
            case R.id.llAtivation://激活书籍
                if(isLogin()){//是否登录
                    skip(BookActivationActivity.class,false);
                }
                break;
            case R.id.llOnline://在线客服
                // Passes the chat page address under the key "url" for OnlineActivityHtmlActivity
                // to load.
                skip("url","https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID",OnlineActivityHtmlActivity.class,false);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Default circular icon, used when logged out or when the user has no head image URL.
        int i = R.mipmap.icon_default_circle;
        // Each branch sets bold, colour, text and row visibility, because the same views persist
        // across resumes while the login state can change between them.
        if(SPUtil.getShareBooleanData("IS_LOGIN")){//已经登录
            mTvPhone.getPaint().setFakeBoldText(false);//设置不加粗
            mTvPhone.setTextColor(getResources().getColor(R.color.title_one));//设置颜色
            //填充数据
            if(!TextUtils.isEmpty(UserBean.getInstance().user_head)){
                GlideApp.with(mContext)
                        .load(UserBean.getInstance().user_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.icon_default_circle)
                                .error(R.mipmap.icon_default_circle))
                        .into(mImgPerson);
            }else{
                GlideApp.with(mContext)
                        .load(i)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImgPerson);
            }

            mTvPhone.setText(UserBean.getInstance().user_name);
            // Only the exact value 1 counts as admin; any other value hides the Q&A row.
            if(UserBean.getInstance().is_admin == 1){
                mViewAskReplyLine.setVisibility(View.VISIBLE);
                mLLAskAnswer.setVisibility(View.VISIBLE);
            }else{
                mViewAskReplyLine.setVisibility(View.GONE);
                mLLAskAnswer.setVisibility(View.GONE);
            }
        }else {//没有登录
            GlideApp.with(mContext)
                    .load(i)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mImgPerson);
            mTvPhone.getPaint().setFakeBoldText(true);//设置加粗
            mTvPhone.setTextColor(getResources().getColor(R.color.color_eg_tab_default));
            mTvPhone.setText("登录/注册");
            mViewAskReplyLine.setVisibility(View.GONE);
            mLLAskAnswer.setVisibility(View.GONE);
        }
    }

    //是否登录
    private boolean isLogin(){
        // Callers navigate only on true; on false the login screen has already been requested, so
        // callers just stop.
        if(SPUtil.getShareBooleanData("IS_LOGIN")){
            return true;
        }
        skip(LoginActivity.class,false);//跳转登录
        return false;
    }

    //获取消息通知数
    private void undateNewsNum(){
        if(((MainActivity)getActivity()).getCurrenIndex() != 3){
            return;
        }
        LoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                LoginInfoBean loginInfoBean = (LoginInfoBean) o;
                fillNewsNum(loginInfoBean);
            }

            @Override
            public void error(String s) {
                mTvNewsNum.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String s) {
                mTvNewsNum.setVisibility(View.GONE);
            }
        });
    }

    //填充数据
    public void fillNewsNum(LoginInfoBean bean){
        // A null bean or a count of zero or less hides the badge. For example, 42 shows "42",
        // while 100 or 150 shows "99+".
        if(bean == null || bean.user_new_counts <= 0){
            mTvNewsNum.setVisibility(View.GONE);
            return;
        }
        mTvNewsNum.setVisibility(View.VISIBLE);
        if(bean.user_new_counts < 100){
            mTvNewsNum.setText(bean.user_new_counts+"");
        }else{
            mTvNewsNum.setText("99+");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where the view is destroyed before initViewsAndEvents ran, leaving no
        // Unbinder.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}

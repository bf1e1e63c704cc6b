/*
 * Shows a home screen feed: getData posts a request, and fillData turns the response into a list
 * of section codes 0 to 7 that the adapter renders alongside the response. The field mDataType
 * decides whether loading shows a dialog (0) or ends the pull-to-refresh animation (1). onResume
 * fetches again only when the stored subject kind id has changed; otherwise it only asks the
 * adapter to update article read states. When the user is logged in, onResume also updates the
 * message red dot. Adapter callbacks open dialogs or activities, or pass calls to the host
 * listener, using fields of the last response.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VEFiveMinActivity;
import com.zaldatra.wskj.vocational_education.activity.VEHomeAllFunctionActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEHomeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEAllFunctionMessageEven;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;
import com.zaldatra.wskj.vocational_education.dialog.VEHomeAddTeacherWeiXinDialog;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.imp.VEMainListener;
import com.zaldatra.wskj.vocational_education.request.VELoginInfoRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class VEHomeFragment extends BaseFragment implements OnRefreshListener, BQSkipUtils.BQSkipSelectListener ,
        VEHomeAdapter.VEHomeListener,VELoadListener {

    /**
     * Holds the ButterKnife binding that onDestroyView releases. After unbind the bound view
     * fields are null, so later code checks mRefreshLayout or mImgMsgRed for null to tell that the
     * view is gone.
     */
    Unbinder mUnbinder;
    //加载框
    private CustomDialogUtil mCustomDialogUtil;
    //状态栏占位
    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.imgMsgRed)
    ImageView mImgMsgRed;  //消息
    @BindView(R.id.tvSubject)
    TextView mTvSubject;   //当前学科

    //首页加载类型，0：默认加载框 1：刷新加载
    private int mDataType = 0;

    /**
     * Kept so that onResume and onStop can pass lifecycle calls to the video dialog while it is
     * showing.
     */
    private VideoDialogUtil mVideoDialogUtil;
    private VEHomeAdapter mAdapter;
    /**
     * The last successful home response, which getData sets; fillData and every adapter callback
     * below read their data from it.
     */
    private VEHomeTotalBean mVEHomeTotalBean;
    /**
     * The kind id in use at the last fetch, which onResume compares against the current one; it
     * starts null.
     */
    private String mLastKindId;

    /**
     * Set by the host; while it is null, skipQuestionBank does nothing.
     */
    private VEMainListener mVEMainListener;
    public void setVEMainListener(VEMainListener VEMainListener) {
        mVEMainListener = VEMainListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_home;
    }

    /**
     * Turns load-more off so the layout only refreshes, and builds the adapter with null data
     * until the first response; the fragment is passed twice, once as the adapter's callback
     * listener and once as its loading listener.
     */
    @Override
    protected void initViewsAndEvents(View contentView) {
        mUnbinder = ButterKnife.bind(this, contentView);

        //顶部占位高度设为状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewState.getLayoutParams();
        // Sets the placeholder to the status bar height, so the content below starts under the
        // status bar.
        layoutParams.height =  StatusBarUtil.getStatusBarHeight(getActivity());
        mViewState.setLayoutParams(layoutParams);

        mCustomDialogUtil = new CustomDialogUtil();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VEHomeAdapter(mContext, null, this,this);
        mAdapter.setACtivity(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imgBack, R.id.rlMessage, R.id.imgWeixin,R.id.tvEmptyBtn, R.id.tvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: //返回
                getActivity().finish();
                break;
            case R.id.rlMessage: //消息
                // The message screen opens only when isLogin returns true.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(VEMyMessageActivity.class, false);
                }
                break;
            case R.id.tvSubject: //科目选择
                // No branch in onActivityResult reloads after a subject change; the new subject is
                // picked up in onResume, which compares the kind id.
                skipForResult(VEChooseSubjectActivity.class, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                break;
            case R.id.tvEmptyBtn: //刷新按钮
                // The retry button on the error and no-network states simply runs the fetch again.
                getData();
                break;
            case R.id.imgWeixin: //微信
                VEHomeAddTeacherWeiXinDialog.veHomeAddTeacherWeixinDialog(mContext);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Left empty: the first load comes from onResume, because mLastKindId starts null.
     */
    @Override
    protected void lazyLoadGetData() {
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Switches to refresh mode, so the loading calls use the refresh header instead of the
        // dialog. The mode stays 1 until showLoading(String), skipPKExam or skip15Min reset it.
        mDataType = 1;
        getData();
    }

    //网络请求，首页数据
    private void getData() {
        showLoading();
        Map<String, String> baseMap = VocationalEducationConfig.getMap();
        // On success the result is cast to VEHomeTotalBean and rendered. An error leads to state
        // 3, which takes the request-error branch of setEmptyDefault; no network leads to state 2.
        // Each path closes the loading indicator first.
        HttpServiceUtil.getDataReturnObject(baseMap, "https://host.example", "/getNewAppIndex",
                VEHomeTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading(null);
                        mVEHomeTotalBean = (VEHomeTotalBean) o;
                        fillData();
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });

    }

    /**
     * Adds section codes in a fixed order, one per response part that has content. For example, if
     * advs has 2 items, exam_txt.type is 0, model_arr has 4 items and the rest are empty, the list
     * is [0, 2]. The adapter receives the list even when it is empty.
     */
    private void fillData() {
        if (mVEHomeTotalBean != null) {
            List<Integer> mListType = new ArrayList<>();
            if (mVEHomeTotalBean.advs != null && mVEHomeTotalBean.advs.size() > 0) { //轮播图: 广告
                mListType.add(0);
            }

            if (mVEHomeTotalBean.exam_txt != null && mVEHomeTotalBean.exam_txt.type != 0) { //考试提醒
                mListType.add(1);
            }

            if (mVEHomeTotalBean.model_arr != null && mVEHomeTotalBean.model_arr.size() > 0) { //功能区：内容
                mListType.add(2);
            }

            // A top_adv with a nonzero type is shown, except type 206 with second at or below 0.
            // So type 206 with second 0 is dropped, type 206 with second 30 is kept, and any other
            // nonzero type is kept whatever its second value.
            if (mVEHomeTotalBean.top_adv != null && mVEHomeTotalBean.top_adv.type != 0 &&
                    !(mVEHomeTotalBean.top_adv.type == 206 && mVEHomeTotalBean.top_adv.second <= 0)) { //限时秒杀
                mListType.add(3);
            }

            if (mVEHomeTotalBean.suit != null && mVEHomeTotalBean.suit.size() > 0) { //适合你的
                mListType.add(4);
            }

            // Precise practice is shown only when exactly 3 entries arrive; 2 or 4 entries hide
            // it.
            if (mVEHomeTotalBean.practice != null && mVEHomeTotalBean.practice.size() == 3) { //精准练习
                mListType.add(5);
            }

            if (mVEHomeTotalBean.teachers != null && mVEHomeTotalBean.teachers.size() > 0) { //老师讲解
                mListType.add(6);
            }

            if (mVEHomeTotalBean.articles != null && mVEHomeTotalBean.articles.size() > 0) { //文章
                mListType.add(7);
            }

            if (mListType.size() > 0) {
                setEmptyDefault(0);
            } else {
                setEmptyDefault(1);
            }
            mAdapter.setData(mListType, mVEHomeTotalBean);
        } else {
            setEmptyDefault(1);
        }
    }

    @Override
    public void showLoading() {
        // In refresh mode no dialog is shown, because the pull-to-refresh header already shows
        // progress.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void showLoading(String s) {
        // Forces dialog mode, so the next dismissLoading closes this dialog even after a pull
        // refresh.
        mDataType = 0;
        mCustomDialogUtil.showDialog(mContext, s);
    }

    @Override
    public void dismissLoading(String msg) {
        // Callers pass a null msg on success; a non-empty msg, such as an error text, is shown as
        // a toast after the indicator closes.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1 && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    //空页面，0：有内容 1：暂无内容 2：无网络 其他：请求出错
    private void setEmptyDefault(int state) {
        // 界面已销毁，不显示占位图
        if (mRefreshLayout == null) {
            return;
        }
        // The no-content state (1) hides the button; the no-network state (2) and every other
        // nonzero state show a button that, through onClick, runs getData again.
        if (state == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void playVideo(String avid, String title) {
        // Checks the network before building the dialog. Each call makes a new VideoDialogUtil and
        // replaces the reference that the lifecycle methods forward to.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //当所选择的科目与上次记录不相同时，刷新数据，不然不刷新数据
        String  kindId= VocationalEducationConfig.getKindId();
        // For example, if the last id was "12" and the current one is "15", the subject label
        // updates and data reloads; if both are "15", only the read states update. A null or empty
        // stored id always leads to a fetch.
        if (TextUtils.isEmpty(mLastKindId) || !mLastKindId.equals(kindId)) {
            mLastKindId = kindId;
            mTvSubject.setText(VocationalEducationConfig.getKindName());
            getData();
        } else {
            mAdapter.updateNewsReadState();  //首页，文章阅读
        }

        // Passes the resume to a video dialog that is still open, since the dialog gets no
        // lifecycle calls of its own.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        //登录状态是否请求
        if (HomeLoginUtils.isLoginNoSkip()) {
            updateLoginInfo();
        } else {
            if (mImgMsgRed != null)
                mImgMsgRed.setVisibility(View.GONE);
        }
    }

    //获取登录信息  用于更新消息
    private void updateLoginInfo() {

        // The red dot shows only when the response is not null and user_new_counts is above 0; a
        // zero count, a null bean, an error or no network all hide it. The view is checked for
        // null each time because the reply can arrive after the view is unbound.
        VELoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                LoginInfoBean bean = (LoginInfoBean) o;
                if (bean != null && bean.user_new_counts > 0) {
                    if (mImgMsgRed != null)
                        mImgMsgRed.setVisibility(View.VISIBLE);
                } else {
                    if (mImgMsgRed != null)
                        mImgMsgRed.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {
                if (mImgMsgRed != null)
                    mImgMsgRed.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String msg) {
                if (mImgMsgRed != null)
                    mImgMsgRed.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passes the stop to an open video dialog, matching the forwarding in onResume.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }


    //全部功能
    @Override
    public void skipAllFunction() {
        // Posts the event as sticky before starting the activity, so the simulations and year are
        // still there when the new screen subscribes. Request code 2 matches onActivityResult,
        // which reloads on RESULT_OK.
        VEAllFunctionMessageEven  even = new VEAllFunctionMessageEven(mVEHomeTotalBean.simulations, mVEHomeTotalBean.year);
        EventBus.getDefault().postSticky(even);
        skipForResult(VEHomeAllFunctionActivity.class, 2);
    }

    //VE专业技能
    @Override
    public void skipPKExam(String titleName) {
        // Resets to dialog mode, so loading started through this fragment shows and closes the
        // dialog instead of the refresh header.
        mDataType = 0;
        VEActivationDialog.VEHomeSubjectSelect(getActivity(),mContext,mVEHomeTotalBean.pks, mVEHomeTotalBean.year, titleName, true, this);
    }

    //15分钟测评
    @Override
    public void skip15Min( String titleName) {
        mDataType = 0;
        // Uses the simulations list with the flag false, where skipPKExam passes the pks list with
        // true.
        VEActivationDialog.VEHomeSubjectSelect(getActivity(),mContext,mVEHomeTotalBean.simulations, mVEHomeTotalBean.year,titleName,false, this);
    }

    @Override
    public void skipQuestionBank() { //题库：VE 首页使用
        if (mVEMainListener != null) {
            // The question bank is not opened here; the host receives skiStudy(1) and handles it.
            mVEMainListener.skiStudy(1);
        }
    }

    //智能：VE 首页使用
    @Override
    public void skipPaperList(int type, String titleName) {
        // Opens the selection dialog only when courses has at least one entry; otherwise it toasts
        // "暂无" followed by the title.
        if(mVEHomeTotalBean.courses != null && mVEHomeTotalBean.courses.size() > 0) {
            VEActivationDialog.VEHomeSubjectSelect(getActivity(),mContext,false,false,type,mVEHomeTotalBean.courses,mVEHomeTotalBean.year, titleName, this);
        } else{
            toast("暂无"+titleName);
        }
    }


    //五分钟秒会
    @Override
    public void skipSecondUnderstand(String title) {
        // Each link in the chain is checked for null, so an empty or missing response gives a
        // toast instead of an empty screen.
        if (mVEHomeTotalBean == null || mVEHomeTotalBean.simulations == null || mVEHomeTotalBean.simulations.size() < 1) {
            toast("暂无" + title);
        } else {
            // The simulations list is passed as a Gson JSON string under "subject", with the title
            // under "VE_TITLE".
            skip(new String[]{"VE_TITLE", "subject"},
                    new Serializable[]{title, new Gson().toJson(mVEHomeTotalBean.simulations)},
                    VEFiveMinActivity.class, false);
        }
    }

    //限时秒杀
    @Override
    public void skipFlashSale(BQHomeTotalBean.BQHomeAdvBean advBean) {
        // Nothing happens when isLogin returns false. When is_receive is 1, the coupon is already
        // held and the goods detail screen opens directly; otherwise a coupon request is made
        // first.
        if (HomeLoginUtils.isLogin(mContext)) {
            if (advBean.is_receive == 1) {
                String[] code = {"CODE", "PARA2_ID"};
                Serializable[] serializables = {advBean.goods_code, advBean.para2_id};
                BQActivitySkipUtil.skip(mContext, code, serializables, BQCourseGoodsDetailActivity.class);
            } else {
                showLoading("正在领取优惠券...");
                Map<String, String> map = VocationalEducationConfig.getMap();
                // The coupon is identified by the ad's code; goods_code and para2_id are used only
                // to open the detail screen.
                map.put("code", advBean.code);
                HttpServiceUtil.getDataReturnResult(map, "https://host.example", "/giveUserCoupon",
                        new OnHttpServiceListener() {

                            @Override
                            public void result(Object o) {
                                // Closes the labeled dialog first, then returns if the view is
                                // gone, so no result dialog is built on a destroyed screen.
                                dismissLoading(null);
                                // 界面已销毁，不再弹出领券结果框
                                if (mRefreshLayout == null) {
                                    return;
                                }
                                DialogFactory.BaseDialogBuilder tipDialogBuilder = new DialogFactory.TipDialogBuilder(mContext).
                                        message("恭喜你,领券成功!")
                                        .message1TxtColorRes(R.color.color_dialog_message).
                                                positiveButtonTxtColor(R.color.color_dominant_hue).
                                                positiveButton("立即使用", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Marks the home response's top_adv as received only
                                                        // when the user presses the button; closing the
                                                        // dialog another way leaves it unmarked.
                                                        mVEHomeTotalBean.top_adv.is_receive = 1;
                                                        String[] code = {"CODE", "PARA2_ID"};
                                                        Serializable[] serializables = {advBean.goods_code, advBean.para2_id};
                                                        BQActivitySkipUtil.skip(mContext, code, serializables, BQCourseGoodsDetailActivity.class);
                                                    }
                                                });
                                tipDialogBuilder.build().create(true).show();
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, sent by skipAllFunction, with RESULT_OK reloads the feed; other
        // results only reach the superclass.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }
}

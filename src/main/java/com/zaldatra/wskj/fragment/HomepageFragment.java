/*
 * Builds the home screen: a collapsing header with a banner pager, a list of sections and a bottom
 * bar for resuming play. When the views are set up, and on each pull-to-refresh, it fetches the
 * main tab data and, for a logged-in user, the study record. fillData turns the main data into
 * banner pages and an ordered list of section codes for HomepageAdapter. The study record drives
 * the play bar and a stored free-question flag. The adapter reports taps through the
 * HomepageListener methods, and screens started for a result trigger a reload of the play bar or
 * the main data when they come back.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.CourseVideoActivity;
import com.zaldatra.wskj.activity.ExamGuideActivity;
import com.zaldatra.wskj.activity.FragmentBaseActivity;
import com.zaldatra.wskj.activity.FreeCourseListActivity;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.activity.TeacherDetailActivity;
import com.zaldatra.wskj.adapter.HomepageAdapter;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.bean.StudyHomepageBean;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomepageFragment extends BaseFragment implements HomepageAdapter.HomepageListener{
    /**
     * Request code for the video screen opened from the play bar; onActivityResult answers it by
     * reloading only the play bar.
     */
    private static final int REQUEST_CODE_REFRESH_PLAY =0;
    /**
     * Request code for the list and detail screens where buying can happen; onActivityResult
     * answers it by reloading the main homepage data.
     */
    private static final int REQUEST_CODE_BUY_UPDATE =1;
    @BindView(R.id.refreshLayout)
     SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ultraViewPager)
    UltraViewPager mUltraViewPager;
    @BindView(R.id.indicator)
    UIndicator mUIndicator;
    @BindView(R.id.imgTurnBack)
    ImageView mImgBack;
    @BindView(R.id.imgSlogon)
    ImageView mImgSlogon;
    @BindView(R.id.imgBg)
    ImageView mImgBg;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    private HomepageAdapter mHomepageAdapter;
    /**
     * Set at the end of view setup; until then refreshData does nothing, because the bound views
     * and the dialog helper do not exist yet.
     */
    private boolean mIsInit;
    /**
     * True while a pull-to-refresh is in progress, so getData ends the refresh animation instead
     * of showing and dismissing the blocking dialog.
     */
    private boolean mIsFresh;
    /**
     * Latest main-tab response, or null before the first one arrives; fillData and the banner
     * click handler read it.
     */
    private HomepageBean mHomepageBean;
    private VideoDialogUtil mVideoDialogUtil;
    private CustomDialogUtil mCustomDialogUtil;

    //底部播放
    @BindView(R.id.llPlay)
    LinearLayout mLLPlay;
    @BindView(R.id.tvPlayName)
    TextView mTvPlayName;
    /**
     * Latest study-record response; the play bar click reads its detail to pick the video to open.
     */
    private StudyHomepageBean mBean;
    private MainActivity.MainCallback mMainCallback;

    /**
     * 设置状态栏切换监听
     */
    public void setHomepageStatusBarListener(HomepageStatusBarListener homepageStatusBarListener) {
        // Optional; the offset listener checks it for null before reporting a status-bar change.
        this.mHomepageStatusBarListener = homepageStatusBarListener;
    }

    private HomepageStatusBarListener mHomepageStatusBarListener;

    /**
     * 状态栏切换监听
     */
    public interface HomepageStatusBarListener{
        /**
         * Called with true while the header is at least half expanded and with false once it is
         * more collapsed, on every offset change.
         */
        void statusBarChange(boolean isWhite);
    }
    public void setMainCallback(MainActivity.MainCallback mainCallback){
        this.mMainCallback = mainCallback;
    }
    /**
     * Called from outside to reload both the play bar and the main data; it is ignored before
     * initViewsAndEvents has run.
     */
    public void refreshData(){
        if(!mIsInit) return;
        getPLayData();
        getData();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_homepage;
    }

    /**
     * Left empty because all loading starts in initViewsAndEvents and in the refresh and result
     * callbacks.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(this,rootView);
        mCustomDialogUtil = new CustomDialogUtil();
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Before any data arrives, the list shows only section 1 (the books module) with a null
        // bean, and the banner gets an empty adapter.
        List<Integer> sectionCodes = new ArrayList<>();
        sectionCodes.add(1);
        mHomepageAdapter = new HomepageAdapter(mContext, sectionCodes,null);
        mHomepageAdapter.setHomepageListener(this);
        mRecyclerView.setAdapter(mHomepageAdapter);
        mUltraViewPager.setAdapter(new UltraViewPagerAdapter(mContext,new ArrayList<String>(),4));
        mIsInit =true;
        mImgBg.setAdjustViewBounds(true);
        //初始化数据，也为了播放控件
        getData();
        getPLayData();
        // Only pull-down refresh is used; load-more is switched off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is finished at once, and mIsFresh makes the getData
                // callbacks finish it again without showing the blocking dialog.
                mRefreshLayout.finishRefresh(true);
                mIsFresh =true;
                //初始化数据，也为了播放控件
                getData();
                getPLayData();
            }
        });
    }

    @OnClick({R.id.imgClose,R.id.imgTurnBack,R.id.llPlay})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgTurnBack:
                getActivity().finish();
                break;
            case R.id.imgClose:
                mLLPlay.setVisibility(View.GONE);
                break;
                // The play bar is made visible only when the study record has a detail with a
                // title, so mBean.detail is normally set when this runs.
                case R.id.llPlay:
                    if(!NetWorkStatusUtil.isNetworkAvailable(mContext)){
                        toast("网络连接失败，请检查网络");
                        return;
                    }
                    Intent intent =new Intent(mContext, CourseVideoActivity.class);
                    intent.putExtra("vsuitId",mBean.detail.vsuit_id);
                    // The result code comes back through onActivityResult, which reloads the play
                    // bar so it shows the latest progress.
                    startActivityForResult(intent,REQUEST_CODE_REFRESH_PLAY);
                    break;
        }
    }


    /**
     * 数据获取-主数据
     *
     */
     private void getData(){
         // The four callbacks share one rule: on a pull-to-refresh, end the refresh animation and
         // clear mIsFresh; otherwise dismiss the dialog that loading showed.
         OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
             @Override
             public void loading() {
                 super.loading();
                 if(!mIsFresh)
                     mCustomDialogUtil.showDialog(mContext);
             }

             @Override
             public void result(Object object) {
                 // The cast assumes HttpServiceUtil parsed the body as HomepageBean, as requested
                 // by the class argument below; a null result is handled by fillData.
                 mHomepageBean = (HomepageBean) object;

                 fillData();

                 if(mIsFresh){
                    mRefreshLayout.finishRefresh(true);
                    mIsFresh =false;
                 }else{
                     mCustomDialogUtil.dismissDialog();
                 }

             }

             @Override
             public void error(String msg) {
                 if(mIsFresh){
                     mRefreshLayout.finishRefresh(true);
                     mIsFresh =false;
                 }else{
                     mCustomDialogUtil.dismissDialog();
                 }
                 toast(msg);

             }

             @Override
             public void notNet(String msg) {
                 if(mIsFresh){ mRefreshLayout.finishRefresh(true);
                     mIsFresh =false;
                 }else{
                     mCustomDialogUtil.dismissDialog();
                 }
                 toast(msg);
             }
         };
         HttpServiceUtil.getDataReturnObject(null,"/getTab1V1", HomepageBean.class ,onHttpServiceListener);
     }

     /**
      * Rebuilds the banner and the section list from mHomepageBean, then hands both the codes and
      * the bean to the adapter in one replace. Example: with exam text of type 2, two articles, no
      * auditions, one suit and no booklist, the codes become [0, 1, 2, 4].
      */
     private void fillData(){
        List<Integer> sectionCodes = new ArrayList<>();
         if(mHomepageBean !=null){
             //添加banner页
             {
                 List<String> list = new ArrayList<>();
                 // Null covers leave the list empty, so the default banner branch below is taken.
                 for (int i = 0; mHomepageBean.covers!=null && i < mHomepageBean.covers.size(); i++) {
                     list.add(mHomepageBean.covers.get(i).logo);
                 }
                 if(list.size()>0){
                     UltraViewPagerAdapter adapter =new UltraViewPagerAdapter(mContext,list,4);
                     mUltraViewPager.setAdapter(adapter);
                     adapter.setSelectListener(new BannerView.SelectPositionListener() {
                         @Override
                         public void onSelectClick(int position) {
                             // The bean is taken from the pager's current item, not from the
                             // position argument, so the two must agree for a tap to open the
                             // right cover.
                             HomepageBean.CoverBean bean = mHomepageBean.covers.get(mUltraViewPager.getCurrentItem());

                             // Types 6 to 8 need no params. Types 1, 2, 3 and 5 are used only when
                             // params is non-empty, and any other type does nothing. Example: type
                             // 2 with params "17" opens HotBookDetailActivity with type 0 and id
                             // "17".
                             int type = DataConversionUtil.parseInteger(bean.type);
                             if(type ==6){
                                 //链接到听课的课程列表
                                 skip("type", 1,FragmentBaseActivity.class,false);
                             }else if(type ==7){
                                 //链接到听课的教材列表
                                 skip("type", 2,FragmentBaseActivity.class,false);

                             }else if(type ==8){
                                 //免费试听
                                 if(mMainCallback !=null)
                                     mMainCallback.toPosition(1);
                             } else if(!TextUtils.isEmpty(bean.params)){
                                 if(type ==1){
                                     skip(new String[]{"type","id"},new Serializable[]{1,bean.params},HotBookDetailActivity.class,false);
                                 }else if(type ==2){
                                     skip(new String[]{"type","id"},new Serializable[]{0,bean.params},HotBookDetailActivity.class,false);
                                 }else if(type ==3){
                                     //讲师 详情
                                     skip("id",bean.params,TeacherDetailActivity.class,false);
                                 }else if(type ==5){
                                     skip("url",bean.params, ActionUrlActivity.class,false);
                                 }
                             }
                         }
                     });
                     // The indicator and the cleared background are set up only when there is at
                     // least one cover image.
                     mUIndicator.attachToViewPager(mUltraViewPager.getViewPager());
                     mUltraViewPager.setBackground(null);
                 }else{
                     UltraViewPagerAdapter adapter =new UltraViewPagerAdapter(mContext,list,4);
                     mUltraViewPager.setAdapter(adapter);
                     // With no covers, an empty adapter replaces the old pages and a placeholder
                     // image is shown behind the pager.
                     mUltraViewPager.setBackgroundResource(R.mipmap.icon_default_banner);
                 }

             }
             //考试快递的模块
             if(mHomepageBean.exam_txt!=null && mHomepageBean.exam_txt.type>0){
                 sectionCodes.add(0);
             }
             //图书模块
             sectionCodes.add(1);
             //新闻
             if(mHomepageBean.articles!=null && mHomepageBean.articles.size()>0){
                 sectionCodes.add(2);
             }

             if(mHomepageBean.auditions!=null && mHomepageBean.auditions.size()>0){
                 sectionCodes.add(3);
             }
             if(mHomepageBean.suits!=null && mHomepageBean.suits.size()>0){
                 sectionCodes.add(4);
             }
             if(mHomepageBean.booklist!=null && mHomepageBean.booklist.size()>0){
                 sectionCodes.add(5);
             }


         }else{
             //图书模块
             sectionCodes.add(1);
         }
         // The adapter receives the bean as well, so each section code can find its list in it.
         mHomepageAdapter.replaceDataAll(sectionCodes,mHomepageBean);
     }


    /**
     * 播放控件
     */
    private void getPLayData(){
        // Logged-out users never see the play bar and no request is sent.
        if(!SPUtil.getShareBooleanData("IS_LOGIN")){
            mLLPlay.setVisibility(View.GONE);
            return;
        }
        showLoading();
        CourseRequest.getStudyHomepageData(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // The free-question flag is written as true before parsing, so a null response
                // leaves it true; error and no-network do the same.
                SPUtil.setShareBooleanData("question_type_free",true);
                mBean = (StudyHomepageBean) object;
               if(mBean !=null ){
                   if(mBean.is_free_topic ==1){
                       SPUtil.setShareBooleanData("question_type_free",true);
                   }else{
                       SPUtil.setShareBooleanData("question_type_free",false);
                   }
                   // The bar needs a detail with a non-empty title; its text is the title, two
                   // spaces, then the lesson.
                   if(mBean.detail==null || TextUtils.isEmpty(mBean.detail.title)){
                       mLLPlay.setVisibility(View.GONE);
                   }else{
                       mLLPlay.setVisibility(View.VISIBLE);
                       mTvPlayName.setText(mBean.detail.title+"  "+mBean.detail.lesson);
                   }
               }else{
                   mLLPlay.setVisibility(View.GONE);
               }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                mLLPlay.setVisibility(View.GONE);
                SPUtil.setShareBooleanData("question_type_free",true);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                mLLPlay.setVisibility(View.GONE);
                SPUtil.setShareBooleanData("question_type_free",true);
            }
        });

    }

    /******************************  数据处理 *********************************/
    private void showLoading(){mCustomDialogUtil.showDialog(mContext);}
    /**
     * Shared by the play-bar callbacks; a null or empty message dismisses the dialog without a
     * toast.
     */
    private void dismissLoading(String msg){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(msg))
            toast(msg);
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener =new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Example: with a total scroll range of 400, an offset of -150 gives 150, which is at
            // most 200, so the white expanded style applies; an offset of -250 switches to the
            // dark collapsed style.
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() /2) {
                //已经展开
                mTvTitle.setTextColor(getResources().getColor(R.color.white));
                mTvTip.setTextColor(getResources().getColor(R.color.white_59));
                mImgSlogon.setImageResource(R.mipmap.icon_hp_slogon);
                mImgBack.setImageResource(R.mipmap.icon_white_back);
                if(mHomepageStatusBarListener!=null)
                mHomepageStatusBarListener.statusBarChange(true);
            } else {
                //已经收缩
                mTvTitle.setTextColor(getResources().getColor(R.color.title_black));
                // Padding is cleared only in the collapsed branch; the expanded branch never
                // restores it.
                mTvTitle.setPadding(0,0,0,0);
                mTvTip.setTextColor(getResources().getColor(R.color.tip_gray_59));
                mImgSlogon.setImageResource(R.mipmap.icon_hp_slogon_black);
                mImgBack.setImageResource(R.mipmap.icon_title_back);
                if(mHomepageStatusBarListener!=null)
                    mHomepageStatusBarListener.statusBarChange(false);
            }
        }
    };


    ////////////////////////////////// Adapter 回调 ///////////////////////////////

    @Override
    public void skipExamGuide() {
        skip(ExamGuideActivity.class,false);
    }

    @Override
    public void skipHotCourse() {
        // Same target and type as banner type 6; the request code makes the main data reload when
        // that screen returns.
        skipForResult("type",1,FragmentBaseActivity.class,false,REQUEST_CODE_BUY_UPDATE);
    }

    @Override
    public void skipHotBook() {
        // Same target and type as banner type 7, and the same as skipHotBookMore.
        skipForResult("type",2,FragmentBaseActivity.class,false,REQUEST_CODE_BUY_UPDATE);
    }

    @Override
    public void skipFreeLook() {
        skip(FreeCourseListActivity.class,false);
    }

    @Override
    public void skipFreeLookMore() {
        skip(FreeCourseListActivity.class,false);
    }

    @Override
    public void skipFreeLookDetail(HomepageBean.AuditionBean bean) {
        // This uses NetUtil while the play bar uses NetWorkStatusUtil; both stop early with the
        // same message when offline.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext,"网络连接失败，请检查网络");
            return;
        }
        // The dialog is kept in a field so the key and lifecycle forwarding below can reach it;
        // each tap replaces the previous one.
        mVideoDialogUtil =new VideoDialogUtil(getActivity(),mContext,bean.avid,null,bean.title,true, DataConversionUtil.parseInteger(bean.video_id));
        mVideoDialogUtil.show();
    }

    @Override
    public void skipNewDetail(HomepageBean.ArticleBean bean) {
        String url =bean.url;
        // News items without a URL are ignored.
        if(!TextUtils.isEmpty(url)) skip("url",url,ActionUrlActivity.class,false);
    }

    @Override
    public void skipHotBookMore() {
        skipForResult("type",2,FragmentBaseActivity.class,false,REQUEST_CODE_BUY_UPDATE);

    }

    @Override
    public void skipHotCourseDetail(HomepageBean.SuitBean bean) {
        String id =bean.suit_id;
        // Course detail uses type 1 and passes is_course as true, which book entries do not pass.
        skipForResult(new String[]{"id","type","cat_id","is_course"},new Serializable[]{id,1,bean.cat_id,true},HotBookDetailActivity.class,false,REQUEST_CODE_BUY_UPDATE);
    }

    @Override
    public void skipHotBookDetai(HomepageBean.BookBean bean) {
        // A non-empty suit_id marks the entry as a course: its suit id is sent with type 1.
        // Otherwise book_id is sent with type 0.
        boolean isCourse = !TextUtils.isEmpty(bean.suit_id);
        String id =isCourse ? bean.suit_id : bean.book_id;
        skipForResult(new String[]{"id","type","cat_id"},new Serializable[]{id,isCourse?1:0,bean.cat_id},HotBookDetailActivity.class,false,REQUEST_CODE_BUY_UPDATE);
    }

    @Override
    public void skipNewsMore() {
        skip(ExamGuideActivity.class,false);
    }

    @Override
    public void courseAddCart(HomepageBean.SuitBean bean) {
        // isLogin opens the login screen when needed, so a logged-out tap ends there without a
        // request.
        if(!isLogin())
            return;
        OnHttpServiceListener httpServiceListener =new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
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
        };
        // The dialog is shown before the request, and each of the three callbacks dismisses it.
        mCustomDialogUtil.showDialog(mContext);
        ShoppingCartRequest.shoppingCartAdd(bean.code,bean.cat_id,httpServiceListener);

    }
    /**
     * Has a side effect: it opens LoginActivity whenever it returns false.
     */
    private boolean isLogin(){
        boolean loggedIn = SPUtil.getShareBooleanData("IS_LOGIN");
        if(!loggedIn)
            skip(LoginActivity.class,false);
        return loggedIn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are ignored; only the request code decides which part of the screen to
        // reload.
        if(requestCode==REQUEST_CODE_REFRESH_PLAY)
            getPLayData();
        else if(requestCode ==REQUEST_CODE_BUY_UPDATE)
            getData();

    }

    /**
     * Returns the video dialog's own answer once a dialog has been created, even if it is closed;
     * before that it returns true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(mVideoDialogUtil!=null){
            return mVideoDialogUtil.onKeyDown(keyCode,event);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only while the dialog is showing, so a closed dialog gets no lifecycle calls.
        if(mVideoDialogUtil!=null && mVideoDialogUtil.isShowing()) mVideoDialogUtil.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwarded on the same condition as onResume, so a showing video dialog is told the
        // screen stopped.
        if(mVideoDialogUtil!=null && mVideoDialogUtil.isShowing()) mVideoDialogUtil.onStop();
    }
}

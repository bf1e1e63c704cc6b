/*
 * Shows a swipeable series of word pages from a sticky WordMessageEvent, with an optional trailing
 * result page, a position counter, an optional advert and audio or video playback. The event
 * arrives through onEvent, which calls fillData; fillData builds the adapter and sets the
 * counters, and each page change then runs updateIndex. The adapter reports user actions back
 * through the OnVocabularyListener methods, which play media, submit results, load the next plan
 * or jump elsewhere. In study mode, progress is uploaded with the event's shared selfMap, on pause
 * and once more when the result page is reached. One AliPlayer is created lazily, reused for every
 * clip and released in onDestroy.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.SplashActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.activity.AssignWorkActivity;
import com.zaldatra.wskj.function.just_vocabulary.adapter.VocabularyViewPagerAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.imp.OnVocabularyListener;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VocabularyActivity extends BaseActivity implements OnVocabularyListener, BQSkipUtils.BQSkipSelectListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlBottom)
    RelativeLayout mRLBottom;
    @BindView(R.id.clAdv)
    ConstraintLayout mClAdv;
    @BindView(R.id.imgAdvert)
    ImageView mImgAdvert;
    /**
     * Source of all page data, set from the sticky event or from saved state; most later steps
     * read its type and total bean.
     */
    private WordMessageEvent mMessageEvent;
    private VocabularyViewPagerAdapter mAdapter;
    /**
     * Count of real words, excluding the null result-page entry, so a position equal to it means
     * the result page.
     */
    private int mTotalNum;
    /**
     * Ensures only the first delivered event fills the pager.
     */
    private boolean mHasData;
    private boolean mHasReviewBtn;
    private String mSelfTitle;
    /**
     * Index of the selected page, kept in step by the page listener and the initial skip.
     */
    private int mCurrentPos;
    private boolean mIsPauseStop;
    /**
     * Last state reported by the player; onPause compares it with 3 to decide whether to pause.
     */
    private int mPlayState;
    private AliPlayer mAliPlayer;
    private BQHomeTotalBean.BQHomeAdvBean mAdvert;
    private String mBookId;
    private String mHWId;
    private String mChaptersubId;
    //判断是否有广告
    private boolean mHasAdver;
    /**
     * True for study, work and work_look types; without it updateIndex never changes the advert's
     * visibility.
     */
    private boolean mHasLastTip;
    //手动关闭广告
    private boolean mIsCloseAdver;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Furthest page index reached, used for the partial study count.
     */
    private int mSeeNum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        ButterKnife.bind(this);
        // Registration must come before any sticky delivery, and that delivery calls fillData, so
        // ButterKnife binding has to run first.
        EventBus.getDefault().register(this);

        addListener();
    }

    @OnClick({R.id.imgBack,R.id.imgAdvert,R.id.imgClose})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgAdvert:
                openAdvert();
                break;
            case R.id.imgClose:
                // Setting the flag stops updateIndex from showing the advert again on later page
                // changes.
                mIsCloseAdver = true;
                mClAdv.setVisibility(View.GONE);
                break;
        }
    }

    //设置广告
    private void setAdvert(BQHomeTotalBean.BQHomeAdvBean bean){
        // Stored even when null or without an image, because openAdvert passes it on regardless.
        mAdvert = bean;
        // The advert panel is shown only for a non-empty image URL; otherwise mHasAdver stays
        // false and the panel is left as the layout defines it.
        if (bean != null && !TextUtils.isEmpty(bean.img)) {
            mHasAdver = true;
            mClAdv.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(bean.img)
                    .error(R.mipmap.icon_default_book)
                    .centerInside()
                    .into(mImgAdvert);
        }
    }
    //打开广告
    private void openAdvert(){
        BQSkipUtils.typeSkipNew(this,mAdvert, this);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered right after
     * register().
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(WordMessageEvent messageEvent){
        if (mHasData) {
            return;
        }
        mHasData = true;
        // Removing the sticky copy stops a later subscriber from receiving the same word set
        // again.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        mMessageEvent = messageEvent;
        //填充数据
        fillData();
    }
    private void play(String url){
        // Without a network it shows a toast and returns, so the player is never created or
        // touched.
        if (!NetWorkStatusUtil.isNetworkAvailable(this)){
            toast("网络连接失败，请检查网络");
            return;
        }
        // Creates the player on first use; on later calls it stops the current clip, so a new clip
        // replaces the old one.
        initPayer();
        //输入参数
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        mAliPlayer.setDataSource(urlSource);
        //自动播放
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.prepare();

    }
    private void stop(BQQuestionTypeBean.AudioBean bean){
        if (mAliPlayer != null) {
            mAliPlayer.pause();
        }
    }
    /**
     * Sets up the listeners only once, at creation; the state listener is the one other code
     * relies on, through mPlayState.
     */
    private void initPayer() {
        if (mAliPlayer == null){
            mAliPlayer = AliPlayerFactory.createAliPlayer(WSKJApplication.getContext());
            //设置prepare监听
            mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {

                }
            });
            mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    toast("音频播放错误:"+errorInfo.getMsg());
                }
            });
            //缓冲相关
            mAliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                }

                @Override
                public void onLoadingProgress(int percent, float kbps) {

                }

                @Override
                public void onLoadingEnd() {

                }
            });
            //播放状态
            mAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    mPlayState = newState;
                }
            });
            //播放完成
            mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {

                }
            });
            //跳转完成
            mAliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });
            //部分信息回调
            mAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    InfoCode code = infoBean.getCode();
                    if(code == InfoCode.CurrentPosition) {
                    }
                }
            });
        }else {
            mAliPlayer.stop();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a clip that onPause itself paused, never one the user had stopped.
        if (mIsPauseStop) {
            if (mAliPlayer != null) {
                mAliPlayer.start();
            }
        }

        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset first, so a stale true from an earlier pause cannot restart playback.
        mIsPauseStop = false;
        if (mPlayState == 3) {
            if (mAliPlayer != null) {
                mIsPauseStop = true;
                mAliPlayer.pause();
            }
        }

        // Each pause uploads partial study progress; recordStudy does nothing once the finish
        // record has succeeded.
        if (mMessageEvent != null && mMessageEvent.getType() == WordMessageEvent.Type.study) {
            recordStudy(false);
        }

        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mAliPlayer != null){
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onRestoreInstanceState reads back.
        outState.putSerializable("WordMessageEvent",mMessageEvent);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e("----------","------销毁数据-----");
        if (savedInstanceState != null) {
            // After refilling from the saved event, the code closes all activities through
            // ActivityCollector and starts SplashActivity in a new task.
            mMessageEvent = (WordMessageEvent) savedInstanceState.getSerializable("WordMessageEvent");
            //填充数据
            fillData();
        }
        ActivityCollector.finishAllAndExit();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void fillData() {
        // Returns with nothing filled when there is no event, no total bean or an empty word list,
        // leaving mTotalNum at 0.
        if (mMessageEvent == null || mMessageEvent.getTotalBean() == null) {
            return;
        }
        if (mMessageEvent.getTotalBean() == null || mMessageEvent.getTotalBean().words == null || mMessageEvent.getTotalBean().words.size() <= 0) {
            return;
        }
        WordTotalBean totalBean = mMessageEvent.getTotalBean();
        mSelfTitle = totalBean.selfTitle;
        mHasReviewBtn = totalBean.selfHasResviewBtn;
        mTotalNum = totalBean.words.size();

        List<WordTotalBean.WordBean> words = new ArrayList<>();
        if (mMessageEvent.getType() == WordMessageEvent.Type.study) {
            words.addAll(totalBean.words);
            // A trailing null entry stands for the result page, so the pager has one more page
            // than mTotalNum.
            if (totalBean.selfHasResultPage) {
                words.add(null);
            }
            mHasLastTip = true;
        }else {
            words.addAll(totalBean.words);
            if (totalBean.selfHasResultPage) {
                words.add(null);
            }
            if (mMessageEvent.getType() == WordMessageEvent.Type.work || mMessageEvent.getType() == WordMessageEvent.Type.work_look) {
                mHasLastTip = true;
            }
        }

        setAdvert(totalBean.advs);

        mAdapter = new VocabularyViewPagerAdapter(this,this,words,mMessageEvent.getType(),totalBean.is_last,totalBean.selfHasResviewBtn,this);
        mViewPager.setAdapter(mAdapter);
        // Only a skip target strictly inside 1..mTotalNum-1 is used; it is then set to -1 so it
        // applies once. For example, with 10 words and skipToPos 3 the pager opens on the fourth
        // word and the title reads 4/10.
        if (totalBean.skipToPos > 0 && totalBean.skipToPos < mTotalNum) {
            mViewPager.setCurrentItem(totalBean.skipToPos);
            mCurrentPos = totalBean.skipToPos;
            updateIndex();
            totalBean.skipToPos = -1;
        } else {
            updateIndex();
        }

        // Only the choose type gets the assign-homework bar, built from ids copied out of the
        // event.
        if (mMessageEvent.getType() == WordMessageEvent.Type.choose) {
            mBookId = mMessageEvent.getBook_id();
            mHWId = mMessageEvent.getHw_id();
            mChaptersubId = mMessageEvent.getChaptersub_id();
            setBottomView();
        }
    }
    
    private void addListener(){
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                updateIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void updateIndex(){
        // mSeeNum only grows, so swiping back does not lower the partial count.
        if (mCurrentPos > mSeeNum) {
            mSeeNum = mCurrentPos;
        }
        // Example with 5 words and type work: page index 4, the last word, hides the advert, index
        // 5, the result page, hides it, and 0 to 3 show it. Study mode without a review button
        // hides it only on the result page.
        if (mHasAdver && mHasLastTip && !mIsCloseAdver) {
            if (mCurrentPos == mTotalNum) {
                mClAdv.setVisibility(View.GONE);
            } else if ((mMessageEvent.getType() != WordMessageEvent.Type.study || mHasReviewBtn)
                    && (mCurrentPos == (mTotalNum - 1) && mTotalNum != 1)) {
                mClAdv.setVisibility(View.GONE);
            }else {
                mClAdv.setVisibility(View.VISIBLE);
            }
        }
        // A custom title replaces the counter; otherwise the result page reads N/N and word pages
        // read (index+1)/N.
        if (!TextUtils.isEmpty(mSelfTitle)) {
            mTvTitle.setText(mSelfTitle);
        } else if (mCurrentPos == mTotalNum) {
            mTvTitle.setText(""+mTotalNum+"/"+mTotalNum);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText(""+(mCurrentPos+1)+"/"+mTotalNum);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (mMessageEvent.getType() == WordMessageEvent.Type.study){
            // Reaching the index just past the last word, the result page, uploads the full count.
            if (mCurrentPos == mMessageEvent.getTotalBean().words.size()) {
                recordStudy(true);
            }
        }
    }
    /**
     * Set only after a finish record succeeds; from then on every recordStudy call returns at
     * once.
     */
    private boolean mRecordFinish;
    private void recordStudy(final boolean isFinish) {
        if (mRecordFinish) {
            return;
        }
        int num = 0;
        if (isFinish) {
            num = mTotalNum;
        } else {
            // The partial count is the furthest index plus one, capped at mTotalNum. For example,
            // mSeeNum 3 of 10 gives 4, and a result-page index of 10 gives 11, capped to 10.
            num = mSeeNum + 1;
            if (num > mTotalNum) {
                num = mTotalNum;
            }
        }
        // Skips the upload when the count is 0, as when fillData found no words and mTotalNum is
        // 0.
        if (num < 1) {
            return;
        }
        Map<String,String> map = mMessageEvent.getTotalBean().selfMap;
        // Writes straight into the shared selfMap, so later requests that use the same map carry
        // this value too.
        map.put("study_word_num",num+"");
        WordsRequest.recordWordStudy(map, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                if (isFinish) {
                    mRecordFinish = true;
                }
            }

            @Override
            public void error(String message) {
            }

            @Override
            public void notNet(String message) {
            }
        });
    }

    /**
     * 跳转到单词活页
     * @param context Activity.this
     * @param myActivity 不为null时通过activity跳转并等待返回结果
     * @param myFragment 不为null时通过fragment跳转并等待返回结果
     * @param requestCode 使用myActivity或者myFragment则不能为-1，使用context则可以为-1。
     */
    public static void skipToCurrent(Context context
            , BaseActivity myActivity
            , BaseFragment myFragment
            , int requestCode
    ) {
        // A result-based start needs a non-negative request code and a host activity or fragment,
        // with the activity chosen first; otherwise the plain context is used, and when it is also
        // null nothing starts.
        if (requestCode >= 0 && ((myActivity != null || myFragment != null))) {
            if (myActivity != null) {
                myActivity.skipForResult(VocabularyActivity.class, requestCode);
            } else {
                myFragment.skipForResult(VocabularyActivity.class, requestCode);
            }
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, VocabularyActivity.class);
        }
    }

    @Override
    public void onReview() {
        // Review goes back to the first word page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onSubmit() {
        showLoading();
        WordsRequest.submitWords(mMessageEvent.getTotalBean().selfMap, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading("提交成功");
                // The 1000 ms delay leaves the success toast on screen before RESULT_OK is
                // returned and the screen closes.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                },1000);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void playAudio(String audio) {
        play(audio);
    }

    @Override
    public void studyNextPlan() {
        showLoading();
        // Requests the next day's words for the same group_id; an empty result leaves this screen
        // open and shows a toast.
        WordsRequest.getDayWords(mMessageEvent.getTotalBean().selfMap.get("group_id")
                , null
                , new OnHttpServiceListener<WordTotalBean>() {
                    @Override
                    public void result(WordTotalBean object) {
                        dismissLoading(null);
                        if (object == null
                                || object.words == null
                                || object.words.size() <= 0
                                ) {
                            toast("暂无单词");
                            return;
                        }
                        // The new bean takes over the current selfMap with the new days_id, so
                        // group and other keys carry over to the next study screen.
                        object.selfMap = mMessageEvent.getTotalBean().selfMap;
                        object.selfMap.put("days_id",object.days_id);
                        // Opens a new study screen with request code 100 and then closes this one.
                        WorkDisplayUtils.skipToWordDisplayFroResult(VocabularyActivity.this, VocabularyActivity.this, null, 100, object,WordMessageEvent.Type.study);
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                    }
                }
        );
    }

    @Override
    public void skipToStudy() {
        if (ActivityCollector.editActivity(WordDetailActivity.class)) {
            ActivityCollector.removeActivityAlwaysUntil(WordDetailActivity.class);
        }
        ActivityCollector.finish(WordDetailActivity.class);
        // Opens WordDetailActivity with the kind_id from selfMap and a plain context start
        // (request code -1), then closes this screen.
        WordDetailActivity.skipToCurrent(this,null,null,-1,mMessageEvent.getTotalBean().selfMap.get("kind_id"));
        finish();
    }

    private CustomDialogUtil mCustomDialogUtil;
    private void showLoading(){
        // The dialog helper is created on first use and reused by later requests.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }
    private void dismissLoading(String msg){
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // Passing null or an empty string closes the dialog without a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void setBottomView(){
        TextView tvBottom = new TextView(this);
        // A full-width bar 50 dp high that replaces whatever rlBottom held before.
        tvBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(this,50)));
        tvBottom.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tvBottom.setTextColor(Color.WHITE);
        tvBottom.setGravity(Gravity.CENTER);
        tvBottom.setText("布置作业—预/复习本节单词");
        mRLBottom.removeAllViews();
        mRLBottom.addView(tvBottom);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AssignWorkActivity with the book, homework and chapter ids that fillData
                // copied for the choose type.
                AssignWorkActivity.skipToCurrent(VocabularyActivity.this,null,null,-1,"发布作业",null
                        ,mBookId,mHWId,mChaptersubId,null,null,null,null,null);
            }
        });
    }
    // 播放视频
    @Override
    public void playVideo(String resource,String imgurl) {
        // Each call builds a new dialog, and onResume and onPause pass lifecycle changes to
        // whichever one was built last while it is showing.
        mVideoDialogUtil = new VideoDialogUtil(this, this, resource,null,imgurl);
        mVideoDialogUtil.show();
    }
}

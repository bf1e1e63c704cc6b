/*
 * Shows a template page as a vertical list: getData fetches the page by the id from the intent,
 * flattens the tag lists of its groups into one list and hands it to OperationOneAdapter. Taps on
 * non-video rows jump to the item's target. On API 23 and above a scroll listener stops the
 * adapter's video when its row leaves full view and resumes it on return, and onResume and onStop
 * do the same for the activity lifecycle. The adapter calls videoFull and videoSmall to move the
 * player into and out of a black container on the decor view.
 */
package com.zaldatra.wskj.function.operation.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.operation.adapter.OperationOneAdapter;
import com.zaldatra.wskj.function.operation.request.BannerRequest;
import com.zaldatra.wskj.function.operation.request.DisposeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class OperationOneActivity extends CCRecyclerViewActivity implements OperationOneAdapter.OnOperationOneListener{
    private OperationOneAdapter mAdapter;
    private String mTemplatePageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);
        // These are the keys skipToCurrent puts, so title and page id come from that call.
        mTemplatePageId = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getRecyclerView().getLayoutParams();
        int hor = DensityUtil.dp2px(this,12f);
        layoutParams.setMargins(hor,0,hor,0);
        // LinearLayoutManager's default is wrap content both ways; here children without their own
        // params get full width.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mAdapter = new OperationOneAdapter(this,null,this);
        getRecyclerView().setAdapter(mAdapter);
        setSCollListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Video rows are skipped, so tapping one triggers no jump.
                if(viewType!= OperationOneAdapter.ViewTypeEnum.video.ordinal()){
                    HomeDataChildBean home = mAdapter.getItem(position);
                    BQSkipUtils.typeSkipNew(OperationOneActivity.this,home.jump_items,null);
                }
            }
        });
        getData();
    }
    /**
     * Starts at -1, matching neither state, so the first qualifying scroll event always calls
     * onResume or onStop on the adapter.
     */
    private int mScrollState = -1;
    private final int SCORLL_VISIBLE = 0;
    private final int SCORLL_GONE = 1;

    private void setSCollListener() {
        // View.setOnScrollChangeListener exists only from API 23, so older devices do not tie
        // playback to scrolling.
        if(Build.VERSION.SDK_INT>=23){
            getRecyclerView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int playPosition = mAdapter.mPlayPosition;
                    // Nothing changes while mPlayPosition is negative or the screen is not in
                    // portrait.
                    if(playPosition>=0&&mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT){
                        // A row counts only when fully on screen. With the player at 3, a visible
                        // range of 2 to 5 resumes it; scrolling until the first full row is 4
                        // stops it. Each change calls the adapter once, not on every scroll event.
                        if(firstCompletelyVisiblePosition<= playPosition&&lastCompletelyVisibleItemPosition>=playPosition){
                            if(mScrollState!=SCORLL_VISIBLE){
                                mScrollState = SCORLL_VISIBLE;
                                mAdapter.onResume();
                            }
                        }else{
                            if(mScrollState!=SCORLL_GONE){
                                mScrollState =SCORLL_GONE;
                                mAdapter.onStop();
                            }
                        }
                    }
                    }
            });
        }
    }

    private int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCurrentOrientation =newConfig.orientation;

    }

    @Override
    public void getData() {
        showLoading();
        mAdapter.removeVideo();
        DisposeRequest.getDisposeData(BannerRequest.PageIdEnum.templatePage, mTemplatePageId, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean bean) {
                dismissLoading(null);
                List<HomeDataChildBean> beanList = new ArrayList<>();
                // Null groups and tag lists are skipped; items keep group order, so groups [a, b]
                // and [c] give [a, b, c].
                if (bean != null && bean.pageTags != null) {
                    for (HomeDataGroupBean groupBean : bean.pageTags) {
                        if (groupBean != null && groupBean.tag_list != null) {
                            beanList.addAll(groupBean.tag_list);
                        }
                    }
                }
                if (beanList.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(beanList);
                } else {
                    setEmptyDefault(1);
                }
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

    @Override
    protected void onResume() {
        super.onResume();
        if(mAdapter!=null){
            mAdapter.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mAdapter!=null){
            mAdapter.onStop();
        }
    }

    public static void skipToCurrent(Context context, String title, String id) {
        BQActivitySkipUtil.skip(context, new String[]{"title","id"},new Serializable[]{title,id},OperationOneActivity.class);
    }

    private FrameLayout mFullscreenContainer;

    /**
     * Used by both addView calls in videoFull so the container fills the decor view and the player
     * fills the container.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public void videoFull(AliyunVodPlayerView view) {
        mFullscreenContainer = new FullscreenHolder(this);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        setStatusBarVisibility(false);
    }

    @Override
    public void videoSmall(AliyunVodPlayerView view) {
        // Returns early when no container exists, so a call without a matching videoFull does
        // nothing.
        if (mFullscreenContainer == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The container leaves the decor view before the player leaves the container, and the
        // field is reset so the next videoFull builds a new one.
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer.removeView(view);
        mFullscreenContainer = null;

    }
    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so 0 clears it and the flag sets it, leaving other window
        // flags unchanged.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so taps on the black area do not reach the views beneath it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}

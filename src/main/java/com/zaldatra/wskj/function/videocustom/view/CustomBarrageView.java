/*
 * Shows scrolling barrage comments for the bean's action_id in a DanMuView driven by a
 * BarrageHelper. init starts with the layer hidden, transparent and without a close button. Once
 * getBarrageData returns items, the comments show with the close button. The DanMuView finish
 * callback switches between a finished state (hidden, transparent) and an active state (shown,
 * close button, dimmed background), and forwards the change to an outer listener. The close button
 * hides everything and releases the helper, which turns off later fetches and user comments.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveza.danmuku.DanMuView;
import com.norveza.danmuku.view.OnDanmuViewFinishListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.videocustom.bean.BarrageBean;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.BarrageHelper;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.List;

public class CustomBarrageView extends CustomRelativeLayout {
    private DanMuView mDanMuView;
    private BarrageHelper mBarrageHelper;
    private ImageView mImgClose;
    /**
     * True while no barrage is active: set by init, by close and by a finished callback, and
     * cleared when fetched data arrives.
     */
    private boolean mIsFinish;
    private boolean mIsHide;

    public CustomBarrageView(Context context, CustomBean bean) {
        super(context, bean);
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mDanMuView = findViewById(R.id.danmaku);
        mDanMuView.setInterClickEnble(false);
        mImgClose = findViewById(R.id.imgClose);
        mImgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the comments, clears the dim background and releases the helper.
                // Setting the helper to null makes addUserBarrage, stopShowMoreDanMu and any later
                // fetch result do nothing.
                hideAllDanMuView(true);
                mIsFinish = true;
                mImgClose.setVisibility(GONE);
                setBackgroundColor(Color.parseColor("#00000000"));
                mBarrageHelper.release();
                mBarrageHelper = null;
                // The outer listener is told the barrage finished, then that it was destroyed.
                if (mOnDanmuViewFinishListener != null) {
                    mOnDanmuViewFinishListener.danmuViewFinish(true);
                    mOnDanmuViewFinishListener.danmuDestory();
                }
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mDanMuView.setOnDanmuViewFinishLister(new OnDanmuViewFinishListener() {
            @Override
            public void danmuDestory() {

            }

            @Override
            public void danmuViewFinish(final boolean isFinish) {
                // The callback's view changes are posted through WSKJApplication.runOnUiThread, so
                // the views are touched on the UI thread.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinish) {
                            hideAllDanMuView(true);
                            mImgClose.setVisibility(GONE);
                            setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            // Active state: comments visible, close button shown, and a
                            // translucent black (#66000000) background.
                            hideAllDanMuView(false);
                            mImgClose.setVisibility(VISIBLE);
                            setBackgroundColor(Color.parseColor("#66000000"));
                        }

                        mIsFinish = isFinish;
                        if (mOnDanmuViewFinishListener != null)
                            mOnDanmuViewFinishListener.danmuViewFinish(isFinish);
                    }
                });
            }
        });
    }

    private void setHidState(TextView tvTag) {
        if (mIsHide) {
            tvTag.setText("显示弹幕");
        } else {
            tvTag.setText("隐藏弹幕");
        }
        mDanMuView.hideAllDanMuView(mIsHide);
    }

    @Override
    public void init() {
        super.init();
        mBarrageHelper = new BarrageHelper(getContext());
        mDanMuView.prepare();
        mBarrageHelper.add(mDanMuView);

        // Starts hidden and transparent without a close button until getBarrageData returns at
        // least one item.
        mIsFinish = true;
        mImgClose.setVisibility(GONE);
        setBackgroundColor(Color.parseColor("#00000000"));
        hideAllDanMuView(true);
        getBarrageData(mCustomBean.action_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custom_barrage;
    }

    public void stopShowMoreDanMu() {
        if (mBarrageHelper == null) return;
        mBarrageHelper.stopShowMoreDanMu("停止", true);
    }

    public boolean danmuViewFinish() {
        return mIsFinish;
    }

    private void getBarrageData(String actionId) {
        HDActionRequest.getBarrage(actionId, new OnHttpServiceListener<List<BarrageBean>>() {
            @Override
            public void result(List<BarrageBean> result) {
                // A null or empty result leaves the view hidden, and a helper already released by
                // close also keeps the data from showing.
                if (result != null && result.size() > 0) {
                    if (mBarrageHelper == null) return;
                    mIsFinish = false;
                    mImgClose.setVisibility(VISIBLE);
                    hideAllDanMuView(false);
                    mBarrageHelper.addDanMu(result, true);
                }
            }

            @Override
            public void notNet(String msg) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void addUserBarrage(String msg) {
        if (mBarrageHelper == null) return;
        // Marks the layer as visible before the user's own comment is added.
        mDanIsHide = false;
        mBarrageHelper.addUserDanMu(msg, true);
    }

    private boolean mDanIsHide = false;

    public void hideAllDanMuView(boolean isHide) {
        mDanIsHide = isHide;
        if (mDanMuView != null)
            mDanMuView.hideAllDanMuView(isHide);
    }

    /**
     * Reports hidden whenever the DanMuView has not been found yet.
     */
    public boolean danmuIsHide() {
        if (mDanMuView != null)
            return mDanIsHide;
        return true;
    }

    /**
     * Replacing the bean fetches the barrage for the new action_id; the results go through the
     * same addDanMu path as the first load.
     */
    public void setCustomBean(CustomBean bean) {
        mCustomBean = bean;
        getBarrageData(mCustomBean.action_id);
    }

    private OnDanmuViewFinishListener mOnDanmuViewFinishListener;

    public void setOnDanmuViewFinishListener(OnDanmuViewFinishListener listener) {
        mOnDanmuViewFinishListener = listener;
    }

}

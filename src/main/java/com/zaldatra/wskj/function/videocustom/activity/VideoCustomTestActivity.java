/*
 * Loads a custom-teaching action set through HDActionRequest and lays it over the content view as
 * a VideoCustomView, with the title bar hidden and refresh and load-more off. getData shows a
 * loader; on success it stores the response, takes the canvas size from standard and shows the
 * first action. The error and no-network callbacks only dismiss the loader with the message. The
 * view's listener drives what follows: nextAction adds a view for the second action at the same
 * stored size, closeActionView clears that view and removes it from the content view, and every
 * other callback does nothing.
 */
package com.zaldatra.wskj.function.videocustom.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.videocustom.bean.ActionBean;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomBean;
import com.zaldatra.wskj.function.videocustom.imp.OnActionListener;
import com.zaldatra.wskj.function.videocustom.request.HDActionRequest;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.view.VideoCustomView;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * for: 自定义教学demo （内测）
 */
public class VideoCustomTestActivity extends CCRecyclerViewActivity {
    private VideoCustomBean mVideoCustomBean;
    /**
     * Canvas size parsed from the response; it stays 0 when standard is absent, and fillData
     * treats 0 as a request for the default size.
     */
    private int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setTitleLayoutVisible(View.GONE);
        setRefresh(false);
        setLoadMore(false);
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        HDActionRequest.getActions(new OnHttpServiceListener<VideoCustomBean>() {
            @Override
            public void result(VideoCustomBean bean) {
                mVideoCustomBean = bean;
                dismissLoading(null);
                // Without standard, width and height keep their earlier values, which are 0 on the
                // first load.
                if (bean.standard != null) {
                    width = DataConversionUtil.parseInteger(bean.standard.width);
                    height = DataConversionUtil.parseInteger(bean.standard.height);
                }
                // The response must hold at least one action, or get(0) throws.
                fillData(bean.actions.get(0), width, height);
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

    private void fillData(ActionBean bean, int finalWidth, int finalHeight) {
        // Local copies let defaults replace sizes that are not positive, while the raw values are
        // kept for nextAction.
        int width = finalWidth, height = finalHeight;
        // For example, when standard was missing, width is 0 and falls back to CUTOME_WIDTH;
        // height falls back to CUSTOM_HEIGHT in the same way.
        if (width <= 0) width = CustomCalUtils.CUTOME_WIDTH;
        if (height <= 0) height = CustomCalUtils.CUSTOM_HEIGHT;
        VideoCustomView view = new VideoCustomView(this, new OnActionListener() {
            @Override
            public void startPlayVideo() {

            }

            @Override
            public void stopPlayVideo() {

            }

            @Override
            public void closeActionView(long maxTime, VideoCustomView videoCustomView) {
                // The view's children are removed first, then the view is detached from the
                // content view.
                videoCustomView.removeAllViews();
                getContentView().removeView(videoCustomView);
            }

            @Override
            public void addVideoAction(CustomBean.VideoBean bean) {

            }

            @Override
            public void nextAction(String id) {
                // Always moves to the second action, whatever id is passed, and passes the raw
                // size so the defaults are applied again.
                fillData(mVideoCustomBean.actions.get(1), finalWidth, finalHeight);
            }

            @Override
            public void reJudgePlay() {

            }

            @Override
            public void setLockState(boolean lock) {

            }

            @Override
            public void skipToExam() {

            }
        });
        // Describes a canvas at origin (0,0) with the chosen size and scale 0; customBeanBgCal
        // turns it into the on-screen bounds used for both the layout size and setAction.
        CustomBean bgbean = CustomCalUtils.customBeanBgCal(this, new CustomBean(0, 0, width, height));
        view.setLayoutParams(new ViewGroup.LayoutParams(bgbean.width, bgbean.height));
        view.setAction(bean, bgbean);
        // The view is attached last, so its layout params and action are already set.
        getContentView().addView(view);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}

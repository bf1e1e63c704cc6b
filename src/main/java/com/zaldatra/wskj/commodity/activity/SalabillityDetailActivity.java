/*
 * Shows the detail of the bibliography set whose id arrives as the "set_id" extra. getData loads
 * the detail once, builds one BooksFragment tab per sub entry and fills the top area with the
 * title, an optional video and a single download row. Each fragment can push a new detail through
 * SalabillyDataUpdateListener, which replaces the stored detail and redraws the top area. The
 * activity registers as a global download listener in onCreate and unregisters in onDestroy,
 * forwarding progress to the download row. Orientation changes move the video container between
 * the inline host and the full-screen layout.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aliyun.svideo.common.utils.ScreenUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.commodity.bean.SalabillyDetailBean;
import com.zaldatra.wskj.commodity.fragment.BooksFragment;
import com.zaldatra.wskj.commodity.request.SalabillyRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class SalabillityDetailActivity extends BaseCoursePlayTabActivity implements ProfileInstanceBean.FileDownloadListener {


    /**
     * Latest server response. Its detail is replaced by fragment updates, and clickStartPlay reads
     * the video from it.
     */
    private SalabillyDetailBean mSalabillyDetailBean;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.rlOnlyVideo)
    RelativeLayout mRlOnlyVideo;

    @BindView(R.id.rlFullVideo)
    RelativeLayout mRlFullVideo;
    @BindView(R.id.recyclerViewData)
    RecyclerView mRecyclerViewData;
    @BindView(R.id.imgTabBg)
    ImageView mImgTabBg;
    private DataCommonAdapter mDataCommonAdapter;
    /**
     * Set id from the Intent, also reported as the page's source id.
     */
    private String mSetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSetId = getIntent().getStringExtra("set_id");

        mRecyclerViewData.setLayoutManager(new LinearLayoutManager(this));
        //动画关闭闪烁
        RecyclerView.ItemAnimator itemAnimator = mRecyclerViewData.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerViewData.getItemAnimator().setChangeDuration(0);

        // The adapter starts with no rows; initDataDownload fills it.
        mDataCommonAdapter = new DataCommonAdapter(this, null, 4, null, null, false);
        mRecyclerViewData.setAdapter(mDataCommonAdapter);
        initView();

        // Registered here and removed in onDestroy, so progress callbacks only reach a live
        // screen.
        ProfileInstanceBean.addFileDownloadListener(this);
        getData();
        mPageIdEnum = PageIdEnum.book_salabillity;
        mSourseId = mSetId;
        mViewUrl = "https://app.coursesite.example/getBibliographyDetail";
    }

    private void initView() {

        // The video is the screen width minus 24dp, at 16:9. Example: a 1080 px screen at density
        // 3 gives 1080 − 72 = 1008 px wide and 1008 × 9 / 16 = 567 px high.
        int videoWidth = ScreenUtils.getWidth(this) - DensityUtil.dp2px(this, 24);
        setVideoSize(videoWidth, videoWidth * 9 / 16);

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ImageGlideUtil.setTopCornerImage(this,mImgTabBg,R.mipmap.icon_salabilly_detail_bg);

    }


    /**
     * 获取数据
     */
    @Override
    public void getData() {

        showLoading();
        SalabillyRequest.getBibliographyDetail(mSetId, null, null, 1, new OnHttpServiceListener<SalabillyDetailBean>() {
            @Override
            public void result(SalabillyDetailBean detailBean) {
                dismissLoading(null);

                mSalabillyDetailBean = detailBean;

                // Tabs are only built when there are sub entries. The top area is drawn for any
                // non-null response, even if its detail is null.
                if (mSalabillyDetailBean != null && mSalabillyDetailBean.subs != null && mSalabillyDetailBean.subs.size() > 0) {
                    initViewpageData();
                }

                if (mSalabillyDetailBean != null) {
                    initTopData(mSalabillyDetailBean.detail);
                }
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

    private void initTopData(SalabillyDetailBean.DetailBean mDetail) {
        if (mDetail != null) {
            mTvTitle.setText(mDetail.title);

            // The video block only appears when a video file name is present. It shows a cover,
            // and playback waits for clickStartPlay.
            if (!TextUtils.isEmpty(mDetail.videofnm)) {
                mRlOnlyVideo.setVisibility(View.VISIBLE);
                setImageCover(mDetail.avid_img);
                setVideoCover(true, "开始播放");
                setImgVideoBackVisble(View.GONE);
            } else {
                mRlOnlyVideo.setVisibility(View.GONE);
            }

            initDataDownload(mDetail);
        }
    }

    private void initDataDownload(SalabillyDetailBean.DetailBean mDetail) {
        // Builds one free download row from the detail's file name. replaceAll means later updates
        // replace that row instead of adding another.
        if (!TextUtils.isEmpty(mDetail.fnm)) {

            List<FileListBean.FileBean> fileList = new ArrayList<>();
            FileListBean.FileBean fileBean = new FileListBean.FileBean();
            fileBean.is_free = 1;
            fileBean.fnm = mDetail.fnm;
            fileBean.title = "书目下载";
            fileList.add(fileBean);

            mDataCommonAdapter.replaceAll(fileList);
            mRecyclerViewData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewData.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化viewpage数据
     */
    @Override
    public void initViewpageData() {

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        for (SalabillyDetailBean.SubBean subBean : mSalabillyDetailBean.subs) {
            mTitleList.add(subBean.title);
            // Each tab gets its own set and sub ids. The callback stores a new detail only when it
            // is non-null, but always calls initTopData, which ignores null.
            mFragmentList.add(new BooksFragment().setData(subBean.set_id, subBean.sub_id, subBean.sub2_id, new SalabillyDataUpdateListener() {
                @Override
                public void update(SalabillyDetailBean.DetailBean detail) {
                    if (detail != null) {
                        mSalabillyDetailBean.detail = detail;
                    }
                    initTopData(detail);
                }
            }));
        }

        initViewpage();

        // The tab strip is hidden when there are fewer than two tabs, for example a single sub
        // entry.
        if (mTitleList.size() < 2) {
            setTabVisible(View.GONE);
        } else {
            setTabVisible(View.VISIBLE);
        }

    }

    @Override
    public void updatePlayerViewMode() {
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // A view can have only one parent, so each container is emptied before the video block
            // is added to the other one.
            mRlFullVideo.removeAllViews();
            mRlFullVideo.setVisibility(View.GONE);
            getRLVidelView().removeAllViews();
            getRLVidelView().addView(mRlOnlyVideo);
            StatusBarUtil.transparencyBar(this);
            setViewState(View.VISIBLE);

        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the other views and moves the video block into the full-screen
            // layout.
            setViewState(View.GONE);
            StatusBarUtil.setStatusBarLightMode(this);
            getRLVidelView().removeAllViews();
            getRLVidelView().removeAllViews();

            mRlFullVideo.addView(mRlOnlyVideo);
            mRlFullVideo.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void clickStartPlay() {
        setVideoCover(false, null);
        // Plays the current detail's video from position 0. This depends on a detail having been
        // loaded, because the start button is only shown then.
        playVideo(mSalabillyDetailBean.detail.videofnm, 0, null, mSalabillyDetailBean.detail.title);
    }


    @Override
    public void setVideoRecord(boolean isPlaying) {

    }

    @Override
    public boolean setIsShowTop() {
        return false;
    }


    @Override
    public int getContenViewLayoutId() {
        return R.layout.activity_salabilly_detail;
    }


    /**
     * Launcher that passes the id under "set_id", which is the key onCreate reads.
     */
    public static void skipToCUrrent(Context context, String courseID) {
        BQActivitySkipUtil.skip(context, "set_id", courseID, SalabillityDetailActivity.class);
    }

    //**********************下载回调**********************************************//

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int process, String os) {
        if (mDataCommonAdapter != null) {
            // Forwards each progress tick so the adapter can update the matching row.
            mDataCommonAdapter.updateItem(task, bean, process, os);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        if (mDataCommonAdapter != null) {
            // Completion is reported as progress 100 with no extra text.
            mDataCommonAdapter.updateItem(task, bean, 100, null);
        }
    }

    @Override
    public void downloadStart(DownloadTask downloadTask, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadDelete(DownloadTask miniBook, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no download callback reaches a destroyed screen.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    @Override
    protected int getBGColor() {
        return R.color.color_light_gray_bg;
    }



    public interface SalabillyDataUpdateListener {
        void update(SalabillyDetailBean.DetailBean mDetail);
    }

}

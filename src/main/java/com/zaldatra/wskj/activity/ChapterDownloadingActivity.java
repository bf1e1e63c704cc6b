/*
 * Shows one download group's videos as a list, either those still downloading or those already
 * finished, chosen by the intent's "download" extra. Rows come from the global Aliyun download
 * lists when the base class calls getDownLoadInfoList, and progress reaches the screen through
 * updateInfo. Every change ends in updateFace, which keeps the empty view, the edit button and the
 * start/pause-all label in line with the adapter. A tap plays a finished video, restarts a stopped
 * one or pauses a running one. Playback picks a course player, the vocational player or a local
 * dialog, based on the group id prefix and the course JSON kept on each download record.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.global.Global;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ChapterDownloadingAdapter;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.util.BookActiveUtils;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SchoolCoursePlayTabActivity;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.listener.OnLoadingResultListener;
import com.zaldatra.wskj.function.school_merger.utils.SchoolUserInfoUtils;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;
import com.zaldatra.wskj.vocational_education.util.VECourseDataSvaeUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChapterDownloadingActivity extends BaseAliyunFragmentActivity
        implements DeleteBaseAdapter.IonSlidingViewClickListener, ChapterDownloadingAdapter.ChapterItemClickListener, OnDownloadSelectListener{

    /**
     * Request code for the vocational course player; onActivityResult uses it to re-register the
     * download listener that playVideo removes before leaving.
     */
    private static final int REQUEST_UPDATE_DATA = 1;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlStop)
    RelativeLayout mRlStop;
    @BindView(R.id.tvStop)
    TextView mTvStop;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;


    private ChapterDownloadingAdapter mAdapter;
    private String mGroupName;
    /**
     * True while rows show checkboxes and the bottom delete bar is visible; tvRight toggles it,
     * and updateFace resets it when the list becomes empty.
     */
    private boolean mIsEdit;
    /**
     * Fixed for the activity's lifetime from the "download" extra; it picks the downloading or the
     * downloaded list and decides whether progress updates are passed to the adapter.
     */
    private boolean mIsDownloading;
    private String mGroupId;
    private ProfileInstanceBean mProfileInstanceBean;
    /**
     * Mirrors the select-all label so the next tap flips it; onSelectChange keeps it in step when
     * single rows are ticked by hand.
     */
    private boolean mIsSelectAll;
    /**
     * Kept so onResume and onStop can forward lifecycle events to the local player dialog while it
     * is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_video_downloadingctivity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mIsDownloading = intent.getBooleanExtra("download", false);
        mGroupName = intent.getStringExtra("groupName");
        // The title is the group name up to its last hyphen, so "Math-123" shows "Math". The extra
        // must be present and contain a hyphen, otherwise substring(0, -1) throws.
        mTvTitle.setText(mGroupName.substring(0, mGroupName.lastIndexOf("-")));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        mTvRight.setTextColor(getResources().getColor(R.color.title_two));
        // The stop bar only makes sense for running downloads, so it is hidden for the finished
        // list and the title divider takes its place.
        if(!mIsDownloading){  //已下载
            mRlStop.setVisibility(View.GONE);
            mViewTitleLine.setVisibility(View.VISIBLE);
        } else {
            // When the caller says every download is paused, the bar's label reads "start all",
            // which is the state the tvStop handler reads back.
            boolean isAllStop = intent.getBooleanExtra("state", false);
            if(isAllStop){  //全部暂停
                mTvStop.setText("全部开始");
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data; rows arrive later from getDownLoadInfoList. The click
        // listener ignores the parent index and passes only the row index to clickItem.
        mAdapter=new ChapterDownloadingAdapter(this, null, mGroupName, mIsDownloading, new OnAdapterItemClickListener() {
            @Override
            public void itemClick(View view, int parent, int item) {
                clickItem(item);
            }
        }, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListner(this);

        mProfileInstanceBean=ProfileInstanceBean.getInstance();
    }

    @Override
    public void getDownLoadInfoList() {
        super.getDownLoadInfoList();
        if (mIsDownloading) {
            List<AliyunDownloadMediaInfo> downloadinglist = Global.getDownloadingMediaLists();
            mAdapter.setListData(downloadinglist);
        } else {
            List<AliyunDownloadMediaInfo> downloadedlist = Global.getDownloadedMediaLists();
            mAdapter.setListData(downloadedlist);
        }
        updateFace();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvStop, R.id.imgClose, R.id.tvDelete, R.id.tvSelectAll})
    public void onClic(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // Entering or leaving edit mode hides the stop bar. Nothing in this class shows it
                // again, so updateAllState stops relabeling it after this.
                mRlStop.setVisibility(View.GONE);
                mViewTitleLine.setVisibility(View.VISIBLE);
                if(!mIsEdit){
                    mTvRight.setText("完成");
                    mIsEdit = true;
                    mRlBottom.setVisibility(View.VISIBLE);
                    mAdapter.setEdit(true);
                } else {
                    mTvRight.setText("编辑");
                    mIsEdit = false;
                    mRlBottom.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                }

                break;
            case R.id.tvSelectAll:
                // Flips both the label and the adapter's selection; the label shows the action the
                // next tap will take ("cancel select all" while everything is selected).
                if(!mIsSelectAll){
                    mTvSelectAll.setText("取消全选");
                    mIsSelectAll = true;

                    mAdapter.setSelectAll(true);
                } else {
                    mTvSelectAll.setText("全选");
                    mIsSelectAll = false;
                    mAdapter.setSelectAll(false);
                }
                break;
            case R.id.tvStop:
                // Does nothing on an empty list. The current label is the state: "start all" means
                // the downloads are paused, so the tap starts them; any other label pauses them.
                if(mAdapter.getItemCount()>0){
                    Drawable drawable = null;
                    if("全部开始".equals(mTvStop.getText().toString())){
                        if(!NetWorkStatusUtil.isNetworkAvailable(this)){
                            toast("网络连接失败，请检查网络");
                            return;
                        }
                        // On mobile data the user is asked first. The dialog answers later through
                        // its callbacks, so drawable stays null, the icon change at the end is
                        // skipped and the callback sets it instead.
                        if (NetWorkStatusUtil.isMobile(this)) {
                            new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                                    .setContent("当前为移动网络，是否继续下载")
                                    .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                        @Override
                                        public void positiveClick() {
                                            // Records the user's choice to allow mobile-data
                                            // downloads before starting them; the "no" button
                                            // stores false.
                                            SPUtil.setShareBooleanData("moble_download", true);
                                            // Copying into a separate queue lets the loop walk a
                                            // snapshot, so changes to the adapter's list while
                                            // downloads start do not affect it.
                                            ConcurrentLinkedQueue<AliyunDownloadMediaInfo> mediaInfos = new ConcurrentLinkedQueue<>();
                                            mediaInfos.addAll(mAdapter.getData());
                                            for (AliyunDownloadMediaInfo mediaInfo : mediaInfos) {
                                                startVideoDownload(mediaInfo);
                                            }

                                            mTvStop.setText("全部暂停");
                                            mTvStop.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_download_stop), null, null, null);
                                        }
                                    })
                                    .setNegative("否", new BasePosNavDialog.NegativeListener() {
                                        @Override
                                        public void negativeClick() {
                                            SPUtil.setShareBooleanData("moble_download", false);
                                        }
                                    }).show(true);
                        } else {
                            ConcurrentLinkedQueue<AliyunDownloadMediaInfo> mediaInfos = new ConcurrentLinkedQueue<>();
                            mediaInfos.addAll(mAdapter.getData());
                            for (AliyunDownloadMediaInfo mediaInfo : mediaInfos) {
                                startVideoDownload(mediaInfo);
                            }

                            mTvStop.setText("全部暂停");
                            drawable = getResources().getDrawable(R.mipmap.icon_download_stop);
                        }

                    } else {
                        // Pause branch: the whole snapshot goes to the base class in one call, and
                        // the label switches back to "start all".
                        ConcurrentLinkedQueue<AliyunDownloadMediaInfo> mediaInfos = new ConcurrentLinkedQueue<>();
                        mediaInfos.addAll(mAdapter.getData());
                        stopVideoDownloads(mediaInfos);
                        mTvStop.setText("全部开始");
                        drawable = getResources().getDrawable(R.mipmap.icon_download_start);
                    }
                    // Null only on the mobile-data path, where the dialog callback updates the
                    // icon itself.
                    if (drawable != null) {
                        mTvStop.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
                break;
            case R.id.tvDelete:
                // getDeleteNum is the number of ticked rows; it also appears in the confirmation
                // text.
                if(mAdapter.getDeleteNum()>0){
                    deleteVideos(mAdapter.getDeleteNum());
                }
                break;
            case R.id.imgClose:
                // Closing the bar shows the title divider in its place, the same as in the
                // downloaded mode.
                mViewTitleLine.setVisibility(View.VISIBLE);
                mRlStop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Relabels the bar only while it is visible: "start all" when the adapter reports every item
     * paused, otherwise "pause all".
     */
    public void updateAllState() {
        if(mRlStop.getVisibility()==View.VISIBLE){
            if (mAdapter.isAllStop()) {
                mTvStop.setText("全部开始");
            } else {
                mTvStop.setText("全部暂停");
            }
        }
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo mediaInfo) {
        super.updateInfo(mediaInfo);
        if (mediaInfo != null) {
            if (mAdapter != null) {
                if(mediaInfo.getProgress()==100){
                    mAdapter.downloadFinish(mediaInfo);
                    updateFace();
                }else {
                    if (mIsDownloading) {
                        mAdapter.updateInfo(mediaInfo, mediaInfo.getProgress());
                    }
                }

            }
        }
    }

    /**
     * Three cases by state: finished items play; stopped, failed or idle items start, subject to
     * the same network and mobile-data checks as "start all"; anything else, such as a running or
     * waiting item, is paused.
     */
    private void clickItem(int position) {
        AliyunDownloadMediaInfo info = mAdapter.getItem(position);
        if (info.getProgress() == 100) {
            playVideo(info);
        }else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Stop
                || info.getStatus() == AliyunDownloadMediaInfo.Status.Error
                || info.getStatus() == AliyunDownloadMediaInfo.Status.Idle){
            if (NetWorkStatusUtil.isNetworkAvailable(this)) {
                if (NetWorkStatusUtil.isMobile(this)) {
                    new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                            .setContent("当前为移动网络，是否继续下载")
                            .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                @Override
                                public void positiveClick() {
                                    SPUtil.setShareBooleanData("moble_download", true);
                                    startDownloading(info);
                                }
                            })
                            .setNegative("否", new BasePosNavDialog.NegativeListener() {
                                @Override
                                public void negativeClick() {
                                    SPUtil.setShareBooleanData("moble_download", false);
                                }
                            }).show(true);

                } else {
                    startDownloading(info);
                }
            } else {
                toast("网络连接失败，请检查网络");
                return;
            }
        } else {
            // Every status not listed above ends up here, so a tap on an item that is still
            // downloading pauses it.
            stopDownloading(info);
        }
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("确定要删除这个视频吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        mAdapter.deleteItem(position);
                        updateFace();
                    }
                })
                .setNegative("取消", null).show(true);
    }

    @Override
    public boolean setOnlyAliyunDownloadManage() {
        return true;
    }

    @Override
    public void stopDownloading(AliyunDownloadMediaInfo mediaInfo) {
        Log.e("-------","----暂停-----"+mediaInfo.getStatus()+"-----"+mediaInfo.getTitle());
        mediaInfo.setmReservedFieldOne("user_stop");
        stopVideoDownload(mediaInfo);
    }

    @Override
    public void startDownloading(AliyunDownloadMediaInfo mediaInfo) {
        Log.e("-------","----开始-----"+mediaInfo.getStatus()+"-----"+mediaInfo.getTitle());
        startVideoDownload(mediaInfo);
    }

    @Override
    public void playVideo(AliyunDownloadMediaInfo mediaInfo) {
        Log.e("--------", "---11112222---" + mediaInfo.getSavePath()+"-----"+mediaInfo.getLessonName());
        // A null save path makes the File constructor throw; the catch leaves file null so the
        // record falls through to the cleaned-up branch.
        File file = null;
        try{
            file = new File(mediaInfo.getSavePath());
        }catch (Exception e){}

        //下载完成和未清理的视频可以播放
        if (file != null && file.exists()) {

            // With no group name there is no course context to rebuild, so the video opens in the
            // local dialog player.
            if (!TextUtils.isEmpty(mediaInfo.getmGroupName())) {
                if (!TextUtils.isEmpty(mediaInfo.getGroupId()) && (mediaInfo.getGroupId().startsWith("mc_")||mediaInfo.getGroupId().startsWith("sc_")|| mediaInfo.getGroupId().startsWith(SchoolMergerConfig.getDwonloadCourseGroupStart()))) {  //掌教云课下载

                    // The course context comes from JSON in the record's third reserved field;
                    // when it is missing or cannot be parsed, playback falls back to the local
                    // dialog.
                    CCCourseSaveBean courseSaveBean = getCCCourseSaveBean(mediaInfo);
                    if (courseSaveBean == null) {  //本地播放
                        mVideoDialogUtil = new VideoDialogUtil(this, this, null, mediaInfo.getSavePath(), mediaInfo.getLessonName());
                        mVideoDialogUtil.show();
                        return;
                    }

                    // School-merger courses: offline they play locally. Online they refresh the
                    // school user info first, showing and hiding a loading dialog through the
                    // listener, and return before the trailing removeDownloadInfoListener call.
                    if (mediaInfo.getGroupId().startsWith(SchoolMergerConfig.getDwonloadCourseGroupStart())) {  //云校教务
                        //在线播放
                        if (!NetWorkStatusUtil.isNetworkAvailable(ChapterDownloadingActivity.this)) {  //未连接网络-本地播放

                            mVideoDialogUtil = new VideoDialogUtil(this, this, null, mediaInfo.getSavePath(), mediaInfo.getLessonName());
                            mVideoDialogUtil.show();
                        } else {  //跳转在线播放

                            CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                            // The false argument goes to SchoolUserInfoUtils as given; the result
                            // arrives through one of the listener's success or error callbacks.
                            SchoolUserInfoUtils.refreshSchoolUserInfo(false, new OnLoadingResultListener() {
                                @Override
                                public void showLoading() {
                                    customDialogUtil.showDialog(ChapterDownloadingActivity.this);
                                }

                                @Override
                                public void dismissLoading() {
                                    customDialogUtil.dismissDialog();
                                }

                                @Override
                                public void success() {
                                    // A super administrator skips the school-binding check. Anyone
                                    // else must have a school id equal to the course's partner_id,
                                    // otherwise a "school not bound" toast is shown and nothing
                                    // opens.
                                    if (SchoolMergerConfig.isSuperAdministor()) {  //超级管理员-直接去课程播放

                                    } else if(TextUtils.isEmpty(SchoolMergerConfig.getSchoolId())||!SchoolMergerConfig.getSchoolId().equals(courseSaveBean.partner_id)){
                                        toast("未绑定学校");
                                        return;
                                    }
                                    // The course's school becomes current before the player opens,
                                    // then the tab player starts at this record's chapter and
                                    // video id.
                                    SchoolMergerConfig.setSchoolIdName(courseSaveBean.partner_id,courseSaveBean.partner_name);
                                    SchoolCoursePlayTabActivity.skipToCurrent( ChapterDownloadingActivity.this, courseSaveBean.mc_id, mediaInfo.getmGroupName(), courseSaveBean.code, "" + mediaInfo.getChapterId(), mediaInfo.getVid(),  1);
                                }

                                @Override
                                public void error(String data) {
                                    toast(data);
                                }
                            });

                            return;
                        }
                    } else {  //非云校课程-在线授权

                        // Prefix "mc_" marks a cloud course. Any other course prefix that reaches
                        // here is treated as a school course, and its partner id and name, when
                        // both are present, are saved as the current school.
                        boolean isFromSchool = false;
                        if (!mediaInfo.getGroupId().startsWith("mc_")) {
                            if (courseSaveBean != null && !TextUtils.isEmpty(courseSaveBean.partner_id) && !TextUtils.isEmpty(courseSaveBean.partner_name)) {
                                CloudSchoolConfig.setSchoolData(courseSaveBean.partner_id, courseSaveBean.partner_name);
                            }
                            isFromSchool = true;
                        }

                        // Online, the player loads the course from the server. Offline, it
                        // receives a course tree rebuilt from this screen's downloads.
                        if (NetWorkStatusUtil.isNetworkAvailable(ChapterDownloadingActivity.this)) {  //跳转在线播放

                            boolean finalIsFromSchool = isFromSchool;
                            //在线播放
                            if (finalIsFromSchool) {

                                // School courses must pass the activation check first. The player
                                // opens, and the download listener is removed, only in
                                // activationSuccess; the early return skips the removal below.
                                BookActiveUtils.bookActive(ChapterDownloadingActivity.this, courseSaveBean.code, courseSaveBean.mc_id, null, false, new CourseActivationDialog.CourseActivationListener() {
                                    @Override
                                    public void activationSuccess() {
                                        CoursePlayActivity.skipToCurrent(ChapterDownloadingActivity.this, null, ChapterDownloadingActivity.this, 1, courseSaveBean.code, courseSaveBean.mc_id, "" + mediaInfo.getLessonId(), finalIsFromSchool ? BaseCoursePlayTabActivity.From.school_course : BaseCoursePlayTabActivity.From.cloud_course);
                                        ChapterDownloadingActivity.this.removeDownloadInfoListener();
                                    }

                                    @Override
                                    public void dismissLoading(String data) {
                                        ChapterDownloadingActivity.this.dismissLoading(data);
                                    }

                                    @Override
                                    public void showLoading() {
                                        ChapterDownloadingActivity.this.showLoading();
                                    }
                                });
                                return;
                            } else {

                                // Only cloud courses reach this else branch, so the ternary always
                                // yields cloud_course here.
                                CoursePlayActivity.skipToCurrent(ChapterDownloadingActivity.this, null, ChapterDownloadingActivity.this, 1, courseSaveBean.code, courseSaveBean.mc_id, "" + mediaInfo.getLessonId(), isFromSchool ? BaseCoursePlayTabActivity.From.school_course : BaseCoursePlayTabActivity.From.cloud_course);
                            }
                        } else {  //跳转离线播放
                            // The offline player gets the course as JSON built by
                            // getCourseDetailTotalBean from every row in the adapter, plus the
                            // code, course id and lesson id to start from.
                            CoursePlayActivity.skipToCurrent(ChapterDownloadingActivity.this, null, ChapterDownloadingActivity.this, 1, new Gson().toJson(getCourseDetailTotalBean(courseSaveBean)), courseSaveBean.code, courseSaveBean.mc_id, "" + mediaInfo.getLessonId(), isFromSchool ? BaseCoursePlayTabActivity.From.school_course : BaseCoursePlayTabActivity.From.cloud_course);
                        }
                        // Stops progress callbacks while the player is in front. Only the
                        // vocational player uses the result request code that re-adds them in
                        // onActivityResult.
                        removeDownloadInfoListener();
                    }
                } else {


                    // Vocational courses keep their own saved detail. vsuit_id keeps only the part
                    // after the last underscore, so "ve_12_345" becomes "345", and an id with no
                    // underscore is used as is.
                    VECourseDetailBean data = new VECourseDataSvaeUtil().getCourseBean(mediaInfo);
                    String vsuit_id = data != null ? data.vsuit_id : null;
                    if(!TextUtils.isEmpty(vsuit_id)&&vsuit_id.contains("_")){
                        String[] split = vsuit_id.split("_");
                        vsuit_id = split[split.length-1];
                    }
                    // The vocational player needs a non-empty chapter list, a detail with a
                    // kind_id and a vsuit_id; if any is missing the video plays locally instead.
                    if (data != null&&data.chapters!=null&&data.chapters.size()>0&&data.detail!=null&&!TextUtils.isEmpty(data.detail.kind_id)&&!TextUtils.isEmpty(vsuit_id)) {

                        data.lesson_id = "" + mediaInfo.getLessonId();
                        // Opens the player for a result in local mode with the lesson id set on
                        // the data, so onActivityResult re-adds the download listener removed on
                        // the next line.
                        skipForResult(new String[]{"vsuit_id", "lesson_id", "data", "isLocal"}, new Serializable[]{vsuit_id, mediaInfo.getLessonId()+"", data, true}, VECoursePlayActivity.class, REQUEST_UPDATE_DATA);
                        removeDownloadInfoListener();
                    } else {
                        //本地播放
                        mVideoDialogUtil = new VideoDialogUtil(this, this, null, mediaInfo.getSavePath(), mediaInfo.getLessonName());
                        mVideoDialogUtil.show();
                    }
                }
            } else {  //本地播放
                mVideoDialogUtil = new VideoDialogUtil(this, this, null, mediaInfo.getSavePath(), mediaInfo.getLessonName());
                mVideoDialogUtil.show();
            }
        } else {
            // The file is gone from storage, so the record is dropped from the list and the face
            // refreshed, which can switch to the empty view.
            toast("该视频缓存文件被清理，请重新缓存");
            mAdapter.deleteItem(mediaInfo);
            updateFace();
        }

    }

    /**
     * Parses the course JSON from the third reserved field with fastjson. Returns null when the
     * field is empty or parsing throws, and callers treat null as "no course context".
     */
    private CCCourseSaveBean getCCCourseSaveBean(AliyunDownloadMediaInfo mediaInfo){
        String data = mediaInfo.getReservedFieldThree();
        if (!TextUtils.isEmpty(data)) {
            try {
                return JSONObject.parseObject(data, CCCourseSaveBean.class);
            } catch (Exception e) {

            }
        }
        return null;

    }

    /**
     * 获取课程
     * @param courseSaveBean
     * @return
     */
    private CourseVideoIndexBean getSchoolMergerCourseIndexBean(CCCourseSaveBean courseSaveBean){

        CourseVideoIndexBean data = new CourseVideoIndexBean();
        data.list = new ArrayList<>();

        Map<String, List> chapterMap = new HashMap<>();
        List<CourseVideoIndexBean.CourseChapter> chapters = new ArrayList<>();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AliyunDownloadMediaInfo item = mAdapter.getItem(i);

            CCCourseSaveBean saveBean = getCCCourseSaveBean(item);

            CourseVideoIndexBean.CourseVideoBean videoBean =  new CourseVideoIndexBean.CourseVideoBean();
            videoBean.avid = item.getVid();
            videoBean.title = item.getTitle();
            videoBean.course_id = saveBean.mc_id;
            videoBean.chapter_id = saveBean.chapter_id;
            videoBean.chapter = saveBean.chapter_name;
            videoBean.chaptersub_id = saveBean.chaptersub_id;
            videoBean.chaptersub = saveBean.chaptersub_name;
            videoBean.id = saveBean.video_mc_id;
            videoBean.sortid = saveBean.sortid;



            String chapter_code = saveBean.chapter_id;

            if(chapterMap.containsKey(chapter_code)){
                List<CourseVideoIndexBean.CourseVideoBean> videoList = chapterMap.get(chapter_code);
                videoList.add(videoBean);
            }else {

                List<CourseVideoIndexBean.CourseVideoBean> videoList = new ArrayList<>();
                videoList.add(videoBean);
                chapterMap.put(chapter_code, videoList);

                CourseVideoIndexBean.CourseChapter courseChapter = new CourseVideoIndexBean.CourseChapter();
                courseChapter.chapter_id = saveBean.chapter_id;
                courseChapter.chapter = saveBean.chapter_name;
                chapters.add(courseChapter);
            }
        }

        return data;
    }



        /**
         * Rebuilds a course tree for offline playback from every row in the adapter, grouped by
         * chapter_id, then chaptersub_id. Each row must carry parsable course JSON. Example: rows
         * A(c1,s1), B(c1,s2), C(c2,s1) give two chapters, c1 with subsections s1:[A] and s2:[B],
         * and c2 with s1:[C].
         */
        private CourseDetailTotalBean getCourseDetailTotalBean(CCCourseSaveBean courseSaveBean){
        CourseDetailTotalBean data = new CourseDetailTotalBean();

        data.detail = new CourseDetailTotalBean.DetailBean();
        data.detail.mc_id = courseSaveBean.mc_id;
        // The course name is the screen title, which is the group name cut at its last hyphen in
        // onCreate.
        data.detail.course = mTvTitle.getText().toString();
        CourseDetailTotalBean.LabelBean labelBean = new CourseDetailTotalBean.LabelBean();
        labelBean.cat_id = "1";
        labelBean.cat_name = "目录";
        data.labels = new ArrayList<>();
        data.labels.add(labelBean);


        // chapter_id maps to chaptersub_id, which maps to that subsection's rows; cMap and csMap
        // hold the display names. Chapter and subsection order in the result follows HashMap
        // iteration, not adapter order.
        Map<String, Map<String, List<CourseChapterProbationBean.PointBean>>> chapterMap = new HashMap<>();
        Map<String,String> cMap = new HashMap<>();
        Map<String,String> csMap = new HashMap<>();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AliyunDownloadMediaInfo item = mAdapter.getItem(i);

            CCCourseSaveBean saveBean = getCCCourseSaveBean(item);

            CourseChapterProbationBean.PointBean sectionBean =  new CourseChapterProbationBean.PointBean();
            sectionBean.course_id = saveBean.mc_id;
            sectionBean.chapter_id = saveBean.chapter_id;
            sectionBean.chapter = saveBean.chapter_name;
            sectionBean.chaptersub_id = saveBean.chaptersub_id;
            sectionBean.chaptersub = saveBean.chaptersub_name;
            sectionBean.avID = item.getVid();
            sectionBean.file_id = saveBean.video_mc_id;
            sectionBean.title = item.getTitle();
            sectionBean.sortid = saveBean.sortid;
            sectionBean.time_arr = saveBean.time_arr;
            sectionBean.fnm = saveBean.fnm;
            sectionBean.interactives = saveBean.interactives;
            sectionBean.file_zip_url = saveBean.file_zip_url;

            String chapter_code = sectionBean.chapter_id;

            // An existing chapter either reuses its subsection's list or starts a new one. A
            // subsection name is recorded only when the subsection is first seen within a chapter.
            if(chapterMap.containsKey(chapter_code)){
                Map<String, List<CourseChapterProbationBean.PointBean>> sections = chapterMap.get(chapter_code);

                List<CourseChapterProbationBean.PointBean> files  = null;
                if(sections.containsKey(sectionBean.chaptersub_id)){
                    files = sections.get(sectionBean.chaptersub_id);
                }else {
                    files = new ArrayList<>();

                    csMap.put(sectionBean.chaptersub_id,sectionBean.chaptersub);
                }
                files.add(sectionBean);
                // Putting the list back is required for a new subsection and leaves an existing
                // one unchanged, since it is the same list.
                sections.put(sectionBean.chaptersub_id,files);

            }else {

                Map<String, List<CourseChapterProbationBean.PointBean>> sections = new HashMap<>();
                List<CourseChapterProbationBean.PointBean> files  = new ArrayList<>();
                files.add(sectionBean);
                sections.put(sectionBean.chaptersub_id,files);
                chapterMap.put(sectionBean.chapter_id, sections);

                cMap.put(sectionBean.chapter_id,sectionBean.chapter);
                csMap.put(sectionBean.chaptersub_id,sectionBean.chaptersub);
            }

        }

        // Second pass: each chapter in cMap becomes one entry with its subsections, and each
        // subsection's files keep the order the rows were added in.
        data.list = new ArrayList<>();

        for(String key : cMap.keySet()){
            CourseChapterProbationBean chapter = new CourseChapterProbationBean();
            chapter.chapter = cMap.get(key);
            chapter.chapter_id = key;

            List<CourseChapterProbationBean.ChapterSubBean> chapterSubBeans = chapter.chaptersubs = new ArrayList<>();
            Map<String, List<CourseChapterProbationBean.PointBean>> listMap = chapterMap.get(key);

            for(String sKey : listMap.keySet()){
                CourseChapterProbationBean.ChapterSubBean section = new CourseChapterProbationBean.ChapterSubBean();
                section.chaptersub_id = sKey;
                section.chaptersub = csMap.get(sKey);
                section.files = listMap.get(sKey);

                chapterSubBeans.add(section);
            }
            data.list.add(chapter);
        }

        return data;
    }


    private CCCourseStudyTotalBean getCCCourseStudyTotalBean(CCCourseSaveBean courseSaveBean){
        CCCourseStudyTotalBean data = new CCCourseStudyTotalBean();

        data.page=1;

        List<CCCourseStudyTotalBean.CatBean> listCats = new ArrayList<>();
        CCCourseStudyTotalBean.CatBean catBean = new CCCourseStudyTotalBean.CatBean();
        catBean.cat_id="9";
        catBean.cat_name="视频";
        listCats.add(catBean);
        data.cats = listCats;

        data.list = new ArrayList<>();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            AliyunDownloadMediaInfo item = mAdapter.getItem(i);

            CCCourseSaveBean saveBean = getCCCourseSaveBean(item);

            if (saveBean != null&& !TextUtils.isEmpty(saveBean.chapter_id)&&saveBean.chapter_id.equals(courseSaveBean.chapter_id) && !TextUtils.isEmpty(courseSaveBean.chaptersub_id) && courseSaveBean.chaptersub_id.equals(saveBean.chaptersub_id)){  //同一章节同一小节
                CCCourseStudyTotalBean.StudyBean studyBean = new CCCourseStudyTotalBean.StudyBean();
                studyBean.avID = item.getVid();
                studyBean.title = item.getLessonName();

                studyBean.chapter_id = saveBean.chapter_id;
                studyBean.chaptersub_id = saveBean.chaptersub_id;
                studyBean.mc_id = saveBean.video_mc_id;
                studyBean.sortid = saveBean.sortid;
                studyBean.file_id = DataConversionUtil.parseInteger(saveBean.video_mc_id);

                data.list.add(studyBean);
            }


        }
        if(data.list!=null&&data.list.size()>1){
            Collections.sort(data.list, new Comparator<CCCourseStudyTotalBean.StudyBean>() {
                @Override
                public int compare(CCCourseStudyTotalBean.StudyBean o1, CCCourseStudyTotalBean.StudyBean o2) {
                    return DataConversionUtil.parseInteger(o1.sortid)-DataConversionUtil.parseInteger(o2.sortid);
                }
            });
        }


        List<CCCourseStudyTotalBean.StudyBean> downloadDataList = mProfileInstanceBean.getDownloadFinishList(courseSaveBean.mc_id, courseSaveBean.chapter_id, courseSaveBean.chaptersub_id);
        if(downloadDataList!=null&&downloadDataList.size()>0){
            CCCourseStudyTotalBean.CatBean materialCatBean = new CCCourseStudyTotalBean.CatBean();
            materialCatBean.cat_id="12";
            materialCatBean.cat_name="资料";
            data.cats.add(materialCatBean);
            data.downloadDataList = downloadDataList;
        }

        return data;
    }



    /**
     * The local player dialog has its own playback state, so it is resumed and stopped with the
     * activity, but only while it is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void deleteDwonloading(AliyunDownloadMediaInfo mediaInfo) {
        SPUtil.setShareBooleanData("has_video_delete", true);
        deleteVideoDownload(mediaInfo);
    }

    public void updateInfo(AliyunDownloadMediaInfo mediaInfo, int position) {

        if(!mIsDownloading&&mediaInfo.getProgress()==100){
            mAdapter.updateInfo(mediaInfo, position);
            //完成
        }else {
            mAdapter.updateInfo(mediaInfo, position);
        }

    }

    /**
     * Same effect as the finished case in updateInfo: the adapter moves the item, then the empty
     * view and labels are refreshed.
     */
    public void downloadFinish(AliyunDownloadMediaInfo mediaInfo) {
        mAdapter.downloadFinish(mediaInfo);
        updateFace();
    }



    /**
     * Central refresh after any change to the list. With rows it shows the content and the edit
     * button. With none it shows the empty view and forces edit mode off, so a later item does not
     * appear with checkboxes.
     */
    private void updateFace(){
        updateAllState();
        if(mAdapter.getItemCount()>0){
            setEmptyDefault(0);
            mTvRight.setVisibility(View.VISIBLE);
        }else {
            setEmptyDefault(1);
            // INVISIBLE rather than GONE keeps the title bar's layout fixed while the edit button
            // cannot be tapped.
            mTvRight.setVisibility(View.INVISIBLE);
            mTvRight.setText("编辑");
            mIsEdit = false;
            mRlBottom.setVisibility(View.GONE);
            mAdapter.setEdit(false);
        }
    }


    private void deleteVideos(final int num){
        // The count in the confirmation is the ticked-row count passed in by the tvDelete handler.
        new BasePosNavDialog(ChapterDownloadingActivity.this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("确定要删除这"+num+"个视频吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        showLoading("删除中...");
                        // Removes every ticked row inside the loading dialog, then refreshes,
                        // which exits edit mode if nothing is left.
                        mAdapter.deleteSelect();
                        dismissLoading(null);
                        updateFace();
                    }
                })
                .setNegative("取消", null).show(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_UPDATE_DATA:
                addDownloadInfoListener();
                break;
        }
    }

    /**
     * 0  数据加载成功
     * 1  数据为空
     * @param num
     */
    private void setEmptyDefault(int num) {
        // Values other than 0 or 1 leave both views unchanged.
        if (num == 0) {
            mRlContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (num == 1) {
            mRlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无下载视频");
            mTvEmptyBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onSelectChange() {
        if(mAdapter.isSelectAll()){
            mTvSelectAll.setText("取消全选");
            mIsSelectAll = true;
        } else {
            mTvSelectAll.setText("全选");
            mIsSelectAll = false;
        }
    }
}

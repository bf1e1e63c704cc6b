/*
 * Shows one course's video chapters as an expandable list, with an animated overall-progress bar
 * above it and a "continue where you left off" bar below it. The course id, name and code come in
 * as intent extras, which skipToCurrent fills. getData loads the course video index, keeps the
 * currently expanded chapter open, and fills the adapter and both bars. The adapter calls back
 * into this activity through OnVideoDirListener to play a video or to mark and unmark it. An
 * activity result with request code 1 reloads the whole screen.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liys.view.LineBottomProView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionVideoDirAdapter;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionVideoDirVideoAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseVideoDirEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

// 视频学习情况
public class StudyConditionVideoActivity extends CCRecyclerViewActivity implements StudyConditionVideoDirAdapter.OnVideoDirListener {

    private StudyConditionVideoDirAdapter mAdapter;
    /**
     * Read from the adapter before each load and passed back to replaceAll, so a refresh reopens
     * the same chapter. -1 means no chapter is open.
     */
    private int mGroupPos = -1; // 展开的组position

    private LineBottomProView mTotalProgress; // 顶部总进度
    private TextView mTvLastVideoName;      // 底部上次观看视频名称
    /**
     * Filled from the last_study field of the latest load. The continue button reads its
     * chapter_id and avid.
     */
    private CourseVideoIndexBean.LastStudyBean mLastStudyBean; // 底部切换视频的实体

    private static final int REQUEST_CODE_UPDATE = 1; // 界面跳转请求码

    // 传递参数
    private String mCourseId, mCourseName, mCode;
    /**
     * Reset to the default text at the start of every load. It is replaced by the server's
     * study_tips when studying is not allowed, and getEmptyText returns it.
     */
    private String mDefeutEmptyText; // 空数据提示语

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These extra keys must match the keys written by skipToCurrent.
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("course_id");
        mCourseName = intent.getStringExtra("course_name");
        mCode = intent.getStringExtra("code");

        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        setFreshHeaderColor(R.color.transparent); //设置下拉刷新背景颜色

        setLoadMore(false); // 禁止上拉加载

        int spaceTop = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spaceTop, spaceTop, false, true));
        // This activity is passed as the OnVideoDirListener, so play and mark actions on the list
        // come back to playVideo and markVideo.
        mAdapter = new StudyConditionVideoDirAdapter(this, null, CourseVideoDirEnum.videodir, null, null, null, -1, null, this);
        getRecyclerView().setAdapter(mAdapter);

        // Both bars start hidden. The load callback makes them visible only when it has data.
        addTopTotalProgressView();
        addBottomLastStudy();

        // Called after mAdapter, mTotalProgress and mTvLastVideoName exist, because getData's
        // callback writes to all three.
        refresh();
    }

    private void addTopTotalProgressView() {
        // 顶部总进度
        View viewTotalProgress = LayoutInflater.from(this).inflate(R.layout.top_school_merger_study_condition_video, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 60));
        int margin = DensityUtil.dip2px(this, 12);
        layoutParams.setMargins(margin, margin, margin, margin);
        viewTotalProgress.setLayoutParams(layoutParams);
        mTotalProgress = viewTotalProgress.findViewById(R.id.lbProgress);
        // One decimal place, so a progress value such as 23.5 shows with its fraction.
        mTotalProgress.setTextDecimalNum(1);
        mTotalProgress.setBoxWidth(DensityUtil.dip2px(this, 42));
        addTopView(viewTotalProgress); // 添加到顶部
        setTopViewVisible(View.GONE); // 初始化隐藏
    }

    private void addBottomLastStudy() {
        // 底部继续学习
        View viewLastStudy = LayoutInflater.from(this).inflate(R.layout.bottom_school_merger_study_condition_video, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewLastStudy.setLayoutParams(layoutParams);

        mTvLastVideoName = viewLastStudy.findViewById(R.id.tvLastVideoName);
        TextView tvContinueStudy = viewLastStudy.findViewById(R.id.tvContinueStudy);
        // This bar is made visible only when last_study has a non-empty avid, which is the value
        // this listener passes on.
        tvContinueStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到视频播放
                skipToPlayVideo(mLastStudyBean.chapter_id, mLastStudyBean.avid);
            }
        });

        addButtomView(viewLastStudy); // 添加到底部
        setBottomView(View.GONE); // 初始化隐藏
    }

    @Override
    protected boolean isSetBg() {
        return false; // 此界面不需要设置背景
    }

    @Override
    public void playVideo(int groupPosition, int childPosition, CourseVideoIndexBean.CourseVideoBean data, StudyConditionVideoDirVideoAdapter.OnVideoProgressListener listener) {
        // 播放视频
        skipToPlayVideo(data.chapter_id, data.avid);
    }

    @Override
    public void downloadVideo(int groupPosition, int childPosition, CourseVideoIndexBean.CourseVideoBean data) {

    }

    @Override
    public void markVideo(int groupPosition, int childPosition, CourseVideoIndexBean.CourseVideoBean data, int isSign) {
        // 标记视频
        setDataType(0);
        showLoading();
        // isSign is 1 to mark a video and any other value to unmark it. Local counts change only
        // after the server reports success.
        CourseRequest.courseMarkVideo(mCourseId, data.avid, isSign, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(isSign == 1 ? "标记成功" : "取消标记成功");

                // 更新界面
                CourseVideoIndexBean.CourseChapter courseChapter = mAdapter.getItem(groupPosition); // 刷新的组
                int signVideoCounts = courseChapter.sign_video_counts;
                if (isSign == 1) {
                    // 标记视频 标记数量加1
                    signVideoCounts++;
                } else {
                    signVideoCounts--;
                }

                // Clamped so the chapter's mark count never goes negative. For example, unmarking
                // when the count is 0 gives -1, which is stored as 0.
                signVideoCounts = signVideoCounts < 0 ? 0 : signVideoCounts;
                mAdapter.getItem(groupPosition).sign_video_counts = signVideoCounts;

                // Updating the shared video object lets the child list show the new mark state
                // without a reload.
                data.is_sign = isSign;

                // Redraws only the chapter row, which shows sign_video_counts.
                mAdapter.notifyItemChanged(groupPosition);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 跳转到视频播放
     * @param chapterId 目录id
     * @param avid      视频ID
     */
    private void skipToPlayVideo(String chapterId, String avid) {
        SchoolCoursePlayTabActivity.skipToCurrent(StudyConditionVideoActivity.this, mCourseId, mCourseName, mCode, chapterId, avid, 1);
    }

    @Override
    public void getData() {

        mDefeutEmptyText = "暂无内容";

        // Saved before the request, because replaceAll receives it once the response arrives.
        mGroupPos = mAdapter.getExpandPos(); // 保存当前展开的组position

        showLoading(); // 开启loading
        CourseRequest.getCourseVideoIndex(mCourseId, new OnHttpServiceListener<CourseVideoIndexBean>() {
            @Override
            public void result(CourseVideoIndexBean courseVideoIndexBean) {
                dismissLoading(null);

                // With can_study false but no study_tips, the default "暂无内容" text stays.
                if (courseVideoIndexBean != null && !courseVideoIndexBean.can_study &&!TextUtils.isEmpty(courseVideoIndexBean.study_tips)) {
                    // 不能学习 展示提示语句
                    mDefeutEmptyText = courseVideoIndexBean.study_tips;
                }

                // A null response, can_study false, or an empty chapter list all show the empty
                // page. setEmptyDefault then hides both bars.
                if (courseVideoIndexBean == null || !courseVideoIndexBean.can_study || courseVideoIndexBean.list == null || courseVideoIndexBean.list.size() <= 0) {
                    // 没有成功拿到数据 或者不能学习
                    setEmptyDefault(1); // 显示暂无数据
                } else {
                    // 有数据
                    setEmptyDefault(0); // 隐藏空界面

                    // Only when nothing was expanded: the first chapter with a non-empty video_all
                    // is opened. If no chapter has videos, -1 is passed on and no chapter is
                    // expanded.
                    if (mGroupPos < 0) {
                        // 没有展开的组 则寻找第一个有视频的组
                        for (int i = 0; i < courseVideoIndexBean.list.size(); i++) {
                            CourseVideoIndexBean.CourseChapter courseChapter = courseVideoIndexBean.list.get(i);
                            if (courseChapter.video_all != null && courseChapter.video_all.size() > 0) {
                                mGroupPos = i;
                                break;
                            }
                        }
                    }

                    mAdapter.replaceAll(courseVideoIndexBean.list, mGroupPos);

                    // 设置上次学习
                    mLastStudyBean = courseVideoIndexBean.last_study;
                    if(courseVideoIndexBean.last_study == null || TextUtils.isEmpty(courseVideoIndexBean.last_study.avid)) {
                        setBottomView(View.GONE); // 隐藏底部view
                    } else {
                        setBottomView(View.VISIBLE); // 显示底部view
                        mTvLastVideoName.setText(courseVideoIndexBean.last_study.title);
                    }

                    // 设置总进度
                    mTotalProgress.setProgress(0.0);
                    setTopViewVisible(View.VISIBLE); // 显示顶部view
                    // The server sends the percentage as a string. The parsed number drives the
                    // bar, and the raw string becomes the label.
                    final double videoSchedule = DataConversionUtil.parseDouble(courseVideoIndexBean.video_schedule); // 进度

                    // 开启线程 从0慢慢加载到指定进度
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Steps of 5 every 50 ms, with each UI update posted to the main
                            // thread. For example, 23.5 draws 0, 5, 10, 15 and 20 over about 250
                            // ms, and then the final call sets 23.5. A value of 0 skips the loop
                            // entirely.
                            for (float progress = 0; progress < videoSchedule; progress+=5) {
                                try {
                                    final float progressValue = progress; // final赋值
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTotalProgress.setProgress(progressValue);
                                        }
                                    });
                                    // An interrupt only prints the stack trace, and the loop keeps
                                    // going to the end.
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTotalProgress.setProgress(videoSchedule); // 设置进度
                                    // The label uses the server string unchanged. For example,
                                    // "23.5" is shown as "23.5%".
                                    mTotalProgress.setText(courseVideoIndexBean.video_schedule + "%");
                                }
                            });
                        }
                    }).start();
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // Type 3 is used for a failed request and type 2 for no network. Both are nonzero,
                // so the bars are hidden.
                setEmptyDefault(3); // 显示错误信息
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2); // 显示错误信息
            }
        });
    }

    @Override
    public String getEmptyText() {
        return mDefeutEmptyText;
    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        // Type 0 leaves the bars alone, and getData sets their visibility itself after calling
        // this. Any other type means an empty or error page, where neither bar applies.
        if(type != 0) {
            // 走空界面 隐藏顶部和底部
            setTopViewVisible(View.GONE);
            setBottomView(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the server so that progress and marks changed elsewhere appear here.
        // mGroupPos keeps the open chapter.
        if(requestCode == REQUEST_CODE_UPDATE) {
            // 更新数据
            refresh();
        }
    }

    /**
     * 界面跳转
     * @param activity  上下文 当前activity
     * @param title     标题
     * @param courseId  课程id
     * @param courseName 课程名称
     * @param code      code
     */
    public static void skipToCurrent(BaseActivity activity, String title, String courseId, String courseName, String code) {
        // The key array and the value array are matched by position. These keys are the ones
        // onCreate reads.
        activity.skip(new String[]{"title", "course_id", "course_name", "code"}, new Serializable[]{title, courseId, courseName, code}, StudyConditionVideoActivity.class, false);
    }
}

/*
 * Shows the learner's score and progress for one course above its chapter tree, and opens the
 * player when a knowledge point is tapped. setData supplies the code, course id and source before
 * the request runs. getData fetches the course info in one request, with load-more switched off,
 * and flattens the chapters into the adapter. A point tap either hands the chosen ids back to an
 * already open player activity or launches a new one for result, and that result triggers a reload
 * so score and progress are fetched again.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liys.view.LineBottomProView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.commodity.adapter.ProbationListAdapter;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 课程
 */
public class StudyConditionCourseFragment extends CCRecyclerViewFragment implements ProbationClickListener {

    /**
     * Request code for the player launch; onActivityResult reloads when a result comes back with
     * it.
     */
    private static final int REQUEST_CODE_UPDATE = 11;

    private BaseCoursePlayTabActivity.From mFrom;
    private String mCatName;
    private String mCode;
    private String mCourseId;
    private String mKeyWord;
    private ProbationListAdapter mAdapter;

    private TextView mTvScore;
    private LineBottomProView mProgress;

    private CourseDetailTotalBean mCourseDetailTotalBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_study_condition_course;
    }

    /**
     * Fills the parameters read by getData and kmClick; from may be null, in which case kmClick
     * falls back to school_course.
     */
    public StudyConditionCourseFragment setData(String catName, String code, String courseId, BaseCoursePlayTabActivity.From from) {
        mCatName = catName;
        mCode = code;
        mCourseId = courseId;
        mFrom = from;
        return this;
    }

    public StudyConditionCourseFragment setData(CourseDetailTotalBean bean) {
        mCourseDetailTotalBean = bean;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstLazyLoad) {
        super.lazyLoadGetDataMore(isFirstLazyLoad);
        if(mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefreshLayout(R.color.transparent);
        setRefresh(true);
        // getData sends no page number, so only pull-to-refresh is enabled.
        setLoadMore(false);
        int space = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // The adapter starts with no data; getData later replaces its contents wholesale.
        mAdapter = new ProbationListAdapter(mContext, null, 3, null, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mTvScore = (TextView) rootView.findViewById(R.id.tvScore);
        mProgress = (LineBottomProView) rootView.findViewById(R.id.lbProgress);
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseInfo(mCode, mCourseId, mFrom, new OnHttpServiceListener<CourseDetailTotalBean>() {
            @Override
            public void result(CourseDetailTotalBean bean) {
                dismissLoading(null);
                // A null reply resets score and progress to zero, so values from an earlier load
                // do not linger.
                if(bean != null) {
                    mTvScore.setText(bean.score);
                    mProgress.setProgress(bean.percentage);
                } else {
                    mTvScore.setText("0");
                    mProgress.setProgress(0);
                }
                if(bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    // Marks the first chapter as expanded, and also its first subchapter when it
                    // has any, so the opening section shows unfolded; the other chapters keep the
                    // flags the server sent.
                    bean.list.get(0).isSelfExpand = true;
                    if(bean.list.get(0).chaptersubs != null && bean.list.get(0).chaptersubs.size() > 0) bean.list.get(0).chaptersubs.get(0).isSelfExpand = true;
                    // ProbationListFragment.getTotalList flattens the nested chapters before they
                    // replace the adapter contents.
                    mAdapter.replaceAllData(ProbationListFragment.getTotalList(bean.list));
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
            }
        });
    }

    @Override public void chapterClick(CourseChapterProbationBean bean) { }

    @Override public void chaptersubClick(CourseChapterProbationBean.ChapterSubBean bean) { }

    /**
     * Only point taps react; the chapter and subchapter callbacks do nothing here.
     */
    @Override
    public void kmClick(CourseChapterProbationBean.PointBean bean) {
        Intent intent = new Intent();
        intent.putExtra("chapter_id", bean.chapter_id);
        intent.putExtra("chaptersub_id", bean.chaptersub_id);
        intent.putExtra("file_id", bean.file_id);
        Activity act = getActivity();
        // When editActivity reports that a CoursePlayActivity exists, the host finishes with
        // RESULT_OK and an intent carrying the chapter, subchapter and file ids, passing the
        // selection back instead of starting a second player.
        if(act != null && ActivityCollector.editActivity(CoursePlayActivity.class)) {
            act.setResult(Activity.RESULT_OK, intent);
            act.finish();
        } else {
            // Otherwise a player starts for result with REQUEST_CODE_UPDATE; a null source
            // defaults to school_course.
            CoursePlayActivity.skipToCurrent(mContext, this, null, REQUEST_CODE_UPDATE, mCode, mCourseId, bean.file_id, mFrom != null ? mFrom : BaseCoursePlayTabActivity.From.school_course);
        }
    }

    @Override
    public void downloadVideo(CourseChapterProbationBean.PointBean bean) { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with this request code reloads, whatever the result code, so score and
        // progress are fetched again.
        if(requestCode == REQUEST_CODE_UPDATE) { refreshData(); }
    }
}

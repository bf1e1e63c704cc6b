/*
 * Lists the downloadable files attached to one section of a course chapter and tracks their
 * downloads. setData supplies the course id, code, name and source, and setChapter supplies the
 * chapter and section ids. getData needs both ids; it fetches the whole course detail, and
 * fillData keeps only the files of the section that matches both ids. The fragment registers as a
 * shared download listener when its views are built and unregisters in onDestroyView, passing
 * progress to the adapter. Row taps reach profileClick, which starts a download, opens a file, or
 * reports that a download is running.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.adapter.VEMyDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 课程章节下的资料
 */
public class CourseDataFragment extends CCRecyclerViewFragment implements ProfileListAdapter.ProfileStateClickListener, ProfileInstanceBean.FileDownloadListener {

    private BaseCoursePlayTabActivity.From mFrom;

    private String mCourseId;//课程id
    private String mCode;//企业码

    private String mCourseName;//课程名称


    /**
     * 设置基础数据
     */
    public CourseDataFragment setData(String courseId, String code, String courseName, BaseCoursePlayTabActivity.From from) {
        // Returns this for chaining. These values feed the request in getData and the profile
        // beans built in fillData, so they must be set before the first load.
        mCourseId = courseId;
        mCode = code;
        mCourseName = courseName;
        mFrom = from;
        return this;
    }

    private String mChapterId;//章id
    private String mChaptersubId;//节id

    /**
     * Only stores the ids and does not reload; the new section's files appear at the next getData.
     */
    public void setChapter(String chapterId, String chaptersubId) {
        mChapterId = chapterId;
        mChaptersubId = chaptersubId;
    }

    private VEMyDataAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View root) {
        super.initViewsAndEvents(root);
        setLoadMore(false);
        // 12dp converted to pixels, used for both spacing values of the item decoration below.
        int padding = DensityUtil.dp2px(mContext, 12f);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        //关闭item变更时的动画
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        // Starts with no data; rows arrive through replaceAll in fillData.
        mAdapter = new VEMyDataAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
        // Paired with the removal in onDestroyView, so the shared listener list does not keep this
        // fragment after its view is gone.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void getData() {
        // Without both ids no request is sent; the list shows the "请选择章节" prompt instead.
        if (TextUtils.isEmpty(mChapterId) || TextUtils.isEmpty(mChaptersubId)) {
            dismissLoading(null);
            setEmptyDefault(1, "请选择章节");
            return;
        }
        showLoading();
        // Fetches the whole course detail, not just one section; narrowing it to the selected
        // section is done locally in fillData.
        CourseRequest.getCourseData(mCode, mCourseId, mFrom, new OnHttpServiceListener<CourseDetailTotalBean>() {

            @Override
            public void result(CourseDetailTotalBean s) {
                dismissLoading(null);
                fillData(s);
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
                // Empty-state code 3 is used for request errors and 2 below for no network;
                // fillData uses 0 for content and 1 for no files.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Example: with mFrom school_course, every matching file with a non-empty fnm becomes a
     * profile bean of type 8. Any other source, or a null mFrom, gives type 7.
     */
    private void fillData(CourseDetailTotalBean bean) {
        //资料类型：云校课程为8，其他为7
        int type = mFrom != null && mFrom == BaseCoursePlayTabActivity.From.school_course ? 8 : 7;
        List<ProfileListBean.ProfileBean> list = new ArrayList<>();
        if (bean != null && bean.list != null && bean.list.size() > 0) {
            for (CourseChapterProbationBean chapter : bean.list) {
                // mChapterId is non-empty here because getData returns early otherwise, so calling
                // equals on it cannot meet a null.
                if (mChapterId.equals(chapter.chapter_id)) {
                    if (chapter != null && chapter.chaptersubs != null) {
                        for (CourseChapterProbationBean.ChapterSubBean chapterSub : chapter.chaptersubs) {
                            //找到节的返回
                            if (mChaptersubId.equals(chapterSub.chaptersub_id)) {
                                if (chapterSub.files != null && chapterSub.files.size() > 0) {
                                    for (CourseChapterProbationBean.PointBean file : chapterSub.files) {
                                        // Files with an empty name are skipped and never reach the
                                        // adapter.
                                        if (!TextUtils.isEmpty(file.fnm)) {
                                            list.add(file.getProfileBean(type, mCode, mCourseId, mCourseName));
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        // When nothing matched, the adapter keeps its previous items and only the empty state is
        // switched.
        if (list.size() > 0) {
            mAdapter.replaceAll(list);
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
        }
    }

    /**
     * The type comes from the adapter: 0 starts a download at that row, 1 opens the file, and any
     * other value means a download is already running.
     */
    @Override
    public void profileClick(int type, ProfileListBean.ProfileBean profileBean, int position) {
        if (type == 0) {//下载
            mAdapter.addDownload(profileBean, position);
        } else if (type == 1) {//打开
            mAdapter.oppenProfile(getActivity(), profileBean);
        } else {//正在下载，忽略点击
            toast("正在下载中");
        }
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int progress, String speed) {
        // Progress from any download reported to the shared listeners arrives here; matching the
        // task to a row is left to the adapter.
        if (mAdapter != null) {
            mAdapter.updateFileProgress(task, profileBean, progress, speed);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        //未实现
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        //未实现
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null) {
            // The end event is shown as 100 percent with no speed text, using the same adapter
            // update as progress events.
            mAdapter.updateFileProgress(task, profileBean, 100, null);
        }
    }

    @Override
    public void onDestroyView() {
        //销毁视图时移除下载监听
        ProfileInstanceBean.removeFileDownloadListener(this);
        // The listener is removed before super, while the fragment still has its view.
        super.onDestroyView();
    }
}

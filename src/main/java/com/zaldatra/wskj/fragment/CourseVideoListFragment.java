/*
 * Lists a course's lessons as groups in an ExpandableListView backed by CourseVideoListAdapter.
 * Before the views exist, setData and setCurrentLesson only store their arguments, and
 * initViewsAndEvents builds the adapter from them. Later calls go straight to the adapter, and the
 * forwarding methods do nothing while it is null. The expand listener keeps one group open: the
 * current lesson's group, or else group 0, is opened at start.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.CourseVideoListAdapter;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.bean.CourseVideoBean;

import java.util.List;

public class CourseVideoListFragment extends BaseFragment {
    private ExpandableListView mExpandableListView;
    private CourseVideoListAdapter mAdapter;
    private CourseVideoBean mBean;
    private CourseVideoListAdapter.VideoListListner mVideoListListner;
    private CourseVideoBean.LessonBean mCuurentLesson;

    public void setLitener(CourseVideoListAdapter.VideoListListner listner) {
        mVideoListListner = listner;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_course_video_list;
    }

    /**
     * A null bean is ignored. Before view creation the bean is only stored; afterwards the list is
     * replaced and the first group expanded.
     */
    public void setData(CourseVideoBean bean) {
        mBean = bean;
        if (mBean != null) {
            if (mAdapter != null) {
                mAdapter.replaceList(mBean.list);
                if (mAdapter.getGroupCount() > 0) {
                    mExpandableListView.expandGroup(0);
                }
            }
        }
    }

    /**
     * Returns null until initViewsAndEvents has created the adapter.
     */
    public CourseVideoBean.LessonBean getNextLesson() {
        if (mAdapter != null) {
            return mAdapter.getNextLesson();
        }
        return null;
    }

    /**
     * Download info that arrives before the adapter exists is not stored and is ignored.
     */
    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> infoList) {
        if (mAdapter != null) {
            mAdapter.setDownloadInfoList(infoList);
        }
    }

    public void addDownloadInfoList(AliyunDownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.addDownloadinfo(info);
        }
    }

    public void setCurrentLesson(CourseVideoBean.LessonBean bean) {
        mCuurentLesson = bean;
        if (mAdapter != null) {
            // The adapter returns the group index of the lesson, or a negative value when it is
            // not found; expanding that group collapses the others through the listener.
            int groupPos = mAdapter.setCurrentLesson(mCuurentLesson);
            if (groupPos >= 0) {
                if (mAdapter.getGroupCount() > groupPos) {
                    mExpandableListView.expandGroup(groupPos);
                }
            }
        }
    }

    public void updateDownloadState(List<AliyunDownloadMediaInfo> infoList, AliyunDownloadMediaInfo info) {
        if (mAdapter != null) {
            mAdapter.updateDownloadState(info, infoList);
        }
    }

    @Override
    protected void initViewsAndEvents(View mBaseView) {
        mExpandableListView = mBaseView.findViewById(R.id.expandableList);
        if (mBean != null) {
            mAdapter = new CourseVideoListAdapter(mContext, mBean.list, 0, mVideoListListner);
        } else {
            mAdapter = new CourseVideoListAdapter(mContext, null, 0, mVideoListListner);
        }
        // Defaults to group 0 when there is no current lesson or it is not found.
        int expandPos = 0;
        if (mCuurentLesson != null) {
            int groupPos = mAdapter.setCurrentLesson(mCuurentLesson);
            if (groupPos >= 0) {
                expandPos = groupPos;
            }
        }
        mExpandableListView.setAdapter(mAdapter);

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int pos) {
                expandOnlyOne(pos);
            }
        });

        // Guards an empty list, where expanding group 0 would be out of range.
        if(mAdapter.getGroupCount() > expandPos) {
            mExpandableListView.expandGroup(expandPos);
        }
    }

    /**
     * 只展开一个元素
     */
    private boolean expandOnlyOne(int pos) {
        // Collapses every other expanded group; the result is true only if each collapse call
        // returned true, and the listener ignores it.
        boolean result = true;
        ExpandableListAdapter adapter = mExpandableListView.getExpandableListAdapter();
        int count = adapter.getGroupCount();
        for(int i = 0; i < count; i++) {
            if(i != pos) {
                if(mExpandableListView.isGroupExpanded(i)) {
                    result &= mExpandableListView.collapseGroup(i);
                }
            }
        }
        return result;
    }

    @Override
    protected void lazyLoadGetData() {
    }
}

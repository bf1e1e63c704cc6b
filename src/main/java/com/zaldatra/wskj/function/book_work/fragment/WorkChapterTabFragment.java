/*
 * Shows a fixed chapter list through BooksExerciseAdapter and turns its click callbacks into the
 * WorkChapterFragment chapter-choice callback, so both chapter fragments report choices the same
 * way. Nothing is loaded from the network, and refresh and paging are off.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.BooksExerciseAdapter;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.commodity.imp.BooksExerciseListener;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

/**
 * 图书作业章节列表
 */
public class WorkChapterTabFragment extends CCRecyclerViewFragment implements BooksExerciseListener {

    private BooksExerciseAdapter mAdapter;

    private List<ChapterBean> mData;

    private WorkChapterFragment.OnChooseChapterListener mOnChooseChapterListener;

    /**
     * Leaves the list and listener null, and the null checks below then ignore clicks.
     */
    public WorkChapterTabFragment() {

    }

    public WorkChapterTabFragment(List<ChapterBean> data, WorkChapterFragment.OnChooseChapterListener onChooseChapterListener) {
        this.mData = data;
        this.mOnChooseChapterListener = onChooseChapterListener;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefresh(false);
        setLoadMore(false);
        // Spacing uses the player library's dip2px, while WorkChapterFragment uses the app's own
        // dp2px for the same 12 dp.
        int space = DensityUtil.dip2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new BooksExerciseAdapter(mContext, mData, true, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Empty because the list comes from the constructor.
     */
    @Override
    public void getData() {
    }

    @Override
    public void kmClick(ChapterBean.KmsBean kmsBean) {
        // The null check lets the fragment run without a listener.
        if (mOnChooseChapterListener != null) {
            mOnChooseChapterListener.chooseChaptersub(kmsBean);
        }
    }

    /**
     * Clicks on a top-level chapter are ignored, and only km and sub-chapter items are forwarded.
     */
    @Override
    public void chapterClick(ChapterBean chapterBean) {
    }

    @Override
    public void chaptersubClick(ChapterBean.ChapterSubBean chapterSubBean) {
        if (mOnChooseChapterListener != null) {
            mOnChooseChapterListener.chooseChaptersub(chapterSubBean);
        }
    }

}

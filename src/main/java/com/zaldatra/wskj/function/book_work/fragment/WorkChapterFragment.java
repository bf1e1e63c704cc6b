/*
 * Shows a fixed list of book chapters handed in at construction, with no refresh, paging or
 * network loading. The list, a word flag and a chapter-choice callback all go straight to the
 * adapter.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.adapter.WorkChapterAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

/**
 * 图书作业章节列表
 */
public class WorkChapterFragment extends CCRecyclerViewFragment {

    private WorkChapterAdapter mAdapter;

    private List<BookChapterTotalBean.ChapterBean> mData;

    /**
     * Leaves the data, flag and listener unset, so the adapter then gets a null list and a null
     * callback.
     */
    public WorkChapterFragment() {

    }

    public WorkChapterFragment(List<BookChapterTotalBean.ChapterBean> data, boolean isWord,
                               OnChooseChapterListener onChooseChapterListener) {
        this.mData = data;
        this.mIsWord = isWord;
        this.mOnChooseChapterListener = onChooseChapterListener;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Refresh and load-more are off because the whole list arrives through the constructor.
        setRefresh(false);
        setLoadMore(false);
        int space = DensityUtil.dp2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new WorkChapterAdapter(mContext, mData, mIsWord, mOnChooseChapterListener);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void getData() {
    }

    private boolean mIsWord;

    private OnChooseChapterListener mOnChooseChapterListener;

    /**
     * Callback for a picked sub-chapter. WorkChapterTabFragment forwards both its km and
     * sub-chapter clicks into it.
     */
    public interface OnChooseChapterListener {

        void chooseChaptersub(BookChapterTotalBean.ChapterFlieBean chapterSubListBean);
    }

}

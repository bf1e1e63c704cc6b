/*
 * Builds up to three tabs of BooksExerciseFragment from three chapter lists, skipping any list
 * that is null or empty. Only the third list opens in word mode. With one page or none the tab
 * strip is hidden. With more, the screen width left over after the tab titles sets the tab
 * padding.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.graphics.Paint;
import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍习题分类
 */

public class BooksExerciseTabFragment extends CCTabLayoutFragment {
    private List<ChapterBean> mListOne;
    private List<ChapterBean> mListTwo;
    private List<ChapterBean> mListThree;
    private String mBookId;

    public BooksExerciseTabFragment setData(List<ChapterBean> listOne,
                                            List<ChapterBean> listTwo,
                                            List<ChapterBean> listThree,
                                            String book_id) {
        mListOne = listOne;
        mListTwo = listTwo;
        mListThree = listThree;
        mBookId = book_id;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setTitleVisible(View.GONE);
        initViewpageData();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Tab order is fixed as textbook, companion and words. An empty list removes its tab, and
        // the later tabs move up.
        if (mListOne != null && mListOne.size() > 0) {
            mTitleList.add("教材习题");
            mFragmentList.add(new BooksExerciseFragment().setData(mListOne, mBookId, true, false));
        }
        if (mListTwo != null && mListTwo.size() > 0) {
            mTitleList.add("配套习题");
            mFragmentList.add(new BooksExerciseFragment().setData(mListTwo, mBookId, true, false));
        }
        if (mListThree != null && mListThree.size() > 0) {
            mTitleList.add("单词预复习");
            mFragmentList.add(new BooksExerciseFragment().setData(mListThree, mBookId, true, true));
        }

        // If every list is null or empty, the pager is never set up.
        if (mTitleList.size() > 0){
            initViewpage();
        }

        if (mTitleList.size() > 1) {
            setTabLayoutVisible(View.VISIBLE);
            StringBuilder tabNames = new StringBuilder();
            for (int i = 0; i < mTitleList.size(); i++) {
                tabNames.append(mTitleList.get(i));
            }
            Paint paint = new Paint();
            paint.setTextSize(DensityUtil.sp2px(mContext, 14));

            // Measures all titles joined together at 14sp as an estimate of total title width.
            float textWidth = paint.measureText(tabNames.toString());

            // Leftover width is screen width minus title width. For example, a 1080px screen and
            // 300px of text gives 780.
            float numOfInterval = ScreenUtils.getWidth(mContext) - textWidth;

            // If the leftover width is below 8dp, including negative values, 8dp is used instead.
            if (numOfInterval < DensityUtil.dp2px(mContext, 8) * 1.0) {
                setTabPaddingEpual(DensityUtil.dp2px(mContext, 8));
            } else {
                setTabPaddingEpual(numOfInterval);
            }

        } else {
            setTabLayoutVisible(View.GONE);
        }
    }


}

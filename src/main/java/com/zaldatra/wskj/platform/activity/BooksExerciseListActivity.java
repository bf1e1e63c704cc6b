/*
 * Shows the exercise lists of one book as tabs and opens an exercise paper when a chapter entry is
 * tapped. onCreate reads the book id, the source entry and an optional title from the Intent, then
 * calls getData. getData fetches the chapter detail, stores it in mBookDetailBean and calls
 * initViewpageData, which builds one fragment for each non-empty list. The fragments report taps
 * back through the three listener callbacks, and each of these funnels into getPaper, which checks
 * login, fetches the questions and hands a configured bean to the exam screen.
 */
package com.zaldatra.wskj.platform.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.commodity.fragment.BooksExerciseFragment;
import com.zaldatra.wskj.commodity.imp.BooksExerciseListener;
import com.zaldatra.wskj.commodity.request.BookExerciseRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 教材练习列表
 */
public class BooksExerciseListActivity extends CCTabLayoutActivity implements BooksExerciseListener {
    /**
     * Book-name label under the header; it is filled only when a title extra was passed, otherwise
     * the book name goes into the header instead.
     */
    private TextView mTvBookTitle;

    /**
     * Optional "title" extra; whether it is empty decides where the fetched book name is shown in
     * getData.
     */
    private String mTitle;
    private String mBookId;

    /**
     * Assigned in getData's result callback; initViewpageData reads its three chapter lists and
     * relies on it being non-null.
     */
    private BookDetailBean mBookDetailBean;//详情对象
    public static final String KEY_VIEW_TYPE = "KEY_VIEW_TYPE";
    /**
     * Source entry used for statistics, passed unchanged to every BooksExerciseFragment; null when
     * the extra is absent.
     */
    private StatisticsRequest.ViewTypeEnum mViewTypeEnum;//来源入口-用于统计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookId = getIntent().getStringExtra("BOOK_ID");
        mViewTypeEnum = (StatisticsRequest.ViewTypeEnum) getIntent().getSerializableExtra(KEY_VIEW_TYPE);
        mTitle = getIntent().getStringExtra("title");
        // A passed title wins over the generic "教材练习" fallback.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        } else {
            setTitle("教材练习");
        }

        setTitleLineVisible(View.VISIBLE);

        mTvBookTitle = findViewById(R.id.tvBookTitle);

        // Tabs start hidden; initViewpageData shows them only when two or more lists exist.
        setTabVisible(View.GONE);

        // Must run after mTvBookTitle is found, because getData hides that view first.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_exercise_list;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        // Hidden on every load so a label from an earlier result does not linger while the new one
        // is fetched.
        mTvBookTitle.setVisibility(View.GONE);
        showLoading();
        BookExerciseRequest.getBookChapter(mBookId, new OnHttpServiceListener<BookDetailBean>() {
            @Override
            public void result(BookDetailBean bean) {
                dismissLoading(null);
                // With a caller title, the header keeps it and the label shows "书名：" plus the book
                // name; without one, the book name replaces the header title.
                if (bean != null && bean.detail != null && !TextUtils.isEmpty(bean.detail.title)) {
                    if (!TextUtils.isEmpty(mTitle)) {
                        mTvBookTitle.setText("书名：" + bean.detail.title);
                        mTvBookTitle.setVisibility(View.VISIBLE);
                    } else {
                        setTitle(bean.detail.title);
                    }
                }

                // Stored even when detail is missing; only a null bean leads to empty state 1.
                mBookDetailBean = bean;
                if (mBookDetailBean != null) {
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(null);
                // Request failure shows empty state 3 and the no-network path shows state 2, so
                // the three outcomes stay distinct.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // Lists are recreated on each call so a reload does not stack duplicate tabs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        //教材习题
        if (mBookDetailBean.after_chapter_arr != null && mBookDetailBean.after_chapter_arr.size() > 0) {
            mTitleList.add("教材习题");
            // Titles and fragments are appended in pairs, so index i of mTitleList always labels
            // index i of mFragmentList.
            mFragmentList.add(new BooksExerciseFragment().setData(mBookDetailBean.after_chapter_arr, mBookId, mViewTypeEnum, true, false));
        }
        //配套习题
        if (mBookDetailBean.supplement_chapter_arr != null && mBookDetailBean.supplement_chapter_arr.size() > 0) {
            mTitleList.add("配套习题");
            mFragmentList.add(new BooksExerciseFragment().setData(mBookDetailBean.supplement_chapter_arr, mBookId, mViewTypeEnum, true, false));
        }
        //单词预复习
        if (mBookDetailBean.chaptes_words != null && mBookDetailBean.chaptes_words.size() > 0) {
            mTitleList.add("单词预复习");
            // Only the word list passes true as the last setData flag; the two exercise lists pass
            // false.
            mFragmentList.add(new BooksExerciseFragment().setData(mBookDetailBean.chaptes_words, mBookId, mViewTypeEnum, true, true));
        }

        // All three lists null or empty gives the no-data state instead of an empty pager.
        if (mTitleList.size() <= 0) {
            setEmptyDefault(1);
        } else {
            initViewpage();
            setEmptyDefault(0);
            if (mTitleList.size() > 1) {
                setTabVisible(View.VISIBLE);
                //计算tab padding
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mTitleList.size(); i++) {
                    String str = mTitleList.get(i);
                    sb.append(str);
                }
                Paint p = new Paint();
                p.setTextSize(DensityUtil.sp2px(this, 14));
                float w = p.measureText(sb.toString());//总宽度
                float scrWidth = ScreenUtils.getWidth(this);
                float padding = scrWidth - w;
                if (padding < DensityUtil.dp2px(this, 8) * 1.0) {
                    padding = DensityUtil.dp2px(this, 8);
                }
                setTabPaddingEpual(padding);
            } else {
                // A single list needs no tab strip.
                setTabVisible(View.GONE);
            }
        }
    }

    //三级目录点击回调
    @Override
    public void kmClick(ChapterBean.KmsBean bean) {
        // Third-level taps pass the bean's own book_id; the other two callbacks pass mBookId.
        getPaper(bean.book_id, bean.chapter_id, bean.chaptersub_id, bean.km_id, bean.km, bean.paper_id);
    }

    //二级目录点击回调
    @Override
    public void chaptersubClick(ChapterBean.ChapterSubBean bean) {
        // Second-level taps send no km_id.
        getPaper(mBookId, bean.chapter_id, bean.chaptersub_id, null, bean.chaptersub, bean.paper_id);
    }

    //一级目录点击回调
    @Override
    public void chapterClick(ChapterBean bean) {
        // First-level taps send neither chaptersub_id nor km_id.
        getPaper(mBookId, bean.chapter_id, null, null, bean.chapter, bean.paper_id);
    }

    /**
     * Returns without a request when not logged in. The response needs at least one topic; it is
     * then tagged with the book_exercise model and the ids, and passed to
     * QuestionOptionUtil.skipToExam.
     */
    private void getPaper(String book_id, String chapter_id, String chaptersub_id, String km_id, String paperName, String paper_id) {
        if (!HomeLoginUtils.isLogin(BooksExerciseListActivity.this)) {
            return;
        }
        showLoading();
        BookExerciseRequest.getExerciseTopic(book_id, chapter_id, chaptersub_id, km_id, paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bean) {
                dismissLoading(null);

                // A null bean or an empty topic list only shows a toast and does not navigate.
                if (bean == null || bean.topic_list == null || bean.topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                    return;
                }
                bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_exercise;
                bean.selfDefineBean.selfWordMap = new HashMap<>();
                // Stores the activity's mBookId, not the book_id argument; for km taps the two
                // come from different sources.
                bean.selfDefineBean.selfWordMap.put("book_id", mBookId);
                bean.selfDefineBean.selfWordMap.put("chapter_id", chapter_id);
                bean.selfDefineBean.selfWordMap.put("chaptersub_id", chaptersub_id);
                bean.selfDefineBean.selfWordMap.put("paper_id", paper_id);
                // Ids not used by this level are stored as null values, which HashMap accepts.
                bean.selfDefineBean.selfWordMap.put("km_id", km_id);
                bean.selfDefineBean.selfHasReportContinue = false;
                bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                bean.selfDefineBean.selfHasAnswer = true;
                bean.selfDefineBean.selfHasSheet = true;
                bean.selfDefineBean.selfHasSubmit = true;
                bean.selfDefineBean.selfHasFeedBack = true;
                bean.selfDefineBean.sourse = "教材练习";
                bean.selfDefineBean.paperName = paperName;
                QuestionOptionUtil.skipToExam(BooksExerciseListActivity.this, bean);
            }

            @Override
            public void error(String msg) {
                // On failure only the loading dialog is closed with the message; the chapter list
                // stays as it was.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public String getEmptyMsg() {
        return "题库正在更新维护中";
    }

}

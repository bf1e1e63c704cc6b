/*
 * Shows a book's chapters as up to three tabs of chapter lists, loaded from the server by book id,
 * and sends a tapped chapter to the matching screen. onCreate reads book_id and hw_id from the
 * intent and calls getData. A non-null response is stored in mTotalBean and handed to
 * initViewpageData, which builds the titles, fragments and pager. Taps on the first two tabs come
 * back through chooseChaptersub, which loads the chapter's questions with VEQuestionRequest. Taps
 * on the evaluation tab open BookEvalScoreActivity instead.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;
import com.zaldatra.wskj.function.book_work.fragment.WorkChapterFragment;
import com.zaldatra.wskj.function.book_work.fragment.WorkChapterTabFragment;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.just_vocabulary.activity.ChapterSubActivity;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkChapterActivity extends CCTabLayoutActivity implements WorkChapterFragment.OnChooseChapterListener, VELoadListener {
    /**
     * chooseChaptersub compares mWordPos with mCurrentPos to choose the word screen.
     * initViewpageData resets mCurrentPos to 0 and mWordPos to -2.
     */
    private int mWordPos = -2;
    private int mCurrentPos = -1;

    private String mBookId;
    private String mHWId;

    /**
     * Set in getData's result callback before initViewpageData reads it. initViewpageData uses it
     * without a null check, so it must only run after a non-null response.
     */
    private BookChapterTotalBean mTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookId = getIntent().getStringExtra("book_id");
        mHWId = getIntent().getStringExtra("hw_id");
        setTitle("作业章节");
        setTitleLineVisible(View.VISIBLE);
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        // Each outcome first ends the loading state, then sets an empty-view code: 1 for a null
        // body, 3 for a server error, 2 for no network. Only the no-network path passes its
        // message to dismissLoading.
        BookWorkRequest.getTaskBookChapter(mBookId, new OnHttpServiceListener<BookChapterTotalBean>() {
            @Override
            public void result(BookChapterTotalBean totalBean) {
                dismissLoading(null);
                mTotalBean = totalBean;
                if (totalBean != null) {
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }
            @Override
            public void error(String msg) {
                dismissLoading(null);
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
        // The positions are reset here because the pager opens on page 0, and onPageSelected only
        // fires on later page changes.
        mCurrentPos = 0;
        mWordPos = -2;
        // The two lists are filled in step, so index n of each belongs to the same tab. A null or
        // empty chapter group gets no tab and later tabs shift down; with no supplement chapters,
        // for example, the evaluation tab sits at index 1.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        if (mTotalBean.chapters != null && mTotalBean.chapters.size() > 0) {
            mTitleList.add("教材习题");
            mFragmentList.add(new WorkChapterTabFragment(mTotalBean.chapters, this));
        }

        if (mTotalBean.chapters_supplement != null && mTotalBean.chapters_supplement.size() > 0) {
            mTitleList.add("配套习题");
            mFragmentList.add(new WorkChapterTabFragment(mTotalBean.chapters_supplement, this));
        }

        if (mTotalBean.chapters_standard != null && mTotalBean.chapters_standard.size() > 0) {
            mTitleList.add("任务评价");
            // This tab has its own listener, so its taps bypass chooseChaptersub and open the
            // evaluation screen with the chosen entry's task, chapter and sub-chapter ids.
            mFragmentList.add(new WorkChapterTabFragment(mTotalBean.chapters_standard, new WorkChapterFragment.OnChooseChapterListener() {
                @Override
                public void chooseChaptersub(BookChapterTotalBean.ChapterFlieBean fileBean) {
                    BookEvalScoreActivity.skipToCurrent(WorkChapterActivity.this, BookEvalScoreActivity.EvalShowEnum.createEval, "", mBookId, mHWId, null, fileBean.task_id, fileBean.chapter_id, fileBean.chaptersub_id);
                }
            }));
        }

        // If every chapter group is empty, both lists stay empty, and the screen shows the same
        // empty code as a null response.
        if (mTitleList.size() == 0) {
            setEmptyDefault(1);
        } else {
            initViewpage();
            setEmptyDefault(0);
            // The value passed to setTabPaddingEpual is the screen width minus the width of all
            // titles at 14sp. On a 1080 px screen with titles measuring 300 px together, for
            // example, 780 px is passed. A single tab hides the tab strip.
            if (mTitleList.size() > 1) {
                Paint paint = new Paint();
                paint.setTextSize(DensityUtil.sp2px(this, 14));
                StringBuffer sb = new StringBuffer();
                for (String str : mTitleList) {
                    sb.append(str);
                }
                float totalSize = paint.measureText(sb.toString());
                setTabPaddingEpual(ScreenUtils.getWidth(this) - totalSize);
                setTabVisible(View.VISIBLE);
            } else {
                setTabVisible(View.GONE);
            }
            addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mCurrentPos = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void chooseChaptersub(BookChapterTotalBean.ChapterFlieBean fileBean) {
        // Compares the visible page with mWordPos to choose between the word screen, which gets
        // the ids directly, and the question list.
        if (mCurrentPos == mWordPos) {
            ChapterSubActivity.skipToCurrent(this, fileBean.getTitle(), mBookId, mHWId, fileBean.chapter_id, fileBean.chaptersub_id);
        } else {
            // Configures the question screen: feedback is the only feature flag turned on, and the
            // model marks it as question selection for book work.
            BQQuestionTotalBean.SelfBean selfData = new BQQuestionTotalBean.SelfBean();
            selfData.selfHasAnswer = false;
            selfData.selfHasSheet = false;
            selfData.selfHasSubmit = false;
            selfData.selfHasAsk = false;
            selfData.selfHasFeedBack = true;
            selfData.selfHasAdvert = false;
            selfData.selfHasCollect = false;
            selfData.selftHasNotes = false;
            selfData.sourse = "筛选题目";
            selfData.appset_id = -1;
            selfData.model = BQQuestionTotalBean.ExamModel.book_work_select_question;
            selfData.reportState = BQQuestionTotalBean.ReportState.precitice;
            selfData.selfHasReportContinue = false;

            // getTopicList takes its request parameters from selfWordMap. The map combines the
            // intent's book and homework ids with the chapter's ids, the paper id and the current
            // user id.
            selfData.selfWordMap.put("book_id", mBookId);
            selfData.selfWordMap.put("hw_id", mHWId);
            selfData.selfWordMap.put("chapter_id", fileBean.chapter_id);
            selfData.selfWordMap.put("chaptersub_id", fileBean.chaptersub_id);
            selfData.selfWordMap.put("paper_id", fileBean.paper_id);
            selfData.selfWordMap.put("user_id", UserBean.getInstance().user_id);
            selfData.from = BaseExamTabActivity.FROM.book_work;
            selfData.reportName = "答题情况";
            VEQuestionRequest.getTopicList(this, selfData.selfWordMap, selfData, true, 3, false, this);
        }
    }

    /**
     * Launches this screen with book_id and hw_id extras. A negative requestCode, or no activity
     * and no fragment, means a plain launch from currentActivity, and nothing happens if that is
     * also null. Otherwise it starts for result, using activity before fragment.
     */
    public static void skipToCurrent(Context currentActivity, BaseActivity activity, BaseFragment fragment, int requestCode, String book_id, String hw_id) {
        String[] keys = new String[]{
                "book_id",
                "hw_id"
        };
        Serializable[] values = new Serializable[]{
                book_id,
                hw_id
        };
        if (requestCode < 0 || (activity == null && fragment == null)) {
            if (currentActivity != null) {
                BQActivitySkipUtil.skip(currentActivity, keys, values, WorkChapterActivity.class);
            }
        } else {
            if (activity != null) {
                activity.skipForResult(keys, values, WorkChapterActivity.class, requestCode);
            } else {
                fragment.skipForResult(keys, values, WorkChapterActivity.class, false, requestCode);
            }
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public String getEmptyMsg() {
        return "该书暂无题库，敬请期待~\n也可点击右下方图标联系我们";
    }
}

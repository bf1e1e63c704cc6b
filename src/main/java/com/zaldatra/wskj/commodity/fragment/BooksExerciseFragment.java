/*
 * Shows a book's chapters, sub-chapters and knowledge points as a fixed exercise list, and turns a
 * tap at any level into an exam or a word session. setData supplies the data before the view is
 * built, and initViewsAndEvents hands it to BooksExerciseAdapter with this fragment as the click
 * listener. Each click callback calls getPaper with the ids known at its level and null for the
 * deeper ones. getPaper stops if the user is not logged in. Then it either fetches chapter words
 * or fetches exercise topics, marks them with exam settings and opens the exam screen.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.BooksExerciseAdapter;
import com.zaldatra.wskj.commodity.bean.ChapterBean;
import com.zaldatra.wskj.commodity.imp.BooksExerciseListener;
import com.zaldatra.wskj.commodity.request.BookExerciseRequest;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.List;

/**
 * 书籍章节 习题
 */

public class BooksExerciseFragment extends CCRecyclerViewFragment implements BooksExerciseListener {
    private List<ChapterBean> mData;
    private String mBookId;
    /**
     * Copied into the exam bean as the statistics view type. It is null when either shorter
     * setData form is used.
     */
    private StatisticsRequest.ViewTypeEnum mViewTypeEnum;
    private BooksExerciseAdapter mAdapter;
    private boolean mIsFromBookDetail;
    /**
     * When true, every click fetches the word list instead of exercise topics.
     */
    private boolean mIsWord;

    /**
     * This form leaves mViewTypeEnum null and both flags false. All setData forms must run before
     * initViewsAndEvents, because the adapter reads mData only once there.
     */
    public BooksExerciseFragment setData(List<ChapterBean> mData, String mBookId) {
        this.mData = mData;
        this.mBookId = mBookId;
        return this;
    }

    public BooksExerciseFragment setData(List<ChapterBean> data, String bookId, boolean isFromBookDetail, boolean isWord) {
        return setData(data, bookId, null, isFromBookDetail, isWord);
    }

    public BooksExerciseFragment setData(List<ChapterBean> mData, String mBookId,StatisticsRequest.ViewTypeEnum viewTypeEnum,boolean IsFromBookDetail,boolean isWord) {
        this.mData = mData;
        this.mBookId = mBookId;
        this.mViewTypeEnum = viewTypeEnum;
        this.mIsFromBookDetail = IsFromBookDetail;
        this.mIsWord = isWord;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Refresh and paging are off because the whole chapter list comes in through setData, so
        // getData has nothing to do.
        setRefresh(false);
        setLoadMore(false);
        int padding = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        mAdapter = new BooksExerciseAdapter(mContext, mData,mIsFromBookDetail,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {

    }

    @Override
    public void kmClick(ChapterBean.KmsBean kmsBean) {
        // A knowledge-point tap carries all five ids, so this is the most specific request.
        getPaper(mBookId,kmsBean.chapter_id,kmsBean.chaptersub_id,kmsBean.km_id,kmsBean.paper_id);
    }

    @Override
    public void chaptersubClick(ChapterBean.ChapterSubBean chapterSubBean) {
        // Sub-chapter tap: km_id is passed as null.
        getPaper(mBookId, chapterSubBean.chapter_id, chapterSubBean.chaptersub_id,null,chapterSubBean.paper_id);

    }

    @Override
    public void chapterClick(ChapterBean chapterBean) {
        // Chapter tap: only chapter_id and paper_id are set; the sub-chapter and km ids are null.
        getPaper(mBookId,chapterBean.chapter_id,null,null,chapterBean.paper_id);

    }

    private void getPaper(String book_id, String chapter_id, String chaptersub_id, String km_id,String paper_id) {
        // When isLogin reports false, no loading is shown and no request is sent.
        if (!HomeLoginUtils.isLogin(mContext)){
            return;
        }
        if (mIsWord){
            // Word mode passes on only the book, chapter and sub-chapter ids, and drops km_id and
            // paper_id.
            getWordData(book_id,chapter_id,chaptersub_id,km_id,paper_id);
            return;
        }

        showLoading();
        BookExerciseRequest.getExerciseTopic(book_id, chapter_id, chaptersub_id, km_id, paper_id,new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean data) {
                dismissLoading(null);
                // The exam opens only if there is at least one topic. A null body or an empty
                // topic list shows a coming-soon toast instead.
                if (data != null && data.topic_list != null && data.topic_list.size() >= 1) {
                    // The settings below are attached to the server bean before it goes to the
                    // exam screen: flags, a practice report state, book-exercise mode and a source
                    // label.
                    data.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    data.selfDefineBean.selfHasAnswer = false;
                    data.selfDefineBean.selfHasSheet = true;
                    data.selfDefineBean.selfHasSubmit = true;
                    data.selfDefineBean.selfHasFeedBack = true;
                    data.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                    data.selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_exercise;
                    // selfWordMap records the user and all five ids, including the nulls for
                    // levels below the tapped item.
                    data.selfDefineBean.selfWordMap.put("user_id",UserBean.getInstance().user_id);

                    data.selfDefineBean.selfWordMap.put("book_id",book_id);
                    data.selfDefineBean.selfWordMap.put("chapter_id",chapter_id);
                    data.selfDefineBean.selfWordMap.put("chaptersub_id",chaptersub_id);
                    data.selfDefineBean.selfWordMap.put("km_id",km_id);
                    data.selfDefineBean.selfWordMap.put("paper_id",paper_id);

                    data.selfDefineBean.sourse = "教材练习";
                    data.selfDefineBean.selfHasReportContinue = false;
                    //统计入参名称
                    data.selfDefineBean.selfViewType = mViewTypeEnum;

                    // Opens the exam with the bean prepared above.
                    QuestionOptionUtil.skipToExam(mContext, data);

                } else {
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String offLine) {
                dismissLoading(offLine);
            }
        });
    }

    /**
     * 单词习题
     */
    private void getWordData(String book_id, String chapter_id, String chaptersub_id, String km_id, String paper_id) {
        showLoading();
        WordsRequest.getChapterWords(book_id, chapter_id, chaptersub_id, new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean data) {
                dismissLoading(null);
                // A null body or an empty words list shows a no-words toast instead of opening the
                // word screen.
                if (data!=null&&data.words!=null&&data.words.size()>0){
                    WorkDisplayUtils.skipToWordDisplay(mContext,data,WordMessageEvent.Type.work_look);
                }else {
                    toast("暂无单词");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String offLine) {
                dismissLoading(offLine);
            }
        });
    }
}

/*
 * Pages through exam questions, one page per topic bean, and each page is a vertical RecyclerView
 * driven by a BQTestPointExamQuestionAdapter. instantiateItem picks the page's row types from the
 * question type, from whether the exam model is a look-only book work mode, and from the self
 * bean's showAnly and selfIsCorrect flags. It then stores the page adapter in mAdapterMap under
 * its position. showOrHideAnly and getShowOrHide work on those stored adapters, so they see only
 * pages that are currently instantiated, and destroyItem drops the entry when a page leaves.
 * Toggling the analysis also writes showAnly and showAnlyIsDoing back into the topic bean.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.function.revision_topic.enums.TopicTypeEnum;
import com.zaldatra.wskj.impl.BQTestPointExamListener;
import com.zaldatra.wskj.util.QuestionOptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQTestPointExamMultipleAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Keyed by pager position; it holds only pages between instantiateItem and destroyItem.
     */
    private Map<Integer, BQTestPointExamQuestionAdapter> mAdapterMap = new HashMap<>();
    private String mKm;
    private List<BQQuestionTypeBean.BQTopicSubBean> mDatas;
    private BQQuestionTotalBean.SelfBean mSelfBean;
    private String mTeacherComment;
    private BQTestPointExamListener mListener;
    private BQTestPointExamQuestionAdapter.PlayMusicListener mPlayMusicListener;
    private FrameLayout mFlVideo;
    private Activity mActivity;

    public BQTestPointExamMultipleAdapter(Activity activity, Context context, BQQuestionTotalBean.SelfBean selfBean, List<BQQuestionTypeBean.BQTopicSubBean> datas, String km,
                                          String teacherComment, BQTestPointExamListener listener, FrameLayout flVideo, BQTestPointExamQuestionAdapter.PlayMusicListener playMusicListener) {
        super();
        mContext = context;
        mDatas = datas;
        mSelfBean = selfBean;
        mKm = km;
        mTeacherComment = teacherComment;
        mListener = listener;
        mPlayMusicListener = playMusicListener;
        mActivity = activity;
        mFlVideo = flVideo;
    }

    /**
     * The page at this position must be instantiated, because the adapter from the map is used
     * without a null check. The toggle removes the analysis row if it is present and otherwise
     * appends it at the end, then marks the bean as being toggled and refreshes the page's
     * sections.
     */
    public void showOrHideAnly(int position) {
        BQTestPointExamQuestionAdapter adapter = mAdapterMap.get(position);
        // view type of the analysis item
        Integer value = BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY;
        boolean shown = adapter.getData().contains(value);
        if (shown) {//收起
            adapter.remove(value);
        } else {//展开
            adapter.add(value);
        }
        BQQuestionTypeBean.BQTopicSubBean bean = mDatas.get(position);
        // showAnly is set from the row toggle above, so the bean matches the list.
        bean.showAnly = shown ? 0 : 1;
        bean.showAnlyIsDoing = 1;
        adapter.notifySection();
    }

    /**
     * Returns 1 when the page's adapter currently holds an analysis row, and 0 when it does not or
     * when the page is not instantiated.
     */
    public int getShowOrHide(int position) {
        BQTestPointExamQuestionAdapter adapter = mAdapterMap.get(position);
        if (adapter != null) {
            int value = BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY;
            if (adapter.getData().contains(value)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        // A null data list counts as zero pages.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BQQuestionTypeBean.BQTopicSubBean bean = mDatas.get(position);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_question_viwpager_item, null, false);
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // item view types of BQTestPointExamQuestionAdapter
        List<Integer> itemList = new ArrayList<>();
        // Extra data for the question adapter, keyed by the row view type it belongs to.
        Map<Integer, Object> objectMap = new HashMap<>();
        // Both book work modes count as look-only: answer-entry rows are left out and a book work
        // analysis row is added instead.
        boolean isLook = mSelfBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question ||
                mSelfBean.model == BQQuestionTotalBean.ExamModel.book_work_look;
        // The row type repeated once per answer; -1 means no such rows.
        int answerRowType = -1;
        boolean isWriteQuestion = false;
        if (bean != null) {
            // When the question has an audio file, its audio row always comes before the title.
            if (!TextUtils.isEmpty(bean.audiofile)) {
                itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_SG_MP3);
            }
            itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_TITLE);
            // Written questions and type 5 get one write row, and type 6 gets one reading row;
            // both are skipped in look-only mode.
            if (QuestionOptionUtil.isWriteQuestion(bean) || bean.type_id == 5) {//写答案
                if (!isLook) {
                    itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_WRITE);
                }
            } else if (bean.type_id == 6) {//阅读理解
                if (!isLook) {
                    itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_FILE_WORD);
                }
            } else {
                // Fill-in types 3 and 4 show one input row per answer, or in look-only mode a
                // single sentence with blanks. Voice type 9 shows one select row per answer
                // outside look-only mode. Any other type is a choice question that is flagged for
                // HTML options and adds no per-answer rows.
                if (bean.type_id == 3 || bean.type_id == 4) {//填空
                    if (isLook) {
                        isWriteQuestion = true;
                    } else {
                        answerRowType = BQTestPointExamQuestionAdapter.QUESTION_TYPE_WORDS;
                    }
                } else if (bean.type_id == 9) {//语音题
                    if (!isLook) {
                        answerRowType = BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT;
                    }
                } else {//选择
                    objectMap.put(BQTestPointExamQuestionAdapter.QUESTION_TYPE_HTML_OPTION, true);
                }
                StringBuilder fillInLine = new StringBuilder();
                if (bean.topic_answer != null && bean.topic_answer.size() > 0) {
                    if (answerRowType != -1 || isWriteQuestion) {
                        // The value records where the answer rows start and how many there are.
                        // With an audio row and a title already added and three answers it is
                        // "2/3", and the rows then sit at positions 2, 3 and 4.
                        objectMap.put(answerRowType, itemList.size() + "/" + bean.topic_answer.size());
                        for (int i = 0; i < bean.topic_answer.size(); i++) {
                            if (isWriteQuestion) {
                                BQQuestionTypeBean.BQTopicAnswerBean answerBean = bean.topic_answer.get(i);
                                // Each answer with text before or after its blank adds that text
                                // around a four-underscore blank: ask "A" and askend "B" give
                                // "A____B". Answers with neither add nothing.
                                if (!TextUtils.isEmpty(answerBean.ask) || !TextUtils.isEmpty(answerBean.askend)) {
                                    if (!TextUtils.isEmpty(answerBean.ask)) {
                                        fillInLine.append(answerBean.ask);
                                    }
                                    fillInLine.append("____");
                                    if (!TextUtils.isEmpty(answerBean.askend)) {
                                        fillInLine.append(answerBean.askend);
                                    }
                                }
                            } else {
                                itemList.add(answerRowType);
                            }
                        }
                    }
                    // The joined sentence is both stored for and shown as a single book work word
                    // row.
                    if (isWriteQuestion) {
                        objectMap.put(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_WORD, fillInLine.toString());
                        itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_WORD);
                    }

                    // The voice question tip follows its answer rows and, like them, needs at
                    // least one answer.
                    if (!isLook && bean.type_id == 9) {
                        itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT_TIP);
                    }
                }
            }
        }

        // The self bean's flag adds the analysis row on first display and records it in the topic
        // bean, so the bean matches the page.
        if (mSelfBean.showAnly) {
            itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY);
            bean.showAnly = 1;
        }

        if (isLook) {
            itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_ANLY);
        }

        //自选题目处理
        if (mSelfBean.selfIsCorrect) {
            // Correction mode strips the analysis row and every answer-entry row and keeps the
            // rest in order. It then appends the correct answer analysis row and a select or edit
            // correction row, chosen by whether the question type maps to a select type.
            List<Integer> newList = new ArrayList<>();
            for (Integer o : itemList) {
                if (o != BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY
                        && o != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT_TIP
                        && o != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT
                        && o != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WORDS
                        && o != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WRITE) {
                    newList.add(o);
                }
            }
            itemList.clear();
            itemList.addAll(newList);
            itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_ANSWER_ANLY);
            boolean isSelectType = TopicTypeEnum.isSelectType(TopicTypeEnum.getTopicTypeEnumByType(bean.type_id, null, -1));
            if (isSelectType) {
                itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_SELECT);
            } else {
                itemList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_EDIT);
            }
        }
        BQTestPointExamQuestionAdapter adapter = new BQTestPointExamQuestionAdapter(mActivity, mContext, mSelfBean, itemList, objectMap,
                bean, mListener, mKm, mTeacherComment, true, mFlVideo, mPlayMusicListener);
        recyclerView.setAdapter(adapter);
        container.addView(itemView);
        // Registering the adapter here is what lets showOrHideAnly and getShowOrHide reach this
        // page.
        mAdapterMap.put(position, adapter);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
        // Removing the entry makes getShowOrHide report 0 for pages that are no longer
        // instantiated.
        if (mAdapterMap.containsKey(position)) {
            mAdapterMap.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

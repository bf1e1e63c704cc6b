/*
 * Builds an answer sheet with one row per BQQuestionTypeBean group. Each row shows the group title
 * and a seven-column grid of numbered cells drawn by BQAnswerSheetSectionAdapter. onBind picks one
 * of three builders for each row: initSelectSection when a choose type was given,
 * initResultSection for reports, and initSection otherwise. Each builder fills a list of cell
 * labels and a label-to-status map that the child adapter turns into colors. Numbering runs across
 * the whole sheet, because every builder starts from the number of questions in earlier groups.
 * Tapping a cell reports the row position and the cell label to AnswerSheetItemClickListener.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.QuestionOptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQAnswerSheetAdapter extends SuperAdapter<BQQuestionTypeBean> {

    /**
     * May be null; taps are then ignored.
     */
    private AnswerSheetItemClickListener mListener;

    /**
     * True routes rows to initResultSection, unless select mode is active.
     */
    private boolean mIsReport;

    /**
     * In report mode, allows status 3 for answered sub-questions that are not auto-graded. For
     * single-cell questions, false grades the first sub-question as auto-graded whatever its
     * isauto is.
     */
    private boolean mVisibleEssay;

    //只展示题目，没有大题型
    private boolean mJustShowTopic;

    /**
     * When true, initSection judges sub-questions with topicsubIsCorrect instead of
     * initChildSection.
     */
    private boolean mIsCorrect;

    /**
     * -1 means not in select mode. Any other value sends every row to initSelectSection, and the
     * value 2 blocks status 12.
     */
    private int mChooseQuestionType = -1;

    //用来选择一组题时，标题
    private String mCurrentTopicId;

    /**
     * Used only in report mode with mJustShowTopic: an undone question shows 0 when true and 2
     * when false.
     */
    private boolean mReportShowNotDone = true;

    /**
     * index is the group row's layout position. position is the tapped cell's label, such as "8"
     * or "8-2".
     */
    public interface AnswerSheetItemClickListener {
        void itemClick(int index, String position);
    }

    /**
     * Select-mode constructor; report flags keep their false defaults.
     */
    public BQAnswerSheetAdapter(Context context, List<BQQuestionTypeBean> datas, int chooseQuestionType, String currentTopicId, AnswerSheetItemClickListener listener) {
        super(context, datas, R.layout.layout_bq_answer_sheet_item);
        this.mListener = listener;
        this.mChooseQuestionType = chooseQuestionType;
        this.mCurrentTopicId = currentTopicId;
    }

    /**
     * The overloads differ only in which flags they set; unset fields keep their defaults
     * (mIsCorrect false, mReportShowNotDone true, mChooseQuestionType -1).
     */
    public BQAnswerSheetAdapter(Context context, List<BQQuestionTypeBean> list, boolean isReport, boolean visibleEssay,boolean justShowTopic, AnswerSheetItemClickListener listener) {
        super(context, list, R.layout.layout_bq_answer_sheet_item);
        this.mListener = listener;
        this.mIsReport = isReport;
        this.mVisibleEssay = visibleEssay;
        this.mJustShowTopic = justShowTopic;
    }

    public BQAnswerSheetAdapter(Context context, List<BQQuestionTypeBean> list, boolean isReport, boolean visibleEssay,boolean justShowTopic,boolean isCorrect, AnswerSheetItemClickListener listener) {
        super(context, list, R.layout.layout_bq_answer_sheet_item);
        this.mListener = listener;
        this.mIsReport = isReport;
        this.mVisibleEssay = visibleEssay;
        this.mJustShowTopic = justShowTopic;
        this.mIsCorrect = isCorrect;
    }
    public BQAnswerSheetAdapter(Context context, List<BQQuestionTypeBean> list, boolean isReport, boolean visibleEssay,boolean justShowTopic,boolean isCorrect,boolean reportShowNotDone, AnswerSheetItemClickListener listener) {
        super(context, list, R.layout.layout_bq_answer_sheet_item);
        this.mListener = listener;
        this.mIsReport = isReport;
        this.mVisibleEssay = visibleEssay;
        this.mJustShowTopic = justShowTopic;
        this.mIsCorrect = isCorrect;
        this.mReportShowNotDone = reportShowNotDone;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final BQQuestionTypeBean item) {
        TextView tvType = viewHolder.findViewById(R.id.tvType);
        // Falls back to ps_title when type_name is empty.
        tvType.setText(TextUtils.isEmpty(item.type_name)? item.ps_title : item.type_name);

        RecyclerView recyclerView = viewHolder.findViewById(R.id.recyclerView);
        // A new layout manager, label list, map and child adapter are built on every bind, so
        // recycled rows never keep an old row's cells.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
        recyclerView.setNestedScrollingEnabled(false);

        List<String> list = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        // Select mode takes priority over report mode.
        if (mChooseQuestionType != -1){
            initSelectSection(item, layoutPosition, list, map);
        }else {
            if (mIsReport) {
                initResultSection(item, layoutPosition, list, map);
            } else {
                initSection(item, layoutPosition, list, map);
            }
        }


        final BQAnswerSheetSectionAdapter adapter = new BQAnswerSheetSectionAdapter(mContext, list, map);
        recyclerView.setAdapter(adapter);
        // The listener captures this row's layoutPosition and child adapter, so getItem returns
        // the tapped cell's label string.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    mListener.itemClick(layoutPosition, adapter.getItem(position));
                }
            }
        });
    }

    /**
     * @param item
     * @param layoutPosition
     * @param list
     * @param map            map里面的值表示：
     *                       11 未选中未完成，12 选中未完成，
     *                       1 答对，2 答错
     *                       0 未做
     *                       13 做题不完整
     *                       3 主观题已作答
     */
    private void initResultSection(BQQuestionTypeBean item, int layoutPosition, List<String> list, Map<String, Integer> map) {
        //不能展示大题型的
        int position = 0;

        // Numbering offset: the questions in all earlier groups are counted, with null lists
        // counting as 0. Example: earlier groups of 3 and 4 questions give 7, so this group's
        // first question is number 8. Sub-question cells share their question's number, as in
        // "8-1" and "8-2".
        for (int i = 0; i < layoutPosition; i++) {
            int length = mData.get(i).list == null ? 0 : mData.get(i).list.size();
            position = position + length;
        }

        if (item.list != null && item.list.size() > 0) {
            for (int i = 0; i < item.list.size(); i++) {
                int status = 0;
                 BQQuestionTypeBean.BQQuestionBean questionBean = item.list.get(i);
                // One cell per question. isok 1 gives 1 (right); done but not right gives 2; not
                // done gives 0, or 2 when mReportShowNotDone is false.
                if (mJustShowTopic) {
                    position++;
                    if (questionBean.isok == 1){
                        status = 1;

                    }else {
                        if (questionBean.isdone == 1){
                            status = 2;
                        }else {
                            if (mReportShowNotDone){
                                status = 0;
                            }else {
                                status = 2;
                            }
                        }
                    }

                    list.add(position + "");
                    map.put(position + "", status);
                } else {
                    //多种题型，每个题型显示成一个
                    if (QuestionOptionUtil.isMultiple(questionBean)) {
                        // One cell per sub-question, labelled "question-index" with index from 1.
                        // With no sub-questions the number is still used, but no cell is added.
                        position++;
                        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                            for (int j = 0; j < questionBean.topic_sub.size(); j++) {
                                int subStatus = 0;
                                BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(j);
                                // A sub-question that is not auto-graded gets 3 when essays are
                                // visible and it has an answer, otherwise 0. An auto-graded one
                                // gets 1 when user_status is 1; otherwise it gets 2 if
                                // initChildSection reports it answered, or 0 if not.
                                if (topicSubBean.isauto != 1) {
                                    //写的是否有答案
                                    if (mVisibleEssay && QuestionOptionUtil.hasAnswer(topicSubBean)) {
                                        subStatus = 3;
                                    } else {
                                        subStatus = 0;
                                    }
                                } else {
                                    //该小题自动批改
                                    if (topicSubBean.user_status != 1) {
                                        //批改错了
                                        if (QuestionOptionUtil.initChildSection(topicSubBean) == 1){
                                            subStatus = 2;
                                        }else {
                                            subStatus = 0;
                                        }
                                    } else {
                                        subStatus = 1;
                                    }
                                }
                                int index = j + 1;
                                String key = position + "-" + index;
                                list.add(key);
                                map.put(key, subStatus);
                            }
                        }
                    }else {
                        position++;
                        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                            // 判断当前question做题情况
                            BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(0);
                            // A single cell graded from the first sub-question only. The rules are
                            // the same as for multi-part questions, and the cell carries the plain
                            // question number.
                            if (mVisibleEssay){
                                if (topicSubBean.isauto != 1){
                                    //写的是否有答案
                                    if (QuestionOptionUtil.hasAnswer(topicSubBean)){
                                        status = 3;
                                    }else {
                                        status = 0;
                                    }
                                }else {
                                    //该小题自动批改
                                    if (topicSubBean.user_status != 1){
                                        //该小题自动批改,且没做/做错了
                                        if (QuestionOptionUtil.initChildSection(topicSubBean) == 1){
                                            status = 2;
                                        }else {
                                            status = 0;
                                        }
                                    }else {
                                        status = 1;
                                    }
                                }
                            }else {
                                //该小题自动批改
                                if (topicSubBean.user_status != 1){
                                    //该小题自动批改,且没做/做错了
                                    if (QuestionOptionUtil.initChildSection(topicSubBean) == 1){
                                        status = 2;
                                    }else {
                                        status = 0;
                                    }
                                }else {
                                    status = 1;
                                }
                            }
                        }else {
                            // A question without sub-questions still gets a cell, with status 0
                            // (not done).
                            status = 0;
                        }
                        list.add(position + "");
                        map.put(position + "", status);
                    }
                }
            }
        }
    }

    /**
     * Builds the cells for a sheet taken during practice. The sub-question statuses come straight
     * from QuestionOptionUtil: topicsubIsCorrect when mIsCorrect is set, otherwise
     * initChildSection.
     */
    private void initSection(BQQuestionTypeBean item, int layoutPosition, List<String> list, Map<String, Integer> map) {
        //不能展示大题型的
        int position = 0;

        // Same cross-group numbering offset as in initResultSection.
        for (int i = 0; i < layoutPosition; i++) {
            int length = mData.get(i).list == null ? 0 : mData.get(i).list.size();
            position = position + length;
        }

        if (item.list != null && item.list.size() > 0) {
            for (int i = 0; i < item.list.size(); i++) {
                int status = 0;
                BQQuestionTypeBean.BQQuestionBean questionBean = item.list.get(i);
                // One cell per question. It becomes 1 as soon as any sub-question checks as 1, and
                // the loop stops there. A question with no sub-questions stays 0.
                if (mJustShowTopic) {
                    position++;
                    //只要有一个小题完成，就算1
                    if (questionBean.topic_sub != null){
                        for (BQQuestionTypeBean.BQTopicSubBean topicSubBean : questionBean.topic_sub) {
                            if (mIsCorrect){
                                status = QuestionOptionUtil.topicsubIsCorrect(topicSubBean) == 1 ? 1 : 0;
                            }else {
                                status = QuestionOptionUtil.initChildSection(topicSubBean) == 1 ? 1 : 0;
                            }
                            if (status == 1){
                                break;
                            }
                        }
                    }
                    list.add(position + "");
                    map.put(position + "", status);
                } else {
                    //多种题型，每个题型显示成一个
                    if (QuestionOptionUtil.isMultiple(questionBean)) {
                        position++;
                        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                            if (mJustShowTopic){
                                status = 1;
                                for (int j = 0; j < questionBean.topic_sub.size(); j++) {
                                    BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(j);
                                    int subStatus;
                                    if (mIsCorrect){
                                        subStatus = QuestionOptionUtil.topicsubIsCorrect(topicSubBean);
                                    }else {
                                        subStatus = QuestionOptionUtil.initChildSection(topicSubBean);
                                    }
                                    if (subStatus == 0){
                                        status = 0;
                                        break;
                                    }
                                }
                                list.add(position + "");
                                map.put(position + "", status);
                            }else {
                                // One cell per sub-question, labelled "question-index", with the
                                // helper's return value stored unchanged as the status.
                                for (int j = 0; j < questionBean.topic_sub.size(); j++) {
                                    BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(j);
                                    if (mIsCorrect){
                                        status = QuestionOptionUtil.topicsubIsCorrect(topicSubBean);
                                    }else {
                                        status = QuestionOptionUtil.initChildSection(topicSubBean);
                                    }
                                    int index = j + 1;
                                    String key = position + "-" + index;
                                    list.add(key);
                                    map.put(key, status);
                                }
                            }
                        }
                    } else {
                        position++;
                        // A single cell whose status comes from the first sub-question. With no
                        // sub-questions it stays 0, but the cell is still added.
                        if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                            // 判断当前question做题情况
                            BQQuestionTypeBean.BQTopicSubBean topicSubBean = questionBean.topic_sub.get(0);
                            if (mIsCorrect){
                                status = QuestionOptionUtil.topicsubIsCorrect(topicSubBean);
                            }else {
                                status = QuestionOptionUtil.initChildSection(topicSubBean);
                            }
                        }
                        list.add(position + "");
                        map.put(position + "", status);
                    }
                }
            }
        }
    }

    /**
     * 用来选择一组题时，标题
     *
     * @param item
     * @param layoutPosition
     * @param list
     * @param map
     */
    private void initSelectSection(BQQuestionTypeBean item, int layoutPosition, List<String> list, Map<String, Integer> map) {
        //不能展示大题型的
        int position = 0;

        // Same cross-group numbering offset as the other builders.
        for (int i = 0; i < layoutPosition; i++) {
            int length = mData.get(i).list == null ? 0 : mData.get(i).list.size();
            position = position + length;
        }

        if (item.list != null && item.list.size() > 0) {
            for (int i = 0; i < item.list.size(); i++) {
                BQQuestionTypeBean.BQQuestionBean questionBean = item.list.get(i);
                position++;
                // 11 is the default (unselected). The current topic gets 3, and that check comes
                // first, so it wins over 12. 12 marks a book_work_select question unless the
                // choose type is 2.
                int status = 11;
                // The "+ \"\"" turns topic_id into text so that it can be compared with the string
                // mCurrentTopicId.
                if (!TextUtils.isEmpty(mCurrentTopicId) && mCurrentTopicId.equals(questionBean.topic_id + "")){
                    status = 3;
                }else if (mChooseQuestionType != 2 && questionBean != null && questionBean.book_work_select){
                    status = 12;
                }

                list.add(position + "");
                map.put(position + "", status);
            }
        }
    }
}

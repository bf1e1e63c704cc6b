/*
 * Builds the answer-and-analysis view model for one sub-question, filling the correct-answer list,
 * the user-answer list and an image list. The question type resolved from type_id picks one of
 * three fill paths: types accepted by isUserAnswer produce a single user entry, fileUp and
 * selectWord produce one entry per blank, and all other types use only the first answer. The
 * analysis text is always copied, and imageList is never null on return.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.function.revision_topic.bean.TopicAnswerAnlyBean;
import com.zaldatra.wskj.function.revision_topic.enums.TopicTypeEnum;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class TopicUtils {

    public static TopicAnswerAnlyBean getTopicCorrectAnswerAnlyBean(BQQuestionTypeBean.BQTopicSubBean bean) {
        TopicAnswerAnlyBean mBean = new TopicAnswerAnlyBean();
        mBean.anly = bean.subanalysis;
        TopicTypeEnum topicTypeEnum = TopicTypeEnum.getTopicTypeEnumByType(bean.type_id, null, -1);
        // handle类型的试题不显示正确/您的答案
        if (topicTypeEnum == TopicTypeEnum.handle) {
            mBean.isShowUserAnswer = 0;
            mBean.isShowRightAnswer = 0;
        } else {
            mBean.isShowRightAnswer = 1;
            mBean.isShowUserAnswer = 1;
        }
        // Both lists are created before any branch, so a caller can iterate them even when
        // topic_answer is null or empty and nothing gets added.
        mBean.rightList = new ArrayList<>();
        mBean.userList = new ArrayList<>();
        if (TopicTypeEnum.isUserAnswer(topicTypeEnum)) {
            TopicAnswerAnlyBean.UserAnswerBean answerBean = new TopicAnswerAnlyBean.UserAnswerBean();
            answerBean.isok = bean.isok;
            answerBean.isdo = bean.isdone;
            // For judge questions, every option whose answer is "1" counts as correct. The user's
            // answer is the ask text of any option whose answer_id is a key in brief_answer, and
            // the last match wins. Example: option A has answer "1", option B has answer "0", and
            // brief_answer holds B's id; the result is rightList [A.ask] and answer B.ask.
            if (topicTypeEnum == TopicTypeEnum.judge) {
                if (bean.topic_answer != null && bean.topic_answer.size() > 0) {
                    for (BQQuestionTypeBean.BQTopicAnswerBean topicAnswer : bean.topic_answer) {
                        if ("1".equals(topicAnswer.answer)) {
                            mBean.rightList.add(topicAnswer.ask);
                        }
                        if (bean.brief_answer != null && bean.brief_answer.containsKey(topicAnswer.answer_id)) {
                            answerBean.answer = topicAnswer.ask;
                        }
                    }
                }
            } else {
                // Other user-answer types use the already joined strings, so each list gets
                // exactly one entry.
                answerBean.answer = bean.user_concat_answer;
                mBean.rightList.add(bean.concat_answer);
            }
            mBean.userList.add(answerBean);
        } else if (topicTypeEnum == TopicTypeEnum.fileUp || topicTypeEnum == TopicTypeEnum.selectWord) {
            if (bean.topic_answer != null && bean.topic_answer.size() > 0) {
                for (BQQuestionTypeBean.BQTopicAnswerBean answer : bean.topic_answer) {
                    TopicAnswerAnlyBean.UserAnswerBean answerBean = new TopicAnswerAnlyBean.UserAnswerBean();
                    // Correctness is read per blank. isdo and answer are set only for a non-empty
                    // brief answer, so an unfilled blank keeps the bean's defaults.
                    answerBean.isok = DataConversionUtil.parseInteger(answer.user_answer_isok);
                    // 试题已做
                    if (bean.brief_answer != null && bean.brief_answer.containsKey(answer.answer_id) && !TextUtils.isEmpty(bean.brief_answer.get(answer.answer_id))) {
                        answerBean.isdo = 1;
                        answerBean.answer = bean.brief_answer.get(answer.answer_id);
                    }
                    // userList and rightList grow together, so index i of each refers to the same
                    // blank.
                    mBean.userList.add(answerBean);
                    mBean.rightList.add(answer.answer);
                }
            }
            // 文件题：如果答案均一致且包含/则认为是文件，只保留一个
            if (topicTypeEnum == TopicTypeEnum.fileUp && mBean.rightList.size() > 1) {
                String answer = mBean.rightList.get(0);
                if (!TextUtils.isEmpty(answer)
                        && answer.contains("/")
                        && new LinkedHashSet<>(mBean.rightList).size() == 1) {
                    mBean.rightList.clear();
                    mBean.rightList.add(answer);
                }
            }
        } else {
            // Only topic_answer.get(0) is read here. isok and isdone come from the question itself
            // rather than from the answer, and the state image is suppressed for this entry.
            if (bean.topic_answer != null && bean.topic_answer.size() > 0) {
                // 试题答案
                BQQuestionTypeBean.BQTopicAnswerBean answer = bean.topic_answer.get(0);
                // 用户答案
                TopicAnswerAnlyBean.UserAnswerBean userAnswerBean = new TopicAnswerAnlyBean.UserAnswerBean();
                userAnswerBean.isok = bean.isok;
                userAnswerBean.notDisplayShowAnswerStateImg = 1;
                if (bean.brief_answer != null && bean.brief_answer.containsKey(answer.answer_id) && !TextUtils.isEmpty(bean.brief_answer.get(answer.answer_id))) {
                    userAnswerBean.answer = bean.brief_answer.get(answer.answer_id);
                }
                userAnswerBean.isdo = bean.isdone;
                mBean.userList.add(userAnswerBean);
                mBean.rightList.add(answer.answer);
                // imageList is assigned only on this path, and only when answer_img has an entry
                // for the first answer's id.
                if (bean.answer_img != null && bean.answer_img.containsKey(answer.answer_id)) {
                    mBean.imageList = bean.answer_img.get(answer.answer_id);
                }
            }
        }
        // This guarantees a non-null imageList for every type, including the handle and
        // empty-answer cases.
        if (mBean.imageList == null) {
            mBean.imageList = new ArrayList<>();
        }
        return mBean;
    }

}

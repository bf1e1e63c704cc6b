/*
 * Builds answer submissions for a question session and prepares wrong-answer review sessions.
 * submitExam turns a BQQuestionTotalBean into a three-level map through getAnswerMap and
 * initSection: question type, then question, then sub-question, then submit bean. It picks an
 * endpoint from the session model and posts the map with the user id and elapsed time.
 * getTopicErrorList fetches the user's wrong-answer list and opens it as a report session.
 * errorAnly filters a loaded session into a new one that keeps only the questions and
 * sub-questions passing its status checks. The state these methods share is each total bean's
 * selfDefineBean, whose selfWordMap also serves as the request parameter map.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionSubmitBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DeepCopyBeanUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQQuestionReportRequest {

    /**
     * The result is returned only through the listener, and the response type is given as
     * BQQuestionTotalBean. The answer map is built first, so the answer data is the same whichever
     * path is chosen below.
     */
    public static void submitExam(BQQuestionTotalBean total,OnHttpServiceListener listener){
        Map<String,Map<String,Map<String,BQQuestionSubmitBean>>> mAnswerMap = getAnswerMap(total);
        // This is the session's own map, not a copy, so the keys written below stay on
        // total.selfDefineBean.selfWordMap after the call. Any keys already in it are posted along
        // with them.
        Map<String,String> baseMap = total.selfDefineBean.selfWordMap;
        String path;
        // Each session model selects its own submit path. Any model not listed here, error_anly
        // for example, falls to the last path.
        if (total.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cloud_course){//云课程
            path = "/subMoTopicAnswerTab1V1";
        }else if (total.selfDefineBean.model == BQQuestionTotalBean.ExamModel.school_course){//校内课程
            path = "/subSchoolMoTopicsTab1V1";
        }else if (total.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_exercise){//同步练习
            // Book exercises also record a statistics entry before the path is set. A missing
            // book_id or paper_id key stays 0.
            int bookId = 0;
            if (total.selfDefineBean.selfWordMap.containsKey("book_id")){
                bookId = DataConversionUtil.parseInteger(total.selfDefineBean.selfWordMap.get("book_id"));
            }

            int paperId = 0;
            if (total.selfDefineBean.selfWordMap.containsKey("paper_id")){
                paperId = DataConversionUtil.parseInteger(total.selfDefineBean.selfWordMap.get("paper_id"));
            }

            // Elapsed seconds since startExamTime, found by integer division: a start 95,500 ms
            // ago gives 95. It stays 0 when no start time was recorded.
            long hastime = 0;
            if (total.selfDefineBean.startExamTime > 0){
                hastime = (System.currentTimeMillis() - total.selfDefineBean.startExamTime)/1000;
            }

            // A null view type is recorded as appClick.
            StatisticsUtils.addBookExerciseds(bookId,paperId,hastime,total.selfDefineBean.selfViewType == null ? StatisticsRequest.ViewTypeEnum.appClick : total.selfDefineBean.selfViewType);
            path = "/subExercisesAnswerTab1V2";
        }else if (total.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work){//纸质作业
            path = "/subTaskTopic";
        }else {
            path = "/subKzTopicAnswerTab1V1";
        }
        //传入了提交地址时改用学校专题提交接口
        if (!TextUtils.isEmpty(total.selfDefineBean.submitUrl)){
            path = "/subSchoolZcTopicsTab1V1";
        }
        baseMap.put("user_id",UserBean.getInstance().user_id);
        baseMap.put("answer_list",new Gson().toJson(mAnswerMap));
        // Total time is measured from self_start_time, which is a different field from the
        // startExamTime used for statistics.
        long total_time = (System.currentTimeMillis() - total.self_start_time)/1000;
        // examlength is in minutes, so the reported seconds are capped at examlength*60. For
        // example, a limit of 30 with 2,000 s elapsed reports 1,800. A zero or negative examlength
        // means no cap.
        if (total.examlength > 0 && total_time > total.examlength*60){
            total_time = total.examlength*60;
        }
        baseMap.put("total_time",""+total_time);
        KLog.e("---------","------111-----"+baseMap);
        HttpServiceUtil.getDataReturnObject(baseMap, "https://app.question-bank.example", path,BQQuestionTotalBean.class,listener);
    }

    /**
     * Rounds milliseconds up to whole minutes. 60,000 gives 1, 60,001 gives 2 because the
     * remainder is 1, and 0 gives 0.
     */
    private static long millToMin(long mill){
        long minutes = mill/1000/60;
        if (mill%60000 > 0)
            minutes++;
        return minutes;
    }

    /**
     * Returns outer key → "topic_id_type_id" → "sub_id_type_id" → submit bean. A null bean or an
     * empty topic_list yields an empty map. Types with a null or empty list are left out, and null
     * questions are skipped. A question with no sub-questions still appears, with an empty inner
     * map.
     */
    public static Map<String,Map<String,Map<String, BQQuestionSubmitBean>>> getAnswerMap(BQQuestionTotalBean questionBean){
        Map<String,Map<String,Map<String, BQQuestionSubmitBean>>> mAnswerMap = new HashMap<>();

        if (questionBean != null && questionBean.topic_list != null && questionBean.topic_list.size() > 0){
            for(BQQuestionTypeBean mTypeBean : questionBean.topic_list){
                Map<String, Map<String,BQQuestionSubmitBean>> mQuestionMap = new HashMap<>();
                if (mTypeBean != null && mTypeBean.list != null && mTypeBean.list.size() > 0){
                    for(BQQuestionTypeBean.BQQuestionBean mQuestionBean : mTypeBean.list){
                        if (mQuestionBean == null){
                            continue;
                        }
                        Map<String, BQQuestionSubmitBean> mSectionMap = new HashMap<>();
                        String tId = mQuestionBean.topic_id +"_"+ mQuestionBean.type_id;
                        // Questions that isMultiple accepts submit every sub-question; all other
                        // questions submit only their first one.
                        if (mQuestionBean != null && QuestionOptionUtil.isMultiple(mQuestionBean) && mQuestionBean.topic_sub != null){
                            for(BQQuestionTypeBean.BQTopicSubBean mSubBean : mQuestionBean.topic_sub){
                                mSectionMap.putAll(initSection(mSubBean));
                            }
                        }else {
                            if (mQuestionBean != null && mQuestionBean.topic_sub != null && mQuestionBean.topic_sub.size() > 0){
                                mSectionMap.putAll(initSection(mQuestionBean.topic_sub.get(0)));
                            }
                        }

                        // Two questions with the same topic_id and type_id share this key, so the
                        // later one replaces the earlier.
                        mQuestionMap.put(tId,mSectionMap);
                    }
                    // With no selfDefineBean, or with one of the four listed models, the outer key
                    // is type_id alone. Other models key by psub_id and type_id, so psub_id 7 with
                    // type_id 2 gives "7_2". Types that produce the same key overwrite each other.
                    if (questionBean.selfDefineBean == null || (questionBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.cloud_course
                            || questionBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.school_course
                            || questionBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_exercise
                            || questionBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work)){
                        mAnswerMap.put(""+mTypeBean.type_id,mQuestionMap);
                    }else {
                        mAnswerMap.put(""+ mTypeBean.psub_id +"_"+ mTypeBean.type_id,mQuestionMap);
                    }

                }
            }
        }

        return mAnswerMap;
    }

    /**
     * Builds the same three-level structure for a single question. The top key is the question's
     * self_list_type_id instead of a type key.
     */
    public static Map<Integer,Map<String,Map<String, BQQuestionSubmitBean>>> getAProblemAnswerMap(BQQuestionTypeBean.BQQuestionBean questionBean){
        Map<Integer,Map<String,Map<String, BQQuestionSubmitBean>>> mAnswerMap = new HashMap<>();

        Map<String, Map<String,BQQuestionSubmitBean>> mQuestionMap = new HashMap<>();
        Map<String, BQQuestionSubmitBean> mSectionMap = new HashMap<>();
        String tId = questionBean.topic_id +"_"+ questionBean.type_id;
        if (questionBean != null && QuestionOptionUtil.isMultiple(questionBean) && questionBean.topic_sub != null){
            for(BQQuestionTypeBean.BQTopicSubBean mSubBean : questionBean.topic_sub){
                mSectionMap.putAll(initSection(mSubBean));
            }
        }else {
            if (questionBean != null && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                mSectionMap.putAll(initSection(questionBean.topic_sub.get(0)));
            }
        }
        mQuestionMap.put(tId,mSectionMap);
        mAnswerMap.put(questionBean.self_list_type_id,mQuestionMap);

        return mAnswerMap;
    }

    /**
     * Serializes the image map to JSON after dropping keys whose list is null or empty. It returns
     * an empty string when the map is null or empty, or when nothing is left after filtering.
     */
    private static String getImageStr(Map<String,List<String>> mImageMap){
        if (mImageMap != null && mImageMap.size() > 0){
            Map<String,List<String>> mNewMap = new HashMap<>();
            for(String mKey : mImageMap.keySet()){
                List<String> mValueImage = mImageMap.get(mKey);
                if (mValueImage != null && mValueImage.size() > 0){
                    mNewMap.put(mKey,mValueImage);
                }
            }

            if (mNewMap.size() > 0){
                return new Gson().toJson(mNewMap);
            }


        }
        return "";
    }

    /**
     * Turns one sub-question into a one-entry map from "sub_id_type_id" to its submit bean, or an
     * empty map for null input. The user answer and the correct answer are each chosen by type_id.
     */
    private static Map<String, BQQuestionSubmitBean> initSection(BQQuestionTypeBean.BQTopicSubBean mTopicSub){
        Map<String, BQQuestionSubmitBean> mSectionMap = new HashMap<>();
        if (mTopicSub == null){
            return mSectionMap;
        }
        BQQuestionSubmitBean submitBean = new BQQuestionSubmitBean();
        submitBean.isauto = mTopicSub.isauto;

        String sId = mTopicSub.sub_id +"_"+ mTopicSub.type_id;
        // For type ids 4 and 5, user_answer is brief_answer as a JSON array and answer_img comes
        // from the image map.
        if (mTopicSub.type_id == 4 || mTopicSub.type_id == 5){
            if (mTopicSub.brief_answer != null && mTopicSub.brief_answer.size() > 0){
                submitBean.user_answer = new Gson().toJson(mTopicSub.brief_answer);
            }

            submitBean.answer_img = getImageStr(mTopicSub.answer_img);

        }else if (mTopicSub.type_id == 3 || mTopicSub.type_id == 6 || mTopicSub.type_id == 9){
            if (mTopicSub.brief_answer != null && mTopicSub.brief_answer.size() > 0){
                if (mTopicSub.type_id == 3){
                    mTopicSub.brief_answer = QuestionOptionUtil.replaceWhiteSpace(mTopicSub.brief_answer);
                }
                submitBean.user_answer = new Gson().toJson(mTopicSub.brief_answer);
            }

            submitBean.answer_img = getImageStr(mTopicSub.answer_img);

        }else {
            if (mTopicSub.user_answer != null && mTopicSub.user_answer.size() > 0){
                StringBuffer buffer = new StringBuffer();
                for(String answer : mTopicSub.user_answer){
                    buffer.append(answer +",");
                }

                submitBean.user_answer = buffer.substring(0,buffer.length()-1);
            }
        }

        if (mTopicSub.topic_answer != null && mTopicSub.topic_answer.size() > 0){
            // For types 3, 6 and 9 the correct answer is a JSON object from answer_id to answer
            // text. A repeated answer_id keeps the last text.
            if (mTopicSub.type_id == 3 || mTopicSub.type_id == 6 || mTopicSub.type_id == 9){
                Map<String,String> mAnswerMap = new HashMap<>();
                for (BQQuestionTypeBean.BQTopicAnswerBean answerBean : mTopicSub.topic_answer){
                    mAnswerMap.put(answerBean.answer_id, answerBean.answer);
                }
                submitBean.answer = new Gson().toJson(mAnswerMap);
            }else {
                // Otherwise answer lists the answer_ids whose answer is "1". For example, ids a,
                // b, c with answers 1, 0, 1 build "a,c," and are then trimmed to "a,c".
                StringBuffer bufferAnswer = new StringBuffer();
                for (BQQuestionTypeBean.BQTopicAnswerBean answerBean : mTopicSub.topic_answer){
                    if ("1".equals(answerBean.answer)){
                        bufferAnswer.append(answerBean.answer_id +",");
                    }
                }

                // The length check skips the trim when no option matched, which leaves answer null
                // until the default below.
                if (bufferAnswer.length() >1){
                    submitBean.answer = bufferAnswer.substring(0,bufferAnswer.length()-1);
                }
            }
        }

        // Both fields end as "" rather than null, so the JSON sent always carries the keys.
        if (TextUtils.isEmpty(submitBean.user_answer)){
            submitBean.user_answer = "";
        }

        if (TextUtils.isEmpty(submitBean.answer)){
            submitBean.answer = "";
        }

        mSectionMap.put(sId,submitBean);
        return mSectionMap;
    }


    /**
     * Calls loading() before sending the request. dismiss gets null on a result, or the message on
     * an error or with no network. The request parameters are also used later as the session's
     * word map.
     */
    public static void getTopicErrorList(Context context, String class_id, String kind_id, String course_id, int model_id, int paper_id, BQTopicErrorListener mListener){
        if (mListener != null){
            mListener.loading();
        }
        Map<String,String> mBaseMap = new HashMap<>();
        mBaseMap.put("user_id", UserBean.getInstance().user_id);
        mBaseMap.put("class_id",class_id);
        mBaseMap.put("kind_id",kind_id);
        mBaseMap.put("course_id",course_id);
        mBaseMap.put("model_id",""+model_id);
        mBaseMap.put("paper_id",""+paper_id);

        HttpServiceUtil.getDataReturnObject(mBaseMap, "https://app.question-bank.example", "/viewUserTopicErrorList", BQQuestionTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                if (mListener != null){
                    mListener.dismiss(null);
                }
                BQQuestionTotalBean questionTotalBean = (BQQuestionTotalBean) result;
                // A null response or an empty topic list goes to the "no wrong questions" toast in
                // the else branch below, and nothing is opened.
                if (questionTotalBean != null && questionTotalBean.topic_list != null && questionTotalBean.topic_list.size() > 0){
                    questionTotalBean.examlength = 0;
                    if (questionTotalBean.topic_list.size() < 1){
                        ToastUtil.showLong(context,"无错题");
                    }else {
                        // The source label is picked from model_id 8 to 11; any other value keeps
                        // the default report label.
                        String mSourseStr = "答题报告";
                        if (model_id == 8){
                            mSourseStr = "考点练习";
                        }else if (model_id == 9){
                            mSourseStr = "章节练习";
                        }else if (model_id == 10){
                            mSourseStr = "历年真题";
                        }else if (model_id == 11){
                            mSourseStr = "模拟试卷";
                        }

                        questionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                        // The same map instance that sent the request becomes the session's
                        // selfWordMap, so later writes to either are shared.
                        questionTotalBean.selfDefineBean.selfWordMap = mBaseMap;
                        questionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.error_anly;
                        questionTotalBean.selfDefineBean.isReport = true;
                        questionTotalBean.selfDefineBean.showAnly = true;
                        questionTotalBean.selfDefineBean.selfHasAnswer = true;
                        questionTotalBean.selfDefineBean.selfHasSheet = true;
                        questionTotalBean.selfDefineBean.showAnly = true;
                        questionTotalBean.selfDefineBean.selfHasCollect = true;
                        questionTotalBean.selfDefineBean.selfHasSubmit = false;
                        questionTotalBean.selfDefineBean.selfHasFeedBack = true;
                        questionTotalBean.selfDefineBean.selfHasAdvert = true;
                        questionTotalBean.selfDefineBean.selftHasNotes = true;
                        questionTotalBean.selfDefineBean.selfHasAsk = true;
                        questionTotalBean.selfDefineBean.sourse = mSourseStr;

                        QuestionOptionUtil.skipToExam(context, questionTotalBean);
                    }
                }else {
                    ToastUtil.showLong(context,"无错题");
                }
            }

            @Override
            public void error(String result) {
                if (mListener != null){
                    mListener.dismiss(result);
                }
            }

            @Override
            public void notNet(String result) {
                if (mListener != null){
                    mListener.dismiss(result);
                }
            }
        });
    }

    /**
     * Same as errorAnly with assignment set to false.
     */
    public static BQQuestionTotalBean errorAnly(BQQuestionTotalBean mBQQuestionTotalBean){
        return errorAnly(mBQQuestionTotalBean,false);
    }

    /**
     * Returns a new total bean and leaves the input's lists unchanged. The kept sub-question
     * objects are the same instances as in the input, not copies. selfDefineBean is deep-copied
     * with okcounts and nodocounts reset to 0.
     */
    public static BQQuestionTotalBean errorAnly(BQQuestionTotalBean mBQQuestionTotalBean,boolean assignment){
        BQQuestionTotalBean questionTotalBean = new BQQuestionTotalBean();

        try {
            questionTotalBean.selfDefineBean = DeepCopyBeanUtils.deepCopy(mBQQuestionTotalBean.selfDefineBean);
            questionTotalBean.selfDefineBean.okcounts = 0;
            questionTotalBean.selfDefineBean.nodocounts = 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // If deepCopy threw, the original selfDefineBean is shared with the input, and its counts
        // are not reset.
        if (questionTotalBean.selfDefineBean == null){
            questionTotalBean.selfDefineBean = mBQQuestionTotalBean.selfDefineBean;
        }

        // When nothing qualifies, the result holds an empty list rather than null.
        questionTotalBean.topic_list = new ArrayList<>();
        if (mBQQuestionTotalBean.topic_list != null && mBQQuestionTotalBean.topic_list.size() > 0){
            List<BQQuestionTypeBean> questionTypeBeans = new ArrayList<>();
            for(BQQuestionTypeBean mTypeBean : mBQQuestionTotalBean.topic_list){

                if (mTypeBean.list != null && mTypeBean.list.size() > 0){
                    List<BQQuestionTypeBean.BQQuestionBean> list = new ArrayList<>();
                    for(BQQuestionTypeBean.BQQuestionBean questionBean : mTypeBean.list){

                        List<BQQuestionTypeBean.BQTopicSubBean> topic_subs = new ArrayList<>();
                        // The merger flag is read from the input bean. In school-merger sessions a
                        // question keeps all its sub-questions when isok is 0 and either
                        // assignment is true or isdone is 1. Its sub-questions get no further
                        // check.
                        if (mBQQuestionTotalBean.selfDefineBean.selfIsSchoolMerger){
                            if (questionBean.isok == 0 && questionBean.topic_sub != null){
                                if (assignment || questionBean.isdone == 1){
                                    topic_subs.addAll(questionBean.topic_sub);
                                }

                            }

                        }else {
                            // Otherwise each sub-question goes through initErrorSection. Only the
                            // first is checked for questions that isMultiple rejects; for the
                            // others every sub-question is checked.
                            if (!QuestionOptionUtil.isMultiple(questionBean) && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                                BQQuestionTypeBean.BQTopicSubBean childSection = initErrorSection(questionBean.topic_sub.get(0));
                                if (childSection != null){
                                    topic_subs.add(childSection);
                                }

                            }else {
                                if (questionBean.topic_sub != null && questionBean.topic_sub.size() > 0){
                                    for(BQQuestionTypeBean.BQTopicSubBean mSubBean : questionBean.topic_sub){
                                        BQQuestionTypeBean.BQTopicSubBean childSection = initErrorSection(mSubBean);
                                        if (childSection != null){
                                            topic_subs.add(childSection);
                                        }
                                    }
                                }

                            }
                        }

                        // Questions with no kept sub-question are dropped. A kept question is
                        // rebuilt from a fixed set of copied fields plus the filtered topic_sub,
                        // so any field not listed here is left at its default.
                        if (topic_subs.size() > 0){
                            BQQuestionTypeBean.BQQuestionBean newQuestionBean = new BQQuestionTypeBean.BQQuestionBean();
                            newQuestionBean.topic_id = questionBean.topic_id;
                            newQuestionBean.id = questionBean.id;
                            newQuestionBean.type_id = questionBean.type_id;
                            newQuestionBean.stem_url = questionBean.stem_url;
                            newQuestionBean.audiofile = questionBean.audiofile;
                            newQuestionBean.audiofile_suffix = questionBean.audiofile_suffix;
                            newQuestionBean.typenm = questionBean.typenm;
                            newQuestionBean.km = questionBean.km;
                            newQuestionBean.comment = questionBean.comment;
                            newQuestionBean.para19 = questionBean.para19;
                            newQuestionBean.info = questionBean.info;
                            newQuestionBean.status = questionBean.status;
                            newQuestionBean.isauto = questionBean.isauto;
                            newQuestionBean.isdone = questionBean.isdone;
                            newQuestionBean.isok = questionBean.isok;
                            newQuestionBean.topic_sub = topic_subs;
                            list.add(newQuestionBean);

                        }

                    }
                    // A type whose questions were all dropped is dropped too. subtitle is taken
                    // through getSubtitle() instead of the field.
                    if (list.size() > 0){
                        BQQuestionTypeBean newTypeBean = new BQQuestionTypeBean();
                        newTypeBean.type_id = mTypeBean.type_id;
                        newTypeBean.type_name = mTypeBean.type_name;
                        newTypeBean.ps_title = mTypeBean.ps_title;
                        newTypeBean.subtitle = mTypeBean.getSubtitle();
                        newTypeBean.list = list;

                        questionTypeBeans.add(newTypeBean);
                    }

                }
            }
            if(questionTypeBeans.size() > 0){
                questionTotalBean.topic_list = questionTypeBeans;
            }

        }

        return questionTotalBean;
    }

    /**
     * Keeps a sub-question only when isauto is 1, user_status is not 1, and
     * QuestionOptionUtil.initChildSection returns 1; otherwise it returns null. The object
     * returned is the input itself.
     */
    private static BQQuestionTypeBean.BQTopicSubBean initErrorSection(BQQuestionTypeBean.BQTopicSubBean mTopicSub){
        if (mTopicSub == null || mTopicSub.isauto != 1 || mTopicSub.user_status == 1){
            return null;
        }
        if (QuestionOptionUtil.initChildSection(mTopicSub) != 1){
            return null;
        }

        return mTopicSub;
    }




    /**
     * Progress callbacks for getTopicErrorList. loading comes before the request, and dismiss
     * comes once per response with null or a message.
     */
    public interface BQTopicErrorListener{
        void loading();
        void dismiss(String result);
    }

}

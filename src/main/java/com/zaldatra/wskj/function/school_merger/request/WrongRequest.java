/*
 * Wraps the server calls for the wrong-question book. Each method builds a fresh parameter map
 * with the partner code. Most methods switch between the learning-center e-book endpoints, keyed
 * by e_id, and the school endpoints, keyed by course_id, according to the FunctionTypeEnum. List
 * and single-topic calls hand parsed beans to the caller's OnHttpServiceListener. The mark, delete
 * and assemble calls send the selected paper/topic pairs as one JSON string and report only a
 * result. showSingleTopic chains getSingleTopicInfo with a loading dialog and opens the fetched
 * question in the exam screen.
 */
package com.zaldatra.wskj.function.school_merger.request;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTypeBean;
import com.zaldatra.wskj.function.school_merger.bean.WrongDeleteBean;
import com.zaldatra.wskj.function.school_merger.bean.WrongTotalBean;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongRequest {

    /**
     * 错题本所有题型列表
     */
    public static void getTopicTypeList(FunctionTypeEnum functionTypeEnum,String course_id, OnHttpServiceListener<List<TopicTypeBean>> listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        // Only learningCenter selects the e-book endpoint. Every other FunctionTypeEnum value
        // falls through to the school endpoint, and the same id is then sent as course_id instead
        // of e_id.
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/errTopicTypeList";
        }else{
            map.put("course_id", course_id);
            url = "/school/topic/errTopicTypeList";
        }
        // The response is expected to be a JSON array; each element is parsed as a TopicTypeBean
        // before the list reaches the listener.
        HttpServiceUtil.getDataReturnArrayNew(map,
                "https://api.example", url,
                HttpServiceUtil.RequestEnum.post, TopicTypeBean.class, listener);
    }

    /**
     * 错题本所有题型列表
     */
    public static void getTopicTypeAllList(FunctionTypeEnum functionTypeEnum,String course_id, OnHttpServiceListener<List<TopicTypeBean>> listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/errTopicTypeList";
        }else{
            map.put("course_id", course_id);
            // This branch is the only difference from getTopicTypeList: the school side calls a
            // different endpoint, while the learning-center side uses the same one.
            url = "/school/topic/appErrTopicTypeTab";
        }
        HttpServiceUtil.getDataReturnArrayNew(map,
                "https://api.example", url,
                HttpServiceUtil.RequestEnum.post, TopicTypeBean.class, listener);
    }

    /**
     * Fetches one question by paper and topic id. showSingleTopic builds on this and treats a null
     * bean or a topic_id of zero or below as not found.
     */
    public static void getSingleTopicInfo(FunctionTypeEnum functionTypeEnum,String course_id,String paper_id,String topic_id, OnHttpServiceListener<BQQuestionTypeBean.BQQuestionBean> listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        map.put("paper_id", paper_id);
        map.put("topic_id", topic_id);
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/showTopic";
        }else{
            map.put("course_id", course_id);
            url = "/school/common/showTopic";
        }
        HttpServiceUtil.getDataReturnObjectNew(map,
                "https://api.example", url,
                HttpServiceUtil.RequestEnum.post, BQQuestionTypeBean.BQQuestionBean.class, listener);
    }


    /**
     * 获取错题本列表
     */
    public static void getWrongList(FunctionTypeEnum functionTypeEnum,int page,String course_id,String type_id, OnHttpServiceListener<WrongTotalBean> listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("page", page);
        // The page size is fixed at 20, so callers move through results only by changing page.
        map.put("limit", 20);
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        // type_id is sent on both branches, but only the school branch also reads it to decide on
        // is_sign.
        map.put("type_id", type_id);
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/myErrList";
        }else{
            map.put("course_id", course_id);
            // is_sign is added only on the school branch, and only when TopicTypeBean.isToicSign
            // accepts type_id; otherwise the key is left out entirely rather than sent as 0.
            if (TopicTypeBean.isToicSign(type_id)) {
                map.put("is_sign", 1);
            }
            url = "/school/learn/myErrList";
        }
        HttpServiceUtil.getDataReturnObjectNew(map,
                "https://api.example", url,
                HttpServiceUtil.RequestEnum.post, WrongTotalBean.class, listener);
    }

    /**
     * 题目标记
     */
    public static void markWrong(String course_id,WrongTotalBean.WrongBean wrongBean,Map<String, WrongDeleteBean> wrongDeleteBeanMap,int sign, OnHttpServiceListener listener){
        // Always targets the school endpoint with course_id, since there is no FunctionTypeEnum
        // parameter. sign is forwarded unchanged.
        Map<String,Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        map.put("sign", sign);
        List<WrongDeleteBean> wrongDeleteBeans = new ArrayList<>();
        // A non-null wrongBean wins and the map is ignored. When wrongBean is null, the map must
        // be non-null because its values are read directly. For example, wrongBean null with two
        // map entries yields a list of two WrongDeleteBean objects.
        if(wrongBean!=null){
            wrongDeleteBeans.add(new WrongDeleteBean(wrongBean.paper_id,wrongBean.topic_id));
        }else{
            wrongDeleteBeans.addAll(wrongDeleteBeanMap.values());
        }
        // The pairs travel as a single JSON text parameter rather than as separate form fields; an
        // empty map produces an empty JSON array.
        String value = new Gson().toJson(wrongDeleteBeans);
        map.put("paper_topic_ids", value);

        // No bean is parsed here; the listener only learns whether the request succeeded or
        // failed.
        HttpServiceUtil.getDataReturnResultNew(map,
                "https://api.example", "/school/learn/signErrTopic",
                listener);
    }


    /**
     * 删除错题
     */
    public static void deleteWrong(FunctionTypeEnum functionTypeEnum, String course_id, WrongTotalBean.WrongBean wrongBean, Map<String, WrongDeleteBean> wrongDeleteBeanMap, OnHttpServiceListener listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        if(functionTypeEnum == FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/deleteErrTopic";
        }else {
            map.put("course_id", course_id);
            url = "/school/learn/deleteErrTopic";
        }
        List<WrongDeleteBean> wrongDeleteBeans = new ArrayList<>();
        // Uses the same selection rule as markWrong: a non-null wrongBean deletes just that one
        // pair, otherwise every value in wrongDeleteBeanMap goes out in one request.
        if(wrongBean!=null){
            wrongDeleteBeans.add(new WrongDeleteBean(wrongBean.paper_id,wrongBean.topic_id));
        }else{
            wrongDeleteBeans.addAll(wrongDeleteBeanMap.values());
        }
        String value = new Gson().toJson(wrongDeleteBeans);
        map.put("paper_topic_ids", value);

        HttpServiceUtil.getDataReturnResultNew(map,
                "https://api.example", url,
                listener);
    }


    /**
     * 组装错题练习卷
     */
    public static void assembleWrongPracticePaper(FunctionTypeEnum functionTypeEnum,String course_id,WrongTotalBean.WrongBean wrongBean,Map<String, WrongDeleteBean> wrongDeleteBeanMap,OnHttpServiceListener listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        if(functionTypeEnum==FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            // Only the e-book endpoint receives type 3; the school endpoint is sent no type key.
            map.put("type", 3);
            url = "/api/v1/ebook/topic/assemblePracticePaper";
        }else{
            map.put("course_id", course_id);
            url = "/school/topic/assembleErrPracticePaper";
        }
        List<WrongDeleteBean> wrongDeleteBeans = new ArrayList<>();
        if(wrongBean!=null){
            wrongDeleteBeans.add(new WrongDeleteBean(wrongBean.paper_id,wrongBean.topic_id));
        }else{
            wrongDeleteBeans.addAll(wrongDeleteBeanMap.values());
        }
        String value = new Gson().toJson(wrongDeleteBeans);
        map.put("paper_topic_ids", value);

        HttpServiceUtil.getDataReturnResultNew(map,
                "https://api.example", url,
                listener);
    }


    /**
     *获取错题试卷列表
     */
    public static void getWrongPaperTopic(FunctionTypeEnum functionTypeEnum,String course_id, OnHttpServiceListener<TopicTotalBean> listener){
        Map<String,Object> map = new HashMap<>();
        String url;
        map.put("partnercode", SchoolMergerConfig.getPartnercode());
        if(functionTypeEnum == FunctionTypeEnum.learningCenter){
            map.put("e_id", course_id);
            url = "/api/v1/ebook/topic/zcPaperTopic";
        }else{
            map.put("course_id", course_id);
            url = "/school/topic/errPaperTopic";
        }

        // Unlike the topic-type lists, this response is parsed as a single TopicTotalBean object,
        // not an array.
        HttpServiceUtil.getDataReturnObjectNew(map,
                "https://api.example", url,
                HttpServiceUtil.RequestEnum.post, TopicTotalBean.class, listener);
    }


    /**
     * 显示题目
     */
    public static void showSingleTopic(final Context context,FunctionTypeEnum functionTypeEnum, final String course_id, String paperId, String topicId){
        // The dialog is dismissed first in each of the three callbacks, so every outcome of the
        // request closes it.
        final CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        getSingleTopicInfo(functionTypeEnum, course_id, paperId, topicId, new OnHttpServiceListener<BQQuestionTypeBean.BQQuestionBean>() {
            @Override
            public void result(BQQuestionTypeBean.BQQuestionBean bean) {
                customDialogUtil.dismissDialog();
                // A null bean or a non-positive topic_id counts as a missing question and shows a
                // toast instead of opening the exam.
                if(bean!=null&&bean.topic_id>0){
                    // The exam screen takes a whole paper, so the single question is wrapped in a
                    // one-entry type list, which sits inside a one-entry topic list.
                    BQQuestionTotalBean bqQuestionTotalBean = new BQQuestionTotalBean();
                    BQQuestionTypeBean bqQuestionTypeBean = new BQQuestionTypeBean();
                    bqQuestionTypeBean.list = new ArrayList<>();
                    bqQuestionTypeBean.list.add(bean);
                    bqQuestionTotalBean.topic_list = new ArrayList<>();
                    bqQuestionTotalBean.topic_list.add(bqQuestionTypeBean);

                    // These flags set up the exam screen to display this one question. The answer
                    // is on, while the sheet, submission, feedback, the user's own answer and the
                    // answer result are off.
                    bqQuestionTotalBean.selfDefineBean=new BQQuestionTotalBean.SelfBean();
                    bqQuestionTotalBean.selfDefineBean.selfHasAnswer=true;
                    bqQuestionTotalBean.selfDefineBean.selfHasSheet=false;
                    bqQuestionTotalBean.selfDefineBean.selfHasSubmit=false;
                    bqQuestionTotalBean.selfDefineBean.selfHasFeedBack=false;
                    bqQuestionTotalBean.selfDefineBean.selfIsSchoolMerger=true;
                    bqQuestionTotalBean.selfDefineBean.selfSheetShowTopic=true;
                    bqQuestionTotalBean.selfDefineBean.selfIsShowUserAnswer=false;
                    bqQuestionTotalBean.selfDefineBean.selfIsShowAnswerResult=false;
                    bqQuestionTotalBean.selfDefineBean.isReport=true;
                    bqQuestionTotalBean.selfDefineBean.showAnly=true;
                    bqQuestionTotalBean.selfDefineBean.reportState= BQQuestionTotalBean.ReportState.school_merger;
                    bqQuestionTotalBean.selfDefineBean.model= BQQuestionTotalBean.ExamModel.chapter_exercise;

                    bqQuestionTotalBean.selfDefineBean.functionTypeEnum=functionTypeEnum;
                    bqQuestionTotalBean.selfDefineBean.selfWordMap=new HashMap<>();
                    // selfWordMap carries the user id and a course id whose key mirrors the
                    // request branch. paper_id is always the string "0" here, not the paperId
                    // argument.
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                    if(functionTypeEnum==FunctionTypeEnum.learningCenter){
                        bqQuestionTotalBean.selfDefineBean.selfWordMap.put("e_id",course_id);
                    }else{
                        bqQuestionTotalBean.selfDefineBean.selfWordMap.put("course_id", course_id);
                    }
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("paper_id", "0");
                    bqQuestionTotalBean.selfDefineBean.sourse="学校-练习";
                    bqQuestionTotalBean.selfDefineBean.selfHasReportContinue = false;
                    bqQuestionTotalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;

                    QuestionOptionUtil.skipToExam(context,bqQuestionTotalBean);
                }else{
                    ToastUtil.showLong(context,"题目不存在");
                }
            }

            @Override
            public void error(String msg) {
                customDialogUtil.dismissDialog();
                // Error and no-network messages from the request are shown to the user unchanged.
                ToastUtil.showLong(context,msg);
            }

            @Override
            public void notNet(String msg) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context,msg);
            }
        });
    }
}

/*
 * A loaded paper or practice set. topic_list holds question-type groups, each with two question
 * lists, alongside score, time, ranking and comment fields from the response. SelfBean carries
 * custom flags and enums. getQuestionCount totals the questions across groups.
 * SelfBean.getIsPreventionCheat gates the screen-switch flag on needCheckPreventionCheat.
 */
package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.brushquestions.Utils.ExamTimerUtils;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.enums.PaperCacheEnum;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BQQuestionTotalBean {

    /**
     * Each group's questions may sit in either its list or its topic_list; getQuestionCount reads
     * both.
     */
    public List<BQQuestionTypeBean> topic_list;
    public List<BQQuestionShopBean> video_shop;
    public List<VEPKRankBean> pk_list;

    public int uselong;
    public int paper_examlong;
    public String total_score;

    public int total_time;
    public long self_start_time;
    public int self_remain_second;
    public String accuracy;
    public String right_score;
    public int total_count;
    public int right_count;
    public int isauto;
    public String ranking;
    public int examlong_time;
    public int examlength;
    public String topic_id;
    public String comment;
    public String tips;
    public int is_comment;
    public String comment_score;

    /**
     * cutcounts starts at 0, while cutmaxcounts starts at -1.
     */
    public int cutcounts;//切屏次数
    public int cutmaxcounts = -1;//最大切屏次数 -1不限制

    public boolean needInit;//加载数据是否需要初始化
    public int isbuy_video;//是否购买过视频课程 1是 2 不是
    public int isvideo;//是否需要显示视频课程
    public BQAdvInfoBean adv_info;

    /**
     * Custom data, null until assigned.
     */
    public SelfBean selfDefineBean;//自定义数据

    public static class VEPKRankBean {
        public String user_head;
        public String nike;
        public String user_id;//当前用户
        public String oklv;//当前正确率
    }

    /**
     * Advert block with its own para38_id, title, goods list, image and url.
     */
    public static class BQAdvInfoBean {
        public int para38_id;
        public String title;
        public List<BQQuestionShopBean> list;
        public String img;
        public String url;
    }

    /**
     * Adds the sizes of both question lists in every non-null group and skips null lists. For
     * example, groups with list size 3, and with topic_list size 2, give 5. A null or empty
     * topic_list gives 0.
     */
    public int getQuestionCount() {
        int questionCount = 0;
        if (topic_list != null && topic_list.size() > 0) {
            for (BQQuestionTypeBean item : topic_list) {
                if (item != null) {
                    if (item.topic_list != null) {
                        questionCount = questionCount + item.topic_list.size();
                    }
                    if (item.list != null) {
                        questionCount = questionCount + item.list.size();
                    }
                }
            }
        }
        return questionCount;
    }

    /**
     * Within this file, only book_work_select_question and book_work_look are tested, in
     * needCheckPreventionCheat.
     */
    public enum ExamModel {
        collect,//收藏
        error,//错题
        cs_model_exam,//在线模拟考试
        ask_detail,
        note_detail,
        book_exercise,//电子书习题
        cloud_course,//云课堂的课后堂
        school_course,//校园云课堂习题集
        error_anly,//错题解析
        chapter_exercise,//章节练习
        exam,//考试
        exercise,//练习
        daily_task,//每日打卡任务
        book_work_select_question,//作业考试选择题
        book_work_look,//查看作业试卷
        book_work,//作业试卷
    }

    public enum ReportState {
        precitice,
        exam,
        pk,
        advtest,
        school_merger
    }

    public enum AudioState {
        standard,
        no_sliding
    }

    public static class SelfBean implements Serializable {
        public int appset_id;//商品ID

        public AudioState audioState;//语音播放状态
        public BaseExamTabActivity.FROM from;//跳转来源
        public StatisticsRequest.ViewTypeEnum selfViewType;// 统计标记
        public ExamTimerUtils.TimerExamTypeEnum timerExamTypeEnum;// 练习倒计时的枚举
        public FunctionTypeEnum functionTypeEnum;// 练习类型
        public ExamModel model;//考试模型 书本作业 收藏
        public PaperCacheEnum paperCacheEnum;//试卷缓存类型
        public ReportState reportState;
        /**
         * Created with the bean, so it is non-null unless reassigned.
         */
        public Map<String, String> selfWordMap = new HashMap<>();//输入map 做次key

        public boolean isOneHomeWork;//是否是单个作业练习
        public boolean isBookWork;//是否是电子书完成的作业
        public String homeworkName;//作业名字( 全称)
        public String homeworkTip;

        public String sourse;//题目来源
        public String index;//当前题目序号
        public int position;
        public String img;
        public String docs;
        public String videoAvid;
        public String videoTitle;
        public String uploadFileUrl;

        public String paperName;//试卷名字
        public String paperKey;//判断是那张试卷
        public long startExamTime;
        public long temCurrentDuration;

        public int totalcounts;
        public int docounts;
        public int nodocounts;
        public int okcounts;
        public int wrongcounts;


        /**********以下是返回试题时候的逻辑*************/
        //点击是否有显示举报按钮  true显示 false 不显示
        public boolean hasReportBtn;

        //是否需要切屏 标记
        public boolean selfPreventionCheat;//是否切屏   模拟考试和模考,才进行切屏监听

        public boolean selfIsCorrect;
        public boolean showAnly;

        //是否有保存按钮
        public boolean selfHasSave;//是否有保存按钮


        //是否有获取答案
        public boolean selfHasAnswer;

        //显示提问
        public boolean selfHasAsk;

        //显示反馈
        public boolean selfHasFeedBack;

        public boolean selfHasCollect;
        public boolean selfHasAdvert;
        public boolean selfHasScore;
        public boolean selfHasSheet;
        public boolean selfHasStop;
        public boolean selfHasReportContinue;
        public boolean selftHasErrorCorrect;
        public boolean selftHasNotes;
        /**
         * These flags start true, unlike the remaining boolean flags, which default to false.
         */
        public boolean selfHasReport = true;
        public boolean selfIsSchoolMerger = false;
        public boolean selfSheetShowTopic = false;
        public boolean selfIsShowAutoTip = true;
        public boolean selfIsShowUserAnswer = true;
        public boolean selfIsShowAnswerResult = true;
        public boolean hasBottom = true;
        public boolean minute10Tip = true;

        public boolean selfHasSubmit;//是否有提交按钮
        public String submitUrl;

        /*********** 试卷报告  ********/
        public boolean isReport;//是不是报告试卷类型  公共判断条件
        public String getReportUrl;//根据类型获取报告url
        public String reportName;
        public boolean selfReportShowNotDone = true;//报告页面的时候 是否要显示未做

        public boolean needBackUpdate;//是否保存成功后退出 重新获取

        /**
         * 获取防作弊标记
         */

        public boolean getIsPreventionCheat() {
            // selfPreventionCheat counts only when the check applies: true with showAnly also true
            // still yields false.
            if (!needCheckPreventionCheat()) return false;
            return selfPreventionCheat;
        }

        public boolean needCheckPreventionCheat() {

            // Any one of analysis display, correction mode or the two homework models turns the
            // check off. A null model passes both model comparisons.
            return !showAnly
                    && !selfIsCorrect
                    && model != ExamModel.book_work_select_question//作业答题
                    && model != ExamModel.book_work_look//查看作业试卷
                    ;
        }
    }
}

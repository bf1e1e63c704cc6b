package com.zaldatra.wskj.brushquestions.bean;

import com.zaldatra.wskj.bean.ProfileListBean;

import java.util.List;
import java.util.Map;

/**
 * A question type group. Questions may sit in list or topic_list, and getQuestionCount adds both.
 */
public class BQQuestionTypeBean extends BQQTyepBaseBean {

    public float score;

    public List<BQQuestionBean> list;
    public List<BQQuestionBean> topic_list;

    //音频封装,用于简答题
    public static class AudioBean {
        public String audiofile;//音频url
        public String audiofile_size;//音频大小
        public String audiofile_suffix;//文件后缀
        public String audiofile_title;//标题

        public int is_play; //是否播放过 1 已播放 2 未播放

        public long currentPosition;//之前的播放位置
        public long totalDuration;//设置的最大时长

        /**
         * Starts at 5 until a playback state is set.
         */
        public int playState = 5;//播放状态

        /**
         * Builds a new ProfileBean on every call. Size and suffix are copied as the raw strings.
         */
        public ProfileListBean.ProfileBean getProfileBean() {
            ProfileListBean.ProfileBean profileBean = new ProfileListBean.ProfileBean();
            //音频类型
            profileBean.self_model = 9;
            profileBean.title = audiofile_title;
            profileBean.file_url = audiofile;
            profileBean.file_type = audiofile_suffix;
            profileBean.size = audiofile_size;
            return profileBean;
        }

    }

    /**
     * Every question also carries the audio fields inherited from AudioBean.
     */
    public static class BQQuestionBean extends AudioBean {
        public int id;

        public int is_sign; // 是否报名（是否显示继续考试按钮）: 1 是 2 否
        public int is_check; //试卷检查 1可以答题； 2不可以答题
        public String topic_score;//总分
        public int topic_id;
        public int type_id;//1    题型ID 1-单选 2-多选 3-判断 4-释义 5-简答 99-论文
        public String typenm;//题型名称 单选 多选等字段 用于和题型ID同时传递。
        public int status;//当前是否已答题  针对 book_work_look  1有答案  2无答案
        public String info;//题干
        public int isauto;//1自动 2手动   后台批改不判断这个 参数, 客户端题目自动批改还-是需要
        public int isok;  //0 错误 1 正确');
        public int isdone;  //计算题作答过的 isdone = 1;正确既作答过,对外表现作答过  但是对于我们,计算 作答有没有
        public String score_text;// 分数展示 如 :“2/5”; //nw

        public String stem_url;//题干分析 地址
        public String para19;//试题分析解析内容
        public String km;//难度

        public List<BQTopicSubBean> topic_sub;//小题 ,也有 选择题等字段

        public int self_list_type_id;//当前题型的typeid  list 的题型ID  题型去的type_id 也可以取这个用
        public String comment;//评论 注意这里 讨论请求 也用这个做讨论请求

        public boolean book_work_select;//是不是 电子书作业考试的选择首页 true跳转答题页面 否则跳试卷
    }

    /**
     * A sub-question that holds answers in several forms: answer as comma text, user_answer as a
     * list and user_concat_answer as joined text.
     */
    public static class BQTopicSubBean extends AudioBean {
        public List<String> options;//选项：[A、白色，B、红色]

        public String user_concat_answer;//答案 A,C

        public String answer;//多个答案直接用逗号分隔
        public Map<String, List<String>> answer_img;

        public String analysis_url;//解析图片访问地址
        public String stem_url;//题干解析图片访问地址
        public String subanalysis;//题干解析文字


        public int is_topic_save;//1表示已经存储过 2表示没有存储过记录
        public int isauto;   //1自动 2手动
        public int isok;     //如果是1表示是正确
        public String score; //(拿分数)

        public String handscore;// 自动批改的简答题 为最大分数 其他的 等于 拿到的分数 表示获得的分数字段  自动批改完成就会显示，没完成的题不显示
        public String score_all;//小题总分   返回的是最大分
        public int direction;//教师批改：手写区域方向   0老师改，1编剧改
        public String upload_explain;//补充说明文字(选填)
        public String concat_answer;//小题目：引用用户答案数组 ：answer拼接","
        public int isdone;  //计算题作答过的 isdone = 1;正确既作答过,对外表现作答过  但是对于我们,计算 作答有没有
        public String typenm;//题型名称 单选 多选等字段 用于和题型ID同时传递。
        public String file_name;
        public String subinfo;//小题便是：1阅读理解题 保存的是小题干(引用：子题干字段 info)


        public String shorttag;
        public int topic_id;
        public Map<String, String> brief_answer;
        public int type_id;
        public List<String> user_answer;//A,C 拼接
        public List<BQTopicAnswerBean> topic_answer;
        public List<BQVideoBean> video_list;

        public int sortid;
        public int sub_id;

        //默认值兼容
        public int status = -1;
        /**
         * Both status and user_status start at -1, so an unset value is not taken as 0.
         */
        public int user_status = -1;//答完整标记(除了计算 其他都是-1)
        public int showAnly;
        public int showAnlyIsDoing;//是否答过,刷新背景进行处理

    }

    public static class BQVideoBean {
        public String avid;
        public String img;
        /**
         * spoint and epoint are strings, not numbers.
         */
        public String epoint;//结束时间
        public String code;
        public String km;
        public String spoint;//开始播放时间
        public String price;
        public int isfree;
        public int video_id;
    }

    public static class BQTopicAnswerBean {
        public int topic_id;
        public String askend;
        public String ask;
        public int sub_id;
        public String answer_url;
        public String answer_id;
        /**
         * Holds the String "0" or "1", unlike the int isok fields elsewhere.
         */
        public String user_answer_isok;//0 错误 1 正确
        public int sortid;

        /************ 单选多选专有参数 答案和用户答案字段  *************/
        public String answer;
        public String user_answer;

        public int item_height;//item高度
    }

}

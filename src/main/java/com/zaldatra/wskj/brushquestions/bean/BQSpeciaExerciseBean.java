/*
 * Holds the query conditions and option lists for setting up a practice session: question types,
 * classify modes and chapters. Int flags say whether to show the chapter and mode pickers, and
 * carry the user's buy and free state.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQSpeciaExerciseBean {

    public String rule_id,chapter_id,topic_classify_id,topic_classify_name,topic_chapter_name;//查询条件
    public List<BQTopicTypeBean> topic_type;//题型列表
    public List<BQTopicClassifyBean> topic_classify;//题目模式列表
    public List<BQChapterListBean> chapter_list;//章节列表
    public int chapter_list_show,topic_classify_show;//是否展示章节选择 || 是否展示模式选择
    public int user_isbuy,user_isfree;

    public static class BQTopicTypeBean{
        /**
         * Per-type totals, including total_num and free_num counts.
         */
        public int type_id,op_id,kind_id,total_num,free_num,sortid;
        public String typenm,createtime;
    }

    public static class BQTopicClassifyBean{
        public String id,name;
        public int sortid;
    }

    public static class BQChapterListBean{
        public String id,chapter,shortchapter,course_id;
        public int sortid;
    }

}

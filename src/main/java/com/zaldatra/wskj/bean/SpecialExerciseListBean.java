package com.zaldatra.wskj.bean;

import java.util.List;

public class SpecialExerciseListBean {

    /**
     * year : 2011年
     * is_overtime : -1
     * user_id : 1004
     * course_id : 6
     * list : [{"cid":"167","chapter":"第一章生命的世界测试题1"},{"cid":"194","chapter":"周测试"}]
     * question_types : [{"name":"单选题","id":1},{"name":"多选题","id":2},{"name":"填空题","id":3},{"name":"简答题","id":4}]
     * topic_types : [{"type_id":1,"typenm":"single"},{"type_id":2,"typenm":"multi"},{"type_id":3,"typenm":"fill"},{"type_id":4,"typenm":"qa"}]
     * type_topics_nums_arr : [{"adapter_type":6,"topic_num":1,"type_id":"single","typenm":"单选题题量"},{"adapter_type":6,"topic_num":1,"type_id":"fill","typenm":"填空题题量"}]
     */
    public String year;
    public int is_overtime;
    public int user_id;
    public int course_id;
    public List<ListBean> list;
    /**
     * Inside this class QuestionTypeBean means the nested type, not
     * com.zaldatra.wskj.bean.QuestionTypeBean.
     */
    public List<QuestionTypeBean> question_types;
    /**
     * Pairs type_id with a short code such as single, as in the sample.
     */
    public List<TopicTypeBean> topic_types;
    public List<TypeNumBean> type_topics_nums_arr;

    public static class ListBean {
        /**
         * cid : 167
         * chapter : 第一章生命的世界测试题1
         */

        public String cid;
        public String chapter;
    }

    public static class QuestionTypeBean {
        /**
         * name : 单选题
         * id : 1
         */

        public String name;
        public int id;
    }

    public static class TopicTypeBean {
        /**
         * type_id : 1
         * typenm : single
         */

        public int type_id;
        public String typenm;
    }

    public static class TypeNumBean {
        /**
         * adapter_type : 6
         * topic_num : 1
         * type_id : single
         * typenm : 单选题题量
         */

        public int adapter_type;
        public int topic_num;
        public int type_id;
        public String typenm;
    }
}

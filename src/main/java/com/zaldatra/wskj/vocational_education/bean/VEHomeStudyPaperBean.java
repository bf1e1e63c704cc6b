/*
 * Holds home page paper practice data: model groups keyed by tag, whose ModelBeans carry paper ids
 * and a permission flag, and group-topic types giving each question type's available count and the
 * number drawn at random.
 */
package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 首页主修试卷练习bean
 */
public class VEHomeStudyPaperBean {

    public String kind_id;
    public String course_id;
    public String year;
    public List<ChapterModelBean> models_arr;
    public List<GroupTopicBean> group_topic_types;

    public static class ChapterModelBean {
        public String tag;
        public String tag_id;
        public List<ModelBean> model;
    }

    /**
     * 体系下的模块
     */
    public static class ModelBean {
        public String paper_id;//模考id
        public String img;
        public String tag_id;//章节id
        public String title;
        public String info;
        public String code;
        public String tag;
        public String paper_code;
        public String paper_token;//这个需要传输到详情做一个啥的,目前来看 貌似用不上
        public int appset_id;
        /**
         * 0 means no permission; other values are not distinguished by this class.
         */
        public int is_jurisdiction;//是否有权限 0无权限
    }


    /**
     * 组题模拟分类
     */
    public static class GroupTopicBean {

        /**
         * type_id :转换稍微拐了下弯 下面是type_id 转换 TType有bug
         * isRadio 1单选题,2多选题,3填空题,4简答题 ,5案例题,6计算题,7综合题,8判断题,9论述题,10题干题
         */
        public int type_id;
        /**
         * counts2 is the total available for a type and random_count is how many to draw; when the
         * two are equal, the whole type is drawn.
         */
        public int counts2;//type_id分类的总题数 及其下面的题目
        public String typenm;//type_id的题目名称
        public int random_count;//需要随机的题目数量,目前来看全部随机

    }
}

/*
 * Paged question bank search result: a keyword plus a DataBean page. Each item describes one bank
 * with course, kind and category ids, counts and an end date, all as strings.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class QuestionBankTotalBean {
    public String keyword;
    public DataBean data;
    
    public static class DataBean extends PageBaseBean {
        public List<QuestionBankBean> data;
    }
    
    public static class QuestionBankBean {
    
        public String img;
        public String url;
        public String enddate;
        public String tcounts;
        public String is_over;
        public String zyclass;
        public String kind_id;
        public String kind;
        public String show_title;
        public String course_id;
        public String cat_id;
        public String course;
        
        /**
         * Valid unless is_over is exactly "1". Null, empty or any other value counts as valid.
         */
        public boolean questionBankIsValid(){
            
            return !"1".equals(is_over);
        }
        
    }
}

/*
 * Holds the data for the question page: book details in books, selectable ask items, question
 * types and a book id.
 */
package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.bean.AskChooseBean;
import com.zaldatra.wskj.bean.QuestionTypeBean;

import java.util.List;

/**
 * 套模提问页数据结构
 */
public class VEBookAskBean {

    public BeanBean books;//书籍相关强提问时会用到4个参数
    public List<AskChooseBean.AskChooseItem> list;
    public List<QuestionTypeBean> types;
    public int book_id;

    public static class BeanBean {
        /**
         * course_id : 57
         * para22_id : 296
         * title : 加餐
         * code : 2022KL-SZLXM733B
         * syear : 2022
         */

        public int course_id;
        /**
         * course_id and para22_id are ints while syear stays a String, so a year such as 2022
         * arrives as text.
         */
        public int para22_id;
        public String img;
        public String title;
        public String code;
        public String syear;

    }
}

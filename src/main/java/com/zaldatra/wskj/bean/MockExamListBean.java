/*
 * A course's mock papers for one year, each identified by paper_id and paper_token with an
 * overtime flag.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class MockExamListBean {
    public int user_id;
    public int course_id;
    public String year;
    public List<MockExamBean> list;

    public static class MockExamBean {
        public int paper_id;
        public String paper;
        public String paper_token;
        public int is_overtime;
    }
}

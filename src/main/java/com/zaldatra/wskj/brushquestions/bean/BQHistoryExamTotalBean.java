/*
 * Extends ExamBaseBean with notes, WeChat unlock text, shop classes, past mock papers, a free flag
 * and rule sections.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.text.TextUtils;

import java.util.List;

public class BQHistoryExamTotalBean extends ExamBaseBean {

    public List<String> remark;
    public BQWechatUnLockBean wechat;
    public List<BQQuestionShopBean> classList;
    public List<BQHistoryMockBean> list;
    public int isfree;
    public List<RuleBean> rule_sub;

    public static class BQWechatUnLockBean {
        public String wx;
        public String title;
    }

    public static class RuleBean {
        public String rsub_id;
        public String rule_id;
        public String shorttitle;
        public String title;
        public String subtitle;
        public String scoresum;
        public String counts;
        public String info;

        /**
         * Returns shorttitle when it is non-empty, otherwise title. For example, shorttitle "" and
         * title "Part A" gives "Part A".
         */
        public String getTitle(){
            if(!TextUtils.isEmpty(shorttitle)){
                return shorttitle;
            }else{
                return title;
            }
        }
    }
}

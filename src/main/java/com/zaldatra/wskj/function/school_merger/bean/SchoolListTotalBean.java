/*
 * Holds a page of schools with paging numbers and SchoolBean entries, plus an advs list of
 * BQHomeAdvBean items.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;

import java.util.List;

public class SchoolListTotalBean {

    public ListBean list;
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;

    public static class ListBean {

        public int current_page;
        public int last_page;
        public int per_page;
        public int total;

        public List<CSSChoolTotalBean.SchoolBean> data;
    }

}

/*
 * Wraps one page of home child entries under data; the inner DataBean adds that list to
 * PageBaseBean's paging fields.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;

import java.util.List;

public class HomeMoreTotalBean {
    public DataBean data;
    
    public static class DataBean extends PageBaseBean {
        public List<HomeDataChildBean> data;
    }

}

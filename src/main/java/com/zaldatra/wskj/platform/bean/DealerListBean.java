/*
 * A page of dealer contacts, which may come in either list or data, each with position, sales,
 * area, tel, mobile and qq fields.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class DealerListBean {
    public List<DealerBean> list;
    public List<DealerBean> data;
    public int page;



    public static class DealerBean {
        public String position;
        public String tel;
        public String sales;
        public String area;
        public String qq;
        public String mobile;

    }
}

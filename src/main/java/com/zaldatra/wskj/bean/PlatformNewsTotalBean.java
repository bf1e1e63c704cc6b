/*
 * One page of news entries, with the page number it belongs to.
 */
package com.zaldatra.wskj.bean;

import com.zaldatra.wskj.platform.bean.NewsBean;

import java.util.List;

public class PlatformNewsTotalBean {
    public int page;
    public List<NewsBean> list;
}

/*
 * Serializable holder for one home category entry: its name, several ids, a page id in both string
 * and enum form, and a view URL.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

import java.io.Serializable;

public class HomeChildTypeBean implements Serializable {
    public String name;
    public int categoryId;
    public int vajraDistricType;
    public int oneId;
    public int id;
    public String pageId;
    public PageIdEnum pageIdEnum;
    public String viewUrl;
}

/*
 * Gathers the home page's data in one object: a page id, tag groups, e-book and goods blocks,
 * category lists, provinces and search strings. Only getPageId has code, and it returns page_id
 * unchanged.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookTotalBean;
import com.zaldatra.wskj.function.revisiontwo.bean.PrimaryClassificationGoodsTotalBean;
import com.zaldatra.wskj.function.revisiontwo.bean.ProvinceBean;

import java.util.List;

public class HomeDataBean {

    public String page_id;
    public CategoryBean retail;

    public List<HomeDataGroupBean> pageTags;
    public EbookTotalBean ebooks;
    public PrimaryClassificationGoodsTotalBean goods;

    public List<CategoryBean> categoryList;
    public List<HomeMoreTypeBean> category;

    public List<ProvinceBean> provinces;
    public List<String> searchList;

    public String getPageId() {
        return page_id;
    }

}

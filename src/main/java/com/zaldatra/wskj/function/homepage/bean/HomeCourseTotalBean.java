/*
 * Carries a course listing as public fields: categories, a paged item list, filter groups, type
 * lists, an EmptyType and a map of selected values. getFixTypeList builds the fixed selector
 * groups from ids the caller supplies.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.bean.child.FilterChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildFixedTypeBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeCourseTotalBean {

    public List<HomeMoreTypeBean> category;
    public ListBean list;

    public List<List<FilterChildBean>> filter;
    public List<HomeMoreTypeBean> typeCourseList;
    public List<HomeTypeOneBean>typeList;
    public EmptyType emptyType;
    public Map<Integer, Integer> typeSelectMap;

    /**
     * Returns two groups in this order: the first holds three children (free, hot, recommand) and
     * the second holds one child (price). Each id passed in goes unchanged into its matching
     * child, so getFixTypeList(1, 2, 3, 4) gives children with ids 1, 2, 3 and then 4.
     */
    public List<HomeFxiedTypeBean> getFixTypeList(int freeId,int hotId,int recommendId,int priceId) {
        List<HomeFxiedTypeBean> homeFxiedTypeBeans = new ArrayList<>();
        HomeFxiedTypeBean allTypeBean = new HomeFxiedTypeBean();
        allTypeBean.text = "全部";
        allTypeBean.child = new ArrayList<>();
        allTypeBean.child.add(new HomeChildFixedTypeBean(HomeChildFixedTypeBean.SelfType.free, freeId, "免费"));
        allTypeBean.child.add(new HomeChildFixedTypeBean(HomeChildFixedTypeBean.SelfType.hot, hotId, "热销"));
        allTypeBean.child.add(new HomeChildFixedTypeBean(HomeChildFixedTypeBean.SelfType.recommand, recommendId, "推荐"));

        homeFxiedTypeBeans.add(allTypeBean);

        HomeFxiedTypeBean priceTypeBean = new HomeFxiedTypeBean();
        priceTypeBean.text = "综合";
        priceTypeBean.child = new ArrayList<>();
        priceTypeBean.child.add(new HomeChildFixedTypeBean(HomeChildFixedTypeBean.SelfType.price, priceId, "价格"));

        homeFxiedTypeBeans.add(priceTypeBean);

        return homeFxiedTypeBeans;
    }

    public List<List<HomeChildTypeBean>> getTypeList(int courseId,int kindId) {
        List<List<HomeChildTypeBean>> list = new ArrayList<>();

        return list;
    }
    /**
     * Paging block: a total count, page numbers and the current page's items.
     */
    public static class ListBean {

        public int total;
        public int page;
        public int last_page;
        public int current_page;
        public List<HomeDataChildItemBean> data;
    }

}

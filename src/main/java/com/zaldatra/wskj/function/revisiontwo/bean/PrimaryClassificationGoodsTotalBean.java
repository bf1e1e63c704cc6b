/*
 * Holds a named tab with its goods items. It converts them into a HomeDataGroupBean tagged with
 * the goodscard tag code, the same structure the home page data uses, so these goods fit where
 * home groups are expected.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.List;

public class PrimaryClassificationGoodsTotalBean {
    public String tab_name;
    public List<HomeDataChildItemBean> list;
    
    
    // 进行首页同款数据转化
    
    public HomeDataGroupBean getHomeDataGroupBean() {
        // A null or empty list yields null rather than an empty group, so callers must check the
        // result. Every child built below is marked selfSkipToCoursesGoodsDetail.
        if (list != null && list.size() > 0) {
            HomeDataGroupBean homeDataGroupBean = new HomeDataGroupBean();
            homeDataGroupBean.tagcode = HomepageAdapterItemEnum.goodscard.getTagcode();
            homeDataGroupBean.tag = tab_name;
            List<HomeDataChildBean> homeDataChild = new ArrayList<>();
            for (HomeDataChildItemBean itemBean : list) {
                HomeDataChildBean homeDataChildBean = new HomeDataChildBean();
                // The item id is a string here but an integer on HomeDataChildBean, so it is
                // converted with DataConversionUtil.parseInteger. The whole item object is still
                // kept in items.
                homeDataChildBean.id = DataConversionUtil.parseInteger(itemBean.id);
                homeDataChildBean.content_id = itemBean.content_id;
                homeDataChildBean.items = itemBean;
                homeDataChildBean.selfSkipToCoursesGoodsDetail = true;
                homeDataChild.add(homeDataChildBean);
            }
            homeDataGroupBean.tag_list = homeDataChild;
            return homeDataGroupBean;
        }else {
            return null;
        }
    }
    
    
    
}

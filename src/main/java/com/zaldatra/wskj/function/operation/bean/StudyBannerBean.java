/*
 * Tags banner data with a list row view type, which is item by default.
 */
package com.zaldatra.wskj.function.operation.bean;

import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;

public class StudyBannerBean {
    public StudyBannerUtils.ViewTypeEnum viewTypeEnum = StudyBannerUtils.ViewTypeEnum.item;
    public BannerBean bannerBean;
}

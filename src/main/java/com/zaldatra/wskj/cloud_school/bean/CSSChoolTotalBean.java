/*
 * Holds one page of schools together with page-level advertisement entries; each school can choose
 * its display logo.
 */
package com.zaldatra.wskj.cloud_school.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.operation.bean.StudyBannerBean;

import java.util.List;

public class CSSChoolTotalBean {

    public int page;
    public List<SchoolBean> list;
    public List<BQHomeTotalBean.BQHomeAdvBean> advs;  //广告

    /**
     * Inherits from StudyBannerBean and carries its own advertisement list, separate from the
     * page-level one.
     */
    public static class SchoolBean extends StudyBannerBean {
        public String id;
        public String partner_id;
        public String partner;
        public String img;
        public String icon;
        public String code;
        public String content_id;
        public int is_exp;
        public int is_bind;
        public List<BQHomeTotalBean.BQHomeAdvBean> advs;  //广告

        /**
         * Prefers icon and falls back to img when icon is null or empty; img is returned as is
         * even if it is empty too.
         */
        public String getSchoolLogo() {
            if (!TextUtils.isEmpty(icon)) {
                return icon;
            } else {
                return img;
            }
        }
    }

}

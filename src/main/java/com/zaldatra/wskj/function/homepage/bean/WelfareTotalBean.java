/*
 * Holds one page of welfare activities parsed into public fields; each activity's optional items
 * supply its display title and details.
 */
package com.zaldatra.wskj.function.homepage.bean;

import android.text.TextUtils;

import java.util.List;

public class WelfareTotalBean {
    public List<WelfareBean> data;
    public int current_page;
    public int page;

    public static class WelfareBean {
        public int active_id;
        public String active;
        public String startdate;
        public String enddate;
        public int usercounts;
        public int user_receive;
        /**
         * Prefers a non-empty items.title and falls back to the active field, which may be null.
         */
        public String getActiveTitle(){
            if (items != null && !TextUtils.isEmpty(items.title)){
                return items.title;
            }
            return active;
        }
        public WelfareItemBean items;
        /**
         * Returns items.details when present, otherwise an empty string rather than null.
         */
        public String getActiveDetail(){
            if (items != null && !TextUtils.isEmpty(items.details)){
                return items.details;
            }
            return "";
        }
    }

    public static class WelfareItemBean {
        public String title;
        public String details;
    }
}

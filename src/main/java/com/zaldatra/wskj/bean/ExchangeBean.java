/*
 * Groups of child entries, each with a title, page ids, an article link and a params string.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class ExchangeBean {

    public List<ChildBean> groups;

    public static class ChildBean {
        public String title;
        public String pagetag_id;
        public String article_url;
        public String pt_id;
        public String params;
    }
}

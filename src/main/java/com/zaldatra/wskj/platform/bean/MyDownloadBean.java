/*
 * A download category type with its entries, each a name and an integer icon set through the
 * constructor.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class MyDownloadBean {
    public String type;
    public List<DownloadBean> list;

    public static class DownloadBean {
        public String name;
        public int icon;

        public DownloadBean(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}

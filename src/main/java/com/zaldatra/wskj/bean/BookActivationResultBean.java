/*
 * Serializable result of a book activation: its title, a numeric id and a list of titled entries
 * with logo, type and link.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class BookActivationResultBean implements Serializable {

    public int para1_id;
    public String booktitle;
    public List<DetailBean> list;
    public static class DetailBean implements Serializable {

        public String title;
        public String logo;
        public String type;
        public String link;
    }
}

/*
 * Base record of tag and sub-tag fields, extended by HomeDataSubGroupBean, with several ids held
 * as strings rather than ints.
 */
package com.zaldatra.wskj.function.homepage.bean;

public class HomeDataBaseGroupBean {

    public int id;
    public int tag_id;
    public String tag;
    public String img;
    public String category_id;
    public String tagcode;
    public String page_id;
    public String tag_counts;
    public String pagetag_id;
    public int tagsub_id;
    public String tagsub;
}

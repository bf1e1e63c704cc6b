/*
 * Province entry with image, names, province_id and a pagetag_id, all as strings.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

public class ProvinceBean {
    public String img;
    public String province;
    public String province_id;
    public String title;
    public String pagetag_id;
}

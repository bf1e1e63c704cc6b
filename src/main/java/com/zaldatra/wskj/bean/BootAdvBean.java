/*
 * Four String fields describing one advert image with its title and codes.
 */
package com.zaldatra.wskj.bean;

public class BootAdvBean {
    public String img;
    public String title;
    public String code;
    public String cat_id;
}

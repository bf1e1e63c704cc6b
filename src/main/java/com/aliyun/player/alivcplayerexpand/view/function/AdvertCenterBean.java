/*
 * Plain serializable record of public fields describing one advertisement entry: mostly strings
 * for text, image and link, plus two int ids. It has no logic.
 */
package com.aliyun.player.alivcplayerexpand.view.function;

import java.io.Serializable;

/**
 * 广告返回Bean
 */
public class AdvertCenterBean implements Serializable {

    public String kind_id;
    public String kind;
    public String syear;
    public String title;
    public String img;
    public String url;
    public String code;
    public int content_id;
    public String course;
    public int para2_id;
    public String param;
    public String course_id;
    public String cat_id;
    public String cat_name;
    public String v_title;
  }

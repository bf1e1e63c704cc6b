/*
 * Serializable set of poster activities with explanation lines. Each ActiveBean holds images,
 * codes, price and claim count, with price and usercounts kept as Strings, so parse them before
 * arithmetic.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class ExclusivePosterBean implements Serializable {
    public List<String> active_explain;

    public List<ActiveBean> actives;

    public static class ActiveBean implements Serializable {
        public String active_id;
        public String bgimg;
        public String img_url;
        public String goods_code;
        public String code;//分享二维码
        public int para2_id;//1课程 2.图书id
        public String price;
        public String usercounts; //领取人数

        public int content_id; //商品id
        public String class_id; //班级id，学习直播对应二级目录使用
    }
}

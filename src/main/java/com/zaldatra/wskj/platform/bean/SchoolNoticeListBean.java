/*
 * Holds one page of notices, each with an id, title, partner_id, info, url and an int flag. The
 * sample shows markup inside info, so it is not plain text.
 */
package com.zaldatra.wskj.platform.bean;

import java.util.List;

public class SchoolNoticeListBean {
    /**
     * page":1,
     * "list":[
     * {
     * "id":"2764",
     * "title":"学习页面演示",
     * "partner_id":"1020",
     * "info":"《平面图知花样》平面图发花和我多个百分点多余公司<br>\/><br>\/><br>\/><br>\/>
     * "url":"",
     * "flag":1
     * },
     */

    public int page;
    public List<NoticeBean> list;

    public static class NoticeBean{
        public String id,title,partner_id,info,url;
        public int flag;
    }
}

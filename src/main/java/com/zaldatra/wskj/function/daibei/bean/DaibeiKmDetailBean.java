/*
 * Response of DaibeiRequest.getDaibeiKMDeatil, pairing the km content (title, detail) with the
 * user's own record for that km, whose isok and iscollect flags stay Strings.
 */
package com.zaldatra.wskj.function.daibei.bean;

public class DaibeiKmDetailBean {
    public KMBean km;
    public UserKMBean user_km;

    public static class KMBean {
        public String km_id;
        public String course_id;
        public String title;
        public String detail;
    }

    public static class UserKMBean {
        public String user_id;
        public String course_id;
        public String chapter_id;
        public String km_id;
        public String isok;
        public String iscollect;
    }
}

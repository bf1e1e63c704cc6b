/*
 * Wraps one contact entry with a URL, an image and a title.
 */
package com.zaldatra.wskj.bean;

public class TeacherWXBean {

    public ContactBean contact;

    public static class ContactBean {
        public String url;
        public String img;
        public String title;
    }
}

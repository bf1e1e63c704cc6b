/*
 * Wraps a single pop-up entry: a logo, a params string and an int type.
 */
package com.zaldatra.wskj.bean;

public class PopAdvBean {
    public AdvBean popadvs;

    public static class AdvBean {
        public String logo;
        public String params;
        public int type;
    }
}

/*
 * Wraps a school user record that holds only an int ksqx_id.
 */
package com.zaldatra.wskj.cloud_school.bean;

public class SchoolUserBean {

    public SUserBean school_users;

    public static class SUserBean {
        public int ksqx_id;
    }

}

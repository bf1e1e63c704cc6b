/*
 * Shape of the sign-in range response: a tree of groups, each holding child entries with an id, a
 * label, a flag and an int isselect.
 */
package com.zaldatra.wskj.function.signin.bean;

import java.util.List;

public class SignInRangeTotalBean {

    public List<GroupBean> tree;

    public static class GroupBean {

        public String id;
        public String label;
        public List<ChildrenBean> children;

    }

    public static class ChildrenBean {

        public String id;
        public String label;
        public String flag;
        public int isselect;

    }
}

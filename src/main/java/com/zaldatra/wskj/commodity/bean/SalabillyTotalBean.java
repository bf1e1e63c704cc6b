/*
 * Holds topic sets under two list fields, sets and list, both made of SetBean entries with a title
 * and ids.
 */
package com.zaldatra.wskj.commodity.bean;

import java.util.List;

public class SalabillyTotalBean {


    //专题集合
    public List<SetBean> sets;
    public List<SetBean> list;

    public static class SetBean {
        public String title;
        public String id;
        public String set_id;
    }


}

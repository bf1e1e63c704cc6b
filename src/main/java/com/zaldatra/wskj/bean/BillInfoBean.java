/*
 * Invoice form values, all Strings; the sample comment covers only para26_id and para29_id.
 */
package com.zaldatra.wskj.bean;

public class BillInfoBean {

    /**
     * para26_id : 1
     * para29_id : 2019072214424084018
     */

    public String fpnm;
    public String fptel;
    public String fpbank;
    public String fpemail;
    public String fpno;
    public String fpacc;
    public String fpcus;
    public String fpaddress;
    public String para26_id;
    public String para29_id;
}

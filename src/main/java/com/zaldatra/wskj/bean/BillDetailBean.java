/*
 * Holds one invoice record together with the owning user and the order code and token it belongs
 * to.
 */
package com.zaldatra.wskj.bean;

public class BillDetailBean {

    /**
     * invoices : {"fpacc":"","fpaddress":"","fpbank":"","fpemail":"","fptel":"","fpNo":"","fpdate":"","remark":"文化程度","fpcode":"213123","amount":4.4,"createtime":"2020-05-11 14:25:21","isfinish":0,"para26_id":1,"para29_id":"","is_status":0}
     * user_id : 28
     * ordertoken :
     * ordercode : 136
     */

    public BillBean invoices;
    public int user_id;
    public String ordertoken;
    public String ordercode;

    /**
     * Every field is a String except amount (float) and isfinish, para26_id and is_status (int);
     * cusnm is absent from the sample above, so it stays null unless set.
     */
    public static class BillBean {
        /**
         * fpacc :
         * fpaddress :
         * fpbank :
         * fpemail :
         * fptel :
         * fpNo :
         * fpdate :
         * remark : 文化程度
         * fpcode : 213123
         * amount : 4.4
         * createtime : 2020-05-11 14:25:21
         * isfinish : 0
         * para26_id : 1
         * para29_id :
         * is_status : 0
         */

        public String fpacc;
        public String fpaddress;
        public String fpbank;
        public String cusnm;
        public String fpemail;
        public String fptel;
        public String fpNo;
        public String fpdate;
        public String remark;
        public String fpcode;
        /**
         * A float, so a value such as 4.4 is held only approximately; format it before display or
         * comparison.
         */
        public float amount;
        public String createtime;
        public int isfinish;
        public int para26_id;
        public String para29_id;
        public int is_status;
    }
}

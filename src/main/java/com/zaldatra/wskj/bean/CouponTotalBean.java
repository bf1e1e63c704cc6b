/*
 * A user's coupons under one status value, each with its dates and spend values.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class CouponTotalBean {

    /**
     * user_id : 28
     * status : 1
     * list : [{"coupon_id":1,"discountcode":"aaaaaaaaa","startdate":"2020-04-27","enddate":"2020-04-27","title":"优惠券","mintotal":6.1,"reduce":1.1,"isadd":0,"day":0}]
     */

    public String user_id;
    public int status;
    public List<CouponBean> list;

    /**
     * mintotal and reduce are floats (6.1 and 1.1 in the sample) and startdate/enddate are
     * yyyy-MM-dd Strings as the sample shows, so parse dates before comparing them.
     */
    public static class CouponBean {
        /**
         * coupon_id : 1
         * discountcode : aaaaaaaaa
         * startdate : 2020-04-27
         * enddate : 2020-04-27
         * title : 优惠券
         * mintotal : 6.1
         * reduce : 1.1
         * isadd : 0
         * day : 0
         */

        public int coupon_id;
        public String discountcode;
        public String startdate;
        public String enddate;
        public String title;
        public float mintotal;
        public float reduce;
        public int isadd;
        public int day;
    }
}

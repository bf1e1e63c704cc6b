/*
 * Account summary for a page: avatar, nickname, balance and cash amounts held as Strings, tip and
 * info texts, and a page of transaction entries.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class RecommendDetailBean {

    /**
     * nick_name : asdf
     * balance : 2.00
     * cashsum : 3.00
     * today_amount : 1元
     * settlement_amount : 2元
     * list : [{"flag":2,"title":"您有新的交易","createtime":"2019-02-14 16:33:33","amount":"-5.00","amount_info":"已被标记为坏账，不能提款"},{"flag":2,"title":"您有新的交易","createtime":"2019-02-14 16:33:33","amount":"2.00","amount_info":"已被标记为坏账，不能提款"},{"flag":2,"title":"您有新的交易","createtime":"2019-02-14 16:33:33","amount":"2.00","amount_info":"已被标记为坏账，不能提款"},{"flag":2,"title":"您有新的交易","createtime":"2019-02-14 16:33:33","amount":"2.00","amount_info":"已被标记为坏账，不能提款"}]
     */
    public String headimg;
    public String nick_name;
    /**
     * Money values are Strings, as in the sample "2.00", so arithmetic needs parsing first. In the
     * sample, today_amount and settlement_amount also carry a currency suffix.
     */
    public String balance;
    public String cashsum;
    public String cashzfb;
    public String today_amount;
    public String settlement_amount;
    public List<ChildBean> list;
    public List<String> tips;
    public List<String> infos;
    public int page;
    public int is_status;

    /**
     * One transaction line.
     */
    public static class ChildBean {
        /**
         * flag : 2
         * title : 您有新的交易
         * createtime : 2019-02-14 16:33:33
         * amount : -5.00
         * amount_info : 已被标记为坏账，不能提款
         */
        public int flag;
        public String title;
        public String createtime;
        /**
         * The sign is kept in the text, e.g. "-5.00" for a negative entry.
         */
        public String amount;
        public String amount_info;
    }
}

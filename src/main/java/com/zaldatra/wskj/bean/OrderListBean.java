/*
 * One page of an order list: paging counters plus the OrderBean entries.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class OrderListBean {
    public int user_id;
    public String order_status;
    public int count;
    public int page;
    public int limit;
    public List<OrderBean> list;

}

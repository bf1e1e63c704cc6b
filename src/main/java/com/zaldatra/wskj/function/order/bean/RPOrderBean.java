/*
 * Plain data holder pairing a child order id with a count.
 */
package com.zaldatra.wskj.function.order.bean;

public class RPOrderBean
{
    public String child_orderid;
    public int count;
}

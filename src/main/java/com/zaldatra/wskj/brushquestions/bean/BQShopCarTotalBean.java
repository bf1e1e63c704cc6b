/*
 * Wraps a single list of BQShopInfoBean item records.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQShopCarTotalBean {

    public List<BQShopInfoBean> list;


}

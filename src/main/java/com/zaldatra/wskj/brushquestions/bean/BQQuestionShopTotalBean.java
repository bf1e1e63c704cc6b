/*
 * Goods list for questions plus a list of remark strings.
 */
package com.zaldatra.wskj.brushquestions.bean;

import java.util.List;

public class BQQuestionShopTotalBean {


    public List<String> remark;
    public List<BQQuestionShopBean> list;

}

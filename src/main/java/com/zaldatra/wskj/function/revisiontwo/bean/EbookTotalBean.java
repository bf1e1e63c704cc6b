/*
 * Paged list of EbookBean items, with paging fields inherited from PageBaseBean.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

public class EbookTotalBean extends PageBaseBean {
    public List<EbookBean> data;
}

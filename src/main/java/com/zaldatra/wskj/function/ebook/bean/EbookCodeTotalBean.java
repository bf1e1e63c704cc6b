/*
 * Wraps a list of revisiontwo EbookBean records under data.
 */
package com.zaldatra.wskj.function.ebook.bean;

import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;

import java.util.List;

//激活码列表实体Bean
public class EbookCodeTotalBean {
    public List<EbookBean> data;
}

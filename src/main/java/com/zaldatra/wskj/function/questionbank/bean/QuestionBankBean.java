/*
 * Carries the lists of a question bank page (books, kinds, topic sets, courses); the fragments
 * fill it and pass it with section flags to the adapter.
 */
package com.zaldatra.wskj.function.questionbank.bean;

import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;

import java.util.List;

public class QuestionBankBean {
    public List<BQShopTotalBean.BQShopBean> books;
    public List<BookCatChildBean> kinds;
    public List<NewCertificateHomeBean.ItemBean> topic_sets;
    public List<NewCertificateHomeBean.ItemBean> courses;
}

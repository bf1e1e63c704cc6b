/*
 * Carries the selected book id together with the list of books it was chosen from. It implements
 * Serializable, so it can be passed where a Serializable is required.
 */
package com.zaldatra.wskj.function.book_work.bean;

import java.io.Serializable;
import java.util.List;

public class BookMassageEvent implements Serializable {
    public String selectBookId;
    public List<ChooseBookBean> bookBeanList;
    public BookMassageEvent(String selectBookId, List<ChooseBookBean> bookBeanList) {
        this.selectBookId = selectBookId;
        this.bookBeanList = bookBeanList;
    }


}

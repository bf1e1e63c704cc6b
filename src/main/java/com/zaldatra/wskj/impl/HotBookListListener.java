/*
 * Two callbacks, each receiving one HomepageBean.BookBean item to act on.
 */
package com.zaldatra.wskj.impl;

import com.zaldatra.wskj.bean.HomepageBean;

public interface HotBookListListener {
    void skipBookDetail(HomepageBean.BookBean bookBean);

    void addCart(HomepageBean.BookBean bookBean);
}

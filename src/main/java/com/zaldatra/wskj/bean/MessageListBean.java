/*
 * count is sent separately from list: 5 in the sample while the list holds one item, so it is not
 * the list size.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class MessageListBean {

    /**
     * count : 5
     * list : [{"msg_id":62,"cat_id":3,"name":"问老师","info":"学员针对题目：【收藏】手术前备皮的目的中下列正确的是，回复了您问老师的问题 \r\n行行行需要 查看","createtime":"2020-05-25 17:27:15","isread":0,"title":"学员针对题目：【收藏】手术前备皮的目的中下列正确的是，回复了您问老师的问题","url":"行行行需要"}]
     */

    public int count;
    public List<MessageBean> list;
}

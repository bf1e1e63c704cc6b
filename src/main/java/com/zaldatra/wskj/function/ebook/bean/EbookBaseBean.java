/*
 * Holds the position fields that highlights and notes share: which ebook, chapter and subsection a
 * passage is in, and where it starts and ends.
 */
package com.zaldatra.wskj.function.ebook.bean;

//详情页学习界面公共基础数据
public class EbookBaseBean {
    public String id;
    public String user_id;
    public String e_id;
    public String chapter_id;
    public String chaptersub_id;
    public String chapter;//章名
    public String chaptersub;//节名
    public String order_num;//顺序/计数
    public String start_offset;//起始偏移量(即字符串的开始索引)
    public String end_offset;//结束偏移量(即字符串的结束索引)
    public String start_paragraph_id;//起始段落索引
    public String end_paragraph_id;//结束段落索引
    public String createtime;
    public String updatetime;
}

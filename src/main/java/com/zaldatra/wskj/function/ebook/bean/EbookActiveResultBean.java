/*
 * Holds the activation result: status code, message and ebook URL.
 */
package com.zaldatra.wskj.function.ebook.bean;

//激活电子书返回数据Bean
public class EbookActiveResultBean {
    public String code;
    public String msg;
    public String ebook_url;
}

/*
 * Describes one trial item with names and several URL fields, and converts itself into a
 * FileListBean.FileBean carrying a caller-supplied book title.
 */
package com.zaldatra.wskj.commodity.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.platform.bean.FileListBean;

public class WKSBean {

    public String wk_id;//书籍id
    public int wksub_id;

    public String wkname;
    public String suffix;


    public String avid;
    public String series_id;//系列id
    //地址
    public String video;
    public String url;
    public String video_url;
    public String appurl;





    public boolean isHdVideo() {
        // Both avid and series_id must be non-empty; if either one is blank, the result is false.
        return !TextUtils.isEmpty(avid) && !TextUtils.isEmpty(series_id);
    }


    public FileListBean.FileBean getFileBean(String b_title) {
        FileListBean.FileBean fileBean = new FileListBean.FileBean();
        fileBean.book_id = wk_id;
        fileBean.b_title = b_title;

        fileBean.df_id = wksub_id;
        fileBean.title = wkname;
        fileBean.suffix = suffix;

        // Of the four URL fields, only video_url and appurl are copied; video and url are not.
        fileBean.fnm = video_url;
        fileBean.appurl = appurl;

        fileBean.avid = avid;
        fileBean.series_id = series_id;
        return fileBean;
    }


}

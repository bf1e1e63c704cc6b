/*
 * Pairs a category list with a paged list of file entries; the paging block holds page numbers and
 * the items.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.platform.bean.FileListBean;

import java.util.List;

public class HomeFileTotalBean {

    public List<HomeMoreTypeBean> category;
    public ListBean list;

    public static class ListBean {

        public int page;
        public int current_page;
        public List<FileListBean.FileBean> data;
    }
}

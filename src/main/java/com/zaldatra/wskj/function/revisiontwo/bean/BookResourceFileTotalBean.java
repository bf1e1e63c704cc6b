/*
 * Wraps a list of file entries kept under the key data.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import com.zaldatra.wskj.platform.bean.FileListBean;

import java.util.List;

public class BookResourceFileTotalBean {
    public List<FileListBean.FileBean> data;
}

/*
 * Callbacks a work list raises for one WorkBean: open its submission details, or edit or delete it
 * at its row position.
 */
package com.zaldatra.wskj.function.book_work.imp;

import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;

public interface OnBookWorkManagerListener {
    void skipToDetail(BookWorkTotalBean.WorkBean workBean);//跳转到提交详情

    void editWork(int position,BookWorkTotalBean.WorkBean workBean);//编辑作业

    void deleteWork(int position,BookWorkTotalBean.WorkBean workBean);//删除作业
}

/*
 * Callbacks for one WorkBean in a class's work list: open its details, edit it, delete it or run
 * statisWork. All but skipToDetail also receive the row position.
 */
package com.zaldatra.wskj.function.book_work.imp;

import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;

public interface OnClassWorkListener {
    void skipToDetail(BookWorkTotalBean.WorkBean workBean);

    void editWork(int position,BookWorkTotalBean.WorkBean workBean);

    void deleteWork(int position,BookWorkTotalBean.WorkBean workBean);

    void statisWork(int position,BookWorkTotalBean.WorkBean workBean);
}

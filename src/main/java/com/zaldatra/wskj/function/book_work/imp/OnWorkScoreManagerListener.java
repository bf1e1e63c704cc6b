/*
 * Callbacks for one class row in a score list: open its details or export its scores, both with
 * the row position.
 */
package com.zaldatra.wskj.function.book_work.imp;

import com.zaldatra.wskj.function.book_work.bean.ClassBean;

public interface OnWorkScoreManagerListener {
    void skipToDetail(int position, ClassBean classBean);

    void exportClassScore(int position, ClassBean classBean);//导出成绩
}

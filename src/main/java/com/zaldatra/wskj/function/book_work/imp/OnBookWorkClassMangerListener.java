/*
 * Callbacks a class list raises for one ClassBean: open its submission details, edit or delete it,
 * or show its code. Three of the four callbacks also pass the row position.
 */
package com.zaldatra.wskj.function.book_work.imp;

import com.zaldatra.wskj.function.book_work.bean.ClassBean;

public interface OnBookWorkClassMangerListener {
    void skipToDetail(ClassBean classBean);//跳转到提交详情

    void editClass(int position,ClassBean classBean);//编辑班级

    void deleteClass(int position,ClassBean classBean);//删除班级

    void showCode(int position,ClassBean classBean);//查看二维码
}

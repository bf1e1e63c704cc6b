/*
 * Decides whether an exercise bean counts as having several options: a non-empty info string alone
 * is enough, otherwise the content list needs at least two entries, and a null bean yields false.
 */
package com.zaldatra.wskj.studygarden.utils;

import android.text.TextUtils;

import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;

public class SGQuestionOptionUtils {


    /** 是否多个选项 ，即多选、单选、不定项*/
    public static boolean isMultiple(SGPointXExersiceBean bean){
        if(bean != null) {
            if (!TextUtils.isEmpty(bean.info)){
                return true;
            }
            if (bean.content != null && bean.content.size() > 1) {
                return true;
            }
        }
        return false;
    }

}

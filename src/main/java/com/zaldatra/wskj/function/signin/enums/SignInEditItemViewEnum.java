/*
 * Lists the rows of the sign-in edit form, each pairing a numeric type, a label and the layout
 * that renders it; the submit row has no label.
 */
package com.zaldatra.wskj.function.signin.enums;

import com.zaldatra.wskj.R;

public enum SignInEditItemViewEnum {
    name(1, "签到名称", R.layout.item_teacher_signin_edit_edit),
    range(2, "签到范围", R.layout.item_teacher_signin_edit_select),
    endTime(3, "截止时间", R.layout.item_teacher_signin_edit_time),
    form(4, "签到形式", R.layout.item_teacher_signin_edit_radio),
    sure(5, null, R.layout.item_teacher_signin_edit_submit);

    public int type;
    public String text;
    public int layoutId;

    SignInEditItemViewEnum(int type, String text, int layoutId) {
        this.type = type;
        this.text = text;
        this.layoutId = layoutId;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose type matches, e.g.
     * 3 gives endTime; an unknown type such as 6 returns null.
     */
    public static SignInEditItemViewEnum getSignInEditItemViewEnumByType(int type) {
        for (SignInEditItemViewEnum signInEditItemViewEnum : SignInEditItemViewEnum.values()) {
            if (signInEditItemViewEnum.type == type) {
                return signInEditItemViewEnum;
            }
        }
        return null;
    }
}

/*
 * Keeps a submit button enabled only while its input holds non-blank text, switching between the
 * two given background resources. One call sets the state at once and installs a watcher that sets
 * it again after every edit.
 */
package com.zaldatra.wskj.vocational_education.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框与提交按钮联动：有内容时按钮可点击（clickBg），为空时不可点击（unclickBg）
 */
public class VEEditUtil {

    public static void setEditSubmitState(final EditText editText, final TextView tvSubmit, final int clickBg, final int unclickBg) {
        // This first sync makes text already in the field count before any edit.
        setState(editText, tvSubmit, clickBg, unclickBg);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setState(editText, tvSubmit, clickBg, unclickBg);
            }
        });
    }

    private static void setState(EditText editText, TextView tvSubmit, int clickBg, int unclickBg) {
        // trim makes input of only spaces count as empty; for example, "  " disables the button
        // and gives it unclickBg.
        boolean hasText = !TextUtils.isEmpty(editText.getText().toString().trim());
        tvSubmit.setEnabled(hasText);
        tvSubmit.setBackgroundResource(hasText ? clickBg : unclickBg);
    }
}

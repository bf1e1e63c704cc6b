/*
 * Binds text listeners to form fields. Every overload ends in two helpers: submitChecker builds a
 * Runnable that enables or disables the submit view, and bindDelete or bindSubmit attach it to the
 * fields. Each field with a delete icon gets a watcher that shows or hides the icon and then
 * reruns the shared checker. Fields without icons get a watcher that only reruns the checker. The
 * button's state is first set on the first text change. Until then it keeps the state the layout
 * gave it.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;

/**
 * Wires input forms: each field's delete icon shows while the field has text and clears it when
 * tapped; the submit button is clickable, with the active background, only while every field
 * has text, and otherwise unclickable with the inactive background.
 */
public class EditDeleteUtil {

    /**
     * Default drawables used when a caller passes none: the inactive background here, the active
     * one below.
     */
    private static final int DEFAULT_UNCLICK_BG = R.drawable.shape_empty_button_unclick_bg;
    private static final int DEFAULT_CLICK_BG = R.drawable.shape_empty_button_bg;

    /** Delete icon only. */
    public static void editDelete(final EditText editText, final View imgDelete) {
        // A null checker means no submit button is updated.
        bindDelete(editText, imgDelete, null);
    }

    /** One field with its delete icon and the submit button. */
    public static void editAllClickDelete(Context context, EditText editText, View imgDelete, TextView tvSubmit) {
        EditText[] fields = {editText};
        // The same Runnable is shared by every field of one form, so any edit re-evaluates all of
        // them.
        Runnable check = submitChecker(fields, tvSubmit, DEFAULT_UNCLICK_BG, DEFAULT_CLICK_BG);
        bindDelete(editText, imgDelete, check);
    }

    public static void editDelete(Context context, EditText et1, View img1, EditText et2, View img2, TextView tvSubmit) {
        editDelete(context, et1, img1, et2, img2, tvSubmit, DEFAULT_UNCLICK_BG, DEFAULT_CLICK_BG);
    }

    public static void editDelete(Context context, EditText et1, View img1, EditText et2, View img2, TextView tvSubmit,
                                  int unclickBg, int clickBg) {
        EditText[] fields = {et1, et2};
        // One checker serves both fields, so typing in either re-checks the pair.
        Runnable check = submitChecker(fields, tvSubmit, unclickBg, clickBg);
        bindDelete(et1, img1, check);
        bindDelete(et2, img2, check);
    }

    public static void editDelete(Context context, EditText et1, View img1, EditText et2, View img2, EditText et3,
                                  View img3, TextView tvSubmit) {
        editDelete(context, et1, img1, et2, img2, et3, img3, tvSubmit, DEFAULT_UNCLICK_BG, DEFAULT_CLICK_BG);
    }

    public static void editDelete(Context context, EditText et1, View img1, EditText et2, View img2, EditText et3,
                                  View img3, TextView tvSubmit, int unclickBg, int clickBg) {
        EditText[] fields = {et1, et2, et3};
        Runnable check = submitChecker(fields, tvSubmit, unclickBg, clickBg);
        bindDelete(et1, img1, check);
        bindDelete(et2, img2, check);
        bindDelete(et3, img3, check);
    }

    /** Submit follows the fields; no delete icons. */
    public static void editSubmit(Context context, EditText et1, EditText et2, TextView tvSubmit) {
        bindSubmit(new EditText[]{et1, et2}, tvSubmit, DEFAULT_UNCLICK_BG, DEFAULT_CLICK_BG);
    }

    public static void editSubmit(Context context, EditText et1, EditText et2, EditText et3, TextView tvSubmit) {
        bindSubmit(new EditText[]{et1, et2, et3}, tvSubmit, DEFAULT_UNCLICK_BG, DEFAULT_CLICK_BG);
    }

    /** Question and contact fields; tvNum counts the question's characters as "n/max". */
    public static void editSubmit(Context context, final EditText etQuestion, final TextView tvNum, EditText etContact,
                                  TextView tvSubmit, int unclickBg, int clickBg) {
        // Both fields must be filled, but only the question drives the counter.
        bindSubmit(new EditText[]{etQuestion, etContact}, tvSubmit, unclickBg, clickBg);
        etQuestion.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counter example: 12 characters with a 500 limit shows "12/500". It is only
                // written once the text changes.
                tvNum.setText(s.length() + "/" + maxLength(etQuestion));
            }
        });
    }

    /** Five fields; here the active background comes first. */
    public static void editSubmit(Context context, EditText et1, EditText et2, EditText et3, EditText et4, EditText et5,
                                  TextView tvSubmit, int clickBg, int unclickBg) {
        // The two backgrounds are passed on in the usual order, so the meaning matches the other
        // overloads.
        bindSubmit(new EditText[]{et1, et2, et3, et4, et5}, tvSubmit, unclickBg, clickBg);
    }

    /**
     * Uses the max of the first LengthFilter on the field. Without one, the counter's limit is
     * 200.
     */
    private static int maxLength(EditText editText) {
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 200;
    }

    /**
     * Used when there are no delete icons. Every field reruns the same checker after each change.
     */
    private static void bindSubmit(EditText[] fields, TextView tvSubmit, int unclickBg, int clickBg) {
        final Runnable check = submitChecker(fields, tvSubmit, unclickBg, clickBg);
        for (EditText field : fields) {
            field.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    check.run();
                }
            });
        }
    }

    private static Runnable submitChecker(final EditText[] fields, final TextView tvSubmit, final int unclickBg,
                                          final int clickBg) {
        return new Runnable() {
            @Override
            public void run() {
                boolean allFilled = true;
                for (EditText field : fields) {
                    // The text is trimmed, so whitespace alone counts as empty. For example, " "
                    // keeps the submit view inactive even though the delete icon shows.
                    if (TextUtils.isEmpty(field.getText().toString().trim())) {
                        allFilled = false;
                        break;
                    }
                }
                // Only the clickable flag and the background change; the enabled state is left
                // untouched.
                tvSubmit.setClickable(allFilled);
                tvSubmit.setBackgroundResource(allFilled ? clickBg : unclickBg);
            }
        };
    }

    private static void bindDelete(final EditText editText, final View imgDelete, final Runnable check) {
        // The icon state is set once right away, so a field that already has text shows its icon
        // before any edit.
        imgDelete.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides the icon and reruns the
                // checker.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                imgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (check != null) {
                    check.run();
                }
            }
        });
    }

    /**
     * Lets the anonymous watchers above override only afterTextChanged.
     */
    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}

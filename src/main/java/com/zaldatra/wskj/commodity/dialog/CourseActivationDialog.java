/*
 * Shows a centered dialog where the user types an activation code, sends it to one of two request
 * paths and reports progress through CourseActivationListener. The short overload fixes isWK to
 * false and delegates to the full one. A tap on activate with an empty code shows a toast.
 * Otherwise the keyboard is hidden, showLoading is called, and the request callbacks call
 * dismissLoading and, on success, activationSuccess. No request is sent unless the listener is
 * non-null.
 */
package com.zaldatra.wskj.commodity.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.request.SchoolCourseRequest;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.util.EditInputFilterUtil;

/**
 * 图书激活码
 */

public class CourseActivationDialog {

    /**
     * Callers that don't pass isWK always take the SchoolCourseRequest path.
     */
    public static void courseActivationDialog(Context mContext,
                                              boolean isFromLive,
                                              String kind_id,
                                              String course_id,
                                              String term_id,
                                              String hint,
                                              CourseActivationListener listener) {
        courseActivationDialog(mContext, false, isFromLive, kind_id, course_id, term_id, hint, listener);
    }


    /**
     * @param hint      提示
     */
    public static void courseActivationDialog(Context mContext,
                                              boolean isWK,
                                              boolean isFromLive,
                                              String kind_id,
                                              String course_id,
                                              String term_id,
                                              String hint,
                                              CourseActivationListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_school_course_activation_dialog, null);

        BaseDialog dialog = new BaseDialog(mContext, view, Gravity.CENTER, true);
        // Outside taps don't close this dialog, so a stray touch doesn't discard a typed code.
        dialog.setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.tvTip)).setText(hint);

        EditText etCode = view.findViewById(R.id.etCode);
        // setFilters replaces any filters set in the layout, so the emoji limiter is the only
        // input filter.
        etCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});

        // 关闭
        view.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 激活
        view.findViewById(R.id.tvActivation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // Only null or zero-length text is rejected here, so a code of spaces still goes
                // to the server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showLong(mContext, "请输入激活码");
                } else {
                    // With a null listener, a non-empty code does nothing: no loading and no
                    // request.
                    if (listener != null) {
                        dismissKeyword(mContext, etCode);
                        listener.showLoading();
                        OnHttpServiceListener mListener = new OnHttpServiceListener() {
                            @Override
                            public void result(Object o) {
                                // On success the input dialog closes first, then loading ends with
                                // a success message, then activationSuccess is called.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                listener.dismissLoading("激活成功");
                                listener.activationSuccess();
                            }

                            @Override
                            public void error(String s) {
                                // On error or no network the dialog stays open with the code still
                                // typed, so the user can try again. Only the message is passed on.
                                listener.dismissLoading(s);
                            }

                            @Override
                            public void notNet(String s) {
                                listener.dismissLoading(s);
                            }
                        };

                        // isWK picks the request. CourseRequest.courseActive sends only code and
                        // kind_id, and ignores course_id, term_id and isFromLive. Otherwise all of
                        // them go to SchoolCourseRequest.activationCourse.
                        if(isWK){
                            CourseRequest.courseActive(code,kind_id,mListener);
                        }else {
                            SchoolCourseRequest.activationCourse(isFromLive, kind_id, course_id,
                                    term_id, code, mListener);

                        }
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Hides the soft keyboard through the field's window token; flag 0 adds no extra hide
     * conditions.
     */
    private static void dismissKeyword(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Per submitted code, showLoading is called before the request, then dismissLoading with a
     * message from whichever callback fires, and activationSuccess only after a successful result.
     */
    public interface CourseActivationListener {
        /**
         * 显示加载中框
         */
        void showLoading();

        /**
         * 关闭加载中框
         */
        void dismissLoading(String error);

        /**
         * 激活成功
         */
        void activationSuccess();
    }
}

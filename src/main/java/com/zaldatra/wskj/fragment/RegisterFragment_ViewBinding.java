/*
 * Binds RegisterFragment's fields to views found by ID under the given root and routes clicks on
 * the timer and register buttons to its onClick through debouncing listeners. Every lookup is
 * required, so a missing view or a view of the wrong type fails in the constructor with the quoted
 * field name in the message. unbind clears the fragment's fields and both click listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.TimerButton;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View viewTimerButton;
    private View viewTvRegister;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;


        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
        target.mImgCodeD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeD'", ImageView.class);
        // The timer button is looked up once as a View for the click listener, then cast to
        // TimerButton for the field.
        View timerButtonView = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
        target.mTimerButton = Utils.castView(timerButtonView, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
        viewTimerButton = timerButtonView;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once.
        timerButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvRegisterView = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onClick'");
        target.mTvRegister = Utils.castView(tvRegisterView, R.id.tvRegister, "field 'mTvRegister'", TextView.class);
        viewTvRegister = tvRegisterView;
        tvRegisterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        target.mEtPhone = null;
        target.mImgPhoneD = null;
        target.mEtPwd = null;
        target.mImgPwdD = null;
        target.mEtCode = null;
        target.mImgCodeD = null;
        target.mTimerButton = null;
        target.mTvRegister = null;

        viewTimerButton.setOnClickListener(null);
        viewTimerButton = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;

    }
}

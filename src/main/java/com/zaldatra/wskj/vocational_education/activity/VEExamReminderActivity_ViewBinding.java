/*
 * Binds the exam reminder form into a VEExamReminderActivity: name and phone inputs, type, content
 * and address inputs, a submit button, and the empty-state block. Nine views send taps to the
 * activity's single onClick: three inputs, the submit button, the empty-state button, the back
 * image and three row layouts. The constructor stores the found views in the activity and keeps
 * every clicked view here. Later, unbind nulls the activity fields, then detaches all nine
 * listeners, and it fails on a second call.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEExamReminderActivity_ViewBinding implements Unbinder {
    private VEExamReminderActivity target;

    /**
     * One field per clicked view, in binding order; unbind removes their listeners in the same
     * order.
     */
    private View etTypeListenerView;
    private View etContentListenerView;
    private View etAddressListenerView;
    private View tvSubmitListenerView;
    private View tvEmptyBtnListenerView;
    private View imgBackListenerView;
    /**
     * The three row layouts have no activity fields, so these are the only references to them and
     * exist just for listener removal.
     */
    private View llTypeListenerView;
    private View llContentListenerView;
    private View llAddressListenerView;

    public VEExamReminderActivity_ViewBinding(VEExamReminderActivity target) {
        // The lookups search the whole decor view, so the form layout must already be set as
        // content, or each required id throws.
        this(target, target.getWindow().getDecorView());
    }

    public VEExamReminderActivity_ViewBinding(final VEExamReminderActivity target, View source) {
        this.target = target;

        // A missing id or wrong view class throws IllegalStateException, naming the quoted field;
        // views bound before that point stay set on the activity, and listeners already attached
        // remain.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // Name and phone are plain inputs with no listener.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        View view;
        // The type input is an EditText that also takes taps, so one found view is cast for
        // mEtType and kept in etTypeListenerView.
        view = Utils.findRequiredView(source, R.id.etType, "field 'mEtType' and method 'onClick'");
        target.mEtType = Utils.castView(view, R.id.etType, "field 'mEtType'", EditText.class);
        etTypeListenerView = view;
        // Every listener in this constructor calls the same onClick, so the activity must tell the
        // nine views apart by clickedView's id; debouncing drops a second tap that comes before
        // the listener re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Content follows the same pattern as type: it is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.etContent, "field 'mEtContent' and method 'onClick'");
        target.mEtContent = Utils.castView(view, R.id.etContent, "field 'mEtContent'", EditText.class);
        etContentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Address is bound like type and content.
        view = Utils.findRequiredView(source, R.id.etAddress, "field 'mEtAddress' and method 'onClick'");
        target.mEtAddress = Utils.castView(view, R.id.etAddress, "field 'mEtAddress'", EditText.class);
        etAddressListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The submit button is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        tvSubmitListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The empty-state layout, image and text are field-only bindings.
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llType, llContent and llAddress are click-only rows, bound after all the fields; a tap
        // on the row and a tap on its input both reach the same onClick, each with its own
        // clickedView.
        view = Utils.findRequiredView(source, R.id.llType, "method 'onClick'");
        llTypeListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llContent, "method 'onClick'");
        llContentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddress, "method 'onClick'");
        llAddressListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        
    }

    @Override
    public void unbind() {
        VEExamReminderActivity target = this.target;
        // Clearing target before the writes makes any later call find null here and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulls each activity field set in the constructor, so the activity no longer holds the
        // form's views.
        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtType = null;
        target.mEtContent = null;
        target.mEtAddress = null;
        target.mTvSubmit = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Every one of the nine listeners is removed, because each anonymous listener holds the
        // activity captured in the constructor.
        etTypeListenerView.setOnClickListener(null);
        etTypeListenerView = null;
        etContentListenerView.setOnClickListener(null);
        etContentListenerView = null;
        etAddressListenerView.setOnClickListener(null);
        etAddressListenerView = null;
        tvSubmitListenerView.setOnClickListener(null);
        tvSubmitListenerView = null;
        tvEmptyBtnListenerView.setOnClickListener(null);
        tvEmptyBtnListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;
        llTypeListenerView.setOnClickListener(null);
        llTypeListenerView = null;
        llContentListenerView.setOnClickListener(null);
        llContentListenerView = null;
        llAddressListenerView.setOnClickListener(null);
        llAddressListenerView = null;


    }
}

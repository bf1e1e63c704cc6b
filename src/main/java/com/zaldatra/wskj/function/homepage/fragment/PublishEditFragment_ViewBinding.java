/*
 * Binds the views of PublishEditFragment's layout into the fragment's fields, wires four of them
 * to its onClick method, and undoes both in unbind. The constructor looks up each id in the source
 * view. A missing id or a wrong type stops binding with an exception that names the field. The
 * four clickable views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners after it has cleared the fragment's fields. The constructor must run first,
 * and unbind can run only once.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.wx.common.view.CustomEditInfoView;

public class PublishEditFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings are already cleared.
     */
    private PublishEditFragment target;

    /**
     * Holds the rlAddress view only so unbind can remove its click listener; view40b1, viewec2 and
     * view948 do the same for ceData, tvSubmit and tvSBack.
     */
    private View view8f3;

    private View view40b1;

    private View viewec2;

    private View view948;

    public PublishEditFragment_ViewBinding(final PublishEditFragment target, View source) {
        this.target = target;

        View view;
        target.mCEName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'mCEName'", CustomEditInfoView.class);
        target.mCEUntil = Utils.findRequiredViewAsType(source, R.id.ceUntil, "field 'mCEUntil'", CustomEditInfoView.class);
        target.mCEPhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'mCEPhone'", CustomEditInfoView.class);
        target.mCEPosition = Utils.findRequiredViewAsType(source, R.id.cePosition, "field 'mCEPosition'", CustomEditInfoView.class);
        target.mCEProfession = Utils.findRequiredViewAsType(source, R.id.ceProfession, "field 'mCEProfession'", CustomEditInfoView.class);
        // Looked up once as a plain View so the same object both fills mRlAddress and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress' and method 'onClick'");
        target.mRlAddress = Utils.castView(view, R.id.rlAddress, "field 'mRlAddress'", RelativeLayout.class);
        view8f3 = view;
        // The debouncing listener drops a repeat tap that arrives before the main thread
        // re-enables clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick with the tapped view, so the fragment
                // can tell the sources apart only by that view.
                target.onClick(v);
            }
        });
        target.mTvAdInfo = Utils.findRequiredViewAsType(source, R.id.tvAdInfo, "field 'mTvAdInfo'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mCEOther = Utils.findRequiredViewAsType(source, R.id.ceOther, "field 'mCEOther'", CustomEditInfoView.class);
        target.mCEEmail = Utils.findRequiredViewAsType(source, R.id.ceEmail, "field 'mCEEmail'", CustomEditInfoView.class);
        target.mCEBook = Utils.findRequiredViewAsType(source, R.id.ceBook, "field 'mCEBook'", CustomEditInfoView.class);
        target.mCENumber = Utils.findRequiredViewAsType(source, R.id.ceNumber, "field 'mCENumber'", CustomEditInfoView.class);
        // ceData is bound both as a field and as a click source, like rlAddress above.
        view = Utils.findRequiredView(source, R.id.ceData, "field 'mCEData' and method 'onClick'");
        target.mCEData = Utils.castView(view, R.id.ceData, "field 'mCEData'", CustomEditInfoView.class);
        view40b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no cast, so any view type under viewTime is accepted.
        target.mViewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'mViewTime'");
        target.mRLSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'mRLSuccess'", RelativeLayout.class);
        target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
        // tvSubmit and tvSBack get listeners but no fragment field, so the fragment cannot reach
        // them directly.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        viewec2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSBack, "method 'onClick'");
        view948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublishEditFragment target = this.target;
        // A second unbind call fails here because the next line has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from keeping the views of this layout after
        // unbinding.
        target.mCEName = null;
        target.mCEUntil = null;
        target.mCEPhone = null;
        target.mCEPosition = null;
        target.mCEProfession = null;
        target.mRlAddress = null;
        target.mTvAdInfo = null;
        target.mTvAddress = null;
        target.mCEOther = null;
        target.mCEEmail = null;
        target.mCEBook = null;
        target.mCENumber = null;
        target.mCEData = null;
        target.mViewTime = null;
        target.mRLSuccess = null;
        target.mNsContent = null;

        // Listeners are detached through this object's own references, because the fragment's
        // matching fields were just set to null, and tvSubmit and tvSBack never had any.
        view8f3.setOnClickListener(null);
        view8f3 = null;
        view40b1.setOnClickListener(null);
        view40b1 = null;
        viewec2.setOnClickListener(null);
        viewec2 = null;
        view948.setOnClickListener(null);
        view948 = null;
    }
}

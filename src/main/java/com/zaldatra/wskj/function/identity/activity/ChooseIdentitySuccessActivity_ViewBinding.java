/*
 * Binds ChooseIdentitySuccessActivity's title, label and use views, and sends clicks on the use
 * text and the back image to its onClick. Both click views are kept so that unbind can detach
 * their listeners. After unbind the target is null, and a second call throws
 * IllegalStateException.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ChooseIdentitySuccessActivity_ViewBinding implements Unbinder {
	private ChooseIdentitySuccessActivity target;

	private View tvUseView;
	private View imgBackView;

	public ChooseIdentitySuccessActivity_ViewBinding(ChooseIdentitySuccessActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChooseIdentitySuccessActivity_ViewBinding(final ChooseIdentitySuccessActivity target,
			View source) {
		this.target = target;

		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
		target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
		View view;
		// The description names both the field and the method, and it appears in the error raised
		// when tvUse is missing from the layout.
		view = Utils.findRequiredView(source, R.id.tvUse, "field 'mTvUse' and method 'onClick'");
		target.mTvUse = Utils.castView(view, R.id.tvUse, "field 'mTvUse'", TextView.class);
		tvUseView = view;
		// DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
		// run toUse twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// imgBack has no field in the activity and only its click is bound, so the view is kept
		// here just for unbinding.
		view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
		imgBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChooseIdentitySuccessActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mTvLabel = null;
		target.mTvUse = null;

		// The listeners are removed so the views no longer hold a reference to the activity.
		tvUseView.setOnClickListener(null);
		tvUseView = null;
		imgBackView.setOnClickListener(null);
		imgBackView = null;
	}
}

/*
 * Connects ChooseIdentityActivity's imgBack field to its view after the parent binding has bound
 * the inherited views, and clears the field again on unbind. unbind may run only once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class ChooseIdentityActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
	private ChooseIdentityActivity target;

	public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target) {
		// Binds against the window's decor view, so the activity's content must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public ChooseIdentityActivity_ViewBinding(ChooseIdentityActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
	}

	@Override
	public void unbind() {
		ChooseIdentityActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImgBack = null;

		super.unbind();
	}
}

/*
 * Binds six views of the word-plan layout (icon, name, info, progress container, progress bar and
 * progress text) onto fields of the target activity, after the superclass has bound its own views.
 * unbind() clears them again and can run only once.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class ChangeWordPlanActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
  private ChangeWordPlanActivity target;

  public ChangeWordPlanActivity_ViewBinding(ChangeWordPlanActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWordPlanActivity_ViewBinding(ChangeWordPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name is used in the failure message if the view is missing.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeWordPlanActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mRlProgress = null;
    target.mProgress = null;
    target.mTvProgress = null;

    // This class's fields are cleared first, then the superclass clears its own.
    super.unbind();
  }
}

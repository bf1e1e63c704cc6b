/*
 * Binds the views of AskRepleSubmitActivity's layout to its fields and routes clicks to its
 * onClick. The constructor finds each view by id under the given root and casts it into the
 * matching target field. It also attaches a debouncing click listener that forwards to
 * target.onClick on seven views: tvFrom, tvNoSee, tvUse, tvSave, tvGood, tvEmptyBtn and imgBack.
 * Those clickable views are remembered in private fields so that unbind can detach their
 * listeners. unbind works once: it nulls every bound field on the activity and drops the
 * remembered views.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class AskRepleSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have been released.
   */
  private AskRepleSubmitActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View tvFromView;
  private View tvNoSeeView;
  private View tvUseView;
  private View tvSaveView;
  private View tvGoodView;
  private View tvEmptyBtnView;
  private View imgBackView;

  public AskRepleSubmitActivity_ViewBinding(AskRepleSubmitActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AskRepleSubmitActivity_ViewBinding(final AskRepleSubmitActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view is of another type, the lookup fails with
    // an error that names the quoted field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLLContent'", LinearLayout.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvAskUser = Utils.findRequiredViewAsType(source, R.id.tvAskUser, "field 'mTvAskUser'", TextView.class);
    target.mTvAskTime = Utils.findRequiredViewAsType(source, R.id.tvAskTime, "field 'mTvAskTime'", TextView.class);
    target.mTvAskContent = Utils.findRequiredViewAsType(source, R.id.tvAskContent, "field 'mTvAskContent'", TextView.class);
    // view is reused for each clickable view: it is found once, cast into its field, remembered
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom' and method 'onClick'");
    target.mTvFrom = Utils.castView(view, R.id.tvFrom, "field 'mTvFrom'", TextView.class);
    tvFromView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. It then passes the clicked view to target.onClick, which must therefore tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'mEtReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNoSee, "field 'mTvNoSee' and method 'onClick'");
    target.mTvNoSee = Utils.castView(view, R.id.tvNoSee, "field 'mTvNoSee'", TextView.class);
    tvNoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUse, "field 'mTvUse' and method 'onClick'");
    target.mTvUse = Utils.castView(view, R.id.tvUse, "field 'mTvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mRlQuestionImage = Utils.findRequiredViewAsType(source, R.id.rlQuestionImage, "field 'mRlQuestionImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGood, "field 'mTvGood' and method 'onClick'");
    target.mTvGood = Utils.castView(view, R.id.tvGood, "field 'mTvGood'", TextView.class);
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack has no field on the activity; it is looked up only to route its clicks.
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
    AskRepleSubmitActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call hits the check above; the steps
    // below use the local copy.
    this.target = null;

    target.mTvTitle = null;
    target.mLLContent = null;
    target.mViewTitleLine = null;
    target.mImgIcon = null;
    target.mTvAskUser = null;
    target.mTvAskTime = null;
    target.mTvAskContent = null;
    target.mTvFrom = null;
    target.mEtReply = null;
    target.mTvNoSee = null;
    target.mTvUse = null;
    target.mRlImage = null;
    target.mRlQuestionImage = null;
    target.mTvSave = null;
    target.mTvGood = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvNoSeeView.setOnClickListener(null);
    tvNoSeeView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

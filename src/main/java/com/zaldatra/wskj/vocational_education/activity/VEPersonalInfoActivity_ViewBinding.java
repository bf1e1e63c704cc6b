/*
 * Connects the personal-info screen's header, value texts and row containers to the activity. It
 * routes taps on thirteen views (the back image, the right button, the save text and ten rows) to
 * the activity's one onClick. The constructor performs the lookups in sequence, so a missing id
 * stops it partway with earlier fields set and listeners attached. Unbind undoes all of it,
 * nulling fifteen fields and detaching thirteen listeners.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEPersonalInfoActivity_ViewBinding implements Unbinder {
  private VEPersonalInfoActivity target;

  /**
   * Thirteen view references, one per listener attached in the constructor, and unbind walks the
   * same set. Adding a clickable view therefore means adding a field here and a matching pair of
   * lines in unbind.
   */
  private View imgBackView;
  private View llNameView;
  private View llEduView;
  private View llMajorView;
  private View llHeadView;
  private View llChangePwdView;
  private View llPhoneView;
  private View llSexView;
  private View llSpecializedView;
  private View llCancellationView;
  private View llIdentityView;
  private View tvRightBtnView;
  private View tvSaveView;

  public VEPersonalInfoActivity_ViewBinding(VEPersonalInfoActivity target) {
    // The decor view root covers the whole window, title bar views included.
    this(target, target.getWindow().getDecorView());
  }

  public VEPersonalInfoActivity_ViewBinding(final VEPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click source. The view is found once, cast for mImgBack
    // and kept in imgBackView for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The id tvRightBtn backs a field named mTvRight. The description string is used only in the
    // exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRight'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These value texts get no listener in this binding; only the row views bound below do.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'mTvMajor'", TextView.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tvEdu, "field 'mTvEdu'", TextView.class);
    target.mTvSpecialized = Utils.findRequiredViewAsType(source, R.id.tvSpecialized, "field 'mTvSpecialized'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'mTvIdentity'", TextView.class);
    // mLlIdentity is kept on the activity as well as wired for clicks, unlike the other rows,
    // which only get a listener.
    view = Utils.findRequiredView(source, R.id.llIdentity, "field 'mLlIdentity' and method 'onClick'");
    target.mLlIdentity = Utils.castView(view, R.id.llIdentity, "field 'mLlIdentity'", LinearLayout.class);
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a cast, so the field holds a plain View.
    target.mViewIdentityLine = Utils.findRequiredView(source, R.id.viewIdentityLine, "field 'mViewIdentityLine'");
    // From here each row is found and wired without being stored on the activity. A missing row id
    // throws IllegalStateException citing "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.llName, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdu, "method 'onClick'");
    llEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMajor, "method 'onClick'");
    llMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHead, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePwd, "method 'onClick'");
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSpecialized, "method 'onClick'");
    llSpecializedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancellation, "method 'onClick'");
    llCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEPersonalInfoActivity target = this.target;
    // Throws when unbind runs a second time, because the first call nulls target before doing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds these views, and any later
    // access through them fails with NullPointerException instead of reaching views that are no
    // longer bound.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvRight = null;
    target.mTvSave = null;
    target.mImgHead = null;
    target.mTvSex = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvMajor = null;
    target.mTvEdu = null;
    target.mTvSpecialized = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mViewIdentityLine = null;

    // Listeners are removed in a different order than they were bound, but all thirteen are
    // detached. One left attached would keep the activity reachable from that view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llEduView.setOnClickListener(null);
    llEduView = null;
    llMajorView.setOnClickListener(null);
    llMajorView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llSpecializedView.setOnClickListener(null);
    llSpecializedView = null;
    llCancellationView.setOnClickListener(null);
    llCancellationView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

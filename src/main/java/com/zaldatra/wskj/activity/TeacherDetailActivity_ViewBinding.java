/*
 * Binds the teacher detail screen: a header image, an icon, name, info, certificate and intro
 * texts, a RecyclerView, a CoordinatorLayout with its Toolbar and AppBarLayout, and an empty-state
 * block. Only three views take clicks, the empty-state button and two back images, and all go to
 * the activity's onClick, which must tell them apart. Sixteen activity fields are assigned in the
 * constructor and nulled in unbind. The two back images have no fields and are reached only
 * through this class.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

/**
 * Binds TeacherDetailActivity's views by id. Clicks on tvEmptyBtn, imgBack, imgBack2 go to
 * target.onClick.
 */
public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  /**
   * A second back image. It gets the same onClick as imgBack, so the activity handles both through
   * one method.
   */
  private View viewImgBack2;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. A view that exists but is not an
    // ImageView throws instead of being assigned.
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'mImgBg'", ImageView.class);
    target.mIconTeacher = Utils.findRequiredViewAsType(source, R.id.iconTeacher, "field 'mIconTeacher'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'mTvName2'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.mTvCert = Utils.findRequiredViewAsType(source, R.id.tvCert, "field 'mTvCert'", TextView.class);
    target.mTvCert2 = Utils.findRequiredViewAsType(source, R.id.tvCert2, "field 'mTvCert2'", TextView.class);
    target.mTvIndro = Utils.findRequiredViewAsType(source, R.id.tvIndro, "field 'mTvIndro'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    // The Toolbar type here is the androidx one, so a layout with the platform Toolbar under this
    // id fails the cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The view is looked up with findRequiredView and cast separately because the same object also
    // gets the listener below.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack2, "method 'onClick'");
    viewImgBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // Guards against a second unbind, since this.target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBg = null;
    target.mIconTeacher = null;
    target.mTvName = null;
    target.mTvName2 = null;
    target.mTvInfo = null;
    target.mTvCert = null;
    target.mTvCert2 = null;
    target.mTvIndro = null;
    target.mRecyclerView = null;
    target.mClContent = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listener removal does not depend on the cleared activity fields. It uses the view references
    // this class saved in the constructor.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgBack2.setOnClickListener(null);
    viewImgBack2 = null;
  }
}

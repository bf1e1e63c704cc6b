/*
 * Binds Test03Activity's SurfaceView and RecyclerView and forwards taps on btnClick to the
 * activity's onClick. The button has no activity field, so this class keeps the only reference to
 * it. unbind uses that reference to remove the listener after nulling the two fields.
 */
package com.zaldatra.wskj.activity;

import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds Test03Activity's views by id. Clicks on btnClick go to target.onClick.
 */
public class Test03Activity_ViewBinding implements Unbinder {
  private Test03Activity target;

  private View viewBtnClick;

  public Test03Activity_ViewBinding(Test03Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Test03Activity_ViewBinding(final Test03Activity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The message names only the method because btnClick fills no field. A missing id throws an
    // IllegalStateException that carries this text.
    view = Utils.findRequiredView(source, R.id.btnClick, "method 'onClick'");
    viewBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Test03Activity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mRecyclerView = null;

    viewBtnClick.setOnClickListener(null);
    viewBtnClick = null;
  }
}

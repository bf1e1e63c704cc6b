/*
 * Binds NotesDetailActivity's annotated fields to views in its layout and routes clicks on the
 * empty-state, back, delete and edit views to the activity's onClick through debounced listeners.
 * The one-argument constructor searches the window's decor view. unbind nulls every bound field
 * and removes the four listeners, and a second call throws.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class NotesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private NotesDetailActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131298451;

  private View view2131297071;

  private View view2131298421;

  private View view2131298443;

  public NotesDetailActivity_ViewBinding(NotesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotesDetailActivity_ViewBinding(final NotesDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when a required view is missing or has
    // the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mRlImg = Utils.findRequiredViewAsType(source, R.id.rlImg, "field 'mRlImg'", RelativeLayout.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteInfo = Utils.findRequiredViewAsType(source, R.id.tvNoteInfo, "field 'mTvNoteInfo'", TextView.class);
    target.mTvNoteTime = Utils.findRequiredViewAsType(source, R.id.tvNoteTime, "field 'mTvNoteTime'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is both a field and a click target, so it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view2131298451 = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not start two
    // edits or two deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteNote, "method 'onClick'");
    view2131298421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditNote, "method 'onClick'");
    view2131298443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotesDetailActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlContent = null;
    target.mRlImg = null;
    target.mTvNoteTitle = null;
    target.mTvNoteInfo = null;
    target.mTvNoteTime = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The listeners are removed so these views no longer point back at the activity.
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131298421.setOnClickListener(null);
    view2131298421 = null;
    view2131298443.setOnClickListener(null);
    view2131298443 = null;
  }
}

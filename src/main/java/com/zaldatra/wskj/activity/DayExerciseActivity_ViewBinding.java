/*
 * Fills DayExerciseActivity's fields for the title bar, list, date row, navigation arrow and empty
 * state from a root view. It routes clicks from seven views to the activity's onClick through
 * debouncing listeners. Five of the clickable views also fill activity fields. The back and
 * previous-day images are held only here. The constructors need the activity's layout in place.
 * unbind nulls all fourteen fields, then detaches the seven listeners, and may run once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds DayExerciseActivity's views by id. Clicks on imgRight, tvTitle, imgNext, tvButton,
 * tvEmptyBtn, imgBack, imgLast go to target.onClick.
 */
public class DayExerciseActivity_ViewBinding implements Unbinder {
  private DayExerciseActivity target;

  /**
   * Held so unbind can detach the listener, whose anonymous class captures target.
   */
  private View viewImgRight;

  private View viewTvTitle;

  private View viewImgNext;

  private View viewTvButton;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewImgLast;

  public DayExerciseActivity_ViewBinding(DayExerciseActivity target) {
    // The decor view is the root, so setContentView must have run or findRequiredViewAsType
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public DayExerciseActivity_ViewBinding(final DayExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is both a field and a click source. The same TextView is checked by castView,
    // stored in mTvTitle and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlDate = Utils.findRequiredViewAsType(source, R.id.rlDate, "field 'mRlDate'", RelativeLayout.class);
    // Fetched as a plain View without a cast, so only the id's presence is checked.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'mImgNext' and method 'onClick'");
    target.mImgNext = Utils.castView(view, R.id.imgNext, "field 'mImgNext'", ImageView.class);
    viewImgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvButton, "field 'mTvButton' and method 'onClick'");
    target.mTvButton = Utils.castView(view, R.id.tvButton, "field 'mTvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgLast, like imgNext, reaches the same onClick with no field on the activity, so onClick
    // must tell the two arrows apart from the clicked view.
    view = Utils.findRequiredView(source, R.id.imgLast, "method 'onClick'");
    viewImgLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DayExerciseActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mImgRight = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRlDate = null;
    target.mViewTitleLine = null;
    target.mTvDate = null;
    target.mImgNext = null;
    target.mRlEmpty = null;
    target.mTvButton = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;

    // Listeners are removed through the stored views. The activity fields above are already null,
    // and the back and imgLast views never had fields.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgLast.setOnClickListener(null);
    viewImgLast = null;
  }
}

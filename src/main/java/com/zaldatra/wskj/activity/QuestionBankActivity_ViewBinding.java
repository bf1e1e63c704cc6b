/*
 * Connects the question bank screen's views to fields of a QuestionBankActivity and sends taps on
 * six of them to its one onClick method. The constructor finds each view by id under a root view
 * and fails fast if a view is missing or has the wrong type. Where a click handler is needed, it
 * also registers a debounced listener. The private view fields keep every clickable view,
 * including those the activity has no field for, so unbind can detach their listeners later.
 * unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class QuestionBankActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private QuestionBankActivity target;

  /**
   * Each clickable view is also kept here, so unbind can still reach it after it has nulled the
   * activity's own fields.
   */
  private View viewTvType;

  private View viewTvYear;

  private View viewImgBack;

  private View viewTvEmptyBtn;

  private View viewRlError;

  private View viewRlCollect;

  /**
   * The search root is the window's decor view, so the whole window is searched. The content view
   * must already be set, or each required lookup throws.
   */
  public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionBankActivity_ViewBinding(final QuestionBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView. The quoted text names the field in that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    // The debouncing listener drops rapid repeat taps. Every click goes to the same
    // target.onClick, which must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'mLlTwo'", LinearLayout.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'mTvBank'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvErrorNum = Utils.findRequiredViewAsType(source, R.id.tvErrorNum, "field 'mTvErrorNum'", TextView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'mTvCollectNum'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgBack, rlError and rlCollect have no activity field, so the private fields are the only
    // references to them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlError, "method 'onClick'");
    viewRlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollect, "method 'onClick'");
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared. The rest of the method still
    // works on it, but any later call sees null and throws.
    QuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding views of a layout that is being torn down.
    target.mTvTitle = null;
    target.mLlTypeSelect = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mLlTwo = null;
    target.mTvBank = null;
    target.mRecyclerView = null;
    target.mTvErrorNum = null;
    target.mTvCollectNum = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity and could call onClick after unbind.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlError.setOnClickListener(null);
    viewRlError = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
  }
}

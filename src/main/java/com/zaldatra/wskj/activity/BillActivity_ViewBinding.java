/*
 * Connects a BillActivity to its layout. The constructor fills seventeen view fields by resource
 * id: two sections, title and name label, six clickable text views and seven input fields. It
 * attaches debounced listeners to those six text views plus the back image, and every listener
 * calls the same onClick with the clicked view as its argument. unbind nulls the seventeen fields,
 * then removes the seven listeners, and may run only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds BillActivity's views by id. Clicks on tvRight, tvCompany, tvPersonal, tvCourse, tvBook,
 * tvSubmit, imgBack go to target.onClick.
 */
public class BillActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private BillActivity target;

  /**
   * The seven view fields mirror the clicked views, so unbind can still clear their listeners
   * after the activity fields are nulled. The back image exists only here.
   */
  private View viewTvRight;

  private View viewTvCompany;

  private View viewTvPersonal;

  private View viewTvCourse;

  private View viewTvBook;

  private View viewTvSubmit;

  private View viewImgBack;

  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mLlBillInfo = Utils.findRequiredViewAsType(source, R.id.llBillInfo, "field 'mLlBillInfo'", LinearLayout.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'mLlCode'", LinearLayout.class);
    target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tvNameTip, "field 'mTvNameTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // castView checks the found view against TextView and throws, with the field description, if
    // the layout has another class at that id.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is enabled, so clicks
    // arriving before it re-enables itself after the previous one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = Utils.castView(view, R.id.tvCompany, "field 'mTvCompany'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPersonal, "field 'mTvPersonal' and method 'onClick'");
    target.mTvPersonal = Utils.castView(view, R.id.tvPersonal, "field 'mTvPersonal'", TextView.class);
    viewTvPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCourse, "field 'mTvCourse' and method 'onClick'");
    target.mTvCourse = Utils.castView(view, R.id.tvCourse, "field 'mTvCourse'", TextView.class);
    viewTvCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBook, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = Utils.castView(view, R.id.tvBook, "field 'mTvBook'", TextView.class);
    viewTvBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven input fields get no listener here; they are stored only.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'mEtBank'", EditText.class);
    target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.etBankAccount, "field 'mEtBankAccount'", EditText.class);
    // The back image is bound last and kept only in viewImgBack.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // Single-use guard: the field is nulled next, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBillInfo = null;
    target.mLlCode = null;
    target.mTvNameTip = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvCompany = null;
    target.mTvPersonal = null;
    target.mTvCourse = null;
    target.mTvBook = null;
    target.mTvSubmit = null;
    target.mEtName = null;
    target.mEtCode = null;
    target.mEtEmail = null;
    target.mEtAddress = null;
    target.mEtPhone = null;
    target.mEtBank = null;
    target.mEtBankAccount = null;

    // Listeners are removed after the fields are nulled; each removal drops the activity reference
    // captured by its anonymous class.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewTvPersonal.setOnClickListener(null);
    viewTvPersonal = null;
    viewTvCourse.setOnClickListener(null);
    viewTvCourse = null;
    viewTvBook.setOnClickListener(null);
    viewTvBook = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

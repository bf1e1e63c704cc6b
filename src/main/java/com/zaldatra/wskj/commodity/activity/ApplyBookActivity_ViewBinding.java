/*
 * Connects the views of the book-application screen to the matching fields of ApplyBookActivity
 * and sends clicks on seven of those views to the activity's single onClick. The constructor looks
 * up each id under the given root and casts it to the field's declared type. Clickable views are
 * also kept in private fields here, so unbind can remove their listeners later. unbind clears
 * every view field and listener, and a second call throws IllegalStateException.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.wx.common.view.CustomEditInfoView;
import com.wx.common.view.CustomTitleView;

public class ApplyBookActivity_ViewBinding implements Unbinder {
  private ApplyBookActivity target;

  private View rlAddressView;

  private View tvTypeResearchView;

  private View tvTypeTeachView;

  private View ceDataView;

  private View rlBookView;

  private View rlModelView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's content must already be set, or the required lookups fail.
   */
  public ApplyBookActivity_ViewBinding(ApplyBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public ApplyBookActivity_ViewBinding(final ApplyBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);
    target.mCEName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'mCEName'", CustomEditInfoView.class);
    target.mCEUntil = Utils.findRequiredViewAsType(source, R.id.ceUntil, "field 'mCEUntil'", CustomEditInfoView.class);
    target.mCEPhone = Utils.findRequiredViewAsType(source, R.id.cePhone, "field 'mCEPhone'", CustomEditInfoView.class);
    target.mCEPosition = Utils.findRequiredViewAsType(source, R.id.cePosition, "field 'mCEPosition'", CustomEditInfoView.class);
    target.mCEProfession = Utils.findRequiredViewAsType(source, R.id.ceProfession, "field 'mCEProfession'", CustomEditInfoView.class);
    // Each clickable view is first fetched as a plain View, so the same object can be cast into
    // the activity field and also stored for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rlAddress, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // Every bound view calls the same target.onClick, so the activity must tell them apart by view
    // id; the debouncing listener ignores repeat clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdInfo = Utils.findRequiredViewAsType(source, R.id.tvAdInfo, "field 'mTvAdInfo'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mCEOther = Utils.findRequiredViewAsType(source, R.id.ceOther, "field 'mCEOther'", CustomEditInfoView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'mLlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTypeResearch, "field 'mTvTypeResearch' and method 'onClick'");
    target.mTvTypeResearch = Utils.castView(view, R.id.tvTypeResearch, "field 'mTvTypeResearch'", TextView.class);
    tvTypeResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTypeTeach, "field 'mTvTypeTeach' and method 'onClick'");
    target.mTvTypeTeach = Utils.castView(view, R.id.tvTypeTeach, "field 'mTvTypeTeach'", TextView.class);
    tvTypeTeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCEEmail = Utils.findRequiredViewAsType(source, R.id.ceEmail, "field 'mCEEmail'", CustomEditInfoView.class);
    target.mCEBook = Utils.findRequiredViewAsType(source, R.id.ceBook, "field 'mCEBook'", CustomEditInfoView.class);
    target.mCENumber = Utils.findRequiredViewAsType(source, R.id.ceNumber, "field 'mCENumber'", CustomEditInfoView.class);
    view = Utils.findRequiredView(source, R.id.ceData, "field 'mCEData' and method 'onClick'");
    target.mCEData = Utils.castView(view, R.id.ceData, "field 'mCEData'", CustomEditInfoView.class);
    ceDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBook, "field 'mRlBook' and method 'onClick'");
    target.mRlBook = Utils.castView(view, R.id.rlBook, "field 'mRlBook'", RelativeLayout.class);
    rlBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdBook = Utils.findRequiredViewAsType(source, R.id.tvAdBook, "field 'mTvAdBook'", TextView.class);
    target.mRlBookInfo = Utils.findRequiredViewAsType(source, R.id.rlBookInfo, "field 'mRlBookInfo'", RelativeLayout.class);
    target.mRecyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recyclerViewBook, "field 'mRecyclerViewBook'", RecyclerView.class);
    target.mCEApplyPhone = Utils.findRequiredViewAsType(source, R.id.ceApplyPhone, "field 'mCEApplyPhone'", CustomEditInfoView.class);
    target.mCEApplyPosition = Utils.findRequiredViewAsType(source, R.id.ceApplyPosition, "field 'mCEApplyPosition'", CustomEditInfoView.class);
    view = Utils.findRequiredView(source, R.id.rlModel, "field 'mRlModel' and method 'onClick'");
    target.mRlModel = Utils.castView(view, R.id.rlModel, "field 'mRlModel'", RelativeLayout.class);
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'mTvModel'", TextView.class);
    // tvSubmit has no field on the activity; it is looked up only to attach the click handler,
    // which is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated unbind reaches the
    // IllegalStateException and does not touch views that are already released.
    ApplyBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from keeping references to the released layout.
    target.mTitleView = null;
    target.mCEName = null;
    target.mCEUntil = null;
    target.mCEPhone = null;
    target.mCEPosition = null;
    target.mCEProfession = null;
    target.mRlAddress = null;
    target.mTvAdInfo = null;
    target.mTvAddress = null;
    target.mCEOther = null;
    target.mTvTip = null;
    target.mLlType = null;
    target.mTvTypeResearch = null;
    target.mTvTypeTeach = null;
    target.mCEEmail = null;
    target.mCEBook = null;
    target.mCENumber = null;
    target.mCEData = null;
    target.mRlBook = null;
    target.mTvAdBook = null;
    target.mRlBookInfo = null;
    target.mRecyclerViewBook = null;
    target.mCEApplyPhone = null;
    target.mCEApplyPosition = null;
    target.mRlModel = null;
    target.mTvModel = null;

    // Each anonymous listener holds the activity, so it is removed from its view before that view
    // reference is dropped.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvTypeResearchView.setOnClickListener(null);
    tvTypeResearchView = null;
    tvTypeTeachView.setOnClickListener(null);
    tvTypeTeachView = null;
    ceDataView.setOnClickListener(null);
    ceDataView = null;
    rlBookView.setOnClickListener(null);
    rlBookView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

/*
 * Binds a HomeMainSearchActivity's views to its fields and wires two debounced click handlers,
 * then undoes all of it in unbind. The constructor finds each required view in a source view,
 * casts it, stores it on the target, and keeps the two clickable views so unbind can later detach
 * their listeners. unbind works once; a second call throws.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class HomeMainSearchActivity_ViewBinding implements Unbinder {
  private HomeMainSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View mTvSearchView;

  private View mTvEmptyBtnView;

  public HomeMainSearchActivity_ViewBinding(HomeMainSearchActivity target) {
    // The default source is the activity's decor view, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMainSearchActivity_ViewBinding(final HomeMainSearchActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    View view;
    // Throws instead of returning null when the id is absent; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    mTvSearchView = view;
    // Both clickable views route to the same target.onClick, which must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'mRlType'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewM = Utils.findRequiredView(source, R.id.viewM, "field 'mViewM'");
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    mTvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainSearchActivity target = this.target;
    // The target is cleared on the next line before anything else, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRlType = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewM = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
    mTvEmptyBtnView.setOnClickListener(null);
    mTvEmptyBtnView = null;
  }
}

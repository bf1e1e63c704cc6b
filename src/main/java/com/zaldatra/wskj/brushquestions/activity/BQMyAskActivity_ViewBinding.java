/*
 * Binds the my-ask screen to its activity: a title, two tab-like text views, a refresh layout, a
 * list and an empty-state group nested in a RelativeLayout. It wires seven click sources, namely
 * tvRight, tvAnswered, tvAnswer, tvEmptyBtn, imgBack, imgSearch and tvLookHotAsk, to the
 * activity's single onClick. The last three are bound for clicks only and have no activity field.
 * Each of the seven is stored in a private handle so that unbind can detach it. unbind first nulls
 * the eleven activity fields, then clears every listener, and a second call throws.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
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

public class BQMyAskActivity_ViewBinding implements Unbinder {
  private BQMyAskActivity target;

  private View viewTvRight;

  /**
   * This handle and the next cover views that are both fields and click sources. unbind relies on
   * them as well as on the activity's own fields.
   */
  private View viewTvAnswered;

  private View viewTvAnswer;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  /**
   * This handle and the one after it hold click-only views. unbind can reach them in no other way.
   */
  private View viewImgSearch;

  private View viewTvLookHotAsk;

  public BQMyAskActivity_ViewBinding(BQMyAskActivity target) {
    // The decor view serves as the search root, so every id below must already be in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BQMyAskActivity_ViewBinding(final BQMyAskActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAnswered and tvAnswer each take one lookup: the result is cast into the activity field and
    // kept for listener removal. A missing id or a wrong type throws an exception naming the
    // field.
    view = Utils.findRequiredView(source, R.id.tvAnswered, "field 'mTvAnswered' and method 'onClick'");
    target.mTvAnswered = Utils.castView(view, R.id.tvAnswered, "field 'mTvAnswered'", TextView.class);
    viewTvAnswered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAnswer, "field 'mTvAnswer' and method 'onClick'");
    target.mTvAnswer = Utils.castView(view, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    viewTvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This, like every other listener here, calls the same onClick, so the activity decides
        // the action from the id of v.
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // rlEmpty and llEmpty are both required, so the layout must contain both containers.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search image and the look-hot-ask text react to taps only, so they are found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookHotAsk, "method 'onClick'");
    viewTvLookHotAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyAskActivity target = this.target;
    // A repeat unbind throws here, because the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvAnswered = null;
    target.mTvAnswer = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Seven listeners are removed, one per handle, so that no view keeps a reference to the
    // activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvAnswered.setOnClickListener(null);
    viewTvAnswered = null;
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewTvLookHotAsk.setOnClickListener(null);
    viewTvLookHotAsk = null;
  }
}

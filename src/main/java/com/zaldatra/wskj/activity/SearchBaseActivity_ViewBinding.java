/*
 * Extends the parent's view binding with SearchBaseActivity's search box and search icon. The
 * constructor binds the parent's views first through super, then its own two. unbind clears its
 * own fields before delegating and throws if it has already run.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class SearchBaseActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private SearchBaseActivity target;

    @UiThread
    public SearchBaseActivity_ViewBinding(SearchBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchBaseActivity_ViewBinding(SearchBaseActivity target, View source) {
        super(target, source);
        // Kept separately from the parent's target so this level's unbind can detect a repeated
        // call.
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBaseActivity  target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target  = null;
        target.mEtSearch=null;
        target.mImgSearch=null;
        // Delegates last, letting the parent clear its own fields and run its own repeat-call
        // check.
        super.unbind();
    }

}

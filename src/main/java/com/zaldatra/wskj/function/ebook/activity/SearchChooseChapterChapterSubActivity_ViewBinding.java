/*
 * Looks up the eight picker and search views by id and stores them in the activity's
 * package-private fields. The superclass binding runs first, so the parent screen's views are set
 * before these. unbind clears the same fields, then calls the parent unbind, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class SearchChooseChapterChapterSubActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, and it doubles as the marker for whether the
     * bindings were already cleared.
     */
    private SearchChooseChapterChapterSubActivity target;

    public SearchChooseChapterChapterSubActivity_ViewBinding(SearchChooseChapterChapterSubActivity target) {
        // With only the activity given, the window's decor view is the root used for the id
        // lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SearchChooseChapterChapterSubActivity_ViewBinding(SearchChooseChapterChapterSubActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'mTvChapter'", TextView.class);
        target.mTvChapterSub = Utils.findRequiredViewAsType(source, R.id.tvChapterSub, "field 'mTvChapterSub'", TextView.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'mRlSearch'", RelativeLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
        target.mImgExChange = Utils.findRequiredViewAsType(source, R.id.imgExChange, "field 'mImgExChange'", ImageView.class);
        target.mRlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'mRlSelect'", RelativeLayout.class);
        target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelect, "field 'mRecyclerViewSelect'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchChooseChapterChapterSubActivity target = this.target;
        // Guards against unbinding twice, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChapter = null;
        target.mTvChapterSub = null;
        target.mRlSearch = null;
        target.mEtSearch = null;
        target.mImgSearch = null;
        target.mImgExChange = null;
        target.mRlSelect = null;
        target.mRecyclerViewSelect = null;

        // The parent clears its own bindings last, after this class has dropped its view
        // references.
        super.unbind();
    }
}

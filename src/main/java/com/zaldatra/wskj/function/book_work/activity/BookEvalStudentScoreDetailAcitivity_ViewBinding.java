/*
 * Binds the header views that the score detail activity declares with @BindView to their layout
 * ids, on top of the parent binding, and clears them again on unbind. The constructor that takes
 * only the activity looks the views up under the window's decor view.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class BookEvalStudentScoreDetailAcitivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private BookEvalStudentScoreDetailAcitivity target;

    public BookEvalStudentScoreDetailAcitivity_ViewBinding(BookEvalStudentScoreDetailAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookEvalStudentScoreDetailAcitivity_ViewBinding(BookEvalStudentScoreDetailAcitivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name is used in that failure message.
        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rlPersonEvalDetail, "field 'mRlItem'", RelativeLayout.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'mTvLevel'", TextView.class);
        target.mTvSelfScore = Utils.findRequiredViewAsType(source, R.id.tvSelfScore, "field 'mTvSelfScore'", TextView.class);
        target.mTvClassmateScore = Utils.findRequiredViewAsType(source, R.id.tvClassmateScore, "field 'mTvClassmateScore'", TextView.class);
        target.mTvClassmate = Utils.findRequiredViewAsType(source, R.id.tvClassmate, "field 'mTvClassmate'", TextView.class);
        target.mTvTeacherScore = Utils.findRequiredViewAsType(source, R.id.tvTeacherScore, "field 'mTvTeacherScore'", TextView.class);
    }

    @Override
    public void unbind() {
        BookEvalStudentScoreDetailAcitivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlItem = null;
        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvNum = null;
        target.mTvScore = null;
        target.mTvLevel = null;
        target.mTvSelfScore = null;
        target.mTvClassmateScore = null;
        target.mTvClassmate = null;
        target.mTvTeacherScore = null;

        // The parent bindings are released after this class's own fields.
        super.unbind();
    }
}

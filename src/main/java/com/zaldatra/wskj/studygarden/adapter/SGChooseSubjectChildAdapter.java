/*
 * Renders one course or kind row for several selection screens and marks it selected when its id
 * equals a stored current selection. The item may be a SGSubjectBean.SubjectChildBean, a
 * BQSubjectBean.ChildBean or a BQSubjectBean. mFromType chooses which stored selection BQ items
 * are compared against. updateState then applies the selected or unselected icon and text colour.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQSubjectBean;
import com.zaldatra.wskj.studygarden.bean.SGSubjectBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SGChooseSubjectChildAdapter extends SuperAdapter<Object> {
    /**
     * Source selector for the BQ item types; SubjectChildBean rows ignore it. The two-argument
     * constructor sets it to 0.
     */
    private int mFromType;

    public SGChooseSubjectChildAdapter(Context context, List<Object> items) {
        this(context, items, 0);
    }

    /**
     * @param type 0刷题 2职教商城 3职教问答 其他职教
     */
    public SGChooseSubjectChildAdapter(Context context, List<Object> items, int type) {
        super(context, items, R.layout.layout_sg_choose_subject_child_item);
        mFromType = type;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object object) {
        ImageView imgState = holder.findViewById(R.id.imgState);
        TextView tvSubject = holder.findViewById(R.id.tvSubject);
        // Starts unselected. An object of none of the three types gets no new text and is shown
        // unselected.
        boolean select = false;
        if (object instanceof SGSubjectBean.SubjectChildBean) {
            SGSubjectBean.SubjectChildBean item = (SGSubjectBean.SubjectChildBean) object;
            tvSubject.setText(item.kscourse_name);
            // The empty check means an item with an empty or null id is never shown as selected.
            if (!TextUtils.isEmpty(item.kscourse_id) && item.kscourse_id.equals(SPUtil.getShareStringData("SP_CLASS_CHILD_ID"))) {
                select = true;
            }
        } else if (object instanceof BQSubjectBean.ChildBean) {
            BQSubjectBean.ChildBean item = (BQSubjectBean.ChildBean) object;
            tvSubject.setText(item.course_name);
            String courseId;
            // Type 0 compares against BrushQuestionsConfig; every other type compares against the
            // VocationalEducationConfig course id.
            if (mFromType == 0) {
                courseId = BrushQuestionsConfig.getSelectedSubjectId();
            } else {
                courseId = VocationalEducationConfig.getCourseId();
            }
            if (!TextUtils.isEmpty(courseId) && courseId.equals(item.course_id)) {
                select = true;
            }
        } else if (object instanceof BQSubjectBean) {
            BQSubjectBean item = (BQSubjectBean) object;
            tvSubject.setText(item.kind_name);
            String kindId;
            // Type 2 uses the shop kind, 0 the brush-questions kind, and 3 the ask-reply kind. Any
            // other value, for example 5, falls back to getKindId.
            if (mFromType == 2) {
                kindId = VocationalEducationConfig.getVeShopKindId();
            } else if (mFromType == 0) {
                kindId = BrushQuestionsConfig.getSelectedKindId();
            } else if (mFromType == 3) {
                kindId = VocationalEducationConfig.getVeAskReplyKindId();
            } else {
                kindId = VocationalEducationConfig.getKindId();
            }
            // The stored id is checked for emptiness before the comparison, so a null stored value
            // is never matched.
            if (!TextUtils.isEmpty(kindId) && kindId.equals(item.kind_id)) {
                select = true;
            }
        }
        updateState(imgState, tvSubject, select);
    }

    private void updateState(ImageView imgState, TextView tvSubject, boolean select) {
        int imgId;
        int color;
        if (select) {
            imgId = R.mipmap.icon_sg_subject_point_select;
            color = R.color.color_dominant_hue;
        } else {
            imgId = R.mipmap.icon_sg_subject_point_unselect;
            color = R.color.title_one;
        }
        imgState.setImageResource(imgId);
        // getColor turns the colour resource id into a colour value, which is what setTextColor
        // expects.
        tvSubject.setTextColor(mContext.getResources().getColor(color));
    }
}

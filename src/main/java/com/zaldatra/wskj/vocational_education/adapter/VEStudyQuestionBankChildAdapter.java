/*
 * Binds question-bank entries, each a title and an image, into SuperAdapter list rows, with a
 * divider line under every row except the last.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyPaperBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEStudyQuestionBankChildAdapter extends SuperAdapter<VEHomeStudyPaperBean.ModelBean> {
    public VEStudyQuestionBankChildAdapter(Context context, List<VEHomeStudyPaperBean.ModelBean> items) {
        super(context, items, R.layout.layout_ve_study_question_bank_item);
    }

    @Override
    public void onBind(SuperViewHolder holder,int viewType,int layoutPosition,VEHomeStudyPaperBean.ModelBean item) {
        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden once the position reaches getItemCount() - 1; with 5 items,
        // position 4 hides it while positions 0 to 3 show it.
        if(layoutPosition >= getItemCount() - 1){
            viewLine.setVisibility(View.GONE);
        }else{
            // Rows are recycled, so a row that once held the last item must have its divider made
            // visible again here.
            viewLine.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultImage(mContext,imgIcon,item.img);
    }
}

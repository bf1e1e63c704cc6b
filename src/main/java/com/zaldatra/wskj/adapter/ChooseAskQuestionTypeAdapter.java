/*
 * Shows question types as single-choice rows. Tapping a row selects its type_id, tapping it again
 * clears the choice, and getSelectType returns the current id or -1. Each tap redraws all rows so
 * only the matching row shows the selected icon, which uses a different drawable when the adapter
 * was built with isFromVE.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.QuestionTypeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseAskQuestionTypeAdapter extends SuperAdapter<QuestionTypeBean> {

    /**
     * -1 means nothing is selected; replaceData resets to it so an id from the old list is not
     * carried over.
     */
    private int mSelectType=-1;
    private boolean mIsFromVE;
    public ChooseAskQuestionTypeAdapter(Context context, List<QuestionTypeBean> items,boolean isFromVE) {
        super(context, items, R.layout.layout_ask_choose_question_type_item);
        mIsFromVE=isFromVE;
    }

    public int getSelectType(){
        return mSelectType;
    }

    public void replaceData(List<QuestionTypeBean> items){
        mSelectType=-1;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final QuestionTypeBean item) {
        TextView textView=(TextView)holder.findViewById(R.id.tvType);
        // Falls back to typenm when type_name is null or empty.
        if(!TextUtils.isEmpty(item.type_name)){
            textView.setText(item.type_name);
        }else{
            textView.setText(item.typenm);
        }

        int icon=R.drawable.icon_radiobutton_unselect;
        if(mSelectType==item.type_id){
            icon=R.drawable.icon_radiobutton_select;
            if(mIsFromVE){
                icon=R.mipmap.icon_bq_video_error_select;
            }
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(icon),null,null,null);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectType==item.type_id){
                    mSelectType=-1;
                }else{
                    mSelectType=item.type_id;
                }
                notifyDataSetChanged();
            }
        });
    }
}

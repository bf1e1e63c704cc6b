/*
 * Lists chapters on the study-condition interaction page with single selection. The selected
 * chapter is drawn on white with the theme text colour, and the others on a light background.
 * Tapping a row toggles its selection, redraws all rows, and reports the row position and the new
 * chapter id to OnItemClickListener. getSelectChapterId lets the host read the current choice.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.StudyConditionTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//学习情况页-互动
public class StudyConditionHDOneAdapter extends SuperAdapter<StudyConditionTotalBean.ChapterBean> {

    /**
     * After a deselect this holds an empty string. The first value comes from the constructor and
     * may be null; both count as no selection.
     */
    private String mSelectChapterId;

    private OnItemClickListener mListener;

    public StudyConditionHDOneAdapter(Context context, List<StudyConditionTotalBean.ChapterBean> datas, String chapterId, OnItemClickListener listener) {
        super(context, datas, R.layout.layout_dialog_study_condition_note_item_one);
        this.mSelectChapterId = chapterId;
        this.mListener = listener;
    }

    public String getSelectChapterId() {
        return mSelectChapterId;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final StudyConditionTotalBean.ChapterBean item) {
        TextView textView = (TextView) holder.findViewById(R.id.tvItem);

        textView.setText(item.getChapter());

        int bg = R.color.color_f9;
        int textColor = R.color.title_two;
        if (!TextUtils.isEmpty(mSelectChapterId) && mSelectChapterId.equals(item.chapter_id)) {
            bg = R.color.white;
            textColor = R.color.color_app_theme;
        }

        textView.setBackgroundColor(mContext.getResources().getColor(bg));
        textView.setTextColor(mContext.getResources().getColor(textColor));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected chapter clears it to an empty string, which the listener
                // then receives as chapterId.
                if (!TextUtils.isEmpty(mSelectChapterId) && mSelectChapterId.equals(item.chapter_id)) {
                    mSelectChapterId = "";
                } else {
                    mSelectChapterId = item.chapter_id;
                }
                notifyDataSetChanged();
                if (mListener != null) mListener.clickItem(layoutPosition, mSelectChapterId);
            }
        });
    }

    public interface OnItemClickListener {
        void clickItem(int layoutPosition, String chapterId);
    }

}

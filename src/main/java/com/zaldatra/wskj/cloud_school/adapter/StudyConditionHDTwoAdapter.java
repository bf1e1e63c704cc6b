/*
 * Shows sub-chapter entries as a list in which at most one sub-chapter id is selected at a time.
 * The selected row is drawn in the theme color and the others in a secondary title color. One
 * string field holds the selection for both binding and the click handler. A tap toggles that
 * field, rebinds every row, then passes the tapped position to the listener, which can read the
 * new selection through the getter.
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

public class StudyConditionHDTwoAdapter extends SuperAdapter<StudyConditionTotalBean.ChaptersubBean> {

    /**
     * Id of the highlighted sub-chapter; null or empty means none. The setter does not refresh
     * rows, so callers must call notifyDataSetChanged after it.
     */
    private String mSelectChaptersubId;
    private OnItemClickListener mListener;

    public StudyConditionHDTwoAdapter(Context context, List<StudyConditionTotalBean.ChaptersubBean> items, String selectChaptersubId, OnItemClickListener listener) {
        super(context, items, R.layout.layout_dialog_study_condition_note_item_two);
        this.mSelectChaptersubId = selectChaptersubId;
        this.mListener = listener;
    }

    public void setSelectChaptersubId(String selectChaptersubId) {
        this.mSelectChaptersubId = selectChaptersubId;
    }

    public String getSelectChaptersubId() {
        return mSelectChaptersubId;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final StudyConditionTotalBean.ChaptersubBean item) {
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.getChaptersub());
        int colorId = R.color.title_two;
        // Matching is by string equality against chaptersub_id, so an item whose id is null is
        // never highlighted.
        if (!TextUtils.isEmpty(mSelectChaptersubId) && mSelectChaptersubId.equals(item.chaptersub_id)) {
            colorId = R.color.color_app_theme;
        }
        tvItem.setTextColor(mContext.getResources().getColor(colorId));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears the selection to "", and tapping any other row
                // replaces it. For example, with "7" selected, a tap on the row with id "7" leaves
                // "".
                if (!TextUtils.isEmpty(mSelectChaptersubId) && mSelectChaptersubId.equals(item.chaptersub_id)) {
                    mSelectChaptersubId = "";
                } else {
                    mSelectChaptersubId = item.chaptersub_id;
                }
                // A full refresh is needed so the previously highlighted row is rebound and loses
                // its color.
                notifyDataSetChanged();
                if (mListener != null) {
                    // Only the position is reported, so the listener must read
                    // getSelectChaptersubId to tell whether the tap selected or cleared.
                    mListener.clickItem(layoutPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }

}

/*
 * Binds study notes into rows showing the note text, its creation time and a "# chapter
 * sub-chapter #" tag. Four row actions are routed to one callback interface. Edit, tag and row
 * taps go straight to the listener with the row position. Delete first shows a bottom confirmation
 * dialog and calls the listener only on confirmation. The adapter never changes its own list, so
 * the listener must remove the item and refresh.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.StudyConditionTotalBean;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 学习状况笔记明细
 */
public class StudyConditionNoteAdapter extends SuperAdapter<StudyConditionTotalBean.NoteBean> {

    /**
     * May be null; each action checks it before calling.
     */
    private OnClickListener mOnClickListener;

    public StudyConditionNoteAdapter(Context context, List<StudyConditionTotalBean.NoteBean> items, OnClickListener listener) {
        super(context, items, R.layout.layout_study_condition_note_item);
        this.mOnClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final StudyConditionTotalBean.NoteBean item) {
        TextView tvContent = (TextView) holder.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);
        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        TextView tvVideo = (TextView) holder.findViewById(R.id.tvVideo);

        tvContent.setText(item.notes);
        tvTime.setText(item.createtime);
        // getFromName joins the chapter and sub-chapter names with two spaces, giving for example
        // "# Ch1  Sec2 #".
        tvVideo.setText("# " + item.getFromName() + " #");

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.edit(layoutPosition);
                }
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a confirmation dialog instead of straight to the listener.
                deleteNote(layoutPosition);
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.play(layoutPosition);
                }
            }
        });
        // The edit and delete icons and the tag consume their own taps, so only taps elsewhere in
        // the row reach detail.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.detail(layoutPosition);
                }
            }
        });
    }

    /**
     * 删除笔记弹出
     */
    private void deleteNote(final int position) {
        // Builds the dialog from the delete-dialog layout anchored to the bottom. "是" passes the
        // position captured at bind time to delete, and "否" is given no listener.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("是否删除").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.delete(position);
                }
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * Row actions; each gets the position the row had when it was bound.
     */
    public interface OnClickListener {
        void delete(int position);

        void edit(int position);

        void play(int position);

        //详情
        void detail(int position);
    }

}

/*
 * Lists the notes on the course play page, each row showing the note's content and time with edit
 * and delete buttons. Both actions are handed to CourseNoteListener, and the adapter never changes
 * its own data, so removing or updating a row is left to the listener. Delete first goes through a
 * bottom confirmation dialog, while edit goes to the listener directly.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//课程播放页-笔记
public class CourseNoteAdapter extends SuperAdapter<CCCourseNoteTotalBean.NoteBean> {

    private CourseNoteListener mListener;

    public CourseNoteAdapter(Context context, List<CCCourseNoteTotalBean.NoteBean> datas, CourseNoteListener listener) {
        super(context, datas, R.layout.layout_course_note_item);
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CCCourseNoteTotalBean.NoteBean item) {
        TextView tvContent = (TextView) holder.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);
        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        tvContent.setText(item.getContent());
        tvTime.setText(item.getTime());

        // Deletion is confirmed in a dialog before the listener hears about it.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNote(item);
            }
        });

        // Edit needs no confirmation and is ignored when no listener is set.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.editNote(item);
            }
        });

    }

    /**
     * Opens a bottom dialog in which only the positive button calls deleteNote on the listener.
     * The negative button has no action, so cancelling leaves the note untouched.
     */
    private void deleteNote(final CCCourseNoteTotalBean.NoteBean noteBean) {
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否删除")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        if (mListener != null) {
                            mListener.deleteNote(noteBean);
                        }
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    /**
     * Both callbacks receive the bound note bean itself, not its position.
     */
    public interface CourseNoteListener {
        void editNote(CCCourseNoteTotalBean.NoteBean noteBean);

        void deleteNote(CCCourseNoteTotalBean.NoteBean noteBean);
    }
}

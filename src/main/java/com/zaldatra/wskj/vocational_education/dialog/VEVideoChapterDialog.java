/*
 * Shows a right-side list of ChapterBean/LessonBean entries and reports the lesson the user taps.
 * The show method builds the dialog and adapter, marks the current lesson through updateCurrent,
 * and then shows the dialog. A tap closes the dialog and passes the lesson and its index path to
 * the listener. updateCurrent can be called again later to move the mark, because the instance
 * keeps the adapter.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.adapter.VECourseListAdapter;
import com.zaldatra.wskj.vocational_education.imp.VEVideoSelectListener;

import java.util.ArrayList;
import java.util.List;

public class VEVideoChapterDialog {
    private BaseDialog mDialog;
    private VECourseListAdapter mAdapter;
    /**
     * Each call replaces mDialog and mAdapter, so updateCurrent and dismiss act only on the dialog
     * built most recently.
     */
    public void VEVideoChapter(Context context, final int type, final List<ChapterBean> chapterBeanList,
                               LessonBean currentBean, List<Integer> position, final VEVideoSelectListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_video_chapter,null);
        mDialog = new BaseDialog(context, view, Gravity.RIGHT, 1);
        mDialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new VECourseListAdapter(context, type, chapterBeanList, 1,
                false, null, new VECourseListAdapter.VECourseClickListener() {
            @Override
            public void skip(int chapterPosition, int lessonPosition, LessonBean bean) {
                dismiss();
                // This overload gives a two-entry path, chapter then lesson; for example, chapter
                // 1 and lesson 3 give [1, 3].
                List<Integer> data = new ArrayList<>();
                data.add(chapterPosition);
                data.add(lessonPosition);
                listener.playVideoToDialog(bean,data);
            }

            @Override
            public void skip(int chapterPosition, int lessonPosition, int itemPosition, LessonBean bean) {
                dismiss();
                List<Integer> data = new ArrayList<>();
                data.add(chapterPosition);
                data.add(lessonPosition);
                // This overload adds a third index, so the listener gets a list of two or three
                // entries depending on which skip the adapter calls.
                data.add(itemPosition);
                listener.playVideoToDialog(bean,data);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Runs before show, so the current lesson is already marked when the dialog first appears.
        updateCurrent(position,currentBean);
        mDialog.show();
    }

    public void updateCurrent(List<Integer> position,LessonBean currentBean){
        // mDialog and mAdapter are assigned together in the show method, so before the first call
        // this does nothing instead of touching a null adapter.
        if(mDialog != null){
            mAdapter.updataPos(position);
            mAdapter.setCurrentBean(currentBean);
        }
    }

    public void dismiss(){
        if(mDialog!= null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}

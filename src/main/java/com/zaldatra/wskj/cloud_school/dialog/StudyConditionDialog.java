/*
 * Shows a two-level chapter picker built from two RecyclerViews. The left list holds mDataOne and
 * the right list holds the chaptersubs of one chapter. Picking a chapter reloads the right list,
 * and Submit hands the current selections from both adapters to OnSelectListener. Cancel closes
 * the dialog without a callback.
 */
package com.zaldatra.wskj.cloud_school.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionHDOneAdapter;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionHDTwoAdapter;
import com.zaldatra.wskj.cloud_school.bean.StudyConditionTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class StudyConditionDialog {

    public interface OnSelectListener {
        void select(String selectChapterId, String selectChaptersubId);
    }

    /**
     * 作业笔记选择章节
     */
    public static void homeworkNoteChooseDialog(Context context, View view
            , String selectChapterId, String selectChaptersubId
            , final List<StudyConditionTotalBean.ChapterBean> mDataOne
            , final OnSelectListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_study_condition_note, null);
        final BaseDialog dialog = new BaseDialog(context, dialogView, true, view);
        dialog.setCanceledOnTouchOutside(false);
        //第二级列表
        final StudyConditionHDTwoAdapter adapterTwo = new StudyConditionHDTwoAdapter(context, null, selectChaptersubId, null);
        RecyclerView recyclerView1 = dialogView.findViewById(R.id.recyclerView1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        final StudyConditionHDOneAdapter adapterOne = new StudyConditionHDOneAdapter(context, mDataOne, selectChapterId, new StudyConditionHDOneAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int pos, String chapterId) {
                // Switching chapters first clears the sub-chapter selection, so an old sub id is
                // not carried over to a different chapter's list.
                adapterTwo.setSelectChaptersubId(null);
                adapterTwo.replaceAll(mDataOne.get(pos).chaptersubs);
            }
        });
        recyclerView1.setAdapter(adapterOne);
        RecyclerView recyclerView2 = dialogView.findViewById(R.id.recyclerView2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        recyclerView2.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(context, 12.0F)));
        recyclerView2.setAdapter(adapterTwo);
        // This finds the index of the preselected chapter. For example, if the chapter ids are a,
        // b and c and selectChapterId is "b", then posOne becomes 1 and the right list shows b's
        // chaptersubs.
        if (!TextUtils.isEmpty(selectChapterId)) {
            // If no chapter_id matches, posOne stays 0 and the first chapter's subs are shown.
            int posOne = 0;
            for (int i = 0; i < mDataOne.size(); i++) {
                if (selectChapterId.equals(mDataOne.get(i).chapter_id)) {
                    posOne = i;
                    break;
                }
            }
            adapterTwo.replaceAll(mDataOne.get(posOne).chaptersubs);
        } else {
            // Both branches read an entry of mDataOne, so an empty list throws
            // IndexOutOfBoundsException here; the list must hold at least one chapter.
            adapterTwo.replaceAll(mDataOne.get(0).chaptersubs);
        }

        //取消
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //提交
        dialogView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both selections are read at tap time, so Submit reports whatever the user
                    // last picked in each list.
                    listener.select(adapterOne.getSelectChapterId(), adapterTwo.getSelectChaptersubId());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}

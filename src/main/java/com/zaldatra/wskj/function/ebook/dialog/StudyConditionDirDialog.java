/*
 * Shows a bottom dialog that lists eight study-condition entries in a fixed order, and opens a
 * warning dialog when an entry is tapped. show builds the view, wires the close button, fills the
 * list and sets the click handler. It shows the dialog only after all of that, so everything is in
 * place before the user sees it.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionAdapter;
import com.zaldatra.wskj.function.school_merger.enums.StudyConditionEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class StudyConditionDirDialog {
    //学习情况 课程目录
    public static void show(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ebook_study_condition_dir, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; nothing is saved or reported.
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The values 10 and 12 go through DensityUtil.dp2px and become the item spacing passed to
        // SpacesItemDecoration.
        int grid = DensityUtil.dp2px(context, 10);
        int horizontal = DensityUtil.dp2px(context, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(grid, horizontal, true, true));
        // The adapter and the click handler read this same list, so a tapped position maps
        // straight to its enum value. Reordering the adds reorders the rows without breaking that
        // lookup.
        List<StudyConditionEnum> list = new ArrayList();
        list.add(StudyConditionEnum.video);
        list.add(StudyConditionEnum.exam);
        list.add(StudyConditionEnum.work);
        list.add(StudyConditionEnum.practice);
        list.add(StudyConditionEnum.wrong);
        list.add(StudyConditionEnum.data);
        list.add(StudyConditionEnum.talk);
        list.add(StudyConditionEnum.signin);
        StudyConditionAdapter adapter = new StudyConditionAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Only the sign-in entry gets the sign-in prompt with a time text. Each of the
                // other seven entries opens the same notice dialog, which passes null where that
                // text would go.
                if (list.get(position) == StudyConditionEnum.signin) {
                    WarnTitleDialog.showWarnTitleDialog(context, "签到名字", "老师发布了签到，请及时确认", "00:30", "取消", "签到", new WarnTitleDialog.OnWarnListener() {
                        @Override
                        public void click(BaseDialog dialog, boolean isConfirm) {

                        }
                    });
                } else {
                    WarnTitleDialog.showWarnTitleDialog(context, "温馨提示", "已为您当前账号成功激活《大学生心理健康教育》、《机械制图》的使用权限", null, "取消", "需要", new WarnTitleDialog.OnWarnListener() {
                        @Override
                        public void click(BaseDialog dialog, boolean isConfirm) {

                        }
                    });
                }
            }
        });
        dialog.show();
    }
}

/*
 * Shows a bottom sheet offering edit and delete for one sign-in in a teacher's list, and reports
 * the choice back through a listener along with the same position it was given. Delete goes
 * through a second confirmation dialog, while edit acts at once. The close icon or a touch outside
 * only dismisses the sheet. The listener may be null, in which case every choice just closes the
 * sheet.
 */
package com.zaldatra.wskj.function.signin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class TeacherSignInOperateDialog {

    public static void teacherSignInOperateDialog(Context context, int position, OnTeacherSignInOperateListener listener) {
        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_signin_operate, null);
        BaseDialog dialog = new BaseDialog(context, viewDialog, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout llEdit = viewDialog.findViewById(R.id.llEdit);
        LinearLayout llDelete = viewDialog.findViewById(R.id.llDelete);

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed on either answer, but deleteSignIn fires only on confirm,
                // so cancelling closes both dialogs without deleting.
                WarnDialog.showWarnDialog(context, "确认删除?", "取消", "确定", new WarnDialog.OnWarnListener() {
                    @Override
                    public void click(boolean confirm) {
                        dialog.dismiss();
                        if (confirm && listener != null) {
                            listener.deleteSignIn(position);
                        }

                    }
                });
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the null check means the sheet closes even when no listener
                // was given.
                dialog.dismiss();
                if (listener != null) {
                    listener.editSignIn(position);
                }

            }
        });

        viewDialog.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public interface OnTeacherSignInOperateListener {
        //删除签到
        void deleteSignIn(int position);

        //编辑签到
        void editSignIn(int position);

        //跳到签到详情
        void skipToDetail(int position);
    }
}

/*
 * Shows file-copy progress as a dialog with size, progress and file-name text, and passes
 * cancel-button taps to a registered listener. Views are looked up in onCreate, so the text
 * setters work only after the dialog has been shown.
 */
package com.zaldatra.wskj.util.copyfile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class CopyProgressDialog extends Dialog {


    private TextView tv_mb;
    private TextView tv_progress;
    private TextView tv_old_name;
    private Button cancel_btn;


    public CopyProgressDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void setProgress(int progress) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progrees);
        // Taps outside do not close the dialog.
        setCanceledOnTouchOutside(false);


        // These fields stay null until onCreate runs on first show.
        tv_mb = findViewById(R.id.tv_mb);
        tv_progress = findViewById(R.id.tv_progress);
        tv_old_name = findViewById(R.id.tv_old_name);
        cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and the dialog is not dismissed here.
                if (null != mOnCancelListener) {
                    mOnCancelListener.onCancel();
                }
            }
        });
    }


    public void setProgressText(String text) {
        tv_progress.setText(text);
    }

    /*
    已复制大小/总大小
     */
    public void setFileVolumeText(String text) {
        tv_mb.setText(text);
    }

    /*
    正在复制文件名称
     */
    public void setNameText(String title) {
        // For example, "a.txt" is shown as "文件迁移:a.txt".
        tv_old_name.setText ( "文件迁移:" + title );
    }

    /*
    退出按钮监听器
     */
    public interface OnCancelListener {
        void onCancel();
    }

    public CopyProgressDialog.OnCancelListener mOnCancelListener;

    /**
     * Overloads Dialog's own setOnCancelListener with this nested type, which only the cancel
     * button calls, not back-key cancellation.
     */
    public void setOnCancelListener(OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }
}

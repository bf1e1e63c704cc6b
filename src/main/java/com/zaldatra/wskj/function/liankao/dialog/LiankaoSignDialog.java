/*
 * Shows a centred confirmation dialog that displays a goods label and a name, with cancel and
 * confirm buttons. Each call to showDialog inflates a fresh view and replaces mBDialog, so both
 * click handlers dismiss whichever dialog was created last.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class LiankaoSignDialog {
    private Context mContext;
    private BaseDialog mBDialog;
    public LiankaoSignDialog(Context context) {
        mContext = context;
    }
    public void showDialog(String goods,String name,View.OnClickListener clickListener){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_liankao_sign, null);
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBDialog.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tvCourse)).setText(goods);
        ((TextView) view.findViewById(R.id.tvName)).setText(name);
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the caller's listener, so the listener runs with the
                // dialog already closed; it receives the tapped confirm view.
                mBDialog.dismiss();
                if(clickListener!=null)
                    clickListener.onClick(view);
            }
        });
        // The handlers above read mBDialog only when clicked, and by then this assignment has
        // happened.
        mBDialog = new BaseDialog(mContext,view,Gravity.CENTER);
        mBDialog.show();
    }
}

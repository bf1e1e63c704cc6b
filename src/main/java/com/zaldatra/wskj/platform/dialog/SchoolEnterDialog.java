/*
 * Offers two bottom-sheet choosers, each built from its own layout, with two tappable options.
 * Each call creates and shows a fresh dialog that closes on an outside touch. A tap on either
 * option closes the dialog first and then calls the matching listener method, and a null listener
 * only closes the dialog.
 */
package com.zaldatra.wskj.platform.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class SchoolEnterDialog {

    /**
     * The dialog is shown before the click handlers are attached; both steps run in the same call,
     * so the handlers are in place before any tap can be processed.
     */
    public static void schoolEnter(Context context, final SchoolEnterListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_school_enter_dialog,null);
        final BaseDialog dialog = new BaseDialog(context,view, Gravity.BOTTOM,true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Dismissing before the callback means any screen the listener opens does not appear with
        // this sheet still on top.
        view.findViewById(R.id.llCourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.skipToCourse();
                }
            }
        });

        view.findViewById(R.id.llExam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.skipToExam();
                }
            }
        });
    }

    /**
     * Works the same way as schoolEnter, but uses a different layout and reports whether the new
     * or the old school option was picked.
     */
    public static void schoolNewOldEnter(Context context, final SchoolNewOldEnterListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_school_enter,null);
        final BaseDialog dialog = new BaseDialog(context,view, Gravity.BOTTOM,true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        view.findViewById(R.id.llNewSchool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.skipToNewSchool();
                }
            }
        });

        view.findViewById(R.id.llOldSchool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.skipToOldSchool();
                }
            }
        });
    }


    /**
     * Exactly one of these methods fires for each option tap; dismissing through an outside touch
     * calls neither.
     */
    public interface SchoolEnterListener{

        void skipToCourse();

        void skipToExam();
    }

    /**
     * The same contract as SchoolEnterListener, for the new/old school chooser.
     */
    public interface SchoolNewOldEnterListener{

        void skipToNewSchool();

        void skipToOldSchool();
    }

}

/*
 * Shows a centered prompt once the free uses of special exercises are used up; its buy button
 * calls the listener's toBuy and then closes the dialog, and a touch outside closes it without a
 * callback.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class BQQuestionFreeDialog {

    /**
     * 专项练习免费次数用完提示
     */
    public static void freeFinishDialog(Context context, SpecialExerciseListener listener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_free_number_finish_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);

        // The dialog closes even when no listener was given, so the tap is simply dropped.
        view.findViewById(R.id.tvBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.toBuy();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public interface SpecialExerciseListener{
        void toBuy();
    }
}

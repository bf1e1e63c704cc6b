/*
 * Shows a selection dialog for a list of option strings and reports the index of the tapped option
 * through WriteSelectListener. examWriteSelect chooses the layout by looking at the first option.
 * Empty or one-character options are laid out inline in a FlowLayout built here. Longer ones go to
 * examWriteSelectDivideTwo, which shows them in a two-column grid through an adapter. In both
 * dialogs a tap reports the index and then dismisses the dialog.
 */
package com.zaldatra.wskj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQExamWriteSelectDivideTwoAdapter;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class BQTestPointExamWriteSelectDialog {

    /**
     * Receives the zero-based position, within the list that was passed in, of the option the user
     * tapped.
     */
    public interface WriteSelectListener {
        void select(int index);
    }

    /**
     * The list must not be empty, because its first element decides the layout. selectText marks
     * the option equal to it, and a null or empty selectText marks none.
     */
    public static void examWriteSelect(Context mContext, List<String> list, String selectText, WriteSelectListener listener) {
        String checkText = list.get(0);
        // Example: options A, B and C have a first element of length 1, so they take the inline
        // layout. A first option such as Apple sends the whole list to the grid instead.
        if (TextUtils.isEmpty(checkText) || checkText.length() <= 1) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_write_select_dialog, null);
            final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.CENTER, true);
            dialog.setCanceledOnTouchOutside(true);

            RelativeLayout rlContent = mView.findViewById(R.id.rlContent);
            FlowLayout flowLayout = new FlowLayout(mContext);
            for (int i = 0; i < list.size(); i++) {
                // A final copy of the loop index is captured so that each child's click handler
                // reports its own position.
                final int index = i;
                View viewChild = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_write_select_dialog_child, null);
                ImageView imgSelect = viewChild.findViewById(R.id.imgSelect);
                TextView tvText = viewChild.findViewById(R.id.tvText);

                String textStr = list.get(i);
                // Every option equal to selectText gets the selected icon, so duplicate strings
                // are all marked.
                if (!TextUtils.isEmpty(selectText) && selectText.equals(textStr)) {
                    imgSelect.setImageResource(R.mipmap.icon_bq_section_select);
                } else {
                    imgSelect.setImageResource(R.mipmap.icon_bq_section_unselect);
                }
                tvText.setText(textStr);
                flowLayout.addView(viewChild);
                viewChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener the tap still closes the dialog.
                        if (listener != null) {
                            listener.select(index);
                        }
                        dialog.dismiss();
                    }
                });
            }
            // The flow layout is added to the content area only after all the children are in it.
            rlContent.addView(flowLayout);
            dialog.show();
        } else {
            examWriteSelectDivideTwo(mContext, list, selectText, listener);
        }
    }

    public static void examWriteSelectDivideTwo(Context mContext, List<String> list, String selectText, WriteSelectListener listener) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_write_select_divide_two_dialog, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter receives selectText as well, so marking the selected option in the grid is
        // left to it.
        BQExamWriteSelectDivideTwoAdapter adapter = new BQExamWriteSelectDivideTwoAdapter(mContext, list, selectText);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (listener != null) {
                    // The adapter's position is passed on unchanged as the index.
                    listener.select(position);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}

/*
 * Shows a bottom-sheet list of id/name choices and reports the chosen id. show builds the dialog
 * and sets the list height to 60% of the screen. It hands the list and the current selectId to
 * SpinnerSelectAdapter, which then owns the selection. On confirm it reads the adapter's selection
 * back: an empty one keeps the dialog open with a prompt, and anything else dismisses the dialog
 * and passes the id to the listener.
 */
package com.zaldatra.wskj.function.school_merger.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.adapter.SpinnerSelectAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

/**
 * Spinner 下拉选择框
 */

public class SpinnerSelectDialog {

    public static void show(Context context, String title, List<SelectBean> dataList, String selectId, onSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_school_merger_spinner_select, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout llDialog = (LinearLayout) view.findViewById(R.id.llDialog);
        // The layout height is set before the dialog is shown, e.g. a screen height of 2000 gives
        // 1200.
        llDialog.getLayoutParams().height = (int) (ScreenUtils.getHeight(context) * 0.6);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 16dp is converted to pixels so the item spacing keeps the same physical size across
        // screen densities.
        int space = DensityUtil.dp2px(context, 16.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, 0, true, true));
        // Passing selectId here lets the adapter start with that entry already chosen.
        final SpinnerSelectAdapter selectAdapter = new SpinnerSelectAdapter(context, dataList, selectId);
        recyclerView.setAdapter(selectAdapter);

        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the method parameter. It holds whatever the adapter has
                // selected at the moment of the tap, not the initial value.
                String selectId = selectAdapter.getSelectId();
                if (TextUtils.isEmpty(selectId)) {
                    // The dialog is not dismissed on this branch, so the user can still pick an
                    // entry.
                    ToastUtil.showLong(context, "请先选择");

                } else {
                    dialog.dismiss();

                    // The listener may be null, in which case confirming only closes the dialog.
                    if (listener != null) {
                        listener.select(selectId);
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * The adapter displays name, while id is the value reported back to the caller.
     */
    public static class SelectBean {
        public SelectBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String id;
        public String name;
    }

    public interface onSelectListener {
        /**
         * Receives the id of the chosen SelectBean, not its display name.
         */
        void select(String selectId);
    }
}

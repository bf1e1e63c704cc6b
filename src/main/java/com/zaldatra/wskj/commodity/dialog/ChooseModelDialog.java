/*
 * Shows a bottom dialog that lists the given strings and passes the tapped row back to the caller.
 * The one static method inflates the layout, wraps it in a BaseDialog, wires the cancel button and
 * a RecyclerView adapter, and then shows the dialog. A row tap closes the dialog before the
 * caller's listener runs.
 */
package com.zaldatra.wskj.commodity.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.adapter.ChooseModelAdapter;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 选择模版弹框
 */

public class ChooseModelDialog {
    /**
     * Each call builds and shows a new dialog, and nothing is kept between calls. The listener may
     * be null, and then a row tap only closes the dialog.
     */
    public static void showChooseModel(Context mContext, List<String> mData, OnItemClickListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_model, null);

        BaseDialog dialog = new BaseDialog(mContext, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);

        // 取消
        view.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets mData as it was passed in.
        ChooseModelAdapter adapter = new ChooseModelAdapter(mContext, mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The dialog is dismissed first, then the listener gets the same itemView,
                // viewType and position, unchanged.
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(itemView, viewType, position);
                }
            }
        });
        dialog.show();
    }
}

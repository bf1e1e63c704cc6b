/*
 * Builds and shows a right-side dialog listing strings, with one row preselected. Each call
 * inflates a fresh layout, wraps it in a BaseDialog with state 7, fills a VideoTimesAdapter and
 * shows it. The two overloads differ only in preselecting by index or by matching text. A row
 * click highlights that row, reports its index and text to the listener, then closes the dialog.
 */
package com.aliyun.player.alivcplayerexpand.dialog.times;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.dialog.BaseDialog;

import java.util.List;

/**
 * 播放速度、清晰度等选择弹窗
 */
public class VideoTimesDailog {
    private BaseDialog mDialog;

    public void videoTimesOrDefinition(Context context, List<String> data, int position, final VideoTimesOrDefinitionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_times_or_definition, null);
        // State 7 gives a full-height, content-width window placed by Gravity.RIGHT that keeps the
        // default window type.
        mDialog = new BaseDialog(context, view, Gravity.RIGHT, 7);
        mDialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final VideoTimesAdapter adapter = new VideoTimesAdapter(context, data);
        recyclerView.setAdapter(adapter);
        // The preselected row shows its highlight when first bound, because onBindViewHolder
        // compares each position with mSelectPos.
        adapter.setSelectPos(position);

        adapter.setOnItemClickListaner(new VideoTimesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The highlight update, the listener call and the dismiss run in that order, so
                // the listener is called while the dialog is still showing.
                adapter.setSelectPos(pos);
                if (listener != null) {
                    listener.select(pos, adapter.getItem(pos));
                }
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    public void videoTimesOrDefinition(Context context, List<String> data, String value, final VideoTimesOrDefinitionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_times_or_definition, null);
        // mDialog is replaced on each call, so dismiss() reaches only the most recently built
        // dialog.
        mDialog = new BaseDialog(context, view, Gravity.RIGHT, 7);
        mDialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final VideoTimesAdapter adapter = new VideoTimesAdapter(context, data);
        recyclerView.setAdapter(adapter);
        // Preselects the first row whose text equals value; if nothing matches, no row is
        // highlighted.
        adapter.setSelectPos(value);

        adapter.setOnItemClickListaner(new VideoTimesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                adapter.setSelectPos(pos);
                if (listener != null) {
                    listener.select(pos, adapter.getItem(pos));
                }
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    public interface VideoTimesOrDefinitionListener {
        void select(int pos, String value);
    }

    public void dismiss() {
        // Does nothing if no dialog has been built yet or if it is no longer showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}

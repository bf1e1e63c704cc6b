/*
 * Shows a bottom sheet that lists every AudioSpeedEnum value with the current one marked, and
 * reports the chosen speed through a listener when the sheet is closed. The selection is held
 * inside AudioSpeedChooseAdapter and read back only when the close button is tapped.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.adapter.AudioSpeedChooseAdapter;
import com.zaldatra.wskj.function.liankao.enums.AudioSpeedEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 音频播放选择倍速对话框
 */
public class AudioPlayChooseSpeedDialog {

    /**
     * 选择倍速
     */
    public static void chooseSpeed(Context context, AudioSpeedEnum audioSpeedEnum, OnAudioPlayChooseSpeedListener listener) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog__audio_speed_choose, null);
        BaseDialog baseDialog = new BaseDialog(context, itemView, Gravity.BOTTOM, true);
        // Outside taps don't dismiss the sheet, so the close button is the path that reports a
        // speed.
        baseDialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        int padding = DensityUtil.dp2px(context, 12);
        // Spacing of 12dp, converted to pixels, goes around the list items.
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        // Rows follow the enum's declaration order, and the current speed is passed in so the
        // adapter can mark it.
        List<AudioSpeedEnum> audioSpeedEnums = Arrays.asList(AudioSpeedEnum.values());
        AudioSpeedChooseAdapter audioSpeedChooseAdapter = new AudioSpeedChooseAdapter(context, audioSpeedEnums, audioSpeedEnum);
        recyclerView.setAdapter(audioSpeedChooseAdapter);

        TextView tvClose = itemView.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter's current choice is reported even if the user changed nothing,
                    // and the listener runs before the dismiss.
                    listener.selectSpeed(audioSpeedChooseAdapter.getAudioSpeedEnum());
                }
                baseDialog.dismiss();
            }
        });

        baseDialog.show();
    }

    /**
     * Receives the speed picked when the sheet is closed.
     */
    public interface OnAudioPlayChooseSpeedListener {
        void selectSpeed(AudioSpeedEnum audioSpeedEnum);
    }
}

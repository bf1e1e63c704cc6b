/*
 * Shows a list of AudioSpeedEnum values with a check mark on the one chosen value, and lets a tap
 * move that choice; the caller reads the result back through getAudioSpeedEnum.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.enums.AudioSpeedEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AudioSpeedChooseAdapter extends SuperAdapter<AudioSpeedEnum> {

    /**
     * Currently chosen value, which starts as the constructor's selectEnum; if that is null, no
     * row shows the mark until a tap.
     */
    private AudioSpeedEnum mAudioSpeedEnum;

    public AudioSpeedChooseAdapter(Context context, List<AudioSpeedEnum> items, AudioSpeedEnum selectEnum) {
        super(context, items, R.layout.item_audio_speed);

        this.mAudioSpeedEnum = selectEnum;
    }

    public AudioSpeedEnum getAudioSpeedEnum() {
        return mAudioSpeedEnum;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AudioSpeedEnum item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item.getText());

        // Rows are matched by reference, so only the row holding the chosen constant shows
        // imgSelect; INVISIBLE keeps the icon's space in the layout.
        int visible = View.INVISIBLE;
        if (mAudioSpeedEnum == item) {
            visible = View.VISIBLE;
        }
        
        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        imgSelect.setVisibility(visible);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full refresh is needed because the previously marked row must be rebound to
                // hide its check.
                mAudioSpeedEnum = item;
                notifyDataSetChanged();
            }
        });
    }

}

/*
 * Single-choice list of strings that marks the chosen row by its position and reuses the
 * speed-picker row layout; the caller reads the result from getSelectPos, where -1 means nothing
 * is chosen.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoChooseSingleAdapter extends SuperAdapter<String> {

    private int mSelectPos = -1;
    /**
     * When true, tapping the marked row again clears the choice; when false, such a tap is
     * ignored.
     */
    private boolean mCanCancle;

    public LiankaoChooseSingleAdapter(Context context, List<String> items, int selectPos, boolean canCancle) {
        super(context, items, R.layout.item_audio_speed);

        this.mSelectPos = selectPos;
        this.mCanCancle = canCancle;
    }

    public int getSelectPos() {
        return mSelectPos;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(item);

        int visible = View.INVISIBLE;
        // The position captured at bind time is compared, so the mark follows the index, not the
        // string, if items are inserted or removed.
        if (layoutPosition == mSelectPos) {
            visible = View.VISIBLE;
        }
        
        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        imgSelect.setVisibility(visible);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with mSelectPos 2, tapping row 2 sets -1 if cancelling is allowed, or
                // else returns without a refresh; tapping row 4 moves the mark to 4.
                if (mSelectPos == layoutPosition) {
                    if (!mCanCancle) {
                        return;
                    }

                    mSelectPos = -1;
                } else {
                    mSelectPos = layoutPosition;
                }

                // Every row is redrawn so the old mark disappears as the new one appears.
                notifyDataSetChanged();
            }
        });
    }

}

/*
 * RecyclerView adapter that shows a list of strings as text rows, with one selected row in the
 * theme color and all others in light white. The selection lives in mSelectPos, which starts at -1
 * for none. setSelectPos, by index or by value, changes it and asks only the affected rows to
 * rebind, and onBindViewHolder colors each row by comparing its position. Clicks go to the single
 * listener with the clicked position, and the caller decides whether to change the selection.
 */
package com.aliyun.player.alivcplayerexpand.dialog.times;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.R;

import java.util.List;

public class VideoTimesAdapter extends RecyclerView.Adapter<VideoTimesAdapter.VideoTimesViewHolder> {
    private Context mContext;
    private List<String> mData;
    private int mSelectPos = -1;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListaner(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public VideoTimesAdapter(Context context, List<String> data) {
        mContext = context;
        this.mData = data;
    }

    public String getItem(int pos) {
        return mData.get(pos);
    }

    public void setSelectPos(int pos) {
        // The old row is notified so it loses its highlight, and -1 is skipped; for example, going
        // from 0 to 2 rebinds rows 0 and 2.
        int oldPos = mSelectPos;
        this.mSelectPos = pos;
        if (oldPos >= 0)
            notifyItemChanged(oldPos);
        notifyItemChanged(mSelectPos);
    }

    public void setSelectPos(String value) {
        // A null or empty value, null or empty data, or no match leaves the selection unchanged,
        // and with duplicates the first match wins. Only the matched row is notified, not any
        // earlier selection.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (value.equals(mData.get(i))) {
                    mSelectPos = i;
                    notifyItemChanged(mSelectPos);
                    break;
                }
            }
        }
    }

    @Override
    public VideoTimesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoTimesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_times_item, null));
    }

    @Override
    public void onBindViewHolder(VideoTimesViewHolder videoTimesViewHolder, final int i) {
        setSelectState(videoTimesViewHolder.mTvItem, i);
        videoTimesViewHolder.mTvItem.setText(mData.get(i));
        // The listener gets the position captured at bind time; with no listener set, a click does
        // nothing.
        videoTimesViewHolder.mTvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, i);
                }
            }
        });
    }

    private void setSelectState(TextView view, int pos) {
        int colorRes;
        if (pos == mSelectPos) {
            colorRes = R.color.color_app_theme;
        } else {
            colorRes = R.color.alivc_common_font_white_light;
        }
        view.setTextColor(mContext.getResources().getColor(colorRes));
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    public class VideoTimesViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvItem;

        public VideoTimesViewHolder(View itemView) {
            super(itemView);
            mTvItem = itemView.findViewById(R.id.tvItem);
        }
    }
}

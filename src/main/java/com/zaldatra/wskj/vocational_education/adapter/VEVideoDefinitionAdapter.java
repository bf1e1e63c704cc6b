/*
 * Lists the video definitions a player offers and marks the one currently playing. setQuality
 * takes the tracks and the current definition code, reorders the tracks unless the source is MTS,
 * and replaces the adapter's data. onBind then shows each track's display name and colors the
 * current one. setIsMtsSource needs to be called before setQuality, because the flag decides both
 * the sorting and the name lookup in onBind.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.zaldatra.wskj.R;
import com.aliyun.player.alivcplayerexpand.view.quality.QualityItem;

import java.util.LinkedList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEVideoDefinitionAdapter extends SuperAdapter<TrackInfo> {
    /**
     * Definition code of the playing track, compared with each row's code during binding.
     */
    private String mCurrentQuality;

    public VEVideoDefinitionAdapter(Context context) {
        super(context, null, R.layout.layout_ve_video_times_or_definition_item);
    }

    public void setQuality(List<TrackInfo> tracks, String currentQuality) {
        // Sorting and the new current code are both in place before replaceAll redraws the rows,
        // so the highlight matches the new list.
        List<TrackInfo> newTracks = sortQuality(tracks);
        mCurrentQuality = currentQuality;
        replaceAll(newTracks);
    }

    @Override
    public void onBind(SuperViewHolder holder,int viewType,int layoutPosition,TrackInfo item) {
        TextView tvDefinitionItem = holder.findViewById(R.id.tvItem);
        String quality = item.getVodDefinition();
        tvDefinitionItem.setText(QualityItem.getItem(getContext(),quality,isMtsSource).getName());
        // The empty check keeps an empty current code from matching. A row is highlighted only
        // when its code equals the current one exactly, for example "HD" against "HD".
        if (!TextUtils.isEmpty(mCurrentQuality) && mCurrentQuality.equals(quality)) {
            setSelectState(tvDefinitionItem,true);
        } else {
            setSelectState(tvDefinitionItem,false);
        }
    }
    private void setSelectState(TextView tvDefinitionItem,boolean select){
        int color = select? R.color.ve_video_select : R.color.white;
        tvDefinitionItem.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Defaults to false, so tracks are sorted unless the caller marks the source as MTS.
     */
    private boolean isMtsSource = false;

    public void setIsMtsSource(boolean isMtsSource) {
        this.isMtsSource = isMtsSource;
    }

    // 清晰度排序
    private List<TrackInfo> sortQuality(List<TrackInfo> tracks) {
        if (this.isMtsSource) {
            // MTS tracks come back as the same list, in the order they were given.
            return tracks;
        }

        TrackInfo fdTrackInfo = null;
        TrackInfo ldTrackInfo = null;
        TrackInfo sdTrackInfo = null;
        TrackInfo hdTrackInfo = null;
        TrackInfo _2kTrackInfo = null;
        TrackInfo _4kTrackInfo = null;
        TrackInfo odTrackInfo = null;
        TrackInfo sqTrackInfo = null;
        TrackInfo hqTrackInfo = null;

        // Each code has one slot. If two tracks share a code, the later one wins, and tracks with
        // any other code are left out of the result.
        for (TrackInfo trackInfo : tracks) {
            if ("FD".equals(trackInfo.getVodDefinition())) {
                fdTrackInfo = trackInfo;
            } else if ("LD".equals(trackInfo.getVodDefinition())) {
                ldTrackInfo = trackInfo;
            } else if ("SD".equals(trackInfo.getVodDefinition())) {
                sdTrackInfo = trackInfo;
            } else if ("HD".equals(trackInfo.getVodDefinition())) {
                hdTrackInfo = trackInfo;
            } else if ("2K".equals(trackInfo.getVodDefinition())) {
                _2kTrackInfo = trackInfo;
            } else if ("4K".equals(trackInfo.getVodDefinition())) {
                _4kTrackInfo = trackInfo;
            } else if ("OD".equals(trackInfo.getVodDefinition())) {
                odTrackInfo = trackInfo;
            } else if ("SQ".equals(trackInfo.getVodDefinition())) {
                sqTrackInfo = trackInfo;
            } else if ("HQ".equals(trackInfo.getVodDefinition())) {
                hqTrackInfo = trackInfo;
            }
        }

        // The output order is SQ, HQ, FD, LD, SD, HD, 2K, 4K and then OD; for example, tracks HD,
        // LD, SQ become SQ, LD, HD.
        List<TrackInfo> newTracks = new LinkedList<>();
        if (sqTrackInfo != null) {
            newTracks.add(sqTrackInfo);
        }
        if (hqTrackInfo != null) {
            newTracks.add(hqTrackInfo);
        }

        if (fdTrackInfo != null) {
            newTracks.add(fdTrackInfo);
        }
        if (ldTrackInfo != null) {
            newTracks.add(ldTrackInfo);
        }
        if (sdTrackInfo != null) {
            newTracks.add(sdTrackInfo);
        }
        if (hdTrackInfo != null) {
            newTracks.add(hdTrackInfo);
        }
        if (_2kTrackInfo != null) {
            newTracks.add(_2kTrackInfo);
        }
        if (_4kTrackInfo != null) {
            newTracks.add(_4kTrackInfo);
        }
        if (odTrackInfo != null) {
            newTracks.add(odTrackInfo);
        }

        return newTracks;
    }
}

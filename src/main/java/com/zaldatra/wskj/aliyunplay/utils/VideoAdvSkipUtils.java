/*
 * Notifies any given play-state listeners with the clicked index, then opens a detail screen
 * chosen by the advert item's cat_id, passing its param (and title for one case).
 */
package com.zaldatra.wskj.aliyunplay.utils;

import android.content.Context;

import com.aliyun.player.alivcplayerexpand.view.function.AdvertCenterBean;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.aliyunplay.widget.VEAliyunVodPlayerView;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;

public class VideoAdvSkipUtils {

    public static void skipAdv(Context context, AdvertCenterBean item,int index,
                               VEAliyunVodPlayerView.OnPlayStateBtnClickListener onVePlayStateBtnClickListener,
                               AliyunVodPlayerView.OnPlayStateBtnClickListener onPlayStateBtnClickListener){
        // A null item does nothing: no listener is called and no screen opens.
        if (item != null){
            // Either listener may be null; each non-null one receives the same index, and both run
            // before navigation starts.
            if (onVePlayStateBtnClickListener != null){
                onVePlayStateBtnClickListener.onPlayBtnClick(index);
            }
            if (onPlayStateBtnClickListener != null){
                onPlayStateBtnClickListener.onPlayBtnClick(index);
            }
            // A null cat_id falls through because equals is called on the literal; values other
            // than "4", "7" and "18" only notify the listeners.
            if("4".equals(item.cat_id)){
                BookCommodityDetailActivity.skipToCurrent(context, item.param);
            }else if("7".equals(item.cat_id)){
                TextualCommondityDetailActivity.skipToCurrent(context, item.title, item.param);
            }else if("18".equals(item.cat_id)){
                CloudCourseCommondityDetailActivity.skipToCurrent(context, item.param);
            }
        }
    }
}

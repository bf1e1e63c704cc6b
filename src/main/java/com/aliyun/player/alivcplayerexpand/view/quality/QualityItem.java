/*
 * Pairs a quality code with the label shown for it; getItem is the only way to build one.
 */
package com.aliyun.player.alivcplayerexpand.view.quality;

import android.content.Context;
import android.text.TextUtils;

/**
 * 清晰度与其显示名
 */
public class QualityItem {

    private final String mQuality;
    private final String mName;

    private QualityItem(String quality, String name) {
        mQuality = quality;
        mName = name;
    }

    /**
     * @param quality 清晰度代码（FD、LD、SD、HD、2K、4K、OD、SQ、HQ、AUTO）
     * @param isMts   MTS 源的清晰度直接显示代码
     */
    public static QualityItem getItem(Context context, String quality, boolean isMts) {
        // MTS sources and empty codes skip the mapping; a null code keeps a null quality but gets
        // an empty name.
        if (isMts || TextUtils.isEmpty(quality)) {
            return new QualityItem(quality, quality == null ? "" : quality);
        }
        String name;
        // Codes match case-sensitively. HD and HQ share one label. Unlisted codes such as 2K, 4K
        // or a lower-case hd fall through and show the code itself.
        switch (quality) {
            case "FD":
                name = "极速";
                break;
            case "LD":
                name = "流畅";
                break;
            case "SD":
                name = "标清";
                break;
            case "HD":
            case "HQ":
                name = "高清";
                break;
            case "SQ":
                name = "超清";
                break;
            case "OD":
                name = "原画";
                break;
            case "AUTO":
                name = "自动";
                break;
            default:
                name = quality;
                break;
        }
        return new QualityItem(quality, name);
    }

    public String getQuality() {
        return mQuality;
    }

    public String getName() {
        return mName;
    }
}

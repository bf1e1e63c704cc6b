/*
 * Holds one timed action of a custom-teaching video as parsed from the server, with its events and
 * music, plus the fields set locally, selfVideoCustomBean and selfIsShowHD. Flag strings count as
 * true only when they are exactly "1". Id strings are mapped to enums by a linear search that
 * returns a default when nothing matches.
 */
package com.zaldatra.wskj.function.videocustom.bean;

import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.MusicTypeEnum;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * for: 自定义教学 行为 BEAN
 */
public class ActionBean {
    public String id;// 60132,
    public String title;// 标题,
    public String item_id;// 生物,
    public String isbarrage;// 1,
    public String starttime;// 10,
    public String maxtime;// 500,
    public String isclose;// 0,
    public String isvideostop;// 1
    public String endtime;
    public List<CustomBean> events;
    public List<MusicBean> music;
    //=============================
    public CustomBean selfVideoCustomBean;// 是在弹窗播放视频
    public boolean selfIsShowHD;// 是否显示解析（恢复已回答题目的解析状态）

    /**
     * Returns null when music is null. Otherwise it maps each music entry whose musictype_id
     * equals a MusicTypeEnum id to its local file path. Entries with unknown types are skipped,
     * and a later entry of the same type overwrites an earlier one.
     */
    public Map<MusicTypeEnum, String> getMusicPathMap() {
        if (music == null) return null;
        Map<MusicTypeEnum, String> mMap = new HashMap<>();
        for (MusicBean bean : music) {
            MusicTypeEnum[] mEnums = MusicTypeEnum.values();
            for (MusicTypeEnum mte : mEnums) {
                if (mte.id.equals(bean.musictype_id)) {
                    mMap.put(mte, MusicHepler.getMusicFilePath(bean.music_fnm));
                    break;
                }
            }
        }
        return mMap;
    }

    public boolean isDialogVideo() {
        // True only when a dialog video bean is set and that bean is flagged for playing.
        return selfVideoCustomBean != null && selfVideoCustomBean.selfVideoPlay;
    }

    /**
     * 当前行为类型（弹窗交互，随堂练习等）
     *
     * @return
     */
    public ItemEnum getItemEnum() {
        // Scans all ItemEnum values in order; the first whose id equals item_id wins, and
        // defaultenum is returned when none does.
        ItemEnum[] mEnums = ItemEnum.values();
        for (ItemEnum itemEnum : mEnums) {
            if (itemEnum.id.equals(item_id)) {
                return itemEnum;
            }
        }
        return ItemEnum.defaultenum;// 默认类型
    }

    /**
     * 是否拥有弹幕
     *
     * @return
     */
    public boolean hasBarrage() {
        // Any value but exactly "1", including null, means no barrage.
        return "1".equals(isbarrage);
    }

    /**
     * 视频是否暂停
     *
     * @return
     */
    public boolean isStopVideo() {
        return "1".equals(isvideostop);
    }
}

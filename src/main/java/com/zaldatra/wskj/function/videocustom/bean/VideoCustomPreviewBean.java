package com.zaldatra.wskj.function.videocustom.bean;

import java.io.Serializable;

/**
 * for: 自定义教学视频预览
 */
public class VideoCustomPreviewBean implements Serializable {
    public String avid;// 4941,
    public String title;// 教学视频预览,
    /**
     * "0" is the only value that makes the preview activity skip setHdId.
     */
    public String hd_open;// 0,
    public String series_id;// 34305,
    public String video_token;//"41614",
    public String type;//1 type 值 1:视频 2:自定义 3:PPT
}

/*
 * Top-level response for a custom-teaching video. It carries the user's music settings, the canvas
 * size, the list of actions, a timeline that groups actions by a Long time key, a string-keyed
 * action map, an analysis countdown and shared prompt styles.
 */
package com.zaldatra.wskj.function.videocustom.bean;

import com.zaldatra.wskj.function.videocustom.bean.customenum.StandardBean;

import java.util.List;
import java.util.Map;

/**
 * for: 自定义课程 bean
 */
public class VideoCustomBean {
    // 用户信息
    public UserInfoBean user_info;//{},
    /**
     * A value of 1 in either int turns that music off and 0 leaves it on.
     */
    public static class UserInfoBean{
        // 背景音乐是否关闭（ 0 开启 1关闭）
        public int bgmusicoff;
        // 音乐是否关闭（ 0 开启 1关闭）
        public int musicoff;
        public String user_name;
    }
    // 按时间轴map行为
    public Map<Long, List<ActionBean>> timeline;
    public Map<String, ActionBean> selfActionMap;
    //画布
    public StandardBean standard;//{},
    public List<ActionBean> actions;//[],
    public int countdown_time;//" 答案显示解析的倒计时",
    public PubStyleBean pubstyle;//{}
    public static class PubStyleBean{
        public String pull_img;// "1.png",
        public String first_tip;// 第一次控制关闭行为的提示框（弹框一次就好）
        public String last_tip;//"永久关闭随堂考的提示框",
    }
    public String paper_res_title;// "视频内容讲解与练习（满分）
}

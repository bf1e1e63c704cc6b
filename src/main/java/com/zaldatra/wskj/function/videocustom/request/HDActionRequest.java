/*
 * Stateless static helpers that each build a fresh parameter map and pass it, with the shared host
 * and an endpoint path, to HttpServiceUtil. Object and array replies are parsed into the given
 * bean class and handed to the caller's OnHttpServiceListener. Every method except getActions puts
 * user_id from the UserBean singleton unconditionally, and no call depends on another having run
 * first.
 */
package com.zaldatra.wskj.function.videocustom.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.videocustom.bean.BarrageBean;
import com.zaldatra.wskj.function.videocustom.bean.MusicDBean;
import com.zaldatra.wskj.function.videocustom.bean.ResultBean;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDActionRequest {
    public static void getActions(final OnHttpServiceListener<VideoCustomBean> listener){
        // Convenience overload that always requests the fixed series id "66".
        getActions("66",listener);
    }

    public static void getActions(String series_id, final OnHttpServiceListener<VideoCustomBean> listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // user_id is added only for a logged-in user, so a caller who is not logged in still
        // fetches actions with series_id alone.
        if (HomeLoginUtils.isLoginNoSkip()){
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("series_id", series_id);
        HttpServiceUtil.getDataReturnObjectNew(paramMap, "https://api.course-app.example", "/common/hd/actions",
                HttpServiceUtil.RequestEnum.get, VideoCustomBean.class, listener);
    }

    public static void recordAnswer(String action_id, String action_event_id, String answer, final OnHttpServiceListener listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // Unlike getActions, user_id is sent without a login check, and the reply goes through
        // getDataReturnResultNew, so no bean class is parsed.
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("action_id", action_id);
        paramMap.put("action_event_id", action_event_id);
        paramMap.put("answer", answer);
        HttpServiceUtil.getDataReturnResultNew(paramMap, "https://api.course-app.example", "/common/hd/recordAnswer", listener);
    }


    //获取结果文本
    public static void getResultText(int all, int right, final OnHttpServiceListener<ResultBean> listener) {
        Map<String, Object> paramMap = new HashMap<>();
        // all and right are sent as raw ints, e.g. 10 and 7 for seven right out of ten, and the
        // reply is parsed into a ResultBean.
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("all", all);
        paramMap.put("right", right);
        HttpServiceUtil.getDataReturnObjectNew(paramMap, "https://api.course-app.example", "/common/hd/getLabelText", HttpServiceUtil.RequestEnum.get, ResultBean.class, listener);
    }

    //获取弹幕数据
    public static void getBarrage(String action_id, OnHttpServiceListener<List<BarrageBean>> listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("action_id", action_id);
        // getDataReturnArrayNew parses the reply into a list, one BarrageBean per element.
        HttpServiceUtil.getDataReturnArrayNew(paramMap, "https://api.course-app.example", "/common/hd/barrage", BarrageBean.class, listener);
    }

    //获取热点视频音乐相关数据
    public static void getHDMusic(String time, OnHttpServiceListener<MusicDBean> listener) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("time", time);
        // No RequestEnum is passed here, so the request method is whatever this
        // getDataReturnObjectNew overload uses.
        HttpServiceUtil.getDataReturnObjectNew(paramMap, "https://api.course-app.example", "/common/hd/music", MusicDBean.class, listener);
    }


    //修改音乐关闭状态
    public static void updateHDUserInfo(int bgmusicoff,int musicoff) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("user_id", UserBean.getInstance().user_id);
        // Both flags travel as ints; with a null listener the reply is never delivered, so callers
        // get no confirmation.
        paramMap.put("bgmusicoff", bgmusicoff);
        paramMap.put("musicoff", musicoff);
        HttpServiceUtil.getDataReturnResultNew(paramMap, "https://api.course-app.example", "/common/hd/upUserInfo", null);
    }




}

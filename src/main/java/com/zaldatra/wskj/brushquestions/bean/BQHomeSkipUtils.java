/*
 * Routes a tapped home-screen item to a destination chosen by its para38_id. Most codes start an
 * activity through BQActivitySkipUtil, with extras taken from the item. Codes 157, 177, 178 and
 * 191 are handed back to the caller's BQHomeSkipListener. Codes 238 and 240 go ahead only when
 * HomeLoginUtils.isLogin reports a logged-in user. A null item, an unmatched code or a null
 * listener all end the call without any navigation.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BQMyDataActivity;
import com.zaldatra.wskj.activity.ExerciseActivity;
import com.zaldatra.wskj.activity.HotBookDetailActivity;
import com.zaldatra.wskj.activity.PoliteRecommendationActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQChapterPracticeActivity;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQExaminationListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQQuestionReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSecrectExamPaperListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSpecialExerciseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointPracticeActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.vocational_education.activity.VEFiveMinActivity;

import java.io.Serializable;

/**
 * 刷题首页跳转的工具类
 */

public class BQHomeSkipUtils {
    /**
     * Only the first branch whose para38_id test matches runs. Codes with no branch, as well as
     * 179 and 180, fall through and return without doing anything.
     */
    public static void homeSkip(Context mContext, BQHomeBean.BQHomeChildBean item, BQHomeSkipListener bqHomeSkipListener) {
        if (item != null) {
            if (item.para38_id == 154 || item.para38_id == 156) {//商品详情(视频和电子书)
                // For both 154 and 156, SKIP_TYPE_KEY carries the literal 154 rather than
                // item.para38_id, so both codes reach the detail page with the same type value.
                // The goods are identified by content_id and para2_id, with the item's url sent
                // under CODE.
                BQActivitySkipUtil.skip(mContext, new String[]{"SKIP_TYPE_KEY", "CONTENT_ID", "PARA2_ID", "CODE"},
                        new Serializable[]{154, item.content_id, item.para2_id, item.url},
                        BQCourseGoodsDetailActivity.class);
            } else if (item.para38_id == 157) {//播放视频
                // Callback branches have no fallback: with a null listener the tap is ignored.
                if (bqHomeSkipListener != null) {
                    bqHomeSkipListener.playVideo(item);
                }
            } else if (item.para38_id == 177) {//点击领取免费课次
                if (bqHomeSkipListener != null) {
                    bqHomeSkipListener.receiveFreeData(item);
                }
            } else if (item.para38_id == 178) {//点击进入商城
                if (bqHomeSkipListener != null) {
                    bqHomeSkipListener.skipShopList();
                }
            } else if (item.para38_id == 179 || item.para38_id == 180) {//不跳转
            } else if (item.para38_id == 189 || item.para38_id == 155) {//跳转外部链接
                // Codes 189 and 155 both open item.url in ActionUrlActivity under the extra key
                // "url".
                BQActivitySkipUtil.skip(mContext, "url", item.url, ActionUrlActivity.class);
            } else if (item.para38_id == 182) {//跳转章节练习
                BQActivitySkipUtil.skip(mContext, BQChapterPracticeActivity.class);
            } else if (item.para38_id == 184) {//跳转真题
                // Code 185 below opens the same list activity with no extras, so the "type" extra
                // of 1 is the only thing separating this case from it.
                BQActivitySkipUtil.skip(mContext, "type", 1, BQExaminationListActivity.class);
            } else if (item.para38_id == 181) {//跳转考点练习
                BQActivitySkipUtil.skip(mContext, BQTestPointPracticeActivity.class);
            } else if (item.para38_id == 183) {//跳转专项练习
                BQActivitySkipUtil.skip(mContext, BQSpecialExerciseActivity.class);
            } else if (item.para38_id == 185) {//跳转模拟考试
                BQActivitySkipUtil.skip(mContext, BQExaminationListActivity.class);
            } else if (item.para38_id == 186) {//跳转密卷押题
                BQActivitySkipUtil.skip(mContext, BQSecrectExamPaperListActivity.class);
            } else if (item.para38_id == 188) {//跳转我的资料
                BQActivitySkipUtil.skip(mContext, BQMyDataActivity.class);
            } else if (item.para38_id == 187) {//跳转视频体验报告
                BQActivitySkipUtil.skip(mContext, BQQuestionReportActivity.class);
            } else if (item.para38_id == 191) {//跳转应试包商品页面
                if (bqHomeSkipListener != null) {
                    bqHomeSkipListener.skipShop(item.url);
                }
            } else if (item.para38_id == 192) {//跳转PDF书本
                // The "type" extra is derived from content_id: content_id 7 gives 1, and any other
                // value, such as 3, gives 0. The item's url is sent as "id".
                BQActivitySkipUtil.skip(mContext, new String[]{"type", "id"},
                        new Serializable[]{item.content_id == 7 ? 1 : 0, item.url},
                        HotBookDetailActivity.class);
            } else if (item.para38_id == 236) {  //ai练习
                // The whole item object is passed under "data", not selected fields.
                BQActivitySkipUtil.skip(mContext, "data", item, ExerciseActivity.class);
            }else if (item.para38_id == 238) { //择优推荐
                // When isLogin returns false, this branch does nothing more here; the same holds
                // for code 240.
                if (HomeLoginUtils.isLogin(mContext)) {
                    BQActivitySkipUtil.skip(mContext, PoliteRecommendationActivity.class);
                }
            } else if (item.para38_id == 240) { //五分钟课堂
                if (HomeLoginUtils.isLogin(mContext)) {
                    //五分钟
                    if (item.courses != null &&item.courses.size() >0){
                        // The activity starts only for a non-empty courses list. Gson turns the
                        // list into one JSON string under "subject", and the item title goes under
                        // VE_TITLE. A null or empty list means no navigation.
                        BQActivitySkipUtil.skip(mContext, new String[]{
                                        "VE_TITLE",
                                        "subject",
                                },
                                new Serializable[]{item.title,
                                        new Gson().toJson(item.courses)}, VEFiveMinActivity.class);
                    }
                }
            }
        }
    }

    /**
     * Callbacks for the codes this class does not navigate itself: playVideo for 157,
     * receiveFreeData for 177, skipShopList for 178, and skipShop with the item's url for 191.
     */
    public interface BQHomeSkipListener {
        void playVideo(BQHomeBean.BQHomeChildBean item);

        void receiveFreeData(BQHomeBean.BQHomeChildBean item);

        void skipShopList();

        void skipShop(String url);
    }
}

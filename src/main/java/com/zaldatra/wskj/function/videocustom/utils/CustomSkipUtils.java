/*
 * Opens the chapter exercise report screen for a custom course, passing the title from
 * CustomAliyunVodPlayerView, the fixed code 402 and the kind and course ids, with the other
 * arguments null.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.content.Context;

import com.zaldatra.wskj.brushquestions.activity.BQChapterExerciseReportActivity;
import com.zaldatra.wskj.function.videocustom.view.CustomAliyunVodPlayerView;

import java.util.Map;

/**
 *
 * 跳转工具类
 */
public class CustomSkipUtils {
    public static void skipCustomReport(Context mContext, Map<String,String> pipelineMap){
        // Reads the keys "kind_id" and "course_id"; a missing key passes a null id.
        skipCustomReport(mContext,pipelineMap.get("kind_id"),pipelineMap.get("course_id"));
    }
    public static void skipCustomReport(Context mContext, String mKindId, String mCourseId){
        BQChapterExerciseReportActivity.skipToCurrent(mContext,
                CustomAliyunVodPlayerView.HD_PAPER_RES_TITLE,
                402,
                null,
                mKindId,
                mCourseId,
                null,
                null);
    }
}

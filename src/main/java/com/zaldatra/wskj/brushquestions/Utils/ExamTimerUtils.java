/*
 * Fetches an exam's time value from one of two request backends while a loading dialog is shown,
 * and reports it through an OnExamTimeResult callback. getExamTime shows the dialog, builds a
 * single HTTP listener, and picks the request class by the exam type. Every listener outcome
 * (result, error, no network) first dismisses the dialog and then calls back, and a null callback
 * is tolerated.
 */
package com.zaldatra.wskj.brushquestions.Utils;

import android.content.Context;

import com.zaldatra.wskj.function.liankao.request.LiankaoExamRequest;
import com.zaldatra.wskj.function.school_merger.bean.ExamTimeBean;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class ExamTimerUtils {
    /**
     * Chooses which backend getExamTime calls: liankao uses LiankaoExamRequest, and every other
     * value goes to ExamRequest.
     */
    public enum TimerExamTypeEnum{
        liankao,
        school
    }
    /**
     * getExamTime receives a value already clamped to zero or more. getExamTimeError gets either
     * the server or network message or a fixed text when the body is null.
     */
    public interface OnExamTimeResult{
        void getExamTime(int time);
        void getExamTimeError(String msg);
    }

    public static void getExamTime(final Context context, TimerExamTypeEnum type, String cpuId, String categroyId,
                                       final OnExamTimeResult result){
        // The dialog is shown before the request is issued. Each of the three listener callbacks
        // dismisses it, so it closes whichever way the call ends.
        final CustomDialogUtil loadingDialog = new CustomDialogUtil();
        loadingDialog.showDialog(context);
        OnHttpServiceListener mOnHttpServiceListener = new OnHttpServiceListener<ExamTimeBean>() {
            @Override
            public void result(ExamTimeBean responseBody) {
                loadingDialog.dismissDialog();
                if(null != result){
                    if(null != responseBody){
                        int time = responseBody.timer;
                        // Non-positive times are clamped, so -5 becomes 0 and 90 stays 90.
                        if(time <= 0){
                            time = 0;
                        }
                        result.getExamTime(time);
                    }else{
                        // A successful call with no body is reported as an error, not as a time of
                        // zero.
                        result.getExamTimeError("未获取到时间");
                    }
                }
            }

            @Override
            public void error(String msg) {
                loadingDialog.dismissDialog();
                if(null != result){
                    result.getExamTimeError(msg);
                }
            }

            @Override
            public void notNet(String msg) {
                loadingDialog.dismissDialog();
                if(null != result){
                    result.getExamTimeError(msg);
                }
            }
        };
        // Only the liankao branch uses categroyId. A null type is also sent to ExamRequest with
        // cpuId alone.
        if(type == TimerExamTypeEnum.liankao){
            LiankaoExamRequest.getExamTime(cpuId,categroyId,mOnHttpServiceListener);
        }else{
            ExamRequest.getExamTime(cpuId,mOnHttpServiceListener);
        }
    }
}

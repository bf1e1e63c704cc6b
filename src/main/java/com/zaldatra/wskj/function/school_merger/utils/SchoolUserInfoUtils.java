/*
 * Keeps the school user session current: it fetches school user info, stores it as the shared
 * SchoolInfoTotalBean, and schedules a WorkManager job to refresh again before the token expires.
 * Every refresh cancels the tagged job first, so at most one pending refresh is enqueued at a time
 * by this code. Failed requests can send the user back to the login screen, limited to once every
 * five seconds. clearSchoolUserInfo undoes both the stored bean and the schedule.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.function.school_merger.listener.OnLoadingResultListener;
import com.zaldatra.wskj.function.school_merger.request.UserRequest;
import com.zaldatra.wskj.function.school_merger.worker.SchoolInfoWorker;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.concurrent.TimeUnit;

/** 校校联合刷新教师端信息
 */
public class SchoolUserInfoUtils {


    /** 刷新学校用户端数据
     */
    public static void refreshSchoolUserInfo(){
        refreshSchoolUserInfo(false);
    }
    /** 刷新学校用户端数据
     * @param errNeedGoLogout 当token错误的时候是否需要跳到登陆界面
     */
    public static void refreshSchoolUserInfo(boolean errNeedGoLogout){
        refreshSchoolUserInfo(errNeedGoLogout, null);
    }


    /** 刷新学校用户端数据
     * @param errNeedGoLogout 当token错误的时候是否需要跳到登陆界面
     * @param listener
     */
    public static void refreshSchoolUserInfo(boolean errNeedGoLogout, OnLoadingResultListener listener){
        if(listener!=null){
            listener.showLoading();
        }
        // Any scheduled refresh is cancelled before the request. If the request then fails, no new
        // job is enqueued, so the periodic refresh stops until the next successful call.
        WorkManager.getInstance(WSKJApplication.getContext()).cancelAllWorkByTag("WORKER_SCHOOL_INFO");

        UserRequest.getSchoolUserInfo(new OnHttpServiceListener<SchoolInfoTotalBean>() {
            @Override
            public void result(SchoolInfoTotalBean schoolInfoTotalBean) {
                if(listener!=null){
                    listener.dismissLoading();
                }

                // The result is stored even when null, which clears any earlier info.
                SchoolInfoTotalBean.setSchoolInfoTotalBean(schoolInfoTotalBean);
                if(schoolInfoTotalBean==null||schoolInfoTotalBean.token==null){
                    if(listener!=null){
                        listener.error("获取token为空");
                    }
                }else{
                    //token处理，过期前10分钟重新获取token
                    dealwithToken(schoolInfoTotalBean);
                    if(listener!=null){
                        // A non-admin whose partner has is_exp == 1 gets an error instead of
                        // success, even though the token was stored and a refresh was scheduled.
                        // Admins skip this check.
                        if(!SchoolMergerConfig.isSuperAdministor()&&schoolInfoTotalBean.partnerUser!=null&&schoolInfoTotalBean.partnerUser.partner!=null&&schoolInfoTotalBean.partnerUser.partner.is_exp==1){
                            listener.error("无法进入，请联系管理员！");
                        }else {
                            listener.success();
                        }
                    }
                }

            }

            @Override
            public void error(String msg) {
                if(listener!=null){
                    listener.dismissLoading();
                    listener.error(msg);
                }
                // The listener hears the error before any redirect to login.
                checkNeedLogout(errNeedGoLogout);

            }

            @Override
            public void notNet(String msg) {
                if(listener!=null){
                    listener.dismissLoading();
                    listener.error(msg);
                }
                checkNeedLogout(errNeedGoLogout);
            }
        });
    }


    public static void dealwithToken(SchoolInfoTotalBean schoolInfoTotalBean) {
        // The refresh is scheduled ten minutes before expiry when the token lives longer than
        // that. For example, expires_in 7200 gives a delay of 6600 seconds. For 600 or less the
        // full lifetime is used, so 300 gives 300.
        int time = schoolInfoTotalBean.token.expires_in;
        if (time > 600) {//替换成10分钟过期验证
            time = time - 600;
        }
        // The tag lets refreshSchoolUserInfo and clearSchoolUserInfo cancel this job.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SchoolInfoWorker.class).
                setInitialDelay(time, TimeUnit.SECONDS).
                addTag("WORKER_SCHOOL_INFO").
                build();
        WorkManager.getInstance(WSKJApplication.getContext()).enqueue(request);
    }

    /** 检查是否需要跳转到登陆页面
     * @param errNeedLogout
     */
    public static void checkNeedLogout(boolean errNeedLogout){

        if (errNeedLogout) {
            Activity topActivity = ActivityCollector.GetTopActivity();
            synchronized (topActivity) {
                long nowTime = System.currentTimeMillis();
                long lastTime = SPUtil.getShareLongData("LAST_REENTRY_LOGIN_TIME");
                boolean isLoginLayout = topActivity.getClass() == LoginActivity.class;
                boolean isLoginState = SPUtil.getShareBooleanData("IS_LOGIN");
                // It does nothing when already on the login screen, when the stored flag says
                // logged out, or when the last redirect was under 5000 ms ago.
                if (isLoginLayout || !isLoginState || nowTime - lastTime < 5000) {//上次报错小于五秒钟，不再弹出
                    return;
                }
                // The time is saved before the login state is replaced, so further errors in the
                // next five seconds return early.
                SPUtil.setShareLongData("LAST_REENTRY_LOGIN_TIME", nowTime);
                UserBean.replaceLogin();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After a one-second pause, the login screen opens from the top
                            // activity with extra login=true and request code 40001.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(topActivity, LoginActivity.class);
                        intent.putExtra("login", true);
                        topActivity.startActivityForResult(intent, 40001);
                    }
                }).start();


            }

        }

    }


    /** 清理校校合并的用户信息SchoolInfoTotalBean
     */
    public static void clearSchoolUserInfo() {
        // The pending refresh is cancelled first so it cannot store fresh info after the clear.
        WorkManager.getInstance(WSKJApplication.getContext()).cancelAllWorkByTag("WORKER_SCHOOL_INFO");
        SchoolInfoTotalBean.setSchoolInfoTotalBean(null);
    }


}

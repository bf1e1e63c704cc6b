/*
 * Decides where a user lands on entering the school section and opens that page. Callers either go
 * through skipToShoolEnterCheck, which asks the server whether the old entrance is enabled, or
 * straight to skipToSchoolMergerHomePage, which offers a new/old choice. The new-school path
 * refreshes school user info through SchoolUserInfoUtils, then
 * hasTokenSkipSchoolMergerEnterActivity picks the admin side, the bind flow or the course list. A
 * page id for statistics is taken from the explicit argument, else the fragment, else the
 * activity.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.activity.HomeSchoolEnterActivity;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.function.school_merger.listener.OnLoadingResultListener;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.dialog.SchoolEnterDialog;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

public class SchoolMergerSkipUtils {

    /** 跳转到校校合并首页
     * @param context 上下文
     * @param pId
     */
    public static void skipToSchoolMergerHomePage(Context context, PageIdEnum pId){
        // This overload has no activity or fragment, so pId is the only source of a page id;
        // showBind is false.
        skipToSchoolMergerHomePage(context, null, null, pId, false);
    }
    /** 跳转到校校合并首页
     * @param context 上下文
     * @param activity AC 跳转的ac
     * @param fragment 若ac不为空则传
     */
    public static void skipToSchoolMergerHomePage(Context context, BaseActivity activity, BaseFragment fragment){
        skipToSchoolMergerHomePage(context, activity, fragment, null, false);
    }
    /** 跳转到校校合并首页
     * @param context 上下文
     * @param activity AC 跳转的ac
     * @param fragment 若ac不为空则传
     * @param pageIdEnum 页面id
     */
    public static void skipToSchoolMergerHomePage(Context context, BaseActivity activity, BaseFragment fragment, PageIdEnum pageIdEnum, boolean showBind){
        // Nothing happens without a context or when the user is not logged in.
        if (context == null) return;
        if (HomeLoginUtils.isLogin(context)) {
            //需要登录
            SchoolEnterDialog.schoolNewOldEnter(context, new SchoolEnterDialog.SchoolNewOldEnterListener() {
                @Override
                public void skipToNewSchool() {
                    skipToNewSchoolEnter(context, activity, fragment, pageIdEnum, showBind);
                }

                @Override
                public void skipToOldSchool() {
                    // The page id comes from the explicit argument first, then the fragment, then
                    // the activity, and stays null if all three are missing.
                    PageIdEnum pId = pageIdEnum;
                    if(pId==null){
                        if(fragment!=null){
                            pId = fragment.mPageIdEnum;
                        }else if(activity!=null){
                            pId = activity.mPageIdEnum;
                        }
                    }
                    HomeSchoolEnterActivity.skipToCurrent(context, pId, SchoolTypeEnum.oldSchool);
                }
            });
        }
    }

    /**
     * A loading dialog covers the public-params request and is dismissed in each of the three
     * callbacks before anything else runs.
     */
    public static void skipToShoolEnterCheck(Context context, BaseActivity activity, BaseFragment fragment, PageIdEnum pageIdEnum, boolean showBind){
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                customDialogUtil.dismissDialog();
                PublicParamsBean schoolEntranceBean = (PublicParamsBean) obj;
                // Only the exact string "1" shows the chooser. A null bean or any other value goes
                // straight to the new school.
                boolean isShowOldSchoolPage = schoolEntranceBean!=null &&"1".equals(schoolEntranceBean.old_school_entrance);
                if(isShowOldSchoolPage){
                    SchoolMergerSkipUtils.skipToSchoolMergerHomePage(context, activity, fragment, pageIdEnum, showBind);
                }else{
                   //直接进入新学校
                    skipToNewSchoolEnter(context, activity, fragment, pageIdEnum, showBind);
                }
            }

            @Override
            public void error(String msg) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, msg);
            }

            @Override
            public void notNet(String msg) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(context, msg);
            }
        });
    }

    /**
     * Login is checked first; the loading dialog is shown and hidden by the refresh itself through
     * the listener. Only a successful refresh moves on, and an expired partner or a missing token
     * ends in a toast instead.
     */
    public static void skipToNewSchoolEnter(Context context, BaseActivity activity, BaseFragment fragment, PageIdEnum pageIdEnum, boolean showBind){
        if (!HomeLoginUtils.isLogin(context)) return;
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        SchoolUserInfoUtils.refreshSchoolUserInfo(false, new OnLoadingResultListener() {
            @Override
            public void showLoading() {
                customDialogUtil.showDialog(context);
            }

            @Override
            public void dismissLoading() {
                customDialogUtil.dismissDialog();
            }

            @Override
            public void success() {
                hasTokenSkipSchoolMergerEnterActivity(context, activity, fragment, pageIdEnum, showBind);
            }

            @Override
            public void error(String message) {
                ToastUtil.showLong(context, message);
            }
        });
    }

    /**
     * By this point the school user info has been refreshed, so SchoolMergerConfig reflects the
     * current server state.
     */
    private static void hasTokenSkipSchoolMergerEnterActivity(Context context, BaseActivity activity, BaseFragment fragment, PageIdEnum pIdEnum, boolean showBind) {
        PageIdEnum pId = pIdEnum;
        if (pId == null) {
            if (fragment != null) {
                pId = fragment.mPageIdEnum;
            }
        }
        // With no explicit pIdEnum and no fragment, a non-null activity's page id is used.
        if(pIdEnum==null && fragment==null && activity!=null){
            pId = activity.mPageIdEnum;
        }
        // The order matters: a super admin goes to the management entry even without a school id.
        // Only non-admins with an empty school id reach the bind branch.
        if(SchoolMergerConfig.isSuperAdministor()){//管理员进管理端
            HomeSchoolEnterActivity.skipToCurrent(context, pId, SchoolTypeEnum.newSchool);
        } else if(TextUtils.isEmpty(SchoolMergerConfig.getSchoolId())){//学校id为空，直接跳转绑定校
            // With showBind true, the user must confirm in the dialog before the bind page opens,
            // and cancelling does nothing. With false, the page opens at once.
            if(showBind){
                PageIdEnum finalPId = pId;
                WarnDialog.showWarnDialog(context, "您当前未绑定学校，请联系任课教师，并绑定信息后使用。", "取消", "去绑定", new WarnDialog.OnWarnListener() {
                    @Override
                    public void click(boolean isConfirm) {
                        if(isConfirm){
                            HomeSchoolEnterActivity.skipToCurrent(context, finalPId, SchoolTypeEnum.newSchool);
                        }
                    }
                });
            }else {
                HomeSchoolEnterActivity.skipToCurrent(context, pId, SchoolTypeEnum.newSchool);
            }
        }else{//跳转到新学校入口
            // The course page is opened from the fragment when there is one, else from the
            // activity, else from the bare context.
            if(fragment!=null){
                SchoolStudyAllCourseActivity.skipToCurrent(fragment, false);
            }else if(activity!=null){
                SchoolStudyAllCourseActivity.skipToCurrent(activity, false);
            }else{
                SchoolStudyAllCourseActivity.skipToCurrent(context);
            }
        }
    }

}

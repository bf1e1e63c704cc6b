/*
 * Routes a tapped course to the right screen. Ordinary courses open the commodity detail page.
 * School courses go through a server check for students, then open either the activation dialog,
 * when bean.isactive is 0, or the course directly; other roles open the course at once. Opening
 * picks between the e-book reader and the study directory by content_id. Launches made for a
 * result use REQUEST_CODE_COURSE_UPDATE.
 */
package com.zaldatra.wskj.function.school_merger.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionDirActivity;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程跳转工具类
 */
public class CourseSkipUtils {
    /**
     * Request code passed to every for-result launch in this class.
     */
    public static int REQUEST_CODE_COURSE_UPDATE = 1;

    /**
     * 跳转课程
     */
    public static void courseSkip(final BaseActivity activity, final BaseFragment fragment, Context context, final CourseBean bean){
        // The activity stands in for context only when context is null; if both are null,
        // finalContext1 stays null.
        Context finalContext1;
        if(activity!=null&&context==null){
            finalContext1 = activity;
        }else{
            finalContext1 = context;
        }
        // bean is dereferenced at once, so it must not be null.
        if(!bean.isSchoolCourse){//正常课程
            CloudCourseCommondityDetailActivity.skipToCurrent(finalContext1, bean.id);
        }else{
            if(SchoolMergerConfig.isStudent()){
                final CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                customDialogUtil.showDialog(finalContext1);
                final Context finalContext = finalContext1;
                // The verify response body is never read. Any result callback moves on, and the
                // branch is chosen from bean.isactive as it was already loaded.
                CourseRequest.userCourseVerify(bean.id, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        customDialogUtil.dismissDialog();
                        if(bean.isactive==0){//未激活
                            // Passes the same dialog helper so the activation dialog can show and
                            // hide loading through it.
                            courseActivation(activity, fragment,finalContext,customDialogUtil, bean);
                        }else{
                            skipSchoolMergerCourse(activity, finalContext,bean);
                        }

                    }
                    @Override
                    public void error(String msg) {
                        customDialogUtil.dismissDialog();
                        ToastUtil.showLong(finalContext,msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        customDialogUtil.dismissDialog();
                        ToastUtil.showLong(finalContext,msg);
                    }
                });

            }else{
                // Non-students skip both verification and activation.
                skipSchoolMergerCourse(activity, finalContext1,bean);
            }
        }
    }

    /**
     * Shows the activation dialog for this course id. On success it opens the course through the
     * fragment-aware overload, which does not record a login count.
     */
    private static void courseActivation(final BaseActivity activity, final BaseFragment fragment, final Context context, final CustomDialogUtil customDialogUtil, final CourseBean bean) {
        CourseActivationDialog.courseActivationDialog(context,true,false,bean.id, null, null, null, new CourseActivationDialog.CourseActivationListener() {
            @Override
            public void activationSuccess() {
                CourseSkipUtils.skipSchoolMergerCourse(activity, fragment,bean);
            }

            @Override
            public void showLoading() {
                customDialogUtil.showDialog(context);
            }

            @Override
            public void dismissLoading(String message) {
                customDialogUtil.dismissDialog();
                if(!TextUtils.isEmpty(message))ToastUtil.showLong(context,message);
            }
        });
    }

    /**
     * Students get a login count recorded first. With content_id 24 and a non-null ebook, this
     * opens the reader for a result and records a start time when starttime is empty. With
     * content_id 24 and no ebook, nothing opens. Any other content_id opens the study directory,
     * through activity when present and through context otherwise.
     */
    private static void skipSchoolMergerCourse(BaseActivity activity, Context context, CourseBean bean){
        if(SchoolMergerConfig.isStudent())CourseRequest.userCourseLoginCount(bean.id);//统计课程登录次数

        if(bean.content_id==24){//电子跳转模式
            if(bean.ebook!=null){
                Map<String,Object> intentMap = new HashMap<>();
                // The reader receives course_id, course_name and code packed together as one JSON
                // string.
                intentMap.put("course_id",bean.id);
                intentMap.put("course_name",bean.course);
                intentMap.put("code",bean.code);

                ActionUrlActivity.skipToCurrentForResult(activity,null,context,bean.ebook.ebtitle,
                        bean.getEbookUrl(),false,FunctionTypeEnum.schoolMerger, EbookReadEnum.formal,
                        new Gson().toJson(intentMap),REQUEST_CODE_COURSE_UPDATE);

                if(TextUtils.isEmpty(bean.starttime)){
                    //开启课程，记录开课时间
                    CourseRequest.courseStartRecord(bean.id);
                }
            }

        }else{//系统默认跳转模式
            if(activity==null){
                StudyConditionDirActivity.skipToCurrent(context, bean.course, bean.id, bean.code, bean.starttime);
            }else{
                StudyConditionDirActivity.skipToCurrent(activity, bean.course, bean.id, bean.code, bean.starttime);
            }

        }
    }

    /**
     * Follows the same routing as the other overload, but launches through activity or fragment
     * for a result with a null context, and records no login count.
     */
    private static void skipSchoolMergerCourse(BaseActivity activity, BaseFragment fragment, CourseBean bean) {

        if(bean.content_id==24){//电子跳转模式
            if(bean.ebook==null)return;
            Map<String,Object> intentMap = new HashMap<>();
            intentMap.put("course_id",bean.id);
            intentMap.put("course_name",bean.course);
            intentMap.put("code",bean.code);
            ActionUrlActivity.skipToCurrentForResult(activity,fragment,null,bean.ebook.ebtitle,
                    bean.getEbookUrl(),false,FunctionTypeEnum.schoolMerger, EbookReadEnum.formal,
                    new Gson().toJson(intentMap),REQUEST_CODE_COURSE_UPDATE);

            //开启课程，记录开课时间
            if(TextUtils.isEmpty(bean.starttime)){
                CourseRequest.courseStartRecord(bean.id);
            }
        }else{//系统默认跳转模式
            StudyConditionDirActivity.skipToCurrentForResult(activity,fragment,bean.course, bean.id, bean.code, bean.starttime,REQUEST_CODE_COURSE_UPDATE);
        }
    }
}

/*
 * Asks the server for the user's activation state of a course's bound book and responds in one of
 * three ways: open the activation-code dialog, show an already-activated toast, or report success
 * straight to the listener. The caller's listener owns the loading indicator, and every callback
 * dismisses it before doing anything else. The second overload chooses between the toast and the
 * direct success with isTip.
 */
package com.zaldatra.wskj.cloud_school.util;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CourseBookActiveBean;
import com.zaldatra.wskj.commodity.dialog.CourseActivationDialog;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网校课程的图书激活：查询用户对课程绑定图书的激活状态，未激活时弹出激活码输入框。
 */
public class BookActiveUtils {

    /**
     * 激活课程绑定的图书；已激活时只提示
     *
     * @param code       课程code
     * @param courseId   课程ID
     * @param courseName 课程名称，用于提示
     * @param listener   加载框与激活成功回调
     */
    public static void bookActive(Context context, String code, String courseId, String courseName,
                                  CourseActivationDialog.CourseActivationListener listener) {
        // Passes isTip as true, so an already active course only produces a toast.
        bookActive(context, code, courseId, courseName, true, listener);
    }

    /**
     * 查询课程绑定图书的激活状态
     *
     * @param isTip 已激活（或无需激活）时：true 只提示已激活；false 直接回调 activationSuccess，用于学习前的检查
     */
    public static void bookActive(final Context context, String code, final String courseId, final String courseName,
                                  final boolean isTip, final CourseActivationDialog.CourseActivationListener listener) {
        // Shown before the request is built; each of the three callbacks below dismisses it.
        listener.showLoading();
        Map<String, String> map = new HashMap<>();
        // The user id comes from the current UserBean and the partner id from CloudSchoolConfig,
        // both read at call time.
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", code);
        map.put("course_id", courseId);
        map.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(map, "https://api.example", "/getUserCourseActiveState", CourseBookActiveBean.class,
                new OnHttpServiceListener<CourseBookActiveBean>() {
                    @Override
                    public void result(CourseBookActiveBean bean) {
                        listener.dismissLoading(null);
                        // A null bean ends silently: loading is dismissed, but no dialog, toast or
                        // callback follows.
                        if (bean == null) {
                            return;
                        }
                        // An empty book_id means no book is bound, so that course falls through to
                        // the same branches as an active one.
                        if (!TextUtils.isEmpty(bean.book_id) && bean.is_active == 0) {
                            // A bound book that is not active yet: ask for its activation code.
                            CourseActivationDialog.courseActivationDialog(context, true, courseId, null,
                                    bean.book_id, bean.tips, listener);
                        } else if (isTip) {
                            // A course named X shows 《X》已激活; an empty name falls back to the
                            // generic text.
                            ToastUtil.showLong(context, TextUtils.isEmpty(courseName) ? "课程已激活" : "《" + courseName + "》已激活");
                        } else {
                            // Used for the check before studying: the caller goes on as if
                            // activation had just succeeded.
                            listener.activationSuccess();
                        }
                    }

                    @Override
                    public void error(String message) {
                        // A failure only shows the message through dismissLoading;
                        // activationSuccess is not called.
                        listener.dismissLoading(message);
                    }

                    @Override
                    public void notNet(String message) {
                        listener.dismissLoading(message);
                    }
                });
    }
}

/*
 * Requests school data: the school index, notices, courses, course categories, studied courses and
 * the user's own courses. Every method except getSchoolIndex is scoped by sending
 * CloudSchoolConfig.getSchoolId() as partner_id. getSchoolIndex branches on SchoolTypeEnum. The
 * old type queries an index endpoint directly; any other type calls UserRequest.getSchoolList and
 * reshapes its SchoolListTotalBean into a CSSChoolTotalBean, so callers get one result type either
 * way.
 */
package com.zaldatra.wskj.platform.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.SchoolListTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.UserRequest;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseTypeListBean;
import com.zaldatra.wskj.platform.bean.SchoolNoticeListBean;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class SchoolReqeust {


    /**
     * 推荐：学校
     *
     * @param listen 回调
     */
    public static void getSchoolIndex(SchoolTypeEnum typeEnum, int page, String keyword, OnHttpServiceListener<CSSChoolTotalBean> listen) {
        // Only SchoolTypeEnum.oldSchool takes the direct path. Every other value, including null,
        // goes to the else branch.
        if (typeEnum == SchoolTypeEnum.oldSchool) {
            Map<String, String> params = new HashMap<>();
            if (HomeLoginUtils.isLoginNoSkip()) {
                params.put("user_id", UserBean.getInstance().user_id);
            }
            // appRole is the ordinal of the user role enum, so the first constant sends "0".
            // Reordering that enum changes what the server receives.
            params.put("appRole", "" + ConfigUtil.getUserRole().ordinal());
            params.put("page", "" + page);
            params.put("limit", "20");
            params.put("keyword", keyword);
            HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolIndexTab1V1",
                    CSSChoolTotalBean.class, listen);
        } else {
            // Wraps the caller's listener. error and notNet are forwarded unchanged, while result
            // is converted before forwarding.
            UserRequest.getSchoolList(page, keyword, new OnHttpServiceListener<SchoolListTotalBean>() {
                @Override
                public void result(SchoolListTotalBean bean) {
                    // A null bean is forwarded as a null result, not as an error; a null list
                    // leaves totalBean.list unset.
                    CSSChoolTotalBean totalBean = null;
                    if (bean != null) {
                        totalBean = new CSSChoolTotalBean();
                        totalBean.advs = bean.advs;
                        if (bean.list != null) {
                            // Only bean.list.data is copied out of the nested list object.
                            totalBean.list = bean.list.data;
                        }
                        // The page comes from the method argument captured by the anonymous
                        // listener, not from the reply.
                        totalBean.page = page;

                    }
                    // In this branch each callback checks listen for null before forwarding, so a
                    // null listener simply drops the outcome.
                    if (listen != null) {
                        listen.result(totalBean);
                    }
                }

                @Override
                public void error(String errText) {
                    if (listen != null) {
                        listen.error(errText);
                    }
                }

                @Override
                public void notNet(String errText) {
                    if (listen != null) {
                        listen.notNet(errText);
                    }
                }
            });
        }


    }


    /**
     * 学校公告
     *
     * @param page       第几页
     * @param pageSize   每页数量
     * @param keyword    关键词
     * @param listen     回调
     */
    public static void getSchoolNoticeList(int page, int pageSize, String keyword, OnHttpServiceListener<SchoolNoticeListBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("partner_id", CloudSchoolConfig.getSchoolId());
        // Unlike the other list calls here, the page size comes from the caller.
        params.put("limit", "" + pageSize);
        params.put("page", "" + page);
        params.put("keyword", keyword);
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolNoticeTab1V1",
                SchoolNoticeListBean.class, listen);
    }

    /**
     * 学校：这里的课程
     *
     * @param pCatId     父分类id
     * @param catId      分类id
     * @param keywords   搜索词
     * @param page       第几页
     * @param listen     回调
     */
    public static void getSchoolCourse(String pCatId, String catId, String keywords, int page, OnHttpServiceListener<SchoolCourseListBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("partner_id", CloudSchoolConfig.getSchoolId());
        params.put("limit", "20");
        params.put("page", "" + page);
        params.put("keyword", keywords);
        // pCatId is sent as cat_id and catId as sub_cat_id, so the parent category uses the
        // shorter key.
        params.put("cat_id", pCatId);
        params.put("sub_cat_id", catId);
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolCourseTab1V1",
                SchoolCourseListBean.class, listen);
    }

    /**
     * 学校:课程分类
     *
     * @param listen 回调
     */
    public static void getSchoolCourseCat(OnHttpServiceListener<SchoolCourseTypeListBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("partner_id", CloudSchoolConfig.getSchoolId());
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolCourseCatTab1V1",
                SchoolCourseTypeListBean.class, listen);
    }


    /**
     * 学校学习的课程
     */
    public static void getSchoolStudyCourse(OnHttpServiceListener<SchoolCourseListBean> listen) {
        Map<String, String> params = new HashMap<>();
        params.put("partner_id", CloudSchoolConfig.getSchoolId());

        // Uses the same endpoint as getSchoolCourse but sends only partner_id: no user id, page,
        // limit, keyword or category.
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolCourseTab1V1",
                SchoolCourseListBean.class, listen);
    }


    /**
     * 我的课程
     */
    public static void getSchoolUserCourse(OnHttpServiceListener listen) {
        Map<String, String> params = new HashMap<>();
        params.put("partner_id", CloudSchoolConfig.getSchoolId());
        // The user id is added only when isLoginNoSkip reports a login; partner_id is always sent.
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        // The listener is raw-typed, but the reply is still parsed as SchoolCourseListBean.
        HttpServiceUtil.getDataReturnObject(params, "https://app.edu-platform.example", "/getSchoolUserCourseTab1V1", SchoolCourseListBean.class, listen);
    }


}

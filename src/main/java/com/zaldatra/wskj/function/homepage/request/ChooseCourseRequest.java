/*
 * Wraps the two course-selection calls: a category tree fetched as a list, and a paged course
 * list. Both hand their parsed beans to the caller's listener. The list call builds its query from
 * the arguments, adding the user id only when logged in.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeTypeGroupBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 选课界面网络请求
 */
public class ChooseCourseRequest {

    /*
     * @description: 获得分类
     */
    public static void getType(OnHttpServiceListener<List<HomeTypeGroupBean>> onHttpServiceListener) {
        // Null params means the tree is requested with no query values, and the response is parsed
        // as an array of group beans.
        HttpServiceUtil.getDataReturnArray(null,
                "http://203.0.113.1:9093",
                "/wjTblcategory/pagetree",
                HomeTypeGroupBean.class,
                onHttpServiceListener);
    }

    /*
     * @description: 获得选课列表
     */
    public static void getChooseCourseList(int page, int categoryId, String keyword, Map<String, Object> paramMap, OnHttpServiceListener<HomeCourseTotalBean> onHttpServiceListener) {
        // A null map is replaced so callers may pass null. A non-null map is filled in place, so
        // keys set here overwrite the caller's entries of the same name.
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramMap.put("page", page);
        // Page size is fixed at 20 and sent as a string, while page and category go as numbers.
        paramMap.put("size", "20");
        paramMap.put("category_id", categoryId);
        paramMap.put("keyword", keyword);
        // Unlike the other calls here, the request method is passed explicitly as GET.
        HttpServiceUtil.getDataReturnObjectNew(paramMap,
                "https://api.course-platform.example",
                "/api/v1/curListAll",
                HttpServiceUtil.RequestEnum.get,
                HomeCourseTotalBean.class,
                onHttpServiceListener);
    }
}

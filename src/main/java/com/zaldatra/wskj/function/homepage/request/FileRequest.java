/*
 * Builds the parameters for one page of the file list in a category and passes them to
 * HttpServiceUtil, which reports the parsed HomeFileTotalBean or a failure to the caller's
 * listener.
 */
package com.zaldatra.wskj.function.homepage.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.homepage.bean.HomeFileTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页资料网络请求
 */
public class FileRequest {

    /**
     * 获取学科资料列表：返回分类树和该分类下的一页资料
     *
     * @param page       页码
     * @param categoryId 分类id
     */
    public static void getFileList(int page, int categoryId, OnHttpServiceListener<HomeFileTotalBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("category_id", categoryId);
        // user_id is added only when HomeLoginUtils.isLoginNoSkip() is true; otherwise the request
        // carries only page and category_id.
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(params, "https://api.course-platform.example",
                "/api/v1/getCategoryFileList", HomeFileTotalBean.class, listener);
    }
}

/*
 * Builds parameter maps for three calls (e-book detail, the activation-code list and order
 * activation) and sends them through HttpServiceUtil.getDataReturnObjectNew, naming the bean class
 * expected for each response. Each method adds user_id only when HomeLoginUtils.isLoginNoSkip() is
 * true. When not logged in, the request is still sent, just without user_id.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.ebook.bean.EbookActiveResultBean;
import com.zaldatra.wskj.function.ebook.bean.EbookCodeTotalBean;
import com.zaldatra.wskj.function.ebook.bean.EbookDetailTotalBean;
import com.zaldatra.wskj.function.ebook.enums.CodeStatusEnum;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class EbookDetailRequest {

    /**
     * 获取电子书详情
     */
    public static void getEbookDetail(String eBookId, OnHttpServiceListener<EbookDetailTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("e_id", eBookId);
        if (HomeLoginUtils.isLoginNoSkip()) {
            // Not logged in does not stop the call. The map is sent with e_id alone.
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/api/v1/ebook/info", HttpServiceUtil.RequestEnum.get, EbookDetailTotalBean.class, onListener);
    }

    /**
     * 获取激活码列表
     */
    public static void getEbookCodes(String orderId, String keyword, CodeStatusEnum codeStatusEnum, OnHttpServiceListener<EbookCodeTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        // keyword goes into the map as given, null included. Only status is left out, and only
        // when codeStatusEnum is null.
        param.put("keyword", keyword);
        if (codeStatusEnum != null) {
            // CodeStatusEnum.all sends status 0 rather than omitting the key. Pass null to send no
            // status filter.
            param.put("status", codeStatusEnum.type);
        }
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/api/v1/ebook/appActiveCode", HttpServiceUtil.RequestEnum.get, EbookCodeTotalBean.class, onListener);
    }

    /**
     * 激活订单电子书
     */
    public static void activeOrderEbooks(String orderId, OnHttpServiceListener<EbookActiveResultBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // Sent as POST, unlike the two GET lookups above, with order_id as the only required key.
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", "/api/v1/ebook/activeOrderEBooks", HttpServiceUtil.RequestEnum.post, EbookActiveResultBean.class, onListener);
    }
}

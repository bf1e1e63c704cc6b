package com.zaldatra.wskj.commodity.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;
import com.zaldatra.wskj.commodity.bean.TeacherServiceBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师服务：样书申请、在线平台申请、出版合作、教材反馈等
 */
public class TeacherServeRequest {

    /**
     * 提交教师服务申请
     *
     * @param typeId     服务类型（270 样书申请、386 申请在线平台、271 出版合作、272 教材反馈 ...）
     * @param name       姓名
     * @param unit       单位
     * @param mobile     联系方式
     * @param email      邮箱
     * @param position   职务
     * @param major      专业
     * @param info       说明
     * @param address    收货地址ID
     * @param bookTitle  书名
     * @param useCounts  使用数量
     * @param useDate    使用时间
     * @param books      申请的样书，可为空
     * @param class1     选择的版块/合作方式，可为空
     * @param listener   回调
     */
    public static void addTeacherService(int typeId, String name, String unit, String mobile, String email,
                                         String position, String major, String info, String address,
                                         String bookTitle, String useCounts, String useDate,
                                         List<BooksListBean.BookBean> books, String class1,
                                         OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("type_id", typeId + "");
        params.put("name", name);
        params.put("unit", unit);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("position", position);
        params.put("major", major);
        params.put("info", info);
        params.put("address", address);
        params.put("booktitle", bookTitle);
        params.put("usecounts", useCounts);
        params.put("usedate", useDate);
        if (books != null && books.size() > 0) {
            // Each chosen book goes with the number asked for, e.g. [{"book_id":"3","counts":"2"}].
            JSONArray array = new JSONArray();
            for (BooksListBean.BookBean book : books) {
                JSONObject object = new JSONObject();
                object.put("book_id", book.book_id);
                object.put("counts", "" + book.select_num);
                array.add(object);
            }
            params.put("books", array.toJSONString());
        }
        if (class1 != null) {
            params.put("class1", class1);
        }
        HttpServiceUtil.getDataReturnResult(params, "https://api.example", "/addTeacherServiceTab1V1", listener);
    }

    /**
     * 获取用户最近一次提交的联系信息，用于预填申请表
     */
    public static void getOneTeacherService(OnHttpServiceListener<TeacherServiceBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(params, "https://api.example", "/getOneTeacherServiceTab1V1", TeacherServiceBean.class, listener);
    }

    /**
     * 获取某类教师服务的说明和用户的申请记录
     *
     * @param typeId   服务类型
     * @param listener 回调
     */
    public static void getTeacherServe(int typeId, OnHttpServiceListener<TeacherListBean> listener) {
        Map<String, String> params = new HashMap<>();
        // Logged out, only the explanation and options come back, without a history.
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        params.put("type_id", typeId + "");
        HttpServiceUtil.getDataReturnObject(params, "https://api.example", "/getTeacherServiceTab1V1", TeacherListBean.class, listener);
    }

    /**
     * 删除一条申请记录
     *
     * @param id       申请记录ID
     * @param listener 回调
     */
    public static void deleteTeacherService(String id, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("id", id);
        HttpServiceUtil.getDataReturnResult(params, "https://api.example", "/delTeacherServiceTab1V1", listener);
    }
}

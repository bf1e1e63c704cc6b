/*
 * Builds a request for each class-management call and hands it to HttpServiceUtil with a fixed
 * host and an endpoint path chosen per method. Every parameter map starts with the current user's
 * user_id, read from the UserBean singleton when the call is made. Enum arguments travel as their
 * ordinal() numbers, so reordering the constants of WorkTypeEnum, AssignEnum, WithScoreEnum or
 * WithExportEnum changes what the server receives. Calls that only need a success or failure
 * outcome use getDataReturnResultNew. Calls that need data use getDataReturnObjectNew with a bean
 * class to parse into. getClassList and getClassScoreInfoFile wrap the caller's listener so they
 * can reshape or parse the reply before passing it on.
 */
package com.zaldatra.wskj.function.book_work.request;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.bean.ClassTotalBean;
import com.zaldatra.wskj.function.book_work.bean.ExportBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.enun.AssignEnum;
import com.zaldatra.wskj.function.book_work.enun.WithExportEnum;
import com.zaldatra.wskj.function.book_work.enun.WithScoreEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级管理接口
 */
public class ClassRequest {

    /***
     * 创建班级
     * @param bookcode
     * @param hw_id
     * @param name
     * @param listener
     */
    public static void createClass(String bookcode,String hw_id,String name, OnHttpServiceListener listener) {
        String program = "/createClass";
        Map<String, Object> http_param = new HashMap<>();
        // user_id is taken from the singleton at call time, so the request carries whichever user
        // it holds at that moment.
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("name", name);
        // The caller's listener is passed through untouched, so the caller gets the raw result and
        // error callbacks.
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     * 编辑班级
     * @param bookcode
     * @param hw_id
     * @param classId
     * @param name
     * @param listener
     */
    public static void editClass(String bookcode,String hw_id,String classId,String name, OnHttpServiceListener listener) {
        String program = "/updateClass";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        // class_id picks which class to rename; book_id and hw_id are sent alongside it as in
        // createClass.
        http_param.put("class_id", classId);
        http_param.put("name", name);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     * 删除班级
     * @param bookcode
     * @param hw_id
     * @param classId
     * @param listener
     */
    public static void deleteClass(String bookcode,String hw_id,String classId, OnHttpServiceListener listener) {
        String program = "/deleteClass";
        Map<String, Object> http_param = new HashMap<>();
        // Sends the same identifying fields as editClass but no name.
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", classId);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     *  请求班级数据
     * @param bookcode
     * @param hw_id
     * @param type
     */
    public static void getClassList(String bookcode, String hw_id, WorkTypeEnum type, OnHttpServiceListener<List<ClassBean>> listener) {
        String program = "/classList";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        // A null type leaves tab_id out of the map entirely rather than sending a null value.
        if (type != null) {
            // The ordinal is sent, so the first declared WorkTypeEnum constant goes out as 0, the
            // second as 1, and so on.
            http_param.put("tab_id", type.ordinal());
        }
        // The caller asks for a List<ClassBean>, so the reply is parsed as ClassTotalBean and only
        // its list field is forwarded.
        HttpServiceUtil.getDataReturnObjectNew(http_param, "https://app.classroom.example", program, ClassTotalBean.class, new OnHttpServiceListener<ClassTotalBean>() {
            @Override
            public void result(ClassTotalBean data) {
                // A null listener is allowed; the reply is then dropped.
                if (listener != null) {
                    if (data != null) {
                        listener.result(data.list);
                    } else {
                        // When parsing yields no bean, the caller receives null rather than an
                        // empty list, so callers must null-check.
                        listener.result(null);
                    }
                }
            }

            @Override
            public void error(String msg) {
                if (listener != null) {
                    // Errors and no-network messages are forwarded unchanged, so the caller sees
                    // the same texts HttpServiceUtil produced.
                    listener.error(msg);
                }
            }

            @Override
            public void notNet(String msg) {
                if (listener != null) {
                    listener.notNet(msg);
                }
            }
        });
    }

    /***
     * 请求班级作业任务
     * @param bookcode
     * @param hw_id
     * @param class_id
     * @param assignEnum
     * @param keywords 查询关键字
     * @param listener
     */
    public static void getClassWorkList(String bookcode, String hw_id, String hwsub_id, String class_id, AssignEnum assignEnum, String keywords,
                                        WorkTypeEnum type, OnHttpServiceListener<BookWorkTotalBean> listener) {
        String program = "/classHw";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("hwsub_id", hwsub_id);
        http_param.put("class_id", class_id);
        // assignEnum has no null check, unlike type below, so a null value throws a
        // NullPointerException before any request is sent.
        http_param.put("assign", assignEnum.ordinal());
        // The key is keyword (singular) for /classHw, while /classUser below uses keywords.
        http_param.put("keyword", keywords);
        if (type != null) {
            http_param.put("tab_id", type.ordinal());
        }
        // The listener goes straight to HttpServiceUtil, so the whole BookWorkTotalBean reaches
        // the caller without being unwrapped.
        HttpServiceUtil.getDataReturnObjectNew(http_param, "https://app.classroom.example", program, BookWorkTotalBean.class, listener);
    }

    /***
     * 删除班级某个作业任务
     *
     * @param bookcode
     * @param hw_id
     * @param hwsub_id
     * @param class_id
     * @param listener
     */
    public static void deleteClassWorkTask(String bookcode, String hw_id, String hwsub_id, String class_id, OnHttpServiceListener listener) {
        String program = "/delClassHw";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        // Key order does not matter: a HashMap keeps no insertion order.
        http_param.put("hwsub_id", hwsub_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", class_id);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     * 编辑班级某个任务时间
     *
     * @param bookcode
     * @param hw_id
     * @param hwsub_id
     * @param class_id
     * @param id
     */
    public static void editClassWorkTime(String bookcode, String hw_id, String hwsub_id, String class_id, String id, String starttime, String endtime, OnHttpServiceListener listener) {
        String program = "/editClassHw";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("hwsub_id", hwsub_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", class_id);
        // id is a separate identifier from hwsub_id; both are sent so the server can match the
        // exact class assignment whose times change.
        http_param.put("id", id);
        // Start and end times are passed through as the caller's strings; no format check or
        // ordering check (start before end) is done here.
        http_param.put("starttime", starttime);
        http_param.put("endtime", endtime);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     * 分配班级时间
     *
     * @param bookcode
     * @param hw_id
     * @param hwsub_id
     * @param class_id
     * @param starttime
     * @param endtime
     */
    public static void assignClassWorkTime(String bookcode, String hw_id, String hwsub_id, String class_id, String starttime, String endtime, OnHttpServiceListener listener) {
        String program = "/assignClassHw";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("hwsub_id", hwsub_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", class_id);
        // Unlike editClassWorkTime, no id is sent, because this creates the class assignment
        // rather than updating an existing one.
        http_param.put("starttime", starttime);
        http_param.put("endtime", endtime);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }


    /***
     * 请求班级下的学生管理数据
     * @param page
     * @param bookcode
     * @param hw_id
     * @param class_id
     */
    public static void getClassStudentList(int page, String bookcode, String hw_id, String class_id,
                                           WithScoreEnum withScoreEnum,
                                           WithExportEnum exportEnum,
                                           String keywords,WorkTypeEnum type,
                                           OnHttpServiceListener<StatisticsResultTotalBean> listener) {
        String program = "/classUser";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("page", page);
        // Page size is fixed at 20 here, so callers cannot choose it; page is sent as given with
        // no range check.
        int pageTotal=20;//这里还是定义每页加载数据
        http_param.put("limit", pageTotal);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", class_id);
        // withScoreEnum and exportEnum are dereferenced without null checks, so both must be
        // non-null.
        http_param.put("withScore", withScoreEnum.ordinal());//分数类型
        http_param.put("export", exportEnum.ordinal());//导出
        http_param.put("keywords", keywords);//关键字查询
        // As in getClassList, tab_id is omitted when type is null.
        if(type!=null) {
            http_param.put("tab_id", type.ordinal());//查询类型
        }

        HttpServiceUtil.getDataReturnObjectNew(http_param, "https://app.classroom.example", program, StatisticsResultTotalBean.class, listener);
    }

    /***
     * 请求班级下的学生管理数据 - 导出作业成绩
     * @param bookcode
     * @param hw_id
     * @param class_id
     * @param keywords
     * @param listener
     */
    public static void getClassStudentListFile(String bookcode, String hw_id, String class_id,
                                               WithScoreEnum withScoreEnum,
                                               WithExportEnum exportEnum,
                                               String keywords,
                                               OnHttpServiceListener<ExportBean> listener) {
        // Same /classUser endpoint as getClassStudentList, but without page, limit or tab_id. The
        // reply is parsed as ExportBean, describing an export file, instead of a statistics page.
        String program = "/classUser";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("book_id", bookcode);
        http_param.put("hw_id", hw_id);
        http_param.put("class_id", class_id);
        http_param.put("withScore", withScoreEnum.ordinal());//分数类型
        http_param.put("export", exportEnum.ordinal());//导出
        http_param.put("keywords", keywords);//关键字查询
        HttpServiceUtil.getDataReturnObjectNew(http_param, "https://app.classroom.example", program, ExportBean.class, listener);
    }

    /**
     * 文件下载接口
     *
     * @param url
     * @param listener
     */
    public static void getClassScoreInfoFile(String url, OnHttpServiceListener<ExportBean> listener) {
        // A plain GET to the caller's full URL: no user_id or other parameters are added, and the
        // reply is parsed here rather than by HttpServiceUtil.
        HttpServiceUtil.getDataGetReturnResult(url, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // When data is null or not a String, neither result nor error is sent, so the
                // listener hears nothing.
                if (data != null) {
                    if (data instanceof String) {
                        String jsonStr = (String) data;
                        boolean success = false;
                        ExportBean jsonObject = null;
                        // listener.result is called after the try. An exception it throws is not
                        // caught here and is not followed by an error callback.
                        try {
                            // Parses the body with fastjson into ExportBean; a malformed body
                            // throws and is handled by the catch below.
                            jsonObject = JSONObject.parseObject(jsonStr, ExportBean.class);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                        // success is only set to true after parsing returns, so result and error
                        // are never both sent for one reply.
                        if (success && listener != null) {
                            listener.result(jsonObject);
                        }
                        if (!success) {
                            if (listener != null) {
                                // Any parse failure is reported with this one fixed message; the
                                // exception detail only goes to printStackTrace.
                                listener.error("暂无数据");
                            }
                        }
                    }
                }
            }

            @Override
            public void error(String error) {
                if (listener != null) {
                    // Transport errors keep the message from HttpServiceUtil, unlike the fixed
                    // text used for parse failures.
                    listener.error(error);
                }
            }

            @Override
            public void notNet(String error) {
                if (listener != null) {
                    listener.notNet(error);
                }
            }
        });
    }

    /***
     * 保存学生信息
     * @param class_id  班级id
     * @param id 学生班级id
     * @param student_user_id 学生id
     * @param name  学生新名称
     * @param studentcode 学生新编号
     * @param listener
     */
    public static void editStudentInfo(String class_id, String id, String student_user_id, String name, String studentcode, OnHttpServiceListener listener) {
        String program = "/updateClassUser";
        Map<String, Object> http_param = new HashMap<>();
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("class_id", class_id);
        // id is the student's membership record within the class, distinct from student_user_id;
        // the server gets both along with class_id.
        http_param.put("id", id);
        http_param.put("student_user_id", student_user_id);
        http_param.put("name", name);
        http_param.put("studentcode", studentcode);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }

    /***
     * 绑定班级
     * @param class_id 班级
     * @param name 名称
     * @param studentcode   编号
     * @param listener
     */
    public static void bindClass(String class_id, String name, String studentcode, OnHttpServiceListener listener) {
        String program = "/bindClass";
        Map<String, Object> http_param = new HashMap<>();
        // Here user_id is the user who joins the class, with name and studentcode being the
        // details recorded for that membership.
        http_param.put("user_id", UserBean.getInstance().user_id);
        http_param.put("class_id", class_id);
        http_param.put("name", name);
        http_param.put("studentcode", studentcode);
        HttpServiceUtil.getDataReturnResultNew(http_param, "https://app.classroom.example", program, listener);
    }
}

/*
 * Static helpers for the evaluation screens that send requests and keep no state between calls.
 * Each call builds a new parameter map and puts the current user's id, read from the UserBean
 * singleton at call time. It adds the ids the caller passes and hands the map to one
 * HttpServiceUtil call with an endpoint path and the caller's listener. Calls that expect a parsed
 * reply also pass a bean class. Enum filters travel as their ordinal, and score maps travel as
 * JSON strings.
 */
package com.zaldatra.wskj.function.book_work.request;

import com.google.gson.Gson;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.book_work.bean.EvalERCodeBean;
import com.zaldatra.wskj.function.book_work.bean.HwStatusBean;
import com.zaldatra.wskj.function.book_work.bean.StudentListBean;
import com.zaldatra.wskj.function.book_work.bean.StudentTotalBean;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.enun.FinishEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BookEvalRequest {

    /**
     * 获取测评详情
     */
    public static void getBookEvalDetail(String hw_id, String hwsub_id, String task_id, String student_user_id, boolean isTeacher, OnHttpServiceListener<TaskTotalBean> onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("task_id", task_id);
        paramsMap.put("student_user_id", student_user_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        // isTeacher only picks between the teacher endpoint and the per-user endpoint. The
        // parameters and the TaskTotalBean result type are the same either way.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", isTeacher ? "/getBookTaskDetail" : "/getUserBookTaskDetail", TaskTotalBean.class, onHttpServiceListener);
    }

    /**
     * 检测同学被评状态
     */
    public static void checkClassmateEvalStatus(String hw_id, String hwsub_id, String task_id, String student_user_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("task_id", task_id);
        paramsMap.put("student_user_id", student_user_id);
        // No result class is given, so the raw listener receives whatever getDataReturnResultNew
        // delivers.
        HttpServiceUtil.getDataReturnResultNew(paramsMap, "https://app.example", "/checkHelpStatus", onHttpServiceListener);
    }

    /**
     * 提交测评
     */
    public static void submitEval(String hw_id, String hwsub_id, String task_id, String student_user_id, Map<String, String> scores, String selfcomment, String score_type, String topcomment, OnHttpServiceListener onHttpServiceListener) {
        // Delegates with both top score maps null, so the full overload leaves top_self_scores and
        // top_help_scores out of the request entirely.
        submitEval(hw_id, hwsub_id, task_id, student_user_id, null, null, scores, selfcomment, score_type, topcomment, onHttpServiceListener);
    }

    /**
     * 提交测评
     */
    public static void submitEval(String hw_id, String hwsub_id, String task_id, String student_user_id, Map<String, String> top_scores, Map<String, String> top_help_scores, Map<String, String> scores, String selfcomment, String score_type, String topcomment, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("task_id", task_id);
        paramsMap.put("student_user_id", student_user_id);
        // The top maps are optional: a null or empty map adds no key. For example, an empty
        // top_scores sends no top_self_scores field at all.
        if (top_scores != null && top_scores.size() > 0) {
            paramsMap.put("top_self_scores", new Gson().toJson(top_scores));
        }
        if (top_help_scores != null && top_help_scores.size() > 0) {
            paramsMap.put("top_help_scores", new Gson().toJson(top_help_scores));
        }
        // Unlike the top maps, scores is always serialized as a JSON object string; a map of q1 to
        // "5" becomes {"q1":"5"}.
        paramsMap.put("scores", new Gson().toJson(scores));
        paramsMap.put("selfcomment", selfcomment);
        paramsMap.put("score_type", score_type);
        paramsMap.put("topcomment", topcomment);
        HttpServiceUtil.getDataReturnResultNew(paramsMap, "https://app.example", "/doTaskStandards", onHttpServiceListener);
    }


    /**
     * 获取二维码
     */
    public static void getEvalQRCode(String hw_id, String hwsub_id, String task_id, OnHttpServiceListener<EvalERCodeBean> onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("task_id", task_id);
        // The code is requested for the current user's own task, so student_user_id repeats the
        // user id instead of taking a caller-supplied student.
        paramsMap.put("student_user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/getTaskQrCode", EvalERCodeBean.class, onHttpServiceListener);
    }

    /**
     * 根据章节查看所有评测
     *
     * @param page      页数
     * @param book_id   书籍id
     * @param hw_id     作业id
     * @param class_id  班级id
     * @param studentId //学生id
     * @param isdone    1查看已完成 0 查看未完成
     */
    public static void getClassStudentAllEval(int page, String book_id, String hw_id, String class_id, String studentId, FinishEnum isdone, String keyword, OnHttpServiceListener<StudentTotalBean> onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("class_id", class_id);
        paramsMap.put("student_user_id", studentId);
        // isdone is optional. When given, the FinishEnum ordinal is sent, so the order of the
        // enum's constants must match the server's 0 and 1 meaning; reordering them would swap the
        // filter.
        if (isdone != null) {
            paramsMap.put("isdone", isdone.ordinal());
        }
        // keyword is put even when null, since a HashMap accepts null values.
        paramsMap.put("keyword", keyword);
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/userStandardTask", StudentTotalBean.class, onHttpServiceListener);
    }

    /**
     * 根据作业查看同学列表
     *
     * @param hw_id   作业id
     * @param class_id   班级id
     * @param hwsub_id //章节id
     * @param keyword  关键字查询
     */
    public static void getClassTaskStudentList(String hw_id, String class_id,String hwsub_id, String keyword, OnHttpServiceListener<StudentListBean> onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("class_id", class_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("keyword", keyword);
        // export is always sent as "1"; callers have no way to leave it out or change it.
        paramsMap.put("export", "1");
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/classTaskHwDetail", StudentListBean.class, onHttpServiceListener);
    }

    /**
     * 根据 书籍id 获取作业状态
     */
    public static void checkHwStatus(String book_id, OnHttpServiceListener<HwStatusBean> onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/checkHwStatus", HwStatusBean.class, onHttpServiceListener);
    }

}

/*
 * Static request builders for book tasks, chapters, student rosters, statistics and exported
 * spreadsheets, with no fields and no state kept between calls. Each method creates a fresh
 * HashMap that starts with the current user's id from the UserBean singleton, read at call time.
 * It then adds its own fields and hands the map, an endpoint path and the caller's listener to one
 * HttpServiceUtil call. Calls that expect a parsed reply also pass a bean class. Numbers mostly go
 * as decimal strings, while enum filters send their ordinal.
 */
package com.zaldatra.wskj.function.book_work.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.function.book_work.bean.BookChapterTotalBean;
import com.zaldatra.wskj.function.book_work.bean.BookTotalBean;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.book_work.bean.StudentDetailBean;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class BookWorkRequest {

    /**
     * 请求:教材列表
     */
    public static void getBookList(int page, OnHttpServiceListener<BookTotalBean> onHttpServiceListener) {
        // A raw Map lets String and non-String values mix. Here every value is a String, with page
        // turned into text by concatenation, so page 3 becomes "3".
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        // page is not range-checked: any value the caller passes, including 0 or a negative one,
        // is sent as is. The reply is parsed into BookTotalBean.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getTaskBooksTab1V1", BookTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:创建布置新任务
     */
    public static void createTaskBook(String book_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        // Only book_id describes the new task. getDataReturnData gets no bean class, so the
        // listener stays raw.
        HttpServiceUtil.getDataReturnData(paramsMap, "https://app.example", "/createTaskBook", onHttpServiceListener);
    }

    /**
     * 请求:删除任务
     */
    public static void deleteTaskBook(String book_id, String hw_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        // The task to delete is named by the book_id and hw_id pair, not by hw_id alone.
        paramsMap.put("hw_id", hw_id);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/delTaskBook", onHttpServiceListener);
    }

    /**
     * 请求:创建任务内容
     */
    public static void createWorkTaskTab(String book_id, String hw_id, String chaptersub_id, String title, String tids, String task_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("chaptersub_id", chaptersub_id);
        paramsMap.put("title", title);
        // tids and task_id are passed through as the caller's strings; this method neither splits
        // nor validates them.
        paramsMap.put("tids", tids);
        paramsMap.put("task_id", task_id);
        // The reply is parsed as a single BookTotalBean.BookBean, but the listener parameter is
        // raw, so callers must expect that type themselves.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/createTaskTab1V2", BookTotalBean.BookBean.class, onHttpServiceListener);
    }

    /**
     * 请求:编辑现有作业
     */
    public static void editWorkTaskTab(String book_id, String hw_id, String chaptersub_id, String hwsub_id, String title, String task_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("chaptersub_id", chaptersub_id);
        // Editing adds hwsub_id to book_id, hw_id and chaptersub_id. Unlike createWorkTaskTab it
        // sends no tids, and the reply is a plain result with no bean class.
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("title", title);
        paramsMap.put("task_id", task_id);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/editTaskTab1V2", onHttpServiceListener);
    }

    /**
     * 请求:布置作业列表
     */
    public static void getWorkList(int page, String book_id, String hw_id, OnHttpServiceListener<BookWorkTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        // Paged like getBookList, with page as a string, and parsed into BookWorkTotalBean.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getBookTaskTab1V1", BookWorkTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:删除作业
     */
    public static void deleteWorkTask(String book_id, String hw_id, String hwsub_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        // The item to delete is named by hwsub_id together with book_id and hw_id.
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/delTaskTab1V2", onHttpServiceListener);
    }

    /**
     * 请求:获取教材章节
     */
    public static void getTaskBookChapter(String book_id, OnHttpServiceListener<BookChapterTotalBean> onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        // Only the user and book_id are sent, with no page, so the whole chapter list comes back
        // in one BookChapterTotalBean.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getTaskBookChapter", BookChapterTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:获取作业书籍
     */
    public static void getStudentBookList(int page, WorkTypeEnum workType, OnHttpServiceListener<StudentBookTotalBean> onHttpServiceListener) {
        // Convenience overload that forwards a null keyword. The full overload still puts the
        // keyword key, holding null.
        getStudentBookList(page, null, workType, onHttpServiceListener);
    }

    /**
     * 请求:获取作业书籍
     */
    public static void getStudentBookList(int page, String keyword, WorkTypeEnum workType, OnHttpServiceListener<StudentBookTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("keyword", keyword);
        // tab_id is optional. When present it is the WorkTypeEnum ordinal as a string, so the
        // second declared constant sends "1"; reordering the enum changes the tab the server sees.
        if (workType != null) {
            paramsMap.put("tab_id", workType.ordinal() + "");
        }
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/userTaskBook", StudentBookTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:获取某本书某章节的学生列表
     */
    public static void getStudentBookWorkList(int page, String book_id, String hw_id, String hwsub_id, String class_id, String student_id, WorkFilterEnum filterEnum, OnHttpServiceListener<StatisticsResultTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("class_id", class_id);
        paramsMap.put("keyword", student_id);
        // filterEnum must be non-null, because its ordinal is read with no check. The ordinal goes
        // in as an Integer, so this raw map mixes String and Integer values.
        paramsMap.put("filter", filterEnum.ordinal());
        // Uses getDataReturnObjectNew instead of the plain getDataReturnObject used by most
        // methods here, and parses into StatisticsResultTotalBean.
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/classHwDetail", StatisticsResultTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:获取学生某章节下的作业详情
     */
    public static void getClassStudentDetail(int page, String book_id, String hw_id, String class_id, String student_id, String keyword, WorkTypeEnum workType, OnHttpServiceListener<StudentDetailBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("class_id", class_id);
        // The student goes under the uid key here; other methods in this class send a student as
        // student_id.
        paramsMap.put("uid", student_id);
        paramsMap.put("keyword", keyword);
        // tab_id is added only for a non-null workType. Unlike getStudentBookList, it goes as an
        // Integer ordinal rather than a string.
        if (workType != null) {
            paramsMap.put("tab_id", workType.ordinal());
        }
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/userTask", StudentDetailBean.class, onHttpServiceListener);
    }

    /**
     * 请求:获取学生某章节下的作业详情
     */
    public static void getBookStudentWorkList(int page, String book_id, String hw_id, String student_id, WorkFilterEnum filterEnum, WorkTypeEnum workType, OnHttpServiceListener<StudentDetailBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        // filterEnum is required, because its ordinal is sent as isdone without a null check;
        // workType below stays optional.
        paramsMap.put("isdone", filterEnum.ordinal());
        paramsMap.put("uid", student_id);
        if (workType != null) {
            paramsMap.put("tab_id", workType.ordinal());
        }
        // Shares its endpoint and result type with getClassStudentDetail. This variant adds isdone
        // and leaves out class_id and keyword.
        HttpServiceUtil.getDataReturnObjectNew(paramsMap, "https://app.example", "/userTask", StudentDetailBean.class, onHttpServiceListener);
    }

    /**
     * 请求:获取作业统计
     */
    public static void getStatisticsResult(int page, String hwId, String class_id, String keyword, OnHttpServiceListener<StatisticsResultTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", hwId);
        paramsMap.put("hw_id", class_id);
        paramsMap.put("keyword", keyword);
        // limit is fixed at "20" here, as in getStudentDetail, getWorkStudentInfo and getNameList,
        // so callers cannot choose the page size.
        paramsMap.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getStatistics", StatisticsResultTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:学生详情
     */
    public static void getStudentDetail(int page, String student_id, String hw_id, String class_id, String keyword, OnHttpServiceListener<BookWorkTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("student_id", student_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("class_id", class_id);
        paramsMap.put("keyword", keyword);
        paramsMap.put("limit", "20");
        // The reply is parsed as BookWorkTotalBean, the same type getWorkList uses.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getStudentTaskDetail", BookWorkTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:根据任务章节查看学生信息列表
     */
    public static void getWorkStudentInfo(int page, String book_id, String hw_id, String hwsub_id, int status, String keyword, OnHttpServiceListener<StatisticsResultTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        // Apart from hwsub_id, the fields and the endpoint are those of getNameList. status goes
        // as a decimal string, so 2 becomes "2".
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("status", status + "");
        paramsMap.put("keyword", keyword);
        paramsMap.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getNameList", StatisticsResultTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:查看学生名单
     */
    public static void getNameList(int page, String book_id, String hw_id, int status, String keyword, OnHttpServiceListener<StatisticsResultTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("page", page + "");
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        // status is sent as a string, so an int such as 1 travels as "1"; keyword may be null and
        // is still put.
        paramsMap.put("status", status + "");
        paramsMap.put("keyword", keyword);
        paramsMap.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getNameList", StatisticsResultTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:删除学生
     */
    public static void deleteStudent(String book_id, String hw_id, String student_id, String studentcode, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("student_id", student_id);
        // One student is named by both student_id and studentcode in the same request.
        paramsMap.put("studentcode", studentcode);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/delStudent", onHttpServiceListener);
    }

    /**
     * 请求:清空学生
     */
    public static void clearStudent(String book_id, String hw_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        // No student is named: the request carries only the user, book_id and hw_id.
        paramsMap.put("hw_id", hw_id);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/clearStudent", onHttpServiceListener);
    }

    /**
     * 请求:导出所有的统计数据excel
     */
    public static void importStudentExcel(String book_id, String hw_id, String keyword, int status, OnHttpServiceListener<FileBean> onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("keyword", keyword);
        paramsMap.put("status", status + "");
        // Takes the same book_id, hw_id, keyword and status filters as getNameList but without
        // paging, and parses the reply as a FileBean.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/importStudentExcel", FileBean.class, onHttpServiceListener);
    }

    /**
     * 请求:删除导出的統計数据excel
     */
    public static void deleteStudentExcel(String file_url, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        // Apart from the user, the only key is file_url, the caller-supplied location of the file
        // to delete.
        paramsMap.put("file_url", file_url);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/delStudentExcel", onHttpServiceListener);
    }

    /**
     * 请求:获取作业统计
     */
    public static void getStudentWorkStatistics(String hw_id, String hwsub_id, String keyword, int status, OnHttpServiceListener<StatisticsResultTotalBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        // No page or limit is sent, unlike getStatisticsResult and the name-list calls.
        paramsMap.put("status", status + "");
        paramsMap.put("keyword", keyword);
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getStudentTaskStatistics", StatisticsResultTotalBean.class, onHttpServiceListener);
    }

    /**
     * 请求:导出作业统计excel
     */
    public static void importStudentWorkStatistics(String hw_id, String hwsub_id, String keyword, int status, OnHttpServiceListener<FileBean> onHttpServiceListener) {
        Map paramsMap = new HashMap();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        paramsMap.put("status", status + "");
        paramsMap.put("keyword", keyword);
        // Takes the same filters as getStudentWorkStatistics but asks for a FileBean instead of a
        // statistics list.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/importStudentTaskStatistics", FileBean.class, onHttpServiceListener);
    }

    /**
     * 请求:通过学号和姓名添加学生
     */
    public static void bindHwUser(String hw_id, String studentcode, String name, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("studentcode", studentcode);
        // A student is added by the studentcode and name pair only; no student id is sent.
        paramsMap.put("name", name);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/bindHwUser", onHttpServiceListener);
    }

    /**
     * 请求:修改学生
     */
    public static void editStudent(String hw_id, String newstudentcode, String newname, String old_studentcode, String old_name, OnHttpServiceListener onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("hw_id", hw_id);
        // Both the new and the old code-and-name pairs are sent, so callers must pass the
        // student's current values as old_studentcode and old_name.
        paramsMap.put("newstudentcode", newstudentcode);
        paramsMap.put("newname", newname);
        paramsMap.put("old_studentcode", old_studentcode);
        paramsMap.put("old_name", old_name);
        HttpServiceUtil.getDataReturnResult(paramsMap, "https://app.example", "/editStudent", onHttpServiceListener);
    }

    /**
     * 请求:检测用户是否绑定班级
     */
    public static void checkUserBind(String class_id, OnHttpServiceListener onHttpServiceListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("class_id", class_id);
        // Uses getDataReturnDataNew with an Object-valued map and no bean class, so the listener
        // stays raw.
        HttpServiceUtil.getDataReturnDataNew(paramsMap, "https://app.example", "/checkBindClass", onHttpServiceListener);
    }

    /**
     * 答题数据--章节测评获取题库id
     **/
    public static void getBookWorkTopicRes(String user_id, String book_id, String hw_id,
                                           String hwsub_id, OnHttpServiceListener<BQQuestionTotalBean>onHttpServiceListener) {
        Map<String, String> paramsMap = new HashMap<>();
        // The requester is always the user from UserBean, while the user_id argument is sent as
        // student_id, so the two ids may differ.
        paramsMap.put("user_id", UserBean.getInstance().user_id);
        paramsMap.put("student_id", user_id);
        paramsMap.put("book_id", book_id);
        paramsMap.put("hw_id", hw_id);
        paramsMap.put("hwsub_id", hwsub_id);
        // The result type BQQuestionTotalBean comes from the brushquestions package rather than
        // this module's bean package.
        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getTaskTopicRes", BQQuestionTotalBean.class,onHttpServiceListener);
    }
}

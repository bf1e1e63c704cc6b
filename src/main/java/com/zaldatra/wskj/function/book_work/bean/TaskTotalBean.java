/*
 * Describes one task evaluation: the task, the student's scores and comments, the helper student,
 * the standards, and flags for who may edit. A self, helper or teacher evaluation is editable only
 * when its edit flag is set and that evaluation's weight string in task parses to a nonzero
 * number. Display getters turn missing values into "--". Builder methods create TaskStandardBean
 * input rows for the self and teacher comments, and set title, hint, editability and current text.
 * Many fields come in pairs (task and task_info, task_standard and standardList), and boolean
 * parameters choose between them.
 */
package com.zaldatra.wskj.function.book_work.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.function.book_work.enun.InputEnum;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

public class TaskTotalBean {
    public ExtendInfo extendInfo;
    public HelpStudentBean helpStudentInfo;
    public StudentInfoBean studentInfo;
    public boolean selfCanEdit;
    public boolean helpCanEdit;
    public boolean topCanEdit;
    public boolean selfcommentCanEdit;
    public List<TaskStandardBean> standardList;
    public List<TaskStandardBean> task_standard;
    public StudentTaskBean studentTask;
    public TaskInfoBean task;
    public TaskInfoBean task_info;
    public BookWorkTotalBean.WorkBean hwSubInfo;


    /**
     * True only when selfCanEdit is set and hasSelfEval finds a nonzero self weight.
     */
    public boolean getSelfEvalCanEdit()  {
        return selfCanEdit?hasSelfEval():false;
    }

    /**
     * Parses task.selfcommentzb with DataConversionUtil.parseDouble: "30" counts as present, while
     * "0" or "0.0" does not. A null task gives false.
     */
    public boolean hasSelfEval() {
        return task != null && DataConversionUtil.parseDouble(task.selfcommentzb) != 0.0;
    }

    /**
     * Same rule for the helper evaluation, using helpcommentzb.
     */
    public boolean getHelpEvalCanEdit()  {
        return helpCanEdit?haseHelpEval():false;
    }
    public boolean haseHelpEval() {
        return task != null && DataConversionUtil.parseDouble(task.helpcommentzb) != 0.0;
    }

    /**
     * Applies the same rule inline for the teacher evaluation: topCanEdit must be set and
     * topcommentzb must parse to nonzero.
     */
    public boolean getTeacherEvalCanEdit()  {
        return topCanEdit ?task != null && DataConversionUtil.parseDouble(task.topcommentzb) != 0.0:false;
    }

    /**
     * A non-empty hwSubInfo.title always wins. Otherwise hwDetail picks task_info.title and false
     * picks task.title. The result is null when the chosen object is null.
     */
    public String getTaskTitle(boolean hwDetail) {
        return hwSubInfo != null && !TextUtils.isEmpty(hwSubInfo.title) ? hwSubInfo.title :
                hwDetail ? task_info!= null ?task_info.title:null
                : task != null ? task.title:null;
    }

    /**
     * withDetal true returns task_standard, and false returns standardList.
     */
    public List<TaskStandardBean> getTaskStandardBeanList(boolean withDetal) {
        return withDetal?task_standard:standardList;
    }

    /**
     * "--" for display, or null from the NoDefault variant, when there is no helper or the
     * helper's name is empty.
     */
    public String getHelpName() {
        return helpStudentInfo == null || TextUtils.isEmpty(helpStudentInfo.name)?"--":helpStudentInfo.name;
    }
    public String getHelpNameNoDefault() {
        return helpStudentInfo == null || TextUtils.isEmpty(helpStudentInfo.name)? null:helpStudentInfo.name;
    }

    /**
     * This getter and the ones below fall back to "--" when studentTask is null or the field is
     * empty, so the screen never shows a blank.
     */
    public String getEvalSelfScore() {
        return studentTask == null || TextUtils.isEmpty(studentTask.selfcscore)?"--":studentTask.selfcscore;
    }

    public String getEvalHelpScore() {
        return studentTask == null || TextUtils.isEmpty(studentTask.helpcscore)?"--":studentTask.helpcscore;
    }

    public String getEvalTeacherScore() {
        return studentTask == null || TextUtils.isEmpty(studentTask.topcscore)?"--":studentTask.topcscore;
    }

    public String getEvalFinalScore() {
        return studentTask == null || TextUtils.isEmpty(studentTask.totalscore)?"--":studentTask.totalscore;
    }

    public String getEvalLevel() {
        return studentTask == null || TextUtils.isEmpty(studentTask.totalgrade)?"--":studentTask.totalgrade;
    }

    /**
     * Passes alias as both arguments, so editability and the hint go together.
     */
    public TaskStandardBean getSelfTaskStardardBean(boolean alias) {
        return getSelfTaskStardardBean(alias, alias);
    }

    /**
     * Returns null unless extendInfo has a non-empty selfalias. The hint is filled only when
     * editEnable is set, but the row's editEnable comes from alias. For example, (true, false)
     * gives an editable row with no hint.
     */
    public TaskStandardBean getSelfTaskStardardBean(boolean alias, boolean editEnable) {
        if (extendInfo != null && !TextUtils.isEmpty(extendInfo.selfalias)) {
            TaskStandardBean taskStandardBean = new TaskStandardBean();
            taskStandardBean.title = extendInfo.selfalias;
            taskStandardBean.inputEnum = InputEnum.selfInput;
            if (editEnable) {
                taskStandardBean.editHint = extendInfo.selfstandard;
            }
            taskStandardBean.editEnable = alias;
            // Pre-fills the student's existing self comment, or null when studentTask is missing.
            taskStandardBean.editContent = studentTask!= null?studentTask.selfcomment:null;
            return taskStandardBean;
        } else {
            return null;
        }
    }

    /**
     * Always returns a new row with a fixed title. evalTeacher controls both the hint and
     * editability, and the content is the existing teacher comment.
     */
    public TaskStandardBean getTeacherTaskStardardBean(boolean evalTeacher) {
        TaskStandardBean taskStandardBean = new TaskStandardBean();
        taskStandardBean.title = "教师评价";
        taskStandardBean.inputEnum = InputEnum.tearcheInput;
        if (evalTeacher) {
            taskStandardBean.editHint = "请输入评价";
        }
        taskStandardBean.editEnable = evalTeacher;
        taskStandardBean.editContent = studentTask!= null?studentTask.topcomment:null;
        return taskStandardBean;
    }

    /**
     * One evaluation input row or standard. inputEnum marks which kind of input it is, and sub
     * holds its scored items.
     */
    public static class TaskStandardBean {

        public String title;
        public String editContent;
        public String editHint;
        public String taskstandard_id;
        public String task_id;
        public boolean editEnable;
        public List<TaskStandardsubBean> sub;
        public InputEnum inputEnum;
    }

    public static class TaskInfoBean {
        public String task_id;
        public String chapter_id;
        public String chaptersub_id;
        public String book_id;
        public String title;
        /**
         * The three weight strings below are parsed by the edit checks. A zero value disables that
         * evaluation.
         */
        public String selfcommentzb;
        public String helpcommentzb;
        public String topcommentzb;
        public String remark;
    }


    /**
     * One student's task record. Its getters return "--" in place of empty scores, grade or helper
     * name.
     */
    public static class StudentTaskBean {
        public String user_id;
        public String hw_id;
        public String hwsub_id;
        public String task_id;
        public String status;
        public String tips;
        public String title;
        public String selfcscore;
        public String helpcscore;
        public String topcscore;
        public String totalscore;
        public String totalgrade;
        public String help_name;
        public String help_id;
        public String selfcomment;
        public String topcomment;
        public boolean is_expired;
        public String getSelfscore() {
            return TextUtils.isEmpty(selfcscore)?"--":selfcscore;
        }

        public String getHelpScore() {
            return TextUtils.isEmpty(helpcscore)?"--":helpcscore;
        }

        public String getTopscore() {
            return TextUtils.isEmpty(topcscore)?"--":topcscore;
        }

        public String getFinalscore() {
            return TextUtils.isEmpty(totalscore)?"--":totalscore;
        }

        public String getFinalLevel() {
            return TextUtils.isEmpty(totalgrade)?"--":totalgrade;
        }

        public String getHelpName() {
            return TextUtils.isEmpty(help_name)?"--":help_name;
        }
    }

    public static class StudentInfoBean {
        public String user_head;
        public String studentcode;
        public String name;
    }

    public static class HelpStudentBean {
        public String studentcode;
        public String name;
    }

    public static class ExtendInfo {
        public String selfalias;
        public String selfstandard;
    }

    /**
     * One scored item of a standard, with its full score and the self, helper and teacher scores.
     */
    public static class TaskStandardsubBean  {
        public String taskstandardsub_id;
        public String taskcontent;
        public String fullscore;
        public String topscore;
        public String selfscore;
        public String helpscore;

        public String selfInputScore;
        public String selfInputHelpScore;
        public String selfInputStudentScore;

        /**
         * With origin true, the raw field is returned even when it is empty or null. With origin
         * false, an empty value becomes "--": selfscore "" gives "" or "--".
         */
        public String getSelfscore(boolean origin) {
            return !origin && TextUtils.isEmpty(selfscore)?"--":selfscore;
        }

        public String getHelpScore(boolean origin) {
            return !origin && TextUtils.isEmpty(helpscore)?"--":helpscore;
        }

        public String getTopscore(boolean origin) {
            return !origin && TextUtils.isEmpty(topscore)?"--":topscore;
        }
    }

}

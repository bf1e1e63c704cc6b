/*
 * Identifies which student's task is being evaluated by a classmate.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class ClassmateEvalBean {
    public String hw_id;
    public String hwsub_id;
    public String task_id;
    public String student_user_id;
}

/*
 * Defines the shared-preference key names under which the chosen subject and child category ids
 * and names are stored and read back.
 */
package com.zaldatra.wskj.studygarden;

public class StudyGardenConfig {
    //保存的学习花园选择的科目id
    public static final String SP_CLASS_ID = "SP_CLASS_ID";
    //保存的学习花园选择的科目名字
    public static final String SP_CLASS_NAME = "SP_CLASS_NAME";
    //保存的学习花园选择的子类目id
    public static final String SP_CLASS_CHILD_ID = "SP_CLASS_CHILD_ID";
    //保存的学习花园选择的子类目名字
    public static final String SP_CLASS_CHILD_NAME = "SP_CLASS_CHILD_NAME";
}

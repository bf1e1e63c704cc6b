package com.zaldatra.wskj.function.signin.bean;

/**
 * Fields shared by the teacher and student sign-in list items. Counts, times and status are all
 * kept as strings.
 */
public class SignInBaseBean {
    public String id;
    public String op_id;                //操作人id
    public String classes;              //班级名称
    public String password;             //签到密码//二维码是确认码
    public String title;                //签到名称
    public String signcounts;           //需签到人数
    public String usercounts;           //已签到人数
    public String class_ids;            //班级id列表
    public String course_id;            //课程id
    public String endtime;              //截止时间
    /**
     * Same codes as SignInFormEnum.type.
     */
    public int type;                    //签到形式 (暂时只有 2,3,4)
    public int step;                    //当前步骤
    public String createtime;           //创建时间
    public String updatetime;           //修改时间
    public String status;               //当前状态（0:全部、1:待签到、2:进行中、3:已过期）
    public String starttime;            //准备开始时间
    public String status_text;          //当前状态
}

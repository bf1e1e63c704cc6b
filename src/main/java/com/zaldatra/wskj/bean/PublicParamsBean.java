package com.zaldatra.wskj.bean;

public class PublicParamsBean {
    public String apply_platform_desc;  //办公平台描述
    public String official_account_url; //公众号二维码
    public String service_url;  //联系客服二维码
    public String ai_conversion_url;  //人工智能转换器地址
    public boolean ai_check;  //AI纠错开关
    public String identity_tips;  //AI客服领取奖励内容
    public String info;  //绑定政治账号提示
    public String old_school_entrance;  //入口，空为隐藏;
    public int is_admin;  //管理员判断，针对原始政治设置页面激励服务，非管理员隐藏
    /**
     * A string flag, "1" or "0", unlike the int is_admin, so compare it as text.
     */
    public String is_study;  //是否为学习版用户,1:是,0:否
    public String del_user_url; //注销页面地址
    public int unReadNews;
}

/*
 * Pairs each app page with a type string and the numeric page id that statistics uploads report.
 * StatisticsUtils.addStatisticsView reads only getId, sending it as page_id for the current page
 * and as pre_page_id for the previous one, so changing a number changes what the server records.
 * Constants are not declared in id order, and their ordinals are never sent.
 */
package com.zaldatra.wskj.function.statistics.enums;

public enum PageIdEnum {
    /**
     * 图书详情
     */
    book_detail("book_detail", 161),
    dialog_adv("dialog_adv", 159),
    /**
     * 工作
     */
    study_work("study_work", 158),
    /**
     * 学习
     */
    study_school("study_school", 157), study_textual("study_textual", 165), study_home("study_home", 156),
    textual_mall("textual_mall", 155), textual_course_detail("textual_course_detail", 154),
    textual_meal_detail("textual_meal_detail", 153), textual_home("textual_home", 152),
    teacher_detail("teacher_detail", 151), book_list("book_list", 150), book_home_list("book_home_list", 149),
    cloud_course_list("cloud_course_list", 148), cloud_course("cloud_course", 147),
    textual_communication_group("textual_communication_group", 146), words("words", 144),
    book_detail_sepcial("book_detail_sepcial", 143), course_detail("course_detail", 142),
    /**
     * The type string here differs from the constant name: home_news_detail carries
     * "article_detail" and home_news_list carries "news_list". In the shown code only the id
     * reaches requests.
     */
    course_list("course_list", 141), home_news_detail("article_detail", 140), home_news_list("news_list", 139),
    school_enter("school_enter", 138), bussiness_settlement("bussiness_settlement", 137),
    bussiness_service("bussiness_service", 136), bussiness_issue("bussiness_issue", 135),
    bussiness_dealer("bussiness_dealer", 167), bussiness_publish_edit("bussiness_publish_edit", 168),
    home_bussiness("home_bussiness", 166),
    mine_wechat_account("mine_wechat_account", 134),
    /**
     * 我的
     */
    mine("mine", 133),

    /**
     * choose_iden carries the type "login" rather than its own name.
     */
    choose_iden("login", 104),
    wechat_account_menu("wechat_account_menu", 80), bussiness_notice("bussiness_notice", 78),
    welfare_package("welfare_package", 77), search("search", 76),
    /**
     * 对应职业版首页
     */
    home_currency("home_currency", 75),
    /**
     * 对应普通版首页
     */
    home_normal("home_normal", 74), home_textual("home_textual", 71), home_school("home_school", 67),
    home_cloud_course("home_cloud_course", 60),
    /**
     * 对应出版商版首页
     */
    home("home", 53),
    /**
     * 对应图书版首页
     */
    home_book("home_book", 28),

    book_salabillity("book_salabillity", 162);
    private int id;

    /**
     * Returns the id given at construction, for example 161 for book_detail.
     */
    public int getId() {
        return id;
    }

    PageIdEnum(String type, int id) {
        this.type = type;
        this.id = id;
    }

    private String type;
}

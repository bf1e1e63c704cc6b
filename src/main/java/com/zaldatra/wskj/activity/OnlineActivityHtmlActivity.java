package com.zaldatra.wskj.activity;

/**
 * 在线客服网页（extra "url"）。与 OnlineConsultationActivity 是同一个页面，沿用它的网页、选图和登录信息拼接。
 */
public class OnlineActivityHtmlActivity extends OnlineConsultationActivity {
}

/*
 * Pairs each home page type with a display label and an API path; book, liankao and
 * shoppingMallPrimaryClassification carry an empty path.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

public enum  HomepageTypeEnum {
    homepage("首页", "/api/v1/index"),
    book("图书", ""),
    zhijiaogaokao("职教高考", "/api/v1/vocation"),
    liankao("联考", ""),
    ebook("数字教材", "/api/v1/ebook/indexV1"),
    shoppingMall("商城", "/api/v1/shop/index"),

    shoppingMallPrimaryClassification("商城一级分类", "");

    public String text;
    public String url;

    HomepageTypeEnum(String text, String url) {
        this.text = text;
        this.url = url;
    }
}

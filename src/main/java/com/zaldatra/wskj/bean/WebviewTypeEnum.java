/*
 * Binds each webview type to the HTML file name given in its constructor.
 */
package com.zaldatra.wskj.bean;

public enum WebviewTypeEnum {
    question("question.html"),
    daibei("daibei.html");

    WebviewTypeEnum(String value) {
        this.htmlFile = value;
    }

    public String htmlFile;
}

/*
 * Four tabs, each holding its lowercase string key in the public field tab.
 */
package com.zaldatra.wskj.function.book_work.enun;

public enum TabEnum {
    TabTask("task"),
    TabClass("class"),
    TabAssign("assign"),
    TabScore("score")
    ;
    public String tab;

    private TabEnum(String tab) {
        this.tab = tab;
    }
}

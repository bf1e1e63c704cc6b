/*
 * Holds one fixed category entry: a SelfType of free, hot, recommand or price, paired with a
 * numeric id and display text set through the constructor.
 */
package com.zaldatra.wskj.function.homepage.bean.child;

public class HomeChildFixedTypeBean {

    public SelfType selfType;
    public String text;
    public int selfId;

    public HomeChildFixedTypeBean(SelfType selfType, int selfId, String text) {
        this.selfType = selfType;
        this.selfId = selfId;
        this.text = text;
    }

    public enum SelfType {
        free,
        hot,
        recommand,
        price
    }
}

/*
 * Answer-sheet cell holding a question's index string and a numeric completion state.
 */
package com.zaldatra.wskj.studygarden.bean;

public class SGPointAnserSheetBean {
    public int state  ;// 0:未做  1：暂时做完 2:全部做对的 3:做未做对的
    public String index ;

    public SGPointAnserSheetBean(String index,int state){
        this.index = index ;
        this.state = state ;
    }
}

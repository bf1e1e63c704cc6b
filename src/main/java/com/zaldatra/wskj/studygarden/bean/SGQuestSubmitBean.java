/*
 * One answer ready to submit: the question key, its sortid, the given answer text and the isok
 * correctness flag.
 */
package com.zaldatra.wskj.studygarden.bean;

public class SGQuestSubmitBean {
    public int isok  ;//0 错误  1 正确
    public String key ;
    public String sortid;
    public String answer;

    public SGQuestSubmitBean(String key,String sortid,String answer,int isok){
        this.isok = isok ;
        this.key = key ;
        this.sortid = sortid;
        this.answer = answer;
    }
}

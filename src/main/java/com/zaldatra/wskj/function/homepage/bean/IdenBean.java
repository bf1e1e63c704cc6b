/*
 * Pairs a display label and an int image id with a user role and a ViewType that tells an identity
 * entry from a tip.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.bean.UserRoleEnum;

public class IdenBean {
    public String iden;
    public UserRoleEnum type;
    public int idenImg;
    public ViewType viewType;
    public enum ViewType{
        iden,
        tip
    }

    public IdenBean(String iden, int idenImg,UserRoleEnum type,ViewType viewType) {
        this.iden = iden;
        this.idenImg = idenImg;
        this.type = type;
        this.viewType = viewType;
    }
}

/*
 * Pairs one of three roles with its display text and an int image id. All three are set through
 * the constructor, though the fields stay public and mutable.
 */
package com.zaldatra.wskj.cloud_school.bean;

/**
 * 身份 类型 文本 enum
 */
public class SchoolRoleBean {

    public Role role;
    public String text;
    public int imgId;

    public SchoolRoleBean(Role role, String text, int imgId) {
        this.role = role;
        this.text = text;
        this.imgId = imgId;
    }

    public enum Role {
        student, teacher, admin
    }
}

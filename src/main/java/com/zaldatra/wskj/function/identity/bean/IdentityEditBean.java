package com.zaldatra.wskj.function.identity.bean;

/**
 * Holds one editable text field: its current text, its hint, and a type whose constant names match
 * the keys of the identity update request.
 */
public class IdentityEditBean {

    public String text;
    public String hint;
    public Type type;

    public enum Type {
        workorg,
        workorgsub,
        workjob,
        workcode,
        workspecial,
        usernm,
    }

    public IdentityEditBean() {

    }

    public IdentityEditBean(String text, String hint, Type type) {
        this.text = text;
        this.hint = hint;
        this.type = type;
    }

}

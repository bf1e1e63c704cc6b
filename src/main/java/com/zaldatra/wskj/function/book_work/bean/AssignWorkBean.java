/*
 * Describes one row of a work-assignment form: a label, its current value, a hint, and a Type that
 * selects the kind of row. The three constructors set progressively more fields, and fields they
 * don't take keep Java defaults.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class AssignWorkBean {
    public String label;
    public String value;
    public String hint;
    public Type type;
    public boolean redMust;
    /**
     * Stays 0 unless the six-argument constructor is used, just as redMust stays false unless
     * passed.
     */
    public int maxLength;

    public AssignWorkBean(String label, String value, String hint, Type type) {
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.type = type;
    }

    public AssignWorkBean(String label, String value, String hint, Type type, boolean redMust) {
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.type = type;
        this.redMust = redMust;
    }

    public AssignWorkBean(String label, String value, String hint, Type type, boolean redMust, int maxLength) {
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.type = type;
        this.redMust = redMust;
        this.maxLength = maxLength;
    }

    public enum Type {
        edit,
        time,
        bottom_tip,
        click
    }
}

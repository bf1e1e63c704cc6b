/*
 * Holds one row of the identity chooser: an icon resource, identity and tip texts, an identity
 * state number, and a type deciding whether the row is shown as a choice or a tip.
 */
package com.zaldatra.wskj.function.identity.bean;

public class IdentityBean {
    public int imgIcon;
    public String identity;
    public String tip;
    public int identity_state;
    public ItemType itemType;

    public enum ItemType {
        identity,
        tip,
    }

    public IdentityBean() {

    }

    public IdentityBean(int imgIcon, String identity, String tip, int identity_state, ItemType itemType) {
        this.imgIcon = imgIcon;
        this.identity = identity;
        this.tip = tip;
        this.identity_state = identity_state;
        this.itemType = itemType;
    }
}

package com.zaldatra.wskj.util.updateapp;

import java.util.List;

/**
 * The server's answer about the newest app version.
 */
public class UpdateInfoBean {
    /** Newest version name, e.g. "2.1.0". */
    public String newappver;
    /** Address of the newest installer. */
    public String downurl;
    /** 1: the update may not be declined. */
    public int isforce;
    /** What changed, one line each. */
    public List<String> content;

    public boolean isForceUpdate() {
        return isforce == 1;
    }
}

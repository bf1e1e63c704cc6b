/*
 * Serializable pair of a numeric id and a display name for one appraisal type.
 */
package com.aliyun.player.alivcplayerexpand.bean;

import java.io.Serializable;

public class AppraiseTypeBean implements Serializable {
    public int id;
    public String name;
}

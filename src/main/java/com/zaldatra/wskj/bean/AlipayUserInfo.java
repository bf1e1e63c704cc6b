/*
 * Serializable holder of a user's avatar, nickname, info lines, account and pay type, with no
 * logic.
 */
package com.zaldatra.wskj.bean;

import java.io.Serializable;
import java.util.List;

public class AlipayUserInfo implements Serializable {
    public String iconurl; //头像
    public String nick_name; //nick_name
    public List<String> infos; //推客说明
    public String cashzfb; //支付宝账号
    public int payType; //0 | 1 （审核|）
}

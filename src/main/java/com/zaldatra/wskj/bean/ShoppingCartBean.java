/*
 * Adds nothing beyond the inherited base_select flag. It is separate from
 * ShoppingCartListBean.ShoppingCartBean, which does not extend SelectBaseBean.
 */
package com.zaldatra.wskj.bean;

public class ShoppingCartBean extends SelectBaseBean{
}

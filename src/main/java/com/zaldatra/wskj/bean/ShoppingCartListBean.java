/*
 * A user's cart: the user id plus entries of the nested ShoppingCartBean. That nested type is
 * separate from the top-level class of the same name and keeps its own int isselect flag instead
 * of base_select.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class ShoppingCartListBean {
    public int user_id;
    public List<ShoppingCartBean> list;

    public static class ShoppingCartBean {
        public int cat_id;
        public String img;
        public String bigimg;    //订单番图
        public String title;    //订单名称
        public String code;      //活动激活码
        public int counts;      //数量
        public float price;     //价格
        public int isselect;    //选中标识：1-选中，0-未选中
        public int para2_id;    //会有整点
        /**
         * Held on each entry, not on the list itself.
         */
        public float all_price;  //累计购物车总价
        public float orginal_price; //原始原价

        //中间字段
        public int tmp_isshow; //是否显示底部
    }
}

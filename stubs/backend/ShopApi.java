/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 商城、购物车、订单与激活码 (rows 26–31), registered from Api with their seed data under data/shop/.
 */
package backend;

final class ShopApi {

    private final Api api;

    ShopApi(Api api) {
        this.api = api;
    }
}

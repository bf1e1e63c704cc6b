/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 商城、购物车、订单与激活码 (rows 26–31), registered from Api with their seed data under data/shop/.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Req;

final class ShopApi {

    private final Api api;

    ShopApi(Api api) {
        this.api = api;
        api.route("/getShopTab1V1", this::shopTab);
    }

    /**
     * The shop (BQShopTotalBean): without para2_id its tabs (87 courses, 88 books, from the
     * catalogue's tags 11 and 12); with one, that tab's goods a page.
     */
    private Object shopTab(Req req) {
        String tab = req.param("para2_id");
        if (tab == null) {
            return Backend.map("select", List.of(Backend.map("para2_id", 87, "para2_name", "课程"),
                    Backend.map("para2_id", 88, "para2_name", "图书")), "page", 1);
        }
        String tag = "88".equals(tab) ? "12" : "11";
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if (tag.equals(Api.str(course.get("tag_id")))) {
                goods.add(Backend.map("id", course.get("course_id"), "code", course.get("code"), "title", course.get("title"),
                        "img", course.get("img"), "bigimg", course.get("bigimg"), "info", course.get("info"),
                        "price", course.get("price"), "now_price", course.get("now_price"),
                        "salescounts", course.get("salescounts"), "content_id", course.get("content_id")));
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "shop_list", Api.page(goods, page, Api.PER_PAGE).get("data"));
    }
}

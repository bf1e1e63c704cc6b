/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 商城、购物车、订单与激活码, registered from Api with their seed data under data/shop/.
 * Goods, categories, coupons, addresses and the referral accounts come from the seed files; carts,
 * orders, collections, invoices, returns and activation codes live in memory. Nothing here marks an
 * order paid or accepts a code of its own: payment goes to Alipay / WeChat, which fail here, and only
 * a test's call through Backend (markOrderPaid, addActivationCode) pays an order or adds a code, and
 * markOrderShipped sends a paid order's books.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class ShopApi {

    /** Order states as the order screens read them. */
    static final int UNPAID = 1, TO_SHIP = 2, TO_RECEIVE = 3, DONE = 0, CLOSED = 10;
    /** Express fee of an order holding printed books; the far provinces pay more. */
    private static final double FEE = 8, FAR_FEE = 15;

    private final Api api;
    private final List<Map<String, Object>> categories;
    final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> coupons;
    private final List<Map<String, Object>> addresses;
    private final Map<String, Object> referral;
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** user id -> cart lines {code, counts, isselect} */
    private final Map<String, List<Map<String, Object>>> carts = new HashMap<>();
    /** user id -> the goods ids collected */
    private final Map<String, Set<String>> collects = new HashMap<>();
    /** user id -> the last invoice details */
    private final Map<String, Map<String, Object>> lastInvoices = new HashMap<>();
    /** activation code -> {goods_code, used_by} */
    private final Map<String, Map<String, Object>> codes = new HashMap<>();
    /** the downloads, views and shares the app reported: {path, user_id, and the values sent} */
    private final List<Map<String, Object>> records = new ArrayList<>();
    /** the VE home's flash sale and the coupon it gives */
    private final Map<String, Object> flashSale;
    private int nextOrder = 1, nextAddress = 100, nextChild = 1;

    ShopApi(Api api) {
        this.api = api;
        categories = (List<Map<String, Object>>) api.read("shop/categories.json");
        goods = (List<Map<String, Object>>) api.read("shop/goods.json");
        coupons = (List<Map<String, Object>>) api.read("shop/coupons.json");
        addresses = (List<Map<String, Object>>) api.read("shop/addresses.json");
        referral = (Map<String, Object>) api.read("shop/referral.json");
        flashSale = (Map<String, Object>) api.read("shop/flash_sale.json");
        for (Map<String, Object> address : addresses) {
            nextAddress = Math.max(nextAddress, (int) num(address.get("address_id")) + 1);
        }
        // 商城首页、分类与商品列表
        api.route("/api/v1/shop/index", this::shopIndex);
        api.route("/api/v1/shop/product", this::primaryCategory);
        api.route("/api/v1/shop/productMore", this::categoryGoods);
        api.route("/getBookCats", this::bookCats);
        api.route("/getBookTab1V1", this::bookList);
        api.route("/getShopTab1V1", this::shopTabs);
        api.route("/getGoodsDetailTab1V1", this::textualDetail);
        api.route("/getNewGoodsDetail", this::shopGoodsDetail);
        api.route("/getHotSuitList", req -> hotList(false));
        api.route("/getHotBookList", req -> hotList(true));
        // 商品详情、收藏
        api.route("/api/v1/shop/productDetails", this::goodsDetail);
        api.route("/getBookDetailTab1V1", this::bookDetail);
        api.route("/collectBook", req -> collect(req, bookGoodsId(req.param("book_id"))));
        api.route("/collectCur", req -> collect(req, courseGoodsId(req.param("course_id"))));
        api.route("/collectClass", req -> collect(req, req.param("class_id")));
        api.route("/getUserCollectTab1V1", this::collections);
        api.route("/api/v1/shop/getMcVideoChaptersV2", req -> catalogue(req, req.param("code"), true));
        api.route("/api/v1/shop/getVsuitChapters", req -> catalogue(req, req.param("vsuit_id"), false));
        // 图书样张、资料下载与微课、分享的记录
        api.route("/recordUserDfList", req -> record(req, "goods_id", "url"));
        api.route("/recordBookDownFile", req -> record(req, "book_id", "type"));
        api.route("/statistics/wkView", req -> record(req, "book_id", "wk_id"));
        api.route("/statistics/articleShare", req -> record(req, "article_id"));
        // 购物车
        api.route("/addUserCartTab1V1", this::addCart);
        api.route("/getAppUserCartCountTab1V1", this::cartCount);
        api.route("/getUserCartTab1V1", this::cart);
        api.route("/upUserCartcheckTab1V1", this::checkCartLine);
        api.route("/upUserAllCartcheckTab1V1", this::checkAllCart);
        api.route("/cartnumTab1V1", this::cartLineCount);
        api.route("/delUserCartTab1V1", this::deleteCartLine);
        api.route("/delallcartTab1V1", this::deleteCheckedLines);
        // 下单与订单
        api.route("/checkOrderTab1V2", req -> checkOrder(req, false));
        api.route("/checkOrderCouponTab1V3", req -> checkOrder(req, true));
        api.route("/getAppExpfee", this::expressFee);
        api.route("/subOrderTab1V2", this::submitOrder);
        api.route("/getAppOrderTab1V1", this::orderList);
        api.route("/getAppOrderBackTab1V1", this::returnList);
        api.route("/getAppOrderDetailTab1V1", this::orderDetail);
        api.route("/upAppOrderStatus", this::changeOrderStatus);
        api.route("/delAppUserOrder", this::deleteOrder);
        api.route("/getOrderPayInfoTab1V1", this::payAgain);
        api.route("/againBuy", this::buyAgain);
        api.route("/appcollectgoods", this::receive);
        // 退货、发票、优惠券、地址
        api.route("/getOrderBackTab1V1", this::returnForm);
        api.route("/addOrderBackTab1V1", this::addReturn);
        api.route("/getOrderBackDetailTab1V1", this::returnDetail);
        api.route("/cancelOrderback", this::cancelReturn);
        api.route("/upOrderbackExps", this::returnLogistics);
        api.route("/getUserLastInvoice", this::lastInvoice);
        api.route("/addUserInvoice", this::addInvoice);
        api.route("/getOrderInvoiceDetail", this::invoiceDetail);
        api.route("/getUserCouponTab1V1", this::couponList);
        api.route("/getUserCoupons", this::couponList);
        api.route("/giveUserCoupon", this::giveCoupon);
        api.route("/getAppUserAddressList", this::addressList);
        api.route("/appAddUserAddress", req -> saveAddress(req, false));
        api.route("/appUpUserAddress", req -> saveAddress(req, true));
        api.route("/delAppUserAddress", this::deleteAddress);
        // 激活码
        api.route("/getAppActivationList", this::activationInfo);
        api.route("/api/v1/shop/activationCode", this::activate);
        api.route("/appactivedbook", this::activateBook);
        api.route("/appActivationCode", this::activateByType);
        api.route("/getActivationInfo", this::activatedInfo);
        api.route("/activationCourseCode", this::activateSchoolCourse);
        api.route("/activCourseBook", this::activateCourseBook);
        api.route("/api/v1/ebook/appActiveCode", this::ebookCodes);
        api.route("/api/v1/ebook/activeOrderEBooks", this::activateOrderEbooks);
        // 旧版商品详情、购物车与下单（HotBookDetail → OrderPay，购物车 FragmentBaseActivity）：同一份购物车与订单
        api.route("/getBookDetail", req -> oldDetail(req, bookGoodsId(req.param("book_id"))));
        api.route("/getSuitDetail", req -> oldDetail(req, courseGoodsId(req.param("suit_id"))));
        api.route("/appAddCart", this::addCart);
        api.route("/getUserCartGoods", this::oldCart);
        api.route("/upUserCartGoodsNums", this::oldCartStep);
        api.route("/addCartnum", this::cartLineCount);
        api.route("/upGoodsSelectStatus", this::checkCartLine);
        api.route("/upAllGoodsSelectStatus", this::checkAllCart);
        api.route("/deleteSelectGoods", this::deleteCheckedLines);
        api.route("/checkNewOrder", this::oldCheckOrder);
        api.route("/getAppAddressExpfee", this::expressFee);
        api.route("/subUserOrder", this::oldSubmitOrder);
        api.route("/getOrderList", this::oldOrderList);
        api.route("/getOrderPayInfo", req -> oldPayInfo(payableOrder(req)));
        api.route("/upUserOrderStatus", this::changeOrderStatus);
        api.route("/deluserorder", this::deleteOrder);
        api.route("/getAppInvitecodeDiscount", this::inviteDiscount);
        // 推荐有奖
        api.route("/getPosterIndex", req -> referral.get("poster"));
        api.route("/getGoodsPoster", req -> referral.get("poster"));
        api.route("/getPoster", this::poster);
        api.route("/getRecommendDetailed", this::rewards);
        api.route("/wxwithdrawal", this::withdraw);
        api.route("/withdrawal", this::withdraw);
    }

    /* ---------------- helpers ---------------- */

    static double num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String uid(Map<String, Object> user) {
        return Api.str(user.get("user_id"));
    }

    synchronized Map<String, Object> goodsByCode(String code) {
        for (Map<String, Object> good : goods) {
            if (good.get("code").equals(code)) {
                return good;
            }
        }
        // the joint exams (ExamApi) are sold by the shop's orders too; a school course's codes name the course (SchoolApi)
        Map<String, Object> exam = api.exam.shopGood(code);
        return exam != null ? exam : api.school.codeGood(code);
    }

    /** The good a request names by code, or else by goods_id / content_id. */
    private Map<String, Object> namedGoods(Req req) throws ApiException {
        Map<String, Object> good = goodsByCode(req.param("code"));
        if (good == null && req.param("shop_list") != null) {
            // a question bank's buy prompt names its good in shop_list
            for (Object item : (List<Object>) Json.parse(req.param("shop_list"))) {
                good = goodsByCode(Api.str(((Map<String, Object>) item).get("code")));
            }
        }
        if (good == null && req.param("goods_id") != null) {
            for (Map<String, Object> g : goods) {
                // an e-book's detail names it by its e_id
                if (req.param("goods_id").equals("21".equals(req.param("content_id")) ? g.get("e_id") : g.get("goods_id"))) {
                    good = g;
                }
            }
            if (good == null) {
                good = api.exam.shopGood(req.param("goods_id"));
            }
        }
        if (good == null) {
            throw new ApiException(Api.FAIL, "商品不存在");
        }
        return good;
    }

    private static boolean isBook(Map<String, Object> good) {
        return "4".equals(good.get("content_id"));
    }

    /** A course good is owned once its course is in the user's courses; books can be bought again. */
    private boolean owned(Map<String, Object> user, Map<String, Object> good) {
        if (user == null || isBook(good)) {
            return false;
        }
        List<Object> courses = (List<Object>) user.get("courses");
        return courses != null && courses.contains(good.get("course_id"));
    }

    private synchronized void own(Map<String, Object> user, Map<String, Object> good) {
        if (good.get("course_id") != null) {
            List<Object> courses = (List<Object>) user.get("courses");
            if (!courses.contains(good.get("course_id"))) {
                courses.add(good.get("course_id"));
            }
        }
        if (good.get("bank_id") != null) {
            List<Object> banks = (List<Object>) user.get("question_banks");
            if (!banks.contains(good.get("bank_id"))) {
                banks.add(good.get("bank_id"));
            }
        }
    }

    /** A good as a list item (HomeDataChildItemBean). */
    private static Map<String, Object> listItem(Map<String, Object> good) {
        Map<String, Object> item = Backend.map("id", good.get("goods_id"), "code", good.get("code"),
                "title", good.get("title"), "img", good.get("img"), "bigimg", good.get("img"),
                "price", good.get("price"), "curprice", good.get("now_price"), "now_price", good.get("now_price"),
                "content_id", good.get("content_id"), "info", good.get("info"),
                "editor", good.get("editor"), "press", good.get("press"), "isbn", good.get("isbn"));
        item.put("usercounts", (long) num(good.get("usercounts")));
        item.put("book_id", good.get("book_id"));
        item.put("course_id", good.get("course_id"));
        return item;
    }

    private Map<String, Object> category(String id) {
        for (Map<String, Object> top : categories) {
            if (top.get("id").equals(id)) {
                return top;
            }
            for (Map<String, Object> two : (List<Map<String, Object>>) top.get("child")) {
                if (two.get("id").equals(id)) {
                    return two;
                }
            }
        }
        return null;
    }

    /** A category node as CategoryBean / CatTwoBean reads it, with its children one level down. */
    private static Map<String, Object> categoryItem(Map<String, Object> node, String topId, boolean withChildren) {
        Map<String, Object> item = Backend.map("id", node.get("id"), "name", node.get("name"),
                "logo", node.get("logo") == null ? "/static/book.png" : node.get("logo"), "top_id", topId,
                "isretail", node.get("isretail") == null ? "0" : node.get("isretail"));
        if (withChildren) {
            List<Object> child = new ArrayList<>();
            List<Map<String, Object>> children = (List<Map<String, Object>>) node.get("child");
            if (children != null) {
                for (Map<String, Object> c : children) {
                    child.add(categoryItem(c, Api.str(node.get("id")), false));
                }
            }
            item.put("child", child);
        }
        return item;
    }

    /* ---------------- 商城首页、分类与商品列表 ---------------- */

    /** The home page's shop tab: the home data plus the top categories, the retail entry and the shop's own news. */
    private Object shopIndex(Req req) {
        Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) api.home.get(req.path));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> top : categories) {
            Map<String, Object> item = categoryItem(top, "0", false);
            list.add(item);
            if ("1".equals(top.get("isretail"))) {
                page.put("retail", item);
            }
        }
        page.put("categoryList", list);
        List<Object> tags = new ArrayList<>((List<Object>) page.get("pageTags"));
        tags.add(Math.min(1, tags.size()), referral.get("shop_tag"));
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            if (Boolean.TRUE.equals(good.get("featured"))) {
                Map<String, Object> items = listItem(good);
                items.put("salescounts", good.get("salescounts"));
                cards.add(Backend.map("id", (long) num(good.get("goods_id")), "title", good.get("title"),
                        "img", good.get("img"), "content_id", good.get("content_id"), "items", items));
            }
        }
        tags.add(Math.min(2, tags.size()), Backend.map("id", 95L, "tag", "精选好物", "tagcode", "goodscard",
                "page_id", "4", "tag_list", cards));
        page.put("pageTags", tags);
        return page;
    }

    /** A top category page: its sub-categories and all of its goods. */
    private Object primaryCategory(Req req) throws ApiException {
        String catId = req.param("cat_id");
        Map<String, Object> cat = category(catId);
        if (cat == null) {
            throw new ApiException(Api.FAIL, "分类不存在");
        }
        List<Object> subs = new ArrayList<>();
        for (Map<String, Object> two : (List<Map<String, Object>>) cat.get("child")) {
            subs.add(categoryItem(two, catId, false));
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            if (catId.equals(good.get("cat_id"))) {
                items.add(listItem(good));
            }
        }
        return Backend.map("page_id", catId, "categoryList", subs,
                "goods", Backend.map("tab_name", cat.get("name") + "·全部商品", "list", items));
    }

    /** A second-level category: its third level as tabs and one page of the goods the ids select. */
    private Object categoryGoods(Req req) throws ApiException {
        String catId = req.param("cat_id"), cat2Id = req.param("cat2_id"), cat3Id = req.param("cat3_id");
        Map<String, Object> two = category(cat2Id);
        if (two == null) {
            throw new ApiException(Api.FAIL, "分类不存在");
        }
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            if ((catId == null || catId.equals(good.get("cat_id"))) && cat2Id.equals(good.get("cat2_id"))
                    && (cat3Id == null || cat3Id.equals(good.get("cat3_id")))) {
                matches.add(listItem(good));
            }
        }
        int limit = Math.max(1, req.intParam("limit", 20));
        return Backend.map("cat_id", catId, "cat2_id", cat2Id, "cat3_id", cat3Id,
                "cats2", categoryItem(two, catId, true),
                "categoryGoods", Api.page(matches, req.intParam("page", 1), limit));
    }

    /** The book categories (the shop's 图书 tree) in the form of BookCatBean. */
    private Object bookCats(Req req) {
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> top : categories) {
            if (!"2".equals(top.get("id"))) {
                continue;
            }
            List<Object> twos = new ArrayList<>();
            for (Map<String, Object> two : (List<Map<String, Object>>) top.get("child")) {
                List<Object> threes = new ArrayList<>();
                threes.add(Backend.map("cat_id", two.get("id"), "cat_name", "全部" + two.get("name")));
                for (Map<String, Object> three : (List<Map<String, Object>>) two.get("child")) {
                    threes.add(Backend.map("cat_id", three.get("id"), "cat_name", three.get("name")));
                }
                twos.add(Backend.map("cat_id", two.get("id"), "cat_name", two.get("name"), "child", threes));
            }
            cats.add(Backend.map("cat_id", top.get("id"), "cat_name", top.get("name"), "child", twos));
        }
        return Backend.map("cats", cats);
    }

    /** Books by category (any level) and keyword (title, editor or ISBN), PER_PAGE a page. */
    private Object bookList(Req req) {
        String catId = req.param("cat_id"), keyword = req.param("keyword");
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            boolean inCat = catId == null || catId.equals(good.get("cat_id")) || catId.equals(good.get("cat2_id"))
                    || catId.equals(good.get("cat3_id"));
            boolean found = keyword == null || String.valueOf(good.get("title")).contains(keyword)
                    || keyword.equals(good.get("isbn")) || String.valueOf(good.get("editor")).contains(keyword);
            if (isBook(good) && inCat && found) {
                Map<String, Object> book = listItem(good);
                book.put("cat_id", good.get("cat3_id") != null ? good.get("cat3_id") : good.get("cat2_id"));
                book.put("content_id", 4);
                books.add(book);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> one = Api.page(books, page, Api.PER_PAGE);
        return Backend.map("page", page, "list", one.get("data"));
    }

    /**
     * The course shop's tabs (para2_id 87 courses, 250 books) and one page of the tab a request names,
     * of the goods of the exam class and kind it names (the course area's classes and kinds, cat_kinds).
     */
    private Object shopTabs(Req req) {
        String[][] tabs = {{"87", "课程", "18"}, {"250", "图书", "4"}};
        List<Object> select = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        String para2 = req.param("para2_id"), classId = req.param("class_id"), kindId = req.param("kind_id");
        List<Object> catKinds = new ArrayList<>();
        Map<String, String> classOfKind = new HashMap<>(), names = new HashMap<>();
        for (Map<String, Object> cat : (List<Map<String, Object>>) api.read("course/cat_kinds.json")) {
            List<Object> kinds = new ArrayList<>();
            for (Map<String, Object> kind : (List<Map<String, Object>>) cat.get("child")) {
                kinds.add(Backend.map("kind_id", kind.get("kind_id"), "kind_name", kind.get("kind_name"),
                        "class_id", cat.get("class_id"), "class_name", cat.get("class_name")));
                classOfKind.put(Api.str(kind.get("kind_id")), Api.str(cat.get("class_id")));
                names.put("k" + kind.get("kind_id"), Api.str(kind.get("kind_name")));
            }
            names.put("c" + cat.get("class_id"), Api.str(cat.get("class_name")));
            catKinds.add(Backend.map("class_id", cat.get("class_id"), "class_name", cat.get("class_name"), "kinds", kinds));
        }
        for (String[] tab : tabs) {
            int count = 0;
            for (Map<String, Object> good : goods) {
                String kind = Api.str(good.get("kind_id"));
                boolean fits = (kindId == null || kindId.isEmpty() || kindId.equals(kind))
                        && (classId == null || classId.isEmpty() || classId.equals(classOfKind.get(kind)));
                if (tab[2].equals(good.get("content_id")) && fits) {
                    count++;
                    if (tab[0].equals(para2)) {
                        list.add(Backend.map("id", good.get("goods_id"), "code", good.get("code"), "title", good.get("title"),
                                "img", good.get("img"), "bigimg", good.get("img"), "info", good.get("info"),
                                "editor", good.get("editor"), "press", good.get("press"), "book_id", good.get("book_id"),
                                "content_id", (long) num(good.get("content_id")), "price", num(good.get("price")),
                                "now_price", num(good.get("now_price")), "salescounts", (long) num(good.get("salescounts"))));
                    }
                }
            }
            select.add(Backend.map("para2_id", Long.parseLong(tab[0]), "para2_name", tab[1], "shop_count", count));
        }
        int page = Math.max(1, req.intParam("page", 1));
        Object one = Api.page(list, page, Api.PER_PAGE).get("data");
        // the book tab's list screen reads "list", the others "shop_list"
        return Backend.map("select", select, "cat_kinds", catKinds, "class_id", classId, "class_name", names.get("c" + classId),
                "kind_id", kindId, "kind", names.get("k" + kindId), "page", page,
                "250".equals(para2) ? "list" : "shop_list", one);
    }

    /** The older shop's hot courses (HotCourseListBean) or books (HotBookListBean, the shop page's featured ones as booksuits), best-selling first. */
    private Object hotList(boolean books) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            if (books ? isBook(good) : "18".equals(good.get("content_id"))) {
                picked.add(good);
            }
        }
        picked.sort((a, b) -> Double.compare(num(b.get("salescounts")), num(a.get("salescounts"))));
        List<Object> list = new ArrayList<>(), featured = new ArrayList<>();
        for (Map<String, Object> good : picked) {
            list.add(bookBean(good, null));
            if (Boolean.TRUE.equals(good.get("featured"))) {
                featured.add(bookBean(good, null));
            }
        }
        return books ? Backend.map("booklist", list, "booksuits", featured) : Backend.map("list", list);
    }

    /* ---------------- 商品详情、收藏 ---------------- */

    /** A good's detail as the shop's goods screen reads it (BQShopDetailTotalBean). */
    private Object shopGoodsDetail(Req req) throws ApiException {
        Map<String, Object> good = namedGoods(req);
        Map<String, Object> detail = Backend.map("goods_id", good.get("goods_id"), "code", good.get("code"),
                "title", good.get("title"), "img", good.get("img"), "big_img", good.get("img"),
                "content_id", (long) num(good.get("content_id")), "now_price", num(good.get("now_price")),
                "price", num(good.get("price")), "sale_count", (long) num(good.get("salescounts")),
                "info_img", List.of(Backend.map("title", good.get("info"), "img", good.get("img"))));
        return Backend.map("detail", detail, "title", good.get("title"), "big_img", good.get("img"),
                "now_price", num(good.get("now_price")), "price", num(good.get("price")),
                "sale_count", (long) num(good.get("salescounts")), "isshow", 0);
    }

    /** A good's detail as the course shop's detail screen reads it (GoodsBean), lessons as its 目录. */
    private Object textualDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> good = namedGoods(req);
        Map<String, Object> detail = Backend.map("goods_id", good.get("goods_id"), "code", good.get("code"),
                "title", good.get("title"), "img", good.get("img"), "big_img", good.get("img"),
                "price", num(good.get("price")), "now_price", num(good.get("now_price")),
                "content_id", (long) num(good.get("content_id")), "sale_count", Api.str(good.get("salescounts")),
                "stock", Api.str((long) num(good.get("stock"))), "isshow", 0);
        List<Object> curs = new ArrayList<>();
        if (good.get("chapters") != null) {
            for (Map<String, Object> chapter : (List<Map<String, Object>>) good.get("chapters")) {
                List<Object> lessons = new ArrayList<>();
                for (Map<String, Object> lesson : (List<Map<String, Object>>) chapter.get("list")) {
                    lessons.add(Backend.map("code", lesson.get("code"), "title", lesson.get("title"), "course_id", chapter.get("course_id"),
                            "course", chapter.get("course"), "img", good.get("img")));
                }
                curs.add(Backend.map("course_id", chapter.get("course_id"), "course", chapter.get("course"), "curs", lessons));
            }
        }
        boolean collected = user != null && collected(uid(user)).contains(good.get("goods_id"));
        return Backend.map("detail", detail, "curs_data", curs, "is_collect", collected ? 1 : 0,
                "is_stock", !isBook(good) || num(good.get("stock")) >= 1 ? 1 : 0);
    }


    private Map<String, Object> detailBean(Map<String, Object> good, Map<String, Object> user) {
        Map<String, Object> detail = Backend.map("code", good.get("code"), "title", good.get("title"),
                "img", good.get("img"), "big_img", good.get("img"), "price", good.get("price"),
                "now_price", good.get("now_price"), "info", good.get("info"), "content_id", good.get("content_id"),
                "book_id", good.get("book_id"), "salescounts", good.get("salescounts"),
                "usercounts", Api.str((long) num(good.get("usercounts"))), "stock", (long) num(good.get("stock")));
        // 已购课程不再出售；无货图书不能下单
        boolean canSell = !owned(user, good) && (!isBook(good) || num(good.get("stock")) > 0);
        detail.put("issale", canSell ? "1" : "0");
        detail.put("isshow", 0);
        return detail;
    }

    private Object goodsDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> good = namedGoods(req);
        Map<String, Object> out = Backend.map("code", good.get("code"), "goods_id", good.get("goods_id"),
                "content_id", good.get("content_id"), "detail", detailBean(good, user),
                "list_info_arr", good.get("list_info"), "judge_list", good.get("judges"),
                "course_ids", good.get("course_id"), "year", "0");
        if (good.get("chapters") != null) {
            // the catalogue tab lists the good's courses; each loads its chapters from the course area
            List<Object> courses = new ArrayList<>();
            for (Map<String, Object> chapter : (List<Map<String, Object>>) good.get("chapters")) {
                String code = Api.str(api.course.course(Api.str(chapter.get("course_id"))).get("code"));
                courses.add(Backend.map("course", chapter.get("course"), "course_id", chapter.get("course_id"),
                        "content_id", chapter.get("content_id"), "list", List.of(Backend.map("code", code, "vsuit_id", code,
                                "course_id", chapter.get("course_id"), "title", chapter.get("course"), "content_id", chapter.get("content_id")))));
            }
            out.put("cur_chapter", courses);
        }
        if (good.get("contents") != null) {
            out.put("blist_arr", good.get("contents"));
        }
        if (good.get("group") != null) {
            List<Object> group = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                if (good.get("group").equals(g.get("group"))) {
                    group.add(detailBean(g, user));
                }
            }
            out.put("goods_group", group);
        }
        out.put("is_collect", user != null && collected(uid(user)).contains(good.get("goods_id")) ? 1 : 0);
        return out;
    }

    /** A book's detail (BookDetailBean): its goods data, contents as the 目录 tab, stock and collect state. */
    private Object bookDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> good = null;
        for (Map<String, Object> g : goods) {
            if (isBook(g) && g.get("book_id").equals(req.param("book_id"))) {
                good = g;
            }
        }
        if (good == null) {
            throw new ApiException(Api.FAIL, "图书不存在");
        }
        Map<String, Object> detail = listItem(good);
        detail.put("goods_id", good.get("goods_id"));
        detail.put("content_id", 4);
        detail.put("stock", Api.str((long) num(good.get("stock"))));
        detail.put("issale", "1");
        detail.put("isshow", 0);
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> content : (List<Map<String, Object>>) good.get("contents")) {
            for (String chapter : Api.str(content.get("blist")).split("\n")) {
                chapters.add(Backend.map("chapter_id", String.valueOf(chapters.size() + 1), "chapter", chapter,
                        "chaptersubs", new ArrayList<>()));
            }
        }
        detail.put("samplefile", good.get("samplefile"));
        detail.put("file_size", good.get("file_size"));
        boolean collected = user != null && collected(uid(user)).contains(good.get("goods_id"));
        Map<String, Object> out = Backend.map("book_id", good.get("book_id"), "detail", detail, "chapters_list", chapters,
                "is_collect", collected ? 1 : 0, "is_stock", num(good.get("stock")) >= 1 ? 1 : 0, "is_coming", 1,
                "files", good.get("files"), "is_buy_wk", 1);
        if (good.get("wk") != null) {
            Map<String, Object> wk = (Map<String, Object>) good.get("wk");
            out.put("wk_detail", wk);
            out.put("wks", wk.get("list"));
        }
        return out;
    }

    /** Whether the user collected the course (by its course_id): the course detail shows it. */
    synchronized boolean collectsCourse(Map<String, Object> user, String courseId) {
        return user != null && collected(uid(user)).contains(courseGoodsId(courseId));
    }

    private synchronized Set<String> collected(String userId) {
        return collects.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** The goods id of a book: the book screens name a book by its book_id, the shop lists by goods_id. */
    private String bookGoodsId(String id) {
        Map<String, Object> g = bookGood(id);
        return g == null ? id : Api.str(g.get("goods_id"));
    }

    /** The book a book_id or goods id names, or null. */
    private Map<String, Object> bookGood(String id) {
        for (Map<String, Object> g : goods) {
            if (isBook(g) && (g.get("book_id").equals(id) || g.get("goods_id").equals(id))) {
                return g;
            }
        }
        return null;
    }

    /** The goods id of a course: the course screens name it by course_id, the shop by goods_id. */
    private String courseGoodsId(String id) {
        String courseId = id;
        try {
            // links carry the course's code (KC105)
            courseId = Api.str(api.course.course(id).get("course_id"));
        } catch (ApiException notACourse) {
            // a goods id
        }
        for (Map<String, Object> g : goods) {
            if ("18".equals(g.get("content_id")) && (g.get("goods_id").equals(id) || g.get("code").equals(id) || g.get("course_id").equals(courseId))) {
                return Api.str(g.get("goods_id"));
            }
        }
        return id;
    }

    /** Collects (is_collect 1) or uncollects (0) a good, whichever screen names it. */
    private Object collect(Req req, String goodsId) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (goodsId == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        Set<String> set = collected(uid(user));
        synchronized (this) {
            if (req.intParam("is_collect", 1) == 1) {
                set.add(goodsId);
            } else {
                set.remove(goodsId);
            }
        }
        return null;
    }

    /** True when the user has collected this good (a test reads the stored state through Backend). */
    synchronized boolean isCollected(String userId, String goodsCode) {
        Map<String, Object> good = goodsByCode(goodsCode);
        return good != null && collected(userId).contains(good.get("goods_id"));
    }

    /** The user's collections (CollectTotalBean): the kinds that hold some (图书 4 by book_id, 课程 18 by course_id, 商品 7) and one page of cat_id's. */
    private Object collections(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, List<Object>> byCat = new HashMap<>();
        synchronized (this) {
            for (Map<String, Object> good : goods) {
                if (collected(uid(user)).contains(Api.str(good.get("goods_id")))) {
                    String cat = isBook(good) ? "4" : "18".equals(good.get("content_id")) ? "18" : "7";
                    Object id = "4".equals(cat) ? good.get("book_id") : "18".equals(cat) ? good.get("course_id") : good.get("goods_id");
                    byCat.computeIfAbsent(cat, k -> new ArrayList<>()).add(Backend.map("id", id, "code", good.get("code"),
                            "title", good.get("title"), "img", good.get("img"), "bigimg", good.get("img"), "info", good.get("info"),
                            "price", good.get("price"), "now_price", good.get("now_price")));
                }
            }
        }
        List<Object> cats = new ArrayList<>();
        for (String[] cat : new String[][]{{"4", "图书"}, {"18", "课程"}, {"7", "商品"}}) {
            if (byCat.containsKey(cat[0])) {
                cats.add(Backend.map("cat_id", cat[0], "cat_name", cat[1]));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> list = byCat.getOrDefault(Api.str(req.param("cat_id")), new ArrayList<>());
        return Backend.map("page", page, "cats", cats, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /**
     * A course's catalogue from the course area, named by a detail's catalogue entry (code, or
     * vsuit_id): chapters with sub-chapters and lessons (CourseMcChapterListBean), or chapters with
     * their lessons (CourseKzChapterListBean). Lessons of a course the user has, or a free one, are open.
     */
    private Object catalogue(Req req, String key, boolean withSubs) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> course = api.course.course(key);
        boolean open = CourseApi.owns(user, course) || CourseApi.isFree(course);
        Map<String, Map<String, Object>> chapters = new LinkedHashMap<>(), subs = new HashMap<>();
        for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
            int free = open ? 1 : (int) num(lesson.get("isfree"));
            Map<String, Object> chapter = chapters.computeIfAbsent(Api.str(lesson.get("chapter_id")), id -> Backend.map("chapter_id", id,
                    "chapter", lesson.get("chapter"), withSubs ? "chaptersubs" : "lessons", new ArrayList<>()));
            if (!withSubs) {
                ((List<Object>) chapter.get("lessons")).add(Backend.map("lesson_id", lesson.get("lesson_id"), "lesson", lesson.get("title"),
                        "title", lesson.get("title"), "chapter_id", lesson.get("chapter_id"), "chapter", lesson.get("chapter"),
                        "video_id", lesson.get("video_id"), "avid", lesson.get("avid"), "course_id", course.get("course_id"),
                        "vsuit_id", course.get("code"), "isfree", free, "is_buy", open ? 1 : 0));
                continue;
            }
            Map<String, Object> sub = subs.computeIfAbsent(Api.str(lesson.get("chaptersub_id")), id -> {
                Map<String, Object> created = Backend.map("chaptersub_id", id, "chaptersub", lesson.get("chaptersub"), "isfree", 0, "kms", new ArrayList<>());
                ((List<Object>) chapter.get("chaptersubs")).add(created);
                return created;
            });
            sub.put("isfree", Math.max(free, (int) num(sub.get("isfree"))));
            ((List<Object>) sub.get("kms")).add(Backend.map("course_id", course.get("course_id"), "chapter_id", lesson.get("chapter_id"),
                    "chapter", lesson.get("chapter"), "chaptersub_id", lesson.get("chaptersub_id"), "chaptersub", lesson.get("chaptersub"),
                    "file_id", lesson.get("lesson_id"), "title", lesson.get("title"), "avID", lesson.get("avid"), "attr7_id", 9,
                    "isfree", free, "lengths", lesson.get("lengths")));
        }
        return Backend.map(withSubs ? "code" : "vsuit_id", key, "chapters", new ArrayList<>(chapters.values()));
    }

    /** A download, view or share the app reports, kept with the user and the values sent; each key named must be there, and a book named must exist. */
    private Object record(Req req, String... required) throws ApiException {
        for (String key : required) {
            if (req.param(key) == null || req.param(key).isEmpty()) {
                throw new ApiException(Api.FAIL, "参数错误");
            }
        }
        String book = req.param("book_id") != null ? req.param("book_id") : req.param("goods_id");
        if (book != null && bookGood(book) == null) {
            throw new ApiException(Api.FAIL, "图书不存在");
        }
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> event = new LinkedHashMap<>(req.params);
        event.put("path", req.path);
        event.put("user_id", user == null ? null : uid(user));
        synchronized (this) {
            records.add(event);
        }
        return null;
    }

    /* ---------------- 购物车 ---------------- */

    private synchronized List<Map<String, Object>> cartOf(Map<String, Object> user) {
        return carts.computeIfAbsent(uid(user), k -> new ArrayList<>());
    }

    private Map<String, Object> cartLine(List<Map<String, Object>> cart, String code) {
        for (Map<String, Object> line : cart) {
            if (line.get("code").equals(code)) {
                return line;
            }
        }
        return null;
    }

    private Object addCart(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> good = namedGoods(req);
        if (owned(user, good)) {
            throw new ApiException(Api.FAIL, "您已购买该课程");
        }
        int count = Math.max(1, req.intParam("count", 1));
        synchronized (this) {
            List<Map<String, Object>> cart = cartOf(user);
            Map<String, Object> line = cartLine(cart, Api.str(good.get("code")));
            int total = (line == null ? 0 : (int) num(line.get("counts"))) + count;
            if (isBook(good) && total > num(good.get("stock"))) {
                throw new ApiException(Api.FAIL, "库存不足");
            }
            if (line == null) {
                cart.add(Backend.map("code", good.get("code"), "counts", isBook(good) ? total : 1, "isselect", 1));
            } else if (isBook(good)) {
                line.put("counts", total);
            }
        }
        return null;
    }

    private Object cartCount(Req req) throws ApiException {
        return Json.write(Backend.map("counts", cartOf(api.requireUser(req)).size()));
    }

    /** A cart or order line (BQShopInfoBean) of a good. */
    private Map<String, Object> shopInfo(Map<String, Object> good, int counts) {
        Map<String, Object> info = Backend.map("goods_id", good.get("goods_id"), "code", good.get("code"),
                "title", good.get("title"), "img", good.get("img"), "bigimg", good.get("img"),
                "content_id", (long) num(good.get("content_id")), "price", num(good.get("price")),
                "now_price", num(good.get("now_price")), "counts", counts, "stock", (long) num(good.get("stock")));
        boolean inStock = !isBook(good) || num(good.get("stock")) >= 1;
        info.put("is_stock", inStock ? 1 : 0);
        info.put("isshow", 0);
        info.put("isaddr", isBook(good) ? 1 : 0);
        info.put("self_real_price", num(good.get("now_price")) * counts);
        return info;
    }

    private Object cart(Req req) throws ApiException {
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> line : cartOf(api.requireUser(req))) {
                Map<String, Object> info = shopInfo(goodsByCode(Api.str(line.get("code"))), (int) num(line.get("counts")));
                info.put("isselect", line.get("isselect"));
                list.add(info);
            }
        }
        return Backend.map("list", list);
    }

    private Object checkCartLine(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            Map<String, Object> line = cartLine(cartOf(user), Api.str(namedGoods(req).get("code")));
            if (line == null) {
                throw new ApiException(Api.FAIL, "购物车中没有该商品");
            }
            line.put("isselect", req.intParam("is_check", req.intParam("isselect", 1)) == 1 ? 1 : 0);
        }
        return null;
    }

    private Object checkAllCart(Req req) throws ApiException {
        int select = req.intParam("is_check", req.intParam("isselect", 1)) == 1 ? 1 : 0;
        synchronized (this) {
            for (Map<String, Object> line : cartOf(api.requireUser(req))) {
                Map<String, Object> good = goodsByCode(Api.str(line.get("code")));
                line.put("isselect", select == 1 && (!isBook(good) || num(good.get("stock")) >= 1) ? 1 : 0);
            }
        }
        return null;
    }

    private Object cartLineCount(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> good = namedGoods(req);
        int counts = req.intParam("counts", 0);
        if (counts < 1) {
            throw new ApiException(Api.FAIL, "商品数量不能小于1");
        }
        if (isBook(good) && counts > num(good.get("stock"))) {
            throw new ApiException(Api.FAIL, "库存不足");
        }
        synchronized (this) {
            Map<String, Object> line = cartLine(cartOf(user), Api.str(good.get("code")));
            if (line == null) {
                throw new ApiException(Api.FAIL, "购物车中没有该商品");
            }
            line.put("counts", isBook(good) ? counts : 1);
        }
        return null;
    }

    private Object deleteCartLine(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String code = Api.str(namedGoods(req).get("code"));
        synchronized (this) {
            if (!cartOf(user).removeIf(line -> line.get("code").equals(code))) {
                throw new ApiException(Api.FAIL, "购物车中没有该商品");
            }
        }
        return null;
    }

    private Object deleteCheckedLines(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            if (!cartOf(user).removeIf(line -> num(line.get("isselect")) == 1)) {
                throw new ApiException(Api.FAIL, "请选择删除的商品");
            }
        }
        return null;
    }

    /* ---------------- 下单 ---------------- */

    /** The goods of a checkout: the good a "buy now" names with its count, else the checked cart lines. */
    private List<Map<String, Object>> orderLines(Req req, Map<String, Object> user) throws ApiException {
        List<Map<String, Object>> lines = new ArrayList<>();
        if ("1".equals(req.param("is_buy"))) {
            Map<String, Object> good = namedGoods(req);
            lines.add(Backend.map("good", good, "counts", isBook(good) ? Math.max(1, req.intParam("counts", 1)) : 1));
        } else if (req.param("codes") != null) {
            // the older checkout buys the goods its codes name now, one of each
            for (String code : req.param("codes").split(",")) {
                Map<String, Object> good = goodsByCode(code.trim());
                if (good == null) {
                    throw new ApiException(Api.FAIL, "商品不存在");
                }
                lines.add(Backend.map("good", good, "counts", 1));
            }
        } else {
            synchronized (this) {
                for (Map<String, Object> line : cartOf(user)) {
                    if (num(line.get("isselect")) == 1) {
                        lines.add(Backend.map("good", goodsByCode(Api.str(line.get("code"))), "counts", (int) num(line.get("counts"))));
                    }
                }
            }
            if (lines.isEmpty()) {
                throw new ApiException(Api.FAIL, "请选择要结算的商品");
            }
        }
        for (Map<String, Object> line : lines) {
            Map<String, Object> good = (Map<String, Object>) line.get("good");
            if (owned(user, good)) {
                throw new ApiException(Api.FAIL, "您已购买《" + good.get("title") + "》");
            }
            if (isBook(good) && num(line.get("counts")) > num(good.get("stock"))) {
                throw new ApiException(Api.FAIL, "《" + good.get("title") + "》库存不足");
            }
        }
        return lines;
    }

    private static double linesPrice(List<Map<String, Object>> lines) {
        double sum = 0;
        for (Map<String, Object> line : lines) {
            sum += num(((Map<String, Object>) line.get("good")).get("now_price")) * num(line.get("counts"));
        }
        return sum;
    }

    private static boolean needsAddress(List<Map<String, Object>> lines) {
        for (Map<String, Object> line : lines) {
            if (isBook((Map<String, Object>) line.get("good"))) {
                return true;
            }
        }
        return false;
    }

    private static double fee(Map<String, Object> address) {
        String province = address == null ? "" : Api.str(address.get("province"));
        return province.startsWith("新疆") || province.startsWith("西藏") ? FAR_FEE : FEE;
    }

    private Map<String, Object> address(Map<String, Object> user, String addressId) {
        Map<String, Object> def = null;
        synchronized (this) {
            for (Map<String, Object> a : addresses) {
                if (a.get("user_id").equals(uid(user))) {
                    if (addressId != null && addressId.equals(Api.str((long) num(a.get("address_id"))))) {
                        return a;
                    }
                    if (addressId == null && num(a.get("isdef")) == 1) {
                        def = a;
                    }
                }
            }
        }
        return def;
    }

    /** 1 未使用, 2 即将过期 (7 days), 3 已使用, 4 已过期. */
    private static int couponStatus(Map<String, Object> coupon) {
        if (coupon.get("used_order") != null) {
            return 3;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        String end = Api.str(coupon.get("enddate"));
        if (end.compareTo(today) < 0) {
            return 4;
        }
        return end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(week.getTime())) <= 0 ? 2 : 1;
    }

    /** The part of the order a coupon applies to: all goods ("0") or the goods of its content ids / codes. */
    private static double couponBase(Map<String, Object> coupon, List<Map<String, Object>> lines) {
        List<Object> scope = (List<Object>) coupon.get("goods_code");
        double base = 0;
        for (Map<String, Object> line : lines) {
            Map<String, Object> good = (Map<String, Object>) line.get("good");
            if (scope.contains("0") || scope.contains(good.get("content_id")) || scope.contains(good.get("code"))) {
                base += num(good.get("now_price")) * num(line.get("counts"));
            }
        }
        return base;
    }

    private List<Map<String, Object>> usableCoupons(Map<String, Object> user, List<Map<String, Object>> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> c : coupons) {
                int status = couponStatus(c);
                if (c.get("user_id").equals(uid(user)) && (status == 1 || status == 2)
                        && couponBase(c, lines) >= num(c.get("mintotal"))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** The coupons a request names, each usable on these goods, at most one that does not stack. */
    private List<Map<String, Object>> chosenCoupons(Req req, Map<String, Object> user, List<Map<String, Object>> lines) throws ApiException {
        List<Map<String, Object>> chosen = new ArrayList<>();
        String ids = req.param("coupon_ids");
        if (ids == null) {
            return chosen;
        }
        List<Map<String, Object>> usable = usableCoupons(user, lines);
        for (String id : ids.split(",")) {
            Map<String, Object> found = null;
            for (Map<String, Object> c : usable) {
                if (c.get("discountcode").equals(id.trim()) || Api.str(c.get("id")).equals(id.trim())) {
                    found = c;
                }
            }
            if (found == null) {
                throw new ApiException(Api.FAIL, "优惠券不可用");
            }
            chosen.add(found);
        }
        int single = 0;
        for (Map<String, Object> c : chosen) {
            single += num(c.get("isadd")) == 1 ? 0 : 1;
        }
        if (single > 1 || (single == 1 && chosen.size() > 1)) {
            throw new ApiException(Api.FAIL, "该优惠券不能与其他优惠券同时使用");
        }
        return chosen;
    }

    private static double reduce(List<Map<String, Object>> chosen) {
        double sum = 0;
        for (Map<String, Object> c : chosen) {
            sum += num(c.get("reduce"));
        }
        return sum;
    }

    private Object checkOrder(Req req, boolean withCoupons) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Map<String, Object>> lines = orderLines(req, user);
        List<Map<String, Object>> chosen = chosenCoupons(req, user, lines);
        boolean post = needsAddress(lines);
        Map<String, Object> address = post ? address(user, req.param("address_id")) : null;
        List<Object> cartArr = new ArrayList<>();
        int counts = 0;
        for (Map<String, Object> line : lines) {
            cartArr.add(shopInfo((Map<String, Object>) line.get("good"), (int) num(line.get("counts"))));
            counts += (int) num(line.get("counts"));
        }
        Map<String, Object> out = Backend.map("all_price", linesPrice(lines), "goods_counts", counts,
                "fee", post && address != null ? fee(address) : 0, "is_book_status", post ? 1 : 0,
                "address", address, "cart_arr", cartArr);
        if (withCoupons) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : usableCoupons(user, lines)) {
                Map<String, Object> item = couponItem(c);
                item.put("is_check", chosen.contains(c) ? 1 : 0);
                item.put("is_use", chosen.isEmpty() || chosen.contains(c) || num(c.get("isadd")) == 1 ? 1 : 0);
                list.add(item);
            }
            out.put("user_coupons", list);
        }
        return out;
    }

    private Object expressFee(Req req) throws ApiException {
        Map<String, Object> address = address(api.requireUser(req), req.param("address_id"));
        if (address == null) {
            throw new ApiException(Api.FAIL, "收货地址不存在");
        }
        return Json.write(Backend.map("expfee", money(fee(address))));
    }

    /** What Alipay and WeChat are handed to pay an order; neither can pay here, so the order stays unpaid. */
    private static Map<String, Object> payInfo(Map<String, Object> order) {
        String biz = Json.write(Backend.map("out_trade_no", order.get("ordercode"), "total_amount", money(num(order.get("total"))),
                "subject", "订单" + order.get("ordercode")));
        Map<String, Object> wx = wxPay(order);
        return Backend.map("order_id", order.get("order_id"), "ordercode", order.get("ordercode"),
                "paydetail", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz,
                "wxpaydetail", Json.write(Backend.map("app_response", Json.write(wx))), "hasEbook", ebooksOf(order).isEmpty() ? 0 : 1,
                "ebookTips", "订单含电子书，是否为本账号激活？");
    }

    private static Map<String, Object> wxPay(Map<String, Object> order) {
        return Backend.map("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "", "prepayid",
                "", "noncestr", order.get("ordertoken"), "timestamp", "", "packagestr", "Sign=WXPay", "sign", "");
    }

    private Object submitOrder(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Map<String, Object>> lines = orderLines(req, user);
        List<Map<String, Object>> chosen = chosenCoupons(req, user, lines);
        Map<String, Object> address = null;
        if (needsAddress(lines)) {
            address = address(user, req.param("address_id") == null ? "-" : req.param("address_id"));
            if (address == null) {
                throw new ApiException(Api.FAIL, "请填写收货地址");
            }
        }
        String invite = req.param("invitecode");
        if (invite != null) {
            inviter(user, invite);
        }
        double price = linesPrice(lines), expfee = address == null ? 0 : fee(address), off = reduce(chosen) + (invite == null ? 0 : inviteOff(price));
        Map<String, Object> order;
        synchronized (this) {
            int id = nextOrder++;
            String code = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", id);
            List<Object> children = new ArrayList<>();
            int counts = 0;
            for (Map<String, Object> line : lines) {
                Map<String, Object> child = shopInfo((Map<String, Object>) line.get("good"), (int) num(line.get("counts")));
                child.put("child_orderid", String.valueOf(nextChild++));
                if (((Map<String, Object>) line.get("good")).get("e_id") != null) {
                    child.put("e_id", ((Map<String, Object>) line.get("good")).get("e_id"));
                }
                child.put("ordercode", code);
                children.add(child);
                counts += (int) num(line.get("counts"));
            }
            order = Backend.map("order_id", id, "ordercode", code, "ordertoken", "T" + code, "user_id", uid(user),
                    "order_status", UNPAID, "price", price, "expfee", expfee, "reduce", off, "total", Math.max(0, price + expfee - off),
                    "counts", counts, "pay_id", "1".equals(req.param("pay_id")) ? 1 : 2, "address", address,
                    "createtime", now(), "fpstatus", 0, "child_order", children, "invitecode", invite);
            for (Map<String, Object> c : chosen) {
                c.put("used_order", code);
            }
            if (!"1".equals(req.param("is_buy")) && req.param("codes") == null) {
                cartOf(user).removeIf(line -> num(line.get("isselect")) == 1);
            }
            orders.add(order);
        }
        if (num(order.get("total")) <= 0) {
            // nothing to pay: the order is paid at once and the app's code 2 opens what was bought
            markPaid(Api.str(order.get("ordercode")));
            throw new ApiException(2, "购买成功").withData(payInfo(order));
        }
        return payInfo(order);
    }

    /* ---------------- 订单 ---------------- */

    private synchronized Map<String, Object> order(Map<String, Object> user, String ordercode) throws ApiException {
        for (Map<String, Object> order : orders) {
            if (order.get("ordercode").equals(ordercode) && order.get("user_id").equals(uid(user))) {
                return order;
            }
        }
        throw new ApiException(Api.FAIL, "订单不存在");
    }

    private static int status(Map<String, Object> order) {
        return (int) num(order.get("order_status"));
    }

    private static Map<String, Object> returnOf(Map<String, Object> order) {
        return (Map<String, Object>) order.get("orderback");
    }

    /** An order as BQMyOrderBean reads it. */
    private static Map<String, Object> orderItem(Map<String, Object> order) {
        Map<String, Object> item = new LinkedHashMap<>(order);
        item.remove("address");
        item.remove("orderback");
        Map<String, Object> back = returnOf(order);
        int status = status(order);
        // the payment type the pay-again sheet preselects: 14 WeChat, 15 Alipay
        item.put("para5_id", num(order.get("pay_id")) == 1 ? 14 : 15);
        item.put("is_overtime", 0);
        item.put("has_ebook", ebooksOf(order).isEmpty() ? "0" : "1");
        item.put("pay_remaining_time", status == UNPAID ? 1800 : 0);
        // 已付款的订单可退一次
        item.put("is_back", back == null && (status == TO_SHIP || status == TO_RECEIVE || status == DONE) ? 1 : 0);
        item.put("is_order_back", back == null ? 0 : 1);
        if (back != null) {
            item.put("order_back_status", back.get("status"));
            item.put("order_back_status_tips", back.get("tips"));
            item.put("backpay", back.get("backpay"));
            item.put("backcounts", Api.str(back.get("counts")));
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                Map<String, Object> c = new LinkedHashMap<>(child);
                c.put("backcounts", num(((Map<String, Object>) back.get("counts_by_child")).get(child.get("child_orderid"))));
                children.add(c);
            }
            item.put("child_order", children);
        }
        return item;
    }

    private Object orderList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String state = req.param("order_status");
        List<Object> list = new ArrayList<>();
        int toPay = 0;
        synchronized (this) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> order = orders.get(i);
                if (order.get("user_id").equals(uid(user))) {
                    toPay += status(order) == UNPAID ? 1 : 0;
                    if (state == null || state.equals(String.valueOf(status(order)))) {
                        Map<String, Object> item = orderItem(order);
                        api.exam.orderFlags(order, item);
                        list.add(item);
                    }
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "stay_pay_count", String.valueOf(toPay),
                "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    private Object returnList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> order = orders.get(i);
                if (order.get("user_id").equals(uid(user)) && returnOf(order) != null) {
                    list.add(orderItem(order));
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    private Object orderDetail(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        Map<String, Object> item = orderItem(order);
        Map<String, Object> detail = new LinkedHashMap<>(item);
        detail.remove("child_order");
        detail.put("order_status", String.valueOf(status(order)));
        detail.put("pay_name", num(order.get("pay_id")) == 1 ? "微信" : "支付宝");
        detail.put("goods_list", order.get("child_order"));
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
            if (isBook(goodsByCode(Api.str(child.get("code")))) && status(order) != UNPAID && status(order) != CLOSED) {
                books.add(Backend.map("ordercode", order.get("ordercode"), "ordertoken", order.get("ordertoken"), "code", child.get("code"),
                        "title", child.get("title"), "child_orderid", (long) num(child.get("child_orderid")), "iscur", 1,
                        "status", child.get("ship_status") == null ? status(order) : child.get("ship_status"),
                        "company", child.get("company"), "expcode", child.get("expcode"), "expinfo", child.get("expinfo")));
            }
        }
        Map<String, Object> out = Backend.map("ordercode", order.get("ordercode"), "ordertoken", order.get("ordertoken"),
                "detail", detail, "address", order.get("address"), "list", item.get("child_order"), "booklist", books);
        for (String key : new String[]{"is_back", "is_order_back", "order_back_status", "is_overtime", "pay_remaining_time"}) {
            out.put(key, item.get(key));
        }
        return out;
    }

    /** status 10 cancels an unpaid order (its coupons come back); 0 confirms a shipped one. */
    private Object changeOrderStatus(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        int to = req.intParam("status", -1);
        synchronized (this) {
            if (to == CLOSED && status(order) == UNPAID) {
                order.put("order_status", CLOSED);
                for (Map<String, Object> c : coupons) {
                    if (order.get("ordercode").equals(c.get("used_order"))) {
                        c.remove("used_order");
                    }
                }
            } else if (to == DONE && (status(order) == TO_SHIP || status(order) == TO_RECEIVE)) {
                order.put("order_status", DONE);
                for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                    child.replace("ship_status", DONE);
                }
            } else {
                throw new ApiException(Api.FAIL, "订单状态已变化，请刷新");
            }
        }
        return null;
    }

    /** 确认收货 of a shipped book line (child_orderid); the order is done once each of its book lines is received. */
    private Object receive(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        synchronized (this) {
            boolean found = false, all = true;
            for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                if (Api.str(child.get("child_orderid")).equals(req.param("child_orderid"))) {
                    if (num(child.get("ship_status")) != TO_RECEIVE || child.get("ship_status") == null) {
                        throw new ApiException(Api.FAIL, "该商品尚未发货");
                    }
                    child.put("ship_status", DONE);
                    found = true;
                }
                all &= !isBook(goodsByCode(Api.str(child.get("code")))) || Integer.valueOf(DONE).equals(child.get("ship_status"));
            }
            if (!found) {
                throw new ApiException(Api.FAIL, "订单不存在");
            }
            if (all) {
                order.put("order_status", DONE);
            }
        }
        return null;
    }

    /** A test's call (Backend.markOrderShipped): a paid order's books are sent with this express company and number. */
    synchronized boolean ship(String ordercode, String company, String expcode) {
        for (Map<String, Object> order : orders) {
            if (order.get("ordercode").equals(ordercode) && status(order) == TO_SHIP) {
                for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                    if (isBook(goodsByCode(Api.str(child.get("code"))))) {
                        child.put("ship_status", TO_RECEIVE);
                        child.put("company", company);
                        child.put("expcode", expcode);
                        child.put("expinfo", company + " " + expcode);
                    }
                }
                order.put("order_status", TO_RECEIVE);
                return true;
            }
        }
        return false;
    }

    private Object deleteOrder(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        synchronized (this) {
            if (status(order) != DONE && status(order) != CLOSED) {
                throw new ApiException(Api.FAIL, "该订单不能删除");
            }
            orders.remove(order);
        }
        return null;
    }

    private Object payAgain(Req req) throws ApiException {
        return Json.write(payInfo(payableOrder(req)));
    }

    private Map<String, Object> payableOrder(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        if (status(order) != UNPAID) {
            throw new ApiException(Api.FAIL, "该订单无需支付");
        }
        if (req.param("pay_id") != null) {
            order.put("pay_id", "1".equals(req.param("pay_id")) ? 1 : 2);
        }
        return order;
    }

    private Object buyAgain(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> order = order(user, req.param("ordercode"));
        synchronized (this) {
            List<Map<String, Object>> cart = cartOf(user);
            for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                Map<String, Object> good = goodsByCode(Api.str(child.get("code")));
                if (!owned(user, good) && cartLine(cart, Api.str(good.get("code"))) == null) {
                    cart.add(Backend.map("code", good.get("code"), "counts", child.get("counts"), "isselect", 1));
                }
            }
        }
        return null;
    }

    /** The order with this id, for the areas whose goods the shop sells (ExamApi's sign-up). */
    synchronized Map<String, Object> orderById(String orderId) {
        for (Map<String, Object> order : orders) {
            if (Api.str(order.get("order_id")).equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** A test's call (Backend.markOrderPaid): the order is paid, its goods are owned. */
    synchronized boolean markPaid(String ordercode) {
        for (Map<String, Object> order : orders) {
            if (order.get("ordercode").equals(ordercode) && status(order) == UNPAID) {
                Map<String, Object> user = api.userById(Api.str(order.get("user_id")));
                boolean post = false;
                for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                    Map<String, Object> good = goodsByCode(Api.str(child.get("code")));
                    own(user, good);
                    for (int n = 1; good.get("e_id") != null && n <= num(child.get("counts")); n++) {
                        // one activation code per e-book bought
                        ((List<Object>) child.computeIfAbsent("ebook_codes", k -> new ArrayList<>())).add(
                                Backend.map("activecode", "E" + ordercode + child.get("child_orderid") + n, "used_by", null));
                    }
                    if (isBook(good)) {
                        post = true;
                        good.put("stock", (long) (num(good.get("stock")) - num(child.get("counts"))));
                    }
                }
                order.put("order_status", post ? TO_SHIP : DONE);
                order.put("paytime", now());
                if (order.get("invitecode") != null) {
                    reward(order);
                }
                return true;
            }
        }
        return false;
    }

    /** The states a test reads back: order status by code, newest first. */
    synchronized List<String> orderStates(String userId) {
        List<String> out = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("user_id").equals(userId)) {
                out.add(orders.get(i).get("ordercode") + ":" + status(orders.get(i)) + ":" + money(num(orders.get(i).get("total"))));
            }
        }
        return out;
    }

    /* ---------------- 退货 ---------------- */

    private static final String[][] REASONS = {{"1", "商品与描述不符"}, {"2", "质量问题"}, {"3", "不想要了"}, {"4", "其他"}};
    /** Where returned goods are sent. */
    private static final String RETURN_ADDRESS = "北京市海淀区学院路 30 号 图书发行中心售后部 王老师 010-62000000";

    private Object returnForm(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        Map<String, Object> item = orderItem(order);
        if (num(item.get("is_back")) != 1) {
            throw new ApiException(Api.FAIL, "该订单不能退货");
        }
        List<Object> children = new ArrayList<>();
        for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
            Map<String, Object> c = new LinkedHashMap<>(child);
            c.put("is_back", 1);
            children.add(c);
        }
        List<Object> reasons = new ArrayList<>();
        for (String[] r : REASONS) {
            reasons.add(Backend.map("reason_id", r[0], "reason_info", r[1]));
        }
        return Backend.map("ordercode", order.get("ordercode"), "ordertoken", order.get("ordertoken"),
                "detail", Backend.map("ordercode", order.get("ordercode"), "order_id", order.get("order_id")),
                "list", children, "reason", reasons, "back_tips", "订单只能退一次");
    }

    private Object addReturn(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        if (num(orderItem(order).get("is_back")) != 1) {
            throw new ApiException(Api.FAIL, "该订单不能退货");
        }
        boolean known = false;
        for (String[] r : REASONS) {
            known |= r[0].equals(req.param("reason_id"));
        }
        if (!known || req.param("back_info") == null) {
            throw new ApiException(Api.FAIL, "请填写退货原因");
        }
        Object picked;
        try {
            picked = Json.parse(Api.str(req.param("back_order")));
        } catch (RuntimeException e) {
            picked = null;
        }
        if (!(picked instanceof List) || ((List<Object>) picked).isEmpty()) {
            throw new ApiException(Api.FAIL, "请选择退款的商品");
        }
        Map<String, Object> byChild = new LinkedHashMap<>();
        double backpay = 0;
        int counts = 0;
        for (Map<String, Object> p : (List<Map<String, Object>>) picked) {
            for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                if (child.get("child_orderid").equals(Api.str(p.get("child_orderid")))) {
                    int n = (int) Math.min(num(p.get("count")), num(child.get("counts")));
                    byChild.put(Api.str(child.get("child_orderid")), n);
                    backpay += num(child.get("now_price")) * n;
                    counts += n;
                }
            }
        }
        if (counts == 0) {
            throw new ApiException(Api.FAIL, "请选择退款的商品");
        }
        synchronized (this) {
            // requested: 3 waits for goods the user has to send back (isget 1), 2 waits for the shop
            long requested = req.intParam("is_get", 0) == 1 ? 3L : 2L;
            order.put("orderback", Backend.map("order_id", "B" + order.get("order_id"), "status", requested, "tips", "退货申请待处理",
                    "isget", (long) req.intParam("is_get", 0), "reasonID", req.param("reason_id"),
                    "info", req.param("back_info"), "backpay", Math.min(backpay, num(order.get("total"))),
                    "counts", counts, "counts_by_child", byChild, "createtime", now()));
        }
        return null;
    }

    private Object returnDetail(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        Map<String, Object> back = returnOf(order);
        if (back == null) {
            throw new ApiException(Api.FAIL, "没有退货申请");
        }
        Map<String, Object> item = orderItem(order);
        List<Object> reasons = new ArrayList<>();
        for (String[] r : REASONS) {
            reasons.add(Backend.map("reason_id", r[0], "reason_info", r[1]));
        }
        return Backend.map("ordercode", order.get("ordercode"), "ordertoken", order.get("ordertoken"),
                "detail", Backend.map("ordercode", order.get("ordercode"), "order_id", order.get("order_id")),
                "list", item.get("child_order"), "reason", reasons, "is_order_back", 1, "order_back_status", back.get("status"),
                "reason_title", back.get("tips"), "reason_desc", "客服将在 1-3 个工作日内处理",
                "orderback", Backend.map("order_id", back.get("order_id"), "status", back.get("status"),
                        "backpay", back.get("backpay"), "reason", back.get("info"), "reasonID", back.get("reasonID"),
                        "isget", back.get("isget"), "createtime", back.get("createtime"),
                        "expcompany", back.get("expcompany"), "expcode", back.get("expcode")),
                "logistics_tips", "请将商品寄回并填写物流信息", "send_back_address", RETURN_ADDRESS,
                "tips_arr", List.of(Backend.map("time", back.get("createtime"), "tips", back.get("tips"))));
    }

    private Object cancelReturn(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        synchronized (this) {
            if (order.remove("orderback") == null) {
                throw new ApiException(Api.FAIL, "没有退货申请");
            }
        }
        return null;
    }

    /** The express company and number of goods sent back (order_id names the return), once the return waits for them. */
    private Object returnLogistics(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        synchronized (this) {
            Map<String, Object> back = returnOf(order);
            if (back == null || !back.get("order_id").equals(req.param("order_id"))) {
                throw new ApiException(Api.FAIL, "没有退货申请");
            }
            if (num(back.get("status")) != 3) {
                throw new ApiException(Api.FAIL, "当前退货无需填写物流");
            }
            if (req.param("expcompany") == null || req.param("expcode") == null) {
                throw new ApiException(Api.FAIL, "请填写物流公司和快递单号");
            }
            back.put("expcompany", req.param("expcompany"));
            back.put("expcode", req.param("expcode"));
            back.put("status", 2L);
            back.put("tips", "商品已寄回，等待商家收货");
        }
        return null;
    }

    /* ---------------- 发票 ---------------- */

    private synchronized Object lastInvoice(Req req) throws ApiException {
        return lastInvoices.get(uid(api.requireUser(req)));
    }

    private Object addInvoice(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> order = order(user, req.param("ordercode"));
        if (status(order) != DONE || num(order.get("total")) <= 0) {
            throw new ApiException(Api.FAIL, "订单完成后才能申请发票");
        }
        if (num(order.get("fpstatus")) != 0) {
            throw new ApiException(Api.FAIL, "该订单已申请发票");
        }
        boolean personal = "104".equals(req.param("para26_id"));
        String title = personal ? req.param("fpnm") : req.param("fpcus");
        if (title == null || req.param("fpemail") == null || (!personal && req.param("fpno") == null)) {
            throw new ApiException(Api.FAIL, "请填写完整的发票信息");
        }
        Map<String, Object> invoice = new LinkedHashMap<>();
        for (String key : new String[]{"para26_id", "para29_id", "fpemail", "fpnm", "fpcus", "fpno", "fpaddress", "fptel", "fpbank", "fpacc"}) {
            invoice.put(key, req.param(key));
        }
        synchronized (this) {
            lastInvoices.put(uid(user), invoice);
            order.put("invoice", invoice);
            order.put("fpstatus", 1);
            // requested: 1 申请中 until the invoice is issued
            order.put("invoice_status", 1);
        }
        return null;
    }

    private Object invoiceDetail(Req req) throws ApiException {
        Map<String, Object> order = order(api.requireUser(req), req.param("ordercode"));
        Map<String, Object> invoice = (Map<String, Object>) order.get("invoice");
        if (invoice == null) {
            throw new ApiException(Api.FAIL, "该订单未申请发票");
        }
        Map<String, Object> bill = new LinkedHashMap<>(invoice);
        bill.put("cusnm", invoice.get("fpnm") != null ? invoice.get("fpnm") : invoice.get("fpcus"));
        bill.put("fpNo", invoice.get("fpno"));
        bill.put("amount", num(order.get("total")));
        bill.put("is_status", order.get("invoice_status"));
        bill.put("isfinish", 0);
        return Backend.map("ordercode", order.get("ordercode"), "ordertoken", order.get("ordertoken"), "invoices", bill);
    }

    /* ---------------- 优惠券 ---------------- */

    private static Map<String, Object> couponItem(Map<String, Object> c) {
        Map<String, Object> item = new LinkedHashMap<>(c);
        item.remove("user_id");
        item.remove("used_order");
        item.put("code", c.get("discountcode"));
        item.put("self_goods_codes", c.get("goods_code"));
        item.put("coupon_id", c.get("id"));
        item.put("day", Math.max(0, java.time.LocalDate.parse(Api.str(c.get("enddate"))).toEpochDay() - java.time.LocalDate.now().toEpochDay()));
        return item;
    }

    private Object couponList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int status = req.intParam("status", 1);
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> c : coupons) {
                if (c.get("user_id").equals(uid(user)) && couponStatus(c) == status) {
                    list.add(couponItem(c));
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "status", status, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /** The flash sale of a kind's VE home (its top advert), or null; is_receive 1 once the user has its coupon. */
    synchronized Map<String, Object> flashSale(Map<String, Object> user, String kindId) {
        if (!flashSale.get("kind_id").equals(kindId)) {
            return null;
        }
        Map<String, Object> adv = new LinkedHashMap<>(flashSale);
        adv.remove("coupon");
        adv.put("second", java.time.LocalTime.parse(Api.str(flashSale.get("endtime"))).toSecondOfDay() - java.time.LocalTime.now().toSecondOfDay());
        adv.put("is_receive", user != null && flashCoupon(user) != null ? 1 : 0);
        return adv;
    }

    private Map<String, Object> flashCoupon(Map<String, Object> user) {
        for (Map<String, Object> c : coupons) {
            if (c.get("user_id").equals(uid(user)) && c.get("discountcode").equals(flashSale.get("code"))) {
                return c;
            }
        }
        return null;
    }

    /** The flash sale's coupon (code), given to a user once. */
    private Object giveCoupon(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (!Api.str(flashSale.get("code")).equals(req.param("code"))) {
            throw new ApiException(Api.FAIL, "优惠券不存在");
        }
        synchronized (this) {
            if (flashCoupon(user) != null) {
                throw new ApiException(Api.FAIL, "您已领取过该优惠券");
            }
            long id = 0;
            for (Map<String, Object> c : coupons) {
                id = Math.max(id, (long) num(c.get("id")));
            }
            Map<String, Object> coupon = new LinkedHashMap<>((Map<String, Object>) flashSale.get("coupon"));
            coupon.put("user_id", uid(user));
            coupon.put("id", id + 1);
            coupon.put("discountcode", flashSale.get("code"));
            coupons.add(coupon);
        }
        return null;
    }

    /* ---------------- 收货地址 ---------------- */

    private Object addressList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> a : addresses) {
                if (a.get("user_id").equals(uid(user))) {
                    list.add(num(a.get("isdef")) == 1 ? 0 : list.size(), a);
                }
            }
        }
        return Backend.map("user_id", uid(user), "list", list);
    }

    private Object saveAddress(Req req, boolean update) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String receiver = req.param("receiver"), mobile = req.param("mobile");
        if (receiver == null || receiver.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入姓名");
        }
        if (!Api.isMobile(mobile)) {
            throw new ApiException(Api.FAIL, "请输入正确的手机号");
        }
        if (req.param("province") == null || req.param("city") == null || req.param("district") == null) {
            throw new ApiException(Api.FAIL, "请选择地址");
        }
        if (req.param("address") == null) {
            throw new ApiException(Api.FAIL, "请输入详细地址");
        }
        Map<String, Object> address;
        synchronized (this) {
            if (update) {
                address = address(user, req.param("address_id"));
                if (address == null) {
                    throw new ApiException(Api.FAIL, "收货地址不存在");
                }
            } else {
                address = Backend.map("user_id", uid(user), "address_id", (long) nextAddress++, "createtime", now());
                addresses.add(address);
            }
            boolean first = address(user, null) == null || address(user, null) == address;
            boolean def = req.intParam("isdef", 0) == 1 || first;
            if (def) {
                for (Map<String, Object> a : addresses) {
                    if (a.get("user_id").equals(uid(user))) {
                        a.put("isdef", 0L);
                    }
                }
            }
            for (String key : new String[]{"receiver", "mobile", "province", "city", "district", "address"}) {
                address.put(key, req.param(key).trim());
            }
            address.put("isdef", def ? 1L : 0L);
        }
        return Json.write(Backend.map("detail", address));
    }

    private Object deleteAddress(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            Map<String, Object> address = address(user, req.param("address_id"));
            if (address == null) {
                throw new ApiException(Api.FAIL, "收货地址不存在");
            }
            addresses.remove(address);
            if (num(address.get("isdef")) == 1) {
                for (Map<String, Object> a : addresses) {
                    if (a.get("user_id").equals(uid(user))) {
                        a.put("isdef", 1L);
                        break;
                    }
                }
            }
        }
        return null;
    }

    /** The user's addresses as "receiver mobile province-city-district address [默认]" (a test reads the stored state). */
    synchronized List<String> addressLines(String userId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (a.get("user_id").equals(userId)) {
                out.add(a.get("receiver") + " " + a.get("mobile") + " " + a.get("province") + "-" + a.get("city") + "-"
                        + a.get("district") + " " + a.get("address") + (num(a.get("isdef")) == 1 ? " 默认" : ""));
            }
        }
        return out;
    }

    /* ---------------- 激活码 ---------------- */

    /** A used code's good as VEActivationBean. */
    private static Map<String, Object> activated(Map<String, Object> good, Map<String, Object> code) {
        boolean book = isBook(good);
        Map<String, Object> item = Backend.map("title", good.get("title"), "code", good.get("code"),
                "course_id", good.get("course_id"), "course", good.get("title"), "content_id", (long) num(good.get("content_id")),
                "activetime", code.get("activetime"), "enddate", "2099-12-31");
        item.put(book ? "book_id" : "class_id", (long) num(book ? good.get("book_id") : good.get("course_id")));
        return item;
    }

    /** The user's activated courses and books (VEActivationTotalBean) and the tip of the code screens. */
    private Object activationInfo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> classes = new ArrayList<>(), books = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> code : codes.values()) {
                if (uid(user).equals(code.get("used_by"))) {
                    Map<String, Object> good = goodsByCode(Api.str(code.get("goods_code")));
                    (isBook(good) ? books : classes).add(activated(good, code));
                }
            }
        }
        return Backend.map("info", "激活码印在图书封底或购课凭证上，每个激活码只能使用一次。",
                "user_class_list", classes, "user_book_list", books);
    }

    /** The code, its good checked by the caller, is used by this user: a refusal says why. */
    Map<String, Object> useCode(Map<String, Object> user, String text, java.util.function.Predicate<Map<String, Object>> fits) throws ApiException {
        Map<String, Object> code = text == null ? null : codes.get(text.trim());
        if (code == null) {
            throw new ApiException(Api.FAIL, "激活码无效，请核对后重新输入");
        }
        if (code.get("used_by") != null) {
            throw new ApiException(Api.FAIL, "该激活码已被使用");
        }
        Map<String, Object> good = goodsByCode(Api.str(code.get("goods_code")));
        if (!fits.test(good)) {
            throw new ApiException(Api.FAIL, "该激活码不适用于此商品");
        }
        code.put("used_by", uid(user));
        code.put("activetime", now());
        own(user, good);
        return good;
    }

    /** The vocational code screen: type 1 a course code, 2 a book code (VEActivationSuccessBean). */
    private Object activateByType(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        boolean course = req.intParam("type", 1) == 1;
        synchronized (this) {
            Map<String, Object> good = useCode(user, req.param("code"), g -> isBook(g) != course);
            return Backend.map("title", good.get("title"), "type", course ? 1 : 2, "img", good.get("img"),
                    "class_detail", activated(good, codes.get(req.param("code").trim())));
        }
    }

    /** An activated course or book (class_id or book_id) again as VEActivationSuccessBean. */
    private Object activatedInfo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String id = req.param("class_id") != null ? req.param("class_id") : req.param("book_id");
        synchronized (this) {
            for (Map<String, Object> code : codes.values()) {
                Map<String, Object> good = goodsByCode(Api.str(code.get("goods_code")));
                if (uid(user).equals(code.get("used_by")) && (String.valueOf(id).equals(good.get("course_id")) || String.valueOf(id).equals(good.get("book_id")))) {
                    return Backend.map("title", good.get("title"), "type", isBook(good) ? 2 : 1, "img", good.get("img"),
                            "class_detail", activated(good, code));
                }
            }
        }
        throw new ApiException(Api.FAIL, "尚未激活");
    }

    /** A school's course code: the code must unlock that course. */
    private Object activateSchoolCourse(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        synchronized (this) {
            useCode(user, req.param("code"), g -> courseId != null && courseId.equals(g.get("school_course_id")));
        }
        api.school.activated(user, courseId);
        return null;
    }

    /** A code unlocks its good once (for product_code, only that good); the stand-in knows only the codes a test added. */
    private Object activate(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String product = req.param("product_code");
        if (req.param("code") == null) {
            throw new ApiException(Api.FAIL, "请输入激活码");
        }
        synchronized (this) {
            Map<String, Object> good = useCode(user, req.param("code"), g -> product == null || product.equals(g.get("code")));
            return Backend.map("title", good.get("title"), "code", good.get("code"));
        }
    }

    /** A book's code (BookActivationResultBean): the book and what it unlocks, once. */
    private Object activateBook(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            Map<String, Object> good = useCode(user, req.param("code"), ShopApi::isBook);
            // what the book comes with: its files (study materials), its course once the user has it, and questions to its authors
            List<Object> list = new ArrayList<>();
            if (api.book.materials.stream().anyMatch(m -> good.get("book_id").equals(m.get("book_id")))) {
                list.add(Backend.map("title", "配套资料", "logo", "/static/book.png", "type", "3"));
            }
            if (CourseApi.userList(user, "courses").contains(good.get("bound_course"))) {
                list.add(Backend.map("title", "配套课程", "logo", "/static/course.png", "type", "1"));
            }
            list.add(Backend.map("title", "图书答疑", "logo", "/static/book.png", "type", "4"));
            return Backend.map("booktitle", good.get("title"), "para1_id", 1, "list", list);
        }
    }

    /** Whether the user used a code of the book book_id. */
    synchronized boolean activatedBook(Map<String, Object> user, Object bookId) {
        for (Map<String, Object> code : codes.values()) {
            if (user != null && uid(user).equals(code.get("used_by")) && bookId.equals(goodsByCode(Api.str(code.get("goods_code"))).get("book_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The book a course comes with (coursebooks of the course detail): activated once the user used one of its codes. */
    synchronized Map<String, Object> courseBook(Map<String, Object> user, String courseId) {
        for (Map<String, Object> good : goods) {
            if (isBook(good) && courseId.equals(good.get("bound_course"))) {
                return Backend.map("book_id", good.get("book_id"), "title", good.get("title"), "is_actived", activatedBook(user, good.get("book_id")) ? 1 : 0,
                        "tips", "学习本课程需先激活配套图书《" + good.get("title") + "》，激活码印在图书封底");
            }
        }
        return null;
    }

    /** A course's book activated with one of the book's codes; a free course is then the user's. */
    private Object activateCourseBook(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = Api.str(req.param("course_id")), bookId = req.param("book_id");
        Map<String, Object> course = api.course.course(courseId);
        Map<String, Object> book = courseBook(user, courseId);
        if (book == null || !book.get("book_id").equals(bookId)) {
            throw new ApiException(Api.FAIL, "该课程没有配套图书");
        }
        synchronized (this) {
            useCode(user, req.param("code"), g -> bookId.equals(g.get("book_id")));
            List<Object> courses = CourseApi.userList(user, "courses");
            if (CourseApi.isFree(course) && !courses.contains(courseId)) {
                courses.add(courseId);
            }
        }
        return null;
    }

    /** The e-book lines of an order. */
    private static List<Map<String, Object>> ebooksOf(Map<String, Object> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
            if (child.get("e_id") != null) {
                out.add(child);
            }
        }
        return out;
    }

    /** The user's order by order_id. */
    private synchronized Map<String, Object> orderById(Map<String, Object> user, String orderId) throws ApiException {
        for (Map<String, Object> order : orders) {
            if (Api.str(order.get("order_id")).equals(orderId) && order.get("user_id").equals(uid(user))) {
                return order;
            }
        }
        throw new ApiException(Api.FAIL, "订单不存在");
    }

    /** A paid order's e-books with their codes (EbookCodeTotalBean), by status (1 activated, 2 not) and code or phone. */
    private Object ebookCodes(Req req) throws ApiException {
        Map<String, Object> order = orderById(api.requireUser(req), req.param("order_id"));
        int status = req.intParam("status", 0);
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> child : ebooksOf(order)) {
                Map<String, Object> good = goodsByCode(Api.str(child.get("code")));
                List<Object> codeList = new ArrayList<>();
                for (Map<String, Object> code : (List<Map<String, Object>>) child.getOrDefault("ebook_codes", new ArrayList<>())) {
                    Map<String, Object> owner = code.get("used_by") == null ? null : api.userById(Api.str(code.get("used_by")));
                    String mobile = owner == null ? null : Api.str(owner.get("mobile"));
                    boolean fits = (status == 0 || status == (owner == null ? 2 : 1))
                            && (Api.str(code.get("activecode")).contains(keyword) || mobile != null && mobile.contains(keyword));
                    if (fits) {
                        codeList.add(Backend.map("activecode", code.get("activecode"), "active_text", owner == null ? "未激活" : "已激活",
                                "mobile", mobile, "order_num", order.get("ordercode")));
                    }
                }
                Map<String, Object> item = Backend.map("id", good.get("goods_id"), "code", good.get("code"), "goods_id", good.get("goods_id"),
                        "content_id", good.get("content_id"), "e_id", good.get("e_id"), "ebtitle", good.get("title"), "img", good.get("img"),
                        "bigimg", good.get("img"), "price", good.get("price"), "now_price", good.get("now_price"),
                        "press", good.get("press"), "editor", good.get("editor"), "codes", codeList);
                data.add(item);
            }
        }
        return Backend.map("data", data);
    }

    /** A paid order's e-books activated for its buyer, with one unused code each; the book area then lists them as the user's. */
    private Object activateOrderEbooks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> order = orderById(user, req.param("order_id"));
        if (status(order) == UNPAID || status(order) == CLOSED) {
            throw new ApiException(Api.FAIL, "订单未支付");
        }
        List<String> titles = new ArrayList<>();
        String used = null, url = null;
        synchronized (this) {
            for (Map<String, Object> child : ebooksOf(order)) {
                Map<String, Object> good = goodsByCode(Api.str(child.get("code")));
                for (Map<String, Object> code : (List<Map<String, Object>>) child.getOrDefault("ebook_codes", new ArrayList<>())) {
                    if (code.get("used_by") == null && api.book.giveEbook(uid(user), Api.str(good.get("e_id")))) {
                        code.put("used_by", uid(user));
                        titles.add("《" + good.get("title") + "》");
                        used = Api.str(code.get("activecode"));
                        url = Api.str(api.book.ebookUrl(Api.str(good.get("e_id"))));
                        break;
                    }
                }
            }
        }
        if (titles.isEmpty()) {
            throw new ApiException(Api.FAIL, "订单中的电子书已激活");
        }
        return Backend.map("code", used, "msg", "已激活" + String.join("", titles) + "，可在学习中心阅读",
                "ebook_url", titles.size() == 1 ? url : null);
    }

    /** A test's call (Backend.addActivationCode). */
    synchronized void addCode(String code, String goodsCode) {
        if (goodsByCode(goodsCode) == null) {
            throw new IllegalArgumentException("no goods " + goodsCode);
        }
        codes.put(code, Backend.map("goods_code", goodsCode));
    }

    /* ---------------- 推荐有奖 ---------------- */

    Map<String, Object> account(Map<String, Object> user) throws ApiException {
        for (Map<String, Object> a : (List<Map<String, Object>>) referral.get("accounts")) {
            if (a.get("user_id").equals(uid(user))) {
                return a;
            }
        }
        throw new ApiException(Api.FAIL, "您还没有推荐记录");
    }

    /** Settled rewards less withdrawals (pending false), or the rewards still to settle (pending true). */
    private static double balance(Map<String, Object> account, boolean pending) {
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, -7);
        String settled = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(week.getTime());
        double sum = 0, toSettle = 0;
        for (Map<String, Object> r : (List<Map<String, Object>>) account.get("records")) {
            if (num(r.get("flag")) != 1) {
                sum -= num(r.get("amount"));
            } else if (Api.str(r.get("createtime")).compareTo(settled) > 0) {
                // a reward settles 7 days after the friend's order was paid
                toSettle += num(r.get("amount"));
            } else {
                sum += num(r.get("amount"));
            }
        }
        return pending ? toSettle : sum;
    }

    /** The referral account whose code a user enters at checkout; their own is refused. */
    private Map<String, Object> inviter(Map<String, Object> user, String code) throws ApiException {
        for (Map<String, Object> a : (List<Map<String, Object>>) referral.get("accounts")) {
            if (Api.str(a.get("referral_code")).equalsIgnoreCase(Api.str(code).trim())) {
                if (a.get("user_id").equals(uid(user))) {
                    throw new ApiException(Api.FAIL, "不能使用自己的邀请码");
                }
                return a;
            }
        }
        throw new ApiException(Api.FAIL, "邀请码无效");
    }

    private double inviteOff(double price) {
        return Math.round(price * num(referral.get("invite_rate")) * 100) / 100.0;
    }

    /** An invite code's discount on the goods its codes name (InviteBenefitBean): the price after it, and the discount. */
    private Object inviteDiscount(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("invitecode") == null || req.param("invitecode").trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入邀请码");
        }
        inviter(user, req.param("invitecode"));
        double price = linesPrice(orderLines(req, user)), off = inviteOff(price);
        return Backend.map("all_price", price - off, "invite_price", off);
    }

    /** The inviter's reward for a paid order that carried their code: reward_rate of what was paid, settled after 7 days. */
    private void reward(Map<String, Object> order) {
        for (Map<String, Object> a : (List<Map<String, Object>>) referral.get("accounts")) {
            if (Api.str(a.get("referral_code")).equalsIgnoreCase(Api.str(order.get("invitecode")))) {
                double amount = Math.round(num(order.get("total")) * num(referral.get("reward_rate")) * 100) / 100.0;
                Map<String, Object> first = ((List<Map<String, Object>>) order.get("child_order")).get(0);
                ((List<Object>) a.get("records")).add(Backend.map("flag", 1L, "title", "好友购买《" + first.get("title") + "》",
                        "createtime", now(), "amount", money(amount), "amount_info", "+" + money(amount)));
            }
        }
    }

    /** The chosen poster with the user's referral code in its QR code. */
    private Object poster(Req req) throws ApiException {
        Map<String, Object> account = account(api.requireUser(req));
        for (Map<String, Object> active : (List<Map<String, Object>>) ((Map<String, Object>) referral.get("poster")).get("actives")) {
            if (active.get("active_id").equals(req.param("active_id"))) {
                Map<String, Object> out = new LinkedHashMap<>(active);
                String ref = "ref=" + account.get("referral_code") + "&goods=" + active.get("goods_code");
                out.put("code", "https://m.example/r?" + ref);
                out.put("img_url", active.get("bgimg") + "?" + ref);
                return out;
            }
        }
        throw new ApiException(Api.FAIL, "活动已结束");
    }

    /** Balance, totals and one page of the records (is_status 0 all, 1 income, 2 withdrawals). */
    private Object rewards(Req req) throws ApiException {
        Map<String, Object> account = account(api.requireUser(req));
        int which = req.intParam("is_status", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Object> list = new ArrayList<>();
        double income = 0, todayIncome = 0;
        synchronized (this) {
            List<Map<String, Object>> records = (List<Map<String, Object>>) account.get("records");
            for (int i = records.size() - 1; i >= 0; i--) {
                Map<String, Object> r = records.get(i);
                int flag = (int) num(r.get("flag"));
                if (flag == 1) {
                    income += num(r.get("amount"));
                    todayIncome += Api.str(r.get("createtime")).startsWith(today) ? num(r.get("amount")) : 0;
                }
                if (which == 0 || which == flag) {
                    list.add(r);
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> out = Backend.map("headimg", account.get("headimg"), "nick_name", account.get("nick_name"),
                "cashzfb", account.get("cashzfb"), "balance", money(balance(account, false)), "cashsum", money(income),
                "today_amount", money(todayIncome), "settlement_amount", money(balance(account, true)),
                "tips", referral.get("tips"), "infos", referral.get("infos"), "page", page, "is_status", which);
        out.put("list", Api.page(list, page, Math.max(1, req.intParam("limit", 20))).get("data"));
        return out;
    }

    /** A withdrawal to the bound account, recorded against the balance. */
    private Object withdraw(Req req) throws ApiException {
        Map<String, Object> account = account(api.requireUser(req));
        double amount = num(req.param("amount"));
        if (amount < 1) {
            throw new ApiException(Api.FAIL, "单次提现不少于1元");
        }
        String to = req.path.equals("/wxwithdrawal") ? req.param("openid") : account.get("cashzfb") == null ? null : Api.str(account.get("cashzfb"));
        if (to == null || !to.equals(account.get("cashzfb"))) {
            throw new ApiException(Api.FAIL, "请先绑定提现账户");
        }
        synchronized (this) {
            if (amount > balance(account, false) + 1e-9) {
                throw new ApiException(Api.FAIL, "提现金额超出可提现余额");
            }
            ((List<Object>) account.get("records")).add(Backend.map("flag", 2L, "title",
                    req.path.equals("/wxwithdrawal") ? "提现至微信" : "提现至支付宝", "createtime", now(),
                    "amount", money(amount), "amount_info", "-" + money(amount)));
        }
        return null;
    }

    /* ---------------- 旧版详情、购物车与下单（同一份购物车、地址、优惠券与订单） ---------------- */

    /** A good as the older screens' HomepageBean.BookBean reads it: price is what is paid, orginal_price the list price. */
    private Map<String, Object> bookBean(Map<String, Object> good, Map<String, Object> user) {
        Map<String, Object> bean = Backend.map("book_id", good.get("book_id"), "goods_id", good.get("goods_id"),
                "suit_id", good.get("goods_id"), "code", good.get("code"), "title", good.get("title"),
                "img", good.get("img"), "bigimg", good.get("img"), "info", good.get("info"),
                "orginal_price", num(good.get("price")), "price", num(good.get("now_price")),
                "cat_id", (long) num(good.get("cat_id")), "salescounts", Api.str((long) num(good.get("salescounts"))));
        bean.put("is_purchase", owned(user, good) ? 1 : 0);
        bean.put("imgs", List.of(good.get("img")));
        return bean;
    }

    /** A book (book_id) or a course (suit_id) with the goods of its sub-category as the 推荐 tab (BookDetailBean). */
    private Object oldDetail(Req req, String goodsId) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> good = null;
        for (Map<String, Object> g : goods) {
            good = g.get("goods_id").equals(goodsId) ? g : good;
        }
        if (good == null) {
            throw new ApiException(Api.FAIL, "商品不存在");
        }
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (g != good && good.get("cat2_id") != null && good.get("cat2_id").equals(g.get("cat2_id"))) {
                others.add(bookBean(g, user));
            }
        }
        List<Object> files = new ArrayList<>();
        if (good.get("files") != null) {
            for (Map<String, Object> file : (List<Map<String, Object>>) good.get("files")) {
                files.add(Backend.map("title", file.get("title"), "file", file.get("fnm")));
            }
        }
        return Backend.map("code", good.get("code"), "detail", bookBean(good, user), "list", others,
                "book_file_list", files);
    }

    /** A cart or checkout line as ShoppingCartListBean.ShoppingCartBean reads it; a course (para2_id 87) is one of a kind. */
    private static Map<String, Object> cartBean(Map<String, Object> good, int counts, int select) {
        return Backend.map("cat_id", (long) num(good.get("cat_id")), "img", good.get("img"), "bigimg", good.get("img"),
                "title", good.get("title"), "code", good.get("code"), "counts", counts, "price", num(good.get("now_price")),
                "orginal_price", num(good.get("price")), "isselect", select, "para2_id", isBook(good) ? 250 : 87);
    }

    private Object oldCart(Req req) throws ApiException {
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> line : cartOf(api.requireUser(req))) {
                list.add(cartBean(goodsByCode(Api.str(line.get("code"))), (int) num(line.get("counts")), (int) num(line.get("isselect"))));
            }
        }
        return Backend.map("list", list);
    }

    /** type 1 adds one, 2 takes one away; a book's count stays between 1 and its stock. */
    private Object oldCartStep(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> good = namedGoods(req);
        synchronized (this) {
            Map<String, Object> line = cartLine(cartOf(user), Api.str(good.get("code")));
            if (line == null) {
                throw new ApiException(Api.FAIL, "购物车中没有该商品");
            }
            int counts = (int) num(line.get("counts")) + (req.intParam("type", 1) == 1 ? 1 : -1);
            if (counts < 1) {
                throw new ApiException(Api.FAIL, "商品数量不能小于1");
            }
            if (isBook(good) && counts > num(good.get("stock"))) {
                throw new ApiException(Api.FAIL, "库存不足");
            }
            line.put("counts", isBook(good) ? counts : 1);
        }
        return null;
    }

    /** The older checkout (OrderPayBean): the goods its codes name, else the checked cart lines; the default address, its fee and the usable coupons. */
    private Object oldCheckOrder(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Map<String, Object>> lines = orderLines(req, user);
        boolean post = needsAddress(lines);
        Map<String, Object> address = post ? address(user, null) : null;
        double freight = address == null ? 0 : fee(address);
        List<Object> list = new ArrayList<>(), userCoupons = new ArrayList<>();
        int counts = 0;
        for (Map<String, Object> line : lines) {
            list.add(cartBean((Map<String, Object>) line.get("good"), (int) num(line.get("counts")), 1));
            counts += (int) num(line.get("counts"));
        }
        for (Map<String, Object> c : usableCoupons(user, lines)) {
            Map<String, Object> item = couponItem(c);
            item.put("coupon_id", c.get("id"));
            userCoupons.add(item);
        }
        return Backend.map("codes", req.param("codes"), "all_price", linesPrice(lines) + freight, "list", list,
                "address", address, "is_book_status", post ? 1 : 0, "user_coupons", userCoupons, "freight", freight,
                "goods_count", counts);
    }

    private Object oldSubmitOrder(Req req) throws ApiException {
        Map<String, Object> info = (Map<String, Object>) submitOrder(req);
        return oldPayInfo(order(api.requireUser(req), Api.str(info.get("ordercode"))));
    }

    /** What the older screens hand Alipay or WeChat (OrderSubmitBean); neither can pay here, so the order stays unpaid. */
    private static Map<String, Object> oldPayInfo(Map<String, Object> order) {
        Map<String, Object> info = payInfo(order);
        info.put("ordertoken", order.get("ordertoken"));
        info.put("pay_id", order.get("pay_id"));
        info.put("pay_price", num(order.get("total")));
        info.put("wxpaydetail", Backend.map("app_response", wxPay(order)));
        return info;
    }

    /** The older order list (OrderListBean): one page of the user's orders in a state (none or "" for all). */
    private Object oldOrderList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String state = req.param("order_status");
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> order = orders.get(i);
                if (order.get("user_id").equals(uid(user))
                        && (state == null || state.isEmpty() || state.equals(String.valueOf(status(order))))) {
                    Map<String, Object> item = Backend.map("order_id", Api.str(order.get("order_id")), "ordercode", order.get("ordercode"),
                            "ordertoken", order.get("ordertoken"), "order_status", String.valueOf(status(order)),
                            "pay_id", order.get("pay_id"), "price", num(order.get("price")), "expfee", num(order.get("expfee")),
                            "reduce", num(order.get("reduce")), "total", num(order.get("total")), "pay", num(order.get("total")),
                            "counts", order.get("counts"), "createtime", order.get("createtime"), "fpstatus", order.get("fpstatus"));
                    List<Object> goodsList = new ArrayList<>();
                    for (Map<String, Object> child : (List<Map<String, Object>>) order.get("child_order")) {
                        goodsList.add(Backend.map("goods_id", child.get("goods_id"), "code", child.get("code"), "title", child.get("title"),
                                "img", child.get("img"), "counts", child.get("counts"), "price", child.get("now_price")));
                    }
                    item.put("goods_list", goodsList);
                    list.add(item);
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("order_status", state, "page", page,
                "list", Api.page(list, page, Math.max(1, req.intParam("limit", 10))).get("data"));
    }
}

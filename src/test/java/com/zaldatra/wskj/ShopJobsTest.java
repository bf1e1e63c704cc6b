package com.zaldatra.wskj;

import static com.zaldatra.wskj.Screens.click;
import static com.zaldatra.wskj.Screens.collect;
import static com.zaldatra.wskj.Screens.run;
import static com.zaldatra.wskj.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.activity.EditAddressActivity;
import com.zaldatra.wskj.activity.HomePageActivity;
import com.zaldatra.wskj.activity.JumpActivity;
import com.zaldatra.wskj.activity.MyOrderActivity;
import com.zaldatra.wskj.bean.ExclusivePosterBean;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.GoodsCommonTabActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ShoppingMallPrimaryClassificationActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop, cart, orders and codes as users reach them from the main shell: the Home tab's 商城 page
 * and its categories, product details, Mine's cart, orders, coupons, addresses and activation code.
 * A tall screen keeps the lists' rows on it. Payment goes to Alipay, which fails here.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ShopJobsTest extends JobsTest {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Each test begins from the seed data. */
    @Before
    public void freshBackend() throws Exception {
        System.setProperty("wskj.server", "http://127.0.0.1:" + backend.Backend.start(0));
    }

    /**
     * ButterKnife lets one click through per main-looper turn (a static flag that a posted task
     * sets back); a test that ends on a click leaves it unset, and Robolectric drops the task.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Robolectric keeps the app's statics from the test before: the stack starts empty as at a fresh start. */
    @Before
    public void emptyActivityStack() {
        while (ActivityCollector.GetTopActivity() != null) {
            ActivityCollector.removeActivity(ActivityCollector.GetTopActivity());
        }
    }

    /** 商城 → a category → a sub-category lists its goods by the third level. */
    @Test
    public void shopListsGoodsByCategory() {
        Activity main = shell();
        Activity category = category(main, "课程");
        assertTrue(category instanceof ShoppingMallPrimaryClassificationActivity);
        List<String> shown = texts(category);
        assertTrue(shown.containsAll(List.of("建造师", "会计", "计算机", "课程·全部商品", "数据结构与算法")));
        assertFalse(shown.contains("建设工程经济（教材）"));

        assertTrue(click(category.getWindow().getDecorView(), "会计"));
        Activity list = next(category);
        assertTrue(list instanceof GoodsCommonTabActivity);
        shown = texts(list);
        assertTrue(shown.containsAll(List.of("初级会计", "中级会计", "初级会计实务零基础入门", "经济法基础高频考点", "423人已购")));
        assertFalse(shown.contains("中级会计·财务管理真题解析"));
    }

    /** 商城活动 → the course shop lists goods by its tabs; each tab's goods open their detail. */
    @Test
    public void courseShopListsByTab() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "课程商城：精选课程与教材"));
        Activity shop = next(main);
        frames(shop);
        shows(shop, "课程", "图书", "一级建造师·项目管理冲刺班", "¥ 109.00");
        assertFalse(texts(shop).contains("建设工程经济（教材）"));
        assertTrue(click(shop.getWindow().getDecorView(), "一级建造师·项目管理冲刺班"));
        shows(next(shop), "一级建造师·项目管理冲刺班", "¥109.00");

        assertTrue(click(shop.getWindow().getDecorView(), "图书"));
        frames(shop);
        shows(shop, "建设工程经济（教材）");
        assertTrue(click(shop.getWindow().getDecorView(), "建设工程经济（教材）"));
        Activity detail = next(shop);
        shows(detail, "建设工程经济（教材）", "45.00", "¥58.00");
        detail.findViewById(R.id.tvAddCart).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("添加成功"));
    }

    /** The book store's search (Home → 图书 → 图书分类) finds by keyword and says when nothing matches. */
    @Test
    public void bookSearchFindsByKeywordAndSaysWhenNothingMatches() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "图书分类"));
        Activity books = next(main);
        tap(books, R.id.imgRightTwo);
        Activity search = next(books);
        TextView keyword = search.findViewById(R.id.etSearch);
        keyword.setText("会计");
        tap(search, R.id.imgSearch);
        run(Duration.ofSeconds(1));
        List<String> shown = texts(search);
        assertTrue(shown.containsAll(List.of("初级会计实务（教材）", "零售·会计基础速记手册")));
        assertFalse(shown.contains("建设工程经济（教材）"));

        keyword.setText("量子力学");
        tap(search, R.id.imgSearch);
        run(Duration.ofSeconds(1));
        shows(search, "未找到你要搜索的内容");
    }

    /** The cloud-course hub's shop (the old home's 云课) opens its class and kind filter from its sift button. */
    @Test
    public void theCloudCourseShopOpensItsFilter() {
        loggedIn("13800000001", "learn123");
        Activity home = open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wskj://home"))
                .setClassName("com.zaldatra.wskj", HomePageActivity.class.getName()));
        run(Duration.ofSeconds(2));
        assertTrue(click(home.getWindow().getDecorView(), "云课"));
        Activity cloud = next(home);
        cloud.findViewById(R.id.rlShop).performClick();
        run(Duration.ofSeconds(2));
        View sift = cloud.findViewById(R.id.tvSift);
        assertTrue(sift.isShown() && sift.isClickable());
        sift.performClick();
        frames(cloud);
        DrawerLayout drawer = cloud.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }

    /** The detail shows the good, its chapters and reviews; collect, a spec to the cart, buy now. */
    @Test
    public void productDetailCollectsAddsASpecToTheCartAndBuys() {
        Activity detail = detail(shell(), "课程", "会计", "初级会计实务零基础入门");
        assertTrue(detail instanceof CoursesGoodsCommodityDetailActivity);
        shows(detail, "初级会计实务零基础入门", "¥129.00", "课程目录", "评价");

        detail.findViewById(R.id.tvCollect).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("收藏成功"));
        assertTrue(backend.Backend.shopCollected("10001", "SP104"));

        detail.findViewById(R.id.llChooseInfo).performClick();
        run(Duration.ofMillis(300));
        Dialog specs = ShadowDialog.getLatestDialog();
        assertTrue(click(specs.getWindow().getDecorView(), "初级会计实务零基础入门（含题库）"));
        run(Duration.ofSeconds(1));
        shows(detail, "¥159.00");
        specs.findViewById(R.id.tvAddCart).performClick();
        run(Duration.ofSeconds(1));
        TextView cartNum = detail.findViewById(R.id.tvTopCartNum);
        assertEquals(View.VISIBLE, cartNum.getVisibility());
        assertEquals("1", cartNum.getText().toString());

        specs.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        assertTrue(checkout instanceof BQOrderPayActivity);
        shows(checkout, "初级会计实务零基础入门（含题库）", "×1", "¥159.00");
    }

    /** A spec picked in the detail that the server answers empty for leaves the shown good, and adding it to the cart still works. */
    @Test
    public void aPickedSpecAnsweredEmptyStillAddsTheShownGoodToTheCart() throws Exception {
        Activity detail = detail(shell(), "课程", "会计", "初级会计实务零基础入门");
        detail.findViewById(R.id.llChooseInfo).performClick();
        run(Duration.ofMillis(300));
        Dialog specs = ShadowDialog.getLatestDialog();
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"msg\":\"success!\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        String server = System.getProperty("wskj.server");
        System.setProperty("wskj.server", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            assertTrue(click(specs.getWindow().getDecorView(), "初级会计实务零基础入门（含题库）"));
            run(Duration.ofSeconds(1));
        } finally {
            System.setProperty("wskj.server", server);
            empty.stop(0);
        }
        specs.findViewById(R.id.tvAddCart).performClick();
        run(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvTopCartNum)).getText().toString());
    }

    /** The shop page's featured cards show a discounted good's original price beside its price. */
    @Test
    public void theShopCardsShowADiscountedGoodsOriginalPrice() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        frames(main);
        View card = row(main, "初级会计实务零基础入门");
        TextView original = card.findViewById(R.id.tvOriginalPrice);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals("259.00", original.getText().toString());
        assertEquals("129.00", ((TextView) card.findViewById(R.id.tvPrice)).getText().toString());
    }

    /** The book store's detail of a book out of stock says so and offers no cart or buy. */
    @Test
    public void aBookOutOfStockCannotBeBought() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "图书"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "图书分类"));
        Activity books = next(main);
        assertTrue(click(books.getWindow().getDecorView(), "高等数学习题集"));
        Activity book = next(books);
        shows(book, "高等数学习题集", "暂时缺货", "目录", "第一章 总论");
        assertEquals(View.GONE, book.findViewById(R.id.tvShopping).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.tvBuy).getVisibility());
    }

    /** The shop page's featured course the data marks free enrols through the detail's free branch. */
    @Test
    public void aFreeCourseEnrolsFromItsDetail() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "零基础学 Excel 公开课"));
        Activity course = next(main);
        shows(course, "零基础学 Excel 公开课", "免费", "免费报名", "目录");
        course.findViewById(R.id.tvSchoolEnter).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("报名成功"));
        shows(course, "进入学习");
        backTo(main);
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        frames(main);
        shows(main, "共4讲，2小时");
    }

    /** Cart lines, quantity and selection make the total; checkout with address and fee ends unpaid; pay again, cancel. */
    @Test
    public void cartCheckoutAndOrdersEndUnpaid() {
        Activity main = shell();
        addToCart(main, "图书", "教材", "建设工程经济（教材）");
        addToCart(main, "课程", "计算机", "数据结构与算法");
        Activity cart = mine(main, "购物车");
        shows(cart, "建设工程经济（教材）", "数据结构与算法", "¥214.00");
        row(cart, "建设工程经济（教材）").findViewById(R.id.imgAdd).performClick();
        run(Duration.ofMillis(500));
        shows(cart, "¥259.00");
        row(cart, "数据结构与算法").findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(500));
        shows(cart, "¥90.00");

        cart.findViewById(R.id.tvPay).performClick();
        Activity checkout = next(cart);
        shows(checkout, "李同学", "建设工程经济（教材）", "+8.00", "¥98.00");
        assertFalse(texts(checkout).contains("数据结构与算法"));
        checkout.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(4));
        assertTrue(shownTexts().contains("支付失败"));
        Activity orders = next(checkout);
        assertTrue(orders instanceof BQMyOrderListActivity);
        String code = orderCode(orders);
        assertEquals(List.of(code + ":1:98.00"), backend.Backend.shopOrders("10001"));
        assertTrue(click(orders.getWindow().getDecorView(), "待支付"));
        frames(orders);
        shows(orders, "订单号:" + code, "待支付", "¥ 98.00", "(含运费¥8.00)");

        int failures = Collections.frequency(shownTexts(), "支付失败");
        assertTrue(click(orders.getWindow().getDecorView(), "去支付"));
        run(Duration.ofMillis(300));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(4));
        assertTrue(Collections.frequency(shownTexts(), "支付失败") > failures);
        assertTrue(click(orders.getWindow().getDecorView(), "建设工程经济（教材）"));
        Activity detail = next(orders);
        shows(detail, "订单号:" + code, "待支付", "立即支付", "北京市北京市海淀区学院路 1 号");

        assertTrue(click(orders.getWindow().getDecorView(), "取消订单"));
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        assertEquals(List.of(code + ":10:98.00"), backend.Backend.shopOrders("10001"));
        assertTrue(click(orders.getWindow().getDecorView(), "已取消"));
        frames(orders);
        shows(orders, "订单号:" + code, "交易关闭", "再次购买");
    }

    /** An empty cart offers 去商城看看, which opens a main page for its shop tab. */
    @Test
    public void anEmptyCartLeadsToTheShop() {
        Activity main = shell();
        Activity cart = mine(main, "购物车");
        assertTrue(click(cart.getWindow().getDecorView(), "去商城看看"));
        Intent started = startedScreen(cart);
        assertEquals(VocationalEducationMainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The older chain: the link router opens a book; buy now → 确认订单 with the default address and fee; Alipay fails, the order stays unpaid. */
    @Test
    public void olderDetailBuysNowAndTheOrderStaysUnpaid() {
        shell();
        Activity detail = deepLink("wskj://jump?type=4&code=201");
        shows(detail, "建设工程经济（教材）", "¥45", "¥58");
        detail.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        shows(checkout, "收货人：李同学", "北京市北京市海淀区学院路 1 号", "建设工程经济（教材）", "x 1", "¥ 8", "¥ 53.00");
        payByAlipay(checkout);
        Activity orders = next(checkout);
        assertTrue(orders instanceof MyOrderActivity);
        String code = orderCode(orders);
        assertEquals(List.of(code + ":1:53.00"), backend.Backend.shopOrders("10001"));
        shows(orders, "待支付", "去支付", "53.00", "(含运费¥8)");
    }

    /** The older chain: the detail's cart counts, selects and deletes; its checkout takes a coupon and ends unpaid. */
    @Test
    public void olderCartChecksOutWithACoupon() {
        shell();
        deepLink("wskj://jump?type=4&code=201").findViewById(R.id.tvShopping).performClick();
        run(Duration.ofSeconds(1));
        Activity course = deepLink("wskj://jump?type=3&code=509");
        course.findViewById(R.id.tvShopping).performClick();
        run(Duration.ofSeconds(1));
        assertEquals("2", ((TextView) course.findViewById(R.id.tvRightNum)).getText().toString());
        course.findViewById(R.id.imgRight).performClick();
        Activity cart = next(course);
        shows(cart, "建设工程经济（教材）", "数据结构与算法", "¥214", "共2件商品");
        for (int i = 0; i < 2; i++) {
            row(cart, "建设工程经济（教材）").findViewById(R.id.imgAdd).performClick();
            run(Duration.ofMillis(500));
        }
        shows(cart, "¥304", "共4件商品");
        row(cart, "建设工程经济（教材）").findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(500));
        shows(cart, "¥169");
        tap(cart, R.id.tvRight);
        run(Duration.ofMillis(100));
        tap(cart, R.id.tvDelete);
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        run(Duration.ofSeconds(1));
        assertFalse(texts(cart).contains("数据结构与算法"));
        tap(cart, R.id.tvRight);
        row(cart, "建设工程经济（教材）").findViewById(R.id.imgSelect).performClick();
        run(Duration.ofMillis(500));
        shows(cart, "¥135", "共3件商品");

        tap(cart, R.id.tvPay);
        Activity checkout = next(cart);
        shows(checkout, "x 3", "¥ 143.00");
        tap(checkout, R.id.rlCoupon);
        run(Duration.ofMillis(300));
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertTrue(click(coupons.getWindow().getDecorView(), "满100减10"));
        run(Duration.ofMillis(100));
        coupons.findViewById(R.id.tvSubmit).performClick();
        shows(checkout, "- ¥ 10", "¥ 133.00");
        payByAlipay(checkout);
        String code = orderCode(next(checkout));
        assertEquals(List.of(code + ":1:133.00"), backend.Backend.shopOrders("10001"));
    }

    /** The older chain: a book of 19.90 shows its price in full on its detail, its cart line and the cart's total. */
    @Test
    public void olderCartShowsAFractionalPriceInFull() {
        shell();
        Activity detail = deepLink("wskj://jump?type=4&code=204");
        shows(detail, "零售·会计基础速记手册", "¥19.9");
        detail.findViewById(R.id.tvShopping).performClick();
        run(Duration.ofSeconds(1));
        detail.findViewById(R.id.imgRight).performClick();
        Activity cart = next(detail);
        shows(cart, "零售·会计基础速记手册", "¥19.9", "¥25");
        assertEquals("¥19.9", ((TextView) cart.findViewById(R.id.tvTotlePrice)).getText().toString());
    }

    /** The older chain: without an address a book cannot be paid for; the address row's form checks it, and the new address's fee joins the amount. */
    @Test
    public void olderCheckoutNeedsAnAddressBeforeItCanPay() {
        loggedIn("13800000002", "teach456");
        Activity detail = deepLink("wskj://jump?type=4&code=201");
        detail.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        tap(checkout, R.id.rlAlipay);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.tvAdEmpty).getVisibility());
        assertFalse(checkout.findViewById(R.id.tvPay).isClickable());
        shows(checkout, "¥ 45.00");
        run(Duration.ofMillis(100));
        tap(checkout, R.id.rlAddress);
        Activity edit = next(checkout);
        assertTrue(edit instanceof EditAddressActivity);
        tap(edit, R.id.tvSave);
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请输入姓名"));
        fillAddress(edit, "王老师", "13800000002", "张江路 1 号");
        tap(edit, R.id.tvSave);
        run(Duration.ofSeconds(1));
        assertEquals(List.of("王老师 13800000002 上海市-上海市-浦东新区 张江路 1 号 默认"), backend.Backend.shopAddresses("10002"));
        returnTo(checkout, edit);
        run(Duration.ofSeconds(1));
        shows(checkout, "收货人：王老师", "上海市上海市浦东新区张江路 1 号", "¥ 8", "¥ 53.00");
        assertTrue(checkout.findViewById(R.id.tvPay).isClickable());
        assertTrue(backend.Backend.shopOrders("10002").isEmpty());
    }

    /** A user with no address adds one from 确认订单's address row; the fee joins the amount and the order carries that address. */
    @Test
    public void checkoutAddsAnAddressAndTheOrderCarriesIt() {
        Activity main = loggedIn("13800000002", "teach456");
        Activity detail = detail(main, "图书", "教材", "建设工程经济（教材）");
        detail.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.tvAdEmpty).getVisibility());
        shows(checkout, "¥45.00");
        tap(checkout, R.id.rlAddress);
        Activity edit = next(checkout);
        fillAddress(edit, "王老师", "13800000002", "张江路 1 号");
        edit.findViewById(R.id.tvRight).performClick();
        run(Duration.ofSeconds(1));
        assertEquals(List.of("王老师 13800000002 上海市-上海市-浦东新区 张江路 1 号 默认"), backend.Backend.shopAddresses("10002"));
        returnTo(checkout, edit);
        run(Duration.ofSeconds(1));
        shows(checkout, "王老师", "上海市上海市浦东新区张江路 1 号", "+8.00", "¥53.00");

        checkout.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(4));
        Activity orders = next(checkout);
        String code = orderCode(orders);
        assertEquals(List.of(code + ":1:53.00"), backend.Backend.shopOrders("10002"));
        assertTrue(click(orders.getWindow().getDecorView(), "建设工程经济（教材）"));
        shows(next(orders), "订单号:" + code, "上海市上海市浦东新区张江路 1 号");
    }

    /** Once a test marks the order paid, the course is the user's and opens from 学习. */
    @Test
    public void aPaidCourseIsOwnedAndOpens() {
        Activity main = shell();
        Activity orders = paidOrder(main, "会计", "初级会计实务零基础入门");
        shows(orders, "已完成", "申请发票", "申请退货");
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "共15讲，26小时"));
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(VECoursePlayActivity.class.getName(), player.getComponent().getClassName());
    }

    /** A paid order's return request (goods, logistics, reason, text) shows on the order. */
    @Test
    public void returnRequestForAPaidOrder() {
        Activity orders = paidOrder(shell(), "会计", "初级会计实务零基础入门");
        assertTrue(click(orders.getWindow().getDecorView(), "申请退货"));
        Activity back = next(orders);
        assertTrue(click(back.getWindow().getDecorView(), "提交"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请选择退款的商品"));
        tap(back, R.id.tvSelectAll);
        tap(back, R.id.tvGetGoods);
        run(Duration.ofMillis(300));
        tap(back, R.id.llCause);
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交"));
        List<View> text = new ArrayList<>();
        find(back.getWindow().getDecorView(), R.id.etEdit, text);
        ((TextView) text.get(0)).setText("第二章视频无法播放");
        assertTrue(click(back.getWindow().getDecorView(), "提交"));
        run(Duration.ofSeconds(3));
        assertTrue(shownTexts().contains("提交成功"));
        shows(back, "退货申请待处理", "金额：￥129.00", "已收到货物", "不想要了", "第二章视频无法播放");

        assertTrue(click(orders.getWindow().getDecorView(), "售后/退货"));
        frames(orders);
        shows(orders, "退货申请待处理", "¥ 129.00");
    }

    /** An invoice for a paid order keeps its details for the next one; the order then refuses a return. */
    @Test
    public void invoiceForAPaidOrderThenNoReturn() {
        Activity orders = paidOrder(shell(), "会计", "初级会计实务零基础入门");
        assertTrue(click(orders.getWindow().getDecorView(), "申请发票"));
        Activity bill = next(orders);
        bill.findViewById(R.id.tvPersonal).performClick();
        run(Duration.ofMillis(100));
        ((TextView) bill.findViewById(R.id.etName)).setText("李同学");
        ((TextView) bill.findViewById(R.id.etEmail)).setText("li@example.com");
        bill.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(2));
        assertTrue(shownTexts().contains("提交成功"));
        assertTrue(bill.isFinishing());

        returnTo(orders, bill);
        run(Duration.ofSeconds(1));
        shows(orders, "查看发票");
        assertTrue(click(orders.getWindow().getDecorView(), "申请退货"));
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("您已开过发票，若要退货请联系客服！"));

        assertTrue(click(orders.getWindow().getDecorView(), "查看发票"));
        Activity look = next(orders);
        shows(look, "李同学", "li@example.com");
    }

    /** Mine → 优惠券 by state; the checkout's coupon lowers the amount and is then used. */
    @Test
    public void couponsByStateAndTheCheckoutsChoice() {
        Activity main = shell();
        Activity coupons = mine(main, "优惠券");
        shows(coupons, "满100减10", "课程满200减30");
        assertTrue(click(coupons.getWindow().getDecorView(), "已使用"));
        frames(coupons);
        shows(coupons, "满150减20");
        assertTrue(click(coupons.getWindow().getDecorView(), "已过期"));
        frames(coupons);
        shows(coupons, "图书满50减5");

        backTo(main);
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofSeconds(1));
        Activity detail = detail(main, "课程", "会计", "初级会计实务零基础入门");
        detail.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        shows(checkout, "¥129.00");
        checkout.findViewById(R.id.rlCoupon).performClick();
        run(Duration.ofSeconds(1));
        Dialog choose = ShadowDialog.getLatestDialog();
        assertFalse(texts(choose.getWindow().getDecorView()).contains("课程满200减30"));
        assertTrue(click(choose.getWindow().getDecorView(), "满100减10"));
        run(Duration.ofSeconds(1));
        choose.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofMillis(300));
        shows(checkout, "-10.00", "¥119.00");
        checkout.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(4));
        String order = backend.Backend.shopOrders("10001").get(0);
        assertTrue(order, order.endsWith(":1:119.00"));
    }

    /** With location allowed, a new address form locates the user; closing it stops the location updates. */
    @Test
    public void closingTheAddressFormStopsLocating() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = shell();
        Activity list = mine(main, "收货地址");
        list.findViewById(R.id.tvRight).performClick();
        Activity edit = next(list);
        LocationManager locations = (LocationManager) edit.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        backTo(main);
        assertTrue(edit.isDestroyed());
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners().size());
    }

    /** Mine → 收货地址: the code refuses an empty name and a wrong phone; add with the area picker, edit to default, delete. */
    @Test
    public void deliveryAddressesAddEditDefaultDelete() {
        Activity main = shell();
        Activity list = mine(main, "收货地址");
        shows(list, "李同学", "北京市北京市海淀区学院路 1 号");
        list.findViewById(R.id.tvRight).performClick();
        Activity edit = next(list);
        edit.findViewById(R.id.tvRight).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请输入姓名"));
        ((TextView) edit.findViewById(R.id.etName)).setText("王小明");
        ((TextView) edit.findViewById(R.id.etPhone)).setText("1390000");
        edit.findViewById(R.id.tvRight).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请输入正确的手机号"));
        fillAddress(edit, "王小明", "13900000003", "张江路 88 号");
        edit.findViewById(R.id.tvRight).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());
        assertEquals(List.of("李同学 13800000001 北京市-北京市-海淀区 学院路 1 号 默认",
                "王小明 13900000003 上海市-上海市-浦东新区 张江路 88 号"), backend.Backend.shopAddresses("10001"));
        settle(Duration.ofMillis(100));
        returnTo(list, edit);
        run(Duration.ofSeconds(1));
        shows(list, "上海市上海市浦东新区张江路 88 号");

        assertTrue(click(list.getWindow().getDecorView(), "王小明"));
        Activity change = next(list);
        ((TextView) change.findViewById(R.id.etAddDetail)).setText("张江路 99 号");
        ((android.widget.Switch) change.findViewById(R.id.swDefault)).setChecked(true);
        change.findViewById(R.id.tvRight).performClick();
        run(Duration.ofSeconds(1));
        assertEquals(List.of("李同学 13800000001 北京市-北京市-海淀区 学院路 1 号",
                "王小明 13900000003 上海市-上海市-浦东新区 张江路 99 号 默认"), backend.Backend.shopAddresses("10001"));
        returnTo(list, change);
        run(Duration.ofSeconds(1));

        row(list, "李同学").findViewById(R.id.tv_delete).performClick();
        run(Duration.ofMillis(300));
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        run(Duration.ofSeconds(1));
        assertEquals(List.of("王小明 13900000003 上海市-上海市-浦东新区 张江路 99 号 默认"), backend.Backend.shopAddresses("10001"));
        assertFalse(texts(list).contains("李同学"));
    }

    /** Mine → 激活码: a code the stand-in doesn't know is refused; one a test added unlocks its course once. */
    @Test
    public void activationCodeUnlocksItsGoodOnce() {
        Activity main = shell();
        Activity activation = mine(main, "激活码");
        shows(activation, "激活码印在图书封底或购课凭证上，每个激活码只能使用一次。");
        TextView code = activation.findViewById(R.id.etCode);
        code.setText("ZL-0000-0000");
        activation.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("激活码无效，请核对后重新输入"));

        backend.Backend.addActivationCode("ZL-2025-0001", "SP107");
        code.setText("ZL-2025-0001");
        run(Duration.ofMillis(100));
        activation.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertEquals("", code.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        code.setText("ZL-2025-0001");
        run(Duration.ofMillis(100));
        activation.findViewById(R.id.tvSubmit).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("该激活码已被使用"));

        backTo(main);
        assertTrue(click(main.getWindow().getDecorView(), "学习"));
        frames(main);
        shows(main, "共18讲，32小时");

        backend.Backend.addActivationCode("TS-2025-0201", "SP201");
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofSeconds(1));
        Activity book = detail(main, "图书", "教材", "建设工程经济（教材）");
        tap(book, R.id.tvCodeExChange);
        Activity bookCode = next(book);
        ((TextView) bookCode.findViewById(R.id.etCode)).setText("TS-2025-0201");
        bookCode.findViewById(R.id.tvSubmit).performClick();
        Activity unlocked = next(bookCode);
        shows(unlocked, "建设工程经济（教材）");
    }

    /** 商城活动 → 推荐有奖: the poster carries the user's code; rewards and balance; a withdrawal above the balance is refused. */
    @Test
    public void referralPosterRewardsAndWithdrawal() {
        Activity main = shell();
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        frames(main);
        assertTrue(click(main.getWindow().getDecorView(), "推荐有奖：邀请好友购课领奖励"));
        Activity polite = next(main);
        shows(polite, "已有1280人制作");
        polite.findViewById(R.id.tvMake).performClick();
        Activity posters = next(polite);
        posters.findViewById(R.id.tvMake).performClick();
        run(Duration.ofSeconds(1));
        Intent poster = shadowOf(posters).getNextStartedActivity();
        ExclusivePosterBean.ActiveBean active = (ExclusivePosterBean.ActiveBean) poster.getSerializableExtra("active");
        assertTrue(active.img_url, active.img_url.contains("ref=LTX10001"));

        run(Duration.ofMillis(100));
        polite.findViewById(R.id.tvRewardDetails).performClick();
        Activity rewards = next(polite);
        frames(rewards);
        shows(rewards, "¥22.30", "¥27.30", "好友 王** 购买《初级会计实务零基础入门》", "+12.90");
        rewards.findViewById(R.id.tvBalance).performClick();
        Activity withdraw = next(rewards);
        shows(withdraw, "当前可提现余额22.30元");
        withdraw.findViewById(R.id.imgEdit).performClick();
        run(Duration.ofMillis(300));
        assertTrue(shownTexts().contains("请检查是否安装微信"));
        TextView amount = withdraw.findViewById(R.id.etMoney);
        amount.setText("100");
        withdraw.findViewById(R.id.tvWithdrawal).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("提现金额超出可提现余额"));
        amount.setText("2");
        withdraw.findViewById(R.id.tvWithdrawal).performClick();
        run(Duration.ofSeconds(4));
        assertTrue(shownTexts().contains("提现成功"));
        assertTrue(withdraw.isFinishing());
        returnTo(rewards, withdraw);
        frames(rewards);
        shows(rewards, "¥20.30", "-2.00");
    }

    /* ---------------- the ways in ---------------- */

    /** The main shell with the student logged in through Mine's login screen, on the Home tab. */
    private Activity shell() {
        Activity main = mainShell();
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        main.findViewById(R.id.rlPerson).performClick();
        Activity login = open(shadowOf(main).getNextStartedActivity());
        run(Duration.ofMillis(300));
        loginWithPassword(login, "13800000001", "learn123");
        settle(Duration.ofMillis(100));
        assertTrue(click(main.getWindow().getDecorView(), "首页"));
        run(Duration.ofSeconds(1));
        return main;
    }

    /** Home tab → 商城 page → a category of its grid (the last of the texts: the tab strip may hold the same name). */
    private Activity category(Activity main, String name) {
        assertTrue(click(main.getWindow().getDecorView(), "商城"));
        frames(main);
        List<TextView> views = new ArrayList<>();
        collect(main.getWindow().getDecorView(), views);
        TextView entry = null;
        for (TextView view : views) {
            entry = name.contentEquals(view.getText()) ? view : entry;
        }
        assertTrue(entry != null && click((View) entry.getParent(), name));
        return next(main);
    }

    /** A good added to the cart from its detail; back on the Home tab. */
    private void addToCart(Activity main, String name, String sub, String title) {
        Activity detail = detail(main, name, sub, title);
        detail.findViewById(R.id.tvShopping).performClick();
        run(Duration.ofSeconds(1));
        assertTrue(shownTexts().contains("添加成功"));
        backTo(main);
    }

    /** Back to the main shell: the screens opened over it close, as the back key closes them. */
    private void backTo(Activity main) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() != main) {
                controller.get().finish();
            }
        }
        settle(Duration.ofMillis(200));
    }

    /** The app's link router (wskj://jump), as the system opens it, and the screen it opens. */
    private Activity deepLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        return next(open(view.setClassName("com.zaldatra.wskj", JumpActivity.class.getName())));
    }

    /** Alipay chosen and 去支付 tapped on the older 确认订单: the stand-in's Alipay fails. */
    private static void payByAlipay(Activity checkout) {
        run(Duration.ofMillis(100));
        tap(checkout, R.id.rlAlipay);
        run(Duration.ofMillis(100));
        tap(checkout, R.id.tvPay);
        run(Duration.ofSeconds(4));
    }

    /** Mine → an entry of the page. */
    private Activity mine(Activity main, String entry) {
        assertTrue(click(main.getWindow().getDecorView(), "我的"));
        run(Duration.ofSeconds(1));
        assertTrue(click(main.getWindow().getDecorView(), entry));
        return next(main);
    }

    /** Buys a course now; Alipay fails and the order list opens; the test marks the order paid; the list's 已完成 tab. */
    private Activity paidOrder(Activity main, String sub, String title) {
        Activity detail = detail(main, "课程", sub, title);
        detail.findViewById(R.id.tvBuy).performClick();
        Activity checkout = next(detail);
        checkout.findViewById(R.id.tvPay).performClick();
        run(Duration.ofSeconds(4));
        Activity orders = next(checkout);
        assertTrue(backend.Backend.markOrderPaid(orderCode(orders)));
        assertTrue(click(orders.getWindow().getDecorView(), "已完成"));
        frames(orders);
        return orders;
    }

    /** The order number the order list shows first. */
    private static String orderCode(Activity orders) {
        for (String text : texts(orders)) {
            if (text.startsWith("订单号:")) {
                return text.substring("订单号:".length());
            }
        }
        throw new AssertionError("no order shown");
    }

    /** A good's detail, through its category, sub-category and the list. */
    private Activity detail(Activity main, String name, String sub, String title) {
        Activity category = category(main, name);
        assertTrue(click(category.getWindow().getDecorView(), sub));
        Activity list = next(category);
        assertTrue(click(list.getWindow().getDecorView(), title));
        return next(list);
    }

    /* ---------------- what the system does ---------------- */

    /** Taps the innermost view with this id that is on the screen and takes taps (a page's own bar lies in its host's). */
    private static void tap(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, found);
        for (int i = found.size() - 1; i >= 0; i--) {
            View view = found.get(i);
            if (view.isShown() && view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view to tap: " + activity.getResources().getResourceEntryName(id));
    }

    /** An address form filled: name, phone, 上海市 上海市 浦东新区 from the area picker, and the street. */
    private static void fillAddress(Activity edit, String name, String phone, String street) {
        ((TextView) edit.findViewById(R.id.etName)).setText(name);
        ((TextView) edit.findViewById(R.id.etPhone)).setText(phone);
        edit.findViewById(R.id.tvAddress).performClick();
        run(Duration.ofMillis(300));
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "上海市");
        pick(picker, "上海市");
        pick(picker, "浦东新区");
        ((TextView) edit.findViewById(R.id.etAddDetail)).setText(street);
    }

    /** Chooses an entry of the area picker's list. */
    private static void pick(Dialog picker, String label) {
        List<View> lists = new ArrayList<>();
        findType(picker.getWindow().getDecorView(), android.widget.ListView.class, lists);
        android.widget.ListView list = (android.widget.ListView) lists.get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                run(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no " + label + " to pick");
    }

    private static void findType(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findType(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static void find(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * The screen the activity started last, opened, with the replies to its first requests. A
     * screen started from a worker thread (Alipay's payV2 runs on an io thread) may come after the
     * looper has run, so the wait is bounded by the clock, not by the looper's turns.
     */
    private Activity next(Activity from) {
        long until = System.currentTimeMillis() + 10_000;
        Intent intent = startedScreen(from);
        for (int i = 0; intent == null && (i < 30 || System.currentTimeMillis() < until); i++) {
            run(Duration.ofMillis(100));
            intent = startedScreen(from);
        }
        assertTrue("nothing started from " + from, intent != null);
        Activity activity = open(intent);
        run(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * The last started intent that names a screen. Robolectric keeps every started intent on one
     * stack, the last on top; one that names no class (the location permission request of the
     * address form, answered by the system's dialog) is passed over, as it opens no screen here.
     */
    private static Intent startedScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** A screen started for a result finished: its result goes back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(caller).getNextStartedActivityForResult();
        } while (started.intent.getComponent() == null
                || !started.intent.getComponent().getClassName().equals(finished.getClass().getName()));
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Opens the screen an intent names, as the system does. */
    private Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the looper run; a screen that finished is destroyed, as the system does. */
    private void settle(Duration time) {
        run(time);
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Lets the looper run while the screen draws frames, so a pager's page change scrolls into view. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            run(Duration.ofMillis(100));
            decor.draw(canvas);
        }
    }

    /** Asserts that the screen shows these texts. */
    private static void shows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        assertTrue("shown: " + shown, shown.containsAll(List.of(expected)));
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees on a screen or dialog. */
    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> out = new ArrayList<>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
    }
}

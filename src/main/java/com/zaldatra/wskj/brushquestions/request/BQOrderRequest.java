/*
 * Builds request parameters for the brush-questions order flow and passes them to HttpServiceUtil.
 * It covers checking an order, coupon and shipping-fee lookups, order submission, payment info,
 * order lists, repeat purchase, status changes and deletion. It also opens the pay screen and runs
 * the Alipay SDK. Every method is static and keeps no state of its own, and results reach the
 * caller only through the OnHttpServiceListener or BQOrderPayCallback passed in. Depending on the
 * method, the parameters start from the subject map, from the vocational-education map, or from a
 * new HashMap holding only the user id. A successful Alipay payment also sets an application-wide
 * flag.
 */
package com.zaldatra.wskj.brushquestions.request;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.AlipayResult;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.brushquestions.bean.BQCheckOrderBean;
import com.zaldatra.wskj.brushquestions.bean.BQMyOrderTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQOrderCouponTotal;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BQOrderRequest {


    /**
     * 订单支付微信
     */
    public static final int PAY_TYPE_WEIXIN = 14;

    /**
     * 订单支付支付宝
     */
    public static final int PAY_TYPE_ALIPAY = 15;

    /**
     * 购物车订单
     */
    public static final int SHOP_FROM_CART = 0;

    /**
     * 立即订单
     */
    public static final int SHOP_FROM_DETAIL = 1;

    /**
     * 订单取消
     */
    public static final int ORDER_CANCEL = 1;

    /**
     * 删除取消
     */
    public static final int ORDER_DELETE = 2;

    /**
     * Receives the Alipay outcome from alipay on the main thread, with the status set there to
     * 10001 or 10002.
     */
    public interface BQOrderPayCallback {

        /**
         * 支付宝支付 回调
         *
         * @param res    回调结果
         * @param Status 标志 10001 支付成功，10002 支付失败或取消
         */
        void alipay(String res, int Status);
    }


    /**
     * 支持自定义参数下单
     *
     * @param from         参数类型
     * @param shopInfoJson json格式
     * @param listener     {@link #checkOrder(int, String, OnHttpServiceListener)}
     */
    public static void checkOrder(int from, String shopInfoJson, OnHttpServiceListener listener) {
        // Starts from the subject-wide parameter map and adds item fields only when the JSON
        // parses to a non-empty list. Otherwise the request goes out with the base parameters
        // alone.
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        if (!TextUtils.isEmpty(shopInfoJson)) {
            List<BQOrderShopBean> lists = JSON.parseArray(shopInfoJson, BQOrderShopBean.class);
            if (lists != null && lists.size() > 0) {
                // Only the first item is used, even when the array holds several. Numeric fields
                // become strings by concatenation, so a count of 2 is sent as "2".
                BQOrderShopBean bean = lists.get(0);
                map.put("code", bean.code);
                map.put("content_id", bean.content_id + "");
                map.put("count", bean.count + "");
                map.put("course_ids", bean.course_id);
                map.put("year", bean.years + "");
            }
        }
        // The response is parsed into BQCheckOrderBean before the listener sees it.
        HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example", "/checkAppNewOrder", BQCheckOrderBean.class, listener);
    }


    /**
     * 获取订单商品的优惠券
     *
     * @param price    订单商品的总价
     * @param code     学科code
     * @param listener {@link #getOrderCouponList(float, String, OnHttpServiceListener)}
     */
    public static void getOrderCouponList(float price, String code, OnHttpServiceListener listener) {
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        // The float total is sent through string concatenation, so 99.0f goes out as "99.0", not
        // "99".
        map.put("total_price", price + "");
        map.put("code", code);
        HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example", "/api/v1/shop/getUserOrderCouponList", BQOrderCouponTotal.class, listener);
    }

    /**
     * 获取用户商品的运费
     *
     * @param ids      地址id
     * @param listener {@link #getAddressExpfee(int, OnHttpServiceListener)}
     */
    public static void getAddressExpfee(int ids, OnHttpServiceListener listener) {
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("address_id", ids + "");
        // Wraps the caller's listener so the raw response is reduced to the fee alone. Every
        // branch checks for a null listener first, so with null the request still runs but nothing
        // is reported.
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/getAppExpfee", new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                if (listener != null) {
                    // The raw payload is cast to String. Null or empty text is reported through
                    // error with "无运单数据", not through result.
                    String js = (String) result;
                    boolean res = false;
                    String content = null;
                    String express_fee = null;
                    if (!TextUtils.isEmpty(js)) {
                        try {
                            JSONObject jso = new JSONObject(js);
                            // optString returns an empty string when "expfee" is absent, so a
                            // well-formed object without that key still counts as success and
                            // delivers "".
                            express_fee = jso.optString("expfee");
                            res = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            content = "数据异常";
                        }
                    } else {
                        content = "无运单数据";
                    }
                    // Exactly one of result or error is delivered. res is set only after the JSON
                    // parsed, and content holds the message for either failure path.
                    if (res) {
                        listener.result(express_fee);
                    } else {
                        listener.error(content);
                    }
                }
            }

            @Override
            public void error(String errorMessage) {
                if (listener != null) {
                    listener.error(errorMessage);
                }
            }

            @Override
            public void notNet(String noNetTip) {
                if (listener != null) {
                    listener.notNet(noNetTip);
                }
            }
        });
    }

    /**
     * 创建订单
     *
     * @param code       学科code，非空时覆盖shopInfo中的code
     * @param shopInfo   商品json格式，取第一项的code
     * @param courseJson 课程json格式
     * @param addressID  地址ID，-1 时不传
     * @param couponIds  优惠卷ID
     * @param payType    支持类型 {@link #PAY_TYPE_WEIXIN}
     *                   {@link #PAY_TYPE_ALIPAY}
     * @param listener   {@link #appPayment(String, String, String, int, String, int, OnHttpServiceListener)}
     */
    public static void appPayment(String code, String shopInfo, String courseJson, int addressID, String couponIds, int payType, OnHttpServiceListener listener) {
        // code is resolved in two steps, first from the first shop item and then from the explicit
        // argument. The later put wins whenever both are present.
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        if (!TextUtils.isEmpty(shopInfo)) {
            List<BQOrderShopBean> lists = JSON.parseArray(shopInfo, BQOrderShopBean.class);
            if (lists != null && lists.size() > 0) {
                map.put("code", lists.get(0).code);
            }
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        // Optional fields are added only when present, so the server sees no key at all rather
        // than an empty value.
        if (!TextUtils.isEmpty(courseJson)) {
            map.put("more_list", courseJson);
        }
        if (addressID != -1) {
            map.put("address_id", addressID + "");
        }
        if (!TextUtils.isEmpty(couponIds)) {
            map.put("coupon_ids", couponIds);
        }
        // Only PAY_TYPE_ALIPAY maps to pay_id "2". PAY_TYPE_WEIXIN and any other value fall into
        // the else branch and send "1".
        if (payType == PAY_TYPE_ALIPAY) {
            map.put("pay_id", "2");
        } else {
            map.put("pay_id", "1");
        }
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/subAppOrder", listener);
    }

    /**
     * 用于创建订单时调用（刷题订单）
     *
     * @param shopInfo  商品json格式
     * @param courseArr 课程json格式
     * @param addressID 地址ID，-1 时不传
     * @param couponIds 优惠卷ID
     * @param payType   支持类型 {@link #PAY_TYPE_WEIXIN}
     *                  {@link #PAY_TYPE_ALIPAY}
     * @param listener  {@link #appBQPayment(String, String, int, String, int, OnHttpServiceListener)}
     */
    public static void appBQPayment(String shopInfo, String courseArr, int addressID, String couponIds, int payType, OnHttpServiceListener listener) {
        // Unlike appPayment, the shop JSON is forwarded whole as shop_list instead of being
        // reduced to its first code.
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        if (!TextUtils.isEmpty(shopInfo)) {
            map.put("shop_list", shopInfo);
        }
        if (!TextUtils.isEmpty(courseArr)) {
            map.put("more_list", courseArr);
        }
        if (addressID != -1) {
            map.put("address_id", addressID + "");
        }
        if (!TextUtils.isEmpty(couponIds)) {
            map.put("coupon_ids", couponIds);
        }
        // The constant itself is sent under pay_type, so Alipay goes out as "15" here and is not
        // mapped to "1" or "2".
        map.put("pay_type", payType + "");
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/subOrderTab1V2", listener);
    }

    /**
     * Uses the same endpoint and optional fields as the six-argument overload, but the pay type
     * goes under pay_id. The four extra identifiers are always put, even when null or empty.
     */
    public static void appBQPayment(String shopInfo, String courseArr
            , int addressID, String couponIds, int payType, String goodsID, String courseIDs, String contentID, String isBuy, OnHttpServiceListener listener) {
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        if (!TextUtils.isEmpty(shopInfo)) {
            map.put("shop_list", shopInfo);
        }
        if (!TextUtils.isEmpty(courseArr)) {
            map.put("more_list", courseArr);
        }
        if (addressID != -1) {
            map.put("address_id", addressID + "");
        }
        if (!TextUtils.isEmpty(couponIds)) {
            map.put("coupon_ids", couponIds);
        }
        // payType is sent unmapped, so passing PAY_TYPE_ALIPAY sends "15".
        map.put("pay_id", payType + "");
        map.put("goods_id", goodsID);
        map.put("content_id", contentID);
        map.put("is_buy", isBuy);
        map.put("course_ids", courseIDs);
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/subOrderTab1V2", listener);
    }

    /**
     * 微信、支付宝支付调用同一个接口获取支付信息
     *
     * @param ordercode  订单号
     * @param pay_type   支付类型
     * @param listener   {@link #orderListPay(String, int, OnHttpServiceListener)}
     */
    public static void orderListPay(String ordercode, int pay_type, OnHttpServiceListener listener) {
        // Uses the vocational-education parameter map instead of the subject map.
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("ordercode", ordercode);
        // The test here is on the WeChat constant: PAY_TYPE_WEIXIN sends "1", and PAY_TYPE_ALIPAY
        // or any other value sends "2".
        if (pay_type == PAY_TYPE_WEIXIN) {
            map.put("pay_id", "1");
        } else {
            map.put("pay_id", "2");
        }
        HttpServiceUtil.getDataReturnData(map, "https://app.courses.example", "/getOrderPayInfoTab1V1", listener);
    }


    /**
     * 获取我的订单列表
     *
     * @param page        {page:页码}
     * @param order_state 订单状态
     * @param listener    {@link #getMyOrderList(int, String, OnHttpServiceListener)}
     */
    public static void getMyOrderList(int page, String order_state, OnHttpServiceListener listener) {
        // A new map carrying only the user id from the UserBean singleton, the page and the
        // status; no subject parameters are included.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        map.put("order_status", order_state);
        HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example", "/getAppOrderTab1V1", BQMyOrderTotalBean.class, listener);
    }

    /**
     * 获取退款订单列表
     *
     * @param page     页码
     * @param listener {@link #getOrderBackList(int, OnHttpServiceListener)}
     */
    public static void getOrderBackList(int page, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("page", page + "");
        // Refund orders are parsed into the same BQMyOrderTotalBean type as the regular order
        // list.
        HttpServiceUtil.getDataReturnObject(map, "https://app.courses.example", "/getAppOrderBackTab1V1", BQMyOrderTotalBean.class, listener);
    }

    /**
     * 再次购买(从历史订单购买）
     *
     * @param ordercode 订单code
     */
    public static void orderAgainBuy(String ordercode, OnHttpServiceListener listener) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", UserBean.getInstance().user_id);
        stringMap.put("ordercode", ordercode);
        // The result-style call is used here, as in the delete and status methods, instead of
        // parsing into a bean.
        HttpServiceUtil.getDataReturnResult(stringMap
                , "https://app.courses.example", "/againBuy", listener);
    }

    /**
     * 删除订单
     *
     * @param ordercode 订单code
     * @param listener  {@link #deleteOrder(String, OnHttpServiceListener)}
     */
    public static void deleteOrder(String ordercode, OnHttpServiceListener listener) {
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("ordercode", ordercode);
        HttpServiceUtil.getDataReturnResult(map, "https://app.courses.example", "/delAppUserOrder", listener);
    }

    /**
     * 变更订单状态
     *
     * @param code     订单code
     * @param status   订单状态 {@link #ORDER_CANCEL}
     *                 {@link #ORDER_DELETE}
     * @param listener {@link #updateOrderStatus(String, int, OnHttpServiceListener)}
     */
    public static void updateOrderStatus(String code, int status, OnHttpServiceListener listener) {
        Map<String, String> stringMap = VocationalEducationConfig.getMap();
        stringMap.put("ordercode", code);
        // The status int goes out as text, so ORDER_CANCEL sends "1" and ORDER_DELETE sends "2".
        stringMap.put("status", status + "");
        HttpServiceUtil.getDataReturnResult(stringMap, "https://app.courses.example", "/upAppOrderStatus", listener);
    }

    /**
     * 跳转到订单页面  简易封装
     *
     * @param activity 传递页面
     * @param lists    订单内容
     *                 {@link #skipOrder(Activity, List, int)}
     * @param from     订单来源
     *                 {@link #SHOP_FROM_CART}
     *                 {@link #SHOP_FROM_DETAIL}
     */
    public static void skipOrder(Activity activity, List<BQOrderShopBean> lists, int from) {
        // The item list is serialized to a JSON array string so it can travel as a Serializable
        // extra under "info", alongside "from". The activity is started for result with request
        // code 11.
        String json = JsonUtils.getJSONArrayByList(lists);
        BQActivitySkipUtil.skipForResult(activity, new String[]{"info", "from"}
                , new Serializable[]{json, from}, BQOrderPayActivity.class, 11);
    }


    /**
     * 支付宝支付
     *
     * @param activity  调用支付的page界面
     * @param orderInfo 传递订单参数
     * @param callback  回调 {@link BQOrderPayCallback#alipay(String, int)}
     */
    public static void alipay(Activity activity, String orderInfo, BQOrderPayCallback callback) {
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler
                // and its result map is observed on the main thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Emits exactly one result map per call.
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) throws Exception {
                        // AlipayResult wraps the raw result map, and its result status decides the
                        // outcome below.
                        AlipayResult res = new AlipayResult(map);
                        if (callback != null) {
                            String result = "";
                            // 10001 成功；取消与失败均为 10002
                            int status = 10002;
                            // "9000" is the only success status. For example, "6001" leaves status
                            // 10002 with the text "支付取消", and any other value gives 10002 with
                            // "支付失败".
                            if (TextUtils.equals("9000", res.getResultStatus())) {
                                status = 10001;
                                // Sets an application-wide flag that other code can read to learn
                                // that a payment succeeded in this process.
                                WSKJApplication.mHasPay = true;
                                result = "支付成功";
                            } else {
                                if (TextUtils.equals("6001", res.getResultStatus())) {
                                    result = "支付取消";
                                } else {
                                    result = "支付失败";
                                }
                            }
                            callback.alipay(result, status);
                        }
                    }
                });
    }
}

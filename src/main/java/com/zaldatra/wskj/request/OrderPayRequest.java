/*
 * Covers checkout: confirming an order from course codes, submitting it, quoting freight, checking
 * invite-code discounts and running the Alipay SDK payment. Each map is keyed by the UserBean
 * singleton's user_id and posted through HttpServiceUtil. Optional fields are left out when they
 * hold their unset value. alipay runs PayTask.payV2 on an RxJava io thread and delivers the parsed
 * result string on the Android main thread through OrderPayCallback.
 */
package com.zaldatra.wskj.request;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zaldatra.wskj.bean.AlipayResult;
import com.zaldatra.wskj.bean.InviteBenefitBean;
import com.zaldatra.wskj.bean.OrderPayBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayRequest {
    /**
     * 获取订单信息(确认订单)
     *
     * @param codeArray 课程编码数组
     * @param listener  回调监听
     */
    public static void getOrderDataInfo(List<String> codeArray, OnHttpServiceListener listener) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < codeArray.size(); i++) {
            stringBuilder.append(codeArray.get(i))
                    .append(",");
        }
        // Drops the trailing comma: ["A1","B2"] builds "A1,B2," and this trims it to "A1,B2". The
        // list must hold at least one code for this length arithmetic.
        String codesStr = stringBuilder.substring(0, stringBuilder.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("codes", codesStr);
        HttpServiceUtil.getDataReturnObject(map, "/checkNewOrder", OrderPayBean.class, listener);
    }

    /**
     * 获取订单信息(确认订单)
     *
     * @param codes    课程编码
     * @param catId    cat_id参数，大于0时传递
     * @param listener 回调监听
     */
    public static void getOrderDataInfo(String codes, int catId, OnHttpServiceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // Unlike the list overload, codes is optional here. cat_id is sent only when positive, so
        // 0 or a negative id leaves it out.
        if (!TextUtils.isEmpty(codes)) {
            params.put("codes", codes);
        }
        if (catId > 0) {
            params.put("cat_id", catId + "");
        }
        HttpServiceUtil.getDataReturnObject(params, "/checkNewOrder", OrderPayBean.class, listener);
    }

    /**
     * 提交订单到服务器
     *
     * @param codeStr           课程编码字符串
     * @param addressId         地址id
     * @param payId             支付方式id
     * @param catId             购物车模块id
     * @param userRecommendCode 邀请码
     * @param couponIds         优惠券id
     * @param listener          回调监听
     */
    public static void submitOrder(String codeStr, int addressId, int payId, int catId, String userRecommendCode, String couponIds, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("codes", codeStr);
        // -1 means no address and leaves address_id out; any other value, including 0, is sent.
        // catId is left out only when it is exactly 0, so a negative catId is still sent.
        if (addressId != -1) {
            map.put("address_id", addressId + "");
        }
        // pay_id is always sent and has no unset value.
        map.put("pay_id", payId + "");
        if (catId != 0) {
            map.put("cat_id", catId + "");
        }
        if (!TextUtils.isEmpty(userRecommendCode)) {
            map.put("invitecode", userRecommendCode);
        }
        if (!TextUtils.isEmpty(couponIds)) {
            map.put("coupon_ids", couponIds);
        }
        HttpServiceUtil.getDataReturnObject(map, "/subUserOrder", OrderSubmitBean.class, listener);
    }

    /**
     * Receives the string taken from AlipayResult once the payment call returns.
     */
    public interface OrderPayCallback {
        void alipay(String result);
    }

    public static void alipay(Activity activity, String orderInfo, OrderPayCallback callback) {
        //创建被观察者
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            //被观察者执行被订阅方法
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                //传递执行结果
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, which is why the subscription runs
                // on Schedulers.io rather than the calling thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io()).//这一局线程交给子线程执行
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> stringStringMap) throws Exception {
                // The raw result map is wrapped in AlipayResult, and only its getResult() string
                // reaches the callback. Because of observeOn, this runs on the main thread.
                AlipayResult aliPayResult = new AlipayResult(stringStringMap);
                if (callback != null) {
                    callback.alipay(aliPayResult.getResult());
                }
            }
        });
    }

    /**
     * 根据地址ID获取运费
     *
     * @param addressId 地址id
     * @param listener  回调监听
     */
    public static void getAddressExpfee(int addressId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("address_id", addressId + "");
        // Passes no bean class, unlike the typed calls in this class.
        HttpServiceUtil.getDataReturnData(map, "/getAppAddressExpfee", listener);
    }

    public static void getInviteCodeBenefit(String inviteCode, String codes, int catId, OnHttpServiceListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // inviteCode and codes are sent even when null or empty; only cat_id follows the
        // positive-only rule of the confirm overload.
        map.put("invitecode", inviteCode);
        map.put("codes", codes);
        if (catId > 0) {
            map.put("cat_id", catId + "");
        }
        HttpServiceUtil.getDataReturnObject(map, "/getAppInvitecodeDiscount", InviteBenefitBean.class, listener);
    }
}

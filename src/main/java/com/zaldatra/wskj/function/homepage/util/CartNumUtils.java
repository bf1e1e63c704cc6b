/*
 * Shows the cart item count on a badge text view. For logged-in users it requests the count and
 * sets the badge from the reply. For guests it hides the badge at once. Error and no-network
 * replies leave the badge as it was.
 */
package com.zaldatra.wskj.function.homepage.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:购物车数量工具类
 */
public class CartNumUtils {
    public static void setCartNum(TextView tvCartNum) {
        if (HomeLoginUtils.isLoginNoSkip()) {
            // The view is changed only inside the callback, so it keeps its current state until
            // the reply arrives.
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {

                @Override
                public void result(Object response) {
                    // The response is cast to String and read as JSON. A null, empty or malformed
                    // reply leaves the count at 0.
                    String resultStr = (String) response;
                    int cartNum = 0;
                    if (!TextUtils.isEmpty(resultStr)) {
                        try {
                            // optInt returns 0 when counts is missing or not numeric, which then
                            // hides the badge.
                            cartNum = new JSONObject(resultStr).optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Counts are capped for display: 0 or less hides the badge, 100 shows as 99+,
                    // and 42 shows as 42.
                    if (cartNum <= 0) {
                        tvCartNum.setVisibility(View.GONE);
                    }
                    else if (cartNum > 99) {
                        tvCartNum.setVisibility(View.VISIBLE);
                        tvCartNum.setText("99+");
                    }
                    else {
                        tvCartNum. setVisibility(View.VISIBLE);
                        tvCartNum.setText(cartNum+"");
                    }
                }

                // Error and no-network callbacks do nothing, so a failed request never changes the
                // badge.
                @Override
                public void error(String message) {

                }

                @Override
                public void notNet(String message) {

                }
            });
        }
        else {
            tvCartNum.setVisibility(View.GONE);
        }
    }
}

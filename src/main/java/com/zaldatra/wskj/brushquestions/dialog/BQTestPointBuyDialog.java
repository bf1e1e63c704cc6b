/*
 * Shows a bottom sheet of purchasable question-bank items and sends the chosen purchase either to
 * payment inside the dialog or to the order screen. The shorter overloads all lead to the
 * seven-argument method, which builds the list and wires the pay button. When the adapter reports
 * para2 id 2, payOrderSelect opens a payment-type chooser, asks the server for payment details and
 * passes them to the Alipay helper or to weixinPay. The host gets loading, toast and result events
 * through BQBuyDialogListener, which is held in a field that every callback reads. dismissDialog
 * closes both the chooser and the sheet.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.brushquestions.adapter.BQTestPointBuyAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.brushquestions.request.BQShopDetailRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BQTestPointBuyDialog {
    private Activity mActivity;
    private Dialog mDialog;
    private BQBuyDialogListener mBQBuyDialogListener;
    private IWXAPI mApi;
    private BQGoodsBuyDialog mBQGoodsBuyDialog;

    public static final int REQUEST_CODE_DIALOG_SHOP = 11;

    public void testPointBuyDialog(Activity activity, Object shopInfo, BQBuyDialogListener l){
        testPointBuyDialog(activity, shopInfo, null, l);
    }

    public void testPointBuyDialog(Activity activity, Object shopInfo, String ids, BQBuyDialogListener l){
        testPointBuyDialog(activity, shopInfo, ids, l, false);
    }

    /**
     * Passes ids on as goods_id and leaves title and course_id null, so the layout's own title
     * stays and the direct-pay path sends a null course id.
     */
    public void testPointBuyDialog(Activity activity, Object shopInfo, String ids, BQBuyDialogListener l, boolean isRadioBlock){
        testPointBuyDialog(activity, null, shopInfo, ids, null, l, isRadioBlock);
    }

    /**
     * 显示考点商品购买弹窗
     */
    public void testPointBuyDialog(Activity activity, final String title,
                                   Object shopInfo,
                                   final String goods_id,
                                   final String course_id,
                                   final BQBuyDialogListener l,
                                   final boolean isRadioBlock) {
        // Any other type in shopInfo throws ClassCastException here; null passes the cast and
        // falls to the no-goods toast, as does a missing or empty list.
        final BQQuestionShopTotalBean shopTotalBean = (BQQuestionShopTotalBean) shopInfo;
        if (shopTotalBean != null && shopTotalBean.list != null && shopTotalBean.list.size() >= 1) {
            // The WeChat API is created and registered each time the sheet is shown, so mApi is
            // ready before weixinPay calls sendReq.
            mApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
            mApi.registerApp("WX_APP_ID_PLACEHOLDER");
            mBQBuyDialogListener = l;
            final Activity context = activity;
            mActivity = activity;
            View root = LayoutInflater.from(context).inflate(R.layout.layout_bq_test_point_buy_pop, null);
            mDialog = new BaseDialog(context, root, Gravity.BOTTOM, true, true, true);
            // Touching outside does not close the sheet; the cancel button, the order-screen path
            // or dismissDialog close it.
            mDialog.setCanceledOnTouchOutside(false);
            root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            // 标题
            if (!TextUtils.isEmpty(title)) {
                TextView tvTitle = root.findViewById(R.id.tvTitle);
                tvTitle.setText(title);
            }

            // 商品列表
            RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(context, 12f), DensityUtil.dp2px(context, 12f), true, true));
            // Holds entries of three types, in this order: an optional Integer 2 when isRadioBlock
            // is set, then every shop bean, then at most one String made from the remarks.
            final List<Object> list = new ArrayList<>();
            if (isRadioBlock) {
                list.add(Integer.valueOf(2));
            }
            list.addAll(shopTotalBean.list);
            if (shopTotalBean.remark != null && shopTotalBean.remark.size() > 0) {
                // Joins the remarks with newlines and no trailing one, so ["a","b"] becomes "a\nb"
                // and a single remark is added unchanged.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < shopTotalBean.remark.size(); i++) {
                    String remark = shopTotalBean.remark.get(i);
                    if (i < shopTotalBean.remark.size() - 1) {
                        sb.append(remark + "\n");
                    } else {
                        sb.append(remark);
                    }
                }
                list.add(sb.toString());
            }
            final BQTestPointBuyAdapter adapter = new BQTestPointBuyAdapter(context, list, new BQTestPointBuyAdapter.BQQuestionShopSelectListener() {
                @Override
                public void toLookDetail(BQQuestionShopBean shopBean) {
                    // Opens the detail page of the tapped item from its content id, para2 id and
                    // code, with the fixed label string as the last argument.
                    BQShopDetailRequest.skipShopDetail(context, shopBean.content_id, shopBean.para2_id, shopBean.code, "题库");
                }

            });
            recyclerView.setAdapter(adapter);

            // 购买
            root.findViewById(R.id.rlPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is read when the button is tapped, not when the sheet is
                    // built, so it reflects the user's latest choices.
                    List<BQOrderShopBean> shopInfo = adapter.getSelectInfo();
                    if (shopInfo.size() < 1) {
                        ToastUtil.showLong(context, "请选择要购买的商品");
                    } else {
                        // Para2 id 2 pays inside the dialog: only the first selected entry gets
                        // goods_id, course_id and is_buy "1" before the whole selection is turned
                        // into a JSON array, and content_id is sent as "2".
                        if (adapter.getSelectPara2Id() == 2) {
                            shopInfo.get(0).goods_id = goods_id;
                            shopInfo.get(0).course_id = course_id;
                            shopInfo.get(0).is_buy = "1";
                            payOrderSelect(adapter.getSelectPrice(), goods_id, course_id, "2", "1", JsonUtils.getJSONArrayByList(shopInfo));
                        } else {
                            // Any other para2 id closes the sheet first and then opens the order
                            // screen with the selection as it is.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            BQOrderRequest.skipOrder(context, shopInfo, 1);
                        }
                    }

                }
            });
            mDialog.show();
        } else {
            ToastUtil.showLong(activity, "暂无可购买的商品");
        }
    }

    /**
     * 支付方式选择
     */
    private void payOrderSelect(String price, final String goods_id, final String course_id, final String content_id, final String is_buy, final String shopInfo) {
        // The chooser is kept in a field so that dismissDialog can close it once payment finishes
        // or the service reports code 2.
        mBQGoodsBuyDialog = new BQGoodsBuyDialog(mActivity, price, 15, new PayTypeSelectPop.PayTypeSelectListener() {
            @Override
            public void payTypeSelect(final int finalType) {
                if (mBQBuyDialogListener != null) {
                    mBQBuyDialogListener.showLoadingRequest();
                }
                int channel;
                // Any type other than 14 is requested as channel 2, but after the response only
                // types 14 and 15 start a payment; any other type ends in the 参数错误 toast.
                if (finalType == 14) {
                    channel = 1; // 微信
                } else {
                    channel = 2; // 支付宝
                }
                // Sends the serialized selection and the ids to the payment endpoint; the null and
                // -1 arguments are passed through exactly as written.
                BQOrderRequest.appBQPayment(shopInfo, null,
                        -1, null, channel, goods_id, course_id, content_id, is_buy, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        // With no listener set, the whole response is ignored and no payment
                        // starts.
                        if (mBQBuyDialogListener != null) {
                            String response = (String) o;
                            // An empty response ends loading with an error message. Otherwise
                            // loading ends with a null message before parsing, so later failures
                            // appear only as toasts.
                            if (TextUtils.isEmpty(response)) {
                                mBQBuyDialogListener.dismissLoadingRequest("参数错误");
                                return;
                            }
                            mBQBuyDialogListener.dismissLoadingRequest(null);
                            try {
                                JSONObject object = new JSONObject(response);
                                String aliPayInfo = object.optString("paydetail");
                                String wxPayInfo = object.optString("wxpaydetail");
                                // The picked type must match a detail that is present: 15 needs
                                // paydetail and 14 needs wxpaydetail. optString returns an empty
                                // string for absent keys, so a missing field reaches the else
                                // branch instead of throwing.
                                if (finalType == 15 && !TextUtils.isEmpty(aliPayInfo)) {
                                    // 支付宝
                                    BQOrderRequest.alipay(mActivity, aliPayInfo, new BQOrderRequest.BQOrderPayCallback() {
                                        @Override
                                        public void alipay(String errorMsg, int code) {
                                            if (!TextUtils.isEmpty(errorMsg)) {
                                                mBQBuyDialogListener.toastMsg(errorMsg);
                                            }
                                            // payResult gets the helper's code whether or not an
                                            // error message came back, and then both dialogs
                                            // close.
                                            mBQBuyDialogListener.payResult(code);
                                            dismissDialog();
                                        }
                                    });
                                } else if (!TextUtils.isEmpty(wxPayInfo) && finalType == 14) {
                                    // 微信
                                    JSONObject wxDetail = new JSONObject(wxPayInfo);
                                    // wxpaydetail is itself a JSON string whose app_response field
                                    // holds the request parameters; malformed JSON throws and is
                                    // caught below.
                                    weixinPay(wxDetail.optString("app_response"));
                                } else {
                                    mBQBuyDialogListener.toastMsg("参数错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse failure along this path is shown to the host as 参数异常.
                                mBQBuyDialogListener.toastMsg("参数异常");
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mBQBuyDialogListener != null) {
                            mBQBuyDialogListener.dismissLoadingRequest(msg);
                        }
                    }

                    @Override
                    public void notNet(String msg) {
                        if (mBQBuyDialogListener != null) {
                            mBQBuyDialogListener.dismissLoadingRequest(msg);
                        }
                    }

                    @Override
                    public void code(int code) {
                        super.code(code);
                        // Service code 2 closes both dialogs and reports 10001 to the host; other
                        // codes only get the base handling.
                        if (code == 2) {
                            if (mBQBuyDialogListener != null) {
                                dismissDialog();
                                mBQBuyDialogListener.payResult(10001);
                            }
                        }
                    }
                });
            }
        });
        // Only shows the chooser; nothing else runs until the user picks a payment type.
        mBQGoodsBuyDialog.PayTypeSelect();
    }

    /**
     * Parses app_response with fastjson into the WeChat bean, copies its fields into a PayReq and
     * sends it through mApi. A null bean or an empty sign stops with a toast. Result -111 is
     * reported right after sendReq, before the payment outcome is known, and then both dialogs
     * close.
     */
    private void weixinPay(String app_response) {
        try {
            OrderSubmitBean.WXBean wxBean = com.alibaba.fastjson.JSONObject.parseObject(app_response, OrderSubmitBean.WXBean.class);
            if (wxBean == null || TextUtils.isEmpty(wxBean.sign) ) {
                mBQBuyDialogListener.toastMsg("参数错误");
                return;
            }
            PayReq req = new PayReq();
            req.appId = wxBean.appid;
            req.partnerId = wxBean.partnerid;
            req.prepayId = wxBean.prepayid;
            req.nonceStr = wxBean.noncestr;
            req.timeStamp = wxBean.timestamp;
            req.packageValue = wxBean.packagestr;
            req.sign = wxBean.sign;
            mApi.sendReq(req);
            if (mBQBuyDialogListener != null) {
                mBQBuyDialogListener.payResult(-111);
            }
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
            mBQBuyDialogListener.toastMsg("参数异常");
        }
    }

    /**
     * Closes the chooser if one was created and the sheet if it is showing; each check lets this
     * run before either dialog exists.
     */
    public void dismissDialog() {
        if (mBQGoodsBuyDialog != null) {
            mBQGoodsBuyDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * showLoadingRequest comes before the payment request, and dismissLoadingRequest ends it with
     * null or an error text. payResult gets the Alipay helper's code, -111 after the WeChat
     * request is sent, or 10001 on service code 2.
     */
    public interface BQBuyDialogListener {

        void showLoadingRequest();

        void dismissLoadingRequest(String msg);

        void payResult(int msg);

        void toastMsg(String msg);
    }
}

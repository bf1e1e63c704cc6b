/*
 * Shows a promotion page whose details are fetched for the pagetag_id of the bean passed in the
 * intent's "data" extra. The returned image is stretched to the screen width, and a clickable area
 * is placed over it by scaling the server's pixel coordinates with the same factor. Tapping that
 * area, once logged in, asks the server to grant the gift. A zero price finishes at once;
 * otherwise the user picks between two payment routes. On success the bean's class, kind and
 * course go into VocationalEducationConfig, and the study screen opens after a delay. WeChat
 * results come back through a static message checked in onResume.
 */
package com.zaldatra.wskj.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bridato.flexiblerichtextview.GlideApp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 习题 */
public class ExerciseActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgExercise)
    ImageView mImgExercise;
    @BindView(R.id.viewClick)
    View mViewClick;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Starts as the intent extra and is replaced by the server response in getActiveDetail; click,
     * paySuccess and the hotspot layout all read fields of the fetched copy.
     */
    private BQHomeTotalBean.BQHomeAdvBean mAdvBean;
    /**
     * Created lazily by showLoading, so dismissLoading relies on showLoading having run first;
     * every request path here calls them in that order.
     */
    private CustomDialogUtil mCustomDialogUtil;
    private IWXAPI mApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        ButterKnife.bind(this);
        // The API must be created and registered before weixinPay can call sendReq on it.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        // The extra must be present: getActiveDetail reads pagetag_id from it right away, and a
        // null here throws a NullPointerException there.
        mAdvBean = (BQHomeTotalBean.BQHomeAdvBean) getIntent().getSerializableExtra("data");
        mTvTitle.setText("示例学院");
        getActiveDetail();
    }

    @OnClick({R.id.imgBack, R.id.viewClick, R.id.tvEmptyBtn})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.imgBack) {//返回
            finish();
        } else if (i == R.id.viewClick) {
            if (HomeLoginUtils.isLogin(this)) {
                click();
            }
        } else if (i == R.id.tvEmptyBtn) {//刷新
            // The empty-state button's label, set by setEmptyDefault, decides its action: the
            // no-content state labels it "返回" and closes the screen, while the network and error
            // states retry the load.
            if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                finish();
            } else {
                getActiveDetail();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat payment result is not delivered to this screen directly but left in this
        // static field, so it is checked each time the screen comes back to the front.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                paySuccess();
            }
            // Clearing the message makes it show only once, so later resumes do not repeat the
            // toast or run paySuccess again.
            WSKJApplication.mIsWeiXinPayMsg = null;
        }
    }

    private void getActiveDetail() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pagetag_id", "" + mAdvBean.pagetag_id);
        HttpServiceUtil.getDataReturnObject(map, "https://app.sample-academy.example", "/getActiveDetails", BQHomeTotalBean.BQHomeAdvBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                mAdvBean = (BQHomeTotalBean.BQHomeAdvBean) data;
                // A response without an image counts as no content, because the page consists only
                // of that image and its click area.
                if (mAdvBean == null || TextUtils.isEmpty(mAdvBean.a_img)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mTvTitle.setText(mAdvBean.title);
                    initImage(mAdvBean.a_img);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }


    private void paySuccess() {
        VocationalEducationConfig.setClassIDName(mAdvBean.class_id, mAdvBean.class_name);
        VocationalEducationConfig.setKindIDName(mAdvBean.kind_id, mAdvBean.kind_name);
        VocationalEducationConfig.setCourseIDName(mAdvBean.course_id, mAdvBean.course);
        // The jump to the study screen is posted 600 ms later, and the screen closes together with
        // it.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                BQSkipUtils.skipToStudy(ExerciseActivity.this, 3);
                finish();
            }
        }, 600);
    }

    private void click() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", mAdvBean.code);
        HttpServiceUtil.getDataReturnData(map, "https://app.sample-academy.example", "/giveUserActiveGift", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                String str = (String) data;
                // The price is checked before the response body, so a free activity (activeprice
                // "0" parses to 0) succeeds even with an empty body, while "9.9" goes on to the
                // payment dialog.
                if (DataConversionUtil.parseFloat(mAdvBean.activeprice) <= 0) {
                    toast("领取成功");
                    paySuccess();
                    return;
                }
                if (TextUtils.isEmpty(str)) {
                    toast("参数错误");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(str);
                    String appData = object.optString("paydetail");
                    String wxData = object.optString("wxpaydetail");
                    // 15: 支付宝, 14: 微信
                    new BQGoodsBuyDialog(ExerciseActivity.this, DataConversionUtil.toNPoint(DataConversionUtil.parseFloat(mAdvBean.activeprice)), 15, new PayTypeSelectPop.PayTypeSelectListener() {
                        @Override
                        public void payTypeSelect(int index) {
                            // Each route needs its own non-empty payload from the response;
                            // choosing a route whose payload is missing only shows "参数错误".
                            if (index == 15 && !TextUtils.isEmpty(appData)) {
                                BQOrderRequest.alipay(ExerciseActivity.this, appData, new BQOrderRequest.BQOrderPayCallback() {
                                    @Override
                                    public void alipay(String msg, int code) {
                                        if (!TextUtils.isEmpty(msg))
                                            toast(msg);
                                        // Only code 10001 runs paySuccess; any other code just
                                        // shows the returned message, if there is one.
                                        if (code == 10001) {
                                            paySuccess();
                                        }
                                    }
                                });
                            } else if (index == 14 && !TextUtils.isEmpty(wxData)) {
                                // Unlike the other route, this gives no callback here; the outcome
                                // arrives later through onResume.
                                weixinPay(wxData);
                            } else {
                                dismissLoading("参数错误");
                            }
                        }
                    }).PayTypeSelect();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading("参数异常");
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    private void initImage(String image) {
        Log.e("-------", "------000----" + image);
        GlideApp.with(this)
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgExercise.getLayoutParams();
                        int width = DensityUtil.getScreenWidth(ExerciseActivity.this);
                        // Scale from image pixels to screen pixels. For example, a 1080-pixel-wide
                        // screen and a 750×1500 image give ms = 1.44 and a height of 2160, to
                        // which the view's vertical padding is added.
                        float ms = (float) width / resource.getIntrinsicWidth();
                        int height = Math.round(resource.getIntrinsicHeight() * ms);
                        layoutParams.width = width;
                        layoutParams.height = height + mImgExercise.getPaddingTop() + mImgExercise.getPaddingBottom() ;
                        Log.e("-------", "---111---" + width + "-----" + layoutParams.width + "----" + layoutParams.height);
                        mImgExercise.setLayoutParams(layoutParams);
                        // The hotspot coordinates come from the bean as image pixels and are
                        // scaled by the same ms, so the click area stays over the same part of the
                        // image.
                        initClickView(ms, DataConversionUtil.parseFloat(mAdvBean.top_y), DataConversionUtil.parseFloat(mAdvBean.left_x), DataConversionUtil.parseFloat(mAdvBean.x_width), DataConversionUtil.parseFloat(mAdvBean.y_height));
                        // Returning false still lets Glide put the drawable into mImgExercise
                        // after the layout change.
                        return false;
                    }
                }).into(mImgExercise);
    }

    private void initClickView(float ms, float moveY, float moveX, float clickWidth, float clickHeight) {
        Log.e("----------", "---------2222-----" + ms + "-----" + moveY + "-----" + moveX + "------" + clickWidth + "------" + clickHeight);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) mViewClick.getLayoutParams();
        // With ms = 1.44, an x_width of 550 and a y_height of 120 give a 792×173 area, since 172.8
        // rounds up.
        frameParams.width = Math.round(clickWidth * ms);
        frameParams.height = Math.round(clickHeight * ms);
        // Margins are offsets from the parent's top-left corner. For example, left_x 100 and top_y
        // 900 at ms 1.44 become 144 and 1296.
        frameParams.setMargins(Math.round(moveX * ms), Math.round(moveY * ms), 0, 0);
        mViewClick.setLayoutParams(frameParams);
    }

    /**
     * 微信支付
     */
    private void weixinPay(String data) {
        try {
            OrderSubmitBean.WXBean wxBean = com.alibaba.fastjson.JSONObject.parseObject(data, OrderSubmitBean.WXBean.class);
            // A payload without a sign is rejected before any request is built.
            if (wxBean == null || TextUtils.isEmpty(wxBean.sign)) {
                toast("参数错误");
            } else {
                PayReq req = new PayReq();
                req.appId = wxBean.appid;
                req.partnerId = wxBean.partnerid;
                req.prepayId = wxBean.prepayid;
                req.nonceStr = wxBean.noncestr;
                req.timeStamp = wxBean.timestamp;
                req.packageValue = wxBean.packagestr;
                req.sign = wxBean.sign;
                mApi.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("参数异常");
        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) toast(msg);
    }

    /**
     * 0 shows the content; 1 means no content and a back button; 2 means no network and a refresh
     * button; any other value means a request error and a retry button.
     */
    private void setEmptyDefault(int code) {
        if (code == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (code == 1) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText("返回");
        } else if (code == 2) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

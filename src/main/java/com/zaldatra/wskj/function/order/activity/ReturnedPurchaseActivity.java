/*
 * Shows a product-return screen in one of two modes chosen by the "isApply" extra: an application
 * form where the user picks goods, logistics state, reason, description and images and submits
 * them, or a detail view of an existing return with buttons to go back, cancel or reapply.
 * onCreate reads the extras, sets up the list and calls getData, which loads order data through
 * one of two requests, merges an earlier application's choices, then hands off to fillDataUI to
 * build the adapter's section list and bottom button. The adapter calls back into chooseImage and
 * submitLogis, and picked photos come back through onActivityResult. Reapplying opens another
 * instance of this screen for result, and this one finishes once that one reports success.
 */
package com.zaldatra.wskj.function.order.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.order.adapter.ReturnedPurchaseAdapter;
import com.zaldatra.wskj.function.order.bean.RPOrderBean;
import com.zaldatra.wskj.function.order.request.ReturnedPurchaseRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's listener, so image picking and logistics submission started inside list
 * rows are run here, where the activity can start pickers and send requests.
 */
public class ReturnedPurchaseActivity extends CCRecyclerViewActivity implements ReturnedPurchaseAdapter.OnAdapterListener {

    /**
     * True shows the application form and false shows the return detail; submitApply flips it to
     * false after a successful submit so the reload shows the detail.
     */
    private boolean mIsApply;
    private String mOrdercode;
    private ReturnedPurchaseAdapter mAdapter;
    /**
     * Request code for the nested reapply screen; a RESULT_OK under this code closes this screen
     * too.
     */
    private static final int REQUEST_CODE_REAPPLY = 2;
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * The picture limit and callback are held between chooseImage and the picker result, because
     * the result arrives later through onActivityResult.
     */
    private int mMaxNumPic;
    private ReturnedPurchaseAdapter.OnChooseImageResult mOnChooseImageResult;
    /**
     * Set only after a successful, non-empty load in getData, so it stays null until then; the
     * bottom-button click checks for null before reading it.
     */
    private OrderDetailBean mOrderDetailBean;
    //申请时，上次重新申请的数据
    private OrderDetailBean mLastOrderDetailBean;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("退货");

        // Pull-to-refresh and load-more are off because the screen loads one order in a single
        // request.
        setRefresh(false);
        setLoadMore(false);

        mOrdercode = getIntent().getStringExtra("ordercode");
        mIsApply = getIntent().getBooleanExtra("isApply", false);
        // JSON of an earlier return detail, written with Gson by the reapply button; it is parsed
        // here with fastjson into the same bean type.
        String lastData = getIntent().getStringExtra("lastData");
        if (!TextUtils.isEmpty(lastData)) {
            mLastOrderDetailBean = JSONObject.parseObject(lastData, OrderDetailBean.class);
        }

        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // The adapter starts with no data and is filled by fillDataUI once getData succeeds.
        mAdapter = new ReturnedPurchaseAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        getData();
    }

    private void setTopView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT));
        int top_padding = DensityUtil.dp2px(this, 10);
        int left_padding = DensityUtil.dp2px(this, 12);
        textView.setPadding(left_padding, top_padding, left_padding, top_padding);
        textView.setText("订单只能退一次，请慎重选择退货商品");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#E4612A"));
        textView.setBackgroundColor(Color.parseColor("#FFFDEE"));
        addTopView(textView);
    }

    /**
     * Builds a full-width 40dp green button and adds it as the bottom view; its click behaviour is
     * decided when it is clicked, from mIsApply and the loaded return status.
     */
    private void setButtonView(String text) {
        TextView tvButton = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , DensityUtil.dp2px(this, 40));
        int space = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(space, space, space, space);
        tvButton.setLayoutParams(layoutParams);
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setText(text);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvButton.setBackgroundResource(R.drawable.shape_bq_green_corner_4);
        addButtomView(tvButton);

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsApply) {
                    submitApply();
                } else {
                    // In detail mode, status 1 or 4 gives the "back" button, so it just reports
                    // RESULT_OK and closes; any other status shows the cancel confirmation
                    // instead.
                    if (mOrderDetailBean != null && mOrderDetailBean.orderback != null && (mOrderDetailBean.orderback.status == 1 || mOrderDetailBean.orderback.status == 4)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        cancelApplyTip();
                    }
                }
            }
        });
    }

    /**
     * 取消申请提示回复
     */
    private void cancelApplyTip() {
        // Bottom-aligned confirm dialog; only the positive button sends the cancel request, and
        // the negative one passes no listener.
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("是否取消申请？")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        cancelApply();
                    }
                }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    private void cancelApply() {
        showLoading();
        // Cancels the return for the order code this screen was opened with.
        ReturnedPurchaseRequest.cancelOrderback(mOrdercode, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("取消申请成功");
                // Waits 1000 ms so the success message can be seen, then returns RESULT_OK so the
                // caller can refresh, and closes.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Checks the form in a fixed order (goods, logistics state, reason, description), and the
        // first missing field shows a toast and stops the submit.
        List<RPOrderBean> rpOrderBeans = mAdapter.getSelectOrders();
        if (rpOrderBeans == null || rpOrderBeans.size() < 1) {
            toast("请选择退款的商品");
            return;
        }
        int logs = mAdapter.getLogs();
        // A negative value means no logistics state has been chosen.
        if (logs < 0) {
            toast("请选择物流状态");
            return;
        }

        String reasonId = mAdapter.getReasonId();
        if (TextUtils.isEmpty(reasonId)) {
            toast("请选择退货原因");
            return;
        }

        String des = mAdapter.getDes();
        if (TextUtils.isEmpty(des)) {
            toast("请描述问题的具体原因");
            return;
        }

        // Images are optional and are not checked, unlike the fields above.
        List<String> images = mAdapter.getImages();

        showLoading();
        // Selected goods are sent as a Gson JSON array, along with images the user removed so the
        // server can drop them from an earlier application.
        ReturnedPurchaseRequest.addOrderBackTab(mOrdercode, new Gson().toJson(rpOrderBeans), logs, reasonId, des, images, mAdapter.getDeleteImages(), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("提交成功");
                // After one second the screen reports RESULT_OK but stays open, switches to detail
                // mode and reloads so the new return record is shown.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        mIsApply = false;
                        refreshData();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        // One listener serves both requests, since both yield an OrderDetailBean.
        OnHttpServiceListener<OrderDetailBean> orderDetailBeanOnHttpServiceListener = new OnHttpServiceListener<OrderDetailBean>() {
            @Override
            public void result(OrderDetailBean orderDetailBean) {
                dismissLoading(null);
                // An empty goods list is treated as no data; in detail mode a missing return
                // record is too, while apply mode needs only the goods.
                if (orderDetailBean == null || orderDetailBean.list == null || orderDetailBean.list.size() <= 0
                        || (!mIsApply && orderDetailBean.orderback == null)) {
                    setEmptyDefault(1);
                    return;
                }

                // Goods from the earlier application, keyed by child order id, so a reapply starts
                // with the same items and quantities.
                Map<Object, BQShopInfoBean> map = new HashMap<>();
                if (mLastOrderDetailBean != null && mLastOrderDetailBean.list != null
                        && mLastOrderDetailBean.list.size() > 0) {
                    for (BQShopInfoBean lastShopInfoBean : mLastOrderDetailBean.list) {
                        map.put(lastShopInfoBean.child_orderid, lastShopInfoBean);
                    }
                }

                // Example: an item with counts 3 and backcounts 0 that is not in the earlier
                // application gets backcounts 3, the whole quantity; an item found there with
                // backcounts 1 keeps 1 and is marked selected.
                for (int i = 0; i < orderDetailBean.list.size(); i++) {
                    BQShopInfoBean shopInfoBean = orderDetailBean.list.get(i);
                    if (map.containsKey(shopInfoBean.child_orderid)) {
                        shopInfoBean.backcounts = map.get(shopInfoBean.child_orderid).backcounts;
                        shopInfoBean.isselect = 1;
                    } else if (shopInfoBean.backcounts <= 0) {
                        shopInfoBean.backcounts = shopInfoBean.counts;
                    }
                }

                setEmptyDefault(0);

                mOrderDetailBean = orderDetailBean;
                fillDataUI();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                //加载失败
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                //没有网络
                setEmptyDefault(2);
            }
        };

        // Apply mode loads the order's returnable goods, while detail mode loads the existing
        // return record.
        if (mIsApply) {
            ReturnedPurchaseRequest.getOrderBackTab(mOrdercode, orderDetailBeanOnHttpServiceListener);
        } else {
            ReturnedPurchaseRequest.getOrderBackDetailTab(mOrdercode, orderDetailBeanOnHttpServiceListener);
        }
    }

    /**
     * Builds the ordered list of section types for the adapter from the loaded order, then the
     * bottom button; it relies on mOrderDetailBean having been set by getData.
     */
    private void fillDataUI() {
        List<ReturnedPurchaseAdapter.ReturnedPurchase> returnedPurchases = new ArrayList<>();
        // The procedure section appears in either mode whenever there are tips or a logistics
        // hint.
        if ((mOrderDetailBean.tips_arr != null && mOrderDetailBean.tips_arr.size() > 0)
                || !TextUtils.isEmpty(mOrderDetailBean.logistics_tips)) {
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.procedure);
        }
        if (mIsApply) {
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.goods);
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.logistics);
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.cause);
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.des);

            // Carries the earlier application's logistics state, reason, description and image
            // URLs into the form.
            if (mLastOrderDetailBean != null && mLastOrderDetailBean.orderback != null) {
                List<String> images = new ArrayList<>();
                if (mLastOrderDetailBean.orderback_imgs != null) {
                    for (OrderDetailBean.OrderbackImgBean orderbackImg : mLastOrderDetailBean.orderback_imgs) {
                        images.add(orderbackImg.img);
                    }
                }
                mAdapter.setLastChoose(mLastOrderDetailBean.orderback.isget, mLastOrderDetailBean.orderback.reasonID, mLastOrderDetailBean.orderback.reason, images);
            }
            // Cleared after one use so a later reload, such as the one after submitting, does not
            // merge the earlier selection again.
            mLastOrderDetailBean = null;
        } else {
            // The return-logistics section needs isget == 1 and either status 3 or 4, or status 1,
            // 2 or 5 with a tracking code already entered; for example status 2 with an empty
            // expcode shows no logistics section.
            if (mOrderDetailBean.orderback.isget == 1 && (mOrderDetailBean.orderback.status == 3
                    || mOrderDetailBean.orderback.status == 4
                    || (mOrderDetailBean.orderback.status == 5 && !TextUtils.isEmpty(mOrderDetailBean.orderback.expcode))
                    || (mOrderDetailBean.orderback.status == 2 && !TextUtils.isEmpty(mOrderDetailBean.orderback.expcode))
                    || (mOrderDetailBean.orderback.status == 1 && !TextUtils.isEmpty(mOrderDetailBean.orderback.expcode)))) {
                returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.apply_logis);
            }
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.apply_order);
            returnedPurchases.add(ReturnedPurchaseAdapter.ReturnedPurchase.apply_detail);
        }
        mAdapter.replaceAllData(mOrderDetailBean, returnedPurchases);

        //底部显示按钮
        if (mIsApply) {
            //申请
            setButtonView("提交");
        } else {
            //退货详情
            if (mOrderDetailBean.orderback != null && mOrderDetailBean.orderback.status != 5) {
                // Status 1 or 4 only offers "back"; other statuses except 5 offer cancelling the
                // application.
                if (mOrderDetailBean.orderback.status == 1 || mOrderDetailBean.orderback.status == 4) {
                    setButtonView("返回");
                } else {
                    setButtonView("取消申请");
                }
            } else {
                // Status 5, or no return record, gets a two-button bar with cancel and reapply.
                View buttonView = LayoutInflater.from(this).inflate(R.layout.layout_returned_purchase_buttom, null);
                buttonView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 64)));
                addButtomView(buttonView);

                TextView tvCancelApply = buttonView.findViewById(R.id.tvCancelApply);
                tvCancelApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelApplyTip();
                    }
                });

                TextView tvReApply = buttonView.findViewById(R.id.tvReApply);
                tvReApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reapplies by opening this screen in apply mode for result, passing the
                        // current detail as the earlier data so its choices are filled in.
                        skipToCurrent(ReturnedPurchaseActivity.this, ReturnedPurchaseActivity.this, null, REQUEST_CODE_REAPPLY, mOrdercode, new Gson().toJson(mOrderDetailBean), true);
                    }
                });
            }
        }
    }

    /**
     * Called by the adapter when a row wants pictures; the limit and callback are stored for when
     * the picker returns.
     */
    @Override
    public void chooseImage(int maxNumPic, ReturnedPurchaseAdapter.OnChooseImageResult onChooseImageResult) {
        mMaxNumPic = maxNumPic;
        mOnChooseImageResult = onChooseImageResult;

        requestPermission();
    }

    @Override
    public void submitLogis(String expname, String expcode) {
        showLoading();
        // Sends the return shipment's courier name and tracking code using the loaded order's code
        // and return order id, so it needs a loaded detail.
        ReturnedPurchaseRequest.updateOrderbackExps(mOrderDetailBean.ordercode, mOrderDetailBean.orderback.order_id
                , expname, expcode, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading("提交成功");
                        // Reloads after one second so the logistics section shows the saved
                        // tracking data.
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        }, 1000);
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    private void requestPermission() {
        // Opens the picture chooser with the stored limit; selected photos arrive in
        // onActivityResult under ChoosePictureUtil.RC_CHOOSE_PHOTO.
        ChoosePictureUtil.choosePicture(this, mMaxNumPic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024：选择照片的请求码
        if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO && resultCode == RESULT_OK && data != null) {
            // Photos are passed to the adapter's callback only when at least one was chosen, so
            // cancelling or picking nothing changes nothing.
            List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);

            // 选择照片结果回调
            if (mOnChooseImageResult != null && selectedPhotos != null && selectedPhotos.size() > 0) {
                mOnChooseImageResult.imageResult(selectedPhotos);
            }
        } else if (requestCode == REQUEST_CODE_REAPPLY && resultCode == RESULT_OK) {
            // The nested reapply screen succeeded, so this screen reports RESULT_OK to its own
            // caller and closes instead of showing the old detail.
            setResult(RESULT_OK);
            finish();
        }
    }

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
    };

    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks the system for the camera permission; the answer arrives in
                        // onRequestPermissionsResult under PERMISSION_MEDIA_REQUEST_CODE.
                        ActivityCompat.requestPermissions(ReturnedPurchaseActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(ReturnedPurchaseActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
                    }
                }).setCancelable(false).show();
    }

    private boolean quanxian() {
        // Below Android M, permissions are granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//判断权限
            return true;
        } else if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Kept in a field so onRequestPermissionsResult can close it once permission is granted.
     */
    AlertDialog permissionDialog;
    /**
     * Sends the user to system settings, since requesting again cannot show the system prompt
     * after a permanent refusal.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();

    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name opens its own settings details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_MEDIA_REQUEST_CODE: {
                // Re-reads the permission state with checkSelfPermission instead of reading
                // grantResults; a refusal leads to the settings dialog, and a grant closes that
                // dialog and opens the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        // 提示用户去应用设置界面手动开启权限
                        showDialogTipUserGoToAppSettting();
                    } else {
                        if (permissionDialog != null) {
                            if (permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                        }
                        ChoosePictureUtil.choosePicture(this, mMaxNumPic);
                    }
                }
            }
            break;
        }
    }

    /**
     * 跳转到当前界面
     *
     * @param context   上下文
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment baseFragment, int requestCode, String ordercode, String lastData, boolean isApply) {
        // Keys and values are parallel arrays, so an entry at one index in keys pairs with the
        // same index in values; isApply is boxed to a Boolean to fit the Serializable array.
        String[] keys = new String[]{"ordercode", "lastData", "isApply"};
        Serializable[] values = new Serializable[]{ordercode, lastData, isApply};
        // A result is requested only for a positive request code with an activity or fragment, and
        // the fragment is preferred if both are given; otherwise it starts plainly through the
        // context and does nothing if that is null as well.
        if (requestCode > 0 && (activity != null || baseFragment != null)) {
            if (baseFragment != null) {
                baseFragment.skipForResult(keys, values, ReturnedPurchaseActivity.class, false, requestCode);
            } else {
                activity.skipForResult(keys, values, ReturnedPurchaseActivity.class, requestCode);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, ReturnedPurchaseActivity.class);
            }
        }
    }
}

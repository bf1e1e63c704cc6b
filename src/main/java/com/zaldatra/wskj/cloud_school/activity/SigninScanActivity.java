/*
 * Displays a sign-in QR code for the item named by the "id" extra, with the start and end times
 * shown beneath it. The code is fetched once in onCreate, then fetched again every TIME
 * milliseconds by a Handler loop that re-posts its own message. onDestroy removes the pending
 * message and clears the handler, which ends the loop. Each fetch either shows the image or
 * switches an empty-state panel to no content, no network or error, and that panel's button either
 * closes the screen or retries.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_school.bean.QRCodeBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.util.ProjectionUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.ViewSaveImageUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

/**
 * 二维码签到
 */
public class SigninScanActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgQRCode)
    ImageView mImgQRCode;
    @BindView(R.id.tvSigninTime)
    TextView mTvSigninTime;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    @BindView(R.id.tvProjection)
    TextView mTvProjection;

    private CustomDialogUtil mCustomDialogUtil;

    private String mId;
    private String mStartTime;
    private String mEndTime;
    /**
     * Refresh interval in milliseconds: 10000, so the QR code is fetched again every 10 seconds.
     */
    private final int TIME = 10000;
    /**
     * Message code for the refresh loop; it is also the code removed in onDestroy.
     */
    private final int MSG_TYPE_UPDATE = 1;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so getData
     * and the view updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TYPE_UPDATE) {
                // Fetches, then re-posts itself, so a single pending message keeps the loop going;
                // the null check stops re-posting once onDestroy has cleared the field.
                getData();
                //每隔一定时间重新获取数据
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_UPDATE, TIME);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_signin);
        ButterKnife.bind(this);
        mTvTitle.setText("扫码签到");
        mViewTitleLine.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mStartTime = intent.getStringExtra("starttime");
        mEndTime = intent.getStringExtra("endtime");
        // The first fetch runs at once; the delayed message then triggers the next one after 10
        // seconds.
        getData();
        //重新获取数据
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_UPDATE, TIME);
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvProjection, R.id.tvPicture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The action depends on the button's current label, which setDefaultType sets for
                // each state: "返回" closes the screen and any other label fetches again.
                String tvEmptyBtnStr = mTvEmptyBtn.getText().toString();
                if ("返回".equals(tvEmptyBtnStr)) {
                    finish();
                } else {
                    //刷新
                    getData();
                }
                break;
            case R.id.tvProjection: //大屏投影
                ProjectionUtils.skipToProjection(this);
                break;
            case R.id.tvPicture:
                //检测权限
                UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        // After storage permission is granted, saves the content layout mRlContent
                        // as an image named "sreenrecord.png".
                        ViewSaveImageUtils.viewSaveToImage(SigninScanActivity.this, false, "sreenrecord.png", mRlContent);
                    }
                });
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        SchoolSigninRequest.createSignQCodeTab(mId, new OnHttpServiceListener<QRCodeBean>() {
            @Override
            public void result(QRCodeBean bean) {
                // A null response or an empty URL counts as no content (type 1).
                if (bean == null || TextUtils.isEmpty(bean.url)) {
                    setDefaultType(1);
                    return;
                }
                setDefaultType(0);
                // Loads the URL into the QR image; the time line reads start time, " 至 ", end
                // time, both exactly as passed in the intent.
                ImageGlideUtil.setDefaultImageNoCache(SigninScanActivity.this, mImgQRCode, bean.url);
                mTvSigninTime.setText(mStartTime + " 至 " + mEndTime);
            }

            @Override
            public void error(String message) {
                // A request error maps to type 3 and a missing network maps to type 2, each with
                // its own icon, text and button label.
                setDefaultType(3);
            }

            @Override
            public void notNet(String message) {
                setDefaultType(2);
            }
        });

    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        // The dialog helper is created on first use and reused afterwards.
        mCustomDialogUtil.showDialog(this);
    }


    /**
     * 隐藏加载框
     *
     * @param errorMsg 错误提示
     */
    private void dismissLoading(String errorMsg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message closes the dialog without a toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    /**
     * 设置默认数据类型
     *
     * @param type 0：显示数据；1：没有数据；2：没有网络；3：请求错误
     */
    private void setDefaultType(int type) {
        // Type 0 hides the empty panel; types 1 to 3 show it with a matching icon, text and button
        // label; any other value leaves the views unchanged.
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {    // 1:没有数据
            mLLEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText("暂无内容");
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) { // 2:没有网络
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else if (type == 3) {    // 3:请求异常
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除
        if (mHandler != null) {
            // Removing the pending refresh message and nulling the field together stop any further
            // re-posting.
            mHandler.removeMessages(MSG_TYPE_UPDATE);
            mHandler = null;
        }
    }

    /**
     * 跳转到当前界面
     *
     * @param context   上下文对象
     * @param id        id
     * @param starttime 开始时间
     * @param endtime   结束时间
     */
    public static void skipToCurrent(Context context, String id, String starttime, String endtime) {
        // The extras are keyed "id", "starttime" and "endtime", the same keys onCreate reads.
        BQActivitySkipUtil.skip(context, new String[]{"id", "starttime", "endtime"},
                new Serializable[]{id, starttime, endtime},
                SigninScanActivity.class);
    }
}

/*
 * Shows a peer-evaluation QR code screen for one assignment task. skipToCurrent passes three ids
 * as intent extras. onCreate reads them and calls getData, which requests the code and fills in
 * the name, the student number and the QR image. The returned qrcode value is also kept in mErcode
 * so that the share icon can pass it on. A loading dialog opens before the request and is
 * dismissed in each of the three callback outcomes.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.function.book_work.bean.EvalERCodeBean;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

/**
 * 文件描述：互评二维码
 */
public class BookEvalQRCodeActivity extends BaseActivity {


    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgShare;

    /**
     * Filled from intent extras in onCreate; getStringExtra gives null for any key the caller left
     * out, and that null is sent on to the request.
     */
    private String mHwId;
    private String mHwsubId;
    private String mTaskId;
    /**
     * Assigned only when a non-null response arrives; the share branch of onClick reads it.
     */
    private String mErcode;

    @BindView(R.id.llTitle)
    LinearLayout mLLTitle;
    @BindView(R.id.viewTopStatue)
    View mViewTopStatue;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.imgQRCode)
    ImageView mImgQRCode;

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_eval_qrcode);
        ButterKnife.bind(this);

        // The title bar is made transparent over a translucent status bar, so viewTopStatue is
        // later given the status bar's height to keep the title below the system icons.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);

        mTvTitle.setText("互评二维码");
        mImgShare.setImageResource(R.mipmap.icon_bq_right_share);
        mImgShare.setVisibility(View.VISIBLE);
        mLLTitle.setBackgroundColor(Color.TRANSPARENT);
        mViewTopStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        mViewTopStatue.setVisibility(View.VISIBLE);

        // These keys must match the ones written in skipToCurrent, or the ids read here come back
        // null.
        Intent intent = getIntent();
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mHwsubId = intent.getStringExtra("KEY_HW_SUB_ID");
        mTaskId = intent.getStringExtra("KEY_TASK_ID");

        // Runs last because the request needs the three ids read just above.
        getData();
    }

    /**
     * Both icons reach this method through the listeners set in the binding class.
     */
    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // The share bean carries only share_code_img, taken from the last loaded response.
                BQArticleDetailBean.BQArticleShareBean bean = new BQArticleDetailBean.BQArticleShareBean();
                bean.share_code_img = mErcode;
                UmengShareUtils.shareCustomize(this, bean);
                break;
        }
    }

    /**
     * Created on the first getData call and reused on later ones.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private void getData() {
        if (mCustomDialogUtil == null)
            mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
        BookEvalRequest.getEvalQRCode(mHwId, mHwsubId, mTaskId, new OnHttpServiceListener<EvalERCodeBean>() {
            @Override
            public void result(EvalERCodeBean bean) {
                // Dismissed before the null check, so the dialog also closes when the response is
                // empty and no views change.
                mCustomDialogUtil.dismissDialog();
                if (bean != null) {
                    mTvName.setText(bean.name);
                    mTvNum.setText(bean.studentcode);
                    ImageGlideUtil.setDefaultInsideImage(BookEvalQRCodeActivity.this, mImgQRCode, bean.qrcode);
                    mErcode = bean.qrcode;
                }
            }

            @Override
            public void error(String errMsg) {
                mCustomDialogUtil.dismissDialog();
                toast(errMsg);
            }

            @Override
            public void notNet(String errMsg) {
                mCustomDialogUtil.dismissDialog();
                toast(errMsg);
            }
        });
    }

    /**
     * Keys and values are paired by array position, so both arrays must keep the same order as the
     * reads in onCreate.
     */
    public static void skipToCurrent(Context context, String hwId, String hwsubId, String taskId) {
        BQActivitySkipUtil.skip(context, new String[]{"KEY_HW_ID", "KEY_HW_SUB_ID", "KEY_TASK_ID"},
                new Serializable[]{hwId, hwsubId, taskId}, BookEvalQRCodeActivity.class);
    }

}

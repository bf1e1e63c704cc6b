/*
 * Shows the QR-code image passed under the shared key, with a back button and a button that opens
 * a WeChat mini program page carrying the same string as its img parameter. setContentView runs
 * before the views are bound, so the bound IDs exist when the title and image are set.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.content.DialogInterface;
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
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.util.ViewSaveImageUtils;
import com.zaldatra.wskj.util.toast.DialogFactory;

/**
 * 书扫码--课后题答疑
 */
public class BookScanCustomerActivity extends BaseActivity {

    @BindView(R.id.imgQRCode)
    ImageView mImgQRCode;
    @BindView(R.id.llContent)
    LinearLayout mLLContent;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Serves both as the image source and as the img value in the mini program path; a null value
     * becomes the text "null" there.
     */
    private String mQRCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan_customer);
        ButterKnife.bind(this);
        mTvTitle.setText("课后题答疑");
        mQRCode = getIntent().getStringExtra(BookScanActivity.KEY_BOOK_SCAN_QRCODE);
        ImageGlideUtil.setImage(this, mImgQRCode, mQRCode, ImageGlideUtil.TYPE_SQUARE);
    }

    private void saveDialog() {
        new DialogFactory.TipDialogBuilder(this)
                .message("将二维码保存到相册?")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ViewSaveImageUtils.viewSaveToImage(BookScanCustomerActivity.this, true,
                                "二维码保存成功",
                                "课后题答疑.png",
                                "课后题答疑",
                                mImgQRCode);
                    }
                }).build().create(true).show();
    }

    /**
     * One handler serves both bound buttons and switches on the view ID.
     */
    @OnClick({R.id.imgBack, R.id.tvWechatMini})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvWechatMini:
                // The QR string is appended to the mini program path as it is.
                WechatUtils.skipToWetchatMini(this, "pages/answerCode/answerCode?img=" + mQRCode);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the single-extra form of the skip helper; the key matches what onCreate reads.
     */
    public static void skipToCurrent(BaseActivity activity, String qrCode) {
        BQActivitySkipUtil.skip(activity, BookScanActivity.KEY_BOOK_SCAN_QRCODE, qrCode, BookScanCustomerActivity.class);
    }
}

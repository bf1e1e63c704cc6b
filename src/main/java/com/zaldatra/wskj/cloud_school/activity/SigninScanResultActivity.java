/*
 * Sends a sign-in request for a URL taken from the launching intent's "url" extra, then shows
 * whether it succeeded. onCreate binds the views, reads the URL and starts signin at once. signin
 * shows a loading dialog and picks a request path from the URL's content. Each callback moves to
 * the UI thread, closes the dialog, and sets a success or error icon and message. The back button
 * only finishes the activity.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.school_merger.request.UserRequest;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class SigninScanResultActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgResult)
    ImageView mImgResult;
    @BindView(R.id.tvResultTip)
    TextView mTvResultTip;

    /**
     * Created lazily by the first showLoading and reused for every later show and dismiss.
     */
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Must be non-null when signin runs, since signin calls contains on it directly.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_scan_result);
        // Binding has to follow setContentView so the views exist before the title lines below use
        // them.
        ButterKnife.bind(this);
        mTvTitle.setText("扫码签到");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mUrl = getIntent().getStringExtra("url");
        // The request is sent straight from onCreate, so each creation of this activity sends one
        // sign-in.
        signin();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void signin() {
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {

            @Override
            public void result(Object object) {
                // UI changes are posted with runOnUiThread so they run on the main thread whatever
                // thread delivers the callback.
                SigninScanResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                        mImgResult.setImageResource(R.mipmap.icon_signin_suceess);
                        mTvResultTip.setText("签到成功");
                    }
                });
            }

            @Override
            public void error(final String errMsg) {
                SigninScanResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                        mImgResult.setImageResource(R.mipmap.icon_signin_error);
                        // Shows the server's message when it is non-empty, otherwise the fixed
                        // failure text.
                        mTvResultTip.setText(TextUtils.isEmpty(errMsg) ? "签到失败" : errMsg);
                    }
                });
            }

            @Override
            public void notNet(final String noNetTip) {
                SigninScanResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                        mImgResult.setImageResource(R.mipmap.icon_signin_error);
                        mTvResultTip.setText(TextUtils.isEmpty(noNetTip) ? "签到失败" : noNetTip);
                    }
                });
            }
        };

        // Chosen by substring: any URL containing "school/signIn" goes through
        // UserRequest.scanSignin, and every other URL is fetched with a plain GET through
        // HttpServiceUtil.
        if (mUrl.contains("school/signIn")) {
            //学校签到地址走用户接口
            UserRequest.scanSignin(mUrl, onHttpServiceListener);
        } else {
            //其他地址直接 GET 请求
            HttpServiceUtil.getDataGetReturnResult(mUrl, onHttpServiceListener);
        }
    }

    private void showLoading() {
        // Lazy creation means showing the dialog again reuses the same helper instead of stacking
        // new ones.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Closes the dialog only if one was ever created, and shows a toast only for non-empty text.
     */
    private void dismissLoading(String toast) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }
}

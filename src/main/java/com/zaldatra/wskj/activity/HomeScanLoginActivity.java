/*
 * Confirms a scan-to-login request: when the user taps login, the address passed in the "url"
 * extra is fetched with a GET, and on success the screen switches to a finished state with only
 * the finish button left. Each listener callback posts its work through runOnUiThread before
 * touching views or the loading dialog. Back, cancel and finish all just close the screen.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

//扫码登录
public class HomeScanLoginActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.tvFinish)
    TextView mTvFinish;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    /**
     * Null if the starting Intent carries no "url" extra; it is passed unchanged to
     * HttpServiceUtil.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scan_login);
        ButterKnife.bind(this);
        // Created before any click can reach login, which uses it at once.
        mCustomDialogUtil = new CustomDialogUtil();
        mUrl = getIntent().getStringExtra("url");

        // On this screen the back button shows a close icon.
        mImgBack.setImageResource(R.mipmap.icon_home_page_close);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvTitle.setText("扫码登录");
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.tvLogin, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvFinish:
                finish();
                break;
            case R.id.tvLogin:
                login();
                break;
        }
    }

    private void login() {
        // Shown before the request starts, unlike the listeners that override loading().
        showLoading();
        // The response is not read; any result counts as a successful login.
        HttpServiceUtil.getDataGetReturnResult(mUrl, new OnHttpServiceListener() {
            @Override
            public void result(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);

                        mImgIcon.setImageResource(R.mipmap.icon_home_login_success);
                        // Replaces the cancel and login buttons with the finish button, so the
                        // login cannot be sent twice from this screen.
                        mTvLogin.setVisibility(View.GONE);
                        mTvCancel.setVisibility(View.GONE);
                        mTvFinish.setVisibility(View.VISIBLE);
                        mTvTip.setText("您已成功登录");
                    }
                });
            }

            @Override
            public void error(final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error leaves the buttons as they were, so the user can tap login
                        // again.
                        dismissLoading(errMsg);
                    }
                });
            }

            @Override
            public void notNet(final String noNetTip) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(noNetTip);
                    }
                });
            }
        });
    }

    private CustomDialogUtil mCustomDialogUtil;

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty msg only hides the dialog; any other text is also toasted.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}

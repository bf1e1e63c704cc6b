/*
 * Lets the signed-in user delete their account: a tap on tvSubmit opens a confirm dialog, and its
 * positive button posts the user id behind a loading dialog. On success the user is logged out and
 * sent back to the main page; on error or no network the message is toasted. Views are filled in
 * by ButterKnife.
 */
package com.zaldatra.wskj.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销账号：确认后提交 "/userCancellation"，成功后退出登录并回到主页
 */
public class AccountCancellationActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    /**
     * Loading dialog shown for the request's whole life; each response path closes it through
     * dismissLoading.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // Must follow setContentView, because binding looks the views up by id in the window and
        // throws if one is missing.
        ButterKnife.bind(this);
        mTvTitle.setText("注销账号");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        // Both clicks arrive here from the view binding; the view id picks the action.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                cancellationTip();
                break;
        }
    }

    private void cancellationTip() {
        new DialogFactory.TipDialogBuilder(this)
                .message("注销后账号将无法登录，账号内的数据和权益将被清除，确定注销吗？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("确定注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitCancellation();
                    }
                }).build().create(true).show();
    }

    private void submitCancellation() {
        mCustomDialogUtil.showDialog(this);
        Map<String, String> map = new HashMap<>();
        // The id is read from the user singleton at the moment of submit.
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnResult(map, "/userCancellation", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("账号注销成功");
                // Success waits 1000 ms on the main thread, leaving the toast visible, then logs
                // out, returns to the main page and runs the login check, in that order.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        UserBean.logout();
                        ConfigUtil.backMainActivity();
                        HomeLoginUtils.isLogin(AccountCancellationActivity.this);
                    }
                }, 1000);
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

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty message skips the toast and only closes the loading dialog.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}

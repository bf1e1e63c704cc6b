/*
 * Shows a WeChat contact number fetched from the server and offers a button that copies it and
 * opens WeChat. onCreate sizes a spacer for the status bar and calls getData. The reply either
 * fills the number view or switches to one of three empty states through setEmptyDefault. The
 * loaded bean is kept in mWXBean, which the add button reads later.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.TeacherWXBean;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionAdverDialog;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class TeacherWXActivity extends BaseActivity {

    @BindView(R.id.viewState)View mViewState;

    @BindView(R.id.tvTitle)TextView mTvTitle;
    @BindView(R.id.tvWXNum)TextView mTvWXNum;

    @BindView(R.id.nsContent)NestedScrollView mNsContent;
    @BindView(R.id.llEmpty)LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;

    private TeacherWXBean mWXBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_teacher_wx);
        ButterKnife.bind(this);

        // The spacer's height is set to the status bar height so content starts below the
        // transparent status bar; the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        mViewState.setLayoutParams(lp);
        mTvTitle.setText("班主任微信");

        getData();
    }

    @OnClick({R.id.imgBack,R.id.tvAdd,R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEmptyBtn:
                // Compares against a literal label rather than a string resource; any other label,
                // such as the refresh or try-again text, reloads.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvAdd:
                //添加好友
                TextViewUtil.copy(TeacherWXActivity.this, mWXBean.contact.title);

                BQQuestionAdverDialog.skipWeixin(TeacherWXActivity.this);
        }
    }

    private void getData() {
        showLoading();
        // The reply is parsed as a TeacherWXBean and comes back through result, error or notNet.
        HttpServiceUtil.getDataReturnObject(null, "https://api.example", "/getWechatNumber",TeacherWXBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mWXBean = (TeacherWXBean) o;
                // A missing bean, a missing contact or an empty number all count as no content.
                if (mWXBean == null || mWXBean.contact == null || TextUtils.isEmpty(mWXBean.contact.title)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mTvWXNum.setText(mWXBean.contact.title);
                }
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Created on the first load and reused for retries; dismissLoading assumes this has
        // already run.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String message) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {

            toast(message);
        }
    }

    /**
     * Mode 0 shows content, 1 shows no content with the button hidden, 2 shows no network, and any
     * other value shows the request-error state.
     */
    private void setEmptyDefault(int mode) {
        if (mode == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (mode == 1) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (mode == 2) {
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

    @Override
    protected boolean getDoBar() {
        return true;
    }
}

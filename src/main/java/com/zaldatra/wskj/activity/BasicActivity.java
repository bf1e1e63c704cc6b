/*
 * Provides a base screen with a title bar, a content area that subclasses add views into, and a
 * loading dialog created on first use. The layout comes from getLayoutId, so subclasses can swap
 * it as long as every bound id is still present. Back handling follows one rule in two places:
 * when setBackLast returns true, both the back icon and the hardware back key call backLast
 * instead of finishing.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class BasicActivity extends BaseActivity {
    @BindView(R.id.llTitle)
    LinearLayout mLlTitle;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgRightTwo)
    ImageView mImgRightTwo;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId can be overridden, so a subclass's layout is used here. ButterKnife.bind
        // then requires each annotated id to exist in that layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public int getLayoutId() {
        return R.layout.activity_basic;
    }

    /**
     * 设置标题栏显示隐藏
     *
     * @param visibility
     */
    public void setTitleLayoutVisible(int visibility) {
        mLlTitle.setVisibility(visibility);
    }

    /**
     * 设置状态栏显示隐藏
     */
    public void setViewTopStatueVisible(int visibility) {
        // Looked up on each call, and its height is set to the status bar height even when hiding.
        View viewTopStatue = findViewById(R.id.viewTopStatue);
        ViewGroup.LayoutParams layoutParams = viewTopStatue.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewTopStatue.setVisibility(visibility);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleLineVisible(int visible) {
        mViewTitleLine.setVisibility(visible);
    }

    public void addContentView(View view) {
        // No layout params are passed, so the RelativeLayout's defaults apply to the added view.
        mRlContent.addView(view);
    }

    public void setImgBackVisible(int visible) {
        mImgBack.setVisibility(visible);
    }

    public RelativeLayout getRlContentView() {
        return mRlContent;
    }

    @OnClick({R.id.imgBack,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://退出
                // With setBackLast true, the icon runs backLast and leaves the screen open;
                // otherwise the activity finishes.
                if (setBackLast()) {
                    backLast();
                    return;
                }
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (setBackLast()) {
            // Only the back key's down event is consumed, which keeps the icon and the key
            // consistent.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                backLast();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否重写返回键
     */
    public boolean setBackLast() {
        // The default false keeps standard back behavior.
        return false;
    }


    public void backLast() {

    }

    /**
     * 添加view，用于子类重写添加view，也可以用addContentView()方法
     */
    public void onSelfView(View view) {

    }

    /**
     * 加载Dialog
     */
    public void showLoading() {
        // Delegates with a null message.
        showLoading(null);
    }

    public void showLoading(String message) {
        // Created once and reused, so repeated calls go through the same dialog helper.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this, message);
    }

    public void dismissLoading(String message) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message only closes the dialog. Any other text, such as "Saved", is also
        // shown as a toast.
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }
}

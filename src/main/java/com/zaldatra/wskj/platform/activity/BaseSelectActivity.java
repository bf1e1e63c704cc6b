/*
 * Abstract base screen that sets a fixed layout, binds its views and adds a FlowLayout into the
 * content area during creation. Subclasses supply getData and clickNext. The Next button calls
 * clickNext, and the empty-state button either finishes or calls getData, depending on its current
 * label. setEmptyDefault switches the empty panel among hidden, no-content, no-network and error
 * states. showLoading and dismissLoading share one lazily created dialog helper, so showLoading
 * must run before dismissLoading.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;

public abstract class BaseSelectActivity extends BaseActivity {
    @BindView(R.id.tvNext)
    TextView mTvNext;
    /**
     * Created in code rather than bound, so it stays null until onCreate has run.
     */
    public FlowLayout mFlowLayout;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_course_select_type);
        // Binding must follow setContentView so the annotated fields resolve against this layout;
        // mRlContent is used on the very next lines.
        ButterKnife.bind(this);
        mFlowLayout = new FlowLayout(this);
        mFlowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRlContent.addView(mFlowLayout);
    }

    @OnClick({R.id.imgBack, R.id.tvNext, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvNext:
                clickNext();
                break;
            case R.id.tvEmptyBtn:
                // When the empty button shows the literal back label, the screen finishes; any
                // other label, such as the refresh or retry texts set by setEmptyDefault, reloads
                // through getData.
                if ("返回".equals(mTvEmptyBtn.getText().toString()))
                    finish();
                else
                    getData();
                break;
        }
    }

    public abstract void getData();

    protected abstract void clickNext();


    public View getItemView() {
        // Inflated with a null parent, so the layout_ attributes on the item's root are ignored
        // until the view is added to a container with its own params.
        return LayoutInflater.from(this).inflate(R.layout.layout_select_flow_item, null);
    }

    /**
     * Setting the text also makes the button visible, so callers need no separate
     * setClickTextVisible call.
     */
    protected void setClickText(String text) {
        mTvNext.setText(text);
        setClickTextVisible(View.VISIBLE);
    }

    protected String getClickText() {
        return mTvNext.getText().toString();
    }

    protected void setClickTextVisible(int visibility) {
        mTvNext.setVisibility(visibility);
    }


    public void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }


    /**
     * Requires showLoading to have run first, because the dialog helper is created only there; a
     * null or empty error shows no toast.
     */
    public void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }


    public String getEmptyButtonText() {
        return getResources().getString(R.string.empty_no_news_button);
    }

    /**
     * Type 0 hides the panel. Type 1 shows the overridable no-content image, text and button label
     * and makes the button visible. Type 2 shows the no-network state with a refresh label, and
     * any other value shows the generic error state with a retry label. Types 2 and above leave
     * the button's visibility as it was.
     */
    public void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(getEmptyImageId());
            mTvEmpty.setText(getEmptyText());
            mTvEmptyBtn.setText(getEmptyButtonText());
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Overridable hook used only by setEmptyDefault(1); getEmptyText and getEmptyButtonText play
     * the same role for the message and the button label.
     */
    public int getEmptyImageId() {
        return R.mipmap.icon_bq_default_no_content;
    }

    public String getEmptyText() {
        return "暂无内容";
    }
}

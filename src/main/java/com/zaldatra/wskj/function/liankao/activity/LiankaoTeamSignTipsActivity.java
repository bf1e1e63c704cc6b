/*
 * Static notice screen for group sign-up. It hides the back icon, restyles the content area, and
 * inflates the reminder layout, whose button is relabeled to close the screen. The three launch
 * helpers differ only in whether a result is requested and from which host.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BasicActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;

public class LiankaoTeamSignTipsActivity extends BasicActivity {

    public static void skipToCurrent(BaseActivity activity, int requestCode) {
        activity.skipForResult(LiankaoTeamSignTipsActivity.class,requestCode);
    }

    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, LiankaoTeamSignTipsActivity.class);
    }

    /**
     * The first non-null host is used: activity, then fragment, then context. With all three null
     * nothing is launched, and only the first two request a result.
     */
    public static void skipToCurrent(BaseActivity activity, BaseFragment fragment, Context context, int requestCode) {
        if (activity != null) {
            activity.skipForResult(LiankaoTeamSignTipsActivity.class, requestCode);
        } else if (fragment != null) {
            fragment.skipForResult(LiankaoTeamSignTipsActivity.class, requestCode);
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, LiankaoTeamSignTipsActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the back icon hidden, the bottom button is the on-screen way to close this screen.
        setImgBackVisible(View.GONE);
        setTitle("团体报名提示");

        RelativeLayout mRlRootView=getRlContentView();
        mRlRootView.setBackgroundResource(R.drawable.shape_linkao_info_bg);
        // Adds 16dp of top padding above the reminder content, converted to pixels.
        mRlRootView.setPadding(0, DensityUtil.dp2px(this,16), 0, 0);

        View mView = LayoutInflater.from(this).inflate(R.layout.include_liankao_sign_kindly_reminder, mRlRootView);
        LinearLayout mLlItem = (LinearLayout) mView.findViewById(R.id.llItem);
        // The params are cast to the RelativeLayout type. The item is then stretched to full
        // height, with 12dp margins on the sides and bottom and 50dp on top.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlItem.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        int margins12 = DensityUtil.dp2px(this, 12);
        params.setMargins(margins12, DensityUtil.dp2px(this, 50), margins12, margins12);
        mLlItem.setBackgroundResource(R.drawable.shape_white_4_bg);

        TextView mTvButton = (TextView) mView.findViewById(R.id.tvButton);
        // The layout's button is relabeled and wired to finish, which returns to the caller
        // without setting a result.
        mTvButton.setText("返回");
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}

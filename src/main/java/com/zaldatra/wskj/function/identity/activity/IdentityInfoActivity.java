/*
 * Shows the user's current identity using the success-screen layout, restyled with its margins
 * removed, a background image and a change-identity button. The stored identity string picks the
 * icon and label. The button opens ChooseIdentityActivity outside the registration flow, and the
 * back image finishes this screen.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;

public class IdentityInfoActivity extends BaseActivity {
	@BindView(R.id.tvUse)
	TextView mTvUse;
	@BindView(R.id.tvTitle)
	TextView mTvTitle;
	@BindView(R.id.imgLabel)
	ImageView mImgLabel;
	@BindView(R.id.tvLabel)
	TextView mTvLabel;
	@BindView(R.id.llBg)
	LinearLayout mLlBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_choose_identity_success);
		ButterKnife.bind(this);
		// The cast assumes llBg sits in a RelativeLayout in that layout. Its margins are changed
		// on the existing params object before the first layout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlBg.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		mLlBg.setBackgroundResource(R.mipmap.icon_identity_bg);
		mTvTitle.setText("身份信息");
		int iconRes;
		String label;
		// Compares with the constant first, so a null Identity falls through without error.
		// Anything other than "1" or "2", including null, empty or "0", shows the student icon and
		// label.
		if("1".equals(UserBean.getInstance().Identity)) {
			iconRes = R.mipmap.icon_choose_iden_teacher;
			label = "我是老师";
		} else if("2".equals(UserBean.getInstance().Identity)) {
			iconRes = R.mipmap.icon_choose_iden_coorp;
			label = "我是合作伙伴";
		} else {
			iconRes = R.mipmap.icon_choose_iden_student;
			label = "我是学生";
		}
		mTvLabel.setTextColor(getResources().getColor(R.color.title_one));
		mTvLabel.setText(label);
		mImgLabel.setImageResource(iconRes);
		mTvUse.setText("更改身份");
	}

	@OnClick({R.id.imgBack, R.id.tvUse})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgBack:
				finish();
				break;
			case R.id.tvUse:
				// This screen stays open underneath; ChooseIdentitySuccessActivity later finishes
				// it through ActivityCollector.
				ChooseIdentityActivity.skipToCurrent(this);
				break;
		}
	}

	public static void skipToCurrent(Context context) {
		BQActivitySkipUtil.skip(context, IdentityInfoActivity.class);
	}
}

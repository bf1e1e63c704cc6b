/*
 * Confirms a finished identity change. It stores the identity from the intent into the cached
 * user, persists it, and may show a no-password prompt. The back key, the back image and the use
 * button all route to toUse, which closes the identity flow.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.mine.utils.PwdUtils;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;

import java.io.Serializable;

public class ChooseIdentitySuccessActivity extends BaseActivity {
	@BindView(R.id.tvUse)
	TextView mTvUse;
	@BindView(R.id.tvTitle)
	TextView mTvTitle;
	@BindView(R.id.tvLabel)
	TextView mTvLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_choose_identity_success);
		ButterKnife.bind(this);
		mTvTitle.setText("身份认证");
		String label = "";
		String use = "";
		// Checked before the identity is overwritten below: an empty stored identity means a
		// first-time certification, and anything else means a change.
		if(TextUtils.isEmpty(UserBean.getInstance().Identity)) {
			label = "恭喜您认证成功";
			use = "立即使用";
		} else {
			label = "恭喜您更改成功！";
			use = "确定";
		}
		mTvLabel.setText(label);
		mTvUse.setText(use);
		// A missing extra gives -1, which is then stored as the string "-1".
		int identity = getIntent().getIntExtra("identity", -1);
		UserBean.getInstance().Identity = String.valueOf(identity);
		// The prompt appears only when isLoginNoSkip returns false and the cached user has no_pwd
		// set.
		if(!HomeLoginUtils.isLoginNoSkip() && UserBean.getInstance().no_pwd) {
			PwdUtils.noPwdTip(this, null);
		}
		// Persists only after every change to the cached user, so the new identity is included.
		UserBean.setUserBean(UserBean.getInstance());
	}

	@OnClick({R.id.imgBack, R.id.tvUse})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgBack:
			case R.id.tvUse:
				toUse();
				break;
		}
	}

	private void toUse() {
		// If VEPersonalInfoActivity is tracked, activities are removed back to it. Otherwise the
		// identity screens are finished one by one, along with this one.
		if(ActivityCollector.editActivity(VEPersonalInfoActivity.class)) {
			ActivityCollector.removeActivityUntil(VEPersonalInfoActivity.class);
		} else {
			ActivityCollector.finish(IdentityInfoActivity.class);
			ActivityCollector.finish(ChooseIdentityActivity.class);
			ActivityCollector.finish(ChooseIdentityEditActivity.class);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the key-down of back, so the flow closes once, and returns true to stop the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			toUse();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public static void skiToCurrent(Context context, int identity) {
		BQActivitySkipUtil.skip(context, new String[]{"identity"}, new Serializable[]{identity}, ChooseIdentitySuccessActivity.class);
	}
}

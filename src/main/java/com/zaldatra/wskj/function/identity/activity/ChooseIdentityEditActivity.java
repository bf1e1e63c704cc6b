/*
 * Collects the details for a teacher (identity 1) or a partner (identity 2) and submits them.
 * onCreate reads the identity extra, builds one editable row per required field into mAdapter, and
 * then adds a confirm button. submitValue walks the adapter's rows and refuses to send while any
 * row is empty. Otherwise it posts them as a map keyed by field type name and then opens the
 * success screen.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.identity.adapter.ChooseIdentityEditAdapter;
import com.zaldatra.wskj.function.identity.bean.IdentityEditBean;
import com.zaldatra.wskj.function.identity.request.IdentityRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseIdentityEditActivity extends CCRecyclerViewActivity {
	/**
	 * Holds the rows the user types into. submitValue reads their text back through getData, so
	 * setEditItem must set this before the button can be pressed.
	 */
	private ChooseIdentityEditAdapter mAdapter;
	private int mIdentity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is -1 when the extra is missing, and any value other than 1 gets the partner title.
		mIdentity = getIntent().getIntExtra("identity", -1);
		setTitle(mIdentity == 1 ? "教师身份认证" : "合作伙伴身份认证");
		setTitleLineVisible(View.VISIBLE);
		setEditItem();
		setBottomView();
		setRefresh(false);
		setLoadMore(false);
	}

	private void setBottomView() {
		TextView tv = new TextView(this);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 54)));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tv.setText("确定");
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundColor(getResources().getColor(R.color.color_app_theme));
		addButtomView(tv);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitValue();
			}
		});
	}

	private void submitValue() {
		Map<String, String> map = new HashMap<>();
		for(IdentityEditBean item : mAdapter.getData()) {
			// Stops at the first empty row in list order and shows that row's hint as the message,
			// which tells the user which field is missing; nothing is sent.
			if(TextUtils.isEmpty(item.text)) {
				toast(item.hint);
				return;
			}
			// Keys are enum constant names; for example, a teacher's school row becomes workorg
			// and the name row becomes usernm.
			map.put(item.type.name(), item.text);
		}
		// With an identity other than 1 or 2 the list is empty, so the loop adds nothing and an
		// empty map is sent.
		showLoading();
		IdentityRequest.updateUserIdentity(mIdentity, map, new OnHttpServiceListener() {
			@Override
			public void result(Object data) {
				dismissLoading(null);
				// On success the success screen opens with the same identity and this form closes.
				// Errors keep the form open with its entered text.
				ChooseIdentitySuccessActivity.skiToCurrent(ChooseIdentityEditActivity.this, mIdentity);
				finish();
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

	private void setEditItem() {
		List<IdentityEditBean> list = new ArrayList<>();
		// Both identities share the workorg and usernm keys: for a teacher workorg holds the
		// school, and for a partner it holds the company.
		if(mIdentity == 1) {//教师
			list.add(new IdentityEditBean(null, "请输入您的学校", IdentityEditBean.Type.workorg));
			list.add(new IdentityEditBean(null, "请输入您的院系", IdentityEditBean.Type.workorgsub));
			list.add(new IdentityEditBean(null, "请输入您的专业", IdentityEditBean.Type.workspecial));
			list.add(new IdentityEditBean(null, "请输入您的工号", IdentityEditBean.Type.workcode));
			list.add(new IdentityEditBean(null, "请输入您的姓名", IdentityEditBean.Type.usernm));
		} else if(mIdentity == 2) {//合作伙伴
			list.add(new IdentityEditBean(null, "请输入您的公司", IdentityEditBean.Type.workorg));
			list.add(new IdentityEditBean(null, "请输入您的职位", IdentityEditBean.Type.workjob));
			list.add(new IdentityEditBean(null, "请输入您的姓名", IdentityEditBean.Type.usernm));
		}
		getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 16), DensityUtil.dp2px(this, 23), true, true));
		mAdapter = new ChooseIdentityEditAdapter(this, list);
		getRecyclerView().setAdapter(mAdapter);
	}

	@Override
	public void getData() {

	}

	public static void skipToCurrent(Context context, int identity) {
		// Boxes the int into a Serializable array under the identity key that onCreate reads.
		BQActivitySkipUtil.skip(context, new String[]{"identity"}, new Serializable[]{identity}, ChooseIdentityEditActivity.class);
	}
}

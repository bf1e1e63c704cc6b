/*
 * Lets the user pick teacher or partner as their identity, on a page built entirely in code on the
 * recycler-view base screen: a bold heading, a list of identity cards plus an optional tip card,
 * and a full-width button at the bottom. The selected identity lives in mIdentity, where -1 means
 * none, and it drives both the button text and where the button leads. Identity 0 is sent to the
 * server directly; any other value opens ChooseIdentityEditActivity for details. The isRigister
 * extra decides whether a direct submit continues to HobbyActivity or to the success screen.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.identity.adapter.ChooseIdentityAdapter;
import com.zaldatra.wskj.function.identity.bean.IdentityBean;
import com.zaldatra.wskj.function.identity.request.IdentityRequest;
import com.zaldatra.wskj.function.operation.activity.HobbyActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class ChooseIdentityActivity extends CCRecyclerViewActivity {
	private TextView mTvBottom;
	/**
	 * Set from the isRigister extra, and false when that extra is absent.
	 */
	private boolean mIsRigister;
	/**
	 * Identity value of the selected card. It stays -1 until the user taps an identity card, and
	 * the bottom button refuses to go on while it is -1.
	 */
	private int mIdentity = -1;
	@BindView(R.id.imgBack)
	ImageView mImgBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("");
		setRefresh(false);
		setLoadMore(false);
		mIsRigister = getIntent().getBooleanExtra("isRigister", false);
		// Builds the whole page at once with a fixed tip text, so the screen is usable without
		// waiting for getData.
		fillData("只有教师、合作伙伴才有权限!");
	}

	private void setBottomView() {
		mTvBottom = new TextView(this);
		// The height is 54dp converted to pixels, so the button keeps the same physical size
		// across screen densities.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 54));
		mTvBottom.setLayoutParams(params);
		mTvBottom.setGravity(Gravity.CENTER);
		mTvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		// mTvBottom must be assigned before this call, since setButtonState writes to it. The item
		// click listener also calls setButtonState, so this view must exist by the time a card is
		// tapped.
		setButtonState();
		mTvBottom.setTextColor(Color.WHITE);
		mTvBottom.setBackgroundColor(getResources().getColor(R.color.color_app_theme));
		addButtomView(mTvBottom);
		mTvBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mIdentity == -1) {
					toast("请选择您的身份");
					return;
				}
				onNextClick();
			}
		});
	}

	private void onNextClick() {
		// Identity 0 needs no extra details, so it is submitted straight away with every detail
		// argument null. Other identities go to the edit form, which submits them itself.
		if(mIdentity == 0) {
			showLoading();
			IdentityRequest.updateUserIdentity(mIdentity, null, null, null, null, null, null, new OnHttpServiceListener() {
				@Override
				public void result(Object data) {
					dismissLoading(null);
					// In the registration flow the new identity is written into the cached user
					// and persisted before moving on to hobby selection. Otherwise the success
					// screen makes that update.
					if(mIsRigister) {
						UserBean.getInstance().Identity = String.valueOf(mIdentity);
						UserBean.setUserBean(UserBean.getInstance());
						HobbyActivity.skipToCurrent(ChooseIdentityActivity.this);
					} else {
						ChooseIdentitySuccessActivity.skiToCurrent(ChooseIdentityActivity.this, mIdentity);
					}
					// Finishes only after a successful update; on error or no network the screen
					// stays open so the user can retry.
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
		} else {
			ChooseIdentityEditActivity.skipToCurrent(ChooseIdentityActivity.this, mIdentity);
		}
	}

	private void setChooseItem(String tip) {
		List<IdentityBean> list = new ArrayList<>();
		list.add(new IdentityBean(R.mipmap.icon_choose_iden_teacher, "教师", null, 1, IdentityBean.ItemType.identity));
		list.add(new IdentityBean(R.mipmap.icon_choose_iden_coorp, "合作伙伴", null, 2, IdentityBean.ItemType.identity));
		// The tip card is appended only for non-empty text. It carries identity -1 and the tip
		// item type, so the click listener below ignores it.
		if(!TextUtils.isEmpty(tip))
			list.add(new IdentityBean(R.mipmap.icon_identity_student, null, tip, -1, IdentityBean.ItemType.tip));
		ChooseIdentityAdapter adapter = new ChooseIdentityAdapter(this, list);
		getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 25),
				DensityUtil.dp2px(this, 25), true, true));
		getRecyclerView().setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int viewType, int pos) {
				// Only identity-type items change the selection. For example, tapping the partner
				// card sets mIdentity to 2, highlights position 1 and relabels the button.
				if(adapter.getItem(pos).itemType == IdentityBean.ItemType.identity) {
					mIdentity = adapter.getItem(pos).identity_state;
					adapter.setChoosePos(pos);
					setButtonState();
				}
			}
		});
		// Restores the highlight for an identity chosen earlier. With mIdentity at -1 no identity
		// item matches, so -1 is passed and nothing is highlighted.
		int choosePos = -1;
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i).itemType == IdentityBean.ItemType.identity && list.get(i).identity_state == mIdentity)
				choosePos = i;
		}
		adapter.setChoosePos(choosePos);
	}

	private void setButtonState() {
		// 0 is labelled as a final confirm because it submits immediately; every other value,
		// including -1, reads as next step.
		if(mIdentity == 0) {
			mTvBottom.setText("确定");
		} else {
			mTvBottom.setText("下一步");
		}
	}

	private void setTopView() {
		TextView tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		tv.setTextColor(getResources().getColor(R.color.title_one));
		tv.getPaint().setFakeBoldText(true);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setText("请选择您的身份");
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		// Uses 45dp of padding above and 36dp below, converted to pixels.
		tv.setPadding(0, DensityUtil.dp2px(this, 45), 0, DensityUtil.dp2px(this, 36));
		addTopView(tv);
	}

	@Override
	public void getData() {
		// Fetches the public parameters and rebuilds the page with the server's identity_tips. On
		// error or no network the page is rebuilt with no tip card.
		showLoading();
		HttpServiceUtil.getDataReturnObject(null, "https://app.example", "/getAppPublicParams", PublicParamsBean.class, new OnHttpServiceListener<PublicParamsBean>() {
			@Override
			public void result(PublicParamsBean data) {
				dismissLoading(null);
				fillData(data.identity_tips);
			}

			@Override
			public void error(String msg) {
				dismissLoading(msg);
				fillData(null);
			}

			@Override
			public void notNet(String msg) {
				dismissLoading(msg);
				fillData(null);
			}
		});
	}

	/**
	 * Each call creates and adds new top and bottom views, and gives the recycler view a new
	 * adapter and another item decoration.
	 */
	private void fillData(String tip) {
		setTopView();
		setChooseItem(tip);
		setBottomView();
	}

	/**
	 * Launches outside the registration flow, so a direct submit ends on the success screen.
	 */
	public static void skipToCurrent(Context context) {
		skipToCurrent(context, false);
	}

	public static void skipToCurrent(Context context, boolean isRigister) {
		BQActivitySkipUtil.skip(context, "isRigister", isRigister, ChooseIdentityActivity.class);
	}
}

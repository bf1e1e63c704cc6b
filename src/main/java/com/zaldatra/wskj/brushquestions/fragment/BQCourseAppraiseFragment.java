/*
 * Shows a paged list of evaluations for one lesson, with pull-to-refresh and load-more, and swaps
 * the list for an empty or error panel when there is nothing to show. Loading starts only when
 * setCurrentBean supplies a LessonBean, because lazyLoadGetData does nothing. Every fetch goes
 * through getData, which reads the shared mDataType and mPage: mDataType picks the loading
 * indicator to show and close, and mPage picks the page to request. A successful callback either
 * replaces or appends adapter rows and then calls setEmptyDefault to switch between the list and
 * the panel.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQCourseAppraiseAdapter;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEAppraiseTotalBean;

import java.util.Map;

/**
 * 课程评价
 */

public class BQCourseAppraiseFragment extends BaseFragment implements OnRefreshLoadMoreListener {

	private LinearLayout mLLEmpty;
	private ImageView mImgEmpty;
	private TextView mTvEmpty;
	private TextView mTvEmptyBtn;
	private SmartRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private BQCourseAppraiseAdapter mAdapter;

	/**
	 * Each entry point sets this before calling getData, so that showLoading and dismissLoading
	 * close the same indicator that was opened: the blocking dialog for 0, the refresh header for
	 * 1 and the load-more footer for 2.
	 */
	private int mDataType; //0=新建dialog，1=刷新，2=加载更多
	/**
	 * Holds the next page to request. It is reset to 1 by setCurrentBean, the empty-panel button
	 * and refresh, and it goes up only after a page comes back with items.
	 */
	private int mPage = 1;
	private LessonBean mLessonBean;

	private CustomDialogUtil mCustomDialogUtil; //请求等待

	public BQCourseAppraiseFragment() {

	}

	/**
	 * Resets to page 1 with the blocking dialog and fetches at once. The views and adapter must
	 * already be bound by initViewsAndEvents, because the callbacks use them.
	 */
	public void setCurrentBean(LessonBean bean) {
		mLessonBean = bean;
		mDataType = 0;
		mPage = 1;
		getData();
	}


	@Override
	protected int getContentViewLayoutID() {
		return R.layout.layout_fragment_bq_course_appraise;
	}

	@Override
	protected void initViewsAndEvents(View root) {
		mLLEmpty = root.findViewById(R.id.llEmpty);
		mImgEmpty = root.findViewById(R.id.imgEmpty);
		mTvEmpty = root.findViewById(R.id.tvEmpty);
		mTvEmptyBtn = root.findViewById(R.id.tvEmptyBtn);
		mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDataType = 0;
				mPage = 1;
				getData();
			}
		});

		mRefreshLayout = root.findViewById(R.id.refreshLayout);
		mRefreshLayout.setOnRefreshLoadMoreListener(this);

		mRecyclerView = root.findViewById(R.id.recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new BQCourseAppraiseAdapter(mContext, null);
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Left empty, so the fragment never loads on its own; data arrives only through
	 * setCurrentBean.
	 */
	@Override
	protected void lazyLoadGetData() {

	}

	/**
	 * mPage is not changed here because it already points one past the last page that loaded.
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		mDataType = 2;
		getData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		mDataType = 1;
		mPage = 1;
		getData();
	}

	/**
	 * Adds lesson_id and the current page to the shared config map. refresh and load-more also
	 * need mLessonBean from setCurrentBean.
	 */
	private void getData() {
		showLoading();

		Map<String, String> map = VocationalEducationConfig.getMap();
		map.put("lesson_id", mLessonBean.lesson_id);
		map.put("page", mPage + "");

		HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppLessonEvaluate", VEAppraiseTotalBean.class, new OnHttpServiceListener() {
			@Override
			public void result(Object o) {
				dismissLoading(null);
				VEAppraiseTotalBean totalBean = (VEAppraiseTotalBean) o;
				// Example: the first load at page 1 returns items, so the list is replaced and
				// mPage becomes 2. Load-more then appends page 2 and mPage becomes 3.
				if (totalBean != null && totalBean.list != null && totalBean.list.size() > 0) {
					setEmptyDefault(0);
					if (mPage == 1) {
						mAdapter.replaceAll(totalBean.list);
					} else {
						mAdapter.addAll(totalBean.list);
					}
					mPage++;
				} else {
					// An empty first page shows the no-content panel. A later empty page keeps the
					// list, and mPage stays the same, so the next load-more asks for that page
					// again.
					if (mPage == 1) {
						setEmptyDefault(1);
					} else {
						setEmptyDefault(0);
					}
				}
			}

			@Override
			public void error(String msg) {
				dismissLoading(msg);
				setEmptyDefault(3);
			}

			@Override
			public void notNet(String msg) {
				dismissLoading(msg);
				setEmptyDefault(2);
			}
		});

	}


	/**
	 * Only a type-0 fetch shows the dialog. The dialog is created on first use, and the same
	 * instance is reused afterwards.
	 */
	private void showLoading() {
		if (mDataType == 0) {
			if (mCustomDialogUtil == null)
				mCustomDialogUtil = new CustomDialogUtil();
			mCustomDialogUtil.showDialog(mContext);
		}
	}

	private void dismissLoading(String msg) {
		if (mDataType == 0) {
			mCustomDialogUtil.dismissDialog();
		} else if (mDataType == 1) { //刷新
			mRefreshLayout.finishRefresh(true);
		} else { //加载更多
			mRefreshLayout.finishLoadMore(true);
		}
		if (!TextUtils.isEmpty(msg)) {
			toast(msg);
		}
	}


	/**
	 * Only type 0 shows the list. Every other type hides the refresh layout and fills the panel.
	 * The retry button is visible only for 2 and 3, and a click on it reloads page 1 with the
	 * dialog.
	 */
	private void setEmptyDefault(int type) { //0=有数据，1=没数据，2=没网，3=异常
		if (type == 0) {
			mRefreshLayout.setVisibility(View.VISIBLE);
			mLLEmpty.setVisibility(View.GONE);
		} else if (type == 1) {
			mRefreshLayout.setVisibility(View.GONE);
			mLLEmpty.setVisibility(View.VISIBLE);
			mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
			mTvEmpty.setText("暂无内容");
			mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
			mTvEmptyBtn.setVisibility(View.GONE);
		} else if (type == 2) {
			mRefreshLayout.setVisibility(View.GONE);
			mLLEmpty.setVisibility(View.VISIBLE);
			mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
			mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
			mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
			mTvEmptyBtn.setVisibility(View.VISIBLE);
		} else {
			mRefreshLayout.setVisibility(View.GONE);
			mLLEmpty.setVisibility(View.VISIBLE);
			mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
			mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
			mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
			mTvEmptyBtn.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Loads the exam papers and an optional free trial video for one kind and course, and shows them
 * in a list. The adapter is created first and then filled by getData's callback with the papers
 * followed by the video. Tapping the video opens a player dialog capped at the trial length. The
 * fragment keeps that dialog in a field so it can pass its own resume and stop events on to the
 * dialog while it is showing.
 */
package com.zaldatra.wskj.textual.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQSecretExamPaperAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQSecretExamTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecretTopicsFragment extends CCRecyclerViewFragment implements BQSecretExamPaperAdapter.BQSecretExamPaperListener {

	private String mKindId;
	private String mCourseId;
	private int mModelId;
	private BQSecretExamPaperAdapter mAdapter;
	private VideoDialogUtil mVideoDialogUtil;

	public SecretTopicsFragment() {

	}

	/**
	 * The kind and course ids sent by getData come only from here. The no-argument constructor
	 * leaves them null.
	 */
	public SecretTopicsFragment(int modelId, String kindId, String courseId) {
		mModelId = modelId;
		mKindId = kindId;
		mCourseId = courseId;
	}

	@Override
	protected void initViewsAndEvents(View view) {
		super.initViewsAndEvents(view);
		setLoadMore(false);
		// The adapter starts with no data and must exist before getData runs, because the result
		// callback writes straight into it.
		mAdapter = new BQSecretExamPaperAdapter(mContext, null, this, false);
		mRecyclerView.setAdapter(mAdapter);
		getData();
	}

	@Override
	public void getData() {
		showLoading();
		Map<String, String> map = new HashMap<>();
		// A user id is sent only when a user is logged in. Otherwise the request carries just the
		// kind and course.
		if (HomeLoginUtils.isLoginNoSkip())
			map.put("user_id", UserBean.getInstance().user_id);
		map.put("kind_id", mKindId);
		map.put("course_id", mCourseId);
		HttpServiceUtil.getDataReturnObject(map, "https://app.course-site.example", "/getMiyaTopic",
				BQSecretExamTotalBean.class, new OnHttpServiceListener() {
					@Override
					public void result(Object result) {
						dismissLoading(null);
						BQSecretExamTotalBean bean = (BQSecretExamTotalBean) result;
						List<Object> list = new ArrayList<>();
						boolean isShowVideo = false;
						// The papers come first and the trial video is appended last. The video is
						// added only when it has a non-empty avid, and isShowVideo tells the
						// adapter whether that last item is present.
						if (bean != null) {
							if (bean.list != null && bean.list.size() > 0)
								list.addAll(bean.list);
							if (bean.free_video != null && !TextUtils.isEmpty(bean.free_video.avid)) {
								list.add(bean.free_video);
								isShowVideo = true;
							}
						}
						// The empty-state code is 0 when any item was collected and 1 when none
						// was. Errors use 3 and a missing network uses 2.
						if (list.size() > 0)
							setEmptyDefault(0);
						else
							setEmptyDefault(1);
						mAdapter.replaceAll(list, isShowVideo);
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

	@Override
	public void skipCourse(int position) {

	}

	@Override
	public void skipPaper(int position) {

	}

	@Override
	public void toBuy(int position) {

	}

	@Override
	public void tryPlay(BQSecretExamTotalBean.BQFreeVideoBean entity) {
		if (!NetUtil.isNetworkConnected()) {
			ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
			return;
		}
		// The limit is in minutes and must be positive. It is passed on in seconds, so 5 minutes
		// becomes a 300-second trial.
		if (entity.limit_minute <= 0) {
			ToastUtil.showLong(mContext, "视频播放时长错误");
			return;
		}
		mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext,
				entity.avid, null, entity.title, 0L,
				entity.limit_minute * 60, null, "免费试听已结束", false);
		mVideoDialogUtil.show();
	}

	@Override
	protected boolean setBg() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle events reach the dialog only while it is showing.
		if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
			mVideoDialogUtil.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
			mVideoDialogUtil.onStop();
	}
}

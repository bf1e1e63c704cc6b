/*
 * Lists one question-type tag's wrong or collected questions, depending on the type argument, with
 * paging, refresh, an empty or error panel, a collect toggle and opening a question for review.
 * Arguments are read in initViewsAndEvents, and every load goes through getData, which uses the
 * shared mDateType and mPage. getData calls one of two request variants, chosen by whether kind_id
 * was supplied. A load is started when the fragment becomes visible with an empty adapter, on a
 * retry click, on refresh or load-more, when the exam screen returns RESULT_OK, and one second
 * after a collect toggle succeeds. checkQuestion wraps the tapped question in an exam bean and
 * opens it for a result under REQUEST_CODE_UPDATE.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQErrorCollectQuestionAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQCollectRequest;
import com.zaldatra.wskj.brushquestions.request.BQErrorQuestionRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 题库模块-错题「收藏」1试题列表
 */

public class BQErrorCollectQuestionFragment extends BaseFragment implements OnRefreshLoadMoreListener,
		BQErrorCollectQuestionAdapter.BQErrorCollectQuestionListener {

	/**
	 * checkQuestion passes this as the request code, and onActivityResult reloads page 1 only when
	 * this code comes back with RESULT_OK.
	 */
	public static final int REQUEST_CODE_UPDATE = 0;

	@BindView(R.id.llEmpty)
	LinearLayout mLLEmpty;
	@BindView(R.id.imgEmpty)
	ImageView mImgEmpty;
	@BindView(R.id.tvEmpty)
	TextView mTvEmpty;
	@BindView(R.id.tvEmptyBtn)
	TextView mTvEmptyBtn;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	private BQErrorCollectQuestionAdapter mAdapter; //adapter
	private BQErrorQuestionBean.BQTypeBean mTypeBean; //标签的类
	/**
	 * This value is also passed to the adapter, and checkQuestion uses it to choose the error or
	 * collect exam model.
	 */
	private int mType; // 0=错题，1=收藏
	/**
	 * Selects the loading indicator: the dialog for 0, the refresh header for 1 and the load-more
	 * footer for 2. dismissLoading reads it again when the response arrives.
	 */
	private int mDateType = 0; //0=新建dialog，1=刷新，2=加载更多
	private String mSource; //来源
	private String mUrl; // 用户错题本url
	private boolean mIsFromVE;
	/**
	 * When this is empty, requests use the VE flag and url. Otherwise they send this value and
	 * mCourseId, and checkQuestion builds a map from user, kind and course ids.
	 */
	private String mKindId;
	private String mCourseId;

	/**
	 * Next page to request; reset to 1 by every full reload.
	 */
	private int mPage = 1;
	private CustomDialogUtil mCustomDialogUtil; //等待弹窗

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.layout_bq_fragment_error_collect;
	}

	@Override
	protected void lazyLoadGetData() {
	}

	@Override
	protected void lazyLoadGetDataMore(boolean isFirstVisibleToUser) {
		super.lazyLoadGetDataMore(isFirstVisibleToUser);
		if (mAdapter != null && mAdapter.getItemCount() < 1) {
			mPage = 1;
			mDateType = 0;
			getData();
		}
	}

	@Override
	protected void initViewsAndEvents(View root) {
		ButterKnife.bind(this, root);

		// Every value below comes from the fragment arguments under these keys. getData uses
		// mTypeBean.type_id, so the bean argument is required.
		mTypeBean = (BQErrorQuestionBean.BQTypeBean) FragmentUtil.getSerializable(this, "bean");
		mUrl = FragmentUtil.getString(this, "url");
		mType = FragmentUtil.getInt(this, "type");
		mSource = FragmentUtil.getString(this, "source");
		mIsFromVE = FragmentUtil.getBoolean(this, "VE_SHOP_FREOM_VE");
		mKindId = FragmentUtil.getString(this, "kind_id");
		mCourseId = FragmentUtil.getString(this, "course_id");

		// Created here rather than lazily, so showLoading and dismissLoading depend on
		// initViewsAndEvents having run.
		mCustomDialogUtil = new CustomDialogUtil();
		root.findViewById(R.id.tvEmptyBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPage = 1;
				mDateType = 0;
				getData();
			}
		});

		mRefreshLayout.setOnRefreshLoadMoreListener(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 12), true, true));
		mAdapter = new BQErrorCollectQuestionAdapter(mContext, null, mType, this);
		mRecyclerView.setAdapter(mAdapter);

	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		mDateType = 2;
		getData();
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		mDateType = 1;
		mPage = 1;
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		showLoading();
		// The same listener serves both request variants below, so paging and panel handling do
		// not depend on which endpoint answered.
		OnHttpServiceListener listener = new OnHttpServiceListener() {

			@Override
			public void result(Object object) {
				dismissLoading(null);
				final BQErrorQuestionBean userBean = (BQErrorQuestionBean) object;
				if (userBean != null && userBean.topic_list != null && userBean.topic_list.size() > 0) {
					// The page number is taken from the response, not from the request. Example:
					// page 2 is requested and 2 is echoed back, so the rows are appended and mPage
					// becomes 3. An echoed 1 replaces the whole list instead.
					mPage = userBean.page;
					if (mPage == 1) {
						mAdapter.replaceAll(userBean.topic_list); //替换全部
					} else {
						mAdapter.addAll(userBean.topic_list); //加载更多添加
					}
					mPage++;
					setEmptyDefault(0); //正常显示
				} else {
					// A first page without topics shows the no-content panel. A later empty page
					// keeps the list and leaves mPage unchanged.
					if (mPage == 1) {
						setEmptyDefault(1); //暂无内容
					} else {
						setEmptyDefault(0); //正常显示
					}
				}
			}

			@Override
			public void error(String msg) {
				dismissLoading(msg);
				setEmptyDefault(3); //报错显示
			}

			@Override
			public void notNet(String msg) {
				dismissLoading(msg);
				setEmptyDefault(2); //无网显示
			}
		};

		if (TextUtils.isEmpty(mKindId)) {
			BQErrorQuestionRequest.getUserErrorTopic(mIsFromVE, mTypeBean.type_id + "", mPage, mUrl, listener);
		} else {
			BQErrorQuestionRequest.getUserErrorTopic(mKindId, mCourseId, mTypeBean.type_id + "", mPage, mUrl, listener);
		}

	}

	/**
	 * 显示等待弹窗
	 */
	private void showLoading() {
		// Refresh and load-more already show their own header or footer, so only a type-0 load
		// opens the dialog.
		if (mDateType == 0) {
			mCustomDialogUtil.showDialog(mContext);
		}

	}

	/**
	 * 结束等待弹窗
	 */
	private void dismissLoading(String msg) {
		// The branch order pairs with showLoading: any value other than 1 or 2 falls through to
		// closing the dialog.
		if (mDateType == 1) { //刷新
			mRefreshLayout.finishRefresh(true);
		} else if (mDateType == 2) { //加载更多
			mRefreshLayout.finishLoadMore(true);
		} else {
			mCustomDialogUtil.dismissDialog();
		}
		if (!TextUtils.isEmpty(msg)) {
			toast(msg);
		}
	}


	/**
	 * 设置空显示
	 *
	 * @param type 0=有数据，1=没数据，2=没网，3=异常
	 */
	private void setEmptyDefault(int type) {
		// Only type 0 shows the list. Types 1, 2 and 3 hide the refresh layout and fill the panel.
		// The retry button is shown only for types 2 and 3, and a click on it reloads page 1 with
		// the dialog.
		if (type == 0) {
			mRefreshLayout.setVisibility(View.VISIBLE);
			mLLEmpty.setVisibility(View.GONE);
		} else if (type == 1) {
			mRefreshLayout.setVisibility(View.GONE);
			mLLEmpty.setVisibility(View.VISIBLE);
			mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
			mTvEmpty.setText("暂无内容");
			mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload runs as a type-0 load from page 1, so the list is rebuilt after the review
		// screen reports changes.
		if (requestCode == REQUEST_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
			mDateType = 0;
			mPage = 1;
			getData();
		}
	}

	/**
	 * A collected item (status 1) asks for confirmation before the request is sent. An uncollected
	 * item sends the request straight away.
	 */
	@Override
	public void collect(final int postion, final BQQuestionTypeBean.BQQuestionBean item) {
		//item.status 是否收藏 0：未收藏 1：收藏
		if (item.status == 1) {
			new DialogFactory.TipDialogBuilder(mContext)
					.message("是否取消收藏？")
					.message1TxtColorRes(R.color.color_dialog_message)
					.negativeButtonTxtColor(R.color.color_dominant_hue)
					.negativeButton("否", null)
					.positiveButtonTxtColor(R.color.color_dominant_hue)
					.positiveButton("是", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelcollect(postion, item);
						}
					})
					.build()
					.create(true)
					.show();
		} else {
			cancelcollect(postion, item);
		}
	}

	/**
	 * 取消收藏
	 */
	private void cancelcollect(final int postion, final BQQuestionTypeBean.BQQuestionBean item) {
		//收藏接口
		showLoading();
		// The item's current status is sent with the request. On error or no network, only the
		// indicator is closed and the message is shown.
		BQCollectRequest.questionCollect(mKindId, mCourseId, item.topic_id, item.status, new OnHttpServiceListener() {
			@Override
			public void result(Object object) {
				// The status of the row at this position is flipped locally, and only that row is
				// redrawn, so the change shows before the reload.
				if (item.status == 1) {
					mAdapter.getItem(postion).status = 0;
				} else {
					mAdapter.getItem(postion).status = 1;
				}
				mAdapter.notifyItemChanged(postion);
				dismissLoading("取消收藏成功");
				// One second later page 1 is reloaded with the dialog, so rows whose status
				// changed are refreshed from the server.
				WSKJApplication.postDelay(new Runnable() {
					@Override
					public void run() {
						mPage = 1;
						mDateType = 0;
						getData();
					}
				}, 1000);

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

	/**
	 * 查看
	 */
	@Override
	public void checkQuestion(int postion, BQQuestionTypeBean.BQQuestionBean item) {
		// The single tapped question is wrapped as the only item of a one-element type list, so
		// the exam screen opens just that question, with the bottom bar disabled.
		List<BQQuestionTypeBean> list = new ArrayList<>();
		BQQuestionTypeBean bean = new BQQuestionTypeBean();
		bean.list = new ArrayList<>();
		bean.list.add(item);
		list.add(bean);
		BQQuestionTotalBean totalBean = new BQQuestionTotalBean();
		totalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
		totalBean.selfDefineBean.hasBottom = false;
		// With no kind_id, a VE launch gets only the VE map, while other launches get the subject
		// map with collect, advert, notes and ask all on. With kind_id, the map holds user, kind
		// and course ids, collect and advert are on, and notes and ask are off.
		if (TextUtils.isEmpty(mKindId)) {
			if (mIsFromVE) {
				totalBean.selfDefineBean.selfWordMap = VocationalEducationConfig.getMap();
			} else {
				totalBean.selfDefineBean.selfWordMap = BrushQuestionsConfig.getSubjectMap();
				totalBean.selfDefineBean.selfHasCollect = true; //收藏
				totalBean.selfDefineBean.selfHasAdvert = true; //广告
				totalBean.selfDefineBean.selftHasNotes = true; //笔记
				totalBean.selfDefineBean.selfHasAsk = true; //提问
			}
		} else {
			totalBean.selfDefineBean.selfWordMap = new HashMap<>();
			totalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
			totalBean.selfDefineBean.selfWordMap.put("kind_id", mKindId);
			totalBean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
			totalBean.selfDefineBean.selfHasCollect = true; //收藏
			totalBean.selfDefineBean.selfHasAdvert = true; //广告
			totalBean.selfDefineBean.selftHasNotes = false; //笔记
			totalBean.selfDefineBean.selfHasAsk = false; //提问
		}
		// mType 0 opens the error model and any other value opens the collect model. Answers,
		// analysis and feedback are enabled in both cases.
		totalBean.selfDefineBean.model = mType == 0 ? BQQuestionTotalBean.ExamModel.error : BQQuestionTotalBean.ExamModel.collect;
		totalBean.selfDefineBean.sourse = mSource; //收藏错误历史来源
		totalBean.selfDefineBean.selfHasAnswer = true; //查看答案
		totalBean.selfDefineBean.showAnly = true; //查看解析
		totalBean.selfDefineBean.selfHasFeedBack = true;
		totalBean.topic_list = list;
		QuestionOptionUtil.skipToExamForResult(this, totalBean, REQUEST_CODE_UPDATE);
	}

}

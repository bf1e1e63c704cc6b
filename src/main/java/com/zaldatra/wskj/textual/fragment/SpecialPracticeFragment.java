/*
 * Builds a filter screen for special practice and starts a question session from it. getData posts
 * the current classify and chapter ids and receives the selectable sections along with the rule,
 * free and purchase flags. From these it builds parallel row-type, title and option lists for the
 * adapter. When the user changes a selection, the adapter's callback stores the new ids and calls
 * getData again. The submit button checks login and purchase status, then packs the selected
 * filters and question types into a SelfBean and sends the request with this fragment as the
 * listener. The submit button is visible only in the content state.
 */
package com.zaldatra.wskj.textual.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQSpecialExerciseAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQSpeciaExerciseBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialPracticeFragment extends CCRecyclerViewFragment implements VELoadListener {

	private String mClassId;
	private int mModelId;
	private String mKindId;
	private String mCourseId;
	private String mCourseName;
	private BQSpecialExerciseAdapter mAdapter;
	private BaseExamTabActivity.FROM mFrom;
	private TextView mTvSubmit;

	/**
	 * "0" means no filter. It is sent as question_type and cids until the user picks something.
	 */
	private String mClassifyIds = "0";
	private String mChapterIds = "0";
	private String mClassifyName;
	private String mChapterName;
	/**
	 * These four flags are copied from the most recent response. Before the first response they
	 * are 0, so submit takes the free-tip path.
	 */
	private int mIsBuy;
	private int mIsFree;
	private int mClassifyShow;
	private int mChapterShow;
	private String mRuleId;
	private String mTitle;

	public SpecialPracticeFragment() {

	}

	public SpecialPracticeFragment(int modelId, String title, String classId,
								   String kindId, String courseId, String courseName,
								   BaseExamTabActivity.FROM from) {
		mModelId = modelId;
		mTitle = title;
		mClassId = classId;
		mKindId = kindId;
		mCourseId = courseId;
		mCourseName = courseName;
		mFrom = from;
	}

	@Override
	protected void initViewsAndEvents(View view) {
		super.initViewsAndEvents(view);
		setLoadMore(false);
		mTvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
		mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10.0F)));
		// Selected ids are looked up by the section titles saved in getData. A section with no
		// saved title resets its id to "0". The screen is refetched even when no selection map is
		// returned, and in that case the previous ids are kept.
		mAdapter = new BQSpecialExerciseAdapter(mContext, null, new BQSpecialExerciseAdapter.SpecialTypeChangeListener() {
			@Override
			public void typeChange() {
				Map<String, String> selectIds = mAdapter.getSelectIds();
				if (selectIds != null) {
					if (!TextUtils.isEmpty(mClassifyName))
						mClassifyIds = selectIds.get(mClassifyName);
					else
						mClassifyIds = "0";
					if (!TextUtils.isEmpty(mChapterName))
						mChapterIds = selectIds.get(mChapterName);
					else
						mChapterIds = "0";
				}
				getData();
			}
		});
		mRecyclerView.setAdapter(mAdapter);
		view.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Two login checks must both pass. The first takes the activity and a mode of 2,
				// and the second takes only the context.
				if (!HomeLoginUtils.isLogin(getActivity(), 2))
					return;
				if (!HomeLoginUtils.isLogin(mContext))
					return;
				// Questions load only for free or purchased content. Everything else shows the
				// free-tip dialog.
				if (mIsFree == 1 || mIsBuy == 1)
					getPaperData();
				else
					ExamUtils.questionFreeTip(mContext, null, (BaseActivity) getActivity(),
							2, mClassId, mKindId, mFrom);
			}
		});
		refreshData();
	}

	private void getPaperData() {
		Object object = mAdapter.getQTypeSelect();
		// a String result is a message explaining why no question type can be used
		if (object instanceof String) {
			toast((String) object);
			return;
		}
		@SuppressWarnings("unchecked")
		List<Integer> types = (List<Integer>) object;
		BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
		selfBean.selfHasAnswer = false;
		selfBean.selfHasSheet = true;
		selfBean.selfHasSubmit = true;
		selfBean.selfHasAsk = true;
		selfBean.selfHasFeedBack = true;
		selfBean.selfHasAdvert = true;
		selfBean.selfHasCollect = true;
		selfBean.selftHasNotes = true;
		selfBean.sourse = mTitle;
		selfBean.appset_id = mModelId;
		selfBean.model = BQQuestionTotalBean.ExamModel.exercise;
		selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
		selfBean.selfHasReportContinue = true;
		// A filter is added only when its section was not flagged as hidden with 1. Any other show
		// value still sends the stored id, which may be "0".
		if (mClassifyShow != 1)
			selfBean.selfWordMap.put("topic_classify_id", mClassifyIds);
		if (mChapterShow != 1)
			selfBean.selfWordMap.put("chapter_id", mChapterIds);
		// The type codes are sent as a JSON array, so types 1 and 3 become [1,3].
		selfBean.selfWordMap.put("topic_type", JsonUtils.getJSONArrayByList(types));
		selfBean.selfWordMap.put("appset_id", "" + mModelId);
		selfBean.selfWordMap.put("class_id", mClassId);
		selfBean.selfWordMap.put("kind_id", mKindId);
		selfBean.selfWordMap.put("course_id", mCourseId);
		selfBean.selfWordMap.put("course_name", mCourseName);
		selfBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
		selfBean.selfWordMap.put("rule_id", mRuleId);
		selfBean.from = mFrom;
		selfBean.reportName = "答题情况";
		// This overrides the true set above, so continuing from the report is allowed only for
		// purchased content.
		if (mIsBuy != 1)
			selfBean.selfHasReportContinue = false;
		else
			selfBean.selfHasReportContinue = true;
		setDataType(0);
		VEQuestionRequest.getTopicList(getActivity(), selfBean.selfWordMap, selfBean, true, 3, false, this);

	}

	@Override
	public void getData() {
		showLoading();
		Map<String, String> map = new HashMap<>();
		if (HomeLoginUtils.isLoginNoSkip())
			map.put("user_id", UserBean.getInstance().user_id);
		map.put("kind_id", mKindId);
		map.put("course_id", mCourseId);
		// The current selection is sent so the response reflects the chosen classify and chapter.
		map.put("question_type", mClassifyIds);
		map.put("cids", mChapterIds);
		map.put("appset_id", "" + mModelId);
		HttpServiceUtil.getDataReturnObject(map, "https://app.course-site.example", "/getSpecialTab1V2",
				BQSpeciaExerciseBean.class, new OnHttpServiceListener() {
					@Override
					public void result(Object result) {
						dismissLoading(null);
						BQSpeciaExerciseBean data = (BQSpeciaExerciseBean) result;
						List<Integer> viewTypes = new ArrayList<>();
						List<String> titles = new ArrayList<>();
						Map<String, List<Object>> maps = new HashMap<>();
						if (data != null) {
							mRuleId = data.rule_id;
							mIsFree = data.user_isfree;
							mIsBuy = data.user_isbuy;
							mClassifyShow = data.topic_classify_show;
							mChapterShow = data.chapter_list_show;
							// Sections are added in a fixed order: classify, then chapter (both
							// row type 1), then question types (row type 2). Options are keyed by
							// title, so two sections sharing a title would overwrite each other.
							// For example, if only classify and types arrive, viewTypes becomes
							// [1,2,3] with two titles.
							if (data.topic_classify_show == 0 && data.topic_classify != null && data.topic_classify.size() > 0) {
								viewTypes.add(1);
								titles.add(data.topic_classify_name);
								List<Object> datas = new ArrayList<>();
								datas.addAll(data.topic_classify);
								maps.put(data.topic_classify_name, datas);
								// The title is kept for the typeChange lookup. It is not cleared
								// when a later response omits the section.
								mClassifyName = data.topic_classify_name;
							}
							if (data.chapter_list_show == 0 && data.chapter_list != null && data.chapter_list.size() > 0) {
								viewTypes.add(1);
								titles.add(data.topic_chapter_name);
								List<Object> datas = new ArrayList<>();
								datas.addAll(data.chapter_list);
								maps.put(data.topic_chapter_name, datas);
								mChapterName = data.topic_chapter_name;
							}
							if (data.topic_type != null && data.topic_type.size() > 0) {
								viewTypes.add(2);
								titles.add("题型（可多选）");
								List<Object> datas = new ArrayList<>();
								datas.addAll(data.topic_type);
								maps.put("题型（可多选）", datas);
							}
						}
						// Row type 3 is always appended, even when the response is null.
						viewTypes.add(3);
						// The adapter is enabled only when neither a chapter nor a classify filter
						// is active, that is when both ids are still "0".
						boolean isEnabled = "0".equals(mChapterIds) && "0".equals(mClassifyIds);
						// A price is shown when there is no data or the user has not purchased.
						boolean isShowPrice = data == null || data.user_isbuy != 1;
						mAdapter.replaceAll(viewTypes, titles, maps, isEnabled, isShowPrice);
						// The screen counts as empty when no section was built, even though the
						// type-3 row is always present.
						if (maps.size() < 1)
							setEmptyDefault(1);
						else
							setEmptyDefault(0);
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
	public void setEmptyDefault(int type) {
		super.setEmptyDefault(type);
		int visibility;
		if (type == 0)
			visibility = View.VISIBLE;
		else
			visibility = View.GONE;
		mTvSubmit.setVisibility(visibility);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.layout_fragment_special_practice;
	}
}

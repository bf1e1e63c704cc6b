/*
 * Lists a course's homework papers in a paged list, with a keyword search box, a category grid and
 * a row of status tabs above it. Each load runs through getData, which sends the course
 * identifiers stored by setData, the current keyword, the chosen category id and the page, then
 * fills both the homework list and the category grid from the response. Tapping a homework fetches
 * its questions. An unfinished paper opens the exam screen for a result, and a finished one opens
 * a report or a read-only exam view. The keyword and category are kept in fields, and every
 * control ends by calling refreshData, so the next getData request picks up the new values.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liys.view.LineBottomProView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_course.request.CCTopicRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.adapter.CourseHomeworkAdapter;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionHomeworkSelectAdapter;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class StudyConditionHomeworkFragment extends CCRecyclerViewFragment {

    private EditText mEtSearch;
    private ImageView mImgSearch;
    private LinearLayout mLlSelect;
    private TextView mTvSelectAll, mTvSelectResult, mTvSelectNoResult, mTvSelectNoDone;
    private TextView mTvSelect;
    private RecyclerView mRecyclerViewSelect;

    private CourseHomeworkAdapter mAdapter;
    private StudyConditionHomeworkSelectAdapter mSelectAdapter;
    private TextView mTvScore;
    private LineBottomProView mProgress;
    private InputMethodManager mManager;

    private View mViewShade;

    private String mCatName, mCode, mCourseId, mChapterId, mChaptersubId;
    private BaseCoursePlayTabActivity.From mFrom;
    private String mKeyWord;//搜索关键字

    private static final int REQUEST_CODE_UPDATE = 103;

    /**
     * Returns this so the call can be chained after construction. A null or empty catName keeps
     * any earlier mCatName. mIsFromSchool is true only when from is exactly school_course, and a
     * null from gives false. mFrom is handed to the list adapter in initViewsAndEvents, so call
     * this before the views are built for the adapter to see it.
     */
    public StudyConditionHomeworkFragment setData(String catName, String code, String courseId, String chapterId, String chaptersubId, BaseCoursePlayTabActivity.From from) {
        if (!TextUtils.isEmpty(catName)) {
            mCatName = catName;
        }
        mCode = code;
        mCourseId = courseId;
        mChapterId = chapterId;
        mChaptersubId = chaptersubId;
        mFrom = from;
        mIsFromSchool = mFrom != null && mFrom == BaseCoursePlayTabActivity.From.school_course;

        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isMore) {
        super.lazyLoadGetDataMore(isMore);
        // Fetches only when the adapter already exists and holds no rows. Later lazy loads then
        // keep the current list and page. Before initViewsAndEvents the adapter is null, so
        // nothing is requested here.
        if (mAdapter != null && mAdapter.getItemCount() < 1) refreshData();
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setRefreshLayout(R.color.transparent);
        int padding = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
        mAdapter = new CourseHomeworkAdapter(mContext, null, mFrom);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int posi) {
                // Guards against positions outside the adapter's range before getItem is called.
                if (posi >= mAdapter.getItemCount() || posi < 0) return;
                CCCourseStudyTotalBean.StudyBean itemData = mAdapter.getItem(posi);
                // is_down of 0 takes the question path. Any other value, such as 1, takes the
                // result path.
                if (itemData.is_down == 0) {//试卷未结束
                    getPaperData(itemData);//跳转试题
                } else {//试卷结束 跳转报告
                    getPaperResult(itemData);//跳转报告
                }
            }
        });
        // initView must run before addSearchListener, because the listener setup uses mEtSearch
        // and mImgSearch, which initView looks up.
        initView(rootView);
        addSearchListener();
    }

    private boolean mIsFromSchool;

    /**
     * Requests the paper's questions and opens the exam screen only when topic_list has at least
     * one entry. Otherwise the user gets a toast and nothing opens. On error or no network only
     * the loading indicator is dismissed, with the message.
     */
    private void getPaperData(CCCourseStudyTotalBean.StudyBean itemData) {
        setDataType(0);
        showLoading();
        CCTopicRequest.getMoocTopicList(mIsFromSchool, itemData.mc_id, itemData.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean resultBean) {
                dismissLoading(null);
                if (resultBean != null && resultBean.topic_list != null && resultBean.topic_list.size() >= 1) {
                    resultBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    resultBean.selfDefineBean.selfHasSheet = true;
                    resultBean.selfDefineBean.selfHasFeedBack = false;
                    resultBean.selfDefineBean.selfHasSubmit = true;
                    if (mIsFromSchool) {
                        // School papers also carry partner_id in selfWordMap, alongside the mc_id,
                        // paper_id, paper_token and course_id entries added below.
                        resultBean.selfDefineBean.selfWordMap.put("partner_id", CloudSchoolConfig.getSchoolId());
                        resultBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.school_course;
                    } else {
                        resultBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.cloud_course;
                    }
                    resultBean.selfDefineBean.selfWordMap.put("mc_id", itemData.mc_id);
                    resultBean.selfDefineBean.selfWordMap.put("paper_id", "" + itemData.paper_id);
                    resultBean.selfDefineBean.selfWordMap.put("paper_token", itemData.paper_token);
                    // course_id is filled from mc_id, so both keys carry the same value.
                    resultBean.selfDefineBean.selfWordMap.put("course_id", itemData.mc_id);
                    resultBean.selfDefineBean.sourse = mCatName;

                    resultBean.selfDefineBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course : BQQuestionTotalBean.ExamModel.cloud_course;
                    resultBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;

                    //重要！ 设置是否单个作业
                    if (itemData.is_one_topic == 1) {
                        resultBean.selfDefineBean.isOneHomeWork = true;
                        resultBean.selfDefineBean.homeworkName = "作业详情";
                        resultBean.selfDefineBean.selfHasSheet = false;
                        resultBean.selfDefineBean.selfHasAnswer = false;
                    }

                    // Started with REQUEST_CODE_UPDATE so that onActivityResult reloads the list
                    // when the exam screen returns.
                    QuestionOptionUtil.skipToExamForResult(StudyConditionHomeworkFragment.this, resultBean, REQUEST_CODE_UPDATE);
                } else {
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    //获得结果
    private void getPaperResult(CCCourseStudyTotalBean.StudyBean itemData) {
        setDataType(0);
        showLoading();
        CCTopicRequest.getMoocTopicResultList(mIsFromSchool, itemData.mc_id, itemData.paper_id, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean resultBean) {
                dismissLoading(null);
                if (resultBean != null && resultBean.topic_list != null && resultBean.topic_list.size() >= 1) {
                    resultBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    resultBean.selfDefineBean.selfHasSheet = true;
                    resultBean.selfDefineBean.isReport = true;
                    resultBean.selfDefineBean.showAnly = true;
                    resultBean.selfDefineBean.selfHasFeedBack = false;
                    if (mIsFromSchool)
                        resultBean.selfDefineBean.selfWordMap.put("partner_id", CloudSchoolConfig.getSchoolId());
                    resultBean.selfDefineBean.selfWordMap.put("mc_id", itemData.mc_id);
                    resultBean.selfDefineBean.selfWordMap.put("paper_id", "" + itemData.paper_id);
                    resultBean.selfDefineBean.selfWordMap.put("course_id", itemData.mc_id);
                    resultBean.selfDefineBean.sourse = mCatName;

                    resultBean.selfDefineBean.model = mIsFromSchool ? BQQuestionTotalBean.ExamModel.school_course : BQQuestionTotalBean.ExamModel.cloud_course;
                    resultBean.selfDefineBean.selfHasAnswer = false;
                    resultBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;

                    //重要！ 设置是否单个作业
                    if (itemData.is_one_topic == 1) {
                        resultBean.selfDefineBean.isOneHomeWork = true;
                        resultBean.selfDefineBean.homeworkName = "作业详情";
                        resultBean.selfDefineBean.selfHasSheet = false;
                        resultBean.selfDefineBean.selfHasAnswer = false;
                        resultBean.selfDefineBean.hasBottom = false;
                        QuestionOptionUtil.skipToExam(mContext, resultBean);
                    } else {
                        QuestionOptionUtil.skipToReport(getActivity(), BQExerciseReportActivity.class, resultBean, false);
                    }
                } else {
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    /**
     * Wires three search triggers. Text changes refresh only while mActualTimeSearch is true. The
     * keyboard's search action and the search icon both go through toSearchData.
     */
    private void addSearchListener() {
        mManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        // Single-line mode together with IME_ACTION_SEARCH makes the keyboard show a search key,
        // which onEditorAction below handles.
        mEtSearch.setSingleLine(true);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mActualTimeSearch) {
                    String keyword = mEtSearch.getText().toString().trim();
                    mKeyWord = keyword;
                    refreshData();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchData();
                    // Returning true consumes the search action. Any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchData();
            }
        });
    }

    //按关键字搜索并隐藏软键盘
    private void toSearchData() {
        // Trimming means a box holding only spaces stores an empty keyword. That empty string is
        // still sent on the next request.
        String keyword = mEtSearch.getText().toString().trim();
        mKeyWord = keyword;
        // The keyboard is hidden only while the input method is active, and the list is refreshed
        // either way.
        if (mManager.isActive())
            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
        refreshData();
    }

    private void initView(View rootView) {
        //select recyclerview
        mRecyclerViewSelect = rootView.findViewById(R.id.recyclerViewSelect);
        // Four columns with 12dp spacing for the category picker, which stays hidden until
        // setSelectShow(true) is called.
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerViewSelect.addItemDecoration(new GridSpacingItemDecoration(4,
                DensityUtil.dp2px(mContext, 12), true, true));
        mSelectAdapter = new StudyConditionHomeworkSelectAdapter(mContext, null);
        mRecyclerViewSelect.setAdapter(mSelectAdapter);

        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int posi) {
                // Stores the tapped category's cat_id for getData and shows its cat_name on
                // mTvSelect. It then closes the picker and reloads.
                mSelectCatId = mSelectAdapter.getItem(posi).cat_id;
                mTvSelect.setText(mSelectAdapter.getItem(posi).cat_name);
                mSelectAdapter.setSelectCatId(mSelectCatId);
                setSelectShow(false);
                refreshData();
            }
        });

        //efficiencyHeader
        mTvScore = rootView.findViewById(R.id.tvScore);
        mProgress = rootView.findViewById(R.id.progress);
        mEtSearch = rootView.findViewById(R.id.etSearch);
        mImgSearch = rootView.findViewById(R.id.imgSearch);
        mLlSelect = rootView.findViewById(R.id.llSelect);
        mViewShade = rootView.findViewById(R.id.tvSelect);
        mTvSelect = rootView.findViewById(R.id.tvSelect);

        // Tapping the current-selection label opens the picker and the shade over the list.
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShow(true);
            }
        });

        mTvSelectAll = rootView.findViewById(R.id.tvSelectAll);
        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each status tab follows the same order: set mSelectType, recolour the tabs and
                // reset the label, close the picker, then reload. setSelectState rewrites
                // mTvSelect, so a category name shown there is replaced by the status label.
                mSelectType = SelectType.all;
                setSelectState();
                setSelectShow(false);
                refreshData();
            }
        });

        mTvSelectResult = rootView.findViewById(R.id.tvSelectResult);
        mTvSelectResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = SelectType.hasResult;
                setSelectState();
                setSelectShow(false);
                refreshData();
            }
        });

        mTvSelectNoResult = rootView.findViewById(R.id.tvSelectNoResult);
        mTvSelectNoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = SelectType.noResult;
                setSelectState();
                setSelectShow(false);
                refreshData();
            }
        });

        mTvSelectNoDone = rootView.findViewById(R.id.tvSelectNoDone);
        mTvSelectNoDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = SelectType.noDone;
                setSelectState();
                setSelectShow(false);
                refreshData();
            }
        });

        mViewShade = rootView.findViewById(R.id.viewShade);
        // Tapping the shade outside the picker only closes it, with no reload.
        mViewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShow(false);
            }
        });

        // Colours the tabs for the initial all state once the views exist.
        setSelectState();


    }

    /**
     * Stays null until a category is tapped, and is passed as is to the homework request.
     */
    private String mSelectCatId;//筛选Id
    private SelectType mSelectType = SelectType.all;//筛选状态
    private boolean mActualTimeSearch = false;//即时搜索

    //是否显示筛选
    private void setSelectShow(boolean isShow) {
        // The shade and the category grid are always shown and hidden together.
        mViewShade.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerViewSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    //设置筛选状态
    private void setSelectState() {
        String tab = "全部";
        if (mSelectType == SelectType.hasResult) {
            tab = "已阅";
        } else if (mSelectType == SelectType.noResult) {
            tab = "未阅";
        } else if (mSelectType == SelectType.noDone) {
            tab = "未做";
        }
        List<TextView> tvList = new ArrayList<>();
        tvList.add(mTvSelectAll);
        tvList.add(mTvSelectResult);
        tvList.add(mTvSelectNoResult);
        tvList.add(mTvSelectNoDone);
        for (int i = 0; i < tvList.size(); i++) {
            TextView item = tvList.get(i);
            // The highlighted tab is chosen by matching the list index to the enum ordinal. For
            // example, noResult has ordinal 2, so mTvSelectNoResult gets the theme colour and the
            // other three get title_two. The tvList order must therefore match the SelectType
            // declaration order.
            int color = i == mSelectType.ordinal() ? R.color.color_app_theme : R.color.title_two;
            item.setTextColor(mContext.getResources().getColor(color));
        }
        mTvSelect.setText(tab);
    }

    /**
     * The declaration order is relied on by setSelectState's index-to-ordinal match.
     */
    public static enum SelectType {
        all, hasResult, noResult, noDone//全部，已阅，未阅，未做
    }

    @Override
    public void getData() {
        showLoading();
        // Sends the stored course identifiers, keyword, category id, current page and mFrom.
        CourseRequest.getCourseTaskTab(mCode, mCourseId, mChapterId, mChaptersubId, mKeyWord, mSelectCatId, getPage(), mFrom, new OnHttpServiceListener<CourseHomeworkTotalBean>() {
            @Override
            public void result(CourseHomeworkTotalBean resultBean) {
                dismissLoading(null);
                // The category grid is replaced on every response, including later pages, and is
                // emptied when the response has no cats.
                if (resultBean != null && resultBean.cats != null && resultBean.cats.size() > 0) {
                    mSelectAdapter.replaceAll(resultBean.cats);
                } else {
                    mSelectAdapter.clear();
                }
                if (resultBean != null && resultBean.list != null && resultBean.list.size() > 0) {
                    setEmptyDefault(0);
                    // A response for page 1 replaces the list and later pages are appended. The
                    // next page is set from the server's page. For example, a reply for page 2
                    // appends its items and sets the next request to page 3.
                    if (resultBean.page == 1) {
                        mAdapter.replaceAll(resultBean.list);
                    } else {
                        mAdapter.addAll(resultBean.list);
                    }
                    setPage(resultBean.page + 1);
                } else if (resultBean == null || resultBean.page == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
                // Error sets empty state 3 and no network sets 2. A non-empty list sets 0 and an
                // empty first page sets 1.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the exam screen closes whatever resultCode it returns, so finished or
        // changed homework shows its new state.
        if (requestCode == REQUEST_CODE_UPDATE) {//更新数据
            refreshData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_study_condition_homework;
    }
}

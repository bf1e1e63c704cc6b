/*
 * Shows one course's paginated homework list in the merged-school study-condition screen, with a
 * keyword search box and a homework-state filter grid. onCreate reads the course id and title from
 * the intent, sets up the list, search and filter, then calls refresh(). getData() sends the
 * current page, course id, keyword and state to WorkRequest and fills the list. Its first response
 * that carries states also fills the filter options. Item clicks go by TopicViewTypeEnum to the
 * report screen, a delay dialog, the student list, or getTopics, which opens the exam screen for a
 * result that refreshes the list. mKeyWord and mHwState are shared by every list request.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionHomeworkSelectAdapter;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionWorkAdapter;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.WorkTotalBean;
import com.zaldatra.wskj.function.school_merger.dialog.WorkDelayDialog;
import com.zaldatra.wskj.function.school_merger.enums.TopicViewTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.function.school_merger.request.WorkRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.byteam.superadapter.OnItemClickListener;

/**
 * <b>功能描述：</b>并校后，学习情况中，班级详情，作业列表<br><br>
 */

public class StudyConditionWorkActivity extends CCRecyclerViewActivity implements StudyConditionWorkAdapter.OnWorkClickListener {
    /**
     * Passed to skipToExamForResult; onActivityResult refreshes the list only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_CODE_UPDATE = 1;

    /**
     * These views are filled in by StudyConditionWorkActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.tvSelect)
    TextView mTvSelect;
    @BindView(R.id.recyclerViewSelect)
    RecyclerView mRecyclerViewSelect;
    @BindView(R.id.viewShade)
    View mViewShade;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgSearch)
    ImageView mImgSearch;


    private StudyConditionWorkAdapter mAdapter;
    private StudyConditionHomeworkSelectAdapter mSelectAdapter;
    private String mCourseId;
    private String mTitle;
    /**
     * State id sent as the filter with every getData request, starting at "-1". It changes only
     * when a different filter option is tapped.
     */
    private String mHwState = "-1";
    /**
     * Set when the filter label is tapped before any options exist, so the next getData response
     * opens the filter once it has filled it. Every getData outcome (result, error, no network)
     * resets it to false.
     */
    private boolean mShowSelect;

    /**
     * Keyword sent with each list request; null until the first search. When it is non-empty,
     * getEmptyText returns the no-search-result text.
     */
    private String mKeyWord;
    private InputMethodManager mManager;
    /**
     * Starts false and nothing in this class sets it to true, so afterTextChanged never reloads.
     * Searching happens only through the keyboard search action or the search icon.
     */
    private boolean mActualTimeSearch = false;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_merger_study_condition_work;
    }


    /**************************************************************************/
    /**************************** 生命周期相关 ***********************************/
    /**************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the extras that skipToCurrent writes under the same keys "title" and "course_id";
        // a missing extra leaves the field null.
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("course_id");
        mTitle = intent.getStringExtra("title");
        setTitle(mTitle);


        setFreshHeaderColor(R.color.transparent);

        // 12dp converted to pixels and used for the item spacing.
        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // The adapter starts with no data and takes this activity as its OnWorkClickListener, so
        // row actions arrive in clickWOrkItem.
        mAdapter = new StudyConditionWorkAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);
        // Search and filter are wired before the first refresh, so the first response can already
        // fill the filter options.
        initSelectAndSearch();
        refresh();
    }


    /**
     * 作业状态筛选器及搜索初始化
     */
    private void initSelectAndSearch() {
        // Administrators and teachers get no filter label, while other users see it. The filter
        // grid is still initialised for everyone.
        if (SchoolMergerConfig.isAdministrators() || SchoolMergerConfig.isTeacher()) {
            mTvSelect.setVisibility(View.GONE);
        } else {
            mTvSelect.setVisibility(View.VISIBLE);
        }

        initStateSelete();

        addSearchListener();
    }

    /**
     * 添加搜索按钮监听
     */
    private void addSearchListener() {
        // Kept so toSearchData can hide the keyboard after a search.
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEtSearch.setSingleLine(true);
        mEtSearch.setHint("请输入作业名");
        // Turns the keyboard's enter key into a search action, which onEditorAction matches below.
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
                //即时搜索
                if (mActualTimeSearch) {
                    String keyWord = mEtSearch.getText().toString().trim();
                    mKeyWord = keyWord;
                    refreshData();
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearchData();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchData();
            }
        });
    }

    /**
     * 执行网络搜索方法
     */
    private void toSearchData() {
        // Trimmed, so input of only spaces becomes an empty keyword, which getEmptyText treats as
        // no search.
        String keyWord = mEtSearch.getText().toString().trim();
        mKeyWord = keyWord;
        // Hides the soft keyboard only while the input method is active, before the list reloads.
        if (mManager.isActive()) {
            //若返回true：说明输入法的界面显示出来，隐藏之
            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
        }
        // Reloads with the new keyword; the selected state in mHwState is kept.
        refreshData();
    }

    /**
     * 初始化状态筛选器
     */
    private void initStateSelete() {
        // Four-column grid of state options with 12dp spacing, matching the list's spacing.
        mRecyclerViewSelect.setLayoutManager(new GridLayoutManager(this, 4));
        int space = DensityUtil.dp2px(this, 12);
        mRecyclerViewSelect.addItemDecoration(new GridSpacingItemDecoration(4, space, true, true));
        mSelectAdapter = new StudyConditionHomeworkSelectAdapter(this, null);
        // Marks the current state as selected before any option exists, so an option whose id is
        // "-1" shows as selected once options arrive.
        mSelectAdapter.setSelectCatId(mHwState);
        mRecyclerViewSelect.setAdapter(mSelectAdapter);
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If options are loaded, the filter opens at once. If not, mShowSelect asks the
                // reload's response to open it after filling the options.
                if (mSelectAdapter.getItemCount() > 0) {
                    setSelectShow(true);
                } else {
                    mShowSelect = true;
                    reloadData();
                }
            }
        });
        // Tapping the shade outside the grid closes the filter without changing the state.
        mViewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectShow(false);
            }
        });
        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                CourseHomeworkTotalBean.CatBean catBean = mSelectAdapter.getItem(position);
                // Tapping the state already in use only closes the filter. A new state updates the
                // adapter's selection, mHwState and the label, then reloads from the first page.
                if (!catBean.cat_id.equals(mHwState)) {
                    mSelectAdapter.setSelectCatId(catBean.cat_id);
                    mHwState = catBean.cat_id;
                    mTvSelect.setText(catBean.cat_name);
                    refresh();
                }
                setSelectShow(false);
            }
        });
    }

    /**
     * 设置状态筛选器显隐
     *
     * @param show
     */
    private void setSelectShow(boolean show) {
        // The shade and the grid are always shown or hidden together.
        int visibility = show ? View.VISIBLE : View.GONE;
        mViewShade.setVisibility(visibility);
        mRecyclerViewSelect.setVisibility(visibility);
    }


    @Override
    public void getData() {
        showLoading();

        WorkRequest.getCourseWorkList(getPage(), mCourseId, mKeyWord, mHwState, new OnHttpServiceListener<WorkTotalBean>() {
            @Override
            public void result(WorkTotalBean totalBean) {
                dismissLoading(null);
                // A null response or a missing paginate object both count as an empty list.
                WorkTotalBean.PaginateBean paginate = totalBean != null ? totalBean.getPaginateBean() : null;
                // Empty-state codes used here: 0 clears it when total > 0, 1 means no data, 3 a
                // request error and 2 no network.
                if (paginate != null && paginate.total > 0) {
                    setEmptyDefault(0);
                    if (paginate.data != null && paginate.data.size() > 0) {
                        // Page 1 replaces the list and later pages append. The next page is
                        // current_page + 1, so a response for page 2 sets page 3. If total > 0 but
                        // data is empty, the page is not advanced.
                        if (paginate.current_page == 1) {
                            mAdapter.replaceAll(paginate.data);
                        } else {
                            mAdapter.addAll(paginate.data);
                        }
                        setPage(paginate.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }

                if (mSelectAdapter != null) {
                    // Options are built only while the filter adapter is empty, so later responses
                    // never rebuild it. Each hw_state entry becomes a CatBean with the key as
                    // cat_id and the value as cat_name, in the map's key-set iteration order.
                    if (mSelectAdapter.getItemCount() < 1) {
                        if (totalBean != null && totalBean.hw_state != null && totalBean.hw_state.size() > 0) {
                            List<CourseHomeworkTotalBean.CatBean> catList = new ArrayList<>();
                            Set<String> set = totalBean.hw_state.keySet();
                            for (String key : set) {
                                CourseHomeworkTotalBean.CatBean catBean = new CourseHomeworkTotalBean.CatBean();
                                catBean.cat_id = key;
                                catBean.cat_name = totalBean.hw_state.get(key);
                                catList.add(catBean);
                            }
                            mSelectAdapter.replaceAll(catList);
                            if (mShowSelect) {
                                setSelectShow(true);
                            }
                        }
                    }
                }
                // Cleared after every result so a later refresh does not pop the filter open.
                mShowSelect = false;
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
                mShowSelect = false;
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
                mShowSelect = false;
            }
        });
    }

    /**
     * 点击作业列表某项
     *
     * @param bean
     * @param model
     */
    @Override
    public void clickWOrkItem(WorkTotalBean.WorkBean bean, int position, TopicViewTypeEnum model) {
        // Results go to the paper report for this hw_id, using the same report path that getTopics
        // passes to the exam screen. Delay, correct and any other mode are handled in the branches
        // below.
        if (model == TopicViewTypeEnum.result) {
            //成绩
            ExamReportActivity.skipToCurrent(this, mCourseId, bean.paper_id, "hw", null, bean.hw_id, "/school/topic/paperReport");
        } else if (model == TopicViewTypeEnum.delay) {
            //延时
            WorkDelayDialog.workDelayDialog(this, mCourseId, bean, new WorkDelayDialog.OnWorkDelayListener() {
                @Override
                public void delaySuccess(String enddate) {
                    // The new end date is written into the row's bean in place, and only that row
                    // is redrawn, with no network reload.
                    bean.enddate = enddate;
                    //更新成功
                    mAdapter.notifyItemChanged(position);
                }
            });
        } else if (model == TopicViewTypeEnum.correct) {
            //批改作业
            StudyConditionWorkStudentListActivity.skipToCurrent(this, mTitle, mCourseId, bean.hw_id, bean.title, bean.paper_id);
        } else {
            //其他 (做作业、查看作业)
            getTopics(bean, model);
        }
    }


    /**
     * 获取试题
     *
     * @param bean
     * @param model
     */
    private void getTopics(WorkTotalBean.WorkBean bean, TopicViewTypeEnum model) {
        setDataType(0);
        showLoading();
        ExamRequest.getTopics(mCourseId, bean.paper_id, "hw", null, bean.hw_id, new OnHttpServiceListener<TopicTotalBean>() {
            @Override
            public void result(TopicTotalBean totalBean) {
                dismissLoading(null);
                // At least one topic is needed to open the exam screen; otherwise a toast is shown
                // and nothing opens.
                if (totalBean != null && totalBean.topic_list != null && totalBean.topic_list.size() >= 1) {
                    BQQuestionTotalBean questionTotalBean = new BQQuestionTotalBean();
                    questionTotalBean.topic_list = totalBean.topic_list;

                    //特别声明
                    questionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                    // Doing mode starts without answers shown and uses chapter_exercise. The final
                    // branch, for viewing, shows answers, sets selfHasSubmit to false and uses
                    // book_work_look with the homework title as the source.
                    if (model == TopicViewTypeEnum.doing) {
                        //作业还没做--做作业
                        questionTotalBean.selfDefineBean.selfHasAnswer = false;
                        questionTotalBean.selfDefineBean.selfHasSubmit = true;
                        questionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
                    } else if (model == TopicViewTypeEnum.correct) {
                        //批改作业
                        questionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
                        questionTotalBean.selfDefineBean.sourse = "作业详情";
                        questionTotalBean.selfDefineBean.selfHasSubmit = false;
                        questionTotalBean.selfDefineBean.selfIsCorrect = true;
                        questionTotalBean.selfDefineBean.selfHasScore = true;
                        questionTotalBean.selfDefineBean.showAnly = true;
                        questionTotalBean.selfDefineBean.hasBottom = false;
                    } else {
                        //剩下为查看作业
                        questionTotalBean.selfDefineBean.selfHasAnswer = true;
                        questionTotalBean.selfDefineBean.selfHasSubmit = false;
                        questionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_work_look;
                        questionTotalBean.selfDefineBean.sourse = bean.title;
                    }
                    // These settings apply whatever the mode.
                    questionTotalBean.selfDefineBean.selfHasSheet = true;
                    questionTotalBean.selfDefineBean.selfHasFeedBack = false;
                    questionTotalBean.selfDefineBean.selfIsSchoolMerger = true;
                    questionTotalBean.selfDefineBean.selfSheetShowTopic = true;
                    questionTotalBean.selfDefineBean.selfIsShowAutoTip = false;
                    questionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
                    // Parameters for the exam screen's requests: current user id, course id, the
                    // "hw" flag, homework id and paper id.
                    questionTotalBean.selfDefineBean.selfWordMap = new HashMap<>();
                    questionTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);//批改作业时使用
                    questionTotalBean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                    questionTotalBean.selfDefineBean.selfWordMap.put("flag", "hw");
                    questionTotalBean.selfDefineBean.selfWordMap.put("hw_id", bean.hw_id);
                    questionTotalBean.selfDefineBean.selfWordMap.put("paper_id", bean.paper_id);
                    questionTotalBean.selfDefineBean.selfHasReportContinue = false;

                    questionTotalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
                    // Submit and report paths for the exam screen; the report path matches the one
                    // used for the result branch in clickWOrkItem.
                    questionTotalBean.selfDefineBean.submitUrl = "/school/topic/submitExam";
                    questionTotalBean.selfDefineBean.getReportUrl = "/school/topic/paperReport";

                    //返回后刷新列表
                    QuestionOptionUtil.skipToExamForResult(StudyConditionWorkActivity.this, questionTotalBean, REQUEST_CODE_UPDATE, false);
                } else {
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });
    }


    /**
     * 设置空列表文本
     */
    @Override
    public String getEmptyText() {
        // Only a non-empty keyword switches to the search-specific empty text; otherwise the base
        // class text is used.
        if (!TextUtils.isEmpty(mKeyWord)) {
            //执行搜索方法后
            return "未找到你要搜索的内容";
        }
        return super.getEmptyText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            refresh();
        }
    }

    /**************************************************************************/
    /***************************** 自定义方法 ************************************/
    /**************************************************************************/


    /**
     * 外部跳转进入本页面
     *
     * @param activity
     * @param leftName
     * @param courseId
     */
    public static void skipToCurrent(BaseActivity activity, String leftName, String courseId) {
        // Writes the "title" and "course_id" extras that onCreate reads back; leftName becomes the
        // page title.
        activity.skip(new String[]{"title", "course_id"},
                new Serializable[]{leftName, courseId},
                StudyConditionWorkActivity.class, false);

    }
}

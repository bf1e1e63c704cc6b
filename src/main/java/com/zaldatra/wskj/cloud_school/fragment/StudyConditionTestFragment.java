/*
 * Lists a course's tests with the user's total score, offers keyword search, and starts a test
 * when a row is tapped. setData supplies the code, course id and origin used by every request. A
 * tap first clears the user's earlier record for that test on the server. It then fetches the test
 * paper and, if the paper has questions, configures it and opens the exam screen for a result. The
 * list is not paged: each load replaces all rows with the reply's list.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.adapter.StudyConditionTestAdapter;
import com.zaldatra.wskj.cloud_school.bean.CourseHomeworkTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;

import org.byteam.superadapter.OnItemClickListener;

public class StudyConditionTestFragment extends CCRecyclerViewFragment{

    /**
     * Request code handed to the exam screen when getExamPaper opens it.
     */
    private static final int REQUEST_CODE_UPDATE = 102;

    private StudyConditionTestAdapter mAdapter;

    private String mCatName;
    private String mCode;
    private String mCourseId;
    private BaseCoursePlayTabActivity.From mFrom;

    /**
     * Trimmed search text. It is null until the first search and is sent with every list request.
     */
    private String mKeyWord;

    private TextView mTvScore;

    private EditText mEtSearch;
    private ImageView mImgSearch;

    private InputMethodManager mManager;

    //是否需要实时搜索
    private boolean mActualTimeSearch = false;

    /**
     * Returns this for chaining. The origin is kept only as mFrom and passed as it is to the clear
     * and list requests.
     */
    public StudyConditionTestFragment setData(String catName, String code, String courseId, BaseCoursePlayTabActivity.From from){
        mCatName = catName;
        mCode = code;
        mCourseId = courseId;
        mFrom = from;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);

        // Loads only while no tests are shown. mAdapter is null until initViewsAndEvents creates
        // it.
        if(mAdapter != null && mAdapter.getItemCount()  < 1){
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefreshLayout(R.color.transparent);

        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new StudyConditionTestAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mTvScore = view.findViewById(R.id.tvScore);

        // A tap records a statistics entry for the test id and then starts the clear-then-fetch
        // chain. No confirmation is asked, so every tap clears the earlier record.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                CCCourseStudyTotalBean.StudyBean zcBean = mAdapter.getItem(position);
                StatisticsUtils.addStatisticsZCRecord(zcBean.id);
                clearTestRecord(zcBean);
            }
        });

        mEtSearch = (EditText)view.findViewById(R.id.etSearch);
        mEtSearch.setHint("请输入测验名称");
        mImgSearch = (ImageView)view.findViewById(R.id.imgSearch);
        addSearchListener();
    }

    /**
     * 清空测验记录
     */
    private void clearTestRecord(final CCCourseStudyTotalBean.StudyBean bean) {
        setDataType(0);
        // The loader shown here stays up through getExamPaper. That method never shows a loader
        // itself and dismisses this one in its own callbacks.
        showLoading();
        // Appending "" turns paper_id into the String the request takes. The same conversion is
        // used again when the paper is fetched.
        CourseRequest.clearCourseTestRecord(bean.id, bean.paper_id + "", mCode, mCourseId, mFrom, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                //清除完毕后  需要重新请求试题
                getExamPaper(bean);
            }

            @Override
            public void error(String msg) {
                // If clearing fails, the paper is never fetched and no exam opens. The loader is
                // dismissed with the message.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void addSearchListener() {
        // The input manager is fetched first so toSearchData can hide the keyboard. Single-line
        // input with IME_ACTION_SEARCH gives the keyboard the search key that is handled below.
        mManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtSearch.setSingleLine(true);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索实时搜索开关
                if (mActualTimeSearch) {
                    mKeyWord = mEtSearch.getText().toString().trim();
                    refreshData();
                }
            }
        });

        //键盘搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other action returns false and falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索事件
                    toSearchData();
                    return true;
                }
                return false;
            }
        });

        //放大镜
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索事件
                toSearchData();
            }
        });
    }

    /**
     * 去搜索
     */
    private void toSearchData() {
        // Trimmed, so surrounding spaces never reach the request. The keyboard is hidden when
        // active, then the list reloads.
        mKeyWord = mEtSearch.getText().toString().trim();
        if (mManager.isActive()) {
            mManager.hideSoftInputFromWindow(mEtSearch.getApplicationWindowToken(), 0);
        }

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        // There is no page argument, so the whole list for the keyword arrives in one reply.
        CourseRequest.getCourseTestTab(mCode, mCourseId, mKeyWord, mFrom, new OnHttpServiceListener<CourseHomeworkTotalBean>() {
            @Override
            public void result(CourseHomeworkTotalBean bean) {
                dismissLoading(null);

                // The score comes from any non-null reply, even one that lists no tests. A null
                // reply shows "0".
                if (bean != null) {
                    mTvScore.setText(bean.score);
                } else {
                    mTvScore.setText("0");
                }

                // A reply with tests replaces the list and sets empty state 0. A null or empty
                // reply gives 1, an error 3 and no network 2.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.list);
                } else {
                    setEmptyDefault(1);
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

    private void getExamPaper(final CCCourseStudyTotalBean.StudyBean examBean){
        // The school id comes from CloudSchoolConfig, sent alongside the course id, test id and
        // paper id.
        CSExamRequest.getTestPaper(CloudSchoolConfig.getSchoolId(), mCourseId, examBean.id, examBean.paper_id + "",
                new OnHttpServiceListener<BQQuestionTotalBean>() {
                    @Override
                    public void result(BQQuestionTotalBean bean) {
                        dismissLoading(null);
                        // A null reply and a reply with no questions get the same toast and open
                        // nothing. By then the loader has already been dismissed.
                        if (bean == null) {
                            toast("试题即将上传，敬请期待");
                            return;
                        }

                        if (bean.topic_list == null || bean.topic_list.size() < 1) {
                            toast("试题即将上传，敬请期待");
                            return;
                        }

                        // The fetched bean is configured in place: school-course model, answer
                        // sheet and submit button on, feedback off.
                        bean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                        bean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.school_course;

                        bean.selfDefineBean.selfHasSheet = true;
                        //是否显示交卷按钮
                        bean.selfDefineBean.selfHasSubmit = true;
                        bean.selfDefineBean.selfHasFeedBack = false;
                        // A new map holding the user, paper, partner, course and exam ids, carried
                        // with the bean into the exam screen.
                        bean.selfDefineBean.selfWordMap = new HashMap<>();
                        bean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                        bean.selfDefineBean.selfWordMap.put("paper_id", examBean.paper_id+ "");
                        bean.selfDefineBean.selfWordMap.put("partner_id", CloudSchoolConfig.getSchoolId());
                        bean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
                        bean.selfDefineBean.selfWordMap.put("exam_id", examBean.id);
                        // Report state, submitUrl and sourse also travel with the bean. The exam
                        // screen is opened as a result of this fragment with REQUEST_CODE_UPDATE.
                        bean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                        bean.selfDefineBean.submitUrl = "/subSchoolZcTopicsTab1V1";
                        bean.selfDefineBean.sourse = "校本课程测验";
                        QuestionOptionUtil.skipToExamForResult(StudyConditionTestFragment.this, bean, REQUEST_CODE_UPDATE);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void code(int code) {
                        super.code(code);
                        // A code of -1 reloads the test list after the base handling. Other codes
                        // get only the base handling.
                        if (code == -1) {
                            refreshData();
                        }
                    }
                });
    }

    /**
     * 交卷
     */
    private void submitExamPaper(BQQuestionTotalBean bean) {
        showLoading();
        CSExamRequest.submitPaper(bean, bean.examlong_time, 0, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("交卷成功");
                refreshData();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_study_condition_exam;
    }
}

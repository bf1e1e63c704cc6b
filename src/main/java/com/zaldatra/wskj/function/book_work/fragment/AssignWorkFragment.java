/*
 * Lists per-student statistics for one work item in a refreshable list, filtered by a typed
 * keyword and by a status fixed at construction. getData loads the rows, pushes three counts to
 * the hosting StudentWorkActivity and switches the empty state. Tapping a row fetches that
 * student's answers and opens the exercise report. The export label requests a file built with the
 * same filters and downloads it. The ids, keyword and status are shared by all three requests.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQExerciseReportActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkActivity;
import com.zaldatra.wskj.function.book_work.adapter.StudentWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class AssignWorkFragment extends CCRecyclerViewFragment {

    private StudentWorkAdapter mAdapter;
    private ImageView mImgSearch;
    private EditText mETSearch;
    private RelativeLayout mRlItem;
    private TextView mTvExport;
    private String mKeyword;
    /**
     * Ids sent with every request; mKeyword stays null until the search box is first edited.
     */
    private String mBookId, mHwId, mHwSubId;

    /**
     * Leaves all ids null, mIsWord false and mStatus 0.
     */
    public AssignWorkFragment() {
    }

    /**
     * When true, row taps never open a report.
     */
    private boolean mIsWord;
    /**
     * Status filter passed unchanged to both the list request and the export request.
     */
    private int mStatus;

    public AssignWorkFragment(String bookId, String hwId, String hwSubId, boolean isWord, int status) {
        mBookId = bookId;
        mHwId = hwId;
        mHwSubId = hwSubId;
        mIsWord = isWord;
        mStatus = status;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_student_work;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isKnownVisibled) {
        super.lazyLoadGetDataMore(isKnownVisibled);
        if (null != mAdapter && mAdapter.getCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mRlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        // The header row stays hidden until a non-empty result arrives.
        mRlItem.setVisibility(View.GONE);
        mETSearch = (EditText) view.findViewById(R.id.etSearch);
        mETSearch.setHint("请输入学号 | 姓名");
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = mETSearch.getText().toString();
                refreshData();
            }
        });
        mImgSearch = (ImageView) view.findViewById(R.id.imgSearch);
        // The search icon and the IME search key reload using the keyword the watcher has already
        // stored.
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                    return true;
                }
                return false;
            }
        });
        mTvExport = view.findViewById(R.id.tvExport);
        mTvExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDownloadUrl();
            }
        });

        // Starts with no rows; getData fills it through replaceAll.
        mAdapter = new StudentWorkAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        setFreshHeaderColor(R.color.transparent);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                final StatisticsResultTotalBean.StatisticsBean statisticsBean = (StatisticsResultTotalBean.StatisticsBean) mAdapter.getItem(position);
                Log.e("---------", "----111---" + DataConversionUtil.parseDouble(statisticsBean.complete));
                // A report opens only outside word mode, for a row that has a student id and a
                // completion other than the exact text "0"; complete is compared as a string.
                if (!mIsWord && !TextUtils.isEmpty(statisticsBean.student_id) && !"0".equals(statisticsBean.complete)) {
                    lookTopicInfo(statisticsBean);
                }
            }
        });
    }

    /**
     * Fetches the student's answered questions for this book, work and sub-work. A null result
     * just hides the loading view, and errors pass their message to dismissLoading.
     */
    private void lookTopicInfo(final StatisticsResultTotalBean.StatisticsBean statisticsBean) {
        setDataType(0);
        showLoading();
        BookWorkRequest.getBookWorkTopicRes(statisticsBean.student_id, mBookId, mHwId, mHwSubId, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bqQuestionTotalBean) {
                dismissLoading(null);
                if (bqQuestionTotalBean != null) {
                    skipPaperReport(bqQuestionTotalBean,statisticsBean);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    private void skipPaperReport(BQQuestionTotalBean bqQuestionTotalBean, StatisticsResultTotalBean.StatisticsBean statisticsBean) {
        // Builds the report options: the answer sheet is on, while submit, ask, feedback, advert,
        // collect and notes are off.
        BQQuestionTotalBean.SelfBean selfDefineBean = new BQQuestionTotalBean.SelfBean();
        selfDefineBean.selfHasSheet = true;
        selfDefineBean.selfHasSubmit = false;
        selfDefineBean.selfHasAsk = false;
        selfDefineBean.selfHasFeedBack = false;
        selfDefineBean.selfHasAdvert = false;
        selfDefineBean.selfHasCollect = false;
        selfDefineBean.selftHasNotes = false;
        selfDefineBean.sourse = "图书作业";


        selfDefineBean.appset_id = -1;
        selfDefineBean.model = BQQuestionTotalBean.ExamModel.book_work;
        selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        selfDefineBean.selfHasReportContinue = false;
        // selfWordMap carries the book, work, sub-work, student and current user ids along with
        // the question set.
        selfDefineBean.selfWordMap.put("book_id", mBookId);
        selfDefineBean.selfWordMap.put("hw_id", mHwId);
        selfDefineBean.selfWordMap.put("hwsub_id", mHwSubId);
        selfDefineBean.selfWordMap.put("student_id", statisticsBean.student_id);
        selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        // Attaching first is harmless, because the later flags change the same SelfBean that
        // skipToReport receives.
        bqQuestionTotalBean.selfDefineBean = selfDefineBean;
        bqQuestionTotalBean.selfDefineBean.selfHasAnswer = false;
        bqQuestionTotalBean.selfDefineBean.showAnly = true;
        bqQuestionTotalBean.selfDefineBean.isReport = true;
        bqQuestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.precitice;
        QuestionOptionUtil.skipToReport(getActivity(), BQExerciseReportActivity.class, bqQuestionTotalBean, false);
    }


    /**
     * Export uses the same work ids, keyword and status as the list, so the file matches the
     * current filter.
     */
    private void getDownloadUrl() {
        setDataType(0);
        showLoading();

        BookWorkRequest.importStudentWorkStatistics(mHwId, mHwSubId, mKeyword, mStatus,
                new OnHttpServiceListener<FileBean>() {
                    @Override
                    public void result(FileBean fileBean) {
                        dismissLoading(null);
                        // Downloads only when a non-empty file_url comes back; the file name ends
                        // with the extension from getFileType.
                        if (fileBean != null && !TextUtils.isEmpty(fileBean.file_url)) {
                            FileDownloadTask task = new FileDownloadTask(getActivity());
                            task.setUrl(fileBean.file_url).setName("学生作业统计结果." + fileBean.getFileType()).run();
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissLoading(message);
                    }

                    @Override
                    public void notNet(String message) {
                        dismissLoading(message);
                    }
                });
    }

    @Override
    public void getData() {
        showLoading();
        BookWorkRequest.getStudentWorkStatistics(mHwId, mHwSubId, mKeyword, mStatus, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean statisticsResultTotalBean) {
                dismissLoading(null);
                // Casts the host to StudentWorkActivity, so this fragment works only inside that
                // activity; the tab counts update even when the row list is empty.
                if (statisticsResultTotalBean != null && getActivity() != null) {
                    ((StudentWorkActivity) (getActivity())).updataTab(statisticsResultTotalBean.all_counts
                            , statisticsResultTotalBean.task_user_counts
                            , statisticsResultTotalBean.no_task_user_counts);
                }
                // Null, missing or empty data passes 1 to setEmptyDefault, errors pass 3 and no
                // network passes 2; none of these paths hides the header or the export label once
                // they are shown.
                if (statisticsResultTotalBean == null || statisticsResultTotalBean.data == null || statisticsResultTotalBean.data.size() <= 0)
                    setEmptyDefault(1);
                else {
                    mRlItem.setVisibility(View.VISIBLE);
                    mTvExport.setVisibility(View.VISIBLE);
                    // replaceAll swaps the whole row list, so a new search does not append to the
                    // old rows.
                    mAdapter.replaceAll(statisticsResultTotalBean.data);
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }
}

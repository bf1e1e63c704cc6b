/*
 * Shows per-student homework statistics for one book and homework, with header counts, a search
 * box and an export button. onCreate sets up the adapter and the top and bottom views; its only
 * load request is reloadData in the first-tip dialog's dismiss callback. getData asks for
 * getPage() filtered by mKeyword, then replaces or appends rows by the returned page. Search edits
 * update mKeyword and reload. Export sends the same keyword and downloads the file returned.
 * Results from the work list or the roster proofreading screen, both under one request code,
 * trigger refresh.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.StatisticalResultsAdapter;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.dialog.FirstTipDialog;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class StatisticalResultsActivity  extends CCRecyclerViewActivity {
    /**
     * Shared by the two screens started from here, WorkListActivity and ListProofreadingActivity;
     * onActivityResult refreshes for either of them.
     */
    private static final int REQUEST_CODE_SKIP_WORK_LIST = 0x001;
    private String mBookId, mHWId;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public boolean isShowBottomViewEmpty() {
        return false;
    }

    private StatisticalResultsAdapter mAdapter;

    /**
     * Assigned by StatisticalResultsActivity_ViewBinding from R.id.rlItem, which must exist in the
     * layout.
     */
    @BindView(R.id.rlItem)
    RelativeLayout mRlItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("统计结果");
        setTitleLineVisible(0);
        setImgRightVisible(View.VISIBLE, R.mipmap.icon_platform_expand_black);
        // Hidden until getData receives a count of at least 1; an empty result later does not hide
        // it again.
        mRlItem.setVisibility(View.GONE);
        mBookId = getIntent().getStringExtra("book_id");
        mHWId = getIntent().getStringExtra("hw_id");
        setFreshHeaderColor(R.color.transparent);
        // Starts with no rows; getData fills it later.
        mAdapter = new StatisticalResultsAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                StatisticsResultTotalBean.StatisticsBean bean = mAdapter.getItem(position);
                // Rows with no student id or with complete equal to "0" do not open a detail
                // screen.
                if (TextUtils.isEmpty(bean.student_id) || "0".equals(bean.complete)) return;
                StudentDetailActivity.skipToCurrent(StatisticalResultsActivity.this,bean.student_id,mBookId, mHWId, null, WorkTypeEnum.work);
            }
        });
        setTopView();
        setButtonView();
        // Shown once per preference key; the list is loaded from its dismiss callback.
        FirstTipDialog.showFirstTipDialog(this, "SP_KEY_STATISTICAL_RESULT_FIRST", R.mipmap.icon_statistical_result_first_tip, new FirstTipDialog.OnDialogListener() {
            @Override
            public void dismiss() {
                reloadData();
            }
        });
        CustomServiceUtil.addServiceView(this, getContentView());
    }

    /**
     * 导出统计结果
     */
    private void setButtonView() {
        // Built in code as a full-width button 44dp high with 12dp side and bottom margins.
        TextView view = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 44));
        layoutParams.leftMargin = DensityUtil.dp2px(this, 12);
        layoutParams.rightMargin = DensityUtil.dp2px(this, 12);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 12);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.shape_book_work_button);
        view.setText("导出统计结果");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileDownloadUrl();
            }
        });
        addButtomView(view);
        // After the button is added, the bottom area is set to GONE.
        setBottomView(View.GONE);
    }

    /**
     * 导出并下载
     */
    private void getFileDownloadUrl() {
        setDataType(0);
        showLoading();
        // Sends the current mKeyword, so the exported file follows the active search filter.
        BookWorkRequest.importStudentExcel(mBookId, mHWId, mKeyword, 0, new OnHttpServiceListener<FileBean>() {
            @Override
            public void result(FileBean bean) {
                dismissLoading(null);
                // A null bean or an empty URL ends the export quietly after the loading view is
                // dismissed.
                if (bean == null || TextUtils.isEmpty(bean.file_url)) return;
                new FileDownloadTask(StatisticalResultsActivity.this)
                        .setUrl(bean.file_url)
                        .setName("统计结果." + bean.getFileType())
                        .run();
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);
            }

            @Override
            public void notNet(String errorMessage) {
                dismissLoading(errorMessage);
            }
        });
    }

    /**
     * Assigned in setTopView and written by getData, so setTopView must run before the first load;
     * onCreate calls it before showing the dialog.
     */
    private TextView mTvSubNum, mTvTotalNum;
    private EditText mEtSearch;

    /**
     * 总局作业数量   提交学生数量   搜索框
     */
    private void setTopView() {
        View view = LayoutInflater.from(this).inflate(R.layout.top_statisrical_results, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp12 = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(dp12, dp12, dp12, dp12);
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.rlTotalNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转作业列表
                WorkListActivity.skipToCurentForResult(StatisticalResultsActivity.this, null, REQUEST_CODE_SKIP_WORK_LIST, mBookId, mHWId);
            }
        });
        mTvSubNum = view.findViewById(R.id.tvSubNum);
        mTvTotalNum = view.findViewById(R.id.tvTotalNum);
        mEtSearch = view.findViewById(R.id.etSearch);
        mEtSearch.setHint("请输入学号 | 姓名");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change stores the keyword and reloads, so clearing the box gives an
                // empty keyword and the full list.
                mKeyword = mEtSearch.getText().toString();
                reloadData();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action hides the keyboard and reloads and is consumed; other
                // actions return false to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    reloadData();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.imgSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // The icon calls refreshData, not reloadData as the keyboard search does.
                refreshData();
            }
        });
        addTopView(view);
    }

    @Override
    public void getData() {
        showLoading();
        // mKeyword is null until the search text first changes.
        BookWorkRequest.getStatisticsResult(getPage(), mBookId, mHWId, mKeyword, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean bean) {
                dismissLoading(null);
                if (bean != null) {
                    // Header counts are updated whenever a bean arrives, even when no student rows
                    // follow.
                    mTvSubNum.setText("交作业学生数\n" + bean.student_task_counts);
                    mTvTotalNum.setText("本书作业总数\n" + bean.task_counts);
                }
                // Empty states: 1 for no data here, 3 on a request error, 2 with no network.
                if (bean == null || bean.count < 1) {
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                mRlItem.setVisibility(View.VISIBLE);
                // A positive count with an empty list leaves both the rows and the page number
                // unchanged.
                if (bean.list == null || bean.list.size() <= 0) return;
                // Page 1 replaces the rows and later pages append them; e.g. a response with page
                // 2 appends and the next request asks for page 3.
                if (bean.page > 1) {
                    mAdapter.addAll(bean.list);
                } else {
                    mAdapter.replaceAll(bean.list);
                }
                setPage(bean.page + 1);
            }

            @Override
            public void error(String errorMessage) {
                dismissLoading(errorMessage);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMessage) {
                dismissLoading(errorMessage);
                setEmptyDefault(2);
            }
        });
    }

    private String mKeyword;

    /**
     * 更多
     */
    @Override
    public void clickImgRight() {
        super.clickImgRight();
        //名单校对列表
        ListProofreadingActivity.skipToCurrent(this, this, null, REQUEST_CODE_SKIP_WORK_LIST, mBookId, mHWId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code refreshes, including a cancelled return.
        if (requestCode == REQUEST_CODE_SKIP_WORK_LIST) {
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistical_results;
    }

    /**
     * Plain start with book_id and hw_id extras; no result comes back.
     */
    public static void skipToCurrent(Context context, String book_id, String hw_id) {
        BQActivitySkipUtil.skip(context,
                new String[]{"book_id", "hw_id"},
                new Serializable[]{book_id, hw_id},
                StatisticalResultsActivity.class);
    }

}

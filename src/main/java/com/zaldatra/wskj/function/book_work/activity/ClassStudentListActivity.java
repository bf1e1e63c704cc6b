/*
 * Lists the students of one class for a book homework, page by page, with a search bar and an
 * export action. onCreate reads the book, homework and class ids from the launching intent and
 * calls refresh, which leads to getData. getData's result fills the adapter and is passed to
 * setEmptyDefault, which sets the title count and shows or hides the search bar, the export icon
 * and the header row. The keyword captured when the first page loads is reused for later pages and
 * for export. Tapping a row opens the edit screen for a result, and onActivityResult either
 * patches that row in place or reloads the list.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.ClassStudentListAdapter;
import com.zaldatra.wskj.function.book_work.bean.ExportBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.enun.EditStudentEnum;
import com.zaldatra.wskj.function.book_work.enun.WithExportEnum;
import com.zaldatra.wskj.function.book_work.enun.WithScoreEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 班级显示的学生界面
 */
public class ClassStudentListActivity extends CCRecyclerViewActivity {
    /**
     * Starts with no items; getData either replaces or appends rows.
     */
    private ClassStudentListAdapter mAdapter;
    private @Nullable
    String mBookId;
    private @Nullable
    String mHWId;
    private @Nullable
    String mClassId;
    private @Nullable
    String mClassName;
    private EditText mEtSearch;
    @BindView(R.id.rlItem)
    RelativeLayout mRlItem;

    /**
     * Total student count from the last successful response, reset to 0 at the start of each
     * getData and read by setEmptyDefault to build the title.
     */
    private int mStudentTotal;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("学生");
        setTitleLineVisible(View.GONE);

        // 导出图标，默认隐藏
        setImgRightVisible(View.GONE, R.mipmap.icon_right_gray_export);

        // The header row stays hidden until setEmptyDefault(0) reports loaded rows.
        mRlItem.setVisibility(View.GONE);

        // These keys match the ones written by skipToCurrent; any extra may be absent, which
        // leaves its field null.
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHWId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mClassName = intent.getStringExtra("className");

        setFreshHeaderColor(R.color.transparent);

        RecyclerView recyclerView = getRecyclerView();

        mAdapter = new ClassStudentListAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int layoutResId, int position) {
                StatisticsResultTotalBean.StatisticsBean bean = mAdapter.getItem(position);
                // Rows without an id cannot be edited; the tapped position is remembered so
                // onActivityResult can patch that row.
                if (null != bean && !TextUtils.isEmpty(bean.id)) {
                    mEditPos = position;
                    // 跳转到编辑学生页
                    EditStudentInfoActivity.skipToCurrent(ClassStudentListActivity.this,
                            REQUEST_CODE_EDIT,
                            "编辑学生信息",
                            mBookId,
                            mHWId,
                            mClassId,
                            mClassName,
                            bean.id,
                            bean.user_id,
                            bean.name,
                            bean.studentcode,
                            EditStudentEnum.edit);
                }
            }
        });

        // The search bar must exist before refresh, because getData reads mEtSearch when loading
        // the first page.
        setTopView();

        refresh();
    }

    // 跳转带学生信息的Activity
    private static final int REQUEST_CODE_EDIT = 1;
    /**
     * Adapter position of the row being edited, or -1 when no edit is pending.
     */
    private int mEditPos = -1;

    // 导出
    @Override
    public void clickImgRight() {
        super.clickImgRight();
        //显示加载界面
        setDataType(0);
        showLoading();
        // Export sends the keyword from the last first-page load, so the file matches the list on
        // screen; nothing is downloaded when the response has no file URL.
        ClassRequest.getClassStudentListFile(mBookId, mHWId, mClassId, WithScoreEnum.noComplete,
                WithExportEnum.hasExport, mKeyword, new OnHttpServiceListener<ExportBean>() {
                    @Override
                    public void result(ExportBean data) {
                        dismissLoading(null);
                        if (null != data && !TextUtils.isEmpty(data.file_url)) {
                            FileDownloadTask task = new FileDownloadTask(ClassStudentListActivity.this);
                            task.setUrl(data.file_url).run();
                        }
                    }

                    @Override
                    public void error(String str) {
                        dismissLoading(str);
                    }

                    @Override
                    public void notNet(String str) {
                        dismissLoading(str);
                    }
                });
    }

    private void setTopView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the layout params are set explicitly: 32dp high with 12dp
        // margins on every side, converted to pixels for the screen density.
        View topView = inflater.inflate(R.layout.include_middle_search, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 32));
        int padding = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(padding, padding, padding, padding);
        topView.setLayoutParams(layoutParams);

        mEtSearch = topView.findViewById(R.id.etSearch);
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
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action is consumed; any other action returns false so
                // the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    mEtSearch.clearFocus();
                    // 开始查找
                    reloadData();
                    return true;
                }
                return false;
            }
        });
        //搜索按钮点击
        topView.findViewById(R.id.imgSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                mEtSearch.clearFocus();
                refreshData();
            }
        });
        addTopView(topView);
        // The search bar stays hidden until the first result shows there is something to search.
        setTopViewVisible(View.GONE);
    }

    /**
     * Keyword behind the current list, taken from the text box only when page 1 is requested, so
     * later pages keep the original search even if the box was edited since.
     */
    private String mKeyword;

    @Override
    public void getData() {
        showLoading();
        mStudentTotal = 0;
        if (getPage() <= 1) {
            mKeyword = mEtSearch.getText().toString();
        }
        ClassRequest.getClassStudentList(getPage(), mBookId, mHWId, mClassId, WithScoreEnum.noComplete,
                WithExportEnum.noExport, mKeyword, null, new OnHttpServiceListener<StatisticsResultTotalBean>() {
                    @Override
                    public void result(StatisticsResultTotalBean data) {
                        dismissLoading(null);
                        // The total is stored before the row check so the title can show it.
                        if (null != data) {
                            mStudentTotal = data.total;
                        }
                        if (null != data && null != data.data && data.data.size() > 0) {
                            // Page 1 or lower replaces the list and later pages append to it; the
                            // next page to request is the server's current page plus one, so
                            // current_page 2 leads to page 3.
                            if (data.current_page <= 1) {
                                mAdapter.replaceAll(data.data);
                            } else {
                                mAdapter.addAll(data.data);
                            }
                            setPage(data.current_page + 1);
                            setEmptyDefault(0);
                        } else if (null == data || data.total < 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String str) {
                        dismissLoading(str);
                        // Empty-state codes used in this class: 0 rows shown, 1 no data, 2 no
                        // network, 3 request error.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String str) {
                        dismissLoading(str);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_student_list;
    }

    @Override
    public String getEmptyText() {
        // The empty text depends on whether a keyword was searched.
        return TextUtils.isEmpty(mKeyword) ? "暂时没有学生哦" : "没有找到此学生噢~";
    }

    @Override
    public void setEmptyDefault(int emptyType) {
        super.setEmptyDefault(emptyType);
        // 如果是成功
        if (emptyType == 0) {
            mRlItem.setVisibility(View.VISIBLE);

            // For example, a total of 35 gives the title 学生（35）.
            if (mStudentTotal > 0) {
                setTitle("学生（" + mStudentTotal + "）");
            } else {
                setTitle("学生");
            }
        } else {
            mRlItem.setVisibility(View.GONE);

            setTitle("学生");
        }

        // 没空数据，或者刷新错误时 搜索按钮都应隐藏
        if ((emptyType == 1 && TextUtils.isEmpty(mKeyword)) || emptyType > 1) {
            setImgRightVisible(View.GONE);
            setTopViewVisible(View.GONE);
        } else {
            setImgRightVisible(View.VISIBLE);
            setTopViewVisible(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_EDIT) {
            // A class change moves the student out of this list, so the whole list reloads instead
            // of one row being patched.
            if (resultCode == RESULT_CODE_CHANGE_CLASS) { // 如果是换班 刷新列表
                refresh();
            } else if (resultCode == RESULT_OK && null != data && mEditPos >= 0) {
                String name = data.getStringExtra("name");
                String studentCode = data.getStringExtra("code");

                // The row is updated from the returned "name" and "code" extras and redrawn on its
                // own, without a reload.
                mAdapter.getItem(mEditPos).name = name;
                mAdapter.getItem(mEditPos).studentcode = studentCode;
                mAdapter.notifyItemChanged(mEditPos);
            }
            // Cleared after every result for this request, so a later unrelated result cannot
            // patch a stale row.
            mEditPos = -1;
        }
    }

    // 编辑学生更换班级
    public static final int RESULT_CODE_CHANGE_CLASS = 12;

    public static void skipToCurrent(BaseActivity activity, BaseFragment fragment,
                                      int requestCode,
                                      @Nullable String bookId, @Nullable String hwId,
                                      @Nullable String classId, @Nullable String className) {
        // These keys must stay in step with those read in onCreate.
        String[] field = new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "className"};
        Serializable[] value = new Serializable[]{bookId, hwId, classId, className};
        // The activity is used when both are given; with both null nothing is launched.
        if (null != activity) {
            activity.skipForResult(field, value, ClassStudentListActivity.class, requestCode);
        } else if (null != fragment) {
            fragment.skipForResult(field, value, ClassStudentListActivity.class, false, requestCode);
        }
    }

}

/*
 * Lists the students of a class for one sub-task of a homework set, with keyword search and
 * export. onCreate sets up the adapter and the search bar, reads the ids from the intent and calls
 * refresh(). getData sends the current search text to BookEvalRequest, stores the student total
 * and any export file URL, and fills the adapter. The overridden setEmptyDefault then sets the
 * title count, the header row and the visibility of the export icon and search bar from the state
 * and keyword. Tapping a student opens the score detail for result, and an OK reply reloads the
 * list.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.ClassEvalStudentListAdapter;
import com.zaldatra.wskj.function.book_work.bean.StudentListBean;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class ClassEvalStudentListActivity extends CCRecyclerViewActivity {

    private static final int REQUEST_CODE_UPDATE = 1;//更新
    //学生数量
    private int mStudentTotal;
    //适配器
    private ClassEvalStudentListAdapter mAdapter;
    //图书id
    private String mBookId;
    //作业集id
    private String mHwId;
    //班级id
    private String mClassId;
    //子作业id
    private String mHwsubId;
    //关键搜索词
    private String mKeyword;
    //搜索
    private EditText mEtSearch;
    //导出地址
    private String mFileUrl;
    /**
     * Not used for loading here; it is only passed on to the score detail screen.
     */
    private String mTaskId;
    /**
     * Filled by the generated ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.rlItem)
    RelativeLayout mRlItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生");
        setTitleLineVisible(View.VISIBLE);
        setFreshHeaderColor(R.color.transparent);
        setLoadMore(false);
        mAdapter = new ClassEvalStudentListAdapter(this, null);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The clicked position picks the bean whose user_id, with the set, sub-task and
                // task ids, opens the score detail under REQUEST_CODE_UPDATE.
                StudentListBean.StudentBean bean = mAdapter.getItem(position);
                BookEvalStudentScoreDetailAcitivity.skipToCurrent(
                        ClassEvalStudentListActivity.this, REQUEST_CODE_UPDATE, true,
                        mHwId, mHwsubId, mTaskId, bean.user_id);
            }
        });
        // This must run before refresh(), because getData reads mEtSearch and would fail if it
        // were still null.
        setTopView();
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mHwsubId = intent.getStringExtra("KEY_HW_SUB_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mTaskId = intent.getStringExtra("KEY_TASK_ID");
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_eval_student_list;
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // Export downloads mFileUrl, which is whatever the last load that carried a file provided.
        FileDownloadTask task = new FileDownloadTask(this);
        task.setUrl(mFileUrl).run();
    }

    /**
     * 设置顶部搜索
     */
    private void setTopView() {
        // The view is inflated with no parent, so its layout params are set by hand: full width,
        // 32dp high, with 12dp margins on every side.
        View view = LayoutInflater.from(this).inflate(R.layout.include_middle_search, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 32));
        int margin = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        mEtSearch = view.findViewById(R.id.etSearch);
        mEtSearch.setHint("请输入学号 | 姓名");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Search runs only on the keyboard's search action or a tap on the icon, since the text
        // watcher does nothing while the user types.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other editor action is left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput();
                    mEtSearch.clearFocus();
                    reloadData();
                    return true;
                }
                return false;
            }
        });
        View imgSearch = view.findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                mEtSearch.clearFocus();
                refreshData();
            }
        });
        addTopView(view);
        // The search bar starts hidden and is shown later by setEmptyDefault.
        setTopViewVisible(View.GONE);
    }

    @Override
    public void getData() {
        showLoading();
        // The count is reset before each request, so an empty or failed load never shows the
        // previous total in the title.
        mStudentTotal = 0;
        // The keyword is captured when the request starts; getEmptyText and setEmptyDefault read
        // this value, not the live text.
        mKeyword = mEtSearch.getText().toString();
        BookEvalRequest.getClassTaskStudentList(mHwId, mClassId, mHwsubId, mKeyword, new
                OnHttpServiceListener<StudentListBean>() {
                    @Override
                    public void result(StudentListBean data) {
                        dismissLoading(null);
                        if (data != null && data.data != null && data.data.size() > 0) {
                            // The export URL changes only when the response carries a file;
                            // otherwise the previous URL is kept.
                            if (!TextUtils.isEmpty(data.file)) {
                                // The icon is set here with GONE, but setEmptyDefault(0) below
                                // makes it visible.
                                setImgRightVisible(View.GONE, R.mipmap.icon_right_gray_export);
                                mFileUrl = data.file;
                            }
                            mAdapter.replaceAll(data.data);
                            mStudentTotal = data.total;
                            // This runs after mStudentTotal is set so the title can include it.
                            // For example, a total of 35 gives "学生（35）".
                            setEmptyDefault(0);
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

    @Override
    public String getEmptyText() {
        String text;
        // An empty list after a keyword search shows the not-found text; without a keyword it
        // shows the no-students text.
        if (!TextUtils.isEmpty(mKeyword)) {
            text = "没有找到此学生噢~";
        } else {
            text = "暂时没有学生哦";
        }
        return text;
    }

    @Override
    public void setEmptyDefault(int state) {
        super.setEmptyDefault(state);
        // Only state 0 shows the header row and adds the count to the title when it is positive;
        // every other state hides the row.
        if (state == 0) {
            mRlItem.setVisibility(View.VISIBLE);
            if (mStudentTotal > 0) {
                setTitle("学生（" + mStudentTotal + "）");
            } else {
                setTitle("学生");
            }
        } else {
            mRlItem.setVisibility(View.GONE);
            setTitle("学生");
        }
        // The export icon and search bar are hidden when the list is empty with no keyword, or on
        // no-network (2) or error (3). An empty search result (state 1 with a keyword) keeps them,
        // so the user can edit the keyword.
        if ((state == 1 && TextUtils.isEmpty(mKeyword))
                || state > 1) {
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
        switch (requestCode) {
            case REQUEST_CODE_UPDATE:
                if (resultCode == RESULT_OK) {
                    refresh();
                }
                break;
        }
    }

    /**
     * @param context
     * @param bookId
     * @param hwId
     * @param hwsubId
     * @param classId
     */
    public static void skipToCurrent(Context context, String bookId, String hwId, String
            hwsubId, String classId, String taskId) {
        // Starts the screen without expecting a result.
        BQActivitySkipUtil.skip(context, new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_HW_SUB_ID",
                        "KEY_CLASS_ID", "KEY_TASK_ID"},
                new Serializable[]{bookId, hwId, hwsubId, classId, taskId},
                ClassEvalStudentListActivity.class);
    }

    public static void skipToCurrent(BaseFragment activity, int requestCode,
                                     String bookId, String hwId, String hwsubId, String classId, String taskId) {
        // Starts the screen from a fragment for result under the given request code.
        activity.skipForResult(new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_HW_SUB_ID", "KEY_CLASS_ID", "KEY_TASK_ID"},
                new Serializable[]{bookId, hwId, hwsubId, classId, taskId},
                ClassEvalStudentListActivity.class, false, requestCode);
    }
}

/*
 * Shows one student's homework in a class: a header with the student's name, student code, submit
 * count and completion rate, above a paged list of homework items that can be filtered by name.
 * onCreate reads the ids from the extras that skipToCurrent writes, builds the header, installs
 * the adapter and calls reloadData. getData sends the request with the base class's current page
 * and the keyword typed in the search box, fills the header, then replaces or appends list rows
 * and advances the page. Tapping a row opens that item's details only when the student has some
 * completion and the item has topics.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.StudentDetailAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.bean.StudentDetailBean;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * <p>Description: 学生作业详情</p>
 */
public class StudentDetailActivity extends CCRecyclerViewActivity implements VELoadListener {

    /**
     * Header views; getData fills them from the response's info block.
     */
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvSubmitNum;
    private TextView mTvCom;
    private EditText mEtSearch;

    private StudentDetailAdapter mAdapter;
    private String mBookId;
    private String mClassId;
    private String mHWId;
    /**
     * Search keyword, null until the user types; it is sent as is with every request.
     */
    private String mKeyword;
    /**
     * Read from the extras and passed to the request; null if the extra is absent.
     */
    private WorkTypeEnum mWorkTypeEnum;

    private String mStudentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生详情");
        setTitleLineVisible(View.VISIBLE);

        // These keys must match the ones skipToCurrent writes.
        mBookId = getIntent().getStringExtra("book_id");
        mHWId = getIntent().getStringExtra("hw_id");
        mStudentId = getIntent().getStringExtra("student_id");
        mClassId = getIntent().getStringExtra("KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) getIntent().getSerializableExtra("KEY_WORK_TYPE_ENUM");

        setTopView();

        int space = 12;
        // Item spacing of 12dp, converted to pixels for the decoration.
        space = DensityUtil.dp2px(this, space);

        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, false, true));
        // The adapter starts with no data; getData fills it.
        mAdapter = new StudentDetailAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                BookWorkTotalBean.WorkBean workBean = mAdapter.getItem(position);

                // An exact string comparison: only a completion of exactly "0%" is blocked, and
                // the item also needs at least one topic.
                if (!"0%".equals(workBean.complete)
                        && workBean.topiccounts > 0) {
                    lookTopicInfo(workBean);
                }
            }
        });

        reloadData();
    }


    /**
     * 查看点击的题目内容
     *
     * @param workBean
     */
    private void lookTopicInfo(BookWorkTotalBean.WorkBean workBean) {

        setDataType(0);

        // 直接页面跳转
        BookWorkSkipUtil.lookStudentWorkDetail(StudentDetailActivity.this, mClassId, mBookId, mHWId, workBean.hwsub_id, mStudentId, this);
    }


    private void setTopView() {
        // Inflated without a parent; addTopView attaches it at the end of this method.
        View view = LayoutInflater.from(this).inflate(R.layout.
                top_student_detail, null);
        mTvName = view.findViewById(R.id.tvName);
        mTvNum = view.findViewById(R.id.tvNum);
        mTvSubmitNum = view.findViewById(R.id.tvSubmitNum);
        mTvCom = view.findViewById(R.id.tvCom);

        mEtSearch = view.findViewById(R.id.etSearch);
        mEtSearch.setHint("请输入作业名称");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke stores the keyword and starts a new
                // load.
                mKeyword = mEtSearch.getText().toString();
                reloadData();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //重新请求
                    reloadData();
                    //隐藏键盘
                    hideInput();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.imgSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
                //隐藏键盘
                hideInput();
            }
        });

        addTopView(view);
    }

    /**
     * 是否设置背景
     *
     * @return
     */
    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public boolean isShowBottomViewEmpty() {
        return false;
    }

    @Override
    public void getData() {
        // The loading indicator is dismissed in each of the three callbacks.
        showLoading();

        // Sends the page from getPage() along with every id and the keyword; the result callback
        // moves the page forward.
        BookWorkRequest.getClassStudentDetail(getPage(), mBookId, mHWId, mClassId, mStudentId, mKeyword, mWorkTypeEnum, new OnHttpServiceListener<StudentDetailBean>() {
            @Override
            public void result(StudentDetailBean bean) {
                dismissLoading(null);
                // The header is updated only when info is present; otherwise it keeps its previous
                // text.
                if (bean != null && bean.info != null) {
                    mTvName.setText(bean.info.name);
                    mTvNum.setText(bean.info.studentcode);
                    mTvSubmitNum.setText(bean.info.submits);
                    mTvCom.setText(bean.info.complete);
                }
                // A null bean or a total below 1 takes the empty branch and calls
                // setEmptyDefault(1).
                if (bean != null && bean.data != null && bean.data.total >= 1) {
                    setEmptyDefault(0);
                    // If total is at least 1 but this page's list is empty, nothing is added and
                    // the page number stays the same.
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        // Page 1 or lower replaces every row, and later pages append. For example,
                        // after page 2 arrives, setPage(3) makes 3 the next page to request.
                        if (bean.data.current_page <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        setPage(bean.data.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // setEmptyDefault(3) is used for request errors and 2 for no network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }


    //跳转当前页面
    public static void skipToCurrent(Context context, String student_id, String book_id, String hw_id, String KEY_CLASS_ID, WorkTypeEnum workTypeEnum) {
        // The key and value arrays are parallel; the position of each key matches its value.
        BQActivitySkipUtil.skip(context,
                new String[]{"student_id", "book_id", "hw_id", "KEY_CLASS_ID", "KEY_WORK_TYPE_ENUM"},
                new Serializable[]{student_id, book_id, hw_id, KEY_CLASS_ID, workTypeEnum}, StudentDetailActivity.class);
    }


}

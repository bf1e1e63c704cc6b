/*
 * Lists students' work for one assignment part and class, with a search bar added above the list.
 * Tapping a row opens that student's work detail. initViewsAndEvents reads the identifiers and the
 * work filter from the fragment arguments, before any load. Each time the page becomes visible
 * again, lazyLoadGetDataMore clears the search and reloads from the start. getData then pages
 * through BookWorkRequest.getStudentBookWorkList, and the overridden setEmptyDefault keeps the
 * header row visible only while rows are shown.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.adapter.ClassScoreStudentAdapter;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import org.byteam.superadapter.OnItemClickListener;

public class StudentWorkInfoFragment extends CCRecyclerViewFragment implements VELoadListener {

    /**
     * Read from the fragment arguments under the KEY_ keys in initViewsAndEvents.
     */
    private String mBookId, mHwId, mHwSubId, mClassId;
    private EditText mEtSearch;
    private String mKeyword;
    private RelativeLayout mRlItem;
    private WorkFilterEnum mWorkFilterEnum;
    private ClassScoreStudentAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_class_score_student;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isUp) {
        super.lazyLoadGetDataMore(isUp);
        // Skipped before the views exist, while the adapter is still null. Clearing the text fires
        // the watcher, which stores an empty string; mKeyword is then set back to null before
        // reloading.
        if (mAdapter != null) {
            if (mEtSearch != null) {
                mEtSearch.setText("");
            }
            mKeyword = null;
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        setTopView();

        setRefreshLayout(R.color.transparent);


        mRlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        mRlItem.setVisibility(View.GONE);

        mAdapter = new ClassScoreStudentAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);


        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        mHwId = FragmentUtil.getString(this, "KEY_HW_ID");
        mHwSubId = FragmentUtil.getString(this, "KEY_HW_SUB_ID");
        mClassId = FragmentUtil.getString(this, "KEY_CLASS_ID");
        mWorkFilterEnum = (WorkFilterEnum) FragmentUtil.getSerializable(this, "KEY_WORK_FILTER");


        // 查看学生作业详情
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type, int position) {
                StatisticsResultTotalBean.StatisticsBean item = mAdapter.getItem(position);
                if (item != null) {
                    // A row whose completion reads exactly "0%" has no work to show, so the tap is
                    // ignored.
                    if (!"0%".equals(item.complete)) {
                        setDataType(0);
                        // Passes this fragment as the VELoadListener for the detail screen.
                        BookWorkSkipUtil.lookStudentWorkDetail(getActivity(), mClassId, mBookId, mHwId, mHwSubId, item.user_id, StudentWorkInfoFragment.this);
                    }
                }
            }
        });
    }

    private void setTopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_middle_search, null);
        // The search bar is 32 dp high with 12 dp margins on every side, converted to pixels for
        // the current screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 32));
        int px12 = DensityUtil.dp2px(mContext, 12);
        layoutParams.setMargins(px12, px12, px12, px12);
        view.setLayoutParams(layoutParams);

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
            public void afterTextChanged(Editable editable) {
                // Typing only stores the keyword; the list reloads only from the search key or the
                // search icon.
                mKeyword = mEtSearch.getText().toString();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputManager(mContext);
                    updateDataAll();
                    return true;
                }
                return false;
            }
        });
        ImageView imgSearch = view.findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputManager(mContext);
                refreshData();
            }
        });

        addTopView(view);
    }

    @Override
    public void getData() {
        showLoading();
        BookWorkRequest.getStudentBookWorkList(getPage(), mBookId, mHwId, mHwSubId, mClassId, mKeyword, mWorkFilterEnum, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean result) {
                dismissLoading(null);
                // Rows are used only when data is non-empty: current_page 1 or lower replaces them
                // and later pages append, and the next request asks for current_page plus one.
                if (result != null && result.data != null && result.data.size() > 0) {
                    if (result.current_page <= 1) {
                        mAdapter.replaceAll(result.data);
                    } else {
                        mAdapter.addAll(result.data);
                    }
                    setPage(result.current_page + 1);
                    setEmptyDefault(0);
                } else if (result == null || result.total < 1) {
                    setEmptyDefault(1);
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

    @Override
    public void setEmptyDefault(int state) {
        super.setEmptyDefault(state);
        if (state == 0) {
            mRlItem.setVisibility(View.VISIBLE);
        } else {
            mRlItem.setVisibility(View.GONE);
        }
    }


}

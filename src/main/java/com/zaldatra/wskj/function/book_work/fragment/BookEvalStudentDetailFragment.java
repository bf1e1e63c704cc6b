/*
 * Lists one student's evaluations for a homework in a class, paged and searchable by evaluation
 * name. The ids, the student and a FinishEnum filter come from fragment arguments. getData sends
 * them with the current page and keyword to BookEvalRequest.getClassStudentAllEval, replacing the
 * list for the first page and appending later pages. The keyword is captured only when page 1 is
 * loaded, so later pages keep the query that started the sequence. Tapping an item opens the score
 * detail screen for that task, and a lazy reload clears the search before refreshing.
 */
package com.zaldatra.wskj.function.book_work.fragment;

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

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.BookEvalStudentScoreDetailAcitivity;
import com.zaldatra.wskj.function.book_work.activity.BookEvalSutdentDetailActivity;
import com.zaldatra.wskj.function.book_work.adapter.BookEvalStudentDetailAdapter;
import com.zaldatra.wskj.function.book_work.bean.StudentTotalBean;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.enun.FinishEnum;
import com.zaldatra.wskj.function.book_work.request.BookEvalRequest;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;
import com.zaldatra.wskj.function.homepage.util.EmptyUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 评价单个学生的详情
 */
public class BookEvalStudentDetailFragment extends CCRecyclerViewFragment {
    private BookEvalStudentDetailAdapter mAdapter;

    private String mBookId;
    private String mHwId;
    private String mClassId;
    private String mStudentUserId;
    /**
     * Completion filter read from the serializable argument and sent unchanged with every request.
     */
    private FinishEnum mFinishEnum;

    private EditText mEtSearch;
    /**
     * Keyword for the current paging sequence. It is copied from the search box only when page ≤
     * 1, and it decides which text getEmptyText returns.
     */
    private String mKeyword;

    @Override
    protected void lazyLoadGetDataMore(boolean isLazyLoad) {
        super.lazyLoadGetDataMore(isLazyLoad);
        if (mAdapter != null) {
            // Clears both the search box and the captured keyword before reloading, so the next
            // page-1 load in getData reads empty text and shows the unfiltered list.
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
        // The adapter starts empty; getData fills it with replaceAll or addAll.
        mAdapter = new BookEvalStudentDetailAdapter(mContext, null);
        int margin = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(margin, margin, false, true));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int position) {
                final TaskTotalBean.StudentTaskBean bean = mAdapter.getItem(position);
                // Casts the host activity to BookEvalSutdentDetailActivity, so this fragment must
                // be hosted by that activity or the cast throws ClassCastException; it passes
                // request code 1 and the item's hwsub_id and task_id.
                BookEvalStudentScoreDetailAcitivity.skipToCurrent((BookEvalSutdentDetailActivity) getActivity(), 1, true, mHwId, bean.hwsub_id, bean.task_id, mStudentUserId);
            }
        });

        // The click handler reads these fields at click time, so it sees the values set here after
        // the listener was created.
        mBookId = FragmentUtil.getString(BookEvalStudentDetailFragment.this, "KEY_BOOK_ID");
        mHwId = FragmentUtil.getString(BookEvalStudentDetailFragment.this, "KEY_HW_ID");
        mClassId = FragmentUtil.getString(BookEvalStudentDetailFragment.this, "KEY_CLASS_ID");
        mStudentUserId = FragmentUtil.getString(BookEvalStudentDetailFragment.this, "KEY_STUDENT_USER_ID");
        mFinishEnum = (FinishEnum) FragmentUtil.getSerializable(BookEvalStudentDetailFragment.this, "KEY_FINISH_ENUN");
    }

    /**
     * 设置上面的搜索
     */
    private void setTopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_middle_search, null);
        // The header is full width and 32dp high, with a 12dp margin on every side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 32));
        int marginVertical = DensityUtil.dp2px(mContext, 12);
        layoutParams.setMargins(marginVertical, marginVertical, marginVertical, marginVertical);
        view.setLayoutParams(layoutParams);
        mEtSearch = view.findViewById(R.id.etSearch);
        mEtSearch.setHint("请输入评价名称");
        // The watcher callbacks are empty, so typing alone starts no query; a search runs only
        // from the keyboard search action or the search icon.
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
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputManager(mContext);
                    // Both search paths hide the keyboard and drop focus before reloading.
                    mEtSearch.clearFocus();
                    updateDataAll();
                    return true;
                }
                return false;
            }
        });

        final View imgSearch = view.findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputManager(mContext);
                mEtSearch.clearFocus();
                refreshData();

            }
        });
        addTopView(view);
    }


    @Override
    public void getData() {
        // Page ≤ 1 means a new query, so the box text is copied into mKeyword; later pages reuse
        // it even if the box is edited meanwhile.
        if (getPage() <= 1) {
            mKeyword = mEtSearch.getText().toString();
        }
        showLoading();
        BookEvalRequest.getClassStudentAllEval(getPage(), mBookId, mHwId, mClassId, mStudentUserId, mFinishEnum, mKeyword, new OnHttpServiceListener<StudentTotalBean>() {
            @Override
            public void result(StudentTotalBean data) {
                dismissLoading(null);
                if (data != null && data.list != null) {
                    if (data.list.data != null && data.list.data.size() > 0) {
                        //数据正常
                        if (data.list.current_page > 1) {
                            mAdapter.addAll(data.list.data);
                        } else {
                            mAdapter.replaceAll(data.list.data);
                        }
                        // The next page comes from the server's current_page, not from a local
                        // counter.
                        setPage(data.list.current_page + 1);
                        setEmptyDefault(0);
                    } else {
                        // An empty page with total > 0 leaves the loaded items and the empty state
                        // as they are, for example when an empty later page comes back.
                        if (data.list.total <= 0) {
                            //空数据
                            setEmptyDefault(1);
                        }
                    }
                } else {
                    // A null reply or null list gets empty state 1, the same as total ≤ 0.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }


    @Override
    public String getEmptyText() {
        // A non-empty captured keyword selects the search-empty text, so a search with no matches
        // shows a different message from a plain empty list.
        if (!TextUtils.isEmpty(mKeyword)) {
            return EmptyUtils.getEmptyText(mContext, EmptyType.searchEmpty);
        } else {
            return EmptyUtils.getEmptyText(mContext, EmptyType.empty);
        }
    }
}

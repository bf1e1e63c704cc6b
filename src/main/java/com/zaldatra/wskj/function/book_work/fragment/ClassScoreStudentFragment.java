/*
 * Shows a paged, searchable list of students and their results for one class and homework, using
 * ids read from the fragment arguments. initViewsAndEvents builds the search bar, the adapter and
 * the row click routing. getData asks ClassRequest for a page, then replaces or appends rows
 * depending on the page number the server reports. The search keyword is shared state: it is
 * captured from the box only when a load starts at page one. Returning from the evaluation detail
 * screen reloads the list through onActivityResult.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.content.Intent;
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
import com.zaldatra.wskj.function.book_work.activity.BookEvalSutdentDetailActivity;
import com.zaldatra.wskj.function.book_work.activity.StudentDetailActivity;
import com.zaldatra.wskj.function.book_work.adapter.ClassScoreStudentAdapter;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WithExportEnum;
import com.zaldatra.wskj.function.book_work.enun.WithScoreEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;
import com.zaldatra.wskj.function.homepage.util.EmptyUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @description :全部学生
 */

public class ClassScoreStudentFragment extends CCRecyclerViewFragment {

    /**
     * Passed to the evaluation detail screen; onActivityResult matches it to decide on a reload.
     */
    public static final int REQUEST_CODE_UPDATE = 0x1;

    private EditText mEtSearch;
    private ClassScoreStudentAdapter mAdapter;
    /**
     * The rlItem row stays hidden until a load delivers rows; setEmptyDefault switches it.
     */
    private RelativeLayout mRlItem;

    private String mBookId;
    private String mHwId;
    private String mClassId;
    private WorkTypeEnum mWorkTypeEnum;
    /**
     * Set in getData at page one and read by getEmptyText; null or empty means no filter.
     */
    private String mKeyword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_class_score_student;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isInit) {
        super.lazyLoadGetDataMore(isInit);
        // Acts only after initViewsAndEvents has created the adapter; the box and the stored
        // keyword are cleared first, so the reload shows the unfiltered list.
        if (mAdapter != null) {
            if (mEtSearch != null) {
                mEtSearch.setText("");
            }
            mKeyword = null;
            //列表数据加载
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setTopView();

        setRefreshLayout(R.color.transparent);

        mRlItem = rootView.findViewById(R.id.rlItem);
        // Hidden at start so the row does not show before any data has arrived.
        mRlItem.setVisibility(View.GONE);

        mAdapter = new ClassScoreStudentAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);


        //区分范围
        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        // These ids feed every request and navigation below; setTopView runs before them because
        // its fixed hint does not depend on them.
        mHwId = FragmentUtil.getString(this, "KEY_HW_ID");
        mClassId = FragmentUtil.getString(this, "KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) FragmentUtil.getSerializable(this, "KEY_WORK_TYPE_ENUM");

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                StatisticsResultTotalBean.StatisticsBean bean = (StatisticsResultTotalBean.StatisticsBean) mAdapter.getItem(position);
                // The row's user_id picks the student. Eval work opens with this fragment and
                // REQUEST_CODE_UPDATE, so returning reloads the list. Other work types start from
                // the context with no request code, so returning from them does not reload.
                if (mWorkTypeEnum == WorkTypeEnum.eval) {
                    BookEvalSutdentDetailActivity.skipToCurrent(ClassScoreStudentFragment.this, REQUEST_CODE_UPDATE, mBookId, mHwId, mClassId, bean.user_id);
                } else {
                    StudentDetailActivity.skipToCurrent(mContext, bean.user_id, mBookId, mHwId, mClassId, mWorkTypeEnum);
                }
            }
        });
    }

    /**
     * 设置搜索
     */
    private void setTopView() {
        // Inflated without a parent, so layout params are set by hand: full width, 32dp tall, 12dp
        // margin on each side. The bar is then handed to addTopView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.include_middle_search, null);
        RelativeLayout.LayoutParams lpItem = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(mContext, 32));
        int margin = DensityUtil.dp2px(mContext, 12);
        lpItem.setMargins(margin, margin, margin, margin);
        itemView.setLayoutParams(lpItem);

        mEtSearch = itemView.findViewById(R.id.etSearch);
        String hint = "请输入学号 | 姓名";
        mEtSearch.setHint(hint);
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
                // The keyboard search action hides the keyboard and drops focus, then calls
                // updateDataAll; returning true consumes the action. Any other action returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputManager(mContext);
                    mEtSearch.clearFocus();
                    //搜索
                    updateDataAll();
                    return true;
                }
                return false;
            }
        });

        // The search icon does the same but reloads through refreshData.
        itemView.findViewById(R.id.imgSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputManager(mContext);
                mEtSearch.clearFocus();
                //搜索
                refreshData();
            }
        });

        addTopView(itemView);
    }

    @Override
    public void getData() {
        showLoading();
        // Read only when loading from page one, so a next-page load keeps the page-one filter even
        // if the box text has changed since.
        if (getPage() <= 1) {
            mKeyword = mEtSearch.getText().toString();
        }

        ClassRequest.getClassStudentList(getPage(), mBookId, mHwId, mClassId, WithScoreEnum.hasComplete, WithExportEnum.noExport, mKeyword, mWorkTypeEnum, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean bean) {
                dismissLoading(null);
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    // The server-reported page decides the merge: current_page 1 replaces all
                    // rows, while current_page 2 appends and sets the next page to 3.
                    if (bean.current_page <= 1) {
                        mAdapter.replaceAll(bean.data);
                    } else {
                        mAdapter.addAll(bean.data);
                    }
                    setPage(bean.current_page + 1);
                    //空样式
                    setEmptyDefault(0);
                } else {
                    // An empty page with total at least 1 leaves the rows and the empty state
                    // untouched. For example, an empty page 3 with total 45 changes nothing. Only
                    // a null bean or a total below 1 passes 1.
                    if (bean == null || bean.total < 1) {
                        //空样式
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String errMsg) {
                // Failure passes 3, while notNet below passes 2; neither touches the adapter.
                dismissLoading(errMsg);
                //空样式
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errMsg) {
                dismissLoading(errMsg);
                //空样式
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public String getEmptyText() {
        // Chooses the search-empty text when a keyword is set; a null or empty keyword gives the
        // plain empty text.
        if (!TextUtils.isEmpty(mKeyword)) {
            return EmptyUtils.getEmptyText(mContext, EmptyType.searchEmpty);
        } else {
            return EmptyUtils.getEmptyText(mContext, EmptyType.empty);
        }
    }

    /**
     * 使用默认空样式
     */
    @Override
    public void setEmptyDefault(int emptyId) {
        super.setEmptyDefault(emptyId);
        // rlItem is visible only for 0, the id getData passes when rows arrive; every other id
        // hides it.
        if (emptyId == 0) {
            mRlItem.setVisibility(View.VISIBLE);
        } else {
            mRlItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, a cancelled return included.
        if (requestCode == REQUEST_CODE_UPDATE) {
            //数据刷新
            refreshData();
        }
    }

}

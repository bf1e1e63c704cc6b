/*
 * Lists the assignments or evaluations of one class for a book and homework, with ids read from
 * the fragment arguments and a name search bar on top. Each load fetches the list in one request
 * and replaces the adapter contents; load-more is off and no page number is sent. Tapping a row
 * opens either a per-student evaluation list or a work info screen. Returning from the evaluation
 * list reloads the list through onActivityResult.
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
import com.zaldatra.wskj.function.book_work.activity.ClassEvalStudentListActivity;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkInfoActivity;
import com.zaldatra.wskj.function.book_work.adapter.ClassScoreWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.AssignEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.homepage.bean.EmptyType;
import com.zaldatra.wskj.function.homepage.util.EmptyUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @description :成绩单-成绩列表
 */

public class ClassScoreWorkFragment extends CCRecyclerViewFragment {

    /**
     * Handed to ClassEvalStudentListActivity; onActivityResult matches it to decide on a reload.
     */
    public static final int REQUEST_CODE_UPDATE = 0x1;

    private EditText mEtSearch;
    private ClassScoreWorkAdapter mAdapter;

    private String mBookId;
    private String mHwId;
    private String mClassId;
    private WorkTypeEnum mWorkTypeEnum;
    /**
     * Read by getEmptyText to choose between the search-empty and the plain empty message.
     */
    private String mKeyword;

    @Override
    protected void lazyLoadGetDataMore(boolean isInit) {
        super.lazyLoadGetDataMore(isInit);
        // Only after initViewsAndEvents has built the adapter; clears the box and the keyword so
        // the reload is unfiltered.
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
        //区分范围
        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        // Arguments are read before setTopView because its hint depends on mWorkTypeEnum; calling
        // setTopView earlier would always give the homework hint.
        mHwId = FragmentUtil.getString(this, "KEY_HW_ID");
        mClassId = FragmentUtil.getString(this, "KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) FragmentUtil.getSerializable(this, "KEY_WORK_TYPE_ENUM");

        // Load-more is off since getData fetches the whole list and always replaces it.
        setLoadMore(false);
        setRefreshLayout(R.color.transparent);
        setTopView();

        //间隔
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, false, true));
        mAdapter = new ClassScoreWorkAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                //显示作业详情
                if (mWorkTypeEnum == WorkTypeEnum.eval) {
                    // Eval rows pass this fragment, REQUEST_CODE_UPDATE, the row's hwsub_id and
                    // task_id, so returning reloads the list. The other branch starts from the
                    // context with only hwsub_id and does not reload.
                    ClassEvalStudentListActivity.skipToCurrent(ClassScoreWorkFragment.this, REQUEST_CODE_UPDATE, mBookId, mHwId, mAdapter.getItem(position).hwsub_id, mClassId, mAdapter.getItem(position).task_id);
                } else {
                    StudentWorkInfoActivity.skipToCurrent(mContext, mBookId, mHwId, mAdapter.getItem(position).hwsub_id, mClassId);
                }
            }
        });
    }

    /**
     * 设置搜索
     */
    private void setTopView() {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.include_middle_search, null);
        RelativeLayout.LayoutParams lpItem = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(mContext, 32));
        int margin = DensityUtil.dp2px(mContext, 12);
        lpItem.setMargins(margin, margin, margin, margin);
        itemView.setLayoutParams(lpItem);

        mEtSearch = itemView.findViewById(R.id.etSearch);
        String hint;
        // The eval type gets the evaluation-name hint; any other value, null included, gets the
        // homework-name hint.
        if (mWorkTypeEnum == WorkTypeEnum.eval) {
            hint = "请输入评价名称";
        } else {
            hint = "请输入作业名称";
        }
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
                // updateDataAll; returning true consumes it.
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

        // The search icon reloads through refreshData instead.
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

        // The keyword is taken from the box only when getPage() is at most 1; the request below
        // takes no page argument.
        if (getPage() <= 1) {
            mKeyword = mEtSearch.getText().toString();
        }

        // Sends null as the third id and AssignEnum.result, together with the keyword and the work
        // type.
        ClassRequest.getClassWorkList(mBookId, mHwId, null, mClassId, AssignEnum.result, mKeyword, mWorkTypeEnum, new OnHttpServiceListener<BookWorkTotalBean>() {
            @Override
            public void result(BookWorkTotalBean bean) {
                dismissLoading(null);
                // A null bean, null data or zero rows all pass 1; a non-empty result replaces
                // every row.
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    mAdapter.replaceAll(bean.data);
                    //空样式
                    setEmptyDefault(0);
                } else {
                    //空样式
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errMsg) {
                // Failure passes 3 and notNet passes 2; the adapter keeps its rows.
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
        // A keyword set at load time selects the search-empty text; a null or empty keyword gives
        // the plain empty text.
        if (!TextUtils.isEmpty(mKeyword)) {
            return EmptyUtils.getEmptyText(mContext, EmptyType.searchEmpty);
        } else {
            return EmptyUtils.getEmptyText(mContext, EmptyType.empty);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, a cancelled return included.
        if (requestCode == REQUEST_CODE_UPDATE) {
            //刷新
            refreshData();
        }
    }

}

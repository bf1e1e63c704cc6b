/*
 * Shows a searchable, paged list of student sign-in records for one course, filtered by a sign-in
 * status chosen from tabs that the server supplies. onCreate reads the title and course id from
 * the intent, installs the adapter and a hidden header, then calls refresh(). getData() requests
 * the current page with the keyword and mCurrentStatus. The first response that carries a status
 * map builds mStatusList once, and selectChange() later maps a tab index back to its status key.
 * Tapping an item opens the sign-in screen for a result, and an OK result reloads the list.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.signin.adapter.StudentSignInListAdapter;
import com.zaldatra.wskj.function.signin.bean.StudentSignInListTotalBean;
import com.zaldatra.wskj.function.signin.enums.StudentSignInStatusEnum;
import com.zaldatra.wskj.function.signin.request.StudentSignInRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc  学生签到列表
 */
public class StudentSignInListActivity extends BaseSearchRecycleViewActivity implements StudentSignInListAdapter.OnStudentSignInListListener {
    /**
     * Identifies the sign-in screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SIGNIN = 2000;
    @BindView(R.id.rlRecycleViewHeader)
    RelativeLayout mRlRecycleViewHeader;

    private StudentSignInListAdapter mAdapter;
    private String mTitle;
    private String mCourseId;
    /**
     * Holds the server's status key as a string, so the first request is already filtered to
     * not-signed-in before any tabs exist.
     */
    private String mCurrentStatus = String.valueOf(StudentSignInStatusEnum.notSignedIn.type);
    /**
     * Server status keys in tab order; stays null until a response carries a non-empty status map,
     * and is built only once.
     */
    private List<String> mStatusList;
    /**
     * Position of the item last opened for sign-in; -1 until an item is tapped.
     */
    private int mSignInPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_signin_search_recycleview;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mCourseId = intent.getStringExtra("course_id");

        setTitle(mTitle);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 2), DensityUtil.dp2px(this, 12), true, true));

        // Starts with no rows and routes item taps to this class's signInItem through the method
        // reference.
        mAdapter = new StudentSignInListAdapter(this, null, this::signInItem);
        getRecyclerView().setAdapter(mAdapter);

        // The top view stays hidden until setEmptyDefault reports data or an empty result.
        setTopViewVisible(View.GONE);
        setRecycleViewHeader(); // 头部
        refresh();
    }

    /**
     * @Desc 设置头部
     */
    private void setRecycleViewHeader() {
        // Inflating with a null parent drops the root's layout attributes, so explicit
        // match-parent width and wrap-content height are set next.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_student_signin_list, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRlRecycleViewHeader.addView(headerView);
        // The header appears only together with the top view in setEmptyDefault.
        mRlRecycleViewHeader.setVisibility(View.GONE);
    }

    /**
     * @desc 获取数据
     */
    @Override
    public void getData() {
        showLoading();
        StudentSignInRequest.getSignInList(getPage(), mCourseId, getKeyWord(), mCurrentStatus, new OnHttpServiceListener<StudentSignInListTotalBean>() {
            @Override
            public void result(StudentSignInListTotalBean bean) {
                dismissLoading(null);
                // Keys and values are two views of the same map, so they iterate in matching order
                // and tab i names status key i. For example, with keys k1, k2, k3 and
                // mCurrentStatus equal to k2, tab 1 is preselected; with no match, -1 is passed.
                if (mStatusList == null && bean != null && bean.status != null && bean.status.size() > 0) {
                    mStatusList = new ArrayList<>(bean.status.keySet());
                    List<String> status = new ArrayList<>();
                    status.addAll(bean.status.values());
                    // 选中当前状态
                    int position = -1;
                    if (!TextUtils.isEmpty(mCurrentStatus)) {
                        for (int i = 0; i < mStatusList.size(); i++) {
                            if (mCurrentStatus.equals(mStatusList.get(i))) {
                                position = i;
                                break;
                            }
                        }
                    }
                    setSelectVisible(View.VISIBLE, status, position);
                }

                // The empty state depends on total, not on the page's rows, so a page with total >
                // 0 and no rows leaves both the list and the page number unchanged.
                if (bean != null && bean.data != null && bean.data.total > 0) {
                    setEmptyDefault(0);
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        // A first page replaces the rows and later pages append; for example,
                        // current_page 3 appends and sets the next page to 4.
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
            public void error(String msg) {
                dismissLoading(msg);
                // Error responses use empty type 3, which hides the header and the filter bar.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                // No-network responses use empty type 2, which also hides them.
                setEmptyDefault(2);
            }
        });
    }

    /**
     * @desc 切换状态
     */
    @Override
    public void selectChange() {
        super.selectChange();
        int position = getSelectPosition();
        // A tap before the tabs have loaded, or at an out-of-range index, keeps the previous
        // status.
        if (mStatusList != null && position >= 0 && mStatusList.size() > position) {
            mCurrentStatus = mStatusList.get(position);
        }
    }

    /**
     * @desc  设置空布局的默认值
     */
    @Override
    public void setEmptyDefault(int emptyType) {
        super.setEmptyDefault(emptyType);
        // Types 0 (rows) and 1 (no rows) both keep the status bar and header visible, so the user
        // can still switch status on an empty result.
        if (emptyType == 0 || emptyType == 1) {
            setTopViewVisible(View.VISIBLE);
            mRlRecycleViewHeader.setVisibility(View.VISIBLE);
        } else {
            setTopViewVisible(View.GONE);
            mRlRecycleViewHeader.setVisibility(View.GONE);
        }
    }

    /**
     * @desc 跳转到当前页面
     */
    public static void skipToCurrent(Context context, String title, String courseId) {
        // The extra keys must match what onCreate reads back.
        BQActivitySkipUtil.skip(context,
                new String[]{"title", "course_id"},
                new Serializable[]{title, courseId},
                StudentSignInListActivity.class);
    }

    /**
     * @desc  签到
     */
    @Override
    public void signInItem(int position, StudentSignInListTotalBean.SignInBean data) {
        mSignInPosition = position;
        // Started with REQUEST_CODE_SIGNIN, so only this screen's result triggers the reload
        // below.
        StudentSignInActivity.skipToCurrent(this, REQUEST_CODE_SIGNIN, mTitle, mCourseId, data);
    }

    /**
     * @desc  签到页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-in keeps the current rows and paging.
        if (requestCode == REQUEST_CODE_SIGNIN && resultCode == RESULT_OK) {
            // 签到后刷新列表
            refresh();
        }
    }
}

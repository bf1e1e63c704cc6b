/*
 * Shows one sign-in's details: a header filled from the sign-in passed as JSON, then a paged,
 * searchable list of students filtered by sign-in status. The status selector's position is mapped
 * to a status type in selectChange. getData then requests the current page with that status, the
 * sign-in id and the search keyword. The first page replaces the list, later pages are appended,
 * and the page counter is moved past each page received.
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
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.signin.adapter.TeacherSignInDetailAdapter;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInListTotalBean;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInStudentListTotalBean;
import com.zaldatra.wskj.function.signin.enums.TeacherSignInStudentStateEnum;
import com.zaldatra.wskj.function.signin.request.TeacherSignInRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class TeacherSignInDetailActivity extends BaseSearchRecycleViewActivity {
    @BindView(R.id.tvSignInTitle)
    TextView mTvSignInTitle;
    @BindView(R.id.tvSignInEndTime)
    TextView mTvSignInEndTime;
    @BindView(R.id.tvSignInProgress)
    TextView mTvSignInProgress;
    @BindView(R.id.rlRecycleViewHeader)
    RelativeLayout mRlRecycleViewHeader;

    private String mTitle;
    private String mCourseId;
    private String mSignId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mCourseId = intent.getStringExtra("course_id");
        String signJson = intent.getStringExtra("sign_json");

        TeacherSignInListTotalBean.SignInBean signInBean = null;
        if (!TextUtils.isEmpty(signJson)) {
            signInBean = JSONObject.parseObject(signJson, TeacherSignInListTotalBean.SignInBean.class);
        }
        // Without a parsable bean the header texts stay unset and mSignId stays null, which is
        // then sent with every student request.
        if (signInBean != null) {
            mSignId = signInBean.id;
            mTvSignInTitle.setText(signInBean.title);
            mTvSignInEndTime.setText(signInBean.endtime);
            // Shown as signed-in count over total users, for example 12/40.
            mTvSignInProgress.setText(signInBean.signcounts+"/"+signInBean.usercounts);
        }
        // A fixed suffix is appended to the title; a null title yields the text "null" before it.
        setTitle(mTitle + "详情");
        setFreshHeaderColor(R.color.transparent);

        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 2), DensityUtil.dp2px(this, 12), true, true));
        mAdapter = new TeacherSignInDetailAdapter(this, null);
        // Inflates the header into the fixed container above the list, so it is not a list item
        // and does not scroll with the students.
        setRecycleViewHeader();
        getRecyclerView().setAdapter(mAdapter);

        // Display texts for the status selector; the order must match mStatusList below, since
        // positions are shared between them.
        List<String> statusList = new ArrayList<>();
        statusList.add(TeacherSignInStudentStateEnum.all.text);
        statusList.add(TeacherSignInStudentStateEnum.notSignedIn.text);
        statusList.add(TeacherSignInStudentStateEnum.signedIn.text);

        mStatusList = new ArrayList<>();
        mStatusList.add(TeacherSignInStudentStateEnum.all.type);
        mStatusList.add(TeacherSignInStudentStateEnum.notSignedIn.type);
        mStatusList.add(TeacherSignInStudentStateEnum.signedIn.type);
        // Initial selection is index 1, not signed in, which matches the starting value of
        // mCurrentStatus.
        setSelectVisible(View.VISIBLE, statusList, 1);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
            }
        });

        refresh();
    }

    /**
     * Status type sent with each request; starts as not signed in to match the selector's initial
     * position.
     */
    private int mCurrentStatus = TeacherSignInStudentStateEnum.notSignedIn.type;

    private void setRecycleViewHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_teacher_signin_detail, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        mRlRecycleViewHeader.addView(headerView);
        mRlRecycleViewHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectChange() {
        super.selectChange();
        int select = getSelectPosition();
        // A position outside the list keeps the previous status. For example, position 2 maps to
        // the signed-in type.
        if (mStatusList != null && select >= 0 && mStatusList.size() > select) {
            mCurrentStatus = mStatusList.get(select);
        }
    }

    private TeacherSignInDetailAdapter mAdapter;

    @Override
    public void getData() {
        showLoading();

        TeacherSignInRequest.getSignInStudentList(getPage(),mSignId, mCurrentStatus, getKeyWord(), new OnHttpServiceListener<TeacherSignInStudentListTotalBean>() {
            @Override
            public void result(TeacherSignInStudentListTotalBean listTotalBean) {
                dismissLoading(null);
                // Emptiness is judged by the server's total, not by the page contents. If total is
                // positive but the page is empty, the list keeps its rows and the page number is
                // not advanced.
                if (listTotalBean != null && listTotalBean.data != null && listTotalBean.data.total > 0) {
                    setEmptyDefault(0);
                    if (listTotalBean.data.data != null && listTotalBean.data.data.size() > 0) {
                        // A current page of 1 or less means a fresh query, so the old rows are
                        // replaced instead of appended.
                        if (listTotalBean.data.current_page <= 1) {
                            mAdapter.replaceAll(listTotalBean.data.data);
                        } else {
                            mAdapter.addAll(listTotalBean.data.data);
                        }
                        // Requests the page after the one received; receiving page 3 makes the
                        // next load ask for page 4.
                        setPage(listTotalBean.data.current_page + 1);
                    }

                } else {
                    // 全部为空
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Status types in selector order, indexed by selector position in selectChange.
     */
    private List<Integer> mStatusList;

    /**
     * Passes the sign-in as a fastjson string, which onCreate parses back into a SignInBean for
     * the header and the sign-in id.
     */
    public static void skipToCurrent(Context context, String title, String courseId, TeacherSignInListTotalBean.SignInBean signInBean) {
        BQActivitySkipUtil.skip(context,
                new String[]{
                        "title",
                        "course_id",
                        "sign_json"
                },
                new Serializable[]{
                        title,
                        courseId,
                        JSONObject.toJSONString(signInBean)
                },
                TeacherSignInDetailActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin_detail_search_recycleview;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}

/*
 * Shows a paged, searchable list of one course's sign-ins for the teacher, filtered by a status
 * the teacher picks from a selector that the server fills in. onCreate reads the title and course
 * id from the intent, wires up the add button, adapter and header, and then asks for a refresh.
 * getData loads a page through TeacherSignInRequest, and the first usable response builds
 * mStatusList and the selector. selectChange later turns the chosen selector position back into a
 * status key in mCurrentStatus. The adapter's delete, edit and detail callbacks come back here,
 * and onActivityResult either reloads the list after an add or patches the one edited row.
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
import com.zaldatra.wskj.function.signin.adapter.TeacherSignInListAdapter;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInListTotalBean;
import com.zaldatra.wskj.function.signin.dialog.TeacherSignInOperateDialog;
import com.zaldatra.wskj.function.signin.enums.TeacherSignInStateEnum;
import com.zaldatra.wskj.function.signin.request.TeacherSignInRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//签到列表
public class TeacherSignInListActivity extends BaseSearchRecycleViewActivity implements TeacherSignInOperateDialog.OnTeacherSignInOperateListener {
    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    @BindView(R.id.rlRecycleViewHeader)
    RelativeLayout mRlRecycleViewHeader;
    /**
     * Title and course id from the intent extras, passed on unchanged to the edit and detail
     * screens.
     */
    private String mTitle;
    private String mCourseId;
    private TeacherSignInListAdapter mAdapter;
    /**
     * Status keys in the same order as the selector labels; it stays null until a response has a
     * non-empty status map, so the selector is built only once.
     */
    private List<String> mStatusList;
    /**
     * Status filter sent with each list request, starting as the ongoing type turned into a
     * string.
     */
    private String mCurrentStatus = String.valueOf(TeacherSignInStateEnum.ongoing.type);

    /**
     * The two request codes tell onActivityResult whether an add or an edit returned, so it can
     * reload or patch a single row.
     */
    private static final int REQUEST_CODE_ADD = 2000;
    private static final int REQUEST_CODE_EDIT = 2001;
    /**
     * Row being edited, kept until the edit screen returns; -1 means no edit is pending.
     */
    private int mEditPosition = -1;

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

        // Hidden until a load lands in state 0 or 1, where setEmptyDefault shows it.
        mTvAdd.setVisibility(View.GONE);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the sign-in, where editSignIn passes the adapter item at the
                // chosen row.
                TeacherSIgnInEditAcitivity.skipToCurrent(
                        TeacherSignInListActivity.this,
                        REQUEST_CODE_ADD,
                        mTitle,
                        mCourseId,
                        null
                );
            }
        });

        setFreshHeaderColor(R.color.transparent);
        setTopViewVisible(View.GONE);

        getRecyclerView()
                .addItemDecoration(
                        new SpacesItemDecoration(
                                DensityUtil.dp2px(this, 2f),
                                DensityUtil.dp2px(this, 12f),
                                true,
                                true));
        // Starts with a null list; this activity is the listener whose deleteSignIn, editSignIn
        // and skipToDetail receive adapter positions.
        mAdapter = new TeacherSignInListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        setRecycleViewHeader();

        // The same refresh call is used after a successful add or delete to reload the whole list.
        refresh();
    }

    private void setRecycleViewHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_teacher_signin_list, null);
        // Inflating with a null parent drops the root layout params from the XML, so full width
        // and wrapped height are set here by hand.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRlRecycleViewHeader.addView(headerView);
        // Stays hidden until setEmptyDefault gets state 0 or 1.
        mRlRecycleViewHeader.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        showLoading();

        // Each request carries the base class page and keyword together with the course and
        // mCurrentStatus.
        TeacherSignInRequest.getSignInList(
                getPage(),
                mCourseId,
                getKeyWord(),
                mCurrentStatus,
                new OnHttpServiceListener<TeacherSignInListTotalBean>() {
                    @Override
                    public void result(TeacherSignInListTotalBean totalBean) {
                        dismissLoading(null);
                        if (mStatusList == null) {
                            if (totalBean != null && totalBean.status != null && totalBean.status.size() > 0) {
                                // Keys and labels come from the same map's keySet and values, so
                                // index i of both lists describes the same status.
                                mStatusList = new ArrayList<>(totalBean.status.keySet());
                                List<String> selectList = new ArrayList<>();
                                selectList.addAll(totalBean.status.values());

                                // Stays -1 when current_status is empty or not among the keys. For
                                // keys ["1","2","3"] and current_status "2" it becomes 1.
                                int selectPosition = -1;
                                if(!TextUtils.isEmpty(totalBean.current_status)){
                                    for (int i = 0; i < mStatusList.size(); i++) {
                                        if(totalBean.current_status.equals(mStatusList.get(i))){
                                            selectPosition = i;
                                            break;
                                        }
                                    }
                                }

                                setSelectVisible(View.VISIBLE, selectList, selectPosition);
                            }
                        }

                        // Any total above zero means state 0. A zero total or a missing data
                        // object means state 1, which still shows the add button and header.
                        if (totalBean != null && totalBean.data != null && totalBean.data.total > 0) {
                            setEmptyDefault(0);

                            if (totalBean.data.data != null && totalBean.data.data.size() > 0) {
                                // A current_page of 1 or less replaces the rows, and later pages
                                // are appended.
                                if (totalBean.data.current_page <= 1) {
                                    mAdapter.replaceAll(totalBean.data.data);
                                } else {
                                    mAdapter.addAll(totalBean.data.data);
                                }
                                // The next page is the server page plus one, so page 2 leads to
                                // page 3. A response with no rows leaves the page unchanged.
                                setPage(totalBean.data.current_page + 1);
                            }
                        }else {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        // An error gives state 3 and no network gives state 2. Both hide the add
                        // button, top view and header.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        setEmptyDefault(2);
                    }
                }
        );
    }

    @Override
    public void selectChange() {
        super.selectChange();

        int selectPosition = getSelectPosition();
        // The bounds check ignores position -1 and any selection made before the statuses arrived,
        // and it keeps the previous status in those cases.
        if(mStatusList != null && selectPosition >= 0 && mStatusList.size() > selectPosition){
            mCurrentStatus = mStatusList.get(selectPosition);
        }
    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);

        // Only states 0 and 1, data or a plain empty list, show the add button, top view and
        // header.
        if (type == 0 || type == 1) {
            mTvAdd.setVisibility(View.VISIBLE);
            setTopViewVisible(View.VISIBLE);
            mRlRecycleViewHeader.setVisibility(View.VISIBLE);
        } else {
            mTvAdd.setVisibility(View.GONE);
            setTopViewVisible(View.GONE);
            mRlRecycleViewHeader.setVisibility(View.GONE);
        }
    }

    public static void skipToCurrent(
            Context context,
            String title,
            String courseId
    ) {
        // The keys match the extras that onCreate reads.
        BQActivitySkipUtil.skip(context,
                new String[]{
                        "title",
                        "course_id"
                },
                new Serializable[]{
                        title,
                        courseId
                },
                TeacherSignInListActivity.class);
    }

    @Override
    public void deleteSignIn(int deletePosition) {
        setDataType(0);

        showLoading();
        // Reads the item before the request. On success the whole list is reloaded rather than the
        // row being removed locally.
        TeacherSignInListTotalBean.SignInBean bean = mAdapter.getItem(deletePosition);

        TeacherSignInRequest.deleteSignIn(bean.id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");

                refresh();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void editSignIn(int editPosition) {
        // Saved so that onActivityResult knows which row to replace when the edit returns.
        mEditPosition = editPosition;
        TeacherSIgnInEditAcitivity.skipToCurrent(
                TeacherSignInListActivity.this,
                REQUEST_CODE_EDIT,
                mTitle,
                mCourseId,
                mAdapter.getItem(editPosition)
        );
    }

    @Override
    public void skipToDetail(int detailPosition) {
        TeacherSignInDetailActivity.skipToCurrent(
                TeacherSignInListActivity.this,
                mTitle,
                mCourseId,
                mAdapter.getItem(detailPosition)
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            refresh();
        } else if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            if (data != null) {
                // The edited sign-in comes back as JSON in "sign_json" and is parsed into the
                // adapter's bean type.
                String signJson = data.getStringExtra("sign_json");
                if (!TextUtils.isEmpty(signJson)) {
                    TeacherSignInListTotalBean.SignInBean editSign = JSONObject.parseObject(signJson, TeacherSignInListTotalBean.SignInBean.class);
                    if(editSign != null){
                        // The range check skips the update when the saved position no longer fits
                        // the current item count.
                        if(mEditPosition >= 0 && mEditPosition < mAdapter.getItemCount()){
                            mAdapter.getData().set(mEditPosition, editSign);
                            mAdapter.notifyItemChanged(mEditPosition);
                        }
                    }
                    // Cleared whenever non-empty JSON came back, even if parsing gave null.
                    mEditPosition = -1;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_signin_search_recycleview;
    }
}

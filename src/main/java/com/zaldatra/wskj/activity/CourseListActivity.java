/*
 * Shows the user's course list, with course and year selectors whose choices persist through
 * SPUtil under the "STUDY_TYPE_*" and "STUDY_YEARS_*" keys. getData is the single loader:
 * onCreate, pull-to-refresh, selector changes, the empty-state button and a returning request all
 * call it. Each response may fill in the default course and year, stores both option lists as
 * JSON, and picks either the list or one of three empty states. mDataType tells showLoading and
 * dismissLoading whether the pull-to-refresh header or the dialog is the active indicator.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.CourseListOneAdapter;
import com.zaldatra.wskj.bean.CourseListBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {

    /**
     * When a result comes back with this request code, onActivityResult reloads the list.
     */
    public static final int REQUEST_CODE_UPDATE = 11;

    // XML绑定
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvYear)
    TextView mTvYear;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    // 适配器
    private CourseListOneAdapter mAdapter;

    //加载框
    private CustomDialogUtil mCustomDialogUtil;


    //课程列表，用于判断课程选择
    private List<QuestionBankBean.CourseBean> mCourseList;
    //年份列表，用于判断年份选择
    private List<QuestionBankBean.YearBean> mYearList;


    /**
     * Set to 1 only by the refresh listener. dismissLoading resets it to 0, so the next
     * non-refresh load shows the dialog again.
     */
    private int mDataType;  //类型 0:默认 1：下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("课程");

        // The selector row is visible at start only if a course name was saved earlier. The year
        // text is restored alongside it, even if it is empty.
        if (!TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT"))) {
            mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
            mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
            mLlTypeSelect.setVisibility(View.VISIBLE);
        } else {
            mLlTypeSelect.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 16)));

        // The adapter starts with no data; getData fills it through replaceAll.
        mAdapter = new CourseListOneAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mDataType = 1;
                getData();
            }
        });

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvType, R.id.tvYear, R.id.tvEmptyBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button's action depends on its current text. With the "no study" text set by
                // state 1, it opens FragmentBaseActivity with type 1. With the no-net or error
                // text, it simply reloads.
                if (mTvEmptyBtn.getText().toString().equals(getResources().getString(R.string.empty_study_button))) {
                    skip("type", 1, FragmentBaseActivity.class, false);
                } else {
                    getData();
                }
                break;
            case R.id.tvType:
                // Both selectors do nothing until a response has filled their lists.
                if (mCourseList == null || mCourseList.size() < 1)
                    return;
                // Names are added in list order, so the position the popup returns is also the
                // index into mCourseList.
                List<String> typeList = new ArrayList<>();
                for (int i = 0; i < mCourseList.size(); i++) {
                    typeList.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, typeList, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String info) {
                        // Picking the course already shown is ignored. A new pick saves that
                        // course's course_id under STUDY_TYPE_SELECT_ID and reloads.
                        if (!TextUtils.isEmpty(info) && !info.equals(mTvType.getText().toString())) {
                            mTvType.setText(info);
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvYear:
                if (mYearList == null || mYearList.size() < 1)
                    return;
                List<String> yearList = new ArrayList<>();
                for (int i = 0; i < mYearList.size(); i++) {
                    yearList.add(mYearList.get(i).syear);
                }
                TypeSelectPop.showTyoeSelectPop(this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String info) {
                        // A new year only updates the text and reloads; no year id is saved here.
                        if (!TextUtils.isEmpty(info) && !info.equals(mTvYear.getText().toString())) {
                            mTvYear.setText(info);
                            getData();
                        }
                    }
                });
                break;
        }
    }

    //*************网路请求****************

    private void getData() {
        showLoading();
        CourseRequest.getUserCourseList(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                CourseListBean bean = (CourseListBean) o;
                // bean is the same object as o, so this check also guards every bean access below.
                if (o != null) {
                    // The selector row is shown if either list has entries. When both are empty it
                    // is hidden, and mCourseList and mYearList keep their previous values.
                    if ((bean.courses != null && bean.courses.size() > 0) || (bean.syears != null && bean.syears.size() > 0)) {
                        mLlTypeSelect.setVisibility(View.VISIBLE);
                        if (bean.courses != null && bean.courses.size() > 0) {
                            SPUtil.setShareStringData("STUDY_TYPE_JSON", JsonUtils.getJSONArrayByList(bean.courses));
                            // A default course is chosen only when none is saved: the one whose
                            // course_id equals bean.course_id. For example, with courses of ids 3
                            // and 7 and course_id 7, the second is saved and shown. If no id
                            // matches, nothing is saved.
                            if (TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT"))) {
                                for (int i = 0; i < bean.courses.size(); i++) {
                                    if (bean.courses.get(i).course_id == bean.course_id) {
                                        SPUtil.setShareStringData("STUDY_TYPE_SELECT", bean.courses.get(i).course);
                                        SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", bean.courses.get(i).course_id);
                                        mTvType.setText(bean.courses.get(i).course);
                                        break;
                                    }
                                }
                            }
                        }
                        if (bean.syears != null && bean.syears.size() > 0) {
                            SPUtil.setShareStringData("STUDY_YEARS_JSON", JsonUtils.getJSONArrayByList(bean.syears));
                        }
                        // The server's syear becomes the default year only when no year is saved
                        // yet and syear is non-empty.
                        if (TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))) {
                            if (!TextUtils.isEmpty(bean.syear)) {
                                SPUtil.setShareStringData("STUDY_YEARS_SELECT", bean.syear);
                                mTvYear.setText(bean.syear);
                            }
                        }
                        mCourseList = bean.courses;
                        mYearList = bean.syears;
                    } else {
                        mLlTypeSelect.setVisibility(View.GONE);
                    }
                    // A non-empty list replaces the adapter contents and shows the list; otherwise
                    // state 1 ("choose a course") is shown.
                    if (bean.list != null && bean.list.size() > 0) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(bean.list);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                // Server errors show state 3 (retry); a missing network shows state 2 (refresh).
                // Either way, the button there reloads.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorInfo) {
                dismissLoading(errorInfo);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE) {
            getData();
        }
    }

    //*************显示加载相关更新*******************************

    /**
     * 显示加载
     */
    private void showLoading() {
        // During pull-to-refresh the layout shows its own header, so the dialog is skipped.
        if (mDataType != 1)
            mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭加载
     */
    private void dismissLoading(String errorInfo) {
        if (mDataType == 1) {
            // Ends the refresh animation as successful even when the request failed; any error
            // still reaches the user as a toast below.
            mRefreshLayout.finishRefresh(true);
            mDataType = 0;
        } else
            mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorInfo))
            toast(errorInfo);
    }

    /**
     * 根据列表数据的多少对内容显示作出判断
     *
     * @param type 状态
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the list. Types 1 and 2 show the no-course and no-network states. Any other
        // value, including 3, shows the server-error state.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_study);
            mTvEmpty.setText(getResources().getString(R.string.empty_choose_course_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_study_button));
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

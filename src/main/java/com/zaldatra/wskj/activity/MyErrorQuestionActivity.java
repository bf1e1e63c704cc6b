/*
 * Shows a paged list of the user's wrong answers, loaded from "/getUserErrTopicList", with type
 * and year filters, pull-to-refresh and load-more. Each load goes through getData. mDataType
 * records what started the load, either the first or filter load (0), a refresh (1) or a load-more
 * (2), so dismissLoading stops the matching indicator. mPage is the next page to request: page 1
 * replaces the list and later pages append. setEmptyDefault switches between the list and an
 * empty, no-network or server-error panel. Tapping a row opens the question with its topic and sub
 * ids.
 */
package com.zaldatra.wskj.activity;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.MyErrorQuestionAdapter;
import com.zaldatra.wskj.bean.ErrorQuestionListBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.request.QuestionErrorCollectRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class MyErrorQuestionActivity extends BaseActivity  implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Next page to request; it starts at 1 and only grows after a non-empty result.
     */
    private int mPage;
    private MyErrorQuestionAdapter mAdapter;
    /**
     * Load origin: 0 uses the blocking dialog, 1 ends a pull-refresh and 2 ends a load-more.
     */
    private int mDataType;
    private List<QuestionBankBean.YearBean> mYearList;
    private List<QuestionBankBean.CourseBean> mCourseList;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_error_question);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("我的错题");
        mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 10), 0, false));
        mAdapter = new MyErrorQuestionAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Sends topic_id as "id" and sub_id as "subId" to the question screen.
                ErrorQuestionListBean.ErrorQuestionBean dataBean = mAdapter.getItem(position);
                skip(new String[]{"id","subId"},new Serializable[]{dataBean.topic_id,dataBean.sub_id},QuestionDisplayActivity.class,false);

            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Page 1 with type 0 makes the first load show the dialog and replace the empty adapter.
        mPage = 1;
        mDataType = 0;
        getData();
    }


    @OnClick({R.id.tvType, R.id.tvYear, R.id.tvEmptyBtn, R.id.imgBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button text tells which empty panel is showing: on the no-data panel it
                // closes the screen, and on the network or error panels it retries from page 1.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDataType = 0;
                    mPage = 1;
                    getData();
                }
                break;

            case R.id.tvType:

                // The course list is parsed from the saved JSON only on first use and then kept
                // for later taps.
                if (mCourseList == null) {
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"), QuestionBankBean.CourseBean.class);
                }
                List<String> typeList = new ArrayList<>();
                for (int i = 0; i < mCourseList.size(); i++) {
                    typeList.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, typeList, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String result) {
                        // Reloads only when the choice is non-empty and differs from the shown
                        // value. It also saves the chosen course's id under
                        // "STUDY_TYPE_SELECT_ID".
                        if (!TextUtils.isEmpty(result) && !result.equals(mTvType.getText().toString())) {
                            mTvType.setText(result);
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                            mPage = 1;
                            mDataType = 0;
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvYear:
                // Parsed once from the saved JSON, in the same way as the course list.
                if (mYearList == null) {
                    mYearList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_YEARS_JSON"), QuestionBankBean.YearBean.class);
                }
                List<String> yearList = new ArrayList<>();
                for (int i = 0; i < mYearList.size(); i++) {
                    yearList.add(mYearList.get(i).year);
                }
                TypeSelectPop.showTyoeSelectPop(this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String result) {
                        if (!TextUtils.isEmpty(result) && !result.equals(mTvYear.getText().toString())) {
                            mTvYear.setText(result);
                            mPage = 1;
                            mDataType = 0;
                            getData();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not reset, so this asks for the page after the last one that returned data. For
        // example, after a full first page mPage is 2. An empty answer leaves mPage unchanged, so
        // the next load-more asks for the same page again.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike load-more, refresh restarts at page 1 so the result replaces the whole list.
        mDataType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        showLoading();
        QuestionErrorCollectRequest.getErrorCollectList(mPage, "/getUserErrTopicList", ErrorQuestionListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object service) {
                dismissLoading(null);
                ErrorQuestionListBean bean = (ErrorQuestionListBean) service;
                // An empty or null result on a later page changes nothing, and the rows already
                // shown stay; only an empty page 1 shows the no-data panel.
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    if (mPage == 1) {
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setEmptyDefault(0);
                    mPage++;
                } else if (mPage == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Errors on later pages only show the toast and keep the loaded rows visible.
                if (mPage == 1) setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                if (mPage == 1) setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        if (mDataType == 0) mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        // Each load type ends only its own indicator; the message, if any, is shown as a toast
        // afterwards.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) toast(msg);
    }

    /**
     * 0 shows the list, 1 the no-data panel, 2 the no-network panel, and any other value the
     * server-error panel.
     */
    private void setEmptyDefault(int state) {
        if (state == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无错题");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (state == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

}

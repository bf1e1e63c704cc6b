/*
 * Shows the user's collected questions as a paged list loaded from "/getUserCollectTopicList".
 * Course and year selectors trigger a reload, and pull-to-refresh and load-more are supported.
 * mDataType records what started the current request, so showLoading and dismissLoading pick the
 * matching indicator. mPage is the next page to fetch: it is reset to 1 by a new query and
 * advanced only after a non-empty page arrives. setEmptyDefault swaps the list for an empty panel
 * only while page 1 is involved. Tapping a row opens QuestionDisplayActivity with the question's
 * topic and sub ids.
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
import com.zaldatra.wskj.adapter.MyColloceQuestionAdapter;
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

public class MyCollectQuestionActivity extends BaseActivity implements OnRefreshLoadMoreListener {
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
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Filled lazily from JSON in shared preferences the first time the selector is opened, then
     * reused.
     */
    private List<QuestionBankBean.CourseBean> mCourseList;
    private List<QuestionBankBean.YearBean> mYearList;

    private CustomDialogUtil mCustomDialogUtil;
    private MyColloceQuestionAdapter mAdapter;

    /**
     * 0 means a dialog-driven load (first load, filter change or retry), 1 means pull-to-refresh,
     * 2 means load-more.
     */
    private int mDataType;
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_question);
        ButterKnife.bind(this);
        mTvTitle.setText("我的收藏");

        mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));

        mCustomDialogUtil = new CustomDialogUtil();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both spacings are given in dp and converted to pixels for the decoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,8), DensityUtil.dp2px(this,16)));
        mAdapter = new MyColloceQuestionAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                ErrorQuestionListBean.ErrorQuestionBean bean = mAdapter.getItem(position);
                String[] key = new String[]{"id","subId"};
                // The topic and sub ids are passed as the "id" and "subId" extras.
                Serializable[] value = new Serializable[]{bean.topic_id, bean.sub_id};
                skip(key, value, QuestionDisplayActivity.class, false);
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mPage = 1;

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvType, R.id.tvYear, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.tvEmptyBtn:
                // Only the no-data panel carries this label, and its button closes the screen. The
                // error panels' button reloads page 1 with the dialog.
                if (getResources().getString(R.string.empty_no_news_button)
                        .equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDataType = 0;
                    mPage = 1;
                    getData();
                }
                break;

            case R.id.tvType:
                if (mCourseList == null) {
                    // Parsed once. Later taps reuse the cached list, so positions from the popup
                    // index the same list.
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"), QuestionBankBean.CourseBean.class);
                }
                List<String> typeList = new ArrayList<>();
                for (int i=0; i<mCourseList.size(); i++) {
                    typeList.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, typeList, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String text) {
                        // Picking the value already shown, or an empty one, triggers no reload.
                        if (!TextUtils.isEmpty(text) && !text.equals(mTvType.getText().toString())) {
                            mTvType.setText(text);
                            // The course id of the chosen entry is saved under
                            // "STUDY_TYPE_SELECT_ID" in shared preferences. The year selector
                            // saves no id here.
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                            mPage = 1;
                            mDataType = 0;
                            getData();
                        }
                    }
                });
                break;

            case R.id.tvYear:
                if (mYearList == null) {
                    mYearList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_YEARS_JSON"), QuestionBankBean.YearBean.class);
                }
                List<String> yearList = new ArrayList<>();
                for (int i=0; i<mYearList.size(); i++) {
                    yearList.add(mYearList.get(i).year);
                }
                TypeSelectPop.showTyoeSelectPop(this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String text) {
                        if (!TextUtils.isEmpty(text) && !text.equals(mTvYear.getText().toString())) {
                            mTvYear.setText(text);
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
        // mPage is not changed here: it already holds the next page after the last successful
        // load.
        mDataType =2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType =1;
        // A refresh starts again from page 1, so the result replaces the list instead of appending
        // to it.
        mPage = 1;
        getData();
    }

    private void getData() {
        showLoading();
        QuestionErrorCollectRequest.getErrorCollectList(mPage, "/getUserCollectTopicList", ErrorQuestionListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                ErrorQuestionListBean response = (ErrorQuestionListBean) o;
                if (response != null && response.list != null && response.list.size() > 0) {
                    // Page 1 replaces the rows and later pages append. Trace: page 1 returns rows
                    // and mPage becomes 2; a load-more returning rows appends them and mPage
                    // becomes 3; a load-more returning nothing leaves the rows and mPage at 3.
                    if (mPage == 1) {
                        mAdapter.replaceAll(response.list);
                    } else {
                        mAdapter.addAll(response.list);
                    }
                    setEmptyDefault(0);
                    mPage ++;
                } else if (mPage == 1){
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // Failures while paging only show a toast, so rows already loaded stay on screen.
                if (mPage == 1) setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                if (mPage == 1) setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Refresh and load-more show their own spinners in the refresh layout, so the dialog
        // appears only for type 0.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String msg) {
        // Closes the indicator that matches the type that started the request. Without this, a
        // pull spinner would keep running.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }

        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void setEmptyDefault(int res) {
        // 0 shows the list. 1 means nothing collected, 2 means no network, and any other value
        // means a request error.
        if (res == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (res == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无收藏");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (res == 2) {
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
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }
    }
}

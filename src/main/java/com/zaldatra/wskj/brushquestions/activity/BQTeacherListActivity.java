/*
 * Shows a paged, pull-to-refresh list of teachers for the selected subject and opens a teacher's
 * detail screen when a row is tapped. An intent flag chooses whether the subject name and request
 * parameters come from the vocational-education config or the brush-questions config. Every load
 * goes through getData, which requests page mPage, replaces or appends adapter rows and then
 * advances mPage. Each caller sets mDataType first, because that value decides whether a blocking
 * dialog or the refresh layout's header or footer shows and closes the progress.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.app.Activity;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQTeacherListAdapter;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class BQTeacherListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.tvSubject)
    TextView mTvSubject;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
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

    private BQTeacherListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the next page to request. It is reset to 1 for fresh loads and raised only after a
     * non-empty response, so a load-more that returns nothing asks for the same page again next
     * time.
     */
    private int mPage = 1; // 页码
    /**
     * Must be set before getData runs, because both showLoading and dismissLoading read it to pick
     * the progress indicator.
     */
    private int mDataType; // 数据来源 0: 正常, 1: 下拉刷新数据, 2: 上拉加载数据

    /**
     * Chooses the config source for the subject label, the request map and the subject-picker
     * screen.
     */
    private boolean mIsFromVE; // 是否是从职业教育模块进来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqteacher_list);
        ButterKnife.bind(this);

        // Read before setKindName and the first getData, since both depend on it.
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);
        setKindName();

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first successful page fills it through replaceAll.
        mAdapter = new BQTeacherListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                VETeacherTotalBean.TeacherBean teacherBean = mAdapter.getItem(position);
                // Passes the tapped row's teacher_id under the key "teacher_id" to the detail
                // screen.
                skip("teacher_id", teacherBean.teacher_id, BQTeacherDetailActivity.class, false);
            }
        });

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvSubject, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubject:
                if (mIsFromVE) {
                    // Both pickers use the same request code, so onActivityResult handles a return
                    // from either one the same way.
                    skipForResult(VEChooseSubjectActivity.class, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                } else {
                    skipForResult(ChooseSubjectActivity.class, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                }
                break;
            case R.id.tvEmptyBtn:
                // The empty panel's button closes the screen only while its text is the literal
                // "返回"; any other label makes it reload page 1 with the blocking dialog.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    mDataType = 0;
                    mPage = 1;
                    getData();
                }
                break;
        }
    }

    private void setKindName() {
        if (mIsFromVE) {
            mTvSubject.setText(VocationalEducationConfig.getKindName());
        } else {
            mTvSubject.setText(BrushQuestionsConfig.getSelectedKindName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A subject change invalidates the current list, so the label is refreshed and loading
        // restarts from page 1 in dialog mode.
        if (requestCode == VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND
                && resultCode == Activity.RESULT_OK) {
            setKindName();

            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 上拉
        mDataType = 2;
        // mPage is left as it is, so this requests the page after the last one that returned rows.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉
        mDataType = 1;
        // Resets to the first page so that the response replaces the rows instead of appending to
        // them.
        mPage = 1;
        getData();
    }

    private void getData() {
        showLoading();

        Map<String, String> map;
        // The page number is written into whichever map the chosen config returns, so the other
        // parameters come from that config.
        if (mIsFromVE) {
            map = VocationalEducationConfig.getMap();
        } else {
            map = BrushQuestionsConfig.getSubjectMap();
        }
        map.put("page", mPage+"");
        HttpServiceUtil.getDataReturnObject(map, "https://app.courseserver.example",
                "/getAppTeacherIndex", VETeacherTotalBean.class,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object resultObj) {
                        VETeacherTotalBean bean = (VETeacherTotalBean) resultObj;
                        // A null bean, a null list and an empty list are all treated as having no
                        // rows.
                        if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);

                            // For example, after pages 1 and 2 have loaded, mPage is 3, so a
                            // pull-up appends, while a pull-down resets to 1 and replaces
                            // everything.
                            if (mPage == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }
                            mPage ++;
                        } else {
                            // An empty first page shows the no-content panel; an empty later page
                            // keeps the rows already shown.
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }
                        dismissLoading(null);
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        // Any request error hides the list and shows the error panel, whatever
                        // page was being loaded.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        // The no-network case gets its own image, text and retry label.
                        setEmptyDefault(2);
                    }
                });
    }

    private void showLoading() {
        // Only mode 0 uses the dialog, which is created lazily and reused on later loads.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String error) {
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            // Relies on showLoading having created the dialog; mode 0 is only ever followed
            // directly by getData, which calls showLoading first.
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    private void setEmptyDefault(int type) {
        // Type 0 shows the list, 1 means no content, 2 means no network, and any other value falls
        // through to the general error panel.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            // 暂无内容
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            // 网络问题
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            // 其它未知问题
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

/*
 * Lists the user's exam results for a chosen year and month, page by page, under a header that
 * shows the period and opens a picker. The month is held with its "月" suffix for display, and the
 * suffix is stripped before the request. Picking a new period updates the header and calls refresh
 * to reload. Tapping a row opens LiankaoScoreDetailActivity, but only for rows whose ispub is "1".
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.liankao.adapter.LinakaoScoreQueryAdapter;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultTotalBean;
import com.zaldatra.wskj.function.liankao.dialog.ChooseYearMonthDialog;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class LiankaoScoreQueryActivity extends CCRecyclerViewActivity implements ChooseYearMonthDialog.OnYearMonthSelect{

    /**
     * The title is the only extra, and onCreate uses it as the screen title.
     */
    public static void skipToCurrent(Context context, String title) {
        BQActivitySkipUtil.skip(context, new String[]{"title"},
                new Serializable[]{title}, LiankaoScoreQueryActivity.class);
    }
    private LinakaoScoreQueryAdapter mAdapter;
    private TextView mTvYear, mTvMonth;
    /**
     * Current filter values. mSMonth includes the suffix, for example "3月".
     */
    private String mSYear, mSMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mAdapter=new LinakaoScoreQueryAdapter(this,null);
        getRecyclerView().setAdapter(mAdapter);
        initTopView();
        refresh();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                LiankaoGoodsTotalBean.GoodsBean bean=mAdapter.getItem(position);
                // "1".equals(...) treats a null ispub as not published instead of throwing. Those
                // rows simply ignore taps.
                if("1".equals(bean.ispub))
                    LiankaoScoreDetailActivity.skipToCurrent(LiankaoScoreQueryActivity.this,bean.coursename,bean.course_id,bean.paper_id,bean.exam_id,bean.examcode);
            }
        });
    }

    private void initTopView() {
        // The filter defaults to the current year and month. For example, month 3 becomes "3月".
        mSYear = DataUtils.getCurrentYear() + "";
        mSMonth = DataUtils.getCurrentMonth() + "月";

        View view = LayoutInflater.from(this).inflate(R.layout.item_liankao_score_query_top, null);
        mTvYear = (TextView) view.findViewById(R.id.tvYear);
        mTvYear.setText(mSYear);
        mTvMonth = (TextView) view.findViewById(R.id.tvMonth);
        mTvMonth.setText(mSMonth);

        // Both header fields share one listener, which passes the current values so the dialog can
        // start from them.
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseYearMonthDialog.chooseYearMonth(LiankaoScoreQueryActivity.this, mSYear, mSMonth, LiankaoScoreQueryActivity.this);
            }
        };
        mTvMonth.setOnClickListener(listener);
        mTvYear.setOnClickListener(listener);

        // The header height is a fixed 90dp, converted to pixels for the layout params.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 90f));
        view.setLayoutParams(params);
        addTopView(view);
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // The suffix is removed for the request, so "3月" is sent as "3".
        LiankaoRequest.getLiankaoResult(getPage(), mSYear, mSMonth.replace("月", ""), new OnHttpServiceListener<LiankaoResultTotalBean>() {
            @Override
            public void result(LiankaoResultTotalBean resultBean) {
                dismissLoading(null);
                // Only a response with total > 0 counts as data. A total of 0 or a missing data
                // block shows empty state 1.
                if (resultBean != null && resultBean.data!=null&&resultBean.data.total>0) {
                    setEmptyDefault(0);
                    if(resultBean.data.data!=null&&resultBean.data.data.size()>0){
                        // A current_page of 1 or less replaces the rows, as on a first load or a
                        // refresh. Later pages are appended.
                        if(resultBean.data.current_page<=1){
                            mAdapter.replaceAll(resultBean.data.data);
                        }else{
                            mAdapter.addAll(resultBean.data.data);
                        }
                        // Stores current_page + 1 as the page for the next getData call. An empty
                        // row list leaves the page unchanged.
                        setPage(resultBean.data.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void select(String year, String month) {
        // The dialog's values are stored as given. getData only strips "月", so a month without the
        // suffix is sent unchanged.
        this.mSYear = year;
        this.mSMonth = month;
        mTvYear.setText(mSYear);
        mTvMonth.setText(mSMonth);
        refresh();
    }
}

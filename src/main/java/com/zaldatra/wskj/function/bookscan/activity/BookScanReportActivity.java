/*
 * Shows a practice report for one class, kind, course, model and page tag, with the ids taken from
 * the launching intent. getData sends these ids to the report endpoint. It turns the response into
 * an ordered list of section markers: question first, then goods, each present only when its part
 * of the response is non-empty. It passes that list to the adapter together with the whole
 * response bean. Clicks in the adapter lead either to an error-feedback request, whose loading
 * callbacks drive this screen's overlay, or to a product detail screen. skipToCurrent writes the
 * extras that onCreate reads back.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQReportTipAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQChapterReportTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanReportAdapter;
import com.zaldatra.wskj.function.bookscan.bean.ReportInfoEnum;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookScanReportActivity extends CCRecyclerViewActivity implements BookScanReportAdapter.OnBookScanReportListener, BQQuestionReportRequest.BQTopicErrorListener {
    /**
     * Read once in onCreate and sent unchanged as request parameters by getData and feedbackError;
     * each is null when its extra was not supplied.
     */
    private String mClassId, mKindId, mCourseId, mPagetagId;
    /**
     * Falls back to 0 when "SP_MODEL_KEY" is absent, and is sent as text, e.g. 3 becomes "3".
     */
    private int mModelId = 0;
    private BookScanReportAdapter mAdapter;
    /**
     * Assigned by BookScanReportActivity_ViewBinding from R.id.recyclerViewTip.
     */
    @BindView(R.id.recyclerViewTip)
    RecyclerView mRecyclerViewTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_scan_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off because getData always asks for page "1".
        setLoadMore(false);
        Intent intent = getIntent();
        mClassId = intent.getStringExtra("class_id");
        mKindId = intent.getStringExtra("kind_id");
        mCourseId = intent.getStringExtra("course_id");
        mModelId = intent.getIntExtra("SP_MODEL_KEY", 0);
        mPagetagId = intent.getStringExtra("pagetag_id");
        setTitle("做题报告");
        // Starts with no data; replaceAll in getData fills it after each response.
        mAdapter = new BookScanReportAdapter(this, null, this);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12), false));
        getRecyclerView().setAdapter(mAdapter);
        setBottomTips();
        refresh();
    }

    /**
     * Fills the tip list from BrushQuestionsConfig but leaves it hidden; only a response whose
     * first question entry has isauto other than 1 shows it.
     */
    private void setBottomTips() {
        mRecyclerViewTip.setLayoutManager(new LinearLayoutManager(this));
        // Keeps the tip list out of nested scrolling with its parent.
        mRecyclerViewTip.setNestedScrollingEnabled(false);
        BQReportTipAdapter tipAdapter = new BQReportTipAdapter(this, BrushQuestionsConfig.getAdvTestReportTip());
        mRecyclerViewTip.setAdapter(tipAdapter);
        mRecyclerViewTip.setVisibility(View.GONE);
    }


    @Override
    public void getData() {
        // Hidden on every reload so visibility left over from an earlier response does not linger.
        mRecyclerViewTip.setVisibility(View.GONE);
        showLoading();
        Map<String, String> p = new HashMap<>();
        p.put("user_id", UserBean.getInstance().user_id);
        p.put("class_id", mClassId);
        p.put("kind_id", mKindId);
        p.put("course_id", mCourseId);
        p.put("model_id", mModelId + "");
        p.put("page", "1");
        p.put("pagetag_id", mPagetagId);

        HttpServiceUtil.getDataReturnObject(p, "https://app.learning-app.example", "/getReport", BQChapterReportTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // A null bean leaves the list empty, which ends in setEmptyDefault(1) below.
                BQChapterReportTotalBean bean = (BQChapterReportTotalBean) o;
                List<ReportInfoEnum> list = new ArrayList<>();
                if (bean != null) {
                    // The question section is added only for a non-empty list; isauto 0 on the
                    // first entry shows the tips, while isauto 1 hides them.
                    if (bean.list != null && bean.list.size() > 0) {
                        list.add(ReportInfoEnum.question);
                        if (bean.list.get(0).isauto != 1) {
                            mRecyclerViewTip.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerViewTip.setVisibility(View.GONE);
                        }
                    }
                    // Checked after the question section, so the adapter always gets question
                    // before goods when both are present.
                    if (bean.classlist != null && bean.classlist.size() > 0) {
                        list.add(ReportInfoEnum.goods);
                    }
                }
                // The bean is passed even when null; the section markers only say which parts of
                // it to show.
                mAdapter.replaceAll(list, bean);
                if (list.size() <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String s) {
                // A request error and a missing network end in different empty states, 1 and 2.
                dismissLoading(s);
                setEmptyDefault(1);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void feedbackError(int topicId) {
        BQQuestionReportRequest.getTopicErrorList(this, mClassId, mKindId, mCourseId, mModelId, topicId, this);
    }

    @Override
    public void skipGoodsDetail(BQShopTotalBean.BQShopBean bean) {
        TextualCommondityDetailActivity.skipToCurrent(this, bean.title, bean.code);
    }


    @Override
    public void loading() {
        // Resets the data type to 0 before the overlay shows.
        setDataType(0);
        showLoading();
    }

    @Override
    public void dismiss(String msg) {
        dismissLoading(msg);
    }


    /**
     * Keys and values are paired by index, so both arrays must stay in the same order; onCreate
     * reads back class_id, kind_id, course_id, SP_MODEL_KEY and pagetag_id.
     */
    public static void skipToCurrent(Context context, String title, int model_id, String classId, String kindId, String courseId, String courseName, String pagetagId, BaseExamTabActivity.FROM from) {
        BQActivitySkipUtil.skip(context,
                new String[]{"title",
                        "SP_MODEL_KEY",
                        "class_id",
                        "kind_id",
                        "course_id",
                        "course_name",
                        "pagetag_id",
                        "from"},
                new Serializable[]{title, model_id, classId, kindId, courseId, courseName, pagetagId, from},
                BookScanReportActivity.class);
    }
}

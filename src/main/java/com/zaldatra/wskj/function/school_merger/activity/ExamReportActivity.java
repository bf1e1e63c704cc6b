/*
 * Shows the result report of a school homework, exam or paper. It loads the report with the
 * request map and URL passed in, turns the report into a question bean for the answer and analysis
 * screens, and lists a summary header plus an answer sheet. getData calls fillData before filling
 * the adapter, because fillData sets mTotalBean and mIsShowNodone, which the adapter, the bottom
 * buttons and itemClick all read. The bottom bar with the whole-paper and wrong-question buttons
 * stays hidden until a report has loaded, so its handlers find mTotalBean already set.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionReportRequest;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.school_merger.adapter.ExamReportAdapter;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.request.ExamRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamReportActivity extends CCRecyclerViewActivity implements BQAnswerSheetAdapter.AnswerSheetItemClickListener {
    private ExamReportAdapter mAdapter;

    private Map<String, String> mMap;
    /**
     * fillData switches this to false for homework reports, and nothing here sets it back to true.
     */
    private boolean mIsShowNodone = true; // 是否显示未作答错题
    private String mReportUrl;
    private BQQuestionTotalBean mTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setTitle("");
        setViewTopStatueVisible(View.VISIBLE);

        setFreshHeaderColor(R.color.transparent);
        setRefresh(false);
        setLoadMore(false);

        String map_json = getIntent().getStringExtra("map_json");
        mReportUrl = getIntent().getStringExtra("REPORT_URL");
        // map_json is the Gson-encoded parameter map built by skipToCurrent; it is sent with every
        // report request and merged into selfWordMap.
        mMap = JSONObject.parseObject(map_json, Map.class);
        int space = DensityUtil.dp2px(this, 12);
        // 12dp spacing between cards; a paper report later removes the decoration at index 0.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, 0, false, true));
        mAdapter = new ExamReportAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        iniBottomView();
        // Hidden until a report arrives, so the buttons cannot be pressed before mTotalBean
        // exists.
        setBottomView(View.GONE);
        getData();
    }

    private void iniBottomView() {
        View bottom = LayoutInflater.from(this).inflate(R.layout.bottom_school_merger_exam_report, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtil.dp2px(this, 12);
        bottom.setPadding(0, padding, 0, DensityUtil.dp2px(this, 20));
        bottom.setLayoutParams(layoutParams);

        // Two buttons share the row with three 12dp gaps, and height keeps a 507:90
        // width-to-height ratio. With a 1080px screen and 36px padding, width is (1080 - 108) / 2
        // = 486 and height is 486 * 90 / 507 = 86 in integer math.
        int width = (ScreenUtils.getWidth(this) - padding * 3) / 2;
        int height = width * 90 / 507;
        ImageView imgAllAnly = bottom.findViewById(R.id.imgAllAnly);
        ViewGroup.LayoutParams allAnlyParams = imgAllAnly.getLayoutParams();
        allAnlyParams.width = width;
        allAnlyParams.height = height;

        ImageView imgErrorAnly = bottom.findViewById(R.id.imgErrorAnly);
        ViewGroup.LayoutParams errorAnlyParams = imgErrorAnly.getLayoutParams();
        errorAnlyParams.width = width;
        errorAnlyParams.height = height;

        addButtomView(bottom);

        // 点击 整张试卷分析
        imgAllAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClick leaves an index and position on the shared mTotalBean, so they are
                // cleared before the whole paper is opened.
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                QuestionOptionUtil.skipToExam(ExamReportActivity.this, mTotalBean);
            }
        });

        // 点击 错题解析
        imgErrorAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTotalBean.selfDefineBean.index = "";
                mTotalBean.selfDefineBean.position = -1;
                // errorAnly gets the inverse of mIsShowNodone and builds a separate bean from
                // mTotalBean; when that bean has no topics, a toast is shown instead of the exam
                // screen.
                BQQuestionTotalBean bean = BQQuestionReportRequest.errorAnly(mTotalBean, !mIsShowNodone);
                if (bean.topic_list.size() < 1) {
                    toast("暂无错题");
                } else {
                    QuestionOptionUtil.skipToExam(ExamReportActivity.this, bean);
                }
            }
        });

    }

    @Override
    public void getData() {
        showLoading();
        ExamRequest.getTopicsReport(mMap, mReportUrl, new OnHttpServiceListener<TopicTotalBean>() {
            @Override
            public void result(TopicTotalBean bean) {
                dismissLoading(null);
                // A null report shows empty state 1; error and no network use states 3 and 2, and
                // a loaded report clears it with 0.
                if (bean != null) {
                    setEmptyDefault(0);
                    // This must run before replaceAll, because it fills the bean's self counts and
                    // may switch mIsShowNodone off.
                    fillData(bean);
                    List<ExamReportAdapter.ViewType> viewTypes = new ArrayList<>();

                    // 答题情况
                    if (bean.zc_paper != null) {
                        viewTypes.add(ExamReportAdapter.ViewType.topNoScoreInfo);
                        setTitle("答题情况");
                        setTitleTextColor(R.color.white);
                        setTitleLayoutColor(R.color.color_app_theme);
                        setImgBackResourse(R.mipmap.icon_white_back);
                        if (getRecyclerView().getItemDecorationCount() > 0) {
                            getRecyclerView().removeItemDecorationAt(0);
                        }
                    } else {
                        // 答题情况
                        viewTypes.add(ExamReportAdapter.ViewType.topScoreinfo);
                    }

                    // 答题卡
                    if (bean.topic_list != null && bean.topic_list.size() > 0) {
                        viewTypes.add(ExamReportAdapter.ViewType.sheet);
                    }


                    mAdapter.replaceAll(viewTypes, bean, mIsShowNodone);
                    setBottomView(View.VISIBLE);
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

    /**
     * 将考试报告转成做题数据，以便查看解析等功能使用
     */
    private void fillData(TopicTotalBean bean) {
        // topic_list is assigned by reference, so the report and the question bean share the same
        // topic list.
        BQQuestionTotalBean totalBean = new BQQuestionTotalBean();
        totalBean.topic_list = bean.topic_list;
        // 需要先赋值，或赋默认值
        totalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        totalBean.selfDefineBean.selfHasAnswer = true;
        totalBean.selfDefineBean.selfHasSheet = true;
        totalBean.selfDefineBean.selfHasSubmit = false;
        totalBean.selfDefineBean.selfHasFeedBack = false;
        totalBean.selfDefineBean.selfIsSchoolMerger = true;
        totalBean.selfDefineBean.selfSheetShowTopic = true;
        totalBean.selfDefineBean.isReport = true;
        totalBean.selfDefineBean.showAnly = true;
        totalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
        totalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.exam;
        // 自定义参数
        totalBean.selfDefineBean.selfWordMap = new HashMap<>();
        // user_id goes in first, so a user_id key in mMap would replace it through putAll.
        totalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        totalBean.selfDefineBean.selfWordMap.putAll(mMap);
        totalBean.selfDefineBean.sourse = "学校-考试";

        totalBean.selfDefineBean.selfHasReportContinue = false;
        totalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;

        int okcounts = 0;
        int nodocounts = 0;
        int totalcounts = 0;
        int wrongcounts = 0;
        // 作业：不显示未作答的错题
        if (bean.hw != null && !TextUtils.isEmpty(bean.hw.hw_id)) {
            okcounts = bean.hw.okcounts;
            nodocounts = bean.hw.nodocounts;
            totalcounts = bean.hw.nodocounts + bean.hw.docounts;
            wrongcounts = bean.hw.errcounts;
            mIsShowNodone = false;
        }
        // 考试
        else if (bean.exam != null && !TextUtils.isEmpty(bean.exam.id)) {
            okcounts = bean.exam.okcounts;
            nodocounts = bean.exam.nodocounts;
            totalcounts = bean.exam.nodocounts + bean.exam.docounts;
            wrongcounts = bean.exam.docounts - bean.exam.okcounts;
        }
        // 试卷：未作答数按题目逐个统计
        else if (bean.zc_paper != null && bean.zc_paper.tcounts > 0) {
            int zckw_okcounts = bean.zc_paper.okcounts;
            totalcounts = bean.zc_paper.tcounts;
            int zckw_nodocounts = 0;
            if (bean.topic_list != null) {
                for (BQQuestionTypeBean topic : bean.topic_list) {
                    if (topic == null || topic.list == null) continue;
                    for (BQQuestionTypeBean.BQQuestionBean queBean : topic.list) {
                        if (queBean.isdone != 1) {
                            zckw_nodocounts++;
                        }
                    }

                }
            }
            okcounts = zckw_okcounts;
            nodocounts = zckw_nodocounts;
            wrongcounts = totalcounts - okcounts - nodocounts;
        }

        // When no branch matches, all four counts stay 0. They are stored both on the question
        // bean and on the report bean that the adapter shows.
        totalBean.selfDefineBean.okcounts = okcounts;
        totalBean.selfDefineBean.nodocounts = nodocounts;
        totalBean.selfDefineBean.totalcounts = totalcounts;
        totalBean.selfDefineBean.wrongcounts = wrongcounts;

        bean.selfOkcounts = okcounts;
        bean.selfNodocounts = nodocounts;
        bean.selfTotalcounts = totalcounts;
        bean.selfWrongcounts = wrongcounts;

        // Copies the flag as it stands after the branches above, so a homework report passes
        // false.
        totalBean.selfDefineBean.selfReportShowNotDone = mIsShowNodone;
        mTotalBean = totalBean;
    }

    public static void skipToCurrent(Context context,
                                     String course_id,
                                     String class_id,
                                     String flag,
                                     String exam_id,
                                     String paper_id,
                                     String reportUrl) {
        // These entries become the request map that onCreate reads back and getData sends with
        // getTopicsReport.
        Map<String, String> param = new HashMap<>();
        param.put("course_id", course_id);
        param.put("paper_id", class_id);
        param.put("flag", flag);
        param.put("exam_id", exam_id);
        param.put("hw_id", paper_id);
        BQActivitySkipUtil.skip(context, new String[]{"map_json", "REPORT_URL"},
                new Serializable[]{new Gson().toJson(param), reportUrl},
                ExamReportActivity.class);
    }

    public static void skipToCurrent(BaseActivity activity, Map<String, String> param, String reportUrl,boolean isFinished) {
        // Marks the calling activity's result as RESULT_OK before opening the report; isFinished
        // is passed on to skip unchanged.
        activity.setResult(Activity.RESULT_OK);
        activity.skip(new String[]{"map_json", "REPORT_URL"}, new Serializable[]{new Gson().toJson(param), reportUrl}, ExamReportActivity.class, isFinished);
    }

    @Override
    public void itemClick(int position, String item) {
        // An answer sheet tap stores the tapped item and position on the shared bean before the
        // question screen opens; the bottom buttons clear them again.
        mTotalBean.selfDefineBean.index = item;
        mTotalBean.selfDefineBean.position = position;
        QuestionOptionUtil.skipToExam(this, mTotalBean);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}

/*
 * Shows the signed-in user's overall practice report and lets them open a detailed report per
 * module. Data is fetched by getData, which posts the user, class, kind and course ids and fills
 * the totals, accuracy and rank text, a per-module list and an optional share button. getData runs
 * on the first resume, on a later resume when the stored course id has changed, after a sub-report
 * returns RESULT_OK with new ids, and when the empty-state button asks for a retry.
 * setEmptyDefault switches between the content scroll view and one of three empty layouts.
 * skipToCurrent packs the same intent extras that onCreate reads.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQReportTypeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionReportBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 内容概述：刷题报告
 */
public class BQQuestionReportActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvTotalNum)
    TextView mTvTotalNum;
    @BindView(R.id.tvRightRate)
    TextView mTvRightRate;
    @BindView(R.id.tvDeafRate)
    TextView mTvDeafRate;
    @BindView(R.id.tvDetail)
    TextView mTvDetail;
    @BindView(R.id.tvShare)
    TextView mTvShare;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llReport)
    LinearLayout mLlReport;
    @BindView(R.id.imgReport)
    ImageView mImgReport;
    @BindView(R.id.llRCTop)
    LinearLayout mLlRCTop;
    @BindView(R.id.viewRCLine)
    View mViewRCLine;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Passed to skipForResult on item taps and checked in onActivityResult; both sides must use
     * this same value or returned ids are ignored.
     */
    private static final int REQUEST_CODE_UPDATE = 11;
    private CustomDialogUtil mCustomDialogUtil;
    private BQReportTypeAdapter mAdapter;
    /**
     * Set only when the report carries a share with a non-empty URL, the same branch that makes
     * the share button visible.
     */
    private BQArticleDetailBean.BQArticleShareBean mShareBean;
    // 班级 种类 大纲 名字 来源 是否能选择大纲
    private String mClassId;
    /**
     * Ids the report is requested for; onActivityResult can replace all four before a reload.
     */
    public String mKindId, mCourseId, mCourseName;
    private BaseExamTabActivity.FROM mFrom;
    /**
     * Defaults to true when the extra is absent, and is forwarded unchanged to every sub-report.
     */
    private boolean mShowChooseCourse;
    /**
     * Course id from TextualConfig at the last fetch decision. An item tap resets it to null, so
     * the resume after returning from a sub-report always refetches.
     */
    private String mLastCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqquestion_report);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mClassId = intent.getStringExtra("class_id");
        mKindId = intent.getStringExtra("kind_id");
        mCourseId = intent.getStringExtra("course_id");
        mCourseName = intent.getStringExtra("course_name");
        // getSerializableExtra gives null when no "from" extra was sent; the null is stored and
        // forwarded as is.
        mFrom = (BaseExamTabActivity.FROM) intent.getSerializableExtra("from");
        mShowChooseCourse = intent.getBooleanExtra("question_bank_show_choose_course", true);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("做题报告");
        mTvName.setText(UserBean.getInstance().user_name);
        // Loads the avatar circle-cropped, showing the default circle icon while loading and again
        // if the load fails.
        GlideApp.with(this)
                .load(UserBean.getInstance().user_head)
                .error(R.mipmap.icon_default_circle)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_default_circle))
                .into(mImgHead);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Disabling nested scrolling lets the list scroll together with the outer NestedScrollView
        // instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no items; getData fills it through replaceAll.
        mAdapter = new BQReportTypeAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                int modelId = mAdapter.getItem(layoutPosition).model_id;
                String title = mAdapter.getItem(layoutPosition).name;
                Class<?> cls = null;
                mLastCourseId = null;
                // keys and values are parallel arrays matched by index, e.g. index 1 pairs
                // "SP_MODEL_KEY" with modelId, so both must change together.
                String[] keys = new String[]{"title", "SP_MODEL_KEY", "class_id", "kind_id", "course_id", "course_name", "from", "question_bank_show_choose_course"};
                Serializable[] values = new Serializable[]{title, modelId, mClassId, mKindId, mCourseId, mCourseName, mFrom, mShowChooseCourse};
                // 按模块id选择对应的报告页
                switch (modelId) {
                    case 345:
                    case 353: {
                        cls = BQPointReportActivity.class;
                        break;
                    }
                    case 344:
                    case 402: {
                        cls = BQChapterExerciseReportActivity.class;
                        break;
                    }
                    case 347:
                    case 349: {
                        cls = BQPaperExamReportActivity.class;
                        break;
                    }
                    // Any other model id leaves cls null and the tap does nothing.
                    default:
                        break;
                }
                if (cls != null) {
                    skipForResult(keys, values, cls, REQUEST_CODE_UPDATE);
                }
            }
        });

    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvShare})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imgBack) {
            finish();
        } else if (viewId == R.id.tvEmptyBtn) {
            // Only when the button text equals this literal does the tap close the page; every
            // other text, such as the refresh or try-again labels set by setEmptyDefault, triggers
            // a reload.
            if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                finish();
            } else {
                getData();
            }

        } else if (viewId == R.id.tvShare) {
            // Reads the share data stored by the last successful getData.
            UmengShareUtils.shareCustomize(this, mShareBean.share_img, mShareBean.share_title,
                    mShareBean.share_info, mShareBean.share_url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String courseId = TextualConfig.getCourseId();
        // Fetches when the stored course id is empty or differs from the last one seen; e.g. last
        // "12" and current "12" skips the request, while last null (first resume or after an item
        // tap) always fetches.
        if (TextUtils.isEmpty(courseId) || !courseId.equals(mLastCourseId)) {
            mLastCourseId = courseId;
            getData();
        }

    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("class_id", mClassId);
        map.put("kind_id", mKindId);
        map.put("course_id", mCourseId);
        // The response is parsed as BQQuestionReportBean, and each callback closes the loading
        // dialog before updating the screen.
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getTotalReport", BQQuestionReportBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // A null message closes the dialog without a toast.
                dismissLoading(null);
                BQQuestionReportBean bean = (BQQuestionReportBean) object;
                // A null bean counts as no content and shows the empty layout with flag 1.
                if (bean != null) {
                    setEmptyDefault(0);
                    mTvTotalNum.setText(bean.totalCount + "");
                    mTvRightRate.setText(bean.accuracy);
                    mTvDeafRate.setText(bean.beat);
                    mTvDetail.setText("你在【考证刷题】刷了" + bean.totalCount + "道题，正确率" + bean.accuracy + "，击败了" + bean.beat + "的考友！");
                    mAdapter.replaceAll(bean.report_list);
                    if (bean.share != null && !TextUtils.isEmpty(bean.share.share_url)) {
                        mTvShare.setVisibility(View.VISIBLE);
                        mShareBean = bean.share;
                    } else {
                        mTvShare.setVisibility(View.GONE);
                    }
                    // A null or empty list hides the report header, its icon, the list's top row
                    // and its divider together; e.g. size 0 gives GONE for all four.
                    int visible = (bean.report_list != null && bean.report_list.size() > 0) ? View.VISIBLE : View.GONE;
                    mLlReport.setVisibility(visible);
                    mImgReport.setVisibility(visible);
                    mLlRCTop.setVisibility(visible);
                    mViewRCLine.setVisibility(visible);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Request failure shows the error layout (flag 3); the message is toasted by
                // dismissLoading when non-empty.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                // No network shows the no-network layout (flag 2), whose button text leads onClick
                // to retry.
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the item-tap request with RESULT_OK and data replaces the ids; cancelled or other
        // results leave the current report as is.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK && data != null) { //<--必须和请求得时候传入得requestCode相同 不相同直接返回
            mClassId = data.getStringExtra("class_id");
            mKindId = data.getStringExtra("kind_id");
            mCourseId = data.getStringExtra("course_id");
            mCourseName = data.getStringExtra("course_name");
            getData();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * With a null or empty message the dialog is closed silently.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    //default   没有数据：  1    没网：  2    加载异常：  3
    private void setEmptyDefault(int flag) {
        // Flag 0 shows the content and hides both empty containers; flags 1 and 2 pick their own
        // image and texts, and any other value falls through to the error layout.
        if (flag == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (flag == 1) {
            mNsContent.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));

        } else if (flag == 2) {
            mNsContent.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mNsContent.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Convenience overload that allows choosing the course, i.e. passes true for
     * mShowChooseCourse.
     */
    public static void skipToCurrent(Context context, String mClassId, String mKindId, String mCourseId,
                                     String mCourseName, BaseExamTabActivity.FROM mFrom) {
        skipToCurrent(context, mClassId, mKindId, mCourseId,
                mCourseName, mFrom, true);
    }

    /**
     * 跳转当前页
     *
     * @param context                  上下文
     * @param mClassId                 班级id
     * @param mKindId                  种类id
     * @param mCourseId                课程id
     * @param mCourseName              课程名
     * @param mFrom                    大纲来源
     * @param mShowChooseCourse        是否能选择大纲
     */
    public static void skipToCurrent(Context context, String mClassId, String mKindId, String mCourseId,
                                     String mCourseName, BaseExamTabActivity.FROM mFrom, boolean mShowChooseCourse) {
        // The key names must match the extras onCreate reads, or the opened page gets null ids.
        BQActivitySkipUtil.skip(context, new String[]{"class_id", "kind_id", "course_id", "course_name", "from", "question_bank_show_choose_course"},
                new Serializable[]{mClassId, mKindId, mCourseId, mCourseName, mFrom, mShowChooseCourse},
                BQQuestionReportActivity.class);
    }
}

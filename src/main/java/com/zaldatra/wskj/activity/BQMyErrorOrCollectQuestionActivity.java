/*
 * Shows the user's wrong-answer or bookmarked questions, chosen by the "type" extra, as one tab
 * per question category. onCreate reads the intent extras into fields, sets the title and the
 * subject label, then calls getData. getData picks the request variant by whether a kind id was
 * passed. Its listener either builds the tabs with initTabViewPager or switches the placeholder
 * layout through setEmptyDefault. A subject chosen in a picker comes back through
 * onActivityResult, which relabels and reloads, and the static skipToCurrent packs the extras
 * onCreate reads.
 */
package com.zaldatra.wskj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;
import com.zaldatra.wskj.brushquestions.fragment.BQErrorCollectQuestionFragment;
import com.zaldatra.wskj.brushquestions.request.BQErrorQuestionRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题/我的收藏页
 */
public class BQMyErrorOrCollectQuestionActivity extends BaseActivity {
    /**
     * Values of the "type" extra; onCreate treats any value other than TYPE_ERROR_QUESTION as the
     * collect page.
     */
    public static final int TYPE_ERROR_QUESTION = 0; //错题
    public static final int TYPE_COLLECT_QUESTION = 1;  //收藏
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlLayout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;


    /**
     * mTitleList and mFragmentList are index-aligned and rebuilt on each successful load; the
     * pager adapter reads both by position.
     */
    private String mTitle;
    private int mType; //错题/收藏
    private String mUrl;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    private CustomDialogUtil mCustomDialogUtil;


    /**
     * A non-empty kind id marks entry from the study center and selects the request variant, the
     * subject picker and the source of the subject label.
     */
    private String mKindId;
    private String mCourseId;
    private int mCurentTab;//当前显示的tab位置
    private boolean mIsFromeVE;//是否从职业教育模块进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmy_error_question);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        // A missing extra falls back to the wrong-answer page.
        mType = getIntent().getIntExtra("type", TYPE_ERROR_QUESTION);
        mIsFromeVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);

        // Title and endpoint path are fixed here once and reused by every reload and by each tab
        // fragment.
        if (mType == TYPE_ERROR_QUESTION) {
            mTitle = "我的错题";
            mUrl = "/getUserErrorTopic";
        } else {
            mTitle = "我的收藏";
            mUrl = "/getUserCollectTopic";
        }
        // "pos" is the tab shown first. Results with request code 0 are routed to the
        // fragment of the page currently shown.
        mCurentTab = getIntent().getIntExtra("pos", 0);
        mKindId = getIntent().getStringExtra("kind_id");
        mCourseId = getIntent().getStringExtra("course_id");

        mTvTitle.setText(mTitle);
        // The down triangle on the right title text marks it as the subject picker.
        Drawable triangleDown = getResources().getDrawable(R.mipmap.icon_triangle_down);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, triangleDown, null);
        mTvRight.setText(getSelectChooseSubjectName());
        // The picker is hidden only when the extra is explicitly false, so launches that omit it
        // still show the picker.
        int rightVisible = getIntent().getBooleanExtra("question_bank_show_choose_course", true) ? View.VISIBLE : View.GONE;
        mTvRight.setVisibility(rightVisible);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Loads last, after every field the listener and request read has been set.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.tvEmptyBtn:
                //空布局按钮
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;

            case R.id.tvRight:
                //选择科目
                if (TextUtils.isEmpty(mKindId)) {
                    if (mIsFromeVE) {//职业教育进入选择科目
                        // This picker uses REQUEST_CODE_CHANGE_KIND. onActivityResult refreshes
                        // only on REQUEST_CODE_CHOOSE_SUBJECT.
                        skipForResult("subject", true, VEChooseSubjectActivity.class,
                                VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                    } else {
                        skipForResult("subject", true, ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                    }
                } else {
                    //从学习中心进入的判断
                    skipForResult(new String[]{"from", "kind_id"},
                            new Serializable[]{BaseExamTabActivity.FROM.study, TextualConfig.getKindId()},
                            com.zaldatra.wskj.textual.activity.ChooseSubjectActivity.class, BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed subject choice reloads; a cancelled picker leaves the list as it is.
        if (requestCode == BrushQuestionsConfig.REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            //选择科目之后,刷新数据
            mTvRight.setText(getSelectChooseSubjectName());
            // Ids are refreshed only for study-center entry; otherwise they stay empty and getData
            // keeps the subject-based request. The label above stays correct because
            // getSelectChooseSubjectName checks only whether mKindId is empty, which this step
            // never changes.
            if (!TextUtils.isEmpty(mKindId)){
                mKindId = TextualConfig.getKindId();
                mCourseId = TextualConfig.getCourseId();
            }
            getData();
        } else if (requestCode == 0) {
            //交给当前页的fragment处理
            BQErrorCollectQuestionFragment fragment = (BQErrorCollectQuestionFragment) mFragmentList.get(mViewPager.getCurrentItem());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 从不同的入口获取不同科目的选中的名字
     */
    private String getSelectChooseSubjectName(){
        // Priority: study-center entry first, then vocational entry, then the question-bank
        // selection.
        String name;
        if (!TextUtils.isEmpty(mKindId)) {
            name = TextualConfig.getCourseName();
        } else if (mIsFromeVE) {
            name = VocationalEducationConfig.getCourseName();
        }else {
            name = BrushQuestionsConfig.getSelectedSubjectName();
        }
        return name;
    }

    /**
     * 获取错题/收藏列表数据
     */
    private void getData() {
        // Every listener callback dismisses this dialog, so each request leaves it closed.
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // A null message means no toast on success.
                dismissLoading(null);
                BQErrorQuestionBean bean = (BQErrorQuestionBean) o;
                // A non-empty topic list shows the tabs (state 0); a null bean or empty list shows
                // "no content" (1); a server error maps to 3 and no network to 2.
                if (bean != null && bean.topic_type != null && bean.topic_type.size() > 0) {
                    initTabViewPager(bean);
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorDesc) {
                dismissLoading(errorDesc);
                setEmptyDefault(2);
            }
        };
        // The first variant passes the vocational flag and lets the request resolve the subject
        // itself; the second passes the study-center kind and course ids.
        if (TextUtils.isEmpty(mKindId)) {
            //自己通过科目去获取
            BQErrorQuestionRequest.getUserErrorTopic(mIsFromeVE, null, 1, mUrl, listener);
        } else {
            //从学习中心进入的
            BQErrorQuestionRequest.getUserErrorTopic(mKindId, mCourseId, null, 1, mUrl, listener);
        }
    }

    /**
     * 分tabLayout布局
     */
    private void initTabViewPager(BQErrorQuestionBean bean) {
        // Fresh lists and a new adapter on each load, so a reload replaces the old tabs rather
        // than appending to them.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < bean.topic_type.size(); i++) {
            BQErrorQuestionBean.BQTypeBean bqTypeBean = bean.topic_type.get(i);
            mTitleList.add(bqTypeBean.typenm);

            BQErrorCollectQuestionFragment fragment = new BQErrorCollectQuestionFragment();
            // Each fragment receives its own topic-type bean plus the same path, title, ids, type
            // and vocational flag that this page holds.
            FragmentUtil.putSerializable(fragment, "bean", bqTypeBean, "url",
                    mUrl, "source", mTitle, "kind_id", mKindId, "course_id", mCourseId, "type", mType,
                    "VE_SHOP_FREOM_VE", mIsFromeVE);

            mFragmentList.add(fragment);
        }

        //顶部
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        // Tab width is the screen width in dp divided by 4.5, so about four and a half tabs fit; a
        // 360dp-wide screen gives 80dp tabs.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 4.5f);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // The "pos" extra is not range-checked here; ViewPager clamps an out-of-range index to the
        // last or first page.
        mViewPager.setCurrentItem(mCurentTab);//默认显示当前的tab布局
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 取消弹框
     */
    private void dismissLoading(String errorDesc) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorDesc)) {
            toast(errorDesc);

        }
    }

    /**
     * 展示无回答/无网络的默认显示
     */
    private void setEmptyDefault(int error) {
        if (error == 0) {
            mRlLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (error == 1) {
            mRlLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            //无内容
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (error == 2) {
            mRlLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            //加载失败
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            //加载出错
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Same as the full overload with the subject picker shown.
     */
    public static void skipToCurrent(Context context, BaseFragment fromFragment, BaseActivity fromActivity,
                                     int requestCode, int type, String kind_id, String course_id, int pos) {
        skipToCurrent(context, fromFragment, fromActivity, requestCode, type, kind_id, course_id, pos, true);

    }

    public static void skipToCurrent(Context context, BaseFragment fromFragment, BaseActivity fromActivity,
                                     int requestCode, int type, String kind_id, String course_id, int pos, boolean show_choose_course) {
        // Keys and values are index-aligned and match the names onCreate reads; the vocational
        // flag is not passed, so pages opened this way read it as false.
        String[] keys = {"type", "kind_id", "course_id", "pos", "question_bank_show_choose_course"};
        Serializable[] values = {type, kind_id, course_id, pos, show_choose_course};
        // A request code of zero or less starts the page without a result. Otherwise the fragment
        // is preferred over the activity, and if both are null nothing is started.
        if (requestCode <= 0) {
            BQActivitySkipUtil.skip(context, keys, values, BQMyErrorOrCollectQuestionActivity.class);
        } else {
            if (fromFragment != null) {
                fromFragment.skipForResult(keys, values, BQMyErrorOrCollectQuestionActivity.class, false, requestCode);
            } else if (fromActivity != null) {
                fromActivity.skipForResult(keys, values, BQMyErrorOrCollectQuestionActivity.class, requestCode);
            }
        }
    }


}

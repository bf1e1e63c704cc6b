/*
 * Lets a user change the daily plan for one word group. onCreate reads the group id, builds the
 * confirm button and requests the plan detail. fillData shows name, image, progress and remaining
 * counts, and derives the remaining word count before the two pages are built. The pages are a
 * system plan page at index 0 and a custom plan page at index 1. Confirming reads the plan from
 * whichever page is selected and sends it with the remaining word count; after success the screen
 * returns RESULT_OK and closes. Back-key and window-focus events go to the custom page first.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.fragment.CustomizeFragment;
import com.zaldatra.wskj.function.just_vocabulary.fragment.SystemPlanFragment;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeWordPlanActivity extends CCTabLayoutActivity {

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvName)
    TextView mTvName;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.tvInfo)
    TextView mTvInfo;

    @BindView(R.id.tvProgress)
    TextView mTvProgress;

    @BindView(R.id.rlProgress)
    RelativeLayout mRlProgress;

    /**
     * Group id from the intent; used both for loading detail and for the change request.
     */
    private String mKindId;
    /**
     * Remaining word count; starts from the intent extra and is replaced in fillData, then sent
     * with the change request.
     */
    private int mWords;
    /**
     * Daily word count of the current plan, handed to the custom page as its starting value.
     */
    private String mOldPlanCounts;
    /**
     * Index of the selected page; changePlan uses it to choose which page supplies the plan.
     */
    private int mCurrentPos;

    private CustomizeFragment mCustomizeFragment;

    @Override
    protected boolean getDoBar() {
        return super.getDoBar();
    }

    @Override
    protected boolean isSetBg() {
        // Returns false so the base class does not set its own background.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);

        Intent intent = getIntent();
        mKindId = intent.getStringExtra("kind_id");
        // skipToCurrent puts only kind_id in the intent, so this is 0 when the screen is opened
        // that way, until fillData sets it.
        mWords = intent.getIntExtra("words", 0);

        setTitle("更改计划");
        setTitleLayoutColor(R.color.transparent);

        setTabLineVisible(View.GONE);
        setTabLineColor(R.color.transparent);
        setBottomView();

        mRlProgress.setVisibility(View.VISIBLE);
        // The base progress drawable is swapped for this screen's own style.
        mProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_style_word_white));

        getData();
    }

    private void setBottomView() {
        TextView tvConfirm = new TextView(this);
        tvConfirm.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 50)));
        tvConfirm.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvConfirm.setTextColor(Color.WHITE);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setText("确定");
        // The confirm button is built in code and handed to the base layout's bottom area.
        addBottomView(tvConfirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePlan();
            }
        });
    }

    private void changePlan() {
        // Nothing to confirm until the plan detail has loaded and the fragments exist.
        if (mFragmentList == null || mFragmentList.size() < 2) {
            return;
        }
        // Stays null if the selected index is neither 0 nor 1, and is then sent as null.
        String plan = null;
        if (mCurrentPos == 0) {
            SystemPlanFragment systemPlanFragment = (SystemPlanFragment) mFragmentList.get(0);
            plan = systemPlanFragment.getSelectWords();
            systemPlanFragment.getSelectDay();
        } else if (mCurrentPos == 1) {
            CustomizeFragment customizeFragment = (CustomizeFragment) mFragmentList.get(1);
            // The edited count is turned into a string, for example 30 becomes "30".
            plan = customizeFragment.getEditWords() + "";
        }

        showLoading();
        // mWords goes out as a string, such as "220".
        WordsRequest.changeUserWordPlan(mKindId, plan, mWords + "", new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                dismissLoading("更改计划成功");
                // Result and close come 1000 ms after the success message.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getUserWordsPlanDetail(mKindId, new OnHttpServiceListener<WordGroupPlanTotalBean>() {
            @Override
            public void result(WordGroupPlanTotalBean bean) {
                dismissLoading(null);
                // Only a non-null detail counts as content; anything else shows empty state 1.
                if (bean != null && bean.detail != null) {
                    setEmptyDefault(0);
                    fillData(bean);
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

    private void fillData(WordGroupPlanTotalBean bean) {
        ImageGlideUtil.setImage(this, mImgIcon, bean.detail.img, ImageGlideUtil.TYPE_SQUARE);
        mTvName.setText(bean.detail.name);
        mProgress.setMax(100);
        // complete is parsed as a decimal and cut to an int for the bar, so "37.5" gives 37 while
        // the label shows "37.5%".
        mProgress.setProgress((int) DataConversionUtil.parseDouble(bean.complete));
        mTvProgress.setText(bean.complete + "%");
        // When study is not marked done (is_study not 1) and a last day is recorded, that day's
        // words are added back; for example surplus_num "200" plus 20 gives 220.
        mWords = DataConversionUtil.parseInteger(bean.surplus_num);
        if (bean.is_study != 1) {
            if (bean.user_last_word != null && !TextUtils.isEmpty(bean.user_last_word.days_id)) {
                mWords += bean.user_last_word.wordscounts;
            }
        }
        mTvInfo.setText("每天 " + bean.detail.plancounts + " 词，剩余 " + bean.surplus_day + " 天，剩余 " + mWords + " 词");
        mOldPlanCounts = bean.detail.plancounts;

        // Pages are built only after mWords and mOldPlanCounts are set, since both pages take them
        // in their constructors.
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        // A new pager opens on its first page, so the index is reset to match.
        mCurrentPos = 0;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("系统计划");
        // The order matters: changePlan and onPageSelected cast by index, expecting the system
        // page at 0 and the custom page at 1.
        mFragmentList.add(new SystemPlanFragment(mKindId, mWords));
        mTitleList.add("自定义");
        mCustomizeFragment = new CustomizeFragment(mWords, mOldPlanCounts);
        mFragmentList.add(mCustomizeFragment);

        initViewpage();

        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Going back to the system page calls changeTab on the custom page.
                if (mCurrentPos == 0) {
                    ((CustomizeFragment)mFragmentList.get(1)).changeTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The custom page gets the back key first; if it returns true the activity stays open.
            if (mCustomizeFragment != null && mCustomizeFragment.onKeyDown()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Null until the plan detail has loaded, so focus changes before then go nowhere.
        if (mCustomizeFragment != null) {
            mCustomizeFragment.onWindowFocusChanged();
        }
    }

    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment baseFragment, int REQUEST_CODE, String kind_id) {
        // Only the group id is passed; the screen gets its word count from the server.
        String[] params = new String[]{"kind_id"};
        Serializable[] values = new Serializable[]{kind_id};

        // Same routing as elsewhere: for a result with a non-negative code and an activity or
        // fragment, activity first, otherwise a plain start through a non-null context.
        if (REQUEST_CODE >= 0 && (activity != null || baseFragment != null)) {
            if (activity != null) {
                activity.skipForResult(params, values, ChangeWordPlanActivity.class, REQUEST_CODE);
            } else {
                baseFragment.skipForResult(params, values, ChangeWordPlanActivity.class, false, REQUEST_CODE);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, params, values, ChangeWordPlanActivity.class);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_plan;
    }
}

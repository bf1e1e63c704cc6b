/*
 * Lets the user choose a study plan for one word kind, either a system plan or a customized one,
 * on two tabs, and then submit it. The header, kind id and word count first come from the
 * launching intent. getData can later replace the header with server values and rebuild the tabs.
 * initViewpageData creates both fragments and keeps mCurrentPos in step with the selected page.
 * The bottom button reads the word amount from the fragment at that position and sends it to the
 * server. On success the screen closes AddWordsActivity and moves on to WordDetailActivity for the
 * same kind. Back presses and window focus changes are forwarded to the custom-plan fragment.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class WordPlanActivity extends CCTabLayoutActivity {

    /**
     * mKindId identifies the word kind in every request made here, and mWords is the kind's total
     * word count, which is handed to both fragments and sent with the plan.
     */
    private String mKindId;
    /**
     * mCurrentPos holds the selected tab index, 0 for the system plan and 1 for the custom plan,
     * and picks which fragment supplies the words on submit.
     */
    private int mWords, mCurrentPos;

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvInfo)
    TextView mTvInfo;
    /**
     * Kept separately so the back-key and focus hooks can reach the custom fragment. Each call to
     * initViewpageData replaces it, so those hooks always go to the newest instance.
     */
    private CustomizeFragment mCustomizeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_plan;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected boolean getDoBar() {
        return super.getDoBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        Intent intent = getIntent();
        // The header is filled from the extras so it shows at once; a successful getData
        // overwrites it with the server's detail.
        ImageGlideUtil.setImage(this, mImgIcon, intent.getStringExtra("img"),
                ImageGlideUtil.TYPE_SQUARE);
        mTvName.setText(intent.getStringExtra("name"));
        mTvInfo.setText(intent.getStringExtra("info"));
        mKindId = intent.getStringExtra("kind_id");
        // Defaults to 0 when the extra is absent, and that 0 is then passed to both fragments and
        // to the submit request.
        mWords = intent.getIntExtra("words", 0);
        setTitle("制定计划");
        setTitleLayoutColor(R.color.transparent);
        setTitleLineColor(R.color.color_line);
        setTitleLineVisible(View.VISIBLE);
        setTabLineColor(R.color.transparent);
        setBottomView();
        // Builds the tabs right away from the intent data; getData builds them again after a
        // successful load.
        initViewpageData();
    }

    private void setBottomView() {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 50)));
        tv.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setText("开始学习该计划");
        // The view is added before its click listener is set, and either order works because a
        // click cannot arrive until this method returns.
        addBottomView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUserWodsPlan();
            }
        });
    }

    private void addUserWodsPlan() {
        final String words;
        // The casts depend on the order set in initViewpageData: index 0 is always the
        // SystemPlanFragment and index 1 is the CustomizeFragment.
        if (mCurrentPos == 0) {
            SystemPlanFragment fragment = (SystemPlanFragment) mFragmentList.get(0);
            words = fragment.getSelectWords();
            fragment.getSelectDay();
        } else if (mCurrentPos == 1) {
            CustomizeFragment fragment = (CustomizeFragment) mFragmentList.get(1);
            // Appending "" turns the edited value into a String, for example 30 becomes "30".
            words = fragment.getEditWords() + "";
        } else {
            // For any position other than 0 or 1, null is sent as the word amount.
            words = null;
        }
        showLoading();
        // The total word count is sent as text as well, so a count of 0 goes out as "0".
        WordsRequest.addUserWordsPlan(mKindId, words, mWords + "", new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading("制定计划成功");
                // Navigation waits 1000 ms after the success message is shown, and then the plan's
                // detail screen replaces this one.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        ActivityCollector.finish(AddWordsActivity.class, -1);
                        WordDetailActivity.skipToCurrent(WordPlanActivity.this, null, null, -1, mKindId, true);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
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
                // A missing bean or detail counts as empty (state 1). In these callbacks, 0 means
                // data is present, 2 means no network and 3 means a request error.
                if (bean != null && bean.detail != null) {
                    setEmptyDefault(0);
                    fillData(bean);
                    // The tabs are rebuilt after fillData, so any selection or input already made
                    // in the old fragments is dropped.
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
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
        // The word count is wrapped in the "共 … 词" label, for example wordscounts 120 shows as "共
        // 120 词".
        mTvInfo.setText("共 " + bean.detail.wordscounts + " 词");
    }

    @Override
    public void initViewpageData() {
        // Reset to 0 because a new set of fragments is built. Submitting reads the system plan
        // until onPageSelected reports another page.
        mCurrentPos = 0;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("系统计划");
        mFragmentList.add(new SystemPlanFragment(mKindId, mWords));
        mTitleList.add("自定义");
        mCustomizeFragment = new CustomizeFragment(mWords, "0");
        mFragmentList.add(mCustomizeFragment);
        initViewpage();
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPos = i;
                // Selecting page 0 calls changeTab on the custom fragment at index 1, so that
                // fragment learns the user has switched away from it.
                if (mCurrentPos == 0) {
                    CustomizeFragment fragment = (CustomizeFragment) mFragmentList.get(1);
                    fragment.changeTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The custom fragment sees the back key first. If its onKeyDown returns true the event is
        // consumed here; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCustomizeFragment != null) {
            if (mCustomizeFragment.onKeyDown()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mCustomizeFragment != null) {
            mCustomizeFragment.onWindowFocusChanged();
        }
    }

    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment fragment,
                                     int requestCode, String img, String name, String info, String kindId, int words) {
        // Keys and values are matched by index, so "words" maps to the int count, which is
        // autoboxed to a Serializable Integer.
        String[] strings = new String[]{"img", "name", "info", "kind_id", "words"};
        Serializable[] serializable = new Serializable[]{img, name, info, kindId, words};
        // A result is only requested when requestCode is positive and a caller is given, and the
        // activity is used before the fragment. For example, requestCode 0 with an activity starts
        // the screen through context instead. If context is also null, nothing is started.
        if (requestCode > 0 && (activity != null || fragment != null)) {
            if (activity != null) {
                activity.skipForResult(strings, serializable, WordPlanActivity.class, requestCode);
            } else {
                fragment.skipForResult(strings, serializable, WordPlanActivity.class, false, requestCode);
            }
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, strings, serializable, WordPlanActivity.class);
        }
    }
}

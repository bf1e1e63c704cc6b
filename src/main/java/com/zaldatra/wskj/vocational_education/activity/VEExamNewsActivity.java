/*
 * Shows exam news articles split into category tabs, one paged fragment per category, fetched from
 * a remote service when the screen opens. onCreate reads the kind, category and title from the
 * launching intent, then getData requests the category list; its callbacks either build the tabs
 * through initTabViewPager or switch to one of the empty-state layouts through setEmptyDefault.
 * The current category in mCatId is shared across these methods: it goes into each request, it is
 * updated when a tab is chosen, and it is handed to the search screen. Every request opens a
 * loading dialog first, and each callback closes it.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Context;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.bean.VENewsTotalBean;
import com.zaldatra.wskj.vocational_education.fragment.VEExamNewsFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VEExamNewsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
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

    /**
     * Kind sent with every request and passed to every tab fragment.
     */
    private String mKindId;
    /**
     * Category in focus. Zero means none, and then it is left out of the request. After the tabs
     * are built it follows the selected tab.
     */
    private int mCatId;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veexam_news);
        ButterKnife.bind(this);

        // A missing int extra leaves the category at 0, so the first request asks for the kind
        // without a category filter.
        mKindId = getIntent().getStringExtra("kind_id");
        mCatId = getIntent().getIntExtra("cat_id", 0);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "考试资讯";
        }
        mTvTitle.setText(title);
        mImgRight.setImageResource(R.mipmap.icon_answering_search);
        mImgRight.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);

        // This is the only load at creation. Later loads come only from the retry button in the
        // empty state.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.imgRight, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // Opens the search screen limited to the currently selected tab's category, since
                // mCatId is kept in step with the pager.
                skip("cat_id", mCatId, VESearchExamNewsActivity.class, false);
                break;
            case R.id.tvEmptyBtn:
                // The same button serves both as close and as retry. When its label reads exactly
                // "返回" the screen closes; any other label, such as the refresh or try-again text,
                // reloads the data.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * Replaces both lists on each call. The adapter reads the fields rather than the local lists,
     * so titles and fragments must stay the same length and in the same order.
     */
    private void initTabViewPager(final List<VENewsTotalBean.CatBean> cats) {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < cats.size(); i++) {
            mTitleList.add(cats.get(i).name);
            VEExamNewsFragment fragment = new VEExamNewsFragment();
            // Each fragment gets the shared kind and its own category id as arguments, so it can
            // load its own article list.
            FragmentUtil.putSerializable(fragment, "kind_id", mKindId, "id", cats.get(i).cat_id);
            mFragmentList.add(fragment);
        }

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

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCatId pointing at the visible tab. For example, with cats A (cat_id 5)
                // and B (cat_id 9), swiping to B sets mCatId to 9, and the search icon then opens
                // search for 9.
                mCatId = cats.get(position).cat_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Titles are passed explicitly as an array in the same order as the adapter's pages.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        if (cats != null && cats.size() > 0) {
            // Sets mCatId from the tab showing right after setup, because onPageSelected does not
            // fire for the starting page. Without this the search would use the category from the
            // intent. With A (5) and B (9) at page 0, mCatId becomes 5.
            mCatId = cats.get(mViewPager.getCurrentItem()).cat_id;
        }
    }

    private void getData() {
        // The dialog must exist before any callback, because dismissLoading uses mCustomDialogUtil
        // without a null check.
        showLoading();

        Map<String, String> paramsMap = new HashMap<>();
        // The user id is added only for a logged-in user. Anonymous requests omit it.
        if (HomeLoginUtils.isLoginNoSkip()) {
            paramsMap.put("user_id", UserBean.getInstance().user_id);
        }
        paramsMap.put("kind_id", mKindId);
        if (mCatId != 0) {
            paramsMap.put("cat_id", "" + mCatId);
        }

        HttpServiceUtil.getDataReturnObject(paramsMap, "https://app.example", "/getArticlesTab1V1", VENewsTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object serviceResultObj) {
                dismissLoading(null);

                VENewsTotalBean bean = (VENewsTotalBean) serviceResultObj;
                // A null bean, a null list and an empty list all lead to the "no content" state
                // instead of an empty pager.
                if (null != bean && null != bean.cats && bean.cats.size() > 0) {
                    setEmptyDefault(0);
                    initTabViewPager(bean.cats);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorString) {
                dismissLoading(errorString);
                // Service failure maps to state 3 and missing network maps to state 2. In both
                // cases the button is left visible for a retry.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNetString) {
                dismissLoading(notNetString);
                setEmptyDefault(2);
            }

        });
    }

    private void showLoading() {
        // The dialog helper is created lazily once and reused by later retries.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String tip) {
        mCustomDialogUtil.dismissDialog();
        // The success path passes null, so a toast appears only for error or no-network messages.
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    //0、显示内容；1、暂无内容；2、网络异常，点击刷新；3、接口异常，重新试试；
    private void setEmptyDefault(int type) {
        // Every non-content state hides the search icon, the tab bar and the pager. Any type other
        // than 0, 1 or 2 falls into the last branch.
        if (type == 0) {
            mImgRight.setVisibility(View.VISIBLE);
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mImgRight.setVisibility(View.GONE);
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_goods);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // Only the no-content state hides the button. The other states set its label but do
            // not change its visibility.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mImgRight.setVisibility(View.GONE);
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mImgRight.setVisibility(View.GONE);
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * Launches this screen with the title, kind and category as extras keyed to match what
     * onCreate reads.
     */
    public static void skipToCurrent(Context mContext, String title, String kind_id, int cat_id) {
        BQActivitySkipUtil.skip(mContext, new String[]{"title", "kind_id", "cat_id"},
                new Serializable[]{title, kind_id, cat_id}, VEExamNewsActivity.class);
    }
}

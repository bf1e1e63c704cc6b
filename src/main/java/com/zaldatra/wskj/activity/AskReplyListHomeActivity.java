/*
 * Shows one type of question, chosen by the "type" extra, in three tabs (unanswered, answered,
 * answered by me), each labelled with its count. getData fetches the counts through
 * AskReplyHomeRequest.getAdminAskList. When no listener is passed, it stores the requested tab in
 * mPageCurrent and calls initTabViewPager, which rebuilds the fragments, adapter, page listener
 * and tab strip and then selects that tab. The two public updateAll methods either refetch and
 * rebuild, or only relabel the tabs with new counts. Returning from the search screen refetches
 * and rebuilds with the first tab selected.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.fragment.AskReplayBookFragment;
import com.zaldatra.wskj.fragment.AskReplyListFragment;
import com.zaldatra.wskj.request.AskReplyHomeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskReplyListHomeActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;//标题
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;//标题下面的线

    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab labels. Its size also drives the adapter's getCount, and it is replaced on every rebuild
     * or relabel.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private MyFragmentStatePagerAdapter mMyFragmentStatePagerAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Kept so a rebuild can remove the old listener before adding a new one. Otherwise each
     * rebuild would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;//页面切换监听

    /**
     * Tab index selected after a rebuild. Swiping updates it, and getData overwrites it before
     * rebuilding.
     */
    private int mPageCurrent;//当前分页显示
    /**
     * 3 means courses and 4 means books. Any other value is shown as questions. Only 4 switches to
     * the book fragments.
     */
    private int mType = 0;//课程，题库 类型
    /**
     * Passed to the list fragments on the next rebuild. Book fragments do not receive it.
     */
    private int mFragmentPage = 1;//Fragment页数

    /**
     * Request code for the search screen. Any result code that arrives with it triggers a full
     * refetch.
     */
    private static final int REQUEST_CODE_UPDATE = 10;//跳转刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reply_list_home);

        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        Intent intent = getIntent();
        // Defaults to 3 (courses) when the extra is missing.
        mType = intent.getIntExtra("type", 3);

        if (mType == 3) {
            mTvTitle.setText("课程提问");
        } else if (mType == 4) {
            mTvTitle.setText("图书提问");
        } else {
            mTvTitle.setText("试题提问");
        }

        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.icon_answering_search);

        mViewTitleLine.setVisibility(View.VISIBLE);

        // First load with status 1, tab 0 and no listener, so the result builds the tabs.
        getData(mType, -1, "", "", "", 1, 0, null);
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.imgRight://搜索
                // Opens the search screen with type 10 and this screen's mType as catId.
                skipForResult(new String[]{"type", "catId"}, new Serializable[]{10,
                        mType}, AnsweringSearchActivity.class, REQUEST_CODE_UPDATE);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment通过接口回调刷新
     *
     * @param fragmentPage 1-未答 2-已答 3-我已答
     */
    public void updateAll(int pageCurrent, int fragmentPage) {
        // Stores fragmentPage before refetching, so initTabViewPager hands it to the new
        // fragments. pageCurrent becomes the tab selected afterwards.
        mFragmentPage = fragmentPage;
        getData(mType, -1, "", "", "", 1,
                pageCurrent, null);
    }

    /**
     * Fragment通过接口回调刷新
     *
     * @param notAll       未答总数量
     * @param alreadyReply 已答总数量
     * @param myTotal      我已答总数量
     * @param fragmentPage 1-未答 2-已答 3-我已答
     */
    public void updateAll(int notAll, int alreadyReply, int myTotal, int pageCurrent, int fragmentPage) {
        // Relabels without rebuilding. The adapter reads mTitleList on demand, so
        // notifyDataSetChanged picks up the new titles, and setViewPager redraws the strip. It
        // needs initTabViewPager to have created the adapter at least once.
        mFragmentPage = fragmentPage;

        mTitleList = new ArrayList<>();
        mTitleList.add("未答-(" + notAll + ")");
        mTitleList.add("已答-(" + alreadyReply + ")");
        mTitleList.add("我已答-(" + myTotal + ")");

        mMyFragmentStatePagerAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

    }

    /**
     * 获取提问列表数据
     *
     * @param type        类型
     * @param kindId      科目id
     * @param year        年份
     * @param subjectId   课程id
     * @param typeId      题库id
     * @param status      状态
     * @param pageCurrent TabLayout切换需要展示的Tab
     */
    private void getData(int type, int kindId, String year, String subjectId, String typeId, int status,
                         int pageCurrent, OnHttpServiceListener onHttpServiceListener) {
        showLoading();
        AskReplyHomeRequest.getAdminAskList(type, status, year, subjectId, typeId, 1, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // When a listener is given, the caller receives the result and the tabs are not
                // rebuilt. Without one, a non-null AskListBean rebuilds the tabs, and a null one
                // only closes the dialog.
                if (onHttpServiceListener != null) {
                    onHttpServiceListener.result(object);
                } else {
                    AskListBean askListBean = (AskListBean) object;

                    if (askListBean != null) {
                        // Set before rebuilding, because initTabViewPager ends by selecting
                        // mPageCurrent.
                        mPageCurrent = pageCurrent;
                        initTabViewPager(askListBean.notask_counts, askListBean.ask_counts, askListBean.userask_counts, mFragmentPage);
                    }
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                // Errors go to the caller's listener if there is one. Otherwise only the toast
                // appears, and any existing tabs stay as they were.
                if (onHttpServiceListener != null) {
                    onHttpServiceListener.error(message);
                }
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                if (onHttpServiceListener != null) {
                    onHttpServiceListener.notNet(message);
                }
            }
        });
    }

    /**
     * 初始化tabLayout  viewPage
     *
     * @param fragmentPage 1-未答 2-已答 3-我已答
     */
    private void initTabViewPager(int notAll, int alreadyReply, int myTotal, int fragmentPage) {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("未答-(" + notAll + ")");
        mTitleList.add("已答-(" + alreadyReply + ")");
        mTitleList.add("我已答-(" + myTotal + ")");

        // The second setType argument is 1, 2 or 3 and matches the tab order of the titles above.
        if (mType == 4) {//图书
            mFragmentList.add(new AskReplayBookFragment().setType(mType, 1));
            mFragmentList.add(new AskReplayBookFragment().setType(mType, 2));
            mFragmentList.add(new AskReplayBookFragment().setType(mType, 3));
        } else {// 课程 试题
            mFragmentList.add(new AskReplyListFragment().setType(mType, 1, fragmentPage));
            mFragmentList.add(new AskReplyListFragment().setType(mType, 2, fragmentPage));
            mFragmentList.add(new AskReplyListFragment().setType(mType, 3, fragmentPage));
        }

        // A new adapter and new fragments are created on every rebuild. getCount returns 0 while
        // mTitleList is null.
        mMyFragmentStatePagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        };
        mViewPager.setAdapter(mMyFragmentStatePagerAdapter);

        // Detaches the listener from the previous rebuild so only one updates mPageCurrent.
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPageCurrent = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // The screen width is converted with DensityUtil.px2dp and split into three equal tabs.
        // For example, if the converted width is 360, each tab is 120 wide.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 3.0F);//固定3个
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        mTabLayout.setTextChange(true);

        Log.e("------", "-----跳转到当前页面----" + mPageCurrent);
        // On the first load this is tab 0. After updateAll(pageCurrent, fragmentPage) it is the
        // tab that was requested.
        mViewPager.setCurrentItem(mPageCurrent);
    }

    /**
     * 加载提示
     */
    private void showLoading() {
        // Always the dialog, because this screen has no refresh layout of its own.
        mCustomDialogUtil.showDialog(AskReplyListHomeActivity.this);
    }

    /**
     * 关闭加载框消失
     */
    private void dismissLoading(String msg) {
        // A non-empty message is shown as a toast before the dialog closes. The success path
        // passes null.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
        mCustomDialogUtil.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code refetches and rebuilds the tabs, selecting the first tab.
        if (requestCode == REQUEST_CODE_UPDATE) {
            getData(mType, -1, "", "", "", 1, 0, null);
        }
    }
}

/*
 * Shows the user's messages as three swipeable tabs, each backed by its own VEMyMessageFragment
 * created with a different type value, plus a title bar whose right icon opens online service and
 * whose right text clears the visible tab. onCreate binds the views and calls initTabViewPager,
 * which builds the title and fragment lists, attaches the pager adapter and the sliding tab strip,
 * and registers this activity as the listener of the shown fragment. mCurrentPos is updated on
 * every page change and picks the fragment for both the clear action and the refresh after
 * deleting. A clear asks for confirmation, then sends the ids to the server behind a loading
 * dialog and refreshes the affected lists when it succeeds.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.fragment.VEMyMessageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the fragment's data-state listener so the selected fragment can report through
 * hasData.
 */
public class VEMyMessageActivity extends BaseActivity implements VEMyMessageFragment.VEMessageListStataListener{
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    /**
     * Created lazily by showLoading; dismissLoading uses it without a null check, so it must
     * follow a showLoading call.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Index in mFragmentList of the visible page; it starts at 0, which is the pager's first item,
     * and changes only in onPageSelected.
     */
    private int mCurrentPos;
    /**
     * The title and fragment lists are parallel: title i labels fragment i, and getCount uses the
     * title count, so both must keep the same length.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_message2);
        ButterKnife.bind(this);
        mTvTitle.setText("我的消息");
        mImgRight.setPadding(0, 0, 0, 0);
        mImgRight.setImageResource(R.mipmap.icon_homepage_service);
        mImgRight.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.GONE);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Needs the views bound by ButterKnife above, since it configures the pager and tab strip.
        initTabViewPager();
    }

    @OnClick({R.id.imgBack,R.id.imgRight, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // The ids come from the fragment on the visible page and are captured by the
                // confirm callback, so the ids deleted are the ones read at click time.
                String msgeIds = ((VEMyMessageFragment)mFragmentList.get(mCurrentPos)).getMsgIds();
                // A null or empty id string only shows a toast; no dialog opens and no request is
                // sent.
                if(TextUtils.isEmpty(msgeIds)){
                    toast("暂无可清楚的消息");
                    return;
                }
                // Only the positive button leads to deleteMessage; the negative button is given no
                // listener.
                BasePosNavDialog basePosNavDialog = new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
                basePosNavDialog.setContent("是否清空当前消息").setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        deleteMessage(msgeIds);
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null).show(true);
                break;
            case R.id.imgRight:
                HomepageConfig.onlineService(VEMyMessageActivity.this);
                break;
        }
    }

    /**
     * Called by the listening fragment and on each page selection with that fragment's state; its
     * body takes no action.
     */
    @Override
    public void hasData(boolean hasData) {
    }


    /**
     * Posts the current user's id and the given id string as user_id and msg_id to the delete
     * endpoint, with the loading dialog shown until a callback dismisses it.
     */
    private void deleteMessage(String msgIds) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("msg_id", msgIds);
        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/delAppUserOneNews", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // On success the cleared fragment reloads its list.
                dismissLoading("清空成功");
                ((VEMyMessageFragment) mFragmentList.get(mCurrentPos)).refreshData();
                // Clearing the tab at index 1 also reloads index 0, the tab created with an empty
                // type; clearing index 0 or 2 reloads just that one fragment.
                if (mCurrentPos == 1) {
                    ((VEMyMessageFragment) mFragmentList.get(0)).refreshData();
                }
            }

            @Override
            public void error(String msg) {
                // Failure and no-network both close the loading dialog and toast the message if it
                // is non-empty; no list is reloaded.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    //----------------------Tab--------------------------
    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("系统消息");
        mTitleList.add("活动通知");

        // Creation order must match the title order above: the empty type goes with the first
        // title, "68" with the second and "69" with the third.
        mFragmentList.add(new VEMyMessageFragment().setType(""));
        mFragmentList.add(new VEMyMessageFragment().setType("68"));
        mFragmentList.add(new VEMyMessageFragment().setType("69"));

        // getItem returns the prebuilt instances, so the fragments the pager shows are the same
        // objects the activity later casts and calls refreshData on.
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
        // On each selection the new fragment reports its state, gets this activity as its
        // listener, and becomes the target of mCurrentPos.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                VEMyMessageFragment messageFragment = (VEMyMessageFragment) mFragmentList.get(i);
                hasData(messageFragment.hasData());
                messageFragment.setListener(VEMyMessageActivity.this);
                mCurrentPos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Tab width is the screen width in dp divided by the title count plus 0.5 when there are
        // fewer than 5 titles, and by 3.5 otherwise; with 3 titles on a 360dp screen each tab is
        // 360 / 3.5 ≈ 102.9dp.
        float px2dp;
        if ((mTitleList != null && mTitleList.size() < 5)) {
            px2dp = mTitleList.size() + 0.5f;
        } else {
            px2dp = 3.5f;
        }
        px2dp = DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / px2dp;

        mTabLayout.setTabWidth(px2dp);
        // Runs after the adapter is set so the strip links to a populated pager and uses these
        // titles.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // The pager does not report its first page through onPageSelected, so the first fragment's
        // state and listener are set here; mCurrentPos keeps its default of 0.
        VEMyMessageFragment messageFragment = (VEMyMessageFragment) mFragmentList.get(mViewPager.getCurrentItem());
        hasData(messageFragment.hasData());
        messageFragment.setListener(this);
    }
    //---loading-------

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message closes the dialog without a toast.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /***
     * @param type: 0-正常  1.暂无内容  2.无网络  其他.请求出错
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the tabs and pager and hides the empty panel; 1, 2 and any other value hide
        // both and fill the panel with the no-content, no-network or request-error image and text,
        // and only type 1 also hides the button.
        if (type == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

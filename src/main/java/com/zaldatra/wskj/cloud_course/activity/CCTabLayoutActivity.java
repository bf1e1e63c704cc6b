/*
 * Provides an abstract screen with a title bar, a tab strip tied to a ViewPager, an empty/error
 * panel and a bottom slot, which subclasses adjust through overridable hooks and setters. onCreate
 * picks the layout, binds the annotated views, optionally paints the background and only then
 * calls initDataAndView. mFragmentList and mTitleList must be filled before initViewpage, which
 * builds the pager adapter from them and attaches the tab strip. Clicks on the bar buttons, the
 * empty-panel button and the service entries all arrive in onClick, which forwards most of them to
 * hooks that do nothing by default.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zaldatra.wskj.activity.BaseAliyunFragmentActivity;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.List;

public abstract class CCTabLayoutActivity extends BaseAliyunFragmentActivity {

    @BindView(R.id.rlBg)
    RelativeLayout mRlBg;
    @BindView(R.id.viewVerticalState)
    View mViewVerticalState;
    @BindView(R.id.imgLeft)
    ImageView mImgLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvRightSubject)
    TextView mTvRightSubject;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.viewLine)
    View mViewLine;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rlTitleContactRight)
    RelativeLayout mRLTitleContactRight;

    /**
     * Parallel lists: the fragment at index i is shown under the title at index i. Both must be
     * non-null before initViewpage or updateTablayout runs.
     */
    public List<Fragment> mFragmentList;
    public List<String> mTitleList;

    /**
     * Created on the first showLoading call and reused after that, so there is one loading dialog
     * helper per activity.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the sentinel from the default getLayoutId meaning "use the shared layout". A
        // custom layout must still contain every view id bound below, or binding fails.
        if (getLayoutId() == -1) {
            setContentView(R.layout.activity_cctab_layout);
        } else {
            setContentView(getLayoutId());
        }
        // Must run after setContentView, because binding looks the views up in the inflated
        // hierarchy; the fields stay null until this line.
        ButterKnife.bind(this);

        if (isSetBg()) {
            // getBGColor returns a color resource id, which is resolved to an actual color here.
            mRlBg.setBackgroundColor(getResources().getColor(getBGColor()));
        }
        // Called last, so subclass setup can rely on every bound field and on the background
        // already being applied.
        initDataAndView();
    }

    public void initDataAndView(){

    }

    /**
     * Subclasses return a layout resource id to replace the default layout; the -1 default is
     * checked in onCreate.
     */
    public int getLayoutId(){
        return -1;
    }

    protected boolean isSetBg() {
        return true;
    }

    public void setTitleLayoutColor(int color) {
        // The title container is not a bound field, so it is looked up on every call; the argument
        // is a color resource id, not a color value.
        LinearLayout llTitle = findViewById(R.id.llTitle);
        llTitle.setBackgroundColor(getResources().getColor(color));
    }

    public void setTitleLayoutVisible(int visible) {
        LinearLayout llTitle = findViewById(R.id.llTitle);
        llTitle.setVisibility(visible);
    }

    public void setViewVerticalState(boolean visible) {
        if (visible) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewVerticalState.getLayoutParams();
            // The spacer is sized to the system status bar height before it is shown, so content
            // under a translucent status bar is pushed down by exactly that amount.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            mViewVerticalState.setVisibility(View.VISIBLE);
        } else {
            mViewVerticalState.setVisibility(View.GONE);
        }
    }

    public void setLeftImage(int ImgId) {
        // Setting an image also reveals the view; the right-side setters follow the same pattern.
        mImgLeft.setImageResource(ImgId);
        mImgLeft.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
    }

    public void addBottomView(View view) {
        // The slot holds only one custom view: any view added earlier is removed before the new
        // one goes in.
        mRlBottom.removeAllViews();
        mRlBottom.addView(view);
        mRlBottom.setVisibility(View.VISIBLE);
    }

    public void setBottomViewVisible(int visible) {
        mRlBottom.setVisibility(visible);
    }

    public void setRightText(String content) {
        mTvRight.setText(content);
        mTvRight.setVisibility(View.VISIBLE);
    }

    public void setRightVisible(int visible) {
        mTvRight.setVisibility(visible);
    }

    public void setRightImage(int ImgId) {
        mImgRight.setImageResource(ImgId);
        mImgRight.setVisibility(View.VISIBLE);
    }

    public void setRightImageVisible(int visible) {
        mImgRight.setVisibility(visible);
    }

    public void setRightSubjectVisible(int visible) {
        mTvRightSubject.setVisibility(visible);
    }

    public void setRightSubjectText(String content) {
        mTvRightSubject.setText(content);
    }

    public void setTitleLineVisible(int visible) {
        mViewTitleLine.setVisibility(visible);
    }

    public void setTitleLineColor(int color) {
        mViewTitleLine.setBackgroundColor(getResources().getColor(color));
    }

    public void setTabVisible(int visible) {
        // The divider under the tabs is hidden or shown together with the tab row;
        // setTabLineVisible changes only the divider.
        mRlTab.setVisibility(visible);
        mViewLine.setVisibility(visible);
    }

    public void setViewPagerVisible(int visible) {
        mViewPager.setVisibility(visible);
    }

    public void setTabLineVisible(int visible) {
        mViewLine.setVisibility(visible);
    }

    public void setTabLineColor(int color) {
        mViewLine.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Returns the bound root layout, the one whose background onCreate sets, rather than the
     * window's content view.
     */
    public RelativeLayout getContentView() {
        return mRlBg;
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Passes the index straight to the pager with no range check; setCurrentItem below ignores
     * out-of-range values instead.
     */
    public void setViewPagerCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setTabPaddingEpual(float tabPadding) {
        mTabLayout.setTabPaddingEpual(tabPadding);
    }

    public void setTabPaddingEpual(float tabPadding, int position) {
        mTabLayout.setTabPaddingEpual(tabPadding, position);
    }

    public void setTabPaddingEpualBefore(float padding, int afternum) {
        mTabLayout.setTabPaddingEpualBefore(padding, afternum);
    }

    /**
     * A value of 0 leaves tab padding and width untouched in initViewpage; a positive value
     * switches to equal-width tabs.
     */
    protected float getTabCount() {
        return 0;
    }

    public SlidingTabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setTabLeft() {
        // Adds the align-left rule to the tab strip's existing layout params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }

    /**
     * Precondition: both lists are populated. The adapter reads them on every call rather than
     * taking a snapshot, so later changes show up once the adapter is notified.
     */
    public void initViewpage() {
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reads from the fragment list but counts from the title list, so the fragment
                // list must be at least as long as the title list.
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
        // With a positive count every tab gets an equal share of the screen: if the screen width
        // converted to dp is 360 and getTabCount returns 4, each tab is set 90 wide, with 6 dp of
        // padding converted to pixels.
        if (getTabCount() > 0) {
            mTabLayout.setTabPadding(DensityUtil.dp2px(this, 6));
            mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / getTabCount());
        }
        // The titles are copied into an array at this moment; after the title list changes,
        // updateTablayout pushes the new titles.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    public abstract void initViewpageData();

    public void updateTablayout() {
        // Refreshes only the tab labels from the current title list; the pager adapter is not
        // rebuilt here.
        mTabLayout.updateTitles(mTitleList.toArray(new String[mTitleList.size()]));
    }

    public void addViewpagerOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        // Ignores negative indexes, an unset fragment list and indexes past its end: with 3
        // fragments, position 3 returns without moving the pager.
        if (position < 0 || mFragmentList == null || position >= mFragmentList.size()) {
            return;
        }
        mViewPager.setCurrentItem(position);

    }

    /**
     * Also used as the retry action of the empty-panel button in onClick.
     */
    public abstract void getData();

    public void setTitleRightService(int visible) {
        mRLTitleContactRight.setVisibility(visible);
    }

    @OnClick({R.id.imgBack, R.id.tvNewService, R.id.tvNewPhone,
            R.id.imgLeft, R.id.tvRight, R.id.imgRight, R.id.tvRightSubject, R.id.tvType, R.id.tvEmptyBtn})
    public void onClick(View view) {
        // Every listed view is dispatched by its id; the back image and the empty-panel button
        // share the same back logic as the hardware back key.
        switch (view.getId()) {
            case R.id.imgBack:
                // When a subclass enables setBackLast it handles back itself through backLast, and
                // the activity stays open.
                if (setBackLast()) {
                    backLast();
                } else {
                    finish();
                }
                break;
            case R.id.tvNewService:
                HomepageConfig.onlineService(CCTabLayoutActivity.this);
                break;
            case R.id.tvNewPhone:
                HomepageConfig.callService(CCTabLayoutActivity.this);
                break;
            case R.id.imgLeft:
                clickImgLeft();
                break;
            case R.id.tvRight:
                clickRight();
                break;
            case R.id.imgRight:
                clickImgRight();
                break;
            case R.id.tvRightSubject:
                chooseSubject();
                break;
            case R.id.tvType:
                clickType();
                break;
            case R.id.tvEmptyBtn:
                // The button works as "back" only while its current text equals this literal;
                // every other label, such as the ones set by setEmptyDefault, makes it reload
                // through getData.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    if (setBackLast()) {
                        backLast();
                    } else {
                        finish();
                    }
                } else {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    public void clickImgLeft() {

    }

    public void clickRight() {

    }

    public void clickImgRight() {

    }

    public void chooseSubject() {

    }

    public void clickType() {

    }

    public void setTypeVisible(int visible) {
        mTvType.setVisibility(visible);
    }

    public void setTypeText(String content) {
        mTvType.setText(content);
    }

    public boolean setBackLast() {
        // The false default means both back paths simply finish the activity.
        return false;
    }

    public void backLast() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when setBackLast is enabled; every other key, and back in
        // the default case, goes to the superclass.
        if (setBackLast() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void dismissLoading(String msg) {
        // The null check makes a dismiss before any showLoading a no-op; the message is still
        // shown as a toast.
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // Null or empty messages show no toast, so successful loads can pass null.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * @param i -1 全部隐藏、0 显示标签和内容、1 暂无内容、2 无网络、其他 请求失败
     */
    public void setEmptyDefault(int i) {
        // -1 hides the tabs, the pager, the divider and the empty panel together, leaving none of
        // them visible.
        if (i == -1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else if (i == 0) {
            // 0 is the normal state: tabs, pager and divider shown, empty panel hidden.
            mRlTab.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (i == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            // The "no content" text comes from getEmptyMsg, so subclasses can change it without
            // overriding this method.
            mTvEmpty.setText(getEmptyMsg());
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (i == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
        // The action button is hidden only for the no-content state; for -1 it is made visible,
        // but its panel stays hidden.
        if (i == 1) {
            mTvEmptyBtn.setVisibility(View.GONE);
        } else {
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }

    }

    public String getEmptyMsg() {
        return "暂无内容";
    }

    /**
     * Must return a color resource id, because onCreate resolves it through
     * getResources().getColor.
     */
    protected int getBGColor() {
        return R.color.white;
    }
}

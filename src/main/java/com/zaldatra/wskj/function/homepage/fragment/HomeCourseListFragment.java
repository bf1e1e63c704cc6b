/*
 * Shows a course catalogue as a row of tabs over a ViewPager, with one HomeCourseListChildFragment
 * page for each top-level category returned by ChooseCourseRequest, plus a read-only search bar
 * and a cart badge above them. Selection criteria (group, child and category ids, the
 * hot/free/recommend flags and a select flag) arrive either as fragment arguments in
 * initViewsAndEvents or later through setData. Both paths end in getData, whose success callback
 * rebuilds every page through initTabViewPager, and only the page whose category id equals the
 * group id receives the preselection. The search keyword is shared between the EditText and the
 * current page: a tab switch copies the page's keyword into the field, while a search result or
 * the delete icon pushes it back to the page. Load failures and empty results replace the tabs and
 * pager with an empty view whose retry button reloads everything.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.activity.HomepageSearchActivity;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.homepage.bean.SearchHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.request.ChooseCourseRequest;
import com.zaldatra.wskj.function.homepage.request.SearchRequest;
import com.zaldatra.wskj.function.homepage.util.CartNumUtils;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.homepage.view.edit_hint_layout.AutoHintLayout;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseListFragment extends BaseFragment {

    /**
     * Visibility of the status bar placeholder view
     */
    private int mViewStatueVisible = 0;

    @BindView(R.id.viewStatue)
    View mViewStatue;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.imgHasMore)
    ImageView mImgHasMore;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.hintLayout)
    AutoHintLayout mHintLayout;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.rlCart)
    RelativeLayout mRlCart;
    @BindView(R.id.tvCartNum)
    TextView mTvCartNum;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;

    /**
     * Pages and their tab titles stay index-aligned: entry i of each comes from category i, and
     * the pager adapter and onPageSelected both index into them by position.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    private CustomDialogUtil mCustomDialogUtil;
    private Unbinder mUnbinder;

    /**
     * The last non-empty catalogue response; its category list drives the tabs, and its filter is
     * copied into every page.
     */
    private HomeCourseTotalBean mTotalBean;

    /**
     * Records whether the tab strip is at its right end, so the "more" arrow is toggled only when
     * that state actually changes.
     */
    private boolean mIsTabRight;

    /**
     * These keys are read both from the fragment arguments and from the map passed to setData.
     */
    public static final String KEY_GROUP_ID = "GROUP_ID";
    public static final String KEY_CHILD_ID = "CHILD_ID";
    public static final String KEY_ID = "ID";

    public static final String KEY_IS_HOT = "IS_HOT";//热销 课程
    public static final String KEY_IS_FREE = "IS_FREE";//免费 课程
    public static final String KEY_IS_RECOMMAND = "IS_RECOMMAND";//推荐 课程

    /**
     * mGroupId picks the preselected tab, and mChildId and mCategoryId fill that tab's selection
     * map; mCategoryId is also the id sent with the catalogue request.
     */
    private int mGroupId;
    private int mChildId;
    private int mCategoryId;
    /**
     * These flags are forwarded only to the preselected page; setData resets an absent flag to 0.
     */
    private int mIsHot;
    private int mIsFree;
    private int mIsRecommand;
    private String mFlag;

    public static final String KEY_SELECT_FLAG = "KEY_SELECT_FLAG";
    public static final String KEY_FLAG_LIST = "KEY_FLAG_LIST";

    public enum Label{
        free,
        hot,
        recomand,
        none
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_course_list;
    }

    /**
     * Changes the selection on an existing fragment and reloads. Ids absent from the map keep
     * their earlier values, but the three flags fall back to 0 and the select flag to null, so a
     * map holding only GROUP_ID clears an earlier hot filter. The values must be Integer (String
     * for the select flag), or the cast throws. A null map does nothing at all, not even a reload.
     */
    public void setData(Map<String, Object> data) {
        if(data != null){
            if(data.containsKey(KEY_GROUP_ID)){
                mGroupId = (Integer) data.get(KEY_GROUP_ID);
            }
            if(data.containsKey(KEY_CHILD_ID)){
                mChildId= (Integer) data.get(KEY_CHILD_ID);
            }
            if(data.containsKey(KEY_ID)){
                mCategoryId = (Integer) data.get(KEY_ID);
            }
            if(data.containsKey(KEY_IS_HOT)){
                mIsHot = (Integer) data.get(KEY_IS_HOT);
            }else{
                mIsHot = 0;
            }
            if(data.containsKey(KEY_IS_FREE)){
                mIsFree = (Integer) data.get(KEY_IS_FREE);
            }else {
                mIsFree = 0;
            }
            if(data.containsKey(KEY_IS_RECOMMAND)){
                mIsRecommand = (Integer) data.get(KEY_IS_RECOMMAND);
            }else{
                mIsRecommand = 0;
            }

            if(data.containsKey(KEY_SELECT_FLAG)){
                mFlag = (String) data.get(KEY_SELECT_FLAG);
            }else{
                mFlag = null;
            }
            // Reloads even if the views are not bound yet, because the result callback returns
            // early when mViewPager is null.
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Binding must come first, since every view field below stays null until this call.
        mUnbinder = ButterKnife.bind(this, view);

        // Arguments replace any values that setData stored earlier.
        mGroupId = FragmentUtil.getInt(this, KEY_GROUP_ID);
        mChildId = FragmentUtil.getInt(this, KEY_CHILD_ID);
        mCategoryId = FragmentUtil.getInt(this, KEY_ID);

        mIsHot = FragmentUtil.getInt(this, KEY_IS_HOT);
        mIsFree = FragmentUtil.getInt(this, KEY_IS_FREE);
        mIsRecommand = FragmentUtil.getInt(this, KEY_IS_RECOMMAND);

        mFlag = FragmentUtil.getString(this, KEY_SELECT_FLAG);

        // Sizes the placeholder to the status bar height and reapplies the visibility chosen
        // through setViewStatueVisible.
        mViewStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewStatue.setVisibility(mViewStatueVisible);

        // The tab strip starts at its left end, so the arrow shows until the scroll listener
        // reports the right end, which matches mIsTabRight starting as false.
        mImgHasMore.setVisibility(View.VISIBLE);

        setTabListener();

        getData();
        initEdit();

        // These base-class fields identify this screen as the course list for the statistics
        // package.
        mPageIdEnum = PageIdEnum.course_list;
        mViewUrl = "https://api.coursehub.example/api/v1/curListAll";
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public boolean isLeaveStatisticsView() {
        return true;
    }

    /**
     * Works before the views are bound: the value is stored and applied in initViewsAndEvents, and
     * once the views are bound it also updates the view at once.
     */
    public void setViewStatueVisible(int viewStatueVisible){
        if (mViewStatue != null){
            mViewStatue.setVisibility(viewStatueVisible);
        }
        mViewStatueVisible = viewStatueVisible;
    }

    /**
     * The search field only displays text. Focus and cursor are off so a tap reaches onClick,
     * which opens the search screen, and text arrives only through setText from tab changes or
     * search results.
     */
    private void initEdit(){
        mEtSearch.setHint("请输入");
        mEtSearch.setCursorVisible(false);
        mEtSearch.setFocusable(false);
        mEtSearch.setFocusableInTouchMode(false);

        mImgDelete.setVisibility(View.GONE);

        // The delete icon follows whether the trimmed text is non-empty, so text made only of
        // spaces keeps it hidden.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mImgDelete.setVisibility(View.GONE);
                }
            }
        });

        // Once the hot search words load, they replace the plain hint.
        getHotTip();
    }

    /**
     * Hides the "more" arrow while the tab strip is at its right end and shows it again on any
     * other scroll state.
     */
    private void setTabListener(){
        mTabLayout.setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState scrollState) {
                if(scrollState == SlidingTabLayout.ScrollState.right){
                    if(!mIsTabRight){
                        mImgHasMore.setVisibility(View.GONE);
                        mIsTabRight = true;
                    }
                }else{
                    if(mIsTabRight){
                        mImgHasMore.setVisibility(View.VISIBLE);
                        mIsTabRight = false;
                    }
                }
            }
        });
    }

    /**
     * The hint overlay and the field both open HomepageSearchActivity with the current text and a
     * JSON copy of getRecordMap(); the 1 passed there equals REQUEST_CODE_SEARCH, which
     * onActivityResult checks.
     */
    @OnClick({R.id.hintLayout, R.id.etSearch, R.id.imgDelete, R.id.rlCart, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hintLayout:
            case R.id.etSearch:
                HomepageSearchActivity.skipToCurren(mContext, this, null, 1, SearchHistoryInstanceBean.Type.homepage,
                        mEtSearch.getText().toString(), ConfigUtil.getJsonData(getRecordMap()));
                break;
            case R.id.imgDelete:
                // Clears both the field and the current page's keyword.
                setEditShow(null);
                break;
            case R.id.rlCart:
                SkipUtis.skipCart(mContext, null);
                break;
            case R.id.tvEmptyBtn:
                // Retry reloads the catalogue and also refreshes the cart badge and the hot words.
                getData();

                CartNumUtils.setCartNum(mTvCartNum);
                getHotTip();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the badge on every resume, for example after returning from the cart.
        CartNumUtils.setCartNum(mTvCartNum);
    }

    /**
     * Stays -1 until the first pager build; setEditShow treats any out-of-range value as having no
     * page and updates only the field.
     */
    private int mTabSelectPos = -1;

    /**
     * Rebuilds both lists and the adapter from mTotalBean on every successful load. Each page gets
     * its category id and a JSON bean holding its own child list plus the shared filter. The page
     * whose id equals mGroupId becomes the selected tab, and if no page matches, tab 0 is
     * selected.
     */
    private void initTabViewPager(){
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTabSelectPos = 0;

        for(int i = 0; i < mTotalBean.category.size(); i++){
            HomeMoreTypeBean bean = mTotalBean.category.get(i);

            HomeCourseListChildFragment fragment = new HomeCourseListChildFragment();

            HomeCourseTotalBean pageBean = new HomeCourseTotalBean();
            pageBean.typeCourseList = bean.child;
            pageBean.filter = mTotalBean.filter;

            if(mGroupId == bean.id){
                mTabSelectPos = i;

                Map<Integer, Integer> selectMap = new HashMap<>();

                // Builds a selection map keyed by level. With child 5 and category 9 the map is
                // {0:5, 1:9}; with child 5 and category 5 it is {0:5}; with child 0 and category 9
                // it is {0:9}; with both at 0 it stays empty.
                if(mChildId > 0 && mChildId != mCategoryId) {
                    selectMap.put(0, mChildId);

                    if(mCategoryId > 0) {
                        selectMap.put(1, mCategoryId);
                    }
                }else if(mCategoryId > 0){
                    selectMap.put(0, mCategoryId);
                }

                // Only the matching page receives the selection map and the filter flags.
                FragmentUtil.putSerializable(fragment, new String[]{"id",
                                "child", "KEY_SELECT_MAP",
                                "is_hot", "is_free",
                                "is_recommand", KEY_SELECT_FLAG}, new Serializable[]{
                        bean.id, ConfigUtil.getJsonData(pageBean), ConfigUtil.getJsonData(selectMap), mIsHot, mIsFree,
                        mIsRecommand, mFlag});
            }else{
                FragmentUtil.putSerializable(fragment, new String[]{"id",
                        "child"}, new Serializable[]{
                        bean.id, ConfigUtil.getJsonData(pageBean)});
            }

            mFragmentList.add(fragment);
            mTitleList.add(bean.name);
        }

        // getItem hands back the pages already built above rather than creating new ones.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {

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
        });

        // Titles are passed in list order so each tab lines up with its page.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        //默认
        mViewPager.setCurrentItem(mTabSelectPos);

        // Shows the initially selected page's keyword in the search field.
        HomeCourseListChildFragment fragment = (HomeCourseListChildFragment) mFragmentList.get(mTabSelectPos);
        mEtSearch.setText(fragment.getKeyword());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a tab change, the new page's choices are cleared through tabChooseClear and
                // its keyword is copied into the search field, which keeps the field tied to the
                // visible page.
                mTabSelectPos = position;
                HomeCourseListChildFragment fragment = (HomeCourseListChildFragment) mFragmentList.get(mTabSelectPos);
                fragment.tabChooseClear();
                mEtSearch.setText(fragment.getKeyword());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the view fields are null; the asynchronous callbacks check this through
        // mViewPager and mRlTab.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    /**
     * 获取课程列表
     */
    private void getData(){
        // Always requests page 1 for mCategoryId and shows a loading dialog while the request
        // runs.
        showLoading();

        ChooseCourseRequest.getChooseCourseList(1, mCategoryId,null, null, new OnHttpServiceListener<HomeCourseTotalBean>() {
            @Override
            public void result(HomeCourseTotalBean bean) {
                dismissLoading(null);
                // The view may have been destroyed while the request ran, so it stops before
                // touching unbound views; the dialog has already been dismissed.
                if (mViewPager == null) {
                    return;
                }
                // A non-empty category list shows and rebuilds the pager. An empty or null result
                // shows state 1, a server error shows state 3 and a missing network shows state 2.
                if(bean != null && bean.category != null && bean.category.size() > 0) {
                    setEmptyDefault(0);
                    mTotalBean = bean;

                    initTabViewPager();
                }else{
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
     * 搜索热词
     */
    private void getHotTip(){
        SearchRequest.getSearchHotList(new OnHttpServiceListener<List<String>>() {
            @Override
            public void result(List<String> strings) {
                // On success the static hint is cleared, and the hint layout rotates through the
                // returned words at HomepageConfig.SEARCH_SWITCH_TIME; on failure the initial hint
                // stays.
                mEtSearch.setHint("");

                mHintLayout.bindData(strings.toArray(new String[0]));
                mHintLayout.startSwitch(HomepageConfig.SEARCH_SWITCH_TIME);//每隔两分钟切换
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void notNet(String msg) {
            }
        });
    }

    /**
     * Creates the dialog helper on first use and reuses it for later loads.
     */
    private void showLoading(){
        if(mCustomDialogUtil == null){
            mCustomDialogUtil = new CustomDialogUtil();
        }

        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * A null or empty message dismisses the dialog silently; otherwise the message is shown as a
     * toast, which is how the error and notNet callbacks report failures.
     */
    private void dismissLoading(String msg){
        if(mCustomDialogUtil != null){
            mCustomDialogUtil.dismissDialog();
        }

        if(!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Must equal the 1 that onClick passes to HomepageSearchActivity.
     */
    private final int REQUEST_CODE_SEARCH = 1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful search that returns an intent updates the keyword; a cancelled search
        // leaves both the field and the page unchanged.
        if(requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null){
            String keyword = data.getStringExtra("SEARCH_WORD");

            setEditShow(keyword);
        }
    }

    /**
     * Writes the keyword to the field (empty text for null or empty) and passes it on unchanged,
     * even when null, to the current page. Before the first load there is no page, so only the
     * field changes.
     */
    private void setEditShow(String keyword){
        if(!TextUtils.isEmpty(keyword)){
            mEtSearch.setText(keyword);
        }else {
            mEtSearch.setText("");
        }

        // Covers the time before the pager exists and any position outside the list.
        if (mFragmentList == null || mTabSelectPos < 0 || mTabSelectPos >= mFragmentList.size()) {
            return;
        }
        HomeCourseListChildFragment fragment = (HomeCourseListChildFragment) mFragmentList.get(mTabSelectPos);
        fragment.setKeyword(keyword);
    }

    /**
     * State 0 shows the tabs and pager. State 1 means no content and hides the retry button;
     * states 2 (no network) and 3 (request error) both show it. Any other non-zero value is
     * handled like 3.
     */
    public void setEmptyDefault(int state) {
        // A late error callback can arrive after onDestroyView has unbound the views.
        if (mRlTab == null) {
            return;
        }

        //state 0：正常显示，0以外：空视图
        int contentState = 0;
        if (state == 0) {
            contentState = View.VISIBLE;
        } else {
            contentState = View.GONE;
        }

        mRlTab.setVisibility(contentState);
        mViewPager.setVisibility(contentState);

        if (state == 0) {
            mLLEmpty.setVisibility(View.GONE);

        } else if (state == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);

        } else { //state == 3
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Hosts a shop screen whose pager tabs and filter drawer are built from a server response for the
 * stored class and kind filter in CloudCourseConfig. initViewsAndEvents binds the views and reads
 * the fragment arguments, then refreshData copies a filter from another module's config when the
 * shop type asks for it, and getData requests the tabs with the stored filter. The response picks
 * an empty-state mode, writes the server's class and kind back into the stored filter and, when
 * tabs exist, rebuilds the pager through initViewpage. The drawer edits a staged copy of the
 * filter in the mSelect fields, and only submit or reset write to the stored filter. doOnResume
 * reloads when the stored filter differs from the one last sent, and onResume refreshes the cart
 * badge separately.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean.BQSelectBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean.CatKindBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean.KindBean;
import com.zaldatra.wskj.brushquestions.fragment.BQBookShopFragment;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.request.CCShopRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop screen with one pager tab per para2 entry and an END-side drawer for the class and kind
 * filter. The stored filter in CloudCourseConfig is what every request sends; mLastClassId and
 * mLastKindId hold the values sent by the latest getData.
 */
public class CCShopFragment extends BaseFragment {

    private DrawerLayout mDrawerLayout;//Drawerlayout
    private View mViewDrawerStatue;//沉浸式顶部
    private View mViewState;
    private ImageView mImgBack;
    private TextView mTvTitle;
    private ImageView mImgRight;
    private View mViewTitleLine;
    private LinearLayout mLlTab;
    private TextView mTvSift;//筛选按钮，切换抽屉
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab titles, kept index-aligned with mFragmentList and with the para2 entries of the latest
     * load; the pager adapter reads this field, so replacing it changes what the adapter returns.
     */
    public List<String> mTitleList;

    private View mViewLine;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private TextView mTvRightNum;

    private TextView mTvClassify;
    private RelativeLayout mRlClassify;
    private TextView mTvKind;
    private RelativeLayout mRlKind;
    private TextView mTvReset;
    private TextView mTvSubmit;

    /**
     * Staged class selection for the drawer, copied from the stored filter by initSiftData and
     * written back only when the submit button is tapped.
     */
    private String mSelectClassId;//已选择类别id
    private String mSelectClassName;//已选择类别名称
    private String mSelectKindId;
    private String mSelectKindName;

    private String mLastClassId;
    private String mLastKindId;

    /**
     * Class list from the latest response, each entry carrying its own kinds; the drawer shows the
     * filter only when this holds at least one entry.
     */
    private List<CatKindBean> mCatKindList;

    /**
     * Tab beans of the latest load, index-aligned with the pager; set to null at the start of each
     * request and left null when the response has classes but no tabs.
     */
    private List<BQSelectBean> mSelectList;
    /**
     * Cart count from the server, reset to 0 when logged out or when the response is empty or
     * cannot be parsed.
     */
    private int mCounts;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * para2_id of the tab to show, kept as a string; set from the TO_SHOP_LABEL argument, from
     * scrollLabel, on page selection, or defaulted to the first tab's id.
     */
    private String mLabel;
    private String mKindId;
    private String mClassId;

    public List<Fragment> mFragmentList;

    /**
     * Types 1, 2 and 6 decide where refreshData takes the filter from, and types 1, 3 and 6 skip
     * the status bar spacers.
     */
    private int mShopType;//商城类型
    /**
     * Used once by the next initViewpage and then cleared, so later reloads scroll by mLabel.
     */
    private boolean mSpecialSkip;//是否是专项跳转

    /**
     * 滚动到指定label
     */
    public void scrollLabel(String skipLabel) {
        // Label "171" is replaced by "87" before anything else reads it.
        if ("171".equals(skipLabel)) {
            skipLabel = "87";
        }
        // With an empty label no filter sync happens, and scrollToPositionByLabel ignores empty
        // labels, so the call has no effect.
        if (!TextUtils.isEmpty(skipLabel)) {
            mLabel = skipLabel;
            String classId = CloudCourseConfig.getCCShopClassId();
            String kindId = CloudCourseConfig.getCCShopKindId();
            // For types 1 and 2 the shop filter follows another module's selection; when either id
            // differs (isSame counts null and "" as equal), the other module's ids and names are
            // copied and the tabs reload, and initViewpage then scrolls to the new mLabel.
            if (mShopType == 1) {
                //和供题一样
                String followedClassId = BrushQuestionsConfig.getSelectedClassId();
                String followedKindId = BrushQuestionsConfig.getSelectedKindId();
                if (!isSame(classId, followedClassId) || !isSame(kindId, followedKindId)) {
                    CloudCourseConfig.setCCShopClassIdName(BrushQuestionsConfig.getSelectedClassId(), BrushQuestionsConfig.getSelectedClassName());
                    CloudCourseConfig.setCCShopKindIdName(BrushQuestionsConfig.getSelectedKindId(), BrushQuestionsConfig.getSelectedKindName());
                    getData();
                    return;
                }
            } else if (mShopType == 2) {
                //和入口的一样
                String followedClassId = VocationalEducationConfig.getClassId();
                String followedKindId = VocationalEducationConfig.getKindId();
                if (!isSame(classId, followedClassId) || !isSame(kindId, followedKindId)) {
                    CloudCourseConfig.setCCShopClassIdName(VocationalEducationConfig.getClassId(), VocationalEducationConfig.getClassName());
                    CloudCourseConfig.setCCShopKindIdName(VocationalEducationConfig.getKindId(), VocationalEducationConfig.getKindName());
                    getData();
                    return;
                }
            }
        }
        // The filter already matches, so only the current tabs are searched; if no tab has this
        // para2_id the pager stays where it is.
        scrollToPositionByLabel(skipLabel);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_shop;
    }

    @Override
    protected void initViewsAndEvents(View view) {

        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawerLayout);
        mViewDrawerStatue = view.findViewById(R.id.viewDrawerStatue);
        mViewState = view.findViewById(R.id.viewState);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvTitle.setText("商城");
        mImgBack = (ImageView) view.findViewById(R.id.imgBack);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mImgRight = (ImageView) view.findViewById(R.id.imgRight);
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart opens only when HomeLoginUtils.isLogin returns true; the boolean extra
                // is true only for shop type 2.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip("VE_SHOP_FREOM_VE", mShopType == 2, BQShoppingCartActivity.class, false);
                }
            }
        });
        mImgRight.setVisibility(View.VISIBLE);
        mTvRightNum = (TextView) view.findViewById(R.id.tvRightNum);
        mViewTitleLine = view.findViewById(R.id.viewTitleLine);
        mViewTitleLine.setVisibility(View.VISIBLE);

        mLlTab = (LinearLayout) view.findViewById(R.id.llTab);
        mTvSift = (TextView) view.findViewById(R.id.tvSift);
        mTvSift.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toggleRightSliding();
            }
        });
        mTabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
        // Registered before the first layout pass; mTabWidth stays 0 until the tab layout has been
        // measured.
        calculWidth();
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mViewLine = view.findViewById(R.id.viewLine);

        mLLEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);

        mTvEmptyBtn = (TextView) view.findViewById(R.id.tvEmptyBtn);
        // The retry button shown in the no-network and error states reruns the full request with
        // the stored filter.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });

        mTvClassify = (TextView) view.findViewById(R.id.tvClassify);
        mRlClassify = (RelativeLayout) view.findViewById(R.id.rlClassify);
        mTvKind = (TextView) view.findViewById(R.id.tvKind);
        mRlKind = (RelativeLayout) view.findViewById(R.id.rlKind);
        mTvReset = (TextView) view.findViewById(R.id.tvReset);
        // Reset clears the stored filter itself, not just the staged copy, then redraws the drawer
        // from it; no request is sent until submit.
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudCourseConfig.setCCShopClassIdName(null, null);
                CloudCourseConfig.setCCShopKindIdName(null, null);
                initSiftData();
            }
        });
        mTvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        // Submit closes the drawer, commits the staged class and kind with their names, and
        // reloads the tabs with them.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRightSliding();
                CloudCourseConfig.setCCShopClassIdName(mSelectClassId, mSelectClassName);
                CloudCourseConfig.setCCShopKindIdName(mSelectKindId, mSelectKindName);
                getData();
            }
        });
        // Arguments are read after the listeners are set but before refreshData, which needs
        // mShopType, mClassId and mKindId.
        mLabel = FragmentUtil.getString(this, "TO_SHOP_LABEL");
        mShopType = FragmentUtil.getInt(this, "VE_SHOP_TYPE_MODEL");
        mKindId = FragmentUtil.getString(this, "kind_id");
        mClassId = FragmentUtil.getString(this, "class_id");
        mSpecialSkip = FragmentUtil.getBoolean(this, "specialSkip");
        // For every type except 1, 3 and 6, both spacer views take the status bar height so the
        // title bar and the drawer content sit below it.
        if (mShopType != 1 && mShopType != 3 && mShopType != 6) {
            LinearLayout.LayoutParams statueParam = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
            statueParam.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewState.setLayoutParams(statueParam);
            LinearLayout.LayoutParams drawerStatueParam = (LinearLayout.LayoutParams) mViewDrawerStatue.getLayoutParams();
            drawerStatueParam.height = StatusBarUtil.getStatusBarHeight(getActivity());
            mViewDrawerStatue.setLayoutParams(drawerStatueParam);
        }
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Each opening rebuilds the staged selection from the stored filter, so taps from
                // an earlier opening that were not submitted are dropped; with no classes only a
                // toast is shown and the drawer stays open.
                if (mCatKindList != null && mCatKindList.size() >= 1) {
                    initSiftData();
                } else {
                    toast("暂无筛选");
                }
            }

            @Override
            public void onDrawerClosed(View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // First load; later loads come from submit, retry, scrollLabel and doOnResume.
        refreshData();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Type 1 copies the question-bank selection only when both its kind and class ids are
        // non-empty, and type 2 copies the education entry selection under the same rule;
        // otherwise the stored filter is kept.
        if (mShopType == 1) {
            if (!TextUtils.isEmpty(BrushQuestionsConfig.getSelectedKindId())) {
                if (!TextUtils.isEmpty(BrushQuestionsConfig.getSelectedClassId())){
                    CloudCourseConfig.setCCShopClassIdName(BrushQuestionsConfig.getSelectedClassId(), BrushQuestionsConfig.getSelectedClassName());
                    CloudCourseConfig.setCCShopKindIdName(BrushQuestionsConfig.getSelectedKindId(), BrushQuestionsConfig.getSelectedKindName());
                }
            }
        } else if (mShopType == 2) {
            if (!TextUtils.isEmpty(VocationalEducationConfig.getClassId())) {
                if (!TextUtils.isEmpty(VocationalEducationConfig.getKindId())){
                    CloudCourseConfig.setCCShopClassIdName(VocationalEducationConfig.getClassId(), VocationalEducationConfig.getClassName());
                    CloudCourseConfig.setCCShopKindIdName(VocationalEducationConfig.getKindId(), VocationalEducationConfig.getKindName());
                }
            }
        } else if (mShopType == 6) {
            // Type 6 takes the ids from the fragment arguments and stores no names.
            CloudCourseConfig.setCCShopClassIdName(mClassId, null);
            CloudCourseConfig.setCCShopKindIdName(mKindId, null);
        }
        // Any other shop type sends whatever filter is already stored.
        getData();
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void doOnResume() {
        super.doOnResume();
        // A reload happens only when the stored filter was changed since the last request, for
        // example by another screen writing CloudCourseConfig; isSame treats null and "" as equal,
        // so a change from null to "" does not count.
        String classId = CloudCourseConfig.getCCShopClassId();
        String kindId = CloudCourseConfig.getCCShopKindId();
        if (!isSame(mLastClassId, classId) || !isSame(mLastKindId, kindId)) {
            getData();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Recorded before the request starts, so these hold the ids that were sent even while the
        // response is pending.
        mLastClassId = CloudCourseConfig.getCCShopClassId();
        mLastKindId = CloudCourseConfig.getCCShopKindId();
        // Guarded because getData can be reached through the public scrollLabel.
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
        }
        showLoading();
        // Cleared so scrollToPositionByLabel finds no tab until the new list arrives.
        mSelectList = null;
        CCShopRequest.getShopTab1V1(1, 0, CloudCourseConfig.getCCShopClassId(), CloudCourseConfig.getCCShopKindId(), new OnHttpServiceListener<BQShopTotalBean>() {
            @Override
            public void result(BQShopTotalBean bean) {
                dismissLoading(null);
                // Three outcomes: classes without tabs give mode -2 and no pager, any tabs give
                // mode 0 and a rebuilt pager, and a null bean or both lists empty give mode 1.
                if (bean != null && (bean.cat_kinds != null && bean.cat_kinds.size() >= 1 || bean.select != null && bean.select.size() >= 1)) {
                    if (bean.cat_kinds != null && bean.cat_kinds.size() > 0 && (bean.select == null || bean.select.size() < 1)) {
                        setEmptyDefault(-2);
                        mCatKindList = bean.cat_kinds;
                        // In both data branches the class and kind returned by the server
                        // overwrite the stored filter, so the drawer later shows what the server
                        // applied.
                        CloudCourseConfig.setCCShopClassIdName(bean.class_id, bean.class_name);
                        CloudCourseConfig.setCCShopKindIdName(bean.kind_id, bean.kind);
                    } else {
                        setEmptyDefault(0);
                        mCatKindList = bean.cat_kinds;
                        CloudCourseConfig.setCCShopClassIdName(bean.class_id, bean.class_name);
                        CloudCourseConfig.setCCShopKindIdName(bean.kind_id, bean.kind);
                        mSelectList = bean.select;
                        initViewpage(bean.select);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                // error shows the error page (mode 3) and notNet the no-network page (mode 2);
                // both toast the message when it is non-empty.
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

    private void setSiftStatue(boolean enabled) {
        // Disabled is the default: grey text and the unsift icon. Enabled switches to the
        // highlight color and the sift icon.
        int color = R.color.color_orginal_price;
        int drawableRes = R.mipmap.icon_shop_unsift;
        if (enabled) {
            color = R.color.color_dominant_hue;
            drawableRes = R.mipmap.icon_shop_sift;
        }
        mTvSift.setTextColor(mContext.getResources().getColor(color));
        Drawable drawable = mContext.getResources().getDrawable(drawableRes);
        mTvSift.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        // With clickable set to false the sift button stops toggling the drawer, which is how the
        // hot-book tab hides the filter.
        mTvSift.setClickable(enabled);
    }

    /**
     * 显示或者隐藏抽屉
     */
    private void toggleRightSliding() {
        // Only the END-side drawer is handled, matching the drawer that getData closes.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * 初始化已选列表
     */
    private void initSiftData() {
        // Starts the staged selection from the stored filter, names included, so an unchanged
        // submit writes back the same values.
        mSelectClassId = CloudCourseConfig.getCCShopClassId();
        mSelectClassName = CloudCourseConfig.getCCShopClassName();
        mSelectKindId = CloudCourseConfig.getCCShopKindId();
        mSelectKindName = CloudCourseConfig.getCCShopKindName();
        List<Object> list = new ArrayList<>();
        // A null mCatKindList leaves the class row empty.
        if (mCatKindList != null) {
            list.addAll(mCatKindList);
        }
        // Group mode draws the class row; the selected class, if any, draws its kinds row through
        // the recursive call in fillFlowLayoutData.
        fillFlowLayoutData(mRlClassify, mFlowLayoutClassify, list, true);

    }

    /**
     * 初始化viewpage
     */
    private void initViewpage(final List<BQSelectBean> bqSelectBeanList) {

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        Fragment fragment;
        // getData only calls this with at least one tab, so get(0) exists; an empty label falls
        // back to the first tab's para2_id.
        if (TextUtils.isEmpty(mLabel)) {
            mLabel = bqSelectBeanList.get(0).para2_id + "";
        }
        // Collects all titles end to end with no separators, so their total text width can be
        // measured below.
        StringBuilder builder = new StringBuilder();
        Map<Integer, BQSelectBean> map = new HashMap<>();
        for (int i = 0; i < bqSelectBeanList.size(); i++) {
            BQSelectBean selectBean = bqSelectBeanList.get(i);
            mTitleList.add(selectBean.para2_name);
            builder.append(selectBean.para2_name);
            // The hot-book para2 id gets a CCBookFragment; every other tab gets a
            // BQBookShopFragment with shop type 3 and its para2_id as arguments.
            if (CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID == selectBean.para2_id) {
                fragment = new CCBookFragment().setPara2Id(selectBean.para2_id);
            } else {
                fragment = new BQBookShopFragment();
                FragmentUtil.putSerializable(fragment, "VE_SHOP_TYPE_MODEL", 3, "para2_id", selectBean.para2_id);
            }
            mFragmentList.add(fragment);
            // Only tabs with a shop_count above 0 go into the map, keyed by para2_id with their
            // tab index, for the special-skip choice below.
            if (selectBean.shop_count > 0) {
                selectBean.tab_pos = i;
                map.put(selectBean.para2_id, selectBean);
            }
        }
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 监听器会随每次加载累积，只读取当前列表
                boolean siftStatue = mSelectList.get(i).para2_id != CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID;
                mLabel = mSelectList.get(i).para2_id + "";
                setSiftStatue(siftStatue);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // With three or fewer tabs, the titles are measured at 14sp and the width left over is
        // handed to setTabPaddingEpual; for example a 1080px tab row and 300px of text pass 780.
        // More tabs use a fixed padding of 20.
        if (mFragmentList.size() <= 3) {
            Paint textPaint = new Paint();
            textPaint.setTextSize(DensityUtil.sp2px(mContext, 14));
            float textWidth = textPaint.measureText(builder.toString());
            mTabLayout.setTabPaddingEpual(mTabWidth - textWidth);
        } else {
            mTabLayout.setTabPadding(20);
        }

        // Set from the first tab here because a fresh adapter starts at position 0 and
        // onPageSelected is not called for that start.
        setSiftStatue(bqSelectBeanList.get(0).para2_id != CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID);
        // Special skip prefers para2 id 87, then 170, then 88, among tabs with a shop_count above
        // 0; if none qualifies, mLabel becomes "87" and the label search may still find that tab
        // with a zero count.
        if (mSpecialSkip) {
            if (map.containsKey(87)) {
                mViewPager.setCurrentItem(map.get(87).tab_pos);
            } else if (map.containsKey(170)) {
                mViewPager.setCurrentItem(map.get(170).tab_pos);
            } else if (map.containsKey(88)) {
                mViewPager.setCurrentItem(map.get(88).tab_pos);
            } else {
                mLabel = "87";
                scrollToPositionByLabel(mLabel);
            }
            mSpecialSkip = false;
        } else {
            scrollToPositionByLabel(mLabel);
        }
    }

    /**
     * 根据标签跳转
     */
    private void scrollToPositionByLabel(String label) {
        // Linear search by para2_id as a string; the first match wins, and no match, an empty
        // label or no tab list leaves the current page unchanged.
        if (!TextUtils.isEmpty(label) && mSelectList != null && mSelectList.size() > 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                if (label.equals(mSelectList.get(i).para2_id + "")) {
                    // Changing the page fires onPageSelected, which updates mLabel and the sift
                    // button for the new tab.
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Passed into fillFlowLayoutData; when one is null, that call creates a new FlowLayout for the
     * row.
     */
    private FlowLayout mFlowLayoutClassify;
    private FlowLayout mFlowLayoutKind;

    /**
     * 填充流式布局
     */
    private void fillFlowLayoutData(final RelativeLayout rl, FlowLayout flowLayout, final List<Object> list, final boolean group) {
        // The container is emptied first so the flow layout can be added again at the end without
        // a duplicate child.
        rl.removeAllViews();
        final FlowLayout finalFlowLayout;
        if (flowLayout == null) {
            finalFlowLayout = new FlowLayout(mContext);
            finalFlowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            finalFlowLayout = flowLayout;
        }
        finalFlowLayout.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int textColor = R.color.cc_shop_subject_unselect;
                int textBg = R.drawable.shape_shop_subject_unselect;
                // Inflated without a parent, so the item's root layout attributes from XML are not
                // applied.
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cc_shop_subject_item, null);
                TextView tvItem = (TextView) view.findViewById(R.id.tvItem);
                final String id;
                final String title;
                boolean select;
                // Group mode reads CatKindBean entries and compares with the staged class; kind
                // mode reads KindBean entries and compares with the staged kind.
                if (group) {
                    CatKindBean catKindBean = (CatKindBean) list.get(i);
                    title = catKindBean.class_name;
                    id = catKindBean.class_id;
                    select = isSame(id, mSelectClassId);
                    if (select) {
                        // The selected class redraws the kinds row from its own kinds, so the
                        // kinds shown always belong to the highlighted class.
                        List<Object> kindList = new ArrayList<>();
                        kindList.addAll(catKindBean.kinds);
                        fillFlowLayoutData(mRlKind, mFlowLayoutKind, kindList, false);
                    }
                } else {
                    KindBean kindBean = (KindBean) list.get(i);
                    title = kindBean.kind_name;
                    id = kindBean.kind_id;
                    select = isSame(id, mSelectKindId);
                }
                tvItem.setText(title);
                // Each tap only changes the staged fields; the stored filter changes on submit.
                // Example: class A staged, tapping A clears it, tapping B stages B; either class
                // tap also clears the staged kind.
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //1.在点中的时候判断
                        if (group) {
                            if (isSame(id, mSelectClassId)) {
                                //1.1相同则为null
                                mSelectClassId = null;
                                mSelectClassName = null;

                            } else {
                                //1.2不同则为新的id
                                mSelectClassId = id;
                                mSelectClassName = title;
                            }
                            mSelectKindId = null;
                            mSelectKindName = null;
                        } else {
                            //1.3是科目
                            if (isSame(id, mSelectKindId)) {
                                //1.3.2为null
                                mSelectKindId = null;
                                mSelectKindName = null;
                            } else {
                                //1.3.1不同则为新的id
                                mSelectKindId = id;
                                mSelectKindName = title;
                            }
                        }
                        //2.点击后重新加载流式布局
                        fillFlowLayoutData(rl, finalFlowLayout, list, group);
                    }
                });
                if (select) {
                    textColor = R.color.cc_shop_subject_select;
                    textBg = R.drawable.shape_shop_subject_select;
                }
                tvItem.setTextColor(mContext.getResources().getColor(textColor));
                tvItem.setBackground(mContext.getResources().getDrawable(textBg));
                finalFlowLayout.addView(view);
            }
            // The kind heading shows only when the kind list has entries and is hidden when it is
            // empty or null.
            if (!group) {
                mTvKind.setVisibility(View.VISIBLE);
            }
        } else {
            if (!group) {
                mTvKind.setVisibility(View.GONE);
            }
        }
        // The same flow layout instance is re-added after each redraw.
        rl.addView(finalFlowLayout);
    }

    /**
     * 判断是否相同
     *
     * @param one 第一个字符串
     * @param two 第二个字符串
     * @return 是否相同
     */
    private boolean isSame(String one, String two) {

        // null and "" both count as empty and two empties are equal; empty against non-empty is
        // false in either order. Examples: isSame(null, "") is true, isSame("5", null) and
        // isSame(null, "5") are false.
        if (TextUtils.isEmpty(one) && TextUtils.isEmpty(two)) {
            return true;
        } else if (!TextUtils.isEmpty(one)) {
            return one.equals(two);
        }
        return false;
    }

    public void showLoading() {
        // The dialog helper is created on first use and reused by later calls.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    public void dismissLoading(String toastMsg) {
        // Needs showLoading to have run first, since the helper is only created there; the toast
        // appears only for a non-empty message.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toastMsg)) {
            toast(toastMsg);
        }
    }

    /**
     * 空页面默认效果
     *
     * @param emptyMode -2:没有分类 -1：不显示 0:有数据 1：暂无内容 2：无网络 3:异常
     */
    public void setEmptyDefault(int emptyMode) {
        // Mode -2 keeps the tab row laid out but makes the tabs INVISIBLE, so the sift button
        // stays usable when there are classes but no tabs; no retry button is shown.
        if (emptyMode == -2) {
            //1.1不显示分类栏
            mLlTab.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (emptyMode == -1) {
            //2.全部隐藏
            mLlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else if (emptyMode == 0) {
            //2.1数据大于0时
            mLlTab.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (emptyMode == 1) {
            //3.1隐藏分类栏
            mLlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (emptyMode == 2) {
            //4.隐藏分类栏
            mLlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            //5.隐藏分类栏
            mLlTab.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    public void newShop() {

    }

    @Override
    public void onResume() {
        // The cart badge is refreshed on every resume, separately from the filter check in
        // doOnResume.
        super.onResume();
        getCartNum();
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum() {
        // Login is read from the IS_LOGIN shared-preference flag; logged-out users get a hidden
        // badge without a request.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            showLoading();
            OrderRequest.getUserCartCount(new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    dismissLoading(null);
                    String data = (String) object;
                    // Reset before parsing, so an empty or malformed body gives 0, and optInt
                    // gives 0 when "counts" is missing.
                    mCounts = 0;
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject object1 = new JSONObject(data);
                            mCounts = object1.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCartNum();
                }

                @Override
                public void error(String msg) {
                    // On failure the badge keeps its previous value and only the message is
                    // toasted.
                    dismissLoading(msg);
                }

                @Override
                public void notNet(String msg) {
                    dismissLoading(msg);
                }
            });
        } else {
            mCounts = 0;
            setCartNum();
        }
    }

    /**
     * 设置购物车数量
     */
    private void setCartNum() {
        // Examples: 5 shows "5", 120 shows "99+", and 0 or a negative count hides the badge.
        if (mCounts > 0) {
            mTvRightNum.setVisibility(View.VISIBLE);
            if (mCounts > 99) {
                mTvRightNum.setText("99+");
            } else {
                mTvRightNum.setText(mCounts + "");
            }
        } else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    /**
     * Tab栏宽度
     */
    private int mTabWidth;

    /**
     * 计算宽度
     */
    private void calculWidth() {
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first layout, so the width is captured
                // once; a later resize does not update mTabWidth.
                mTabWidth = mTabLayout.getWidth();
                mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }


}

/*
 * Builds the platform home screen: a ViewPager of up to five child pages under a sliding tab
 * strip, with a search bar and cart, scan and online-service buttons above it. Passing a tab index
 * to the constructor builds only that one page; otherwise all five are built in a fixed order.
 * Each pager scroll frame goes to setTopBgAlpha. That method uses getTopBgId to choose the header
 * background and calls setCloudCourseSelect or setCloudCourseUnSelect to switch the toolbar
 * between a light and a dark look. It shares mCurrentPos, mCurrentBgId, mIsCC and the tab-click
 * fields with the tab listener. onResume refreshes the cart badge and may show an advert once. It
 * also forwards the resume and stop lifecycle to the video dialog.
 */
package com.zaldatra.wskj.platform.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.commodity.activity.BooksSearchListActivity;
import com.zaldatra.wskj.commodity.activity.CourseSearchListAcativity;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.dialog.FirstTipDailog;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.platform.activity.PlatformSearchActivity;
import com.zaldatra.wskj.platform.activity.SchoolSearchListActivity;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.wx.common.view.ArcBackgroundView;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two interfaces supply the scroll and playVideo callbacks. This instance is passed as that
 * listener to the recommend page and to the advert dialog.
 */
public class PlatformHomeFragment extends BaseFragment implements RecommendHomeFragment.PlatformScollListener, BQSkipUtils.BQSkipSelectListener {

    @BindView(R.id.tvSearch)
    TextView mTvSearch;
    @BindView(R.id.imgTopCart)
    ImageView mImgTopCart;
    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    private Unbinder mUnbinder;
    @BindView(R.id.llSearch)
    LinearLayout mLLSearch;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.viewTabLine)
    View mViewTabLine;
    @BindView(R.id.imgOnline)
    ImageView mImgOnline;
    @BindView(R.id.imgScan)
    ImageView mImgScan;
    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.viewTopBg)
    ArcBackgroundView mViewTopBg;
    @BindView(R.id.tvTopCartNum)
    AutofitTextView mTvTopCartNum;

    /**
     * Index of the selected pager page. It matches tab numbers 0 to 4 only when all five tabs are
     * built; in single-tab mode it stays 0.
     */
    private int mCurrentPos;
    /**
     * Colour resource last applied to mLlTop. setTopBgAlpha compares against it so the background
     * is set only when the target page changes during a drag.
     */
    private int mCurrentBgId;
    /**
     * True while the transparent-header look from setCloudCourseSelect is applied. Mid-drag, the
     * dark look is restored only if this is set.
     */
    private boolean mIsCC;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Set by a tab click and cleared once the pager settles on the clicked page. While it is set,
     * setTopBgAlpha skips the fade on intermediate frames.
     */
    private boolean mTabSelect;
    /**
     * -1 builds all five tabs. A value from 0 to 4 builds only that tab, which then sits at list
     * index 0.
     */
    private int mOnlyShowTabPos = -1;
    /**
     * Target page of a pending tab click, or -1 when none is pending.
     */
    private int mTabSelectPos = -1;

    private PlatformSkipListener mPlatformSkipListener;

    /**
     * Must be called before the view is created, because initTabViewPager reads the listener when
     * it builds the book page. Returns this so it can be chained after the constructor.
     */
    public PlatformHomeFragment setPlatformSkipListener(PlatformSkipListener listener) {
        this.mPlatformSkipListener = listener;
        return this;
    }

    private OnHomepageScrollListener mScrollListener;

    /**
     * Like the skip listener, this is read only when the book page is constructed, so set it
     * before the view is built.
     */
    public void setOnHomepageScrollListener(OnHomepageScrollListener platformScrollListener) {
        this.mScrollListener = platformScrollListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_platform_home;
    }

    public PlatformHomeFragment() {
    }

    /**
     * Builds a single-tab instance. A fragment the system recreates uses the no-argument
     * constructor instead, and so builds all five tabs.
     */
    public PlatformHomeFragment(int selectPos) {
        this.mOnlyShowTabPos = selectPos;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Binding must happen first, because every view field used below is null until ButterKnife
        // fills it.
        mUnbinder = ButterKnife.bind(this, rootView);

        //状态栏高度
        ((LinearLayout.LayoutParams) mViewStatue.getLayoutParams()).height = StatusBarUtil.getStatusBarHeight(getActivity());
        ((RelativeLayout.LayoutParams) mViewTopBg.getLayoutParams()).height = (int) (ScreenUtils.getWidth(mContext) * 274 / 375 * 1.35);
        // The header height is the screen width scaled by 274/375 and then by 1.35. For a
        // 1080-pixel width that is about 1065 pixels. repaint redraws the arc at the new size.
        mViewTopBg.repaint();

        // Turning off state saving keeps the pager from restoring an old page index onto a freshly
        // rebuilt adapter.
        mViewPager.setSaveEnabled(false);
        // The pager has to exist before the tab, header and page-id setup that follows.
        initTabViewPager();
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Visits tab numbers 0 to 4 in order. The list index equals the tab number only when no
        // single tab was requested. For example, mOnlyShowTabPos 3 yields a one-item list holding
        // just the certificate page.
        for (int i = 0; i < 5; i++) {
            if (mOnlyShowTabPos >= 0 && mOnlyShowTabPos != i) {
                continue;
            }
            if (i == 0) {
                mTitleList.add("精选");
                // The recommend page gets this fragment as its listener, so its scroll and
                // playVideo requests come back here.
                mFragmentList.add(new RecommendHomeFragment().setPlatformScollListener(this));
            } else if (i == 1) {
                mTitleList.add("图书");
                mFragmentList.add(new BookHomeFragment().setPlatformScollListener(mPlatformSkipListener, mScrollListener));
            } else if (i == 2) {
                mTitleList.add("云课程");
                mFragmentList.add(new CloudCourseHomeFragment());
            } else if (i == 3) {
                mTitleList.add("考证");
                mFragmentList.add(new NewCertificateHomeFragment());
            } else if (i == 4) {
                mTitleList.add("学校入口");
                mFragmentList.add(new SchoolHomeFragment());
            }
        }
        // Both the single-tab instance and the full five-tab home host their pages through the
        // child manager.
        FragmentManager fragmentManager = getChildFragmentManager();
        Log.e("------","------有没有到这里--**"+mFragmentList.size());
        // getItem hands back the instances built above rather than creating new ones. The title
        // list and fragment list must therefore stay the same length.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(fragmentManager) {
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

        // The tab titles are taken from the same list, after the adapter is set, so tab i and page
        // i always match.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame, including frames from a programmatic
                // setCurrentItem, and drives the header fade.
                setTopBgAlpha(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

                // mCurrentPos is updated before the header logic reads it. The search hint and the
                // search destination follow the selected page.
                mCurrentPos = position;
                changeSearchTip();
                // Index 3 is the certificate page only in five-tab mode. In single-tab mode no
                // page 3 exists, so this never fires there.
                if (mCurrentPos == 3) {
                    ((NewCertificateHomeFragment) mFragmentList.get(mCurrentPos)).refreshData();
                }

                // Keeps this fragment's page id in step with the visible child.
                getCurrentFragmentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Records the clicked target so setTopBgAlpha can ignore the pages scrolled past
                // until the pager settles on it.
                mTabSelectPos = position;
                mTabSelect = true;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //默认第一个精选
        mLlTop.setBackgroundResource(getTopBgId(mCurrentPos));
        // The tab row is hidden. The search bar gets a 10 dp top and bottom margin in its place.
        mRlTab.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) mLLSearch.getLayoutParams()).setMargins(0, DensityUtil.dp2px(mContext, 10), 0, DensityUtil.dp2px(mContext, 10));
        // In certificate-only mode the lone page sits at index 0. It is refreshed once, 300 ms
        // after setup.
        if (mOnlyShowTabPos == 3) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    ((NewCertificateHomeFragment) mFragmentList.get(0)).refreshData();
                }
            }, 300);
        }
        FirstTipDailog.scanSigninFirstTip(mContext);
        // Sets the starting page id from the first page, since onPageSelected does not fire for
        // the initial item.
        getCurrentFragmentPage(0);
    }

    /**
     * Copies the visible child's mPageIdEnum into this fragment's own. An index past the end of
     * the list leaves the value unchanged.
     */
    private void getCurrentFragmentPage(int pageId) {
        if (mFragmentList != null && mFragmentList.size() > pageId) {
            Fragment fragment = mFragmentList.get(pageId);
            if (fragment instanceof BaseFragment) {
                mPageIdEnum = ((BaseFragment) fragment).mPageIdEnum;
            }
        }
    }


    //mViewTopBg 透明
    private void setTopBgAlpha(int position, float positionOffset) {
        //点击tab时 如果有偏移量 就无需修改透明度
        if (mCurrentPos == mTabSelectPos && positionOffset == 0) {
            // Reached when the pager has settled exactly on the clicked tab. The click state is
            // reset and the header snaps to fully opaque with that page's background.
            mTabSelect = false;
            mTabSelectPos = -1;
            mViewTopBg.setAlpha(1);
            mCurrentBgId = getTopBgId(position);
            mLlTop.setBackgroundResource(mCurrentBgId);
            if (mCurrentPos == 2) {
                setCloudCourseSelect(true); //云课程
            } else {
                setCloudCourseUnSelect(true);
            }
            return;
        }

        // During a click-driven scroll, frames before the target are ignored, so pages scrolled
        // past never show their background.
        if (mTabSelect) {
            return;
        }

        // ViewPager reports the left page as position and the fraction toward the right page as
        // positionOffset. Comparing position with mCurrentPos tells which way the drag is going.
        if (positionOffset != 0) {   //有偏移量

            if (position < mCurrentPos) {      //0-1  1-0

                // Alpha falls from 1 to 0.5 as the offset nears the midpoint and rises again past
                // it. The background switches at 0.5. For example, dragging from page 2 back to
                // page 1 with offset 0.3 gives page 1's white background at alpha 0.7.
                if (positionOffset < 0.5f) {   //偏移量无背景图  明透背景逐渐变白
                    if (mCurrentBgId != getTopBgId(position)) {
                        mCurrentBgId = getTopBgId(position);
                        mLlTop.setBackgroundResource(mCurrentBgId);
                        // Entering the transparent page switches to the dark look without
                        // animation. Leaving it restores the normal look only if the dark one was
                        // active.
                        if (mCurrentBgId == getCCColor()) {
                            setCloudCourseSelect(false);
                        } else if (mIsCC) {
                            setCloudCourseUnSelect(true);
                        }
                    }
                    mViewTopBg.setAlpha(1 - positionOffset);

                } else {  //偏移量有背景图  逐渐显示背景
                    if (mCurrentBgId != getTopBgId(mCurrentPos)) {
                        mCurrentBgId = getTopBgId(mCurrentPos);
                        mLlTop.setBackgroundResource(mCurrentBgId);
                        if (mCurrentBgId == getCCColor()) {
                            setCloudCourseSelect(false);
                        } else if (mIsCC) {
                            setCloudCourseUnSelect(true);
                        }
                    }
                    mViewTopBg.setAlpha(positionOffset);
                }
            } else {     //  0-1  1-2

                // Dragging forward from the current page with offset 0.8 shows page position+1's
                // background at alpha 0.8. At offset 0.2, the current page's background stays, at
                // alpha 0.8.
                if (positionOffset > 0.5f) {   //逐渐显示背景

                    if (mCurrentBgId != getTopBgId(position + 1)) {
                        mCurrentBgId = getTopBgId(position + 1);
                        mLlTop.setBackgroundResource(mCurrentBgId);
                        if (mCurrentBgId == getCCColor()) {
                            setCloudCourseSelect(false);
                        } else if (mIsCC) {
                            setCloudCourseUnSelect(true);
                        }
                    }
                    mViewTopBg.setAlpha(positionOffset);

                } else {    //偏移量无背景图  明透背景逐渐变白

                    if (mCurrentBgId != getTopBgId(mCurrentPos)) {
                        mCurrentBgId = getTopBgId(mCurrentPos);
                        mLlTop.setBackgroundResource(mCurrentBgId);
                        if (mCurrentBgId == getCCColor()) {
                            setCloudCourseSelect(false);
                        } else if (mIsCC) {
                            setCloudCourseUnSelect(true);
                        }
                    }
                    mViewTopBg.setAlpha(1 - positionOffset);
                }
            }
        } else {     //无偏移量   不透明
            // Settled with no offset: full opacity, and the toolbar look follows the last
            // background that was applied.
            mViewTopBg.setAlpha(1);
            if (mCurrentBgId == getCCColor()) {
                setCloudCourseSelect(true); //云课程
            } else {
                setCloudCourseUnSelect(true);
            }
        }
    }

    /**
     * Besides returning the colour, this call shows mViewTopBg only for page 2 and hides it
     * otherwise. Every call, including one made only to compare, changes that visibility.
     */
    private int getTopBgId(int position) {
        int colorId;
        if (position != 2) {
            colorId = R.color.white;
            mViewTopBg.setVisibility(View.GONE);
        } else {
            colorId = getCCColor();
            mViewTopBg.setVisibility(View.VISIBLE);
        }
        return colorId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // After unbinding, the bound view fields are null. Asynchronous callbacks such as the
            // cart count check for that.
            mUnbinder.unbind();//解绑，防止内存泄漏
        }

    }

    /**
     * Applies the dark look for the transparent cloud-course header: black indicator, white cart,
     * online and scan icons, white search background, and no tab divider.
     */
    private void setCloudCourseSelect(boolean isAnim) {
        mIsCC = true;
        mTabLayout.setIndcatorIcon(R.mipmap.icon_tab_indicator_black, R.color.black, R.color.white, isAnim);

        mImgTopCart.setImageResource(R.mipmap.icon_shopping_cart_white);
        mTvSearch.setBackgroundResource(R.drawable.shape_cc_search_white_bg);

        mImgOnline.setImageResource(R.mipmap.icon_platform_online_white);
        mImgScan.setImageResource(R.mipmap.icon_platform_scan_white);

        mViewTabLine.setVisibility(View.GONE);
    }

    private void setCloudCourseUnSelect(boolean isAnim) {
        mIsCC = false;
        // The indicator is reset only when isAnim is true. The icons, the search background and
        // the divider are restored in every case.
        if (isAnim) {
            mTabLayout.setIndcatorIcon(R.mipmap.icon_tab_indicator, R.color.color_app_theme, R.color.title_one, isAnim);
        }
        mImgTopCart.setImageResource(R.mipmap.icon_shopping_cart_black);
        mTvSearch.setBackgroundResource(R.drawable.shape_cc_search_bg);

        mImgOnline.setImageResource(R.mipmap.icon_platform_online_black);
        mImgScan.setImageResource(R.mipmap.icon_platform_scan_black);
        mViewTabLine.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the recommend page switch tabs. An index outside the built list is ignored, so in
     * single-tab mode only index 0 is accepted.
     */
    @Override
    public void scroll(int position) {
        if (mFragmentList != null && mFragmentList.size() > position) {
            mViewPager.setCurrentItem(position);
        }

    }

    @OnClick({R.id.imgTopCart, R.id.tvSearch, R.id.tvTopCartNum, R.id.imgScan, R.id.imgOnline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgOnline:
                //在线客服
                getPublicParams(1);
                break;
            case R.id.imgScan:
                //扫一扫
                if (HomeLoginUtils.isLogin(mContext)) {
                    // Despite its name, this goes straight to the QR scan screen through
                    // ScanUtils. Logged-out users stop at the isLogin check.
                    requestPermission();
                }
                break;
            case R.id.imgTopCart:
            case R.id.tvTopCartNum:
                //购物车
                SkipUtis.skipCart(mContext, null);
                break;
            case R.id.tvSearch:
                //搜索
                if (mCurrentPos == 0) {
                    skip("type", 0, PlatformSearchActivity.class, false);
                } else if (mCurrentPos == 1) { //图书

                    skip(BooksSearchListActivity.class, false);
                } else if (mCurrentPos == 2) {
                    skip("type", 1, CourseSearchListAcativity.class, false);
                } else if (mCurrentPos == 3) {
                    skip("type", 1, PlatformSearchActivity.class, false);
                } else if (mCurrentPos == 4) {
                    //学校入口
                    skipForResult(SchoolSearchListActivity.class, REQUEST_CODE_REFRESH_SCHOOL);
                }
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_CODE_REFRESH_SCHOOL = 2048;

    public void updateData() {
        // The school page is at index 4 only when all five tabs were built. A single-tab instance
        // is skipped.
        if (mFragmentList != null && mFragmentList.size() >= 5) {
            SchoolHomeFragment schoolHome = (SchoolHomeFragment) mFragmentList.get(4);
            schoolHome.refreshData();
        }

    }

    public void updateOnly() {
        // Single-tab mode only: the one page sits at index 0, and mOnlyShowTabPos picks the type
        // to cast it to.
        if (mFragmentList != null && mFragmentList.size() > 0 && mOnlyShowTabPos >= 0) {
            if (mOnlyShowTabPos == 0) {
                RecommendHomeFragment recommendHome = (RecommendHomeFragment) mFragmentList.get(0);
                recommendHome.refreshData();
            } else if (mOnlyShowTabPos == 1) {
                BookHomeFragment bookHome = (BookHomeFragment) mFragmentList.get(0);
                bookHome.refreshData();
            } else if (mOnlyShowTabPos == 2) {
                CloudCourseHomeFragment courseHome = (CloudCourseHomeFragment) mFragmentList.get(0);
                courseHome.refreshData();
            } else if (mOnlyShowTabPos == 3) {
                NewCertificateHomeFragment certificateHome = (NewCertificateHomeFragment) mFragmentList.get(0);
                certificateHome.refreshData();
            } else if (mOnlyShowTabPos == 4) {
                SchoolHomeFragment schoolHome = (SchoolHomeFragment) mFragmentList.get(0);
                schoolHome.refreshData();
            }
        }

    }


    /**
     * The hint text follows mCurrentPos, so it changes only when onPageSelected updates that
     * position.
     */
    private void changeSearchTip() {
        if (mCurrentPos == 0) {
            mTvSearch.setText("输入你想查找的内容关键词");
        } else if (mCurrentPos == 1) {
            mTvSearch.setText("请输入书名丨作者丨ISBN");
        } else if (mCurrentPos == 2) {
            mTvSearch.setText("输入你想查找的课程关键词");
        } else if (mCurrentPos == 3) {
            mTvSearch.setText("搜索课程/图书/试题名称");
        } else if (mCurrentPos == 4) {
            mTvSearch.setText("输入你想查找的学校名称");
        }
    }

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * A loading dialog covers the request. Every callback path closes it, and errors also show
     * their message as a toast. Type 1 opens the service URL; type 2 shows the official-account
     * dialog. A missing bean or an empty URL gives a toast instead.
     */
    private void getPublicParams(int type) {
        showLoading();

        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                PublicParamsBean bean = (PublicParamsBean) obj;
                if (type == 1) {
                    if (bean != null && !TextUtils.isEmpty(bean.service_url)) {
                        skip("url", bean.service_url, OnlineConsultationActivity.class, false);
                    } else {
                        toast("暂无在线客服");
                    }
                } else if (type == 2) {
                    if (bean != null && !TextUtils.isEmpty(bean.official_account_url)) {
                        WorkStudyExplainDialog.weixinOfficialAccmount(mContext, bean.official_account_url);
                    } else {
                        toast("暂无微信公众号");
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });

    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Depends on showLoading having created mCustomDialogUtil earlier. An empty or null message
     * closes the dialog without a toast.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x01;
    AlertDialog permissionDialog;


    /**
     * 权限检查
     */

    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    /**
     * 申请
     */
    private void requestPermission() {
        ScanUtils.skipQrcodeScan(getActivity());
    }

    /**
     * 显示提示框 提示用户需要开启权限才能继续使用
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法扫码）")

                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code 0x01 is what routes the answer to
                        // onRequestPermissionsResult below.
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.showToast(mContext, "取消授权将不能扫码", R.mipmap.cuo, 1000);
            }
        }).setCancelable(false).show();

    }


    private boolean quanxian() {
        // Below Android M, permissions are granted at install time, so only newer versions check
        // the camera permission at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(mContext, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            //已经获取到权限
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(mContext).setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(mContext) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionDialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page. The result comes back under 0x01,
        // which onActivityResult does not act on.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions parameter shadows the field of the same name. It is the array the system
        // returns, and it is empty when the request was interrupted.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            //判断权限是否已经授予
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (permissions.length > 0) {
                    //用户拒绝了相机权限
                    if (ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        // Still denied, so the user is pointed to the system settings, since the
                        // dialog cannot grant the permission.
                        showDialogTipUserGoToAppSettting();
                    } else {
                        if (null != permissionDialog && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        // Granted: any open settings prompt is closed first, then the scanner
                        // opens.
                        ScanUtils.skipScan(getActivity());
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart badge is refreshed on every resume, so changes made on other screens show up
        // when the user comes back.
        getCartNum();
        if (null != mVideoDialogUtil && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        getAdv();
    }

    private void getCartNum() {
        // A logged-out user gets no request and a hidden badge.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            mTvTopCartNum.setVisibility(View.GONE);
            return;
        }

        OrderRequest.getUserCartCount(new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                String result = (String) obj;
                int cartNum = 0;
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        // optInt yields 0 when "counts" is missing, and a parse failure also
                        // leaves cartNum at 0. Either way the badge is hidden.
                        cartNum = object.optInt("counts");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mTvTopCartNum == null) {
                    return;
                }
                if (cartNum <= 0) {
                    mTvTopCartNum.setVisibility(View.GONE);
                } else {
                    // Counts above 99 show as "99+". For example, 150 shows "99+", 7 shows "7",
                    // and 0 or less hides the badge.
                    if (cartNum > 99) {
                        mTvTopCartNum.setVisibility(View.VISIBLE);
                        mTvTopCartNum.setText("99+");

                    } else {
                        mTvTopCartNum.setVisibility(View.VISIBLE);
                        mTvTopCartNum.setText(cartNum + "");
                    }
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void notNet(String notNet) {

            }
        });
    }

    private void getAdv() {
        // The application-wide flag is cleared before the role check. Later resumes skip the
        // advert even when this attempt shows nothing.
        if (!WSKJApplication.mFirstHomeMain) {
            return;
        }

        WSKJApplication.mFirstHomeMain = false;

        if (ConfigUtil.getUserRole() != UserRoleEnum.student) {
            return;
        }

        PlatformRequest.getPlatformAdvert(new OnHttpServiceListener<BQHomeTotalBean.BQHomeAdvBean>() {
            @Override
            public void result(BQHomeTotalBean.BQHomeAdvBean advBean) {
                if (null != advBean && !TextUtils.isEmpty(advBean.img)) {
                    String currentDay = DataUtils.getCurrentDay();
                    // 同一天最多弹出两次
                    if (currentDay.equals(ConfigUtil.getAdvertDay())) {
                        int advertTimes = ConfigUtil.getAdvertTimes();
                        if (advertTimes < 2) {
                            ConfigUtil.setAdvertTimes(advertTimes + 1);
                            new BQAdvertisementDialog(mContext, true, PlatformHomeFragment.this).showDialog(advBean);
                        }
                    } else {
                        ConfigUtil.setAdvertDay(currentDay);
                        ConfigUtil.setAdvertTimes(1);
                        new BQAdvertisementDialog(mContext, true, PlatformHomeFragment.this).showDialog(advBean);
                    }
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void notNet(String notNet) {

            }
        });
    }

    private int getCCColor() {
        // The transparent colour marks the cloud-course page. setTopBgAlpha compares mCurrentBgId
        // against it to pick the toolbar look.
        return R.color.transparent;
    }

    private VideoDialogUtil mVideoDialogUtil;

    @Override
    public void playVideo(String ccVideoId, String title) {
        // Without a network only a toast is shown and no dialog is created.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        //播放云课程视频
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, ccVideoId, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mVideoDialogUtil && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public boolean isLeaveStatisticsView() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school search returns here. The school page is refreshed only when all five tabs
        // exist.
        if (requestCode == REQUEST_CODE_REFRESH_SCHOOL) {

            if (mFragmentList != null && mFragmentList.size() >= 5) {
                SchoolHomeFragment schoolHome = (SchoolHomeFragment) mFragmentList.get(4);
                schoolHome.refreshData();
            }
        }
    }
}

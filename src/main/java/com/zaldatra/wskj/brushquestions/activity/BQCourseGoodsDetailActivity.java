/*
 * Shows the detail page for one purchasable item, loaded by content id, category id and code from
 * the launching Intent. getData fetches a BQShopDetailTotalBean and fillData splits the rendering
 * into a header, a tabbed pager and a middle section with services, year and subject choices,
 * price and teachers. Price, selection and the trial chapter list all flow through the single
 * mSelectListener callback, called both by fillShopMiddle and by BQGoodsDetailSelectDialog. The
 * selection stored there feeds add-to-cart and buy requests, and playing a chapter either opens a
 * video dialog or sends a buyer on to VocationalEducationMainActivity. The cart badge refreshes on
 * every resume and after each successful cart add.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQCourseTeacherAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQShopDetailServiceAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsDetailDialog;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsDetailSelectDialog;
import com.zaldatra.wskj.brushquestions.fragment.BQBookAcaProFrament;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.brushquestions.request.BQShopDetailRequest;
import com.zaldatra.wskj.commodity.request.CartRequest;
import com.zaldatra.wskj.fragment.BookCatalogueFragment;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

public class BQCourseGoodsDetailActivity extends BaseActivity implements BQBookAcaProFrament.BQBookAcaProListener {

    @BindView(R.id.clContent)
    CoordinatorLayout mClContent;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTeacherLabel)
    TextView mTvTeacherLabel;
    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.tvBuyNum)
    TextView mTvBuyNum;
    @BindView(R.id.llService)
    LinearLayout mLlService;
    @BindView(R.id.recyclerViewService)
    RecyclerView mRecyclerViewService;
    @BindView(R.id.llYear)
    LinearLayout mLlYear;
    @BindView(R.id.tvSelectYear)
    TextView mTvSelectYear;
    @BindView(R.id.llSubject)
    LinearLayout mLlSubject;
    @BindView(R.id.tvSelectSubject)
    TextView mTvSelectSubject;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvPrimePrice)
    TextView mTvPrimePrice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tvUnder)
    TextView mTvUnder;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;

    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgRightThree)
    ImageView mImgShare;
    @BindView(R.id.tvRightNum)
    TextView mTvRightNum;

    @BindView(R.id.viewServiceLine)
    View mViewServiceLine;
    @BindView(R.id.viewSubjectLine)
    View mViewSubjectLine;
    @BindView(R.id.viewLine10)
    View mViewTeacherM;

    /**
     * Horizontal teacher list; each tap opens the teacher detail screen for the tapped teacher.
     */
    private BQCourseTeacherAdapter mAdapter;
    private BQShopDetailServiceAdapter mServiceAdapter;
    /**
     * Taken from the Intent, then replaced in fillShopTop by the detail's own content_id, so toBuy
     * sends the server's value once data has loaded.
     */
    private int mContentId;
    /**
     * Category id from the Intent; besides going to the request, it picks the first tab title in
     * initTabViewPager.
     */
    private int mPara2Id;
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;
    private CustomDialogUtil mCustomDialogUtil;
    private String mCode;
    /**
     * Cart item count from the last getCartNum response, rendered by setCartNum.
     */
    private int mCounts;
    /**
     * Set to true in onCreate and passed on to the detail request, the teacher screen and the cart
     * screen; it also decides whether header and price come from the nested detail object.
     */
    private boolean mIsFromVE;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Latest response from getData; null until the first success, and replaced on every reload.
     */
    private BQShopDetailTotalBean mTotalBean;
    /**
     * Counts the selectable dimensions found by fillShopMiddle (year, subject), so it ranges 0 to
     * 2; getData resets it to 0 before each fill.
     */
    private int mDetailType;
    /**
     * Index of the trial chapter tab in mFragmentList, or -1 when the item has no chapters;
     * mSelectListener only fills chapters when it is not -1.
     */
    private int mCourseListPos = -1;
    /**
     * Positions of the selected subjects inside mTotalBean.select, not server ids; fillShopMiddle
     * preselects all of them, e.g. three subjects give [0, 1, 2].
     */
    private List<Integer> mSelectCourseIdList;
    /**
     * Id string of the chosen subjects as reported by the select listener; sent with cart and
     * order requests and used as the key into the chapters map.
     */
    private String mSelectCourseIds = "";
    private int mSelectYearsPos = 0;
    /**
     * Year value (not position) from years_arr, sent with cart and order requests.
     */
    private int mSelectYears;
    private float mPrice;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * Result code most recently returned to onActivityResult for request 11; backLast hands it
     * back to whoever opened this screen, and until then it holds the int default 0.
     */
    private int mPayResultCode;

    /**
     * Binds views, reads the Intent extras, sets up both horizontal lists and starts the first
     * detail load; everything depending on the response waits for getData's callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqcourse_goods_detail);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();

        mContentId = getIntent().getIntExtra("CONTENT_ID", 0);
        mPara2Id = getIntent().getIntExtra("PARA2_ID", 0);
        mCode = getIntent().getStringExtra("CODE");
        // Overwrites any value, so the detail-based branches in fillShopTop, initTabViewPager and
        // fillShopMiddle are the ones taken.
        mIsFromVE = true;

        mTvTitle.setText("详情");
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        mImgRight.setVisibility(View.VISIBLE);
        mImgShare.setImageResource(R.mipmap.icon_bq_right_share);

        mRecyclerViewService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BQCourseTeacherAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        // Reads mTotalBean at tap time; the list only gets items in fillShopMiddle, after
        // mTotalBean has been set.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                String[] para1 = {"VE_SHOP_FREOM_VE", "kind_id", "teacher_id"};
                // Values are paired by index with the key array above, so both arrays must keep
                // the same order and length.
                Serializable[] para2 = {mIsFromVE, mTotalBean.detail.kind_id, mAdapter.getItem(position).teacher_id};
                skip(para1, para2, BQTeacherDetailActivity.class, false);
            }
        });

        mServiceAdapter = new BQShopDetailServiceAdapter(this, null);
        mRecyclerViewService.setAdapter(mServiceAdapter);
        // Any tap on a service chip behaves like a tap on the whole service row, opening the full
        // service dialog.
        mServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                mLlService.performClick();
            }
        });

        mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
        getData();
    }

    /**
     * Builds the pager from the loaded bean: an intro tab always, a trial chapter tab only when
     * chapters exist, and a book outline tab only when book files exist, so there can be one to
     * three pages.
     */
    private void initTabViewPager() {
        String titleTab = "介绍";
        // The category id only changes the intro tab's title; any other value keeps the generic
        // title.
        if (mPara2Id == 88) {
            //书
            titleTab = "图书介绍";
        } else if (mPara2Id == 170) {
            //习题
            titleTab = "题库介绍";
        } else if (mPara2Id == 87) {
            //课程
            titleTab = "课程介绍";
        } else if (mPara2Id == 171) {
            //资料
            titleTab = "资料介绍";
        }

        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add(titleTab);
        BookDetailFragment bookDetailFragment = new BookDetailFragment();
        // Image data is handed over 200 ms later through WSKJApplication.postDelay rather than at
        // construction, after this method has installed the pager adapter; the runnable reads
        // mTotalBean when it runs, not when it was posted.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                // Collects the img field of each info_img entry in order; a null or empty list
                // gives the fragment an empty list rather than null.
                if (mIsFromVE && mTotalBean.detail != null) {
                    List<String> imgList = new ArrayList<>();
                    if (mTotalBean.detail.info_img != null && mTotalBean.detail.info_img.size() > 0) {
                        for (BQShopDetailTotalBean.InfoImgBean ele : mTotalBean.detail.info_img) {
                            imgList.add(ele.img);
                        }
                    }
                    bookDetailFragment.setData(imgList, null, 0);
                } else {
                    bookDetailFragment.setData(mTotalBean.info_img, null, 0);
                }
            }
        }, 200);
        mFragmentList.add(bookDetailFragment);

        if (mTotalBean.chapters != null && mTotalBean.chapters.size() > 0) {
            mTitleList.add("课程目录（试听）");
            // Chapters come right after the intro tab, so their position is always 1;
            // mSelectListener and playVideo look the fragment up by this index.
            mCourseListPos = 1;
            BQBookAcaProFrament fragment = new BQBookAcaProFrament();
            mFragmentList.add(fragment);
        }

        // With no chapter tab this outline tab lands at index 1 instead of 2.
        if (mTotalBean.book_file_list != null && mTotalBean.book_file_list.size() > 0) {
            mTitleList.add("图书大纲（试读）");
            mFragmentList.add(new BookCatalogueFragment().setBookFiles(mTotalBean.book_file_list));
        }

        // Titles and fragments are filled in step, so getItem(i) and getPageTitle(i) refer to the
        // same page and getCount can use the title list size.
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

        // Screen width is converted to dp and divided by three, e.g. a 360 dp wide screen gives
        // 120 dp tabs whatever the tab count.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 3f);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // Keeping as many off-screen pages as there are tabs keeps every fragment alive, so the
        // later setData calls reach fragments that still exist.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
    }

    /**
     * Dispatches all bound clicks by view id; login-gated actions silently do nothing when
     * HomeLoginUtils.isLogin returns false.
     */
    @OnClick({2131297071, 2131297186, 2131297503, 2131297514, 2131297536, 2131298374, 2131298777, 2131298248,
            2131298322, 2131298451, 2131297187})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvAddCart:
                if (HomeLoginUtils.isLogin(this)) {
                    addCart();
                }
                break;
            case R.id.tvBuy:
                if (HomeLoginUtils.isLogin(this)) {
                    toBuy();
                }
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button doubles as exit or retry depending on the label
                // setEmptyDefault gave it; only the exact label text decides which.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.imgRight:
                //购物车
                if (HomeLoginUtils.isLogin(this)) {
                    skip("VE_SHOP_FREOM_VE", mIsFromVE, BQShoppingCartActivity.class, false);
                }
                break;
            case R.id.tvConsult:
                // Consultation needs the service URL from the public parameters request, so it is
                // fetched on every tap.
                getPublicParams();
                break;
            case R.id.imgRightThree:
                UmengShareUtils.shareCustomize(this, mTotalBean.share);
                break;
            case R.id.llService:
                //服务说明
                if (mTotalBean != null) {
                    BQGoodsDetailDialog.courseServiceDialog(this, mTotalBean.tags);
                }
                break;
            case R.id.llYear:
            case R.id.llSubject:
                // Year and subject rows open the same dialog, seeded with the current subject
                // positions and year position; its result comes back through mSelectListener.
                new BQGoodsDetailSelectDialog(this, mTotalBean, mSelectCourseIdList,
                        mSelectYearsPos, mSelectListener);
                break;
        }
    }

    /**
     * Opens online consultation with the returned service_url, or toasts that none is available
     * when the response or its URL is empty.
     */
    private void getPublicParams() {
        showLoading();
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                PublicParamsBean data = (PublicParamsBean) result;
                if (data != null && !TextUtils.isEmpty(data.service_url)) {
                    skip("url", data.service_url, OnlineConsultationActivity.class, false);
                } else {
                    toast("暂无在线客服");
                }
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

    /**
     * Catches touches on the service list itself (not just on its items) and forwards a finished
     * tap to the service row.
     */
    @OnTouch(R.id.recyclerViewService)
    public boolean onRvTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mLlService.performClick();
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
        // horizontally.
        return false;
    }

    /**
     * Builds a one-item order from the current selection and passes it to the order flow; it reads
     * mTotalBean.detail, so it assumes a successful load.
     */
    private void toBuy() {
        BQOrderShopBean shopOrderBean = new BQOrderShopBean();
        shopOrderBean.content_id = mContentId;
        shopOrderBean.code = mCode;
        shopOrderBean.goods_id = mTotalBean.detail.goods_id;
        // Quantity is fixed to one per purchase from this page.
        shopOrderBean.count = 1;
        shopOrderBean.course_id = mSelectCourseIds;
        shopOrderBean.years = mSelectYears;
        List<BQOrderShopBean> shopOrderBeanList = new ArrayList<>();
        shopOrderBeanList.add(shopOrderBean);

        BQOrderRequest.skipOrder(this, shopOrderBeanList, 1);
    }

    /**
     * Loads the item detail and routes the outcome to setEmptyDefault: 0 with data, 1 for a null
     * body, 2 for no network, 3 for any other error.
     */
    private void getData() {
        showLoading();
        BQShopDetailRequest.getShopQuestionDetail(mIsFromVE, mPara2Id, mContentId, mCode, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mTotalBean = (BQShopDetailTotalBean) result;
                // These are reset before fillData because fillShopMiddle increments mDetailType;
                // without the reset a reload after a purchase or retry would count 2 + 2 = 4 and
                // the mDetailType == 0 branch could never be taken.
                mDetailType = 0;
                mSelectCourseIds = "";
                mSelectYearsPos = 0;
                // setEmptyDefault runs before fillData because it shows the content and bottom bar
                // that fillData then populates.
                if (mTotalBean != null) {
                    setEmptyDefault(0);
                    fillData();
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

    /**
     * Adds the item with the current subject ids and year; nothing is sent before the detail has
     * loaded.
     */
    private void addCart() {
        if (mTotalBean == null) {
            return;
        }

        showLoading();
        CartRequest.addCart(mTotalBean.detail.goods_id, mTotalBean.detail.code, mTotalBean.detail.content_id,
                0, mSelectCourseIds, mSelectYears, new OnHttpServiceListener() {
                    @Override
                    public void result(Object result) {
                        dismissLoading("添加成功");
                        // The badge is refreshed from the server instead of being incremented
                        // locally.
                        getCartNum();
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

    /**
     * Order matters: initTabViewPager must run before fillShopMiddle, since fillShopMiddle
     * triggers mSelectListener, which reads mCourseListPos and mFragmentList set up by the pager.
     */
    private void fillData() {
        fillShopTop();
        initTabViewPager();
        fillShopMiddle();
    }

    /**
     * Fills title, banner and sales count from the nested detail when present, otherwise from the
     * top level of the bean.
     */
    private void fillShopTop() {
        String title, imgUrl;
        int buyNum;
        if (mIsFromVE && mTotalBean.detail != null) {
            title = mTotalBean.detail.title;
            imgUrl = mTotalBean.detail.big_img;
            buyNum = mTotalBean.detail.sale_count;
            // Stores the server's content id for the later order request.
            mContentId = mTotalBean.detail.content_id;
        } else {
            title = mTotalBean.title;
            imgUrl = mTotalBean.big_img;
            buyNum = mTotalBean.sale_count;
        }

        mTvTitle.setText(title);
        ImageGlideUtil.setDefaultBannerImage(this, mImgPic, imgUrl);
        mTvBuyNum.setText("" + buyNum);
    }

    /**
     * Renders services, year and subject rows, price and teachers, and counts choosable dimensions
     * into mDetailType to decide how the price is computed.
     */
    private void fillShopMiddle() {
        //服务说明
        if (mTotalBean.tags != null && mTotalBean.tags.size() > 0) {
            mLlService.setVisibility(View.VISIBLE);
            // Only the first three tags fit in the row, e.g. five tags show tags 0 to 2; the full
            // list is still given to the service dialog.
            if (mTotalBean.tags.size() > 3) {
                mServiceAdapter.replaceAll(mTotalBean.tags.subList(0, 3));
            } else {
                mServiceAdapter.replaceAll(mTotalBean.tags);
            }
        } else {
            mLlService.setVisibility(View.GONE);
        }
        //年限
        if (mTotalBean.detail != null && mTotalBean.detail.content_id != 4
                && mTotalBean.years_arr != null && mTotalBean.years_arr.size() > 0) {
            // The first year is preselected; the row is shown only when there is more than one
            // year to choose, e.g. a single 2024 entry is sent silently with no visible row.
            mDetailType++;
            mSelectYearsPos = 0;
            mSelectYears = mTotalBean.years_arr.get(mSelectYearsPos);
            if (mTotalBean.years_arr.size() > 1) {
                mLlYear.setVisibility(View.VISIBLE);
                mViewSubjectLine.setVisibility(View.VISIBLE);
            } else {
                mLlYear.setVisibility(View.GONE);
                mViewSubjectLine.setVisibility(View.GONE);
            }
        } else {
            mLlYear.setVisibility(View.GONE);
            mViewSubjectLine.setVisibility(View.GONE);
        }
        //科目
        boolean subjectVisibility = false;
        // Subjects count as a dimension only when the first select group has entries; content_id 4
        // skips both year and subject handling.
        if (mTotalBean.detail != null && mTotalBean.detail.content_id != 4
                && mTotalBean.select != null && mTotalBean.select.size() > 0 && mTotalBean.select.get(0).list != null
                && mTotalBean.select.get(0).list.size() > 0) {
            mDetailType++;
            // The list is reused across reloads, so it is cleared before repopulating.
            if (mSelectCourseIdList == null) {
                mSelectCourseIdList = new ArrayList<>();
            } else {
                mSelectCourseIdList.clear();
            }

            // Preselects every subject group by position, e.g. three groups give [0, 1, 2].
            for (int i = 0; i < mTotalBean.select.size(); i++) {
                mSelectCourseIdList.add(i);
            }

            // As with years, a single subject is selected but its row stays hidden.
            if (mTotalBean.select.size() > 1) {
                subjectVisibility = true;
            }
        }
        mLlSubject.setVisibility(subjectVisibility ? View.VISIBLE : View.GONE);
        mViewServiceLine.setVisibility(subjectVisibility ? View.VISIBLE : View.GONE);
        //价格
        if (mDetailType == 0) {
            // With nothing to choose, the price comes straight from the bean and the listener is
            // still called with the current selection so labels and chapters are filled.
            float price, primePrice;
            if (mIsFromVE && mTotalBean.detail != null) {
                price = mTotalBean.detail.now_price;
                primePrice = mTotalBean.detail.price;
            } else {
                price = mTotalBean.now_price;
                primePrice = mTotalBean.price;
            }

            mTvPrice.setText(DataConversionUtil.toNPoint(price));
            // The original price is shown struck through only when it differs from the current
            // price.
            if (primePrice != price) {
                mTvPrimePrice.setText("¥" + DataConversionUtil.toNPoint(primePrice));
                TextViewUtil.setMiddleLine(mTvPrimePrice);
                mTvPrimePrice.setVisibility(View.VISIBLE);
            } else {
                mTvPrimePrice.setVisibility(View.GONE);
            }
            mSelectListener.select(mSelectCourseIdList, mSelectYearsPos, "", mSelectCourseIds, mSelectYears, price, primePrice);
        } else {
            // With at least one dimension, the price is worked out by
            // BQGoodsDetailSelectDialog.calculateSelect from the bean and the preselected
            // positions, and reported through the same listener.
            BQGoodsDetailSelectDialog.calculateSelect(mTotalBean, mSelectCourseIdList,
                    mSelectYearsPos, mDetailType, mSelectListener);
        }
        //老师
        boolean teacherVisibility = false;
        // The teacher label, divider and list are hidden together when there are no teachers.
        if (mTotalBean.teachers != null && mTotalBean.teachers.size() > 0) {
            mAdapter.replaceAll(mTotalBean.teachers);
            teacherVisibility = true;
        }
        mViewTeacherM.setVisibility(teacherVisibility ? View.VISIBLE : View.GONE);
        mTvTeacherLabel.setVisibility(teacherVisibility ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(teacherVisibility ? View.VISIBLE : View.GONE);
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Any non-empty message is also shown as a toast, so success texts and error messages share
     * this path.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Switches between content and the three empty states; share is offered only for loaded data
     * with a non-empty share_url.
     */
    private void setEmptyDefault(int type) {
        if (type == 0 && mTotalBean != null && mTotalBean.share != null
                && !TextUtils.isEmpty(mTotalBean.share.share_url)) {
            mImgShare.setVisibility(View.VISIBLE);
        } else {
            mImgShare.setVisibility(View.GONE);
        }

        if (type == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);

            // isshow == 1 replaces the cart and buy buttons with the tvUnder notice.
            if (mTotalBean.isshow == 1) {
                mLlBottom.setVisibility(View.GONE);
                mTvUnder.setVisibility(View.VISIBLE);
            } else {
                mTvUnder.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.VISIBLE);
            }

            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            //空
            mClContent.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            mTvUnder.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            //无网络
            mClContent.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            mTvUnder.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            //请求异常
            mClContent.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            mTvUnder.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the result is set in backLast before finishing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns mPayResultCode to the caller, adding the sale count as the string extra "count" when
     * detail is known.
     */
    private void backLast() {
        if (mTotalBean != null && mTotalBean.detail != null) {
            Intent intent = new Intent();
            intent.putExtra("count", "" + mTotalBean.detail.sale_count);
            setResult(mPayResultCode, intent);
        } else {
            setResult(mPayResultCode);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 is handled; its result code is stored for backLast and the page is
        // reloaded so the shown data reflects the returned state.
        if (requestCode == 11) {
            Log.e("----------", "-----商品-------" + resultCode);
            mPayResultCode = resultCode;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video dialog follows the activity lifecycle only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }

        // The badge is refreshed on every resume, including right after onCreate.
        getCartNum();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * Called by the chapter fragment after mSelectListener registers this activity as its
     * listener.
     */
    @Override
    public void playVideo(LessonBean lessonBean) {
        // Non-free lessons are never played here: unbought ones get a toast, bought ones get a
        // dialog pointing to the study area.
        if (lessonBean.isfree != 1) {
            if (lessonBean.is_buy == 0) {
                toast("该节视频为收费章节，请购买后再进行学习！");
            } else {
                new DialogFactory.TipDialogBuilder(this).
                        message("您已购买该课程，请前往学习中心学习!").
                        message1TxtColorRes(R.color.color_dialog_message).
                        negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null).
                        positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A lesson without class_id cannot be opened in the study area, so the
                        // user is asked to add its exam type first.
                        if (TextUtils.isEmpty(lessonBean.class_id)) {
                            toast("请先添加视频所属考种");
                        } else {
                            // Writes the lesson's class, kind, course and year into
                            // VocationalEducationConfig before navigating so the target screen
                            // opens on that lesson's context.
                            VocationalEducationConfig.setShopClassIdName(lessonBean.class_id, lessonBean.class_name);
                            VocationalEducationConfig.setShopKindIdName(lessonBean.kind_id, lessonBean.kind);
                            VocationalEducationConfig.setClassIDName(lessonBean.class_id, lessonBean.class_name);
                            VocationalEducationConfig.setKindIDName(lessonBean.kind_id, lessonBean.kind);
                            VocationalEducationConfig.setCourseIDName(lessonBean.course_id, lessonBean.course);
                            VocationalEducationConfig.setSelectYear(lessonBean.syear);

                            // If the main screen is already in the stack, activities above it are
                            // removed and its study section is opened after 200 ms; otherwise a
                            // new instance is started with VE_MODEL_TYPE 10.
                            if (ActivityCollector.editActivity(VocationalEducationMainActivity.class)) {
                                ActivityCollector.removeActivityUntil(VocationalEducationMainActivity.class);
                                if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity) {
                                    final VocationalEducationMainActivity topActivity =
                                            (VocationalEducationMainActivity) ActivityCollector.GetTopActivity();
                                    WSKJApplication.postDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            topActivity.skiStudy(0);
                                            finish();
                                        }
                                    }, 200);
                                }
                            } else {
                                skip("VE_MODEL_TYPE", 10, VocationalEducationMainActivity.class, false);
                            }
                        }
                    }
                }).build().create(true).show();
            }
            return;
        }

        // A free lesson still needs a network connection before the player opens.
        if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
            toast("网络连接失败，请检查网络");
            return;
        }

        {//阅读
            // Marks the lesson as read and refreshes the chapter fragment at index 1, the position
            // initTabViewPager gives the chapter tab.
            mVEExamNewsInstanceBean.addRead(lessonBean.lesson_id);
            ((BQBookAcaProFrament) mFragmentList.get(1)).updateLook();
        }

        // studytime is multiplied by 1000 in long arithmetic so a large value cannot overflow int,
        // e.g. 90 becomes 90000.
        mVideoDialogUtil = new VideoDialogUtil(this, this,
                lessonBean.avid, null,
                lessonBean.lesson, 1000L * lessonBean.studytime);
        mVideoDialogUtil.show();
    }

    // 获取购物车数量
    private void getCartNum() {
        // Logged-out users get a zero count without a request.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            showLoading();
            CartRequest.getCartNum(new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    dismissLoading(null);

                    String data = (String) result;
                    mCounts = 0;
                    // A missing "counts" key yields 0 through optInt, and unparsable JSON leaves
                    // the count at 0.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            mCounts = jsonObject.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCartNum();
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
        } else {
            mCounts = 0;
            setCartNum();
        }
    }

    /**
     * Shows the badge only for a positive count, capped in text at "99+", e.g. 150 shows "99+", 7
     * shows "7", 0 hides it.
     */
    private void setCartNum() {
        if (mCounts > 0) {
            mTvRightNum.setVisibility(View.VISIBLE);
            if (mCounts > 99) {
                mTvRightNum.setText("99+");
            } else {
                mTvRightNum.setText("" + mCounts);
            }
        } else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    /**
     * Single place where a selection is applied, called by fillShopMiddle and by the select
     * dialog; it stores the choice, refreshes labels and prices, and reloads the trial chapters.
     */
    private BQGoodsDetailSelectDialog.BQGoodsDetailSelectListener mSelectListener = new BQGoodsDetailSelectDialog.BQGoodsDetailSelectListener() {
        @Override
        public void select(List<Integer> selCourseIdList, int selYearPos, String selCourseName, String selCourseId, int selYear, float price, float primePrice) {
            // The stored list and positions are what the dialog is seeded with next time, so a
            // reopened dialog shows the last choice.
            mSelectCourseIdList = selCourseIdList;
            mSelectYearsPos = selYearPos;
            mSelectCourseIds = selCourseId;
            mSelectYears = selYear;
            mPrice = price;

            mTvSelectSubject.setText(selCourseName);
            mTvSelectYear.setText(selYear + "年");
            mTvPrice.setText(DataConversionUtil.toNPoint(mPrice));
            if (price != primePrice) {
                mTvPrimePrice.setText("¥" + DataConversionUtil.toNPoint(primePrice));
                TextViewUtil.setMiddleLine(mTvPrimePrice);
                mTvPrimePrice.setVisibility(View.VISIBLE);
            } else {
                mTvPrimePrice.setVisibility(View.GONE);
            }

            // Chapter refresh runs only when initTabViewPager created a chapter tab.
            if (mCourseListPos != -1 && mTotalBean.chapters != null && mTotalBean.chapters.size() > 0) {
                final List booksList = new ArrayList<>();
                // Since && binds tighter than ||, the selected id string is used as the key when
                // one subject is picked out of several, or whenever the key "0" has no chapters;
                // otherwise the "0" entry is used, e.g. with three subjects and all selected.
                if (!TextUtils.isEmpty(mSelectCourseIds) && mSelectCourseIdList.size() != mTotalBean.select.size()
                        && mSelectCourseIdList.size() <= 1
                        || mTotalBean.chapters.get("0") == null || mTotalBean.chapters.get("0").size() <= 0) {
                    if (mTotalBean.chapters.get(mSelectCourseIds) != null && mTotalBean.chapters.get(mSelectCourseIds).size() > 0) {
                        booksList.addAll(mTotalBean.chapters.get(mSelectCourseIds));
                    }
                } else {
                    booksList.addAll(mTotalBean.chapters.get("0"));
                }

                // Delayed by 200 ms like the intro images; it also registers this activity so
                // chapter taps reach playVideo.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        BQBookAcaProFrament bookAcaProFrament = (BQBookAcaProFrament) mFragmentList.get(mCourseListPos);
                        bookAcaProFrament.setData(booksList);
                        bookAcaProFrament.setListener(BQCourseGoodsDetailActivity.this);
                    }
                }, 200);
            }
        }
    };
}

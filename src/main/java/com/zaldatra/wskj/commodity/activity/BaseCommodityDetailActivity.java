/*
 * Builds the shared product-detail screen: a top image or video, a title and price block, tabbed
 * content pages, and a bottom bar with cart, buy and enrol buttons. onCreate binds the views,
 * hides every optional section, and relays ViewPager events to listeners that subclasses register.
 * Subclasses then load data in getData, fill the page through the set methods, and fill mTitleList
 * and mFragmentList before calling initViewPager. All taps go through one onClick switch, which
 * checks login or mCanBuy where needed and hands the action to overridable hooks such as addCart,
 * toBuy and signUp. The year/subject panel keeps its own state and writes mSelectYear and
 * subjectIds, which addCartToService sends with the cart request.
 */
package com.zaldatra.wskj.commodity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridato.flexiblerichtextview.GlideApp;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BookActivationActivity;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.commodity.request.CartRequest;
import com.zaldatra.wskj.platform.bean.GoodsBean;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 商品详情页基类(教材、云课、校课、课程商品、图书商品、套餐)：
 * 顶部图片/视频、标题与价格、收藏/分享/购物车、分标签的内容页，以及底部的加入购物车、立即购买、报名按钮。
 * 子类在 getData 中请求数据后调用各 set 方法填充页面，在 initViewpageData 中组装 mTitleList / mFragmentList
 * 后调用 initViewPager；按钮点击通过 addCart、toBuy、signUp、collectGoods 等方法交给子类处理。
 */
public abstract class BaseCommodityDetailActivity extends BaseActivity {

    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.imgTopBack)
    ImageView mImgTopBack;
    @BindView(R.id.tvTopTitle)
    TextView mTvTopTitle;
    @BindView(R.id.imgTopCart)
    ImageView mImgTopCart;
    @BindView(R.id.tvTopCartNum)
    TextView mTvTopCartNum;
    @BindView(R.id.imgShare)
    ImageView mImgShare;
    @BindView(R.id.clContent)
    CoordinatorLayout mClContent;
    @BindView(R.id.abLayout)
    AppBarLayout mAbLayout;
    @BindView(R.id.rlVideoPic)
    RelativeLayout mRlVideoPic;
    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.rlTop2)
    RelativeLayout mRlTop2;
    @BindView(R.id.viewTopBg)
    View mViewTopBg;
    @BindView(R.id.rlLayout)
    RelativeLayout mRlLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rlActivity)
    RelativeLayout mRlActivity;
    @BindView(R.id.tvGoodsTitle)
    TextView mTvGoodsTitle;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.viewNoticeLine)
    View mViewNoticeLine;
    @BindView(R.id.tvNoticeLabel)
    TextView mTvNoticeLabel;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvApplyBook)
    TextView mTvApplyBook;
    @BindView(R.id.tvFeedback)
    TextView mTvFeedback;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.tvGOInfo)
    TextView mTvGOInfo;
    @BindView(R.id.llEmptyContent)
    LinearLayout mRlEmptyContent;
    @BindView(R.id.llTitle)
    LinearLayout mLLTitle;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.rlButtom)
    RelativeLayout mRlButtom;
    @BindView(R.id.llBottom)
    LinearLayout mLLBottom;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;
    @BindView(R.id.tvOPrice)
    TextView mTvOPrice;
    @BindView(R.id.tvNotBuy)
    TextView mTvNotBuy;
    @BindView(R.id.tvShopping)
    TextView mTvShopping;
    @BindView(R.id.tvBuy)
    TextView mTvBuy;
    @BindView(R.id.tvSchoolEnter)
    TextView mTvSchoolEnter;
    @BindView(R.id.viewNumLine)
    View mViewNumLine;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.rlSelect)
    RelativeLayout mRlSelect;
    @BindView(R.id.imgSelectIcon)
    ImageView mImgSlelectIcon;
    @BindView(R.id.tvSelectPrice)
    TextView mTvSelectPrice;
    @BindView(R.id.viewSelectLine)
    View mViewSelectLine;
    @BindView(R.id.tvSelectYear)
    TextView mTvSelectYear;
    @BindView(R.id.rlSelectYear)
    RelativeLayout mRlSelectYear;
    @BindView(R.id.viewSelectSLine)
    View mViewSelectSLine;
    @BindView(R.id.tvSelectSubject)
    TextView mTvSelectSubject;
    @BindView(R.id.rlSelectSubject)
    RelativeLayout mRlSelectSubject;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.rlPrice)
    RelativeLayout mRlPrice;
    @BindView(R.id.clCustomerCollect)
    ConstraintLayout mClCustomerCollect;
    @BindView(R.id.tvBCustomer)
    TextView mTvBCustomer;
    @BindView(R.id.tvBCollect)
    TextView mTvBCollect;
    @BindView(R.id.rlChooseGoods)
    RelativeLayout mRlChooseGoods;
    @BindView(R.id.tvChooseGoods)
    TextView mTvChooseGoods;
    @BindView(R.id.rlRevisionTwoPrice)
    RelativeLayout mRlRevisionTwoPrice;
    @BindView(R.id.tvRTwoPriceLabel)
    TextView mTvRTwoPriceLabel;
    @BindView(R.id.tvRTwoPrice)
    TextView mTvRTwoPrice;
    @BindView(R.id.tvRTwoOriginalPrice)
    TextView mTvRTwoOriginalPrice;
    @BindView(R.id.tvRTwoBuyNum)
    TextView mTvRTwoBuyNum;
    @BindView(R.id.llRTwoDes)
    LinearLayout mLlRTwoDes;
    @BindView(R.id.tvResourceExChange)
    TextView mTvResourceExChange;
    @BindView(R.id.tvRTwoDes)
    TextView mTvRTwoDes;
    @BindView(R.id.llEbookBtn)
    LinearLayout mLlEbookBtn;
    @BindView(R.id.tvCodeExChange)
    TextView mTvCodeExChange;
    @BindView(R.id.tvEbookOnlineRead)
    TextView mTvEbookOnlineRead;
    @BindView(R.id.rlFullVideo)
    RelativeLayout mRlFullVideo;
    @BindView(R.id.rlVideo)
    RelativeLayout mRlVideo;
    @BindView(R.id.llStart)
    LinearLayout mLlStartPlay;

    /**
     * 标签标题与对应页面，由子类在 initViewpageData 中成对组装
     */
    public List<String> mTitleList;
    /**
     * Index i of this list is the page for title i, so it must hold at least as many entries as
     * mTitleList.
     */
    public List<Fragment> mFragmentList;
    /**
     * 选择的年份、科目(逗号分隔的课程 id)，购买时提交
     */
    public String mSelectYear;
    /**
     * Comma-joined course ids of the checked subjects, rebuilt by updateSelect; null when the
     * panel has no subjects.
     */
    public String subjectIds;

    private CustomDialogUtil mCustomDialogUtil;
    private BQArticleDetailBean.BQArticleShareBean mShareBean;
    private String mGoodsCode;
    /**
     * Filled through addViewpagerOnPageChangeListener; the one listener attached to mViewPager in
     * onCreate relays each event to these in the order they were added.
     */
    private final List<ViewPager.OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    private VideoDialogUtil mTopVideoDialogUtil;
    /**
     * Set by setCantBuy. While it is false, taps on the cart and buy buttons do nothing, even if
     * another setter has made those buttons visible again.
     */
    private boolean mCanBuy = true;

    /**
     * 底部选择面板的数据
     */
    private List<String> mYearsArr;
    private List<GoodsBean.CourseSelectBean> mSelectList;
    private Map<String, GoodsBean.PriceBean> mPriceArr;
    /**
     * One flag per mSelectList entry at the same index; setBottomSelect resets all of them to
     * true.
     */
    private boolean[] mSubjectChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_commodity_detail);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();

        // Sizes the spacer view to the status bar height so the top bar sits below it.
        mViewStatue.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through for the original price.
        mTvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTvRTwoOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Every optional section starts hidden; each subclass reveals the ones its product type
        // uses.
        mImgShare.setVisibility(View.GONE);
        mTvApplyBook.setVisibility(View.GONE);
        mTvFeedback.setVisibility(View.GONE);
        mTvCollect.setVisibility(View.GONE);
        mTvSchoolEnter.setVisibility(View.GONE);
        mRlSelect.setVisibility(View.GONE);
        mRlChooseGoods.setVisibility(View.GONE);
        mRlRevisionTwoPrice.setVisibility(View.GONE);
        mLlRTwoDes.setVisibility(View.GONE);
        mLlEbookBtn.setVisibility(View.GONE);
        mRlFullVideo.setVisibility(View.GONE);
        mLlStartPlay.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        mViewNumLine.setVisibility(View.GONE);
        mTvNum.setVisibility(View.GONE);
        setNoticeGone();

        // The pager gets only this one listener. Subclasses register through
        // addViewpagerOnPageChangeListener instead, and they can do so before or after
        // initViewPager.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : mPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        // These rows open the single-choice year dialog and the multi-choice subject dialog.
        mRlSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearSelect();
            }
        });
        mRlSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubjectSelect();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The top video plays in a dialog, so the activity passes its own resume and stop to the
        // player only while that dialog is showing.
        if (mTopVideoDialogUtil != null && mTopVideoDialogUtil.isShowing()) {
            mTopVideoDialogUtil.onResume();
        }
        // Refreshed on every resume so the badge counts items added on the cart screen or on other
        // pages.
        getCartNum();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTopVideoDialogUtil != null && mTopVideoDialogUtil.isShowing()) {
            mTopVideoDialogUtil.onStop();
        }
    }

    // ===================================== 子类实现或重写 =====================================

    /**
     * 请求详情数据
     */
    public abstract void getData();

    /**
     * 组装 mTitleList 与 mFragmentList
     */
    public abstract void initViewpageData();

    /**
     * 加入购物车(已登录)
     */
    public void addCart() {
    }

    /**
     * 立即购买(已登录)
     */
    public void toBuy() {
    }

    /**
     * 报名 / 进入学习
     */
    public void signUp() {
    }

    /**
     * 收藏或取消收藏(已登录)
     */
    public void collectGoods() {
    }

    /**
     * 内容纠错
     */
    public void contentFeedback() {
    }

    /**
     * 申请样书
     */
    public void applyBook() {
    }

    /**
     * 点击顶部图片
     */
    public void skipToTopPic() {
    }

    /**
     * 点击顶部播放按钮
     */
    public void startPlayVideo() {
    }

    /**
     * 选择其它商品
     */
    public void chooseGoods() {
    }

    /**
     * 关闭页面前设置返回结果
     */
    public void finishSetResult() {
    }

    // ===================================== 加载状态 =====================================

    public void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭加载框，msg 不为空时提示
     */
    public void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        // A null or empty msg just closes the dialog; any other text is also shown as a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * @param type 0 有数据，1 无数据，2 无网络，其它为请求异常
     */
    public void setEmptyDefault(int type) {
        // Type 0 shows the content and bottom bar and hides both empty layers. Every other value
        // swaps them the other way round.
        if (type == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mRlButtom.setVisibility(View.VISIBLE);
            mRlEmptyContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.GONE);
            return;
        }
        mClContent.setVisibility(View.GONE);
        mRlButtom.setVisibility(View.GONE);
        mRlEmptyContent.setVisibility(View.VISIBLE);
        mLLEmpty.setVisibility(View.VISIBLE);
        // The empty layout has its own title view, so it copies the top bar's current title.
        mTvTitle.setText(mTvTopTitle.getText());
        if (type == 1) {
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无详情");
            // This button text also marks the state: onClick compares it with empty_no_news_button
            // to decide between leaving the page and retrying.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    public void setEmptyText(String text) {
        mTvEmpty.setText(text);
    }

    // ===================================== 标签页 =====================================

    /**
     * 按 mTitleList / mFragmentList 创建标签页
     */
    public void initViewPager() {
        // With a null list or no titles, the whole tab area is hidden and no adapter is set.
        if (mTitleList == null || mFragmentList == null || mTitleList.isEmpty()) {
            mRlLayout.setVisibility(View.GONE);
            return;
        }
        mRlLayout.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance held in mFragmentList rather than creating a new page.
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
        // Keeps every page alive: with three tabs the limit is 3, so switching tabs never rebuilds
        // a fragment.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
        // Passes the titles to the tab layout explicitly, so its labels match mTitleList.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    public void addViewpagerOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    // ===================================== 顶部 =====================================

    public void setTopPic(String url) {
        ImageGlideUtil.setDefaultBannerImage(this, mImgPic, url);
    }

    /**
     * @param title 顶部标题栏显示的名称
     */
    public void setTopPic(String url, String title) {
        setTopPic(url);
        // Use this overload when the top bar title should differ from the product name; setTitle
        // fills the top bar only while it is still empty.
        mTvTopTitle.setText(title);
    }

    /**
     * 是否有顶部视频，有则显示播放按钮
     */
    public void setVideoEnable(boolean enable) {
        mLlStartPlay.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 播放顶部视频
     */
    public void playTopVideo(String avid, String title) {
        // Closes any previous video dialog first, so at most one top video plays at a time.
        pauseTopVideo();
        mTopVideoDialogUtil = new VideoDialogUtil(this, this, avid, null, title);
        mTopVideoDialogUtil.show();
    }

    /**
     * 停止顶部视频
     */
    public void pauseTopVideo() {
        if (mTopVideoDialogUtil != null && mTopVideoDialogUtil.isShowing()) {
            mTopVideoDialogUtil.dismiss();
        }
        // Cleared even when nothing was showing, so onResume and onStop stop forwarding to an old
        // player.
        mTopVideoDialogUtil = null;
    }

    /**
     * 把顶部图片保存到相册
     */
    public void saveTopBitmap(final String url, final String title) {
        // With an empty url no confirmation dialog is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("保存图片到相册？")
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Glide loads the bitmap asynchronously. insertImage writes it to the
                        // media store and returns the new uri, or null on failure, which chooses
                        // between the two toasts.
                        GlideApp.with(BaseCommodityDetailActivity.this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), resource, title, null);
                                toast(uri != null ? "图片已保存到相册" : "图片保存失败");
                            }

                            @Override
                            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                                toast("图片保存失败");
                            }

                            @Override
                            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                            }
                        });
                    }
                }).show();
    }

    /**
     * 商品名称(顶部标题栏未设置时也显示在标题栏)
     */
    public void setTitle(String title) {
        mTvGoodsTitle.setText(title);
        // Fills the top bar only if setTopPic(url, title) has not already set a text there.
        if (TextUtils.isEmpty(mTvTopTitle.getText())) {
            mTvTopTitle.setText(title);
        }
    }

    /**
     * 分享数据，有分享链接时显示分享按钮
     */
    public void setShare(BQArticleDetailBean.BQArticleShareBean share) {
        mShareBean = share;
        // The button is shown only when there is a bean with a non-empty share_url; onClick also
        // checks for a null bean before sharing.
        boolean canShare = share != null && !TextUtils.isEmpty(share.share_url);
        mImgShare.setVisibility(canShare ? View.VISIBLE : View.GONE);
    }

    /**
     * @param isCollect 1 已收藏
     */
    public void setCollect(int isCollect) {
        // Any value other than 1, such as 0 or -1, shows the not-collected icon and text. The
        // middle and bottom collect buttons are updated together.
        int icon = isCollect == 1 ? R.mipmap.icon_course_collect : R.mipmap.icon_course_uncollect;
        String text = isCollect == 1 ? "已收藏" : "收藏";
        mTvCollect.setText(text);
        mTvCollect.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        mTvBCollect.setText(text);
        mTvBCollect.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void setMiddleCollectVisible(int visible) {
        mTvCollect.setVisibility(visible);
    }

    public void setApplyBookVisible(int visible) {
        mTvApplyBook.setVisibility(visible);
    }

    public void setFeedbackVisible(int visible) {
        mTvFeedback.setVisibility(visible);
    }

    /**
     * 库存
     */
    public void setStock(String stock) {
        // A null or empty stock hides the line; "20" shows "库存：20".
        if (TextUtils.isEmpty(stock)) {
            mTvGOInfo.setVisibility(View.GONE);
        } else {
            mTvGOInfo.setVisibility(View.VISIBLE);
            mTvGOInfo.setText("库存：" + stock);
        }
    }

    /**
     * 已售/已学人数
     */
    public void setNum(String num) {
        // A null or empty num hides both the separator and the count; "120" shows "120人已购买".
        if (TextUtils.isEmpty(num)) {
            mViewNumLine.setVisibility(View.GONE);
            mTvNum.setVisibility(View.GONE);
        } else {
            mViewNumLine.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
            mTvNum.setText(num + "人已购买");
        }
    }

    /**
     * 已学人数
     */
    public void setCourseNumInfo(String userCounts) {
        setCourseOtherInfo(null, userCounts);
    }

    /**
     * 课程信息(讲数、时长)与已学人数
     */
    public void setCourseOtherInfo(String info, String userCounts) {
        // A null info adds nothing and an empty count shows 0, so info "12讲 " with userCounts ""
        // gives "12讲 0人已学". The same count is also written to the revision-two price bar.
        String text = (info == null ? "" : info) + (TextUtils.isEmpty(userCounts) ? "0" : userCounts) + "人已学";
        mTvGOInfo.setVisibility(View.VISIBLE);
        mTvGOInfo.setText(text);
        mTvRTwoBuyNum.setText((TextUtils.isEmpty(userCounts) ? "0" : userCounts) + "人已学");
    }

    public void setTime(String time) {
        // Shows the time line; setTimeGone hides it again.
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.setText(time);
    }

    public void setTimeGone() {
        mTvTime.setVisibility(View.GONE);
    }

    public void setNotice(String notice) {
        // The separator, label and text are shown together; setNoticeGone hides all three.
        mViewNoticeLine.setVisibility(View.VISIBLE);
        mTvNoticeLabel.setVisibility(View.VISIBLE);
        mTvNotice.setVisibility(View.VISIBLE);
        mTvNotice.setText(notice);
    }

    public void setNoticeGone() {
        mViewNoticeLine.setVisibility(View.GONE);
        mTvNoticeLabel.setVisibility(View.GONE);
        mTvNotice.setVisibility(View.GONE);
    }

    // ===================================== 价格与底部 =====================================

    /**
     * @param isFree 为 true 时显示"免费"
     */
    public void setPrice(String price, boolean isFree) {
        mRlPrice.setVisibility(View.VISIBLE);
        // When isFree is true the price text is "免费" whatever price holds. The struck-through
        // original price is hidden in both cases.
        mTvPrice.setText(isFree ? "免费" : "¥" + DataConversionUtil.toNPoint(price));
        mTvOPrice.setVisibility(View.GONE);
    }

    /**
     * @param price    现价
     * @param oldPrice 原价，与现价相同或为空时不显示
     */
    public void setPrice(String price, String oldPrice) {
        mRlPrice.setVisibility(View.VISIBLE);
        mTvPrice.setText("¥" + DataConversionUtil.toNPoint(price));
        // The price is mirrored to the revision-two price bar so both show the same value.
        mTvRTwoPrice.setText("¥" + DataConversionUtil.toNPoint(price));
        // The original price is shown only when it is strictly higher than the price. With "99"
        // and "129" it appears struck through; with "99" and "99", or an empty value, both copies
        // are hidden.
        if (TextUtils.isEmpty(oldPrice) || DataConversionUtil.parseFloat(oldPrice) <= DataConversionUtil.parseFloat(price)) {
            mTvOPrice.setVisibility(View.GONE);
            mTvRTwoOriginalPrice.setVisibility(View.GONE);
        } else {
            mTvOPrice.setVisibility(View.VISIBLE);
            mTvOPrice.setText("¥" + DataConversionUtil.toNPoint(oldPrice));
            mTvRTwoOriginalPrice.setVisibility(View.VISIBLE);
            mTvRTwoOriginalPrice.setText("¥" + DataConversionUtil.toNPoint(oldPrice));
        }
    }

    /**
     * @param canBuy  是否可购买
     * @param notBuy  不可购买时的提示(为空时只隐藏购买按钮)
     */
    public void setCantBuy(boolean canBuy, String notBuy) {
        mCanBuy = canBuy;
        // Also hides the enrol button, so calling this switches a screen from setSchoolEnter mode
        // back to buy mode.
        mTvSchoolEnter.setVisibility(View.GONE);
        if (canBuy) {
            mTvNotBuy.setVisibility(View.GONE);
            mTvShopping.setVisibility(View.VISIBLE);
            mTvBuy.setVisibility(View.VISIBLE);
        } else {
            mTvShopping.setVisibility(View.GONE);
            mTvBuy.setVisibility(View.GONE);
            // With an empty message and canBuy false, the bottom bar has no purchase button and no
            // text.
            if (TextUtils.isEmpty(notBuy)) {
                mTvNotBuy.setVisibility(View.GONE);
            } else {
                mTvNotBuy.setVisibility(View.VISIBLE);
                mTvNotBuy.setText(notBuy);
            }
        }
    }

    public void setAddCartVisivle(int visible) {
        mTvShopping.setVisibility(visible);
    }

    public void setAddCartAndBuyVisible(int visible) {
        mTvShopping.setVisibility(visible);
        mTvBuy.setVisibility(visible);
    }

    public void setBottomViewVisible(int visible) {
        mRlButtom.setVisibility(visible);
    }

    /**
     * 报名按钮状态：0 免费报名，1 未到报名时间，2 进入学习，3 报名结束，4 立即报名，5 未到上课时间
     */
    public void setSchoolEnter(int type) {
        // Enrol mode hides the cart, buy and not-buy views and shows only mTvSchoolEnter.
        mTvShopping.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.GONE);
        mTvNotBuy.setVisibility(View.GONE);
        // Only type 0 keeps the price block, set to free. Other types use INVISIBLE rather than
        // GONE, so the block keeps its space in the layout.
        mRlPrice.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        if (type == 0) {
            mTvPrice.setText("免费");
            mTvOPrice.setVisibility(View.GONE);
        }
        mTvSchoolEnter.setVisibility(View.VISIBLE);
        String text;
        boolean enable = true;
        switch (type) {
            case 0:
                text = "免费报名";
                break;
            case 1:
                text = "未到报名时间";
                enable = false;
                break;
            case 2:
                text = "进入学习";
                break;
            case 4:
                text = "立即报名";
                break;
            case 5:
                text = "未到上课时间";
                enable = false;
                break;
            // Type 3 and any value not listed fall through to "报名结束", disabled.
            default:
                text = "报名结束";
                enable = false;
                break;
        }
        mTvSchoolEnter.setText(text);
        // A disabled view does not deliver clicks, so signUp runs only for types 0, 2 and 4; those
        // disabled states are also drawn at half opacity.
        mTvSchoolEnter.setEnabled(enable);
        mTvSchoolEnter.setAlpha(enable ? 1f : 0.5f);
    }

    // ===================================== 课程商品(改版) =====================================

    public void setGoodsCode(String code) {
        // Kept for skipOrderPay, which puts this code on the order item; it stays null if never
        // set.
        mGoodsCode = code;
    }

    public void setChoodsGoodsName(String name) {
        mTvChooseGoods.setText(name);
    }

    public void setChooseGoodsVisible(int visible) {
        mRlChooseGoods.setVisibility(visible);
    }

    public void setRevisionTwoPriceItemVisible(int visible) {
        mRlRevisionTwoPrice.setVisibility(visible);
        if (visible == View.VISIBLE) {
            // Copies whatever the main price shows at this moment, so call it after setPrice to
            // get the current value.
            mTvRTwoPrice.setText(mTvPrice.getText());
        }
    }

    public void setGoodsDes(String des) {
        mTvRTwoDes.setText(des);
        // A null or empty description hides the text view.
        mTvRTwoDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }

    public void setResourceExChangeVisible(int visible) {
        mTvResourceExChange.setVisibility(visible);
    }

    public void setGoodsDesResourceExChangeVisible(int visible) {
        mLlRTwoDes.setVisibility(visible);
    }

    /**
     * 改版样式的底部：价格在上方价格栏显示，底部只保留客服、收藏和按钮
     */
    public void setRevisionTwoButtom() {
        // In this layout the price lives in the revision-two price bar above, so the bottom price
        // block is hidden and the customer-service and collect buttons are shown.
        mRlPrice.setVisibility(View.GONE);
        mClCustomerCollect.setVisibility(View.VISIBLE);
    }

    // ===================================== 年份/科目选择 =====================================

    /**
     * 底部选择面板：商品图、价格、年份与科目(默认第一个年份、全部科目)
     */
    public void setBottomSelect(String img, float nowPrice, float price, List<String> yearsArr,
                                List<GoodsBean.CourseSelectBean> select, Map<String, GoodsBean.PriceBean> priceArr) {
        mYearsArr = yearsArr;
        mSelectList = select;
        mPriceArr = priceArr;
        ImageGlideUtil.setDefaultBannerImage(this, mImgSlelectIcon, img);
        mTvSelectPrice.setText("¥" + DataConversionUtil.toNPoint(nowPrice));

        boolean hasYear = yearsArr != null && yearsArr.size() > 0;
        // The default year is the first entry. With no years, mSelectYear is null and the year row
        // and its separator are hidden.
        mSelectYear = hasYear ? yearsArr.get(0) : null;
        mRlSelectYear.setVisibility(hasYear ? View.VISIBLE : View.GONE);
        mViewSelectLine.setVisibility(hasYear ? View.VISIBLE : View.GONE);

        boolean hasSubject = select != null && select.size() > 0;
        // All subjects start checked, so the first price shown is the bundle price when mPriceArr
        // has one for the default year.
        mSubjectChecked = new boolean[hasSubject ? select.size() : 0];
        for (int i = 0; i < mSubjectChecked.length; i++) {
            mSubjectChecked[i] = true;
        }
        mRlSelectSubject.setVisibility(hasSubject ? View.VISIBLE : View.GONE);
        mViewSelectSLine.setVisibility(hasSubject ? View.VISIBLE : View.GONE);
        // The choose button appears only when there is a year or a subject to pick.
        tvSelect.setVisibility(hasYear || hasSubject ? View.VISIBLE : View.GONE);
        // With subjects present, updateSelect overwrites the nowPrice text set above and also
        // updates the main price block. Without subjects it returns early and that text stays.
        updateSelect();
    }

    private void showYearSelect() {
        if (mYearsArr == null || mYearsArr.isEmpty()) {
            return;
        }
        final String[] years = mYearsArr.toArray(new String[mYearsArr.size()]);
        new AlertDialog.Builder(this).setTitle("选择年份")
                .setSingleChoiceItems(years, Math.max(0, mYearsArr.indexOf(mSelectYear)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap applies the year at once and closes the dialog; there is no
                        // confirm step.
                        mSelectYear = years[which];
                        updateSelect();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showSubjectSelect() {
        if (mSelectList == null || mSelectList.isEmpty()) {
            return;
        }
        String[] names = new String[mSelectList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mSelectList.get(i).course_name;
        }
        // The dialog edits a copy, so Cancel throws its changes away and only OK commits them.
        final boolean[] checked = mSubjectChecked.clone();
        new AlertDialog.Builder(this).setTitle("选择科目")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean any = false;
                        for (boolean b : checked) {
                            any |= b;
                        }
                        // At least one subject must stay checked. An all-unchecked OK shows a
                        // toast and keeps the earlier selection, and the dialog still closes after
                        // the button click.
                        if (!any) {
                            toast("请至少选择一个科目");
                            return;
                        }
                        // The copy becomes the new state, and the next dialog clones it again.
                        mSubjectChecked = checked;
                        updateSelect();
                    }
                }).show();
    }

    /**
     * 按所选年份与科目刷新文字、subjectIds 和价格：全选且有套餐价时用套餐价，否则累加各科目价格
     */
    private void updateSelect() {
        // A null year shows an empty year text.
        mTvSelectYear.setText(mSelectYear == null ? "" : mSelectYear);
        if (mSelectList == null || mSelectList.isEmpty()) {
            subjectIds = null;
            mTvSelectSubject.setText("");
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        float nowPrice = 0;
        float oldPrice = 0;
        int count = 0;
        for (int i = 0; i < mSelectList.size(); i++) {
            // mSubjectChecked is read at the same index as mSelectList; setBottomSelect makes both
            // the same length.
            if (!mSubjectChecked[i]) {
                continue;
            }
            GoodsBean.CourseSelectBean bean = mSelectList.get(i);
            // With checked course ids 3 and 7 this builds "3,7", and the names are joined with
            // "、".
            ids.append(ids.length() > 0 ? "," : "").append(bean.course_id);
            names.append(names.length() > 0 ? "、" : "").append(bean.course_name);
            // A subject with no price for the selected year adds nothing to the sums, but it still
            // counts as selected.
            if (bean.list != null && mSelectYear != null && bean.list.containsKey(mSelectYear)) {
                nowPrice += bean.list.get(mSelectYear).now_price;
                oldPrice += bean.list.get(mSelectYear).price;
            }
            count++;
        }
        // When every subject is checked and the year has a bundle price, that price replaces the
        // sum. Two subjects at 100 each with a bundle of 150 show 150.
        if (count == mSelectList.size() && mPriceArr != null && mSelectYear != null && mPriceArr.containsKey(mSelectYear)) {
            nowPrice = mPriceArr.get(mSelectYear).now_price;
            oldPrice = mPriceArr.get(mSelectYear).price;
        }
        subjectIds = ids.toString();
        mTvSelectSubject.setText(names.toString());
        mTvSelectPrice.setText("¥" + DataConversionUtil.toNPoint(nowPrice));
        // Passes the values to the main price block, which shows the original price only when it
        // is above the current one.
        setPrice(String.valueOf(nowPrice), String.valueOf(oldPrice));
    }

    // ===================================== 购物车与下单 =====================================

    public void addCartToService(String goodsId, String code, int contentId) {
        // Passes num 0 to the four-argument overload.
        addCartToService(goodsId, code, contentId, 0);
    }

    /**
     * 加入购物车，成功后刷新购物车数量
     */
    public void addCartToService(String goodsId, String code, int contentId, int num) {
        showLoading();
        // Sends the panel's current subjectIds and mSelectYear (converted to an integer) with the
        // item, so the selection made in the panel is what gets added.
        CartRequest.addCart(goodsId, code, contentId, num, subjectIds, DataConversionUtil.parseInteger(mSelectYear), new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("添加成功");
                // The badge is refreshed only after a successful add; failures just close the
                // dialog and show the message.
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

    public void skipOrderPay(String goodsId, int contentId, String courseIds, int year, String price) {
        // Defaults to a quantity of 1.
        skipOrderPay(goodsId, contentId, courseIds, year, price, 1);
    }

    /**
     * 立即购买：进入确认订单页
     */
    public void skipOrderPay(String goodsId, int contentId, String courseIds, int year, String price, int num) {
        BQOrderShopBean shopOrderBean = new BQOrderShopBean();
        shopOrderBean.goods_id = goodsId;
        shopOrderBean.content_id = contentId;
        // The code comes from setGoodsCode and is null if that was never called.
        shopOrderBean.code = mGoodsCode;
        // A num of 0 or less becomes 1.
        shopOrderBean.count = num > 0 ? num : 1;
        shopOrderBean.course_id = courseIds;
        shopOrderBean.years = year;
        List<BQOrderShopBean> list = new ArrayList<>();
        list.add(shopOrderBean);
        // Sends a list with this one item to the order request to open the confirm-order page.
        BQOrderRequest.skipOrder(this, list, 1);
    }

    /**
     * 购物车数量(未登录不显示)
     */
    private void getCartNum() {
        // When HomeLoginUtils.isLoginNoSkip is false, the badge is hidden and no request is made.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            mTvTopCartNum.setVisibility(View.GONE);
            return;
        }
        CartRequest.getCartNum(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                int counts = 0;
                // Expects a JSON string with a "counts" field. A non-string, empty or unparsable
                // result counts as 0, and 0 hides the badge.
                if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                    try {
                        counts = new JSONObject((String) result).optInt("counts");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (counts <= 0) {
                    mTvTopCartNum.setVisibility(View.GONE);
                } else {
                    mTvTopCartNum.setVisibility(View.VISIBLE);
                    // Large counts are capped for display: 99 shows "99", and 100 or more shows
                    // "99+".
                    mTvTopCartNum.setText(counts > 99 ? "99+" : String.valueOf(counts));
                }
            }

            // Errors and no-network leave the badge as it was.
            @Override
            public void error(String msg) {
            }

            @Override
            public void notNet(String msg) {
            }
        });
    }

    private void getPublicParams() {
        showLoading();
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                // An empty service_url shows a toast instead of opening the consultation page.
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

    // ===================================== 点击 =====================================

    private void backLast() {
        // Closes the video dialog first, and lets the subclass set its result before finish so the
        // calling screen receives it.
        pauseTopVideo();
        finishSetResult();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backLast so it gets the same cleanup and result as the back
        // arrow; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.imgTopBack, R.id.imgBack, R.id.imgTopCart, R.id.tvTopCartNum, R.id.imgShare, R.id.imgPic,
            R.id.tvApplyBook, R.id.tvFeedback, R.id.tvCollect, R.id.tvBCollect, R.id.tvBCustomer, R.id.tvEmptyBtn,
            R.id.tvShopping, R.id.tvBuy, R.id.tvSchoolEnter, R.id.tvSelect, R.id.imgSelectClose, R.id.llChooseInfo,
            R.id.tvResourceExChange, R.id.tvCodeExChange, R.id.tvEbookOnlineRead, R.id.llStart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgTopBack:
            case R.id.imgBack:
                backLast();
                break;
            case R.id.imgTopCart:
            case R.id.tvTopCartNum:
                // This and the other gated actions proceed only when HomeLoginUtils.isLogin(this)
                // returns true.
                if (HomeLoginUtils.isLogin(this)) {
                    skip(BQShoppingCartActivity.class, false);
                }
                break;
            case R.id.imgShare:
                if (mShareBean != null) {
                    UmengShareUtils.shareCustomize(this, mShareBean);
                }
                break;
            case R.id.imgPic:
                skipToTopPic();
                break;
            case R.id.tvApplyBook:
                applyBook();
                break;
            case R.id.tvFeedback:
                contentFeedback();
                break;
            case R.id.tvCollect:
            case R.id.tvBCollect:
                if (HomeLoginUtils.isLogin(this)) {
                    collectGoods();
                }
                break;
            case R.id.tvBCustomer:
                getPublicParams();
                break;
            case R.id.tvEmptyBtn:
                // The button text tells the states apart: in the no-content state the page closes,
                // and in the network or error states getData runs again.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getData();
                }
                break;
            case R.id.tvShopping:
                // Both mCanBuy and login must hold before the subclass hook runs; the same applies
                // to tvBuy below.
                if (mCanBuy && HomeLoginUtils.isLogin(this)) {
                    addCart();
                }
                break;
            case R.id.tvBuy:
                if (mCanBuy && HomeLoginUtils.isLogin(this)) {
                    toBuy();
                }
                break;
            case R.id.tvSchoolEnter:
                signUp();
                break;
            case R.id.tvSelect:
                // Opens the year/subject panel; imgSelectClose hides it again.
                mRlSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.imgSelectClose:
                mRlSelect.setVisibility(View.GONE);
                break;
            case R.id.llChooseInfo:
                chooseGoods();
                break;
            case R.id.tvResourceExChange:
                if (HomeLoginUtils.isLogin(this)) {
                    skip(ExchangeActivity.class, false);
                }
                break;
            case R.id.tvCodeExChange:
                if (HomeLoginUtils.isLogin(this)) {
                    skip(BookActivationActivity.class, false);
                }
                break;
            case R.id.tvEbookOnlineRead:
                // Online reading from this page only shows a prompt to buy first.
                toast("请购买后阅读");
                break;
            case R.id.llStart:
                startPlayVideo();
                break;
        }
    }
}

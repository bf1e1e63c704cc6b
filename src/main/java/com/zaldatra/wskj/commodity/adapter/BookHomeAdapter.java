/*
 * Builds a stacked home screen for books from a list of Integer section types, where each item is
 * itself the view type and picks one of six layouts. The section content comes from a
 * BookIndexBean that replaceAllData stores, and the banner, advert, news and book-list sections
 * read from it. The fixed shortcut grid and the function grid are built locally instead. Each
 * section binds a nested RecyclerView or pager with its own child adapter. Clicks go through
 * BQSkipUtils, BQActivitySkipUtil or the PlatformSkipListener, and carry the page id passed at
 * construction.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.commodity.activity.BooksListActivity;
import com.zaldatra.wskj.commodity.activity.TeacherServeActivity;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.questionbank.activity.QuestionBankActivity;
import com.zaldatra.wskj.function.record.TempRecordRequest;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageFunctionAdapter;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageFunctionEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.school_merger.utils.SchoolMergerSkipUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.activity.DataDownloadActivity;
import com.zaldatra.wskj.platform.activity.DealerListActivity;
import com.zaldatra.wskj.platform.activity.PlatformNewsActivity;
import com.zaldatra.wskj.platform.adapter.PlatformNewsAdapter;
import com.zaldatra.wskj.platform.bean.BookFixBean;
import com.zaldatra.wskj.platform.bean.BookIndexBean;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookHomeAdapter extends SuperAdapter<Integer> {

    /**
     * Holds the data for the banner, advert, news and book-list sections. replaceAllData must set
     * it before any of those sections is bound.
     */
    private BookIndexBean mBookIndexBean;

    /**
     * 轮播图
     */
    public static final int TYPE_BANNER = 0;

    /**
     * 固定栏
     */
    public static final int TYPE_FIXED = 1;

    /**
     * 广告
     */
    public static final int TYPE_ADVERT = 2;

    /**
     * 资讯
     */
    public static final int TYPE_NEWS = 3;

    /**
     * 图书列表
     */
    public static final int TYPE_BOOK_LIST = 4;

    /**
     * 统计
     */
    private PageIdEnum mPageIdEnum;

    /**
     * Passed to BQSkipUtils.typeSkipNew on banner and advert clicks, and handed to
     * PlatformNewsAdapter for news items.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    /**
     * Adapter position of the first book-list section. initBookList subtracts it from the layout
     * position to index book_list.
     */
    private int mBookStartPos;

    /**
     * May be null; the category tile in the fixed grid does nothing when it is.
     */
    private PlatformSkipListener mPlatformSkipListener;

    /**
     * Section holding a grid of homepage functions for the book home type, bound by
     * initRevisiontwoFunction.
     */
    public static final int TYPE_REVISIONTWO_FUNCTION = 5;
    /**
     * The multi-type callback returns each Integer item as its own view type. The items list is
     * therefore an ordered list of TYPE_ constants, and TYPE_BOOK_LIST can repeat once for each
     * book list.
     */
    public BookHomeAdapter(Context context, List<Integer> items, PageIdEnum pageIdEnum, BQSkipUtils.BQSkipSelectListener
            skipSelectListener, PlatformSkipListener platformSkipListener) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_ve_home_banner;
                } else if (viewType == TYPE_FIXED) {
                    return R.layout.layout_book_home_fixed;
                }  else if (viewType == TYPE_ADVERT) {
                    return R.layout.layout_cc_home_single_advert_item;
                } else if (viewType == TYPE_NEWS) {
                    // News and book-list sections share one layout: a title, a more link and a
                    // nested RecyclerView.
                    return R.layout.layout_book_home_book_list;
                } else if (viewType == TYPE_BOOK_LIST) {
                    return R.layout.layout_book_home_book_list;
                } else if (viewType == TYPE_REVISIONTWO_FUNCTION) {
                    return R.layout.item_revisiontwo_recycleview;
                }
                // Any value outside the six type constants yields layout id 0.
                return 0;
            }
        });
        mPageIdEnum = pageIdEnum;
        mSkipSelectListener = skipSelectListener;
        mPlatformSkipListener = platformSkipListener;
    }

    /**
     * Stores the bean and the book-list offset before replaceAll, so the rebind after replaceAll
     * reads the new values. Example: with items [0,1,5,2,3,4,4] and bookStartPos 5, positions 5
     * and 6 map to book_list entries 0 and 1.
     */
    public void replaceAllData(List<Integer> items, BookIndexBean bookIndexBean, int bookStartPos) {
        mBookIndexBean = bookIndexBean;
        mBookStartPos = bookStartPos;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Integer item) {
        if (viewType == TYPE_BANNER) {
            initBanner(holder);
        } else if (viewType == TYPE_FIXED) {
            initFixed(holder);
        } else if (viewType == TYPE_ADVERT) {
            // The advert section shows the single middle_advs entry. Its margins leave the top
            // edge flush with the section above.
            final BQHomeTotalBean.BQHomeAdvBean advBean = mBookIndexBean.middle_advs;
            ImageView imgAdvert = holder.findViewById(R.id.imgAdvert);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgAdvert.getLayoutParams();
            int margin = DensityUtil.dip2px(mContext, 12);
            layoutParams.setMargins(margin, 0, margin, margin);
            ImageGlideUtil.setImage(mContext, imgAdvert, advBean.img, ImageGlideUtil.TYPE_MIDDLE_BANNER);
            imgAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page id is written onto the bean at click time, so the skip handler
                    // receives it with the advert.
                    advBean.pageIdEnum = mPageIdEnum;
                    BQSkipUtils.typeSkipNew(mContext, advBean, mSkipSelectListener);
                }
            });
        } else if (viewType == TYPE_NEWS) {
            initNews(holder, layoutPosition);
        } else if (viewType == TYPE_BOOK_LIST) {
            initBookList(holder, layoutPosition);
        }else if(viewType == TYPE_REVISIONTWO_FUNCTION){
            initRevisiontwoFunction(holder);
        }
    }

    /**
     * Rebuilds the function grid on every bind with a fresh adapter, 4 columns, and 16dp vertical
     * padding inside a container with 12dp padding.
     */
    private void initRevisiontwoFunction(SuperViewHolder holder) {
        RelativeLayout rlContent = holder.findViewById(R.id.rlContent);
        int padding = DensityUtil.dip2px(mContext, 12);
        rlContent.setPadding(padding, 0, padding, padding);
        RecyclerView recyclerView1 = holder.findViewById(R.id.recyclerView);
        int topPadding = DensityUtil.dip2px(mContext, 16);
        recyclerView1.setPadding(0, topPadding, 0, topPadding);
        recyclerView1.setBackgroundResource(R.drawable.shape_white_4_bg);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Holders are recycled, so an earlier bind may have left a decoration here. Removing it
        // before adding one keeps a single spacing decoration; otherwise the spacing would stack
        // on each rebind.
        if (recyclerView1.getItemDecorationCount() > 0) {
            recyclerView1.removeItemDecorationAt(0);
        }
        HomepageFunctionAdapter functionAdapter = new HomepageFunctionAdapter(mContext,
                HomepageFunctionEnum.getFunctionsByHomeTypeEnum(HomepageTypeEnum.book),null);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(4, com.zaldatra.wskj.util.DensityUtil.dp2px(mContext,8)));
        recyclerView1.setAdapter(functionAdapter);
    }

    private void initNews(SuperViewHolder holder, int layoutPosition) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText("图书资讯");
        TextView tvMore = holder.findViewById(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full news list, passing the same title and a fixed string argument.
                PlatformNewsActivity.skipToCurrent(mContext, "图书资讯", "330");
            }
        });
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        int itemPadding = DensityUtil.dip2px(mContext, 6);
        int margin = DensityUtil.dip2px(mContext, 12);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(margin, margin, margin, margin);
        recyclerView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        // Nested scrolling is off, so the list moves with the outer home list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Drops a decoration left by an earlier bind of this recycled holder. No decoration is
        // added here, so spacing comes from the padding set above.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Lists mBookIndexBean.articles, passing the page id and skip listener on for item clicks.
        PlatformNewsAdapter platformNewsAdapter = new PlatformNewsAdapter(mContext, mBookIndexBean.articles, mPageIdEnum,
                mSkipSelectListener);
        recyclerView.setAdapter(platformNewsAdapter);
    }

    private void initBookList(SuperViewHolder holder, int layoutPosition) {
        // The book_list index is the layout position minus mBookStartPos; position 6 with a start
        // of 5 picks entry 1. Book-list items must therefore be contiguous and begin at
        // mBookStartPos.
        final BookIndexBean.BookListBean bookListBean = mBookIndexBean.book_list.get(layoutPosition - mBookStartPos);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(bookListBean.title);
        TextView tvMore = holder.findViewById(R.id.tvMore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-book list passes a null id; any other list passes its params string as
                // the id.
                String params = !bookListBean.self_is_newbook_list ? bookListBean.params : null;
                // Keys and values match by index: title, id and previous page id.
                BQActivitySkipUtil.skip(mContext, new String[]{"title", "id", "KEY_PRE_PAGE_ID_ENUM"},
                        new Serializable[]{bookListBean.title, params, mPageIdEnum},
                        BooksListActivity.class);
            }
        });
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Clears the decoration from an earlier bind, then inserts a 12dp spacing decoration at
        // index 0, so the holder carries exactly one.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int spacingHor = DensityUtil.dip2px(mContext, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingHor, spacingHor, true, true), 0);
        BooksAdapter booksAdapter = new BooksAdapter(mContext, bookListBean.books, mPageIdEnum);
        recyclerView.setAdapter(booksAdapter);
        // Registers an item click on the book list that opens the dealer list.
        booksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                BQActivitySkipUtil.skip(mContext, DealerListActivity.class);
            }
        });
    }

    /**
     * Builds seven shortcut tiles in a 4-column grid, which lays them out as a row of four and a
     * row of three. Clicks are dispatched on tile position, so reordering the list changes which
     * action each tile runs.
     */
    private void initFixed(SuperViewHolder holder) {
        final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 12));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        List<BookFixBean> items = new ArrayList<>();
        items.add(new BookFixBean("图书分类", R.mipmap.icon_book_history_data_label));
        items.add(new BookFixBean("书目下载", R.mipmap.icon_book_list_label));
        items.add(new BookFixBean("教师服务", R.mipmap.icon_book_teacher_serve_label));
        items.add(new BookFixBean("经销商服务", R.mipmap.icon_book_dealer_label));
        items.add(new BookFixBean("专业题库", R.mipmap.icon_book_question_bank_label));
        items.add(new BookFixBean("学校入口", R.mipmap.icon_book_school_enter_label));
        items.add(new BookFixBean("布置作业", R.mipmap.icon_book_work_label));
        final BookHomeFixedAdapter fixedAdapter = new BookHomeFixedAdapter(mContext, items);
        recyclerView.setAdapter(fixedAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        fixedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // Position 0 forwards the value 2 and the page id to the platform listener.
                if (layoutPosition == 0) {
                    if (mPlatformSkipListener != null) {
                        //图书分类
                        mPlatformSkipListener.skip(2, mPageIdEnum);
                    }
                } else if (layoutPosition == 1) {
                    //数据下载
                    BQActivitySkipUtil.skip(mContext, "type", 2,
                            DataDownloadActivity.class);
                } else if (layoutPosition == 2) {
                    // Teacher service does nothing here unless the user is logged in. A logged-in
                    // user without teacher identity is sent to the identity flow instead.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        if (UserBean.getInstance().isTeacherCoorIden()) {
                            BQActivitySkipUtil.skip(mContext, TeacherServeActivity.class);
                        } else {
                            BQSkipUtils.skipToIdentity(mContext, true);
                        }
                    }
                } else if (layoutPosition==5){
                    // The school entry opens without a login check.
                    SchoolMergerSkipUtils.skipToSchoolMergerHomePage(mContext,mPageIdEnum);
                }else if (layoutPosition == 6) {//布置作业
                    // Assigning homework uses the same login and teacher-identity gate as position
                    // 2.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        if (UserBean.getInstance().isTeacherCoorIden()) {
                            BookWorkSkipUtil.skipToBookWorkIndex(mContext);
                        } else {
                            BQSkipUtils.skipToIdentity(mContext, true);
                        }
                    }
                } else if (layoutPosition == 3) {
                    // Dealer service needs only a login, with no identity check.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        BQActivitySkipUtil.skip(mContext, DealerListActivity.class);
                    }
                } else if (layoutPosition == 4) {
                    // The question bank screen takes its title from the tapped tile's name.
                    BookFixBean bean = fixedAdapter.getItem(layoutPosition);
                    //专业题库
                    QuestionBankActivity.skipToCurrent(mContext, bean.name, null, null, mPageIdEnum);
                }
            }
        });
    }

    /**
     * Builds the carousel from mBookIndexBean.advs. The URL list keeps the order of advs, so pager
     * positions index advs directly.
     */
    private void initBanner(SuperViewHolder holder) {
        ((ImageView) holder.findViewById(R.id.imgBg)).setVisibility(View.VISIBLE);
        final List<BQHomeTotalBean.BQHomeAdvBean> advBeanList = mBookIndexBean.advs;
        final RelativeLayout rlBanner = holder.findViewById(R.id.rlBanner);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlBanner.getLayoutParams();
        int margenHor = DensityUtil.dip2px(mContext, 12);
        layoutParams.setMargins(margenHor, margenHor, margenHor, margenHor);
        final UltraViewPager viewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        List<String> urls = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean bean : advBeanList) {
            urls.add(bean.img);
        }
        StudyBannerUtils.setBannerShow(viewPager, indicator, urls);
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, urls, 4);
        viewPager.setAdapter(ultraViewPagerAdapter);
        // The indicator attaches to the inner ViewPager that UltraViewPager wraps.
        indicator.attachToViewPager(viewPager.getViewPager());

        ultraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The tapped ad is taken from the pager's current item, not from the position
                // argument. It is then tagged with the page id, routed, and logged as a banner
                // event with its page id, its tag id as text, and its title.
                BQHomeTotalBean.BQHomeAdvBean bean = advBeanList.get(viewPager.getCurrentItem());
                bean.pageIdEnum = mPageIdEnum;
                BQSkipUtils.typeSkipNew(mContext, bean, mSkipSelectListener);
                TempRecordRequest.bannerRequest(bean.page_id, "" + bean.pagetag_id, bean.title, null);
            }
        });
    }
}

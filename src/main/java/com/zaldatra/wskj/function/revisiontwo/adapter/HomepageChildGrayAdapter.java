/*
 * Renders a home page as a vertical list of section groups, each shown as a banner, a function
 * grid, image rows or a titled product, news or ranking strip. The view type of each
 * HomeDataGroupBean is the ordinal of the HomepageAdapterItemEnum found from its tagcode and
 * tag_list size. That type picks a layout, and onBind sends the row to an init method that fills
 * child views or builds a nested RecyclerView with its own child adapter. The category list,
 * retail category and ebook list are shared fields set by replaceAllData and read at bind time.
 * addAllEbookList extends the ebook list and rebinds the digital textbook row. Clicks go to
 * HomepageSkipUtils with the home type or the skip listener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomeShowEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageFunctionEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Rows are recycled between groups of the same view type, so each bind path resets padding,
 * visibility, margins, decorations and adapters instead of relying on the inflated defaults.
 */
public class HomepageChildGrayAdapter extends SuperAdapter<HomeDataGroupBean> {
    /**
     * Home page type from the constructor. Bind paths pass it to HomepageSkipUtils, the function
     * enum lookup and child adapters. initFunctionLiankao also uses it to choose its column count.
     */
    private HomepageTypeEnum mTypeBean;
    /**
     * Display mode for goodsbook rows. goodsDefaultWhite rows pass grayMargin instead of this
     * field.
     */
    private HomeShowEnum mHomeShowEnum = HomeShowEnum.grayBackground;
    /**
     * Content width in pixels: screen width minus 24dp, the 12dp side padding on each side applied
     * in onBind.
     */
    private int mScreenWidth;
    /**
     * Banner height kept at 150/351 of mScreenWidth, computed once in the constructor.
     */
    private int mBannerHeight;
    private int mDP12;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;
    /**
     * Category list shared by the primary classification, function shop and function places rows.
     * It comes from replaceAllData, not from the row's own item.
     */
    private List<CategoryBean> mCategoryBeanList;
    /**
     * Single category behind the retail entry in the function shop row. When it is null or has an
     * empty name, that entry is hidden.
     */
    private CategoryBean mCategoryBean;
    /**
     * Ebook list for the digital textbook row. replaceAllData replaces it and addAllEbookList
     * appends to it.
     */
    private List<EbookBean> mEbookBeanList;

    /**
     * Takes the initial groups, the home page type and the listener that child adapters and click
     * handlers receive for skips.
     */
    public HomepageChildGrayAdapter(Context mContext, List<HomeDataGroupBean> items,HomepageTypeEnum _HomepageTypeEnum,BQSkipUtils.BQSkipSelectListener  _BQSkipSelectListener) {
        super(mContext, items, new SimpleMulItemViewType<HomeDataGroupBean>() {
            @Override
            public int getItemViewType(int pos, HomeDataGroupBean data) {
                // A null tag_list counts as zero entries, so the type lookup itself does not fail
                // on it. The group bean itself must be non-null.
                return HomepageAdapterItemEnum.getItemEnumByTagcode(data.tagcode,data.tag_list==null?0:data.tag_list.size()).ordinal();
            }

            @Override
            public int getLayoutId(int type) {

                // The type comes back as an ordinal, so the enum is looked up again here. An
                // unknown type gives null and falls through to the undefined layout.
                HomepageAdapterItemEnum itemEnum = HomepageAdapterItemEnum.getItemEnumByType(type);
                if (itemEnum != null) {
                    // Several section types share one inflated layout, and onBind then configures
                    // the shared RecyclerView differently for each type.
                    switch (itemEnum){
                        case banner:
                            return R.layout.item_homepage_banner;
                        case function:
                        case functionplaces:
                        case functionLiankao:
                        case actionlong:
                        case functionPrimaryClassification://首页-一级分类
                        case digitalTextbooks://首页-数字资源
                            return R.layout.item_revisiontwo_recycleview;
                        case actionlong1:
                            return R.layout.item_revisiontwo_action_one;
                        case actionlong2:
                            return R.layout.item_revisiontwo_action_two;
                        case actionlong3:
                            return R.layout.item_revisiontwo_action_three;
                        case goodsbook:
                        case goodscourse:
                        case news:
                        case goodscard:
                        case ranking://首页-排行榜
                        case goodsDefaultWhite://双师正版
                            return R.layout.item_revisiontwo_recycleview_type;
                        case actionshort:
                            return R.layout.item_revisiontwo_action_irregular;
                        case functionshop:
                            return R.layout.item_revisiontwo_function_shop;
                        case actionspecial:
                            return R.layout.item_revisiontwo_action_special;
                        default:
                            break;
                    }
                }

                // Types with no case, and a null enum, get the undefined layout. onBind has no
                // branch for them, so only the side padding is applied.
                return R.layout.item_revisiontwo_undefined;
            }
        });
        // Worked example: on a 1080px screen where 24dp is 72px, mScreenWidth is 1008 and
        // mBannerHeight is 1008*150/351 = 430 after integer division.
        mTypeBean=_HomepageTypeEnum;
        mScreenWidth =ScreenUtils.getWidth(mContext)-DensityUtil.dp2px(mContext,24);
        mBannerHeight = mScreenWidth * 150 / 351;
        mDP12=DensityUtil.dp2px(mContext,12);
        mBQSkipSelectListener=_BQSkipSelectListener;


    }

    /**
     * The shared lists are assigned before replaceAll. The rebinds it triggers then read the new
     * category and ebook data instead of the old data.
     */
    public void replaceAllData(List<HomeDataGroupBean> items, List<CategoryBean> _CategoryBeanList, CategoryBean _CategoryBean, List<EbookBean> _EbookBeanList){
        mCategoryBeanList=_CategoryBeanList;
        mCategoryBean = _CategoryBean;
        mEbookBeanList = _EbookBeanList;
        replaceAll(items);
    }

    /**
     * Creates the list lazily when replaceAllData has not supplied one, then appends the new page
     * of ebooks.
     */
    public void addAllEbookList( List<EbookBean> _EbookBeanList){
         if( mEbookBeanList==null){
             mEbookBeanList = new ArrayList<>();
         }
        mEbookBeanList.addAll(_EbookBeanList);
        // Scans rows until the first one whose view type matches digitalTextbooks. Only that row
        // is rebound, and the loop stops there.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == HomepageAdapterItemEnum.digitalTextbooks.getType()){
                notifyItemChanged(i);
                break;
            }

        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataGroupBean item) {



        // Can be null for an unmapped type. None of the branches below match then.
        HomepageAdapterItemEnum mEnum=HomepageAdapterItemEnum.getItemEnumByType(viewType);

        // Goods default white and digital textbook rows run edge to edge. Every other row gets
        // 12dp side padding, set again on each bind because holders are reused.
        int sidePadding=mEnum==HomepageAdapterItemEnum.goodsDefaultWhite||mEnum==HomepageAdapterItemEnum.digitalTextbooks ? 0:mDP12;
        holder.itemView.setPadding(sidePadding,0,sidePadding,0);

        if (mEnum==HomepageAdapterItemEnum.banner){
            initBanner(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.function){
            initFunction(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.actionlong1){
            initActionLong1(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.actionlong2){
            initActionLong2(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.actionlong3){
            initActionLong3(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.goodsbook||mEnum==HomepageAdapterItemEnum.goodscourse
                ||mEnum==HomepageAdapterItemEnum.news||mEnum==HomepageAdapterItemEnum.goodscard
                ||mEnum==HomepageAdapterItemEnum.ranking||mEnum==HomepageAdapterItemEnum.goodsDefaultWhite){
            // Clears the background on every bind. Only the goodsDefaultWhite branch sets a white
            // one again.
            RelativeLayout rlContent = (RelativeLayout) holder.findViewById(R.id.rlContent);
            rlContent.setBackground(null);
            TextView tvType = (TextView) holder.findViewById(R.id.tvType);
            tvType.setText(item.tag);
            TextView tvMore = (TextView) holder.findViewById(R.id.tvMore);


            // More is hidden only for a goodsbook group whose selfProvinceId is "0". The goodscard
            // and ranking branches below may hide it again after this.
            if ("0".equals(item.selfProvinceId)&&mEnum==HomepageAdapterItemEnum.goodsbook){
                tvMore.setVisibility(View.GONE);
            }else {
                tvMore.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on each bind, so it always carries the group currently
            // bound to this holder.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomepageSkipUtils.moreSkip(mContext, item,mTypeBean);
                }
            });
            holder.findViewById(R.id.viewSpace).setVisibility(View.GONE);
            LinearLayout llType = (LinearLayout) holder.findViewById(R.id.llType);
            RelativeLayout.LayoutParams typeParams = (RelativeLayout.LayoutParams) llType.getLayoutParams();
            // Default 10dp top margin for the title bar. goodsDefaultWhite overrides it with side
            // margins and a 22dp top.
            typeParams.setMargins(0, DensityUtil.dp2px(mContext, 10), 0, 0);
            RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
            mRecyclerView.setNestedScrollingEnabled(true);
            RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();

            // Book, course and default white groups share a horizontal strip with 3dp item
            // spacing.
            if (mEnum==HomepageAdapterItemEnum.goodsbook||mEnum==HomepageAdapterItemEnum.goodscourse||mEnum==HomepageAdapterItemEnum.goodsDefaultWhite) {
                LinearLayoutManager layout = new LinearLayoutManager(mContext);
                recyclerParams.setMargins(0, mDP12, 0, 0);
                mRecyclerView.setBackground(null);
                layout.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layout);
                // Each branch adds exactly one decoration. Removing the one at index 0 first keeps
                // a recycled row from stacking spacing on every rebind.
                if (mRecyclerView.getItemDecorationCount()>0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                int spacing=DensityUtil.dp2px(mContext, 3);
                mRecyclerView.addItemDecoration(new SpacesItemDecoration(true,spacing,0,true,true));

                if(mEnum==HomepageAdapterItemEnum.goodsbook) {
                    initGoodsBook(mRecyclerView,item,mHomeShowEnum);
                }else if(mEnum==HomepageAdapterItemEnum.goodscourse) {
                    initGoodsCourse(mRecyclerView,item);
                }else if(mEnum==HomepageAdapterItemEnum.goodsDefaultWhite){

                    // Gives the section a white card look. The title sits 22dp down, the list 18dp
                    // under it and 22dp above the bottom, with 12dp on each side. Unlike plain
                    // goodsbook, the book adapter gets grayMargin.
                    typeParams.setMargins(mDP12, DensityUtil.dp2px(mContext, 22), mDP12, 0);
                    recyclerParams.setMargins(mDP12, DensityUtil.dp2px(mContext, 18), mDP12,DensityUtil.dp2px(mContext, 22));
                    rlContent.setBackgroundColor(Color.WHITE);
                    initGoodsBook(mRecyclerView,item,HomeShowEnum.grayMargin);
                }

            } else if(mEnum==HomepageAdapterItemEnum.news) {
                // News is a vertical list on a white rounded background. It gets no item
                // decoration, only the old one removed.
                LinearLayoutManager layout = new LinearLayoutManager(mContext);

                recyclerParams.setMargins(0, mDP12, 0, 0);
                mRecyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
                layout.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(layout);
                if (mRecyclerView.getItemDecorationCount()>0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                initNews(mRecyclerView,item);
            } else  if(mEnum==HomepageAdapterItemEnum.goodscard) {

                // More stays visible from the earlier check unless the card group has no
                // category_id.
                if(TextUtils.isEmpty(item.category_id)){
                    tvMore.setVisibility(View.GONE);
                }

                recyclerParams.setMargins(0, mDP12, 0, 0);
                mRecyclerView.setBackground(null);
                // Cards are laid out two per row with 12dp gaps.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                if (mRecyclerView.getItemDecorationCount()>0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,mDP12,false));
                initGoodsCard(mRecyclerView,item);
            }else if(mEnum==HomepageAdapterItemEnum.ranking) {
                // Ranking groups never show More, whatever selfProvinceId is.
                tvMore.setVisibility(View.GONE);

                recyclerParams.setMargins(0, mDP12, 0, 0);
                mRecyclerView.setBackground(null);
                LinearLayoutManager layout = new LinearLayoutManager(mContext);
                layout.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layout);
                if (mRecyclerView.getItemDecorationCount()>0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                int spacing=DensityUtil.dp2px(mContext, 6);
                mRecyclerView.addItemDecoration(new SpacesItemDecoration(true,spacing,0,true,true));
                tvType.setText(item.tag);
                initRanking(mRecyclerView,item);
            }


        }else if(mEnum==HomepageAdapterItemEnum.actionshort){
            initActionShort(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.functionplaces||mEnum==HomepageAdapterItemEnum.functionLiankao){
            // Places and liankao function grids get inner 12dp side padding and 8dp vertical
            // padding on a white rounded card.
            RelativeLayout rl = (RelativeLayout) holder.findViewById(R.id.rlContent);
           rl.setPadding(mDP12, 0, mDP12, 0);
            RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
            int spacing = DensityUtil.dp2px(mContext, 8);
            recyclerView.setPadding(0, spacing, 0, spacing);
            recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);

            if(mEnum==HomepageAdapterItemEnum.functionplaces) {
                initFunctionPlaces(recyclerView,layoutPosition,item);
            }else {
                initFunctionLiankao(recyclerView,layoutPosition,item);
            }
        }else if(mEnum==HomepageAdapterItemEnum.functionshop){
            initFunctionShow(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.actionspecial){
            initAactionSpecial(holder,layoutPosition,item);
        }else if(mEnum==HomepageAdapterItemEnum.functionPrimaryClassification){
            initFunctionPrimaryClassification(holder,item);
        }else if(mEnum==HomepageAdapterItemEnum.digitalTextbooks){
            initDigitalTextbooks(holder,layoutPosition,item);
        }


    }

    /**
     * Lists the shared mEbookBeanList, not the item's own data. This is why addAllEbookList
     * rebinding this row is enough to show new ebooks.
     */
    private void initDigitalTextbooks(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        mRecyclerView.setPadding(0,0,0,0);

        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        // Nested scrolling is off, so the outer home list handles scrolling of this vertical list.
        mRecyclerView.setNestedScrollingEnabled(false);
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        int mVerticalSpace = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mVerticalSpace, mVerticalSpace, false, false));
        mRecyclerView.setAdapter(new HomapgeDigitalTextbookAdapter(mContext,mEbookBeanList));
    }

    /**
     * Four-column grid of the shared category list, with 10dp, 3dp and 18dp spacing values passed
     * to the decoration.
     */
    private void initFunctionPrimaryClassification(SuperViewHolder holder, HomeDataGroupBean item) {

        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        mRecyclerView.setPadding(0,0,0,0);
        GridLayoutManager layout = new GridLayoutManager(mContext,4);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        if (mRecyclerView.getItemDecorationCount()>0){
            mRecyclerView.removeItemDecorationAt(0);
        }

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,  DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 3), DensityUtil.dp2px(mContext, 18)));
        mRecyclerView.setAdapter(new ShoppingMallFunctionAdapter(mContext,mCategoryBeanList,mTypeBean));
    }

    /**
     * Ranking entries come from tags_sub rather than tag_list.
     */
    private void initRanking(RecyclerView recyclerView, HomeDataGroupBean item) {
        recyclerView.setAdapter(new HomepageRankingAdapter(mContext,item.tags_sub,mBQSkipSelectListener));
    }

    //首页-功能：功能商城
    private void initFunctionShow(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        // The retail entry shows only when a category with a non-empty name is set. Otherwise it
        // is hidden so a recycled row does not keep stale content.
        ConstraintLayout clRetail = (ConstraintLayout) holder.findViewById(R.id.clRetail);
        if (mCategoryBean!=null&& !TextUtils.isEmpty(mCategoryBean.name)){
            clRetail.setVisibility(View.VISIBLE);
            ImageView imgRetail = (ImageView) holder.findViewById(R.id.imgRetail);
            TextView tvRetail = (TextView) holder.findViewById(R.id.tvRetail);
            ImageGlideUtil.setImageCenterCrop(mContext, imgRetail, mCategoryBean.logo,ImageGlideUtil.TYPE_SQUARE);
            tvRetail.setText(mCategoryBean.name);
            // The click reads the mCategoryBean field when tapped, so it follows a later
            // replaceAllData even before a rebind.
            clRetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomepageSkipUtils.shoppingMallFunctionSkip(mContext,mCategoryBean,mTypeBean);
                }
            });

        }else {
            clRetail.setVisibility(View.GONE);
        }


        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        mRecyclerView.setPadding(0,0,0,0);
        // Same category grid as the primary classification, but three columns wide.
        GridLayoutManager layout = new GridLayoutManager(mContext,3);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        if (mRecyclerView.getItemDecorationCount()>0){
            mRecyclerView.removeItemDecorationAt(0);
        }

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,  DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 3), DensityUtil.dp2px(mContext, 18)));
        mRecyclerView.setAdapter(new ShoppingMallFunctionAdapter(mContext,mCategoryBeanList,mTypeBean));
    }

    /**
     * Cards bind the group's tag_list directly and pass the skip listener.
     */
    private void initGoodsCard(RecyclerView recyclerView, HomeDataGroupBean item) {
        recyclerView.setAdapter(new GoodsCardAdapter(mContext,item.tag_list,mBQSkipSelectListener));
    }

    /**
     * Liankao home pages use four columns and others three. The same count goes to the layout
     * manager and the decoration so the spacing matches the columns.
     */
    private void initFunctionLiankao(RecyclerView recyclerView, int layoutPosition, HomeDataGroupBean item) {
        int spanCount=mTypeBean==HomepageTypeEnum.liankao? 4:3;
        GridLayoutManager layout = new GridLayoutManager(mContext,spanCount);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        if (recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }

        int spacing=DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount,spacing, true, true));
        recyclerView.setAdapter(new HomepageFunctionAdapter(mContext, HomepageFunctionEnum.getFunctionsByHomeTypeEnum(mTypeBean),item));
    }

    private void initNews(RecyclerView recyclerView, HomeDataGroupBean item) {
        recyclerView.setAdapter(new HomepageNewsAdapter(mContext,item.tag_list,mBQSkipSelectListener));
    }

    /**
     * Places use the shared category list in four columns, like the primary classification, and
     * ignore the row's own entries.
     */
    private void initFunctionPlaces(RecyclerView recyclerView, int layoutPosition, HomeDataGroupBean item) {

        GridLayoutManager layout = new GridLayoutManager(mContext,4);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        if (recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,  DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 3), DensityUtil.dp2px(mContext, 18)));
        recyclerView.setAdapter(new ShoppingMallFunctionAdapter(mContext,mCategoryBeanList,mTypeBean));
    }

    /**
     * Reveals the spacer view that the generic strip path hides.
     */
    private void initActionShort(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
        ImageView imgOne = (ImageView) holder.findViewById(R.id.imgOne);
        ImageView imgTwo = (ImageView) holder.findViewById(R.id.imgTwo);
        ImageView imgThree = (ImageView) holder.findViewById(R.id.imgThree);

    }

    /**
     * The course strip gets a fixed list of six empty strings, so it always has six items whatever
     * the group holds.
     */
    private void initGoodsCourse(RecyclerView recyclerView, HomeDataGroupBean item) {
        List<String> list=new ArrayList<>();
        for (int i = 0; i <6 ; i++) {
            list.add("");
        }
        recyclerView.setAdapter(new HomepageGoodsCourseAdapter(mContext,list));
    }

    /**
     * The display mode is a parameter so goodsDefaultWhite can reuse this path with grayMargin.
     */
    private void initGoodsBook(RecyclerView recyclerView, HomeDataGroupBean item,HomeShowEnum _HomeShowEnum) {
        recyclerView.setAdapter(new HomepageGoodsBookAdapter(mContext,item.tag_list,_HomeShowEnum,mTypeBean,mBQSkipSelectListener));
    }

    /**
     * Splits the content width into two equal columns scaled from a 351dp design. Example at 2px
     * per dp on a 720px screen: trueWidth 672, scale 672/702 ≈ 0.957, column 0.957*345 → 330, row
     * height 330+48 = 378, gap 720-48-660 = 12. So 330+12+330 fills the 672px content width.
     */
    private void initAactionSpecial(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
        int screenWidth = ScreenUtils.getWidth(mContext);
        int mTrueWidth = screenWidth - DensityUtil.dp2px(mContext, 24);
        float scale = mTrueWidth * 1f / DensityUtil.dp2px(mContext, 351);
        int mTwoWidth = (int) (scale * DensityUtil.dp2px(mContext, 172.5f));
        holder.itemView.getLayoutParams().height = mTwoWidth + DensityUtil.dp2px(mContext, 24);
        int mMarginWidth = screenWidth - DensityUtil.dp2px(mContext, 24) - mTwoWidth * 2;
        holder.findViewById(R.id.viewMargin).getLayoutParams().width = mMarginWidth;
        RecyclerView recyclerViewLeft = (RecyclerView) holder.findViewById(R.id.recyclerViewLeft);
        // Left and right columns are filled from the same tag_list, split by the entry's cols
        // value "1" or "2".
        initAactionSpecialRecycleView(recyclerViewLeft,mTwoWidth,mMarginWidth,item,"1");
        RecyclerView recyclerViewRight = (RecyclerView) holder.findViewById(R.id.recyclerViewRight);
        initAactionSpecialRecycleView(recyclerViewRight,mTwoWidth,mMarginWidth,item,"2");
    }

    private void initAactionSpecialRecycleView(RecyclerView recyclerView, int twoWidth, int mMarginWidth, HomeDataGroupBean item,String colType) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }
        // The gap width between the columns is passed as the decoration's first spacing value.
        recyclerView.addItemDecoration(new SpacesItemDecoration(mMarginWidth,0,true,true));
        // With a null tag_list no adapter is set. Otherwise entries whose cols does not equal
        // colType are dropped. An entry with a null cols is dropped, not thrown on, because equals
        // is called on colType.
        if (item.tag_list!=null) {
            List<HomeDataChildBean> mlist = new ArrayList<>();
            for (HomeDataChildBean mBean : item.tag_list) {
                if(colType.equals(mBean.cols)) mlist.add(mBean);
            }


            recyclerView.setAdapter(new HomepageActionSepicalAdapter(mContext, mlist, twoWidth, mBQSkipSelectListener));
        }
    }

    /**
     * Binds the first three entries in order. The group needs at least three tag_list entries, or
     * get fails.
     */
    private void initActionLong3(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = (ImageView) holder.findViewById(R.id.imgOne);
        setActionImage(imgOne,item,0);
        ImageView imgTwo = (ImageView) holder.findViewById(R.id.imgTwo);
        setActionImage(imgTwo,item,1);
        ImageView imgThree = (ImageView) holder.findViewById(R.id.imgThree);
        setActionImage(imgThree,item,2);
    }

    /**
     * Needs at least two tag_list entries.
     */
    private void initActionLong2(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = (ImageView) holder.findViewById(R.id.imgOne);
        setActionImage(imgOne,item,0);
        ImageView imgTwo = (ImageView) holder.findViewById(R.id.imgTwo);
        setActionImage(imgTwo,item,1);
    }

    /**
     * Needs at least one tag_list entry.
     */
    private void initActionLong1(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = (ImageView) holder.findViewById(R.id.imgOne);
       setActionImage(imgOne,item,0);

    }


    /**
     * Loads the entry's image and sets a click that looks up the same index in tag_list when
     * tapped. tag_list must be non-null and hold that index.
     */
    private void setActionImage(ImageView imgOne,HomeDataGroupBean item,int position) {
        String image = item.tag_list.get(position).getImage();
        ImageGlideUtil.setDefaultImage(mContext,imgOne, image);
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(position),mBQSkipSelectListener);
            }
        });
    }

    /**
     * Four-column function grid with 8dp spacing. The entries come from the home page type, and
     * the group is passed along to the function adapter.
     */
    private void initFunction(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        if (mRecyclerView.getItemDecorationCount()>0){
            mRecyclerView.removeItemDecorationAt(0);
        }

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(mContext, 8)));
        mRecyclerView.setAdapter(new HomepageFunctionAdapter(mContext,HomepageFunctionEnum.getFunctionsByHomeTypeEnum(mTypeBean),item));
    }

    /**
     * Banner rows hide the vmb view and the background image, drop the outer margins and fix the
     * height to mBannerHeight, so the pager keeps its 150:351 shape.
     */
    private void initBanner(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {

        holder.findViewById(R.id.vmb).setVisibility(View.GONE);
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();
        ImageView imgBg = (ImageView) holder.findViewById(R.id.imgBg);
        imgBg.setVisibility(View.GONE);
        rlp.setMargins(0,0,0,0);
        rlItem.getLayoutParams().height = mBannerHeight;

        UltraViewPager ultraViewPager = (UltraViewPager) holder.findViewById(R.id.ultraViewPager);
        UIndicator mIndicator = (UIndicator) holder.findViewById(R.id.indicator);
        List<String> images = new ArrayList<>();
        // tag_list must be non-null here. Images are collected in list order, so a pager position
        // maps directly to the same tag_list index.
        for (HomeDataChildBean data : item.tag_list) {
            images.add(data.getImage());
        }
        UltraViewPagerAdapter mUltraViewPagerAdapter = new UltraViewPagerAdapter(mContext, images, 4);

        ultraViewPager.setAdapter(mUltraViewPagerAdapter);
        mIndicator.attachToViewPager(ultraViewPager.getViewPager());
        // Hands the pager, indicator and image list to StudyBannerUtils after the indicator is
        // attached to the inner ViewPager.
        StudyBannerUtils.setBannerShow(ultraViewPager,mIndicator,images);
        mUltraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // Turns the clicked banner position back into its tag_list entry for the skip.
                // This relies on the same ordering used to build images.
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(position),mBQSkipSelectListener);
            }
        });
    }
}

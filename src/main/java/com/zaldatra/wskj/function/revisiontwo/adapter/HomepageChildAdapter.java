/*
 * Renders the homepage as a vertical list of groups, each HomeDataGroupBean becoming one row whose
 * layout follows from its tagcode and child count. The multi-type callback turns that choice into
 * an enum ordinal for the view type and back into a layout, and onBind maps the same ordinal to
 * one init method that fills the row. Most rows either give a nested RecyclerView its own child
 * adapter or load images into fixed slots. Sizes derive from the screen width less 24dp, computed
 * once in the constructor. Child taps go through HomepageSkipUtils with the shared skip listener,
 * and "more" taps also carry the page type.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zaldatra.wskj.function.liankao.adapter.LiankaoFunctionPlacesAdapter;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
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

public class HomepageChildAdapter extends SuperAdapter<HomeDataGroupBean> {

    /**
     * Page type handed to more-skip routing, the function list lookup and every goods book adapter
     * created here.
     */
    private HomepageTypeEnum mTypeBean;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    private int mBannerHeight;
    /**
     * Starts as grayMargin and is passed to each goods book adapter, where only grayBackground
     * gives the cards a background and padding.
     */
    private HomeShowEnum mHomeShowEnum=HomeShowEnum.grayMargin;
    private int mMiddleBannerHeight;

    /**
     * Usable content width: screen width minus 24dp, the same total as the 12dp side margins
     * initBanner sets; the heights below derive from it.
     */
    private int mScreenWidth;

    private int m169Height;

    public HomepageChildAdapter(Context context,List<HomeDataGroupBean> datas, HomepageTypeEnum typeBean,
                                BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        super(context, datas, new SimpleMulItemViewType<HomeDataGroupBean>() {
            @Override
            public int getItemViewType(int i, HomeDataGroupBean companyBean) {
                // The view type is the ordinal of the enum chosen from tagcode and the child
                // count, with a null tag_list counted as 0; getLayoutId and onBind turn the
                // ordinal back into the enum through getItemEnumByType.
                return HomepageAdapterItemEnum.getItemEnumByTagcode(companyBean.tagcode,companyBean.tag_list==null?0:companyBean.tag_list.size()).ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                HomepageAdapterItemEnum itemEnum = HomepageAdapterItemEnum.getItemEnumByType(viewType);
                if (itemEnum != null) {
                    switch (itemEnum) {
                        case banner:
                            return R.layout.item_homepage_banner;
                        case actionlong:
                        case functionplaces:
                        case function:
                            // These three share one layout holding a single RecyclerView, so each
                            // init method sets it up in full; RecyclerView only reuses a holder
                            // for rows of the same view type.
                            return R.layout.item_revisiontwo_recycleview;
                        case actionlong1:
                            return R.layout.item_revisiontwo_action_one;
                        case actionlong2:
                            return R.layout.item_revisiontwo_action_two;
                        case actionlong3:
                            return R.layout.item_revisiontwo_action_three;
                        case goodsbook:
                        case goodscourse:
                        case goodsDefaultWhite:
                        case news:
                            return R.layout.item_revisiontwo_recycleview_type;
                        case actionshort:
                            return R.layout.item_revisiontwo_action_irregular;
                        case actionspecial:
                            return R.layout.item_revisiontwo_action_special;
                    }
                }
                // A view type that maps to no enum gets this layout, and onBind has no branch for
                // it, so the row stays as inflated.
                return R.layout.item_revisiontwo_undefined;
            }
        });
        this.mTypeBean = typeBean;
        mBQSkipSelectListener = skipSelectListener;

        this.mScreenWidth=ScreenUtils.getWidth(mContext)-DensityUtil.dp2px(mContext,24);

        // Integer math multiplies before dividing, so results truncate: with a content width of
        // 1008px, 16:9 gives 1008*9/16 = 567, 66/351 gives 189 and 150/351 gives 430.
        this.m169Height=mScreenWidth*9/16;
        this.mMiddleBannerHeight=mScreenWidth*66/351;
        // Banner row height, applied to rlItem in initBanner.
        this.mBannerHeight=mScreenWidth*150/351;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataGroupBean item) {
        // Dispatches on the same enum the view type was built from; each branch configures the
        // whole row on every bind because the holder may have served an earlier row of the same
        // type.
        HomepageAdapterItemEnum itemEnum = HomepageAdapterItemEnum.getItemEnumByType(viewType);
        if (itemEnum == HomepageAdapterItemEnum.banner) {
            initBanner(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.function) {
            initFunction(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.actionlong1) {
            initActionLong1(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.actionlong2) {
            initActionLong2(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.actionlong3) {
            initActionLong3(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.goodsbook ||
                itemEnum == HomepageAdapterItemEnum.goodscourse||itemEnum==HomepageAdapterItemEnum.goodsDefaultWhite) {
            ((TextView) holder.findViewById(R.id.tvType)).setText(item.tag);
            ((TextView) holder.findViewById(R.id.tvMore)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomepageSkipUtils.moreSkip(mContext,item,mTypeBean);
                }
            });
            holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // A reused holder still carries the decoration added on its earlier bind; removing
            // index 0 first keeps exactly one, otherwise spacing would stack up with each rebind.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            int margin = DensityUtil.dp2px(mContext, 6);
            // Passes half of 6dp, e.g. 18px halved to 9px at density 3.
            recyclerView.addItemDecoration(new SpacesItemDecoration(true, margin / 2, 0, true, true));

            initGoodsBook(recyclerView, item);
        } else if (itemEnum == HomepageAdapterItemEnum.actionshort) {
            initActionShort(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.functionplaces) {
            initFunctionPlaces(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.news) {
            initNews(holder, layoutPosition, item);
        } else if (itemEnum == HomepageAdapterItemEnum.actionlong) {
            initActionLong(holder, layoutPosition, item);
        }else if (itemEnum == HomepageAdapterItemEnum.actionspecial) {
            initAactionSpecial(holder, layoutPosition, item);
        }
    }

    /**
     * Sizes a two-column block from the screen width: a 172.5dp base is scaled by the ratio of the
     * content width to 351dp, the row height adds 24dp to it, and the gap between columns is
     * whatever remains of the content width after two cells.
     */
    private void initAactionSpecial(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);

        int sWidth=ScreenUtils.getWidth(mContext);
        float scale=(sWidth-DensityUtil.dp2px(mContext,24))*1.0f/ DensityUtil.dp2px(mContext,351);

        // At 1080px wide and density 3, scale is 1008/1053, about 0.957, so 172.5dp (about 517px)
        // gives childHeight of about 495, itemHeight of about 567 and marginWidth of about 1008 -
        // 990 = 18.
        int childHeight=(int)(DensityUtil.dp2px(mContext,172.5f)*scale);
        int itemHeight=childHeight+DensityUtil.dp2px(mContext,24);

        holder.itemView.getLayoutParams().height=itemHeight;

        // childHeight also serves as the cell width, so two cells take 2*childHeight and this gap
        // takes the rest; it becomes viewMargin's width and the spacing passed to both columns.
        int marginWidth=sWidth-DensityUtil.dp2px(mContext,24)-childHeight*2;

        View viewMargin=holder.findViewById(R.id.viewMargin);
        viewMargin.getLayoutParams().width=marginWidth;


        // items are split into two columns by their "cols" value
        RecyclerView recyclerViewLeft = holder.findViewById(R.id.recyclerViewLeft);
        initAactionSpecialRecycleView(recyclerViewLeft,childHeight,marginWidth,item,"1");

        RecyclerView recyclerViewRight = holder.findViewById(R.id.recyclerViewRight);
        initAactionSpecialRecycleView(recyclerViewRight,childHeight,marginWidth,item,"2");
    }

    /**
     * Fills one column with only the children whose cols string equals the given column, in
     * tag_list order; a child whose cols is null appears in neither column, and with tag_list null
     * no adapter is set here.
     */
    private void initAactionSpecialRecycleView(RecyclerView recyclerView,int childWidth,int marginWidth, HomeDataGroupBean tagBean,
                                               String cols) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Turned off so the column does not take part in nested scrolling with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(marginWidth,0,true,true));

        if(tagBean.tag_list!=null){
            List<HomeDataChildBean> datas=new ArrayList<>();
            for(HomeDataChildBean bean:tagBean.tag_list){
                if(cols.equals(bean.cols)){
                    datas.add(bean);
                }
            }
            // The scaled childHeight arrives here as childWidth and is passed as the cell size.
            recyclerView.setAdapter(new HomepageActionSepicalAdapter(mContext,datas,childWidth,mBQSkipSelectListener));
        }
    }

    /**
     * Horizontal strip over all children of the group, with any padding on the list reset to zero
     * on each bind.
     */
    private void initActionLong(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        int margin = DensityUtil.dp2px(mContext, 12);
        recyclerView.setPadding(0, 0, 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        int spacing = DensityUtil.dp2px(mContext, 3);
        // Spacing of 3dp plus a 12dp value; after the removal above, exactly one decoration
        // remains.
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, spacing, DensityUtil.dp2px(mContext, 12), true, true));
        recyclerView.setAdapter(new HomepageActionLongAdapter(mContext, item.tag_list, mBQSkipSelectListener));
    }

    /**
     * Same header and more-button handling as the goods branch of onBind, but the children are
     * listed vertically and no spacing decoration is added back after the removal.
     */
    private void initNews(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ((TextView) holder.findViewById(R.id.tvType)).setText(item.tag);
        ((TextView) holder.findViewById(R.id.tvMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomepageSkipUtils.moreSkip(mContext, item, mTypeBean);
            }
        });
        holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        recyclerView.setAdapter(new HomepageNewsAdapter(mContext, item.tag_list, mBQSkipSelectListener));
    }

    /**
     * Four-column grid of eight cells, i.e. two rows; the cells come from eight empty strings, so
     * nothing in the group's data reaches this list.
     */
    private void initFunctionPlaces(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
        int margin = DensityUtil.dp2px(mContext, 12);
        int padding = DensityUtil.dp2px(mContext, 8);
        // The cast requires the list's parent in this layout to be a RelativeLayout; margins are
        // 12dp at the sides and 8dp above and below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(margin, padding, margin, padding);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int spacing = DensityUtil.dp2px(mContext, 12);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, true));
        List<String> strs = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            strs.add("");
        }
        recyclerView.setAdapter(new LiankaoFunctionPlacesAdapter(mContext, strs));
    }

    private void initActionShort(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        holder.findViewById(R.id.viewSpace).setVisibility(View.VISIBLE);
        ImageView imgOne = holder.findViewById(R.id.imgOne);
        ImageView imgTwo = holder.findViewById(R.id.imgTwo);
        ImageView imgThree = holder.findViewById(R.id.imgThree);

    }

    /**
     * Gives the list six empty-string entries, independent of the group passed in.
     */
    private void initGoodsCourse(RecyclerView recyclerView, HomeDataGroupBean item) {
        List<String> strs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            strs.add("");
        }
        recyclerView.setAdapter(new HomepageGoodsCourseAdapter(mContext, strs));
    }

    /**
     * Hands the group's children straight to the book adapter with the show mode and page type,
     * which decide its card background and price visibility.
     */
    private void initGoodsBook(RecyclerView recyclerView, HomeDataGroupBean item) {
        recyclerView.setAdapter(new HomepageGoodsBookAdapter(mContext, item.tag_list,mHomeShowEnum,mTypeBean,mBQSkipSelectListener));
    }

    /**
     * actionlong1, actionlong2 and actionlong3 fill one, two or three fixed image slots from the
     * first children of tag_list.
     */
    private void initActionLong3(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = holder.findViewById(R.id.imgOne);
        setActionImage(imgOne, item, 0);

        ImageView imgTwo = holder.findViewById(R.id.imgTwo);
        setActionImage(imgTwo, item, 1);

        ImageView imgThree = holder.findViewById(R.id.imgThree);
        setActionImage(imgThree, item, 2);
    }

    private void initActionLong2(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = holder.findViewById(R.id.imgOne);
        setActionImage(imgOne, item, 0);

        ImageView imgTwo = holder.findViewById(R.id.imgTwo);
        setActionImage(imgTwo, item, 1);
    }

    private void initActionLong1(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        ImageView imgOne = holder.findViewById(R.id.imgOne);
        setActionImage(imgOne, item, 0);
    }

    /**
     * Loads the child image at position and routes taps on it through configItemSkip; tag_list
     * must be non-null and hold that index, or get throws. The click looks the child up in
     * tag_list again at tap time.
     */
    private void setActionImage(ImageView imageView, HomeDataGroupBean item, int position) {
        String url = item.tag_list.get(position).getImage();
        ImageGlideUtil.setDefaultImage(mContext, imageView, url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(position), mBQSkipSelectListener);
            }
        });
    }

    /**
     * Grid cells are the functions listed for the page type, not the group's children; the group
     * goes along so a tap can use it. Four columns with 8dp spacing.
     */
    private void initFunction(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(manager);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int margin = DensityUtil.dp2px(mContext, 8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, margin));
        recyclerView.setAdapter(new HomepageFunctionAdapter(mContext, HomepageFunctionEnum.getFunctionsByHomeTypeEnum(mTypeBean),item));
    }

    private void initBanner(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RelativeLayout relativeLayout = holder.findViewById(R.id.rlItem);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        ImageView imgBg = holder.findViewById(R.id.imgBg);
        // Top margin in dp: 8 for the first row, which also shows imgBg, and 16 for any later
        // banner, which hides it; sides get 12dp and the bottom 6dp.
        int margin = 8;
        if (layoutPosition == 0) {
            imgBg.setVisibility(View.VISIBLE);
        } else {
            margin = 16;
            imgBg.setVisibility(View.GONE);
        }
        params.setMargins(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, margin), DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 6));
        relativeLayout.getLayoutParams().height = mBannerHeight;

        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        List<String> urls = new ArrayList<>();
        // urls keeps tag_list order, so a page index is also the child index the click listener
        // uses; tag_list must be non-null here.
        for (HomeDataChildBean o : item.tag_list) {
            urls.add(o.getImage());
        }
        UltraViewPagerAdapter bannerViewPagerAdapter = new UltraViewPagerAdapter(mContext, urls, 4);
        ultraViewPager.setAdapter(bannerViewPagerAdapter);
        // The indicator attaches to the inner ViewPager of the UltraViewPager.
        indicator.attachToViewPager(ultraViewPager.getViewPager());
        StudyBannerUtils.setBannerShow(ultraViewPager, indicator, urls);

        bannerViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int selectPosition) {
                // selectPosition indexes tag_list directly, matching the order urls were built in.
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(selectPosition), mBQSkipSelectListener);
            }
        });
    }
}

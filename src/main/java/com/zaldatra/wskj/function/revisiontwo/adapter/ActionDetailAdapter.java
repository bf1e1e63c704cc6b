/*
 * Renders an activity detail page as a vertical list of groups, where each group's tagcode picks
 * an image, banner, goods or courses block. Any other tagcode gets a placeholder layout and no
 * binding. The view-type callback turns the tagcode into an enum type number, getLayoutId maps
 * that number to a layout, and onBind looks the tagcode up again to choose the init method. Goods
 * and courses share one layout whose inner RecyclerView is reconfigured on every bind. The select
 * listener given at construction is passed to HomepageSkipUtils for image and banner taps and to
 * the goods card adapter.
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
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.revisiontwo.enums.ActionDetailItemEnum;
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
 * Each HomeDataGroupBean is one block; its tag_list children supply the images, banner pages,
 * goods or courses shown inside it.
 */
public class ActionDetailAdapter extends SuperAdapter<HomeDataGroupBean> {
    /**
     * Screen width in pixels, read once in the constructor; only used to derive mBannerHeight.
     */
    private int mScreenWidth;
    /**
     * Banner height kept at a 94:375 height-to-width ratio of the screen.
     */
    private int mBannerHeight;
    /**
     * Forwarded to every skip call and to GoodsCardAdapter, so one listener sees selections from
     * all blocks.
     */
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    public ActionDetailAdapter(Context context, List<HomeDataGroupBean> items, BQSkipUtils.BQSkipSelectListener listener) {
        super(context, items, new SimpleMulItemViewType<HomeDataGroupBean>() {
            @Override
            public int getItemViewType(int position, HomeDataGroupBean homeDataGroupBean) {
                // The view type is the enum's type number for this group's tagcode, so groups with
                // the same tagcode share recycled holders.
                return ActionDetailItemEnum.getItemEnumByTagcode(homeDataGroupBean.tagcode).getType();
            }

            @Override
            public int getLayoutId(int i) {
                // Reverses the mapping done in getItemViewType; a type with no matching enum falls
                // through to the placeholder layout below.
                ActionDetailItemEnum itemEnumByType = ActionDetailItemEnum.getItemEnumByType(i);
                if (itemEnumByType != null) {
                    switch (itemEnumByType) {
                        case image:
                            return R.layout.item_revisiontwo_action_image;
                        case banner:
                            return R.layout.item_homepage_banner;
                        case goods:
                        case courses:
                            return R.layout.item_revisiontwo_recycleview_type;
                        default:
                            return R.layout.item_revisiontwo_undefined;
                    }
                }
                return R.layout.item_revisiontwo_undefined;
            }
        });
        mScreenWidth = ScreenUtils.getWidth(mContext);
        // Integer division truncates, for example a 1080 px wide screen gives 1080 * 94 / 375 =
        // 270 px.
        mBannerHeight = mScreenWidth * 94 / 375;
        mBQSkipSelectListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataGroupBean item) {
        // Dispatch uses the tagcode rather than viewType; both come from the same enum lookup, so
        // they agree.
        ActionDetailItemEnum itemEnumByTagcode = ActionDetailItemEnum.getItemEnumByTagcode(item.tagcode);
        if (itemEnumByTagcode == ActionDetailItemEnum.image) {
            initImage(holder, item);
        } else if (itemEnumByTagcode == ActionDetailItemEnum.banner) {
            initBanner(holder, layoutPosition, item);
        } else if (itemEnumByTagcode == ActionDetailItemEnum.goods || itemEnumByTagcode == ActionDetailItemEnum.courses) {
            RelativeLayout rlContent = holder.findViewById(R.id.rlContent);                                       //背景内容布局
            // Clears whatever background the shared layout defines so the block sits directly on
            // the page.
            rlContent.setBackground(null);

            TextView tvType = holder.findViewById(R.id.tvType);                                               //类型标题
            tvType.setText(item.tag);
            TextView tvMore = holder.findViewById(R.id.tvMore);                                               //更多
            // The "more" link and spacer view in the shared layout are not used on this page, so
            // both are hidden.
            tvMore.setVisibility(View.GONE);
            holder.findViewById(R.id.viewSpace).setVisibility(View.GONE);

            RecyclerView recycleView = holder.findViewById(R.id.recyclerView);                                     //列表
            // Only the last block gets an 18dp bottom margin. With 5 groups, positions 0 to 3 get
            // 0 and position 4 gets 18dp.
            int bottom = layoutPosition < getItemCount() - 1 ? 0 : DensityUtil.dp2px(mContext, 18);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) recycleView.getLayoutParams();                //设置列表间距
            contentParams.setMargins(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 18), DensityUtil.dp2px(mContext, 12), bottom);

            // A recycled holder still carries the decoration added on its previous bind; removing
            // it first stops spacing from stacking up each time the row is rebound.
            if (recycleView.getItemDecorationCount() > 0) {
                recycleView.removeItemDecorationAt(0);
            }
            // Turns off nested scrolling so the inner list does not scroll on its own inside the
            // outer page list.
            recycleView.setNestedScrollingEnabled(false);
            if (itemEnumByTagcode == ActionDetailItemEnum.goods) {
                initGoods(recycleView, layoutPosition, item);
            } else if (itemEnumByTagcode == ActionDetailItemEnum.courses) {
                initCourse(recycleView, layoutPosition, item);
            }
        }
    }

    /**
     * Lays the group's children out as a single vertical column with a 12dp spacing decoration,
     * handing tag_list to ActionCourseAdapter.
     */
    private void initCourse(RecyclerView recycleView, int layoutPosition, HomeDataGroupBean item) {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        int padding = DensityUtil.dp2px(mContext, 12);
        recycleView.addItemDecoration(new SpacesItemDecoration(padding, 0, false, false));

        ActionCourseAdapter adapter = new ActionCourseAdapter(mContext, item.tag_list);
        recycleView.setAdapter(adapter);
    }

    private void initGoods(RecyclerView recycleView, int layoutPosition, HomeDataGroupBean item) {
        // Two-column vertical grid; the span count of 2 must match the one given to
        // GridSpacingItemDecoration below.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setNestedScrollingEnabled(false);
        if (recycleView.getItemDecorationCount() > 0) {
            recycleView.removeItemDecorationAt(0);
        }

        int spacing = DensityUtil.dp2px(mContext, 12);
        recycleView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        // Cards receive the shared listener so selections inside the grid reach the same handler
        // as the other blocks.
        GoodsCardAdapter adapter = new GoodsCardAdapter(mContext, item.tag_list, mBQSkipSelectListener);
        recycleView.setAdapter(adapter);
    }

    /**
     * Reuses the homepage banner layout, hiding its background image and the vmb view, zeroing
     * margins and forcing the precomputed banner height.
     */
    private void initBanner(SuperViewHolder holder, int layoutPosition, HomeDataGroupBean item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);                  //banner背景布局
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();
        ImageView imgBg = holder.findViewById(R.id.imgBg);                         //banner 图片
        imgBg.setVisibility(View.GONE);
        bgParams.setMargins(0, 0, 0, 0);
        holder.findViewById(R.id.vmb).setVisibility(View.GONE);
        rlItem.getLayoutParams().height = mBannerHeight;                           //设置banner高度
        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);  //轮播图片
        UIndicator skin_indicator = holder.findViewById(R.id.indicator);         //轮播指示器控件

        // Image addresses are collected in tag_list order, so carousel page i corresponds to
        // tag_list entry i; the click handler below relies on this.
        List<String> imgArray = new ArrayList<>();
        for (HomeDataChildBean x : item.tag_list) {
            imgArray.add(x.getImage());
        }
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, imgArray, 0);
        ultraViewPager.setAdapter(ultraViewPagerAdapter);                   //设置适配器
        // Attached after the adapter is set, so the indicator is linked to a pager that already
        // has its pages.
        skin_indicator.attachToViewPager(ultraViewPager.getViewPager());    //indicator小圆圈
        StudyBannerUtils.setBannerShow(ultraViewPager, skin_indicator, imgArray);   //banner展示设置

        ultraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // Looks the tapped page back up by index in the same tag_list used to build
                // imgArray.
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(position), mBQSkipSelectListener);
            }
        });
    }

    /**
     * Shows and links only the first child; tag_list must hold at least one entry because index 0
     * is read for both the image and the click.
     */
    private void initImage(SuperViewHolder holder, HomeDataGroupBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);                     // 展示一张图片
        ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.tag_list.get(0).getImage());
        imgIcon.setOnClickListener(new View.OnClickListener() {                     //点击跳转
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext, item.tag_list.get(0), mBQSkipSelectListener);
            }
        });
    }
}

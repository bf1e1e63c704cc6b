/*
 * Renders the weekly-free activity page as a list whose row kinds depend only on position.
 * Positions 0 and 1 get view types 0 and 1, and every later position gets type 2.
 * ActionWeekFreeItemEnum maps each type number to an image, banner or courses layout. onBind
 * resolves the same enum from viewType and calls the matching init method, so all rows from index
 * 2 onward are bound the same way. The image and banner rows load images from fixed addresses, and
 * course rows set up a nested list.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.revisiontwo.enums.ActionWeekFreeItemEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Items are plain strings; the row kind comes from the position, not from the string content.
 */
public class ActionWeekFreeAdapter extends SuperAdapter<String> {
    /**
     * Screen width in pixels, read once; only feeds mBannerHeight.
     */
    private int mScreenWidth;
    /**
     * Banner height at a 94:375 ratio of the screen width.
     */
    private int mBannerHeight;

    public ActionWeekFreeAdapter(Context context, List<String> items) {
        super(context, items, new SimpleMulItemViewType<String>() {
            @Override
            public int getItemViewType(int position, String item) {
                // Caps the type at 2. Position 1 gives type 1, and positions 2, 3 and 7 all give
                // type 2.
                return position > 2 ? 2 : position;
            }

            @Override
            public int getLayoutId(int i) {
                // Turns the position-based type number into a block kind; types with no enum
                // entry, or enum kinds not listed in the switch, use the placeholder layout.
                ActionWeekFreeItemEnum itemEnumByType = ActionWeekFreeItemEnum.getItemEnumByType(i);
                if (itemEnumByType != null) {
                    switch (itemEnumByType) {
                        case image:
                            return R.layout.item_revisiontwo_action_image;
                        case banner:
                            return R.layout.item_homepage_banner;
                        case courses:
                            return R.layout.item_revisiontwo_recycleview_type;
                        default:
                            break;
                    }
                }
                return R.layout.item_revisiontwo_undefined;
            }
        });
        mScreenWidth = ScreenUtils.getWidth(mContext);
        // Truncating integer division, for example a 750 px screen gives 750 * 94 / 375 = 188 px.
        mBannerHeight = mScreenWidth * 94 / 375;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // Unlike a tagcode lookup, this resolves the kind from viewType, so it always matches the
        // layout chosen in getLayoutId.
        ActionWeekFreeItemEnum itemEnumByType = ActionWeekFreeItemEnum.getItemEnumByType(viewType);
        if (itemEnumByType == ActionWeekFreeItemEnum.image) {
            initImage(holder, item);
        } else if (itemEnumByType == ActionWeekFreeItemEnum.banner) {
            initBanner(holder, layoutPosition, item);
        } else if (itemEnumByType == ActionWeekFreeItemEnum.courses) {
            initCourses(holder, layoutPosition, item);
        }
    }

    /**
     * Configures the shared list layout with its background, "more" link and spacer removed, then
     * attaches a vertical course list with 12dp spacing.
     */
    private void initCourses(SuperViewHolder holder, int layoutPosition, String item) {
        RelativeLayout rlContent = holder.findViewById(R.id.rlContent);                                       //背景内容布局
        rlContent.setBackground(null);

        TextView tvType = holder.findViewById(R.id.tvType);                                               //类型标题
        TextView tvMore = holder.findViewById(R.id.tvMore);                                               //更多
        tvMore.setVisibility(View.GONE);
        holder.findViewById(R.id.viewSpace).setVisibility(View.GONE);

        RecyclerView recycleView = holder.findViewById(R.id.recyclerView);                                     //列表
        // Every row except the last gets a 16dp top margin with zero side and bottom margins; the
        // last row's layout params are left as they are.
        if (layoutPosition < getItemCount() - 1) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) recycleView.getLayoutParams();                //设置列表间距
            contentParams.setMargins(0, DensityUtil.dp2px(mContext, 16), 0, 0);
        }

        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setNestedScrollingEnabled(false);
        // Drops the decoration left from a previous bind of this recycled holder before adding a
        // new one, so spacing does not accumulate.
        if (recycleView.getItemDecorationCount() > 0) {
            recycleView.removeItemDecorationAt(0);
        }
        int padding = DensityUtil.dp2px(mContext, 12);
        recycleView.addItemDecoration(new SpacesItemDecoration(padding, 0, false));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.add("");
        }
        ActionCourseAdapter adapter = new ActionCourseAdapter(mContext, null);
        recycleView.setAdapter(adapter);
    }

    /**
     * Uses the homepage banner layout with its background image and vmb view hidden, margins
     * zeroed and height forced to mBannerHeight.
     */
    private void initBanner(SuperViewHolder holder, int layoutPosition, String item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);                  //banner背景布局
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();
        ImageView imgBg = holder.findViewById(R.id.imgBg);                         //banner 图片
        imgBg.setVisibility(View.GONE);
        bgParams.setMargins(0, 0, 0, 0);
        holder.findViewById(R.id.vmb).setVisibility(View.GONE);
        rlItem.getLayoutParams().height = mBannerHeight;                           //设置banner高度
        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);  //轮播图片
        UIndicator skin_indicator = holder.findViewById(R.id.indicator);         //轮播指示器控件

        // The carousel shows three images from fixed addresses, independent of the row's item
        // string.
        List<String> imgArray = new ArrayList<>();
        imgArray.add("https://img0.baidu.com/it/u=3227080366,81335997&fm=253&fmt=auto&app=138&f=JPEG?w=608&h=378");
        imgArray.add("https://img0.baidu.com/it/u=3456655067,2868932569&fm=253&fmt=auto&app=138&f=JPEG?w=840&h=500");
        imgArray.add("https://img0.baidu.com/it/u=2864666209,357080303&fm=253&fmt=auto&app=120&f=JPEG?w=751&h=500");
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, imgArray, 0);
        ultraViewPager.setAdapter(ultraViewPagerAdapter);                   //设置适配器
        // Links the indicator to the inner ViewPager after the adapter is set.
        skin_indicator.attachToViewPager(ultraViewPager.getViewPager());    //indicator小圆圈
        StudyBannerUtils.setBannerShow(ultraViewPager, skin_indicator, imgArray);   //banner展示设置

    }

    /**
     * Loads one image from a fixed address into the single-image layout.
     */
    private void initImage(SuperViewHolder holder, String item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);                     // 展示一张图片
        ImageGlideUtil.setDefaultImage(mContext, imgIcon, "https://img2.baidu.com/it/u=168220851,2113618888&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500");
    }
}

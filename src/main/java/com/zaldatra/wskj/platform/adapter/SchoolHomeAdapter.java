/*
 * Renders the school home list as three row kinds chosen from each SchoolBean: a single advert
 * image, a swiping advert carousel, or a school entry with a circular logo and the partner name.
 * The anonymous SimpleMulItemViewType picks the view type from the item and maps it to a layout,
 * and onBind dispatches on that same type to a binder. Both advert binders hand the tapped
 * BQHomeAdvBean to BQSkipUtils.typeSkipNew together with the optional listener given at
 * construction.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 智慧云大课堂首页
 */

public class SchoolHomeAdapter extends SuperAdapter<CSSChoolTotalBean.SchoolBean> {

    /**
     * View type codes returned by getItemViewType and matched again in getLayoutId and onBind; any
     * other value falls through to the school row layout.
     */
    public static final int TYPE_SINGLE_BANNER = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_SCHOOL = 2;

    /**
     * Forwarded to every advert click; null when the two-argument constructor is used.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    public SchoolHomeAdapter(Context context, List<CSSChoolTotalBean.SchoolBean> data) {
        this(context, data, null);
    }

    public SchoolHomeAdapter(Context context, List<CSSChoolTotalBean.SchoolBean> data, BQSkipUtils.BQSkipSelectListener listener) {
        super(context, data, new SimpleMulItemViewType<CSSChoolTotalBean.SchoolBean>() {
            @Override
            public int getItemViewType(int position, CSSChoolTotalBean.SchoolBean schoolBean) {
                if (schoolBean.advs != null) {
                    if (schoolBean.advs.size() == 1) {
                        return TYPE_SINGLE_BANNER;
                    }
                    return TYPE_BANNER;
                } else {
                    return TYPE_SCHOOL;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_SINGLE_BANNER) {
                    return R.layout.layout_banner_single;
                } else if (viewType == TYPE_BANNER) {
                    return R.layout.layout_ve_home_banner;
                } else {
                    return R.layout.layout_fragment_school_home_item;
                }
            }
        });
        mSkipSelectListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CSSChoolTotalBean.SchoolBean item) {
        if (viewType == TYPE_BANNER) {
            initBanner(holder, item);
        } else if (viewType == TYPE_SINGLE_BANNER) {
            initSingleBanner(holder, layoutPosition, item);
        } else {
            // School rows ignore advs and read only the logo and partner fields.
            ImageView imgLogo = holder.findViewById(R.id.imgLogo);
            TextView tvName = holder.findViewById(R.id.tvName);
            ImageGlideUtil.setCircleImage(mContext,imgLogo,item.getSchoolLogo());
            tvName.setText(item.partner);
        }
    }

    private void initSingleBanner(SuperViewHolder holder, int layoutPosition, CSSChoolTotalBean.SchoolBean item) {
        // Reached only for rows whose advs held exactly one element, so index 0 is present.
        final BQHomeTotalBean.BQHomeAdvBean advBean = item.advs.get(0);
        ImageView imgAdvert = holder.findViewById(R.id.imgAdvert);
        ImageGlideUtil.setImage(mContext, imgAdvert, advBean.img);
        // The advert is captured as final so the listener opens it when tapped at any time after
        // binding.
        imgAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BQSkipUtils.typeSkipNew(mContext, advBean, mSkipSelectListener);
            }
        });
    }

    private void initBanner(SuperViewHolder holder, final CSSChoolTotalBean.SchoolBean item) {
        RelativeLayout rlBanner = holder.findViewById(R.id.rlBanner);
        // The cast needs rlBanner's parent in the layout to be a ConstraintLayout; the margins, 12
        // dp on each side, are written into the existing params object.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlBanner.getLayoutParams();
        int with = DensityUtil.dip2px(mContext, 12);
        layoutParams.setMargins(with, with, with, with);

        final UltraViewPager viewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator uIndicator = holder.findViewById(R.id.indicator);
        // Image URLs are collected in the same order as advs, so a pager index is also an index
        // into advs.
        List<String> imgs = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean advBean : item.advs) {
            imgs.add(advBean.img);
        }
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, imgs, 4);
        viewPager.setAdapter(ultraViewPagerAdapter);
        uIndicator.attachToViewPager(viewPager.getViewPager());
        ultraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The advert is looked up from the pager's current item rather than the callback's
                // position argument; with three adverts and the pager on item 2, advs.get(2) is
                // opened.
                BQSkipUtils.typeSkipNew(mContext, item.advs.get(viewPager.getCurrentItem()), mSkipSelectListener);
            }
        });
    }

}

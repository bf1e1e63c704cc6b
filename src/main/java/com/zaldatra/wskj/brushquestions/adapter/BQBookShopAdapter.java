/*
 * Binds a mixed RecyclerView list in which each BQShopTotalBean.BQShopBean becomes a course row
 * and any other element is taken as a list of BQHomeTotalBean.BQHomeAdvBean and shown as an image
 * banner. The view-type callback passed to SuperAdapter picks the layout, and onBind then casts
 * the item to match that type, so the data list may hold only shop beans or advert lists.
 * mShopType switches rows between a spaced card look and a flat book-list look with dividers, and
 * mShowSaleNum toggles the learner count. A tap on a banner page is handed to
 * BQSkipUtils.typeSkipNew together with the listener given at construction.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.RoundedCornersTransform;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQBookShopAdapter extends SuperAdapter<Object> {
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Compared only against SHOW_TYPE_HOME_BOOK: that value gives the flat book-list style, and
     * every other value gives the card style.
     */
    private int mShopType;
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    /**
     * Read on every bind, so a new value only shows on rows that are bound after the change.
     */
    private boolean mShowSaleNum;
    /**
     * Read by initItem, where the value 250 gives two-line titles and hides the label.
     */
    private int mPara2Id;

    // 用于展示类似于图书列表的样式
    public static final int SHOW_TYPE_HOME_BOOK = -3;

    public BQBookShopAdapter(Context context, List<Object> data, int shopType, int para2Id, BQSkipUtils.BQSkipSelectListener skipListener) {
        // Delegates with showSaleNum set to false, so the learner count stays hidden unless
        // setShowSaleNum turns it on.
        this(context, data, shopType, para2Id, false, skipListener);
    }

    public BQBookShopAdapter(Context context, List<Object> data, int shopType, int para2Id, boolean showSaleNum, BQSkipUtils.BQSkipSelectListener skipListener) {
        super(context, data, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object bean) {
                // Anything that is not a BQShopBean counts as a banner, so onBind will cast it to
                // List.
                if (bean instanceof BQShopTotalBean.BQShopBean) {
                    return TYPE_ITEM;
                } else {
                    return TYPE_BANNER;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_bq_book_shop_banner;
                } else if (viewType == TYPE_ITEM) {
                    return R.layout.layout_cc_course_item;
                } else {
                    // getItemViewType only returns the two constants, so this fallback is not
                    // reached from it.
                    return 0;
                }
            }
        });
        mSkipListener = skipListener;
        this.mShopType = shopType;
        this.mPara2Id = para2Id;
        this.mShowSaleNum = showSaleNum;
    }

    public void setShowSaleNum(boolean showSaleNum) {
        // Does not notify the adapter; rows already on screen keep their old count visibility
        // until they are bound again.
        mShowSaleNum = showSaleNum;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        // These casts depend on getItemViewType having picked the type from the same object.
        if (viewType == TYPE_BANNER) {
            initBanner(holder, viewType, layoutPosition, (List) item);
        } else if (viewType == TYPE_ITEM) {
            initItemNew(holder, viewType, layoutPosition, (BQShopTotalBean.BQShopBean) item);
        }
    }

    /**
     * Margins, padding and background are set on every bind because a recycled holder keeps
     * whatever an earlier position gave it.
     */
    private void initItemNew(SuperViewHolder holder, int viewType, int layoutPosition, BQShopTotalBean.BQShopBean item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
        // Card style: 12dp side margins, with 12dp above the first row, 12dp below the last and
        // 6dp on each inner edge, so two neighbouring cards end up 6dp + 6dp = 12dp apart, the
        // same as the outer gap.
        if (mShopType != SHOW_TYPE_HOME_BOOK) {
            int outerMargin = DensityUtil.dp2px(mContext, 12);
            int innerMargin = DensityUtil.dp2px(mContext, 6);
            // With a single row, position 0 is also the last one, and this branch wins, so that
            // row gets a 6dp bottom margin.
            if (layoutPosition == 0) {
                layoutParams.setMargins(outerMargin, outerMargin, outerMargin, innerMargin);
            } else if (layoutPosition == getItemCount() - 1) {
                layoutParams.setMargins(outerMargin, innerMargin, outerMargin, outerMargin);
            } else {
                layoutParams.setMargins(outerMargin, innerMargin, outerMargin, innerMargin);
            }
            rlItem.setBackgroundResource(R.drawable.shape_white_4_bg);

            int padding = com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 12);
            rlItem.setPadding(padding, padding, padding, padding);
        } else {

            // Book-list style keeps the side and top padding but drops the bottom padding and the
            // background; viewLine separates the rows instead.
            int padding = com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 12);
            rlItem.setPadding(padding, padding, padding, 0);
            rlItem.setBackground(null);
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvName);
        tvTitle.setText(item.title);

        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("教师：" + item.editor);
        // An empty editor makes the view INVISIBLE rather than GONE, so the row keeps the same
        // height either way.
        if (TextUtils.isEmpty(item.editor)) {
            tvTeacher.setVisibility(View.INVISIBLE);
        } else {
            tvTeacher.setVisibility(View.VISIBLE);
        }

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        TextView tvOPrice = holder.findViewById(R.id.tvOPrice);
        // The spans cover indices 0 to 2, which is just the currency sign and its space. Only that
        // prefix is drawn at 13dp in normal style, and the digits keep the TextView's own size and
        // style.
        SpannableString price = new SpannableString("¥ " + DataConversionUtil.toNPoint(item.now_price));
        price.setSpan(new AbsoluteSizeSpan(com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 13)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(price);
        // The struck-through original price is shown only when price differs from now_price; when
        // the two are equal the view is GONE and takes no space.
        if (item.now_price != item.price) {
            SpannableString oPrice = new SpannableString("¥ " + DataConversionUtil.toNPoint(item.price));
            oPrice.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orginal_price)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oPrice.setSpan(new AbsoluteSizeSpan(com.aliyun.player.alivcplayerexpand.util.DensityUtil.dip2px(mContext, 13)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oPrice.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOPrice.setText(oPrice);
            TextViewUtil.setMiddleLine(tvOPrice);
            tvOPrice.setVisibility(View.VISIBLE);
        } else {
            tvOPrice.setVisibility(View.GONE);
        }

        TextView tvNum = holder.findViewById(R.id.tvNum);
        // Shows salescounts followed by a learners suffix. The view is GONE when the flag is off.
        if (mShowSaleNum) {
            tvNum.setText(item.salescounts + "人在学");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // Dividers appear only in book-list style, and never under the last row; in card style the
        // gaps between cards take their place.
        if (mShopType == SHOW_TYPE_HOME_BOOK) {
            if (layoutPosition == (getItemCount() - 1) ) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }
        /**
         * Older row layout made of top, content and bottom parts. Position 1, not 0, is treated as
         * the first row and gets the first-row top view and a rounded top background; the last
         * position gets the rounded bottom.
         */
        private void initItem(SuperViewHolder holder, int viewType, int layoutPosition, BQShopTotalBean.BQShopBean item) {
        RelativeLayout rlTop = holder.findViewById(R.id.rlTop);
        View viewFirstTop = holder.findViewById(R.id.viewFirstTop);
        View viewTop = holder.findViewById(R.id.viewTop);
        if (layoutPosition == 1) {
            viewFirstTop.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.GONE);
        } else {
            viewFirstTop.setVisibility(View.GONE);
            viewTop.setVisibility(View.VISIBLE);
        }

        View viwLine = holder.findViewById(R.id.viwLine);
        View viewLastBottom = holder.findViewById(R.id.viewLastBottom);
        // The last row swaps its divider for the bottom spacer view; all other rows do the
        // reverse.
        if (layoutPosition == getItemCount() - 1) {
            viwLine.setVisibility(View.GONE);
            viewLastBottom.setVisibility(View.VISIBLE);
        } else {
            viwLine.setVisibility(View.VISIBLE);
            viewLastBottom.setVisibility(View.GONE);
        }

        RelativeLayout rlContent = holder.findViewById(R.id.rlContent);
        if (layoutPosition == 1) {
            rlContent.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_white_top_4_bg));
        } else {
            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        RelativeLayout rlBottom = holder.findViewById(R.id.rlBottom);
        if (layoutPosition == getItemCount() - 1) {
            rlBottom.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_white_bottom_4_bg));
        } else {
            rlBottom.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // The image is loaded with 4dp corners on the sides chosen by setNeedCorner. An empty URL
        // clears the view so that a recycled row does not keep a previous image.
        if (!TextUtils.isEmpty(item.img)) {
            RoundedCornersTransform cornersTransform = new RoundedCornersTransform(mContext, DensityUtil.dp2px(mContext, 4));
            cornersTransform.setNeedCorner(true, false, true, false);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_item_line)
                    .transform(cornersTransform);

            GlideApp.with(mContext).asBitmap().load(item.img).apply(options).into(imgIcon);
        } else {
            imgIcon.setImageDrawable(null);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        // When mPara2Id is 250, the title gets two lines and tvLabel is hidden.
        if (mPara2Id == 250){
            tvTitle.setLines(2);
            tvLabel.setVisibility(View.GONE);
        }

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        TextView tvPrimePrice = holder.findViewById(R.id.tvPrimePrice);
        tvPrice.setText(DataConversionUtil.toNPoint(item.now_price));
        // Equal prices make the original price INVISIBLE, so it still takes its space in the
        // layout.
        if (item.now_price == item.price) {
            tvPrimePrice.setVisibility(View.INVISIBLE);
        } else {
            String oPrice = "原价￥" + DataConversionUtil.toNPoint(item.price);
            tvPrimePrice.setText(oPrice);
            TextViewUtil.setMiddleLine(tvPrimePrice);
            tvPrimePrice.setVisibility(View.VISIBLE);
        }

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        String info = "";
        // When content_id is 4, only the purchase count is shown; any other value also appends
        // okcomment as a rating after four non-breaking spaces. The string is rendered with
        // Html.fromHtml so the font tags can colour the numbers.
        if (item.content_id == 4){
            info = "<font color='#FEC5959'>" + item.salescounts + "人</font>购买";
        } else {
            info = "<font color='#FEC5959'>" + item.salescounts + "人</font>购买&nbsp;&nbsp;&nbsp;&nbsp;" + "好评度<font color='#EC5959'>" + item.okcomment + "</font>";
        }
        tvInfo.setText(Html.fromHtml(info));
        tvLabel.setText(item.info);

    }

    /**
     * item arrives as a raw List cast from Object, so its element type is not checked here; each
     * element must be a BQHomeAdvBean, or the loop fails with a ClassCastException.
     */
    private void initBanner(SuperViewHolder holder, int viewType, int layoutPosition, List<BQHomeTotalBean.BQHomeAdvBean> item) {
        RelativeLayout rlVPContent = holder.findViewById(R.id.rlVPContent);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlVPContent.getLayoutParams();
        // Gives the banner a 6dp bottom margin, which separates it from the first row below.
        layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(mContext, 6));

        UltraViewPager viewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);

        List<String> imgs = new ArrayList<>();
        for (BQHomeTotalBean.BQHomeAdvBean bean : item) {
            imgs.add(bean.img);
        }

        UltraViewPagerAdapter pagerAdapter = new UltraViewPagerAdapter(mContext, imgs, 0);

        // A new pager adapter is built on every bind, and the indicator is attached again to the
        // inner ViewPager so its dots follow the new pages.
        viewPager.setAdapter(pagerAdapter);
        indicator.attachToViewPager(viewPager.getViewPager());

        pagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The advert that is opened comes from the pager's current item, not from the
                // callback's position argument; with three adverts showing page 2, item.get(2) is
                // passed on.
                BQSkipUtils.typeSkipNew(mContext, item.get(viewPager.getCurrentItem()), mSkipListener);
            }
        });
    }
}

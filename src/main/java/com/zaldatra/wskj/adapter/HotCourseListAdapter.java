/*
 * Binds course rows for two kinds of list. The two-argument constructor uses the regular list
 * layout, the three-argument one uses the home-page layout, and both share the same onBind. Each
 * row shows logo, title, whole-number price, an optional original price with a middle line, and
 * the paid count. Taps on the row and on its cart icon are reported through HotCourseListListener.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.GlideRoundTransform;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HotCourseListAdapter extends SuperAdapter<HomepageBean.SuitBean> {

    private HotCourseListListener mListener;

    /**
     * Set only by the three-argument constructor; otherwise it stays false.
     */
    private boolean mIsHome;

    public void setListener(HotCourseListListener listener) {
        mListener = listener;
    }


    public HotCourseListAdapter(Context context, List<HomepageBean.SuitBean> items) {
        super(context, items, R.layout.layout_hot_course_list_item);
    }

    public HotCourseListAdapter(Context context, List<HomepageBean.SuitBean> items, boolean isHome) {
        super(context, items, R.layout.layout_home_hot_course_list_item);
        mIsHome = isHome;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomepageBean.SuitBean bean) {
        ImageView imgLogo = (ImageView) holder.findViewById(R.id.imgLogo);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new GlideRoundTransform(4));
        GlideApp.with(mContext).load(bean.logo).apply(options).into(imgLogo);
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(bean.title);
        ((TextView) holder.findViewById(R.id.tvPrice)).setText("¥" + ((int) bean.price));
        TextView tvOrginalPrice = (TextView) holder.findViewById(R.id.tvOrginalPrice);
        // An original price of 0 or less hides the field. For example, 299.0 shows as "¥299" with
        // a middle line applied.
        if (bean.orginal_price > 0) {
            tvOrginalPrice.setVisibility(View.VISIBLE);
            tvOrginalPrice.setText("¥" + ((int) bean.orginal_price));
            TextViewUtil.setMiddleLine(tvOrginalPrice);
        } else {
            tvOrginalPrice.setVisibility(View.GONE);
        }
        // Handlers are attached only if a listener was set before this row bound. The final bean
        // lets both handlers keep this row's item.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skipHotCourseDetail(bean);
                }
            });
            holder.findViewById(R.id.imgAddCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skipHotCourseAddCart(bean);
                }
            });
        }
        ((TextView) holder.findViewById(R.id.tvBuyNum)).setText(DataConversionUtil.formatNum(bean.salescounts, false) + "人付款");
    }

    /**
     * The two methods split by touch target: skipHotCourseDetail for a tap on the row body, and
     * skipHotCourseAddCart for the cart icon.
     */
    public interface HotCourseListListener {
        void skipHotCourseDetail(HomepageBean.SuitBean bean);

        void skipHotCourseAddCart(HomepageBean.SuitBean bean);
    }
}

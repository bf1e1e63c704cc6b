/*
 * Binds home-page course items to cards showing a label, title, a summary taken from tip3, price,
 * cover image and sales count. The label's colours change on one exact info string. A tap opens
 * BQCourseGoodsDetailActivity through BQActivitySkipUtil, passing the content id, code, a fixed
 * second id and a flag.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEHomeCourseAdapter extends SuperAdapter<VEHomeTotalBean.ClassBean> {

    public VEHomeCourseAdapter(Context context, List<VEHomeTotalBean.ClassBean> items) {
        super(context, items, R.layout.layout_ve_home_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final VEHomeTotalBean.ClassBean item) {
        LinearLayout llItem = (LinearLayout) holder.findViewById(R.id.llItem);
        TextViewUtil.setBackgroundShape(llItem);

        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
        // This is an exact string match. Only info equal to this literal gets the first label
        // style; any other text, including null, gets the other style. Calling equals on the
        // literal means a null info needs no check.
        if ("科学高效".equals(item.info)) {
            tvLabel.setBackgroundResource(R.drawable.shape_ve_free_course_label_bg);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvLabel.setBackgroundResource(R.drawable.shape_ve_other_course_label_bg);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.ve_other_label_text));
        }
        tvLabel.setText(item.info);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.tip3);

        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        // DataConversionUtil.toNPoint formats the price, and the full-width currency sign is put
        // in front.
        tvPrice.setText("￥" + DataConversionUtil.toNPoint(item.price));

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.pt_img);

        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        tvNum.setText(item.salescounts);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and values are paired by index. PARA2_ID always gets 87 and the fourth key
                // always gets true, so any new key needs its value at the same index.
                String[] pKeys = new String[]{"CONTENT_ID", "PARA2_ID", "CODE", "VE_SHOP_FREOM_VE"};
                Serializable[] pValues = new Serializable[]{item.content_id, 87, item.code, true};

                BQActivitySkipUtil.skip(mContext, pKeys, pValues, BQCourseGoodsDetailActivity.class);
            }
        });
    }
}

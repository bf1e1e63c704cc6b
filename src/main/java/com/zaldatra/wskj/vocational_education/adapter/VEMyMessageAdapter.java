/*
 * Shows messages in two row layouts: a message of type 68 with a non-empty img uses the image
 * layout and loads that image, and all others use the text layout. Every row shows title and
 * createtime, and read messages (isread 1) get the title_tip color instead of title_one.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEMessageTotalBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEMyMessageAdapter extends SuperAdapter<VEMessageTotalBean.MessageBean> {

    public static final int VIEW_TYPE_TEXT =  0;
    public static final int VIEW_TYPE_IMAGE =  1;

    public VEMyMessageAdapter(Context context, List<VEMessageTotalBean.MessageBean> items) {
        super(context, items, new SimpleMulItemViewType<VEMessageTotalBean.MessageBean>() {
            @Override
            public int getItemViewType(int position, VEMessageTotalBean.MessageBean item) {
                // The literals 1 and 0 match VIEW_TYPE_IMAGE and VIEW_TYPE_TEXT; getLayoutId maps
                // TEXT to item_one and every other type to item_two.
                if (item.type == 68 && !TextUtils.isEmpty(item.img)) {
                    return 1;
                }
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_TEXT) {
                    return R.layout.layout_ve_my_message_item_one;
                }
                return R.layout.layout_ve_my_message_item_two;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEMessageTotalBean.MessageBean item) {
        // imgIcon is looked up only for image rows, since only the image layout is used for that
        // view type.
        if (viewType == VIEW_TYPE_IMAGE) {
            ImageView imgIcon  = (ImageView) holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext,imgIcon,item.img);
        }

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        tvTime.setText(item.createtime);

        int textId = item.isread == 1 ? R.color.title_tip : R.color.title_one;
        tvTitle.setTextColor(mContext.getResources().getColor(textId));

    }

}

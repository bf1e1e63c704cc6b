/*
 * Shows a list of identity choices mixed with tip rows, using a separate layout for each kind. The
 * view type of each row is the ordinal of its item type. onBind fills identity rows with icon and
 * text, and fills tip rows with tip text only. One identity row at a time can be marked as chosen:
 * setChoosePos stores its position and rebinds the list, and onBind gives that row the theme
 * colour, the green arrow and the selected background.
 */
package com.zaldatra.wskj.function.identity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.identity.bean.IdentityBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseIdentityAdapter extends SuperAdapter<IdentityBean> {

    /**
     * -1 matches no row, so nothing looks chosen until setChoosePos is called; compared against
     * the layoutPosition passed to onBind.
     */
    private int mChoosePos = -1;

    public ChooseIdentityAdapter(Context context, List<IdentityBean> items) {
        super(context, items, new SimpleMulItemViewType<IdentityBean>() {
            @Override
            public int getItemViewType(int position, IdentityBean item) {
                // Identity rows get view type 0 and tip rows get 1, from the enum order.
                return item.itemType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Every view type other than the identity ordinal falls back to the tip layout.
                if (viewType == IdentityBean.ItemType.identity.ordinal()) {
                    return R.layout.layout_choose_identity_item;
                }
                return R.layout.layout_choose_tip_item;
            }
        });
    }

    public void setChoosePos(int pos) {
        mChoosePos = pos;
        // Rebinds every row, so the row chosen before also returns to the unselected look.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, IdentityBean item) {
        if (viewType == IdentityBean.ItemType.identity.ordinal()) {
            LinearLayout llItem = holder.findViewById(R.id.llItem);
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            imgIcon.setImageResource(item.imgIcon);
            TextView tvIdentity = holder.findViewById(R.id.tvIdentity);
            tvIdentity.setText(item.identity);
            ImageView imgRight = holder.findViewById(R.id.imgRight);
            int colorId;
            int rightId;
            int rId;
            // For example, after setChoosePos(2), only the row bound at layoutPosition 2 gets the
            // selected colour, arrow and background, and all others get the defaults; a tip row at
            // 2 shows no mark.
            if (mChoosePos == layoutPosition) {
                colorId = R.color.color_app_theme;
                rightId = R.mipmap.icon_green_right_arrow;
                rId = R.drawable.shape_identity_select_bg;
            } else {
                colorId = R.color.title_one;
                rightId = R.mipmap.icon_black_right_arrow;
                rId = R.drawable.shape_identity_unselect_bg;
            }
            tvIdentity.setTextColor(mContext.getResources().getColor(colorId));
            imgRight.setImageResource(rightId);
            llItem.setBackgroundResource(rId);
        } else {
            TextView tvTip = holder.findViewById(R.id.tvTip);
            tvTip.setText(item.tip);
        }
    }
}

/*
 * Shows a list that mixes selectable role cards with tip rows, and tracks which role the user has
 * picked. The pick starts from the role saved in ConfigUtil and is held in mUserRoleEnum. A tap on
 * a card replaces it and redraws every row, so cards whose type equals the pick are highlighted.
 * Callers read the result through getChooseUserRoleEnum.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.function.homepage.bean.IdenBean;
import com.zaldatra.wskj.util.ConfigUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageChooseIdenAdapter extends SuperAdapter<IdenBean> {

    /**
     * Current pick. It is compared against each card's type during bind and overwritten by card
     * taps.
     */
    private UserRoleEnum mUserRoleEnum;

    public UserRoleEnum getChooseUserRoleEnum() {
        return mUserRoleEnum;
    }

    public HomepageChooseIdenAdapter(Context context, List<IdenBean> items) {
        // Each IdenBean's viewType ordinal is used as the RecyclerView view type. The iden ordinal
        // maps to the card layout, and any other ordinal falls back to the tip layout.
        super(context, items, new SimpleMulItemViewType<IdenBean>() {
            @Override
            public int getItemViewType(int position, IdenBean iden) {
                return iden.viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == IdenBean.ViewType.iden.ordinal()) {
                    return R.layout.item_homepage_choose_iden;
                }
                return R.layout.item_homepage_choose_iden_tip;
            }
        });

        // When no role is saved (none), student is preselected, so a student card starts
        // highlighted if one is in the list.
        mUserRoleEnum = ConfigUtil.getUserRole();
        if (mUserRoleEnum == UserRoleEnum.none) {
            mUserRoleEnum = UserRoleEnum.student;
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, IdenBean item) {
        // Tip rows get nothing bound beyond their inflated layout.
        if (viewType == IdenBean.ViewType.iden.ordinal()) {
            TextView tvIden = (TextView) holder.findViewById(R.id.tvIden);
            ImageView imgIden = (ImageView) holder.findViewById(R.id.imgIden);
            tvIden.setText(item.iden);
            imgIden.setImageResource(item.idenImg);

            RelativeLayout itemLayout = (RelativeLayout) holder.findViewById(R.id.rlItem);

            int textColor;
            int bgRes;
            int elevation;
            // Selected cards get the accent text colour, the select background and elevation 0.
            // Others get the title colour, a white background and elevation 3, so unselected cards
            // look raised.
            if (mUserRoleEnum == item.type) {
                textColor = Color.parseColor("#26D2BC");
                bgRes = R.drawable.shape_ident_select_bg;
                elevation = 0;
            } else {
                textColor = mContext.getResources().getColor(R.color.title_one);
                bgRes = R.drawable.shape_white_12;
                elevation = 3;
            }
            itemLayout.setElevation(elevation);
            itemLayout.setBackgroundResource(bgRes);
            tvIden.setTextColor(textColor);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, not just this one, because the
                    // previously selected card must also drop its highlight.
                    mUserRoleEnum = item.type;
                    notifyDataSetChanged();
                }
            });
        }

    }
}

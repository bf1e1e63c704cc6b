/*
 * Shows each HomepageFunctionEnum value as a cell with an icon and a name, all using one layout.
 * Every cell shares the single group bean given at construction, and a tap hands both the tapped
 * function and that group to HomepageSkipUtils.functionSkip.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageFunctionEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageFunctionAdapter extends SuperAdapter<HomepageFunctionEnum> {

    private HomeDataGroupBean mGroupBean;

    public HomepageFunctionAdapter(Context context, List<HomepageFunctionEnum> datas,HomeDataGroupBean groupBean) {
        super(context, datas, R.layout.item_revisiontwo_function_child);
        mGroupBean=groupBean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageFunctionEnum item) {
        ImageView imgIcon=holder.findViewById(R.id.imgIcon);
        // icon is used as a drawable resource id.
        imgIcon.setImageResource(item.icon);

        TextView tvName=holder.findViewById(R.id.tvName);
        tvName.setText(item.text);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group is the one row this adapter was built for, not a per-cell value.
                HomepageSkipUtils.functionSkip(mContext,item,mGroupBean);
            }
        });
    }
}

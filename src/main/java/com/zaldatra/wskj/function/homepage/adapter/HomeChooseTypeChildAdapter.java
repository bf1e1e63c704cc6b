/*
 * Binds a single type chip: it gets the selected background and color when its id equals the
 * stored selection value, and a plain style otherwise.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeChooseTypeChildAdapter extends SuperAdapter<HomeChildTypeBean> {

    /**
     * This value is compared against each item's id, not its list position. The -1 default is
     * always overwritten by the constructor.
     */
    private int mSelectId = -1;

    public HomeChooseTypeChildAdapter(Context context, List<HomeChildTypeBean> items, int selectId) {
        super(context, items, R.layout.item_home_choose_type_child);
        this.mSelectId = selectId;
    }

    /**
     * The given value is matched against item ids in onBind. The whole list is redrawn so the
     * previously highlighted chip loses its highlight.
     */
    public void setSelectPos(int pos) {
        this.mSelectId = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeChildTypeBean bean) {

        TextView textView = (TextView) holder.findViewById(R.id.tvItem);

        int color;
        if(mSelectId==bean.id){
            textView.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color=R.color.home_type_select;
        }else {
            // The background is cleared explicitly so a recycled view does not keep the selected
            // shape.
            textView.setBackground(null);
            color=R.color.title_tip;
        }
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setText(bean.name);

    }
}

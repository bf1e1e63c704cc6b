/*
 * Builds a two-section picker list whose rows are the enum values themselves. The first row type
 * nests a list of interest groups whose chips allow several picks. The second lays out channel
 * chips in a flow layout that allows one pick. Data for both sections comes from the
 * RegisterQuestionBean stored by replaceAll. The picks live in this adapter: mPagetagIds is shared
 * with the nested HobbyChildAdapter, which edits it; mChannelId is set by taps on channel chips;
 * getPagetagIds and getChannelId read them back.
 */
package com.zaldatra.wskj.function.operation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.operation.bean.RegisterQuestionBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HobbyAdapter extends SuperAdapter<HobbyAdapter.ViewTypeEnum> {
    /**
     * Ids of the selected interest chips, in tap order; the same list object is handed to each
     * HobbyChildAdapter created in onBind.
     */
    private List<String> mPagetagIds = new ArrayList<>();
    /**
     * Holds the string form of the single selected channel's id; it stays null until a channel
     * chip is tapped.
     */
    private String mChannelId;//频道id
    private RegisterQuestionBean mRQBean;

    public HobbyAdapter(Context context, List<ViewTypeEnum> items) {
        //多布局
        super(context, items, new SimpleMulItemViewType<ViewTypeEnum>() {

            @Override
            public int getItemViewType(int i, ViewTypeEnum inputEnum) {
                // The view type is the enum's ordinal, so one maps to 0 and two to 1.
                return inputEnum.ordinal();
            }

            @Override
            public int getLayoutId(int i) {
                // Any type other than one's ordinal falls through to the second layout.
                if (i == ViewTypeEnum.one.ordinal())//判断类型
                    return R.layout.item_hobby_group_one;
                else
                    return R.layout.item_hobby_group_two;
            }
        });
    }

    /**
     * Joins the ids with commas and returns null, not an empty string, when nothing is picked; for
     * example, ["3","7"] builds "3,7," and the substring drops the last comma to give "3,7".
     */
    public String getPagetagIds(){
        if (mPagetagIds.size() > 0){
            StringBuilder ids = new StringBuilder();
            for (String id:mPagetagIds){
                ids.append(id+",");
            }
            //去掉最后一个逗号
            return ids.substring(0,ids.length() - 1);
        }else{
            return null;
        }
    }

    public String getChannelId(){
        return mChannelId;
    }

    /**
     * The bean is stored before super.replaceAll, so rows bound during the refresh read the new
     * interests and channel data.
     */
    public void replaceAll(List<ViewTypeEnum> list,RegisterQuestionBean rqBean){
        mRQBean = rqBean;
        super.replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, ViewTypeEnum itemBean) {
        if (viewType == ViewTypeEnum.one.ordinal()){//兴趣爱好
            final RecyclerView rv = viewHolder.findViewById(R.id.recyclerView);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            // Recycled rows keep decorations from earlier binds; removing the first one stops the
            // 15dp spacing from stacking up on each rebind.
            if (rv.getItemDecorationCount() > 0)
                rv.removeItemDecorationAt(0);
            int padding = DensityUtil.dp2px(mContext,15);
            rv.addItemDecoration(new SpacesItemDecoration(padding,0,true,true));
            // A new child adapter is made on each bind over the same mPagetagIds list, so earlier
            // picks show as selected again.
            rv.setAdapter(new HobbyChildAdapter(mContext, mRQBean.interests, mPagetagIds, new HobbyChildAdapter.OnSelectListener() {
                @Override
                public void select(List<String> list) {
                    // The child passes back the list it edited in place, which is the object
                    // already held here, so the field keeps pointing at the list the child
                    // updates.
                    mPagetagIds = list;
                }
            }));

        }else{//渠道
            RelativeLayout rlContent = viewHolder.findViewById(R.id.rlContent);
            // Clears the chips from a previous bind so that a recycled row does not show the
            // channels twice.
            rlContent.removeAllViews();
            FlowLayout flowLayout = new FlowLayout(mContext);
            flowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            rlContent.addView(flowLayout);
            for (HomeDataChildBean bean:mRQBean.channel){
                View child = LayoutInflater.from(mContext).inflate(R.layout.item_hobby_child_item,null);
                final TextView textView = child.findViewById(R.id.tvItem);
                textView.setText(bean.name);
                // The id is kept as a string in the tag so setItemState can compare it with
                // mChannelId using equals.
                textView.setTag("" + bean.id);
                setItemState(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip replaces any earlier channel, so only one stays picked;
                        // tapping the picked chip again leaves it picked.
                        mChannelId = (String) textView.getTag();
                        // Restyles every chip in this flow layout, so the previous pick turns back
                        // to the gray style and the new one gets the green style.
                        updateItemState(flowLayout);
                    }
                });
                flowLayout.addView(child);
            }
        }


    }

    //更新状态
    private void updateItemState(FlowLayout flowLayout){
        int childCount = flowLayout.getChildCount();
        for (int m=0;m < childCount;m++){
            TextView textView = flowLayout.getChildAt(m).findViewById(R.id.tvItem);
            setItemState(textView);
        }
    }

    //设置item的状态
    private void setItemState(TextView textView){
        // A null or empty mChannelId matches no chip, so every chip then gets the gray style.
        String tvId = (String) textView.getTag();
        int colorId,bgId;
        if (!TextUtils.isEmpty(mChannelId) && mChannelId.equals(tvId)){//选中
            colorId = R.color.color_theme;
            bgId = R.drawable.shape_corner_8_light_green;
        }else{
            colorId = R.color.title_one;
            bgId = R.drawable.shape_corner_8_light_gray;
        }
        textView.setTextColor(mContext.getResources().getColor(colorId));
        textView.setBackgroundResource(bgId);
    }

    public enum ViewTypeEnum {
        one, two
    }
}

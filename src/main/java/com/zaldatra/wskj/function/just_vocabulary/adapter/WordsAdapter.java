/*
 * Shows a user's word-group study plans in a list, one row per WordGroupPlanBean. The view-type
 * callback given to the superclass picks an empty-state layout for null entries and the normal row
 * layout otherwise, and onBind fills only normal rows with icon, name, daily count, days left,
 * total and progress. Tapping a row's delete icon reports that row's position to the
 * OnWordsAdapterListener passed in at construction; the adapter itself does not change its list.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @describe  单词适配器和item
 */
public class WordsAdapter extends SuperAdapter<WordGroupPlanTotalBean.WordGroupPlanBean> {


    /**
     * Callback for the delete icon; pos is the layout position captured when the row was bound.
     */
    public interface OnWordsAdapterListener {
        void deleteWordPlan(int pos);
    }

    private OnWordsAdapterListener mOnWordsAdapterListener;
    public WordsAdapter(Context context, List<WordGroupPlanTotalBean.WordGroupPlanBean> items, OnWordsAdapterListener listener) {
        // A null entry maps to the empty type, so a list holding a null item shows the empty
        // layout in that slot.
        super(context, items, new SimpleMulItemViewType<WordGroupPlanTotalBean.WordGroupPlanBean>() {
            @Override
            public int getItemViewType(int position, WordGroupPlanTotalBean.WordGroupPlanBean bean) {
                if(bean==null){
                    return ViewType.empty.ordinal();
                }
                return ViewType.item.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType== ViewType.empty.ordinal()){ //空布局
                    return R.layout.item_words_empty;
                }
                return R.layout.item_words; //item布局
            }
        });

        mOnWordsAdapterListener = listener;
    }

    /**
     * The ordinals serve as the view-type ids: empty is 0 and item is 1.
     */
    public enum ViewType { //适配器两个标识，方便下面使用
        empty,item
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, WordGroupPlanTotalBean.WordGroupPlanBean bean) {
        // Empty rows have no fields to fill, so only item rows are bound.
        if(viewType== ViewType.item.ordinal()){
            LinearLayout llItem = (LinearLayout) holder.findViewById(R.id.llItem);
            TextViewUtil.setBackgroundGaryShape(llItem);

            ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext,imgIcon,bean.img,ImageGlideUtil.TYPE_SQUARE);

            TextView tvName = (TextView) holder.findViewById(R.id.tvName);
            tvName.setText(bean.name);

            ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);

            TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
            // Example: leftdays "-3" parses below zero and shows "0"; "12" is shown as received.
            String leftdays = DataConversionUtil.parseInteger(bean.leftdays)<0 ? 0 +"" :bean.leftdays; //负数剩余天数显示为0
            tvInfo.setText("每天 " + bean.plancounts+ " 词，剩余 " +leftdays + " 天，共 "+ bean.wordscounts+" 词");

            ProgressBar progress = (ProgressBar) holder.findViewById(R.id.progress);
            progress.setMax(100);
            // The progress string is parsed as a double and truncated, so "45.7" fills the bar to
            // 45 while tvProgress shows "45.7%".
            progress.setProgress((int) DataConversionUtil.parseDouble(bean.progress));

            TextView tvProgress = (TextView) holder.findViewById(R.id.tvProgress);
            tvProgress.setText(bean.progress + "%");

            // A new listener is set on every bind, so a recycled view reports the row it was last
            // bound to; with a null listener the tap does nothing.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWordsAdapterListener != null) {
                        mOnWordsAdapterListener.deleteWordPlan(layoutPosition);
                    }
                }
            });
        }

    }
}

/*
 * Lists per-student statistics rows from StatisticsBean items, showing name, student code, task
 * count and completion. Taps on the action icon and on the whole row go to the nested
 * OnListProofreadingListener. Both callbacks get the bound item and the layout position the row
 * had when it was bound; with a null listener, taps are ignored.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ListProofreadingAdapter extends SuperAdapter<StatisticsResultTotalBean.StatisticsBean> {
    /**
     * Set once in the constructor and checked for null on each click.
     */
    private OnListProofreadingListener mListener;

    public ListProofreadingAdapter(Context context, List<StatisticsResultTotalBean.StatisticsBean> items, OnListProofreadingListener listener) {
        super(context, items, R.layout.item_list_proofreading);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StatisticsResultTotalBean.StatisticsBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText(item.studentcode);
        TextView tvSubmitNum = holder.findViewById(R.id.tvSubmitNum);
        tvSubmitNum.setText(item.taskcount);
        TextView tvCompletion = holder.findViewById(R.id.tvCompletion);
        tvCompletion.setText(item.complete);


        ImageView imgAction = holder.findViewById(R.id.imgAction);
        // The icon has its own click handler, so a tap on it is consumed there and does not also
        // fire the row's clickItem.
        imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.clickAction(item,layoutPosition);
                }
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.clickItem(item,layoutPosition);
                }
            }
        });
    }



    /**
     * One callback for each tap target; both get the same bean and position the row was bound
     * with.
     */
    public interface OnListProofreadingListener{
        void clickAction(StatisticsResultTotalBean.StatisticsBean studentBean, int position);
        void clickItem(StatisticsResultTotalBean.StatisticsBean studentBean, int position);
    }
}

/*
 * Builds a mixed list whose items are plain view-type integers. TYPE_CONTENT shows a framed nested
 * list of rule_sub entries, TYPE_EXAM shows one paper from list with a free or paid marker, and
 * TYPE_START is a start row. All row content comes from mTotalBean, which replaceAllData sets, so
 * data must be loaded through that method and not through replaceAll alone. Clicks on exam rows
 * and on the start row go to OnExamClickListener, using the overload that matches the bean type.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryExamTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQHistoryMockBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class GeneratingPaperAdapter extends SuperAdapter<Integer> {

    private BQHistoryExamTotalBean mTotalBean;
    private OnExamClickListener mListener;

    public GeneratingPaperAdapter(Context context, List<Integer> items, OnExamClickListener listener) {
        // Each Integer is its own view type; getLayoutId maps 0 and 2 to their layouts and any
        // other value to the start layout.
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer type) {
                return type;
            }

            @Override
            public int getLayoutId(int type) {
                if (type == TYPE_CONTENT){
                    return R.layout.layout_include_recycleview;
                } else if (type == TYPE_EXAM) {
                    return R.layout.layout_bq_examination_list_item;
                }
                return R.layout.layout_generating_paper_start_item;
            }
        });

        mListener = listener;
    }

    public void replaceAllData(List<Integer> objects,BQHistoryExamTotalBean totalBean){
        // The bean is set before replaceAll so rows bound after the refresh read the new bean;
        // mTotalBean stays null until this is first called.
        mTotalBean = totalBean;
        replaceAll(objects);
    }

    public static final int TYPE_START = 1;
    public static final int TYPE_EXAM = 2;
    public static final int TYPE_CONTENT = 0;

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {

        if ( viewType == TYPE_CONTENT){
            RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // The cast requires the recyclerView in layout_include_recycleview to sit in a
            // RelativeLayout. Margins are 22dp on three sides and 12dp at the bottom, converted to
            // pixels for this screen.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            int dp22 = DensityUtil.dp2px(mContext,22);
            int dp12 = DensityUtil.dp2px(mContext,12);
            params.setMargins(dp22,dp22,dp22,dp12);
            recyclerView.setBackgroundResource(R.drawable.shape_ve_gray_corner_4_line_bg);
            // A new child adapter is made on each bind from rule_sub.
            GeneratingPaperChildAdapter adapter = new GeneratingPaperChildAdapter(mContext,mTotalBean.rule_sub);
            recyclerView.setAdapter(adapter);
        } else if (viewType == TYPE_EXAM){
            View viewLine = holder.findViewById(R.id.viewLine);
            if (layoutPosition == getItemCount() - 1){
                viewLine.setVisibility(View.GONE);
            }else{
                viewLine.setVisibility(View.VISIBLE);
            }
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            // The paper is read from list at this row's adapter position, so list must hold an
            // element at every position an exam row occupies.
            BQHistoryMockBean bean = mTotalBean.list.get(layoutPosition);
            tvTitle.setText(bean.paper);
            ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
            // isfree equal to 1 shows the make icon; any other value shows the pay icon.
            if (bean.isfree == 1){
                imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
            }else {
                imgState.setImageResource(R.mipmap.icon_bq_test_point_pay);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.getPaper(bean);
                    }
                }
            });

        } else if (viewType == TYPE_START){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // The start row always passes the first rule, so rule_sub must be
                        // non-empty when the row is clicked.
                        mListener.getPaper(mTotalBean.rule_sub.get(0));
                    }
                }
            });
        }
    }


    /**
     * Two overloads let callers tell a single paper click apart from the start row click.
     */
    public interface OnExamClickListener {
        void getPaper(BQHistoryMockBean bean);

        void getPaper(BQHistoryExamTotalBean.RuleBean bean);
    }
}

/*
 * Binds news rows for a RecyclerView list. Each row shows an optional label badge, a title whose
 * colour depends on whether it has been read, and an optional divider line. Read state is kept in
 * the VEExamNewsInstanceBean singleton and keyed by title. updateClickPosition records a read and
 * then rebinds that one row, so its colour changes right away.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeNewsAdapter extends SuperAdapter<BQHomeBean.BQHomeChildBean> {

    /**
     * When true, onBind hides the divider on the last row and shows it on all others; when false
     * the divider is never touched and keeps whatever the layout or an earlier bind left.
     */
    private boolean mHasViewLine;

    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;

    public BQHomeNewsAdapter(Context context, List<BQHomeBean.BQHomeChildBean> items) {
        this(context,items,false);
    }

    public BQHomeNewsAdapter(Context context, List<BQHomeBean.BQHomeChildBean> items,boolean hasViewLine) {
        super(context, items, R.layout.layout_bq_home_news_item);
        this.mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
        mHasViewLine = hasViewLine;
    }

    /**
     * Call this after a row is tapped. The title is stored as read, and notifyItemChanged makes
     * onBind run again, so the title switches to the tip colour.
     */
    public void updateClickPosition(int position){
        mVEExamNewsInstanceBean.addRead(getItem(position).title);
        notifyItemChanged(position);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeBean.BQHomeChildBean item) {
        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
        // There are three label cases. An empty or null info hides the badge. The literal top
        // marker gets the top background and its fixed text. Any other text gets the other
        // background and is shown as it is.
        if (TextUtils.isEmpty(item.info)){
            tvLabel.setVisibility(View.GONE);
        }else if ("置顶".equals(item.info)){
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setBackgroundResource(R.drawable.shape_bq_home_news_top);
            tvLabel.setText("置顶");
        }else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setBackgroundResource(R.drawable.shape_bq_home_news_real);
            tvLabel.setText(item.info);
        }

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        // Both branches set the colour explicitly, because a recycled holder would otherwise keep
        // the colour from the row it showed before.
        if (mVEExamNewsInstanceBean.hasRead(item.title)){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.title_one));
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        if (mHasViewLine){
            if (layoutPosition == (getItemCount()-1)){
                viewLine.setVisibility(View.GONE);
            }else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}

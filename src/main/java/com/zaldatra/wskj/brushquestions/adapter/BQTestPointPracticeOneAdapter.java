/*
 * Binds each top-level chapter row of a three-level practice list: title, a done/total question
 * counter with progress bar, arrow and icon for free or expanded state, and a nested RecyclerView
 * holding the chapter's sub-chapters followed by its knowledge points. The nested list is driven
 * by BQTestPointPracticeTwoAdapter. Tapping a sub-chapter there flips its expand flag in place.
 * Tapping a knowledge point reports it through ChooseKMListener with this row's position and -1.
 * The row's own expand flag is read here but set elsewhere.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointChildBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointKMBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 刷题 - 考点练习 - 一级适配器
 */
public class BQTestPointPracticeOneAdapter extends SuperAdapter<BQTestPointBean> {
    /**
     * Passed down to every second-level adapter; the values 345 and 353 make every chapter row
     * open and show as unlocked here.
     */
    private int mAppsetId;
    /**
     * May be null, so each call goes through a null check.
     */
    private ChooseKMListener mChooseKMListener;

    public BQTestPointPracticeOneAdapter(Context context, List<BQTestPointBean> items, int appsetid, ChooseKMListener chooseKMListener) {
        super(context, items, R.layout.layout_bq_test_point_practice_one_item);
        mChooseKMListener = chooseKMListener;
        mAppsetId = appsetid;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQTestPointBean item) {
        View viewBLine = holder.findViewById(R.id.viewBLine);
        View viewBottom = holder.findViewById(R.id.viewBottom);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        ProgressBar progressBar = holder.findViewById(R.id.progressBar);

        tvTitle.setText(item.chapter);
        // Colored markup is used only once at least one question is done; e.g. user_counts 3 and
        // total_counts 10 shows a colored "3题/" then "10题", while 0 gives plain "0题/10题".
        if (item.user_counts > 0) {
            tvNum.setText(Html.fromHtml("<font color='#0FC29A'>" + item.user_counts + "题/</font>" + item.total_counts + "题"));
        } else {
            tvNum.setText(item.user_counts + "题/" + item.total_counts + "题");
        }
        // Max is set before progress because ProgressBar clamps progress to the current max, which
        // on a recycled view may belong to a previous item.
        progressBar.setMax(item.total_counts);
        progressBar.setProgress(item.user_counts);

        ImageView imgExpand = holder.findViewById(R.id.imgExpand);
        // A non-free row outside those app sets always shows the pay arrow and the collapsed icon,
        // whatever item.expand says.
        if (item.isfree == 1 || mAppsetId == 345 || mAppsetId == 353) {
            if (item.expand) {
                imgArrow.setImageResource(R.mipmap.icon_bq_arrow_down);
                imgExpand.setImageResource(R.mipmap.icon_bq_test_point_one_expand);
            } else {
                imgArrow.setImageResource(R.mipmap.icon_sg_arrow_right);
                imgExpand.setImageResource(R.mipmap.icon_bq_test_point_one);
            }
        } else {
            imgArrow.setImageResource(R.mipmap.icon_bq_test_point_pay);
            imgExpand.setImageResource(R.mipmap.icon_bq_test_point_one);
        }

        //二级
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        // A fresh layout manager and adapter are built on every bind, so the nested list always
        // mirrors the current bean state.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Sub-chapters go first, then knowledge points; either list may be null or empty and is
        // then skipped.
        List<Object> mList = new ArrayList<>();
        if (item.chapter_sub != null && item.chapter_sub.size() > 0) {
            mList.addAll(item.chapter_sub);
        }
        if (item.chapter_km != null && item.chapter_km.size() > 0) {
            mList.addAll(item.chapter_km);
        }
        // layoutPosition becomes the second-level adapter's onePosition, which it reports back as
        // one_position.
        BQTestPointPracticeTwoAdapter adapter = new BQTestPointPracticeTwoAdapter(mContext, mAppsetId, mList, layoutPosition, mChooseKMListener);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Anything that is not a BQTestPointChildBean is cast to BQTestPointKMBean, so
                // mList may hold only these two types.
                Object o = adapter.getItem(position);
                if (o instanceof BQTestPointChildBean) {
                    ((BQTestPointChildBean) o).expand = !((BQTestPointChildBean) o).expand;
                    // The flag lives on the bean, so it survives rebinds; only the tapped row is
                    // redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    if (mChooseKMListener != null)
                        mChooseKMListener.chooseKM((BQTestPointKMBean) adapter.getItem(position), layoutPosition, -1);
                }
            }
        });

        // A row flagged expanded but with no children still renders collapsed.
        if (item.expand && mList.size() > 0) {
            viewBLine.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            viewBLine.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            // Collapsing clears every sub-chapter's expand flag, so re-expanding this chapter
            // shows all its sub-chapters closed.
            for (int i = 0; i < mList.size(); i++) {
                Object o = mList.get(i);
                if (o instanceof BQTestPointChildBean) {
                    ((BQTestPointChildBean) o).expand = false;
                }
            }
        }
    }

    /**
     * two_position is -1 for a knowledge point tapped directly under a chapter, else the
     * sub-chapter's position in the second-level list.
     */
    public interface ChooseKMListener {
        void chooseKM(BQTestPointKMBean item, int one_position, int two_position);
    }
}

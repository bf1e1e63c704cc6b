/*
 * Binds the second level of the practice list, a mixed list of BQTestPointChildBean sub-chapters
 * and BQTestPointKMBean knowledge points, picking view type and layout from each item's runtime
 * type. Knowledge-point rows show a counter and either a pay or a practice icon. Sub-chapter rows
 * show a counter, an expand arrow and a nested list built with BQTestPointPracticeThreeAdapter.
 * Taps in that nested list go to ChooseKMListener with mOnePosition and the sub-chapter's position
 * here. Taps on this adapter's own rows go to whatever item click listener the caller sets, as
 * BQTestPointPracticeOneAdapter does.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointChildBean;
import com.zaldatra.wskj.brushquestions.bean.BQTestPointKMBean;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 刷题 - 考点练习 - 二级适配器
 */
public class BQTestPointPracticeTwoAdapter extends SuperAdapter<Object> {

    /**
     * View types: TYPE_CHAPTER for a BQTestPointChildBean, TYPE_KM for any other object.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_KM = 1;

    private BQTestPointPracticeOneAdapter.ChooseKMListener mChooseKMListener;
    /**
     * Position of the owning row in the first-level list, handed back unchanged as one_position.
     */
    private int mOnePosition;
    /**
     * Used only to pick the knowledge-point arrow icon; -1 when the short constructor is used.
     */
    private int mAppSetId;

    /**
     * Delegates with appsetid -1, so knowledge-point rows from adapters built this way always get
     * the practice icon.
     */
    public BQTestPointPracticeTwoAdapter(Context context, List<Object> items, int onePosition, BQTestPointPracticeOneAdapter.ChooseKMListener chooseKMListener) {
        this(context, -1, items, onePosition, chooseKMListener);
    }

    public BQTestPointPracticeTwoAdapter(Context context, int appsetid, List<Object> items, int onePosition, BQTestPointPracticeOneAdapter.ChooseKMListener chooseKMListener) {
        // Knowledge-point rows share the item layout of the third-level adapter; sub-chapter rows
        // use the second-level layout.
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof BQTestPointChildBean) {
                    return TYPE_CHAPTER;
                } else {
                    return TYPE_KM;
                }
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType == TYPE_KM) {
                    return R.layout.layout_bq_test_point_practice_three_item;
                } else {
                    return R.layout.layout_bq_test_point_practice_two_item;
                }
            }
        });
        mChooseKMListener = chooseKMListener;
        mOnePosition = onePosition;
        mAppSetId = appsetid;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if (viewType == TYPE_KM) {
            BQTestPointKMBean kmBean = (BQTestPointKMBean) item;
            //最后一个
            boolean last_child = (layoutPosition == getItemCount() - 1 ? true : false);
            View viewBottom = holder.findViewById(R.id.viewBottom);
            View viewBottomLine = holder.findViewById(R.id.viewBLine);
            if (last_child) {
                if (layoutPosition == getItemCount() - 1) {
                    viewBottom.setVisibility(View.GONE);
                    viewBottomLine.setVisibility(View.GONE);
                } else {
                    viewBottom.setVisibility(View.VISIBLE);
                    viewBottomLine.setVisibility(View.VISIBLE);
                }
            } else {
                viewBottom.setVisibility(View.VISIBLE);
                viewBottomLine.setVisibility(View.VISIBLE);
            }

            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            TextView tvNum = holder.findViewById(R.id.tvNum);
            tvTitle.setText(kmBean.chapterkm_name);
            if (kmBean.user_counts > 0) {
                tvNum.setText(Html.fromHtml("<font color='#0FC29A'>" + kmBean.user_counts + "题/</font>" + kmBean.total_counts + "题"));
            } else {
                tvNum.setText(kmBean.user_counts + "题/" + kmBean.total_counts + "题");
            }
            ImageView imgArrow = holder.findViewById(R.id.imgArrow);
            // Pay icon only when the point is not free and the app set is 345 or 353; every other
            // case gets the practice icon.
            if (kmBean.isfree != 1 && (mAppSetId == 345 || mAppSetId == 353)) {
                imgArrow.setImageResource(R.mipmap.icon_bq_test_point_pay);
            } else {
                imgArrow.setImageResource(R.mipmap.icon_bq_test_point_make);
            }
        } else {
            View viewBottomLine = holder.findViewById(R.id.viewBLine);
            View viewBottom = holder.findViewById(R.id.viewBottom);
            ImageView imgArrow = holder.findViewById(R.id.imgArrow);
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            TextView tvNum = holder.findViewById(R.id.tvNum);
            RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Rebuilt on each bind, like the nested adapter below, so the third-level list follows
            // the bean's current state.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            BQTestPointChildBean tpBean = (BQTestPointChildBean) item;
            tvTitle.setText(tpBean.chaptersub_name);
            if (tpBean.user_counts > 0) {
                tvNum.setText(Html.fromHtml("<font color='#0FC29A'>" + tpBean.user_counts + "题/</font>" + tpBean.total_counts + "题"));
            } else {
                tvNum.setText(tpBean.user_counts + "题/" + tpBean.total_counts + "题");
            }

            ImageView imgExpand = holder.findViewById(R.id.imgExpand);
            if (tpBean.expand) {
                imgArrow.setImageResource(R.mipmap.icon_bq_arrow_down);
                imgExpand.setImageResource(R.mipmap.icon_bq_test_point_two_expand);
            } else {
                imgArrow.setImageResource(R.mipmap.icon_sg_arrow_right);
                imgExpand.setImageResource(R.mipmap.icon_bq_test_point_two);
            }

            // Tells the third-level adapter whether to hide the divider under its own final row.
            boolean last_child = (layoutPosition == getItemCount() - 1 ? true : false);
            //三级适配器
            BQTestPointPracticeThreeAdapter adapter = new BQTestPointPracticeThreeAdapter(mContext, tpBean.chapter_km, last_child);
            mRecyclerView.setAdapter(adapter);

            // Expanded with at least one knowledge point: dividers and the nested list are shown.
            if (tpBean.expand && tpBean.chapter_km != null && tpBean.chapter_km.size() > 0) {
                viewBottomLine.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);

                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // Collapsed or empty: the nested list is hidden and dividers stay except on this
                // list's last row.
                if (layoutPosition == getItemCount() - 1) {
                    viewBottomLine.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                } else {
                    viewBottomLine.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                }

                mRecyclerView.setVisibility(View.GONE);
            }

            // The listener is set on every bind and captures layoutPosition as of that bind, which
            // is reported as two_position.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position) {
                    // Any tapped third-level item is cast to BQTestPointKMBean, matching the type
                    // of chapter_km.
                    if (mChooseKMListener != null)
                        mChooseKMListener.chooseKM((BQTestPointKMBean) adapter.getItem(position), mOnePosition, layoutPosition);
                }
            });
        }
    }
}

/*
 * Shows each selected word package in the review list with its icon, a plan summary line, a 0–100
 * progress bar and a 7-column grid of review sections. initSection turns the package's user_review
 * list into a name list and a name-to-status map, which a BQAnswerSheetSectionAdapter renders as
 * one cell per review entry. Tapping a cell looks up the user_review entry at the same index and
 * hands it to OnReviewWordListener.reviewWords. Grid order must therefore match user_review order.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetSectionAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 复习（已选词包）
 */
public class ReviewWordAdapter extends SuperAdapter<WordGroupPlanTotalBean> {

    /**
     * May be null; grid taps are then ignored.
     */
    private OnReviewWordListener mOnReviewWordListener;

    public ReviewWordAdapter(Context context, List<WordGroupPlanTotalBean> items, OnReviewWordListener onReviewWordListener) {
        super(context, items, R.layout.item_review_word);
        this.mOnReviewWordListener = onReviewWordListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, final WordGroupPlanTotalBean item) {

        //设置item背景
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        // The row's background and elevation are cleared so it draws flat. Elevation exists only
        // from API 21, which is why that call is version-checked.
        rlItem.setBackground(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rlItem.setElevation(0);
        }

        //设置图标
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.detail.img, ImageGlideUtil.TYPE_SQUARE);
        //设置名称
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.detail.name);
        //设置信息
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        // Example: plancounts 20, surplus_day 5 and wordscounts 300 give "每天 20 词，剩余 5 天，共 300 词".
        tvInfo.setText("每天 " + item.detail.plancounts + " 词，剩余 " + item.surplus_day + " 天，共 " + item.wordscounts + " 词");
        //设置进度条
        ProgressBar progress = (ProgressBar) holder.findViewById(R.id.progress);
        progress.setMax(100);
        // The double from DataConversionUtil.parseDouble(complete) is truncated toward zero by the
        // int cast, while the label below prints the raw complete string with a percent sign.
        progress.setProgress((int) DataConversionUtil.parseDouble(item.complete));
        //设置进度条文字
        TextView tvProgress = (TextView) holder.findViewById(R.id.tvProgress);
        tvProgress.setText(item.complete + "%");
        //设置列表
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        // Seven cells per grid row; for example, 10 review entries lay out as one row of 7 and one
        // of 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        // Nested scrolling is switched off on the next line, so the inner grid does not scroll on
        // its own inside the outer list.
        recyclerView.setLayoutManager(gridLayoutManager);
        //禁止recyclerView滑动
        recyclerView.setNestedScrollingEnabled(false);
        // Fresh collections are built on every bind, so a recycled row never keeps the previous
        // package's sections.
        final ArrayList<String> nameList = new ArrayList<>();
        final HashMap<String, Integer> dataMap = new HashMap<>();

        initSection(position, item, nameList, dataMap);
        BQAnswerSheetSectionAdapter bqAnswerSheetSectionAdapter = new BQAnswerSheetSectionAdapter(mContext, nameList, dataMap);
        recyclerView.setAdapter(bqAnswerSheetSectionAdapter);

        //判断是否隐藏状态
        LinearLayout llState = (LinearLayout) holder.findViewById(R.id.llState);
        // With no review entries, including a null user_review, the grid is empty and the llState
        // block is hidden.
        if (bqAnswerSheetSectionAdapter.getItemCount() <= 0) {
            llState.setVisibility(View.GONE);
        } else {
            llState.setVisibility(View.VISIBLE);
        }

        //列表item点击事件
        bqAnswerSheetSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mOnReviewWordListener != null) {
                    // This position is the grid cell's index, not the outer row's. It indexes
                    // user_review directly, which matches because initSection adds exactly one
                    // cell per entry, in list order.
                    mOnReviewWordListener.reviewWords(item.user_review.get(position));
                }
            }
        });
    }


    /**
     * 初始化复习章节及其完成状态
     *
     * @param position
     * @param wordGroupPlanTotalBean
     * @param nameList
     * @param dataMap
     */
    private void initSection(int position, WordGroupPlanTotalBean wordGroupPlanTotalBean, List<String> nameList, Map<String, Integer> dataMap) {
        // A null review list leaves both collections empty, which produces an empty grid.
        if (wordGroupPlanTotalBean.user_review == null) {
            return;
        }
        //需要复习的数量
        int reviewSize = wordGroupPlanTotalBean.user_review.size();
        for (int i = 0; i < reviewSize; i++) {
            Integer type;
            // An is_complete value of 1 maps to status 12 and any other value maps to 13. These
            // are the codes BQAnswerSheetSectionAdapter receives through dataMap.
            if (wordGroupPlanTotalBean.user_review.get(i).is_complete == 1) {
                type = 12;
            } else {
                type = 13;
            }
            //设置名字
            String name = i + "*" + (i + 1);
            nameList.add(name);
            //设置状态
            dataMap.put("" + name, type);
        }
    }

    /**
     * Implemented by the host to start reviewing the ReviewBean behind the tapped grid cell.
     */
    public interface OnReviewWordListener {
        /**
         * 复习单词
         *
         * @param reviewBean
         */
        void reviewWords(WordGroupPlanTotalBean.ReviewBean reviewBean);
    }
}

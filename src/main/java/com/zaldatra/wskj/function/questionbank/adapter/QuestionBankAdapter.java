/*
 * Renders the question-bank home as a vertical list of sections. Each row is one QuestionBankEnum
 * value and holds a nested RecyclerView for its items. Exam sets use a 4-column grid, courses a
 * 2-column grid, and books a linear list, all filled from the QuestionBankBean that was last
 * passed to replaceDataAll. That bean must be set before any row is bound, because each init
 * method reads its lists directly. Clicks inside a section go to OnQuestionBankClickListener as an
 * exam id, a course item or a book item.
 */
package com.zaldatra.wskj.function.questionbank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQBookShopAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.commodity.adapter.BookHomeFixedAdapter;
import com.zaldatra.wskj.function.questionbank.bean.QuestionBankBean;
import com.zaldatra.wskj.platform.adapter.CSStudyCourseAdapter;
import com.zaldatra.wskj.platform.bean.BookFixBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @ClassName: QuestionBankAdapter
 * @Description: 题库
 */
public class QuestionBankAdapter extends SuperAdapter<QuestionBankAdapter.QuestionBankEnum> {

    /**
     * May be null; every click handler checks it before forwarding.
     */
    private OnQuestionBankClickListener mListener;
    private QuestionBankBean mQuestionBankBean;

    public QuestionBankAdapter(Context context, List<QuestionBankEnum> itemList, OnQuestionBankClickListener listener) {
        super(context, itemList, R.layout.layout_include_home_piece);
        mListener = listener;
    }

    /**
     * The bean is stored before replaceAll, so the binds that follow already see the new lists.
     */
    public void replaceDataAll(QuestionBankBean questionBankBean, List<QuestionBankEnum> itemList) {
        mQuestionBankBean = questionBankBean;
        GlideApp.with(mContext).resumeRequests();
        replaceAll(itemList);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionBankEnum itemBean) {
        RelativeLayout rlPiece = holder.findViewById(R.id.rlPiece);
        rlPiece.setBackgroundColor(Color.WHITE);
        int topPadding = DensityUtil.dp2px(mContext, 10);
        int bottomPadding = DensityUtil.dp2px(mContext, 16);

        LinearLayout llType = holder.findViewById(R.id.llType);
        TextView tvTitle = holder.findViewById(R.id.tvName);
        TextView tvMore = holder.findViewById(R.id.tvMore);
        // The "more" link is hidden in every section.
        tvMore.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        if (itemBean == QuestionBankEnum.banks) {
            llType.setVisibility(View.GONE);
            initBanks(holder, recyclerView, layoutPosition);

            rlPiece.setPadding(0, 0, 0, bottomPadding);
        } else if (itemBean == QuestionBankEnum.books) {
            llType.setVisibility(View.VISIBLE);
            tvTitle.setText("推荐图书");

            initBooks(holder, recyclerView, layoutPosition);

            rlPiece.setPadding(0, topPadding, 0, bottomPadding);
        } else {
            llType.setVisibility(View.VISIBLE);
            tvTitle.setText("推荐课程");

            initGoods(holder, recyclerView, layoutPosition);

            rlPiece.setPadding(0, topPadding, 0, bottomPadding);
        }
    }

    //初始化所有考试
    private void initBanks(SuperViewHolder holder, RecyclerView recyclerView, int layoutPosition) {
        int bottomPadding = DensityUtil.dp2px(mContext, 8);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(0, 0, 0, bottomPadding);

        int spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        int spacing = DensityUtil.dp2px(mContext, 10);
        // Rows are recycled, so any decoration from an earlier bind is removed before a new one is
        // added; otherwise the spacing would build up on every rebind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false, false));

        // dataList follows topic_sets in the same order, so a click position indexes topic_sets
        // directly.
        List<BookFixBean> dataList = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : mQuestionBankBean.topic_sets) {
            dataList.add(itemBean.getBookFixBean());
        }
        BookHomeFixedAdapter adapter = new BookHomeFixedAdapter(mContext, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    NewCertificateHomeBean.ItemBean itemBean = mQuestionBankBean.topic_sets.get(position);
                    mListener.skipExam(itemBean.model_id, itemBean.title);
                }
            }
        });
    }

    //初始化所有课程
    private void initGoods(SuperViewHolder holder, RecyclerView recyclerView, int layoutPosition) {
        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        int spacing = DensityUtil.dp2px(mContext, 12);
        // Clears the earlier decoration for the same recycling reason as in initBanks.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true, true));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Changes the existing layout params in place to give a 4dp top margin.
        params.setMargins(0, DensityUtil.dp2px(mContext, 4), 0, 0);

        recyclerView.setNestedScrollingEnabled(false);

        List<SchoolCourseListBean.CourseBean> courseBeans = new ArrayList<>();
        for (NewCertificateHomeBean.ItemBean itemBean : mQuestionBankBean.courses) {
            courseBeans.add(itemBean.getCourseBean());
        }

        CSStudyCourseAdapter adapter = new CSStudyCourseAdapter(mContext, courseBeans, true, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The clicked position is passed through the adapter's getRealPosition before it
                // indexes courses, which were copied in the same order.
                int realPosition = adapter.getRealPosition(position);
                NewCertificateHomeBean.ItemBean itemBean = mQuestionBankBean.courses.get(realPosition);
                if (mListener != null) {
                    mListener.skipCourseItem(itemBean);
                }
            }
        });
    }

    //初始化所有图书
    private void initBooks(SuperViewHolder holder, RecyclerView recyclerView, int layoutPosition) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The books are copied into an Object list for BQBookShopAdapter, and a click position
        // indexes mQuestionBankBean.books in that same order.
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(mQuestionBankBean.books);
        BQBookShopAdapter adapterDown = new BQBookShopAdapter(mContext, dataList, -3, 0, null);
        recyclerView.setAdapter(adapterDown);
        adapterDown.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    mListener.skipBookItem(mQuestionBankBean.books.get(position));
                }
            }
        });
    }

    /**
     * Implemented by the host; each method receives the data item behind the tapped cell.
     */
    public interface OnQuestionBankClickListener {
        //单个考试的点击事件
        void skipExam(String modelId, String title);

        //单个课程的点击事件
        void skipCourseItem(NewCertificateHomeBean.ItemBean itemBean);

        //单个图书的点击事件
        void skipBookItem(BQShopTotalBean.BQShopBean itemBean);
    }

    /**
     * The order of rows comes from the list given to the constructor or to replaceDataAll, not
     * from the order of these constants.
     */
    public enum QuestionBankEnum {
        banks,
        books,
        courses;
    }
}

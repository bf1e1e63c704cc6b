/*
 * Lists the answer sheet by question type: each row shows the type name and a seven-column grid of
 * numbered cells coloured right, wrong or not done. Numbers run on across types, so each row adds
 * up the question counts of all earlier rows to find where its own numbering starts. Each row
 * builds a string list of numbers and a map from number to result, and passes both to an
 * ExamReportSheetSectionAdapter. A tapped cell reports the row position and its number string to
 * the shared listener.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamReportSheetAdapter extends SuperAdapter<BQQuestionTypeBean> {

    private BQAnswerSheetAdapter.AnswerSheetItemClickListener mListener;
    /**
     * When false, unanswered questions are counted as wrong rather than not done.
     */
    private boolean mIsShowNodone = true;

    public ExamReportSheetAdapter(Context context, List<BQQuestionTypeBean> items, boolean isShowNodone, BQAnswerSheetAdapter.AnswerSheetItemClickListener listener) {
        super(context, items, R.layout.item_school_merger_exam_report_sheet_type);
        mIsShowNodone = isShowNodone;
        mListener = listener;
    }

    /**
     * Shorthand that always shows not-done questions.
     */
    public ExamReportSheetAdapter(Context context, List<BQQuestionTypeBean> items, BQAnswerSheetAdapter.AnswerSheetItemClickListener listener) {
        this(context, items, true, listener);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQQuestionTypeBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);

        // type_name is preferred; ps_title is used only when type_name is null or empty.
        String typeName = TextUtils.isEmpty(item.type_name) ? item.ps_title : item.type_name;
        tvType.setText(typeName);

        // Filled by initResultSection below, then handed to the grid adapter.
        ArrayList<String> itemQuestionList = new ArrayList<>();
        Map<String, Integer> mapInfo = new HashMap<>();
        initResultSection(item, layoutPosition, itemQuestionList, mapInfo);
        RecyclerView recyclerViewChild = holder.findViewById(R.id.recyclerView);
        final RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // 如果当前的位置是最后一个,就将rlItem的高度修改为match_parent
        if (layoutPosition == (getItemCount() - 1)) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerViewChild.setNestedScrollingEnabled(false);
        // Only one decoration is ever possibly present here, so removing index 0 clears it on a
        // recycled holder.
        if (recyclerViewChild.getItemDecorationCount() > 0) {
            recyclerViewChild.removeItemDecorationAt(0);
        }

        // A new grid adapter is built per bind; the listener must be set on that same instance,
        // which is why it is wired right after creation.
        recyclerViewChild.setLayoutManager(new GridLayoutManager(mContext, 7));
        ExamReportSheetSectionAdapter examReportSheetSectionAdapter = new ExamReportSheetSectionAdapter(mContext, itemQuestionList, mapInfo);
        recyclerViewChild.setAdapter(examReportSheetSectionAdapter);
        examReportSheetSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int questionPosition) {
                if (mListener != null) {
                    // Reports the type row position and the tapped cell's number string, not its
                    // index inside the type.
                    mListener.itemClick(layoutPosition, examReportSheetSectionAdapter.getItem(questionPosition));
                }
            }
        });

    }


    /**
     * Fills the number list and the result map for one type; result values are 1 for right, 2 for
     * wrong and 0 for not done.
     */
    private void initResultSection(BQQuestionTypeBean item, int layoutPosition, List<String> itemQuestionList, Map<String, Integer> mapInfo) {

        // 题号从前面各题型的题目总数之后开始
        int result = 0;

        // Counts questions in all earlier types, skipping null lists. Example: earlier types with
        // 5 and 3 questions make this type start at 9.
        for (int i = 0; i < layoutPosition; i++) {
            result += mData.get(i).list == null ? 0 : mData.get(i).list.size();
        }

        if (item.list != null && item.list.size() > 0) {
            for (int j = 0; j < item.list.size(); j++) {
                BQQuestionTypeBean.BQQuestionBean bean = item.list.get(j);
                int resultType = 0;
                // Incremented before use, so numbering is 1-based.
                result += 1;
                // 做对了
                if (bean.isok == 1) {
                    resultType = 1;
                }
                // 做错了，或不显示未做时的未做题，都标为错误
                else if (!mIsShowNodone || bean.isdone == 1) {
                    resultType = 2;
                }
                itemQuestionList.add(result + "");
                // The number string is the key, so ExamReportSheetSectionAdapter looks up each
                // cell by its displayed text.
                mapInfo.put(result + "", resultType);

            }
        }

    }


}

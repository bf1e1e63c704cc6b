/*
 * Renders one answer-sheet cell per question number, looking each number up in the shared map for
 * its label and answer status. Status 2 selects the right style, 1 the wrong style, and anything
 * else the unanswered style. TYPE_EXAM uses oval sheet drawables; other modes use report
 * drawables. A tap passes the cell's position and label to SheetItemListener.clickItem.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.SheetBean;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 答题卡  选项
 */

public class ExamSheetOptionAdapter extends SuperAdapter<Integer> {

    private Map<Integer,SheetBean> mMap;

    private SheetItemListener mListener;

    private int mType;

    public ExamSheetOptionAdapter(Context context, List<Integer> items,
                                  Map<Integer,SheetBean> map, int type,
                                  SheetItemListener listener) {
        super(context, items, R.layout.layout_exam_sheet_option_item);
        mType = type;
        mMap = map;
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final Integer item) {
        TextView tvOption = holder.findViewById(R.id.tvOption);
        // Every item must be a key of mMap; the text shown is the bean's index string, not the
        // key.
        tvOption.setText(mMap.get(item).index);
        if (mType == ExamReportSheetAdapter.TYPE_EXAM) {
            setSheetState(tvOption,mMap.get(item).status);
        } else {
            setReportState(tvOption,mMap.get(item).status);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                // layoutPosition is the cell's place within this section's grid, not within the
                // whole sheet.
                mListener.clickItem(layoutPosition, mMap.get(item).index);
            }
        });
    }

    private void setSheetState(TextView tvOption, int state) {
        int drawableId;
        int colorId;
        // Example: status 2 gives the right oval with the right text colour; 0 or any value other
        // than 1 and 2 counts as unanswered.
        if (state == 2) {//正确
            drawableId = R.drawable.shape_sheet_oval_right;
            colorId = R.color.color_exam_option_text_right;
        } else if (state == 1) {//错误的
            drawableId = R.drawable.shape_sheet_oval_wrong;
            colorId = R.color.color_exam_option_text_wrong;
        } else {//未答的
            drawableId = R.drawable.shape_sheet_oval_empty;
            colorId = R.color.title_two;
        }
        tvOption.setBackgroundResource(drawableId);
        tvOption.setTextColor(mContext.getResources().getColor(colorId));
    }

    private void setReportState(TextView tvOption, int state) {
        int drawableId;
        int colorId;
        if (state == 2) {//正确
            drawableId = R.drawable.shape_exam_option_right;
            colorId = R.color.color_exam_option_text_right;
        } else if (state == 1) {//错误的
            drawableId = R.drawable.shape_exam_option_wrong;
            colorId = R.color.color_exam_option_text_wrong;
        } else {//未答的
            drawableId = R.drawable.shape_exam_option_no_answer;
            colorId = R.color.color_exam_option_text_no_answer;
        }
        tvOption.setBackgroundResource(drawableId);
        tvOption.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * submitPaper is fired only in TYPE_EXAM mode, from the bottom row of ExamReportSheetAdapter.
     * skipAll and sikpError come from that row in other modes.
     */
    public interface SheetItemListener{
        void clickItem(int indexM,String index);
        void submitPaper();
        void sikpError();
        void skipAll();
    }
}

/*
 * Renders a student's work list whose completion column depends on the WorkTypeEnum fixed at
 * construction. Lists of type eval hide the completion label and show a done or not-done word;
 * other types show item.complete. The date label takes the expired background when the work is
 * expired or its status is "2".
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkFilterEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudentWorkListAdapter extends SuperAdapter<BookWorkTotalBean.WorkBean> {
    /**
     * Fixed for the adapter's lifetime; showing another list type needs a new adapter.
     */
    private WorkTypeEnum mWorkTypeEnum;

    public StudentWorkListAdapter(Context context, List<BookWorkTotalBean.WorkBean> items, WorkTypeEnum workTypeEnum) {
        super(context, items, R.layout.item_student_work_list);
        mWorkTypeEnum = workTypeEnum;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookWorkTotalBean.WorkBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvTime = holder.findViewById(R.id.tvLabel);
        tvTime.setText(item.tips);
        // The "2".equals form tolerates a null status, which counts as not "2"; the normal
        // background is then used unless is_expired is set.
        if (!item.is_expired && !"2".equals(item.status)){
            tvTime.setBackgroundResource(R.drawable.shape_work_date_bg);
        }
        else {
            tvTime.setBackgroundResource(R.drawable.shape_work_date_out_bg);
        }

        TextView tvComLabel = holder.findViewById(R.id.tvComLabel);

        TextView tvCom = holder.findViewById(R.id.tvCom);
        if (mWorkTypeEnum==WorkTypeEnum.eval){
            tvTitle.setText(item.title);
            tvComLabel.setVisibility(View.GONE);
            //已完成
            if (item.isdone== WorkFilterEnum.hasSubmit.ordinal()){
                tvCom.setText("完成");
            }else {
                tvCom.setText("未完成");
            }
        }else {
            tvCom.setText(item.complete);
        }

    }
}

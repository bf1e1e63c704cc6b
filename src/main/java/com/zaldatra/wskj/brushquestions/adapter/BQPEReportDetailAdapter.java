/*
 * Shows a score report as rows of question types. Each null entry in the list gets a header layout
 * and each non-null entry an item layout. Only item rows are filled: with the type name and total
 * score, plus the correct answers, score and accuracy for automatically scored types.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQReportTypeBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQPEReportDetailAdapter extends SuperAdapter<BQReportTypeBean> {

    public final static int TYPE_HEADER=0;
    public final static int TYPE_ITEM=1;

    public BQPEReportDetailAdapter(Context context,List<BQReportTypeBean> list) {
        // The view type depends only on the bean, so callers insert null wherever a header row
        // should appear.
        super(context, list, new SimpleMulItemViewType<BQReportTypeBean>() {
            @Override
            public int getItemViewType(int position, BQReportTypeBean bean) {
                if(bean==null){
                    return TYPE_HEADER;
                }else {
                    return TYPE_ITEM;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType==TYPE_HEADER){
                    return R.layout.layout_bq_pe_report_head_item;
                }else {
                    return R.layout.layout_bq_pe_report_item;
                }
            }
        });
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQReportTypeBean item) {
        // Header rows carry no data to bind and stay as inflated.
        if(viewType==TYPE_ITEM){
            TextView tvType=holder.findViewById(R.id.tvType);//题型
            tvType.setText(item.typenm);
            TextView tvAnswerInfo=holder.findViewById(R.id.tvAnswerInfo);//答对/答题
            TextView tvMyScore =holder.findViewById(R.id.tvMyScore);//我的得分
            TextView tvTotalScore=holder.findViewById(R.id.tvTotalScore);//总分
            tvTotalScore.setText(item.total_score+"");
            TextView tvRate=holder.findViewById(R.id.tvRate);//命中率

            // Only isauto "1" has answer statistics. For example, 8 right of 10 answered with
            // accuracy 80 shows "8/10" and "80%". Other types show "-" in all three cells but
            // still show the total score.
            if("1".equals(item.isauto)){
                tvAnswerInfo.setText(item.right_counts+"/"+item.user_counts);
                tvMyScore.setText(item.user_score+"");
                tvRate.setText(item.accuracy+"%");
            }else {
                tvAnswerInfo.setText("-");
                tvMyScore.setText("-");
                tvRate.setText("-");
            }
        }
    }
}

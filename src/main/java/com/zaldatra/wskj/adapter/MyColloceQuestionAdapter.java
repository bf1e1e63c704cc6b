/*
 * Binds collected questions. Each row shows the question text in tvTitle and its answers' ask
 * strings, one per line, in tvSection, with the divider line hidden. Two private helpers set up
 * nested lists inside a row. initAnother fills a linear nested list with three placeholder rows
 * through MyErrorQuestionItemAdapter. initNormal keeps an analysis panel hidden until tapped and
 * fills a three-column grid through ExamPointVideoAdapter. Both helpers put a tag on the nested
 * RecyclerView so its layout manager is configured only once per view.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ErrorQuestionListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 描述：我的收藏题目列表
 */

public class MyColloceQuestionAdapter extends SuperAdapter<ErrorQuestionListBean.ErrorQuestionBean> {


    public MyColloceQuestionAdapter(Context context, List<ErrorQuestionListBean.ErrorQuestionBean> data) {
        super(context,data ,R.layout.layout_collect_question_item );

    }

    /**
     * VIEW_TYPE_ANOTHER also serves as the tag value that marks a nested list configured by
     * initAnother.
     */
    public static final int VIEW_TYPE_NORMAL=0;
    public static final int VIEW_TYPE_ANOTHER=1;

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ErrorQuestionListBean.ErrorQuestionBean item) {
        View viewLine=holder.findViewById(R.id.viewLine);
        viewLine.setVisibility(View.GONE);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.info);

        TextView tvSection= holder.findViewById(R.id.tvSection);
        // Asks are joined with a newline between each pair and none after the last, so asks A, B
        // and C become three lines with no trailing newline. Null answers leave the section empty.
        StringBuilder builder=new StringBuilder();
        if(item.answers!=null){
            for (int i=0;i<item.answers.size();i++){
                if (i!=item.answers.size()-1){
                    builder.append(item.answers.get(i).ask).append("\n");
                }else {
                    builder.append(item.answers.get(i).ask);
                }
            }
        }
        tvSection.setText(builder.toString());

    }


    private void initAnother(SuperViewHolder holder, int viewType, String item) {
        RecyclerView recyclerView= holder.findViewById(R.id.recyclerView);

        // Recycled row views keep their tag, so the layout manager is set only the first time this
        // view is seen.
        Object tag=recyclerView.getTag();
        if (tag==null||(int)tag!=VIEW_TYPE_ANOTHER){
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            // Nested scrolling is turned off so this inner list does not take part in nested
            // scrolling with its parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setTag(VIEW_TYPE_ANOTHER);
        }
        List<String> list=new ArrayList<>();
        for (int i=0;i<3;i++){
            list.add("---");
        }

        recyclerView.setAdapter(new MyErrorQuestionItemAdapter(mContext,list));

    }

    private void initNormal(SuperViewHolder holder, int viewType, String item) {

        View view=holder.findViewById(R.id.viewLine);
        view.setVisibility(View.GONE);

        //查看析加载
        TextView tvLookAnly=holder.findViewById(R.id.tvLookAnly);
        final LinearLayout llAnly = holder.findViewById(R.id.llAnly);
        llAnly.setVisibility(View.GONE);
        // The click only makes llAnly visible; each bind starts it hidden.
        tvLookAnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAnly.setVisibility(View.VISIBLE);
            }
        });


        RecyclerView recyclerViewPoint= holder.findViewById(R.id.recyclerViewPoint);
        Object tag=recyclerViewPoint.getTag();
        // Tag 2 marks a grid that is already configured. Without this check, each rebind would add
        // another spacing decoration and the gaps would keep growing.
        if (tag==null||(int)tag!=2){
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
            recyclerViewPoint.setLayoutManager(gridLayoutManager);
            recyclerViewPoint.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(mContext,12),true));

            recyclerViewPoint.setTag(2);
        }

        recyclerViewPoint.setAdapter(new ExamPointVideoAdapter(mContext,null,null));

    }
}

/*
 * Shows the top level of a chapter tree, where each row is a chapter whose sub-chapters and
 * lessons are listed in a nested RecyclerView. That nested list is driven by a new
 * BQBookAcaProChildAdapter built on each bind. Open chapters are kept in mExpandMap by layout
 * position. A row click flips the flag and calls notifyItemChanged, so onBind rebuilds the nested
 * list and applies its visibility and arrow. The listener from setListener is handed down to each
 * child adapter, which calls it when a lesson is tapped.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.fragment.BQBookAcaProFrament;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQBookAcaProAdapter extends SuperAdapter<Object> {
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();
    /**
     * Stays null until setListener is called and is only read when a child adapter is built in
     * onBind, so it must be set before rows bind to reach them.
     */
    private BQBookAcaProFrament.BQBookAcaProListener mListener;

    public BQBookAcaProAdapter(Context context, List<Object> items) {
        super(context, items, R.layout.layout_bq_book_aca_pro_item);
    }

    public void setListener(BQBookAcaProFrament.BQBookAcaProListener listener){
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        TextView tvChapter = (TextView) holder.findViewById(R.id.tvChapter);
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BQBookAcaProChildAdapter expandAdapter = null;
        if (item instanceof VECourseDetailBean.ChapterBean) {
            VECourseDetailBean.ChapterBean chapterBean = (VECourseDetailBean.ChapterBean) item;
            tvChapter.setText(chapterBean.chapter);
            // Sub-chapters are added before lessons, so in the nested list every sub-chapter row
            // comes first, then the chapter's own lessons.
            List<Object> list = new ArrayList<>();
            if (chapterBean.chaptersubs != null && chapterBean.chaptersubs.size() > 0) {  //二级章节
                list.addAll(chapterBean.chaptersubs);
            }
            if (chapterBean.lessons != null && chapterBean.lessons.size() > 0) {         //知识点
                list.addAll(chapterBean.lessons);
            }
            expandAdapter = new BQBookAcaProChildAdapter(mContext, list,mListener);
            recyclerView.setAdapter(expandAdapter);
        } else {
            // Items that are not chapters get a child adapter with a null list, and the chapter
            // text is not set for them.
            expandAdapter = new BQBookAcaProChildAdapter(mContext, null,mListener);
            recyclerView.setAdapter(expandAdapter);
        }
        ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        // Open rows show the nested list with the down arrow; closed or never-touched rows hide it
        // and show the right arrow.
        if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
            recyclerView.setVisibility(View.VISIBLE);
            imgState.setImageResource(R.mipmap.icon_bq_arrow_down);
        } else {
            recyclerView.setVisibility(View.GONE);
            imgState.setImageResource(R.mipmap.icon_sg_arrow_right);
        }

        BQBookAcaProChildAdapter finalExpandAdapter = expandAdapter;
        holder.findViewById(R.id.llContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
                    mExpandMap.put(layoutPosition, false);
                    // Closing a chapter also clears the open sub-chapters held by the child
                    // adapter bound here.
                    finalExpandAdapter.closeExpand();
                } else {
                    mExpandMap.put(layoutPosition, true);
                }
                // Rebinding this row builds a new nested adapter and reapplies visibility and
                // arrow from the map.
                notifyItemChanged(layoutPosition);
            }
        });
    }
}

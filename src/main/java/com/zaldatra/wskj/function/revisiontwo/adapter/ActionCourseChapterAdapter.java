/*
 * Shows chapter rows from a mixed list of MoChapterBean and ChapterBean. Each row shows the
 * chapter title and a nested ActionCourseVideoAdapter list of that chapter's sub-items or lessons.
 * Tapping llExpand toggles the row's layout position in mExpandList, and setExpandState turns that
 * into the arrow icon and the list's visibility. The code passed in is only forwarded to the video
 * adapter.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.MoChapterBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ActionCourseChapterAdapter extends SuperAdapter<Object> {

    /**
     * Starts empty, so every row is first shown expanded.
     */
    private List<Integer> mExpandList = new ArrayList<>();
    private String mCode;

    public ActionCourseChapterAdapter(Context context, List<Object> list, String code) {
        super(context, list, R.layout.item_revisiontwo_action_course_chapter);
        mCode = code;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(0,  DensityUtil.dp2px(mContext, 6), 0, 0);
        // This adapter adds no decoration itself; this only clears one left on the reused list.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        List<Object> childBeans = new ArrayList<>();
        // Items of any other type get no title set here and an empty child list.
        if (item instanceof MoChapterBean) {
            MoChapterBean bean = (MoChapterBean) item;
            tvTitle.setText(bean.chapter);
            if (bean.chapter_subs != null && bean.chapter_subs.size() > 0) {
                childBeans.addAll(bean.chapter_subs);
            }
        } else if (item instanceof ChapterBean) {
            ChapterBean bean = (ChapterBean) item;
            tvTitle.setText(bean.chapter);
            if (bean.lessons != null && bean.lessons.size() > 0) {
                childBeans.addAll(bean.lessons);
            }
        }
        ActionCourseVideoAdapter adapter = new ActionCourseVideoAdapter(mContext, childBeans, mCode);
        recyclerView.setAdapter(adapter);

        holder.findViewById(R.id.llExpand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Boxing to Integer makes remove(Object) drop the value; with an int, remove(3)
                // would drop the entry at index 3.
                Integer key = layoutPosition;
                if (mExpandList.contains(key)) {
                    mExpandList.remove(key);
                } else {
                    mExpandList.add(key);
                }
                // Only this row's arrow and list are updated; no adapter notify is needed.
                setExpandState(imgArrow, recyclerView, layoutPosition);
            }
        });

        // This runs on every bind, so a recycled view shows the state stored for its new position.
        setExpandState(imgArrow, recyclerView, layoutPosition);
    }

    // Positions contained in mExpandList are shown collapsed
    private void setExpandState(ImageView imgArrow, RecyclerView recyclerView, Integer layoutPosition) {
        int imgRes, recyclerViewVisibility;
        if (mExpandList.contains(layoutPosition)) {
            imgRes = R.mipmap.icon_sg_arrow_right;
            recyclerViewVisibility = View.GONE;
        } else {
            imgRes = R.mipmap.icon_sg_arrow_down;
            recyclerViewVisibility = View.VISIBLE;
        }
        imgArrow.setImageResource(imgRes);
        recyclerView.setVisibility(recyclerViewVisibility);
    }
}

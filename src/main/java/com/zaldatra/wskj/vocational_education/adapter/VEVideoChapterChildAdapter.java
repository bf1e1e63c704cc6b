/*
 * Gives each second-level chapter row its own nested list. Every time a row is bound, a fresh
 * vertical inner list of three empty strings is built and handed to VEVideoThirdAdapter.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 章节的第二级，每行再嵌套第三级列表（VEVideoThirdAdapter）
 */
public class VEVideoChapterChildAdapter extends SuperAdapter<String> {
    public VEVideoChapterChildAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_video_chapter_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        // The row's item is never read, so every row shows identical inner content. Each rebind
        // replaces the layout manager and adapter with new ones. Disabling nested scrolling leaves
        // scroll gestures to the outer list.
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            mlist.add("");
        }
        recyclerView.setAdapter(new VEVideoThirdAdapter(mContext, mlist));
    }
}

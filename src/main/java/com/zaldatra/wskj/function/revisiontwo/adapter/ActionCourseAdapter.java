/*
 * Binds each course to a 16:9 cover image, a title and a nested vertical list of its chapters. The
 * chapters come from mo_chapters, or else from vs_chapters flattened into one list. They go to a
 * new ActionCourseChapterAdapter along with the course's item code, which that adapter passes down
 * so rows can start playback.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ActionCourseAdapter extends SuperAdapter<HomeDataChildBean> {

    public ActionCourseAdapter(Context context, List<HomeDataChildBean> list) {
        super(context, list, R.layout.item_revisiontwo_action_course);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // Rows are recycled, so the decoration added below on an earlier bind is removed first;
        // otherwise the spacing would stack with each rebind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 3), 0, true, true));
        List<Object> childBeans = new ArrayList<>();
        // mo_chapters wins when it is non-empty. vs_chapters is a list of lists that is flattened
        // in order, so [[a, b], [c]] becomes [a, b, c]. If both are empty or null, the chapter
        // list is empty.
        if (item.mo_chapters != null && item.mo_chapters.size()>0) {
            childBeans.addAll(item.mo_chapters);
        } else if (item.vs_chapters != null && item.vs_chapters.size()>0){
            for (List<ChapterBean> vs_chapter : item.vs_chapters) {
                childBeans.addAll(vs_chapter);
            }
        }
        // A fresh adapter is made on each bind, so the chapter expand state it holds does not
        // survive a rebind of this course row.
        ActionCourseChapterAdapter adapter = new ActionCourseChapterAdapter(mContext, childBeans, item.getItemCode());
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Binds each string row to a two-column course grid nested in item_recycleview, and builds a new
 * SchoolStudyCourseAdapter on every bind.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SchoolStudyCourseViewPagerAdapter2 extends SuperAdapter<String>{

    public SchoolStudyCourseViewPagerAdapter2(Context context, List<String> items) {
        super(context, items, R.layout.item_recycleview);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        //RecyclerView
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Disabled so the nested grid does not scroll apart from the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(manager);

        int res = DensityUtil.dp2px(mContext,12);
        // The count check adds the decoration only on a holder's first bind, so reused holders
        // keep a single 12dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2,res,true,false,false));
        }

        List<String> datas = new ArrayList<>();
        datas.add("");
        datas.add("");
        // With enableClick false, taps on these cells open a course only for administrators.
        SchoolStudyCourseAdapter adapter = new SchoolStudyCourseAdapter(null,null,mContext,null,false);
        recyclerView.setAdapter(adapter);
    }
}

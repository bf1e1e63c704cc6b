/*
 * Supplies third-level chapter rows from a list of strings; each row shows its layout as inflated,
 * since onBind sets nothing from the item.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEVideoThirdAdapter extends SuperAdapter<String> {
    public VEVideoThirdAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_ve_video_chapter_thrid_item);
    }

    @Override
    public void onBind(SuperViewHolder holder,int viewType,int layoutPosition,String item) {

    }
}

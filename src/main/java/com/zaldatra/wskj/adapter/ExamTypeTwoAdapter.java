/*
 * Shows one image per string item, handing each string to GlideApp as the source loaded into that
 * row's ImageView.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamTypeTwoAdapter extends SuperAdapter<String> {

    public ExamTypeTwoAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_exam_type_two_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView imgPic = holder.findViewById(R.id.imgPic);
        // Glide loads asynchronously, so the image appears after binding has returned.
        GlideApp.with(mContext).load(item).into(imgPic);
    }
}

/*
 * Builds the cloud school home list from a list of Integer view-type codes, where each item is its
 * own view type. TYPE_TOP uses a header layout and gets no binding. Every other code uses the
 * shared option layout and gets an icon, title, description and button text. The row's position in
 * the list picks its backgrounds. The row at position 1 gets a distinct top background, and the
 * last row gets a distinct bottom background plus a visible bottom view. Those shapes only look
 * right when the list begins with the header and the options follow directly.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSHomeAdapter extends SuperAdapter<Integer> {


    public final static int TYPE_TOP = 0;
    public final static int TYPE_EXERCISE = 1;
    public final static int TYPE_EXAM = 2;
    public final static int TYPE_COURSE = 3;

    public CSHomeAdapter(Context context, List<Integer> items) {
        super(context, items, new SimpleMulItemViewType<Integer>() {

            @Override
            public int getItemViewType(int position, Integer item) {
                // Each list element is itself the view type, so a list like [0, 1, 2, 3] yields
                // the header, then exercise, exam and course rows.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {

                if (viewType == TYPE_TOP) {
                    return R.layout.layout_cs_home_top_item;
                } else {
                    // Every non-top type, including unknown codes, shares the option layout.
                    return R.layout.layout_cs_home_option_item;
                }
            }
        });
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_TOP) {
            // The top row's layout is shown as inflated, with nothing bound.
            return;
        }
        RelativeLayout rlTop = holder.findViewById(R.id.rlTop);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        LinearLayout llBottom = holder.findViewById(R.id.llBottom);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvDes = holder.findViewById(R.id.tvDes);
        TextView tvGO = holder.findViewById(R.id.tvGO);
        View viewBM = holder.findViewById(R.id.viewBM);

        int imgResBg;
        int imgResTitle;
        String title;
        String des;
        String go;
        if (viewType == TYPE_EXERCISE) {
            imgResTitle = R.mipmap.icon_cs_home_exercise;
            title = "教材练习";
            des = "精选题目 配套解析";
            go = "去练习";
        } else if (viewType == TYPE_EXAM) {
            imgResTitle = R.mipmap.icon_cs_home_online_exam;
            title = "在线考试";
            des = "随即组卷 智能记分";
            go = "去考试";
        } else {
            imgResTitle = R.mipmap.icon_cs_home_course;
            title = "精品课程";
            des = "文旌公开课";
            go = "去学习";
        }
        tvTitle.setText(title);
        tvDes.setText(des);
        tvGO.setText(go);
        imgIcon.setImageResource(imgResTitle);

        // Top View
        imgResBg = R.mipmap.icon_cs_home_bg_three;
        // The variable is reused here as the bottom section's background, no longer the icon.
        imgResTitle = R.mipmap.icon_cs_home_bg_two;
        int lastViewVisibility = View.GONE;
        // Position 1 is the first option row after the header at position 0, so it gets the
        // opening background.
        if (layoutPosition == 1) {
            imgResBg = R.mipmap.icon_cs_home_bg_one;
        }

        // Bottom
        if (layoutPosition == getItemCount() - 1) {
            imgResTitle = R.mipmap.icon_cs_home_bg_four;
            lastViewVisibility = View.VISIBLE;
        }

        rlTop.setBackgroundResource(imgResBg);
        llBottom.setBackgroundResource(imgResTitle);
        viewBM.setVisibility(lastViewVisibility);
    }

}

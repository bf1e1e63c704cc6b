/*
 * Binds each school course into a card with its logo, name and date text. The whole card is
 * clickable, but only an administrator's tap is passed to CourseSkipUtils.courseSkip with the host
 * activity, fragment and context; for other users the tap does nothing.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SchoolCourseListAdapter extends SuperAdapter<CourseBean> {

    private BaseActivity mActivity;
    private BaseFragment mFragment;

    public SchoolCourseListAdapter(BaseActivity activity, BaseFragment fragment, Context context, List<CourseBean> items) {
        super(context, items, R.layout.item_school_merger_school_course);
        mActivity = activity;
        mFragment = fragment;
    }

    /**
     * The role is checked at click time rather than bind time, so a change in SchoolMergerConfig
     * takes effect without rebinding.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.logo, ImageGlideUtil.TYPE_16_9);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.course);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.datestring);

        // A new listener replaces the old one on recycled holders, so each card always opens its
        // own item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 管理员点击后可以跳转
                if (SchoolMergerConfig.isAdministrators()) {
                    CourseSkipUtils.courseSkip(mActivity, mFragment, mContext, item);
                }
            }
        });
    }
}

/*
 * Binds a flat list of courses into cards that show a 16:9 image and the course name. A tap opens
 * the course through CourseSkipUtils, but only when clicks were enabled at construction or the
 * current user is an administrator.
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

public class SchoolStudyCourseAdapter extends SuperAdapter<CourseBean> {

    private BaseActivity mActivity;
    private BaseFragment mFragment;
    /**
     * Set per instance by the caller; SchoolStudyAllCourseAdapter turns it off for school-course
     * rows.
     */
    private boolean mEnableClick;

    public SchoolStudyCourseAdapter(BaseActivity activity, BaseFragment fragment, Context context, List<CourseBean> items, boolean enableClick) {
        super(context, items, R.layout.item_school_merger_study_all_course_course);
        this.mEnableClick = enableClick;
        this.mActivity = activity;
        // The callers in this package pass null for the fragment, so CourseSkipUtils receives only
        // the activity and context.
        this.mFragment = fragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CourseBean item) {

        //图片
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext,imgIcon,item.getImageUrl(),ImageGlideUtil.TYPE_16_9);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.course);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When neither condition holds, the tap is ignored and nothing happens.
                if (mEnableClick || SchoolMergerConfig.isAdministrators()) {
                    CourseSkipUtils.courseSkip(mActivity,mFragment,mContext,item);
                }
            }
        });

    }
}

/*
 * Binds each course into a card with its logo, name, date text and an action button whose label,
 * colour and clickability depend on the user's role and the course's status. Teachers and
 * administrators get a green "去查看" button. Students get a green "去学习" button only when status is 2
 * and effective is 1, and a gray one otherwise. Tapping an enabled button passes the activity,
 * fragment, context and item to CourseSkipUtils.courseSkip, which picks the destination.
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
import com.zaldatra.wskj.function.school_merger.enums.CourseStatusEnum;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CourseListAdapter extends SuperAdapter<CourseBean> {

    /**
     * Host activity and fragment are kept only to be passed on to CourseSkipUtils when a button is
     * tapped.
     */
    private BaseActivity mActivity;
    private BaseFragment mFragment;
    private CourseStatusEnum mStatusEnum;

    public CourseListAdapter(BaseActivity activity, BaseFragment fragment, Context context, List<CourseBean> items, CourseStatusEnum statusEnum) {
        super(context, items, R.layout.item_school_merger_my_course);
        mActivity = activity;
        mFragment = fragment;
        mStatusEnum = statusEnum;
    }

    /**
     * Runs for every visible row, including recycled holders, so each field and the click listener
     * is set again on every bind.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.logo, ImageGlideUtil.TYPE_16_9);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.course);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.datestring);

        // Starts false so any case not matched below leaves the button inert.
        boolean enableClick = false;
        TextView tvStudy = holder.findViewById(R.id.tvStudy);
        // Default label for students; only the teacher/administrator branch changes it.
        String str = "去学习";
        // 老师和管理员都是绿色可点击的去查看按钮
        if (SchoolMergerConfig.isTeacher() || SchoolMergerConfig.isAdministrators()) {
            enableClick = true;
            tvStudy.setBackgroundResource(R.drawable.shape_ve_21_green_bg);
            str = "去查看";
        } else {
            // 学生的正在进行中按钮是绿色,可点击
            if (item.status == 2 && item.effective == 1) {
                enableClick = true;
                tvStudy.setBackgroundResource(R.drawable.shape_ve_21_green_bg);
            }else {
                // 学生的正在未开始或者已结束按钮是灰色,不可点击
                enableClick = false;
                tvStudy.setBackgroundResource(R.drawable.shape_ve_21_gray_bg);
            }
        }

        tvStudy.setText(str);
        // A final copy is needed because the anonymous listener below can only capture effectively
        // final locals, and enableClick is reassigned above.
        final boolean finalEnbleClick = enableClick;
        tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached even for disabled buttons, so a tap on a gray button is
                // simply ignored here.
                if (finalEnbleClick) {
                    CourseSkipUtils.courseSkip(mActivity, mFragment, mContext, item);
                }
            }
        });
    }
}

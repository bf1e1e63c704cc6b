/*
 * Binds course beans into rows of one shared layout, with each row's look set by a mode fixed at
 * construction, so every row of one adapter takes the same branches. The mode decides whether the
 * teacher line shows, how the count line reads, whether the last divider hides and which of the
 * detail label or collect icon appears. Row taps open the course detail screen unless setNeedSkip
 * turns them off, and collect-icon taps go to the optional listener from setListener.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.cloud_course.bean.CCFineCourseBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCFineCourseAdapter extends SuperAdapter<CCFineCourseBean> {
    /**
     * Mode values compared against mType in onBind; any value not checked by name, such as
     * TYPE_OPEN, falls into the branch that hides both the detail label and the collect icon.
     */
    public final static int TYPE_HOME = 0;
    public final static int TYPE_GOODS = 1;
    public final static int TYPE_COLLECT = 2;
    public final static int TYPE_OPEN = 3;
    public final static int TYPE_STUDY = 4;

    private CCCourseCollectListener mListener;
    /**
     * Defaults to true; only while it is true does onBind give a row a click listener.
     */
    private boolean mNeedSkip = true;
    private int mType;

    public CCFineCourseAdapter(Context context, List<CCFineCourseBean> items, int type) {
        super(context, items, R.layout.layout_cc_fine_course_item);
        mType = type;
    }

    public void setNeedSkip(boolean needSkip) {
        mNeedSkip = needSkip;
    }

    public void setListener(CCCourseCollectListener listener) {
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int i, CCFineCourseBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.course);

        TextView tvAuthor = holder.findViewById(R.id.tvAuthor);
        // The teacher line hides in study mode and whenever the teacher text is null or empty, so
        // the label never shows with nothing after it.
        if (TextUtils.isEmpty(item.getTeacher()) || mType == TYPE_STUDY) {
            tvAuthor.setVisibility(View.GONE);
        } else {
            tvAuthor.setText("讲师：" + item.getTeacher());
            tvAuthor.setVisibility(View.VISIBLE);
        }

        TextView tvNum = holder.findViewById(R.id.tvNum);
        // Study mode shows study_desc in larger 24dp text instead of the enrolment count.
        if (mType == TYPE_STUDY) {
            tvNum.setTextColor(mContext.getResources().getColor(R.color.title_one));
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(mContext, 24));
            tvNum.setText(item.study_desc);
        } else {
            // The count sits inside a colored font tag, so with usercounts 120 the number and its
            // unit show in that color and the suffix after the tag stays plain.
            tvNum.setText(Html.fromHtml("<font color='#EC5959'>" + item.usercounts + "人</font>报名"));
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // Only home mode hides the divider, and only under the last row: with three courses, the
        // row at index 2 loses its line.
        if (mType == TYPE_HOME && i == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvDetail = holder.findViewById(R.id.tvDetail);
        ImageView imgCollect = holder.findViewById(R.id.imgCollect);
        if (mType == TYPE_GOODS || mType == TYPE_HOME) {
            tvDetail.setVisibility(View.VISIBLE);
            imgCollect.setVisibility(View.GONE);
        } else if (mType == TYPE_COLLECT) {
            tvDetail.setVisibility(View.GONE);
            imgCollect.setVisibility(View.VISIBLE);
            imgCollect.setImageResource(R.mipmap.icon_cc_collect_select);
        } else {
            tvDetail.setVisibility(View.GONE);
            imgCollect.setVisibility(View.GONE);
        }

        if (mNeedSkip) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BQActivitySkipUtil.skip(mContext,
                            new String[]{"CC_CODE", "KEY_MC_ID"},
                            new String[]{item.code, item.mc_id},
                            CCCourseDetailActivity.class);
                }
            });
        }

        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached in every mode, but the icon is visible only in collect
                // mode; with no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.collect(item);
                }
            }
        });
    }

    public interface CCCourseCollectListener {
        void collect(CCFineCourseBean item);
    }
}

/*
 * Binds a school course list with two row layouts, a course card and a video card, chosen by each
 * item's content_id. Card sizes are worked out once in the constructor from the screen width. In
 * scroll mode every adapter position is mapped back into the item list by remainder before the
 * view type is chosen and the row is bound, and the card width is fixed to half the usable width.
 * Outside scroll mode, positions are used as they come and only the image height is fixed.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;
import com.zaldatra.wskj.util.NumberUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 学习-课程适配器
 */
public class CSStudyCourseAdapter extends SuperAdapter<SchoolCourseListBean.CourseBean>
{

    /**
     * When false, the "people studying" count is hidden on course cards.
     */
    private boolean mHasStudyNum = true;
    private boolean mScroll;
    /**
     * Set only in scroll mode and read only when mScroll is true.
     */
    private int mImgWidth;
    /**
     * Both course cards and, in scroll mode, the width above use this fixed height for the image
     * area.
     */
    private int mImgHeight;
    private static final int TYPE_COURSE = 0;
    private static final int TYPE_VIDEO = 1;


    public CSStudyCourseAdapter(Context context, List<SchoolCourseListBean.CourseBean> items, boolean scroll, boolean hasStudyNum)
    {
        super(context, items, new SimpleMulItemViewType<SchoolCourseListBean.CourseBean>()
        {
            @Override
            public int getItemViewType(int i, SchoolCourseListBean.CourseBean item)
            {
                // content_id 2 picks the video layout; any other value picks the course layout.
                if (item.content_id == 2)
                {
                    return TYPE_VIDEO;
                }
                return TYPE_COURSE;
            }

            @Override
            public int getLayoutId(int viewType)
            {
                if (viewType == TYPE_VIDEO)
                {
                    return R.layout.layout_recommend_home_video_item;
                }
                else
                {
                    return R.layout.layout_cs_study_course_item;
                }
            }
        });

        mHasStudyNum = hasStudyNum;
        mScroll = scroll;
        if (scroll)
        {
            // Half of the screen width minus 36dp. On a 1080px screen at density 3, 36dp is 108px,
            // so (1080 - 108) / 2 = 486px.
            mImgWidth = (ScreenUtils.getWidth(mContext) - DensityUtil.dip2px(mContext, 18 * 2)) / 2;
        }
        // Integer arithmetic, applied left to right. On the same screen, 972 * 95 = 92340, / 169 =
        // 546, / 2 = 273px. That gives each half-width card a 169:95 image area.
        mImgHeight = (ScreenUtils.getWidth(mContext) - DensityUtil.dip2px(mContext, 18 * 2)) * 95 / 169 / 2;
    }

    public CSStudyCourseAdapter(Context context, List<SchoolCourseListBean.CourseBean> items)
    {
        // Defaults to no scroll mode with the learner count shown.
        this(context, items, false, true);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SchoolCourseListBean.CourseBean item)
    {
        // In scroll mode the item handed in is replaced by the one at the wrapped position, so the
        // data always matches the wrapped view type.
        if (mScroll)
        {
            int realPosition = getRealPosition(layoutPosition);
            item = getItem(realPosition);
        }

        if (viewType == TYPE_VIDEO)
        {
            initVideo(holder, item);
        }
        else
        {
            if (mScroll)
            {
                RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
                ViewGroup.LayoutParams lp = rlItem.getLayoutParams();
                // Fixes the card to the half-width computed in the constructor, so two cards fit
                // across the screen.
                lp.width = mImgWidth;
            }
            RelativeLayout rlIcon = (RelativeLayout) holder.findViewById(R.id.rlIcon);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlIcon.getLayoutParams();
            lp.height = mImgHeight;

            ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext, imgIcon, item.bigimg, ImageGlideUtil.TYPE_16_9);

            TextView textView = ((TextView) holder.findViewById(R.id.tvNum));
            textView.setText(NumberUtils.getNum(item.usercounts) + "人在学");
            // There is no else branch; this works because the flag never changes after
            // construction.
            if (!mHasStudyNum)
            {
                textView.setVisibility(View.GONE);
            }
            ((TextView) holder.findViewById(R.id.tvName)).setText(item.course);
        }
    }

    /**
     * Binds a video row. It sets the same scroll-mode width as course cards and loads the item's
     * video image in a 16:9 frame.
     */
    private void initVideo(SuperViewHolder holder, SchoolCourseListBean.CourseBean item)
    {
        if (mScroll)
        {
            ConstraintLayout clItem = (ConstraintLayout) holder.findViewById(R.id.clItem);
            ViewGroup.LayoutParams lp = clItem.getLayoutParams();
            lp.width = mImgWidth;
        }

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgVideo);
        ImageGlideUtil.setImage(mContext, imgIcon, item.getVideoImage(), ImageGlideUtil.TYPE_16_9);

    }

    /**
     * Wraps a position into the list by remainder. For 3 items, position 7 gives 1. The list must
     * not be empty, because a remainder by zero throws ArithmeticException.
     */
    public int getRealPosition(int position)
    {
        return position % getCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        int realPosition = position;
        if (mScroll)
        {
            realPosition = getRealPosition(realPosition);
        }
        // The view type comes from the wrapped item, so the layout matches the data that onBind
        // will read.
        return super.getItemViewType(realPosition);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position)
    {
        if (mScroll)
        {
            position = getRealPosition(position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount()
    {
        return super.getItemCount();
    }
}

/*
 * Shows a mixed list of course entries in a SuperAdapter-backed list, where each item's view type
 * is its viewTypeEnum ordinal and that type picks either a banner layout or a course row layout.
 * Banner rows are filled by StudyBannerUtils with the skip listener. Course rows get a 16:9 cover
 * image, a title with a bracketed lesson and hours suffix, and an optional study description.
 * Their delete icon and row clicks go to the sliding listener with the position captured at bind
 * time.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyCloudCourseAdapter extends SuperAdapter<CourseBean> {
    /**
     * Gets row clicks and delete-icon clicks; it may be null, and then both clicks do nothing.
     */
    private DeleteBaseAdapter.IonSlidingViewClickListener mListener;
    /**
     * Only passed on to the banner binder; course rows do not use it.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    public StudyCloudCourseAdapter(Context context, List<CourseBean> items, DeleteBaseAdapter.IonSlidingViewClickListener slidingListener, BQSkipUtils.BQSkipSelectListener skipListener) {
        super(context, items, new SimpleMulItemViewType<CourseBean>() {
            @Override
            public int getItemViewType(int i, CourseBean item) {
                // The enum ordinal is the view type, so getLayoutId and onBind must compare
                // against the same ordinal; a null viewTypeEnum would throw here.
                return item.viewTypeEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Every type other than the banner ordinal gets the course row layout.
                if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
                    return R.layout.item_study_banner;
                } else {
                    return R.layout.layout_study_cloud_course_item;
                }
            }
        });
        mListener = slidingListener;
        mSkipListener = skipListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseBean item) {
        if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
            StudyBannerUtils.setStudyBanner(mContext,holder,viewType,layoutPosition,item.bannerBean,mSkipListener);
        } else {
            ImageView img_Icon = holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext, img_Icon, item.bigimg, ImageGlideUtil.TYPE_16_9);
            TextView tvName = holder.findViewById(R.id.tvName);
            StringBuilder desc = new StringBuilder();
            // Suffix example: lessoncounts "12" and hours "3.5" give "【12讲，3.5小时】"; lessoncounts
            // "0" and hours "2" give "【2小时】"; if neither is positive, no brackets are added at
            // all.
            if (DataConversionUtil.parseInteger(item.lessoncounts) > 0){
                desc.append(item.lessoncounts + "讲");
            }
            // Hours are parsed as a float, so a fractional value such as "0.5" still counts as
            // positive.
            if (DataConversionUtil.parseFloat(item.hours) > 0){
                // The separator is added only when the lesson part was written, so a suffix never
                // starts with a comma.
                if (!TextUtils.isEmpty(desc)){
                    desc.append("，");
                }
                desc.append(item.hours + "小时");
            }
            String des = TextUtils.isEmpty(desc) ? "" : "【" + desc.toString() + "】";
            tvName.setText(item.getTitle() + des);
            TextView tv_Desc = holder.findViewById(R.id.tvNum);
            tv_Desc.setText(item.study_desc);
            // GONE rather than INVISIBLE, so an empty description takes no space in the row.
            if (TextUtils.isEmpty(item.study_desc)) {
                tv_Desc.setVisibility(View.GONE);
            } else {
                tv_Desc.setVisibility(View.VISIBLE);
            }
            ImageView imgDelete = holder.findViewById(R.id.imgDelete);
            // The icon is hidden but keeps its layout space; the click listener below is still
            // attached to it.
            imgDelete.setVisibility(View.INVISIBLE);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Reports the layout position captured when this row was bound, not one
                        // read at click time.
                        mListener.onDeleteBtnCilck(imgDelete, layoutPosition);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.onItemClick(holder.itemView, layoutPosition);
                    }
                }
            });
        }

    }

    /**
     * Holder for swipe-to-delete rows that caches the icon, title and count views from the content
     * view passed to it.
     */
    public static class StudyCloudCourseViewHolder extends DeleteBaseViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvNum;
        public StudyCloudCourseViewHolder(View view, View contentView) {
            super(view, contentView);

            imgIcon = contentView.findViewById(R.id.imgIcon);
            tvName = contentView.findViewById(R.id.tvName);
            tvNum = contentView.findViewById(R.id.tvNum);
        }
    }
}

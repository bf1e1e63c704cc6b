/*
 * Shows book exercise entries in a SuperAdapter-backed list, mixed with banners, using each item's
 * viewTypeEnum ordinal as its view type to choose the banner layout or the exercise row layout.
 * Banner rows are filled by StudyBannerUtils with the skip listener. Exercise rows show the title
 * only. Their delete icon and row clicks go to the sliding listener with the layout position
 * captured at bind time.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyExerciseAdapter extends SuperAdapter<BooksListBean.BookBean> {
    /**
     * May be null; clicks are then ignored.
     */
    private DeleteBaseAdapter.IonSlidingViewClickListener mListener;
    /**
     * Only used for banner rows.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    public StudyExerciseAdapter(Context context, List<BooksListBean.BookBean> items, DeleteBaseAdapter.IonSlidingViewClickListener slidingListener, BQSkipUtils.BQSkipSelectListener skipListener) {
        super(context, items, new SimpleMulItemViewType<BooksListBean.BookBean>() {
            @Override
            public int getItemViewType(int i, BooksListBean.BookBean item) {
                // The ordinal is the view type; getLayoutId and onBind compare against the same
                // banner ordinal.
                return item.viewTypeEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
                    return R.layout.item_study_banner;
                } else {
                    // Every non-banner type uses the exercise row layout.
                    return R.layout.layout_study_exercise_item;
                }
            }
        });
        mListener = slidingListener;
        mSkipListener = skipListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BooksListBean.BookBean item) {
        if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
            StudyBannerUtils.setStudyBanner(mContext,holder,viewType,layoutPosition,item.bannerBean,mSkipListener);
        } else {
            TextView tvName = holder.findViewById(R.id.tvName);
            tvName.setText(item.title);
            // This adapter never changes the icon's visibility, so it keeps whatever the layout
            // sets.
            ImageView imgDelete = holder.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the bind-time layout position, not one read at click time.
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

}

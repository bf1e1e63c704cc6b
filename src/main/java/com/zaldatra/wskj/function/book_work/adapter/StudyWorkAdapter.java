/*
 * Mixes banner rows and work rows in one study list, with each BookBean's viewTypeEnum ordinal
 * choosing the layout. Banner rows are handed to StudyBannerUtils.setStudyBanner together with the
 * BQSkipSelectListener given here. Every other row just shows the item's title.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyWorkAdapter extends SuperAdapter<StudentBookTotalBean.BookBean> {

    /**
     * Only passed on to the banner binder; this adapter makes no calls on it.
     */
    BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    public StudyWorkAdapter(Context context, List<StudentBookTotalBean.BookBean> items, BQSkipUtils.BQSkipSelectListener listener) {
        super(context, items, new SimpleMulItemViewType<StudentBookTotalBean.BookBean>() {
            @Override
            public int getItemViewType(int i, StudentBookTotalBean.BookBean bookBean) {
                return bookBean.viewTypeEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only the banner ordinal maps to the banner layout; every other view type uses
                // the plain work row.
                if (viewType== StudyBannerUtils.ViewTypeEnum.banner.ordinal()){
                    return R.layout.item_study_banner;
                }else {
                    return R.layout.item_study_work;
                }

            }
        });
        mSkipSelectListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StudentBookTotalBean.BookBean item) {
        if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()){
            // Returning after delegating means the title binding below runs only for work rows.
            StudyBannerUtils.setStudyBanner(mContext,holder,viewType,layoutPosition, item.bannerBean, mSkipSelectListener);
            return;
        }
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
    }
}

/*
 * Lists bound schools mixed with banner rows. Each item's viewTypeEnum ordinal picks its layout.
 * Banner rows are handed entirely to StudyBannerUtils along with the skip listener. School rows
 * get a top and a bottom section whose pixel heights are worked out once from the screen width in
 * the constructor. Their unbind and study buttons call back into SchoolBindListener.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSSchoolUnbindAdapter extends SuperAdapter<CSSChoolTotalBean.SchoolBean> {
    private int mTopHeight;
    private int mBottomHeight;
    private SchoolBindListener mListener;
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    public CSSchoolUnbindAdapter(Context context, List<CSSChoolTotalBean.SchoolBean> items, SchoolBindListener listener
        , BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        // Each item must carry a viewTypeEnum; the banner ordinal gets the banner layout and every
        // other ordinal the school card.
        super(context, items, new SimpleMulItemViewType<CSSChoolTotalBean.SchoolBean>() {

            @Override
            public int getItemViewType(int position, CSSChoolTotalBean.SchoolBean item) {
                return item.viewTypeEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
                    return R.layout.item_study_banner;
                }
                return R.layout.layout_cs_school_unbind_item;
            }
        });

        // Integer maths: a 1080 px screen at density 3 gives (1080 - 72) * 100 / 351 = 287 px.
        int contentWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 24)) * 100 / 351;

        // Continuing the example, 287 * 56 / 100 = 160, minus 3 px for 1 dp, gives 157 px for the
        // top section.
        mTopHeight = contentWidth * 56 / 100 - DensityUtil.dp2px(context, 1);
        // The bottom takes the remainder, 287 - 157 = 130 px, so the two sections add up to
        // contentWidth.
        mBottomHeight = contentWidth - mTopHeight;

        mListener = listener;
        mSkipSelectListener = skipSelectListener;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CSSChoolTotalBean.SchoolBean item) {
        if (viewType == StudyBannerUtils.ViewTypeEnum.banner.ordinal()) {
            // Banner rows are bound wholly by the shared helper from item.bannerBean; none of the
            // card fields below apply to them.
            StudyBannerUtils.setStudyBanner(mContext, holder, viewType, layoutPosition, item.bannerBean, mSkipSelectListener);
            return;
        }

        LinearLayout llTop = holder.findViewById(R.id.llTop);
        LinearLayout llBottom = holder.findViewById(R.id.llBottom);
        TextView tvSchool = holder.findViewById(R.id.tvSchool);
        TextView tvUnbind = holder.findViewById(R.id.tvUnbind);
        TextView tvStudy = holder.findViewById(R.id.tvStudy);

        setHeight(llTop, mTopHeight);
        setHeight(llBottom, mBottomHeight);

        tvSchool.setText(item.partner);
        // With no listener the buttons get no click handlers here, so recycled holders keep any
        // handlers set earlier.
        if (mListener != null) {
            tvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.unbind(item);
                }
            });
            tvStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.toStudy(item);
                }
            });
        }
    }

    /**
     * Changes the height on the existing params object in place, without calling setLayoutParams;
     * the cast assumes the view sits inside a LinearLayout.
     */
    private void setHeight(LinearLayout layout, int height) {
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        bottomParams.height = height;
    }

    public interface SchoolBindListener {

        void unbind(CSSChoolTotalBean.SchoolBean item);

        void toStudy(CSSChoolTotalBean.SchoolBean item);

    }
}

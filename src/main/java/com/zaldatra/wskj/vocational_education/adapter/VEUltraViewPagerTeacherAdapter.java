/*
 * Pages a ViewPager through teacher cards. instantiateItem inflates one card per position, fills
 * it with the name, up to two labels, the feature text and the image, and adds it to the
 * container; destroyItem removes it again. The inflated view itself is the page key, and
 * isViewFromObject checks it by identity. A tap on a card reports its position through the
 * listener set with setSelectListener, if one is set.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.util.List;

public class VEUltraViewPagerTeacherAdapter extends PagerAdapter {
    private Context mContext;
    private List<VETeacherTotalBean.TeacherBean> mData;
    /**
     * Optional; while it is null, card taps do nothing.
     */
    BannerView.SelectPositionListener mSelectPositionListener;
    public VEUltraViewPagerTeacherAdapter(Context context,List<VETeacherTotalBean.TeacherBean> data){
        mContext = context;
        mData = data;
    }
    public void setSelectListener(BannerView.SelectPositionListener listener) {
        this.mSelectPositionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of calling size()
        // on null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent, the view gets no layout params from the XML root, so
        // full-size ViewPager params are set by hand next.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ve_home_teacher_item,null);
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);

        VETeacherTotalBean.TeacherBean bean = mData.get(position);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(bean.teacher);
        LinearLayout llLabel= view.findViewById(R.id.llLabel);
        // With no labels the whole label row is hidden. The feature text and image are set either
        // way.
        if(bean.labels == null || bean.labels.size() <= 0){
            llLabel.setVisibility(View.GONE);
        }else{
            llLabel.setVisibility(View.VISIBLE);
            TextView tvLabelOne = view.findViewById(R.id.tvLabelOne);
            tvLabelOne.setText(bean.labels.get(0));
            final TextView tvLabelTwo= view.findViewById(R.id.tvLabelTwo);
            // Only the first two labels can be shown; any label past index 1 is not displayed.
            if(bean.labels.size() > 1){
                tvLabelTwo.setText(bean.labels.get(1));
                tvLabelTwo.setVisibility(View.VISIBLE);
                // The line count is known only after layout, so the check is posted to run later.
                // If the second label would wrap onto a second line it is hidden, which keeps the
                // label row one line high.
                tvLabelTwo.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvLabelTwo.getLineCount() > 1){
                            tvLabelTwo.setVisibility(View.GONE);
                        }
                    }
                });
            }else{
                tvLabelTwo.setVisibility(View.GONE);
            }
        }
        TextView tvFeature = view.findViewById(R.id.tvFeature);
        tvFeature.setText(bean.info);
        ImageView imgIcon= view.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultMatrixImage(mContext,imgIcon,bean.img);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectPositionListener != null){
                    // The position is the one captured when this page was built, so it matches the
                    // teacher's index in the list.
                    mSelectPositionListener.onSelectClick(position);
                }
            }
        });

        // The page must be attached here, because the pager does not add the returned object
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

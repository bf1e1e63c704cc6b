/*
 * Supplies a star view for each rating position to an IRatingView host and swaps the star image by
 * step. setCurrentState looks up iv_star inside mViewGroup, which holds the view from the most
 * recent getRatingView call, so getRatingView must run first.
 */
package com.zaldatra.wskj.vocational_education.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.star.IRatingView;

public class VEAppraiseRatingView implements IRatingView {

    ViewGroup mViewGroup = null;

    @Override
    public void setCurrentState(int step, int position, int ratingNumber) {
        ImageView iv_star = mViewGroup.findViewById(R.id.iv_star);
        // Step 1 falls through to case 2 and shows the same selected image; any other step leaves
        // the image unchanged.
        switch (step) {
            case 0:
                iv_star.setImageResource(R.mipmap.icon_green_start_unselect);
                break;
            case 1:
                //现在只需要状态是 全星即可，半星不需求
            case 2:
                iv_star.setImageResource(R.mipmap.icon_green_start_select);
                break;
        }
    }

    @Override
    public ViewGroup getRatingView(Context context, int i, int ratingNumber) {
        mViewGroup =(ViewGroup) View.inflate(context, R.layout.layout_ve_appraise_rating_view, null);
        // Weight 1 takes effect under a LinearLayout parent, sharing its spare space evenly
        // between the stars.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        mViewGroup.setLayoutParams(params);
        return mViewGroup;
    }
}

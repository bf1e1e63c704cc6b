/*
 * Inflates one rating item and later swaps that item's star image and label text by state.
 * getRatingView must run first: until it does, mViewGroup is null and the lookups in
 * setCurrentState throw NullPointerException.
 */
package com.zaldatra.wskj.view.star;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class SimpleRatingView implements IRatingView {

    /**
     * Holds the group from the latest getRatingView call; each call replaces it, so one instance
     * drives only the item it inflated last.
     */
    ViewGroup mViewGroup;

    @Override
    public void setCurrentState(int state, int wholeStarNumber, int index) {
        TextView stateTv = mViewGroup.findViewById(R.id.tv_state);
        ImageView stateIv = mViewGroup.findViewById(R.id.iv_star);

        // A state other than the three constants matches no case and leaves image and text
        // unchanged; wholeStarNumber and index are not read.
        switch (state) {
            case IRatingView.STATE_NONE:
                stateIv.setImageResource(R.drawable.icon_star_none);
                stateTv.setText("none");
                break;
            case IRatingView.STATE_HALF:
                stateIv.setImageResource(R.drawable.icon_star_half);
                stateTv.setText("half");
                break;
            case IRatingView.STATE_FULL:
                stateIv.setImageResource(R.drawable.icon_star_full);
                stateTv.setText("full");
                break;
        }
    }

    @Override
    public ViewGroup getRatingView(Context context,int wholeStarNumber, int ratingHeight) {
        mViewGroup = (ViewGroup) View.inflate(context, R.layout.rating, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        mViewGroup.setLayoutParams(layoutParams);
        return mViewGroup;
    }


}

/*
 * Shows four full-screen guide images in a ViewPager with a transparent, light-mode status bar. It
 * picks one of two image sets by the screen's aspect ratio. When started with the FORM_NOTICE_OPEN
 * flag, it also hands the adapter the activity and parameters carried in the intent.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.PictureViewpagerAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.setStatusBarLightMode(this);
        ButterKnife.bind(this);

        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);

        mViewPager.setBackgroundColor(Color.WHITE);
        initFill();
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    private void initFill() {
        List<Integer> list = new ArrayList<>();

        int screenWidth = DensityUtil.getScreenWidth(this);
        int screenHeight = DensityUtil.getScreenHeight(this);
        // Width over height; for example, 1080x1920 gives 0.5625 and 1010x2400 gives about 0.4208.
        float index = (float) (screenWidth * 1.0 / screenHeight);

        // pick the image set whose aspect ratio is closest to the screen
        if(Math.abs(index - 0.5625f) > Math.abs(index - 0.42f)){
            // Reached when the ratio is nearer 0.42, e.g. 0.4208 is 0.0008 from 0.42 against
            // 0.1417 from 0.5625. A ratio exactly midway (0.49125) is not strictly greater, so it
            // takes the 1080_1920 set.
            list.add(R.mipmap.icon_guide_one_1010_2400);
            list.add(R.mipmap.icon_guide_two_1010_2400);
            list.add(R.mipmap.icon_guide_three_1010_2400);
            list.add(R.mipmap.icon_guide_four_1010_2400);
        }else {
            list.add(R.mipmap.icon_guide_one_1080_1920);
            list.add(R.mipmap.icon_guide_two_1080_1920);
            list.add(R.mipmap.icon_guide_three_1080_1920);
            list.add(R.mipmap.icon_guide_four_1080_1920);
        }

        PictureViewpagerAdapter adapter = new PictureViewpagerAdapter(this, list, mPageIdEnum);
        Intent intent = getIntent();
        boolean value = intent.getBooleanExtra("FORM_NOTICE_OPEN", false);
        // The extras are read only when the flag is true; otherwise setData is never called on the
        // adapter.
        if (value) {
            adapter.setData(value, intent.getSerializableExtra("CALL_TO_ACTIVITY"), intent.getStringExtra("CALL_TO_ACTIVITY_PARAMS"));
        }

        mViewPager.setAdapter(adapter);
    }
}

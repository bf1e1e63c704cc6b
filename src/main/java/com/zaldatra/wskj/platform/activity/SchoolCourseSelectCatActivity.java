/*
 * Lets the user pick one sub-category from a list passed as JSON in the "data" extra, and shows it
 * as chips in the inherited flow layout. The initial "typeId" and "typeSubId" extras set the
 * starting selection. A chip click stores that chip's sub_cat_id and rebuilds every chip, so
 * exactly the matching chip is highlighted. clickNext returns the typeId it was given, unchanged,
 * together with the chosen sub-id as an OK result.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.SchoolCourseTypeListBean;

import java.util.List;

public class SchoolCourseSelectCatActivity extends BaseSelectActivity {
    private String mKCTypeId;
    private String mKCTypeSubId;
    private List<SchoolCourseTypeListBean.KCTypeBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKCTypeId = getIntent().getStringExtra("typeId");
        mKCTypeSubId = getIntent().getStringExtra("typeSubId");
        mData = JSON.parseArray(getIntent().getStringExtra("data"), SchoolCourseTypeListBean.KCTypeBean.class);
        setClickTextVisible(View.GONE);
        fillData();
    }

    /**
     * Empty because all the data comes from the intent, not from the network.
     */
    @Override
    public void getData() {

    }

    @Override
    protected void clickNext() {
        Intent intent = new Intent();
        intent.putExtra("typeId", mKCTypeId);
        intent.putExtra("typeSubId", mKCTypeSubId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void fillData() {
        mFlowLayout.removeAllViews();
        for (final SchoolCourseTypeListBean.KCTypeBean typeBean : mData) {
            View view = getItemView();
            TextView textView = view.findViewById(R.id.tvItem);
            textView.setText(typeBean.sub_cat_name);
            setItemSelectState(textView, typeBean);
            setItemClick(textView, typeBean);
            mFlowLayout.addView(view);
        }
    }

    private void setItemClick(TextView textView, final SchoolCourseTypeListBean.KCTypeBean typeBean) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the whole list is what clears the highlight from the chip that was
                // selected before.
                mKCTypeSubId = typeBean.sub_cat_id;
                fillData();
            }
        });
    }

    private void setItemSelectState(TextView textView, SchoolCourseTypeListBean.KCTypeBean typeBean) {
        int textColor;
        int bg;
        // A null or empty sub-id highlights nothing. When a match is found the click text becomes
        // "完成".
        if (!TextUtils.isEmpty(mKCTypeSubId) && mKCTypeSubId.equals(typeBean.sub_cat_id)) {
            textColor = R.color.color_app_theme;
            bg = R.drawable.shape_select_flow_select_bg;
            setClickText("完成");
        } else {
            textColor = R.color.title_two;
            bg = R.drawable.shape_select_flow_unselect_bg;
        }
        textView.setTextColor(getResources().getColor(textColor));
        textView.setBackgroundResource(bg);
    }
}

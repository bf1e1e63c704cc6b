/*
 * Sets up the personal Q&A hub in onCreate: the title, a search icon in the right header slot, and
 * a styled background on each of the four entry tiles. onClick maps each tile to a screen launch.
 * Three of the tiles open the same VECollectAskActivity and differ only in their type extra.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BookAskListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQAskSearchActivity;
import com.zaldatra.wskj.util.TextViewUtil;

import java.io.Serializable;

public class VEMyAskTotalActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvAskNum)
    TextView mTvAskNum;
    @BindView(R.id.imgRight)
    ImageView mImgSearch;
    @BindView(R.id.llHot)
    LinearLayout mLlHot;
    @BindView(R.id.llBook)
    LinearLayout mLlBook;
    @BindView(R.id.llCollect)
    LinearLayout mLlCollect;
    @BindView(R.id.llMine)
    LinearLayout mLLMine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_ask_total);
        ButterKnife.bind(this);
        mTvTitle.setText("我的问答");
        // The right header image is reused as the search button and is made visible here.
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);
        TextViewUtil.setBackgroundShape(mLlHot);
        TextViewUtil.setBackgroundShape(mLlBook);
        TextViewUtil.setBackgroundShape(mLlCollect);
        TextViewUtil.setBackgroundShape(mLLMine);
    }


    @OnClick({R.id.imgBack, R.id.imgRight, R.id.llHot, R.id.llBook, R.id.llCollect, R.id.llMine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llHot:
                // llHot, llMine and llCollect all open VECollectAskActivity. Only the type value
                // differs (2, 1 and 3), so these numbers are the only thing that tells those
                // launches apart.
                skip("type", 2, VECollectAskActivity.class, false);
                break;
            case R.id.llBook:
                skip("VE_SHOP_FREOM_VE", true, BookAskListActivity.class, false);
                break;
            case R.id.llCollect:
                skip("type", 3, VECollectAskActivity.class, false);
                break;
            case R.id.llMine:
                skip("type", 1, VECollectAskActivity.class, false);
                break;
            case R.id.imgRight:
                // Search passes three extras paired by position: VE_SHOP_FREOM_VE=true, type=2 and
                // content_id=0. The two arrays must keep the same length and order.
                skip(new String[]{"VE_SHOP_FREOM_VE", "type", "content_id"}, new Serializable[]{true, 2, 0}, BQAskSearchActivity.class, false);
                break;
            default:
                break;
        }
    }
}

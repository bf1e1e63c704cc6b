/*
 * Shows a fixed detail page with a title, a cart icon in the header, one header image and a
 * vertical list of five image addresses, all set in onCreate with no request or saved state. The
 * back icon closes the screen and the cart icon opens BQShoppingCartActivity.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.BookDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库详情
 */

public class BQQuestionBankDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgPic)
    ImageView mImgPic;//图片
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BookDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqquestion_bank_detail);
        ButterKnife.bind(this);
        mTvTitle.setText("题库详情");
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        // The cart icon is hidden by default in the shared header, so it is made visible after its
        // image is set.
        mImgRight.setVisibility(View.VISIBLE);

        // Glide loads the header picture and crops it to fill the view.
        GlideApp.with(this).load("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3650157210,922409400&fm=26&gp=0.jpg").centerCrop().into(mImgPic);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<String>beanList=new ArrayList<>();
        beanList.add("https://bkimg.cdn.bcebos.com/pic/86d6277f9e2f0708f6962bdeef24b899a801f259?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        beanList.add("https://bkimg.cdn.bcebos.com/pic/023b5bb5c9ea15cea38b68feb0003af33b87b2e4?x-bce-process=image/resize,m_lfit,w_268,limit_1/format,f_jpg");
        beanList.add("https://bkimg.cdn.bcebos.com/pic/29381f30e924b899a1de582c6e061d950b7bf6c7?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        beanList.add("https://bkimg.cdn.bcebos.com/pic/8644ebf81a4c510f6c3445c76659252dd52aa57f?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        beanList.add("https://bkimg.cdn.bcebos.com/pic/09fa513d269759eea16cc416b4fb43166d22df2b?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        // BookDetailAdapter receives the fixed image addresses as its items, one row each.
        mAdapter = new BookDetailAdapter(this, beanList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * These clicks are bound by ButterKnife.bind in onCreate, so onClick only fires after that
     * call.
     */
    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight://购物车
                skip(BQShoppingCartActivity.class, false);
                break;
        }
    }

}

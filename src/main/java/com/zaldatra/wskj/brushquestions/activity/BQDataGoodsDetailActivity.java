/*
 * Displays a material detail screen with a fixed title, a cart icon on the right, a cover picture
 * loaded with Glide, and a vertical RecyclerView whose items come from BookDetailAdapter. onCreate
 * sets the layout and binds views first, then fills them. onClick closes the screen for the back
 * icon and opens BQShoppingCartActivity for the cart icon.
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
 * 资料-资料详情
 */
public class BQDataGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BookDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqdata_goods_detail);
        ButterKnife.bind(this);
        mTvTitle.setText("资料详情");
        // The right-hand title icon is given the cart image and made visible so it can act as the
        // cart entry handled in onClick.
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        mImgRight.setVisibility(View.VISIBLE);

        GlideApp.with(this).
                load("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3650157210,922409400&fm=26&gp=0.jpg").
                centerCrop().
                into(mImgPic);
        // A RecyclerView lays out no items without a layout manager, and LinearLayoutManager
        // defaults to a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Five fixed image address strings are passed to BookDetailAdapter as its whole data set.
        List<String> list = new ArrayList<>();
        list.add("https://bkimg.cdn.bcebos.com/pic/86d6277f9e2f0708f6962bdeef24b899a801f259?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/023b5bb5c9ea15cea38b68feb0003af33b87b2e4?x-bce-process=image/resize,m_lfit,w_268,limit_1/format,f_jpg");
        list.add("https://bkimg.cdn.bcebos.com/pic/29381f30e924b899a1de582c6e061d950b7bf6c7?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/8644ebf81a4c510f6c3445c76659252dd52aa57f?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/09fa513d269759eea16cc416b4fb43166d22df2b?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        mAdapter = new BookDetailAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Back closes the screen without setting any result.
                finish();
                break;
            case R.id.imgRight:// 购物车
                skip(BQShoppingCartActivity.class, false);
                break;
        }
    }
}

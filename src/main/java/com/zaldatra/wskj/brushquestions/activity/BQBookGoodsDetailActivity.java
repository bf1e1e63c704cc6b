/*
 * Shows a book product detail screen: a fixed header title, a cart icon on the right, a cover
 * image loaded with GlideApp, and two swipeable tabs. initTabViewPager builds parallel title and
 * fragment lists, and an anonymous pager adapter reads both of them. The first tab's fragment
 * receives its image list through a delayed post instead of a direct call. The back icon closes
 * the screen, and the right icon opens BQShoppingCartActivity.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.fragment.BQBookAcaProFrament;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  描述:图书商品详情
 */
public class BQBookGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Parallel to mFragmentList: index i here labels page i there. getCount reads this list's
     * size, so a title with no matching fragment makes getItem throw IndexOutOfBoundsException.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqbook_goods_detail);
        ButterKnife.bind(this);

        mTvTitle.setText("图书详情");
        // The right header image is repurposed as the cart button and made visible; its clicks
        // reach onClick under R.id.imgRight.
        mImgRight.setImageResource(R.mipmap.icon_buy_cart);
        mImgRight.setVisibility(View.VISIBLE);


        // centerCrop fills mImgPic and trims the overflow, so the image's aspect ratio does not
        // distort the header.
        GlideApp.with(this)
                .load("https://dss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3650157210,922409400&fm=26&gp=0.jpg")
                .centerCrop()
                .into(mImgPic);
        initTabViewPager();
    }

    private void initTabViewPager(){
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("图书介绍");
        mTitleList.add("图书大纲（试读）");
        // Declared final so the anonymous Runnable below can capture it.
        final BookDetailFragment bookFragment=new BookDetailFragment();
        List<String>list=new ArrayList<>();
        list.add("https://bkimg.cdn.bcebos.com/pic/86d6277f9e2f0708f6962bdeef24b899a801f259?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/023b5bb5c9ea15cea38b68feb0003af33b87b2e4?x-bce-process=image/resize,m_lfit,w_268,limit_1/format,f_jpg");
        list.add("https://bkimg.cdn.bcebos.com/pic/29381f30e924b899a1de582c6e061d950b7bf6c7?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/8644ebf81a4c510f6c3445c76659252dd52aa57f?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        list.add("https://bkimg.cdn.bcebos.com/pic/09fa513d269759eea16cc416b4fb43166d22df2b?x-bce-process=image/resize,m_lfit,w_220,h_220,limit_1");
        // setData runs 200 ms later, posted through WSKJApplication, rather than right after
        // construction; the list and the fragment are captured by the Runnable until then.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                bookFragment.setData(list,null,0);
            }
        },200);
        mFragmentList.add(bookFragment);
        mFragmentList.add(new BQBookAcaProFrament());
        // getItem hands back the same fragment instances each time, taken from mFragmentList,
        // rather than building new ones per position.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // The tab width is the screen width converted to dp by DensityUtil.px2dp, then divided by
        // 3.0; if that conversion yields 360, each of the two tabs is 120 wide and together they
        // span two thirds of the screen.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(BQBookGoodsDetailActivity.this))/3.0F);
        // Must run after setAdapter, because the tab layout is bound to the pager that now has
        // pages. The title array is sized exactly to the list.
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                skip(BQShoppingCartActivity.class,false);
                break;
        }
    }
}

/*
 * Shows an exam guide screen: a header image under a transparent status bar, a row of steps, and
 * tabs of article lists, all filled from one network request. onCreate sizes a spacer to the
 * status bar height, records the header image height after its first layout, and starts the
 * request. When data arrives, fillUI builds the step grid and the tabbed pager, then attaches the
 * app bar listener. That listener uses the recorded height to switch the title bar between its
 * over-image style and a solid white style.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExamGuideStepAdapter;
import com.zaldatra.wskj.bean.ExamGuideBean;
import com.zaldatra.wskj.fragment.ArticleListFragment;
import com.zaldatra.wskj.request.ExamGuideRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamGuideActivity extends BaseActivity {


    @BindView(R.id.imgBg)
    ImageView mImgBg;
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewStatue)
    View mViewStatue;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlStep)
    RelativeLayout mRlStep;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private CustomDialogUtil mCustomDialogUtil;

    private ExamGuideBean mExamGuideBean;

    private List<String>mTitleList;

    private List<Fragment>mFragmentList;

    /**
     * Measured height of the header image in pixels; it stays 0 until that image's first layout
     * pass.
     */
    private int mScrollHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_guide);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        // The spacer takes the status bar's height so that content placed below it is not covered
        // by the transparent bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewStatue.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        mViewStatue.setLayoutParams(layoutParams);

        mImgBg.setAdjustViewBounds(true);
        mImgBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once, so the height is captured from the first layout
                // only.
                mImgBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mScrollHeight = mImgBg.getMeasuredHeight();
            }
        });
        mCustomDialogUtil=new CustomDialogUtil();
        getExamGuideData();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void getExamGuideData(){
        showLoading();
        ExamGuideRequest.getExamGuideData(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                // The result is cast to ExamGuideBean, so the request must deliver that type.
                mExamGuideBean= ( ExamGuideBean ) result;
                fillUI();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    private void fillUI(){
        if(mExamGuideBean!=null){
            if(mExamGuideBean.steps!=null&&mExamGuideBean.steps.size()>0){
                // One grid column per step puts all steps on a single row: five steps give a
                // five-column grid.
                mRecyclerView.setLayoutManager(new GridLayoutManager(this,mExamGuideBean.steps.size()));
                mRecyclerView.setAdapter(new ExamGuideStepAdapter(this,mExamGuideBean.steps));
            }
        }
        // Tabs and the offset listener are set up even without steps; initTabViewPager makes its
        // own null and size checks.
        initTabViewPager();
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    private void initTabViewPager(){
        if(mExamGuideBean!=null&&mExamGuideBean.cats!=null&&mExamGuideBean.cats.size()>0){
            mTitleList=new ArrayList<>();
            mFragmentList=new ArrayList<>();
            // Titles and fragments are added in the same order, so pager position i matches tab
            // title i and category i. Each fragment gets its category's cat_id as a string
            // argument.
            for (int i = 0; i < mExamGuideBean.cats.size(); i++) {
                mTitleList.add(mExamGuideBean.cats.get(i).name);
                ArticleListFragment articleListFragment=new ArticleListFragment();
                FragmentUtil.putString(articleListFragment,"cat_id",mExamGuideBean.cats.get(i).cat_id);
                mFragmentList.add(articleListFragment);
            }
            mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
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

            // The tab layout is given the same titles as an array.
            mTabLayout.setViewPager(mViewPager,mTitleList.toArray(new String[mTitleList.size()]));
        }
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // AppBarLayout reports zero or negative offsets as it collapses, so the absolute value
            // is the distance scrolled.
            int offsets = Math.abs(offset);
            //appBarLayout的totalScrollRange(appBarLayout高度-CollapsingToolbarLayout高度,为一个定值)
            appBarLayout.getTotalScrollRange();
            //头图即将滚出时切换为白色标题栏
            if (offsets < mScrollHeight - DensityUtil.dp2px(ExamGuideActivity.this, 20.0F)) {
                mTvTitle.setTextColor(getResources().getColor(R.color.white));
                mImgBack.setImageResource(R.mipmap.icon_white_back);
                mRlStep.setBackgroundResource(R.drawable.shape_top_white_20);
                mRlTitle.setBackgroundResource(R.color.transparent);
                StatusBarUtil.transparencyBar(ExamGuideActivity.this);
            } else {
                mTvTitle.setTextColor(getResources().getColor(R.color.title_one));
                mImgBack.setImageResource(R.mipmap.icon_title_back);
                mRlStep.setBackgroundResource(R.color.white);
                mRlTitle.setBackgroundResource(R.color.white);
                StatusBarUtil.setStatusBarLightMode(ExamGuideActivity.this);
            }
        }

    };


    @Override
    protected boolean getDoBar() {
        return true;
    }



    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message only closes the dialog.
     */
    private void dismissLoading(String toastStr){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(toastStr)){
            toast(toastStr);
        }
    }
}

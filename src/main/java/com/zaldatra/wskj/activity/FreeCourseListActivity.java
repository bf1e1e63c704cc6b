/*
 * Loads free course categories and shows one FreeCourseListFragment per category as tabs over a
 * ViewPager; an empty-state panel covers it when there is nothing to show or the load fails.
 * getData shows a loading dialog and starts the request. The callback closes the dialog, then
 * either builds the tabs from the stored response or picks an empty-state variant. The empty-state
 * button's current text decides whether tapping it closes the screen or retries the load.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.FreeCourseListBean;
import com.zaldatra.wskj.fragment.FreeCourseListFragment;
import com.zaldatra.wskj.request.FreeCourseRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseListActivity extends BaseActivity {

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * Last successful response; initTabViewPager reads its course list and compares its course_id
     * against each category.
     */
    private FreeCourseListBean mBean;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course_list);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        mTvTitle.setText("初级会计职称免费课");

        getData();
    }

    @OnClick({R.id.imgBack,R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button text set by setEmptyDefault picks the action: the no-data label
                // closes the screen, while the refresh and try-again labels load again.
                if(getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())){
                    finish();
                }else {
                    getData();
                }
                break;
            default:
        }
    }

    private void getData() {
        showLoading();
        FreeCourseRequest.ggetFreeCourseList(-1, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Passing null only closes the dialog, with no toast.
                dismiss(null);
                mBean = (FreeCourseListBean) object;
                // A null response, null list or empty list all fall to the no-data panel (type 1).
                if (mBean != null && mBean.courses != null && mBean.courses.size() > 0) {
                    setEmptyDefault(0);
                    initTabViewPager();
                }else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismiss(errorMsg);
                // A request error shows variant 3, which takes the final else branch in
                // setEmptyDefault.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String toast) {
                dismiss(toast);
                setEmptyDefault(2);
            }
        });
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Titles and fragments are added at the same index, so tab i, page i and category i line
        // up in response order.
        for (int i = 0; i < mBean.courses.size(); i++) {
            FreeCourseListBean.CourseType courseType = mBean.courses.get(i);
            mTitleList.add(courseType.course);
            FreeCourseListFragment fragment = new FreeCourseListFragment();
            // Only the category whose id equals the response's course_id is handed the response;
            // every other fragment gets null.
            if(courseType.course_id == mBean.course_id){
                fragment.setCourseId(courseType.course_id,mBean);
            }else {
                fragment.setCourseId(courseType.course_id,null);
            }
            mFragmentList.add(fragment);
        }

        // The adapter returns the prebuilt fragments rather than creating new ones, and reads the
        // two lists filled above.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Guards against a null title list, though it is always set before the adapter is
                // attached.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });

        // Titles are passed as an array sized to the list, matching the page count.
        mTabLayout.setViewPager(mViewPager,mTitleList.toArray(new String[mTitleList != null ? mTitleList.size() : 0]));
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message closes the dialog without a toast.
     */
    private void dismiss(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Codes: 0 hides the panel, 1 is no data, 2 is no network, and anything else, such as 3, is a
     * request error. Types 1 and 2 differ in icon and texts; 2 and other values share the no-net
     * icon.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_news);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_data_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

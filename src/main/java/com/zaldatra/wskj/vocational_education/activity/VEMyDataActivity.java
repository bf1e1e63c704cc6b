/*
 * Reads a title, class, kind and course ids, a free flag and an origin from the launching intent,
 * then requests the learning-data list. It builds one VEMyDataFragment tab per returned course and
 * preselects one course. The request callbacks switch the screen between the tab pager and an
 * empty panel; that panel's button either opens the shop or retries the request. A return from the
 * shop launched with REQUEST_CODE_SHOP reloads the data. skipToCurrent packs the extras under the
 * same keys onCreate reads.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEDataTotalBean;
import com.zaldatra.wskj.vocational_education.fragment.VEMyDataFragment;
import com.zaldatra.wskj.vocational_education.imp.VEDataRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  [资料界面]
 */
public class VEMyDataActivity extends BaseActivity {

    /**
     * Request code shared by the shop launch in onClick and the check in onActivityResult; a
     * matching result triggers a reload.
     */
    public static int REQUEST_CODE_SHOP;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.rlTab)
    RelativeLayout mRlTab;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    private String mClassId;
    /**
     * An empty mKindId selects three things: the shorter request, the fixed shop entry, and tab
     * selection from VocationalEducationConfig.
     */
    private String mKindId;
    private String mCourseId; // 课程ID

    private BaseExamTabActivity.FROM mFrom; // 来自那里

    /**
     * Free flag from the "isfree" extra, 0 when absent; it is passed to the request and to every
     * tab's fragment.
     */
    private int mIsFree;

    /**
     * Created on the first showLoading call and reused across reloads.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_data);
        ButterKnife.bind(this);

        mIsFree = getIntent().getIntExtra("isfree", 0);

        // "VE_TITLE" wins when present; otherwise the "title" extra, which skipToCurrent writes,
        // is used.
        String title = getIntent().getStringExtra("VE_TITLE");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }

        mTvTitle.setText(title);
        mClassId = getIntent().getStringExtra("class_id");
        mKindId = getIntent().getStringExtra("kind_id");
        mCourseId = getIntent().getStringExtra("course_id");

        // Null when no "from" extra was supplied; the cast passes null through.
        mFrom = (BaseExamTabActivity.FROM) getIntent().getSerializableExtra("from");

        mViewTitleLine.setVisibility(View.VISIBLE);

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:

                // The button's action follows the label last set by setEmptyDefault. The shop
                // label appears only in the no-data state, so every other state retries getData.
                if ("去商城".equals(mTvEmptyBtn.getText().toString())) {
                    if (TextUtils.isEmpty(mKindId)) {
                        // Without a kind id, the shop opens with a fixed code and no result is
                        // awaited. With one, the shop opens with REQUEST_CODE_SHOP, so coming back
                        // reloads the list.
                        BQSkipUtils.skipToShop(this, "171");
                    } else {
                        ExamUtils.dataToSkipShop(this, null, this, REQUEST_CODE_SHOP, mClassId, mKindId, mFrom, mPageIdEnum);
                    }
                } else {
                    getData();
                }
                break;
        }
    }

    private void initTabViewPager(VEDataTotalBean bean) {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Stays 0, the first tab, when no course matches; if several courses match, the last one
        // wins.
        int curIndex = 0;
        for (int i = 0; i < bean.course.size(); i++) {
                mTitleList.add(bean.course.get(i).course);
                mFragmentList.add(new VEMyDataFragment().setData(mIsFree, mClassId, mKindId, bean.course.get(i).course_id, 6, mFrom));
                // With a kind id, mCourseId is compared with each course id turned into a string:
                // mCourseId "12" over course ids 5, 12, 20 gives index 1. Without one, the course
                // id from VocationalEducationConfig is parsed and compared as a number.
                if (!TextUtils.isEmpty(mKindId)) {
                    if (!TextUtils.isEmpty(mCourseId) && mCourseId.equals(bean.course.get(i).course_id + "")) {
                        curIndex = i;
                    }
                } else {
                    if (DataConversionUtil.parseInteger(VocationalEducationConfig.getCourseId()) == bean.course.get(i).course_id) {
                        curIndex = i;
                    }
                }
        }

        // Each successful load builds fresh lists, fragments and an adapter, replacing whatever an
        // earlier load installed.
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
        //设置视图
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
        // Selecting after both the adapter and the tab layout are set moves the pager and the
        // strip to the chosen course together.
        mViewPager.setCurrentItem(curIndex);
    }

    private void getData() {
        // Each of the three callbacks dismisses this dialog before changing the screen.
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                VEDataTotalBean bean = (VEDataTotalBean) o;
                // A null bean, a null course list or an empty list is treated as nothing purchased
                // and shows the shop prompt; tabs are built only when at least one course came
                // back.
                if (bean == null || bean.course == null || bean.course.size() <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    initTabViewPager(bean);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // A request error shows the try-again state (3) and no network shows the refresh
                // state (2); both toast the message when it is non-empty.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        };

        // The kind and course ids go into the request only when a kind id exists.
        if (TextUtils.isEmpty(mKindId)) {
            VEDataRequest.getLearningDatas(mIsFree, 1, -1, listener);
        } else {
            VEDataRequest.getLearningDatas(mIsFree, 1, -1, mKindId, mCourseId,listener);
        }

    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Relies on showLoading having created mCustomDialogUtil; getData calls showLoading before
     * issuing the request, so the helper exists when any callback runs.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored: any return from the shop launch reloads.
        if (requestCode == REQUEST_CODE_SHOP) {
            getData();
        }
    }

    /**
     * @param type 0-默认展示  1-暂无数据  2-加载失败 3-加载异常
     */
    private void setEmptyDefault(int type) {
        // Type 0 shows the tab strip, title line and pager. Any other value hides them and shows
        // the empty panel, and values outside 0 to 2 get the exception look.
        if (type == 0) {
            mRlTab.setVisibility(View.VISIBLE);
            mViewTitleLine.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlTab.setVisibility(View.GONE);
            mViewTitleLine.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("未购买资料,请前往商城购买!");
            // onClick compares against this exact label to choose between opening the shop and
            // retrying.
            mTvEmptyBtn.setText("去商城");
        } else if (type == 2) {
            mRlTab.setVisibility(View.GONE);
            mViewTitleLine.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRlTab.setVisibility(View.GONE);
            mViewTitleLine.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    public static void skipToCurrent(Context context, String title, String class_id,
                                     String kindId, String courseId, int isFree, BaseExamTabActivity.FROM fromFlag) {
        // A plain launch: no fragment or activity, and request code -1, so the for-result branch
        // is never taken and the activity starts from context.
        skipToCurrent(context, null, null, -1, title, class_id, kindId, courseId,
                isFree, fromFlag);
    }

    /**
     * @param fragment    有BaseFragment的传值methodForResult
     * @param activity    有BaseActivity的传值methodForResult
     * @param requestCode 不需要回传就传-1
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity,
                                     int requestCode, String title, String class_id, String kindId,
                                     String courseId, int isFree, BaseExamTabActivity.FROM fromFlag) { // 注意班级ID 和分类ID的传值
        // The keys match the extras onCreate reads, and the two arrays must stay in the same
        // order; isFree is boxed to Integer to fit the Serializable array.
        String[] key = new String[]{"title", "class_id", "kind_id", "course_id", "isfree", "from"};
        Serializable[] value = new Serializable[]{title, class_id, kindId,courseId, isFree,
                fromFlag};
        // A result is awaited only when requestCode is 0 or more and a fragment or activity is
        // given, with the fragment taking priority. For example, requestCode 5 with only an
        // activity uses activity.skipForResult, while requestCode -1 falls through to the plain
        // start. With a null context and no result path, nothing is started.
        if (requestCode > -1 && (fragment != null || activity != null)) {
            if (fragment != null) {
                fragment.skipForResult(key, value, VEMyDataActivity.class, false, requestCode);
            } else {
                activity.skipForResult(key, value, VEMyDataActivity.class, requestCode);
            }
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, key, value, VEMyDataActivity.class);
        }
    }
}

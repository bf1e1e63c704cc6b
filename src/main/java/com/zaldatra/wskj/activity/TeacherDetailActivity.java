/*
 * Shows a teacher's profile and course sections for the teacher id passed in the intent extra
 * "id". onCreate sets up the list and its adapter, then getData requests the details. The reply
 * either fills the header views and hands the data to the adapter, or switches the screen to one
 * of three empty states through setEmptyDefault. The empty-state button's label records which
 * state is showing, and onClick reads it back to choose between closing and retrying. After a
 * successful load, an app-bar offset listener shows the compact toolbar only when the header is
 * fully collapsed and manages the list's bottom padding.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.TeacherVideoListAdapter;
import com.zaldatra.wskj.bean.TeacherDetailBean;
import com.zaldatra.wskj.request.FreeCourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.imgBg)ImageView mImgBg;
    @BindView(R.id.iconTeacher)ImageView mIconTeacher;
    @BindView(R.id.tvName)TextView mTvName;
    @BindView(R.id.tvName2)TextView mTvName2;
    @BindView(R.id.tvInfo)TextView mTvInfo;
    @BindView(R.id.tvCert)TextView mTvCert;
    @BindView(R.id.tvCert2)TextView mTvCert2;
    @BindView(R.id.tvIndro)TextView mTvIndro;
    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;
    @BindView(R.id.clContent)CoordinatorLayout mClContent;

    @BindView(R.id.toolbar)Toolbar mToolbar;
    @BindView(R.id.appBarLayout)AppBarLayout mAppBarLayout;

    @BindView(R.id.llEmpty)LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)TextView mTvEmptyBtn;

    /**
     * Loading dialog; it is created in onCreate before getData runs, because showLoading and
     * dismiss use it without a null check.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private String mTeacherId;

    private TeacherVideoListAdapter mAdapter;

    /**
     * Together these give the list 70dp of bottom padding only during the first fully collapsed
     * stretch; see the offset listener.
     */
    private boolean mIsFirstShow = true;
    private boolean  mHasBottomPadd = true;

    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);

        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, and the value is passed to the
        // request unchanged.
        mTeacherId = getIntent().getStringExtra("id");

        mCustomDialogUtil = new CustomDialogUtil();


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,24)));

        // The adapter starts with no items; its callback opens a video dialog for the free video
        // at the tapped position.
        mAdapter = new TeacherVideoListAdapter(this, null, new TeacherVideoListAdapter.FreeVideoPlayLitener() {
            @Override
            public void playFreeVideo(int position,String videoNo, String videoUrl) {

                mVideoDialogUtil = new VideoDialogUtil(TeacherDetailActivity.this,TeacherDetailActivity.this,videoNo,null,videoUrl,true,position);
                mVideoDialogUtil.show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @OnClick({R.id.imgBack,R.id.imgBack2,R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack2:
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button's text is the only record of the mode here: the no-data label, set
                // only by mode 1, closes the screen, and any other label retries the request.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    private void getData() {
        showLoading();
        FreeCourseRequest.getTeacherDetailInfo(mTeacherId, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismiss(null);
                TeacherDetailBean bean = (TeacherDetailBean) o;
                // A teacher_id of 0 is treated the same as no reply and leads to the no-data
                // state.
                if (bean == null || bean.teacher_id == 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);

                    // Name and course each go to two views, so both copies always show the same
                    // text.
                    if (bean.teachers != null) {
                        GlideApp.with(TeacherDetailActivity.this)
                                .load(bean.teachers.teacher_bigimg)
                                .centerInside()
                                .into(mIconTeacher);
                        mTvName.setText(bean.teachers.teacher_name);
                        mTvName2.setText(bean.teachers.teacher_name);
                        mTvCert.setText(bean.teachers.course);
                        mTvCert2.setText(bean.teachers.course);
                        mTvInfo.setText(bean.teachers.feature);
                        mTvIndro.setText(bean.teachers.info);
                    }

                    // The bean is handed to the adapter before the section list replaces its
                    // items.
                    mAdapter.setInfo(bean);

                    // Section labels are added in a fixed order, free trial first and then main
                    // courses, and each only when its list is non-empty, so the adapter gets zero,
                    // one or two items.
                    List list = new ArrayList();
                    if (bean.videos != null && bean.videos.size() > 0) {
                        list.add("免费试听");
                    }
                    if (bean.list != null && bean.list.size() > 0) {
                        list.add("主讲课程");
                    }

                    mAdapter.replaceAll(list);

                    // The listener is registered only on this path, so the toolbar and padding
                    // logic does not run before content has loaded.
                    mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

                }
            }

            @Override
            public void error(String s) {
                // Both failure paths toast the message but show different empty states: 3 for a
                // failed request, 2 for no connection.
                dismiss(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismiss(s);
                setEmptyDefault(2);
            }
        });
    }


    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The dialog is always closed, but the toast appears only for a non-empty message, so the
     * success path passes null.
     */
    private void dismiss(String message) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {

            toast(message);
        }
    }

    /**
     * Mode 0 shows the content, 1 no teacher details and 2 no network; any other value, such as 3,
     * falls through to the server-error state.
     */
    private void setEmptyDefault(int mode) {
        if (mode == 0) {
            mClContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (mode == 1) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无该教师详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (mode == 2) {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mClContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            // verticalOffset is 0 when the bar is fully expanded and grows negative as it
            // collapses, so its absolute value is the collapsed distance.
            verticalOffset = Math.abs(verticalOffset);
            // Anything more than 1dp short of the full scroll range counts as expanded. For
            // example, with a 600px range and 1dp = 3px, offsets up to 597 hide the toolbar and
            // 598 to 600 show it.
            if (verticalOffset <= appBarLayout.getTotalScrollRange() - DensityUtil.dp2px(TeacherDetailActivity.this, 1)) {

                mToolbar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0,0,0,0);
                // The first expand after the first collapse turns the padding off for good;
                // expansions before any collapse leave it on.
                if (!mIsFirstShow) {
                    mHasBottomPadd = false;
                }
            } else {
                mToolbar.setVisibility(View.VISIBLE);
                if (mIsFirstShow) {
                    mIsFirstShow = false;
                }
                // As a result, the 70dp padding applies only on the first collapse, and later
                // collapses get none.
                if (mHasBottomPadd) {
                    mRecyclerView.setPadding(0,0,0,DensityUtil.dp2px(TeacherDetailActivity.this, 70));
                } else {
                    mRecyclerView.setPadding(0,0,0,0);
                }
            }
        }
    };

}

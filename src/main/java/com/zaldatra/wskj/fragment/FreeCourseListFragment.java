/*
 * Shows the free course entries for one course id in a RecyclerView. The entries come from a bean
 * passed in through setCourseId, and are fetched from the server only when that bean holds no
 * items. The adapter calls back into skipTeacherDetail and playVideo. playVideo builds a video
 * dialog, and the fragment forwards its own resume and stop to that dialog. setCourseId must run
 * before the view is built, because initViewsAndEvents reads mBean only once to seed the adapter.
 */
package com.zaldatra.wskj.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.TeacherDetailActivity;
import com.zaldatra.wskj.adapter.FreeCourseListAdapter;
import com.zaldatra.wskj.bean.FreeCourseListBean;
import com.zaldatra.wskj.request.FreeCourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

public class FreeCourseListFragment extends BaseFragment implements FreeCourseListAdapter.FreeCourseListListner {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FreeCourseListAdapter mAdapter;
    private int mCourseId;
    private CustomDialogUtil mCustomDialogUtil;
    private FreeCourseListBean mBean;
    private VideoDialogUtil mVideoDialogUtil;

    /**
     * Stores the id that getData sends and an optional preloaded bean; a null bean or an empty
     * list makes the first visible load go to the network instead.
     */
    public void setCourseId(int courseId, FreeCourseListBean bean){
        this.mCourseId = courseId;
        this.mBean = bean;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_free_course_list;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this, view);

        mCustomDialogUtil = new CustomDialogUtil();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Spacing is given in dp (14 and 12) and converted to pixels, so the gaps scale with
        // screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 14f), DensityUtil.dp2px(mContext, 12f)));
        // When no bean was supplied, a null list goes to the adapter, which replaceAll fills
        // later.
        List list = null;
        if (mBean != null)
            list = mBean.list;
        mAdapter = new FreeCourseListAdapter(mContext, list);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // The fetch runs on every call while the list is still empty, so a failed request is tried
        // again the next time this hook fires.
        if (mBean == null || mBean.list == null || mBean.list.size() <= 0)
            getData();
    }

    private void getData() {
        showLoading();
        FreeCourseRequest.ggetFreeCourseList(mCourseId, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismiss(null);
                // The response replaces mBean, so later calls see a filled list and skip the
                // fetch; a null response leaves the adapter's rows untouched.
                mBean = (FreeCourseListBean) obj;
                if (mBean != null)
                    mAdapter.replaceAll(mBean.list);
            }

            @Override
            public void error(String error) {
                dismiss(error);
            }

            @Override
            public void notNet(String str) {
                dismiss(str);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    private void dismiss(String showText) {
        mCustomDialogUtil.dismissDialog();
        // The success path passes null, so a toast appears only for error and no-network messages.
        if (!TextUtils.isEmpty(showText))
            toast(showText);
    }

    @Override
    public void skipTeacherDetail(FreeCourseListBean.TeacherBean teacher) {
        skip("id", teacher.teacher_id, TeacherDetailActivity.class, false);
    }

    @Override
    public void playVideo(FreeCourseListBean.VideoBean videoBean) {
        // Without a connection the method shows a toast and returns before any dialog is built.
        if(!NetUtil.isNetworkConnected()){
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }

        // mContext is cast to Activity, so the host must be an Activity context; each call
        // replaces mVideoDialogUtil with a new dialog.
        mVideoDialogUtil = new VideoDialogUtil((Activity) mContext, mContext, videoBean.avid, null,videoBean.sub_title,true,videoBean.video_id);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded only while the dialog is showing, so a dismissed dialog
        // receives none.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }
}

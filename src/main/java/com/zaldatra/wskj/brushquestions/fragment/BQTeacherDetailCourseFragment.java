/*
 * Shows a teacher's videos or courses in a RecyclerView and routes each tap according to the list
 * type given through setData. The host must call setData before the view is built, because
 * initViewsAndEvents hands mData and mType to the adapter and chooses the list or empty state from
 * mData. Taps on cloud-course items open detail screens for a result, and onActivityResult then
 * tells the registered OnUpdateListener to refresh. A video dialog created on tap receives the
 * fragment's onResume and onStop while it is showing.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQTeacherDetailCourseAdapter;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.CCMyCourseListActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.bean.VETeacherDetailBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class BQTeacherDetailCourseFragment extends BaseFragment {

    /**
     * List type whose taps do nothing; the click listener compares mType against the values 0, 1
     * and 2 held in these fields.
     */
    public static int TYPE_VIDEO = 1;

    public static int TYPE_COURSE = 0;

    public static int TYPE_CLOUDE = 2;

    /**
     * Checked as a result code, not a request code: onActivityResult treats it like RESULT_OK when
     * the request was REQUEST_CODE_UPDATE.
     */
    public static final int REQUEST_CODE_SIGN_UPDATE = 2;

    /**
     * Request code for the commodity and course detail screens opened from cloud-type items.
     */
    private static final int REQUEST_CODE_UPDATE = 1;

    private List<VETeacherDetailBean.VideoBean> mData;

    private int mType;

    /**
     * Created anew on each playable tap and kept so onResume and onStop can forward lifecycle
     * calls to the dialog while it shows.
     */
    private VideoDialogUtil mVideoDialogUtil;

    private RecyclerView mRecyclerView;

    private BQTeacherDetailCourseAdapter mAdapter;

    private LinearLayout mLLEmpty;

    private ImageView mImgEmpty;

    private TextView mTvEmpty;

    private TextView mTvEmptyBtn;

    /**
     * Must be called before the view is created, since the adapter is built from these values;
     * null or empty data later shows the empty state. Returns this so it can be chained after
     * construction.
     */
    public BQTeacherDetailCourseFragment setData(List<VETeacherDetailBean.VideoBean> data, int type) {
        mData = data;
        mType = type;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_teacher_detail_course;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mLLEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        mImgEmpty = (ImageView) view.findViewById(R.id.imgEmpty);
        mTvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = (TextView) view.findViewById(R.id.tvEmptyBtn);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BQTeacherDetailCourseAdapter(mContext, mData, mType);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The item is read from the adapter, so the position always matches what the
                // adapter displays.
                VETeacherDetailBean.VideoBean data = mAdapter.getItem(position);
                if (mType == TYPE_VIDEO) {
                    return;
                } else if (mType == TYPE_CLOUDE) {
                    if (data.is_signup == 1) {
                        skip(new String[]{"CC_TITLE", "KEY_MC_ID", "CC_CODE"},
                                new Serializable[]{data.title, data.mc_id, data.mc_code}, CCMyCourseListActivity.class, false);
                    } else {
                        // A non-empty mc_id opens the commodity detail by id. Otherwise the course
                        // detail is opened by mc_code, with CC_FROM set to CC_FROM_TEACHER_DETAIL.
                        if (!TextUtils.isEmpty(data.mc_id)) {
                            skipForResult("id", data.mc_id, CloudCourseCommondityDetailActivity.class, false, REQUEST_CODE_UPDATE);
                        } else {
                            skipForResult(new String[]{"CC_CODE", "KEY_MC_ID", "CC_FROM"},
                                    new Serializable[]{data.mc_code, data.mc_id, CloudCourseConfig.CC_FROM_TEACHER_DETAIL}, CCCourseDetailActivity.class, false, REQUEST_CODE_UPDATE);
                        }
                    }
                } else {
                    // Course items and the remaining types need a login; when isLogin is false the
                    // tap goes no further here.
                    if (!HomeLoginUtils.isLogin(mContext)) {
                        return;
                    }
                    if (mType == TYPE_COURSE) {
                        skip(new String[]{"isBuy", "vsuit_id"}, new Serializable[]{data.isfree, data.vsuit_id}, VECoursePlayActivity.class, false);
                    } else {
                        if (TextUtils.isEmpty(data.avid)) {
                            // Without an avid there is nothing to play, so a toast is shown and no
                            // dialog is made.
                            toast("暂无视频");
                            return;
                        } else {
                            playVideo(data);
                        }
                    }
                }
            }
        });
        // A null list counts as empty, so setEmptyDefault(1) hides the list and shows the
        // no-content panel.
        if (mData == null || mData.size() <= 0) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a dialog that exists and is still showing receives the lifecycle call.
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

    private void playVideo(VETeacherDetailBean.VideoBean data) {
        // Connectivity is checked first; with no network a toast is shown and no dialog is
        // created.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            toast("网络连接失败，请检查网络");
            return;
        }
        // Each play replaces the previous dialog reference, so the lifecycle forwarding only
        // reaches the latest one.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, data.avid, null, data.lesson);
        mVideoDialogUtil.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fires only for REQUEST_CODE_UPDATE with result RESULT_OK or REQUEST_CODE_SIGN_UPDATE;
        // for example a detail screen returning 2 triggers update().
        if (REQUEST_CODE_UPDATE == requestCode && (REQUEST_CODE_SIGN_UPDATE == resultCode || Activity.RESULT_OK == resultCode)) {
            if (mOnUpdateListener != null) {
                mOnUpdateListener.update();
            }
        }
    }

    /**
     * Optional; when none is set, returned results are ignored.
     */
    private OnUpdateListener mOnUpdateListener;

    public interface OnUpdateListener {

        void update();
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }


    /**
     * 空页面
     *
     * @param checkEmpty 0-有数据 1-无内容 2-无网络 其他-请求异常
     */
    private void setEmptyDefault(int checkEmpty) {
        // This class only passes 0 or 1; 0 shows the list, and every other value hides it and
        // shows the empty panel with its own image and text.
        if (checkEmpty == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            return;
        } else if (checkEmpty == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            // The no-content state hides the button; the other states set its text but leave its
            // visibility unchanged.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (checkEmpty == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }
    }
}

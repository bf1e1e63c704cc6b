/*
 * Shows one certificate-home tab: a horizontal strip of kind labels on top and, below it, a list
 * built from the data of the selected kind. The caller hands a map of per-kind data to
 * updateSelectKind, which stores it after a delay; setDataByKindId then builds the list adapter
 * and setTopView inflates the label strip. Clicks in the list come back through the adapter's
 * callbacks, which open course, teacher, news, shop, data or exam screens using the fields that
 * selection filled in. The fragment registers for file download events in initViewsAndEvents so
 * progress can update list items, and unregisters in onDestroyView.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.platform.adapter.CertificateHomeLabelAdapter;
import com.zaldatra.wskj.platform.adapter.NewCertificateHomeChildAdapter;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.platform.bean.NewCertificateHomeBean;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.CourseListActivity;
import com.zaldatra.wskj.textual.activity.TeacherListActivity;
import com.zaldatra.wskj.textual.activity.TextualDataActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.activity.VEExamNewsActivity;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class NewCertificateHomeChildFrgament extends CCRecyclerViewFragment implements NewCertificateHomeChildAdapter.NewCertificateHomeClickListener, VELoadListener, ProfileInstanceBean.FileDownloadListener, DataCommonAdapter.OnDataPayListener {

    public static final String KIND_ID_SEM = "-2";//学期的假的kind_id
    /**
     * Copied from the current kind's data in setDataByKindId and passed on to ExamUtils in
     * skipExam.
     */
    private List<VEHomeTotalBean.PaperBean> mPks, mSimulations;
    private List<BookCatChildBean.CatTwoBean> mKindList;
    private String mClassId;
    /**
     * Keyed by kind_id; a kind whose id has no key here gets the empty view instead of a list.
     */
    private Map<String, NewCertificateHomeBean.ListBean> mMapData;
    private NewCertificateHomeChildAdapter mAdapter;
    private BookCatChildBean.CatTwoBean mKindBean;
    private CertificateHomeLabelAdapter mLabelAdapter;
    private OnCertificateHomeListener mHomeListener;
    private VideoDialogUtil mVideoDialogUtil;
    private NewCertificateHomeBean.ListBean mData;
    private OnUpdateListener mOnUpdateListener;

    /**
     * True only when an adapter with at least one item exists and is attached to the list, so a
     * fragment that has not finished updateSelectKind reports false.
     */
    public boolean hasData() {
        return mAdapter != null && mAdapter.getItemCount() > 0 && mRecyclerView != null && mRecyclerView.getAdapter() != null;
    }

    /**
     * Every field is assigned inside the delayed runnable, so for about 300 ms after this call the
     * old selection is still in effect. The loading view is shown only when mContext is set, but
     * dismissLoading runs in every case.
     */
    public void updateSelectKind(final Map<String, NewCertificateHomeBean.ListBean> kindDataMap, final BookCatChildBean.CatTwoBean kindBean, final List<BookCatChildBean.CatTwoBean> kindList, final String classId, final OnCertificateHomeListener listener) {
        if (mContext != null) {
            showLoading();
        }
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                mMapData = kindDataMap;
                mKindBean = kindBean;
                mKindList = kindList;
                mClassId = classId;
                mHomeListener = listener;
                setDataByKindId();
                setTopView();
                dismissLoading(null);
            }
        }, 300);
    }

    /**
     * mMapData must already be set, because containsKey is called on it directly. With no kind
     * chosen, the first entry of mKindList is used. With no kinds at all, setEmptyDefault(0) is
     * called and no adapter is built.
     */
    private void setDataByKindId() {
        if (mKindBean == null) {
            if (mKindList == null || mKindList.size() <= 0) {
                setEmptyDefault(0);
                return;
            }
            mKindBean = mKindList.get(0);
        }
        String kind_id = mKindBean.kind_id;
        if (mMapData.containsKey(kind_id)) {
            mData = mMapData.get(kind_id);
            if (mData != null) {
                mPks = mData.pks;
                mSimulations = mData.simulations;
                // Passes this twice: once as the click listener and once as the pay listener the
                // adapter needs.
                mAdapter = new NewCertificateHomeChildAdapter(mContext, mData.tags, mData.kind_id, this
                        , this);
            } else {
                mAdapter = new NewCertificateHomeChildAdapter(mContext, null, null, this
                        , this);
            }
            mRecyclerView.setAdapter(mAdapter);
            // A kind whose key maps to null still gets an adapter; its item count picks 0 or 1 for
            // setEmptyDefault. For example, an adapter with zero items gives setEmptyDefault(1).
            if (mAdapter.getItemCount() > 0) {
                setEmptyDefault(0);
            } else {
                setEmptyDefault(1);
            }

        } else {
            setEmptyDefault(1);
        }
    }

    /**
     * Paging and pull-to-refresh are off because the list is filled only through updateSelectKind.
     * The download listener added here is removed in onDestroyView.
     */
    @Override
    protected void initViewsAndEvents(View v) {
        super.initViewsAndEvents(v);
        setLoadMore(false);
        setRefresh(false);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10)
                , 0, true, false));
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    /**
     * Repeats the same first-kind fallback as setDataByKindId, so it still works when it runs
     * without that method having set mKindBean.
     */
    private void setTopView() {
        if (mKindBean == null) {
            if (mKindList == null || mKindList.size() <= 0) {
                setEmptyDefault(0);
                return;
            }
            mKindBean = mKindList.get(0);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_certificate_home_child_top, null);
        final ImageView imgHasMore = view.findViewById(R.id.imgHasMore);
        ImageView imgType = view.findViewById(R.id.imgType);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(true,
                DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 12), true, true));
        // The label adapter gets the full kind list and the selected kind_id, which it uses to
        // mark the current label.
        mLabelAdapter = new CertificateHomeLabelAdapter(mContext, mKindList, mKindBean.kind_id);
        // A tap updates the highlighted label, saves the kind through TextualConfig, and rebuilds
        // only the list below; the label strip itself is not inflated again.
        mLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutResId, int position) {
                mKindBean = mLabelAdapter.getItem(position);
                mLabelAdapter.setSelectKindId(mKindBean.kind_id);
                TextualConfig.setHomeKindIDName(mKindBean.kind_id, mKindBean.kind_name);
                recyclerView.scrollToPosition(position);
                setDataByKindId();
            }
        });
        recyclerView.setAdapter(mLabelAdapter);
        imgType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeListener != null) {
                    mHomeListener.chooseKindId();
                }
            }
        });
        // When scrolling stops, the more arrow is hidden only if the last label is fully visible.
        // For example, with 6 labels and position 5 completely visible, 5 == 6 - 1 and the arrow
        // is hidden.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {//侧划到最后了隐藏按钮
                        imgHasMore.setVisibility(View.GONE);
                    } else {
                        imgHasMore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Brings the selected kind's label into view when the strip is first built, matching by
        // kind_id.
        if (mKindList != null && mKindBean != null && !TextUtils.isEmpty(mKindBean.kind_id)) {
            for (int i = 0; i < mKindList.size(); i++) {
                if (mKindBean.kind_id.equals(mKindList.get(i).kind_id)) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
        addTopView(view);
    }

    @Override
    public void playVideo(String title, String avid) {
        // The avid is checked before network state, so a missing avid shows its own message even
        // when offline.
        if (TextUtils.isEmpty(avid)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        // Kept in a field so onResume and onStop can pass lifecycle events to the dialog while it
        // is open.
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null, title);
        mVideoDialogUtil.show();
    }

    /**
     * Categories other than the five handled here do nothing. The branches for categories 27, 33,
     * 34 and 28 read mData.kind_id, so they expect a kind's data to be loaded; the branch for
     * category 30 passes the whole mKindBean instead.
     */
    @Override
    public void skipMore(int category, String name) {
        if (category == 27) {//公开课
            CourseListActivity.skipToCurrent(mContext, name, mData.kind_id, BaseExamTabActivity.FROM.homepage);
        } else if (category == 33) {//名师列表
            TeacherListActivity.skipToCurrent(mContext, name, mData.kind_id);
        } else if (category == 34) {//考试资讯
            VEExamNewsActivity.skipToCurrent(mContext, name, mData.kind_id, 0);
        } else if (category == 28) {//精品课程-商城
            TextualShoppingCenterActivity.skipToCurrent(mContext, null, null, -1, mClassId, mData.kind_id, TextualShoppingCenterActivity.ShopLabel.course, BaseExamTabActivity.FROM.homepage, mPageIdEnum,true);
        } else if (category == 30) {//各科资料
            TextualDataActivity.skipToCurrent(mContext, name, mKindBean, 1, BaseExamTabActivity.FROM.homepage);
        }
    }

    /**
     * modelId arrives as a string and is turned into an int by DataConversionUtil before ExamUtils
     * picks the exam screen; the current class, kind and paper lists go along with it.
     */
    @Override
    public void skipExam(String modelId, String modelName) {
        int model = DataConversionUtil.parseInteger(modelId);
        ExamUtils.skipExamByModelId(getActivity(), mContext, model, modelName, mClassId, mData.kind_id, mPks, mSimulations, mKindBean, BaseExamTabActivity.FROM.homepage, this);
    }

    /**
     * Left empty because the data comes from the caller through updateSelectKind rather than from
     * this callback.
     */
    @Override
    public void getData() {

    }


    /**
     * Lifecycle events go to the video dialog only while it is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
    }

    /**
     * Progress reaches the adapter only once a kind's data is loaded; before that, events are
     * dropped.
     */
    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int totalPercent, String speed) {
        if (mAdapter != null && mData != null) {
            mAdapter.updateItem(task, profileBean, totalPercent, speed);
        }
    }

    /**
     * A finished download is shown as 100 percent with no speed text.
     */
    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null && mData != null) {
            mAdapter.updateItem(task, profileBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
    }

    /**
     * Unregistered before super so no download callback reaches an adapter whose views are gone;
     * this balances the registration in initViewsAndEvents.
     */
    @Override
    public void onDestroyView() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroyView();
    }

    /**
     * Goes to the shop for the current class and kind. onActivityResult handles request code 2 by
     * notifying mOnUpdateListener.
     */
    @Override
    public void needPay(FileListBean.FileBean fileBean) {//需要购买
        ExamUtils.dataToSkipShop(mContext, this, null, 2, mClassId, mKindBean.kind_id, BaseExamTabActivity.FROM.homepage, mPageIdEnum, true);
    }

    /**
     * Only request code 2 is handled; the owner is told through OnUpdateListener so it can reload,
     * and the fragment itself refreshes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (mOnUpdateListener != null) {
                mOnUpdateListener.onUpdateData();
            }
        }
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    /**
     * Set by the owner through setOnUpdateListener; it fires after the flow started by needPay
     * returns.
     */
    public interface OnUpdateListener {
        void onUpdateData();
    }

    /**
     * Called when the type icon in the label strip is tapped; the owner chooses the kind and can
     * call updateSelectKind again.
     */
    public interface OnCertificateHomeListener {
        void chooseKindId();
    }
}

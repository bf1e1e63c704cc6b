/*
 * Shows a paged, pull-to-refresh list of files and picks one of three request sources by mMode
 * (111, 3, or any other value). Each response type is converted into ProfileBean items for
 * VEMyDataAdapter. The host configures the fragment through the chained setData overloads before
 * its views are built. Loading starts when the fragment becomes visible with an empty list, on
 * pull-to-refresh, on load-more or from the empty-state button; mDataType records which of these
 * started a request so the matching indicator is closed, and mPage holds the next page to ask for.
 * When mLocalType is 2, lazy loading is skipped and the list is filled from the download list in
 * the supplied CCCourseStudyTotalBean. The fragment also registers as a file download listener to
 * pass progress to the adapter.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSExamRequest;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEMyDataAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEDataTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VEDataRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务功能：
 * 各种资料列表
 **/
public class VEMyDataFragment extends BaseFragment implements OnRefreshLoadMoreListener, ProfileInstanceBean.FileDownloadListener {
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Next page to request: starts at 1 and is reset to 1 for a full reload. After a non-empty
     * response it becomes the page number the server returned plus one.
     */
    private int mPage = 1;
    /**
     * 0 is a full load with a dialog, 1 is pull-to-refresh and 2 is load-more. It is set before
     * getData so showLoading and dismissLoading act on the matching indicator.
     */
    private int mDataType;
    /**
     * Becomes true once the lazy load has run; upadateInfo reloads only after that.
     */
    private boolean mHasInitData;

    private VEMyDataAdapter mAdapter;
    private String mKindId;
    private int mIsFree;
    private int mCourseId;
    private String mClassId;
    private BaseExamTabActivity.FROM mFrom;

    /**
     * 2 marks a local list taken from mTotalBean: network lazy loading, refresh and load-more are
     * all turned off for it.
     */
    private int mLocalType;
    /**
     * Chooses the request in getData and the response type in fillData. 111 also changes click
     * handling and 3 is forced by the course-study overload; every other value uses VEDataRequest.
     */
    private int mMode;
    private String mMCid;
    private String mCode;
    private String mChapterId;
    private String mChapterTitle;
    private String mChaptersubId;
    private String mChapterSubTitle;
    private String mCatId;
    private String mMCTitle;
    private CCCourseStudyTotalBean mTotalBean;

    /**
     * Chained setter; the fragment is returned for further calls.
     */
    public VEMyDataFragment setData(int isFree, int courseId) {
        mIsFree = isFree;
        mCourseId = courseId;
        return this;
    }

    /**
     * Must run before initViewsAndEvents, because mMode, mFrom, mClassId and mKindId are copied
     * into the adapter there.
     */
    public VEMyDataFragment setData(int isFree, String classId, String kindId, int courseId, int mode , BaseExamTabActivity.FROM from) {
        mIsFree = isFree;
        mClassId = classId;
        mKindId = kindId;
        mCourseId = courseId;
        mFrom = from;
        mMode = mode;
        return this;
    }
    /**
     * Forces mode 3, so getData calls the course-study request with these ids and fillData builds
     * items from the stored code and titles. With localType 2, totalBean supplies the list instead
     * of the network.
     */
    public VEMyDataFragment setData(String mediaId,String code,String courseTitle, String chapterId, String chapterTitle, String chaptersubId,
                                    String chaptersubTitle, String catId, int localType, CCCourseStudyTotalBean totalBean){
        mMCid = mediaId;
        mCode = code;
        mMCTitle = courseTitle;
        mChapterId = chapterId;
        mChapterTitle = chapterTitle;
        mChaptersubId = chaptersubId;
        mChapterSubTitle = chaptersubTitle;
        mCatId = catId;
        mLocalType = localType;
        mTotalBean = totalBean;
        mMode = 3;
        return this;
    }
    public VEMyDataFragment setData(int mode) {
        mMode = mode;
        return this;
    }


    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Loads only when the adapter exists (views built) and has no items, so returning to a
        // filled tab does not refetch. Local mode is excluded because its data comes from
        // mTotalBean.
        if (mAdapter != null && mAdapter.getItemCount() < 1&&mLocalType!=2) {
            mHasInitData = true;
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    public int getAdapterItemCount() {
        if (mAdapter != null) {
            return mAdapter.getItemCount();
        }
        return 0;
    }

    /** 更新信息 */
    public void upadateInfo() {
        // Does nothing until the first lazy load has happened, so an early call does not fetch for
        // a tab that was never shown.
        if (mHasInitData) {
            if (mAdapter == null) {
                return;
            }
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_my_data;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // 暂无
        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button acts as the shop link (the label set by empty state 1) or as
                // retry (labels set by the error states), so its current text decides the action.
                if ("去商城".equals(mTvEmptyBtn.getText().toString())) {
                    //商品  购物车 下单 跳转逻辑
                    if (!TextUtils.isEmpty(mKindId)) {
                        // True only when mFrom is homepage; a null mFrom gives false.
                        boolean isHomePage = mFrom != null && mFrom == BaseExamTabActivity.FROM.homepage;
                        ExamUtils.dataToSkipShop(mContext, null, (BaseActivity) getActivity(), VEMyDataActivity.REQUEST_CODE_SHOP,
                                mClassId, mKindId, mFrom, mPageIdEnum, isHomePage);
                    }else{
                        // Without a kind id it falls back to the generic shop call with the fixed
                        // argument "171".
                        BQSkipUtils.skipToShop(mContext, "171");
                    }
                } else {
                    mDataType = 0;
                    mPage = 1;
                    getData();
                }
            }
        });
        ProfileInstanceBean.addFileDownloadListener(this);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // A local list is fixed, so both gestures are disabled.
        if (mLocalType==2){
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 12), true));
        // The adapter starts with no data. Action 0 downloads, 1 opens and any other value
        // deletes. In mode 111, an item with is_status 0 only shows a waiting toast, and an
        // HTML-type file opens in ActionUrlActivity with its title and url.
        mAdapter = new VEMyDataAdapter(mContext, null, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int action, ProfileListBean.ProfileBean profileBean, int position) {
                if (mMode == 111 && profileBean.is_status == 0) {
                    toast("试卷评分中请耐心等待！");
                } else if (mMode == 111 && FileSkipUtil.getImageByType(profileBean.getFileUrl()) == R.mipmap.icon_file_html) {
                    String[] names = new String[]{"title", "url"};
                    Serializable[] values = new Serializable[]{profileBean.getRealFileTitle(), profileBean.getFileUrl()};
                    skip(names, values, ActionUrlActivity.class, false);
                } else {
                    if (action == 0) {
                        mAdapter.addDownload(profileBean, position);
                    } else if (action == 1) {
                        mAdapter.oppenProfile(getActivity(), profileBean);
                    } else {
                        mAdapter.deleteProfiles(profileBean, position);
                    }
                }
            }
        });
        // Mode and certificate context are given after construction, so they reflect whatever
        // setData stored before the views were built.
        mAdapter.setModel(mMode);
        mAdapter.setCertificate(mFrom,mClassId,mKindId);
        mRecyclerView.setAdapter(mAdapter);
        if (mLocalType==2){
            // Fills after a 200 ms delay. downloadDataList is copied into list because fillData's
            // mode-3 branch reads list. mPage is still 1 here, so the adapter contents are
            // replaced.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mTotalBean!=null){
                        mTotalBean.list=mTotalBean.downloadDataList;
                    }
                    fillData(mTotalBean);
                }
            },200);
        }
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not reset: it already points at the page after the last one loaded.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        mPage = 1;
        getData();
    }

    /**
     * One listener serves all three endpoints. Success fills the list, an error shows empty state
     * 3 and a missing network shows empty state 2, each after closing the indicator.
     */
    private void getData() {
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                fillData(o);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        };
        // Mode 111 ignores every configured id and sends only the page.
        if (mMode == 111)
            CSExamRequest.getAchievementList(mPage, onHttpServiceListener);
        else if (mMode == 3) {
            CCCourseStudyRequest.getUserStudyIndex(mPage,mMCid,mChapterId,mChaptersubId,mCatId,onHttpServiceListener);
        } else {
            // Without a kind id the shorter overload is used. With one, the course id is also sent
            // as a string.
            if (TextUtils.isEmpty(mKindId))
                VEDataRequest.getLearningDatas(mIsFree, mPage, mCourseId, onHttpServiceListener);
            else
                VEDataRequest.getLearningDatas(mIsFree, mPage, mCourseId, mKindId, mCourseId + "", onHttpServiceListener);
        }
    }

    /**
     * Converts the three response shapes into one ProfileBean list. Mode 111 converts each exam
     * entry and keeps the server tips. Mode 3 converts each entry using the stored code and titles
     * and type 7. Other modes use the list as returned and set self_model 6 on each item. A null
     * response leaves list null and page 0.
     */
    private void fillData(Object o) {
        List<ProfileListBean.ProfileBean> list = null;
        int page = 0;
        String tips = null;
        if (mMode == 111) {
            CSExamListTotalBean bean = (CSExamListTotalBean) o;
            if (bean != null) {
                tips = bean.tips;
                list = new ArrayList<>();
                for (int i = 0; i < bean.list.size(); i++) {
                    list.add(bean.list.get(i).getProfileBean());
                }
                page = bean.page;
            }
        } else if (mMode == 3) {
            CCCourseStudyTotalBean bean = (CCCourseStudyTotalBean) o;

            if (bean != null) {
                if (bean.list != null) {
                    list = new ArrayList<>();
                    for (int i = 0; i < bean.list.size(); i++) {
                        list.add(bean.list.get(i).getProfileBean(mCode,mMCid,mMCTitle,mChapterTitle,mChapterSubTitle, 7));
                    }
                }
                page = bean.page;
            }
        } else {
            VEDataTotalBean bean = (VEDataTotalBean) o;
            if (bean != null) {
                list = bean.list;
                if (list != null) {
                    for (ProfileListBean.ProfileBean profileBean : list) {
                        profileBean.self_model = 6;
                    }
                }
                page = bean.page;
            }
        }
        // Example: page 1 requested, server returns page 1 with 10 items, replaceAll runs and
        // mPage becomes 2. Load-more then asks for page 2, gets page 2, addAll runs and mPage
        // becomes 3.
        if (list != null && list.size() > 0) {
            setEmptyDefault(0);
            mPage = page;
            if (mPage == 1) {
                mAdapter.replaceAll(list);
            } else {
                mAdapter.addAll(list);
            }
            mPage++;
        } else {
            // An empty result on a later page leaves the list and mPage as they were. Only an
            // empty first page shows the empty state, with the server tips replacing the default
            // text when present.
            if (mPage == 1) {
                setEmptyDefault(1);
                if (!TextUtils.isEmpty(tips)) {
                    mTvEmpty.setText(tips);
                }
            }
        }
    }

    private void showLoading() {
        // Only full loads show the dialog; refresh and load-more rely on the refresh layout's own
        // header and footer.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String str) {
        // Mirrors showLoading: in type 0 the dialog was created there before the request was sent.
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        // Error callbacks pass their message for a toast; success passes null, so nothing is
        // shown.
        if (!TextUtils.isEmpty(str)) {
            toast(str);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the download callbacks no longer reach this fragment.
        ProfileInstanceBean.removeFileDownloadListener(this);
    }

    /**
     * @param type 0 数据正常,1 空数据, 2 无网络 3 暂不可用
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            // Modes 3 and 111 hide the button. Other modes set the shop label, which the click
            // handler recognises to open the shop.
            if (mMode == 3||mMode == 111) {
                mTvEmpty.setText("暂无内容");
                mTvEmptyBtn.setVisibility(View.GONE);
            } else {
                mTvEmpty.setText("未购买资料,请前往商城购买!");
                mTvEmptyBtn.setText("去商城");
            }
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int progress, String message) {
        // The adapter is null until the views are built, so early callbacks are ignored.
        if (mAdapter != null) {
            mAdapter.updateFileProgress(task, profileBean, progress, message);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null) {
            // The end of a download is reported as progress 100 with no message.
            mAdapter.updateFileProgress(task, profileBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void onDestroyView() {
        // Removed before the views go, so download callbacks stop updating a list that no longer
        // exists.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroyView();
    }
}

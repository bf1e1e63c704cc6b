/*
 * Shows a user's apply records for one service type, fetched by type id, under a header that opens
 * an apply screen, plus a row for one downloadable file when the type is 271. getData drives the
 * screen: it stores the response in mTeacherListBean, which the header, download and progress code
 * read later, and it switches between the list and an empty state. Download progress comes through
 * the shared ProfileInstanceBean listener, which is registered in initViewsAndEvents and removed
 * in onDestroy. Data reloads on first lazy visibility, pull to refresh, the retry button, a
 * returned apply result, a finished delete, or a login change seen on resume.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.activity.ApplyBookActivity;
import com.zaldatra.wskj.commodity.adapter.TeacherApplyHistoryAdapter;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;
import com.zaldatra.wskj.commodity.request.TeacherServeRequest;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;

public class PublishingCooperationFragment extends BaseFragment implements TeacherApplyHistoryAdapter.HistoryClickListener,
        OnRefreshListener, ProfileInstanceBean.FileDownloadListener {
    /**
     * Service type from the "type_id" argument. It is sent with every list request and compared
     * with 270, 271 and 272 to choose the login gate, the file row and the tip text.
     */
    private int mTypeId;
    /**
     * Read from the "book_info" argument and passed unchanged to ApplyBookActivity.
     */
    private String mBookInfo;
    /**
     * onActivityResult reloads the list only for this request code together with RESULT_OK.
     */
    private static final int REQUEST_APPLY = 1;
    private ProfileInstanceBean mProfileInstanceBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_publishing_cooperation;
    }

    @Override
    protected void initViewsAndEvents(View parent) {
        // The arguments must be read before initViews, because initViews checks mTypeId against
        // 272 to set the tip text.
        mTypeId = FragmentUtil.getInt(this, "type_id");
        mBookInfo = FragmentUtil.getString(this, "book_info");
        mProfileInstanceBean = ProfileInstanceBean.getInstance();
        // Registers on the shared download manager so this fragment can redraw its file row.
        // onDestroy removes it again.
        ProfileInstanceBean.addFileDownloadListener(this);
        initViews(parent);
        addListener(parent);
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Set only after the first visible load, so onResume cannot start a fetch before the
        // fragment has loaded once.
        mHasInit = true;
        getData();
    }

    /**
     * Left empty; the first fetch happens in lazyLoadGetDataMore instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    private void addListener(View parent) {
        parent.findViewById(R.id.llExplain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the user is logged in.
                if (HomeLoginUtils.isLogin(mContext)) {
                    // type 270 requires the teacher cooperation identity first
                    if (mTypeId == 270
                            && !UserBean.getInstance().isTeacherCoorIden()) {
                        BQSkipUtils.skipToIdentity(mContext, true);
                    } else {
                        // class1 comes from the last successful list response held in
                        // mTeacherListBean.
                        ApplyBookActivity.skipToCurrent(mContext, null, PublishingCooperationFragment.this,
                                REQUEST_APPLY, mTypeId, mTeacherListBean.class1, mBookInfo);
                    }
                }
            }
        });
    }

    /**
     * View references, bound once in initViews and reused by every later UI update.
     */
    private SmartRefreshLayout mRefreshLayou;
    private LinearLayout mLlExplain;
    private TextView mTvApplyTip;
    private TextView mTvExplain;
    private LinearLayout mLlHistoryTip;
    private RecyclerView mRecyclerView;
    private TeacherApplyHistoryAdapter mAdapter;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;
    private LinearLayout mLlWord;
    private TextView mTvWordTitle;
    private ImageView mImgDownload;
    private ImageView mImgDownloading;
    private ImageView mImgDownloadLabel;

    private void initViews(View parent) {
        mRefreshLayou = parent.findViewById(R.id.refreshLayout);
        // The whole list arrives in one request, so only pull to refresh is enabled.
        mRefreshLayou.setEnableLoadMore(false);
        mRefreshLayou.setOnRefreshListener(this);
        mLlExplain = parent.findViewById(R.id.llExplain);
        mTvApplyTip = parent.findViewById(R.id.tvApplyTip);
        // Type 272 replaces the layout's default header tip text.
        if (mTypeId == 272) {
            mTvApplyTip.setText("添加反馈意见");
        }
        mTvExplain = parent.findViewById(R.id.tvExplain);
        mLlHistoryTip = parent.findViewById(R.id.llHistoryTip);
        mRecyclerView = parent.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A 12 dp gap, converted to pixels, is applied on both axes between history items.
        int margin = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(margin, margin, false, true));
        // Starts with no data; getData fills the adapter through replaceAllData.
        mAdapter = new TeacherApplyHistoryAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mLLEmpty = parent.findViewById(R.id.llEmpty);
        mImgEmpty = parent.findViewById(R.id.imgEmpty);
        mTvEmpty = parent.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = parent.findViewById(R.id.tvEmptyBtn);
        // The retry button in the error states simply runs the full request again.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        mLlWord = parent.findViewById(R.id.llWord);
        mTvWordTitle = parent.findViewById(R.id.tvWordTitle);
        mImgDownload = parent.findViewById(R.id.imgDownload);
        mImgDownloading = parent.findViewById(R.id.imgDownloading);
        mImgDownloadLabel = parent.findViewById(R.id.imgDownloadLabel);
        // Tapping the file row downloads, opens, pauses or resumes the file, depending on its
        // current state.
        mLlWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWord();
            }
        });

    }

    @Override
    public void clickItem(TeacherListBean.ApplyBean item, int position) {

    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    /**
     * The record is deleted only after the positive button in the confirmation dialog is pressed.
     * Cancel does nothing.
     */
    @Override
    public void delete(TeacherListBean.ApplyBean item, int position) {
        new DialogFactory.TipDialogBuilder(mContext).message("确认删除此信息？").message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_app_theme).negativeButton("取消", null).positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteApply(item, position);
                    }
                }).build().create(true).show();
    }

    private void deleteApply(TeacherListBean.ApplyBean item, int position) {
        showLoading();
        // The server record is removed by its id. The position argument is not used here.
        TeacherServeRequest.deleteTeacherService(item.id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // After the success toast, the list is fetched again 1000 ms later rather than the
                // row being removed locally.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void error(String message) {
                // On failure the loading dialog closes with the message as a toast, and the list
                // stays as it was.
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        // Reloads only when the login state differs from the one recorded at the last fetch. For
        // example, a user who was logged out during the last fetch and then logs in on another
        // screen gets a fresh list on return.
        if (mHasInit && isLogin != mLastLoginState) {
            getData();
        }
    }

    /**
     * Becomes true on the first lazy load and is never reset.
     */
    private boolean mHasInit;
    /**
     * The login state recorded at the start of each getData, compared in onResume.
     */
    private boolean mLastLoginState;

    private void getData() {
        // Recorded when the request is sent, not when it succeeds.
        mLastLoginState = HomeLoginUtils.isLoginNoSkip();
        showLoading();
        TeacherServeRequest.getTeacherServe(mTypeId, new OnHttpServiceListener<TeacherListBean>() {

            @Override
            public void result(TeacherListBean bean) {
                // Stored before any UI update, so the header and download handlers read the latest
                // response.
                mTeacherListBean = bean;
                dismissLoading(null);
                // The file row appears only for type 271 and only when the response carries a
                // non-empty file URL.
                if (mTypeId == 271
                        && !TextUtils.isEmpty(mTeacherListBean.file)) {
                    mLlWord.setVisibility(View.VISIBLE);
                    mTvWordTitle.setText(mTeacherListBean.file_title);
                    initWord(mTeacherListBean.file);
                } else {
                    mLlWord.setVisibility(View.GONE);
                }
                // State 0 shows the header, the tip and the list. The lines after it then hide the
                // tip again if the list is empty, so an empty result keeps the header and never
                // shows the no-content state.
                setEmptyDefault(0);
                mAdapter.replaceAllData(bean.list);
                if (mAdapter.getItemCount() > 0) {
                    mLlHistoryTip.setVisibility(View.VISIBLE);
                } else {
                    mLlHistoryTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String message) {
                // Cleared on failure so downloadWord and updateWord return early instead of using
                // stale data.
                mTeacherListBean = null;
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                mTeacherListBean = null;
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Created on the first showLoading call and reused after that.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPLY && resultCode == Activity.RESULT_OK) {
            //刷新列表
            getData();
        }
    }

    public void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }

        mCustomDialogUtil.showDialog(mContext);
    }

    public void dismissLoading(String tip) {
        // Expects showLoading to have run first, since that is where the dialog helper is created.
        mCustomDialogUtil.dismissDialog();
        // A null or empty tip closes the dialog without showing a toast.
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    // 0: content, 1: no content, 2: no network, otherwise: request error
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }

        // Despite its name, this is VISIBLE only for state 0. Every empty state hides the header,
        // the tip and the list together. State 1 also hides the retry button, while states 2 and 3
        // only change its text.
        int noNetState = type == 0 ? View.VISIBLE : View.GONE;
        mLlExplain.setVisibility(noNetState);
        mLlHistoryTip.setVisibility(noNetState);
        mRecyclerView.setVisibility(noNetState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator is finished at once; the loading dialog shown by getData covers the
        // request.
        mRefreshLayou.finishRefresh(true);
        getData();
    }

    /**
     * Latest successful list response, or null before the first one and after a failed one.
     */
    private TeacherListBean mTeacherListBean;

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {
        updateWord(bean);
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int progress, String saveUrl) {
        // Progress steps below 100 are ignored, so the row is redrawn only at start, at 100 and at
        // end.
        if (progress == 100) {
            updateWord(bean);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        updateWord(bean);
    }

    private void updateWord(ProfileListBean.ProfileBean bean) {
        // Callbacks are ignored with no data, with no file, or for a file other than this
        // screen's.
        if (mTeacherListBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mTeacherListBean.file)) {
            return;
        }
        if (mTeacherListBean.file.equals(bean.getFileUrl())) {
            initWord(bean.getFileUrl());
        }
    }

    private void initWord(String fileUrl) {
        // As the branches in downloadWord show, state 0 means not downloaded and state 1 means
        // downloaded. State 3 gets the error icon. Any other state is split into downloading or
        // paused by asking whether the file's bean is downloading right now.
        int state = mProfileInstanceBean.profileDwonloadState(fileUrl);
        int imgState;
        int dowloadILLying;
        if (state == 0) {
            imgState = R.mipmap.icon_file_download_gray;
            dowloadILLying = View.GONE;
        } else if (state == 1) {
            imgState = R.mipmap.icon_file_download_finish_gray;
            dowloadILLying = View.GONE;
        } else if (state == 3) {
            imgState = R.mipmap.icon_file_download_error_gray;
            dowloadILLying = View.GONE;
        } else {
            ProfileListBean.ProfileBean mProfileBean = mProfileInstanceBean.getProfileBean(mTeacherListBean.file);
            if (ProfileInstanceBean.isDownloading(mProfileBean)) {
                imgState = R.mipmap.icon_file_download_ring_gray;
                // The rotation is attached only when the view has none yet, so repeated callbacks
                // during one download do not restart it.
                if (mImgDownload.getAnimation() == null) {
                    Animation anima = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    anima.setInterpolator(lin);
                    mImgDownload.setAnimation(anima);
                    anima.start();
                }
                dowloadILLying = View.VISIBLE;
            } else {
                imgState = R.mipmap.icon_file_download_pause_gray;
                dowloadILLying = View.GONE;
            }
        }
        // While a download runs, the spinning mImgDownload and mImgDownloading are shown. In every
        // other state a static icon in mImgDownloadLabel is shown and mImgDownload is hidden.
        if (dowloadILLying == View.VISIBLE) {
            mImgDownloading.setVisibility(dowloadILLying);
            mImgDownload.setImageResource(imgState);
            mImgDownload.setVisibility(View.VISIBLE);
            mImgDownloadLabel.setVisibility(View.GONE);
        } else {
            mImgDownloading.setVisibility(dowloadILLying);
            mImgDownloadLabel.setImageResource(imgState);
            mImgDownloadLabel.setVisibility(View.VISIBLE);
            mImgDownload.setVisibility(View.GONE);
        }
    }

    private void downloadWord() {
        // Does nothing when the user is not logged in or no list has loaded yet.
        if (!HomeLoginUtils.isLogin(mContext) || mTeacherListBean == null) {
            return;
        }
        int state = mProfileInstanceBean.profileDwonloadState(mTeacherListBean.file);
        if (state == 0) {
            //未下载
            addDownload();
        } else if (state == 1) {
            //已下载
            oppenProfile();
        } else {
            //暂停和错误都执行
            pauseOrStartDownload();
        }
    }

    private void addDownload() {
        // The network and the URL scheme are both checked before anything is queued, and each
        // failure shows a toast instead.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        if (!RegularUtil.isHttp(mTeacherListBean.file)) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }
        // Only the title and the URL are filled in for the new download entry.
        ProfileListBean.ProfileBean bean = new ProfileListBean.ProfileBean();
        bean.title=mTeacherListBean.file_title;
        bean.file_url=mTeacherListBean.file;
        mProfileInstanceBean.addProfileDown(bean);
    }

    private void oppenProfile() {
        // The local path is the shared download folder plus the file name the manager recorded for
        // this URL.
        String fileName = mProfileInstanceBean.getProfileName(mTeacherListBean.file);
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + fileName);
        // A recorded file that no longer exists on disk shows a toast instead of being opened.
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
        } else {
            FileSkipUtil.fileSKip(getActivity(), mContext, fileName, ProfileDownloadUtil.PARENT_PATH + "/" + fileName,
                    mTeacherListBean.file_title);
        }
    }

    private void pauseOrStartDownload() {
        ProfileListBean.ProfileBean mProfileBean = mProfileInstanceBean.getProfileBean(mTeacherListBean.file);
        // Pauses a running download and restarts one that is not running.
        if (ProfileInstanceBean.isDownloading(mProfileBean)) {
            mProfileInstanceBean.pauseDownload(mProfileBean);
        } else {
            mProfileInstanceBean.startDownload(mProfileBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViewsAndEvents.
        ProfileInstanceBean.removeFileDownloadListener(this);
    }
}

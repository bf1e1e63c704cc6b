/*
 * Shows downloads still in progress as groups of media items with a placeholder when there are
 * none, grouping a flat list in addDownloadingInfo into mGroups and mDatas. updateInfo and
 * downloadFinish push progress and completion into the adapter, retrying once after 300 ms when
 * the adapter does not exist yet. Tapping a lone ungrouped item starts or stops its download
 * through mListener, asking first on a mobile network; tapping a group opens the chapter screen.
 * Edit mode, select-all and deletion go through the adapter, and updateFace keeps the placeholder
 * and the edit listener in step with the item count.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ChapterDownloadingActivity;
import com.zaldatra.wskj.adapter.ChapterDownloadingAdapter;
import com.zaldatra.wskj.adapter.VideoDownloadingAdapter;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnAdapterItemClickListener;
import com.zaldatra.wskj.platform.imp.OnDownloadEditListener;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadingFragment extends BaseFragment {
    private Map<String, List<AliyunDownloadMediaInfo>> mDatas;
    private List<String> mGroups;
    private ChapterDownloadingAdapter.ChapterItemClickListener mListener;
    private OnDownloadEditListener mEditListener;
    private VideoDownloadingAdapter mAdapter;
    /**
     * Handed to the adapter's constructor, so it only takes effect if set before
     * initViewsAndEvents runs.
     */
    private OnDownloadSelectListener mSelectListener;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    /**
     * Edit flag mirrored into the adapter; updateFace resets it to false when the list empties.
     */
    private boolean mIsEdit;

    public void setListener(ChapterDownloadingAdapter.ChapterItemClickListener listener) {
        this.mListener = listener;
    }

    public void setEditListener(OnDownloadEditListener editListener) {
        this.mEditListener = editListener;
    }

    public void removeEditListener() {
        this.mEditListener = null;
    }

    public void setOnDownloadSelectListener(OnDownloadSelectListener listener) {
        this.mSelectListener = listener;
    }

    public void setEdit() {
        // Toggles rather than sets; mAdapter must already exist.
        mIsEdit = !mIsEdit;
        mAdapter.setEdit(mIsEdit);
    }

    public boolean getEditEnble() {
        // Reads the adapter directly, so it may only be called after initViewsAndEvents.
        return mAdapter.getItemCount() > 0;
    }

    public boolean getEdit() {
        return mIsEdit;
    }

    public boolean isSelectAll() {
        // Also relies on the adapter having been created.
        return mAdapter.isSelectAll();
    }

    public void setSelectAll(boolean isAll) {
        mAdapter.selectAll(isAll);
    }

    public void deleteSelect() {
        // Deleted items are reported through mListener, so without it no confirmation dialog
        // appears.
        if (mListener == null) {
            return;
        }
        int num = mAdapter.getDownloadNum();
        // Zero does nothing; any other count is shown in the confirmation text.
        if (num > 0) {
            deleteVideos(num);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_downloading;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoDownloadingAdapter(mContext, null, new OnAdapterItemClickListener() {
            @Override
            public void itemClick(View view, int pos, int position) {
                List<AliyunDownloadMediaInfo> items = mAdapter.getDataList(position);
                // The adapter item at this position is passed on as the group name.
                DownloadingFragment.this.itemClick(items, mAdapter.getItem(position), position);
            }
        }, mSelectListener);
        // Data delivered by addDownloadingInfo before the view existed is applied here.
        if (mGroups != null && mDatas != null) {
            mAdapter.setData(mGroups, mDatas);
            updateFace();
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    private void itemClick(List<AliyunDownloadMediaInfo> infoList, String groupName, int position) {
        // Without mListener neither the download toggle nor the chapter screen happens.
        if (mListener == null) {
            return;
        }
        if (infoList != null) {
            //当只有1个体且类别为空，直接处理该下载项
            if (infoList.size() == 1 && TextUtils.isEmpty(infoList.get(0).getmGroupName())) {
                clickDownloadItem(infoList.get(0));
            } else {
                // Groups open the chapter screen with the group key, a download flag of true and
                // the adapter's file state for this row.
                String[] keys = new String[]{"groupName", "download", "state"};
                Serializable[] values = new Serializable[]{groupName, true, mAdapter.getDownloadingFileState(position)};
                skip(keys, values, ChapterDownloadingActivity.class, false);
            }
        }
    }

    public void addDownloadingInfo(List<AliyunDownloadMediaInfo> infoList) {
        // Rebuilds from scratch on every call; a null or empty list leaves both collections empty
        // and the placeholder shown.
        mDatas = new HashMap<>();
        mGroups = new ArrayList<>();
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                AliyunDownloadMediaInfo info = infoList.get(i);
                String gro = info.getmGroupName();
                Log.e("-----", "---组名---" + gro + "----" + info.toString());
                List<AliyunDownloadMediaInfo> list;
                String key;
                // Every item without a group name becomes its own one-item group.
                if (TextUtils.isEmpty(gro)) {
                    list = new ArrayList<>();
                    list.add(info);
                    //添加默认分组即视频标题+id
                    key = info.getLessonName() + "-" + info.getVid();
                    mGroups.add(key);
                } else {
                    //为key添加专辑id
                    key = gro + "-" + info.getGroupIdCom(CloudSchoolConfig.getSchoolId());
                    // Items sharing name and id join one list in arrival order; e.g. two items in
                    // group Art whose getGroupIdCom result is 3 give the single key Art-3 mapped
                    // to both.
                    if (mGroups.contains(key)) {
                        list = mDatas.get(key);
                    } else {
                        list = new ArrayList<>();
                        mGroups.add(key);
                    }
                    list.add(info);
                }
                // For an existing key this puts back the same list, keeping one code path for both
                // branches.
                mDatas.put(key, list);
            }
        }
        // Before the view exists the built data waits in the fields.
        if (mAdapter != null) {
            mAdapter.setData(mGroups, mDatas);
            updateFace();
        }
    }

    /**
     * If the view is not ready yet, the progress update is retried once after 300 ms, and the
     * retry is skipped if the adapter still does not exist.
     */
    public void updateInfo(AliyunDownloadMediaInfo info, int percent) {
        //adapter尚未创建时延迟处理
        if (mAdapter == null) {
            // A progress update arriving before the view exists is retried once; if the adapter is
            // still missing, that update is dropped.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.updateInfo(info, percent);
                    }
                }
            }, 300);
        } else {
            mAdapter.updateInfo(info, percent);
        }
    }


    public void downloadFinish(AliyunDownloadMediaInfo info) {
        //adapter尚未创建时延迟处理
        if (mAdapter == null) {
            // Without an adapter, marking and refreshing are retried together once after 300 ms
            // and skipped if it is still missing.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.downloadFinish(info);
                        updateFace();
                    }
                }
            }, 300);
        } else {
            mAdapter.downloadFinish(info);
            // With the adapter present the item is marked finished at once, but the list or
            // placeholder switch waits 300 ms.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    updateFace();
                }
            }, 300);
        }
    }

    /**
     * Chooses the action from the item's download status; it is reached only for a lone ungrouped
     * item.
     */
    private void clickDownloadItem(AliyunDownloadMediaInfo mediaInfo) {
        AliyunDownloadMediaInfo.Status status = mediaInfo.getStatus();
        // A Start item at progress 100 is written back as Complete on the media info itself, so
        // Start at 100 returns with no action while Start at 40 falls to the last branch and is
        // stopped.
        if (status == AliyunDownloadMediaInfo.Status.Start && mediaInfo.getProgress() == 100) {
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            status = AliyunDownloadMediaInfo.Status.Complete;
        }
        if (status == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        } else if (status == AliyunDownloadMediaInfo.Status.Stop || status == AliyunDownloadMediaInfo.Status.Error) {
            // Stopped or failed items resume only with a network; without one a toast is shown and
            // nothing starts.
            if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
                toast("网络连接失败，请检查网络");
                return;
            }
            // On a mobile network the answer is stored under the moble_download key either way,
            // and only yes starts the download.
            if (NetWorkStatusUtil.isMobile(mContext)) {
                new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                        .setContent("当前为移动网络，是否继续下载")
                        .setPositive("是", new BasePosNavDialog.PositiveListener() {
                            @Override
                            public void positiveClick() {
                                SPUtil.setShareBooleanData("moble_download", true);
                                mListener.startDownloading(mediaInfo);
                            }
                        }).setNegative("否", new BasePosNavDialog.NegativeListener() {
                    @Override
                    public void negativeClick() {
                        SPUtil.setShareBooleanData("moble_download", false);
                    }
                })
                        .show(true);
            } else {
                mListener.startDownloading(mediaInfo);
            }
        } else {
            // Any remaining status, including Start below 100, stops the download.
            mListener.stopDownloading(mediaInfo);
        }
    }


    /**
     * Needs the adapter and bound views; when the list is empty, edit mode is forced off and the
     * listener told editing is unavailable.
     */
    private void updateFace() {
        boolean editEnable = true;
        boolean hasData = mAdapter.getItemCount() > 0;
        if (hasData) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
            mIsEdit = false;
            mAdapter.setEdit(false);
            editEnable = false;
        }
        if (mEditListener != null) {
            mEditListener.editState(editEnable);
        }
    }

    /**
     * Asks for confirmation in a bottom dialog that shows the number of videos to delete.
     */
    private void deleteVideos(int num) {
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("确定要删除这" + num + "个视频吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // Only on confirm does the adapter remove the selected items; each is
                        // passed to mListener for deletion before the empty state is refreshed.
                        List<AliyunDownloadMediaInfo> items = mAdapter.deletSelect();
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                mListener.deleteDwonloading(items.get(i));
                            }
                        }
                        updateFace();
                    }
                })
                .setNegative("取消", null)
                .show(true);
    }


    /**
     * Index 0 shows the list; index 1 shows the placeholder image and text and hides its button;
     * other values change nothing.
     */
    private void setEmptyDefault(int index) {
        if (index == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (index == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无下载");
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows finished downloads as a list of groups, each group key mapped to its media items, with a
 * placeholder when there are none. addDownloadedInfo builds mGroups and mDatas from a flat list
 * and hands them to the adapter, or keeps them until initViewsAndEvents creates the adapter.
 * downloadFinish adds single items later. Every data change ends in updateFace, which swaps list
 * and placeholder and tells the edit listener whether editing is possible. Edit mode and
 * select-all reach into the adapter, so they need the view to have been created first, and
 * deletion needs mListener too.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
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
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadedFragment extends BaseFragment {
    /**
     * Media items per group key; the display order of the keys is kept separately in mGroups.
     */
    private Map<String, List<AliyunDownloadMediaInfo>> mDatas;
    /**
     * Group keys in first-seen order, the same keys that index mDatas.
     */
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
     * Edit flag mirrored into the adapter; updateFace forces it back to false when the list
     * becomes empty.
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
        // Toggles rather than sets, so two calls return to the previous mode; mAdapter must
        // already exist.
        mIsEdit = !mIsEdit;
        mAdapter.setEdit(mIsEdit);
    }

    public boolean getEditEnble() {
        // False both before the view is built and when the list is empty.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    public boolean getEdit() {
        return mIsEdit;
    }

    public boolean isSelectAll() {
        return mAdapter != null && mAdapter.isSelectAll();
    }

    public void setSelectAll(boolean isAll) {
        mAdapter.selectAll(isAll);
    }

    public void deleteSelect() {
        // Deleted items are reported through mListener, so without it not even the confirmation
        // dialog is shown.
        if (mListener == null) {
            return;
        }
        int num = mAdapter.getDownloadNum();
        // A count of zero does nothing; any other count is shown in the confirmation text.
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
                // The row position is used both to fetch the group's items and, below, the group
                // key itself.
                List<AliyunDownloadMediaInfo> items = mAdapter.getDataList(position);
                //当只有1个体且类别为空，那么跳转直接播放
                if (items != null && items.size() == 1 && TextUtils.isEmpty(items.get(0).getmGroupName())) {
                    if (mListener != null) {
                        mListener.playVideo(items.get(0));
                    }
                } else {
                    // Otherwise the chapter screen opens with the group key and a download flag of
                    // false, where DownloadingFragment passes true.
                    String[] keys = new String[]{"groupName", "download"};
                    Serializable[] values = new Serializable[]{mAdapter.getItem(position), false};
                    skip(keys, values, ChapterDownloadingActivity.class, false);
                }
            }
        }, mSelectListener);
        // Only this fragment calls setDownloaded; DownloadingFragment builds the same adapter
        // without it.
        mAdapter.setDownloaded();
        // Data delivered by addDownloadedInfo before the view existed is applied here.
        if (mGroups != null && mDatas != null) {
            mAdapter.setData(mGroups, mDatas);
            updateFace();
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    public void addDownloadedInfo(List<AliyunDownloadMediaInfo> infoList) {
        // Rebuilds from scratch on every call rather than merging; a null or empty list leaves
        // both collections empty, which updateFace shows as the placeholder.
        mDatas = new HashMap<>();
        mGroups = new ArrayList<>();
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                AliyunDownloadMediaInfo info = infoList.get(i);
                String gro = info.getmGroupName();
                List<AliyunDownloadMediaInfo> list;
                String key;
                // Every item without a group name gets a one-item list of its own.
                if (TextUtils.isEmpty(gro)) {
                    list = new ArrayList<>();
                    list.add(info);
                    //添加默认分组即视频标题+id
                    key = info.getLessonName() + "-" + info.getVid();
                    mGroups.add(key);
                } else {
                    //为key添加专辑id
                    key = gro + "-" + info.getGroupIdCom(CloudSchoolConfig.getSchoolId());
                    // Items with the same group name and id share one list in arrival order; e.g.
                    // A and C in group Math, whose getGroupIdCom result is 7, plus ungrouped B
                    // with lesson Intro and vid v1, give mGroups [Math-7, Intro-v1] and Math-7
                    // mapped to [A, C].
                    if (mGroups.contains(key)) {
                        list = mDatas.get(key);
                    } else {
                        list = new ArrayList<>();
                        mGroups.add(key);
                    }
                    list.add(info);
                }
                // For an existing key this puts back the same list, so both branches end in one
                // shared step.
                mDatas.put(key, list);
            }
        }
        // Before the view exists the built data simply waits in the fields.
        if (mAdapter != null) {
            mAdapter.setData(mGroups, mDatas);
            updateFace();
        }
    }

    /**
     * If the view is not ready yet, the add is retried once after 300 ms, and the retry is
     * skipped if the adapter still does not exist.
     */
    public void downloadFinish(AliyunDownloadMediaInfo info) {
        //adapter尚未创建时延迟处理
        if (mAdapter == null) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter == null) {
                        return;
                    }
                    mAdapter.downloadAdd(info);
                    updateFace();
                }
            }, 300);
        } else {
            mAdapter.downloadAdd(info);
            updateFace();
        }
    }


    /**
     * Needs the adapter and bound views, and is called after every change of the item count.
     */
    private void updateFace() {
        boolean editEnable = true;
        boolean hasData = mAdapter.getItemCount() > 0;
        if (hasData) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
            // An empty list cannot stay in edit mode, so both the flag and the adapter are reset.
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
                        // Only on confirm does the adapter remove the selected items; each one is
                        // then passed to mListener for deletion and the empty state is refreshed.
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
     * any other value changes nothing.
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

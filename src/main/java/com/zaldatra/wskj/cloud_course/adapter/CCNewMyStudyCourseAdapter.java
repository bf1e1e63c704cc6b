/*
 * Builds a list of course sections where each row holds its own nested RecyclerView. Rows with
 * type_id 1 get a video adapter, rows with 2 a practice-question adapter and rows with 3 a file
 * adapter. Every click from these child adapters is forwarded to the one CCNewMyStudyListener
 * passed to the constructor. The constructor also stores course and chapter strings that are
 * stamped onto each file entry. Only the most recently bound video and file child adapters are
 * kept in fields. The public methods pass playback, download and progress updates straight to
 * those adapters and do nothing until such a row has been bound.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.bean.CCCNewourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.vocational_education.adapter.VEChapterPracticeAdapter;
import com.zaldatra.wskj.vocational_education.adapter.VEMyDataAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEChapterTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCNewMyStudyCourseAdapter extends SuperAdapter<CCCNewourseStudyTotalBean.TypeBean> {

    /**
     * Last list given to setDownloadInfoList, kept so that a video adapter created by a later bind
     * starts with the same download state.
     */
    private List<AliyunDownloadMediaInfo> mVideoInfoList;

    /**
     * Replaced on every bind of a type_id 1 row, so it points at the video section bound most
     * recently; null until one is bound.
     */
    private CCStudyCourseAdapter mVideoAdapter;
    /**
     * Follows the same rule as mVideoAdapter, for the type_id 3 file section.
     */
    private VEMyDataAdapter mAdapter;

    /**
     * Passed to the file adapter through setModel on each file bind.
     */
    private int mMode;
    /**
     * This and the next four strings are copied into every file entry that getProfileList builds.
     */
    private String mCode;
    private String mMCid;
    private String mMCTitle;
    private String mChapterTitle;
    private String mChapterSubTitle;
    /**
     * Read only by getProfileList.
     */
    private boolean mIsFromSchool;

    public CCNewMyStudyCourseAdapter(Context context, List<CCCNewourseStudyTotalBean.TypeBean> items, int mode, String code, String mcId, String mcTitle,
                                     String chapterTitle, String chapterSubTitle, boolean isFromSchool, CCNewMyStudyListener listener) {
        // Question rows (type_id 2) map to view type 1 and the white_4 layout. Every other
        // type_id, including unknown ones, maps to view type 0 and the plain layout, so video and
        // file rows share view holders.
        super(context, items, new SimpleMulItemViewType<CCCNewourseStudyTotalBean.TypeBean>() {
            @Override
            public int getItemViewType(int position, CCCNewourseStudyTotalBean.TypeBean item) {
                if (item.type_id == 2) {
                    return 1;
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.layout_include_recycleview;
                } else {
                    return R.layout.layout_include_recycleview_white_4;
                }
            }
        });
        mMode = mode;
        mCode = code;
        mMCid = mcId;
        mMCTitle = mcTitle;
        mChapterTitle = chapterTitle;
        mChapterSubTitle = chapterSubTitle;
        mIsFromSchool = isFromSchool;
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCNewourseStudyTotalBean.TypeBean item) {
        // Each row layout holds one nested list. Its layout manager is replaced on every bind, and
        // nested scrolling is turned off so the outer list handles the scrolling.
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // A type_id outside 1 to 3 sets no adapter here, so the nested list keeps whatever adapter
        // it had from an earlier bind.
        if (item.type_id == 1) {//课件
            initVideo(recyclerView, item);
        } else if (item.type_id == 2) {//试题
            initQuestion(recyclerView, item);
        } else if (item.type_id == 3) {//文件
            initFile(recyclerView, item);
        }
    }

    private void initVideo(RecyclerView recyclerView, CCCNewourseStudyTotalBean.TypeBean item) {
        // The check stops recycled holders from stacking another 12dp spacing decoration on each
        // rebind. initFile uses the same check, so a holder that moves between video and file rows
        // keeps exactly one.
        if (recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 12), false));
        }
        // Both callbacks read mListener at click time and forward to it only when it is not null.
        mVideoAdapter = new CCStudyCourseAdapter(mContext, item.list, new CCStudyCourseAdapter.CCStudyCourseSelectListener() {
            @Override
            public void playVideo(int position, CCCourseStudyTotalBean.StudyBean data) {
                if (mListener != null) {
                    mListener.playVideo(position, data);
                }
            }

            @Override
            public void downloadVideo(CCCourseStudyTotalBean.StudyBean data) {
                if (mListener != null) {
                    mListener.downloadVideo(data);
                }
            }
        });
        recyclerView.setAdapter(mVideoAdapter);

        // Applies download state that arrived before this video row existed.
        if (mVideoInfoList != null) {
            mVideoAdapter.setDownloadInfoList(mVideoInfoList);
        }
    }

    public void setPlayingBean(CCCourseStudyTotalBean.StudyBean bean) {
        if (mVideoAdapter != null) {
            mVideoAdapter.setPlayingBean(bean);
        }
    }

    /**
     * Returns the item after currPosition in the current video section, or null. currPosition must
     * be above 0 and leave room for one more item. With 5 videos, 2 gives item 3, 4 gives null
     * because 5 > 5 fails, and 0 gives null.
     */
    public CCCourseStudyTotalBean.StudyBean getNextPlay(int currPosition) {
        if (mVideoAdapter != null && currPosition > 0 && mVideoAdapter.getItemCount() > currPosition + 1) {
            return mVideoAdapter.getItem(currPosition + 1);
        }

        return null;
    }

    public void updateDownloadState(AliyunDownloadMediaInfo downloadMediaInfo) {
        if (mVideoAdapter != null) {
            mVideoAdapter.updateDownloadState(downloadMediaInfo);
        }
    }

    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> infoList) {
        // infoList must not be null, because its size is read for the log before anything else
        // happens.
        Log.e("-------", "------传到自二个数据-----" + infoList.size());
        if (mVideoAdapter != null) {
            mVideoAdapter.setDownloadInfoList(infoList);
        }
        // Cached even when no video adapter exists yet, so that initVideo can apply it later.
        mVideoInfoList = infoList;
    }

    public void addDownloadinfo(AliyunDownloadMediaInfo downloadMediaInfo) {
        if (mVideoAdapter != null) {
            mVideoAdapter.addDownloadinfo(downloadMediaInfo);
        }
    }

    /**
     * Redraws every video row from the data the video adapter already holds.
     */
    public void updateVideoInfo() {
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    private void initQuestion(RecyclerView recyclerView, CCCNewourseStudyTotalBean.TypeBean item) {
        // Drops the first decoration, if there is one, so the question list is laid out without
        // that spacing.
        if (recyclerView.getItemDecorationCount() > 0){
            recyclerView.removeItemDecorationAt(0);
        }
        // getVEChapterList returns null for an empty section, and that null goes straight into the
        // adapter.
        VEChapterPracticeAdapter adapter = new VEChapterPracticeAdapter(mContext, getVEChapterList(item.list));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListener != null) {
                    // The clicked position is looked up in this adapter, so the callback receives
                    // the converted VEChapterBean rather than the original StudyBean.
                    mListener.getPaperData(adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Converts each StudyBean to its chapter form in the same order; null or empty input gives
     * null, not an empty list.
     */
    private List<VEChapterTotalBean.VEChapterBean> getVEChapterList(List<CCCourseStudyTotalBean.StudyBean> list) {
        if (list == null || list.size() < 1) {
            return null;
        }

        List<VEChapterTotalBean.VEChapterBean> questionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            questionList.add(list.get(i).getVEChapterBean());
        }

        return questionList;
    }

    private void initFile(RecyclerView recyclerView, CCCNewourseStudyTotalBean.TypeBean item) {
        if (recyclerView.getItemDecorationCount() == 0){
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 12), false));
        }
        // With change animations off, notifyItemChanged rebinds a row in place instead of
        // cross-fading the old and new views.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mAdapter = new VEMyDataAdapter(mContext, getProfileList(item), new ProfileListAdapter.ProfileStateClickListener() {

            @Override
            public void profileClick(int position, ProfileListBean.ProfileBean data, int type) {
                if (mListener != null) {
                    mListener.profileClick(position, data, type);
                }
            }
        });

        mAdapter.setModel(mMode);

        mAdapter.setVEDownloadCountLsietner(new VEMyDataAdapter.VEDownloadCountListener() {
            @Override
            public void downloadCountChange(int position, int newCount) {
                // Writes the new count back into the source bean, so a later rebind that rebuilds
                // the file list from item.list keeps it. Positions line up because getProfileList
                // maps item.list one to one in order.
                item.list.get(position).counts = newCount;
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds one ProfileBean per StudyBean, in order, stamped with the stored course and chapter
     * strings; a null or empty list gives null.
     */
    private List<ProfileListBean.ProfileBean> getProfileList(CCCNewourseStudyTotalBean.TypeBean bean) {
        if (bean.list == null || bean.list.size() < 1) {
            return null;
        }
        List<ProfileListBean.ProfileBean> list = new ArrayList<>();
        // source type of the file: 8 when opened from a school, otherwise 7
        int fromType = 7;
        if (mIsFromSchool) {
            fromType = 8;
        }
        for (int i = 0; i < bean.list.size(); i++) {
            ProfileListBean.ProfileBean file = bean.list.get(i).getProfileBean(mCode, mMCid, mMCTitle, mChapterTitle, mChapterSubTitle, fromType);
            list.add(file);
        }

        return list;
    }

    /**
     * This and the next two methods act only on the most recently bound file section and do
     * nothing before one is bound.
     */
    public void oppenProfile(Activity activity, ProfileListBean.ProfileBean file) {
        if (mAdapter != null) {
            mAdapter.oppenProfile(activity, file);
        }
    }

    public void addDownload(ProfileListBean.ProfileBean file, int position) {
        if (mAdapter != null) {
            mAdapter.addDownload(file, position);
        }
    }

    public void updateFileProgress(DownloadTask task, ProfileListBean.ProfileBean file, int progress, String name) {
        if (mAdapter != null) {
            mAdapter.updateFileProgress(task, file, progress, name);
        }
    }

    /**
     * Assigned once in the constructor. Every forwarding call checks it for null first, so with a
     * null listener events are simply dropped.
     */
    private CCNewMyStudyListener mListener;

    /**
     * Callbacks the host implements; each call is relayed unchanged from the child adapter of the
     * matching section.
     */
    public interface CCNewMyStudyListener {
        void downloadVideo(CCCourseStudyTotalBean.StudyBean data);

        void playVideo(int position, CCCourseStudyTotalBean.StudyBean bean);

        void profileClick(int position, ProfileListBean.ProfileBean profile, int type);

        void getPaperData(VEChapterTotalBean.VEChapterBean data);
    }

}

/*
 * Binds downloadable profile rows whose download state, sizes and queue all live in the shared
 * ProfileInstanceBean singleton, so the rows reflect downloads started from any screen. onBind
 * reads each item's state from the singleton, fills the info text and progress bar through
 * initDownload, then picks the state icon through setDownloadImg. A row click goes through a
 * paywall check first (only when setCertificate gave a non-null FROM and isfree is not 1).
 * Otherwise it passes states 0 and 1 to the ProfileStateClickListener and pauses or resumes every
 * other state. setModel switches the exam-result model, which shows a score instead of size and
 * download counts, and setDownload decides how a confirmed delete refreshes the list.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEMyDataAdapter extends SuperAdapter<ProfileListBean.ProfileBean> {
    public static final int MODEL_EXAM_RESULT = 111;        //查答案结果页面：不显示下载量和大小

    private boolean mIsDownload;        //是否是 资料下载页面
    /**
     * Called after a confirmed delete only when mIsDownload is true; otherwise the adapter redraws
     * itself with notifyDataSetChanged.
     */
    private VEDataDeleteListener mDeleteListener;

    /**
     * Receives row clicks for download states 0 and 1; may be null, in which case those clicks do
     * nothing.
     */
    private ProfileListAdapter.ProfileStateClickListener mListener;
    /**
     * Compared with MODEL_EXAM_RESULT for the result layout and with 3 in addDownload, where it
     * also enables the server-side download count record.
     */
    private int mModel;
    private boolean mIsFromSchool;      //判断是否来源于学校
    /**
     * Non-null turns on the buy prompt for items whose isfree is not 1 and hides the "下载量" count
     * suffix in every info text.
     */
    private BaseExamTabActivity.FROM mFrom;
    private String mClassId;
    private String mKindId;
    /**
     * Shared singleton holding download state, sizes and the download list; every adapter bound to
     * it sees the same state.
     */
    private ProfileInstanceBean mProfileInstanceBean = ProfileInstanceBean.getInstance();

    public VEMyDataAdapter(Context context, List<ProfileListBean.ProfileBean> items, ProfileListAdapter.ProfileStateClickListener listener) {
        super(context, items, R.layout.layout_ve_my_data_item);
        mListener = listener;
    }

    public void setModel(int model) {
        // Keeps mIsFromSchool false, which is the flag later passed to recordFileDownloadCounts.
        setModel(model, false);
    }
    public void setModel(int model,boolean isFromSchool) {
        mModel = model;
        mIsFromSchool = isFromSchool;
    }
    /** 购买跳转参数 */
    public void setCertificate(BaseExamTabActivity.FROM from, String classId, String kindId) {
        mFrom = from;
        mClassId = classId;
        mKindId = kindId;
    }

    /** 下载设置 */
    public void setDownload(boolean isDownload, VEDataDeleteListener deleteListener) {
        mIsDownload = isDownload;
        mDeleteListener = deleteListener;
    }

    /**
     * Returns the singleton's download list, not this adapter's own items.
     */
    public List<ProfileListBean.ProfileBean> getDownloadData() {
        return mProfileInstanceBean.getDownloadList();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final ProfileListBean.ProfileBean item) {
        // The tag holds the attach listener added by the previous bind of this recycled view;
        // removing it keeps listeners tied to an old item from piling up and redrawing the wrong
        // data.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(FileSkipUtil.getImageByType(item.getFileUrl()));
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
        tvTitle.setText(item.getRealFileTitle());
        final ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        final ImageView imgLoading = holder.findViewById(R.id.imgLoading);
        final ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        final TextView tvError = holder.findViewById(R.id.tvError);

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProfiles(item, layoutPosition);
            }
        });

        //资料 的监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paywall check comes before any download-state handling, so an unpaid item
                // never starts, pauses or opens.
                if (mFrom != null && item.isfree != 1) {
                    buyTip();
                    return;
                }

                // States 0 and 1 are handed to the listener; any other state toggles between pause
                // and start.
                int state = mProfileInstanceBean.profileDwonloadState(item);
                if (state == 0 || state == 1) {
                    if (mListener != null) {
                        mListener.profileClick(state, item, layoutPosition);
                    }
                } else {
                    pauseOrStartDownload(item,layoutPosition);
                }
            }
        });

        RelativeLayout mRlRight = (RelativeLayout) holder.findViewById(R.id.rlRight);

        if (isShowResult()) {
            // An is_status of 0 shows "待评分" and hides both the delete button and the right panel;
            // otherwise the score is shown in red, with an empty score shown as "0".
            if (item.is_status == 0) {
                tvInfo.setText("待评分");
                imgDelete.setVisibility(View.GONE);
                mRlRight.setVisibility(View.GONE);
            } else {
                tvInfo.setText(Html.fromHtml("得分：<font color='#EB3D3D'>" + (TextUtils.isEmpty(item.score)?"0":item.score) + "</font>"));
                // Rows whose file icon resolves to icon_file_html keep the right panel hidden even
                // after scoring.
                if (FileSkipUtil.getImageByType(item.getFileUrl()) == R.mipmap.icon_file_html) {
                    mRlRight.setVisibility(View.GONE);
                } else {
                    mRlRight.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On the download page or with no size the info line is hidden here. For example, size
            // "2.3M" with counts 5 and no mFrom gives "2.3M        下载量: 5".
            if (TextUtils.isEmpty(item.size) || mIsDownload) {
                tvInfo.setVisibility(View.GONE);
            } else {
                if (mFrom == null && item.counts > 0) {
                    tvInfo.setText(item.size + "        下载量: " + item.counts);
                } else {
                    tvInfo.setText(item.size);
                }
            }
            mRlRight.setVisibility(View.VISIBLE);
        }


        final ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);

        // Runs after the text block above, so outside the result model it rewrites tvInfo with
        // size or progress text and sets its visibility again.
        initDownload(mProfileInstanceBean.profileDwonloadState(item),tvInfo,progressBar,item);
        setDownloadImg(item, imgState, imgLoading, imgDelete, tvError);
        /**
         * RecycleView side加载 下载 状态监听
         */
        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setDownloadImg(item, imgState, imgLoading, imgDelete, tvError);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        holder.itemView.addOnAttachStateChangeListener(attachListener);
        holder.itemView.setTag(attachListener);
    }

    /**
     * 购买提示 , 跳转到商品页
     */
    private void buyTip() {
        // isHomepage is true only for FROM.homepage.
        boolean isHomepage = mFrom != null && mFrom == BaseExamTabActivity.FROM.homepage;
        // Opens the shop from the top activity (cast to BaseActivity) with
        // VEMyDataActivity.REQUEST_CODE_SHOP, so the purchase result comes back through that
        // request code.
        ExamUtils.dataToSkipShop(mContext, null, (BaseActivity) ActivityCollector.GetTopActivity(), VEMyDataActivity.REQUEST_CODE_SHOP, mClassId, mKindId, mFrom, null,isHomepage);
    }

    /**
     * Chooses one icon by priority: paywall, then state 0, state 1, state 3 or an error
     * download_state, and finally in-progress or paused. The delete button stays visible only in
     * the state 1 and error branches, and every branch except an active download stops the
     * spinner.
     */
    private void setDownloadImg(ProfileListBean.ProfileBean item, ImageView imgState, ImageView imgLoading, ImageView imgDelete, TextView tvError) {
        int img = -1;

        int state = mProfileInstanceBean.profileDwonloadState(item);

        boolean isShowTvError = false;
        boolean isShowImgDelete = true;

        if (mFrom != null && item.isfree != 1) {
                img = R.mipmap.icon_bq_data_pay;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
                isShowImgDelete = false;
        } else if (state == 0) {
            img = R.mipmap.icon_bq_data_download;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            isShowImgDelete = false;
        } else if (state == 1){
            // Clears the isDownload flag that addDownload set once the item reaches state 1.
            if (item.isDownload) {
                item.isDownload = false;
            }
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            img = R.mipmap.icon_bq_data_downloaded;

        } else  if (state == 3 || item.download_state == ProfileListBean.DownloadState.error){
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            img = R.mipmap.icon_bq_data_download_error;
        } else{
            // The spinner animation is created only when none is attached, so rebinding an active
            // row does not restart its rotation.
            if (ProfileInstanceBean.isDownloading(item)) {
                img = R.mipmap.icon_ve_data_downloading_bg;
                imgLoading.setVisibility(View.VISIBLE);
                Animation animation = imgLoading.getAnimation();
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                    animation.setInterpolator(new LinearInterpolator());
                    imgLoading.setAnimation(animation);
                    animation.start();
                }
            } else {
                img = R.mipmap.icon_bq_data_download_pause;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            }
            isShowImgDelete = false;
        }
        imgState.setImageResource(img);
        // The result model hides the error text and delete button whatever the download state.
        if (isShowResult()) {
            tvError.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(isShowTvError?View.VISIBLE:View.GONE);
            imgDelete.setVisibility(isShowImgDelete?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 初始化下载进度条
     *
     * @param state
     * @param tvInfo
     * @param progressBar
     * @param item
     */
    private void initDownload(int state, TextView tvInfo, ProgressBar progressBar, ProfileListBean.ProfileBean item) {
        // With no recorded progress the line shows the size plus the count suffix, and the bar is
        // INVISIBLE rather than GONE so the row keeps its layout height.
        if (state == 0 || item == null || mProfileInstanceBean.getProfileDownloadSize(item) <= 0) {
            StringBuffer str = new StringBuffer();
            if (!TextUtils.isEmpty(item.size)) {
                str.append(item.size);
            }
            if (str.length() > 0 && mFrom == null && item.counts > 0) {
                str.append("        下载量: " + item.counts);
            }
            //是否为查答案结果页
            if (!isShowResult()){
                tvInfo.setText(str.toString());
                if (str.toString().length()>0) {
                    tvInfo.setVisibility(View.VISIBLE);
                }else {
                    tvInfo.setVisibility(View.GONE);
                }
            }
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            long downLoadsize = mProfileInstanceBean.getProfileDownloadSize(item);
            long size = mProfileInstanceBean.getProfileSizeLong(item);

            int progress = 0;
            // A zero total size leaves progress at 0. For example, 512000 of 1024000 bytes gives
            // 51200000 / 1024000 = 50; integer division truncates, so 100 is reached only when
            // both sizes are equal.
            if (size != 0) {
                progress = (int) (downLoadsize * 100 / size);
            }
            progressBar.setProgress(progress);

            // A complete download hides the bar and shows the formatted total size, with the count
            // suffix only when mFrom is null and counts > 0.
            if (progress == 100) {
                //下载完成
                progressBar.setVisibility(View.INVISIBLE);
                //是否为查答案结果页
                if (!isShowResult()) {
                    if (mFrom == null && item.counts > 0) {
                        tvInfo.setText(FileSkipUtil.formetFileSize(size) + "        下载量: " + item.counts);
                    }else {
                        tvInfo.setText(FileSkipUtil.formetFileSize(size));
                    }
                    tvInfo.setVisibility(View.VISIBLE);
                }
            } else {
                //下载中
                progressBar.setVisibility(View.VISIBLE);
                // While downloading, the text shows the downloaded part in green over the total;
                // the count suffix is added only when mFrom is null and counts > 0.
                String downloadCount = "<font color='#0FC29A'>" + FileSkipUtil.formetFileSize(downLoadsize) + "</font>/" + FileSkipUtil.formetFileSize(size) + "        下载量: " + item.counts;
                String downloadCountText = (mFrom == null && item.counts > 0) ? downloadCount : "<font color='#0FC29A'>" + FileSkipUtil.formetFileSize(downLoadsize) + "</font>/" + FileSkipUtil.formetFileSize(size);
                if (!isShowResult()) {
                    tvInfo.setText(Html.fromHtml(downloadCountText));
                    tvInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private boolean isShowResult() {
        return mModel == MODEL_EXAM_RESULT;
    }


    /**
     * 暂停或下载(开始)
     *
     * @param item
     */
    public void pauseOrStartDownload(ProfileListBean.ProfileBean item,int layoutPosition) {
        // Looks up the bean the singleton holds for this file URL so pause or start acts on the
        // tracked download entry.
        item = mProfileInstanceBean.getProfileBean(item.getFileUrl());
        if (ProfileInstanceBean.isDownloading(item)) {
            //暂停下载
            mProfileInstanceBean.pauseDownload(item);
        } else {
            //下载
            mProfileInstanceBean.startDownload(item);
        }
        // Redraws only this row; its icon and progress are re-read from the singleton during the
        // bind.
        notifyItemChanged(layoutPosition);
    }

    public void deleteProfiles(final ProfileListBean.ProfileBean item, final int layoutPosition) {
        // A bottom dialog asks for confirmation; the text says report in the result model and
        // profile otherwise.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent(mModel == MODEL_EXAM_RESULT ? "确认删除此报告？" : "确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // Removes the download through the singleton before refreshing, so the
                        // redrawn rows already read the new state.
                        mProfileInstanceBean.deleteProfileDownload(item);
                        if (mIsDownload) {
                            if (mDeleteListener != null) {
                                mDeleteListener.delele();
                            }
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null)
                .show(true);
    }


    /**
     * 资料下载
     *
     * @param item     item
     * @param position position
     */
    public void addDownload(ProfileListBean.ProfileBean item, int position) {
        // Checks run in this order: network, empty URL, then the count listener and model-3 count
        // record, and only then isHttp. A URL rejected by isHttp has therefore already fired the
        // listener and raised counts.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "暂无下载链接");
            return;
        }

        if (mVeDownloadCountListener != null) {
            // The listener receives counts as they were before the model-3 increment below.
            mVeDownloadCountListener.downloadCountChange(position, item.counts);
        }

        item.isDownload = true;
        if (mModel == 3) {
            // Model 3 also records the download on the server and raises the local count, so the
            // row shows the new count without a reload.
            CCCourseStudyRequest.recordFileDownloadCounts(mIsFromSchool,item.mc_id,item.chapter_id,item.chaptersub_id,item.id);
            item.counts++;
        }

        if (!RegularUtil.isHttp(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }
        // Queues the download in the singleton and redraws every row.
        mProfileInstanceBean.addProfileDown(item);
        notifyDataSetChanged();
    }

    public void oppenProfile(Activity activity, ProfileListBean.ProfileBean item) {
        String name = mProfileInstanceBean.getProfileName(item);
        // The local file is expected at PARENT_PATH/name, with the name coming from the singleton;
        // if it is missing, a toast asks the user to delete and download again.
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + name);
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
        } else {
            FileSkipUtil.fileSKip(activity, activity, mProfileInstanceBean.getProfileName(item), ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(item), item.getRealFileTitle());
        }
    }

    //删除监听
    public interface VEDataDeleteListener {
        void delele();
    }

    private VEDownloadCountListener mVeDownloadCountListener;

    public interface VEDownloadCountListener {
        void downloadCountChange(int itemPos, int counts);
    }

    public void setVEDownloadCountLsietner(VEDownloadCountListener vEDownloadCountListener) {
        mVeDownloadCountListener = vEDownloadCountListener;
    }

    /**
     * Returns without a refresh when path is empty and the item is still downloading; otherwise it
     * redraws the first row with the same non-empty file URL. The lookup is a linear scan, and
     * only the first match is refreshed.
     */
    public void updateFileProgress(DownloadTask task, ProfileListBean.ProfileBean item, int state, String path) {
        // 优化更新adapter
        if (TextUtils.isEmpty(path) && item.download_state == ProfileListBean.DownloadState.downloading) {
            return;
        }

        for (int i = 0; i < getItemCount(); i++) {
            ProfileListBean.ProfileBean pb = getItem(i);
            if (!TextUtils.isEmpty(pb.getFileUrl()) && pb.getFileUrl().equals(item.getFileUrl())) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}

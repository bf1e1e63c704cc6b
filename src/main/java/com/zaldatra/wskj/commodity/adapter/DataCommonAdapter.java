/*
 * Shows a list of teaching-resource file rows and draws each row's download status from the shared
 * ProfileInstanceBean singleton. The constructor's type picks one row layout for the whole list: 5
 * uses the icon-button layout built in initWK, and any other value uses the "my data" layout built
 * in initData. A row click goes first to the pay listener for items that are not free, then to
 * DataCommonListener, then to ProfileStateClickListener. Only when none of these is set does the
 * adapter itself start, open, pause or resume the download. Each bind stores an attach-state
 * listener in the item view's tag and removes the previous one, so a recycled view redraws its
 * status icon when it reattaches. updateItem refreshes the one row whose file URL matches a
 * download event.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.animation.ObjectAnimator;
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
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ProfileDownloadUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.request.VEDataRequest;

import java.io.File;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @desc 教学资源 公共的adapter
 */
public class DataCommonAdapter extends SuperAdapter<FileListBean.FileBean> {
    /**
     * 我的资料
     */
    private static final int TYPE_DATA = 2;
    /**
     * type 为 5 时使用的样式
     */
    private static final int TYPE_WK = 1;

    /**
     * Callbacks a host screen gives to take over row and button clicks; when set, it takes
     * priority over ProfileStateClickListener for whole-row clicks.
     */
    public interface DataCommonListener {
        /**
         * 点击条目
         *
         * @param profileState 资料状态
         * @param position     点击位置
         */
        void clickItem(int profileState, int position, ProfileListBean.ProfileBean profileBean);

        /**
         * 点击imgOne
         *
         * @param profileState 资料状态
         * @param position     点击位置
         * @param fileType     文件类型
         */
        void clickImgOne(int profileState, int position, String fileType, String fileUrl, String title, ProfileListBean.ProfileBean profileBean);

        /**
         * 点击imgTwo
         *
         * @param profileState 资料状态
         * @param position     点击位置
         * @param fileType     文件类型
         */
        void clickImgTwo(int profileState, int position, String fileType, String fileUrl, String title, ProfileListBean.ProfileBean profileBean);
    }

    /**
     * Used only for the login check on type 10 row clicks; it stays null until setActivity is
     * called, and while null that check is skipped.
     */
    private Activity mActivity;
    private DataCommonListener mDataCommonListener;
    /**
     * Shared singleton that every download-state query, size lookup and start, pause or delete
     * action in this adapter goes through.
     */
    private ProfileInstanceBean mProfileInstanceBean;

    /**
     * Type given at construction: 5 selects the WK layout, 10 adds login gating to clicks and
     * status icons, and the value is also passed to every getProfileBean call.
     */
    private int mType;
    /**
     * Third in the row-click chain, used only when no pay handling applies and no
     * DataCommonListener is set; in the WK layout it also handles the download-area click.
     */
    private ProfileListAdapter.ProfileStateClickListener mListener;
    /**
     * When true, each bind gives the row a shaped background and 4dp padding on all sides.
     */
    private boolean mNeedShadow;

    /**
     * Receives the item when a row whose file is not free is clicked; this check runs before every
     * other click listener.
     */
    public interface OnDataPayListener {
        void needPay(FileListBean.FileBean fileBean);
    }

    private OnDataPayListener mOnDataPayListener;

    public void setOnDataPayListener(OnDataPayListener onDataPayListener) {
        mOnDataPayListener = onDataPayListener;
    }

    /**
     * Replaces the listener given to the constructor; rows bound later pick it up because it is
     * read at click time.
     */
    public void setProfileStateClickListener(ProfileListAdapter.ProfileStateClickListener listener) {
        mListener = listener;
    }

    public DataCommonAdapter(Context context, List<FileListBean.FileBean> items, int type, ProfileListAdapter.ProfileStateClickListener listener,
                             DataCommonListener dataCommonListener) {
        // Delegates with needShadow false, so rows get no background shape or extra padding.
        this(context, items, type, listener, dataCommonListener, false);
    }

    public DataCommonAdapter(final Context context, final List<FileListBean.FileBean> items, final int type, ProfileListAdapter.ProfileStateClickListener listener,
                             DataCommonListener dataCommonListener, boolean needShadow) {
        // The view type depends only on the constructor's type, not on the item, so all rows share
        // one layout. For example, type 5 gives TYPE_WK and layout_data_common_item, while type 2
        // or 10 gives TYPE_DATA and layout_bq_my_data_item.
        super(context, items, new SimpleMulItemViewType<FileListBean.FileBean>() {
            @Override
            public int getItemViewType(int position, FileListBean.FileBean fileBean) {
                if (type == 5) {
                    return TYPE_WK;
                }
                return TYPE_DATA;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_WK) {
                    return R.layout.layout_data_common_item;
                }
                return R.layout.layout_bq_my_data_item;
            }
        });
        this.mType = type;
        this.mProfileInstanceBean = ProfileInstanceBean.getInstance();
        this.mListener = listener;
        this.mDataCommonListener = dataCommonListener;
        this.mNeedShadow = needShadow;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * 更新下载状态
     */
    public void updateDownloadState() {
        // Asks the singleton to refresh its stored download data; the adapter is not notified
        // here, so the caller must refresh rows if needed.
        mProfileInstanceBean.updateDataAll();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final FileListBean.FileBean item) {
        // Fills the row for the layout chosen at construction; shadow and click handling below
        // apply to both layouts.
        if (viewType == TYPE_WK) {
            initWK(holder, layoutPosition, item);
        } else if (viewType == TYPE_DATA) {
            //我的资料
            initData(holder, layoutPosition, item);
        }
        if (mNeedShadow) {
            TextViewUtil.setBackgroundShape(holder.itemView);
            int padding = DensityUtil.dp2px(mContext, 4);
            holder.itemView.setPadding(padding, padding, padding, padding);
        }
        // A fresh listener is set on each bind and captures this bind's item and layoutPosition,
        // which are the values passed on to the listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type 10 with an activity set, a user who is not logged in stops here;
                // isLogin also gets REQUEST_CODE_LOIN.
                if (mType == 10 && mActivity != null
                        && !HomeLoginUtils.isLogin(mActivity, REQUEST_CODE_LOIN)) {
                    return;
                }
                // Items that are not free go only to the pay listener; if it is null the click
                // does nothing.
                if (!item.fileIsFree()) {
                    if (mOnDataPayListener != null) {
                        mOnDataPayListener.needPay(item);
                    }
                } else if (mDataCommonListener != null) {
                    int state = mProfileInstanceBean.profileDwonloadState(item.getProfileBean(mType));
                    mDataCommonListener.clickItem(state, layoutPosition, item.getProfileBean(mType));
                } else if (mListener != null) {
                    ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);
                    int state = mProfileInstanceBean.profileDwonloadState(profileBean);
                    mListener.profileClick(state, profileBean, layoutPosition);
                } else {
                    // The adapter's own handling needs a logged-in user; it then maps state 0 to a
                    // new download, 1 to opening the local file, and any other state to pause or
                    // resume.
                    if (!HomeLoginUtils.isLogin(mContext)) {
                        return;
                    }
                    ProfileListBean.ProfileBean profileBean = item.getProfileBean(mType);
                    int state = mProfileInstanceBean.profileDwonloadState(profileBean);
                    if (state == 0) {
                        addDownload(profileBean, layoutPosition);
                    } else if (state == 1) {
                        //下载完成了 打开资料
                        oppenProfile(ActivityCollector.GetTopActivity(), layoutPosition, profileBean);
                    } else {
                        pauseOrStartDownload(profileBean, layoutPosition);
                    }
                }
            }
        });
    }

    /**
     * 资料列表样式
     */
    private void initData(SuperViewHolder holder, final int layoutPosition, final FileListBean.FileBean fileBean) {
        // The ProfileBean built for the current type is what all size and state lookups for this
        // row use.
        final ProfileListBean.ProfileBean data = fileBean.getProfileBean(mType);
        ImageView imgType = holder.findViewById(R.id.imgIcon);
        // The type icon is chosen from the file URL, not from a separate type field.
        imgType.setImageResource(FileSkipUtil.getImageByType(data.getFileUrl()));
        final ImageView imgDownloadState = holder.findViewById(R.id.imgState);
        final ImageView imgLoading = holder.findViewById(R.id.imgLoading);
        final ImageView imgDelete = holder.findViewById(R.id.imgDelete);
        final TextView tvError = holder.findViewById(R.id.tvError);
        final ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        // The delete button only opens a confirm dialog; nothing is removed until the user
        // confirms.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteProfiles(data, layoutPosition);
            }
        });
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(data.getRealFileTitle());
        TextView tvChapter = holder.findViewById(R.id.tvChapter);
        // An empty chapter title hides the view, so recycled rows do not keep an earlier row's
        // text.
        if (TextUtils.isEmpty(data.class_title)) {
            tvChapter.setVisibility(View.GONE);
        } else {
            tvChapter.setVisibility(View.VISIBLE);
            tvChapter.setText(data.class_title);
        }
        final TextView tvFileSize = holder.findViewById(R.id.tvDate);
        String size = data.getFileSize();
        // A missing size, or one reported as "0KB" or "0 KB", falls back to the size the singleton
        // holds for this profile.
        if (!TextUtils.isEmpty(size) && !"0KB".equals(size) && !"0 KB".equals(size)) {
            tvFileSize.setText(size);
        } else {
            tvFileSize.setText(mProfileInstanceBean.getProfileSize(data));
        }
        showFileSize(holder, tvFileSize, tvFileSize.getText().toString());

        // initDownload may replace the size text set above with "downloaded/total" progress while
        // a download is partway done.
        int state = mProfileInstanceBean.profileDwonloadState(data);
        initDownload(holder, state, tvFileSize, progressBar, fileBean, data);
        // Removes the attach listener left by this view's previous bind; without it a recycled
        // view would keep redrawing the icons of an item it no longer shows.
        if (holder.itemView.getTag() != null && holder.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.itemView.getTag());
        }
        // Draws the status now, and the listener below draws it again whenever the view is
        // reattached, since the download may have moved on while the view was detached.
        setDownloadImg(data, fileBean, imgDownloadState, imgLoading, imgDelete, tvError);
        View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setDownloadImg(data, fileBean, imgDownloadState, imgLoading, imgDelete, tvError);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        holder.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
        // The tag holds this listener so the next bind of this view can find and remove it.
        holder.itemView.setTag(onAttachStateChangeListener);
    }

    /**
     * 设置下载状态
     */
    private void setDownloadImg(ProfileListBean.ProfileBean fileBean, FileListBean.FileBean item, ImageView imgDownloadState, ImageView imgLoading, ImageView imgDelete, TextView tvError) {
        // Checks run in order: a paid or non-downloadable file always shows the pay icon before
        // any download state is looked at.
        int state = mProfileInstanceBean.profileDwonloadState(fileBean);
        int imgId;
        int deleteVisibility = View.VISIBLE;
        // For type 10 without a login, the row is drawn as not downloaded whatever the stored
        // state is.
        if (mType == 10 && !HomeLoginUtils.isLoginNoSkip()) {
            state = 0;
        }
        // Pay and not-downloaded rows hide the delete button; finished, error, downloading and
        // paused rows keep it visible.
        if (!item.fileIsFree() || !item.canDownload()) {
            imgId = R.mipmap.icon_bq_data_pay;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            deleteVisibility = View.GONE;
        } else if (state == 0) {
            imgId = R.mipmap.icon_bq_data_download;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            deleteVisibility = View.GONE;
        } else if (state == 1) {
            // addDownload sets isDownload and raises the count. The first time a finished state is
            // seen, the count is reported once, and the flag is cleared so later rebinds do not
            // report it again.
            if (fileBean.isDownload) {
                fileBean.isDownload = false;
                VEDataRequest.recordFileNum(fileBean);
            }
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
            imgId = R.mipmap.icon_bq_data_downloaded;
        } else if (state == 3 || fileBean.download_state == ProfileListBean.DownloadState.error) {
            imgId = R.mipmap.icon_bq_data_download_error;
            imgLoading.clearAnimation();
            imgLoading.setVisibility(View.GONE);
        } else {
            // Any other state looks up the live bean by file URL in the singleton, and
            // isDownloading picks a spinner or the pause icon.
            ProfileListBean.ProfileBean profileBean = mProfileInstanceBean.getProfileBean(item.getFileUrl());
            if (ProfileInstanceBean.isDownloading(profileBean)) {
                imgId = R.mipmap.icon_ve_data_downloading_bg;
                imgLoading.setVisibility(View.VISIBLE);
                // The rotation is attached only when none is present, so rebinding a downloading
                // row does not restart the spin.
                if (imgLoading.getAnimation() == null) {
                    Animation ra = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    ra.setInterpolator(lin);
                    imgLoading.setAnimation(ra);
                    ra.start();
                }
            } else {
                imgId = R.mipmap.icon_bq_data_download_pause;
                imgLoading.clearAnimation();
                imgLoading.setVisibility(View.GONE);
            }
        }
        imgDownloadState.setImageResource(imgId);
        // The error text is always hidden; errors appear only as the icon chosen above.
        tvError.setVisibility(View.GONE);
        imgDownloadState.setImageResource(imgId);
        imgDelete.setVisibility(deleteVisibility);
    }

    /**
     * 删除资料
     *
     * @param item
     * @param layoutPosition
     */
    private void deleteProfiles(final ProfileListBean.ProfileBean item, final int layoutPosition) {
        // Bottom-aligned confirm dialog; only the positive button deletes, the negative button has
        // no listener and just closes.
        BasePosNavDialog basePosNavDialog = new BasePosNavDialog(mContext,
                R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        basePosNavDialog.setContent("确认删除该资料吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        // After deleting the download through the singleton, only this row is
                        // redrawn so its icon returns to the download state.
                        mProfileInstanceBean.deleteProfileDownload(item);
                        notifyItemChanged(layoutPosition);
                    }
                }).setNegative("取消", R.color.color_dominant_hue, null)
                .show(true);
    }

    /**
     * Progress is shown only when the state is not 0, the bean is non-null and some bytes have
     * been downloaded; otherwise the size text is rechecked and the bar hidden.
     */
    private void initDownload(final SuperViewHolder helper, int downloadState, final TextView tvFileSize, ProgressBar progressBar, FileListBean.FileBean item, ProfileListBean.ProfileBean profileBean) {
        if (downloadState != 0 && profileBean != null && mProfileInstanceBean.getProfileDownloadSize(profileBean) != 0) {
            long downloadSize = mProfileInstanceBean.getProfileDownloadSize(profileBean);
            long totalSize = mProfileInstanceBean.getProfileSizeLong(profileBean);
            int percent = 0;
            if (totalSize != 0) {
                // The multiplication is done in long before dividing, so small ratios do not fall
                // to zero. For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25, and
                // a total of 0 leaves percent at 0.
                percent = (int) (downloadSize * 100 / totalSize);
            }
            progressBar.setProgress(percent);
            // At 100 the bar is hidden and only the total size is shown; below that the downloaded
            // part is colored and followed by "/" and the total.
            if (percent == 100) {
                progressBar.setVisibility(View.INVISIBLE);
                // The WK layout passes null here, so only the progress bar is updated for those
                // rows.
                if (tvFileSize != null) {
                    tvFileSize.setText(FileSkipUtil.formetFileSize(totalSize));
                    tvFileSize.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvFileSize != null) {
                    tvFileSize.setText(Html.fromHtml("<font color='#0FC29A'>" + FileSkipUtil.formetFileSize(downloadSize) + "</font>" + "/" + FileSkipUtil.formetFileSize(totalSize)));
                    tvFileSize.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvFileSize != null) {
                String size = tvFileSize.getText().toString();
                showFileSize(helper, tvFileSize, size);
            }
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 部分资源的样式
     */
    private void initWK(SuperViewHolder helper, final int layoutPosition, final FileListBean.FileBean item) {
        // The old attach listener is removed before the html early return, so html rows get no
        // listener for status redraws.
        if (helper.itemView.getTag() != null && helper.itemView.getTag() instanceof View.OnAttachStateChangeListener) {
            helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) helper.itemView.getTag());
        }
        TextView tvTitle = helper.findViewById(R.id.tvName);
        tvTitle.setText(item.title);
        ImageView imgType = helper.findViewById(R.id.imgType);
        final RelativeLayout rlDownload = helper.findViewById(R.id.rlDownload);
        final ImageView imgDownload = helper.findViewById(R.id.imgDownload);
        final ImageView imgDownloading = helper.findViewById(R.id.imgDownloading);
        final ImageView imgDownloadLabel = helper.findViewById(R.id.imgDownloadLabel);
        final ImageView imgOne = helper.findViewById(R.id.imgOne);
        final ImageView imgTwo = helper.findViewById(R.id.imgTwo);
        imgType.setVisibility(View.GONE);
        final ProgressBar progressBar = helper.findViewById(R.id.progressBar);
        final String fileType = item.getFileType();
        imgOne.setVisibility(View.VISIBLE);
        boolean isHdVideo = item.isHdVideo();
        // HD videos and mp4 files get the icon_file_pay image on imgOne; every other type gets the
        // look icon. setDownloadWKImg repeats this rule on reattach.
        if (isHdVideo || (!TextUtils.isEmpty(fileType) && fileType.equals("mp4"))) {
            imgOne.setImageResource(R.mipmap.icon_file_pay);
        } else {
            imgOne.setImageResource(R.mipmap.icon_file_look);
        }
        // Web pages have no download: initHtml hides the download area and wires its own button
        // clicks, and the row returns before any download state is read.
        if (!TextUtils.isEmpty(fileType) && (fileType.equals("html") || fileType.equals("htm"))) {
            initHtml(helper, item, layoutPosition, rlDownload, imgDownload, imgDownloading, imgOne, imgTwo);
            progressBar.setVisibility(View.INVISIBLE);
            hasAuthority(imgTwo, progressBar, rlDownload);
            return;
        } else {
            // For other types, imgOne passes a local path only when the state is 1, built as
            // PARENT_PATH + "/" + profile name; otherwise the path is null.
            imgOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDataCommonListener != null) {
                        ProfileListBean.ProfileBean data = item.getProfileBean(mType);
                        int state = mProfileInstanceBean.profileDwonloadState(data);
                        String path = null;
                        if (state == 1) {
                            path = ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(data);
                        }
                        mDataCommonListener.clickImgOne(state, layoutPosition, item.getFileType(), path, item.title, data);
                    }
                }
            });
        }
        // hasAuthority returns true for every call, so this early return is never taken.
        boolean hasBuy = hasAuthority(imgTwo, progressBar, rlDownload);
        if (!hasBuy) {
            return;
        }
        // Clicking the download area requires login and a teacher identity; without that identity
        // the user is sent to the identity screen.
        rlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!HomeLoginUtils.isLogin(mContext)) {
                    return;
                }
                if (!UserBean.getInstance().isTeacherCoorIden()) {
                    BQSkipUtils.skipToIdentity(mContext, true);
                    return;
                }
                // HD videos show a toast and stop here, so they never reach the listener.
                if (isHdVideo) {
                    //高清视屏 下载提示
                    ToastUtil.showLong(
                            mContext,
                            "该视频内有互动，暂时无法下载噢~");
                    return;
                }
                int state = mProfileInstanceBean.profileDwonloadState(item.getProfileBean(mType));
                // Only the ProfileStateClickListener acts on this click; unlike the row click,
                // there is no fallback to the adapter's own download handling.
                if (mListener != null) {
                    mListener.profileClick(state, item.getProfileBean(mType), layoutPosition);
                }
            }
        });
        // Same path rule as imgOne, but it reports through clickImgTwo.
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataCommonListener != null) {
                    ProfileListBean.ProfileBean data = item.getProfileBean(mType);
                    int state = mProfileInstanceBean.profileDwonloadState(data);
                    String path = null;
                    if (state == 1) {
                        path = ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(data);
                    }
                    mDataCommonListener.clickImgTwo(state, layoutPosition, item.getFileType(), path, item.title, item.getProfileBean(mType));
                }
            }
        });

        int state = mProfileInstanceBean.profileDwonloadState(item.getProfileBean(mType));
        // A null size view means only the progress bar reflects download progress in this layout.
        initDownload(helper, state, null, progressBar, item, item.getProfileBean(mType));
        setDownloadWKImg(item, imgDownload, imgDownloading, imgDownloadLabel, imgOne, imgTwo, imgType, rlDownload);
        View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setDownloadWKImg(item, imgDownload, imgDownloading, imgDownloadLabel, imgOne, imgTwo, imgType, rlDownload);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        helper.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
        helper.itemView.setTag(onAttachStateChangeListener);
    }

    /**
     * 设置下载状态
     *
     * @param item
     * @param imgDownload
     * @param imgDownloading
     * @param imgDownLoadLabel
     * @param imgOne
     * @param imgTwo
     * @param imgType
     * @param rlDownLoad
     */
    private void setDownloadWKImg(FileListBean.FileBean item, ImageView imgDownload, ImageView imgDownloading, ImageView imgDownLoadLabel, ImageView imgOne, ImageView imgTwo
            , ImageView imgType, RelativeLayout rlDownLoad) {
        String fileType = item.getFileType();
        // HTML files hide the download area on every redraw, including redraws from reattach.
        if (!TextUtils.isEmpty(fileType) && (fileType.equals("html") || fileType.equals("htm"))) {
            rlDownLoad.setVisibility(View.GONE);
            return;
        }
        // State 0 or 3 shows the download area with a static icon. State 1 hides the area and
        // shows imgTwo. Any other state looks up the live bean to pick a spinning ring or the
        // pause icon.
        int state = mProfileInstanceBean.profileDwonloadState(item.getProfileBean(mType));
        int imgId = R.mipmap.icon_file_download;
        int visDownload = View.GONE;
        int visRlDownload = View.GONE;
        int vis = View.GONE;
        if (state == 0) {
            imgId = R.mipmap.icon_file_download;
            vis = View.GONE;
            visDownload = View.GONE;
            visRlDownload = View.VISIBLE;
            imgDownload.clearAnimation();
        } else if (state == 1) {
            imgId = R.mipmap.icon_file_download_finish;
            visDownload = View.GONE;
            visRlDownload = View.GONE;
            vis = View.VISIBLE;
            imgDownload.clearAnimation();
        } else if (state == 3) {
            imgId = R.mipmap.icon_file_download_error;
            vis = View.GONE;
            visDownload = View.GONE;
            visRlDownload = View.VISIBLE;
            imgDownload.clearAnimation();
        } else {
            ProfileListBean.ProfileBean videoBean = mProfileInstanceBean.getProfileBean(item.getFileUrl());
            if (ProfileInstanceBean.isDownloading(videoBean)) {
                imgId = R.mipmap.icon_file_download_ring;
                visDownload = View.VISIBLE;
                vis = View.GONE;
                visRlDownload = View.VISIBLE;
                // The ObjectAnimator is kept in imgDownload's tag: it is created once (two full
                // turns per 2000ms, repeating forever) and then only resumed on later redraws.
                if(imgDownload.getTag() == null){
                    ObjectAnimator mRotationAnimator = ObjectAnimator.ofFloat(imgDownload,"rotation",0f,720f);
                    LinearInterpolator lin = new LinearInterpolator();
                    mRotationAnimator.setInterpolator(lin);
                    mRotationAnimator.setRepeatCount(Animation.INFINITE);
                    mRotationAnimator.setDuration(2000);
                    mRotationAnimator.start();
                    imgDownload.setTag(mRotationAnimator);
                }else{
                    ((ObjectAnimator)imgDownload.getTag()).resume();
                }
            } else {
                imgId = R.mipmap.icon_file_download_pause;
                vis = View.GONE;
                visDownload = View.GONE;
                visRlDownload = View.VISIBLE;
                imgDownload.clearAnimation();
            }
        }
        // While spinning, imgDownload carries the icon and the label is hidden; in every other
        // state the label carries the icon and the rotation is stopped.
        if (visDownload == View.VISIBLE) {
            imgDownloading.setVisibility(visDownload);
            imgDownload.setImageResource(imgId);
            imgDownload.setVisibility(View.VISIBLE);
            imgDownLoadLabel.setVisibility(View.GONE);
        } else {
            imgDownloading.setVisibility(visDownload);
            imgDownLoadLabel.setImageResource(imgId);
            imgDownLoadLabel.setVisibility(View.VISIBLE);
            imgDownload.setVisibility(View.GONE);
            stopRotation(imgDownload);
        }
        rlDownLoad.setVisibility(visRlDownload);
        // imgTwo is visible only for finished downloads.
        imgTwo.setVisibility(vis);
        if (item.isHdVideo() || (!TextUtils.isEmpty(fileType) && fileType.equals("mp4"))) {
            imgOne.setImageResource(R.mipmap.icon_file_pay);
        } else {
            imgOne.setImageResource(R.mipmap.icon_file_look);
        }
        imgOne.setVisibility(View.VISIBLE);
        imgType.setVisibility(View.GONE);
    }

    private void stopRotation(ImageView imgDownload) {
        // The instanceof check ignores a null tag or any other value; clearing the tag makes the
        // next downloading state build a new animator.
        if (imgDownload.getTag() instanceof ObjectAnimator) {
            ((ObjectAnimator) imgDownload.getTag()).cancel();
            imgDownload.setTag(null);
        }
    }

    private boolean hasAuthority(final ImageView imgTwo, ProgressBar progressBar, RelativeLayout rlDownLoad) {
        // Returns true for every call without reading its arguments.
        return true;
    }

    /**
     * 设置网页Icon
     *
     * @param helper
     * @param item
     * @param layoutPosition
     * @param rlDownLoad
     * @param imgDownload
     * @param imgDownloading
     * @param imgOne
     * @param imgTwo
     */
    private void initHtml(SuperViewHolder helper, final FileListBean.FileBean item, final int layoutPosition, RelativeLayout rlDownLoad, final ImageView imgDownload,
                          final ImageView imgDownloading, final ImageView imgOne, final ImageView imgTwo) {
        // Web-page buttons report state 1, the raw file URL and a null ProfileBean, since no local
        // file exists for them.
        rlDownLoad.setVisibility(View.GONE);
        imgOne.setImageResource(R.mipmap.icon_file_look);
        imgTwo.setImageResource(R.mipmap.icon_file_share);
        imgOne.setVisibility(View.VISIBLE);
        imgTwo.setVisibility(View.VISIBLE);
        imgOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataCommonListener != null) {
                    mDataCommonListener.clickImgOne(1, layoutPosition, item.getFileType(), item.getFileUrl(), item.title, null);
                }
            }
        });
        imgTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataCommonListener != null) {
                    mDataCommonListener.clickImgTwo(1, layoutPosition, item.getFileType(), item.getFileUrl(), item.title, null);
                }
            }
        });
    }

    /**
     * Request code passed to HomeLoginUtils.isLogin for the type 10 row-click login check.
     */
    public static final int REQUEST_CODE_LOIN = 100;

    /**
     * 添加下载
     *
     * @param item
     */
    public void addDownload(ProfileListBean.ProfileBean item, int layoutPosition) {
        // The checks run in order: network, then empty URL, then non-http URL. Each one shows a
        // toast and returns before the bean is changed.
        if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "暂无下载链接");
            return;
        }
        if (!RegularUtil.isHttp(item.getFileUrl())) {
            ToastUtil.showLong(mContext, "下载链接错误");
            return;
        }
        // counts is raised and isDownload set before the singleton takes the bean; setDownloadImg
        // later reads isDownload when the finished state first appears.
        item.counts += 1;
        item.isDownload = true;
        mProfileInstanceBean.addProfileDown(item);
    }

    /**
     * 打开资料
     *
     * @param profileBean
     * @param layoutPosition
     */
    public void oppenProfile(Activity activity, int layoutPosition, ProfileListBean.ProfileBean profileBean) {
        String name = mProfileInstanceBean.getProfileName(profileBean);
        File file = new File(ProfileDownloadUtil.PARENT_PATH + "/" + name);
        // The local copy is looked for at PARENT_PATH + "/" + profile name; if it is missing the
        // user is told to delete and download again.
        if (!file.exists()) {
            ToastUtil.showLong(mContext, "无法找到本地资料，请删除重新下载");
            return;
        }
        FileSkipUtil.fileSKip(activity, activity, mProfileInstanceBean.getProfileName(profileBean),
                ProfileDownloadUtil.PARENT_PATH + "/" + mProfileInstanceBean.getProfileName(profileBean), profileBean.getRealFileTitle());
    }

    /**
     * 开始or暂停下载
     *
     * @param item
     * @param layoutPosition
     */
    public void pauseOrStartDownload(ProfileListBean.ProfileBean item, int layoutPosition) {
        // The live bean is looked up by file URL in the singleton, so pause or start acts on the
        // tracked download rather than on the passed bean.
        ProfileListBean.ProfileBean downloadProfile = mProfileInstanceBean.getProfileBean(item.getFileUrl());
        if (ProfileInstanceBean.isDownloading(downloadProfile)) {
            mProfileInstanceBean.pauseDownload(downloadProfile);
        } else {
            mProfileInstanceBean.startDownload(downloadProfile);
        }
        notifyItemChanged(layoutPosition);
    }

    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean profileBean, int state, String error) {
        // Events without an error for a bean that is still downloading are ignored, so rows redraw
        // only on state changes or errors and not on every progress tick.
        if (TextUtils.isEmpty(error) && profileBean.download_state == ProfileListBean.DownloadState.downloading) {
            return;
        }
        // Linear scan by file URL; only the first matching row is refreshed, and later rows with
        // the same URL are left as they are.
        for (int i = 0; i < getItemCount(); i++) {
            FileListBean.FileBean fileBean = getItem(i);
            if (!TextUtils.isEmpty(fileBean.getFileUrl()) && fileBean.getFileUrl().equals(profileBean.getFileUrl())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 是否存在文件大小
     *
     * @param tvFileSize
     * @param fileSize
     */
    private void showFileSize(SuperViewHolder helper, TextView tvFileSize, String fileSize) {
        int oldVisibility = tvFileSize.getVisibility();
        // Empty, "0", "0KB" and "0 KB" hide the size; requestLayout is called only when the
        // visibility actually changed.
        if (!TextUtils.isEmpty(fileSize) && !"0".equals(fileSize) && !"0KB".equals(fileSize) && !"0 KB".equals(fileSize)) {
            tvFileSize.setVisibility(View.VISIBLE);
        } else {
            tvFileSize.setVisibility(View.GONE);
        }
        if (oldVisibility != tvFileSize.getVisibility()) {
            helper.itemView.requestLayout();
        }
    }
}

/*
 * Shows a fixed list of book files for one goods item, with a header holding a star rating and a
 * download-all button. setData must run before the view is built, because initViewsAndEvents
 * builds the adapter from mData and the header from mStar. Item taps and download-all both go
 * through clickDataItem. That method checks login, records download statistics according to mType,
 * stamps book details onto the file and hands it to the shared adapter. The fragment registers as
 * a global download listener while its view exists and unregisters in onDestroy, so progress
 * callbacks update adapter rows.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.request.RecordRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.view.StarBar;

import java.util.List;

/**
 * 功    能：教参详情资料列表
 */
public class BookGoodsDataListFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {

    /**
     * Selects the file variant (getProfileBean), the download statistics branch and whether
     * teacher identity is required; the code checks 3, 4 and 5.
     */
    private int mType;
    /**
     * List handed in by setData; it is shown as is, with no paging, and is replayed into the
     * adapter by updateDownloadState.
     */
    private List<FileListBean.FileBean> mData;
    private DataCommonAdapter mAdapter;
    private String mGoodsId, mGoodsName, mBookISBN, mBookEdtor, mStar, mStarImg;

    private StarBar mStarBar;
    private TextView mTvStarLabel;
    private ImageView mImgStarLabel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_book_goods_data_recycleview;
    }

    public BookGoodsDataListFragment setData(int type, List<FileListBean.FileBean> data, String goodsId, String goodsName,
                                               String bookISBN, String bookEdtor, String star, String starImg) {
        mType = type;
        mData = data;
        mGoodsId = goodsId;
        mGoodsName = goodsName;
        mBookISBN = bookISBN;
        mBookEdtor = bookEdtor;
        mStar = star;
        mStarImg = starImg;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // The list arrives complete through setData, so pull-to-refresh and load-more are turned
        // off.
        setRefresh(false);
        setLoadMore(false);
        mImgStarLabel = view.findViewById(R.id.imgStarLabel);

        // 设置间隔
        int spaceSize = DensityUtil.dip2px(mContext, 12);

        // 左右间隔12
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Change animations are disabled and the change duration is set to zero so that frequent
        // progress updates redraw a row in place without flicker.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.getItemAnimator().setChangeDuration(0);// 这里解决闪烁
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaceSize, spaceSize, false , true));
        // 实例化适配器
        mAdapter = new DataCommonAdapter(mContext, mData, mType, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int profileState, ProfileListBean.ProfileBean profile, int position) {
                FileListBean.FileBean itemFile = mAdapter.getItem(position);
                clickDataItem(profileState, profile, position);
            }
        }, null);
        mRecyclerView.setAdapter(mAdapter);

        // The empty state depends only on whether setData supplied any items: 0 when there are
        // rows and 1 when the list is empty or null.
        if (mAdapter.getItemCount() > 0){
            setEmptyDefault(0);
        }else {
            setEmptyDefault(1);
        }

        // 监听下载
        ProfileInstanceBean.addFileDownloadListener(this);

        initTopView();

        // 显示徽标
        if (!TextUtils.isEmpty(mStarImg) && DataConversionUtil.parseInteger(mStar) > 2){
            addImageBg();
        }
    }

    /**
     * 添加头部视图
     */
    private void initTopView(){
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.top_revisiontwo_book_goods_data, null);
        mTvStarLabel = itemView.findViewById(R.id.tvStarLabel);
        mStarBar = itemView.findViewById(R.id.starBar);
        // The rating picks the fill icon: 3 uses icon_star3, 4 uses icon_star4, and 5 or more uses
        // icon_star5. At 2 or below the label and bar become INVISIBLE, so they keep their space
        // in the 64dp header.
        int starInt = DataConversionUtil.parseInteger(mStar);
        int showInt = View.VISIBLE;
        if (starInt > 2){
            mStarBar.setChangeStar(false);
            int resourceID = R.mipmap.icon_star3;
            if (starInt <= 3){
                resourceID = R.mipmap.icon_star3;
            }else if (starInt == 4){
                resourceID = R.mipmap.icon_star4;
            }else {
                resourceID = R.mipmap.icon_star5;
            }
            mStarBar.setStarFillDrawable(resourceID);
            mStarBar.setFullStar(starInt);
        }else {
            showInt = View.INVISIBLE;
        }
        mTvStarLabel.setVisibility(showInt);
        mStarBar.setVisibility(showInt);
        // 全部下载
        TextView tvDownoadAll = itemView.findViewById(R.id.tvDownoadAll);
        tvDownoadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeLoginUtils.isLogin(mContext)){
                    // Type 4 files require teacher identity. Without it the user is sent to
                    // identity verification and nothing starts.
                    if (mType == 4 && !UserBean.getInstance().isTeacherCoorIden()){
                        // 跳转到验证身份
                        BQSkipUtils.skipToIdentity(mContext, true);
                    }else {
                        // 申请权限
                        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void permissionSuccess() {
                                // Walks every adapter row and starts only the files whose download
                                // state is 0 (not yet downloaded). Opened, running or paused files
                                // are skipped, so a second tap does not restart them.
                                for (int index = 0; index < mAdapter.getItemCount(); index++) {
                                    FileListBean.FileBean itemFile = mAdapter.getItem(index);
                                    ProfileListBean.ProfileBean itemProfile = itemFile.getProfileBean(mType);
                                    int types = ProfileInstanceBean.getInstance().profileDwonloadState(itemProfile);
                                    if (types == 0){
                                        clickDataItem(types, itemProfile, index);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // The header gets a fixed 64dp height before addTopView, because it was inflated with no
        // parent and so has no layout params of its own.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 64)));
        addTopView(itemView);
    }

    /**
     * 添加背景图
     */
    private void addImageBg(){
        ImageGlideUtil.setDefaultInsideImage(mContext, mImgStarLabel, mStarImg);
        mImgStarLabel.setVisibility(View.VISIBLE);
    }

    /**
     * 点击数据item上的按钮 types:0 下载，1 打开，其他 暂停/开始下载
     */
    private void clickDataItem(int types, ProfileListBean.ProfileBean itemProfile, int position){
        if (HomeLoginUtils.isLogin(mContext)) {
            if (types == 0) {
                int recordType = 0;
                // Each type logs its download differently. Type 3 (marked as sample) sends a bare
                // record and statistics without file ids. Type 4 checks identity again and sends
                // the file and sub ids. Type 5 only sets a record type. Other types leave
                // recordType at 0 and skip recordBookDownFile.
                if (mType == 3) {
                    // 样张
                    RecordRequest.recordDataDownload(mGoodsId, null, null, itemProfile.getFileUrl(), null);
                    recordType = 351;
                    StatisticsUtils.addDownloadBkFile(DataConversionUtil.parseInteger(mGoodsId), 0, 0, "下载样张");
                } else if (mType == 4) {
                    if (!UserBean.getInstance().isTeacherCoorIden()){
                        // 跳转到验证身份
                        BQSkipUtils.skipToIdentity(mContext, true);
                        // Returning here prevents any record or download for a type 4 user who is
                        // not a verified teacher.
                        return;
                    }
                    recordType = 306;
                    RecordRequest.recordDataDownload(mGoodsId, ""+itemProfile.fid, itemProfile.dfsub_id, itemProfile.getFileUrl(), null);
                    // 添加下载的文件信息
                    StatisticsUtils.addDownloadBkFile(DataConversionUtil.parseInteger(mGoodsId), itemProfile.fid, DataConversionUtil.parseInteger(itemProfile.dfsub_id), itemProfile.getRealFileTitle());
                } else if (mType == 5) {
                    recordType = 361;
                }
                if (recordType != 0){
                    BooksRequest.recordBookDownFile(mGoodsId, recordType, null);
                }
                // The book details are written onto the file before addDownload, so the stored
                // download carries them. searchkey joins title, ISBN and editor with no separator,
                // for example "Math" + "978" + "Li" gives "Math978Li".
                itemProfile.book_id = mGoodsId;
                itemProfile.b_title = mGoodsName;
                itemProfile.isbn = mBookISBN;
                itemProfile.editor = mBookEdtor;
                itemProfile.searchkey = mGoodsName + mBookISBN + mBookEdtor;
                mAdapter.addDownload(itemProfile, position);// 仅仅只下载
            } else if (types == 1) {
                mAdapter.oppenProfile(getActivity(), position, itemProfile);
            } else {
                mAdapter.pauseOrStartDownload(itemProfile, position);
            }
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    public void getData() {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean itemBean, int progress, String process) {
        if (mAdapter != null){
            mAdapter.updateItem(task, itemBean, progress, process);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean itemBean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean itemBean) {
        if (mAdapter != null){
            // The finished state is shown as progress 100 with no process text.
            mAdapter.updateItem(task, itemBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean itemBean) {

    }

    @Override
    public void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    /**
     * 更新下载状态
     */
    public void updateDownloadState(){
        // The adapter first refreshes its download state, then the original mData is replayed so
        // that every row rebinds with that state.
        if (mAdapter != null){
            mAdapter.updateDownloadState();
            mAdapter.replaceAll(mData);
        }
    }
}

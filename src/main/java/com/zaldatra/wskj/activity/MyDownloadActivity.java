/*
 * Shows the user's cached course videos in two swipeable tabs, unfinished downloads at index 0 and
 * finished ones at index 1, with an edit mode for selecting and deleting items. The "model" intent
 * extra decides which group-id prefixes belong on this screen. Download lists and progress
 * callbacks from the base activity are filtered by it and routed into the two fragments.
 * mCurrentPos tracks the visible tab, and the edit, select-all and delete actions go only to that
 * tab's fragment. The fragments call back through the listener interfaces to start, stop, delete
 * or play a download and to report edit and selection changes.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.global.Global;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ChapterDownloadingAdapter;
import com.zaldatra.wskj.fragment.DownloadedFragment;
import com.zaldatra.wskj.fragment.DownloadingFragment;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.imp.OnDownloadEditListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PhoneMemoryUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends BaseAliyunFragmentActivity implements ChapterDownloadingAdapter.ChapterItemClickListener, OnDownloadEditListener, OnDownloadSelectListener {

    @BindView(R.id.tvMemory)
    TextView mTvMemory;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlDelete)
    RelativeLayout mRlDelete;
    @BindView(R.id.rlSpace)
    RelativeLayout mRlSpace;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;

    /**
     * Fixed order that other methods cast by index: 0 is the DownloadingFragment and 1 is the
     * DownloadedFragment.
     */
    public List<Fragment> mFragmentList;
    private List<String> mTitleList;
    /**
     * Model codes whose downloads this screen shows; it is passed to the Global list lookups and
     * checked against group-id prefixes in updateInfo.
     */
    private List<Integer> mMode;
    public static final int MODEL_CERTIFICATE = 0; //证书
    public static final int MODEL_CLOUD_COURSE = 1;//云课程
    public static final int MODEL_SCHOOL = 2;//学校

    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Index of the tab the ViewPager is showing; it starts at 0 and is only changed in
     * onPageSelected.
     */
    private int mCurrentPos = 0;
    private boolean mIsEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        ButterKnife.bind(this);
       // A missing extra falls back to the certificate model, so the list becomes [0]; a
       // cloud-course launch gives [0, 1], and a school launch gives [2].
       int model =  getIntent().getIntExtra("model", MODEL_CERTIFICATE);
       mMode = new ArrayList<>();
       if(model==MODEL_CLOUD_COURSE)mMode.add(MODEL_CERTIFICATE);//云课程模式，证书缓存也显示在云课程界面
       mMode.add(model);
        mTvTitle.setText("缓存课程");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("编辑");
        mTvRight.setTextColor(getResources().getColor(R.color.title_one));
        initTabViewPager();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Passes the restart on to an open player dialog, then re-registers the download listener
        // that onStop removed, so progress updates resume after the screen comes back.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        addDownloadInfoListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the storage line and bar reflect space freed or used while the
        // screen was away.
        String sdcard_total = PhoneMemoryUtil.getSDTotalSize();
        String sdcard_avaiable = PhoneMemoryUtil.getSDAvailableSize();
        mTvMemory.setText("总空间" + sdcard_total + "，剩余" + sdcard_avaiable);
        PhoneMemoryUtil.setSDTotalAvaProgress(mProgressBar);
    }

    @Override
    public void getDownLoadInfoList() {
        super.getDownLoadInfoList();
        // The size check skips filling the tabs if this runs before initTabViewPager has built
        // both fragments.
        if(mFragmentList!=null&&mFragmentList.size()==2){
            ((DownloadedFragment) mFragmentList.get(1)).addDownloadedInfo(Global.getDownloadedMediaLists(mMode));
            ((DownloadingFragment) mFragmentList.get(0)).addDownloadingInfo(Global.getDownloadingMediaLists(mMode));
        }

    }



    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvSelectAll, R.id.tvDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // Toggles edit mode on the current tab's fragment and syncs the header to its new
                // state.
                setEdteState(true);

                break;
            case R.id.tvSelectAll:
                // Inverts the tab's current state: if every item is already selected, this press
                // clears the selection, and the label shows the next action.
                boolean select = !isSelectAll();
                if(select){
                    mTvSelectAll.setText("取消全选");
                }else{
                    mTvSelectAll.setText("全选");
                }
                if(mCurrentPos==0){
                    ((DownloadingFragment) mFragmentList.get(0)).setSelectAll(select);
                }else{
                    ((DownloadedFragment) mFragmentList.get(1)).setSelectAll(select);
                }
                break;
            case R.id.tvDelete:
                if (mCurrentPos == 0) {
                    ((DownloadingFragment) mFragmentList.get(0)).deleteSelect();
                } else {
                    ((DownloadedFragment) mFragmentList.get(1)).deleteSelect();
                }
                break;
        }
    }

    private boolean isSelectAll() {
        DownloadingFragment downloadingFragment = (DownloadingFragment) mFragmentList.get(0);
        DownloadedFragment downloadedFragment = (DownloadedFragment) mFragmentList.get(1);
        return mCurrentPos == 0 ? downloadingFragment.isSelectAll() : downloadedFragment.isSelectAll();
    }

    /**
     * Moves the edit listener to the visible tab's fragment so only it reports edit changes. When
     * isChangeState is true it first toggles that fragment's edit mode. It then redraws the header
     * from the fragment's edit, all-selected and editable flags. The editable check runs last and
     * overrides the rest: a tab that can't be edited hides the right button and the delete bar
     * even if it reports edit mode.
     */
    private void setEdteState(boolean isChangeState) {
        DownloadingFragment downloadingFragment = (DownloadingFragment) mFragmentList.get(0);
        DownloadedFragment downloadedFragment = (DownloadedFragment) mFragmentList.get(1);
        boolean isEdit = false;
        boolean isSelectAll = false;
        boolean isEditEnble = false;//是否可编辑
        if (mCurrentPos == 0) {
            downloadingFragment.setEditListener(this);
            downloadedFragment.removeEditListener();
            if (isChangeState) downloadingFragment.setEdit();
            isEdit = downloadingFragment.getEdit();
            isSelectAll = downloadingFragment.isSelectAll();
            isEditEnble = downloadingFragment.getEditEnble();
        } else {
            downloadingFragment.removeEditListener();
            downloadedFragment.setEditListener(this);
            if (isChangeState) downloadedFragment.setEdit();
            isEdit = downloadedFragment.getEdit();
            isSelectAll = downloadedFragment.isSelectAll();
            isEditEnble = downloadedFragment.getEditEnble();
        }
        if (!isEdit) {
            mTvRight.setText("编辑");
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setText("完成");
            mRlDelete.setVisibility(View.VISIBLE);
            mRlSpace.setVisibility(View.GONE);
        }
        if (isSelectAll) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
        if (!isEditEnble) {
            mTvRight.setText("编辑");
            mTvRight.setVisibility(View.INVISIBLE);
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
        }

    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("下载中");
        mTitleList.add("已完成");
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        downloadingFragment.setListener(this);
        // Only the downloading tab gets the edit listener at first because tab 0 is shown first;
        // setEdteState moves it when the page changes.
        downloadingFragment.setEditListener(this);
        downloadingFragment.setOnDownloadSelectListener(this);
        mFragmentList.add(downloadingFragment);
        DownloadedFragment downloadedFragment = new DownloadedFragment();
        downloadedFragment.setListener(this);
        downloadedFragment.setOnDownloadSelectListener(this);
        mFragmentList.add(downloadedFragment);

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The tab count follows the title list, so the two titles must stay in step with
                // the two fragments.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // Passes false so switching tabs only redraws the header for the new tab and
                // leaves both fragments' edit modes as they were.
                setEdteState(false);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab gets a third of the screen width: the pixel width is converted with
        // DensityUtil.px2dp and then divided by 3.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 3.0F);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));
    }

    @Override
    public boolean setVideoDownload() {
        return true;
    }

    @Override
    public void stopDownloading(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Writes "user_stop" into the item's first reserved field before the stop call, so that
        // field marks this stop as coming from the user.
        aliyunDownloadMediaInfo.setmReservedFieldOne("user_stop");
        stopVideoDownload(aliyunDownloadMediaInfo);
    }

    @Override
    public void startDownloading(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        startVideoDownload(aliyunDownloadMediaInfo);
    }

    @Override
    public void playVideo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        Log.e("---------","--------"+aliyunDownloadMediaInfo.toString());
       // A new dialog is built for each play from the file's save path and lesson name; onStop and
       // onRestart forward lifecycle calls to it while it is showing.
       mVideoDialogUtil = new VideoDialogUtil(this, this, null, aliyunDownloadMediaInfo.getSavePath(),aliyunDownloadMediaInfo.getLessonName());
        mVideoDialogUtil.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses an open player and drops the download listener while the screen is hidden;
        // onRestart undoes both.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
        removeDownloadInfoListener();
    }

    @Override
    public void deleteDwonloading(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        // Sets the shared "has_video_delete" flag before the delete starts.
        SPUtil.setShareBooleanData("has_video_delete", true);
        deleteVideoDownload(aliyunDownloadMediaInfo);
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.updateInfo(aliyunDownloadMediaInfo);
        if(aliyunDownloadMediaInfo==null)return;
        // Group ids starting with "mc" belong to cloud courses and those starting with "sc" to
        // schools; any other id counts as a certificate. For example, "mc12" passes when mMode is
        // [0, 1] through the second clause but is dropped when mMode is [2].
        if((mMode.contains(MODEL_CERTIFICATE)&&!aliyunDownloadMediaInfo.getGroupId().startsWith("mc")&&!aliyunDownloadMediaInfo.getGroupId().startsWith("sc"))||
            mMode.contains(MODEL_CLOUD_COURSE)&&aliyunDownloadMediaInfo.getGroupId().startsWith("mc")||
            mMode.contains(MODEL_SCHOOL)&&aliyunDownloadMediaInfo.getGroupId().startsWith("sc")){

        DownloadingFragment downloadingFragment = (DownloadingFragment) mFragmentList.get(0);
        // At 100 the item is removed from the downloading tab and handed to the finished tab; any
        // lower value only updates the progress row.
        if (aliyunDownloadMediaInfo.getProgress() == 100) {
            downloadingFragment.downloadFinish(aliyunDownloadMediaInfo);
            ((DownloadedFragment) mFragmentList.get(1)).downloadFinish(aliyunDownloadMediaInfo);
        } else {
            downloadingFragment.updateInfo(aliyunDownloadMediaInfo, aliyunDownloadMediaInfo.getProgress());
        }
        }


    }

    @Override
    public void deleteInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.deleteInfo(aliyunDownloadMediaInfo);
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
    }

    private void reFreshData(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        Global.mDownloadMediaLists.remove(aliyunDownloadMediaInfo);
        Log.e("------------","---------删除视频--------");
    }

    @Override
    public void editState(boolean isEdit) {
        // A fragment reporting false hides the right button and the delete bar, which ends edit
        // mode on the header.
        if (isEdit) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectChange() {
        DownloadingFragment downloadingFragment = (DownloadingFragment) mFragmentList.get(0);
        DownloadedFragment downloadedFragment = (DownloadedFragment) mFragmentList.get(1);
        // Only the visible tab's selection drives the select-all label.
        boolean isSelect = mCurrentPos == 0 ? downloadingFragment.isSelectAll() : downloadedFragment.isSelectAll();
        if(isSelect){
            mTvSelectAll.setText("取消全选");
        }else{
            mTvSelectAll.setText("全选");
        }
    }
}

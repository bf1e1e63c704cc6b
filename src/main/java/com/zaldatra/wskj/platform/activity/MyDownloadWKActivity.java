/*
 * Runs a two-tab screen for downloading and downloaded micro-courses, with an edit mode that swaps
 * the bottom bar between a storage summary and a delete/select-all bar. mCurrentPos holds the
 * selected tab, and every delete, select-all and edit action is sent only to that tab's fragment.
 * The casts on mFragmentList depend on initViewpageData adding the downloading fragment at index 0
 * and the downloaded fragment at index 1. setEdteState keeps the title button, the bars and the
 * select-all label in step with the active fragment, both when the title button is clicked and
 * when the tab changes. Storage figures are read again on every resume.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.impl.OnDownloadSelectListener;
import com.zaldatra.wskj.platform.fragment.DownloadedWKFragment;
import com.zaldatra.wskj.platform.fragment.DownloadingWkFragment;
import com.zaldatra.wskj.platform.imp.OnDownloadEditListener;
import com.zaldatra.wskj.util.PhoneMemoryUtil;

import java.util.ArrayList;

public class MyDownloadWKActivity extends CCTabLayoutActivity implements ViewPager.OnPageChangeListener, OnDownloadEditListener, OnDownloadSelectListener {
    /**
     * These views are assigned by MyDownloadWKActivity_ViewBinding.
     */
    @BindView(R.id.tvMemory)
    TextView mTvMemory;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rlSpace)
    RelativeLayout mRlSpace;
    @BindView(R.id.rlDelete)
    RelativeLayout mRlDelete;
    @BindView(R.id.tvSelectAll)
    TextView mTvSelectAll;
    private ArrayList<Integer> mModels;
    /**
     * Selected tab index: 0 is downloading, 1 is downloaded. It starts at 0 to match the first
     * page and changes only in onPageSelected.
     */
    private int mCurrentPos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download_wk;
    }

    @Override
    public void getData() {

    }

    @Override
    protected float getTabCount() {
        return 2.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("微课下载");
        setRightText("编辑");
        // Uses the key constant defined by MyDownloadDataActivity.
        mModels = getIntent().getIntegerArrayListExtra(MyDownloadDataActivity.KEY_MODEL);
        // The fragments must exist before the page listener and the click handlers below can reach
        // mFragmentList.
        initViewpageData();
        addViewpagerOnPageChangeListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteWK();
            }
        });
        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllWK();
            }
        });
    }

    private void deleteWK() {
        // Any index other than 0 is sent to the downloaded fragment.
        if (mCurrentPos == 0) {
            ((DownloadingWkFragment) mFragmentList.get(0)).deleteSelect();
        } else {
            ((DownloadedWKFragment) mFragmentList.get(1)).deleteSelect();
        }
    }

    private void selectAllWK() {
        // The current state is read from the label itself. For example, a label of "全选" becomes
        // "取消全选" and sends true, and any other text resets the label and sends false.
        String text = mTvSelectAll.getText().toString();
        boolean selectAll;
        if ("全选".equals(text)) {
            mTvSelectAll.setText("取消全选");
            selectAll = true;
        } else {
            mTvSelectAll.setText("全选");
            selectAll = false;
        }
        if (mCurrentPos == 0) {
            ((DownloadingWkFragment) mFragmentList.get(0)).setSelectAll(selectAll);
        } else {
            ((DownloadedWKFragment) mFragmentList.get(1)).setSelectAll(selectAll);
        }
    }


    @Override
    public void clickRight() {
        super.clickRight();
        // Passing true toggles edit mode on the active fragment. onPageSelected passes false so
        // the UI only resyncs.
        setEdteState(true);
    }

    private void setEdteState(boolean isClick) {
        boolean edit;
        boolean selectAll;
        boolean editEnble;
        // Only the active fragment keeps this activity as its edit listener. The other one is
        // detached so its editState callbacks cannot change the shared bars.
        DownloadingWkFragment downloadingWkFragment = ((DownloadingWkFragment) mFragmentList.get(0));
        DownloadedWKFragment downloadedWKFragment = ((DownloadedWKFragment) mFragmentList.get(1));
        if (mCurrentPos == 0) {
            downloadingWkFragment.setEditListener(this);
            downloadedWKFragment.removeEditListener();
            if (isClick) {
                downloadingWkFragment.setEdit();
            }
            edit = downloadingWkFragment.getEdit();
            selectAll = downloadingWkFragment.isSelectAll();
            editEnble = downloadingWkFragment.getEditEnble();
        } else {
            downloadedWKFragment.setEditListener(this);
            downloadingWkFragment.removeEditListener();
            if (isClick) {
                downloadedWKFragment.setEdit();
            }
            edit = downloadedWKFragment.getEdit();
            selectAll = downloadedWKFragment.isSelectAll();
            editEnble = downloadedWKFragment.getEditEnble();
        }
        // Edit mode shows the delete bar in place of the storage bar and renames the title button.
        if (!edit) {
            setRightText("编辑");
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        } else {
            setRightText("完成");
            mRlDelete.setVisibility(View.VISIBLE);
            mRlSpace.setVisibility(View.GONE);
        }
        if (selectAll) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
        // When the fragment says editing is not enabled, the title button is hidden and the
        // storage bar comes back, overriding the edit branch above.
        if (!editEnble) {
            setRightText("编辑");
            setRightVisible(View.INVISIBLE);
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so the figures reflect downloads or deletions made since the screen
        // was last shown.
        String sdTotalSize = PhoneMemoryUtil.getSDTotalSize();
        String sdAvailableSize = PhoneMemoryUtil.getSDAvailableSize();
        mTvMemory.setText("总空间" + sdTotalSize + "，剩余" + sdAvailableSize);
        PhoneMemoryUtil.setSDTotalAvaProgress(mProgressBar);
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("下载中");
        // Only the downloading fragment gets the edit listener here, matching the initial
        // mCurrentPos of 0. The downloaded fragment gets it from setEdteState when its tab is
        // selected.
        DownloadingWkFragment downloadingWkFragment = new DownloadingWkFragment().setModels(mModels);
        downloadingWkFragment.setEditListener(this);
        downloadingWkFragment.setOnDownloadSelectListener(this);
        mFragmentList.add(downloadingWkFragment);
        mTitleList.add("已完成");
        DownloadedWKFragment downloadedWKFragment = new DownloadedWKFragment().setModels(mModels);
        downloadedWKFragment.setOnDownloadSelectListener(this);
        mFragmentList.add(downloadedWKFragment);
        initViewpage();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first because setEdteState reads mCurrentPos.
        mCurrentPos = position;
        setEdteState(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void editState(boolean enable) {
        // This is called by whichever fragment currently holds the edit listener. Disabling also
        // leaves edit mode visually by restoring the storage bar.
        if (enable) {
            setRightVisible(View.VISIBLE);
        } else {
            setRightVisible(View.INVISIBLE);
            mRlDelete.setVisibility(View.GONE);
            mRlSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectChange() {
        boolean selectAll;
        // Re-reads the active fragment's state after a single item changes, so the label flips
        // when the last item is selected or deselected.
        if (mCurrentPos == 0) {
            selectAll = ((DownloadingWkFragment) mFragmentList.get(0)).isSelectAll();
        } else {
            selectAll = ((DownloadedWKFragment) mFragmentList.get(1)).isSelectAll();
        }
        if (selectAll) {
            mTvSelectAll.setText("取消全选");
        } else {
            mTvSelectAll.setText("全选");
        }
    }
}

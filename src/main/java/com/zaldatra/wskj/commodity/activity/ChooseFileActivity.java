/*
 * Lets the user browse down from a starting folder, given as the "path" extra, and pick one file,
 * returning it to the caller as the "path" extra with RESULT_OK. DirFileAdapter holds the listing
 * and tracks the current and previous folder; folder taps move it down, and the back action moves
 * it up until the starting folder is reached, where the screen closes. The title follows the
 * current folder name, except at the starting folder where the original title from the Intent is
 * shown. Refresh and load-more are turned off because the listing is local, so getData does
 * nothing.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DirFileAdapter;
import com.zaldatra.wskj.platform.activity.OpenOtherFileActivity;
import com.wx.common.function.decompression.FileBean;

import org.byteam.superadapter.OnItemClickListener;

public class ChooseFileActivity extends CCRecyclerViewActivity {
    /**
     * Request code for callers that start this screen for a result; this class does not read it.
     */
    public static final int REQUEST_CHOOSE_CODE = 6;
    public static final String CHOOSE_FILE_PATH = "path";
    //mDirPath 用于标记是否能继续向上跳转, 只能是在同一个层级才能跳转
    private String mDirPath, mPath, mOrginalTitle ;
    /**
     * Created in fillData; until then setCurrentDirPath does nothing, because it checks for null.
     */
    private DirFileAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);
        mPath = getIntent().getStringExtra(CHOOSE_FILE_PATH);
        setTitle(mOrginalTitle = getIntent().getStringExtra("title"));
        setRightText("帮助");
        setTitleLineVisible(View.VISIBLE);
        fillData();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        ChooseFileHelpActivity.skipToCurrent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dir_file_list;
    }

    @Override
    public boolean setBackLast() {
        // Returning true routes the back action to backLast, so going back climbs folders instead
        // of closing the screen at once.
        return true;
    }

    @Override
    public void backLast() {
        super.backLast();
        lastDir();
    }

    @Override
    public void getData() {

    }

    private void fillData() {
        // Fixes the starting folder as the upper limit for going back; mPath is not changed
        // afterwards.
        mDirPath = mPath;
        // Called before the adapter exists, so it has no effect here; the empty state is set by
        // updateSurface at the end of this method.
        setCurrentDirPath(mDirPath);
        mAdapter = new DirFileAdapter(this, this, mPath, false);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                FileBean bean = mAdapter.getItem(layoutPosition);
                //子文件
                clickFile(bean);
            }
        });
        updateSurface();
    }

    private void clickFile(FileBean bean) {
        // For a folder the adapter is updated first so setCurrentDirPath reads the new current
        // folder; any other type is returned to the caller as the chosen file and the screen
        // finishes.
        if (bean.type == FileBean.FileType.directory) {
            mAdapter.update(bean.path);
            setCurrentDirPath(bean.path);
        } else {
            Intent intent = new Intent();
            intent.putExtra(CHOOSE_FILE_PATH,bean.path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void lastDir() {
        String dirPath = mAdapter.getLastDirPath();
        // Goes up only when the adapter has a previous folder and the current folder is not the
        // starting one; otherwise back finishes the screen, so the user cannot browse above the
        // starting folder.
        if ( !TextUtils.isEmpty(dirPath) && !mAdapter.getCurrentDirPath().equals(mDirPath) ) {
            mAdapter.update(dirPath);
            setCurrentDirPath(dirPath);
        } else {
            finish();
        }
    }

    private void updateSurface() {
        // An empty folder shows empty state 1; any item clears it to state 0.
        if ( mAdapter.getItemCount() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    private void setCurrentDirPath(String dirPath) {
        if ( mAdapter != null ) {
            // Uses the same condition as lastDir: inside a subfolder the title is the last path
            // segment, so "/sdcard/Docs/Notes" gives "Notes", and a path with no slash gives the
            // whole string because lastIndexOf returns -1.
            if ( ! TextUtils.isEmpty(mAdapter.getLastDirPath()) && !mAdapter.getCurrentDirPath().equals(mDirPath) ) {
                setTitle(dirPath.substring(dirPath.lastIndexOf("/") + 1, dirPath.length()));
            } else {
                setTitle(mOrginalTitle);
            }
            updateSurface();
        }
    }

    private void skipOtherOpenFile(String dirPath,String dirName) {
        Intent intent = new Intent(this, OpenOtherFileActivity.class);
        intent.putExtra("KEY_FILE_PATH",dirPath);
        intent.putExtra("KEY_FILE_NAME",dirName);
        startActivity(intent);
        // Closes this screen only when the opened path is the starting folder.
        if (dirPath.equals(mPath)) {
            finish();
        }
    }
}

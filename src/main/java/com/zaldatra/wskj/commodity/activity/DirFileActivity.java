/*
 * Lets the user browse the contents of an archive whose path, file name and title come in through
 * the Intent. If a folder named after the archive path without its extension already exists, it is
 * listed straight away. Otherwise the archive is extracted first and the list is built in the
 * extraction callback, and if even the archive is missing the file goes to OpenOtherFileActivity.
 * DirFileAdapter holds the current folder. lastDir climbs back until it reaches mDirPath and then
 * closes the screen, while setCurrentDirPath switches the title and share icon between the root
 * and subfolders. Extraction callbacks are moved onto the UI thread before any view is touched.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DirFileAdapter;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.platform.activity.OpenOtherFileActivity;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.zaldatra.wskj.util.p7Zip.P7zipUtils;
import com.wx.common.function.decompression.FileBean;
import com.wx.common.function.decompression.OnDecompressionListener;
import com.wx.common.function.decompression.ZipUtils;

import java.io.File;

import org.byteam.superadapter.OnItemClickListener;

public class DirFileActivity extends CCRecyclerViewActivity implements OnDecompressionListener {

    private String mPath;
    private TextView mTvPath;
    private DirFileAdapter mAdapter;
    private String mDirPath;
    private String mFileName;

    private String mOrginalTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh(false);
        setLoadMore(false);

        mPath = getIntent().getStringExtra("path");
        mFileName = getIntent().getStringExtra("fileName");
        mOrginalTitle = getIntent().getStringExtra("title");

        setTitle(mOrginalTitle);
        setImgRightVisible(0, R.mipmap.icon_bq_right_share);
        setTitleLineVisible(0);

        // Removes the extension to get the extraction folder, for example "/a/b/book.zip" becomes
        // "/a/b/book". The path needs a dot for this to work.
        String filePath = mPath.substring(0, mPath.lastIndexOf("."));
        File file = new File(filePath);
        if (file.exists()) {
            fillData();
        } else {
            //判断压缩包的文件在不在
            File mZipFile = new File(mPath);
            if (mZipFile.exists()) {
                // Wraps the launched archive as a FileBean so that clickFile picks the extractor
                // from the extension of mFileName.
                FileBean fileBean = new FileBean();
                fileBean.fileName = mFileName;
                fileBean.parentPath = mZipFile.getParent();
                fileBean.path = mPath;
                clickFile(fileBean);
            } else {
                //跳用其他打开方式
                skipOtherOpenFile(mPath,mFileName);
            }
        }

    }

    @Override
    public void backLast() {
        // Runs the base back handling first, then steps up one folder or closes the screen.
        super.backLast();
        lastDir();
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        Log.e("--------","-------分享-----");
        // Always shares the launched archive rather than the folder on screen.
        shareFile(mPath);
    }

    private void fillData() {
        // The folder that holds the archive, for example "/a/b". lastDir treats reaching this path
        // as the top and closes the screen.
        mDirPath = mPath.substring(0, mPath.lastIndexOf("/"));
        findViewById(R.id.tvLast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastDir();
            }
        });
        mTvPath = findViewById(R.id.tvPath);

        String filePath = mPath.substring(0, mPath.lastIndexOf("."));
        // Listing starts in the extracted folder, not the archive's own folder.
        setCurrentDirPath(filePath);

        mAdapter = new DirFileAdapter(this, this, filePath);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                FileBean fileBean = mAdapter.getItem(position);
                clickFile(fileBean);
            }
        });

        // Requires mAdapter to be set, which is why it is only called once the adapter exists.
        updateSurface();

    }

    private void clickFile(FileBean fileBean) {
        if (fileBean.type == FileBean.FileType.directory) {
            mAdapter.update(fileBean.path);
            setCurrentDirPath(fileBean.path);
        } else if (fileBean.fileName.endsWith(".zip") || fileBean.fileName.endsWith(".ZIP")) {
            // A zip file is extracted into its parent folder. 7z and rar files are extracted into
            // a sibling folder named after the path without its extension, for example "/a/b/x.7z"
            // goes to "/a/b/x".
            ZipUtils.upZipFile(fileBean.path, fileBean.parentPath, this);
        } else if (fileBean.fileName.endsWith(".7z") || fileBean.fileName.endsWith(".7Z")) {
            P7zipUtils.un7z(context, fileBean.path, fileBean.path.substring(0, fileBean.path.lastIndexOf(".")), this);
        } else if (fileBean.fileName.endsWith(".rar") || fileBean.fileName.endsWith(".RAR")) {
            P7zipUtils.unrar(context, fileBean.path, fileBean.path.substring(0, fileBean.path.lastIndexOf(".")), this);
        } else {

            String fileName = "";
            // Removes the extension for the display name, so "notes.pdf" becomes "notes". A name
            // with no dot is used unchanged.
            if (!TextUtils.isEmpty(fileBean.fileName) && fileBean.fileName.contains(".")) {
                fileName = fileBean.fileName.substring(0, fileBean.fileName.lastIndexOf("."));
            }else{
                fileName = fileBean.fileName;
            }

            FileSkipUtil.fileSKip(DirFileActivity.this, this, fileBean.fileName, fileBean.path, fileName);
        }
    }

    private void lastDir() {
        // A null adapter means the list was never built, for example while extraction is still
        // running or after it failed, so back simply closes the screen.
        if (mAdapter == null) {
            finish();
            return;
        }
        String lastPath = mAdapter.getLastDirPath();
        // Moves to the folder the adapter reports, unless that is empty or is the archive's own
        // folder, in which case the screen closes.
        if (!TextUtils.isEmpty(lastPath) && !lastPath.equals(mDirPath)) {
            mAdapter.update(lastPath);
            setCurrentDirPath(lastPath);
            updateSurface();
        } else {
            finish();
        }
    }


    @Override
    public boolean setBackLast() {
        return true;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Does nothing because the list comes from the file system through the adapter. Refresh and
     * load-more are turned off in onCreate.
     */
    @Override
    public void getData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dir_file_list;
    }

    @Override
    public void decompression() {
        // Moves the extractor's start callback to the UI thread before showing the loading dialog.
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("解压中...");
            }
        });
    }

    @Override
    public void decompressionFinish(boolean isSuccess, String cause, final String dirPath) {
        WSKJApplication.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("-------","--------解压:"+isSuccess+"---::"+cause+"---::"+dirPath);
                // The error cause is shown for nested archives only. For the launched archive the
                // dialog closes without a message.
                if(mPath.equals(dirPath)){
                    dismissLoading(null);
                }else{
                    dismissLoading(cause);
                }

                if (isSuccess) {

                    // After a 200 ms delay, the launched archive gets a new list. A nested archive
                    // refreshes the existing adapter, or builds a list if none exists yet.
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            if (mPath.equals(dirPath)) {
                                fillData();
                            } else if(mAdapter!=null){
                                mAdapter.updateAll();
                            }else{
                                fillData();
                            }
                            updateSurface();
                        }
                    }, 200);


                }else{

                    // On failure the file goes to an external opener. Example: with the title
                    // "Book", the launched path "/a/b/x.rar" is named "Book.rar", while a nested
                    // "/a/b/c/y.zip" is named "y.zip".
                    String fileName = "";
                    if(dirPath.equals(mPath)){
                        fileName = mOrginalTitle+dirPath.substring(dirPath.lastIndexOf("."),dirPath.length());
                    }else{
                        fileName = dirPath.substring(dirPath.lastIndexOf("/")+1,dirPath.length());
                    }
                    skipOtherOpenFile(dirPath,fileName);

                }
            }
        });

    }

    private void shareFile(String path){
        AndroidShareUtil.shareFile(this,path);
    }

    private void updateSurface() {
        // Empty-state code 1 is used when the folder has no entries, and code 0 otherwise.
        if (mAdapter.getItemCount() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    private void setCurrentDirPath(String currentPath) {

        // Nothing changes while the adapter is null, which is the case on the first call inside
        // fillData.
        if (mAdapter != null) {
            String path = mAdapter.getLastDirPath();
            if (!TextUtils.isEmpty(path) && !path.equals(mDirPath)) {
                // In a subfolder the title becomes the last path segment, for example
                // "/a/b/book/ch1" becomes "ch1", and the share icon is hidden.
                currentPath = currentPath.substring(currentPath.lastIndexOf("/") + 1, currentPath.length());
                setTitle(currentPath);
                setImgRightVisible(View.GONE);
            }else{
                setTitle(mOrginalTitle);
                setImgRightVisible(View.VISIBLE);
            }
        }
    }

    /**
     * 跳转到其他软件打开
     */
    private void skipOtherOpenFile(String path,String fileName) {
        Log.e("----------","------跳转------"+path+"--------"+fileName);
        Intent intent = new Intent(this, OpenOtherFileActivity.class);
        intent.putExtra("KEY_FILE_PATH", path);
        intent.putExtra("KEY_FILE_NAME", fileName);
        startActivity(intent);

        // Closes this screen only when the launched archive itself is handed off; a nested file
        // leaves the browser open under the external viewer.
        if(path.equals(mPath)){
            finish();
        }
    }

}

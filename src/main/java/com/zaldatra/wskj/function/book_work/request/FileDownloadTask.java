/*
 * Downloads one file from a URL to local storage while showing a progress dialog, then can open
 * the file and ask the server to delete the remote copy. Callers chain the setters and then call
 * run(). run() first asks for storage permission, then fills in a default name and path, then
 * builds a new FileRequest, then shows the dialog and starts the transfer. The progress dialog is
 * built once in the constructor. Its cancel button works on whichever FileRequest was created most
 * recently.
 */
package com.zaldatra.wskj.function.book_work.request;

import android.app.Activity;
import android.text.TextUtils;

import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.function.book_work.dialog.FileDownloadDialog;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.photo.FileUtils;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.util.updateapp.BaseRequest;
import com.zaldatra.wskj.util.updateapp.FileRequest;

import java.io.File;

/**
 * 文件下载
 */
public class FileDownloadTask {
    /**
     * Created once per task and reused, so calling run() again reopens the same dialog.
     */
    private FileDownloadDialog mFileDownloadDialog;
    private Activity mActivity;
    private String mDownloadUrl;//地址
    /**
     * Stays null until initRequest runs, and is replaced by a new FileRequest on each successful
     * run().
     */
    private FileRequest mFileRequest;//请求
    private String mSaveName; // 文件名称(含拓展名)
    private String mSavePath; // 文件存储位置
    /**
     * Both flags default here: open after download, and keep the server file.
     */
    private boolean mAutoInstall=true; // 自动打开
    private boolean mNeedDeleteURLFile=false;//需要删除这个文件吗

    public FileDownloadTask(Activity activity){
        this.mActivity = activity;
        //直接创建dialog
        mFileDownloadDialog=new FileDownloadDialog(activity, new FileDownloadDialog.OnClickDownloadListener() {
            @Override
            public void cancelDownload() {
                // If no request has been built yet, a cancel tap does nothing and the dialog is
                // not dismissed.
                if(mFileRequest!=null){
                    mFileRequest.cancel(true);
                    mFileDownloadDialog.dismiss();
                }
            }
        });

    }

    /**
     * 文件名
     * @param saveName
     * @return
     */
    public FileDownloadTask setName(String saveName){
        this.mSaveName = saveName;
        return this;
    }

    /**
     * 文件存储地址
     * @param savePath
     * @return
     */
    public FileDownloadTask setPath(String savePath){
        this.mSavePath = savePath;
        return this;
    }

    /**
     * 文件下载地址
     * @param downloadUrl
     * @return
     */
    public FileDownloadTask setUrl(String downloadUrl){
        this.mDownloadUrl = downloadUrl;
        return this;
    }

    /**
     * 文件是否自动打开
     * @param autoOpen
     * @return
     */
    public FileDownloadTask setAutoInstall(boolean autoOpen){
        this.mAutoInstall = autoOpen;
        return this;
    }

    /**
     * 需要删除原来的文件吗
     * @param needDeleteURLFile
     * @return
     */
    public FileDownloadTask setNeedDeleteURLFile(boolean needDeleteURLFile){
        this.mNeedDeleteURLFile = needDeleteURLFile;
        return this;
    }

    /**
     * run
     */
    public void run(){
        //权限检测
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            // checkRequestParams must run before initRequest, because it fills mSaveName and
            // mSavePath, which setFile reads. Only the success callback is overridden here.
            @Override
            public void permissionSuccess() {
                //如果参数通过检测
                if(checkRequestParams()){
                    //初始化请求
                    initRequest();
                    //显示dialog
                    mFileDownloadDialog.show();
                    //执行下载
                    mFileRequest.execute();
                }
            }
        });
    }

    /**
     * 初始化请求
     */
    private void initRequest(){
        // A new request object is built on every run; an earlier one is no longer referenced by
        // this task.
        mFileRequest=new FileRequest();
        //参数设置
        mFileRequest.setRequestUrl(mDownloadUrl);
        mFileRequest.setRequestType("GET");
        mFileRequest.setFile(mSavePath, mSaveName,true);
        //进度更新监听
        mFileRequest.setOnProgressUpdateListener(new FileRequest.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int progress, int total) {
                // Raw progress and total values are forwarded; scaling is left to the dialog.
                mFileDownloadDialog.updateProgress(progress,total);
            }
        });
        //下载回调
        mFileRequest.setOnSuccessedListener(new BaseRequest.OnRequestSuccessedListener() {
            @Override
            public void onRequestSucceed(Object result) {
                //关闭
                mFileDownloadDialog.dismiss();
                //检测是否下载成功
                if(result==null) {
                    // A null result dismisses the dialog and shows a toast, and the file is
                    // neither opened nor deleted on the server.
                    ToastUtil.showLong(mActivity,"文件错误");
                    return;
                }
                // The result must be a File; any other type makes this cast throw.
                File file= (File) result;
                if(file!=null && file.exists()){
                    //如果自动打开
                    if(mAutoInstall){
                        // Opens the file using mSaveName, which may be the name taken from the URL
                        // by checkRequestParams.
                        FileSkipUtil.fileSKip(mActivity, mActivity, mSaveName, file.getAbsolutePath(),mSaveName);
                    }

                    //需要删除服务器上的老文件
                    if(mNeedDeleteURLFile){
                        // The server delete is only requested once the local file exists. It
                        // passes the same URL the file came from and a null listener, so its
                        // outcome is ignored.
                        BookWorkRequest.deleteStudentExcel(mDownloadUrl,null);
                    }
                }else{
                    ToastUtil.showLong(mActivity,"文件错误");
                }
            }
        });

    }

    /**
     * 检测参数
     * @return
     */
    private boolean checkRequestParams(){
        //下载地址检测
        boolean downloadUrlOk=!TextUtils.isEmpty(mDownloadUrl);
        //文件名称检测
        if(TextUtils.isEmpty(mSaveName)){
            // With an empty name, the part after the last slash is used: for example,
            // ".../export/scores.xlsx" gives "scores.xlsx". A URL ending in a slash gives an empty
            // name, and a URL with no slash leaves the name empty.
            if(!TextUtils.isEmpty(mDownloadUrl) && mDownloadUrl.contains("/")){
                    mSaveName=mDownloadUrl.substring(mDownloadUrl.lastIndexOf("/")+1,mDownloadUrl.length());
            }
        }
        //保存文件地址
        if(TextUtils.isEmpty(mSavePath)) {
            //文件存储地址
            mSavePath= FileUtils.DOWNLOAD_PATH+"book_work";
            // The path is DOWNLOAD_PATH joined directly to "book_work", so any separator must come
            // from DOWNLOAD_PATH. A missing directory is created, and the result of mkdirs is not
            // checked.
            File file = new File(mSavePath);
            //如果不存在
            if (!file.exists())
                file.mkdirs();
        }
        // Only the URL decides the outcome; an empty file name or a failed mkdirs still lets the
        // download go ahead.
        return downloadUrlOk;
    }


}

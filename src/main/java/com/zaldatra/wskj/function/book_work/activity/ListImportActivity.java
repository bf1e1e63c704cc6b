/*
 * Guides a user through importing a student list for one homework. The screen shows three fixed
 * step rows, downloads a template from the URL passed in and uploads a file the user picks. The
 * download button starts a FileDownloadTask, and the import button opens a system file picker. The
 * picker's result reaches onActivityResult, where managerFile turns a Uri into a local path, or a
 * ready path arrives directly; chooseFilePath then uploads that file with the user and homework
 * ids. On success the screen sets RESULT_OK and finishes after a one-second delay.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.util.CSFileChooseUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.ListImportAdapter;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.bean.ListImportBean;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.platform.util.FileUriUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListImportActivity extends CCRecyclerViewActivity {

    private ListImportAdapter mAdapter;
    private String mHwId;
    /**
     * Template URL from the launching intent; it also supplies the file type used in the
     * downloaded file's name.
     */
    private String mFileUrl;

    @BindView(R.id.tvDownload)
    TextView mTvDownload;
    @BindView(R.id.tvImport)
    TextView mTvImport;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_import;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("名单导入");
        setTitleLineVisible(View.VISIBLE);
        setRefresh(false);
        setLoadMore(false);

        mFileUrl = getIntent().getStringExtra("file_url");
        mHwId = getIntent().getStringExtra("hw_id");

        // The rows are display-only steps; clicks are handled by the two text views bound below,
        // not by the list.
        List<ListImportBean> list = new ArrayList<>();
        list.add(new ListImportBean(R.mipmap.icon_list_import_download, "下载模版"));
        list.add(new ListImportBean(R.mipmap.icon_list_import_edit, "在模版中录入学生信息"));
        list.add(new ListImportBean(R.mipmap.icon_list_import_upload, "导入名单"));

        mAdapter = new ListImportAdapter(this, list);
        getRecyclerView().setAdapter(mAdapter);

        // Adds the support-contact view into this screen's content view.
        CustomServiceUtil.addServiceView(this, getContentView());

    }

    @Override
    public void getData() {

    }

    /**
     * Clicks arrive through the ButterKnife binding. super.onClick runs first so the base class
     * still handles its own views.
     */
    @OnClick({R.id.tvDownload, R.id.tvImport})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvDownload:
                // Keeps the downloaded file (setNeedDeleteURLFile(false)). The file is named with
                // a fixed prefix plus the type FileBean derives from the URL and saved in the
                // app's file directory from FileUriUtils.
                new FileDownloadTask(this)
                        .setUrl(mFileUrl)
                        .setNeedDeleteURLFile(false)
                        .setName("导入模板."+ FileBean.getFileType(mFileUrl))
                        .setPath(FileUriUtils.getFileDirPath(this))
                        .run();
                break;
            case R.id.tvImport:
                importFile();
                break;
        }
    }

    private void importFile() {
        CSFileChooseUtil.openSystemFile(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK && data != null) {
            Log.e("------", "-------获取文件----");
            if (data.getClipData() != null) {
                int count = data.getClipData().getItemCount();
                Log.e("-----------", "url count ：  " + count);
                for (int i = 0; i < count; i++) {
                    Log.e("-------", "url " + CSFileChooseUtil.getPath(this, data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                // A single picked Uri is resolved to a path and then uploaded.
                managerFile(data.getData());
            }
        }else if (requestCode == 6 && resultCode == RESULT_OK  && data != null){
            final String path = data.getStringExtra("path");
            chooseFilePath(path);
        }
    }

    private void managerFile(Uri uri) {
        String realPath;
        // A file: Uri already holds a filesystem path. Other schemes need a lookup that depends on
        // API level: getPath above KITKAT (API 19), getRealPathFromURI otherwise.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            realPath = uri.getPath();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                realPath = CSFileChooseUtil.getPath(this, uri);
            } else {
                realPath = CSFileChooseUtil.getRealPathFromURI(this, uri);
            }
        }
        chooseFilePath(realPath);
    }

    private void chooseFilePath(String path){
        // A null or empty path means resolution failed; a toast is shown and nothing is uploaded.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showLong(this, "获取文件失败");
            return;
        }
        final File file = new File(path);
        // Uploads only if the path exists on disk; otherwise a toast says the local file is
        // missing and no request is made.
        if(file.exists()){
            showLoading();
            Map<String, String> params = new HashMap<>();
            // The server ties the uploaded list to the current user and to the homework id passed
            // in at launch.
            params.put("user_id", UserBean.getInstance().user_id);
            params.put("hw_id", mHwId);

            // The file is sent together with the params. Each callback switches to the UI thread
            // before touching the loading dialog or finishing the activity.
            HttpServiceUtil.getDataReturnResult(params, null, null, file, "https://app.example", "/importStudent", new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading("上传成功");
                            WSKJApplication.postDelay( new Runnable() {
                                @Override
                                public void run() {
                                    // The delay lets the success message show before finishing.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, 1000L);
                        }
                    });
                }

                @Override
                public void error(final String errMsg) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(errMsg);
                        }
                    });
                }

                @Override
                public void notNet(final String noNetTip) {
                    WSKJApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading(noNetTip);
                        }
                    });
                }
            });
        }else {
            toast("本地文件不存在");
        }
    }


    /**
     * Picks how to start the screen. With requestCode >= 0 and an activity or fragment, it starts
     * for a result, preferring the activity when both are given. Otherwise it uses
     * applicationContext for a plain start with no result. For example, requestCode -1 with only
     * an activity and no applicationContext starts nothing.
     */
    public static void skipToCurrent(Context applicationContext, BaseActivity context, BaseFragment fragment, int requestCode, String fileUrl, String hwId){
        String[] bundles = new String[]{"file_url", "hw_id"};
        Serializable[] values = new Serializable[]{fileUrl, hwId};
        if(requestCode >= 0 && (context != null || fragment != null)){
            if(context != null){
                context.skipForResult(bundles, values, ListImportActivity.class, requestCode);
            }else {
                fragment.skipForResult(bundles, values, ListImportActivity.class, false, requestCode);
            }
        }else if(applicationContext != null){
            BQActivitySkipUtil.skip(applicationContext, bundles, values, ListImportActivity.class);
        }
    }


}

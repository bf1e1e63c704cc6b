/*
 * Shows a fixed menu of downloaded content grouped by source, built locally with no request;
 * pull-to-refresh and load-more are therefore off. The right-side title text "一键清空" deletes every
 * download after the storage permission is granted and the user confirms. The delete removes both
 * the file downloads tracked by ProfileInstanceBean and the files managed by
 * AliyunDownloadManager.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadManager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.MyDownloadAdapter;
import com.zaldatra.wskj.platform.bean.MyDownloadBean;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadActivity extends CCRecyclerViewActivity {

    public static final int DOWNLOAD_MODEL_BOOK = 1;
    public static final int DOWNLOAD_MODEL_CLOUD_COURSE = 2;
    public static final int DOWNLOAD_MODEL_CERTIFICATE = 3;
    private MyDownloadAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The menu is static, so refresh and load-more are both switched off.
        setRefresh(false);
        setLoadMore(false);
        setTitle("我的下载");
        setRightText("一键清空");

        //添加分割线
        int spaceSizePx = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spaceSizePx, spaceSizePx, true, true));

        initRecyclerData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * 初始化列表数据
     */
    private void initRecyclerData() {
        // Four groups are built in display order: book (micro-lessons, materials, samples), course
        // (courses, materials), school (courses, materials) and joint-exam analysis (materials
        // only). Each entry pairs a label with its icon resource.
        List<MyDownloadBean> data = new ArrayList<>();

        MyDownloadBean bookBean = new MyDownloadBean();
        bookBean.type = "图书";
        bookBean.list = new ArrayList<>();
        bookBean.list.add(new MyDownloadBean.DownloadBean("微课", R.mipmap.icon_download_wk_label));
        bookBean.list.add(new MyDownloadBean.DownloadBean("资料", R.mipmap.icon_download_data_label));
        bookBean.list.add(new MyDownloadBean.DownloadBean("样张", R.mipmap.icon_download_example_label));
        data.add(bookBean);

        MyDownloadBean courseBean = new MyDownloadBean();
        courseBean.type = "课程";
        courseBean.list = new ArrayList<>();
        courseBean.list.add(new MyDownloadBean.DownloadBean("课程", R.mipmap.icon_download_course_label));
        courseBean.list.add(new MyDownloadBean.DownloadBean("资料", R.mipmap.icon_download_data_label));
        data.add(courseBean);

        MyDownloadBean schoolBean = new MyDownloadBean();
        schoolBean.type = "学校";
        schoolBean.list = new ArrayList<>();
        schoolBean.list.add(new MyDownloadBean.DownloadBean("课程", R.mipmap.icon_download_course_label));
        schoolBean.list.add(new MyDownloadBean.DownloadBean("资料", R.mipmap.icon_download_data_label));
        data.add(schoolBean);

        MyDownloadBean examBean = new MyDownloadBean();
        examBean.type = "联考解析";
        examBean.list = new ArrayList<>();
        examBean.list.add(new MyDownloadBean.DownloadBean("资料", R.mipmap.icon_download_data_label));
        data.add(examBean);

        // The adapter gets this fixed list once, and nothing later in this activity replaces it.
        mAdapter = new MyDownloadAdapter(this, data);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    public void getData() {
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // The confirmation dialog appears only after the storage permission is granted.
        UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
            @Override
            public void permissionSuccess() {
                // In this dialog the cancel button gets the dominant hue and the confirm button
                // gets the muted title colour.
                new DialogFactory.TipDialogBuilder(MyDownloadActivity.this)
                        .message("确认将我的下载内容全部清空？")
                        .message1TxtColorRes(R.color.color_dialog_message)
                        .negativeButtonTxtColor(R.color.color_dominant_hue)
                        .negativeButton("取消", null)
                        .positiveButtonTxtColor(R.color.title_tip)
                        .positiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both stores are cleared in one tap: first the file downloads
                                // tracked by ProfileInstanceBean, then all files under
                                // AliyunDownloadManager using the application context. The menu
                                // rows are not changed.
                                ProfileInstanceBean.getInstance().deleteAllDownload();
                                AliyunDownloadManager.getInstance(WSKJApplication.getContext()).deleteAllFile();
                            }
                        })
                        .build()
                        .create(true).show();
            }
        });
    }
}

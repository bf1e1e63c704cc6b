/*
 * Shows a course's downloadable files as a list: it reads the function type, course id, title and
 * trial-read flag from the launching intent, fetches the files from one of two endpoints, maps
 * each returned entry into a FileBean and hands the list to DataCommonAdapter. Download progress
 * arrives through the shared ProfileInstanceBean listener registry; this activity registers in
 * onCreate and unregisters in onDestroy, and forwards progress and completion to the adapter. Item
 * taps go through the adapter only when the user is logged in.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.ebook.request.EbookFileRequest;
import com.zaldatra.wskj.function.school_merger.bean.DataListTotalBean;
import com.zaldatra.wskj.function.school_merger.request.DataRequest;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyConditionDataListActivity extends CCRecyclerViewActivity implements ProfileInstanceBean.FileDownloadListener {
    private DataCommonAdapter mAdapter;
    private FunctionTypeEnum mFunctionTypeEnum;
    private String mCourseId;
    /**
     * Set only by the launcher; null when opened from the course contents screen, so trial
     * handling is off there.
     */
    private EbookReadEnum mEbookReadEnum; // 是否是试读
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFreshHeaderColor(R.color.transparent);
        setLoadMore(false);
        Intent intent = getIntent();
        mFunctionTypeEnum = (FunctionTypeEnum) intent.getSerializableExtra("function_type_enum");
        mEbookReadEnum = (EbookReadEnum) intent.getSerializableExtra("ebook_read_enum");
        mCourseId = intent.getStringExtra("course_id");
        setTitle(intent.getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);

        int padding = DensityUtil.dip2px(this, 12);
        // Adds 12dp spacing around items; invalidateItemDecorations after each data load
        // re-applies it to the new rows.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(padding,padding, true,true));
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        // Change animations are turned off so the frequent per-item progress updates redraw in
        // place instead of cross-fading the row.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The third argument is 13 for the learning-center type and 8 for every other type. Clicks
        // are ignored for users who are not logged in: flag 0 queues a download, flag 1 opens the
        // file, and any other flag pauses or resumes it.
        mAdapter = new DataCommonAdapter(this, null, mFunctionTypeEnum == FunctionTypeEnum.learningCenter ? 13 : 8, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int flag, ProfileListBean.ProfileBean bean, int position) {
                if (HomeLoginUtils.isLogin(StudyConditionDataListActivity.this)) {
                    if (flag == 0) { // 添加下载
                        mAdapter.addDownload(bean, position);
                    } else if (flag == 1) {
                        mAdapter.oppenProfile(StudyConditionDataListActivity.this, position, bean);
                    } else {
                        mAdapter.pauseOrStartDownload(bean, position);
                    }
                }
            }
        }, null);
        mAdapter.setOnDataPayListener(new DataCommonAdapter.OnDataPayListener() {
            @Override
            public void needPay(FileListBean.FileBean bean) {
                // Only trial-read mode shows the purchase toast; otherwise the callback does
                // nothing.
                if (mEbookReadEnum == EbookReadEnum.isTry) {
                    toast("请购买后使用");

                }
            }
        });
        getRecyclerView().setAdapter(mAdapter);
        // Registration must happen before refresh so progress for files already downloading
        // reaches this adapter; onDestroy removes it.
        ProfileInstanceBean.addFileDownloadListener(this);
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener<DataListTotalBean>() {
            @Override
            public void result(DataListTotalBean result) {
                dismissLoading(null);
                if (result != null && result.data != null && result.data.list != null && result.data.list.size() > 0) {
                    setEmptyDefault(0);
                    List<FileListBean.FileBean> data = new ArrayList<>();
                    for (DataListTotalBean.DataBean dataBean : result.data.list) {
                        FileListBean.FileBean fileBean = new FileListBean.FileBean();
                        fileBean.id = dataBean.id;
                        fileBean.df_id = dataBean.file_id;
                        fileBean.dfname = dataBean.title;
                        fileBean.fnm = dataBean.fnm;
                        if (!TextUtils.isEmpty(dataBean.fsize)) {
                            // fsize is scaled by 1024 before formatting; for example "2048"
                            // becomes 2097152. Entries with an empty fsize keep no file_size.
                            fileBean.file_size = FileSkipUtil.formetFileSize(DataConversionUtil.parseLong(dataBean.fsize) * 1024);
                        }
                        if (mEbookReadEnum == EbookReadEnum.isTry) { // 试读
                            // In trial mode every mapped item gets isfree "0", whatever the server
                            // returned.
                            fileBean.isfree = "0";
                        }
                        data.add(fileBean);
                    }
                    mAdapter.replaceAll(data);
                    getRecyclerView().invalidateItemDecorations();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMessage) {
                dismissLoading(errorMessage);
                setEmptyDefault(2);
            }
        };
        // The learning-center type reads book files; every other type uses the generic data list
        // request. Both feed the same listener.
        if (mFunctionTypeEnum == FunctionTypeEnum.learningCenter) {
            EbookFileRequest.getBookFiles(mCourseId, null, listener);
        } else {
            DataRequest.getDataList(mCourseId, listener);
        }
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int percent, String fileSize) {
        if (mAdapter != null) {
            // Null check covers callbacks arriving before the adapter exists.
            mAdapter.updateItem(task, bean, percent, fileSize);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        if (mAdapter != null) {
            // Completion is shown as 100 percent with no size text.
            mAdapter.updateItem(task, bean,100, null);
        }
    }

    @Override
    protected void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
    /**
     * Passes all four values as serializable extras under the same keys onCreate reads back.
     */
    public static void skipToCurrent(BaseActivity activity, FunctionTypeEnum functionTypeEnum, String title, String courseId, EbookReadEnum ebookReadEnum) {
        activity.skip(new String[]{"function_type_enum", "title","course_id", "ebook_read_enum"}, new Serializable[]{functionTypeEnum, title, courseId, ebookReadEnum}, StudyConditionDataListActivity.class, false);
    }
}

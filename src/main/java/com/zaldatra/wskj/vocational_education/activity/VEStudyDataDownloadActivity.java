/*
 * Lists the study files already downloaded and lets the user open them or start a download from
 * the list. onCreate registers the screen as a global download listener with ProfileInstanceBean,
 * and onDestroy removes it. The rows come from the adapter's getDownloadData. fillData loads them
 * 200 ms after creation and runs again after the adapter reports a deletion. If there is no data,
 * an empty panel is shown. Finished downloads refresh the rows.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.vocational_education.adapter.VEMyDataAdapter;

import java.util.List;

/*
* 下载数据
* */
public class VEStudyDataDownloadActivity extends BaseActivity
        implements ProfileInstanceBean.FileDownloadListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private VEMyDataAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vestudy_data_download);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("VE_TITLE");
        mTvTitle.setText(title);

        // A static registration, paired with removeFileDownloadListener in onDestroy.
        ProfileInstanceBean.addFileDownloadListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Spacing of 12 dp is converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12.0F),
                DensityUtil.dp2px(this, 12.0F), true));
        // The adapter starts with no data until fillData runs.
        mAdapter = new VEMyDataAdapter(this, null,
                new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int b, ProfileListBean.ProfileBean profileBean, int position) {
                // b is the row's state code: 0 starts a download, 1 opens the file, and any other
                // value means a download is in progress.
                if (b == 0) {
                    //开始下载
                    mAdapter.addDownload(profileBean, position);
                } else if (b == 1) {
                    //打开档案
                    mAdapter.oppenProfile(VEStudyDataDownloadActivity.this, profileBean);
                } else {
                    toast("正在下载中");
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The delete callback reloads through fillData, so deleting the last row brings up the
        // empty panel.
        mAdapter.setDownload(true, new VEMyDataAdapter.VEDataDeleteListener() {
            @Override
            public void delele() {
                fillData();
            }
        });

        // The first load is posted to run 200 ms later instead of running inside onCreate.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                fillData();
            }
        }, 200L);
    }

    private void fillData() {
        List<ProfileListBean.ProfileBean> downloadData = mAdapter.getDownloadData();
        // A non-empty list replaces the adapter's rows; null or empty shows the "no downloads"
        // panel.
        if (downloadData != null && downloadData.size() > 0) {
            mAdapter.replaceAll(downloadData);
        } else {
            setEmptyDefault(1);
        }
    }

    @OnClick(R.id.imgBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /*
    * 设置空布局
    * @param type 0 有数据 隐藏空布局
    *             1 没有数据
    * */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);

        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无下载");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));

        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int curOffset, String speed) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        // Redraws every row so a finished item shows its new state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so download events stop reaching this destroyed
        // screen.
        ProfileInstanceBean.removeFileDownloadListener(this);
    }
}

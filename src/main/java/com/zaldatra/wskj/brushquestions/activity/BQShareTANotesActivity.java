/*
 * Shows another user's notes, picked by the "user_id" intent extra, in a paged list with
 * pull-to-refresh and load-more. Tapping a note opens a detail panel with its title, text and
 * image thumbnails, and each thumbnail opens a full-size browser. Every load goes through getData,
 * which asks for page mPage. mDateType records what started the request (0 for the first load or
 * an empty-state retry, 1 for refresh, 2 for load more), so showLoading and dismissLoading pick
 * the matching indicator. On success the first page replaces the list, later pages append, and
 * mPage moves forward; an empty or failed first page shows the empty panel through
 * setEmptyDefault.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQMyNotesAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQOthersNotesBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class BQShareTANotesActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.llDisplay)
    LinearLayout mLlDisplay;
    @BindView(R.id.tvNoteTitle)
    TextView mTvNoteTitle;
    @BindView(R.id.tvNoteInfo)
    TextView mTvNoteInfo;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.rlExpand)
    RelativeLayout mRlExpand;
    private CustomDialogUtil mCustomDialogUtil;
    private BQMyNotesAdapter mAdapter;
    private FlowLayout mFlowLayout;
    /**
     * Sent as "other_user_id" on every request; it is null if the intent carries no "user_id"
     * extra.
     */
    private String mOtherUserId;
    /**
     * mPage is the next page to request, not the last one loaded. It starts at 1 and only grows
     * after a non-empty page arrives.
     */
    private int mDateType = 0, mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqshare_tanotes);
        mCustomDialogUtil = new CustomDialogUtil();
        ButterKnife.bind(this);
        mOtherUserId = getIntent().getStringExtra("user_id");
        mTvTitle.setText("TA的笔记");
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12),
                DensityUtil.dp2px(this, 12), true, true));
        // Starts with no data; getData fills it through replaceAll or addAll.
        mAdapter = new BQMyNotesAdapter(this, null, true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                expandDetail(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // One FlowLayout is built in code and reused for every note shown in the detail panel;
        // initImageSelect clears it before refilling.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams2);
        mRlImage.addView(mFlowLayout);
        // mDateType is still 0 here, so this first load shows the blocking dialog rather than a
        // refresh indicator.
        getData();
    }

    @OnClick({R.id.tvEmptyBtn, R.id.imgBack, R.id.tvClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The label set by setEmptyDefault decides the action: the back label closes the
                // screen, and any other label retries from page 1 with the dialog.
                String emptyBtn = mTvEmptyBtn.getText().toString();
                if ("返回".equals(emptyBtn)) {
                    finish();
                } else {
                    mDateType = 0;
                    mPage = 1;
                    getData();
                }
                break;
            case R.id.tvClose:
                //收起
                mRlExpand.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left as is because it already points past the loaded pages; after pages 1 and 2
        // have loaded, this asks for page 3.
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDateType = 1;
        // Going back to page 1 makes the result replace the whole list instead of appending to it.
        mPage = 1;
        getData();
    }

    //笔记详情
    private void expandDetail(int position) {
        BQNoteTotalBean.BQNoteBean item = mAdapter.getItem(position);
        // The null check skips a position that has no item behind it.
        if (item != null) {
            mRlExpand.setVisibility(View.VISIBLE);
            mTvNoteTitle.setText(item.note_title);
            mTvNoteInfo.setText(item.note_info);
            // An empty list is stored back into the bean so initImageSelect can call size() and
            // the next expansion of the same note finds a list.
            if (item.note_img == null) {
                item.note_img = new ArrayList();
            }
            initImageSelect(item.note_img);
        }
    }

    /**
     * Adds one thumbnail per URL. imageViewLists gathers the thumbnails in URL order, so index i
     * in both lists refers to the same photo when the browser opens.
     */
    private void initImageSelect(final List<String> selectedPhotos) {
        final List<ImageView> imageViewLists = new ArrayList<>();
        mFlowLayout.removeAllViews();
        if (selectedPhotos.size() > 0) {
            for (int i = 0; i < selectedPhotos.size(); i++) {
                // Each item is inflated without a parent and then added to the flow layout, which
                // positions it.
                View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(view);
                final ImageView imgIcon = view.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(selectedPhotos.get(i)).centerCrop().into(imgIcon);
                final ImageView imgDel = view.findViewById(R.id.imgDel);
                // The delete icon from the shared item layout is hidden, since here the images can
                // only be viewed.
                imgDel.setVisibility(View.GONE);
                // A final copy of the loop index, so each click listener opens at its own photo.
                final int finalI = i;
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //展示大图
                        ImageDisplayUtil.startBrowse(BQShareTANotesActivity.this, imageViewLists,
                                (ArrayList<String>) selectedPhotos, finalI);
                    }
                });
                // The list is finished by the time any click happens, so the browser always gets
                // every thumbnail, not just the ones before the clicked one.
                imageViewLists.add(imgIcon);
            }
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Only an mDateType 0 load shows the dialog; refresh and load more use the refresh
        // layout's own indicators.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("other_user_id", mOtherUserId);
        map.put("page", mPage + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getOtherUserNoteTopic",
                BQOthersNotesBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object value) {
                        // A success passes null, so the indicator closes without a toast.
                        dismissLoading(null);
                        BQOthersNotesBean bean = (BQOthersNotesBean) value;
                        if (bean != null) {
                            // Without a username the title keeps its default text.
                            if (bean.userinfo != null && !TextUtils.isEmpty(bean.userinfo.username)) {
                                mTvTitle.setText(bean.userinfo.username + "的笔记");
                            }
                            if (bean.topic_list != null && bean.topic_list.size() > 0) {
                                if (mPage == 1) {
                                    // On page 1, including after a refresh, the old items are
                                    // thrown away.
                                    mAdapter.replaceAll(bean.topic_list);
                                } else {
                                    mAdapter.addAll(bean.topic_list);
                                }
                                // The page only moves forward after a non-empty page, so an empty
                                // or failed load asks for the same page again next time.
                                mPage++;
                                // Hides the empty panel left by an earlier failed or empty first
                                // page.
                                setEmptyDefault(0);
                            } else {
                                // An empty later page leaves the current list as it is; only an
                                // empty first page shows the no-content panel.
                                if (mPage == 1) {
                                    //没有更多
                                    setEmptyDefault(1);
                                }
                            }
                        } else {
                            //没有更多
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // On a later page the error shows only as a toast, and the list already
                        // loaded stays visible.
                        if (mPage == 1) {
                            setEmptyDefault(3);
                        }
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        if (mPage == 1) {
                            // The no-network panel's button text is not the back label, so
                            // pressing it retries from page 1.
                            setEmptyDefault(2);
                        }
                    }
                });
    }

    private void showLoading() {
        if (mDateType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String msg) {
        // The branch must match the request type, or the refresh layout keeps spinning; type 0
        // closes the dialog.
        if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        // A toast appears only for a non-empty message, which comes from the error and no-network
        // paths.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    private void setEmptyDefault(int type) {
        //0：有数据 1：其他的空数据 2：断网 3：其他的异常
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else {
            if (type == 1) {
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
                mTvEmpty.setText("暂无内容");
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            } else if (type == 2) {
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            } else {
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
                mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            }
        }
    }
}

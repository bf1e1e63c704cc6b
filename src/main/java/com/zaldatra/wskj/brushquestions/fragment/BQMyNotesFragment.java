/*
 * Shows one page-by-page list of notes in one of two modes, either the user's own notes or
 * collected notes, and opens a detail panel for a chosen note. The mode, request path, source
 * label and topic id come from the fragment's arguments at setup, and the mode picks both the
 * adapter and which list field of the response is read. Every load goes through getData, after the
 * caller has set mDateType and, for a fresh load, reset mPage to 1. mDateType then decides whether
 * a blocking dialog or the pull-to-refresh widget shows progress. Row callbacks arrive through
 * BQMyNotesClickListener and can open the detail panel, toggle a collection, open a note as a
 * question, or start editing.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQAddNoteActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQCollectNotesAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQMyNotesAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQCollectRequest;
import com.zaldatra.wskj.brushquestions.request.BQResult;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.impl.BQMyNotesClickListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;

/**
 * Implements the row-action callbacks used by the adapters and the refresh and load-more callbacks
 * of the SmartRefreshLayout.
 */
public class BQMyNotesFragment extends BaseFragment implements BQMyNotesClickListener, OnRefreshLoadMoreListener {
    public static final int TYPE_MY_NOTES = 0;
    public static final int TYPE_COLLECT_NOTES = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlExpand)
    RelativeLayout mRlExpand;
    @BindView(R.id.llDisplay)
    LinearLayout mLlDisplay;
    @BindView(R.id.tvNoteTitle)
    TextView mTvNoteTitle;
    @BindView(R.id.tvNoteInfo)
    TextView mTvNoteInfo;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.rlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.imgPerson)
    ImageView mImgPerson;
    @BindView(R.id.tvName)
    TextView mTvName;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvShare)
    TextView mTvShare;

    /**
     * One of TYPE_MY_NOTES or TYPE_COLLECT_NOTES; any value other than TYPE_MY_NOTES is handled as
     * collected notes.
     */
    private int mType;
    private String mSource;
    private String mUrl;
    private int mTopicId;
    private SuperAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and only goes up after a response that held at least
     * one item.
     */
    private int mPage = 1;
    /**
     * Set by each caller before getData and read by showLoading and dismissLoading, so it must
     * match the load that is in flight.
     */
    private int mDateType = 0;//0普通 1刷新 2加载更多
    private CustomDialogUtil mCustomDialogUtil;
    private FlowLayout mFlowLayout;
    /**
     * Filled only from a my-notes response that has a non-empty share_url, and read when the share
     * view is tapped.
     */
    private BQArticleDetailBean.BQArticleShareBean mShareBean;
    private static final int REQUEST_CODE_UPDATE = 0x01;
    /**
     * Callback kept from the last uncollect call and told of success once the collect request
     * returns.
     */
    private BQResult mBQResult;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_bq_fragment_my_notes;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(this, rootView);
        mCustomDialogUtil = new CustomDialogUtil();
        mType = FragmentUtil.getInt(this, "type");
        mSource = FragmentUtil.getString(this, "source");
        mUrl = FragmentUtil.getString(this, "url");
        mTopicId = FragmentUtil.getInt(this, "topic_id");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12),
                DensityUtil.dp2px(mContext, 12), true, true));

        // Only the my-notes adapter opens the detail panel on a plain row tap, and it also
        // receives this fragment as its listener for the other row actions.
        if (mType == TYPE_MY_NOTES) {
            mAdapter = new BQMyNotesAdapter(mContext, null, this, null);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    expandDetail(position);
                }
            });
        } else {
            mAdapter = new BQCollectNotesAdapter(mContext, null, this);
            TextViewUtil.setBackgroundShape(mLlDisplay);
        }
        mRecyclerView.setAdapter(mAdapter);

        // The image row is built in code, not inflated, and sits inside mRlImage at full width so
        // initImageSelect can refill it each time a note is expanded.
        mFlowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);
        mRlImage.addView(mFlowLayout);
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisible) {
        super.lazyLoadGetDataMore(isVisible);
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mDateType = 0;
            mPage = 1;
            getData();
        }
    }

    @OnClick({R.id.tvEmptyBtn, R.id.tvShare, R.id.tvClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                mDateType = 0;
                mPage = 1;
                getData();
                break;
            case R.id.tvShare:
                UmengShareUtils.shareCustomize(getActivity(), mShareBean.share_img, mShareBean.share_title,
                        mShareBean.share_info, mShareBean.share_url);
                break;
            case R.id.tvClose:
                mRlExpand.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void uncollect(int position, BQResult result) {
        mBQResult = result;
        final BQNoteTotalBean.BQNoteBean noteBean = (BQNoteTotalBean.BQNoteBean) mAdapter.getItem(position);
        if (noteBean.note_status == 1) {
            new DialogFactory.TipDialogBuilder(mContext)
                    .message("是否取消收藏？")
                    .message1TxtColorRes(R.color.color_dialog_message)
                    .negativeButtonTxtColor(R.color.color_dominant_hue)
                    .negativeButton("否", null)
                    .positiveButtonTxtColor(R.color.color_dominant_hue)
                    .positiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            collectNote(noteBean);
                        }
                    })
                    .build()
                    .create(true)
                    .show();
        } else {
            collectNote(noteBean);
        }
    }

    /**
     * The outcome is told to mBQResult, and the list reloads from page 1 only when mSource equals
     * the label tested below, so a note that is no longer collected drops out of that list.
     */
    private void collectNote(BQNoteTotalBean.BQNoteBean noteBean) {
        showLoading();
        BQCollectRequest.noteCollect(noteBean.note_id, noteBean.note_status, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // Loading is dismissed before the success callback, so the dialog or refresh
                // indicator closes even when no callback is set.
                dismissLoading(null);
                if (mBQResult != null) {
                    mBQResult.success();
                }
                if ("收藏的笔记".equals(mSource)) {//取消收藏刷新数据
                    mDateType = 0;
                    mPage = 1;
                    getData();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void expandDetail(int position) {
        BQNoteTotalBean.BQNoteBean bean = (BQNoteTotalBean.BQNoteBean) mAdapter.getItem(position);
        if (bean != null) {
            mRlExpand.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.user_img) && TextUtils.isEmpty(bean.user_nick)) {
                mRlHead.setVisibility(View.GONE);
            } else {
                mRlHead.setVisibility(View.VISIBLE);
                ImageGlideUtil.setCircleImage(mContext, mImgPerson, bean.user_img);
                mTvName.setText(bean.user_nick);
            }
            mTvNoteTitle.setText(bean.note_title);
            mTvNoteInfo.setText(bean.note_info);
            // A missing image list becomes an empty list, so initImageSelect can call size on it
            // and simply clear the image row.
            if (bean.note_img == null) {
                bean.note_img = new ArrayList<>();
            }
            initImageSelect(bean.note_img);
        }
    }

    /**
     * Rebuilds the image row from scratch for each expanded note. Each tile hides its delete icon,
     * and a tap opens the image browser at that tile's index. imageViewLists is complete by the
     * time any tap can happen, so the browser gets every tile. For example, tapping the second of
     * three images passes index 1 together with all three views.
     */
    private void initImageSelect(final List<String> images) {
        final List<ImageView> imageViewLists = new ArrayList<>();
        mFlowLayout.removeAllViews();
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(view);
                ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(images.get(i)).centerCrop().into(imgIcon);
                ImageView imgDel = (ImageView) view.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.GONE);
                final int finalI = i;
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageDisplayUtil.startBrowse(mContext, imageViewLists, (ArrayList<String>) images, finalI);
                    }
                });
                imageViewLists.add(imgIcon);
            }
        }
    }

    @Override
    public void lookQuestion(int position) {
        BQNoteTotalBean.BQNoteBean bean = (BQNoteTotalBean.BQNoteBean) mAdapter.getItem(position);
        List<BQQuestionTypeBean.BQQuestionBean> questionBeans = new ArrayList<>();
        questionBeans.add(bean);
        List<BQQuestionTypeBean> bqQuestionTypeBeans = new ArrayList<>();
        BQQuestionTypeBean typeBean = new BQQuestionTypeBean();
        typeBean.list = questionBeans;
        bqQuestionTypeBeans.add(typeBean);
        BQQuestionTotalBean bqQuestionTotalBean = new BQQuestionTotalBean();
        bqQuestionTotalBean.topic_list = bqQuestionTypeBeans;
        bqQuestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        bqQuestionTotalBean.selfDefineBean.selfWordMap = BrushQuestionsConfig.getSubjectMap();
        bqQuestionTotalBean.selfDefineBean.sourse = mSource;
        bqQuestionTotalBean.selfDefineBean.selfHasCollect = true;
        bqQuestionTotalBean.selfDefineBean.showAnly = true;
        bqQuestionTotalBean.selfDefineBean.selfHasAnswer = true;
        bqQuestionTotalBean.selfDefineBean.selfHasFeedBack = true;
        bqQuestionTotalBean.selfDefineBean.selftHasNotes = true;
        bqQuestionTotalBean.selfDefineBean.selfHasAsk = true;
        bqQuestionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.note_detail;
        QuestionOptionUtil.skipToExam(mContext, bqQuestionTotalBean);
    }

    @Override
    public void applyNotes(int position) {
        BQNoteTotalBean.BQNoteBean bean = (BQNoteTotalBean.BQNoteBean) mAdapter.getItem(position);
        skipForResult(new String[]{"edit", "topic_id"},
                new Serializable[]{true, bean.topic_id}, BQAddNoteActivity.class, false, REQUEST_CODE_UPDATE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDateType = 1;
        mPage = 1;
        getData();
    }

    private void getData() {
        // The page and topic_id are put into the map from getSubjectMap before the request, using
        // the current mPage value.
        showLoading();
        Map<String, String> subjectMap = BrushQuestionsConfig.getSubjectMap();
        subjectMap.put("page", mPage + "");
        subjectMap.put("topic_id", mTopicId + "");
        HttpServiceUtil.getDataReturnObject(subjectMap, "https://app.example", mUrl,
                BQNoteTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        dismissLoading(null);
                        BQNoteTotalBean totalBean = (BQNoteTotalBean) object;
                        List<BQNoteTotalBean.BQNoteBean> list = null;
                        if (totalBean != null) {
                            if (mType == TYPE_MY_NOTES) {
                                list = totalBean.topic_list;
                            } else {
                                list = totalBean.list;
                            }
                        }
                        // A non-empty page replaces the rows when it is page 1 and appends
                        // otherwise, then moves mPage on. For example, a refresh that returns 10
                        // items replaces the rows and sets mPage to 2, and a load-more that
                        // returns 0 items only hides the empty view while mPage stays 2.
                        if (list != null && list.size() > 0) {
                            setEmptyDefault(0);
                            if (mPage == 1) {
                                mAdapter.replaceAll(list);
                            } else {
                                mAdapter.addAll(list);
                            }
                            mPage++;
                        } else {
                            if (mPage == 1) {
                                mAdapter.clear();
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }

                        // The share view appears only in my-notes mode when the response has share
                        // data with a non-empty share_url; otherwise it is hidden and mShareBean
                        // keeps its earlier value.
                        if (mType == TYPE_MY_NOTES && totalBean != null && totalBean.share != null && !TextUtils.isEmpty(totalBean.share.share_url)) {
                            mTvShare.setVisibility(View.VISIBLE);
                            mShareBean = totalBean.share;
                        } else {
                            mTvShare.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        // A failed request shows the error view only on the first page, so a
                        // failed load-more leaves the rows that are already shown; a no-network
                        // result always shows its view.
                        if (mPage == 1) {
                            setEmptyDefault(3);
                        }
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever the edit request code comes back, whatever the result code
        // is.
        if (requestCode == REQUEST_CODE_UPDATE) {
            mDateType = 0;
            mPage = 1;
            getData();
        }
    }

    private void showLoading() {
        // Only a normal load (type 0) shows the blocking dialog; refresh and load-more use the
        // refresh widget's own indicator.
        if (mDateType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * Ends whichever indicator matches mDateType and shows a toast when an error message is given.
     */
    private void dismissLoading(String error) {
        if (mDateType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    /**
     * 0 hides the empty view; 1 shows "no content" without a button; 2 shows the no-network view
     * with a refresh button; any other value shows the request-error view with a retry button.
     * Both buttons are tvEmptyBtn, which reloads page 1.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}

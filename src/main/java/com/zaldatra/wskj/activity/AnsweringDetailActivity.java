/*
 * Displays one question and its answer, fetched by AnsweringRequest.getAskDetail using the askId
 * and contentId intent extras, and lets the user like, collect, rate or delete it. onCreate binds
 * the views, adds two FlowLayouts for question and answer images, then calls getData. A successful
 * load with non-empty info stores mAskDetail and fillData paints it; otherwise setEmptyDefault
 * swaps the content for a no-data, offline or error panel. The action handlers read and change
 * flags on mAskDetail.detail, then refresh their button through the matching set...State method.
 * Leaving through the back button or back key goes through backLast, which returns mResult, while
 * a successful delete returns ConfigUtil.ASK_DELETE_SUCCESS instead.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskDetail;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.AnsweringRequest;
import com.zaldatra.wskj.util.AnswerAppraiseDialog;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：提问详情
 */
public class AnsweringDetailActivity extends BaseActivity {
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvAskUser)
    TextView mTvAskUser;
    @BindView(R.id.tvAskTime)
    TextView mTvAskTime;
    @BindView(R.id.tvAskContent)
    TextView mTvAskContent;
    @BindView(R.id.tvFrom)
    TextView mTvFrom;
    @BindView(R.id.llAnswerUser)
    LinearLayout mLlAnswerUser;
    @BindView(R.id.tvAnswerUser)
    TextView mTvAnswerUser;
    @BindView(R.id.tvAnswerTime)
    TextView mTvAnswerTime;
    @BindView(R.id.tvAnswerContent)
    TextView mTvAnswerContent;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.rlQuestionImg)
    RelativeLayout mRlQuestionImg;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.tvThumbs)
    TextView mTvThumbs;
    @BindView(R.id.tvAppraise)
    TextView mTvAppraise;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;


    /**
     * Ids read from the intent; missing extras default to 0, and mCatId to 3. collect and delete
     * send mAskId, while askThumb sends the ids stored inside mAskDetail.
     */
    private int mAskId;
    private int mContentId;
    private int mCatId;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Result code handed back by backLast; -1 equals Activity.RESULT_OK, and getData resets it to
     * -1 on every successful response.
     */
    private int mResult = -1;
    /**
     * Last loaded detail, null until getData succeeds. The action methods dereference it and its
     * detail field directly, so they expect a completed load.
     */
    private AskDetail mAskDetail;
    /**
     * mFlowLayout sits in mRlImage and holds answer images; mFlowLayoutAnswer sits in
     * mRlQuestionImg and holds question images.
     */
    private FlowLayout mFlowLayout;
    private FlowLayout mFlowLayoutAnswer;
    /**
     * ImageViews of the question images (One) and the answer images (Two), kept in display order
     * so the image browser can pair each view with its URL by index.
     */
    private List<ImageView> mImageViewOneLists = new ArrayList<>();
    private List<ImageView> mImageViewTwoLists = new ArrayList<>();
    /**
     * Created on demand for course questions and kept so onResume and onStop can forward lifecycle
     * calls to it while it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_detail);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();
        mAskId = getIntent().getIntExtra("askId", 0);
        mContentId = getIntent().getIntExtra("contentId", 0);
        mCatId = getIntent().getIntExtra("catId", 3);
        mTvTitle.setText("提问详情");
        mViewTitleLine.setVisibility(View.VISIBLE);

        // Both flow layouts are built in code, and their containers start hidden until fillData
        // finds images for them.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        mRlImage.addView(mFlowLayout);
        mRlImage.setVisibility(View.GONE);

        mFlowLayoutAnswer = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParamsAnswer = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayoutAnswer.setLayoutParams(layoutParamsAnswer);
        mRlQuestionImg.addView(mFlowLayoutAnswer);
        mRlQuestionImg.setVisibility(View.GONE);

        getData();
    }

    /**
     * One handler for every bound button, dispatched by view id.
     */
    @OnClick({R.id.imgBack, R.id.tvCollect, R.id.tvThumbs, R.id.tvAppraise, R.id.tvDelete, R.id.tvEmptyBtn, R.id.tvFrom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvCollect:
                collect();
                break;
            case R.id.tvThumbs:
                // 点赞
                askThumb();
                break;
            case R.id.tvAppraise:
                // 评价
                if (mAskDetail != null && mAskDetail.detail != null && mAskDetail.detail.is_evaluate != 1) {
                    new AnswerAppraiseDialog().answerAppraiseDialog(AnsweringDetailActivity.this, mAskDetail.params,
                            mAskDetail.ask_id, mAskDetail.detail.op_id, mAskDetail.content_id,
                            new AnswerAppraiseDialog.SuccessListener() {
                                @Override
                                public void onSuccess() {
                                    mAskDetail.detail.is_evaluate = 1;
                                    setAppraiseState();
                                    GoodView goodView = new GoodView(AnsweringDetailActivity.this);
                                    goodView.setTextInfo("评价成功", getResources().getColor(R.color.color_price), 12);
                                    goodView.show(mTvAppraise);
                                }
                            });
                } else {
                    toast("您已评价");
                }
                break;
            case R.id.tvDelete:
                // 删除
                clickDelete();
                break;
            case R.id.tvEmptyBtn:
                // The button text tells the empty states apart: state 1 shows empty_no_data_button
                // and leaves the screen, while states 2 and 3 show empty_no_net_button and retry
                // getData.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getData();
                }
                break;
            case R.id.tvFrom:
                if (mAskDetail != null && mAskDetail.detail != null) {
                    // content_id 3 opens the lesson video in a dialog, but only with a non-empty
                    // avid and a network connection; content_id 10 opens QuestionDisplayActivity
                    // with topic_id under key id; any other value does nothing.
                    if (mAskDetail.content_id == 3) {
                        // 课程问答-查看课程
                        if (!TextUtils.isEmpty(mAskDetail.detail.avid)) {
                            if (!NetUtil.isNetworkConnected()) {
                                ToastUtil.showLong(this, "网络连接失败，请检查网络");
                                return;
                            }
                            mVideoDialogUtil = new VideoDialogUtil(this, this,
                                    mAskDetail.detail.avid, null, mAskDetail.detail.lesson, mAskDetail.detail.starttime);
                            mVideoDialogUtil.show();
                        }
                    } else if (mAskDetail.content_id == 10) {
                        // 试题问答-查看试题
                        skip("id", mAskDetail.detail.topic_id, QuestionDisplayActivity.class, false);
                    }

                }

                break;
            default:

                break;
        }
    }

    /**
     * Toggles the like. The value sent is 2 when is_thumb is 1 and 1 otherwise, so a liked item
     * (1) is sent 2 and an unliked one (0 or 2) is sent 1. The local flag changes only after the
     * request succeeds; on failure the loading dialog closes and the message is toasted.
     */
    private void askThumb() {
        showLoading();
        final int isThumb = mAskDetail.detail.is_thumb == 1 ? 2 : 1;
        AnsweringRequest.askThumb(mAskDetail.ask_id, mAskDetail.content_id, isThumb, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mAskDetail.detail.is_thumb = isThumb;
                setThumbState();

                // The +1 animation plays only when the new state is liked, not when unliking.
                if (mAskDetail.detail.is_thumb == 1) {
                    GoodView goodView = new GoodView(AnsweringDetailActivity.this);
                    goodView.setTextInfo("+1", getResources().getColor(R.color.color_price), 12);
                    goodView.show(mTvThumbs);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * is_thumb 1 shows the liked icon and text; any other value, including 2 after unliking, shows
     * the plain like state.
     */
    private void setThumbState() {
        int img;
        String content;
        if (mAskDetail.detail.is_thumb == 1) {
            img = R.mipmap.icon_ask_thumb;
            content = "已点赞";
        } else {
            img = R.mipmap.icon_ask_no_thumb;
            content = "点赞";
        }
        mTvThumbs.setText(content);
        mTvThumbs.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(img), null, null, null);
    }

    /**
     * is_evaluate 1 marks the answer as rated; any other value shows the rate prompt.
     */
    private void setAppraiseState() {
        int img;
        String content;
        if (mAskDetail.detail.is_evaluate == 1) {
            img = R.mipmap.icon_ask_had_comment;
            content = "已评价";
        } else {
            img = R.mipmap.icon_ask_comment;
            content = "评价";
        }
        mTvAppraise.setText(content);
        mTvAppraise.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(img), null, null, null);
    }

    /**
     * Forwards resume, like stop below, to the video dialog only while it is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * The back key is consumed and routed through backLast so mResult is set before the activity
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles collection: is_collect 0 sends 1 and any other value sends 0. The flag and button
     * change only on success, and the 收藏成功 animation shows only when collecting, not when
     * removing.
     */
    private void collect() {
        showLoading();
        final int collect = mAskDetail.detail.is_collect == 0 ? 1 : 0;
        AnsweringRequest.askCollect(mAskId, mContentId, collect, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mAskDetail.detail.is_collect = collect;
                setCollectState();
                if (collect == 1) {
                    GoodView goodView = new GoodView(AnsweringDetailActivity.this);
                    goodView.setTextInfo("收藏成功", getResources().getColor(R.color.color_price), 12);
                    goodView.show(mTvCollect);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }


    /**
     * Asks for confirmation in a bottom dialog; delete runs only from the positive button, and the
     * negative one just closes.
     */
    private void clickDelete() {
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("确认删除该提问吗？")
                .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        delete();
                    }
                }).setNegative("取消", null).show(true);
    }

    /**
     * On success sets ASK_DELETE_SUCCESS and finishes directly, bypassing backLast, so mResult is
     * not returned in this path.
     */
    private void delete() {
        showLoading();
        AnsweringRequest.askDelete(mAskId, mAskDetail.content_id, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                toast("删除成功");
                setResult(ConfigUtil.ASK_DELETE_SUCCESS);
                finish();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * Loads the detail and picks the panel: success with a detail and non-empty info shows content
     * (state 0) and fills it; success with null data, null detail or empty info gives state 1;
     * error gives state 3; no network gives state 2. The retry button calls this again.
     */
    private void getData() {
        showLoading();
        AnsweringRequest.getAskDetail(mAskId, mContentId, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mResult = -1;
                mAskDetail = (AskDetail) result;
                if (mAskDetail == null || mAskDetail.detail == null || TextUtils.isEmpty(mAskDetail.detail.info)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    fillData();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Writes mAskDetail.detail into the views; relies on getData having checked that detail is
     * present.
     */
    private void fillData() {
        AskListBean.AskBean askBean = mAskDetail.detail;
        GlideApp.with(this).load(askBean.userhead)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_default_circle).into(mImgIcon);
        mTvAskUser.setText(askBean.username);
        mTvAskTime.setText(askBean.createtime);

        mTvAskContent.setText(askBean.info);
        if (TextUtils.isEmpty(askBean.source)) {
            mTvFrom.setVisibility(View.GONE);
        } else {
            mTvFrom.setVisibility(View.VISIBLE);
            mTvFrom.setText(askBean.source);
        }

        // Without answer text the answer block is hidden, and the rating and like buttons are
        // hidden with it.
        if (TextUtils.isEmpty(askBean.answer)) {
            mTvAnswerContent.setVisibility(View.GONE);
            mTvAnswerTime.setVisibility(View.GONE);
            mLlAnswerUser.setVisibility(View.GONE);
            mTvAppraise.setVisibility(View.GONE);
            mTvThumbs.setVisibility(View.GONE);
        } else {
            mTvAnswerContent.setVisibility(View.VISIBLE);
            mTvAnswerTime.setVisibility(View.VISIBLE);
            mLlAnswerUser.setVisibility(View.VISIBLE);
            mTvAppraise.setVisibility(View.VISIBLE);
            mTvThumbs.setVisibility(View.VISIBLE);

            mTvAnswerContent.setText(askBean.answer);
            mTvAnswerTime.setText("回答于" + askBean.updatetime);
            // The answerer name gets a trailing colon; an empty nick hides it while the answer
            // itself stays visible.
            if (TextUtils.isEmpty(askBean.nick)) {
                mTvAnswerUser.setVisibility(View.GONE);
            } else {
                mTvAnswerUser.setVisibility(View.VISIBLE);
                mTvAnswerUser.setText(askBean.nick + ":");
            }
        }

        setCollectState();

        // Delete shows only to the asker, found by comparing detail.user_id with the logged-in
        // user id parsed to int, and only while there is no answer; for example asker 15,
        // logged-in "15" and an empty answer show it.
        if (mAskDetail.detail.user_id == DataConversionUtil.parseInteger(UserBean.getInstance().user_id)
                && TextUtils.isEmpty(askBean.answer)) {
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            mTvDelete.setVisibility(View.GONE);
        }

        // Question images fill mFlowLayoutAnswer and answer images fill mFlowLayout, each with its
        // own view list; a null or empty list hides the container.
        if (mAskDetail.imgs != null && mAskDetail.imgs.size() > 0) {
            mRlQuestionImg.setVisibility(View.VISIBLE);
            initImageSelect(mRlQuestionImg, mFlowLayoutAnswer, DataConversionUtil.getImageList(mAskDetail.imgs), mImageViewOneLists);
        } else {
            mRlQuestionImg.setVisibility(View.GONE);
        }

        if (mAskDetail.answer_imgs != null && mAskDetail.answer_imgs.size() > 0) {
            mRlImage.setVisibility(View.VISIBLE);
            initImageSelect(mRlImage, mFlowLayout, DataConversionUtil.getImageList(mAskDetail.answer_imgs), mImageViewTwoLists);
        } else {
            mRlImage.setVisibility(View.GONE);
        }

        // The asker's own question is titled 我的提问 and hides the asker's avatar, name and time; for
        // others the title follows content_id 3, 4 or 10, and any other value keeps the current
        // title.
        if (mAskDetail.detail.user_id == DataConversionUtil.parseInteger(UserBean.getInstance().user_id)) {
            mTvTitle.setText("我的提问");
            mImgIcon.setVisibility(View.GONE);
            mTvAskUser.setVisibility(View.GONE);
            mTvAskTime.setVisibility(View.GONE);
        } else if (mAskDetail.content_id == 3) {
            mTvTitle.setText("课程提问");
        } else if (mAskDetail.content_id == 4) {
            mTvTitle.setText("图书提问");
        } else if (mAskDetail.content_id == 10) {
            mTvTitle.setText("试题提问");
        }
        // Button states are refreshed last, after the visibility choices above.
        setThumbState();
        setAppraiseState();
    }

    /**
     * Rebuilds one image grid. A null or empty list hides the container; otherwise the old item
     * views and view list are cleared first, so a reload does not stack duplicates, then one item
     * is inflated per URL, loaded center-cropped with Glide and its ImageView recorded. Tapping
     * item i opens ImageDisplayUtil.startBrowse at index i with the whole view and URL lists.
     */
    private void initImageSelect(RelativeLayout rlImage, FlowLayout flowLayout, final ArrayList<String> images, final List<ImageView> imageViewList) {
        if (images == null || images.size() <= 0) {
            rlImage.setVisibility(View.GONE);
            return;
        }
        rlImage.setVisibility(View.VISIBLE);

        flowLayout.removeAllViews();
        imageViewList.clear();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                flowLayout.addView(view);
                final ImageView imgUpload = view.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(images.get(i)).centerCrop().into(imgUpload);
                // Copy of i, needed because the anonymous listener runs later and can only capture
                // an effectively final value.
                final int finalI = i;
                imgUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(AnsweringDetailActivity.this, imageViewList, images, finalI);
                    }
                });
                imageViewList.add(imgUpload);
            }
        }
    }

    /**
     * is_collect 0 shows the uncollected state; any non-zero value shows collected, matching the
     * toggle in collect.
     */
    private void setCollectState() {
        // 设置状态
        int img;
        String content;
        if (mAskDetail.detail.is_collect == 0) {
            img = R.mipmap.icon_ask_uncollect;
            content = "收藏";
        } else {
            img = R.mipmap.icon_ask_collect;
            content = "已收藏";
        }
        mTvCollect.setText(content);
        mTvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(img), null, null, null);
    }

    /**
     * Shared exit for the back button, the back key and the no-data button; it hands mResult to
     * the caller.
     */
    private void backLast() {
        setResult(mResult);
        finish();
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Closes the loading dialog and toasts the message only when it is non-empty, so success paths
     * pass null.
     */
    private void dismissLoading(String toast) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }

    /**
     * 0 shows the content; 1 is no data with a button that leaves; 2 is no network; any other
     * value, used as 3, is a load error. States 2 and 3 share the retry button text, which onClick
     * relies on.
     */
    private void setEmptyDefault(int emptyState) {
        if (emptyState == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (emptyState == 1) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无提问详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (emptyState == 2) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_net_button));
        } else {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_net_button));
        }
    }
}

/*
 * Shows one question that a user asked, with its answer, and lets the user rate, like, bookmark or
 * delete it. onCreate reads the list item and the session bean from the intent, then calls
 * getData. getData fetches the detail into mAskDetail, and fillData and the set*State helpers draw
 * the screen from it. Each action button sends a request, flips the matching flag in
 * mAskDetail.detail when it succeeds, and redraws its button. mResult collects the outcome, and
 * backLast passes it to the caller. Every request shows the shared loading dialog first and closes
 * it in each of its callbacks.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.graphics.drawable.Drawable;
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

import com.bridato.flexiblerichtextview.GlideApp;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.AskDetail;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.dialog.VEVideoAppraiseVerticalDialog;
import com.zaldatra.wskj.vocational_education.imp.VEVideoAppraiseListener;
import com.zaldatra.wskj.vocational_education.request.VEAskRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提问详情
 */
public class BQAskDetailActivity extends BaseActivity implements VEVideoAppraiseListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSource)
    TextView mTvSource;
    @BindView(R.id.tvAsk)
    TextView mTvAsk;
    @BindView(R.id.tvAskTime)
    TextView mTvAskTime;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.rlAskImage)
    RelativeLayout mRlAskImage;
    @BindView(R.id.tvThumb)
    TextView mTvThumb;
    @BindView(R.id.tvCollect)
    TextView mTvCollect;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.tvAppraise)
    TextView mTvAppraise;
    @BindView(R.id.rlDelete)
    RelativeLayout mRlDelete;
    @BindView(R.id.viewLineThree)
    View mviewLineThree;
    @BindView(R.id.viewLineOne)
    View mViewLineOne;
    @BindView(R.id.viewLineTwo)
    View mViewLineTwo;
    @BindView(R.id.rlAppraise)
    RelativeLayout mRlAppraise;
    @BindView(R.id.tvAnswerTime)
    TextView mTvAnswerTime;
    @BindView(R.id.rlAnswer)
    RelativeLayout mRlAnswer;
    @BindView(R.id.llBottom)
    LinearLayout mLlBottom;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.viewBottomLine)
    View mViewBottomLine;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    /**
     * Created on the first showLoading call and reused after that; dismissLoading uses it without
     * a null check, so showLoading must run first.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Null until the first getData succeeds; every click handler except back and the empty-page
     * button reads it.
     */
    private AskDetail mAskDetail;
    /**
     * Chooses the target of the source link in onClick: 3 opens the course player and 10 loads the
     * linked question, while other values do nothing.
     */
    private int mContentId;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Sent to the caller by backLast. It is -1 after a delete, RESULT_CODE_UNCOLLECT after
     * removing the bookmark, and goes back to -10 when the user bookmarks again.
     */
    private int mResult = -10;//返回的
    private BQAskTotalBean.BQAskBean mBQAskBean;
    /**
     * Session settings that are passed on to the exam screen in skipToQUestion; its selfWordMap
     * also serves as the request parameters in getTopicDetail.
     */
    private BQQuestionTotalBean.SelfBean mSelfBean;
    public static final int RESULT_CODE_UNCOLLECT = 10;//取消收藏后的返回码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqask_detail);
        ButterKnife.bind(this);

        // The "bean" extra is required, because its content_id is read a few lines below and
        // getData sends it as the request.
        mBQAskBean = (BQAskTotalBean.BQAskBean) getIntent().getSerializableExtra("bean");
        mSelfBean = (BQQuestionTotalBean.SelfBean) getIntent().getSerializableExtra("self");
        if (mSelfBean == null) {
            mSelfBean = new BQQuestionTotalBean.SelfBean();
            mSelfBean.isReport = true;
            mSelfBean.selfHasAnswer = false;
            mSelfBean.selfHasFeedBack = true;
            mSelfBean.selfHasCollect = true;
        }
        mSelfBean.hasBottom = false;//去除底部
        mSelfBean.selfHasCollect = false;//详情中不要收藏按钮
        mSelfBean.model = BQQuestionTotalBean.ExamModel.ask_detail;//题目详情的模式
        mTvTitle.setText("提问详情");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mContentId = mBQAskBean.content_id;
        // A content id of 0 falls back to 10, so the source link loads the linked question.
        if (mContentId == 0) {
            mContentId = 10;
        }
        getData();
    }

    /**
     * Runs only after getData has checked that mAskDetail and its detail are non-null. The answer
     * block is hidden when the answer text is empty, and image rows are filled only when their
     * lists are non-empty.
     */
    private void fillData() {
        if (!TextUtils.isEmpty(mAskDetail.detail.source)) {
            mTvSource.setText(mAskDetail.detail.source);
            mTvSource.setVisibility(View.VISIBLE);
        }
        mTvAsk.setText(mAskDetail.detail.info);
        mTvAskTime.setText(mAskDetail.detail.createtime);
        if (mAskDetail.imgs != null && mAskDetail.imgs.size() > 0) {
            displayImage(mRlAskImage, getStringList(mAskDetail.imgs));
        }
        if (TextUtils.isEmpty(mAskDetail.detail.answer)) {
            mRlAnswer.setVisibility(View.GONE);
        } else {
            mTvAnswer.setText(mAskDetail.detail.answer);
            mTvAnswerTime.setText(mAskDetail.detail.updatetime);
            if (mAskDetail.answer_imgs != null && mAskDetail.answer_imgs.size() > 0) {
                displayImage(mRlImage, getStringList(mAskDetail.answer_imgs));
            }
        }

        // When is_answer is 1, the rating row stays and the delete row is hidden. Otherwise the
        // rating row is hidden, and delete stays only for the author. For example, detail.user_id
        // 5 and a stored user_id of "5" parse to equal values, so delete stays.
        if (mAskDetail.detail.is_answer == 1) {
            mRlDelete.setVisibility(View.GONE);
            mviewLineThree.setVisibility(View.GONE);
        } else {
            mRlAppraise.setVisibility(View.GONE);
            mViewLineOne.setVisibility(View.GONE);
            if (mAskDetail.detail.user_id != DataConversionUtil.parseInteger(UserBean.getInstance().user_id)) {
                mRlDelete.setVisibility(View.GONE);
                mviewLineThree.setVisibility(View.GONE);
            }
        }
        setAppraiseState();
        setCollectState();
        setThumbState();
    }

    /**
     * 设置评价信息状态
     */
    private void setAppraiseState() {
        String content;
        int drawableId;
        // Only the value 1 counts as rated; any other value shows the unrated icon and label.
        if (mAskDetail.detail.is_evaluate == 1) {
            drawableId = R.mipmap.icon_ve_ask_appraise;
            content = "已评价";
        } else {
            drawableId = R.mipmap.icon_ve_ask_unappraise;
            content = "评价";
        }
        setTextViewData(mTvAppraise, content, drawableId);
    }

    /**
     * 评价成功后的回传
     */
    @Override
    public void success() {
        mAskDetail.detail.is_evaluate = 1;
        setAppraiseState();
    }

    private void setThumbState() {
        String content;
        int drawableId;
        // Only 1 counts as liked. thumb() writes 2 when a like is removed, and that value also
        // shows the unliked state.
        if (mAskDetail.detail.is_thumb == 1) {
            drawableId = R.mipmap.icon_ve_ask_thumb;
            content = "已点赞";
        } else {
            drawableId = R.mipmap.icon_ve_ask_unthumb;
            content = "点赞";
        }
        setTextViewData(mTvThumb, content, drawableId);
    }

    private void setCollectState() {
        String content;
        int drawableId;
        // Same rule as the like flag: only 1 shows the bookmarked state.
        if (mAskDetail.detail.is_collect == 1) {
            drawableId = R.mipmap.icon_ve_ask_collect;
            content = "已收藏";
        } else {
            drawableId = R.mipmap.icon_ve_ask_uncollect;
            content = "收藏";
        }
        setTextViewData(mTvCollect, content, drawableId);
    }

    private void setTextViewData(TextView textView, String content, int drawableId) {
        textView.setText(content);
        Drawable drawable = getResources().getDrawable(drawableId);
        // Puts the icon at the start edge in its intrinsic size, replacing any icon set earlier,
        // so calling this repeatedly does not stack icons.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Keeps the server's image order, which sets the order and start index in the image viewer. An
     * empty input gives an empty list.
     */
    private List<String> getStringList(List<AskListBean.ImageBean> images) {
        List<String> stringList = new ArrayList<>();
        for (AskListBean.ImageBean it : images) {
            stringList.add(it.img);
        }
        return stringList;
    }

    /**
     * Clears the container and adds a new FlowLayout, so a second fillData after a retry does not
     * leave old image rows behind.
     */
    private void displayImage(RelativeLayout rl, List<String> images) {
        FlowLayout flowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(layoutParams);
        rl.removeAllViews();
        rl.addView(flowLayout);
        initImageSelect(flowLayout, images);
    }

    @OnClick({R.id.imgBack, R.id.rlAppraise, R.id.tvSource, R.id.rlCollect,
            R.id.rlThumb, R.id.rlDelete, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEmptyBtn:
                // The choice depends on the label that setEmptyDefault last gave the button: a
                // label equal to "返回" closes the screen, and any other label retries the load.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getData();
                }
                break;
            case R.id.rlAppraise://评价
                // The ids are turned into strings by concatenation. The dialog calls success() or
                // this activity's loading callbacks when it finishes.
                if (mAskDetail.detail.is_evaluate == 1) {
                    toast("已评价");
                } else {
                    VEVideoAppraiseVerticalDialog dialog = new VEVideoAppraiseVerticalDialog();
                    dialog.VECourseAppraise(this, true, "" + mAskDetail.detail.op_id, null, "" + mAskDetail.ask_id, mAskDetail.content_id, mAskDetail.params, this);
                }
                break;
            case R.id.tvSource://跳转到试题列表
                // Guards the source link, which can be tapped before the detail has loaded.
                if (mAskDetail != null && mAskDetail.detail != null) {
                    // For content id 3, a vsuit_id is also required. When it is empty the tap does
                    // nothing, since the else branch is tried only for id 10.
                    if (mContentId == 3 && !TextUtils.isEmpty(mAskDetail.detail.vsuit_id)) {
                        VECoursePlayActivity.skipToCurrent(this, null, mAskDetail.detail.vsuit_id, mAskDetail.detail.lesson_id, false, false, 0, 0, null, null);
                    } else if (mContentId == 10) {
                        getTopicDetail();
                    }
                }
                break;
            case R.id.rlCollect://收藏
                collect();
                break;
            case R.id.rlThumb://点赞
                thumb();
                break;
            case R.id.rlDelete://删除
                // The delete request is sent only after the user confirms; the negative button has
                // no listener and only closes the dialog.
                new BasePosNavDialog(context,
                        R.layout.layout_shopping_delete_dialog,
                        Gravity.BOTTOM).setContent("是否删除")
                        .setPositive("是", new BasePosNavDialog.PositiveListener() {
                            @Override
                            public void positiveClick() {
                                delete();
                            }
                        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
                break;
            case R.id.imgBack:
                backLast();
                break;
        }
    }

    /**
     * 获取ID对应的习题信息
     */
    private void getTopicDetail() {
        showLoading();
        // This is the selfWordMap object itself, so topic_id and sub_id stay in it and reach the
        // exam screen through mSelfBean in skipToQUestion.
        Map parms = mSelfBean.selfWordMap;
        parms.put("topic_id", "" + mAskDetail.detail.topic_id);
        parms.put("sub_id", mAskDetail.detail.sub_id);
        HttpServiceUtil.getDataReturnObject(parms, "https://app.example", "/getAppindexTopicDetail", BQQuestionTypeBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                // A null message closes the loader without a toast. The exam opens only when
                // topic_list has at least one entry; a null bean, a null list or an empty list all
                // show "暂无试题".
                dismissLoading(null);
                BQQuestionTypeBean bean = (BQQuestionTypeBean) t;
                if (bean != null && bean.topic_list != null && bean.topic_list.size() > 0) {
                    skipToQUestion(bean);
                } else {
                    toast("暂无试题");
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });

    }

    /**
     * 跳转到做答界面
     *
     * @param bean
     */
    private void skipToQUestion(BQQuestionTypeBean bean) {
        // Wraps the single fetched question group in a one-item list. It copies topic_list into
        // list, the field the exam screen reads, and forces isReport to true on the shared self
        // bean before handing it on.
        List<BQQuestionTypeBean> mBQQuestionTypeBeanList = new ArrayList<>();
        bean.list = bean.topic_list;
        mBQQuestionTypeBeanList.add(bean);
        BQQuestionTotalBean mQuestionTotalBean = new BQQuestionTotalBean();
        mQuestionTotalBean.selfDefineBean = mSelfBean;
        if (mQuestionTotalBean.selfDefineBean == null) {
            mQuestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        }
        mQuestionTotalBean.selfDefineBean.isReport = true;
        mQuestionTotalBean.topic_list = mBQQuestionTypeBeanList;
        Gson gson = new Gson();
        String json = gson.toJson(mQuestionTotalBean);
        QuestionOptionUtil.skipToExam(BQAskDetailActivity.this, mQuestionTotalBean);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events reach the video dialog only while it is showing.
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
     * 删除提问
     */
    private void delete() {
        showLoading();
        // Closes the screen right after a successful delete, so the caller gets -1 and can drop
        // the item. On failure the screen stays open, only a toast is shown, and mResult is
        // unchanged.
        VEAskRequest.deleteUserAsk(mAskDetail.ask_id, mAskDetail.content_id, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                dismissLoading("删除成功");
                mResult = -1;//表示已删除
                backLast();
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * 点赞
     */
    private void thumb() {
        showLoading();
        // Sends the current is_thumb value before it is changed. The local value is toggled only
        // after success, so a failed request leaves the icon matching the server.
        VEAskRequest.thumbUserAsk(mAskDetail.ask_id, mAskDetail.content_id, mAskDetail.detail.is_thumb, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                String content;
                // Toggles between 1 and 2; any value other than 1, such as 0, becomes 1.
                if (mAskDetail.detail.is_thumb == 1) {
                    mAskDetail.detail.is_thumb = 2;
                    content = "取消点赞成功";
                } else {
                    mAskDetail.detail.is_thumb = 1;
                    content = "点赞成功";
                }
                dismissLoading(content);
                setThumbState();
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * 收藏
     */
    private void collect() {
        showLoading();
        // Like thumb(), this sends the current is_collect and toggles it only when the request
        // succeeds.
        VEAskRequest.collectUserAsk(mAskDetail.ask_id, mAskDetail.content_id, mAskDetail.detail.is_collect, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                String content;
                if (mAskDetail.detail.is_collect == 1) {
                    mAskDetail.detail.is_collect = 2;
                    mResult = RESULT_CODE_UNCOLLECT;
                    content = "取消收藏成功";
                } else {
                    mResult = -10;
                    mAskDetail.detail.is_collect = 1;
                    content = "收藏成功";
                }
                dismissLoading(content);
                setCollectState();
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });

    }

    /**
     * Creates one inflated item per URL, with the delete badge hidden because this view is
     * read-only. Tapping an image opens the viewer at that image's index with every image view.
     * The list is still being filled here, but it is complete by the time a tap can happen.
     */
    private void initImageSelect(FlowLayout flowLayout, List<String> images) {
        flowLayout.removeAllViews();
        View view;
        final List<ImageView> mImageViewLists = new ArrayList<>();
        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                flowLayout.addView(view);
                ImageView imageView = view.findViewById(R.id.imgIcon);
                GlideApp.with(this).load(images.get(i)).centerCrop().into(imageView);
                final ImageView imgDel = view.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.GONE);
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast holds because getStringList builds an ArrayList.
                        ImageDisplayUtil.startBrowse(BQAskDetailActivity.this, mImageViewLists, (ArrayList<String>) images, index);
                    }
                });
                mImageViewLists.add(imageView);
            }
        }
    }

    private void getData() {
        showLoading();
        // The four outcomes map to setEmptyDefault types. Success with data gives 0. A null body
        // or a missing detail gives 1. An error gives 3, and no network gives 2.
        VEAskRequest.getAskDetail(mBQAskBean, new OnHttpServiceListener() {
            @Override
            public void result(Object t) {
                dismissLoading(null);
                mAskDetail = (AskDetail) t;
                if (mAskDetail == null || mAskDetail.detail == null) {//防止请求错误，返回的空数据
                    setEmptyDefault(1);
                } else {
                    // fillData runs before the content pane is made visible, so the first frame
                    // shown already holds the data.
                    fillData();
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through backLast, so the caller always gets mResult
        // and not the system default result.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//返回键
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backLast() {
        // Must come before finish, or the result would not reach the caller.
        setResult(mResult);
        finish();
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    @Override
    public void loading() {
        showLoading();
    }

    /**
     * Used both by this screen's requests and, through the listener, by the rating dialog. An
     * empty or null message closes the loader without a toast.
     */
    @Override
    public void dismissLoading(String message) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * 设置默认列表参数
     *
     * @param type 0 正常  1 没有数据  2 网络异常  3点击重试
     */
    private void setEmptyDefault(int type) {
        // Types 1, 2 and 3 all hide the content and bottom bar and show the empty page; any other
        // number falls into the last branch. Type 1 hides the retry button, while types 2 and 3
        // change only its label and leave its visibility as it is.
        if (type == 0) {
            mViewBottomLine.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mViewBottomLine.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mViewBottomLine.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mViewBottomLine.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

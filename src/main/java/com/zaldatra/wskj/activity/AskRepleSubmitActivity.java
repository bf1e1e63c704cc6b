/*
 * Shows one question with its asker, source and images, and lets the user write or edit a reply,
 * toggle three flags, attach up to three pictures and submit. onCreate reads askId and contentId
 * from the intent, builds two flow layouts and calls getData; its result either fills the views
 * through fillData or switches to one of the empty states. Flag taps change the loaded AskDetail
 * in place and set the matching mHasChange flag, so saveChange sends only touched flags and -1 for
 * the rest. Reply pictures live in mImages, where entries starting with "http" are existing ones
 * and others are local picks; removed existing ones collect in mDeleteImages. Picking goes through
 * a camera-permission check, then ImagePicker, whose callback appends the path and redraws. A
 * successful save sets RESULT_OK before backLast closes the screen; other exits through backLast
 * return RESULT_CANCELED.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.AskDetail;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.request.AnsweringRequest;
import com.zaldatra.wskj.request.AskReplyRequest;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提问，回复页面
 */
public class AskRepleSubmitActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvAskUser)
    TextView mTvAskUser;
    @BindView(R.id.tvFrom)
    TextView mTvFrom;
    @BindView(R.id.tvAskTime)
    TextView mTvAskTime;
    @BindView(R.id.tvAskContent)
    TextView mTvAskContent;
    /**
     * Holds mFlowLayoutQuestion with the question's read-only pictures; hidden until fillData
     * finds question images.
     */
    @BindView(R.id.rlQuestionImage)
    RelativeLayout mRlQuestionImage;

    @BindView(R.id.etReply)
    EditText mEtReply;
    /**
     * Holds mFlowLayout with the editable reply pictures plus the add tile.
     */
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;

    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    /**
     * Shows the selected drawable when detail.isStop is 1.
     */
    @BindView(R.id.tvNoSee)
    TextView mTvNoSee;
    /**
     * Shows the selected drawable when detail.isshow is 0, the opposite sense to the other two
     * toggles.
     */
    @BindView(R.id.tvUse)
    TextView mTvUse;
    @BindView(R.id.tvGood)
    TextView mTvGood;
    /**
     * Its text, "保存" or "修改", is reused in the confirm message and in the success toast.
     */
    @BindView(R.id.tvSave)
    TextView mTvSave;

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    /**
     * setEmptyDefault shows either this or mLLEmpty, never both.
     */
    @BindView(R.id.llContent)
    LinearLayout mLLContent;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    /**
     * One loading dialog shared by every request; showLoading and dismissLoading must be paired.
     */
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Thumbnails of the reply images in the same order as mImages, handed to ImageDisplayUtil for
     * browsing; rebuilt on every redraw.
     */
    private List<ImageView> mImageViewOneLists = new ArrayList<>();
    /**
     * Thumbnails of the question images, in the same order as the list passed to the
     * three-argument initImageSelect.
     */
    private List<ImageView> mImageViewTwoLists = new ArrayList<>();

    private FlowLayout mFlowLayout, mFlowLayoutQuestion;

    /**
     * Created on the first permitted pick and reused; onActivityResult forwards to it.
     */
    private ImagePicker mImagePicker;
    /**
     * Also the request code used when launching the app settings screen.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;

    /**
     * Both default to 0 when the extras are missing; contentId 3 and 10 pick what tapping the
     * source does.
     */
    private int mAskId, mContentId;//请求ID，请求类型ID
    /**
     * Null until getData succeeds; the toggles modify its detail directly.
     */
    private AskDetail mAskDetail;//提问详情
    /**
     * Created anew on each tap of the source; resume and stop are forwarded to it while it shows.
     */
    private VideoDialogUtil mVideoDialogUtil;//播放音频

    /**
     * Becomes -1 (RESULT_OK) only after a successful save; backLast returns it.
     */
    private int mResult = RESULT_CANCELED;
    //标记是否改变过
    private boolean mHasChangeSee = false, mHasChangeUse = false, mHasChangeGood = false;

    /**
     * At most three entries through the UI, because the add tile disappears at three.
     */
    private ArrayList<String> mImages = new ArrayList<>();//发表图片地址
    /**
     * Existing image addresses the user removed; saveChange joins them with commas.
     */
    private ArrayList<String> mDeleteImages = new ArrayList<>();//删除图片地址

    //权限申请
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reple_submit);
        ButterKnife.bind(this);
        // An empty or missing title falls back to "提问".
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("提问");
        } else {
            mTvTitle.setText(title);
        }
        mCustomDialogUtil = new CustomDialogUtil();
        mAskId = getIntent().getIntExtra("askId", 0);
        mContentId = getIntent().getIntExtra("contentId", 0);

        // setFilters replaces the whole filter array, so only the emoji filter applies to the
        // reply box.
        mEtReply.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});//过滤Emoji

        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        mRlImage.addView(mFlowLayout);

        mFlowLayoutQuestion = new FlowLayout(this);
        RelativeLayout.LayoutParams questionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayoutQuestion.setLayoutParams(questionLayoutParams);
        mRlQuestionImage.addView(mFlowLayoutQuestion);
        // Stays hidden until fillData has question images to show.
        mRlQuestionImage.setVisibility(View.GONE);

        // With mImages still empty this draws only the add tile.
        initImageSelect();

        // Keeps a scrolling parent from stealing drags while the finger is on the reply box, so
        // the box can scroll its own text; release on ACTION_UP hands control back.
        mEtReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the event for cursor and
                // scrolling.
                return false;
            }
        });
        getData();
    }

    @Override
    public void onSelectImage(Uri uri) {
        // A null uri is ignored; otherwise the file path is resolved from it, appended as a local
        // picture and the grid redrawn.
        if (null != uri) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            mImages.add(path);
            initImageSelect();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is null until the first permitted pick; forwarding lets it finish and report
        // through onSelectImage.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.imgBack, R.id.tvNoSee, R.id.tvUse, R.id.tvGood, R.id.tvSave, R.id.tvEmptyBtn, R.id.tvFrom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvNoSee:
                // The flag stays set even if the user toggles back, so two taps send the original
                // value instead of -1.
                mHasChangeSee = true;
                if (mAskDetail.detail.isStop == 1) {
                    mAskDetail.detail.isStop = 0;
                    selectState(false, mTvNoSee);
                } else {
                    mAskDetail.detail.isStop = 1;
                    selectState(true, mTvNoSee);
                }
                break;
            case R.id.tvUse:
                mHasChangeUse = true;
                // isshow 0 means selected, so setting it to 1 deselects.
                if (mAskDetail.detail.isshow == 0) {
                    mAskDetail.detail.isshow = 1;
                    selectState(false, mTvUse);
                } else {
                    mAskDetail.detail.isshow = 0;
                    selectState(true, mTvUse);
                }
                break;
            case R.id.tvGood:
                mHasChangeGood = true;
                if (mAskDetail.detail.isgood == 0) {
                    mAskDetail.detail.isgood = 1;
                    selectState(true, mTvGood);
                } else {
                    mAskDetail.detail.isgood = 0;
                    selectState(false, mTvGood);
                }
                break;
            case R.id.tvSave:
                // Validates the reply and asks for confirmation before anything is sent.
                submitTip();
                break;
            case R.id.tvEmptyBtn:
                // setEmptyDefault(1) writes exactly the no-data string here, so that state closes
                // the screen; the other empty states show a different button text and the tap
                // reloads.
                String buttonText = mTvEmptyBtn.getText().toString();
                String resourceText = getResources().getString(R.string.empty_no_data_button);
                if (resourceText.equals(buttonText)) {
                    backLast();
                } else {
                    getData();
                }
                break;
            case R.id.tvFrom:
                // Guards against taps before the detail has loaded.
                if (mAskDetail != null && mAskDetail.detail != null) {
                    // contentId 3 with a video id plays that lesson from its start time in a
                    // dialog.
                    if (mContentId == 3 && !TextUtils.isEmpty(mAskDetail.detail.avid)) {
                        // Checked first so no dialog is built without a network.
                        if (!NetUtil.isNetworkConnected()) {
                            ToastUtil.showLong(this, "网络连接失败，请检查网络");
                            return;
                        }
                        mVideoDialogUtil = new VideoDialogUtil(this, this, mAskDetail.detail.avid, null,
                                mAskDetail.detail.lesson, mAskDetail.detail.starttime);
                        mVideoDialogUtil.show();
                    } else if (mContentId == 10) {
                        //跳转做题页面
                        getTopicDetail();
                    }
                }
                break;
        }
    }

    /**
     * 获取普通题目详情
     **/
    private void getTopicDetail() {
        // Builds the common subject parameters, adds this question's topic and sub ids and
        // requests the topic; only a non-empty topic_list leads to the exam screen.
        showLoading();
        Map map = TextualConfig.getTextualSubjectMap();
        // topic_id is turned into a string by concatenation; sub_id goes in as it is.
        map.put("topic_id", "" + mAskDetail.detail.topic_id);
        map.put("sub_id", mAskDetail.detail.sub_id);
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppindexTopicDetail", BQQuestionTypeBean.class, new OnHttpServiceListener() {

            @Override
            public void result(Object o) {
                dismissLoading(null);
                BQQuestionTypeBean bean = (BQQuestionTypeBean) o;
                if (null != bean && null != bean.topic_list && bean.topic_list.size() > 0) {
                    skipToQUestion(bean);
                } else {
                    // A null bean or an empty topic_list shows this toast.
                    toast("暂无试题");
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }


    /**
     * 跳转做题
     **/
    private void skipToQUestion(BQQuestionTypeBean bean) {
        // The exam screen takes a list of type beans, each carrying its questions in list, so
        // topic_list is copied there and the single bean is wrapped in a one-item list.
        List<BQQuestionTypeBean> list = new ArrayList<>();
        bean.list = bean.topic_list;
        list.add(bean);
        BQQuestionTotalBean totalBean = new BQQuestionTotalBean();
        totalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        // A fresh parameter map, not the one sent in getTopicDetail.
        totalBean.selfDefineBean.selfWordMap = TextualConfig.getTextualSubjectMap();//题目
        totalBean.selfDefineBean.selfHasCollect = true;
        totalBean.selfDefineBean.selfHasAnswer = false;//不可提问
        totalBean.selfDefineBean.selfHasFeedBack = true;//可查看反馈
        totalBean.selfDefineBean.showAnly = true;//显示解析答案
        totalBean.selfDefineBean.hasBottom = false;//不显示底部

        // ask_detail mode, together with the flags above, opens the question read-only with its
        // analysis shown.
        totalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.ask_detail;
        totalBean.topic_list = list;

        QuestionOptionUtil.skipToExam(this, totalBean);
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through backLast so the result code is set the same way as
        // the back icon.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only while the video dialog is on screen.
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

    private void saveChange(String content) {
        showLoading();
        // -1 marks a flag the user never touched; for example, touching only the good toggle sends
        // stop -1, comm -1 and good 0 or 1.
        int stopFlag = mHasChangeSee ? mAskDetail.detail.isStop : -1;
        int commFlag = mHasChangeUse ? mAskDetail.detail.isshow : -1;
        int goodFlag = mHasChangeGood ? mAskDetail.detail.isgood : -1;

        List<String> images = new ArrayList<>();
        String idStr = "";
        // Joins removed addresses with commas and no trailing comma: ["a","b","c"] becomes
        // "a,b,c"; an empty list leaves "".
        if (mDeleteImages.size() > 0) {//删除图片
            for (int i = 0; i < mDeleteImages.size(); i++) {
                String s = mDeleteImages.get(i);
                if (i != mDeleteImages.size() - 1) {
                    idStr += s + ",";
                } else {
                    idStr += s;
                }
            }
        }

        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                String s = mImages.get(i);
                // Only local pictures are uploaded; entries starting with "http" are already
                // stored and stay unless listed in idStr.
                if (!s.startsWith("http")) {//修改增加的图片
                    images.add(s);
                }
            }
        }
        AskReplyRequest.askReplyAnswer(mAskId, mContentId, content, stopFlag, commFlag, goodFlag, images, idStr, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Result handling is posted through WSKJApplication.runOnUiThread because it
                // touches views.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(mTvSave.getText().toString() + "成功!");
                        // -1 is RESULT_OK, so the caller learns the reply was saved.
                        mResult = -1;
                        backLast();
                    }
                });
            }

            @Override
            public void error(String errMsg) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(errMsg);
                    }
                });
            }

            @Override
            public void notNet(String noNetTip) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(noNetTip);
                    }
                });

            }
        });
    }

    private void getData() {
        // Also the retry path from the empty-state button.
        showLoading();
        AnsweringRequest.getAskDetail(mAskId, mContentId, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mAskDetail = (AskDetail) o;
                // A missing detail or empty question text counts as no data.
                if (null == mAskDetail || null == mAskDetail.detail || TextUtils.isEmpty(mAskDetail.detail.info)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    fillData();
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
                // Server error shows state 3; notNet below shows state 2.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 填充数据
     **/
    private void fillData() {
        // Copies the loaded detail into the views and sets the three toggle drawables from its
        // flags.
        AskListBean.AskBean askBean = mAskDetail.detail;
        // Avatar drawn as a circle, with a default circle icon if loading fails.
        GlideApp.with(this).load(askBean.userhead)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_default_circle)
                .into(mImgIcon);
        mTvAskUser.setText(askBean.username);
        mTvAskTime.setText(askBean.createtime);
        mTvAskContent.setText(askBean.info);
        // The source line is hidden when empty, which also removes its tap action.
        if (TextUtils.isEmpty(askBean.source)) {
            mTvFrom.setVisibility(View.GONE);
        } else {
            mTvFrom.setVisibility(View.VISIBLE);
            mTvFrom.setText(askBean.source);
        }

        mEtReply.setText(askBean.answer);
        // An existing answer turns the action into "修改" (edit); none leaves "保存" (save).
        if (TextUtils.isEmpty(askBean.answer)) {
            mTvSave.setText("保存");
        } else {
            mTvSave.setText("修改");
        }

        if (askBean.isStop == 1) {
            selectState(true, mTvNoSee);
        } else {
            selectState(false, mTvNoSee);
        }
        if (askBean.isshow == 0) {
            selectState(true, mTvUse);
        } else {
            selectState(false, mTvUse);
        }
        if (askBean.isgood == 1) {
            selectState(true, mTvGood);
        } else {
            selectState(false, mTvGood);
        }

        // Question pictures go to the read-only grid; none hides it.
        if (null != mAskDetail.imgs && mAskDetail.imgs.size() > 0) {
            mRlQuestionImage.setVisibility(View.VISIBLE);
            ArrayList<String> imgs = DataConversionUtil.getImageList(mAskDetail.imgs);
            initImageSelect(mRlQuestionImage, mFlowLayoutQuestion, imgs);
        } else {
            mRlQuestionImage.setVisibility(View.GONE);
        }

        // Existing answer pictures replace mImages and are redrawn as editable; when there are
        // none, mImages is left as it was.
        if (null != mAskDetail.answer_imgs && mAskDetail.answer_imgs.size() > 0) {
            mImages.clear();
            ArrayList<String> images = DataConversionUtil.getImageList(mAskDetail.answer_imgs);
            mImages.addAll(images);
            initImageSelect();
        }
    }

    /**
     * Read-only grid: no delete button is made visible and no add tile is added; an empty or null
     * list hides the container.
     */
    private void initImageSelect(RelativeLayout relativeLayout, FlowLayout flowLayout, ArrayList<String> images) {
        if (null == images || images.size() == 0) {
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        relativeLayout.setVisibility(View.VISIBLE);
        //防止重复添加
        flowLayout.removeAllViews();
        mImageViewTwoLists.clear();

        if (images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {

                // Copied to a final local so each click handler keeps its own position.
                final int finali = i;
                //图片项
                View inflate = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                flowLayout.addView(inflate);
                //item的图片
                ImageView imgIcon = inflate.findViewById(R.id.imgIcon);

                GlideApp.with(this).load(images.get(i)).centerCrop().into(imgIcon);

                //点击看大图
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Browsing starts at the tapped position, using the views for transitions
                        // and the list for addresses.
                        ImageDisplayUtil.startBrowse(AskRepleSubmitActivity.this, mImageViewTwoLists, images, finali);
                    }
                });
                mImageViewTwoLists.add(imgIcon);
            }
        }
    }

    /**
     * 0 shows content, 1 no question data, 2 no network, any other value a load error; 2 and the
     * rest share the no-network image and button text.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无提问详情");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_net_button));
        } else {
            mLLContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_net_button));
        }
    }

    /**
     * Swaps only the start drawable; the text is untouched.
     */
    private void selectState(boolean select, TextView tv) {
        Drawable drawable;
        if (select) {
            drawable = getResources().getDrawable(R.mipmap.icon_ve_download_select);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_ve_download_unselect);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void backLast() {
        // Result is RESULT_CANCELED unless a save succeeded.
        setResult(mResult);
        finish();
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String s) {
        mCustomDialogUtil.dismissDialog();
        // Toasts only a non-empty message, so null closes the dialog silently.
        if (!TextUtils.isEmpty(s)) {
            toast(s);
        }
    }

    /**************************************************** 选择图片 ******************************************************/

    private void initImageSelect() {
        //防止重复添加
        mFlowLayout.removeAllViews();
        mImageViewOneLists.clear();

        // Each picture gets a thumbnail, a visible delete button and a tap-to-browse handler;
        // everything is rebuilt from mImages on each call.
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                // Safe to capture because any removal redraws and recaptures positions.
                final int finali = i;
                //图片项
                View inflate = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(inflate);
                //item的图片
                ImageView imgIcon = inflate.findViewById(R.id.imgIcon);

                GlideApp.with(this).load(mImages.get(i)).centerCrop().into(imgIcon);
                //X
                ImageView imgDel = inflate.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing an entry starting with "http" records it for deletion on the
                        // server; a local pick is just dropped. With two entries, deleting index 0
                        // leaves one, and the redraw gives it index 0.
                        if (mImages.get(finali).startsWith("http")) {//删除老图片
                            mDeleteImages.add(mImages.get(finali));
                        }
                        mImages.remove(finali);
                        initImageSelect();
                    }
                });

                //点击看大图
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(AskRepleSubmitActivity.this, mImageViewOneLists, mImages, finali);
                    }
                });
                mImageViewOneLists.add(imgIcon);
            }
        }

        // Below three pictures an extra tile opens the picker: two pictures show two thumbnails
        // and a tile, three show no tile.
        if (mImages.size() < 3) {
            //点击+加图片
            View inflate = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AskRepleSubmitActivity.this.requestPermission();
                }
            });
        }
    }

    /**
     * 提交
     */
    private void submitTip() {
        // The reply is trimmed, so whitespace alone counts as empty.
        String replyStr = mEtReply.getText().toString().trim();
        if (TextUtils.isEmpty(replyStr)) {
            toast("请输入回复内容");
            return;
        }

        // Reads "是否保存?" or "是否修改?" depending on the save button text.
        DialogFactory.BaseDialogBuilder builder = new DialogFactory.TipDialogBuilder(this)
                .message("是否" + mTvSave.getText().toString() + "?")
                .message1TxtColorRes(R.color.color_dialog_message)
                .positiveButtonTxtColor(R.color.color_dialog_message)
                .negativeButton("否", null)
                .negativeButtonTxtColor(R.color.title_tip)
                .positiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed reply captured when the dialog was built is what gets sent.
                        saveChange(replyStr);
                    }
                });
        builder.build().create(true).show();
    }

    private void requestPermission() {
        // Without camera permission, explains first; with it, creates the picker once and opens
        // it.
        if (!quanxian()) {
            showDialogTipUserRequestPermission();
        } else {
            if (mImagePicker == null) {
                mImagePicker = new ImagePicker(this, false);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        }
    }

    /**
     * 显示提示框
     */
    private void showDialogTipUserRequestPermission() {
        // Cannot be dismissed by tapping outside; one of the two buttons must be chosen.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //系统申请权限
                        ActivityCompat.requestPermissions(AskRepleSubmitActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(AskRepleSubmitActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 判断是否申请权限
     */
    private boolean quanxian() {
        // Returns true below API 23, where permissions are granted at install; otherwise it checks
        // only the camera permission.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Kept as a field so a later grant can close it.
     */
    AlertDialog permissionDialog;

    /**
     * 显示提示框 跳转到应用设置
     */
    private void showDialogTipUserGoToAppSettting() {

        // Shown when the camera permission is still denied after the system request; it sends the
        // user to the app settings.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许文旌会计使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // permissionDialog is kept so a later grant can close it from
                        // onRequestPermissionsResult.
                        permissionDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到应用设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();

        // Opens this app's detail page in system settings, identified by a package: Uri.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    /**
     * 申请权限结果的回调方法
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Re-checks the actual permission state rather than reading grantResults.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT < 23) {

            } else {
                if (ContextCompat.checkSelfPermission(this, this.permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    // Still denied, so the user is pointed to the app settings.
                    showDialogTipUserGoToAppSettting();
                } else {
                    // Granted: closes a settings prompt left open, then continues to the picker as
                    // requestPermission would.
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    if (mImagePicker == null) {
                        mImagePicker = new ImagePicker(this, false);
                        mImagePicker.setCallback(this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }

    }
}

/*
 * Shows one note, which is either a course note fetched by mNoteId or a topic note fetched by
 * kind, course and topic ids; the path depends on whether the topic id is empty or "0". onCreate
 * reads the extras that skipToCurrent writes, puts a FlowLayout into the image container and calls
 * getData. getData's callbacks store the bean and then either fill the content panel or switch to
 * an empty or error panel through setEmptyDefault. A successful delete, or an edit that returns
 * RESULT_OK, sets mFinishNeedUp so that backLast reports RESULT_OK to the caller. showLoading and
 * dismissLoading share one dialog helper that is created on first use.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.fragment.NotesFragment;
import com.zaldatra.wskj.textual.request.NotesRequest;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotesDetailActivity extends BaseActivity {

    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_UPDATE = 1;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.rlImg)
    RelativeLayout mRlImg;
    @BindView(R.id.tvNoteTitle)
    TextView mTvNoteTitle;
    @BindView(R.id.tvNoteInfo)
    TextView mTvNoteInfo;
    @BindView(R.id.tvNoteTime)
    TextView mTvNoteTime;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;


    /**
     * Chooses which delete request deleteNote sends: course notes go one way, every other value
     * goes the other.
     */
    private NotesFragment.FROM mFrom;
    private String mNoteId;
    /**
     * An empty value or "0" makes getData look the note up by mNoteId instead of by topic.
     */
    private String mTopicId;
    private String mCourseId;
    private String mKindId;

    private FlowLayout mFlowLayout;
    /**
     * Only the note-id path of getData sets this bean; the topic path sets mExamNoteBean instead.
     */
    private CCCourseNoteTotalBean.NoteBean mNoteBean;
    private BQNoteTotalBean.BQNoteBean mExamNoteBean;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Set after a successful delete or a successful edit; backLast turns it into RESULT_OK so the
     * caller knows the note changed.
     */
    private boolean mFinishNeedUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mFrom = (NotesFragment.FROM) intent.getSerializableExtra("from");
        mNoteId = intent.getStringExtra("note_id");
        mKindId = intent.getStringExtra("kind_id");
        mCourseId = intent.getStringExtra("course_id");
        mTopicId = intent.getStringExtra("topic_id");

        mTvTitle.setText("笔记详情");
        // The container is emptied and given a single FlowLayout built in code; initImageSelect
        // later fills that FlowLayout and toggles the container's visibility.
        mRlImg.removeAllViews();
        mFlowLayout = new FlowLayout(this);
        mFlowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRlImg.addView(mFlowLayout);

        // getData reads the ids stored above, so it must run after they are taken from the intent.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEditNote, R.id.tvDeleteNote, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvEditNote:
                // The vsuit and lesson ids exist only on a course note; for a topic note they stay
                // null and mExamNoteBean carries the note to the editor.
                String vsuitId = null;
                String lessonId = null;
                if (mNoteBean != null) {
                    vsuitId = mNoteBean.vsuit_id;
                    lessonId = mNoteBean.lesson_id;
                }
                // Started for a result with REQUEST_CODE_UPDATE, so a RESULT_OK from the editor
                // makes onActivityResult fetch the note again.
                EditNotesActivity.skipToCurrent(this, null, this, REQUEST_CODE_UPDATE, mKindId, mCourseId, vsuitId, lessonId, mFrom, mNoteBean, mTopicId, mExamNoteBean);
                break;
            case R.id.tvDeleteNote:
                deleteNoteTip();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button either leaves or retries: if its text equals the literal
                // compared here it exits through backLast, otherwise it calls getData again.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getData();
                }
                break;
        }
    }

    private void deleteNoteTip() {
        // Confirmation dialog anchored at the bottom; only the positive button is given a
        // listener, and that listener calls deleteNote.
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否删除")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        deleteNote();
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    private void deleteNote() {
        showLoading();

        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // Finishing waits 1000 ms so the success toast stays visible. The flag and the
                // result are set at once, so leaving earlier still reports RESULT_OK.
                mFinishNeedUp = true;
                setResult(RESULT_OK);
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        backLast();
                    }
                }, 1000L);
            }

            @Override
            public void error(String msg) {
                // On failure the dialog closes and the message is shown as a toast; the activity
                // stays open and mFinishNeedUp keeps its value.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };

        // A course note is deleted by mNoteBean's string note_id; any other source uses
        // mExamNoteBean's numeric note_id, turned into a string by appending "".
        if (mFrom == NotesFragment.FROM.course) {
            NotesRequest.deleteCourseNote(mNoteBean.note_id, listener);
        } else {
            NotesRequest.deleteeExamNote(mExamNoteBean.note_id + "", listener);
        }

    }

    private void backLast() {
        // Repeats RESULT_OK on exit so any exit after a delete or edit reports a change; otherwise
        // finish leaves Android's default cancelled result.
        if (mFinishNeedUp) {
            setResult(RESULT_OK);
        }
        finish();
    }


    private void fillData(String mTitle, String mContent, String mTime, List<String> imageList) {
        mTvNoteTitle.setText(mTitle);
        mTvNoteInfo.setText(mContent);
        mTvNoteTime.setText(mTime);

        // A new list is passed on each load, so the image browser never gets image views from an
        // earlier load.
        initImageSelect(mRlImg, mFlowLayout, imageList, new ArrayList<ImageView>());
    }

    private void getData() {
        showLoading();
        // Picks the fetch path. For example, topic_id "0" with note_id "12" calls
        // getNoteByNoteId("12"), while topic_id "5" calls getNoteByTopicId with the kind, course
        // and topic ids.
        if (TextUtils.isEmpty(mTopicId) || "0".equals(mTopicId)) {
            if (!TextUtils.isEmpty(mNoteId)) {
                NotesRequest.getNoteByNoteId(mNoteId, new OnHttpServiceListener<CCCourseNoteTotalBean>() {
                    @Override
                    public void result(CCCourseNoteTotalBean entriesListBean) {
                        dismissLoading(null);

                        mNoteBean = entriesListBean.detail;
                        // A missing detail or an empty note_id is treated as "no note" (state 1),
                        // not as an error.
                        if (mNoteBean == null || TextUtils.isEmpty(mNoteBean.note_id)) {
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                            fillData(mNoteBean.getTitle(), mNoteBean.getContent(), mNoteBean.getTime(), mNoteBean.getImageList());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // Error and no-network callbacks map to states 3 and 2; both states show a
                        // button that calls getData again.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });
            } else {
                // With no note id nothing is requested; the loading dialog closes at once and the
                // no-content state is shown.
                dismissLoading(null);
                setEmptyDefault(1);
            }
        } else {
            NotesRequest.getNoteByTopicId(mKindId, mCourseId, mTopicId, new OnHttpServiceListener<BQNoteTotalBean.BQNoteBean>() {
                @Override
                public void result(BQNoteTotalBean.BQNoteBean entriesListBean) {
                    dismissLoading(null);
                    mExamNoteBean = entriesListBean;
                    // Topic notes carry a numeric note_id, and 0 counts as "no note".
                    if (mExamNoteBean == null || mExamNoteBean.note_id == 0) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                        fillData(mExamNoteBean.getTitle(), mExamNoteBean.getContent(), mExamNoteBean.getTime(), mExamNoteBean.getImageList());
                    }
                }

                @Override
                public void error(String msg) {
                    dismissLoading(msg);
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String msg) {
                    dismissLoading(msg);
                    setEmptyDefault(2);
                }
            });

        }
    }


    private void initImageSelect(RelativeLayout rlImage, FlowLayout flowLayout, List<String> imageList, final List<ImageView> imageViewOneLists) {
        // A null or empty list hides the whole container and returns before the FlowLayout's old
        // children are removed.
        if (imageList == null || imageList.size() <= 0) {
            rlImage.setVisibility(View.GONE);
            return;
        }
        rlImage.setVisibility(View.VISIBLE);

        // Removes the previous thumbnails so a reload after an edit does not add duplicates.
        flowLayout.removeAllViews();

        if (imageList.size() <= 0) {
            return;
        }
        for (int i = 0; i < imageList.size(); i++) {

            // Each image gets its own inflated item, and Glide loads the URL into that item's
            // imgIcon with centerCrop.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_image_select_item, null);
            flowLayout.addView(view);
            ImageView imgAttachment = view.findViewById(R.id.imgIcon);
            GlideApp.with(this).load(imageList.get(i)).centerCrop().into(imgAttachment);

            // i is copied into a final local so each listener opens the browser at its own index.
            // The list is filled by the end of the loop, so by the time of a click it holds every
            // thumbnail: with 3 URLs, tapping the second opens index 1 with all 3 views.
            final int finalI = i;
            imgAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageDisplayUtil.startBrowse(NotesDetailActivity.this, imageViewOneLists, imageList, finalI);
                }
            });

            imageViewOneLists.add(imgAttachment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful edit counts: the flag makes backLast report RESULT_OK later, and the
        // note is fetched again to show the changes.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            mFinishNeedUp = true;
            getData();
        }
    }

    /**
     * 0 shows the content. 1 shows "no content" with the button hidden. 2 shows a network failure
     * with a refresh button. Any other value shows a request error with a try-again button.
     */
    private void setEmptyDefault(int flag) {
        if (flag == 0) {
            mLlContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);

        } else if (flag == 1) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);

        } else if (flag == 2) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);

        } else {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);

            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        // The helper is created once and reused; dismissLoading does nothing to a dialog until
        // showLoading has run at least once.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // A null or empty message closes the dialog silently. Fetch successes pass null, failures
        // pass the callback's message, and a delete success passes a fixed text.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }


    /**
     * Writes the five extras under the keys onCreate reads. A requestCode of 0 or less starts the
     * screen plainly from context. Otherwise a result is requested through useFragment if it is
     * given, else through useActivity; if both are null, nothing is started.
     */
    public static void skipToCurrent(Context context, BaseFragment useFragment, BaseActivity useActivity, int requestCode, String noteId,
                                     String kindId, String courseId, String topicId, NotesFragment.FROM from) {

        String[] keys = {"note_id", "kind_id", "course_id", "topic_id", "from"};
        Serializable[] params = {noteId, kindId, courseId, topicId, from};
        if (requestCode <= 0) {
            BQActivitySkipUtil.skip(context, keys, params, NotesDetailActivity.class);
            return;
        } else {

            if (useFragment != null) {
                useFragment.skipForResult(keys, params, NotesDetailActivity.class, false, requestCode);
            } else if (useActivity != null) {
                useActivity.skipForResult(keys, params, NotesDetailActivity.class, requestCode);
            }
        }

    }
}

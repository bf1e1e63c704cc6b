/*
 * Lets the user write a note (title, body of up to 300 characters, up to five images) and submit
 * it either as a course note or as a topic note, editing an existing one when one is supplied.
 * onCreate reads the launch extras written by skipToCurrent and pre-fills the form from the course
 * note, from the topic note, or from a topic note fetched by topic id. mImages holds remote URLs
 * and local paths side by side; deletion, the picker callbacks and the pre-fill paths change it
 * and then call initImageSelect, which rebuilds the thumbnail grid from it. Submitting asks for
 * confirmation, then either sends directly (course) or first uploads local images and merges the
 * returned URLs with the kept ones (topic). Every request reports to a listener that closes the
 * loading dialog; on success the screen returns RESULT_OK one second later.
 */
package com.zaldatra.wskj.textual.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionAskRequest;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.fragment.NotesFragment;
import com.zaldatra.wskj.textual.request.NotesRequest;
import com.zaldatra.wskj.util.ChoosePictureUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：章节——笔记——编辑笔记页面
 */
public class EditNotesActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    /**
     * These six views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call and are cleared again by unbind.
     */
    @BindView(R.id.tvTitle)
    TextView mTvTitle;//标题

    @BindView(R.id.etTitle)
    EditText mEtTitle;//笔记标题

    @BindView(R.id.etEdit)
    EditText mEtEdit;//笔记内容

    @BindView(R.id.tvRed)
    TextView mTvRed;//笔记内容提示

    @BindView(R.id.tvNum)
    TextView mTvNum;//笔记内容字数限制

    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;//图片布局

    private FlowLayout mFlowLayout;
    /**
     * Identifiers taken from the launch extras; they are passed unchanged to the note requests and
     * the topic-note lookup.
     */
    private String mKindId;
    private String mVsuitId;

    private String mLesson_id;
    private String mTopicId;
    private String mCourseId;

    /**
     * Remote URLs of images the user removed while editing; only the course-note edit request
     * sends them.
     */
    private List<String> mDelImage = new ArrayList<>();

    /**
     * Course note being edited (extra "edit"); null means a new course note or a topic note.
     */
    private CCCourseNoteTotalBean.NoteBean mNoteBean;
    /**
     * Mixed list: entries starting with "http" are already on the server, the rest are local file
     * paths. Thumbnail positions and the indexes used by delete and browse match positions in this
     * list.
     */
    private ArrayList<String> mImages = new ArrayList<>();//图片
    AlertDialog permissionDialog;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Cap on images; the picker is asked only for the free slots, e.g. 3 images leaves 2.
     */
    private int mMaxNumPic = 5;//图片数量最大
    /**
     * Thumbnail views in the same order as mImages, handed to the image browser together with it.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();
    private ImagePicker mImagePicker;

    /**
     * Created by the first showLoading and reused for every later loading dialog.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Chooses the backend: FROM.course uses the course-note requests, any other value, including
     * null, uses the topic-note path.
     */
    private NotesFragment.FROM mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notes);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mKindId = intent.getStringExtra("kind_id");
        mVsuitId = intent.getStringExtra("vsuit_id");
        mLesson_id = intent.getStringExtra("lesson_id");
        // The extra keys match the key array built in skipToCurrent.
        mFrom = (NotesFragment.FROM) intent.getSerializableExtra("from");
        mNoteBean = (CCCourseNoteTotalBean.NoteBean) intent.getSerializableExtra("edit");
        mListNoteBean = (BQNoteTotalBean.BQNoteBean) intent.getSerializableExtra("edit2");
        mTopicId = intent.getStringExtra("topic_id");
        mCourseId = intent.getStringExtra("course_id");

        mTvTitle.setText("笔记");
        mEtEdit.setHint("开始记笔记…");
        mEtEdit.setMinHeight(DensityUtil.dp2px(this, 232));
        mEtTitle.setHint("请输入笔记标题");
        mTvNum.setText("0/300");

        // The filters and watcher are installed before any setText so pre-filled content is also
        // length/emoji filtered and the counter and hint reflect it.
        initEdit();
        // Three start states: editing a passed course note, editing a passed topic note, or an
        // empty form. Each path ends in initImage, which must run before initImageSelect because
        // it creates mFlowLayout.
        if (mNoteBean != null) {
            mEtTitle.setText(mNoteBean.getTitle());
            mEtEdit.setText(mNoteBean.getContent());
            if (mNoteBean.getImageList() != null) {
                mImages.addAll(mNoteBean.getImageList());
            }
            initImage();
        } else if (mListNoteBean != null) {
            fillTopicNote();
        } else {
            initImage();
        }

        // Looks up the user's existing note for this topic only when a real topic id (non-empty
        // and not "0") was passed without a topic note; the result arrives asynchronously and
        // re-fills the form.
        if(!TextUtils.isEmpty(mTopicId) && !"0".equals(mTopicId) && mListNoteBean == null ){
            getMyNotesByTopicId();
        }
    }


    /**
     * Replaces whatever mRlImage holds with a new FlowLayout and fills it, so calling it again
     * discards the previous grid.
     */
    private void initImage() {
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        mRlImage.removeAllViews();
        mRlImage.addView(mFlowLayout);
        initImageSelect();
    }

    @SuppressLint("SetTextI18n")
    private void initEdit() {
        // The 300-character limit here matches the "/300" counter shown in mTvNum.
        mEtEdit.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(300)
                , EditInputFilterUtil.limitEmoji(this)});

        mEtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the current length, e.g. 42 characters gives "42/300". An empty
                // body shows the mTvRed hint and widens the left padding to 16dp instead of 6dp.
                String text = mEtEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    mTvNum.setText(text.length() + "/300");
                    mTvRed.setVisibility(View.GONE);
                    mEtEdit.setPadding(
                            DensityUtil.dp2px(EditNotesActivity.this, 6),
                            DensityUtil.dp2px(EditNotesActivity.this, 8),
                            DensityUtil.dp2px(EditNotesActivity.this, 6),
                            DensityUtil.dp2px(EditNotesActivity.this, 22)
                    );
                } else {
                    mTvNum.setText("0/300");
                    mTvRed.setVisibility(View.VISIBLE);
                    mEtEdit.setPadding(
                            DensityUtil.dp2px(EditNotesActivity.this, 16),
                            DensityUtil.dp2px(EditNotesActivity.this, 8),
                            DensityUtil.dp2px(EditNotesActivity.this, 6),
                            DensityUtil.dp2px(EditNotesActivity.this, 22)
                    );
                }

            }
        });
    }

    /**
     * Back finishes without setResult, so a caller waiting for a result receives RESULT_CANCELED.
     */
    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    //提交数据
    private void submit() {
        // Only the body is required; the title is sent as typed and may be empty.
        String title = mEtTitle.getText().toString();
        String content = mEtEdit.getText().toString();
        // TextUtils.isEmpty only rejects a zero-length string, so a body of spaces still passes.
        if (TextUtils.isEmpty(content)) {
            toast("请输入笔记内容");
            return;
        }

        // Nothing is sent unless the positive button is pressed; title and content were read
        // before the dialog opened, so edits made while it is showing are not sent.
        new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        submitData(title, content);
                    }
                }).setNegative("否", R.color.color_dominant_hue, null)
                .show(true);

    }

    private void submitData(String title, String content) {

        // One listener serves every submit path. On success it toasts, then after 1000 ms sets
        // RESULT_OK and finishes so the caller can refresh; errors only toast and leave the form
        // open.
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object objects) {
                dismissLoading("提交成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };

        // Course notes send mImages as is, URLs and local paths together. mNoteBean decides edit
        // (with its note_id and the removed URLs) versus add.
        if (mFrom == NotesFragment.FROM.course) {

            showLoading(null);

            if (mNoteBean != null) {
                NotesRequest.editCourseNote(mKindId, mCourseId, mVsuitId, mLesson_id, mNoteBean.note_id, title, content, mDelImage, mImages, onHttpServiceListener);
            } else {
                NotesRequest.addCourseNote(mKindId, mCourseId, mVsuitId, mLesson_id, title, content, mImages, onHttpServiceListener);
            }

        } else {

            if (mImages.size() > 0) {

                List<String> list = new ArrayList<>();
                List<String> listOld = new ArrayList<>();
                for (String s : mImages) {
                    if (s.startsWith("http")) {
                        listOld.add(s);
                    } else {
                        list.add(s);
                    }
                }

                if (list.size() > 0) {
                    uploadImage(list, listOld, title, content, onHttpServiceListener);
                } else {
                    // All images are already remote, so mImages is sent unchanged.
                    submitNote(title, content, mImages, "正在提交", onHttpServiceListener);
                }

            } else {
                // No images: the request gets a null list rather than an empty one.
                submitNote(title, content, null, "正在提交", onHttpServiceListener);
            }
        }
    }

    /**
     * Uploads the local paths, then submits with the kept remote URLs followed by the returned
     * URLs, so old images keep their order ahead of new ones. If the upload fails the note is not
     * submitted and the message is toasted.
     */
    private void uploadImage(List<String> list, List<String> listOld, String title, String content, OnHttpServiceListener onHttpServiceListener) {

        showLoading("正在提交");
        BQQuestionAskRequest.uploadFile(null, list, "/onUploadFile",
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object objects) {
                        // Closes the upload dialog before submitNote opens its own with a
                        // different tip.
                        dismissLoading(null);

                        List<String> uploadedUrls = (List<String>) objects;

                        // A null or empty upload result still submits, with only the previously
                        // remote URLs.
                        if (uploadedUrls != null && uploadedUrls.size() > 0) {
                            listOld.addAll(uploadedUrls);
                        }

                        submitNote(title, content, listOld, "图片审核中", onHttpServiceListener);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    /**
     * mListNoteBean decides add versus edit: note_id stays null for a new note, otherwise its id
     * is turned into a string and the request edits that note.
     */
    private void submitNote(String title, String content, List<String> images, String tip, OnHttpServiceListener onHttpServiceListener) {
        showLoading(tip);

        //修改
        String note_id = null;
        if (mListNoteBean != null) {
            note_id = "" + mListNoteBean.note_id;
        }

        NotesRequest.addOrEditExamNote(mKindId, mCourseId, note_id, mTopicId, title, content, images, onHttpServiceListener);
    }

    public void showLoading(String text) {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this, text);
    }

    /**
     * Toasts only a non-empty message, so callers pass null to close silently and a text to report
     * success or an error.
     */
    public void dismissLoading(String text) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(text)) {
            toast(text);
        }
    }

    /**
     * Rebuilds the whole grid from mImages on every change. Each tile captures its index, which
     * stays valid only because any removal triggers a full rebuild.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                View imageSelect = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(imageSelect);
                ImageView imgIcon = imageSelect.findViewById(R.id.imgIcon);

                GlideApp.with(this).load(mImages.get(i))
                        .centerCrop()
                        .into(imgIcon);

                ImageView imgDel = imageSelect.findViewById(R.id.imgDel);

                int index = i;
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removed remote images are recorded for the course edit request; removed
                        // local paths are simply dropped.
                        String delPic = mImages.get(index);
                        if (RegularUtil.isHttp(delPic)) {
                            mDelImage.add(delPic);
                        }
                        mImages.remove(index);
                        initImageSelect();
                    }
                });

                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(EditNotesActivity.this, mImageViewLists, mImages, index);
                    }
                });

                mImageViewLists.add(imgIcon);
            }
        }

        // The add tile appears only below the cap; with 5 images there is none.
        if (mImages.size() < mMaxNumPic) {
            View imageSelect = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(imageSelect);
            imageSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermission();
                }
            });
        }
    }

    /**
     * Opens the photo picker for the remaining slots, e.g. 5 - 3 = 2.
     */
    private void requestPermission() {
        ChoosePictureUtil.choosePicture(this, mMaxNumPic - mImages.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }

        // Results for RC_CHOOSE_PHOTO carry BGAPhotoPicker selections, which are appended to the
        // current images.
        if (requestCode == ChoosePictureUtil.RC_CHOOSE_PHOTO) {
            // A cancelled pick or missing intent leaves the images untouched; otherwise the
            // selections are appended after the existing entries and the grid is redrawn.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                mImages.addAll(selectedPhotos);
                initImageSelect();
            }
        }
    }

    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(EditNotesActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * 是否已获得权限
     */
    private boolean quanxian() {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Kept in permissionDialog so its cancel button and a later grant in
     * onRequestPermissionsResult can close it.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许知行学苑使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens the system details page for this app's package, where the user can change its
        // permissions.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions here is the callback parameter, shadowing the field. Its first entry is
        // re-checked with checkSelfPermission rather than read from grantResults: still denied
        // shows the settings dialog, granted closes that dialog and opens the picker for the free
        // slots.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= 23 && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                //已禁止权限
                showDialogTipUserGoToAppSettting();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                ChoosePictureUtil.choosePicture(this, mMaxNumPic - mImages.size());

            }
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * A null uri is ignored; otherwise the uri is converted to a file path, appended and the grid
     * redrawn.
     */
    @Override
    public void onSelectImage(Uri uri) {
        if (uri != null) {
            String imagePath = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            mImages.add(imagePath);

            initImageSelect();
        }
    }

    /**
     * Builds parallel key and value arrays that onCreate reads back, so both must stay in the same
     * order. A requestCode of 0 or less starts the screen without a result; otherwise the fragment
     * is preferred over the activity, and if both are null nothing starts.
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity baseActivity, int requestCode,
                                     String kind_id, String course_id, String vsuit_id, String lesson_id,
                                     NotesFragment.FROM from, CCCourseNoteTotalBean.NoteBean item, String topic_id,BQNoteTotalBean.BQNoteBean mNoteBean) {
        String keys[] = {"kind_id", "course_id", "vsuit_id", "lesson_id", "from", "edit", "topic_id" ,"edit2"};
        Serializable values[] = {kind_id, course_id, vsuit_id, lesson_id, from, item, topic_id , mNoteBean};

        if (requestCode <= 0) {
            BQActivitySkipUtil.skip(context, keys, values, EditNotesActivity.class);
        } else {
            if (fragment != null) {
                fragment.skipForResult(keys, values, EditNotesActivity.class, false, requestCode);
            } else if (baseActivity != null) {
                baseActivity.skipForResult(keys, values, EditNotesActivity.class, requestCode);
            }
        }

    }

    /**
     * Topic note being edited, from extra "edit2" or the topic lookup; while non-null, submitNote
     * edits it instead of adding.
     */
    private BQNoteTotalBean.BQNoteBean mListNoteBean;

    /**
     * Asks for the current user's note for this kind, course and topic; a null result leaves the
     * form as it is.
     */
    private void getMyNotesByTopicId() {

        showLoading(null);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        params.put("kind_id", mKindId);
        params.put("course_id", mCourseId);
        params.put("topic_id", mTopicId + "");

        HttpServiceUtil.getDataReturnObject(params, "https://service.example", "/getMyNoteByTopicId",
                BQNoteTotalBean.BQNoteBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object objects) {

                        dismissLoading(null);

                        mListNoteBean = (BQNoteTotalBean.BQNoteBean) objects;

                        if (mListNoteBean != null) {
                            fillTopicNote();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    /**
     * Appends the note's images to mImages rather than replacing them, then rebuilds the image
     * area.
     */
    private void fillTopicNote() {

        mEtTitle.setText(mListNoteBean.getTitle());
        mEtEdit.setText(mListNoteBean.getContent());
        if (mListNoteBean.getImageList() != null) {
            mImages.addAll(mListNoteBean.getImageList());
        }
        initImage();
    }
}

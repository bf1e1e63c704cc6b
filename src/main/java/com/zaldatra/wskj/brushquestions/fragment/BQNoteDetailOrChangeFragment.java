/*
 * Shows one user note for a topic either read-only or as an editable form, loads it from the
 * server, and saves it back. initViewsAndEvents reads the topic id, note and edit flag from the
 * arguments, wires the views, then calls getMyNotesByTopicId. The fetch result opens the form
 * through editNote or the read-only view through fillNote, and the host learns the matching button
 * label through EditNoteListener. The host then calls editNote or submit. submit uploads any local
 * images through uploadImage, then submitNote posts the note and fetches it again. mImages,
 * mIsEdit and mIsShow are shared by every path, and the single FlowLayout is moved into whichever
 * image container is visible.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQQuestionAskRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the picker callback so that a chosen image arrives in onSelectImage and is added to
 * the note's image list.
 */
public class BQNoteDetailOrChangeFragment extends BaseFragment implements ImagePicker.OnSelectImageCallback {

    /**
     * Public flag sent as "isshow": 1 means public and 0 means private; a value other than 1 shows
     * the unselected icon.
     */
    private int mIsShow;
    /**
     * Note from the arguments, replaced by every fetch result; null or a note_id of 0 means no
     * note is saved yet.
     */
    private BQNoteTotalBean.BQNoteBean mNoteBean;
    /**
     * mNsLook holds the read-only view and mNsEdit holds the form; fillNote and editNote show one
     * and hide the other.
     */
    private NestedScrollView mNsLook, mNsEdit;
    private EditText mEtTitle, mEtContent;
    private TextView mTvNum;
    private TextView mTvTitle, mTvContent;
    private ImageView mImgPublic;
    /**
     * Receives the label for the host's right-hand action each time the fragment switches between
     * viewing and editing.
     */
    private EditNoteListener mEditNoteListener;
    private RelativeLayout mRlEditImage;
    /**
     * One FlowLayout instance is shared by both modes; each mode clears both containers before
     * adding it, because a view can have only one parent.
     */
    private FlowLayout mFlowLayout;
    private ImagePicker mImagePicker;
    /**
     * While true, a fetched note still opens in the form, and image tiles get delete buttons plus
     * an add tile; it is set to false after a successful submit.
     */
    private boolean mIsEdit = true;
    /* 申请相机权限 */
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Used for both the runtime permission request and the app-settings activity, so both results
     * come back with this code.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Holds local file paths and http URLs side by side; positions match the order of the tiles in
     * mFlowLayout.
     */
    private ArrayList<String> mImages = new ArrayList<>();	//选择图片
    /**
     * Image views in the same order as mImages, handed to the image browser so it can open at the
     * tapped position.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Topic whose note is fetched and saved; it is sent as "topic_id" in both requests.
     */
    private int mTopicId;
    private RelativeLayout mRlImage;
    private TextView mTvEmptyBtn;
    private TextView mTvEmpty;
    private ImageView mImgEmpty;
    private LinearLayout mLLEmpty;

    /**
     * Only label changes made after this call reach the listener, so the host should set it before
     * the first fetch returns.
     */
    public void setEditNoteListener(EditNoteListener listener) {
        mEditNoteListener = listener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_note_detail_or_change;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        mCustomDialogUtil = new CustomDialogUtil();
        // Reads the topic id, an optional starting note and the initial edit flag from the
        // fragment arguments.
        mTopicId = FragmentUtil.getInt(this, "topic_id");
        mNoteBean = (BQNoteTotalBean.BQNoteBean) FragmentUtil.getSerializable(this, "note");
        mIsEdit = FragmentUtil.getBoolean(this, "edit");

        mNsLook = view.findViewById(R.id.nsLook);
        mNsEdit = view.findViewById(R.id.nsEdit);

        mEtTitle = view.findViewById(R.id.etTitle);
        mEtContent = view.findViewById(R.id.etContent);
        /* 设置标题禁止输入表情 */
        mEtTitle.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});
        /* 设置最大长度与禁止输入表情 */
        mEtContent.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(300)});
        // Counter shown as "length/300", matching the 300-character filter on the content field.
        mTvNum = view.findViewById(R.id.tvNum);
        // Recomputes the counter after every change; for example, 12 characters show "12/300" and
        // an empty field shows "0/300".
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = mEtContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    mTvNum.setText(content.length() + "/" + 300);
                } else {
                    mTvNum.setText("0/" + 300);
                }
            }
        });

        mRlEditImage = view.findViewById(R.id.rlEditImage);
        // Built in code rather than inflated; it fills the width and wraps its height inside
        // whichever RelativeLayout holds it.
        mFlowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);

        mTvTitle = view.findViewById(R.id.tvTitle);
        mTvContent = view.findViewById(R.id.tvContent);
        mRlImage = view.findViewById(R.id.rlImage);

        mImgPublic = view.findViewById(R.id.imgPublic);
        // Flips the public flag, where any value other than 1 becomes 1, and refreshes only the
        // icon; the value is sent when the note is submitted.
        view.findViewById(R.id.llPublic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsShow == 1) {
                    mIsShow = 0;
                } else {
                    mIsShow = 1;
                }
                setPublicState();
            }
        });

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        // The retry button on the empty or error panel repeats the fetch.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyNotesByTopicId();
            }
        });

        // The first fetch decides whether the screen starts in the form or in the read-only view.
        getMyNotesByTopicId();
    }

    /* 填充笔记 */
    private void fillNote() {
        // Tells the host that its action now means "modify", because this mode only displays the
        // note.
        if (mEditNoteListener != null) {
            mEditNoteListener.rightState("修改");
        }

        mNsEdit.setVisibility(View.GONE);
        mNsLook.setVisibility(View.VISIBLE);

        mTvTitle.setText(mNoteBean.note_title);
        mTvContent.setText(mNoteBean.note_info);
        // Drops the previous image state and the tiles in both containers before the shared flow
        // layout is attached to the read-only container.
        mImages.clear();
        mImageViewLists.clear();
        mRlEditImage.removeAllViews();
        mRlImage.removeAllViews();
        mRlImage.addView(mFlowLayout);
        // Copies the server's image URLs so that the tiles and the browser work from mImages.
        if (mNoteBean != null && mNoteBean.note_img != null && mNoteBean.note_img.size() > 0) {
            for (String string : mNoteBean.note_img) {
                mImages.add(string);
            }
        }
        if (mNoteBean != null) {
            mIsShow = mNoteBean.isshow;
        }
        // Must be false before initImageSelect runs, so the tiles get no delete buttons and no add
        // tile.
        mIsEdit = false;
        initImageSelect();
        setPublicState();
    }

    /* 设置公开状态 */
    private void setPublicState() {
        // Picks the selected or unselected icon from mIsShow; it is called after every change to
        // the flag.
        int res;
        if (mIsShow == 1) {
            res = R.mipmap.icon_bq_buy_select;
        } else {
            res = R.mipmap.icon_bq_buy_unselect;
        }
        mImgPublic.setImageResource(res);
    }

    /* 编辑笔记 */
    public void editNote() {
        // Public so the host can switch to the form; the host's action becomes "submit".
        if (mEditNoteListener != null) {
            mEditNoteListener.rightState("提交");
        }
        mNsEdit.setVisibility(View.VISIBLE);
        mNsLook.setVisibility(View.GONE);

        mImages.clear();
        mImageViewLists.clear();
        mRlImage.removeAllViews();
        mRlEditImage.removeAllViews();
        mRlEditImage.addView(mFlowLayout);
        // An existing note pre-fills the form, and a missing note gives empty fields that default
        // to private.
        if (mNoteBean != null) {
            mEtTitle.setText(mNoteBean.note_title);
            if (!TextUtils.isEmpty(mNoteBean.note_title)) {
                // Puts the cursor at the end of the pre-filled text so typing appends to it.
                mEtTitle.setSelection(mNoteBean.note_title.length());
            }

            mEtContent.setText(mNoteBean.note_info);
            if (!TextUtils.isEmpty(mNoteBean.note_info)) {
                mEtContent.setSelection(mNoteBean.note_info.length());
            }

            if (mNoteBean.note_img != null && mNoteBean.note_img.size() > 0) {
                for (String string : mNoteBean.note_img) {
                    mImages.add(string);
                }
            }
            mIsShow = mNoteBean.isshow;
        } else {
            mEtTitle.setText("");
            mEtContent.setText("");
            mIsShow = 0;
        }
        // Setting this before initImageSelect gives the image tiles delete buttons and the add
        // tile.
        mIsEdit = true;
        initImageSelect();
        setPublicState();
    }

    /* 提交 */
    public void submit() {
        // Title and content are both required; an empty field shows a toast and nothing is sent.
        String title = mEtTitle.getText().toString();
        if (TextUtils.isEmpty(title) ) {
            toast("请输入笔记标题");
            return;
        }

        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content) ) {
            toast("请输入笔记正文");
            return;
        }

        if (mImages.size() > 0) {
            List<String> unHttpLists = new ArrayList<>();
            List<String> httpLists = new ArrayList<>();
            for (String imgStr : mImages) {
                if (imgStr.startsWith("http")) {
                    httpLists.add(imgStr);
                } else {
                    unHttpLists.add(imgStr);
                }
            }
            if (unHttpLists.size() > 0) {
                uploadImage(unHttpLists, httpLists, title, content);
            } else {
                // All images are already remote, so the note is posted directly with mImages.
                submitNote(title, content, mImages, "正在提交");
            }
        } else {
            // With no images, null makes submitNote leave out the "img" field.
            submitNote(title, content, null, "正在提交");
        }
    }

    /* 上传图片 */
    private void uploadImage(List<String> files, final List<String> oldLists, final String title, final String content) {
        showLoading("正在提交");
        BQQuestionAskRequest.uploadFile(null, files, "/onUploadFile", new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                // This loading dialog is closed before submitNote opens its own dialog with
                // different text.
                dismissLoading(null);
                // The result is cast to a list of URLs; a null or empty result still submits the
                // note with only the images that were already remote.
                List<String> lists = (List<String>) object;
                if (lists != null && lists.size() > 0) {
                    oldLists.addAll(lists);
                }
                submitNote(title, content, oldLists, "图片审核中");
            }

            @Override
            public void error(String message) {
                // On failure or no network, the message is shown and nothing is submitted, so the
                // form keeps its contents for another try.
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /* 提交 */
    private void submitNote(String title, String content, List<String> images, String loadingInfo) {
        showLoading(loadingInfo);
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        // note_id is left out when no note has been saved yet.
        if (mNoteBean != null) {
            map.put("note_id", "" + mNoteBean.note_id);
        }
        map.put("isshow", "" + mIsShow);
        map.put("topic_id", "" + mTopicId);
        map.put("title", title);
        map.put("info", content);
        // Joins the images with commas and then cuts the trailing comma: [a, b] becomes "a,b," and
        // then "a,b".
        if (images != null && images.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < images.size(); i++) {
                stringBuffer.append(images.get(i) + ",");
            }
            map.put("img", stringBuffer.substring(0, stringBuffer.length() - 1));
        }
        HttpServiceUtil.getDataReturnData(map, "https://app.notes.example", "/upUserTopicNotes", new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading("提交成功");
                // Cleared before the refetch so the saved note opens in the read-only view instead
                // of the form.
                mIsEdit = false;
                getMyNotesByTopicId();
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

    /* 获取 */
    private void getMyNotesByTopicId() {
        showLoading();
        Map<String, String> map = BrushQuestionsConfig.getSubjectMap();
        map.put("topic_id", "" + mTopicId);
        HttpServiceUtil.getDataReturnObject(map, "https://app.notes.example", "/getMyNoteByTopicId", BQNoteTotalBean.BQNoteBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                mNoteBean = (BQNoteTotalBean.BQNoteBean) object;
                // The form opens when there is no note (null or id 0) or when the edit flag is
                // still set, for example on first load with "edit" true.
                if (mNoteBean == null || mNoteBean.note_id == 0 || mIsEdit) {
                    editNote();
                } else {
                    /* 预览 */
                    fillNote();
                }
                // 0 hides the empty or error panel after a successful load.
                setEmptyDefault(0);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                // 3 shows the data-error panel with a try-again button.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                // 2 shows the offline panel with a refresh button.
                setEmptyDefault(2);
            }
        });
    }

    /* 初始化图片 */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                final View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(view);
                ImageView imgIcon = view.findViewById(R.id.imgIcon);
                // The same loader handles both http URLs and local paths, cropping to fill the
                // tile.
                GlideApp.with(this).load(mImages.get(i)).centerCrop().into(imgIcon);
                ImageView imgDel = view.findViewById(R.id.imgDel);
                if (mIsEdit) {
                    imgDel.setVisibility(View.VISIBLE);
                    // The captured index is valid only until the next change; removing an item and
                    // rebuilding creates fresh listeners with the new positions.
                    final int finalI = i;
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mImages.remove(finalI);
                            initImageSelect();
                        }
                    });
                } else {
                    imgDel.setVisibility(View.GONE);
                }
                final int finalI = i;
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser at the tapped position, using the parallel view list
                        // for each image's on-screen position.
                        ImageDisplayUtil.startBrowse(mContext, mImageViewLists, mImages, finalI);
                    }
                });
                mImageViewLists.add(imgIcon);
            }
        }
        // The add tile appears only while editing with fewer than 3 images; with 2 images it
        // shows, and after a third pick it is gone, which caps a note at 3 images.
        if (mIsEdit && mImages.size() < 3) {
            View view = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermission();
                }
            });
        }
    }

    /* 请求相机权限 */
    private void requestPermission() {
        //判断是否开启摄像头权限
        if (!quanxian()){
            // Without camera permission, an explanation dialog is shown first, and the system
            // request starts only from its positive button.
            showDialogTipUserRequestPermission();
        } else {
            // The picker is created once and reused; the same lazy creation happens after the
            // permission is granted.
            if(mImagePicker == null) {
                mImagePicker = new ImagePicker(getActivity(), false);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the picker, which needs them to deliver the chosen image; returning
        // from the settings page also arrives here.
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode,resultCode,data);
        }
    }

    //提示用户开启权限
    private void showDialogTipUserRequestPermission() {
        // The dialog cannot be cancelled, so the user must either start the permission request or
        // decline and see a toast.
        new AlertDialog.Builder(mContext)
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
                        ToastUtil.showToast(mContext, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
                    }
                })
                .setCancelable(false)
                .show();
    }

    //判断权限集合
    private  boolean quanxian() {
        // Below API 23, permissions are granted at install, so the check returns true there.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断相机权限是否已授予
            int rstpermission= ContextCompat.checkSelfPermission(mContext, permissions[0]);
            return rstpermission== PackageManager.PERMISSION_GRANTED;
        }else {
            return true;
        }
    }

    /**
     * Kept in a field so onRequestPermissionsResult can close it once access is granted.
     */
    AlertDialog permissionDialog;
    /**
     * Shown when the permission is still denied after a request, sending the user to the app's
     * settings page.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(mContext)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例应用使用照相机权限")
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
                })
                .setCancelable(false)
                .show();
    }

    //跳转到权限设置界面
    private void goToAppSetting() {
        // Opens this package's details page in system settings, using the shared request code.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    //请求权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks the current permission state instead of reading grantResults: still denied shows
        // the settings dialog, and granted closes any open dialog and opens the picker.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_MEDIA_REQUEST_CODE:
                if (Build.VERSION.SDK_INT >= 23 && permissions.length > 0)
                {
                    if(ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED){
                        showDialogTipUserGoToAppSettting();
                    } else {
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        if(mImagePicker == null) {
                            mImagePicker = new ImagePicker(getActivity(), false);
                            mImagePicker.setCallback(this);
                        }
                        mImagePicker.pickImage();
                    }
                }
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelectImage(Uri uri) {
        // Turns the returned Uri into a file path, appends it as a local image, and rebuilds the
        // tiles; a null Uri is ignored.
        if (uri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(mContext, uri);
            mImages.add(path);
            initImageSelect();
        }
    }

    /**
     * Loading dialog with no message, used for the fetch.
     */
    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    private void showLoading(String msg) {
        mCustomDialogUtil.showDialog(mContext, msg);
    }

    /**
     * A null or empty message closes the dialog without a toast; any other text is also shown as a
     * toast.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /* 显示默认界面 0:获取成功隐藏; 1:显示暂无内容; 2:显示断网; 3:显示数据异常*/
    private void setEmptyDefault(int type) {
        // Type 0 hides the panel, 1 shows no content without a button, 2 shows offline and 3 or
        // any other value shows the data-error panel.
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
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
        }
    }

    /**
     * The host's right-hand action label: "modify" while viewing and "submit" while editing.
     */
    public interface EditNoteListener {
        void rightState(String state);
    }
}

/*
 * Lets a user report a problem with a video. It loads names from the server's video_err_paras for
 * the video id into a single-select list, takes a required text description and an optional
 * picture, and posts them with the lesson id. The submit button is enabled only when the
 * description has non-blank text and the list's select callback last reported 1. Both the text
 * watcher and the select callback re-run that check. Picking a picture first checks camera
 * permission, then shows an explaining dialog and the system request, and after a refusal a dialog
 * leading to the app settings page. The chosen image's path is kept for upload and its thumbnail
 * shown.
 */
package com.zaldatra.wskj.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.VideoErrorSelectAdapter;
import com.zaldatra.wskj.bean.VideoErrorParasBean;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImagePicker.OnSelectImageCallback so the picker can report back through onSelectImage
 * and onCancel.
 */
public class VideoErrorReportActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback{

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvQType)
    TextView mTvQType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvQDescribe)
    TextView mTvQDescribe;
    @BindView(R.id.etDescript)
    EditText mEtDescript;
    @BindView(R.id.imgPic)
    ImageView mImgPic;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    /**
     * Starts with null data and is filled by replaceAll once the server answers; its
     * getSelectContent supplies the chosen type at submit time.
     */
    private VideoErrorSelectAdapter mAdapter;
    /**
     * Only the names inside are used, so this stays null when the request failed or has not
     * returned yet.
     */
    private VideoErrorParasBean mBean;

    private ImagePicker mImagePicker;
    /**
     * Path of the chosen picture, resolved from its Uri; stays null until a picture is picked and
     * is sent as it is.
     */
    private String mImagePath;
    /**
     * Last value of the adapter's select callback: 1 while a type is selected, else 0. It is 0
     * before any tap.
     */
    private int mSelectType;//选择的类型
    private String mAvid;//视频id
    /**
     * Sent only with the submission; 0 when the caller passed no lessonId extra.
     */
    private int mLessonId;//课程id
    /**
     * One loading dialog shared by the load and submit requests.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_error_report);
        ButterKnife.bind(this);
        // The video id is used only to fetch the list of problem types.
        mAvid = getIntent().getStringExtra("avid");
        mLessonId = getIntent().getIntExtra("lessonId",0);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("视频故障处理中心");
        // The red asterisks mark the two fields that tvSubmitState requires.
        mTvQType.setText(Html.fromHtml("问题类型 <font color='#F94102'>*</font>"));
        mTvQDescribe.setText(Html.fromHtml("详细描述 <font color='#F94102'>*</font>"));
        // Emoji are rejected and input is capped at 200 characters before the text watcher sees
        // the change.
        mEtDescript.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this),EditInputFilterUtil.limitLength(200)});
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the list does not take part in a parent's nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Data starts as null; the callback stores the value it receives and rechecks the submit
        // button.
        mAdapter = new VideoErrorSelectAdapter(this, null, new VideoErrorSelectAdapter.VideoErrorSelectListener() {
            @Override
            public void select(int position) {
                mSelectType = position;
                tvSubmitState();
            }
        });
        mAdapter.setIsSingleSelect(true);
        mRecyclerView.setAdapter(mAdapter);
        mEtDescript.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSubmitState();
            }
        });
        // Run once before any input, so the button starts disabled: the text is empty and
        // mSelectType is still 0.
        tvSubmitState();
        getErrorParas();
    }

    /**
     * ButterKnife routes the back, picture and submit views here; submit only reacts while
     * tvSubmitState has left it clickable.
     */
    @OnClick({R.id.imgBack, R.id.imgPic, R.id.tvSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgPic:
                requestPermission();
                break;
            case R.id.tvSubmit:
                submitErrorParas();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the lesson id, the adapter's selected content, the trimmed description and the picture
     * path, which may be null. On success a toast appears and the activity closes. On a server or
     * network failure the dialog closes and the message is shown, and the input stays so the user
     * can try again.
     */
    private void submitErrorParas() {
        showLoading();
        CourseRequest.submitVideoErrorParas(mLessonId, mAdapter.getSelectContent(), mEtDescript.getText().toString().trim(), mImagePath, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismisLoading("提交成功");
                finish();
            }

            @Override
            public void error(String message) {
                dismisLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismisLoading(message);
            }
        });
    }

    /**
     * Example: a description of three spaces trims to empty, so the button stays grey and
     * unclickable even with mSelectType 1. The text "no sound" with mSelectType 1 makes it
     * clickable with the normal background.
     */
    private void tvSubmitState() {
        if (!TextUtils.isEmpty(mEtDescript.getText().toString().trim()) && mSelectType == 1) {
            mTvSubmit.setClickable(true);
            mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_bg);
        } else {
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        }
    }

    /**
     * Maps each entry of video_err_paras to its name, in order, and replaces the adapter's rows. A
     * null bean or null list leaves the list untouched, which on first load means empty.
     */
    private void getErrorParas() {
        showLoading();
        CourseRequest.getVideoErrorParas(mAvid, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // A null message closes the dialog without a toast.
                dismisLoading(null);
                mBean = (VideoErrorParasBean) o;
                if (mBean != null && mBean.video_err_paras != null) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mBean.video_err_paras.size(); i ++) {
                        list.add(mBean.video_err_paras.get(i).name);
                    }
                    mAdapter.replaceAll(list);
                }
            }

            @Override
            public void error(String message) {
                dismisLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismisLoading(message);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Always closes the loading dialog; a toast appears only for a non-empty message, so null or
     * "" closes silently.
     */
    private void dismisLoading(String msg){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Shared by the permission request and the settings-page launch.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x01;

    //请求权限
    private void requestPermission() {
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
     * The picker's results come back through the activity, so each result is forwarded once a
     * picker exists; before the first pick nothing is forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the camera permission; quanxian and onRequestPermissionsResult read index 0.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    //显示弹窗提示用户授权
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(VideoErrorReportActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.showToast(VideoErrorReportActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
            }
        }).setCancelable(false).show();
    }

    //是否有权限
    private boolean quanxian() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    //当权限拒绝之后，弹出对话框引导用户开启权限
    AlertDialog mSettingDialog;

    //提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        mSettingDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例学堂使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSettingDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    /**
     * Rechecks the live permission instead of reading grantResults. If it is refused, the settings
     * dialog appears. If it is granted, any open settings dialog closes and picking starts,
     * creating the picker here if none exists. Other request codes, devices below 6.0 and an empty
     * permissions array are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettting();
            } else {
                if (mSettingDialog != null && mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                }
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker(this, true);
                    mImagePicker.setCallback(this);
                }
                mImagePicker.pickImage();
            }
        }
    }

    /**
     * A null Uri is ignored and any earlier picture stays. Otherwise the upload path is resolved
     * from the Uri, and the thumbnail is loaded from the Uri itself with center crop.
     */
    @Override
    public void onSelectImage(Uri uri) {
        if (uri != null) {
            mImagePath = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            GlideApp.with(this)
                    .load(uri)
                    .centerCrop()
                    .into(mImgPic);
        }
    }

    /**
     * Cancelling keeps the previous picture and path.
     */
    @Override
    public void onCancel() {

    }
}

/*
 * Collects a feedback text, a contact string and at most one image, then uploads them with the
 * current user id to "/subopinion". onCreate binds the views, adds input filters and places a
 * FlowLayout inside rlImage. initImageSelect then draws the image tiles from mImages. Tapping the
 * plus tile goes through requestPermission, which checks the CAMERA permission before
 * ImagePicker.pickImage runs. The picker gets results through onActivityResult and reports back
 * through onSelectImage, which appends a file path to mImages and redraws the tiles. mImages is
 * the state that tile drawing, preview and submit all read.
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
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFeedbackActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.tvNum)
    TextView mTvNum;
    @BindView(R.id.etContact)
    EditText mEtContact;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.tvPNum)
    TextView mTvPNum;

    /**
     * Thumbnail views kept in the same order as mImages, so one index i addresses both lists when
     * a preview opens; cleared and refilled on every redraw.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();//预览图片List
    /**
     * File paths of the chosen images. The plus tile appears only while this list is empty, so
     * picking through the UI leaves at most one entry, and submit sends only index 0.
     */
    private ArrayList<String> mImages=new ArrayList<>();
    /**
     * Made in code rather than in the layout; every thumbnail and the plus tile is a child of it.
     */
    private FlowLayout mFlowLayout;
    /**
     * Created lazily in showLoading; dismissLoading expects showLoading to have run first.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Created on the first pick and reused after that; while it is null, onActivityResult forwards
     * nothing.
     */
    private ImagePicker mImagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feedback);
        ButterKnife.bind(this);
        mTvTitle.setText("意见反馈");
        // EditDeleteUtil receives both fields, the counter view, the submit button and a pair of
        // backgrounds; the unclickable one of that pair is also the starting look set below.
        EditDeleteUtil.editSubmit(this, mEtQuestion, mTvNum, mEtContact, mTvSubmit, R.drawable.shape_new_empty_button_unclick_bg, R.drawable.shape_new_empty_button_bg);
        mTvSubmit.setBackgroundResource(R.drawable.shape_new_empty_button_unclick_bg);
        mTvSubmit.setClickable(false);

        // The question blocks emoji and is capped at 200 characters, while the contact field only
        // blocks emoji and has no length cap.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), new InputFilter.LengthFilter(200)});
        mEtContact.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});

        mFlowLayout = new FlowLayout(this);
        // Full width with wrapped height, so the flow layout grows as tiles are added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(params);
        mRlImage.addView(mFlowLayout);

        // With mImages still empty, this first draw shows only the plus tile and the counter
        // "0/1".
        initImageSelect();
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                submitFeedback();
                break;
        }
    }

    /**
     * Field text is sent exactly as typed, with no trim or empty check here. On success the
     * activity shows a toast and closes. On an error or no network it shows the message and stays
     * open, so the user can submit again.
     */
    private void submitFeedback() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("info", mEtQuestion.getText().toString());
        map.put("tel", mEtContact.getText().toString());
        // Only the first path is uploaded; with no image, null is passed in its place.
        HttpServiceUtil.uploadDataImage(map, mImages!=null&&mImages.size()>0?mImages.get(0):null, "/subopinion", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("提交成功");
                finish();
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Called only from the upload callbacks, after showLoading has created the dialog helper.
     */
    private void dismissLoading(String s) {
        mCustomDialogUtil.dismissDialog();
        toast(s);
    }

    /**
     * Rebuilds every tile from scratch on each call instead of patching single views. Example:
     * with one path, one thumbnail with a visible delete icon is drawn, the counter reads "1/1"
     * and no plus tile is added. After a delete, the list size is 0, so only the plus tile and
     * "0/1" remain.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int j = 0; j < mImages.size(); j++) {
                // A final copy of the loop index lets the anonymous listeners capture it. The
                // captured position stays valid because every removal triggers a full rebuild.
                final int i=j;
                // Inflated with no parent and then attached to the flow layout on the next line.
                View V = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(V);
                final ImageView imgIcon = V.findViewById(R.id.imgIcon);
                //加载图片
                GlideApp.with(this)
                        .load(mImages.get(i))
                        .centerCrop()
                        .into(imgIcon);
                ImageView imgDel = V.findViewById(R.id.imgDel);//删除
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index, then redraws at once, so the positions captured by the
                        // other tiles' listeners are renewed.
                        mImages.remove(i);//根据当前点击的移除位置
                        initImageSelect();//重新加载
                    }
                });

                //图片预览
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the thumbnail views and the paths with the tapped index; the two
                        // lists line up because they are filled in the same loop.
                        ImageDisplayUtil.startBrowse(HomeFeedbackActivity.this, mImageViewLists, mImages, i);
                    }
                });
                mImageViewLists.add(imgIcon);

            }
        }
        // Shows the current count over the cap of one image.
        mTvPNum.setText(mImages.size() + "/1");
        //加号
        if (mImages.size() < 1) {
            // The plus tile reuses the item layout, but no image is loaded into it and its delete
            // icon is not made visible. A tap on the whole tile starts the permission and pick
            // flow.
            View V = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(V);

            V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();
                }
            });
        }
    }

    /**
     * Only CAMERA is checked. If it is granted, the picker is created once with this activity as
     * its callback and opened; otherwise a dialog explains the request first.
     */
    private void requestPermission() {
        //如果有相机权限，直接选择图片，否则弹出对话框申请权限
        if (quanxian()) {
            if(mImagePicker==null){
                mImagePicker = new ImagePicker(this, false);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        } else {
            showDialogTipUserRequestPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the picker only through this forwarding, and only after a picker
        // exists.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A non-cancelable prompt. Its positive button asks the system for CAMERA with
     * PERMISSION_MEDIA_REQUEST_CODE, and the answer arrives in onRequestPermissionsResult. Its
     * negative button only dismisses the prompt and shows a toast.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ActivityCompat.requestPermissions(HomeFeedbackActivity.this,
                                permissions,
                                PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(HomeFeedbackActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000L);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Kept so the settings dialog can be closed by its own cancel button and by
     * onRequestPermissionsResult once the permission is granted.
     */
    private AlertDialog permissionDialog;

    /**
     * The same code is used for the runtime request and for opening the app settings screen.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x01;  // 相机权限的请求码
    /**
     * Holds a single entry; quanxian and the permission prompt both read index 0.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Runtime permissions exist only from API 23 (M), so below that the method returns true
     * without checking.
     */
    private boolean quanxian() {
        //6.0以上版本判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Shown when the permission is still missing after a request; its positive button opens this
     * app's system settings page.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许示例应用使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();

    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI built from this app's own package name points the settings screen at
        // this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The length check guards the permissions[0] read below against an empty result array.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
            // Here permissions is the callback parameter, which shadows the field. The grant is
            // re-read with checkSelfPermission rather than taken from grantResults.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettting();
            } else {
                // On a grant, any settings dialog still showing is closed, and picking starts with
                // the same lazy picker setup as requestPermission.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if(mImagePicker==null){
                    mImagePicker = new ImagePicker(this, false);
                    mImagePicker.setCallback(this);
                }
                mImagePicker.pickImage();
            }
        }

    }

    @Override
    public void onSelectImage(Uri uri) {
        // A null uri is ignored. Otherwise the uri is resolved to a file path and appended, and
        // the redraw hides the plus tile now that one image exists.
        if (uri != null) {
            String path = MultiImageChooseUtils.getPathByUri4kitkat(this, uri);
            mImages.add(path);
            initImageSelect();
        }
    }

    /**
     * Cancelling leaves mImages and the tiles unchanged, so the plus tile stays.
     */
    @Override
    public void onCancel() {

    }

}

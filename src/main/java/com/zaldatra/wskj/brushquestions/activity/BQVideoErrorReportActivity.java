/*
 * Builds a video error report screen: a title, a question box limited to 200 characters with emoji
 * filtered out, a list of report types, and a picture area that holds at most one chosen image.
 * Tapping the empty picture tile starts a camera-permission check. Once it is granted, an
 * ImagePicker opens, and its callback onSelectImage turns the returned Uri into a file path,
 * appends it to mImages and rebuilds the picture area. If the permission is refused, a first
 * dialog asks again and a second one points to the app settings page. mImages is the single source
 * for the picture area, and initImageSelect redraws that area from scratch after each change.
 */
package com.zaldatra.wskj.brushquestions.activity;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQVideoErrorReportTypeAdapter;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 视频报错
 */
public class BQVideoErrorReportActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

    /**
     * Layout container that onCreate fills with a FlowLayout, so the picture tiles are laid out
     * inside this view.
     */
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etQuestion)
    EditText mEtQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    private BQVideoErrorReportTypeAdapter mAdapter;

    /**
     * Created in code rather than bound; each initImageSelect call clears it and refills it.
     */
    private FlowLayout mFlowLayout;
    /**
     * Holds the thumbnail views in the same order as mImages, so the browser opened on a tap can
     * pair each view with its path.
     */
    private List<ImageView> mImageViewLists = new ArrayList<>();
    /**
     * File paths of the chosen pictures; a delete tap removes one by index and a pick appends one.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Created on the first pick once the permission is held, then reused; onActivityResult
     * forwards results to it only after that.
     */
    private ImagePicker mImagePicker;

    /**
     * Used both for the runtime permission request and for launching the settings screen, so both
     * results come back under code 1.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    private String[] permissions = {Manifest.permission.CAMERA};
    AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqvideo_error_report);
        ButterKnife.bind(this);
        mTvTitle.setText("视频报错");
        // Filters run in array order: the emoji filter first, then the 200-character length cap.
        mEtQuestion.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), new InputFilter.LengthFilter(200)});
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams flowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(flowLayoutParams);
        mRlImage.addView(mFlowLayout);
        // Called here while mImages is still empty, so only the add tile shows at start.
        initImageSelect();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        // Six empty strings give the adapter six rows; what the rows display is decided by the
        // adapter.
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        mAdapter = new BQVideoErrorReportTypeAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.imgBack) {
            finish();
        }

    }

    /**
     * Rebuilds the picture area from mImages: one tile per path with a thumbnail, a visible delete
     * button and a tap-to-browse handler, then an add tile only while the list is empty. Each
     * rebuild first clears both the FlowLayout and mImageViewLists, which keeps the indexes
     * captured in the listeners in step with mImages.
     */
    private void initImageSelect() {
        mFlowLayout.removeAllViews();
        mImageViewLists.clear();
        if (mImages.size() > 0) {
            for (int i = 0; i < mImages.size(); i++) {
                View inflate = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
                mFlowLayout.addView(inflate);
                ImageView imgIcon = (ImageView) inflate.findViewById(R.id.imgIcon);
                // Captured per tile and valid only until the next rebuild, which replaces these
                // listeners.
                final int finalI = i;

                GlideApp.with(this).load(mImages.get(i)).centerCrop().into(imgIcon);
                ImageView imgDel = (ImageView) inflate.findViewById(R.id.imgDel);
                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing and then rebuilding keeps each remaining tile's index matched
                        // to its new position; for example, with two paths, deleting index 0 turns
                        // the old index 1 into 0 on the next draw.
                        mImages.remove(finalI);
                        initImageSelect();
                    }
                });


                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDisplayUtil.startBrowse(BQVideoErrorReportActivity.this, mImageViewLists, mImages, finalI);
                    }
                });
                mImageViewLists.add(imgIcon);
            }
        }
        // The add tile appears only when no picture is chosen, so after one pick the area shows
        // just that thumbnail until it is deleted.
        if (mImages.size() < 1) {
            View inflate = getLayoutInflater().inflate(R.layout.layout_image_select_item, null);
            mFlowLayout.addView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开相册
                    requestPermission();

                }
            });
        }
    }

    /**
     * Without the camera permission it shows the explanation dialog; otherwise it creates the
     * picker on first use and opens it.
     */
    private void requestPermission() {
        boolean quanxian = quanxian();
        if (!quanxian)
            showDialogTipUserRequestPermission();//提示用户授权
        else {
            if (mImagePicker == null) {
                mImagePicker = new ImagePicker(this, false);
                mImagePicker.setCallback(BQVideoErrorReportActivity.this);
            }
            mImagePicker.pickImage();//授过权了
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog is not cancelable, so the user has to press a button; the positive one triggers
     * the system permission request, whose outcome arrives in onRequestPermissionsResult.
     */
    private void showDialogTipUserRequestPermission() {

        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BQVideoErrorReportActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToastUtil.showToast(BQVideoErrorReportActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true below API 23, where permissions are granted at install time; from API 23 on it
     * checks the single camera permission held in permissions.
     */
    private boolean quanxian() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int hasPermission0 = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (hasPermission0 != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Kept in permissionDialog so it can be closed once the permission is granted.
        permissionDialog = new AlertDialog.Builder(this)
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

    /**
     * Opens this app's system details page through a package: Uri built from getPackageName().
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant state is read again with checkSelfPermission rather than taken from
        // grantResults; a denial at this point leads to the settings dialog.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, this.permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                //用户（永久）拒绝给权限，提示用户手动到设置界面去开启权限
                showDialogTipUserGoToAppSettting();
            } else {
                //申请权限成功
                if (permissionDialog != null) {
                    if (permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                }
                // Same lazy creation as in requestPermission, because this path can run before the
                // picker exists.
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker(this, false);
                    mImagePicker.setCallback(BQVideoErrorReportActivity.this);
                }
                mImagePicker.pickImage();//刚授过权立即调用拿到权限开始正常用

            }
        }
    }

    @Override
    public void onSelectImage(Uri uri) {
        // A null Uri is ignored; otherwise the path is appended and the area redrawn, which also
        // hides the add tile.
        if (uri != null) {
            String filePath = MultiImageChooseUtils.getPathByUri4kitkat(BQVideoErrorReportActivity.this, uri);
            mImages.add(filePath);
            initImageSelect();
        }
    }

    @Override
    public void onCancel() {

    }
}

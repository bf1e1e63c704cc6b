/*
 * Shows the signed-in user's avatar, nickname and sex from the UserBean singleton and lets the
 * user change them. Row clicks either open other screens or start one of two flows. One is a
 * bottom dialog that sends the chosen sex to the server. The other is a camera-permission check
 * that leads to ImagePicker and then to an avatar upload. Both server calls report through
 * OnHttpServiceListener: loading() shows a loading dialog, and result, error and notNet hide it
 * and toast any message, with a successful result also written into UserBean and shown on screen.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.ChangePersonalInfoRequest;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

//个人信息
public class HomePersonalInfoActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvNiceName)
    TextView mTvNiceName;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    /**
     * Created lazily on the first granted pick, from either requestPermission or
     * onRequestPermissionsResult, and reused afterwards so the callback and activity-result
     * forwarding stay tied to one instance.
     */
    private ImagePicker mImagePicker;

    /**
     * Used both for the runtime permission request and for the app-settings launch, so both come
     * back under the same code.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Holds one entry; quanxian reads index 0.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_personal_info);
        ButterKnife.bind(this);
        mTvTitle.setText("个人信息");
        mViewTitleLine.setVisibility(View.VISIBLE);

        // With an empty or null URL the default circle icon is loaded directly; with a URL the
        // same icon serves as placeholder and as the fallback if loading fails.
        if (!TextUtils.isEmpty(UserBean.getInstance().user_head)) {
            GlideApp.with(this)
                    .load(UserBean.getInstance().user_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.mipmap.icon_default_circle)
                            .error(R.mipmap.icon_default_circle))
                    .into(mImgHead);
        } else {
            GlideApp.with(this)
                    .load(R.mipmap.icon_default_circle)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mImgHead);
        }

        // Sex is set once here and otherwise only after submitSex succeeds.
        mTvSex.setText(UserBean.getInstance().sex);

        // Must exist before any showLoading or dismissLoading call, since both dereference it.
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate so a nickname stored into UserBean while another
        // screen was on top shows when this one comes back.
        mTvNiceName.setText(UserBean.getInstance().user_name);
    }

    /**
     * The sex and avatar rows stay on this screen and open dialogs, while the name, phone and
     * password rows go to other screens.
     */
    @OnClick({R.id.imgBack, R.id.llHead, R.id.llName, R.id.llSex, R.id.llChangePwd, R.id.llChangePhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llChangePhone:
                skip(ChangePhoneActivity.class, false);
                break;
            case R.id.llChangePwd:
                skip(HomeChangePwdActivity.class, false);
                break;
            case R.id.llName:
                skip(HomeEditNicenameActivity.class, false);
                break;
            case R.id.llSex:
                changeSexTip();
                break;
            case R.id.llHead:
                requestPermission();
                break;
        }
    }

    /**
     * Kept in a field so the success callback in submitSex can close it.
     */
    private BasePosNavDialog mDialog;

    /**
     * "男" is wired to the content click and "女" to the positive button; either choice calls
     * submitSex with that text.
     */
    private void changeSexTip() {
        mDialog = new BasePosNavDialog(this, R.layout.layout_choose_sex_dialog, Gravity.BOTTOM)
                .setContent("男", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitSex("男");
                    }
                })
                .setPositive("女", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        submitSex("女");
                    }
                }).setNegative("取消", null).show(true);
    }

    //提交性别
    private void submitSex(final String sex) {
        // The loading dialog is shown from loading(), not before the call.
        ChangePersonalInfoRequest.changeSex(sex, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);

                UserBean bean = UserBean.getInstance();
                // The singleton is changed in place and then passed back through setUserBean, so
                // the stored user carries the new sex.
                bean.sex = sex;
                UserBean.setUserBean(bean);

                // Only the success path closes the sex dialog here.
                mDialog.disMiss();

                mTvSex.setText(UserBean.getInstance().sex);
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }

            @Override
            public void loading() {
                super.loading();
                showLoading();
            }
        });
    }

    /**
     * Handles a tap on the avatar row: without camera permission it first explains and asks,
     * otherwise it opens the picker straight away.
     */
    private void requestPermission() {
        if (!quanxian()) {
            // 未授权时先提示用户，已授权则直接选择图片
            showDialogTipUserRequestPermission();
        } else {
            if (mImagePicker == null) {
                mImagePicker = new ImagePicker(this, true);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, including the return from the settings screen launched
        // with PERMISSION_MEDIA_REQUEST_CODE; before the first pick the picker is null and the
        // result goes nowhere.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 提示用户该请求权限的弹出框
     */
    private void showDialogTipUserRequestPermission() {

        // Not cancelable, so the user has to press one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户同意，则直接请求权限
                        ActivityCompat.requestPermissions(HomePersonalInfoActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining makes no request, so the next tap on the avatar row shows this
                        // dialog again.
                        dialog.dismiss();
                        ToastUtil.showToast(HomePersonalInfoActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns true below API 23, where permissions are granted at install time, and otherwise true
     * only when CAMERA is currently granted.
     */
    private boolean quanxian() {

        // 判断这个版本是否需要请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCamera = ContextCompat.checkSelfPermission(this, permissions[0]);
            // 判断是否已经授予了请求的权限
            if (permissionCamera == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            //默认已经获取照相机权限了
            return true;
        }
    }

    /**
     * Held in a field so its own cancel button and onRequestPermissionsResult can close it.
     */
    AlertDialog permissionDialog;

    // 显示用户去 APP 权限设置页开启权限的弹出框
    private void showDialogTipUserGoToAppSettting() {
        // Reached after the user denies the system permission prompt.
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

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI with this app's package name, so the settings screen opens this
        // app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The result is delivered to onActivityResult, which only passes it to the picker.
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PERMISSION_MEDIA_REQUEST_CODE: {

                // The permissions parameter shadows the field, so index 0 is the first permission
                // the system reports back. The length check skips the empty arrays the platform
                // delivers when a request is interrupted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
                    // Rechecks the live grant state rather than reading grantResults.
                    final int permissionCamera = ContextCompat.checkSelfPermission(this, permissions[0]);
                    if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                        //用户拒绝，弹出对话框请求设置权限
                        showDialogTipUserGoToAppSettting();
                    } else {
                        // Closes a settings dialog left over from an earlier denial once the
                        // permission is granted.
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }
                        // Same lazy setup as requestPermission, so a grant here goes straight on
                        // to picking without a second tap.
                        if (mImagePicker == null) {
                            mImagePicker = new ImagePicker(this, true);
                            mImagePicker.setCallback(this);
                        }
                        mImagePicker.pickImage();
                    }
                }

                break;
            }
        }
    }


    // 当点击相册选择图片完成后回调。
    @Override
    public void onSelectImage(Uri uri) {
        // A null URI skips the upload, so nothing is shown or stored.
        if (uri != null) {
            // The content URI is turned into a file path before upload.
            ChangePersonalInfoRequest.changeHead(MultiImageChooseUtils.getPathByUri4kitkat(this, uri), new OnHttpServiceListener() {
                @Override
                public void result(Object result) {
                    dismissLoading(null);
                    // The result is cast to the new head image address; an empty value leaves the
                    // stored user_head unchanged.
                    String image = (String) result;
                    if (!TextUtils.isEmpty(image)) {
                        UserBean bean = UserBean.getInstance();
                        bean.user_head = image;
                        UserBean.setUserBean(bean);
                    }
                    // In both cases the view shows the local URI, not the returned address.
                    GlideApp.with(HomePersonalInfoActivity.this)
                            .load(uri)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mImgHead);
                }

                @Override
                public void error(String errMsg) {
                    dismissLoading(errMsg);
                }

                @Override
                public void notNet(String noNetTip) {
                    dismissLoading(noNetTip);
                }

                @Override
                public void loading() {
                    super.loading();
                    showLoading();
                }
            });
        }
    }


    // 当取消选择图片时回调。
    @Override
    public void onCancel() {

    }

    /**
     * Created in onCreate and shared by both request flows.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Always hides the dialog; a null or empty msg means success and shows no toast, and any other
     * text is toasted.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}

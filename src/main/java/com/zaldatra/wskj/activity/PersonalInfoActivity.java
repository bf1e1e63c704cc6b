/*
 * Shows the signed-in user's profile from the UserBean singleton and lets the user change it.
 * Nickname and password open other screens, gender is picked in a bottom dialog and sent to the
 * server, and the avatar goes through a camera-permission check, ImagePicker and an upload.
 * onResume repaints every field from UserBean, and each successful change writes back into that
 * singleton and saves it with setUserBean. The avatar path runs requestPermission, then pickImage,
 * then onActivityResult forwarding to the picker, which reports back through onSelectImage.
 * mCustomDialogUtil is shared by both network calls to show and hide one loading spinner.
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
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

public class PersonalInfoActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback{

    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvNicename)
    TextView mTvNicename;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    /**
     * One request code serves both the runtime permission request and the app settings screen
     * opened by goToAppSetting.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 0x01;
    AlertDialog permissionDialog;
    /**
     * Holds a single permission; quanxian and onRequestPermissionsResult both read only index 0.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    private CustomDialogUtil mCustomDialogUtil;
    private ImagePicker mImagePicker;
    /**
     * Set by changeSexTip and dismissed by the success callback in submitSex, which is only
     * reached from that dialog's buttons, so it is built before a gender request can finish.
     */
    private BasePosNavDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        mTvTitle.setText("个人信息");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Created before any click can reach showLoading; dismissLoading relies on it being
        // non-null.
        mCustomDialogUtil = new CustomDialogUtil();
    }

    @OnClick({R.id.imgBack, R.id.llNicename,R.id.llSex, R.id.llChangePwd, R.id.llHead})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llNicename:
                skip(EditNicenameActivity.class, false);
                break;
            case R.id.llSex:
                changeSexTip();
                break;
            case R.id.llChangePwd:
                skip(ChangePwdActivity.class, false);
                break;
            case R.id.llHead:
                requestPermission();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so values saved into UserBean while
        // it was hidden show up without a reload.
        mTvPhone.setText(UserBean.getInstance().mobile);
        mTvNicename.setText(UserBean.getInstance().user_name);
        mTvSex.setText(UserBean.getInstance().sex);
        // A null or empty head URL falls back to the launcher icon; both branches apply the same
        // circle crop.
        if (!TextUtils.isEmpty(UserBean.getInstance().user_head)){
            GlideApp.with(this).load(UserBean.getInstance().user_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImgHead);
        }else {
            GlideApp.with(this).load(R.mipmap.ic_launcher).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImgHead);
        }

    }



    /**
     * The two choices sit in different dialog slots: one as content with a click listener, the
     * other as the positive button; the cancel button gets no listener.
     */
    private void changeSexTip(){
        mDialog = new BasePosNavDialog(this, R.layout.layout_choose_sex_dialog, Gravity.BOTTOM)
                .setContent("男", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //男
                        submitSex("男");
                    }
                })
                .setPositive("女", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        //女
                        submitSex("女");
                    }
                })
                .setNegative("取消", null)
                .show(true);
    }

    private void submitSex(final String sex){
        // On success the new value is written into the singleton, saved, shown, and the dialog
        // closed; on error or no network only the spinner closes and the message is toasted, so
        // the dialog stays open.
        ChangePersonalInfoRequest.changeSex(sex, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                UserBean userBean = UserBean.getInstance();
                userBean.sex = sex;
                UserBean.setUserBean(userBean);
                mTvSex.setText(sex);
                mDialog.disMiss();
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String code) {
                dismissLoading(code);
            }

            @Override
            public void loading() {
                super.loading();
                // The spinner appears when the request reports that it is loading, not before the
                // call is made.
                showLoading();
            }
        });
    }

    private void requestPermission(){
        // Unless permission is already held, an explanation dialog comes first and the system
        // prompt only after the user accepts it.
        if (!quanxian()) {
            showDialogTipUserRequestPermission();
        } else {
            // The picker is made once and reused; onRequestPermissionsResult builds it the same
            // way, so whichever path runs first creates it.
            if (mImagePicker ==null){
                mImagePicker = new ImagePicker(PersonalInfoActivity.this, true);
                mImagePicker.setCallback(this);
            }
            mImagePicker.pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Until the first pick the picker is null and every result, including the return from the
        // settings screen, is ignored here.
        if (mImagePicker != null)
        {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }

    }


    private void showDialogTipUserRequestPermission() {
        // Not cancelable, so the user must choose: the positive button fires the system permission
        // request and the negative one closes the dialog with a toast.
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ActivityCompat.requestPermissions(PersonalInfoActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ToastUtil.showToast(PersonalInfoActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
                    }
                }).setCancelable(false).show();
    }

    private boolean quanxian() {
        // Below API 23 permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shown when the permission is still denied after the system request. It is kept in permissionDialog so
     * a later grant can close it.
     */
    private void showDialogTipUserGoToAppSettting() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName(this) + "使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closing only dismisses; no permission request follows.
                        permissionDialog.dismiss();
                    }
                }).setCancelable(false).show();
    }


    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points at this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The return from settings arrives in onActivityResult, not onRequestPermissionsResult, so
        // the picker is not opened from here; tapping the avatar row again rechecks the
        // permission.
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than grantResults; if it is still denied the
        // user is pointed to settings, otherwise any open settings dialog is closed and the picker
        // opens.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check for permissions
                int readExternalStorage = ContextCompat.checkSelfPermission(this, this.permissions[0]);
                if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (permissionDialog!=null && permissionDialog.isShowing()){
                        permissionDialog.dismiss();
                    }
                    if (mImagePicker ==null){
                        mImagePicker = new ImagePicker(PersonalInfoActivity.this, true);
                        mImagePicker.setCallback(this);
                    }
                    mImagePicker.pickImage();
                }
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelectImage(final Uri mCutPath) {
        // A null URI ends the flow without a request, as does onCancel; otherwise the URI is
        // turned into a file path and uploaded.
        if (mCutPath!=null) {
            ChangePersonalInfoRequest.changeHead(MultiImageChooseUtils.getPathByUri4kitkat(PersonalInfoActivity.this, mCutPath), new OnHttpServiceListener() {
                @Override
                public void result(Object obj) {
                    dismissLoading(null);
                    // The reply is cast to the new head URL; only a non-empty one is stored and
                    // saved, while the picked local image is shown in either case.
                    String url = (String)obj;
                    if (!TextUtils.isEmpty(url)){
                        UserBean userBean = UserBean.getInstance();
                        userBean.user_head = url;
                        UserBean.setUserBean(userBean);
                    }
                    GlideApp.with(PersonalInfoActivity.this).load(mCutPath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImgHead);
                }

                @Override
                public void error(String msg) {
                    dismissLoading(msg);
                }

                @Override
                public void notNet(String code) {
                    dismissLoading(code);
                }

                @Override
                public void loading() {
                    super.loading();
                    showLoading();
                }
            });
        }
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Passing null hides the spinner silently; any non-empty message, such as an error text or a
     * no-network code, is also toasted.
     */
    private void dismissLoading(String msg){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }
}

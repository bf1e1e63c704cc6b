/*
 * Shows the signed-in user's profile (avatar, name, sex, phone), read from the UserBean singleton,
 * and lets each row start an edit. Name and phone are re-read in onResume, so edits made in the
 * nickname and phone screens show on return. Sex and avatar are set once in onCreate and then only
 * after their own requests succeed. The avatar path runs from the camera-permission check to the
 * ImagePicker, then to onSelectImage, the upload request and the singleton update. Sex goes from
 * the bottom dialog to submitSex and the same kind of update.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.ChangePhoneActivity;
import com.zaldatra.wskj.activity.HomeEditNicenameActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.ChangePersonalInfoRequest;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

/**
 * 刷题 个人信息
 */

public class BQPersonalInfoActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {

  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.viewTitleLine)
  View mViewTitleLine;
  @BindView(R.id.imgHead)
  ImageView mImgHead;
  @BindView(R.id.tvName)
  TextView mTvName;
  @BindView(R.id.tvSex)
  TextView mTvSex;
  @BindView(R.id.tvPhone)
  TextView mTvPhone;

  /**
   * Shows and hides the blocking progress dialog that every request listener drives through
   * showLoading and dismissLoading; it is created in onCreate, so requests must start after that.
   */
  private CustomDialogUtil mCustomDialogUtil;
  /**
   * Created lazily on the first image pick, by either requestPermission or
   * onRequestPermissionsResult, and then reused; onActivityResult forwards results to it only once
   * it exists.
   */
  private ImagePicker mImagePicker;
  /**
   * Used for both the runtime permission request and the app settings screen, so returning from
   * settings also arrives in onActivityResult with this code.
   */
  private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
  /**
   * Holds the open sex dialog so the success callback in submitSex can dismiss it.
   */
  private BasePosNavDialog mDialog;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bqpersonal_info);
    ButterKnife.bind(this);

    mTvTitle.setText("个人信息");
    mViewTitleLine.setVisibility(View.VISIBLE);
    // An empty stored avatar URL falls back to the default circle icon. The same icon is also the
    // placeholder and error image when a URL is present.
    if (!TextUtils.isEmpty(UserBean.getInstance().user_head)) {
      GlideApp.with(this).load(UserBean.getInstance().user_head).apply(RequestOptions
          .bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_default_circle)
          .error(R.mipmap.icon_default_circle)).into(mImgHead);
    } else {
      GlideApp.with(this).load(R.mipmap.icon_default_circle)
          .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImgHead);
    }
    mTvSex.setText(UserBean.getInstance().sex);
    mCustomDialogUtil = new CustomDialogUtil();
  }

  /**
   * Refreshes here instead of in onCreate so changes saved by the edit screens started from
   * onClick appear when this screen returns to the front.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mTvName.setText(UserBean.getInstance().user_name);
    mTvPhone.setText(UserBean.getInstance().mobile);
  }

  @OnClick({R.id.imgBack, R.id.llHead, R.id.llName, R.id.llSex, R.id.llPhone})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgBack:
        finish();
        break;

      case R.id.llHead:
        requestPermission();
        break;

      case R.id.llName:

        skip(HomeEditNicenameActivity.class, false);
        break;

      case R.id.llPhone:
        skip(ChangePhoneActivity.class, false);
        break;

      case R.id.llSex:
        changeSexTip();
        break;
    }
  }

  /**
   * Both options send the choice through submitSex. The dialog stays open until that request
   * succeeds, and cancel has no listener of its own.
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
        })
        .setNegative("取消", null)
        .show(true);
  }

  /**
   * On success the new value is written into the singleton and stored back through setUserBean
   * before the label is redrawn from it. On error or no network, only the loading dialog closes
   * and the message is toasted; the sex dialog stays open and the label keeps its old text.
   */
  private void submitSex(String sex) {
    ChangePersonalInfoRequest.changeSex(sex, new OnHttpServiceListener() {
      @Override
      public void result(Object o) {
        dismissLoading(null);
        UserBean userBean = UserBean.getInstance();
        userBean.sex = sex;
        UserBean.setUserBean(userBean);
        mDialog.disMiss();
        mTvSex.setText(UserBean.getInstance().sex);
      }


      @Override
      public void error(String errorMsg) {
        dismissLoading(errorMsg);
      }

      @Override
      public void notNet(String netMsg) {
        dismissLoading(netMsg);
      }

      @Override
      public void loading() {
        super.loading();
        showLoading();
      }
    });
  }

  /**
   * Without camera permission, the user first sees an explanation dialog. The picker opens only
   * when the permission is already held.
   */
  private void requestPermission() {
    if (!quanxian()) {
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
    if (mImagePicker != null) {
      mImagePicker.onActivityResult(requestCode, resultCode, data);
    }
  }


  /**
   * Not cancelable, so the user must either start the system permission request or take the cancel
   * path, which only shows a toast.
   */
  private void showDialogTipUserRequestPermission() {
    new AlertDialog.Builder(this)
        .setTitle("照相机权限不可用")
        .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
        .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(BQPersonalInfoActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ToastUtil.showToast(BQPersonalInfoActivity.this, "取消授权將不能获取图片", R.mipmap.cuo,
                1000);
          }
        })
        .setCancelable(false)
        .show();
  }

  //版本兼容检查
  private boolean quanxian() {
    // Below API 23 permissions are granted at install time, so the check passes without asking.
    return Build.VERSION.SDK_INT < 23 ||
        ContextCompat.checkSelfPermission(BQPersonalInfoActivity.this, permissions[0]) ==
            PackageManager.PERMISSION_GRANTED;
  }


  /**
   * Kept in a field so a later grant in onRequestPermissionsResult can close it if it is still
   * showing.
   */
  AlertDialog mAppSettingDialog;

  //提示用户 让用户进入 应用权限设置界面  来开启授权
  private void showDialogTipUserGoToAppSettting() {
    mAppSettingDialog = new AlertDialog.Builder(this)
        .setTitle("照相机权限不可用")
        .setMessage("请在-应用设置-权限-中，允许文旌课堂使用照相机权限")
        .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // 跳转到应用设置界面
            goToAppSetting();
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            mAppSettingDialog.dismiss();
          }
        })
        .setCancelable(false)
        .show();
  }

  //  跳转到权限设置界面
  private void goToAppSetting() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    // The result comes back through onActivityResult, which forwards it to the picker if one
    // exists; the permission is not checked again here.
    startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
  }

  /**
   * Field initializers run before onCreate, so this array is already set when the permission
   * methods read it.
   */
  private String[] permissions = {Manifest.permission.CAMERA};


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The parameter permissions hides the field of the same name, so permissions[0] here is the
    // permission the system reports back.
    switch (requestCode) {
      case PERMISSION_MEDIA_REQUEST_CODE:
        // An empty array means the request was interrupted, and nothing happens. Otherwise the
        // current grant state is checked instead of grantResults: a denial leads to the settings
        // dialog, and a grant closes that dialog and opens the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0) {
          if (ContextCompat.checkSelfPermission(BQPersonalInfoActivity.this, permissions[0]) !=
              PackageManager.PERMISSION_GRANTED) {
            showDialogTipUserGoToAppSettting();
          } else {
            if (mAppSettingDialog != null && mAppSettingDialog.isShowing()) {
              mAppSettingDialog.dismiss();
            }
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

  @Override
  public void onSelectImage(Uri imageUri) {
    // A null Uri from the picker is ignored, so no upload starts.
    if (imageUri != null) {
      ChangePersonalInfoRequest.changeHead(
          MultiImageChooseUtils.getPathByUri4kitkat(this, imageUri), new OnHttpServiceListener() {
            @Override
            public void loading() {
              super.loading();
              showLoading();
            }

            @Override
            public void result(Object o) {
              dismissLoading(null);
              // The URL is stored only if non-empty. The avatar view is still redrawn from the
              // local image Uri in either case, so the picture can change even when the stored URL
              // does not.
              String url = (String) o;
              if (!TextUtils.isEmpty(url)) {
                UserBean userBean = UserBean.getInstance();
                userBean.user_head = url;
                UserBean.setUserBean(userBean);
              }

              GlideApp.with(BQPersonalInfoActivity.this).load(imageUri)
                  .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                  .into(mImgHead);
            }

            @Override
            public void error(String msg) {
              dismissLoading(msg);
            }

            @Override
            public void notNet(String netMsg) {
              dismissLoading(netMsg);
            }
          });
    }
  }

  /**
   * Cancelling the pick does nothing; no request is sent.
   */
  @Override
  public void onCancel() {

  }

  private void showLoading() {
    mCustomDialogUtil.showDialog(BQPersonalInfoActivity.this);
  }

  /**
   * Success callbacks pass null, so they only close the dialog, while failures also show their
   * message as a toast.
   */
  private void dismissLoading(String Msg) {
    mCustomDialogUtil.dismissDialog();
    if (!TextUtils.isEmpty(Msg)) {
      toast(Msg);
    }
  }
}

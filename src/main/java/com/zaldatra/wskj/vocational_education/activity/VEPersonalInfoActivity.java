/*
 * Shows and edits the signed-in user's profile, reading every value from the shared UserBean
 * singleton and writing a change back to it only after the server accepts it. On open it either
 * refreshes the profile from the server or, when started with the "register" extra, shows cached
 * data with skip and save buttons and no back arrow. Sex is picked in a bottom dialog, education,
 * status and specialty come back from VESelectTypeActivity as an index, and the avatar arrives
 * from ImagePicker. Each change is uploaded as soon as it is picked.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AccountCancellationActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.ChangePhoneActivity;
import com.zaldatra.wskj.activity.HomeChangePwdActivity;
import com.zaldatra.wskj.activity.HomeEditNicenameActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.request.ChangePersonalInfoRequest;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.MultiImageChooseUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.ImagePicker;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.zaldatra.wskj.vocational_education.activity
 * @Description: 个人信息
 **/
public class VEPersonalInfoActivity extends BaseActivity implements ImagePicker.OnSelectImageCallback {
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.tvRightBtn)
    TextView mTvRight;
    @BindView(R.id.tvSave)
    TextView mTvSave;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvMajor)
    TextView mTvMajor;
    @BindView(R.id.tvEdu)
    TextView mTvEdu;
    @BindView(R.id.tvSpecialized)
    TextView mTvSpecialized;
    @BindView(R.id.tvIdentity)
    TextView mTvIdentity;
    @BindView(R.id.llIdentity)
    LinearLayout mLlIdentity;
    @BindView(R.id.viewIdentityLine)
    View mViewIdentityLine;

    /**
     * Request codes for the three list pickers. They must differ from each other and from
     * PERMISSION_MEDIA_REQUEST_CODE (1), because onActivityResult tells the pickers apart by code
     * and hands any other code to the image picker.
     */
    private static final int REQUEST_CODE_EDU = 11;//学历
    private static final int REQUEST_CODE_MAJOR = 12;//当前状态
    private static final int REQUEST_CODE_SPECIAL = 13;//专业
    /**
     * True when opened with the "register" extra. It is set once in onCreate and decides the
     * title, the visible buttons and whether the profile is fetched.
     */
    private boolean mRegister;
    /**
     * The sex dialog, kept so submitSex can close it once the change succeeds. It stays open when
     * the request fails.
     */
    private BasePosNavDialog mDialog;

    /**
     * Owns the loading dialog. It is created in onCreate before any request, since showLoading and
     * dismissLoading use it without a null check.
     */
    private CustomDialogUtil mCustomDialogUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vepersonal_info);
        ButterKnife.bind(this);
        // Defaults to false, so an intent without the extra gets the normal profile screen.
        mRegister = getIntent().getBooleanExtra("register",false);
        if (mRegister) {
            mTvTitle.setText("完善个人信息");
            mTvRight.setText("跳过");
            mTvRight.setVisibility(View.VISIBLE);
            mTvSave.setVisibility(View.VISIBLE);
            mImgBack.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("个人信息");
        }
        mViewTitleLine.setVisibility(View.VISIBLE);
        mCustomDialogUtil = new CustomDialogUtil();
        // In register mode only the avatar and sex are filled here from the cached bean. The text
        // rows are filled by onResume, which runs after onCreate in both modes.
        if (!mRegister) {
            getData();
        } else
            fillData();
    }

    /**
     * Refreshes the profile from the server and caches it in UserBean before drawing it. On error
     * or no network it still draws the avatar and sex from the cached bean.
     */
    private void getData(){
        showLoading();
        LoginRequest.refreshUserInfo(new OnHttpServiceListener<UserBean>() {
            @Override
            public void result(UserBean o) {
                dismissLoading(null);
                UserBean.setUserBean(o);
                fillData();
                // Needed because onResume has usually already drawn the old cached data before
                // this response arrives.
                fillDataInfo();
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                fillData();
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
                fillData();
            }
        });
    }

    private void fillData() {
        // An empty or missing user_head is passed to the helper as null rather than as the empty
        // string.
        if (!TextUtils.isEmpty(UserBean.getInstance().user_head))
            ImageGlideUtil.setCircleImagePerson(this, mImgHead, UserBean.getInstance().user_head);
        else
            ImageGlideUtil.setCircleImagePerson(this, mImgHead, null);
        mTvSex.setText(UserBean.getInstance().sex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so after the nickname, phone or identity screens
        // close, the labels show whatever UserBean then holds.
        fillDataInfo();
    }

    /**
     * Fills the text rows from the cached UserBean and puts a prompt in any empty education,
     * status or specialty row.
     */
    private void fillDataInfo(){
        mTvName.setText(UserBean.getInstance().user_name);
        mTvPhone.setText(UserBean.getInstance().mobile);
        mTvEdu.setText(TextUtils.isEmpty(UserBean.getInstance().edu) ? "请选择学历" : UserBean.getInstance().edu);
        mTvMajor.setText(TextUtils.isEmpty(UserBean.getInstance().major) ? "请选择当前状态" : UserBean.getInstance().major);
        mTvSpecialized.setText(TextUtils.isEmpty(UserBean.getInstance().specialized) ? "请选择专业" : UserBean.getInstance().specialized);
        String ident = UserBean.getInstance().Identity;
        // Identity codes map "0" to student and "1" to teacher; any other non-empty value, such as
        // "2", shows 合作伙伴.
        ident = TextUtils.isEmpty(ident) ? "请选择身份" :
                "0".equals(ident) ? "学生" :
                "1".equals(ident) ? "老师" : "合作伙伴";
        mTvIdentity.setText(ident);
        // The identity row and its divider are hidden on every fill, so the text set above is not
        // shown and the row cannot be tapped.
        mLlIdentity.setVisibility(View.GONE);
        mViewIdentityLine.setVisibility(View.GONE);
    }
    @OnClick({R.id.imgBack,
            R.id.llName,
            R.id.llEdu,
            R.id.llMajor,
            R.id.llHead,
            R.id.llChangePwd,
            R.id.llPhone,
            R.id.llSex,
            R.id.llSpecialized,
            R.id.llCancellation,
            R.id.llIdentity,
            R.id.tvRightBtn,
            R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChangePwd://修改密码
                skip(HomeChangePwdActivity.class, false);
                break;
            case R.id.llName://用户昵称
                skip(HomeEditNicenameActivity.class, false);
                break;
            case R.id.llPhone://修改手机号
                skip(ChangePhoneActivity.class, false);
                break;
            case R.id.llHead://修改头像
                requestPermission();
                break;
            case R.id.llSex://修改性别
                changeSexTip();
                break;
            case R.id.llEdu://修改学历
                chooseItem("学历", UserBean.getInstance().edu, UserBean.getInstance().edus, REQUEST_CODE_EDU);
                break;
            case R.id.llMajor://修改当前状态
                chooseItem("当前状态", UserBean.getInstance().major, UserBean.getInstance().majors, REQUEST_CODE_MAJOR);
                break;
            case R.id.llSpecialized://修改专业
                chooseItem("专业", UserBean.getInstance().specialized, UserBean.getInstance().specializeds, REQUEST_CODE_SPECIAL);
                break;
            case R.id.llCancellation://注销账号
                skip(AccountCancellationActivity.class, false);
                break;
            case R.id.llIdentity://选择身份
                BQSkipUtils.skipToIdentity(this, true);
                break;
            // Save, skip and back all just close the screen, because each field was already
            // uploaded when it was changed.
            case R.id.tvRightBtn://右边按钮
            case R.id.tvSave://保存
            case R.id.imgBack://返回
                finish();
                break;
        }
    }

    /**
     * Opens VESelectTypeActivity in single-choice mode with the option names and the current
     * value's index, both as JSON arrays. For example, names 专科, 本科, 硕士 with target 本科 send
     * VE_DATA ["专科","本科","硕士"] and VE_POS "[1]". When nothing matches, VE_POS is null. A null or
     * empty option list opens nothing and toasts that none exist.
     */
    private void chooseItem(String title, String target, List<UserBean.TypeBean> datas, int requestCode){
        if (datas != null && datas.size() >= 1) {
            List<String> mDatas = new ArrayList<>();
            String pos = null;
            List<Integer> posS = null;
            for (int i = 0; i < datas.size(); i++) {
                mDatas.add(datas.get(i).name);
                if (!TextUtils.isEmpty(target) && target.equals(datas.get(i).name)) {
                    // The list is recreated on each match, so if a name appears twice only the
                    // last index is kept.
                    posS = new ArrayList<>();
                    posS.add(i);
                }
            }
            if (posS != null)
                pos = new Gson().toJson(posS);
            // The picker's result returns to onActivityResult under the request code passed here.
            skipForResult(
                    new String[] {"VE_DATA", "VE_POS", "VE_TITLE", "VE_SINGLE"},
                    new Serializable[] {new Gson().toJson(mDatas), pos, title, true},
                    VESelectTypeActivity.class, requestCode);
        } else {
            toast("暂无" + title);
        }
    }

    /**
     * Shows the bottom sex chooser. The content view picks male, the positive button picks female
     * and the negative button only cancels.
     */
    private void changeSexTip(){
        mDialog = new BasePosNavDialog(this, R.layout.layout_choose_sex_dialog, Gravity.BOTTOM)
                .setContent("男", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSex("男");
            }
        }).setPositive("女", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                submitSex("女");
            }
        }).setNegative("取消",null)
                .show(true);
    }

    /**
     * Uploads the new sex and, only on success, stores it in the cached bean, closes the dialog
     * and updates the label. The loading dialog is shown from the loading() callback rather than
     * before the call.
     */
    private void submitSex(String sex){
        ChangePersonalInfoRequest.changeSex(sex, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                UserBean user = UserBean.getInstance();
                user.sex = sex;
                // The mutated instance is written back through setUserBean, as every submit here
                // does after a success.
                UserBean.setUserBean(user);
                mDialog.disMiss();
                mTvSex.setText(UserBean.getInstance().sex);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
            }

            @Override
            public void loading() {
                super.loading();
                showLoading();
            }
        });
    }

    /**
     * Uploads an education name and mirrors it into UserBean and the label on success. An empty
     * name returns before any request or loading dialog, so a cleared selection changes nothing.
     */
    private void submitEdu(String edu){
        if (TextUtils.isEmpty(edu)) {
            return;
        }
        showLoading();
        ChangePersonalInfoRequest.changeEdu(edu, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                UserBean user = UserBean.getInstance();
                user.edu = edu;
                UserBean.setUserBean(user);
                mTvEdu.setText(edu);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
            }
        });
    }

    /**
     * Follows the same flow as submitEdu for the current-status field. An empty value sends
     * nothing.
     */
    private void submitMajor(String major){
        if (TextUtils.isEmpty(major)) {
            return;
        }
        showLoading();
        ChangePersonalInfoRequest.changeMajor(major, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                UserBean user = UserBean.getInstance();
                user.major = major;
                UserBean.setUserBean(user);
                mTvMajor.setText(major);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
            }
        });
    }

    /**
     * Sends only the option's id to the server but stores and shows its name locally. The id comes
     * from the same specializeds entry in onActivityResult. An empty name returns early, so the 0
     * passed for a cleared selection is never sent.
     */
    private void submitSpecial(String special, int type){
        if (TextUtils.isEmpty(special)) {
            return;
        }
        showLoading();
        ChangePersonalInfoRequest.changeSpecial(type, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                UserBean user = UserBean.getInstance();
                user.specialized = special;
                UserBean.setUserBean(user);
                mTvSpecialized.setText(special);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String netError) {
                dismissLoading(netError);
            }
        });
    }
    /**
     * Created on first use and then reused, so its callback stays registered for later results.
     */
    private ImagePicker mImagePicker;
    /**
     * 选择头像图片
     */
    private void requestPermission() {
        if (mImagePicker == null) {
            mImagePicker = new ImagePicker(this, true);
            mImagePicker.setCallback(this);
        }
        mImagePicker.pickImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three list pickers are handled here, and only on success. Every other request
        // code falls through to the image picker, including 1 when returning from the app
        // settings screen.
        if ((requestCode == REQUEST_CODE_EDU || requestCode == REQUEST_CODE_MAJOR ||
                requestCode == REQUEST_CODE_SPECIAL) && resultCode == RESULT_OK) {
            // The picker returns the chosen index in the same JSON-array form it was given, e.g.
            // "[2]".
            String pos = data.getStringExtra("VE_POS");
            // An empty array means nothing is chosen. The submit methods ignore the empty string,
            // so this path only ends the handling.
            if ("[]".equals(pos)) {
                if (requestCode == REQUEST_CODE_EDU) {
                    submitEdu("");
                } else if (requestCode == REQUEST_CODE_MAJOR) {
                    submitMajor("");
                } else {
                    submitSpecial("", 0);
                }
                return;
            }
            // A null or empty value means no position came back, so nothing is submitted.
            if (TextUtils.isEmpty(pos))
                return;
            // Strips the brackets before parsing, so "[2]" becomes "2" and index 2. A value
            // without brackets is parsed as it is.
            int index = DataConversionUtil.parseInteger(
                    (pos.startsWith("[") && pos.endsWith("]")) ?
                            pos.substring(1, pos.length() - 1) : pos);
            // The index is looked up in the UserBean lists, which must still match the list shown
            // in the picker.
            if (requestCode == REQUEST_CODE_EDU) {
                submitEdu(UserBean.getInstance().edus.get(index).name);
            } else if (requestCode == REQUEST_CODE_MAJOR) {
                submitMajor(UserBean.getInstance().majors.get(index).name);
            } else {
                submitSpecial(UserBean.getInstance().specializeds.get(index).name,
                        UserBean.getInstance().specializeds.get(index).id);
            }
            return;
        }
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the camera permission is listed, and permissions[0] is what the checks below read.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Shared by the permission request and the settings screen, so a return from settings reaches
     * onActivityResult with code 1.
     */
    private static final int PERMISSION_MEDIA_REQUEST_CODE = 1;
    /**
     * Explains why the camera is needed before asking. Confirming requests the permission, and
     * cancelling closes the dialog and toasts that images can't be picked. Tapping outside does
     * not dismiss it.
     */
    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("需要使用照相机权限，您是否允许？（禁止后将无法获取图片）")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request code must match the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(VEPersonalInfoActivity.this, permissions, PERMISSION_MEDIA_REQUEST_CODE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ToastUtil.showToast(VEPersonalInfoActivity.this, "取消授权將不能获取图片", R.mipmap.cuo, 1000);
            }
        }).setCancelable(false).show();
    }

    /**
     * 返回true 表示可以使用  返回false表示不可以使用
     */
    private boolean quanxian() {
        // Below API 23 permissions are granted at install time, so the result stays true there.
        // From 23 up it reports the current camera grant.
        boolean result = true;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Kept so the settings dialog can be closed from onRequestPermissionsResult once the camera is
     * granted.
     */
    AlertDialog permissionDialog;

    //提示用户到设置中去打开权限
    private void showDialogTipUserGoToAppSettting() {
        // Shown after a denial and points the user to the app's permission settings. Tapping
        // outside cannot cancel it.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle("照相机权限不可用")
                .setMessage("请在-应用设置-权限-中，允许文旌课堂使用照相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionDialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * Opens the system details page for this package, started for result with code 1.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_MEDIA_REQUEST_CODE);
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-reads the camera grant from the system instead of using grantResults; the permissions
        // parameter here hides the field of the same name. A denial shows the settings dialog. A
        // grant closes that dialog if it is open and starts a pick, creating the picker if needed.
        if (requestCode == PERMISSION_MEDIA_REQUEST_CODE && android.os.Build.VERSION.SDK_INT >= 23 && permissions.length > 0) {
            boolean granted = ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                showDialogTipUserGoToAppSettting();
            } else {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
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
     * Called by ImagePicker with the chosen image, and a null Uri is ignored. The Uri is turned
     * into a file path and uploaded, and on success a non-empty returned string becomes the new
     * user_head. The avatar is then drawn from the local Uri with a circle crop, so it updates
     * even when the server returns an empty string.
     */
    @Override
    public void onSelectImage(final Uri imageUri) {
        if (imageUri != null) {
            ChangePersonalInfoRequest.changeHead(
                    MultiImageChooseUtils.getPathByUri4kitkat(this, imageUri),
                    new OnHttpServiceListener() {
                @Override
                public void result(Object o) {
                    dismissLoading(null);
                    String head = (String) o;
                    if (!TextUtils.isEmpty(head)) {
                        UserBean user = UserBean.getInstance();
                        user.user_head = head;
                        UserBean.setUserBean(user);
                    }
                    GlideApp.with(VEPersonalInfoActivity.this).load(imageUri)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mImgHead);
                }

                @Override
                public void error(String error) {
                    dismissLoading(error);
                }

                @Override
                public void notNet(String netError) {
                    dismissLoading(netError);
                }

                @Override
                public void loading() {
                    super.loading();
                    showLoading();
                }
            });
        }
    }

    /**
     * A cancelled pick needs no action, because no request or loading dialog has started.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Shows the shared loading dialog. Request callbacks close it with dismissLoading.
     */
    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Hides the loading dialog and toasts the message only when it is non-empty, so success paths
     * pass null.
     */
    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
    }
}

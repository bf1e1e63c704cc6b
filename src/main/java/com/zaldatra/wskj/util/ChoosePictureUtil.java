/*
 * Asks for image-reading permissions plus the camera through PermissionX, and when all are granted
 * opens the BGA photo picker for a result with request code RC_CHOOSE_PHOTO. On denial it shows a
 * toast and tells a few known activity types to reset their pending upload. A permission
 * explanation dialog obtained before the request is dismissed once the callback runs, whether or
 * not access was granted. The caller reads the chosen photos in its own onActivityResult.
 */
package com.zaldatra.wskj.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.EBookActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.activity.WebviewActivity;
import com.zaldatra.wskj.util.photo.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *   desc  : TODO:图片选择
 * </pre>
 */
public class ChoosePictureUtil {

    /**
     * Request code the calling activity matches in onActivityResult to pick up the chosen photos.
     */
    public static final int RC_CHOOSE_PHOTO = 1024;
    public static final int PRC_PHOTO_PICKER = 3060;

    /**
     * Always passes true, so the camera permission is requested and the picker gets a directory
     * for captured photos.
     */
    public static void choosePicture(BaseActivity activity, int maxCount){
        choicePhotoWrapper(activity,true, maxCount);
    }

    private static void choicePhotoWrapper(BaseActivity activity,boolean takePhotoCb, int maxCount){
        // 需要申请的权限
        List<String> permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(PermissionUtils.getImagePermissions()));
        // Camera permission is needed only when photo capture is offered; the image permissions
        // come from PermissionUtils.
        if (takePhotoCb){
            permissions.add(Manifest.permission.CAMERA);
        }
        // The dialog may be null, which is why the callback checks before dismissing it.
        Dialog permissionIllustrateDialog = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity)
                .permissions(permissions)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted){
                            File takePhotoDir = new File(FileUtils.IMAGE_PATH);
                            // The picker receives FileUtils.IMAGE_PATH as the capture directory
                            // only when takePhotoCb is set, starts with no preselected photos, and
                            // allows at most maxCount choices.
                            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                                    .cameraFileDir(!takePhotoCb ? null : takePhotoDir)
                                    .maxChooseCount(maxCount)
                                    .selectedPhotos(null)
                                    .pauseOnScroll(false)
                                    .build();
                            activity.startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                        } else {
                            ToastUtils.show(activity,"图片选择需要以下权限:\n1.访问设备上的照片\n2.拍照");
                            // On denial, these four activities are told so they can reset their
                            // pending upload. Other activities only see the toast.
                            if(activity instanceof OnlineConsultationActivity){
                                ((OnlineConsultationActivity) activity).choosePictureFaile();
                            }else if(activity instanceof ActionUrlActivity){
                                ((ActionUrlActivity) activity).clearUploadMessage();
                            }else if(activity instanceof WebviewActivity){
                                ((WebviewActivity) activity).clearUploadMessage();
                            }else if(activity instanceof EBookActivity){
                                ((EBookActivity) activity).clearUploadMessage();
                            }
                        }
                        // This runs on both outcomes so the explanation dialog never stays open
                        // after the permission result arrives.
                        if (permissionIllustrateDialog != null){
                            permissionIllustrateDialog.dismiss();
                        }
                    }
                });
    }
}

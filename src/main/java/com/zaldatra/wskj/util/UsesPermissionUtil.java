/*
 * Wraps runtime permission requests for image, camera, storage and location access in one shared
 * pattern: get the permission list from PermissionUtils and treat a null or empty list as already
 * granted. Otherwise it shows an explanation dialog from PermissionTipUtils and hands the list to
 * PermissionX. The PermissionX callback dismisses that dialog, then either shows a toast pointing
 * the user to app settings or notifies the caller. Synchronous checks read the current grant state
 * through the application context. The all-files-access helpers open the system settings screen
 * when that access is missing on Android R and later.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.zaldatra.wskj.WSKJApplication;

import java.util.List;

public class UsesPermissionUtil {
    public static final String REQUEST_STORAGE_TIP = "存储权限不可用,请在-应用设置-权限-中，允许使用存储权限";
    public static final String REQUEST_CAMARA_TIP = "相机权限不可用,请在-应用设置-权限-中，允许使用存储权限";
    public static final String REQUEST_LOCATION_TIP = "位置权限不可用,请在-应用设置-权限-中，允许使用位置权限";
    public static final String REQUEST_MANAGER_STORAGE_TIP = "无法访问所有文件,请在-应用设置-权限-中，允许访问所有文件";
    public static final String REQUEST_IMAGE_TIP = "请在-应用设置-权限-中，允许访问设备上的照片";
    /**
     * Request codes that come back to the activity's result callbacks so callers can tell which
     * request finished; REQUEST_CAMARA goes with requestPermissoonCamara and
     * REQUEST_MANAGER_STORAGE with requestStorageManagerPermission.
     */
    public static final int REQUEST_STORAGE = 6096;
    public static final int REQUEST_CAMARA = 7000;
    public static final int REQUEST_MANAGER_STORAGE = 7001;

    /**
     * The caller hears back only through permissionSuccess once every image permission is granted;
     * a denial ends in a toast and no callback at all.
     */
    public static void requestPermissionImage(FragmentActivity activity, OnRequestPermissionResult result) {
        String[] permissions = PermissionUtils.getImagePermissions();
        // A null or empty list means nothing needs asking on this device, so success is reported
        // at once, even when activity is null.
        if (permissions == null || permissions.length == 0) {
            if (result != null) {
                result.permissionSuccess();
            }
            return;
        }
        // With permissions still to ask but no activity, the method returns silently and the
        // callback is never invoked.
        if (activity == null) {
            return;
        }
        // The dialog is created before the request and captured by the anonymous callback, so it
        // stays visible until the user has answered.
        Dialog dialogIll = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity).permissions(permissions).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
                // PermissionX sets allGranted only when every requested permission was granted, so
                // a single denial is enough to show the toast.
                if (!allGranted) {
                    ToastUtils.show(activity, REQUEST_IMAGE_TIP);
                } else {
                    if (result != null) {
                        result.permissionSuccess();
                    }
                }
            }
        });
    }

    /**
     * Same flow as the image request, but for the fixed camera permission array and with the
     * camera toast on denial.
     */
    public static void requestPermissionCamera(FragmentActivity activity, OnRequestPermissionResult result) {
        String[] permissions = PermissionUtils.PERMISSION_ONLY_CAMERA;
        if (permissions == null || permissions.length == 0) {
            if (result != null) {
                result.permissionSuccess();
            }
            return;
        }
        if (activity == null) {
            return;
        }
        Dialog dialogIll = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity).permissions(permissions).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
                if (!allGranted) {
                    ToastUtils.show(activity, REQUEST_CAMARA_TIP);
                } else {
                    if (result != null) {
                        result.permissionSuccess();
                    }
                }
            }
        });
    }

    /**
     * Takes the current top activity from ActivityCollector and delegates; the cast throws
     * ClassCastException if that activity is not a FragmentActivity.
     */
    public static void requestPermissoonStorage(OnRequestPermissionResult result) {
        requestPermissoonStorage((FragmentActivity) ActivityCollector.GetTopActivity(), result);
    }

    /**
     * Storage variant of the success-only flow, showing the storage toast when permission is
     * denied.
     */
    public static void requestPermissoonStorage(FragmentActivity activity, OnRequestPermissionResult result) {
        String[] permissionsGroup = PermissionUtils.getStoragePermissions();
        if (permissionsGroup == null || permissionsGroup.length == 0) {
            if (result != null) {
                result.permissionSuccess();
            }
            return;
        }
        if (activity == null) {
            return;
        }
        Dialog dialogIll = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity).permissions(permissionsGroup).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
                if (!allGranted) {
                    ToastUtils.show(activity, REQUEST_STORAGE_TIP);
                } else {
                    if (result != null) {
                        result.permissionSuccess();
                    }
                }
            }
        });
    }

    /**
     * Unlike the overload above, this one reports both outcomes by passing allGranted to
     * permissionResult, so no toast appears and the caller decides what a denial means; a null or
     * empty list reports true.
     */
    public static void requestPermissoonStorage(FragmentActivity activity, OnPermissionResult result) {
        String[] permissionsGroup = PermissionUtils.getStoragePermissions();
        if (permissionsGroup == null || permissionsGroup.length == 0) {
            if (result != null) {
                result.permissionResult(true);
            }
            return;
        }
        if (activity == null) {
            return;
        }
        Dialog dialogIll = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity).permissions(permissionsGroup).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
                if (result != null) {
                    result.permissionResult(allGranted);
                }
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
            }
        });
    }

    /**
     * Location variant of the success-only flow, showing the location toast when permission is
     * denied.
     */
    public static void requestPermissonLocation(FragmentActivity activity, OnRequestPermissionResult result) {
        String[] permissionsGroup = PermissionUtils.getLocationPermissions();
        if (permissionsGroup == null || permissionsGroup.length == 0) {
            if (result != null) {
                result.permissionSuccess();
            }
            return;
        }
        if (activity == null) {
            return;
        }
        Dialog dialogIll = PermissionTipUtils.getPermissionIllustrateDialog(activity);
        PermissionX.init(activity).permissions(permissionsGroup).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (dialogIll != null) {
                    dialogIll.dismiss();
                }
                if (!allGranted) {
                    ToastUtils.show(activity, REQUEST_LOCATION_TIP);
                } else {
                    if (result != null) {
                        result.permissionSuccess();
                    }
                }
            }
        });
    }

    /**
     * 位置权限是否可用
     */
    public static boolean hasPermissoonLocation() {
        // True when the device needs no location permissions or checkPermissionsGroup accepts the
        // group; the application context is used, so no activity is needed.
        String[] permissionsGroup = PermissionUtils.getLocationPermissions();
        return permissionsGroup == null || permissionsGroup.length == 0 || PermissionUtils.checkPermissionsGroup(WSKJApplication.getContext(), permissionsGroup);
    }

    /**
     * 存储权限是否可用
     */
    public static boolean hasPermissoonStorage() {
        // Same rule as the location check, applied to the storage permission list.
        String[] permissionsGroup = PermissionUtils.getStoragePermissions();
        return permissionsGroup == null || permissionsGroup.length == 0 || PermissionUtils.checkPermissionsGroup(WSKJApplication.getContext(), PermissionUtils.getStoragePermissions());
    }


    /**
     * 没有相机权限时发起请求，返回当前是否已有相机权限
     */
    public static boolean requestPermissoonCamara() {
        // The request is started but not awaited, so the return value is the state before asking;
        // the user's answer arrives later at the top activity under REQUEST_CAMARA.
        boolean isCameraMicroPermissionReady = hasPermissoonCamara();
        if (!isCameraMicroPermissionReady) {
            PermissionUtils.requestPermissions(ActivityCollector.GetTopActivity(), PermissionUtils.PERMISSION_ONLY_CAMERA, REQUEST_CAMARA);
        }
        return isCameraMicroPermissionReady;
    }

    /**
     * 相机权限是否可用
     */
    public static boolean hasPermissoonCamara() {
        // Unlike the storage and location checks, this one has no null-or-empty shortcut and
        // always asks PermissionUtils about the camera array.
        return PermissionUtils.checkPermissionsGroup(WSKJApplication.getContext(), PermissionUtils.PERMISSION_ONLY_CAMERA);
    }

    /**
     * Returns true at once when all-files access is held; otherwise it opens the system settings
     * screen and returns false, so the caller re-checks hasStorageManagerPermission when the
     * REQUEST_MANAGER_STORAGE result arrives.
     */
    public static boolean requestStorageManagerPermission(Activity activity) {
        if (hasStorageManagerPermission()) {
            return true;
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_MANAGER_STORAGE);
            return false;
        }
    }

    public static boolean hasStorageManagerPermission() {
        // Before Android R there is no all-files-access permission, so it is reported as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return true;
        }
    }

    /**
     * Callback that receives both outcomes; used by the OnPermissionResult overload of
     * requestPermissoonStorage.
     */
    public interface OnPermissionResult {
        void permissionResult(boolean allGranted);
    }

    /**
     * Callback that is invoked only on success; failures reach the user as toasts instead.
     */
    public interface OnRequestPermissionResult {
        void permissionSuccess();
    }


}

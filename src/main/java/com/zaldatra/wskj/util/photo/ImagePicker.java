/*
 * Lets an activity get one image from the camera or the gallery, optionally cropped, and returns a
 * Uri through OnSelectImageCallback. pickImage shows SelectPicWindow, whose item clicks call
 * takePhoto, selectPhoto or onCancel here, and these start system activities with the request
 * codes below. The host activity must forward its onActivityResult and onRequestPermissionsResult
 * calls, because the results arrive only there. With cropping on, a camera or gallery result first
 * starts CropActivity, and the callback fires only when that crop result comes back.
 */
package com.zaldatra.wskj.util.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker implements SelectPicWindow.OnItemClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_FROM_GALLERY = 8001;
    private static final int REQUEST_IMAGE_FROM_CAMERA = 8002;
    private static final int REQUEST_IMAGE_CROP = 8003;
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Path of the file the camera writes to. It is set in showDefaultCamera and read when the
     * camera result returns.
     */
    private String mPhotoPath;

    private String mCameraImagePath;

    /**
     * When true, camera and gallery results pass through CropActivity before the callback.
     */
    private boolean mCropImage = false;// 是否需要裁剪

    /**
     * When true, takePhoto goes through the camera permission step before opening the camera.
     */
    private boolean mCustomCamera = false;


    private Activity mActivity;

    private SelectPicWindow mSelectPicWindow;

    public ImagePicker(Activity activity) {
        this(activity, false);
    }

    public ImagePicker(Activity activity, boolean cropImage) {
        mActivity = activity;
        mCropImage = cropImage;
        mSelectPicWindow = new SelectPicWindow(mActivity);
        mSelectPicWindow.setOnItemClickListener(this);
    }


    public interface OnSelectImageCallback {
        void onSelectImage(Uri uri);

        void onCancel();
    }

    private OnSelectImageCallback mCallback;

    public void setCallback(OnSelectImageCallback callback) {
        mCallback = callback;
    }


    /**
     * 是否启用自定义的相机，默认不启用。
     * 自定义的相机需要申请相机权限
     */
    public void setCustomCamera(boolean customCamera) {
        mCustomCamera = customCamera;
    }

    public void pickImage() {
        mSelectPicWindow.show();
        mCameraImagePath = FileUtils.getImagePath();
    }

    /**
     * Any result that is not OK, or an OK result with an unmatched request code, leaves filePath
     * null and reports onCancel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri filePath = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_FROM_CAMERA:// 拍照返回
                    // mPhotoPath must still hold the path set when the camera was launched, and a
                    // newly created picker does not have it.
                    File file = new File(mPhotoPath);
                    if (mCropImage) {
                        Intent cropIntent = new Intent(mActivity, CropActivity.class);
                        cropIntent.putExtra("FilePath", mPhotoPath);
                        mActivity.startActivityForResult(cropIntent, REQUEST_IMAGE_CROP);
                        // Returns without a callback, which comes later with the crop result.
                        return;
                    }
                    filePath = Uri.fromFile(file);
                    break;
                case REQUEST_IMAGE_FROM_GALLERY: // 相册返回
                    filePath = data.getData();
                    if (mCropImage) {
                        // CropActivity takes a file path, so the content Uri is converted to one.
                        String realPath = FileUtils.getRealFilePath(mActivity, filePath);
                        Intent photoIntent = new Intent(mActivity, CropActivity.class);
                        photoIntent.putExtra("FilePath", realPath);
                        mActivity.startActivityForResult(photoIntent, REQUEST_IMAGE_CROP);
                        return;
                    }
                    break;
                case REQUEST_IMAGE_CROP: // 裁剪返回
                    byte[] extra = data.getByteArrayExtra("bitmap");
                    // The cropped JPEG bytes are written to a new image path and returned as a
                    // file Uri.
                    File fileFromBytes = FileUtils.getFileFromBytes(extra, FileUtils.getImagePath());
                    filePath = Uri.fromFile(fileFromBytes);
                    break;
            }
        }
        if (mCallback != null) {
            if (filePath == null) {
                mCallback.onCancel();
            } else {
                mCallback.onSelectImage(filePath);
            }
        }
    }

    private FragmentActivity getFragmentActivity() {
        // Returns null for a plain Activity, and that null is what the permission request
        // receives.
        if (mActivity != null && mActivity instanceof FragmentActivity) {
            return (FragmentActivity) mActivity;
        } else {
            return null;
        }
    }

    @Override
    public void takePhoto() {
        // If camera permission was refused before, the request is skipped and the system camera
        // opens at once. Every branch ends in showDefaultCamera, and only the permission step
        // differs.
        if (mCustomCamera) {
            // 相机权限曾被拒绝时直接使用系统相机
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                showDefaultCamera();
            } else {
                // 需要申请权限
                UsesPermissionUtil.requestPermissionCamera(getFragmentActivity(), new UsesPermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void permissionSuccess() {
                                showDefaultCamera();
                            }
                        }
                );
            }
        } else {
            showDefaultCamera();
        }
    }

    @Override
    public void selectPhoto() {
        Intent photoIntent = new Intent();
        photoIntent.setAction(Intent.ACTION_PICK);
        photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(photoIntent, REQUEST_IMAGE_FROM_GALLERY);
    }

    @Override
    public void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only a single-permission result for code 1 is handled, and a refusal falls back to
            // the system camera.
            if (permissions.length == 1 && grantResults.length == 1) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDefaultCamera();
                }
            }
        }
    }


    /**
     * When no app handles the capture intent, or no image file can be created, nothing starts and
     * no callback fires.
     */
    private void showDefaultCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                mPhotoPath = photoFile.getAbsolutePath();
                // This authority must match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                String authority = mActivity.getPackageName() + ".provider";
                Uri photoURI = FileProvider.getUriForFile(mActivity, authority, photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Lets the camera app write to the content Uri.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                mActivity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_FROM_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Names change only once per second, so two photos taken in the same second share one
        // file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = sdf.format(new Date());
        String filename = String.format("JPEG_%s.jpg", timeStamp);

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            // mkdir creates only the final directory level.
            storageDir.mkdir();
        }
        File imageFile = new File(storageDir, filename);
        String state = EnvironmentCompat.getStorageState(imageFile);
        // Returns null when external storage is not mounted, which leaves showDefaultCamera doing
        // nothing.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return imageFile;
        }
        return null;
    }

}

/*
 * Shows the image at the path given in the FilePath extra inside a ClipImageLayout and returns the
 * cropped result as JPEG bytes. ImagePicker starts it for REQUEST_IMAGE_CROP and reads the bytes
 * back from the bitmap extra.
 */
package com.zaldatra.wskj.util.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 裁剪的图片
     */
    private ClipImageLayout clipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        //filePath或者获取到的路径
        String picturePath = getIntent().getStringExtra("FilePath");

        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        View backUp = findViewById(R.id.a11);
        backUp.setOnClickListener(this);
        // The confirm button gets its listener only when the file exists, and otherwise only the
        // back button responds.
        if (!TextUtils.isEmpty(picturePath) && new File(picturePath).exists()) {
            View okFinish = findViewById(R.id.b22);
            okFinish.setOnClickListener(this);
            Bitmap bitmap = getNiceBitmap(picturePath);
            if (bitmap != null) {
                clipLayout.setBitmap(bitmap);
            }
        } else {
            ToastUtil.snakeBarToast(this, "文件不存在");
        }
    }

    private Bitmap getNiceBitmap(String picturePath) {
        // Reads the rotation angle first, decodes using the window width and height, then rotates
        // the decoded bitmap by that angle.
        int degree = ImageUtils.readPictureDegree(picturePath);
        Bitmap bitmap = ImageUtils.decodeFromFile(this, picturePath, AndroidUtils.getWindowWidth(this), AndroidUtils.getWindowHeight(this), false);
        return ImageUtils.rotaingImageView(degree, bitmap);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.a11) {
            finish();
        } else if (i == R.id.b22) {
            Bitmap bitmap = clipLayout.clip();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 80, and the whole byte array travels inside the result
            // Intent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            byte[] bytes = os.toByteArray();
            Intent intent = new Intent();
            intent.putExtra("bitmap", bytes);
            // RESULT_OK is set only here, so pressing back finishes without a result and
            // ImagePicker reports that as a cancel.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

package com.zaldatra.wskj.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decoding a picture file at a size that fits the screen, and undoing the rotation the camera
 * recorded in its EXIF data.
 */
public class ImageUtils {

    /** The rotation in degrees recorded in the file's EXIF orientation (0 when none). */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Decodes the file subsampled by a power of two so that it is not much larger than
     * reqWidth x reqHeight; with exact, it is then scaled to fit inside that size.
     */
    public static Bitmap decodeFromFile(Context context, String path, int reqWidth, int reqHeight, boolean exact) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !exact || reqWidth <= 0 || reqHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    /** The bitmap turned by angle degrees (the same bitmap for 0 or null). */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

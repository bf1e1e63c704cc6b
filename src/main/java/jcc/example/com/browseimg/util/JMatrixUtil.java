/*
 * Computes the screen rectangle a drawable occupies inside an ImageView: it takes a screen-space
 * origin and applies the image matrix's translation and scale to the drawable's bounds. The three
 * overloads differ only in the origin: the view's visible rect, that rect shifted down by h, or a
 * RelativeLayout's visible rect. It also converts dp to px.
 */
package jcc.example.com.browseimg.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class JMatrixUtil {

    /**
     * 获取指定ImageView中drawable所占范围.
     *
     * @param imageView
     * @return
     */
    public static Rect getDrawableBoundsInView(ImageView imageView) {
        // Returns null when there is no view or drawable, so callers must check for null.
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Rect rect = new Rect();
        // Fills rect with the view's visible area in screen coordinates; its left and top become
        // the origin.
        imageView.getGlobalVisibleRect(rect);
        Rect drawableRect = drawable.getBounds();
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[9];
        // If the matrix is null, values stays zero, so there is no translation and the scale falls
        // back to 1.
        if (matrix != null)
            matrix.getValues(values);

        Log.e("-------","-------11111----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom);
        // Indices 2 and 5 hold the matrix's x and y translation, which moves the origin to the
        // drawable's top-left corner.
        rect.left += (int) values[2];
        rect.top += (int) values[5];
        // The width is the bounds width times the x scale (index 0), with 0 treated as 1; e.g.
        // left 100, bounds 500 wide and scale 2 give right 1100.
        rect.right = (int) (rect.left + drawableRect.width() * (values[0] == 0 ? 1 : values[0]));
        // The height uses the y scale at index 4, with the same fallback to 1.
        rect.bottom = (int) (rect.top + drawableRect.height() * (values[4] == 0 ? 1 : values[4]));
        Log.e("-------","-------22222----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom);
        return rect;
    }

    /**
     * 获取指定ImageView中drawable所占范围.
     *
     * @param imageView
     * @return
     */
    public static Rect getDrawableBoundsInView(ImageView imageView,int h) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        Rect drawableRect = drawable.getBounds();
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[9];
        if (matrix != null)
            matrix.getValues(values);

        Log.e("-------","-------11111----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom);
        rect.left += (int) values[2];
        // The extra h shifts the top, and so the whole rectangle, down by h pixels.
        rect.top += (int) values[5]+h;
        rect.right = (int) (rect.left + drawableRect.width() * (values[0] == 0 ? 1 : values[0]));
        rect.bottom = (int) (rect.top + drawableRect.height() * (values[4] == 0 ? 1 : values[4]));
        Log.e("-------","-------22222----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom);
        return rect;
    }
    /**
     * 获取指定ImageView中drawable所占范围.
     *
     * @param imageView
     * @return
     */
    public static Rect getDrawableBoundsInView(ImageView imageView, RelativeLayout relativeLayout, int h) {
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        Rect drawableRect = drawable.getBounds();
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[9];
        if (matrix != null)
            matrix.getValues(values);

        Rect result=new Rect();
        // Here the origin comes from the layout's visible rect, replacing the ImageView's own
        // position.
        relativeLayout.getGlobalVisibleRect(result);
        Log.e("-------","-------11111----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom+"--212--"+result.top);
        rect.left = result.left+(int)values[2];
        rect.top =result.top+ (int)values[5];
        rect.right = (int) (rect.left + drawableRect.width() * (values[0] == 0 ? 1 : values[0]));
        rect.bottom = (int) (rect.top + drawableRect.height() * (values[4] == 0 ? 1 : values[4]));
        Log.e("-------","-------22222----"+rect.left+"-----"+rect.top+"-----"+rect.right+"-----"+rect.bottom);
        return rect;
    }

    /**
     * dp转换成px
     *
     * @param context
     * @param value
     * @return
     */
    public static int dp2px(Context context, float value) {
        // applyDimension multiplies by the display density; e.g. 10dp at density 2.0 gives 20px,
        // which the cast then truncates.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm);
    }

}

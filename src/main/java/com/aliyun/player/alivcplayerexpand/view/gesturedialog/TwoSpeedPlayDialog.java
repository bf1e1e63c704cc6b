/*
 * Popup that shows a fixed tip image stretched to fill it. It is placed centered horizontally over
 * an anchor view, about a quarter of the way down that view. The popup is 520x100 px outside Small
 * mode and half that, 260x50, in Small mode.
 */
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

public class TwoSpeedPlayDialog extends PopupWindow {
    private final int WIDTH = 520;
    private final int HEIGHT = 100;
    private ImageView mImageView;

    public TwoSpeedPlayDialog(Context context) {
        super();
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setImageResource(R.mipmap.icon_video_two_speed_tip);
        mImageView.measure(0, 0);
        setContentView(mImageView);
        setWidth(WIDTH);
        setHeight(HEIGHT);
    }

    public void show(View v, AliyunScreenMode mode) {
        int width;
        int height;
        if (mode == AliyunScreenMode.Small) {
            width = WIDTH / 2;
            height = HEIGHT / 2;
        } else {
            width = WIDTH;
            height = HEIGHT;
        }
        setWidth(width);
        setHeight(height);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Example: an anchor at screen x=0, y=100, sized 1080x600, in Small mode gives width 260,
        // x=(1080-260)/2=410 and y=100+600*0.27=262.
        showAtLocation(v, Gravity.LEFT | Gravity.TOP, location[0] + (v.getRight() - v.getLeft() - width) / 2, (int) (location[1] + (v.getBottom() - v.getTop()) * 0.27));
    }
}

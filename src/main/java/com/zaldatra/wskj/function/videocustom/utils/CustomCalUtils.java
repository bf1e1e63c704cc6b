/*
 * Scales a design-sized CustomBean to the screen and keeps its aspect ratio. The tighter side
 * fills the screen and the other side follows at the same scale. That scale is stored in the
 * returned CustomBean for later use with customBeanViewCal.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.content.Context;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.util.DensityUtil;

public class CustomCalUtils {
    public static final int CUTOME_WIDTH = 960;
    public static final int CUSTOM_HEIGHT = 540;
    private static final double CUSTOM_SCALE = 1.0;

    public static CustomBean customBeanCal(Context context, CustomBean customBean){
        int sw = DensityUtil.getScreenWidth(context);
        int sh = DensityUtil.getScreenHeight(context);
        int w,h;
        double scale;
        // Screen wider than the bean: fit height. E.g. a 2340x1080 screen and a 960x540 bean give
        // 2.17 > 1.78, so the scale is 2 and the size 1920x1080. Equal ratios take the else branch
        // and fit the width.
        if(sw*1.0/sh > customBean.width*1.0/customBean.height){
            scale = sh*1.0/customBean.height;
            h = sh;
            w = (int) (customBean.width*scale);
        } else{
            scale = sw*1.0/customBean.width;
            w = sw;
            h = (int) (customBean.height*scale);
        }

        // The position is the bean's own left and top scaled, not centred on the screen.
        int left = (int) (customBean.left*scale);
        int top = (int) (customBean.top*scale);
        return new CustomBean(left, top, w, h, scale);
    }

    public static CustomBean customBeanBgCal(Context context, CustomBean customBean){
        int sw = DensityUtil.getScreenWidth(context);
        int sh = DensityUtil.getScreenHeight(context);
        return customBeanBgCal(context, sw, sh, customBean);
    }

    public static CustomBean customBeanBgCal(Context context,int sw, int sh, CustomBean customBean){
        int w, h;
        double scale;
        if(sw * 1.0 / sh > customBean.width * 1.0 / customBean.height){
            // CUSTOM_SCALE is 1.0, so this equals customBeanCal's scale.
            scale = sh * 1.0/ customBean.height * CUSTOM_SCALE;

            h = sh;
            w = (int) (customBean.width * scale * 1.0);
        }else
        {
            scale = sw * 1.0 / customBean.width * CUSTOM_SCALE;
            w = sw;
            h = (int) (customBean.height * scale * 1.0);
        }

        // 居中显示
        int left = (sw-w)/2;
        // With the 2340x1080 screen and 960x540 bean, left = (2340-1920)/2 = 210 and top = 0;
        // integer division drops an odd pixel.
        int top = (sh-h)/2;

        return new CustomBean(left, top, w, h, scale);
    }

    /**
     * Scales all four bounds by one factor and truncates each toward zero, e.g. width 101 at scale
     * 1.5 becomes 151.
     */
    public static CustomBean customBeanViewCal(CustomBean customBean, double scale){
        return new CustomBean((int) (customBean.left * scale),
                (int) (customBean.top * scale),
                (int) (customBean.width * scale),
                (int) (customBean.height * scale),
                scale);
    }
}

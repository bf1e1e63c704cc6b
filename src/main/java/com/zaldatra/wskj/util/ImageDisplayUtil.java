/*
 * Opens the image browser with one on-screen bounds rectangle per image, read from ImageView
 * drawables through JMatrixUtil, so the browser gets each picture's starting position along with
 * the URL list and the index to show first. The overloads differ only in where the bounds and the
 * URLs come from.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jcc.example.com.browseimg.JBrowseImgActivity;
import jcc.example.com.browseimg.util.JMatrixUtil;

public class ImageDisplayUtil {

    public static void startBrowse(Context mContext, List<ImageView> ivs, ArrayList<String> urls, int index) {
        List<Rect> boundList = new ArrayList<>();
        for (int i = 0; i < ivs.size(); i++) {
            ImageView iv = ivs.get(i);
            Rect bound = JMatrixUtil.getDrawableBoundsInView(iv);
            boundList.add(bound);
        }
        JBrowseImgActivity.start(mContext, urls, index, boundList);
    }

    /**
     * An ArrayList argument resolves to the overload above, which is more specific. This one
     * copies any List into the ArrayList the browser needs, and a null list gives an empty URL
     * list. ivs is iterated directly and must not be null.
     */
    public static void startBrowse(Context mContext, List<ImageView> ivs, List<String> list, int index) {
        List<Rect> boundList = new ArrayList<>();
        for (int i = 0; i < ivs.size(); i++) {
            ImageView iv = ivs.get(i);
            Rect bound = JMatrixUtil.getDrawableBoundsInView(iv);
            boundList.add(bound);
        }
        ArrayList<String> urls = new ArrayList<>();
        if (list != null) {
            for (String url : list) {
                urls.add(url);
            }
        }
        JBrowseImgActivity.start(mContext, urls, index, boundList);
    }

    public static void startBrowse(Context mContext, ArrayList<String> urls, ImageView imageView, int index) {
        List<Rect> boundList = new ArrayList<>();
        // Every entry holds the same view's bounds, one per URL; with three URLs the list holds
        // that one view's bounds three times.
        for (int i = 0; i < urls.size(); i++) {
            Rect bound = JMatrixUtil.getDrawableBoundsInView(imageView);
            boundList.add(bound);
        }
        JBrowseImgActivity.start(mContext, urls, index, boundList);
    }
}

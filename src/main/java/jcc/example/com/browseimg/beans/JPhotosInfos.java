/*
 * Serializable, so the gallery's list travels as one Intent extra. left and top are the
 * thumbnail's screen position and width and height its size, all in pixels and copied from a Rect
 * by JBrowseImgActivity.start.
 */
package jcc.example.com.browseimg.beans;

import java.io.Serializable;

/**
 * 一张待浏览图片的信息：地址，以及缩略图在屏幕上的位置与尺寸(用于进出场动画，没有位置时宽高为 0)。
 */
public class JPhotosInfos implements Serializable {

    private String url;
    private int left;
    private int top;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

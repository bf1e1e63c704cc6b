/*
 * Describes a book the user can choose, with an optional pair of image URLs.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class ChooseBookBean {
    public String book_id;
    public String title;
    public String isbn;
    public String editor;
    public String press;
    public String hw_id;
    public ImageBean images;

    public static class ImageBean {
        public String img;
        public String bigimg;
    }

    /**
     * Returns null when images is absent instead of failing.
     */
    public String getImg() {
        return images != null ? images.img : null;
    }
}

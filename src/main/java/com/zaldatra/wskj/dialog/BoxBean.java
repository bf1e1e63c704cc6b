/*
 * Holds one piece of detail text for BoxDialog, along with a color id and a url.
 */
package com.zaldatra.wskj.dialog;

public class BoxBean {
    public String text;
    public int colorId;
    public String url;

    public BoxBean(String text, int colorId, String url) {
        this.text = text;
        this.colorId = colorId;
        this.url = url;
    }
}

/*
 * Holds an attachment's name and address, set once by the constructor and afterwards only read
 * through the two getters.
 */
package com.bridato.flexiblerichtextview;

/**
 * 富文本中的附件(名称与地址)，点击时通过 FlexibleRichTextView.OnViewClickListener.onAttClick 回调。
 */
public class Attachment {

    private String mName;
    private String mUrl;

    public Attachment(String name, String url) {
        mName = name;
        mUrl = url;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }
}

/*
 * Splits a string at its img tags into a vertical run of child views. setText clears the layout,
 * then for each regex match adds a TextView for the preceding text and an ImageView for the tag's
 * src, and finally a TextView for the remainder. Images load through GlideApp, and clicks on them
 * reach the listener set by setOnClickListener.
 */
package com.bridato.flexiblerichtextview;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文混排控件：把带 &lt;img src="..."&gt; 标签的文本拆成依次排列的 TextView 与 ImageView 子控件。
 * 图片按 setImageWidth 设置的宽度等比显示(未设置时自适应)，点击图片回调 OnViewClickListener.onImgClick。
 */
public class FlexibleRichTextView extends LinearLayout {

    /**
     * 子控件点击回调
     */
    public interface OnViewClickListener {
        void onImgClick(ImageView view);

        void onAttClick(Attachment attachment);

        void onQuoteButtonClick(View quoteView, boolean isExpanded);
    }

    /**
     * Group 1 captures the src value between single or double quotes; other attributes before or
     * after src are skipped, and the tag name matches in any case.
     */
    private static final Pattern IMG_PATTERN = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"][^>]*>", Pattern.CASE_INSENSITIVE);

    private OnViewClickListener mOnViewClickListener;
    /**
     * 图片宽度(px)，0 为自适应
     */
    private int mImageWidth = 0;

    public FlexibleRichTextView(Context context) {
        this(context, null);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 设置图片显示宽度(px)，在 setText 之前调用
     */
    public void setImageWidth(double width) {
        mImageWidth = (int) width;
    }

    /**
     * Overloads, rather than overrides, View.setOnClickListener because the parameter type
     * differs; the field is read at click time, so the listener can be set before or after
     * setText.
     */
    public void setOnClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    /**
     * 设置内容：文本段落生成 TextView，img 标签生成 ImageView
     */
    public void setText(String text) {
        removeAllViews();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Matcher matcher = IMG_PATTERN.matcher(text);
        int last = 0;
        // Example: "a<img src='u'>b" yields a TextView "a", an ImageView loading u, then a
        // TextView "b"; adjacent tags leave empty or whitespace-only segments that addTextView
        // drops.
        while (matcher.find()) {
            addTextView(text.substring(last, matcher.start()));
            addImageView(matcher.group(1));
            last = matcher.end();
        }
        addTextView(text.substring(last));
    }

    private void addTextView(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        TextView textView = new TextView(getContext());
        // Html.fromHtml treats raw newlines as ordinary whitespace, so they become br tags to keep
        // the line breaks.
        textView.setText(Html.fromHtml(text.replace("\n", "<br/>")));
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addImageView(String url) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        // With a fixed width, adjustViewBounds lets the height follow the bitmap's aspect ratio.
        LayoutParams params = new LayoutParams(mImageWidth > 0 ? mImageWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(imageView, params);
        GlideApp.with(getContext()).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onImgClick(imageView);
                }
            }
        });
    }
}

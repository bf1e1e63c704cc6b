/*
 * Helpers for styling TextViews and other views: paint flags, fonts, shadow backgrounds, keyword
 * highlighting, and colored, bold or clickable spans, plus phone masking and clipboard copy. The
 * methods hold no state and act only on what is passed in. The span builders return a new
 * SpannableStringBuilder that the caller must set on a TextView. The rich-text helper restyles
 * child TextViews and installs an image click listener that hands the tapped bitmap to
 * imageClickBig.
 */
package com.zaldatra.wskj.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.Attachment;
import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.dialog.BoxBean;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtil {


    /**
     * 手书体字体文件
     */
    public static final String FONT_STYLE_SHOUSHUTI = "fonts/shoushuti.ttf";

    /**
     * 设置中划线
     */
    public static void setMiddleLine(TextView textView) {
        // setFlags replaces every existing paint flag, so an underline or any other flag set
        // earlier is dropped.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置底部划线
     */
    public static void setBottomLine(TextView textView) {
        // Same replacement as setMiddleLine, so a strike-through set there is cleared here.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static String phoneHide(String phone) {
        // Only 11-character strings are masked, keeping the first three and last four characters:
        // 12345678901 becomes 123****8901. Any other input, including null, is returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    public static boolean copy(Context context, String content) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any exception, such as a null clipboard service, makes the method return false. The
            // toast appears only after a successful copy.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtil.showShort(context, "复制成功");
        } catch (Exception e) {
            return false;

        }
        return true;
    }

    /**
     * Same masking rule and result as phoneHide.
     */
    public static String phoneNotAllShow(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return phone;
    }

    /**
     * 关键字高亮显示
     */
    public static void setSearchKeyColor(Context context, TextView tv, String content, String key) {
        int color = context.getResources().getColor(R.color.color_eg_tab_default);
        SpannableString s = matcherSearchText(color, content, key);
        tv.setText(s);
    }

    /**
     * 关键字以主色调高亮显示
     */
    public static void setBrushQuestionSearchKeyColor(Context mContext, TextView tv, String content, String key) {

        int color = mContext.getResources().getColor(R.color.color_dominant_hue);
        SpannableString s = matcherSearchText(color, content, key);
        tv.setText(s);
    }

    /**
     * 匹配关键字并设置颜色
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // An empty or null keyword returns the text with no spans.
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        // Pattern.quote makes the keyword match literally, so characters like . or * are not
        // regex. Matches don't overlap: text abab with keyword ab colors 0-2 and 2-4, while aaa
        // with aa colors only 0-2.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }


    /**
     * 给view 设置背景
     */
    public static void setBackgroundShape(View view) {
        // setBackgroundGaryShape differs from this only in the third argument, the shadow color.
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#ffffffff"), DensityUtil.dpToPx(4), Color.parseColor("#0a000000"), DensityUtil.dpToPx(4), 0, 0);

    }

    /**
     * 给view 设置灰色阴影背景
     */
    public static void setBackgroundGaryShape(View view) {
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#ffffffff"), DensityUtil.dpToPx(4), Color.parseColor("#21000000"), DensityUtil.dpToPx(4), 0, 0);

    }

    /**
     * 给view 设置背景
     */
    public static void setBackgroundShape(View view, String kuangColor) {
        // kuangColor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        // Otherwise it throws IllegalArgumentException.
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#ffffffff"), DensityUtil.dpToPx(4), Color.parseColor(kuangColor), DensityUtil.dpToPx(4), 0, 0);

    }

    public static void setListBackgroundShape(View view, String kuangColor) {
        int dp = DensityUtil.dpToPx(4);
        // Same as setBackgroundShape(View, String), except the last argument is 4dp instead of 0.
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#ffffffff"), dp, Color.parseColor(kuangColor), dp, 0, dp);

    }

    /**
     * 给textview 设置字体样式，需要设置加粗效果
     */
    public static void setTextFontStyle(Context context, TextView textView, String style) {
        // style is an asset path such as FONT_STYLE_SHOUSHUTI, and createFromAsset throws if that
        // file isn't in assets. Fake bold is applied whatever font is loaded.
        Typeface font = Typeface.createFromAsset(context.getAssets(), style);
        textView.setTypeface(font);

        //若设置的字体为细体,需要设置一下下面这个属性
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 添加图片点击响应
     */
    public static void setFlexibleRichTextViewImageClick(Context context, FlexibleRichTextView flexibleRichTextView, boolean isset) {
        // Restyling runs only when isset is true and reaches only direct TextView children, not
        // nested ones: 14sp text, a resource color and a 1.2 line-spacing multiplier.
        if (isset == true) {
            if (flexibleRichTextView.getChildCount() > 0) {
                for (int i = 0; i < flexibleRichTextView.getChildCount(); i++) {
                    View view = flexibleRichTextView.getChildAt(i);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(14);
                        ((TextView) view).setTextColor(context.getResources().getColor(R.color.title_one));
                        ((TextView) view).setLineSpacing(0, (float) 1.2);
                    }
                }

            }
        }

        //设置图片点击响应
        flexibleRichTextView.setOnClickListener(new FlexibleRichTextView.OnViewClickListener() {
            // The listener is installed whatever isset is. It expects the tapped image's drawable
            // to be a BitmapDrawable and ignores a null view.
            @Override
            public void onImgClick(ImageView view) {
                if (view == null) {
                    return;
                }
                BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                AddQQClassGroupDialog.imageClickBig(context, bitmap);
            }

            // Attachment and quote-button taps do nothing.
            @Override
            public void onAttClick(Attachment attachment) {

            }

            @Override
            public void onQuoteButtonClick(View quoteView, boolean isExpanded) {
            }
        });
    }

    /**
     * Encodes to UTF-8 bytes and decodes them back, so well-formed text comes back unchanged. null
     * is returned only if the charset were unsupported.
     */
    public static String toUtf8(String s) {
        String string = null;
        try {
            string = new String(s.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 字体颜色
     */
    public static SpannableStringBuilder setTextColor(String content, String color, int start, int end) {
        // end is a length, not an end index, so the span covers start to start+end. Example: start
        // 2 and end 3 color characters 2, 3 and 4.
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        style.setSpan(span, start, end + start,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 字体颜色
     */
    public static SpannableStringBuilder setTextSpan(String content, String color, int start, int end, ClickableSpan clickableSpan) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(color));
        // The clickable and color spans share the same start-plus-length range. Taps reach the
        // ClickableSpan only if the TextView uses a movement method such as LinkMovementMethod.
        style.setSpan(clickableSpan, start, end + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(span, start, end + start,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * 字体颜色
     */

    public static SpannableStringBuilder setTextSpan(Context context, List<BoxBean> list) {
        // The first pass concatenates the non-empty texts, so the builder holds the full string
        // before any span is set.
        SpannableStringBuilder style = new SpannableStringBuilder();
        if (list != null) {
            for (BoxBean entityBean : list) {
                if (!TextUtils.isEmpty(entityBean.text)) {
                    style.append(entityBean.text);
                }
            }
        }
        if (list != null) {
            // stringBuffer mirrors the text placed so far, so its length is each entry's start
            // offset. Example: texts ab, empty and cde give spans 0-2 and 2-5. The empty entry is
            // skipped in both passes, which keeps the offsets aligned.
            StringBuffer stringBuffer = new StringBuffer();
            for (BoxBean entityBean : list) {
                if (TextUtils.isEmpty(entityBean.text)) {
                    continue;
                }
                // colorId is a color resource id, resolved through the context.
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(entityBean.colorId));
                int s = stringBuffer.length();
                int end = entityBean.text.length();
                // Entries with a url also get a clickable span that opens it through
                // BQActivitySkipUtil with ActionUrlActivity. Its draw state uses the paint's link
                // color and drops the underline.
                if (!TextUtils.isEmpty(entityBean.url)) {
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            BQActivitySkipUtil.skip(context, "url", entityBean.url, ActionUrlActivity.class);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }
                    }, s, end + s, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                style.setSpan(span, s, end + s, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuffer.append(entityBean.text);
            }
        }
        return style;
    }

    /**
     * 加粗
     */
    public static SpannableStringBuilder setTextBold(String content, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Uses the same start-plus-length convention as setTextColor.
        style.setSpan(new StyleSpan(Typeface.BOLD), start, end + start,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

}

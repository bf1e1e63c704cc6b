/*
 * Turns custom tags met while Html.fromHtml parses markup into spans on the output text. Text
 * between game tags becomes one clickable span, grey on its first and last two characters and
 * green in between, and a tap is forwarded to the listener set through setFillTagClickListener.
 * For an img tag, a clickable span is laid over the last character to show that image's source
 * enlarged. startIndex is shared between the opening and closing callbacks, so a nested game tag
 * would overwrite it.
 */
package com.zaldatra.wskj.view.html;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.AddQQClassGroupDialog;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class FillHtmlTagHandler implements Html.TagHandler {
    private int startIndex = 0;
    private int stopIndex = 0;
    private FillTagClickListener mListener;

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {

        // Tag names are lowercased first, so GAME and game match alike.
        if (tag.toLowerCase().equals("game")) {

            // 开始标签，获取标签开始的位置
            if (opening) {
                startGame(tag, output, xmlReader);
            }
            // 结束标签，获取标签结束的位置
            else {
                endGame(tag, output, xmlReader);
            }
        }
        else if(tag.toLowerCase(Locale.getDefault()).equals("img")){

            int end = output.length();
            int start = end - 1;
            ImageSpan imageSpan[] = output.getSpans(start, end, ImageSpan.class);
            String source = imageSpan[0].getSource();
            ClickableImage clickableImage = new ClickableImage(source);
            output.setSpan(clickableImage, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

    }

    public void startGame(String tag, Editable output, XMLReader xmlReader) {

        // The tag adds no text, so the current length is the index of the first enclosed
        // character.
        startIndex = output.length();
    }

    public void endGame(String tag, Editable output, XMLReader xmlReader) {
        stopIndex = output.length();
        GameSpan at = new GameSpan();
        output.setSpan(at, startIndex, stopIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置这个标签中间的数字为另外一个颜色
        //设置开头两个字符的颜色
        ForegroundColorSpan startSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // With startIndex 10 and stopIndex 16, grey covers 10 to 12 and 14 to 16, and green covers
        // 12 to 14.
        output.setSpan(startSpan, startIndex, startIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置结尾两个字符的颜色
        ForegroundColorSpan endSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        output.setSpan(endSpan, stopIndex - 2, stopIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The middle range is empty with exactly four characters, so it is only set for more than
        // four.
        if(stopIndex - startIndex > 4){
            //设置数字颜色
            ForegroundColorSpan middleSpan = new ForegroundColorSpan(Color.parseColor("#0FC29A"));
            output.setSpan(middleSpan, startIndex + 2, stopIndex - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


    }

    // 对内部类进行点击事件
    private class GameSpan extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            // With no listener registered, a tap does nothing.
            if(mListener != null){
                mListener.onClick();
            }
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The parent call sets the link colour and underline; only the underline is removed.
            ds.setUnderlineText(false);
        }
    }

    public void setFillTagClickListener(FillTagClickListener listener){
        this.mListener = listener;
    }

    public interface FillTagClickListener{
        void onClick();
    }

    private class ClickableImage extends ClickableSpan{
        private String url;
        private Context context = WSKJApplication.getContext();

        public ClickableImage(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // The span holds no activity, so the topmost one is looked up at tap time.
            AddQQClassGroupDialog.imageClickBig(ActivityCollector.GetTopActivity(),url);

        }
    }


}

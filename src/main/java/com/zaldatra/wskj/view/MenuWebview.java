/*
 * A platform WebView that, on API 23 and later, wraps the text-selection action mode and, while
 * mIsChangeMenu is true, replaces its menu with four fixed items ordered 1 to 4. A click on order
 * 3 reads the page selection via JavaScript and sends the decoded text to TextViewUtil.copy. A
 * click on any other item calls the page's showBubble with that order, and then the mode finishes.
 * When the flag is false, the original callback handles create, prepare and clicks.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zaldatra.wskj.util.TextViewUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuWebview extends WebView {

    /**
     * Read on every callback rather than once when the mode starts, so flipping it mid-selection
     * changes how later clicks are handled. The default is true.
     */
    public  boolean mIsChangeMenu=true;


    public MenuWebview(Context context) {
        super(context);
    }

    public MenuWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = null;
        // ActionMode.Callback2 exists only from API 23 (M), so earlier versions skip the wrapper
        // and keep the system menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            callback = new CustomActionModeCallback(callback);
            mode = super.startActionMode(callback, type);
        } else {
            mode = super.startActionMode(callback, type);
        }
        return mode;
    }

    private  class CustomActionModeCallback extends ActionMode.Callback2 {
        private final ActionMode.Callback originalCallback;

        public CustomActionModeCallback(ActionMode.Callback originalCallback) {
            this.originalCallback = originalCallback;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            if(mIsChangeMenu){
                // Clearing first drops the system entries so that only the four items below
                // remain. Item ids and orders are both 1 to 4.
                menu.clear();
                menu.add(0, 1, 1, "笔记");
                menu.add(0, 2, 2, "标记");
                // The third item, copy, is the one the click handler identifies by getOrder() ==
                // 3. The others reach the page as showBubble('1'), showBubble('2') and
                // showBubble('4').
                menu.add(0, 3, 3, "复制");
                menu.add(0, 4, 4, "纠错");

                return true;
            }else {
                return originalCallback.onCreateActionMode(mode, menu);
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if(mIsChangeMenu){
                // False means the menu needs no update on prepare, so the four added items stay as
                // built in onCreateActionMode.
                return  false;
            }
            return originalCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if(mIsChangeMenu){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String order=String.valueOf(item.getOrder());
                    // The match is on order rather than id. Changing the order values above
                    // changes which item copies.
                    if(item.getOrder()==3){
                        evaluateJavascript("(function(){" +
                                        "return window.getSelection().toString();" +
                                        "})()",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        // The result is a JSON string, e.g. "\"a\\nb\"". Decoding it gives
                                        // the selected text itself, line breaks and quotes included.
                                        if (!TextUtils.isEmpty(s)&&s.length()>1) {
                                            try {
                                                // The bracket wrap turns the returned JSON string
                                                // literal into a one-element array, so getString(0)
                                                // yields the unescaped text. A result of at least
                                                // two characters is required, which covers the
                                                // empty-selection value "\"\"".
                                                TextViewUtil.copy(getContext(),new JSONArray("["+s+"]").getString(0));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }else {
                        // Sends the item order as a string argument to the page's global
                        // showBubble, with no result callback.
                        evaluateJavascript("showBubble('"+order+"')",null);
                    }

                }
                // Ends the selection mode right after dispatching the click. On API below 24 (N),
                // nothing else happens, but the click is still reported as handled.
                mode.finish();
                return true;
            }else {
                return originalCallback.onActionItemClicked(mode, item);
            }

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Forwarded in both modes, so whatever cleanup the wrapped callback does still happens
            // after a replaced menu.
            originalCallback.onDestroyActionMode(mode);
        }



        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            // Only Callback2 can supply a content rect. For a plain Callback, outRect is left
            // unchanged.
            if (originalCallback instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2) originalCallback).onGetContentRect(mode, view, outRect);
            }
        }
    }


    private static String unescapeJavaString(String input) {
        StringBuilder output = new StringBuilder(input.length());

        for (int i = 1; i < input.length() - 1; i++) {
            char ch = input.charAt(i);

            if (ch == '\\' && i < input.length() - 1) {
                ch = input.charAt(++i);

                if (ch == 'u') {
                    // 处理 Unicode 转义
                    int unicodeValue = Integer.parseInt(input.substring(i + 1, i + 5), 16);
                    output.append((char) unicodeValue);
                    i += 4; // 跳过 4 个十六进制字符
                } else {
                    output.append(ch);
                }
            } else {
                output.append(ch);
            }
        }

        return output.toString();
    }
}

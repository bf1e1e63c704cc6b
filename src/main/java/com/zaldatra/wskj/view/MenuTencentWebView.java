/*
 * A web view on the SDK's WebView class that, on API 23 and later, wraps the text-selection action
 * mode so that its own handlers can replace the system menu. While mIsChangeMenu is true, the menu
 * is emptied when the mode is created. A click on the item with order 3 reads the page selection
 * through JavaScript, decodes it and hands it to TextViewUtil.copy. A click on any other item
 * calls the page's showBubble with the item order. The mode is then finished. When the flag is
 * false, every call goes to the callback the view was given.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.zaldatra.wskj.util.TextViewUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

public class MenuTencentWebView extends WebView {

    /**
     * Each callback method reads this flag when it is called, so changing it affects later
     * callbacks of a mode that is already showing. It is public and defaults to true.
     */
    public  boolean mIsChangeMenu=true;

    public MenuTencentWebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
    }

    public MenuTencentWebView(Context context) {
        super(context);
        Log.e("--------","---菜单:");
    }

    public MenuTencentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuTencentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MenuTencentWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> jsInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, jsInterfaces, privateBrowsing);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = null;
        // Callback2 exists only from API 23 (M), so the wrapper is only installed there. Older
        // versions get the original callback unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            callback = new CustomActionModeCallback(callback);
            mode = super.startActionMode(callback, type);
        } else {
            mode = super.startActionMode(callback, type);
        }
        return mode;
    }

    /**
     * Delegates to the wrapped callback unless mIsChangeMenu is set. The wrapped callback is
     * always used for destroy, and for the content rect when it supports one.
     */
    private  class CustomActionModeCallback extends ActionMode.Callback2 {
        private final ActionMode.Callback originalCallback;

        public CustomActionModeCallback(ActionMode.Callback originalCallback) {
            this.originalCallback = originalCallback;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            Log.e("-------","---------菜单个数："+menu.size());
            for (int i=0;i<menu.size();i++){
                Log.e("-------","---------菜单："+menu.getItem(i).getTitle());
            }

            // Returning true after clearing keeps the action mode alive with an empty menu instead
            // of cancelling it.
            if(mIsChangeMenu){
                menu.clear();
                return true;
            }else {
                return originalCallback.onCreateActionMode(mode, menu);
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False reports that the menu was not changed during prepare, so the cleared menu is
            // left as it is.
            if(mIsChangeMenu){
                return  false;
            }
            return originalCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if(mIsChangeMenu){
                // Below API 24 (N) no JavaScript runs, but the mode is still finished and the
                // click still counts as handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String order=String.valueOf(item.getOrder());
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
                                                // Wrapping the JSON string literal in brackets makes
                                                // a one-element array, and getString(0) returns its
                                                // decoded value. The length check requires at least
                                                // the two quote characters, so an empty selection
                                                // ("\"\"") still copies an empty string.
                                                TextViewUtil.copy(getContext(),new JSONArray("["+s+"]").getString(0));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }else {
                        // The order is passed as a quoted JavaScript string argument, for example
                        // showBubble('2'), and no result is read back.
                        evaluateJavascript("showBubble('"+order+"')",null);
                    }

                }
                // Runs after either branch without waiting for the asynchronous JavaScript result,
                // so the selection menu closes as soon as the item is clicked.
                mode.finish();
                return true;
            }else {
                return originalCallback.onActionItemClicked(mode, item);
            }

        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Always forwarded, even when the menu was replaced, so the original callback's
            // teardown still runs.
            originalCallback.onDestroyActionMode(mode);
        }



        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
            // A plain Callback has no content-rect hook, so outRect is then left exactly as the
            // framework passed it in.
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

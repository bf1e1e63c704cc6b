/*
 * Rotates search hint text on a view every three seconds. setStart loads the list, shows the first
 * hint and posts a delayed message. The Handler then advances the index, wraps it to zero and
 * reposts itself. stopTip cancels the loop, and reStartTip resumes it from the current index. One
 * shared instance holds the list, view and position.
 */
package com.zaldatra.wskj.function.homepage.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

/**
 * @description: 搜索提示循环切换工具类
 */
public class SearchTipCirculateUtil {

    /**
     * Lazily created singleton. getInstance does no locking.
     */
    private static SearchTipCirculateUtil mInstance;

    private SearchTipCirculateUtil() {
    }

    public static SearchTipCirculateUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SearchTipCirculateUtil();
        }
        return mInstance;
    }

    private static final int MSG_TYPE_SEARCH_TIP = 0;
    /**
     * Delay between hints, in milliseconds.
     */
    private static int INTERVAL_TIME = 3000;

    private int mShowTotalSize;//总数
    private int mShowPos;//当前搜索提示位置

    public List<String> mData;
    private View mView;

    public void setStart(List<String> data, View view) {
        // Clearing pending messages first keeps a repeated setStart from running two loops at
        // once.
        mHandler.removeMessages(MSG_TYPE_SEARCH_TIP);
        mData = data;
        mView = view;
        if (mData != null && mData.size() > 0) {
            // Starts at the first hint; with three hints the order is 0, 1, 2, 0.
            mShowPos = 0;
            mShowTotalSize = mData.size();
            setTip();
            mHandler.sendEmptyMessageDelayed(MSG_TYPE_SEARCH_TIP, INTERVAL_TIME);
        }
        else {
            // With a null or empty list no message is posted, so the loop stays stopped.
            mShowTotalSize = 0;
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TYPE_SEARCH_TIP:
                    mShowPos = mShowPos + 1;
                    // Wraps back to 0 once past the last index; with a total of 3, a position of 3
                    // becomes 0.
                    if (mShowPos >= mShowTotalSize) {
                        mShowPos = 0;
                    }
                    setTip();
                    // Reposting here keeps the loop running until stopTip or setStart removes the
                    // message.
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_SEARCH_TIP, INTERVAL_TIME);
                    break;
            }
        }
    };


    private void setTip() {
        // 无提示数据时不更新显示
        if (mView != null && mData != null && mShowPos < mData.size()) {
            // The bounds check above also guards against mData shrinking after setStart.
            String tip = mData.get(mShowPos);
            // Views of any other type are left unchanged.
            if (mView instanceof TextView) {
                ((TextView) mView).setText(tip);
            }
            else if (mView instanceof EditText) {
                ((EditText) mView).setText(tip);
            }
            else if (mView instanceof TextSwitcher) {
                ((TextSwitcher) mView).setText(tip);
            }
        }
    }

    /**
     * Restarts the timer without resetting mShowPos, so rotation continues from the current hint.
     * After an empty setStart, ticks still run but setTip shows nothing.
     */
    public void reStartTip() {
        mHandler.removeMessages(MSG_TYPE_SEARCH_TIP);
        mHandler.sendEmptyMessageDelayed(MSG_TYPE_SEARCH_TIP, INTERVAL_TIME);
    }

    public void stopTip() {
        // Only removes pending ticks; the data and position stay, so reStartTip can resume.
        mHandler.removeMessages(MSG_TYPE_SEARCH_TIP);
    }


}

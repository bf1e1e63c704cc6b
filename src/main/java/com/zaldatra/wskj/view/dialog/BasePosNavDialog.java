/*
 * Wraps a BaseDialog in a chainable builder for a message with optional positive and negative
 * buttons. The constructor inflates the given layout, finds four TextViews by fixed ids and
 * creates the dialog at the requested gravity at full width and content height. The setters fill
 * text, visibility and listeners and return this, and show(isBack) sets whether Back cancels the
 * dialog before displaying it. Both button handlers dismiss the dialog through disMiss before they
 * call the caller's listener.
 */
package com.zaldatra.wskj.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class BasePosNavDialog {

    private TextView mTvContent;
    private TextView mTvBigContent;
    private TextView mTvPos;
    private TextView mTvNev;

    private Context mContext;


    public BasePosNavDialog(Context context, int layoutId, int gravity) {

        mContext = context;

        // The layout must contain tvContent, tvBigContent, tvCancle and tvDefine, or the matching
        // setter throws a NullPointerException.
        View dialogView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mTvContent = (TextView) dialogView.findViewById(R.id.tvContent);
        mTvBigContent = (TextView) dialogView.findViewById(R.id.tvBigContent);
        mTvNev = (TextView) dialogView.findViewById(R.id.tvCancle);
        mTvPos = (TextView) dialogView.findViewById(R.id.tvDefine);
        // ischange=true makes the dialog full width and content height at the given gravity.
        mDialog = new BaseDialog(mContext, dialogView, gravity, true);

    }

    public BasePosNavDialog setContent(String strContent) {
        mTvContent.setText(strContent);
        // A null or empty string hides the content view, and no setter makes it visible again.
        if (TextUtils.isEmpty(strContent)) {
            mTvContent.setVisibility(View.GONE);
        }
        return this;
    }

    public BasePosNavDialog setContent(String strContent, View.OnClickListener onClickListener) {
        mTvContent.setText(strContent);
        mTvContent.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * visi must be one of the View visibility constants, such as View.VISIBLE or View.GONE.
     */
    public BasePosNavDialog setBigContent(int visi, String strContent, View.OnClickListener onClickListener) {
        mTvBigContent.setVisibility(visi);
        mTvBigContent.setText(strContent);
        mTvBigContent.setOnClickListener(onClickListener);
        return this;
    }


    public BasePosNavDialog setBigContent(int visi, String strContent, int colorID, View.OnClickListener onClickListener) {
        mTvBigContent.setVisibility(visi);
        mTvBigContent.setText(strContent);
        mTvBigContent.setTextColor(mContext.getResources().getColor(colorID));
        mTvBigContent.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Assigned in the constructor, so it is never null once the object is built.
     */
    private BaseDialog mDialog;


    /**
     * When isBack is false, the Back key and an outside touch both leave the dialog open.
     */
    public BasePosNavDialog show(boolean isBack) {
        mDialog.setCancelable(isBack);
        mDialog.show();
        return this;
    }


    /**
     * Does nothing if the dialog is already hidden. Any exception from dismiss is printed and
     * swallowed, so the click handlers still reach their listener.
     */
    public void disMiss() {
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public BasePosNavDialog setPositive(String stredit, final PositiveListener listener) {
        mTvPos.setVisibility(View.VISIBLE);
        mTvPos.setText(stredit);
        mTvPos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both branches dismiss the dialog, and a non-null listener runs only after the
                // dialog is closed.
                if (listener != null) {
                    disMiss();
                    listener.positiveClick();
                } else {
                    disMiss();
                }
            }
        });
        return this;
    }

    public BasePosNavDialog setNegative(String stredit, final NegativeListener listener) {
        mTvNev.setVisibility(View.VISIBLE);
        mTvNev.setText(stredit);
        mTvNev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses before the callback, so the listener may safely open another dialog.
                disMiss();
                if (listener != null) {
                    listener.negativeClick();
                }
            }
        });
        return this;
    }

    public BasePosNavDialog setNegative(String stredit, int colorRes, final NegativeListener listener) {
        mTvNev.setVisibility(View.VISIBLE);
        mTvNev.setText(stredit);
        mTvNev.setTextColor(mContext.getResources().getColor(colorRes));
        mTvNev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disMiss();
                if (listener != null) {
                    listener.negativeClick();
                }
            }
        });
        return this;
    }


    public interface PositiveListener {
        void positiveClick();
    }

    public interface NegativeListener {
        void negativeClick();
    }
}

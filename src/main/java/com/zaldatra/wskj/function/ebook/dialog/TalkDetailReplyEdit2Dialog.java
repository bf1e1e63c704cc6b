/*
 * A bottom-anchored reply editor that collects text and posts it through TalkRequest.addTalkReply.
 * The constructor stores the course and talk ids, an optional reply target and a listener.
 * onCreateDialog builds the view, filters the input and asks for the keyboard through the window's
 * soft-input mode, then initView wires the publish button. On success the dialog hides the
 * keyboard, closes, shows a toast and, 1000 ms later, hands the returned ChildBean to the
 * listener. On error or with no network it only closes the progress dialog and shows the message,
 * so the dialog stays open.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.listener.OnTalkReplyAddListener;
import com.zaldatra.wskj.function.ebook.request.TalkRequest;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 描述：群聊编辑回复弹窗
 */
public class TalkDetailReplyEdit2Dialog extends DialogFragment {

    /**
     * Gets the ChildBean the server returns after a successful post; when null, a success only
     * shows the toast.
     */
    private OnTalkReplyAddListener mListener;
    /**
     * Set in onCreateDialog and read later by the publish handler and clearEditFocus, so it is
     * null until the dialog has been built.
     */
    private EditText mEtReply;

    private String mCourseId;
    private String mTalkId;
    /**
     * Together with mChildBean this picks the reply target: a set mChildBean wins over mReplyBean
     * for both the label and the request ids, and both null means a reply to the talk itself.
     */
    private TalkReplyTotalBean.ReplyBean mReplyBean;
    private TalkReplyTotalBean.ChildBean mChildBean;

    /**
     * Every value is held in a field rather than an arguments Bundle, so the fragment depends on
     * this constructor having run.
     */
    public TalkDetailReplyEdit2Dialog(String courseId, String talkId,
                                      TalkReplyTotalBean.ReplyBean replyBean,
                                      TalkReplyTotalBean.ChildBean childBean,
                                      OnTalkReplyAddListener onTalkReplyAddListener) {
        this.mCourseId = courseId;
        this.mTalkId = talkId;
        this.mReplyBean = replyBean;
        this.mChildBean = childBean;
        this.mListener = onTalkReplyAddListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_talk_detail_reply_edit2, null);
        mEtReply = view.findViewById(R.id.etReply);
        // Filters run in array order: emoji are removed first, then input is cut off at 200
        // characters.
        mEtReply.setFilters(new InputFilter[]{
                EditInputFilterUtil.limitEmoji(getContext()), //表情过滤
                EditInputFilterUtil.limitLength(200) //长度限制
        });
        // Focus plus SOFT_INPUT_STATE_VISIBLE below lets the keyboard open as soon as the window
        // appears.
        mEtReply.requestFocus();
        BaseDialog dialog = new BaseDialog(getActivity(), view, Gravity.BOTTOM, true);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.PickerAnim);
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        TextView tvToName = view.findViewById(R.id.tvToName);
        TextView tvPublish = view.findViewById(R.id.tvPublish);

        // With no reply target the label is hidden with INVISIBLE, so it keeps its space in the
        // layout; otherwise it names the child author if present, else the reply author.
        if (mReplyBean == null) {
            tvToName.setVisibility(View.INVISIBLE);
        } else {
            if (mChildBean != null) {
                tvToName.setText("回复 " + mChildBean.name);
            } else {
                tvToName.setText("回复 " + mReplyBean.name);
            }
        }

        //发布
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String post = mEtReply.getText().toString();
                // Only zero-length text is rejected; text made only of spaces is not empty and is
                // sent.
                if (TextUtils.isEmpty(post)) {
                    ToastUtil.showLong(getContext(), "请输入回复");

                    return;
                }

                // A new progress dialog is made for each click, and each of the three callbacks
                // below closes it.
                CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                customDialogUtil.showDialog(getContext());

                // Defaults for a top-level reply: id "0" and an empty partner code. For example,
                // with mChildBean null and mReplyBean null, the request gets ("0", "").
                String replyId = "0";
                String partnerCode = "";
                if (mChildBean != null) {
                    replyId = mChildBean.id;
                    partnerCode = mChildBean.partnercode;
                } else if(mReplyBean != null) {
                    replyId = mReplyBean.id;
                    partnerCode = mReplyBean.partnercode;
                }
                TalkRequest.addTalkReply(mCourseId,
                        mTalkId,
                        replyId,
                        partnerCode,
                        post, new OnHttpServiceListener<TalkReplyTotalBean.ChildBean>() {
                            @Override
                            public void result(TalkReplyTotalBean.ChildBean o) {
                                customDialogUtil.dismissDialog();

                                // Hides the keyboard while mEtReply is still attached and has a
                                // window token, then dismisses.
                                clearEditFocus();
                                dismiss();

                                ToastUtil.showLong(getContext(), "回复成功");
                                // The listener runs 1000 ms after the toast through
                                // WSKJApplication.postDelay and gets the server's bean o.
                                WSKJApplication.postDelay(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.addTalkReplySuccess(o);
                                        }
                                    }
                                }, 1000);
                            }

                            @Override
                            public void error(String data) {
                                // The dialog and the typed text stay as they are, so the user can
                                // press publish again.
                                customDialogUtil.dismissDialog();

                                ToastUtil.showLong(getContext(), data);
                            }

                            @Override
                            public void notNet(String data) {
                                customDialogUtil.dismissDialog();

                                ToastUtil.showLong(getContext(), data);
                            }
                        });
            }
        });

    }

    /**
     * 清除输入焦点
     */
    private void clearEditFocus() {
        // The null check covers a call made before onCreateDialog has assigned the field.
        if (mEtReply != null) {
            mEtReply.clearFocus();
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) mEtReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtReply.getWindowToken(), 0);
        }
    }

}

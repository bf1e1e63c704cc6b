/*
 * A bottom-anchored reply editor that also shows what is being replied to: the parent reply's
 * author, text and time, and, when a child reply is the target, that child's name and text. The
 * constructor stores the ids, the target beans and a listener. onCreateDialog builds the view and,
 * once the dialog is shown, waits 50 ms and then focuses the input and forces the keyboard open.
 * initView fills the header and wires the close and publish actions. Publishing sends the text
 * through TalkRequest.addTalkReply. On success the dialog hides the keyboard, closes and notifies
 * the listener 1000 ms later; on failure it only shows the message.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.listener.OnTalkReplyAddListener;
import com.zaldatra.wskj.function.ebook.request.TalkRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 描述：群聊编辑回复弹窗
 */
public class TalkDetailReplyEditDialog extends DialogFragment {

    /**
     * May be null; then a successful post only shows the toast.
     */
    private OnTalkReplyAddListener mListener;
    /**
     * Assigned in onCreateDialog; the delayed keyboard task, the publish handler and
     * clearEditFocus all read it.
     */
    private EditText mEtReply;

    private String mCourseId;
    private String mTalkId;
    /**
     * When mChildBean is set it is the reply target; mReplyBean still fills the parent header.
     * Both null gives an empty header and a top-level reply.
     */
    private TalkReplyTotalBean.ReplyBean mReplyBean;
    private TalkReplyTotalBean.ChildBean mChildBean;

    /**
     * Every value is held in a field rather than an arguments Bundle, so the fragment depends on
     * this constructor having run.
     */
    public TalkDetailReplyEditDialog(String courseId, String talkId,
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_talk_detail_reply_edit, null);
        mEtReply = view.findViewById(R.id.etReply);

        BaseDialog dialog = new BaseDialog(getActivity(), view, Gravity.BOTTOM, true);
        // The keyboard is requested only after the dialog is on screen. The 50 ms post puts the
        // focus request and the forced showSoftInput after the show has finished.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //模拟点击输入框
                mEtReply.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEtReply.requestFocus();
                        // Gets the service from getActivity(), so this task depends on the
                        // fragment still being attached when it runs 50 ms later.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEtReply, InputMethodManager.SHOW_FORCED);
                    }
                }, 50);
            }
        });

        initView(view);
        return dialog;
    }

    private void initView(View view) {
        TextView tvName = view.findViewById(R.id.tvName);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        TextView tvContent = view.findViewById(R.id.tvContent);
        LinearLayout llReply = view.findViewById(R.id.llReply);
        TextView tvTime = view.findViewById(R.id.tvTime);
        LinearLayout llTwo = view.findViewById(R.id.llTwo);
        TextView tvTwoName = view.findViewById(R.id.tvTwoName);
        ImageView imgTwoDelete = view.findViewById(R.id.imgTwoDelete);
        ImageView imgTwoReply = view.findViewById(R.id.imgTwoReply);
        TextView tvTwoContent = view.findViewById(R.id.tvTwoContent);
        TextView tvToName = view.findViewById(R.id.tvToName);
        TextView tvPublish = view.findViewById(R.id.tvPublish);

        // No parent reply: the name and the to-label use INVISIBLE to keep their space, while the
        // content, reply row and child blocks collapse with GONE.
        if (mReplyBean == null) {
            tvName.setVisibility(View.INVISIBLE);
            tvContent.setVisibility(View.GONE);
            llReply.setVisibility(View.GONE);
            tvToName.setVisibility(View.INVISIBLE);

            llTwo.setVisibility(View.GONE);
            tvTwoContent.setVisibility(View.GONE);
        } else {
            tvName.setText(mReplyBean.name);
            tvContent.setText(mReplyBean.post);
            // tvTime is only filled on this branch; on the null branch its llReply row is already
            // hidden.
            tvTime.setText(mReplyBean.createtime);

            // A child target shows the second block and labels the reply with the child's name
            // instead of the parent's.
            if (mChildBean != null) {
                llTwo.setVisibility(View.VISIBLE);
                tvTwoContent.setVisibility(View.VISIBLE);

                tvToName.setText("回复 " + mChildBean.name);
                tvTwoName.setText(mChildBean.name);
                // Whether the delete icon shows depends on EBookConfig.talkReplyCanDelete for the
                // child's partner code; INVISIBLE keeps the row's layout fixed.
                imgTwoDelete.setVisibility(EBookConfig.talkReplyCanDelete(mChildBean.partnercode) ? View.VISIBLE : View.INVISIBLE);
                tvTwoContent.setText(mChildBean.post);
            } else {
                llTwo.setVisibility(View.GONE);
                tvTwoContent.setVisibility(View.GONE);

                tvToName.setText("回复 " + mReplyBean.name);
            }
        }

        //顶部关闭
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismiss so it is not left open over the screen
                // underneath.
                clearEditFocus();

                dismiss();
            }
        });

        //发布
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String post = mEtReply.getText().toString();
                // Only zero-length text is rejected; text made only of spaces passes and is sent.
                if (TextUtils.isEmpty(post)) {
                    ToastUtil.showLong(getContext(), "请输入回复");

                    return;
                }

                // A new progress dialog is made for each click, and each of the three callbacks
                // below closes it.
                CustomDialogUtil customDialogUtil = new CustomDialogUtil();
                customDialogUtil.showDialog(getContext());

                // The child target's id and partner code win, then the parent reply's; with
                // neither, the request gets "0" and an empty code.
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

                                // Hides the keyboard while mEtReply still has its window token,
                                // then dismisses.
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
                                // The dialog stays open with the typed text, so the user can
                                // retry.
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

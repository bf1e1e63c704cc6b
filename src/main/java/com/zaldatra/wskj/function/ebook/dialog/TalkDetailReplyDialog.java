/*
 * Shows one reply and its child replies in a bottom dialog hosted by a DialogFragment, with the
 * same update methods as TalkDetailReply2Dialog. The constructor only stores the reply, position
 * and listener. The view and adapter are built in onCreateDialog when the fragment is shown, so
 * before then the update methods leave the list untouched. onCreateView only sets keyboard
 * behaviour on the dialog's window.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.ebook.adapter.DialogTalkDetailReplyAdapter;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.view.dialog.BaseDialog;

//使用 DialogFragment 完成的数据页面展示
public class TalkDetailReplyDialog extends DialogFragment {
    private TalkReplyTotalBean.ReplyBean mReplyBean;
    private int mPosition;
    private DialogTalkDetailReplyAdapter mReplyAdapter;
    private OnTalkDetailClickListener mOnTalkDetailClickListener;

    public TalkDetailReplyDialog(TalkReplyTotalBean.ReplyBean replyBean, int position, OnTalkDetailClickListener onTalkDetailClickListener) {
        mReplyBean = replyBean;
        mPosition = position;
        mOnTalkDetailClickListener = onTalkDetailClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment calls onCreateDialog before onCreateView, so the dialog and its window
        // normally exist by this point. The null checks cover the case where they do not.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ADJUST_PAN shifts the window up instead of resizing it when the keyboard opens.
                // STATE_HIDDEN keeps the keyboard closed when the dialog first appears.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
        // With no layout id given, the base implementation returns null, so all content comes from
        // the dialog built in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_talk_detail_reply, null);
        BaseDialog dialog = new BaseDialog(getActivity(), view, Gravity.BOTTOM, true);
        LinearLayout llDialog = view.findViewById(R.id.llDialog);
        ViewGroup.LayoutParams lp = llDialog.getLayoutParams();
        // Changed in place before the dialog is shown; a 2000 px screen gives a 1600 px tall
        // panel.
        lp.height = (int) (ScreenUtils.getHeight(getActivity()) * 0.8);

        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(mReplyBean.name);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(mReplyBean.post);
        TextView tvTime = view.findViewById(R.id.tvTime);
        tvTime.setText(mReplyBean.createtime);
        ImageView imgReply = view.findViewById(R.id.imgReply);
        imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTalkDetailClickListener != null)
                    mOnTalkDetailClickListener.replyToReply(mPosition, mReplyBean);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created here rather than in the constructor, so mReplyAdapter stays null until the
        // fragment's dialog exists. The update methods check for that null.
        mReplyAdapter = new DialogTalkDetailReplyAdapter(getActivity(), mReplyBean.child, mPosition, -1, mOnTalkDetailClickListener);
        recyclerView.setAdapter(mReplyAdapter);
        return dialog;
    }

    /**
     * Rebinds one child row; a position that is not below the row count is skipped.
     */
    public void notifyItemChangedChild(TalkReplyTotalBean.ReplyBean replyBean, int position) {
        mReplyBean = replyBean;
        if (mReplyAdapter != null && mReplyAdapter.getItemCount() > position) {
            mReplyAdapter.notifyItemChanged(position);
        }
    }

    public void deleteChild(TalkReplyTotalBean.ReplyBean replyBean, int position) {
        // Stored before the check, so the comparison uses the caller's current list.
        mReplyBean = replyBean;
        if (mReplyAdapter != null && mReplyBean != null && mReplyAdapter.getData() == mReplyBean.child) {
            // A list the adapter shares with mReplyBean.child has already lost the child.
            mReplyAdapter.notifyDataSetChanged();
        } else if (mReplyAdapter != null && mReplyAdapter.getItemCount() > position) {
            // The lists differ here, so the row is removed by index only when that index is in
            // range. For example, position 2 with two rows is skipped.
            mReplyAdapter.remove(position);
            mReplyAdapter.notifyDataSetChanged();
        }
    }

    public void addReply(TalkReplyTotalBean.ReplyBean replyBean, TalkReplyTotalBean.ChildBean childBean) {
        mReplyBean = replyBean;
        if (mReplyAdapter != null) {
            // A list the adapter shares with mReplyBean.child already holds childBean.
            if (mReplyAdapter.getData() != mReplyBean.child) {
                mReplyAdapter.add(childBean);
            }
            // Uses the last index of replyBean.child, for example 4 for five children. This points
            // at the new row only when that list already includes childBean.
            mReplyAdapter.notifyItemInserted(mReplyBean.child.size() - 1);
        }
    }
}

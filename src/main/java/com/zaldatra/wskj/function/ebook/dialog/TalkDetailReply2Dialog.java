/*
 * Shows one reply and its child replies in a bottom sheet sized to 80% of the screen, and keeps
 * the child list in step as the caller edits the thread. The constructor builds the whole sheet,
 * so show can run straight after it. After a change, the caller passes the updated reply to
 * notifyItemChangedChild, deleteChild or addReply, and each of these refreshes the child adapter.
 * Closing the sheet in any way reports to the listener through closeEditDialog. The static show
 * builds a separate dialog from the same layout with no reply data.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.ebook.adapter.DialogTalkDetailReplyAdapter;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import org.byteam.superadapter.OnItemClickListener;

//使用 BottomSheetDialog 展示的回复详情弹窗
public class TalkDetailReply2Dialog {
    private BaseActivity mActivity;
    private Context mContext;
    private TalkReplyTotalBean.ReplyBean mReplyBean;
    private int mPosition;
    private BottomSheetDialog mDialog;
    private DialogTalkDetailReplyAdapter mReplyAdapter;
    /**
     * May be null; every call this class makes on it is guarded.
     */
    private OnTalkDetailClickListener mOnTalkDetailClickListener;

    public TalkDetailReply2Dialog(BaseActivity activity, Context context, TalkReplyTotalBean.ReplyBean replyBean, int position, OnTalkDetailClickListener onTalkDetailClickListener) {
        mActivity = activity;
        mContext = context;
        mReplyBean = replyBean;
        mPosition = position;
        mOnTalkDetailClickListener = onTalkDetailClickListener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_talk_detail_reply, null);
        mDialog = new BottomSheetDialog(mContext, R.style.DialogTheme);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.PopWindowstyle);
        }
        // Fires for every way the sheet closes: the close icon, a tap outside or the back key.
        // This lets the listener close its edit dialog too.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnTalkDetailClickListener != null) {
                    mOnTalkDetailClickListener.closeEditDialog();
                }
            }
        });
        LinearLayout llDialog = view.findViewById(R.id.llDialog);
        ViewGroup.LayoutParams lp = llDialog.getLayoutParams();
        // The layout params change in place and take effect when the sheet is laid out. On a
        // screen 2000 px tall this gives 1600 px.
        lp.height = (int) (ScreenUtils.getHeight(mContext) * 0.8);
        // setContentView has already put view inside the sheet container, so its parent is the
        // view that carries the BottomSheetBehavior. For that reason this step must come after
        // setContentView.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // Together with a peek height equal to the 80% height, the expanded state makes the sheet
        // open at full size instead of a partial peek.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        //设置默认弹出的高度
        behavior.setPeekHeight(lp.height);


        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(mReplyBean.name);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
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
                // Passes the parent reply and its position to the listener, which handles the rest
                // of the reply flow.
                if (mOnTalkDetailClickListener != null)
                    mOnTalkDetailClickListener.replyToReply(mPosition, mReplyBean);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives mReplyBean.child directly, which is why the update methods check
        // whether getData() is still that same list.
        mReplyAdapter = new DialogTalkDetailReplyAdapter(mContext, mReplyBean.child, mPosition, -1, mOnTalkDetailClickListener);
        recyclerView.setAdapter(mReplyAdapter);
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Rebinds one child row after the caller has changed it. A position at or past the row count
     * is ignored; for example, position 3 with three rows does nothing. The new replyBean is
     * stored, but the adapter's list is not replaced.
     */
    public void notifyItemChangedChild(TalkReplyTotalBean.ReplyBean replyBean, int position) {
        mReplyBean = replyBean;
        if (mReplyAdapter != null && mReplyAdapter.getItemCount() > position) {
            mReplyAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Removes the child only when position is in range, unless the adapter's list is
     * replyBean.child, which the caller has already changed. The full refresh afterwards also
     * rebinds the rows that shifted up.
     */
    public void deleteChild(TalkReplyTotalBean.ReplyBean replyBean, int position) {
        // Stored first, so the identity check below compares against the caller's current child
        // list.
        mReplyBean = replyBean;
        if (mReplyAdapter != null && mReplyBean != null && mReplyAdapter.getData() == mReplyBean.child) {
            // A list the adapter shares with mReplyBean.child has already lost the child.
            mReplyAdapter.notifyDataSetChanged();
        } else if (mReplyAdapter != null && mReplyAdapter.getItemCount() > position) {
            // This branch runs only when the two lists differ, so the child is removed exactly
            // once. With four rows, position 1 removes the second row and position 4 does nothing.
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
            // The index is the last slot of replyBean.child, for example 2 when it holds three
            // children. It matches the adapter's new row only when both lists have the same
            // length.
            mReplyAdapter.notifyItemInserted(mReplyBean.child.size() - 1);
        }
    }

    /**
     * Builds a standalone bottom dialog from the same layout at 80% of the screen height, with no
     * reply data and no listener.
     */
    public static void show(BaseActivity activity, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talk_detail_reply, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout llDialog = view.findViewById(R.id.llDialog);
        ViewGroup.LayoutParams lp = llDialog.getLayoutParams();
        lp.height = (int) (ScreenUtils.getHeight(context) * 0.8);
        TextView tvName = view.findViewById(R.id.tvName);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvTime = view.findViewById(R.id.tvTime);
        ImageView imgReply = view.findViewById(R.id.imgReply);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DialogTalkDetailReplyAdapter adapter = new DialogTalkDetailReplyAdapter(context, null, -1, -1, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {

            }
        });

        dialog.show();
    }
}

/*
 * Shows the check-in sessions on the study home page, each with a title, a time range, an optional
 * file, a QR-code button, and edit and delete buttons. The QR button opens the scan screen or
 * shows a toast depending on is_status. Edit opens the edit screen with a request code. Delete is
 * confirmed in a dialog before the row position goes to OnSigninClickListener. updateItem lets the
 * host swap in a changed session by its id.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_school.activity.EditSigninActivity;
import com.zaldatra.wskj.cloud_school.activity.SigninScanActivity;
import com.zaldatra.wskj.cloud_school.bean.SigninTotalBean;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//学习首页-签到列表
public class SigninListAdapter extends SuperAdapter<SigninTotalBean.SigninBean> {

    private OnSigninClickListener mOnSigninClickListener;

    /**
     * Request code passed when opening the edit screen; it is public so the host can recognise
     * that result.
     */
    public static final int REQUEST_CODE_EDIT = 1;

    public SigninListAdapter(Context context, List<SigninTotalBean.SigninBean> datas, OnSigninClickListener listener) {
        super(context, datas, R.layout.layout_signin_list_item);
        this.mOnSigninClickListener = listener;
    }

    /**
     * Rebuilds the list with newSignin in place of each entry that has the same id, then refreshes
     * one row. position holds the index of the last match and starts at 0, so with no match the
     * data is copied unchanged and row 0 is refreshed. Nothing happens for an empty list, a null
     * bean or an empty id.
     */
    public void updateItem(SigninTotalBean.SigninBean newSignin) {
        if (mData != null && mData.size() > 0 && newSignin != null && !TextUtils.isEmpty(newSignin.id)) {
            int position = 0;
            List<SigninTotalBean.SigninBean> newData = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (newSignin.id.equals(mData.get(i).id)) {
                    newData.add(newSignin);
                    position = i;
                } else {
                    newData.add(mData.get(i));
                }
            }
            mData.clear();
            mData.addAll(newData);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final SigninTotalBean.SigninBean item) {
        TextViewUtil.setBackgroundShape(holder.itemView);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        TextView tvFile = (TextView) holder.findViewById(R.id.tvFile);
        TextView tvQCode = (TextView) holder.findViewById(R.id.tvQCode);
        ImageView imgEdit = (ImageView) holder.findViewById(R.id.imgEdit);
        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);

        tvTitle.setText(item.title);
        tvTime.setText(item.starttime + " - " + item.endtime);

        //文件
        if (!TextUtils.isEmpty(item.fnm)) {
            tvFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the file without downloading it, titled with a prefix plus the part
                    // after the last slash. Example: fnm "a/b/c.pdf" gives "签到列表c.pdf". With no
                    // slash, lastIndexOf returns -1, the start index becomes 0 and the whole path
                    // is used.
                    FileSkipUtil.filskipNoDownload(mContext, item.fnm, "签到列表" + item.fnm.substring(item.fnm.lastIndexOf("/") + 1, item.fnm.length()), "签到列表");
                }
            });
            // A session with a file hides its edit button, so only sessions without a file can be
            // edited.
            imgEdit.setVisibility(View.GONE);
        } else {
            tvFile.setOnClickListener(null);
            imgEdit.setVisibility(View.VISIBLE);
        }


        tvQCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 opens the scan screen with the session id and time range, 1 and 2 only
                // show a toast, and any other value does nothing.
                if (item.is_status == 0) {
                    //签到开始
                    SigninScanActivity.skipToCurrent(mContext, item.id, item.starttime, item.endtime);
                } else if (item.is_status == 1) {
                    //签到未开始
                    ToastUtil.showLong(mContext, "签到未开始");
                } else if (item.is_status == 2) {
                    //签到结束
                    ToastUtil.showLong(mContext, "签到已结束");
                }
            }
        });

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BaseActivity, so the adapter must be built with that
                // activity type as its context. The edit screen receives the whole bean and
                // REQUEST_CODE_EDIT.
                EditSigninActivity.skipToCurrent(mContext, null, (BaseActivity) mContext, REQUEST_CODE_EDIT, "编辑签到", item);
            }
        });

        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the adapter itself removes nothing.
                deleteTip(layoutPosition);
            }
        });

    }

    private void deleteTip(final int position) {
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否删除")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        if (mOnSigninClickListener != null) {
                            mOnSigninClickListener.deleteSignin(position);
                        }
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    /**
     * Receives the row position once deletion is confirmed.
     */
    public interface OnSigninClickListener {
        void deleteSignin(int position);
    }
}

/*
 * Binds the major column of a sign-in range picker and keeps one major selected at a time.
 * Choosing a major highlights it, rebinds the previous one to drop its highlight, and passes the
 * major to the listener together with a callback. The class adapter calls that callback after a
 * class toggle so this row's badge of selected classes can be recounted. replaceAll with a default
 * position makes a new list select that major on its first bind.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;
import com.zaldatra.wskj.function.signin.imp.OnTeacherSignInRangeClassListener;
import com.zaldatra.wskj.function.signin.imp.OnTeacherSignInRangeMajorListener;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherSignInRangeSelectMajorAdapter extends SuperAdapter<SignInRangeTotalBean.GroupBean> {
    private OnTeacherSignInRangeMajorListener mMajorListener;
    /**
     * Position of the selected major, or -1 for none; showSelectState compares against it on every
     * bind.
     */
    private int mSelectPos = -1;

    /**
     * Position to select on its next bind; it is reset to -1 after use so it fires once.
     */
    private int mDefaultSelectPos = -1;

    public TeacherSignInRangeSelectMajorAdapter(Context context, List<SignInRangeTotalBean.GroupBean> items, OnTeacherSignInRangeMajorListener majorListener) {
        super(context, items, R.layout.item_teacher_signin_range_select_major);
        this.mMajorListener = majorListener;
    }

    public void replaceAll(List<SignInRangeTotalBean.GroupBean> items, int defaultSelectPos) {
        this.mDefaultSelectPos = defaultSelectPos;
        // Clearing the selection before the rebind means the new list has none until the default
        // is applied.
        this.mSelectPos = -1;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final SignInRangeTotalBean.GroupBean item) {
        final RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        showSelectState(rlItem, layoutPosition);
        final TextView tvNum = holder.findViewById(R.id.tvNum);
        showNum(tvNum, item);
        TextView tvMajor = holder.findViewById(R.id.tvMajor);
        tvMajor.setText(item.label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseItem(layoutPosition, item, rlItem, tvNum);
            }
        });
        // Selecting the default row during bind also notifies the listener; resetting afterwards
        // stops later rebinds from selecting it again.
        if (mDefaultSelectPos == layoutPosition) {
            chooseItem(layoutPosition, item, rlItem, tvNum);
            mDefaultSelectPos = -1;
        }
    }

    public void chooseItem(int pos, final SignInRangeTotalBean.GroupBean item, RelativeLayout rlItem, final TextView tvNum) {
        // Choosing the current row again does nothing, so the listener is not called twice.
        if (mSelectPos == pos) {
            return;
        }
        int originalPos = mSelectPos;
        mSelectPos = pos;
        // Only this row is repainted directly; the old row is refreshed by notifyItemChanged,
        // which rebinds it against the new mSelectPos.
        showSelectState(rlItem, pos);
        if (originalPos >= 0) {
            notifyItemChanged(originalPos);
        }
        if (mMajorListener != null) {
            mMajorListener.selectMajor(item, new OnTeacherSignInRangeClassListener() {
                @Override
                public void selectChange(String majorId) {
                    // Recounts only when the change came from this major, meaning the ids are
                    // equal or both are empty. The callback holds the tvNum bound when the major
                    // was chosen.
                    if ((!TextUtils.isEmpty(majorId) && majorId.equals(item.id)) || (TextUtils.isEmpty(majorId) && TextUtils.isEmpty(item.id))) {
                        showNum(tvNum, item);
                    }
                }
            });
        }
    }

    /**
     * Counts the children whose isselect is 1 and shows the number when it is above zero,
     * otherwise hides the badge; 3 selected classes out of 5 show 3.
     */
    private void showNum(TextView tvNum, SignInRangeTotalBean.GroupBean item) {
        int num = 0;
        if (item.children != null) {
            for (SignInRangeTotalBean.ChildrenBean child : item.children) {
                if (child.isselect == 1) {
                    num += 1;
                }
            }
        }
        if (num > 0) {
            tvNum.setText(String.valueOf(num));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    private void showSelectState(RelativeLayout rlItem, int pos) {
        // The selected row is white and the others are transparent.
        int colorId = mSelectPos == pos ? R.color.white : R.color.transparent;
        rlItem.setBackgroundColor(mContext.getResources().getColor(colorId));
    }
}

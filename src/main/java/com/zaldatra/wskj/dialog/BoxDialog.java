/*
 * Shows a dialog with an optional title, optional styled detail text and two buttons whose taps go
 * to a BoxDialogClickListener. Back presses and touches outside do not close it. Each button tap
 * dismisses the dialog before the listener is called.
 */
package com.zaldatra.wskj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class BoxDialog {

    public interface BoxDialogClickListener {
        void navClick();

        void posClick();
    }

    public static void boxDialogShow(Context mContext, String title, List<BoxBean> detailList,
                                     String nav, String pos, BoxDialogClickListener listener) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_box, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvTitle = mView.findViewById(R.id.tvDTitle);
        View lineView = mView.findViewById(R.id.viewDTLine);
        // An empty or null title hides both the title and its divider line.
        if (TextUtils.isEmpty(title)) {
            lineView.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // With a null or empty detail list, the detail view keeps whatever its layout gives it.
        if (detailList != null && detailList.size() > 0) {
            TextView tvDetail = mView.findViewById(R.id.tvDetail);
            // LinkMovementMethod lets clickable spans in the text built by
            // TextViewUtil.setTextSpan respond to taps.
            tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            tvDetail.setText(TextViewUtil.setTextSpan(mContext, detailList));
        }

        TextView tvNav = mView.findViewById(R.id.tvNav);
        // nav and pos are set as the button labels as given, including null.
        tvNav.setText(nav);
        TextView tvPos = mView.findViewById(R.id.tvPos);
        tvPos.setText(pos);

        // Button handlers are set only when a listener is given.
        if (listener != null) {
            tvNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the callback acts with
                    // the dialog already closed.
                    dialog.dismiss();
                    listener.navClick();
                }
            });

            tvPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.posClick();
                }
            });
        }

        dialog.show();
    }

}

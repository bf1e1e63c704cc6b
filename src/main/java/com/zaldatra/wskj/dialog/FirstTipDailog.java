/*
 * Shows one-time hint dialogs, each guarded by its own stored flag, plus a right-aligned dialog
 * that has no such guard. Each guarded method returns at once if its flag is already set.
 * Otherwise it sets the flag before building and showing the dialog, so the hint counts as seen
 * even if nothing in it is tapped. studyExerciseFirstTip also sizes two spacer views from the
 * screen and status bar measurements.
 */
package com.zaldatra.wskj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class FirstTipDailog {

    public static void questionMakeFirstTip(Context mContext) {
        // The flag is set before the dialog is built, so any later call returns here, even if this
        // dialog is closed by an outside touch.
        if (ConfigUtil.getFirstAnswerQuestion()) {
            return;
        }
        ConfigUtil.setFirstAnswerQuestion(true);

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_question_first_tip, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView);
        dialog.setCanceledOnTouchOutside(true);
        mView.findViewById(R.id.tvKown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static void scanSigninFirstTip(Context mContext) {
        // Same once-only guard as above, using its own flag.
        if (ConfigUtil.getFirstScanSignin()) {
            return;
        }
        ConfigUtil.setFirstScanSignin(true);

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_scan_signin_first_tip, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView);
        dialog.setCanceledOnTouchOutside(true);
        mView.findViewById(R.id.tvIKnown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static void chooseSchoolFirstTip(Context mContext) {
        // This guard reads and writes its flag through CloudSchoolConfig rather than ConfigUtil.
        if (CloudSchoolConfig.getInstallSchoolFirst()) {
            return;
        }
        CloudSchoolConfig.setInstallSchoolFirst(true);

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_cs_home_tip_dialog, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView);
        dialog.setCanceledOnTouchOutside(true);
        mView.findViewById(R.id.tvKown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * mScreenHeight is given by the caller and sets the top spacer's height.
     */
    public static void studyExerciseFirstTip(Context mContext,int mScreenHeight){
        if (ConfigUtil.getFirstEnterApp()) {
            return;
        }
        ConfigUtil.setFirstEnterApp(true);

        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_study_exercise_first_tip, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView);
        dialog.setCanceledOnTouchOutside(true);

        View viewTop = mView.findViewById(R.id.viewTop);
        LinearLayout.LayoutParams viewTopParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
        // The status bar height is read from the topmost activity, not from mContext.
        int statusHeight = StatusBarUtil.getStatusBarHeight(ActivityCollector.GetTopActivity());
        // The top spacer takes mScreenHeight minus the status bar height and minus 7.5dp.
        viewTopParams.height = mScreenHeight - statusHeight - DensityUtil.dp2px(mContext, 7.5f);
        viewTop.setLayoutParams(viewTopParams);

        View viewLeft = mView.findViewById(R.id.viewLeft);
        RelativeLayout.LayoutParams viewLeftParams = (RelativeLayout.LayoutParams) viewLeft.getLayoutParams();
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        // Example: a 1080px-wide screen gives 216px per fifth. If 71dp converts to 142px,
        // diffValue is 37 and the left spacer is 253px wide. When diffValue is zero or negative,
        // the width is exactly one fifth.
        int itemWidth = screenWidth / 5;
        int dWidth = DensityUtil.dp2px(mContext, 71f);
        int diffValue = (itemWidth - dWidth) / 2;
        viewLeftParams.width = diffValue > 0 ? itemWidth + diffValue : itemWidth;
        viewLeft.setLayoutParams(viewLeftParams);

        mView.findViewById(R.id.tvToSee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the study garden screen first, then closes the hint.
                BQSkipUtils.skiStudyGarden(mContext);
                dialog.dismiss();
            }
        });

        mView.findViewById(R.id.tvKown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * No flag guards this dialog, so it shows on every call. It gets no button handlers here, and
     * touches outside do not close it.
     */
    public static void projectionDialogShow(Context mContext) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_dilaog_projection, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.RIGHT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}

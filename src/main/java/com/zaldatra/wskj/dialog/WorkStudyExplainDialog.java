/*
 * Builds two kinds of dialog, each with a close image and closing on an outside touch. The first
 * is a titled list of explanation strings. The second shows a QR code image, can be saved as a
 * picture by a long press, and records its time on screen for statistics. The shorter overloads
 * pass a fixed default title or a null page id.
 */
package com.zaldatra.wskj.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.WorkStudyExplainAdapter;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.ViewSaveImageUtils;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class WorkStudyExplainDialog {

    public static void workStudyExplain(Context mContext, List<String> list) {
        // Uses a fixed default title.
        workStudyExplain(mContext, "活动说明", list);
    }

    public static void workStudyExplain(Context mContext, String titleStr, List<String> list) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_work_study_explain_dialog, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);

        mView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = mView.findViewById(R.id.tvTitle);
        tvTitle.setText(titleStr);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // List items are separated with a 16dp SpacesItemDecoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 16f), 0, true));
        recyclerView.setAdapter(new WorkStudyExplainAdapter(mContext, list));

        dialog.show();
    }

    public static void weixinOfficialAccmount(Context mContext, String qrCode) {
        // Passes a null page id, which is then carried into the statistics record.
        weixinOfficialAccmount(mContext, qrCode, null);
    }

    public static void weixinOfficialAccmount(Context mContext, String qrCode, PageIdEnum pageId) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_weixin_official_accmount_dialog, null);
        final BaseDialog dialog = new BaseDialog(mContext, mView, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);

        mView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imgCode = mView.findViewById(R.id.imgCode);
        // The qrCode value is loaded into the image view through ImageGlideUtil.
        ImageGlideUtil.setDefaultImage(mContext, imgCode, qrCode);
        // 保存图片到相册。
        LinearLayout llContent = mView.findViewById(R.id.llContent);
        llContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saves a picture of the whole content area, not only the code image.
                ViewSaveImageUtils.viewSaveToImage(mContext, true, null, llContent);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        dialog.show();
        // The start time is taken in whole seconds, right after the dialog is shown.
        final long initTime = System.currentTimeMillis() / 1000;
        // On dismiss, the start and end seconds are sent as a view event with the given page id.
        // For example, a dialog shown at second 1000 and closed at second 1030 records a 30-second
        // span. The listener is set after show, and it still fires for any later dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                long finishTime = System.currentTimeMillis() / 1000;
                StatisticsUtils.addStatisticsView(initTime, pageId, PageIdEnum.mine, finishTime, null, EventTypeEnum.view, "https://app.sample-host.example/getAppPublicParams", null, null, null, null);
            }
        });
    }

}

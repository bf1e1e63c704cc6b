/*
 * Shows a bottom-sheet year/month picker with two wheels. Years run from 2000 to the current year,
 * and months are the strings "1月" to "12月". The wheels start on the given year and month when
 * those strings match an entry, and the save button passes the selected strings to the listener.
 * The sheet's height and the two selection lines are set from the measured height of one sample
 * row, so that seven rows fit and the lines bracket the middle one.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.order.view.WheelView;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseYearMonthDialog {

    /***
     * 选择年月
     */
    public static void chooseYearMonth(Context context, String year, String month, OnYearMonthSelect yearMonthSelect) {
        // Year index is year minus 2000, so "2010" selects index 10. A year that doesn't match,
        // including null, leaves index 0, which is 2000.
        int seletedYearId = 0;
        int yearIndex = 0;
        List<String> yearList = new ArrayList<>();
        // The range includes the current year.
        for (int i = 2000; i <= DataUtils.getCurrentYear(); i++) {
            String item = String.valueOf(i);
            if (item.equals(year)) {
                seletedYearId = yearIndex;
            }
            yearList.add(item);
            yearIndex++;
        }

        int monthIndex = 0;
        int seletedMonthId = 0;
        List<String> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            String monthItem = i + "月";
            // The month must include the "月" suffix to match, so "3月" selects index 2, while a
            // bare "3" leaves January selected.
            if (monthItem.equals(month)) {
                seletedMonthId = monthIndex;
            }
            monthList.add(monthItem);
            monthIndex++;
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_year_month, null);
        BaseDialog baseDialog = new BaseDialog(context, itemView, Gravity.BOTTOM, true);
        // Unlike the speed sheet, an outside tap dismisses this one without calling the listener.
        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.show();

        WheelView wheelViewYear = itemView.findViewById(R.id.wheelViewYear);
        WheelView wheelViewMonth = itemView.findViewById(R.id.wheelViewMonth);

        // Both wheels use the same offset of 3.
        wheelViewYear.setOffset(3);
        wheelViewYear.setItems(yearList);
        wheelViewYear.setSeletion(seletedYearId);

        wheelViewMonth.setOffset(3);
        wheelViewMonth.setItems(monthList);
        wheelViewMonth.setSeletion(seletedMonthId);

        itemView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        itemView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearMonthSelect != null) {
                    // The listener receives the wheels' selected item strings, such as "2010" and
                    // "3月", not indices.
                    yearMonthSelect.select(wheelViewYear.getSeletedItem(), wheelViewMonth.getSeletedItem());
                }
                // Cancel and save both dismiss, but only save calls the listener.
                baseDialog.dismiss();
            }
        });

        // A detached TextView built like one wheel row (16sp text, single line, 10dp padding) is
        // measured to find one row's pixel height, which sizes the rest of the layout.
        TextView tvTemp = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTemp.setLayoutParams(layoutParams);
        tvTemp.setSingleLine(true);
        tvTemp.setEllipsize(TextUtils.TruncateAt.END);
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTemp.setText("2024");
        tvTemp.setGravity(Gravity.CENTER);

        int padding = DensityUtil.dp2px(context, 10);
        tvTemp.setPadding(padding, padding, padding, padding);
        int viewMeasuredHeight = ViewUtils.getViewMeasuredHeight(tvTemp);

        RelativeLayout rlContent = itemView.findViewById(R.id.rlContent);
        // The content area is sized to exactly seven rows.
        rlContent.getLayoutParams().height = 7 * viewMeasuredHeight;

        View viewLine1 = itemView.findViewById(R.id.viewLine1);
        View viewLine2 = itemView.findViewById(R.id.viewLine2);
        RelativeLayout.LayoutParams layoutParamsViewLine1 = (RelativeLayout.LayoutParams) viewLine1.getLayoutParams();
        // The top line sits three rows down and the bottom line four rows down, framing the
        // fourth, middle row. With a 40px row these are 120px and 160px inside a 280px area.
        layoutParamsViewLine1.setMargins(0, viewMeasuredHeight * 3, 0, 0);
        RelativeLayout.LayoutParams layoutParamsViewLine2 = (RelativeLayout.LayoutParams) viewLine2.getLayoutParams();
        layoutParamsViewLine2.setMargins(0, viewMeasuredHeight * 4, 0, 0);
    }

    /**
     * Receives the selected year and month strings when the user taps save.
     */
    public interface OnYearMonthSelect {
        void select(String year, String month);
    }
}

/*
 * Shows a chip-style picker for a goods item's subjects and years, then turns the picks into a
 * course name, course id and price total for a listener. The constructor builds and shows the
 * dialog at once. The chip click handlers and the confirm button all share the instance fields
 * mSubjectList (chosen subject indices) and mYearSelect (chosen year index, -1 for none). Confirm
 * checks these fields and passes them to the static calculateSelect, which does the sums and calls
 * BQGoodsDetailSelectListener. Callers that already hold selections can also call calculateSelect
 * directly, without showing the dialog.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BQGoodsDetailSelectDialog {

    private Context mContext;
    private BQShopDetailTotalBean mBean;
    /**
     * Holds positions in mBean.select, not course ids; order follows the order in which chips were
     * tapped.
     */
    private List<Integer> mSubjectList;
    /**
     * -1 means no year is chosen, and confirm refuses to continue in that state.
     */
    private int mYearSelect = -1;
    /**
     * Stays 0 when neither row is shown, becomes 1 when year chips are shown, and becomes 2 when
     * subject chips are shown; the subject check runs after the year check, so 2 wins when both
     * rows appear.
     */
    private int mDetailType;

    public BQGoodsDetailSelectDialog(Context context, BQShopDetailTotalBean detailBean, List<Integer> subjectSelect, int yearSelect, BQGoodsDetailSelectListener listener) {
        // A null bean returns before any field is set or any dialog is built, so nothing appears.
        if (detailBean == null){
            return;
        }
        this.mBean = detailBean;
        this.mContext = context;
        this.mSubjectList = subjectSelect;
        this.mYearSelect = yearSelect;

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_goods_detail_select_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rlSubject = (RelativeLayout) view.findViewById(R.id.rlSubject);
        TextView tvSubjectLabel = (TextView) view.findViewById(R.id.tvSubjectLabel);
        RelativeLayout rlYear = (RelativeLayout) view.findViewById(R.id.rlYear);
        TextView tvYearLabel = (TextView) view.findViewById(R.id.tvYearLabel);

        // A year row appears only when there are two or more years; with a single year the row is
        // hidden, so the caller must pass that year's index in yearSelect or confirm will keep
        // asking for a year.
        if (detailBean.years_arr != null && detailBean.years_arr.size() > 1){
            addYearSection(rlYear);
            mDetailType = 1;
        }
        else {
            rlYear.setVisibility(View.GONE);
            tvYearLabel.setVisibility(View.GONE);
        }

        if (detailBean.select != null && detailBean.select.size() > 1){
            // The list is created when the caller passed null, so the chip handlers and the
            // confirm check have a list to add to and read.
            if (mSubjectList == null){
                mSubjectList = new ArrayList<>();
            }

            mDetailType = 2;
            addSubjectSection(rlSubject);
        }
        else {
            rlSubject.setVisibility(View.GONE);
            tvSubjectLabel.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tvDefine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one subject is required only when subject chips are shown; the year
                // check below runs in every mode, even when the year row is hidden.
                if (mDetailType == 2 && mSubjectList.size() < 1){
                    ToastUtil.showLong(mContext, "请选择科目");
                    return;
                }

                if (mYearSelect == -1){
                    ToastUtil.showLong(mContext, "请选择年限");
                    return;
                }

                BQGoodsDetailSelectDialog.calculateSelect(mBean, mSubjectList, mYearSelect, mDetailType, listener);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns the picks into a label, an id string and prices. The year value stored at
     * years_arr[yearSelect] is converted to an int and used as the key into each subject's list
     * map and into price_arr. Nothing is computed or sent when listener is null.
     */
    public static void calculateSelect(BQShopDetailTotalBean detailBean, List<Integer> subjectSelect, int yearSelect, int detailType, BQGoodsDetailSelectListener listener) {
        if (listener != null){

            final int year = Integer.valueOf(detailBean.years_arr.get(yearSelect));

            String sumCourseName = null;
            String sumCourseId = null;
            float sumNowPrice = 0, sumOldPrice = 0;

            // In subject mode, each chosen subject's id and name are appended with a trailing
            // comma. With three subjects and indices 0 and 2 chosen, the two subjects' prices for
            // that year are added together. With all three chosen, the bundle price in price_arr
            // is used instead.
            if (detailType == 2) {
                StringBuffer courseNameBuffer = new StringBuffer();
                StringBuffer courseIdBuffer = new StringBuffer();
                for (int j = 0 ; j < subjectSelect.size() ; j++){
                    BQShopDetailTotalBean.BQShopDetailSelectBean selectBean = detailBean.select.get(subjectSelect.get(j));
                    if (subjectSelect.size() < detailBean.select.size()) { //选中科目少于全部科目才添加对应科目的价格，否则按照总价
                        if (selectBean.list != null && selectBean.list.containsKey(year)) {
                            sumNowPrice += selectBean.list.get(year).now_price;
                            sumOldPrice += selectBean.list.get(year).price;
                        }
                    }

                    courseIdBuffer.append(selectBean.course_id + ",");
                    courseNameBuffer.append(selectBean.course_name + ",");
                }

                // Dropping the last character removes the trailing comma, so two names become
                // "A,B". This needs at least one chosen subject, because an empty buffer would
                // make the end index -1; the confirm check guarantees that.
                sumCourseName = courseNameBuffer.substring(0, courseNameBuffer.length() - 1);
                sumCourseId = courseIdBuffer.substring(0, courseIdBuffer.length() - 1);

                if (subjectSelect.size() >= detailBean.select.size() && detailBean.price_arr != null && detailBean.price_arr.containsKey(year)){
                    sumNowPrice += detailBean.price_arr.get(year).now_price;
                    sumOldPrice += detailBean.price_arr.get(year).price;
                }
            }
            else {
                // Outside subject mode, the name and id stay null and the prices come only from
                // price_arr; when that map has no entry for the year, both totals stay 0.
                if (detailBean.price_arr != null && detailBean.price_arr.containsKey(year)){
                    sumNowPrice += detailBean.price_arr.get(year).now_price;
                    sumOldPrice += detailBean.price_arr.get(year).price;
                }
            }

            // years is the actual year value read from years_arr, while yearSelect is its index,
            // so the listener receives both.
            listener.select(subjectSelect, yearSelect, sumCourseName, sumCourseId, year, sumNowPrice, sumOldPrice);
        }
    }

    /**
     * Rebuilds the whole year row from mYearSelect. Selecting a different chip calls this again,
     * so the previously chosen chip is redrawn as unselected. Tapping the chosen chip again clears
     * mYearSelect and only restyles that one chip.
     */
    private void addYearSection(RelativeLayout rlYear) {
        rlYear.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        rlYear.addView(flowLayout);

        for (int i = 0 ; i < mBean.years_arr.size() ; i++){
            final int finalI = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_choose_subject_chile_item, null);
            final TextView tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            changeYearState(tvSubject, finalI);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mYearSelect == finalI){
                        mYearSelect = -1;
                        changeYearState(tvSubject, finalI);
                    }
                    else {
                        mYearSelect = finalI;
                        addYearSection(rlYear);
                    }
                }
            });

            tvSubject.setText(mBean.years_arr.get(i) + "年");
            flowLayout.addView(view);
        }

    }

    /**
     * Subject chips toggle on their own, so any number of them can be chosen. Each tap adds or
     * removes the chip's index in mSubjectList and restyles only that chip, without rebuilding the
     * row.
     */
    private void addSubjectSection(RelativeLayout rlSubject) {
        rlSubject.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        rlSubject.addView(flowLayout);

        for (int i = 0 ; i < mBean.select.size() ; i++){
            // 用 Integer 以便 remove 按元素而不是按下标删除
            final Integer finalI = i;
            BQShopDetailTotalBean.BQShopDetailSelectBean selectBean = mBean.select.get(i);

            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_choose_subject_chile_item, null);
            final TextView tvSubject = (TextView) view.findViewById(R.id.tvSubject);
            changeSubjectState(tvSubject, finalI);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSubjectList.contains(finalI)){
                        mSubjectList.remove(finalI);
                        changeSubjectState(tvSubject, finalI);
                    }
                    else {
                        mSubjectList.add(finalI);
                        changeSubjectState(tvSubject, finalI);
                    }
                }
            });

            tvSubject.setText(selectBean.course_name);
            flowLayout.addView(view);
        }
    }

    /**
     * Chooses the chip style by whether this index is currently in mSubjectList.
     */
    private void changeSubjectState(TextView tvSubject, int finalI) {
        if (mSubjectList.contains(finalI)){
            changeSelectState(tvSubject, true);
        }
        else {
            changeSelectState(tvSubject, false);
        }
    }

    /**
     * A year chip is shown as selected only when its index equals mYearSelect.
     */
    private void changeYearState(TextView tvSubject, int finalI) {
        if (mYearSelect == finalI){
            changeSelectState(tvSubject, true);
        }
        else {
            changeSelectState(tvSubject, false);
        }
    }

    /**
     * Selected chips use the dominant-hue text on the params select background; unselected ones
     * share the unselect background with title_one text.
     */
    private void changeSelectState(TextView tvSubject, boolean select) {
        int textColor, bgResource;
        if (select){
            textColor = R.color.color_dominant_hue;
            bgResource = R.drawable.shape_bq_choose_params_select_bg;
        }
        else {
            textColor = R.color.title_one;
            bgResource = R.drawable.shape_bq_choose_subject_unselect_bg;
        }
        tvSubject.setTextColor(mContext.getResources().getColor(textColor));
        tvSubject.setBackground(mContext.getResources().getDrawable(bgResource));
    }


    /**
     * courseName and course_id are comma-joined strings in subject mode and null otherwise; the
     * two prices are totals for the chosen year.
     */
    public interface BQGoodsDetailSelectListener{
        void select(List<Integer> subjectSelect, int yearSelect, String courseName, String course_id, int years, float sumNowPrice, float sumOldPrice);
    }


}

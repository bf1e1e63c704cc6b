/*
 * Builds and shows two dialogs for a goods-detail screen from a BQShopDetailTotalBean, all through
 * static methods that share no state. The selection dialog is centered and hides its subject row
 * when the bean's select list is null or empty, and its year row when years_arr is null or empty.
 * Its confirm button only calls the listener's defineSelect and then closes the dialog. The
 * course-service dialog slides in at the bottom and lists the given tags in a vertical
 * RecyclerView. The private helpers restyle a chip, number year labels and report a chosen course
 * to a GoodsDetailSelectListener.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQGoodsDetailCourseServiceAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BQGoodsDetailDialog {

    /**
     * 商品详情选择弹窗
     */
    public static void goodsDetailSelectDialog(Context context, BQShopDetailTotalBean detailBean, int selectYearIndex, int selectSectionIndex, GoodsDetailSelectListener listener) {

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_goods_detail_select_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, true);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rlSubject = (RelativeLayout) view.findViewById(R.id.rlSubject);
        TextView tvSubjectLabel = (TextView) view.findViewById(R.id.tvSubjectLabel);
        RelativeLayout rlYear = (RelativeLayout) view.findViewById(R.id.rlYear);
        TextView tvYearLabel = (TextView) view.findViewById(R.id.tvYearLabel);

        // subjectList holds one course_name per entry of detailBean.select, in the same order, so
        // a position in it matches a position in select; it stays null when there are no entries.
        final List<String> subjectList;
        if (detailBean.select != null && detailBean.select.size() > 0){
            subjectList = new ArrayList<>();
            for (int i = 0 ; i < detailBean.select.size() ; i++){
                subjectList.add(detailBean.select.get(i).course_name);
            }
        }
        else {
            subjectList = null;
            rlSubject.setVisibility(View.GONE);
            tvSubjectLabel.setVisibility(View.GONE);
        }

        // When years_arr is null or empty, both the year container and its label are set to GONE,
        // so the dialog shows no year row at all.
        final List<String> yearList;
        if (detailBean.years_arr != null && detailBean.years_arr.size() > 0){
            yearList = new ArrayList<>();
            for (int i = 0 ; i < detailBean.years_arr.size() ; i++){
            }
        }
        else {
            yearList = null;
            rlYear.setVisibility(View.GONE);
            tvYearLabel.setVisibility(View.GONE);
        }

        // The confirm handler sends no indices back; it only calls defineSelect, and it closes the
        // dialog even when no listener was given.
        view.findViewById(R.id.tvDefine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.defineSelect();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports the course at selectSectionIndex only when a listener exists and that course has a
     * non-empty list; years is the year index plus one, so index 2 is reported as 3 years.
     * selectBeanList must be non-null and selectSectionIndex in range, or get throws before the
     * check completes.
     */
    private static void initResult(List<BQShopDetailTotalBean.BQShopDetailSelectBean> selectBeanList, int selectSectionIndex, int selectYearIndex, GoodsDetailSelectListener listener) {
        if (listener != null && selectBeanList.get(selectSectionIndex).list != null && selectBeanList.get(selectSectionIndex).list.size() > 0){
            listener.select(selectBeanList.get(selectSectionIndex).course_id, selectBeanList.get(selectSectionIndex).course_name, selectYearIndex + 1, selectSectionIndex, selectYearIndex);
        }
    }

    /**
     * Labels are numbered from 1, one per child entry: three children give "1年", "2年", "3年".
     */
    private static void fillYears(Context context, RelativeLayout rlYear, List<BQShopDetailTotalBean.BQShopDetailSelectChildBean> childYearList, int yearIndex, GoodsDetailSectionListener listener) {
        List<String> yearList = new ArrayList<String>();
        if (childYearList != null && childYearList.size() > 0){
            for (int i = 0 ; i < childYearList.size() ; i++){
                yearList.add((i + 1) + "年");
            }
        }
    }

    /**
     * Replaces whatever the container held with a single FlowLayout that fills the container's
     * width and wraps its height, so repeated calls do not stack rows.
     */
    private static void addSection(Context context, RelativeLayout rlSection, List<BQShopDetailTotalBean.BQShopDetailSelectBean> selectBeans, List<Integer> selectIndexList, GoodsDetailSectionListener listener) {
        rlSection.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        rlSection.addView(flowLayout);

        SPUtil.getShareStringData("BQ_COURSE_ID");

        for (int i = 0 ; i < selectBeans.size() ; i++){
        }
    }

    /**
     * Selected chips get white text on the select background; unselected ones get title_one text
     * on the unselect background. The colour values are looked up from resource ids, not passed as
     * raw colours.
     */
    private static void changeSelectState(Context context, TextView tvSubject, boolean selected) {
        int textColor, bgResource;
        if (selected){
            textColor = R.color.white;
            bgResource = R.drawable.shape_bq_choose_subject_select_bg;
        }
        else {
            textColor = R.color.title_one;
            bgResource = R.drawable.shape_bq_choose_subject_unselect_bg;
        }
        tvSubject.setTextColor(context.getResources().getColor(textColor));
        tvSubject.setBackground(context.getResources().getDrawable(bgResource));
    }


    public interface GoodsDetailSectionListener{
        void select(int selectIndex);
    }

    /**
     * select carries the chosen course's id and name, the year count and both raw indices;
     * defineSelect is the only call the confirm button makes.
     */
    public interface GoodsDetailSelectListener{
        void select(int courseId, String courseName, int years, int sectionSelectIndex, int yearSelectIndex);
        void defineSelect();
    }




    /**
     * 课程服务列表弹窗
     */
    public static void courseServiceDialog(Context context, List<BQShopDetailTotalBean.BQShopDetailTagBean> tagBeanList) {
        // BOTTOM gravity places the dialog at the screen's lower edge, and a touch outside closes
        // it.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_goods_detail_course_service_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true, true, true);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets tagBeanList exactly as passed, so what the list shows depends entirely
        // on the caller's data.
        recyclerView.setAdapter(new BQGoodsDetailCourseServiceAdapter(context, tagBeanList));

        dialog.show();
    }

}

/*
 * Builds and shows centred BaseDialog pop-ups for the vocational-education screens: an info
 * dialog, a booking confirmation, a confirmation for assembling a paper, and a subject picker.
 * Each call inflates its own layout, allows dismissal by touching outside, and keeps nothing in
 * static state between calls. The paper and subject flows put request parameters into a
 * BQQuestionTotalBean.SelfBean whose selfWordMap is passed to VEQuestionRequest.getTopicList, and
 * the caller's VELoadListener receives the outcome. The three subject-picker overloads all end in
 * one method, which stores the chosen course and year in VocationalEducationConfig before it
 * builds the request whenever kind_id is empty.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQSpecialTopicTypeBean;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChapterPracticeActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEHomeSubjectSelectAdapter;
import com.zaldatra.wskj.vocational_education.adapter.VEOrganizingPaperTypeAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyPaperBean;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 激活码
 */

public class VEActivationDialog {

    /**
     * Overload that supplies a fixed default title and delegates to the three-argument form.
     */
    public static void VEActivationExplain(Context context, String msg) {
        VEActivationExplain(context, "明远学苑激活码说明", msg);
    }

    public static void VEActivationExplain(Context context, String title, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_activation_explain_dialog, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView)view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView)view.findViewById(R.id.tvInfo)).setText(msg);
        // The button only dismisses the dialog, and nothing is reported back to the caller.
        view.findViewById(R.id.tvIKown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * context inflates and hosts the dialog, while activity is the screen that finishes when the
     * button is tapped; closing the dialog by touching outside leaves that activity open.
     */
    public static void VEExamReminder(Activity activity, Context context, String name, String phone) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_exam_reminder_success_tip_dialog, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);

        ((TextView)view.findViewById(R.id.tvName)).setText("预约人：" + name);
        ((TextView)view.findViewById(R.id.tvPhone)).setText("预约手机号：" + phone);
        view.findViewById(R.id.tvIKown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    public static void VEOrganizingPaperSuccess(Activity context, int app_set_id, String title, List<VEHomeStudyPaperBean.GroupTopicBean> list, VELoadListener loadListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_organizing_paper_success_dialog, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each time the dialog opens, every group's random_count is reset to counts2 on the
        // caller's own beans; getGroupTopicBeanListJson reads random_count when the button is
        // tapped, so whatever value the beans hold at that moment is sent.
        for (VEHomeStudyPaperBean.GroupTopicBean bean : list) {
            bean.random_count = bean.counts2;
        }
        recyclerView.setAdapter(new VEOrganizingPaperTypeAdapter(context, list));
        view.findViewById(R.id.tvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so a failed request leaves no
                // dialog to retry from.
                dialog.dismiss();
                BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                selfBean.selfWordMap = VocationalEducationConfig.getMap();
                selfBean.selfWordMap.put("appset_id", app_set_id + "");
                // topic_type is added to the same map as a JSON array of type_id and limit pairs
                // built from the groups.
                selfBean.selfWordMap.put("topic_type", getGroupTopicBeanListJson(list));
                selfBean.appset_id = app_set_id;
                selfBean.sourse = title;
                // An app_set_id of 348 selects pk and 350 selects precitice; any other id leaves
                // reportState at the SelfBean default.
                if (app_set_id == 348) {
                    selfBean.reportState = BQQuestionTotalBean.ReportState.pk;
                }else if (app_set_id == 350) {
                    selfBean.reportState = BQQuestionTotalBean.ReportState.precitice;
                }
                selfBean.selfHasSheet = true;
                selfBean.selfHasSubmit = true;
                selfBean.selfHasFeedBack = true;

                VEQuestionRequest.getTopicList(context, selfBean.selfWordMap, selfBean, false, -1, false, loadListener);
            }
        });
        dialog.show();
    }

    /**
     * Copies each group's type_id, with random_count as limit, into a BQSpecialTopicTypeBean and
     * serialises the list through JsonUtils, keeping the input order. For example, groups (type 3,
     * count 5) and (type 7, count 2) become two entries in that order. An empty input passes an
     * empty list on, and a null input throws NullPointerException at the loop.
     */
    public static String getGroupTopicBeanListJson(List<VEHomeStudyPaperBean.GroupTopicBean> topic_type) {
        List<BQSpecialTopicTypeBean> bqTopicTypeBeanList = new ArrayList<>();
        for (VEHomeStudyPaperBean.GroupTopicBean bean : topic_type) {
            BQSpecialTopicTypeBean bqTopicTypeBean = new BQSpecialTopicTypeBean();
            bqTopicTypeBean.type_id = bean.type_id;
            bqTopicTypeBean.limit = bean.random_count;
            bqTopicTypeBeanList.add(bqTopicTypeBean);
        }
        return JsonUtils.getJSONArrayByList(bqTopicTypeBeanList);
    }

    /**
     * Exam-mode overload: it fixes isExam to true and app_set_id to 0, and because of the argument
     * order course_name reaches the final method as year and from as title.
     */
    public static void VEHomeSubjectSelect(Activity activity, Context context, List<VEHomeTotalBean.PaperBean> list, String course_name, String from, boolean add_apk_pk, VELoadListener loadListener) {
        VEHomeSubjectSelect(activity, context, true, add_apk_pk, 0, list, course_name, from, loadListener);
    }

    /**
     * Passes null for class_id, kind_id and from, so the final method always takes the
     * empty-kind_id path that writes the course and year to VocationalEducationConfig.
     */
    public static void VEHomeSubjectSelect(Activity activity, Context context, boolean isExam, boolean add_apk_pk, int app_set_id, List<VEHomeTotalBean.PaperBean> list, String course_name, String title, VELoadListener loadListener) {
        VEHomeSubjectSelect(activity, context, isExam, add_apk_pk, app_set_id, null, null, null, list, course_name, title, loadListener);
    }

    public static void VEHomeSubjectSelect(Activity activity, Context context, boolean isExam, boolean add_apk_pk, int app_set_id,
                                           String class_id, String kind_id, BaseExamTabActivity.FROM from, List<VEHomeTotalBean.PaperBean> list, String year, String title, VELoadListener loadListener) {
        // When there is nothing to choose, only a toast appears and no dialog is built.
        if(list == null || list.size() < 1) {
            ToastUtil.showLong(context, "试题即将上传，敬请期待");
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_home_subject_select_dialog, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, false);
        dialog.setCanceledOnTouchOutside(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        VEHomeSubjectSelectAdapter adapter = new VEHomeSubjectSelectAdapter(context, list);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectId gives -1 when nothing is chosen; any other value is used directly as
                // an index into list, so the adapter's positions must match the list.
                int select_id = adapter.getSelectId();
                if (select_id == -1) {
                    // Validation messages go through loadListener, and the dialog stays open so
                    // the user can choose again.
                    loadListener.dismissLoading("请选择科目");
                    return;
                }
                // Only exam mode needs a paper_id; practice mode goes on without one.
                if(isExam && TextUtils.isEmpty(list.get(select_id).paper_id)) {
                    loadListener.dismissLoading("试题即将上传，敬请期待");
                    return;
                }
                // Only when there is no kind_id does the selection become the stored current
                // course and year; calls that pass kind_id leave VocationalEducationConfig
                // unchanged.
                if(TextUtils.isEmpty(kind_id)) {
                    VocationalEducationConfig.setCourseIDName(list.get(select_id).course_id + "", list.get(select_id).course);
                    VocationalEducationConfig.setSelectYear(year);
                }
                if (isExam) {
                    BQQuestionTotalBean.SelfBean bean = new BQQuestionTotalBean.SelfBean();
                    bean.appset_id = list.get(select_id).appset_id;
                    // exam is the default report state, and it is replaced by pk further down when
                    // add_apk_pk is set.
                    bean.reportState = BQQuestionTotalBean.ReportState.exam;
                    bean.selfHasSheet = true;
                    bean.selfHasSubmit = true;
                    bean.selfHasFeedBack = true;
                    // Without kind_id the parameters start from the config map, which already
                    // holds the course just stored; with kind_id a new map is built from the user,
                    // class, kind and selected course, and the extra feature flags are turned on
                    // only in that branch.
                    if(TextUtils.isEmpty(kind_id)) {
                        bean.selfWordMap = VocationalEducationConfig.getMap();
                    }else {
                        bean.selfWordMap = new HashMap<>();
                        bean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                        bean.selfWordMap.put("class_id", class_id);
                        bean.selfWordMap.put("kind_id", kind_id);
                        bean.selfWordMap.put("course_id", list.get(select_id).course_id + "");
                        bean.selfWordMap.put("course_name", list.get(select_id).course);
                        bean.from = from;
                        bean.selfHasAdvert = true;
                        bean.selfHasCollect = true;
                        bean.selfHasAsk = true;
                        bean.selftHasNotes = true;
                    }
                    // Both branches add the appset_id and paper_id of the selected paper; exam
                    // mode never reads the app_set_id argument.
                    bean.selfWordMap.put("appset_id", list.get(select_id).appset_id + "");
                    bean.selfWordMap.put("paper_id", list.get(select_id).paper_id);
                    bean.sourse = title;
                    bean.model = BQQuestionTotalBean.ExamModel.exam;
                    if (add_apk_pk) {
                        bean.reportState = BQQuestionTotalBean.ReportState.pk;
                    }

                    VEQuestionRequest.getTopicList(activity, bean.selfWordMap, bean, false, -1, false, loadListener);
                }else {
                    // Practice mode opens VEChapterPracticeActivity for result with request code
                    // 1, passing title and the app_set_id argument; here the selected subject only
                    // affects the stored config.
                    BQActivitySkipUtil.skipForResult(activity, new String[]{"VE_TITLE", "appset_id"}, new Serializable[]{title, app_set_id}, VEChapterPracticeActivity.class, 1);
                }

                // The dialog is dismissed only after validation passes, whichever branch ran.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}

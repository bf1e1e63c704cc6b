/*
 * Shows the question-practice modes for the subject stored in BrushQuestionsConfig and opens the
 * screen that matches a tapped mode. onCreate either opens the selection dialog, when no subject
 * is stored, or loads at once; select writes the chosen class, kind and course into
 * BrushQuestionsConfig and reloads. mLastCourseId records the subject id in effect for the latest
 * request, so onResume reloads only when the stored subject has changed since then, for example on
 * another screen. Taps go through skipExamModel, which requires login and maps each model_id to a
 * target activity.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BQMyDataActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQChapterPracticeActivity;
import com.zaldatra.wskj.brushquestions.activity.BQExaminationListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQQuestionReportActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSecrectExamPaperListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSpecialExerciseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointPracticeActivity;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.CertificateExamAdapter;
import com.zaldatra.wskj.platform.bean.CertificateKindBean;
import com.zaldatra.wskj.platform.dialog.CertificateSelectTypeDialog;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 考证刷题
 */
public class CertificateExamActivity extends CCRecyclerViewActivity implements CertificateSelectTypeDialog.CertificateTypeListener {

    private CertificateExamAdapter mAdapter;
    private CertificateSelectTypeDialog mSelectDialog;
    /**
     * Empty until the first getData call, which makes onResume skip its change check before any
     * load.
     */
    private String mLastCourseId;
    private List<CertificateKindBean> mKinds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考证刷题");
        mKinds = JSONArray.parseArray(getIntent().getStringExtra("kind"), CertificateKindBean.class);
        setTitleLineVisible(0);
        setImgRightVisible(0, R.mipmap.icon_select_type);

        int space = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new CertificateExamAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        // The tapped row's bean is passed straight to skipExamModel.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                skipExamModel(mAdapter.getItem(position));
            }

        });

        // The first load is decided here, because onResume only reacts to a changed subject and
        // never loads when mLastCourseId is empty.
        if(TextUtils.isEmpty(BrushQuestionsConfig.getSelectedSubjectId())) {
            clickImgRight();
        } else {
            getData();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        if(mSelectDialog == null) {
            // Unlike the course screen, this dialog is built with false as its fourth argument and
            // is shown with a null year.
            mSelectDialog = new CertificateSelectTypeDialog(this, "考证刷题", mKinds, false, this);
        }
        mSelectDialog.show(BrushQuestionsConfig.getSelectedKindId(), BrushQuestionsConfig.getSelectedSubjectId(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String courseId = BrushQuestionsConfig.getSelectedSubjectId();
        // Example: the last request ran for subject "A" and another screen stores "B"; on return
        // "A" differs from "B", so the list reloads. If the stored id is still "A", nothing is
        // requested.
        if(!TextUtils.isEmpty(mLastCourseId) && !mLastCourseId.equals(courseId)) {
            getData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        // Recorded before the request is sent, so a failed request still counts as the latest
        // subject for onResume.
        mLastCourseId = BrushQuestionsConfig.getSelectedSubjectId();
        Map<String, String> map = new HashMap<String, String>();
        // Request parameters are read from SPUtil under the keys BQ_KIND_ID and BQ_COURSE_ID,
        // while mLastCourseId is read from BrushQuestionsConfig.
        map.put("kind_id", SPUtil.getShareStringData("BQ_KIND_ID"));
        map.put("course_id", SPUtil.getShareStringData("BQ_COURSE_ID"));
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getBrushIndex", BQHomeBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                BQHomeBean bean = (BQHomeBean)data;
                // Only a non-empty brush_exam_model list replaces the rows; an empty or null
                // response shows empty state 1 and keeps the previous rows in the adapter.
                if (bean != null && bean.brush_exam_model != null && bean.brush_exam_model.size() > 0) {
                    mAdapter.replaceAll(bean.brush_exam_model);
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Error and no-network states (3 and 2) are applied immediately after
                // dismissLoading.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Opens a screen only when HomeLoginUtils.isLogin returns true. Ids 10 and 11 both open
     * BQExaminationListActivity, with 10 adding the extra type=1; id 14 starts BQMyDataActivity
     * for a result with request code 1; id 353 opens BQTestPointPracticeActivity with three
     * extras: VE_SHOP_FREOM_VE as false, appset_id as the model id and VE_TITLE as the title. Any
     * other id opens nothing.
     */
    private void skipExamModel(BQHomeBean.BQHomeChildBean bean) {
        if(HomeLoginUtils.isLogin(this)) {
            if (bean.model_id == 7) {
                skip(BQSpecialExerciseActivity.class, false);
            } else if (bean.model_id == 8) {
                skip(BQTestPointPracticeActivity.class, false);
            } else if (bean.model_id == 9) {
                skip(BQChapterPracticeActivity.class, false);
            } else if (bean.model_id == 10) {
                skip("type", 1, BQExaminationListActivity.class, false);
            } else if (bean.model_id == 11) {
                skip(BQExaminationListActivity.class, false);
            } else if (bean.model_id == 12) {
                skip(BQSecrectExamPaperListActivity.class, false);
            } else if (bean.model_id == 13) {
                skip(BQQuestionReportActivity.class, false);
            } else if (bean.model_id == 14) {
                BQActivitySkipUtil.skipForResult(this, BQMyDataActivity.class, 1);
            } else if (bean.model_id == 353) {
                skip(new String[]{"VE_SHOP_FREOM_VE", "appset_id", "VE_TITLE"},
                        new Serializable[]{false, bean.model_id, bean.title},
                        BQTestPointPracticeActivity.class,
                        false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if clickImgRight ran, hence the null check.
        if(mSelectDialog != null) {
            mSelectDialog.dismiss();
        }
    }

    @Override
    public void select(CertificateKindBean.ChildBean bean, String year) {
        // The year argument is ignored here; only class, kind and course are stored before
        // reloading.
        BrushQuestionsConfig.setClassIDName(bean.class_id, bean.class_name);
        BrushQuestionsConfig.setKindIDName(bean.kind_id, bean.kind);
        BrushQuestionsConfig.setCourseIDName(bean.course_id, bean.course);
        getData();
    }
}

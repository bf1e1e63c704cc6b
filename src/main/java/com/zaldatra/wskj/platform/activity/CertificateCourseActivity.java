/*
 * Shows the certificate course list for the course and year held in VocationalEducationConfig,
 * loaded from the learning-index endpoint. onResume decides each time the screen becomes visible:
 * with both a course id and a year stored it loads data, otherwise it opens the selection dialog.
 * The dialog reports back through select, which writes the chosen class, kind, course and year
 * into VocationalEducationConfig and reloads. mIsSwicth is sent as is_switch; it is set to 1
 * before a reload caused by a selection, or when getDataType() returns 1, and reset to 0 after a
 * successful response.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.platform.adapter.CertificateCourseAdapter;
import com.zaldatra.wskj.platform.bean.CertificateKindBean;
import com.zaldatra.wskj.platform.dialog.CertificateSelectTypeDialog;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.util.List;
import java.util.Map;

/**
 * 考证课程
 */
public class CertificateCourseActivity extends CCRecyclerViewActivity implements CertificateSelectTypeDialog.CertificateTypeListener {

    private CertificateCourseAdapter mAdapter;
    private CertificateSelectTypeDialog mSelectDialog;
    /**
     * Kind tree parsed from the intent's "kind" JSON string; it is handed to the dialog only when
     * the dialog is first created.
     */
    private List<CertificateKindBean> mKinds;
    /**
     * Holds 0 or 1; while it is 1 the year returned by the server is not written back to the
     * config.
     */
    private int mIsSwicth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考证课程");
        mKinds = JSONArray.parseArray(getIntent().getStringExtra("kind"), CertificateKindBean.class);
        setImgRightVisible(0, R.mipmap.icon_select_type);
        setTitleLineVisible(0);

        // 12dp converted to pixels and used for both spacing arguments of the decoration.
        int space = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // Starts with no items; the list is filled by replaceAll in getData.
        mAdapter = new CertificateCourseAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the first load happens
        // here and returning from another screen reloads the list.
        if(!TextUtils.isEmpty(VocationalEducationConfig.getCourseId()) && !TextUtils.isEmpty(VocationalEducationConfig.getSelectYear())) {
            getData();
        } else {
            // With no stored course or no stored year, the user is asked to choose before anything
            // is requested.
            clickImgRight();
        }
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // The dialog is built once; later calls only show it again, each time preselected with the
        // kind, course and year currently stored in the config.
        if(mSelectDialog == null) {
            mSelectDialog = new CertificateSelectTypeDialog(this, "考证课程", mKinds, true, this);
        }
        mSelectDialog.show(VocationalEducationConfig.getKindId(), VocationalEducationConfig.getCourseId(), VocationalEducationConfig.getSelectYear());
    }

    @Override
    public void getData() {
        // When getDataType() returns 1, this request is sent with is_switch 1 even without a new
        // selection.
        if(getDataType() == 1) {
            mIsSwicth = 1;
        }
        showLoading();
        // Base parameters come from VocationalEducationConfig; is_switch is added on top of them.
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("is_switch", mIsSwicth + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getAppLearningIndex", VEHomeStudyCourseBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                VEHomeStudyCourseBean bean = (VEHomeStudyCourseBean)data;
                if (bean != null) {
                    // Only for a plain load is the server's year stored, so a year just chosen in
                    // the dialog is not replaced by the response to the request it triggered.
                    if(mIsSwicth != 1 && !TextUtils.isEmpty(bean.year)) {
                        VocationalEducationConfig.setSelectYear(bean.year);
                    }
                    // A non-empty list replaces the adapter contents; an empty list or null bean
                    // shows empty state 1 and leaves the old items in the adapter.
                    if (bean.list != null && bean.list.size() > 0) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(bean.list);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }
                // Only the result path resets the flag; error and notNet leave it unchanged.
                mIsSwicth = 0;
            }

            @Override
            public void error(final String msg) {
                dismissLoading(msg);
                // The error empty state (3) is applied 200 ms after dismissLoading(msg) through
                // WSKJApplication.postDelay; the no-network path does the same with state 2.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyDefault(3);
                    }
                }, 200);
            }

            @Override
            public void notNet(final String msg) {
                dismissLoading(msg);
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyDefault(2);
                    }
                }, 200);
            }
        });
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
        // All three id/name pairs and the year are stored before mIsSwicth is set and the list is
        // reloaded.
        VocationalEducationConfig.setClassIDName(bean.class_id, bean.class_name);
        VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
        VocationalEducationConfig.setCourseIDName(bean.course_id, bean.course);
        VocationalEducationConfig.setSelectYear(year);
        mIsSwicth = 1;
        getData();
    }
}

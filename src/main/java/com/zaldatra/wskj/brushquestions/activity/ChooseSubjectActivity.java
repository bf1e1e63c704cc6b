/*
 * Shows a list loaded by BQSubjectRequest.getSubject and lets the user pick either a kind (title
 * "考种选择") or, when the intent extra SP_JUST_SUBJECT is true, a subject and course (title "科目选择").
 * onCreate reads that flag, builds a ChooseSubjectAdapter with type 1 or 0 and calls getData. The
 * network callback fills the adapter, and setEmptyDefault switches between the list and an empty
 * panel with its own image, text and button. The adapter calls back selectSubject or selectKind,
 * which store the choice under SPUtil keys such as BQ_KIND_ID and BQ_COURSE_ID. If a course id was
 * already stored before the pick, the activity returns RESULT_OK to its caller; otherwise it opens
 * BrushQuestionsMainActivity with its own intent and finishes.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.BQClassBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.ChooseSubjectAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQSubjectBean;
import com.zaldatra.wskj.brushquestions.request.BQSubjectRequest;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 科目选择，刷题选择页面
 */

public class ChooseSubjectActivity extends BaseActivity implements ChooseSubjectAdapter.ChooseSubjectListener {

    /**
     * Intent extra key, read with default false; true switches the page to subject mode, which
     * also narrows the loaded list to the stored class and kind.
     */
    public static final String SP_JUST_SUBJECT = "subject";

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    private ChooseSubjectAdapter mAdapter;
    /**
     * Copied from the intent once in onCreate; it decides the title, the adapter type and whether
     * getData narrows the list.
     */
    private boolean mChooseSubject = false;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_subject);
        ButterKnife.bind(this);
        // Subject-mode title; the else branch below replaces it when the flag is false.
        mTvTitle.setText("科目选择");
        mChooseSubject = getIntent().getBooleanExtra(SP_JUST_SUBJECT, false);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter type: 1 in subject mode, 0 in kind mode.
        int type_brush = 0;
        if (mChooseSubject){
            type_brush = 1;
        }else {
            mTvTitle.setText("考种选择");
        }
        // The adapter starts with no data and is filled by replaceAllData in the getData callback;
        // this activity receives its selection callbacks.
        mAdapter = new ChooseSubjectAdapter(this, null, type_brush, this);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty-panel button text also serves as state. setEmptyDefault(1) gives it
                // the no-content button string and the other error states give it refresh or retry
                // strings. Only the text "返回" closes the page; any other text reloads.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 获取科目和考种数据
     */
    private void getData() {
        showLoading();
        BQSubjectRequest.getSubject(3, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // A null result leaves listNet empty, which leads to the no-content state below.
                List<BQSubjectBean> list = (List<BQSubjectBean>) o;
                List<Object> listNet = new ArrayList<>();
                if (list != null) {
                    listNet.addAll(list);
                }

                String classId = BrushQuestionsConfig.getSelectedClassId();
                String kindId = BrushQuestionsConfig.getSelectedKindId();

                // In subject mode with a stored class id, the list is cut down to one kind. The
                // loop finds the class whose class_id matches, then searches its child list for
                // the stored kind_id. Example: class "5" and kind "12" both found gives a one-item
                // list. If no class or kind matches, or kindId is empty, the full list stays.
                if (mChooseSubject && list != null && list.size() > 0 && !TextUtils.isEmpty(classId)){
                    for (BQClassBean classBean : (List<BQClassBean>) o) {
                        if (classId.equals(classBean.class_id) ) {
                            if (!TextUtils.isEmpty(kindId)){
                                for (BQSubjectBean subjectBean:classBean.child) {
                                    if (kindId.equals(subjectBean.kind_id)){
                                        // Clearing before adding leaves only the matched kind. The
                                        // break ends only the inner loop; the outer loop still
                                        // checks the remaining classes.
                                        listNet.clear();
                                        listNet.add(subjectBean);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                mAdapter.replaceAllData(listNet);
                // The state is chosen from the adapter's count after replacement, so an empty
                // server list shows the no-content panel.
                if (mAdapter.getItemCount() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String resultMsg) {
                dismissLoading(resultMsg);
                // A request error maps to state 3 (retry) and no network to state 2 (refresh).
                // dismissLoading shows the message as a toast.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String resultMsg) {
                dismissLoading(resultMsg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * The dialog helper is created on first use and reused for every later load.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Relies on showLoading having run first, because mCustomDialogUtil is only created there. The
     * toast appears only for a non-empty message.
     */
    private void dismissLoading(String message) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * 设置页面默认
     *
     * @param type
     */
    private void setEmptyDefault(int type) {
        // State codes: 0 shows the list and hides the panel; 1 means no content; 2 means no
        // network; any other value shows the request-error panel.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            //返回
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            //刷新
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            //重试
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void selectSubject(BQSubjectBean subjectBean, BQSubjectBean.ChildBean childBean) {
        // The course id is read before it is overwritten, so the check below reflects whether a
        // course was chosen before this page opened.
        String courseId = SPUtil.getShareStringData("BQ_COURSE_ID");
        SPUtil.setShareStringData("BQ_KIND_ID", subjectBean.kind_id);
        SPUtil.setShareStringData("BQ_KIND_NAME", subjectBean.kind_name);
        SPUtil.setShareStringData("BQ_COURSE_ID", childBean.course_id);
        SPUtil.setShareStringData("BQ_COURSE_NAME", childBean.course_name);
        // With an earlier course, the caller is waiting for a result. On a first choice, the main
        // page is opened instead.
        if (!TextUtils.isEmpty(courseId)) {
            setResult(RESULT_OK);
            finish();
        } else {
            // Reusing the incoming intent carries its extras, SP_JUST_SUBJECT included, over to
            // BrushQuestionsMainActivity.
            Intent intent = getIntent();
            intent.setClass(this, BrushQuestionsMainActivity.class);
            startActivity(intent);
            ChooseSubjectActivity.this.finish();
        }
    }

    @Override
    public void selectClassId(BQClassBean classBean) {

    }

    @Override
    public void selectKind(BQClassBean classBean, BQSubjectBean subjectBean) {
        // As in selectSubject, the old course id is read before the writes below change it.
        String subjectId = SPUtil.getShareStringData("BQ_COURSE_ID");

        // The class and kind are written both to VocationalEducationConfig and to the BQ_ keys, so
        // both readers see the same choice.
        VocationalEducationConfig.setShopClassIdName(classBean.class_id, classBean.class_name);
        VocationalEducationConfig.setShopKindIdName(subjectBean.kind_id, subjectBean.kind_name);

        SPUtil.setShareStringData("BQ_CLASS_ID", classBean.class_id);
        SPUtil.setShareStringData("BQ_CLASS_NAME", classBean.class_name);
        SPUtil.setShareStringData("BQ_KIND_ID", subjectBean.kind_id);
        SPUtil.setShareStringData("BQ_KIND_NAME", subjectBean.kind_name);

        // The kind's first child becomes the default course. If the kind has no children,
        // BQ_COURSE_ID keeps its previous value.
        if (subjectBean.child != null && subjectBean.child.size() > 0) {
            BQSubjectBean.ChildBean childBean = subjectBean.child.get(0);
            SPUtil.setShareStringData("BQ_COURSE_ID", childBean.course_id);
            SPUtil.setShareStringData("BQ_COURSE_NAME", childBean.course_name);
        }
        // Same return-or-open decision as selectSubject, based on the course id stored before this
        // pick.
        if (!TextUtils.isEmpty(subjectId)) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = getIntent();
            intent.setClass(this, BrushQuestionsMainActivity.class);
            startActivity(intent);
            ChooseSubjectActivity.this.finish();
        }
    }
}

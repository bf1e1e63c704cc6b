/*
 * Lets the user pick an exam category and kind, or a single subject, from a list that getData
 * fetches and ChooseSubjectAdapter shows. The adapter calls back into selectKind, selectSubject or
 * selectClassId. Intent flags read in onCreate fix mFromType and mChooseSubject, and these decide
 * what a pick does. Shop and ask-reply picks only store ids in VocationalEducationConfig. Other
 * kind picks first fetch the kind's years, then store the class, kind, year and default course
 * before returning a result or opening the next screen. In subject mode a kind pick usually keeps
 * the screen open and reloads the list narrowed to that kind, and backLast then reports RESULT_OK.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zaldatra.wskj.activity.AskReplyHomeActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.BQClassBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.brushquestions.adapter.ChooseSubjectAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQSubjectBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考种
 */
public class VEChooseSubjectActivity extends BaseActivity implements ChooseSubjectAdapter.ChooseSubjectListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChooseSubjectAdapter mAdapter;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    // 空页面
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * mIsHome makes getData append an extra entry. mChooseSubject switches the screen to subject
     * selection. mHasNoClassId is set once a kind was picked here in subject mode, so that
     * backLast returns RESULT_OK.
     */
    private boolean mIsHome, mChooseSubject, mHasNoClassId;
    private CustomDialogUtil mCustomDialogUtil;
    // 来源 0刷题 1职业教育 2商店 3问答
    private int mFromType;
    /**
     * Id given to the extra entry that getData appends when mIsHome is true.
     */
    public static final String CLASS_ID = "-1";
    public static final int FROM_TYPE_BRUSH = 0;
    public static final int FROM_TYPE_VE = 1;
    public static final int FROM_TYPE_SHOP = 2;
    public static final int FROM_TYPE_ASK = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechoose_subject);

        ButterKnife.bind(this);

        mTvTitle.setText("考种选择");
        mChooseSubject = getIntent().getBooleanExtra("subject", false);
        // Without the shop flag the source is FROM_TYPE_VE; the ask-reply check runs afterwards,
        // so it replaces either value.
        if (getIntent().getBooleanExtra("VE_FROM_SHOP", false)) {
            mFromType = FROM_TYPE_SHOP;
        } else {
            mFromType = FROM_TYPE_VE;
        }
        if (getIntent().getBooleanExtra("VE_FROM_ASK_REPLY", false)) {
            // 问答 优先级最高
            mFromType = FROM_TYPE_ASK;
        }
        int group = 0;
        // Subject mode changes the title and passes group 1 to the adapter instead of 0.
        if (mChooseSubject) {
            mTvTitle.setText("科目选择");
            group = 1;
        }
        mIsHome = getIntent().getBooleanExtra("home", false);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseSubjectAdapter(this, null, group, mFromType, this);
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvEmptyBtn:
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * 返回键处理
     * @param keyCode 按键
     * @param keyEvent 事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The check reads the event's own key code. For the back key, backLast runs and the event
        // is consumed, so the default back handling does not also finish the activity.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void backLast() {
        // RESULT_OK is sent only when a kind was picked on this screen in subject mode; otherwise
        // the caller gets the default result.
        if (mChooseSubject && mHasNoClassId) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 选择科目
     * @param bean 考种
     * @param childBean 科目
     */
    @Override
    public void selectSubject(BQSubjectBean bean, BQSubjectBean.ChildBean childBean) {
        // The selected year is cleared. The course name prefers course_name and falls back to
        // course when course_name is empty, which is the reverse of the default chosen in
        // selectKind.
        VocationalEducationConfig.setSelectYear("");
        VocationalEducationConfig.setCourseIDName(childBean.course_id, TextUtils.isEmpty(childBean.course_name) ? childBean.course : childBean.course_name);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 选择种类
     * @param classBean 分类
     * @param bean      种类
     */
    @Override
    public void selectKind(BQClassBean classBean, final BQSubjectBean bean) {
        // Shop picks store only the shop class and kind, then return at once without a network
        // call.
        if (mFromType == FROM_TYPE_SHOP) {
            VocationalEducationConfig.setShopClassIdName(classBean.class_id, classBean.class_name);
            VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind_name);
            setResult(RESULT_OK);
            finish();
            return;
        }
        if (mFromType == FROM_TYPE_ASK) {
            // The previous ask-reply kind is read before it is overwritten. If it is empty, this
            // is the first choice and the ask-reply home screen opens; otherwise the caller just
            // gets RESULT_OK. The course is cleared because it belonged to the old kind.
            String kindId = VocationalEducationConfig.getVeAskReplyKindId();
            VocationalEducationConfig.setVeAskReplyClassIdName(classBean.class_id, classBean.class_name);
            VocationalEducationConfig.setVeAskReplyKindIdName(bean.kind_id, bean.kind_name);
            VocationalEducationConfig.setVeAskReplyCourseIdName("", "");
            if (TextUtils.isEmpty(kindId)) {
                skip(AskReplyHomeActivity.class, true);
            } else {
                setResult(RESULT_OK);
                finish();
            }
            return;
        }
        // Every other source fetches the kind's years first. On an error or no network, the dialog
        // closes and a message is toasted, and every stored id stays as it was.
        showLoading();
        Map<String, String> kindMap = new HashMap<>();
        kindMap.put("kind_id", bean.kind_id);
        HttpServiceUtil.getDataReturnObject(kindMap, "https://edu-service.example", "/getKindSyears", VEYearTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object oj) {
                dismissLoading(null);
                VEYearTotalBean totalBean = (VEYearTotalBean) oj;
                VocationalEducationConfig.getClassId();
                // The kind id stored before this pick is read before it is overwritten. If it is
                // non-empty and the screen is not in subject mode, the caller already had a kind
                // and only needs the result.
                String kindId = VocationalEducationConfig.getKindId();

                // Both the shop ids and the main class and kind ids are updated to the new pick.
                VocationalEducationConfig.setShopClassIdName(classBean.class_id, classBean.class_name);
                VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind_name);

                VocationalEducationConfig.setClassIDName(classBean.class_id, classBean.class_name);
                VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind_name);
                // The stored year is kept only if it appears in the new kind's list; otherwise the
                // first year is taken. For example, a stored year Y with a list [A, B] becomes A,
                // while [Y, A] keeps Y. A null or empty list clears the year.
                if (totalBean != null && totalBean.syears != null && totalBean.syears.size() >= 1) {
                    String selectYear = VocationalEducationConfig.getSelectYear();
                    boolean hasSelect = false;
                    if (!TextUtils.isEmpty(selectYear)) {
                        for (QuestionBankBean.YearBean yearBean : totalBean.syears) {
                            if (selectYear.equals(yearBean.syear)) {
                                hasSelect = true;
                                break;
                            }
                        }
                    }
                    if (!hasSelect) {
                        VocationalEducationConfig.setSelectYear(totalBean.syears.get(0).syear);
                    }
                } else {
                    VocationalEducationConfig.setSelectYear("");
                }
                // The first child becomes the default course, named by course with course_name as
                // the fallback; a kind with no children clears the course.
                if (bean.child != null && bean.child.size() > 0) {
                    VocationalEducationConfig.setCourseIDName(bean.child.get(0).course_id, TextUtils.isEmpty(bean.child.get(0).course) ? bean.child.get(0).course_name : bean.child.get(0).course);
                } else {
                    VocationalEducationConfig.setCourseIDName("", "");
                }
                if (!TextUtils.isEmpty(kindId) && !mChooseSubject) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                // The incoming intent is reused so that its extras travel on to the next screen.
                // SKIP_TYPE_KEY 6 goes to VEMyDataActivity even in subject mode. Otherwise subject
                // mode stays here, marks mHasNoClassId and reloads the list, which is now narrowed
                // to the kind just stored.
                Intent intent = getIntent();
                if (intent.getIntExtra("SKIP_TYPE_KEY", -1) == 6) {
                    intent.setClass(VEChooseSubjectActivity.this, VEMyDataActivity.class);
                } else if (mChooseSubject) {
                    mHasNoClassId = true;
                    intent = null;
                } else {
                    intent.setClass(VEChooseSubjectActivity.this, VocationalEducationMainActivity.class);
                }

                if (intent != null) {
                    startActivity(intent);
                    finish();
                } else {
                    getData();
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    /**
     * 分类选择
     * @param classBean 分类
     */
    @Override
    public void selectClassId(BQClassBean classBean) {
        VocationalEducationConfig.setShopClassIdName(classBean.class_id, classBean.class_name);
        VocationalEducationConfig.setShopKindIdName("", "");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取考种列表
     */
    private void getData() {
        showLoading();
        String getUrl = "/getCatKinds";
        // Ask-reply uses its own endpoint and every other source loads /getCatKinds; neither
        // request sends parameters.
        if (mFromType == FROM_TYPE_ASK) {
            getUrl = "/getAllCatKinds";
        }
        HttpServiceUtil.getDataReturnArray(null, "https://edu-service.example", getUrl, BQClassBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object oj) {
                dismissLoading(null);
                List<BQClassBean> list = (List<BQClassBean>) oj;

                // On the home screen an extra class with id CLASS_ID is appended at the end; the
                // list is created first if the response was null.
                if (mIsHome) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    BQClassBean bean = new BQClassBean();
                    bean.class_name = "职业技能";
                    bean.class_id = CLASS_ID;
                    list.add(bean);
                }

                // newList is raw because it ends up holding either BQClassBean rows or a single
                // BQSubjectBean.
                List newList = new ArrayList<>();
                if (list != null) {
                    newList.addAll(list);
                }

                String classId = VocationalEducationConfig.getClassId();
                String kindId = VocationalEducationConfig.getKindId();
                // The full class list is shown unless the screen is in subject mode with a stored
                // class id and the response has at least one class.
                if (!mChooseSubject || list == null || list.size() <= 0 || TextUtils.isEmpty(classId)) {
                    mAdapter.replaceAllData(newList);
                    if (mAdapter.getItemCount() > 0) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                    return;
                }
                // The stored class is looked up, and when a kind id is also stored, the list is
                // replaced by that one kind. For example, stored class C2 and kind K5 with a
                // response [C1, C2{K4, K5}] give [K5]. With no match, the full class list stays.
                for (BQClassBean classBean : list) {
                    if (!classId.equals(classBean.class_id) || TextUtils.isEmpty(kindId)) {
                        continue;
                    }
                    for (BQSubjectBean subjectBean : classBean.child) {
                        if (kindId.equals(subjectBean.kind_id)) {
                            newList.clear();
                            newList.add(subjectBean);
                            break;
                        }
                    }

                }
                // An adapter with no items shows the empty view instead of the list.
                mAdapter.replaceAllData(newList);
                if (mAdapter.getItemCount() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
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
     * This screen has no refresh mode, so every load shows the blocking dialog and dismissLoading
     * always closes it.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * @param type 0正常 1空 2没网 3错误
     */
    private void setEmptyDefault(int type) {
        // Hides the RecyclerView itself, since this screen has no refresh container; any type
        // above 2 falls into the last branch.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

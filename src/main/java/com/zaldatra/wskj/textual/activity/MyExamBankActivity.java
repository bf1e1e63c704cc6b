/*
 * Lists the question-bank models available to the user for the kind and course held in
 * TextualConfig. Loading is driven from onResume, which reloads only when the saved course differs
 * from the one last requested, so coming back with the same course keeps the current list. getData
 * sends the user id, kind id and course id and fills the adapter with the returned models. Tapping
 * a model passes its appset_id and name to ExamUtils.skipExamByModelId, together with the class
 * and kind from TextualConfig, the study source and this activity as the load listener.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.textual.adapter.MyExamBankAdapter;
import com.zaldatra.wskj.textual.bean.ExamBankBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 题库-我的题库
 */
public class MyExamBankActivity extends BaseExamListActivity implements VELoadListener {

    private MyExamBankAdapter mAdapter;
    /**
     * Course id of the last request. It is null until the first load, so the first onResume always
     * loads.
     */
    private String mLastCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setTopSubjectShow();
        int space = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new MyExamBankAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                ExamBankBean.ModelBean modelBean = mAdapter.getItem(position);
                ExamUtils.skipExamByModelId(MyExamBankActivity.this, MyExamBankActivity.this, modelBean.appset_id,
                        modelBean.name, TextualConfig.getClassId(), TextualConfig.getKindId(), null, null, null, BaseExamTabActivity.FROM.study, MyExamBankActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or different id triggers a reload. For example, if the last request was for
        // course A and TextualConfig now holds B, the list reloads; if it still holds A, nothing
        // happens.
        if (TextUtils.isEmpty(mLastCourseId) || !mLastCourseId.equals(TextualConfig.getCourseId())) {
            setRightSubjectText(TextualConfig.getCourseName());
            refreshData();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // Recorded when the request starts, not when it succeeds, so a failed load is not retried
        // on resume for the same course.
        mLastCourseId = TextualConfig.getCourseId();
        Map<String, String> params = new HashMap<>();
        // The user id comes from the UserBean singleton at request time.
        params.put("user_id", UserBean.getInstance().user_id);

        params.put("kind_id", TextualConfig.getKindId());
        params.put("course_id", TextualConfig.getCourseId());

        // The response is parsed into ExamBankBean, and its models list feeds the adapter.
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getUserStydyTopicTab1V1", ExamBankBean.class, new OnHttpServiceListener<ExamBankBean>() {
            @Override
            public void result(ExamBankBean list) {
                dismissLoading(null);
                // A null bean, null models or an empty list show empty state 1; otherwise the list
                // fully replaces the adapter data.
                if (list == null || list.models == null || list.models.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(list.models);
                }
            }

            @Override
            public void error(String err) {
                dismissLoading(err);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String err) {
                dismissLoading(err);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 跳转进入
     *
     * @param context
     */
    public static void skipToCurrent(Context context, String title) {
        // Only the title is passed; kind and course are read from TextualConfig at load time.
        BQActivitySkipUtil.skip(context, "title", title, MyExamBankActivity.class);
    }
}

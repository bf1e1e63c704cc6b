/*
 * Lets a teacher choose which classes, grouped under majors, a sign-in covers, and returns that
 * choice to the calling screen. getData loads the course's group tree and marks classes already
 * chosen in the incoming selection. It then hands the tree to the narrow left list of majors.
 * Tapping a major calls selectMajor, which shows that major's classes in the main list. The
 * confirm button reads the isselect flags on the same group objects kept in mGoupList and returns
 * counts plus a JSON map from group id to selected class ids.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.signin.adapter.TeacherSignInRangeSelectMajorAdapter;
import com.zaldatra.wskj.function.signin.adapter.TeacherSigninRangeSelectClassAdapter;
import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;
import com.zaldatra.wskj.function.signin.imp.OnTeacherSignInRangeClassListener;
import com.zaldatra.wskj.function.signin.imp.OnTeacherSignInRangeMajorListener;
import com.zaldatra.wskj.function.signin.request.TeacherSignInRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeacherSiginInRangeSelectActivity extends CCRecyclerViewActivity implements OnTeacherSignInRangeMajorListener {
    @BindView(R.id.recyclerViewMajor)
    RecyclerView mRecyclerViewMajor;

    private String mTItle;
    private String mCourseId;
    private String mSignId;
    /**
     * Selection passed in by the caller, group id to class ids; null when the extra is missing or
     * empty, and cleared after it has been applied once.
     */
    private LinkedHashMap<String, List<String>> mSelectMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mTItle = intent.getStringExtra("title");
        mCourseId = intent.getStringExtra("course_id");
        mSignId = intent.getStringExtra("sign_id");

        String selectJson = intent.getStringExtra("KEY_SIGNIN_RANGE_SELECT");
        if (!TextUtils.isEmpty(selectJson)) {
            // The extra is parsed here with JsonUtils but was written by fastjson in
            // skipToCurrent, so both sides must agree on a plain object of string arrays.
            mSelectMap = JsonUtils.getLinkedHashMap(selectJson);
        }
        setRefresh(false);
        setLoadMore(false);
        setTitle(mTItle);
        TextView rightTextView = getRightTextView();
        rightTextView.setText("确认");
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setBackgroundResource(R.drawable.shape_green_corner_2);
        int dp8 = DensityUtil.dp2px(this, 8);
        int dp3 = DensityUtil.dp2px(this, 3);
        rightTextView.setPadding(dp8, dp3, dp8, dp3);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightTextView.getLayoutParams();
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(this, 12), 0);
        // The confirm button stays hidden until setEmptyDefault(0) reports a loaded tree, so it
        // cannot be pressed on an empty, failed or loading screen.
        rightTextView.setVisibility(View.GONE);

        int widthScreen = ScreenUtils.getWidth(this);
        // The major list takes 28% of the screen width, truncated to whole pixels; a 1080 px wide
        // screen gives 302 px.
        int maxWidth = (int) (widthScreen * 0.28);
        mRecyclerViewMajor.getLayoutParams().width = maxWidth;
        mRecyclerViewMajor.setLayoutManager(new LinearLayoutManager(this));
        mMajorAdapter = new TeacherSignInRangeSelectMajorAdapter(this, null, this::selectMajor);
        mRecyclerViewMajor.setAdapter(mMajorAdapter);
        // Hidden like the confirm button until data arrives.
        mRecyclerViewMajor.setVisibility(View.GONE);

        mClassAdapter = new TeacherSigninRangeSelectClassAdapter(this, null);
        getRecyclerView().setAdapter(mClassAdapter);


        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the whole selection from the current flags rather than tracking
                // changes, so the result always matches what the lists show.
                LinkedHashMap<String, List<String>> selectMap = new LinkedHashMap<>();
                int classCount = 0;
                int majorCount = 0;
                // mGoupList is null while a load is running, so pressing confirm then finds no
                // classes and only shows the toast.
                if (mGoupList != null) {
                    for (SignInRangeTotalBean.GroupBean groupBean : mGoupList) {
                        String groupId = groupBean.id;
                        boolean ischeck = false;
                        List<String> classList = new ArrayList<>();
                        if (groupBean.children != null) {
                            for (SignInRangeTotalBean.ChildrenBean childrenBean : groupBean.children) {
                                if (childrenBean.isselect == 1) {
                                    ischeck = true;
                                    classCount++;
                                    classList.add(childrenBean.id);
                                }
                            }
                        }
                        if (ischeck) {
                            // Groups with an empty id or the id "0" still go into the map but are
                            // not counted as majors. For example, 2 classes under "0" and 1 under
                            // "12" give classCount 3, majorCount 1 and two map keys.
                            if (!TextUtils.isEmpty(groupBean.id) && !"0".equals(groupBean.id)) {
                                majorCount++;
                            }
                            selectMap.put(groupId, classList);
                        }
                    }
                }

                // At least one class must be chosen; otherwise the screen stays open and no result
                // is set.
                if (classCount < 1) {
                    toast("请选择班级");
                    return;
                }

                Intent resultData = new Intent();
                resultData.putExtra("KEY_MAJOR_COUNT", majorCount);
                resultData.putExtra("KEY_CLASS_COUNT", classCount);
                // Result JSON uses Gson with the same key as the input extra, so the caller can
                // pass it straight back in on the next visit.
                resultData.putExtra("KEY_SIGNIN_RANGE_SELECT", new Gson().toJson(selectMap));
                setResult(RESULT_OK, resultData);
                finish();
            }
        });

        reloadData();
    }

    /**
     * Group tree from the last successful load, shared by both adapters and the confirm handler;
     * null before a load finishes and after an empty or failed one.
     */
    private List<SignInRangeTotalBean.GroupBean> mGoupList;

    @Override
    public void setEmptyDefault(int state) {
        super.setEmptyDefault(state);
        if (0 == state) {
            mRecyclerViewMajor.setVisibility(View.VISIBLE);
            getRightTextView().setVisibility(View.VISIBLE);
        } else {
            mRecyclerViewMajor.setVisibility(View.GONE);
            getRightTextView().setVisibility(View.GONE);
        }
    }

    private TeacherSignInRangeSelectMajorAdapter mMajorAdapter;
    private TeacherSigninRangeSelectClassAdapter mClassAdapter;

    @Override
    public void getData() {
        showLoading();
        // Cleared before the request so a stale tree is not submitted while the new one loads.
        mGoupList = null;
        TeacherSignInRequest.getSignInRange(mCourseId, null, new OnHttpServiceListener<SignInRangeTotalBean>() {
            @Override
            public void result(SignInRangeTotalBean rangeTotalBean) {
                dismissLoading(null);
                if (rangeTotalBean != null && rangeTotalBean.tree != null && rangeTotalBean.tree.size() > 0) {
                    mGoupList = rangeTotalBean.tree;
                    setEmptyDefault(0);
                    // Each class whose id appears under its group's key in the incoming selection
                    // is marked selected. Groups missing from the map, or with null children or
                    // class lists, are left as the server sent them.
                    if (mSelectMap != null && mSelectMap.size() > 0) {
                        for (SignInRangeTotalBean.GroupBean groupBean : rangeTotalBean.tree) {
                            if (mSelectMap.containsKey(groupBean.id)) {
                                List<String> classList = mSelectMap.get(groupBean.id);
                                if (groupBean.children != null) {
                                    if (classList != null) {
                                        for (SignInRangeTotalBean.ChildrenBean childrenBean : groupBean.children) {
                                            if (classList.contains(childrenBean.id)) {
                                                childrenBean.isselect = 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Cleared so a later reload shows the server's flags instead of reapplying
                        // the original selection.
                        mSelectMap.clear();
                    }
                    mMajorAdapter.replaceAll(rangeTotalBean.tree, 0);
                } else {
                    // 全部为空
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
     * Opens this screen for a result. A null selectMap becomes a null extra, which onCreate skips,
     * so nothing is preselected.
     */
    public static void skipToCurrent(BaseActivity activity, String title, String courseId, String signId, Map<String, List<String>> selectMap, int requestCode) {
        activity.skipForResult(
                new String[]{
                        "title",
                        "course_id",
                        "sign_id",
                        "KEY_SIGNIN_RANGE_SELECT"
                },
                new Serializable[]{
                        title,
                        courseId,
                        signId,
                        selectMap == null ? null : JSONObject.toJSONString(selectMap)
                },
                TeacherSiginInRangeSelectActivity.class,
                requestCode);
    }

    @Override
    public void selectMajor(SignInRangeTotalBean.GroupBean groupBean, OnTeacherSignInRangeClassListener listener) {
        // A group with null or no children empties the class list instead of leaving the previous
        // major's classes on screen.
        if (groupBean.children != null && groupBean.children.size() >= 1) {
            mClassAdapter.replaceAll(groupBean.id, groupBean.children, listener);
        } else {
            mClassAdapter.clear();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_signin_range_select;
    }


}

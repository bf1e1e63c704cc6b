/*
 * Form screen for creating or editing a teacher's sign-in for a course, with rows for name, class
 * range, end time, sign-in form and a confirm button. onCreate builds the five items in a fixed
 * order and, when a sign_json extra parses, fills the name, end time and form from it and loads
 * the saved range through getEditRange(). Tapping the range row opens the range picker for a
 * result. onActivityResult and getEditRange both feed setRangeData(), which writes a summary and
 * the class-id map into the row at mChoosePosition. Confirm validates the rows in order, builds
 * the parameters, and submitSignIn() posts them and returns the saved sign-in to the caller as
 * JSON.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.signin.adapter.TeacherSignInEditAdapter;
import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInListTotalBean;
import com.zaldatra.wskj.function.signin.enums.SignInEditItemViewEnum;
import com.zaldatra.wskj.function.signin.enums.SignInFormEnum;
import com.zaldatra.wskj.function.signin.request.TeacherSignInRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * @Desc  教师签到编辑页面
 */
public class TeacherSIgnInEditAcitivity extends CCRecyclerViewActivity {
    private TeacherSignInEditAdapter mAdapter;
    private String mTitle;
    private String mCourseId;
    /**
     * Empty means add mode; it also selects the success message and goes to both requests.
     */
    private String mSignId;     // 编辑签到的id
    private static final int REQUEST_CODE_RANGE_SELECT = 2000;
    /**
     * Index of the row waiting for range data; reset to -1 only after setRangeData applies a
     * result.
     */
    private int mChoosePosition = -1;

    /**
     * Refresh and load-more are also switched off in onCreate, so nothing here reloads the form.
     */
    @Override
    public void getData() {
        // 下拉关掉
    }

    /**
     * @Desc  点击非编辑框的地方关闭编辑状态
     */
    @Override
    public void dispatchTouchEventEditClickOutside(View v) {
        super.dispatchTouchEventEditClickOutside(v);
        // Removing focus from the touched view ends text editing when the user taps outside an
        // input.
        v.clearFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mCourseId = intent.getStringExtra("course_id");
        TeacherSignInListTotalBean.SignInBean data = null;
        String signInJson = intent.getStringExtra("sign_json");
        if (!TextUtils.isEmpty(signInJson)) {
            // A missing or empty extra leaves data null, so the screen opens in add mode.
            data = JSONObject.parseObject(signInJson, TeacherSignInListTotalBean.SignInBean.class);
        }

        if (data != null) {
            mSignId = data.id;
        }

        setTitle(mTitle);
        setTitleLineVisible(View.VISIBLE, View.GONE);
        setRefresh(false);
        setLoadMore(false);
        int marginLeftRight = DensityUtil.dp2px(this, 20);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(marginLeftRight, marginLeftRight, true, true));
        // Each row's position equals its list index, and later code addresses rows by the fixed
        // indices 0 to 3, so the order of the adds below must not change.
        List<TeacherSignInEditAdapter.TeacherSignInEditItemBean> items = new ArrayList<>();

        TeacherSignInEditAdapter.TeacherSignInEditItemBean item = new TeacherSignInEditAdapter.TeacherSignInEditItemBean();
        item.itemViewEnum = SignInEditItemViewEnum.name;
        item.hint = "输入签到名称";
        item.emptyTip = "请输入签到名称";
        // param is the request key; rows without one (range, form) skip the generic empty check
        // and are sent by their own branches.
        item.param = "title";
        item.position = items.size();
        items.add(item); // 名称

        item = new TeacherSignInEditAdapter.TeacherSignInEditItemBean();
        item.itemViewEnum = SignInEditItemViewEnum.range;
        item.hint = "选择签到班级";
        item.emptyTip = "请选择班级";
        item.position = items.size();
        items.add(item); // 签到班级


        item = new TeacherSignInEditAdapter.TeacherSignInEditItemBean();
        item.itemViewEnum = SignInEditItemViewEnum.endTime;
        item.hint = "选择截止时间";
        item.emptyTip = "请选择截止时间";
        item.param = "endtime";
        item.position = items.size();
        items.add(item); // 截止时间

        item = new TeacherSignInEditAdapter.TeacherSignInEditItemBean();
        item.itemViewEnum = SignInEditItemViewEnum.form;
        item.hint = "选择签到形式";
        item.emptyTip = "请选择签到形式";
        item.position = items.size();
        items.add(item); // 签到形式

        item = new TeacherSignInEditAdapter.TeacherSignInEditItemBean();
        item.itemViewEnum = SignInEditItemViewEnum.sure;
        item.position = items.size();
        items.add(item); // 确认按钮


        // Fixed indices: 0 name, 2 end time, 3 form (whose value holds the password), 1 range.
        if (data != null) {
            TeacherSignInEditAdapter.TeacherSignInEditItemBean item1 = items.get(0);
            item1.value = data.title;
            item1 = items.get(2);
            item1.value = data.endtime;
            item1 = items.get(3);
            item1.formEnum = SignInFormEnum.getSignInFormEnumByType(data.type);
            item1.value = data.password;
            item1 = items.get(1);
            // The range response arrives asynchronously, so the range row's index is stored first
            // to direct it to row 1.
            mChoosePosition = item1.position;
            getEditRange();
        }

        // 设置签到形式默认
        TeacherSignInEditAdapter.TeacherSignInEditItemBean item1 = items.get(3);
        if (item1.formEnum == null) {
            item1.formEnum = SignInFormEnum.button;
        }
        mAdapter = new TeacherSignInEditAdapter(this, items);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                SignInEditItemViewEnum itemViewEnum = mAdapter.getItem(position).itemViewEnum;

                if (itemViewEnum == SignInEditItemViewEnum.range) {
                    // 签到范围
                    mChoosePosition = position;
                    // Passes the current id map so the picker opens with the classes already
                    // chosen.
                    TeacherSiginInRangeSelectActivity.skipToCurrent(TeacherSIgnInEditAcitivity.this, mTitle, mCourseId, mSignId, mAdapter.getItem(position).map, REQUEST_CODE_RANGE_SELECT);
                } else if (itemViewEnum == SignInEditItemViewEnum.sure) {
                    // 提交签到
                    Map<String, Object> params = new HashMap<>();
                    // Rows are checked in list order and the first invalid one stops submission
                    // with its tip; for example, with both name and range empty, only the name tip
                    // appears.
                    for (TeacherSignInEditAdapter.TeacherSignInEditItemBean item : items) {
                        // 确定按钮
                        if (item.itemViewEnum == SignInEditItemViewEnum.sure) {
                            continue;
                        }
                        // Only rows with a param (name, end time) reach this generic emptiness
                        // check.
                        if (TextUtils.isEmpty(item.value) && !TextUtils.isEmpty(item.param)) {
                            toast(item.emptyTip);
                            return;
                        }
                        if (item.itemViewEnum == SignInEditItemViewEnum.range) {
                            if (item.map == null || item.map.size() < 1) {
                                toast(item.emptyTip);
                                return;
                            }
                            // Flattens every group's class ids into one list and does not send the
                            // group keys; for example, {g1:[a,b], g2:[c]} becomes [a,b,c].
                            List<String> values = new ArrayList<>();
                            for (String key : item.map.keySet()) {
                                List<String> ids = item.map.get(key);
                                if (ids != null) {
                                    values.addAll(ids);
                                }
                            }
                            params.put("class_ids", values);
                        } else if (item.itemViewEnum == SignInEditItemViewEnum.form) {
                            if (item.formEnum == null) {
                                toast(item.emptyTip);
                                return;
                            }
                            params.put("type", item.formEnum.type);
                            if (item.formEnum == SignInFormEnum.pwd || item.formEnum == SignInFormEnum.graphic) {
                                // A password needs at least 4 characters and a graphic at least 1,
                                // so the password "123" is rejected; other forms send no password.
                                if (TextUtils.isEmpty(item.value) ||
                                        (item.value.length() < 4 && item.formEnum == SignInFormEnum.pwd) ||
                                        (item.value.length() < 1 && item.formEnum == SignInFormEnum.graphic)) {
                                    toast("请设置" + (item.formEnum == SignInFormEnum.pwd ? "密码" : "图形"));
                                    return;
                                }
                                params.put("password", item.value);
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.param)) {
                                params.put(item.param, item.value);
                            }
                        }
                    }
                    // The course id is added only after every row has passed validation.
                    params.put("course_id", mCourseId);
                    submitSignIn(params);
                }
            }
        });
    }

    // 添加或编辑签到
    private void submitSignIn(Map<String, Object> params) {
        setDataType(0);
        showLoading();
        TeacherSignInRequest.addOrEditSignIn(mSignId, params, new OnHttpServiceListener<TeacherSignInListTotalBean.SignInBean>() {
            @Override
            public void result(TeacherSignInListTotalBean.SignInBean bean) {
                // The message depends on whether this was an add or an edit.
                dismissLoading(TextUtils.isEmpty(mSignId) ? "添加成功" : "编辑成功");
                // After 1000 ms, returns the saved bean as sign_json with RESULT_OK and closes the
                // screen.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("sign_json", JSONObject.toJSONString(bean));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void error(String msg) {
                // On failure the form stays open with its entries intact.
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    // 范围选择结束
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RANGE_SELECT && resultCode == RESULT_OK && data != null) {
            // Both counts default to 0, so a result without a class count is ignored by
            // setRangeData.
            int majorNum = data.getIntExtra("KEY_MAJOR_COUNT", 0);
            int classNum = data.getIntExtra("KEY_CLASS_COUNT", 0);
            LinkedHashMap<String, List<String>> map = JsonUtils.getLinkedHashMap(data.getStringExtra("KEY_SIGNIN_RANGE_SELECT"));
            setRangeData(majorNum, classNum, map);
        }
    }

    /**
     * @Desc 选择签到范围后设置条目内部数据
     */
    private void setRangeData(int majorNum, int classNum, LinkedHashMap<String, List<String>> map) {
        // Returns without changes (leaving mChoosePosition set) when there are no classes, the map
        // is empty, or no valid row is pending.
        if (classNum <= 0 || map == null || map.size() <= 0 || mChoosePosition < 0 || mChoosePosition >= mAdapter.getItemCount()) {
            return;
        }
        // For example, 2 majors and 5 classes give "共计2个专业5个班", while 0 majors give "共计5个班".
        StringBuffer sb = new StringBuffer();
        sb.append("共计");
        if (majorNum > 0) {
            sb.append(majorNum + "个专业");
        }
        sb.append(classNum + "个班");

        TeacherSignInEditAdapter.TeacherSignInEditItemBean item = mAdapter.getItem(mChoosePosition);
        // value is only the display text; submit reads the class ids from map.
        item.value = sb.toString();
        item.map = map;
        mAdapter.notifyItemChanged(mChoosePosition);
        mChoosePosition = -1;
    }

    /**
     * @Desc 编辑状态下获取已选的签到范围
     */
    private void getEditRange() {
        setDataType(0);
        showLoading();
        TeacherSignInRequest.getSignInRange(mCourseId, mSignId, new OnHttpServiceListener<SignInRangeTotalBean>() {
            @Override
            public void result(SignInRangeTotalBean bean) {
                dismissLoading(null);
                // With no tree, the range row stays empty and mChoosePosition stays at the range
                // row.
                if (bean == null || bean.tree == null || bean.tree.size() <= 0) {
                    return;
                }
                LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
                int classSum = 0;
                int majorNum = 0;
                List<SignInRangeTotalBean.GroupBean> tree = bean.tree;
                if (tree != null) {
                    for (SignInRangeTotalBean.GroupBean groupBean : bean.tree) {
                        boolean hasCheck = false;
                        String groupId = groupBean.id;
                        List<String> values = new ArrayList<>();
                        if (groupBean.children != null) {
                            for (SignInRangeTotalBean.ChildrenBean childrenBean : groupBean.children) {
                                // isselect 1 marks a chosen class; each one adds its id and counts
                                // toward the class total.
                                if (childrenBean.isselect == 1) {
                                    classSum++;
                                    values.add(childrenBean.id);
                                    if (!hasCheck) {
                                        hasCheck = true;
                                    }
                                }
                            }
                        }
                        if (hasCheck) {
                            // Groups with an empty or "0" id add their classes but do not count as
                            // a major; for example, group "0" with 2 selected classes and group
                            // "7" with 1 give majorNum 1 and classSum 3.
                            if (!TextUtils.isEmpty(groupBean.id) && !"0".equals(groupBean.id)) {
                                majorNum++;
                            }
                            // Only groups with at least one selected class enter the map, kept in
                            // tree order.
                            map.put(groupId, values);
                        }
                    }
                }
                setRangeData(majorNum, classSum, map);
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

    public static void skipToCurrent(BaseActivity activity, int requestCode, String title, String courseId, TeacherSignInListTotalBean.SignInBean data) {
        // The sign-in is passed as a JSON string, or null for add mode, and onCreate parses it
        // back.
        activity.skipForResult(new String[]{"title", "course_id", "sign_json"}, new Serializable[]{title, courseId, data == null ? null : JSONObject.toJSONString(data)}, TeacherSIgnInEditAcitivity.class, requestCode);
    }
}

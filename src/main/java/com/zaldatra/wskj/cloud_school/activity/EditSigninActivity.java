/*
 * Lets the user create a new sign-in entry or edit an existing one, with a title, a start and end
 * time and a chosen course. onCreate reads the passed title and bean; a bean with a non-empty id
 * puts the screen in edit mode and fills the fields. The time fields open a date-time picker, the
 * course field starts ChooseCourseActivity for a result, and the save button validates the input
 * before calling either the add or the update request. On success the activity returns RESULT_OK
 * after a short delay, carrying the updated bean in edit mode.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.bean.SchoolCourseTotalBean;
import com.zaldatra.wskj.cloud_school.bean.SigninTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.wx.common.function.datepicker.CustomDatePicker;
import com.wx.common.function.datepicker.DateFormatUtils;

import java.io.Serializable;

/**
 * 学校-编辑签到 界面
 */

public class EditSigninActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.etStartTime)
    EditText mEtStartTime;
    @BindView(R.id.etEndTime)
    EditText mEtEndTime;
    @BindView(R.id.etCourse)
    EditText mEtCourse;

    /**
     * Request code that onActivityResult matches to recognise the course picker's reply.
     */
    private static final int REQUEST_CODE_CHOOSE_COURSE = 11;

    private CustomDatePicker mTimerPicker;
    /**
     * The time field the picker writes into. showTimeSelect sets it just before the picker opens,
     * since one picker serves both fields.
     */
    private EditText mSelectEdit;
    /**
     * Id of the chosen course, sent with the request. On a new entry it stays null until a course
     * is picked, and it becomes empty if the picker returns no bean.
     */
    private String mCourseId;
    private SigninTotalBean.SigninBean mSigninBean;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signin);
        ButterKnife.bind(this);

        mTvTitle.setText(getIntent().getStringExtra("title"));
        mSigninBean = (SigninTotalBean.SigninBean) getIntent().getSerializableExtra("bean");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);

        setEditEnable(mEtStartTime);
        setEditEnable(mEtEndTime);
        setEditEnable(mEtCourse);
        // Edit mode needs both a bean and a non-empty id; a bean without an id is treated as a new
        // entry, the same test submit uses.
        if (mSigninBean != null && !TextUtils.isEmpty(mSigninBean.id)) {
            mEtTitle.setText(mSigninBean.title);
            mEtStartTime.setText(mSigninBean.starttime);
            mEtEndTime.setText(mSigninBean.endtime);
            mEtCourse.setText(mSigninBean.course);
            mCourseId = mSigninBean.course_id;
        }
        // Must run before any time field can be clicked, because showTimeSelect uses mTimerPicker.
        initTimerPicker();
    }

    /**
     * Makes the field non-focusable so that tapping it opens a picker instead of the keyboard; the
     * click still reaches onClick.
     */
    private void setEditEnable(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.etStartTime, R.id.etEndTime, R.id.etCourse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack: {
                finish();
                break;
            }
            case R.id.tvRight: {
                submit();
                break;
            }
            case R.id.etStartTime: {
                showTimeSelect(mEtStartTime, mEtStartTime.getText().toString());
                break;
            }
            case R.id.etEndTime: {
                showTimeSelect(mEtEndTime, mEtEndTime.getText().toString());
                break;
            }
            case R.id.etCourse: {
                // Passes the current id and name so the chooser can mark the current course; the
                // reply arrives in onActivityResult.
                ChooseCourseActivity.skipToCurrent(this, null, this, REQUEST_CODE_CHOOSE_COURSE, mCourseId, mEtCourse.getText().toString());
                break;
            }
            default: {
                break;
            }
        }
    }

    private void submit() {
        final String title = mEtTitle.getText().toString();
        final String starttime = mEtStartTime.getText().toString();
        final String endTime = mEtEndTime.getText().toString();
        final String course = mEtCourse.getText().toString();
        // Checks stop at the first empty field and show a single toast; the course is not checked.
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(starttime)) {
            toast("请输入开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            toast("请输入结束时间");
            return;
        }
        // Both times are parsed in the same format the picker writes. Equal times are rejected
        // too, so the end must be strictly later than the start.
        if (DateFormatUtils.str2Long(starttime, true) >= DateFormatUtils.str2Long(endTime, true)) {
            toast("结束时间必须大于开始时间");
            return;
        }
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("保存成功");
                // The one-second delay leaves the success toast visible before the screen closes.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mSigninBean != null && !TextUtils.isEmpty(mSigninBean.id)) {
                            // The caller's bean is updated in place with the saved values and
                            // returned, so the caller receives the edited entry.
                            mSigninBean.title = title;
                            mSigninBean.starttime = starttime;
                            mSigninBean.endtime = endTime;
                            mSigninBean.course = course;
                            mSigninBean.course_id = mCourseId;
                            Intent intent = new Intent();
                            intent.putExtra("bean", mSigninBean);
                            setResult(RESULT_OK, intent);
                        } else {
                            // For a new entry only RESULT_OK is sent, with no data.
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                }, 1000L);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };
        // Same edit-mode test as in onCreate: no id means add, otherwise update by id.
        if (mSigninBean == null || TextUtils.isEmpty(mSigninBean.id)) {
            SchoolSigninRequest.addSchoolSigninTab(mCourseId, title, starttime, endTime, listener);
        } else {
            SchoolSigninRequest.updateSignin(mSigninBean.id, mCourseId, title, starttime, endTime, listener);
        }
    }

    private void showTimeSelect(EditText editText, String time) {
        mSelectEdit = editText;
        String cheatTime;
        if (TextUtils.isEmpty(time)) {
            // An empty field opens the picker at the current time, formatted the same way as the
            // stored values.
            cheatTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        } else {
            cheatTime = time;
        }
        mTimerPicker.show(cheatTime);
    }

    private void initTimerPicker() {
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Writes into whichever field showTimeSelect last set, so start and end share this
                // callback.
                mSelectEdit.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, "2000-01-01 00:00:00", "3300-12-31 23:59:59");
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 允许循环滚动
        mTimerPicker.setScrollLoop(true);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_COURSE && resultCode == RESULT_OK) {
            boolean isResult = false;
            if (data != null) {
                SchoolCourseTotalBean.CourseBean courseBean = (SchoolCourseTotalBean.CourseBean) data.getSerializableExtra("bean");
                if (courseBean != null) {
                    mEtCourse.setText(courseBean.course);
                    mCourseId = courseBean.course_id;
                    isResult = true;
                }
            }
            // RESULT_OK without a bean clears the course text and sets the id to an empty string.
            if (!isResult) {
                mEtCourse.setText("");
                mCourseId = "";
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerPicker != null) {
            // Releases the picker's resources when the screen is destroyed.
            mTimerPicker.onDestroy();
        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(EditSigninActivity.this);
    }

    private void dismissLoading(String message) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // An empty message closes the dialog without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            toast(message);
        }
    }

    /**
     * 跳转
     */
    public static void skipToCurrent(Context context, BaseFragment baseFragment, BaseActivity baseActivity,
                                     int requestCode, String title, SigninTotalBean.SigninBean bean) {
        String[] params = new String[]{"title", "bean"};
        Serializable[] values = new Serializable[]{title, bean};
        // A request code of -1 or higher, together with a fragment or an activity, opens this
        // screen for a result, with the fragment taking priority. Otherwise the screen is started
        // plainly from context, and with no context nothing happens.
        if (requestCode >= -1 && (baseFragment != null || baseActivity != null)) {
            if (baseFragment != null) {
                // Fragment
                baseFragment.skipForResult(params, values, EditSigninActivity.class, false, requestCode);
            } else {
                // Activity
                baseActivity.skipForResult(params, values, EditSigninActivity.class, requestCode);
            }
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, params, values, EditSigninActivity.class);
        }
    }
}

/*
 * Lets a user bind to, or log into, a school with an ID and a password under a chosen role.
 * onCreate binds the views and reads the partner id, partner name and school type from the intent.
 * It then disables login and builds a looping horizontal role picker. Whenever the centered role
 * changes, the ID field's hint and mSelectRoleBean follow it. Login picks one of two request paths
 * by school type, each wrapped in a loading dialog. The new-school path fetches the school user
 * info before opening the course screen, and the old-school path hands off to
 * CloudSchoolConfig.skipSchool.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.adapter.BindSchoolRoleAdapter;
import com.zaldatra.wskj.cloud_school.bean.SchoolRoleBean;
import com.zaldatra.wskj.cloud_school.request.CSLoginRequest;
import com.zaldatra.wskj.function.homepage.activity.HomeSchoolEnterActivity;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.function.school_merger.bean.SchoolInfoTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.UserRequest;
import com.zaldatra.wskj.platform.activity.SchoolSearchListActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class CSSchoolLoginActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View     mViewTitleLine;

    @BindView(R.id.etPhone)
    EditText  mEtPhone;
    @BindView(R.id.imgPhoneDelete)
    ImageView mImgPhoneD;
    @BindView(R.id.etPwd)
    EditText  mEtPwd;
    @BindView(R.id.imgPwdDelete)
    ImageView mImgPwdD;
    @BindView(R.id.tvLogin)
    TextView  mTvLogin;
    @BindView(R.id.ds)
    DiscreteScrollView mDS;

    /**
     * Created in initRole over a fixed three-role list and read back by position in the
     * item-changed listener.
     */
    private BindSchoolRoleAdapter mAdapter;
    private String                mPartnerId;
    private String                mPartner;
    private CustomDialogUtil      mCustomDialogUtil;
    /**
     * Only the item-changed listener assigns this; both login paths read its role, so a role must
     * have been reported before login is tapped.
     */
    private SchoolRoleBean        mSelectRoleBean;
    /**
     * Null when the intent lacks "school_type"; onClick then takes the new-school path, because
     * only oldSchool selects the other one.
     */
    private SchoolTypeEnum        mSchoolTypeEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csschool_login);
        ButterKnife.bind(this);
        mPartnerId = getIntent().getStringExtra("CS_SCHOOL_PARTNER_ID");
        mPartner = getIntent().getStringExtra("CS_SCHOOL_PARTNER");
        mSchoolTypeEnum = (SchoolTypeEnum) getIntent().getSerializableExtra("school_type");
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("学校绑定");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Only the password gets the emoji filter and the 20-character cap; the ID field keeps its
        // default filters.
        mEtPwd.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)});
        // Login starts unclickable with the unclick background; enabling it is left to
        // EditDeleteUtil.editDelete, which receives both fields, their delete icons, the button
        // and both backgrounds.
        mTvLogin.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        mTvLogin.setClickable(false);
        EditDeleteUtil.editDelete(this, mEtPhone, mImgPhoneD, mEtPwd, mImgPwdD, mTvLogin, R.drawable.shape_empty_button_unclick_bg, R.drawable.shape_new_empty_4_button_bg);

        initRole();
    }

    private void initRole() {
        List<SchoolRoleBean> list = new ArrayList<>();
        list.add(new SchoolRoleBean(SchoolRoleBean.Role.student, "学生", R.mipmap.icon_bind_school_student));
        list.add(new SchoolRoleBean(SchoolRoleBean.Role.teacher, "教师", R.mipmap.icon_bind_school_teacher));
        list.add(new SchoolRoleBean(SchoolRoleBean.Role.admin, "管理员", R.mipmap.icon_bind_school_admin));
        // Tapping a card only scrolls it to the center; the selection itself comes from the
        // item-changed listener below.
        mAdapter = new BindSchoolRoleAdapter(this, list, new BindSchoolRoleAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int position, SchoolRoleBean bean) {
                mDS.scrollToPosition(position);
            }
        });
        mDS.setOrientation(DSVOrientation.HORIZONTAL);
        mDS.setAdapter(mAdapter);
        // One item is laid out beyond each visible edge, and the transformer shrinks off-center
        // cards to 0.8 of full size while the centered card stays at 1.
        mDS.setOffscreenItems(1);
        mDS.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMaxScale(1f)
                        .setMinScale(0.8f)
                        .build());
        mDS.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
                // getItem receives the raw scroll position, which after the jump at the end of
                // initRole lies around 1073741823 rather than between 0 and 2.
                SchoolRoleBean item = mAdapter.getItem(position);
                String hint;
                // Admins enter an account, teachers a staff number and students a student number;
                // any other role gets a bare "please enter" hint.
                if (item.role == SchoolRoleBean.Role.admin) {
                    hint = "请输入账号";
                } else if (item.role == SchoolRoleBean.Role.teacher) {
                    hint = "请输入工号";
                } else if (item.role == SchoolRoleBean.Role.student) {
                    hint = "请输入学号";
                } else {
                    hint = "请输入";
                }
                mEtPhone.setHint(hint);
                mSelectRoleBean = item;
            }
        });
        // start far into the looping list so it can be scrolled both ways
        int offset = 1073741823;
        mDS.scrollToPosition(offset);
    }

    /**
     * Both bound views share this handler, so it branches on the tapped view's id.
     */
    @OnClick({R.id.imgBack, R.id.tvLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvLogin:
                // Only an explicit oldSchool type uses the old login request; every other value,
                // null included, binds as a new school.
                if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
                    //老学校登录
                    oldSchoolLogin();
                } else {
                    schoolLogin();
                }
                break;
        }
    }

    /**
     * 新学校绑定
     */
    private void schoolLogin() {
        showLoading();
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // The role is sent as its enum ordinal plus one, so ordinal 0 goes out as 1 and ordinal 2
        // as 3. On success the dialog closes without a toast and the flow continues into
        // getSchoolUserInfo.
        UserRequest.bindSchool(mPartnerId, phone, pwd, mSelectRoleBean.role.ordinal() + 1, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                getSchoolUserInfo();
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    /**
     * 老学校登录
     */
    private void oldSchoolLogin() {
        showLoading();
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // Takes the same inputs and role code as the new-school bind, but success goes straight to
        // CloudSchoolConfig.skipSchool with the intent's partner id and name.
        CSLoginRequest.newBindSchoolUser(mPartnerId, phone, pwd, mSelectRoleBean.role.ordinal() + 1, new OnHttpServiceListener<UserBean>() {
            @Override
            public void result(UserBean bean) {
                dismissLoading(null);
                CloudSchoolConfig.skipSchool(CSSchoolLoginActivity.this, mPartnerId, mPartner);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }

            // Overrides code only to call the parent, so status codes keep the listener's default
            // handling.
            @Override
            public void code(int code) {
                super.code(code);
            }
        });
    }

    /**
     * 获取学校内的用户信息
     */
    private void getSchoolUserInfo() {
        // Reopens the loading dialog that the bind callback just closed, so it shows again during
        // this second request.
        showLoading();
        UserRequest.getSchoolUserInfo(new OnHttpServiceListener<SchoolInfoTotalBean>() {
            @Override
            public void result(SchoolInfoTotalBean bean) {
                dismissLoading(null);
                // The fetched info is stored first; then the search list and home-school entry
                // screens are finished, so they do not stay beneath the course screen.
                SchoolInfoTotalBean.setSchoolInfoTotalBean(bean);
                ActivityCollector.finish(SchoolSearchListActivity.class);
                ActivityCollector.finish(HomeSchoolEnterActivity.class);
                SchoolStudyAllCourseActivity.skipToCurrent(CSSchoolLoginActivity.this, true);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * error doubles as the toast text: success callbacks pass null, and a null or empty message
     * closes the dialog silently.
     */
    private void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }
}

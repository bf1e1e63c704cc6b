/*
 * Searches schools by keyword for the entry type given in the "school_type" extra and routes the
 * user to the tapped school. A tap needs a login first. A user who is not logged in goes to
 * LoginActivity, and after logging in an old-style school has its binding checked again on the
 * server. A bound school is entered directly. An unbound one opens CSSchoolLoginActivity to bind,
 * and the whole list reloads when that screen returns. Old-style schools go through
 * CloudSchoolConfig. Other types go through SchoolMergerConfig, refuse entry when is_exp is 1, and
 * let a super administrator skip binding. mSchoolBean carries the tapped school between the tap,
 * the login result and the server check.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolLoginActivity;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.function.statistics.enums.ContentIdEnum;
import com.zaldatra.wskj.platform.adapter.SchoolHomeAdapter;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolSearchListActivity extends CCSearchNoTitleActivity {
    /**
     * Request codes that tell the login result apart from the bind result in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 0x400;
    private static final int REQUEST_CODE_BIND = 0x401;

    private SchoolHomeAdapter mAdapter;
    /**
     * The last tapped school; hasBindShool, hasNoBindSchool and checkBind all read it, so it must
     * be set by a tap first.
     */
    private CSSChoolTotalBean.SchoolBean mSchoolBean;
    private SchoolTypeEnum mSchoolTypeEnum;  //是哪个入口过来的学校

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra this is null, which never equals oldSchool, so every branch below
        // takes the non-old path.
        mSchoolTypeEnum = (SchoolTypeEnum) getIntent().getSerializableExtra("school_type");
        setEditHint("请输入学校名称");
        mAdapter = new SchoolHomeAdapter(this, null);
        setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View viewHolder, int viewType, int layoutPosition) {
                // Statistics are sent on every tap, before any routing or login check.
                statisticsUpdateSearch();

                mSchoolBean = mAdapter.getItem(layoutPosition);
                if (HomeLoginUtils.isLoginNoSkip()) {
                    // Only is_bind values 1 and 0 are handled; any other value makes the tap do
                    // nothing beyond the statistics.
                    if (mSchoolBean.is_bind == 1) {  //已绑定，直接进入
                        hasBindShool();
                    } else if (mSchoolBean.is_bind == 0) { //未绑定
                        hasNoBindSchool();
                    }
                } else
                    skipForResult(LoginActivity.class, REQUEST_CODE_LOGIN);
            }
        });

        // 搜索框获取焦点
        editTextGetFocus();
        // Marks this screen's search statistics with the school content id.
        mSearchContentId = ContentIdEnum.school.getIdStr();
    }

    @Override
    public void getData() {
        showLoading();
        // The entry type, the current page and the typed keyword make up the request.
        SchoolReqeust.getSchoolIndex(mSchoolTypeEnum, getPage(), getKeyWord(),
                new OnHttpServiceListener<CSSChoolTotalBean>() {
                    @Override
                    public void result(CSSChoolTotalBean schoolBean) {
                        dismissLoading(null);
                        if (null != schoolBean && null != schoolBean.list && schoolBean.list.size() > 0) {
                            // Same paging rule as the notice list: the returned page decides
                            // replace or append, and the next request uses that page plus one.
                            if (schoolBean.page == 1) {
                                setEmptyDefault(0);
                                mAdapter.replaceAll(schoolBean.list);
                            } else
                                mAdapter.addAll(schoolBean.list);
                            setPage(schoolBean.page + 1);
                        } else if (null == schoolBean || schoolBean.page == 1) {
                            setEmptyDefault(1);
                        }
                    }

                    @Override
                    public void error(String mess) {
                        dismissLoading(mess);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String mess) {
                        dismissLoading(mess);
                        setEmptyDefault(2);
                    }
                });
    }

    //未绑定时的处理
    private void hasNoBindSchool() {
        // For an old-style school, if the tapped school is the one saved locally, the saved id and
        // name are cleared because the user is not bound to it; the bind screen still opens
        // afterwards.
        if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
            String partnerId = CloudSchoolConfig.getSchoolId();
            //与当前保存的学校相同时，清空学校信息
            if (!TextUtils.isEmpty(partnerId) && partnerId.equals(mSchoolBean.partner_id)) {
                CloudSchoolConfig.setSchoolData("", "");
            }
        } else {
            // An is_exp of 1 stops entry with the message "cannot enter, contact the
            // administrator", before the administrator shortcut is checked.
            if (mSchoolBean.is_exp == 1) {
                toast("无法进入，请联系管理员！");
                return;
            } else if (SchoolMergerConfig.isSuperAdministor()) { //如果是管理员，直接进入学校
                // The school id and name must be saved before opening the course screen, which is
                // opened for this school.
                SchoolMergerConfig.setSchoolIdName(mSchoolBean.partner_id, mSchoolBean.partner);
                SchoolStudyAllCourseActivity.skipToCurrent(this, false);
                return;
            }
        }

        // Reached for every unbound old-style school, and for other types only when the school is
        // not expired and the user is not a super administrator.
        skipForResult(new String[]{"CS_SCHOOL_PARTNER_ID", "CS_SCHOOL_PARTNER",
                        "school_type"},
                new Serializable[]{mSchoolBean.partner_id, mSchoolBean.partner, mSchoolTypeEnum},
                CSSchoolLoginActivity.class, REQUEST_CODE_BIND);
    }

    //已绑定跳转
    private void hasBindShool() {
        // Old-style schools are entered without an is_exp check; only other types are refused when
        // expired.
        if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
            CloudSchoolConfig.skipSchool(this, mSchoolBean.partner_id, mSchoolBean.partner);
        } else {
            if (mSchoolBean.is_exp == 1) {
                toast("无法进入，请联系管理员！");
                return;
            }
            SchoolMergerConfig.setSchoolIdName(mSchoolBean.partner_id, mSchoolBean.partner);
            SchoolStudyAllCourseActivity.skipToCurrent(this, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success is judged by the login state, not by resultCode, so leaving the login screen
        // without logging in does nothing here.
        if (REQUEST_CODE_LOGIN == requestCode && HomeLoginUtils.isLoginNoSkip()) {
            // Only old-style schools re-check binding right away. The list is refreshed in every
            // case because is_bind can change once the user is known.
            if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool)
                checkBind();
            refreshData();
        } else if (REQUEST_CODE_BIND == requestCode) {
            //绑定成功 or 关闭界面，重新刷新数据
            updateDataAll();
        }
    }

    //登录注册以后未绑定，跳转过来以后也有可能绑定成功了
    private void checkBind() {
        // With no tapped school there is nothing to check, so no request is sent.
        if (null == mSchoolBean) return;
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", mSchoolBean.partner_id);
        // Sends the current user id and the tapped school id; the reply is expected as a JSON
        // string.
        HttpServiceUtil.getDataReturnData(map, "https://app.school-platform.example",
                "/checkUserBindSchoolTab1V1",
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object result) {
                        dismissLoading(null);
                        if (null != result && result instanceof String) {
                            try {
                                JSONObject jsonObject = new JSONObject((String) result);
                                // optInt gives 0 when is_bind is missing, so a reply without it
                                // takes the unbound path.
                                if (jsonObject.optInt("is_bind") == 1) {
                                    hasBindShool();
                                } else {
                                    hasNoBindSchool();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void error(String mess) {
                        // A failed check only dismisses loading, leaving the user on the refreshed
                        // list without routing.
                        dismissLoading(mess);
                    }

                    @Override
                    public void notNet(String mess) {
                        dismissLoading(mess);
                    }
                });
    }
}

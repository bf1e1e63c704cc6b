/*
 * Searchable, paged list of schools built on a shared search screen, which supplies the page
 * counter, keyword and empty-state display. Tapping a school opens it directly if is_bind is 1,
 * or, if it is 0, requires login and then opens the school login screen. A login started from a
 * tap returns through onActivityResult, which asks the server whether the now logged-in user is
 * bound to the chosen school and branches the same way. The chosen school is kept in mSchoolBean
 * across these steps, and onResume reloads from page 1 whenever the logged-in user id has changed.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.activity.CCSeachActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.adapter.CSSchoolSearchAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

public class CSSchooSearchActivity extends CCSeachActivity {
    /**
     * Passed to the login check on an item tap and matched again in onActivityResult to resume the
     * flow after login.
     */
    private static final int REQUEST_CODE_LOGIN = 1024;
    CSSchoolSearchAdapter mAdapter;
    /**记录上一次的用户id*/
    private String mLastUserId;
    private CSSChoolTotalBean.SchoolBean mSchoolBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("云学校");
        setEditHint("请输入学校名称搜索");
        setTopBg(R.color.white);
        int space = DensityUtil.dp2px(this, 12);
        setRecyclerViewInit(null, new SpacesItemDecoration(space, space, true, true));
        mAdapter = new CSSchoolSearchAdapter(this, null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                mSchoolBean = mAdapter.getItem(position);
                // An is_bind value other than 1 or 0 falls through both branches, so the tap does
                // nothing.
                if (mSchoolBean.is_bind == 1) {
                    //已经绑定学校
                    hasBindShool();
                } else if(mSchoolBean.is_bind == 0) {
                    // When isLogin returns false nothing more happens here; the flow continues
                    // only if onActivityResult later receives a result with this request code.
                    if (HomeLoginUtils.isLogin(CSSchooSearchActivity.this, REQUEST_CODE_LOGIN)) {
                        //已登陆，未绑定学校
                        hasNoBindSchool();
                    }
                }
            }
        });
        setAdapter(mAdapter);
        getData();
    }

    /**
     * 已经登陆，但是未绑定学校
     */
    private void hasNoBindSchool() {
        String schoolId = CloudSchoolConfig.getSchoolId();
        // If the stored school is the one being opened, the stored school data is reset to empty
        // strings before moving on to the login screen.
        if(!TextUtils.isEmpty(schoolId) && schoolId.equals(mSchoolBean.partner_id)) {//已经选择的学校
            CloudSchoolConfig.setSchoolData("", "");
        }
        skip(new String[]{"CS_SCHOOL_PARTNER_ID", "CS_SCHOOL_PARTNER"},
                new Serializable[]{mSchoolBean.partner_id, mSchoolBean.partner},
                CSSchoolLoginActivity.class, false);
    }

    /**
     * 绑定了学校
     */
    private void hasBindShool() {
        CloudSchoolConfig.skipSchool(this, mSchoolBean.partner_id, mSchoolBean.partner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登陆或者退出回来后刷新数据
        String userId = UserBean.getInstance().user_id;
        if (!CloudSchoolConfig.isSameText(mLastUserId, userId)) {
            mLastUserId = userId;
            setPage(1);
            setDateType(0);
            getData();
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The user id is added only for a logged-in user; otherwise the request carries just page,
        // limit and keyword.
        if (HomeLoginUtils.isLoginNoSkip()) {
            params.put("user_id", UserBean.getInstance().user_id);
        }
        // The page comes from the base screen and is advanced after each response; each request
        // asks for 20 schools.
        params.put("page", getPage() + "");
        params.put("limit", "20");
        params.put("keyword", getKeyWord());
        HttpServiceUtil.getDataReturnObject(params, "https://app.cloudschool.example",
                "/getSchoolIndex", CSSChoolTotalBean.class, new OnHttpServiceListener<CSSChoolTotalBean>() {
                    @Override
                    public void result(CSSChoolTotalBean data) {
                        dismissLoading(null);
                        if (data != null) {
                            if (data.list != null && data.list.size() > 0) {
                                setEmptyDefault(0);
                                // The page number reported by the server decides between replacing
                                // and appending: page 1 replaces the list, any later page is added
                                // to it.
                                if (data.page == 1) {//第一页
                                    mAdapter.replaceAll(data.list);
                                } else {
                                    mAdapter.addAll(data.list);
                                }
                            } else {
                                // An empty later page leaves the existing list and empty state
                                // untouched; only an empty first page shows the no-results
                                // message.
                                if(data.page == 1){//第一页
                                    setEmptyDefault(1, "没有搜到你要找的云学校哦～");
                                }
                            }
                            // The next page is derived from the response rather than the local
                            // counter: a response for page 3 sets the next request to page 4, even
                            // when page 3 came back empty.
                            setPage(data.page + 1);
                        } else {
                            setEmptyDefault(1, "没有搜到你要找的云学校哦～");
                        }
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading(error);
                        // A failed request and a missing network set different empty-state codes,
                        // 3 here and 2 below.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public boolean backLast() {
        // Returns true to mark the back press as handled: when a cloud-school user id is stored
        // but nobody is logged in, it goes to the home screen and closes this one instead.
        if (!TextUtils.isEmpty(CloudSchoolConfig.getCloudUserId()) && !HomeLoginUtils.isLoginNoSkip()) {
            //有云学校用户且没有登陆，就返回到首页
            CloudSchoolConfig.backToHomeActivity();
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started from an item tap is handled, and only if the user is actually
        // logged in afterwards; a cancelled login leaves the screen as it is.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                checkBind();
            }
        }
    }

    private void checkBind(){
        // Without a remembered school there is nothing to check, so the result is ignored.
        if(mSchoolBean == null){
            return;
        }
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("user_id", UserBean.getInstance().user_id);
        param.put("partner_id", mSchoolBean.partner_id);
        HttpServiceUtil.getDataReturnData(param, "https://app.cloudschool.example", "/checkUserBindSchoolTab1V1", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                if(data != null) {
                    // Only a String payload is parsed; any other type, or text that is not valid
                    // JSON, leaves the screen unchanged once the dialog has closed.
                    if(data instanceof String) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            // optInt returns 0 for a missing is_bind key, so in that case the user
                            // is sent to the school login screen.
                            if(jsonObject.optInt("is_bind") == 1){
                                hasBindShool();
                            }else{
                                hasNoBindSchool();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }
}

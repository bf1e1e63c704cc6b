/*
 * Shows a paged list of schools for the school type passed in the fragment arguments, headed by a
 * banner row when the response has advs. On page 1 getData replaces the list with a synthetic
 * SchoolBean that carries the advs, followed by the schools; later pages are appended. Tapping a
 * school stores it in mSchoolBean and branches on login state and is_bind. A user who is not
 * logged in is sent to login for a result, after which old-type schools re-check binding with the
 * server and the list reloads. onResume reloads whenever the login state or user id differs from
 * the snapshot taken in the last getData. RecyclerView scroll state is forwarded to the homepage
 * listener.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolLoginActivity;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.activity.SchoolStudyAllCourseActivity;
import com.zaldatra.wskj.function.school_merger.enums.SchoolTypeEnum;
import com.zaldatra.wskj.platform.adapter.SchoolHomeAdapter;
import com.zaldatra.wskj.platform.request.SchoolReqeust;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolHomeFragment extends CCRecyclerViewFragment implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Request codes that onActivityResult tells apart: returning from login and returning from the
     * school login/bind screen.
     */
    private static final int REQUEST_CODE_LOGIN = 0x400;
    private static final int REQUEST_CODE_BIND = 0x401;

    private SchoolHomeAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Together with mLastUserId, a snapshot taken at the start of each getData. onResume compares
     * it with the current state to decide whether to reload.
     */
    private boolean mIsLogin;
    private String mLastUserId;
    /**
     * Read from the "school_type" argument. It selects old-school handling or the merged-school
     * handling in every branch below.
     */
    private SchoolTypeEnum mSchoolTypeEnum;
    // 数据
    private CSSChoolTotalBean.SchoolBean mSchoolBean;
    /**
     * Notified with true while the list is dragging or settling and false when it is idle. Null
     * means no one is told.
     */
    private OnHomepageScrollListener mScrollListener;

    public void setHomepageScrollListener(OnHomepageScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录状态变化，用户id变化刷新数据，学校登录状态需要刷新获取
        boolean isLogin = HomeLoginUtils.isLoginNoSkip();
        // A login, a logout or a switched account while away triggers a full reload from page 1 of
        // the current type.
        if (mIsLogin != isLogin || !RegularUtil.testIsTheSame(mLastUserId, UserBean.getInstance().user_id)) {
            refreshData();
        }
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        mSchoolTypeEnum = (SchoolTypeEnum) FragmentUtil.getSerializable(this, "school_type");
        mAdapter = new SchoolHomeAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // only school items (view type 2) are clickable
                if (viewType != 2) {
                    return;
                }
                // Keeps the tapped school in the field because hasBindShool, hasNoBindSchool and
                // checkBind all read it later, including after the login screen returns.
                mSchoolBean = (CSSChoolTotalBean.SchoolBean) mAdapter.getItem(position);
                boolean isLogin = HomeLoginUtils.isLoginNoSkip();
                if (isLogin) {
                    // is_bind values other than 0 or 1 do nothing.
                    if (mSchoolBean.is_bind == 1) {
                        hasBindShool();
                    } else if (mSchoolBean.is_bind == 0) {
                        hasNoBindSchool();
                    }
                } else {
                    // mSchoolBean stays set, so after login checkBind can resume with this school.
                    skipForResult(LoginActivity.class, REQUEST_CODE_LOGIN);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mScrollListener != null) {
                    // Any non-idle state, dragging or settling, counts as scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mScrollListener.onScrollState(false);
                    } else {
                        mScrollListener.onScrollState(true);
                    }
                }
                // Calls the superclass so its scroll handling still runs after the listener is
                // notified.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        refreshData();
    }

    @Override
    protected boolean setBg() {
        return true;
    }

    /**
     * Decides how to enter a school the user is not bound to. The usual end is the school login
     * screen, opened for REQUEST_CODE_BIND.
     */
    private void hasNoBindSchool() {
        if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
            String schId = CloudSchoolConfig.getSchoolId();
            // For old schools, if this school is already the stored one, the stored id and name
            // are cleared before the login screen opens.
            if (!TextUtils.isEmpty(schId) && schId.equals(mSchoolBean.partner_id)) {
                CloudSchoolConfig.setSchoolData("", "");
            }
        } else {
            // An expired school (is_exp 1) shows a toast and goes nowhere.
            if (mSchoolBean.is_exp == 1) {
                toast("无法进入，请联系管理员！");
                return;
            }
            // A super administrator skips binding. The school id and name are stored and its
            // courses open directly.
            if (SchoolMergerConfig.isSuperAdministor()) {
                SchoolMergerConfig.setSchoolIdName(mSchoolBean.partner_id, mSchoolBean.partner);
                SchoolStudyAllCourseActivity.skipToCurrent(SchoolHomeFragment.this, false);
                return;
            }
        }
        // The keys and values are parallel arrays, so their order must match: partner id, partner
        // name, school type.
        skipForResult(new String[]{"CS_SCHOOL_PARTNER_ID", "CS_SCHOOL_PARTNER", "school_type"},
                new Serializable[]{mSchoolBean.partner_id, mSchoolBean.partner, mSchoolTypeEnum},
                CSSchoolLoginActivity.class, false, REQUEST_CODE_BIND);
    }

    /**
     * Enters a school the user is bound to. Old schools go through CloudSchoolConfig. Merged
     * schools store the id and name and open the course list unless the school is expired.
     */
    private void hasBindShool() {
        if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
            CloudSchoolConfig.skipSchool(mContext, mSchoolBean.partner_id, mSchoolBean.partner);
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
    public void getData() {
        // Taken before the request so the next onResume compares against the state this load used.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        mLastUserId = UserBean.getInstance().user_id;
        showLoading();
        SchoolReqeust.getSchoolIndex(mSchoolTypeEnum, getPage(), null, new OnHttpServiceListener<CSSChoolTotalBean>() {
            @Override
            public void result(CSSChoolTotalBean bean) {
                dismissLoading(null);
                // A page counts as having content if it has advs or schools.
                if (bean != null && ((bean.advs != null && bean.advs.size() > 0) || (bean.list != null && bean.list.size() > 0))) {
                    // On page 1 the adapter is replaced. For example, 2 advs and 5 schools give 6
                    // rows, and row 0 is a bean holding only the advs.
                    if (bean.page == 1) {
                        setEmptyDefault(0);
                        List<CSSChoolTotalBean.SchoolBean> list = new ArrayList<>();
                        if (bean.advs != null && bean.advs.size() > 0) {
                            CSSChoolTotalBean.SchoolBean s = new CSSChoolTotalBean.SchoolBean();
                            s.advs = bean.advs;
                            list.add(s);
                        }
                        if (bean.list != null) {
                            list.addAll(bean.list);
                        }
                        mAdapter.replaceAll(list);
                    } else if (bean.list != null) {
                        mAdapter.addAll(bean.list);
                    }
                    // The next request asks for the following page, even when a later page added
                    // nothing because its list was null.
                    setPage(bean.page + 1);
                } else if (bean == null || bean.page == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the login state now decides.
        if (requestCode == REQUEST_CODE_LOGIN) {
            boolean isLogin = HomeLoginUtils.isLoginNoSkip();
            if (isLogin) {
                if (mSchoolTypeEnum == SchoolTypeEnum.oldSchool) {
                    // For old-type schools, checkBind runs alongside refreshData and then
                    // continues the interrupted school entry based on the server's bind flag.
                    checkBind();
                }
                refreshData();
            }
        }
        // Returning from the school login screen reloads the list with any new binding state.
        if (requestCode == REQUEST_CODE_BIND) {
            refreshData();
        }
    }

    private void checkBind() {
        // This returns early when no school has been tapped yet, for example when the login screen
        // came from elsewhere.
        if (mSchoolBean == null) {
            return;
        }
        showLoading();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", UserBean.getInstance().user_id);
        requestParams.put("partner_id", mSchoolBean.partner_id);
        HttpServiceUtil.getDataReturnData(requestParams, "https://api.example", "/checkUserBindSchoolTab1V1", new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // Only a String response is parsed. Any other result just dismisses the loading
                // state.
                if (object != null && object instanceof String) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(object));
                        // optInt returns 0 when "is_bind" is missing, so a missing flag takes the
                        // unbound path.
                        if (jsonObject.optInt("is_bind") == 1) {
                            hasBindShool();
                        } else {
                            hasNoBindSchool();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed and the user stays on this screen.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    @Override
    public void playVideo(String videoId, String title) {
        // As in the recommend fragment, an empty id or no network shows a toast and stops.
        // Otherwise a new dialog replaces the old reference.
        if (TextUtils.isEmpty(videoId)) {
            toast("视频参数错误");
            return;
        }
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, videoId, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }
}

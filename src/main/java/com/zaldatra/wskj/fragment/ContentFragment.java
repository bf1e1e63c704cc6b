/*
 * Home screen fragment that shows a greeting, shortcut tiles and a bar for resuming a course
 * video, or a login prompt when the user is logged out. initViewsAndEvents binds the views and
 * runs the first refreshData once. refreshData reads the stored login flag and either shows the
 * content and fetches homepage data through getData, or shows the empty login panel. The getData
 * callback stores the response in mBean, records the "question_type_free" flag and shows or hides
 * the play bar. Screens opened with REQUEST_CODE_REFRESH bring control back to onActivityResult,
 * which fetches again once the user is logged in.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.CourseListActivity;
import com.zaldatra.wskj.activity.CourseVideoActivity;
import com.zaldatra.wskj.activity.DailyTaskActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.activity.MyAskActivity;
import com.zaldatra.wskj.activity.MyProfileListActivity;
import com.zaldatra.wskj.activity.QuestionBankActivity;
import com.zaldatra.wskj.bean.StudyHomepageBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 *
 * 主页
 *
 */

public class ContentFragment extends BaseFragment {

    /**
     * Request code shared by every screen opened through skipForResult; onActivityResult treats
     * any return carrying it as a cue to reload.
     */
    private final static int REQUEST_CODE_REFRESH = 0;
    @BindView(R.id.tvUser)
    TextView mTvUser;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.llPlay)
    LinearLayout mLLPlay;
    @BindView(R.id.tvPlayName)
    TextView mTvPlayName;
    /**
     * Loading dialog created in initViewsAndEvents; showLoading and dismissLoading use it and must
     * not run before the views are bound.
     */
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Becomes true once the views are bound; until then refreshData returns at once, because it
     * changes views that are not yet bound.
     */
    private boolean mIsInit;
    /**
     * Last homepage response; the play-bar click reads detail.vsuit_id from it.
     */
    private StudyHomepageBean mBean;
    /**
     * Only the value 1 opens the profile list; any other value, including the default 0 when
     * setIsDownload is never called, shows a toast.
     */
    private int mIsDownload;

    public void setIsDownload(int isDownload) {
        mIsDownload = isDownload;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_content;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Public so callers can reload the home screen; calls made before initViewsAndEvents are
     * ignored.
     */
    public void refreshData() {
        if (!mIsInit) {
            return;
        }
        // Login state comes from the boolean stored under "IS_LOGIN" through SPUtil, not from
        // UserBean.
        boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
        if (isLogin) {
            setEmptyDefault(0);
            getData();
        } else {
            setEmptyDefault(1);
        }
    }

    @Override
    protected void initViewsAndEvents(View v) {
        ButterKnife.bind(this, v);
        mCustomDialogUtil = new CustomDialogUtil();
        // Top padding equal to the status bar height keeps the title text below the status bar.
        mTvTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        mTvUser.setText("Hello," + UserBean.getInstance().user_name);
        // The guard makes the automatic first load run only on the first bind.
        if (!mIsInit) {
            mIsInit = true;
            refreshData();
        }

    }

    @OnClick({R.id.llDailyTask, R.id.llCourse, R.id.llQuestion, R.id.llProfile,
            R.id.llAsk, R.id.llPlay, R.id.imgClose, R.id.tvEmptyBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                mLLPlay.setVisibility(View.GONE);
                break;
            case R.id.llPlay:
                // The network is checked before the video screen opens; offline, only a toast is
                // shown.
                if (!NetWorkStatusUtil.isNetworkAvailable(mContext)) {
                    toast("网络连接失败，请检查网络");
                    return;
                }
                Intent intent = new Intent(mContext, CourseVideoActivity.class);
                // The video screen receives the id under the extra key "vsuitId".
                intent.putExtra("vsuitId", mBean.detail.vsuit_id);
                mContext.startActivity(intent);

                break;
            case R.id.llDailyTask:
                skipForResult(DailyTaskActivity.class, REQUEST_CODE_REFRESH);
                break;
            case R.id.llCourse:
                skipForResult(CourseListActivity.class, REQUEST_CODE_REFRESH);
                break;
            case R.id.llQuestion:
                skip(QuestionBankActivity.class, false);
                break;
            case R.id.llProfile:
                if (mIsDownload == 1) {
                    skip(MyProfileListActivity.class, false);
                } else {
                    toast("暂无资料下载权限!");
                }
                break;
            case R.id.llAsk:
                skip(MyAskActivity.class, false);
                break;
            case R.id.tvEmptyBtn:
                // Returning from login reaches onActivityResult with REQUEST_CODE_REFRESH, which
                // reloads if the login succeeded.
                skipForResult(LoginActivity.class, REQUEST_CODE_REFRESH);
                break;
        }
    }

    /**
     * 获取首页数据
     */
    private void getData() {
        showLoading();
        CourseRequest.getStudyHomepageData(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // Writes true as the default first; a null response leaves it true, the same as
                // the error and no-network paths.
                SPUtil.setShareBooleanData("question_type_free", true);
                mBean = (StudyHomepageBean) object;
                if (mBean != null) {
                    // An is_free_topic of 1 stores true; any other value stores false.
                    if (mBean.is_free_topic == 1) {
                        SPUtil.setShareBooleanData("question_type_free", true);
                    } else {
                        SPUtil.setShareBooleanData("question_type_free", false);
                    }

                    // The bar shows only when detail exists and has a non-empty title; the text
                    // joins title and lesson with two spaces, e.g. "Unit 1  Lesson 3".
                    if (mBean.detail != null && !TextUtils.isEmpty(mBean.detail.title)) {
                        mLLPlay.setVisibility(View.VISIBLE);
                        mTvPlayName.setText(mBean.detail.title + "  " + mBean.detail.lesson);
                    } else {
                        mLLPlay.setVisibility(View.GONE);
                    }
                } else {
                    mLLPlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                mLLPlay.setVisibility(View.GONE);
                SPUtil.setShareBooleanData("question_type_free", true);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                mLLPlay.setVisibility(View.GONE);
                SPUtil.setShareBooleanData("question_type_free", true);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * A null or empty message only closes the dialog; any other message is also shown as a toast.
     */
    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    /**
     * Status 0 shows the content and rewrites the greeting, since the user name may have changed
     * after login; any other value shows the login prompt.
     */
    public void setEmptyDefault(int status) {
        switch (status) {
            case 0:
                mTvUser.setText("Hello," + UserBean.getInstance().user_name);
                mLlContent.setVisibility(View.VISIBLE);
                mLLEmpty.setVisibility(View.GONE);
                break;
            default:
                // 50dp of top padding, converted to pixels for the device density.
                mLLEmpty.setPadding(0, DensityUtil.dp2px(mContext, 50), 0, 0);
                mLlContent.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_login_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_login_button));
                mImgEmpty.setImageResource(R.mipmap.icon_no_login);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the logged-in case acts; if the user is still logged out, the login panel stays as
        // it is.
        if (requestCode == REQUEST_CODE_REFRESH) {
            boolean isLogin = SPUtil.getShareBooleanData("IS_LOGIN");
            if (isLogin) {
                setEmptyDefault(0);
                getData();
            }
        }
    }
}

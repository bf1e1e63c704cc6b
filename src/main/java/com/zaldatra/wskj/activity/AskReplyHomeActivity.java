/*
 * Shows a summary screen with three entries (course, question and textbook questions), each
 * showing a count from the server, plus the current subject, course name and year taken from
 * VocationalEducationConfig. Every load goes through getCourseData: it starts a loading indicator,
 * calls AskReplyHomeRequest.getAdminAsk, and in the callback stops that indicator and switches
 * between the content and the empty view through setEmptyDefault. mDataType is the shared state
 * that picks the indicator: 1 means pull-to-refresh, 0 means the blocking dialog. It must be set
 * before getCourseData, because showLoading and dismissLoading both read it. Coming back from the
 * list screen, or from a subject change that returns RESULT_OK, reloads the counts.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskReplyHomeTotalBean;
import com.zaldatra.wskj.request.AskReplyHomeRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;

public class AskReplyHomeActivity extends BaseActivity {

    /**
     * Request code used when opening AskReplyListHomeActivity. onActivityResult reloads for any
     * result code that arrives with it.
     */
    private static final int REQUEST_CODE_UPDATE = 0;//跳转刷新

    @BindView(R.id.imgRight)
    ImageView mImgSearch;//搜索图标

    @BindView(R.id.tvSubject)
    TextView mTvSubject;//科目
    @BindView(R.id.tvType)
    TextView mTvType;//课程
    @BindView(R.id.tvYear)
    TextView mTvYear;//年份
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新

    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;//选择科目布局
    @BindView(R.id.llCourse)
    LinearLayout mLlCourse;//课程
    @BindView(R.id.llQuestion)
    LinearLayout mLlQuestion;//试题
    @BindView(R.id.llBook)
    LinearLayout mLlBook;//教材
    @BindView(R.id.tvCNum)
    TextView mTvCNum;
    @BindView(R.id.tvQNum)
    TextView mTvQNum;
    @BindView(R.id.tvBNum)
    TextView mTvBNum;

    /**
     * Created lazily in showLoading the first time mDataType is 0. dismissLoading uses it on the
     * non-refresh path without creating it, so it relies on showLoading having run for the same
     * mDataType.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;//空页面
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * 0 selects the dialog and 1 selects the refresh header. dismissLoading resets it to 0 once a
     * refresh finishes.
     */
    private int mDataType;//刷新类型

    /**
     * Last response, replaced on every successful callback, including by null.
     */
    private AskReplyHomeTotalBean mAskReplyHomeTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reply_home);

        ButterKnife.bind(this);

        //科目
        mTvSubject.setText(VocationalEducationConfig.getVEAskReplyKindName());

        //边框
        TextViewUtil.setBackgroundShape(mLlCourse);
        TextViewUtil.setBackgroundShape(mLlQuestion);
        TextViewUtil.setBackgroundShape(mLlBook);

        //课程、年份
        mTvType.setText(VocationalEducationConfig.getCourseName());
        mTvYear.setText(VocationalEducationConfig.getVeAskReplyYear());
        //刷新
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before loading so showLoading skips the dialog and dismissLoading finishes
                // the refresh animation instead.
                mDataType = 1;
                getCourseData(0);
            }
        });

        // The first load runs with mDataType at its default 0, so the dialog is shown.
        getCourseData(0);
    }


    @OnClick({R.id.imgBack, R.id.tvSubject, R.id.rlType, R.id.rlYear, R.id.llCourse, R.id.llQuestion, R.id.llBook,
            R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            case R.id.rlType://选择类型
                showCourseSelect();
                break;
            case R.id.rlYear://选择年份
                showYearSelect();
                break;
            case R.id.tvSubject://科目
                // Opens the subject chooser flagged with VE_FROM_ASK_REPLY. The result is handled
                // in onActivityResult under REQUEST_CODE_CHANGE_KIND.
                skipForResult("VE_FROM_ASK_REPLY", Boolean.valueOf(true),
                        VEChooseSubjectActivity.class, VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND);
                break;
            case R.id.tvEmptyBtn://空页面
                //按钮为返回时关闭页面，否则重新加载
                String btnStr = mTvEmptyBtn.getText().toString();
                // The button's current label decides the action. The literal "返回" closes the
                // screen. Any other label, such as the refresh or try-again texts set in
                // setEmptyDefault, reloads with the dialog.
                if ("返回".equals(btnStr)) {
                    finish();
                } else {
                    mDataType = 0;
                    getCourseData(0);
                }
                break;
            case R.id.llCourse://课程提问
                // The "type" extra is 3 for courses, 10 for questions and 4 for textbooks.
                // AskReplyListHomeActivity titles 3 and 4 specially, treats any other value as
                // questions, and uses book fragments only for 4.
                skipForResult("type", 3, AskReplyListHomeActivity.class,
                        REQUEST_CODE_UPDATE);
                break;
            case R.id.llQuestion://试题提问
                skipForResult("type", 10, AskReplyListHomeActivity.class,
                        REQUEST_CODE_UPDATE);
                break;
            case R.id.llBook://教材提问
                skipForResult("type", 4, AskReplyListHomeActivity.class, REQUEST_CODE_UPDATE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, whereas the subject-change branch below needs
        // RESULT_OK.
        if (requestCode == REQUEST_CODE_UPDATE) {//刷新
            mDataType = 0;
            getCourseData(0);
        } else if (requestCode == VocationalEducationConfig.REQUEST_CODE_CHANGE_KIND) {//切换科目
            if (resultCode == RESULT_OK) {
                mDataType = 0;
                getCourseData(0);
            }
        }
    }

    /**
     * 加载提示
     */
    private void showLoading() {
        // Only a non-refresh load shows the dialog, because a pull-to-refresh already shows its
        // own header.
        if (mDataType == 0) {
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(this);
        }
    }

    /**
     * 关闭加载框消失
     */
    private void dismissLoading(String msg) {
        // Stops whichever indicator showLoading started. Resetting to 0 makes the next reload, for
        // example from the empty-view button, use the dialog again. The toast appears only for a
        // non-empty message, and the success path passes null.
        if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
            mDataType = 0;
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 初始化空页面
     * status 0-正常
     * 1-无内容
     * 2-无网络
     * 其他-系统错误
     */
    private void setEmptyDefault(int status) {
        // Every status reassigns visibility, so the textbook entry's current visibility is only
        // the starting value.
        int visibility = mLlBook.getVisibility();
        // Status 0 reveals the refresh layout. Statuses 1, 2 and any other value hide it behind
        // the empty view, each with its own image, message and button label.
        if (status == 0) {
            mLLEmpty.setVisibility(View.GONE);
            visibility = View.VISIBLE;
        } else if (status == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问回复");

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            visibility = View.GONE;
        } else if (status == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            visibility = View.GONE;
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));

            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            visibility = View.GONE;
        }
        // The refresh layout and the empty view are always set to opposite visibilities.
        mRefreshLayout.setVisibility(visibility);
    }

    /**
     * 获取课程教材试题数据
     */
    private void getCourseData(int type) {
        showLoading();
        AskReplyHomeRequest.getAdminAsk(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Dismissed before the result is inspected, so the indicator closes even when the
                // response is null.
                dismissLoading(null);
                mAskReplyHomeTotalBean = (AskReplyHomeTotalBean) o;
                if (mAskReplyHomeTotalBean == null) {
                    // A null response shows the no-content view and leaves the counts untouched.
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                // Each count is an unanswered total for its entry, rendered as plain text.
                mTvCNum.setText(String.valueOf(mAskReplyHomeTotalBean.cur_notask_counts));
                mTvQNum.setText(String.valueOf(mAskReplyHomeTotalBean.topic_notask_counts));
                mTvBNum.setText(String.valueOf(mAskReplyHomeTotalBean.book_notask_counts));
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Passing 3 falls into the final else branch of setEmptyDefault, the system-error
                // view with its try-again button.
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
     * 显示课程选择
     */
    private void showCourseSelect() {

    }

    /**
     * 显示年份选择
     */
    private void showYearSelect() {

    }
}

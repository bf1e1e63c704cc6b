/*
 * Summary screen shown when a chapter is finished. onCreate reads courseId and chapterId from the
 * intent, and getOverview fetches the chapter's counts through DaibeiRequest while a loading
 * dialog is shown. Each tappable area ends the screen with a result for the caller that used
 * skipToCurrent. The three count areas and tvFinish also attach a LabelEnum extra under the key
 * labelEnum.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.request.DaibeiRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

/**
 * 代背 章节学习完成：显示本章已理解、未理解、已收藏的数量。
 * 再学一遍返回RESULT_OK，继续学习返回RESULT_CODE_CONTINUE，查看标签或完成返回RESULT_CODE_FINISH并带上labelEnum
 */
public class DaibeiStudyFinishActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvAllNum)
    TextView mTvAllNum;
    @BindView(R.id.tvUnderNum)
    TextView mTvUnderNum;
    @BindView(R.id.tvNotUnderNum)
    TextView mTvNotUnderNum;
    @BindView(R.id.tvCollectNum)
    TextView mTvCollectNum;

    private String mCourseId;
    private String mChapterId;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daibei_study_finish);
        ButterKnife.bind(this);
        mTvTitle.setText("学习完成");
        mCourseId = getIntent().getStringExtra("courseId");
        mChapterId = getIntent().getStringExtra("chapterId");
        getOverview();
    }

    @OnClick({R.id.imgBack, R.id.llUnder, R.id.llNotUnder, R.id.llCollect, R.id.tvRestart, R.id.tvContinue, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back sets no result, so the caller receives RESULT_CANCELED.
            case R.id.imgBack:
                finish();
                break;
            case R.id.llUnder:
                finishWithLabel(LabelEnum.under);
                break;
            case R.id.llNotUnder:
                finishWithLabel(LabelEnum.notunder);
                break;
            case R.id.llCollect:
                finishWithLabel(LabelEnum.collect);
                break;
            case R.id.tvRestart:
                // 再学一遍
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tvContinue:
                // 留在当前知识点
                setResult(DaibeiStudyActivity.RESULT_CODE_CONTINUE);
                finish();
                break;
            case R.id.tvFinish:
                finishWithLabel(LabelEnum.nothing);
                break;
        }
    }

    private void finishWithLabel(LabelEnum labelEnum) {
        // The enum travels as a Serializable extra and is read back as one.
        Intent intent = new Intent();
        intent.putExtra("labelEnum", labelEnum);
        setResult(DaibeiStudyActivity.RESULT_CODE_FINISH, intent);
        finish();
    }

    private void getOverview() {
        showLoading();
        DaibeiRequest.getDaibeiChapterDetail(mCourseId, mChapterId, new OnHttpServiceListener<DaibeiChapterDetailBean>() {
            @Override
            public void result(DaibeiChapterDetailBean daibeiChapterDetailBean) {
                dismissLoading(null);
                // A null bean or a null overview leaves the layout's own texts in place, and no
                // message is shown.
                if (daibeiChapterDetailBean != null && daibeiChapterDetailBean.overview != null) {
                    DaibeiChapterDetailBean.OverviewBean overview = daibeiChapterDetailBean.overview;
                    // Each count goes through getQuantity. For example, is_ok with quantity "5"
                    // shows 已理解（5）, and a null collects shows 已收藏（0）.
                    mTvAllNum.setText("本章共" + getQuantity(overview.all) + "个知识点");
                    mTvUnderNum.setText("已理解（" + getQuantity(overview.is_ok) + "）");
                    mTvNotUnderNum.setText("未理解（" + getQuantity(overview.is_not_ok) + "）");
                    mTvCollectNum.setText("已收藏（" + getQuantity(overview.collects) + "）");
                }
            }

            @Override
            public void error(String errorInfo) {
                // Failures only close the dialog and toast the message; the counts keep their
                // layout text.
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String errorInfo) {
                dismissLoading(errorInfo);
            }
        });
    }

    private String getQuantity(DaibeiChapterDetailBean.OverviewChildBean bean) {
        // A null child or an empty quantity becomes "0", so the labels never show null.
        if (bean == null || TextUtils.isEmpty(bean.quantity)) {
            return "0";
        }
        return bean.quantity;
    }

    private void showLoading() {
        // Created once, on first use, and reused for later loads.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        // The success path passes null, so only error messages are toasted.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLong(this, msg);
        }
    }

    public static void skipToCurrent(BaseActivity activity, int requestCode, String courseId, String chapterId) {
        // Started for a result so the caller receives the codes set in onClick; the keys match
        // what onCreate reads.
        activity.skipForResult(new String[]{"courseId", "chapterId"}, new Serializable[]{courseId, chapterId}, DaibeiStudyFinishActivity.class, requestCode);
    }
}

/*
 * Shows a confirmation after AssignWorkActivity creates an entry. onCreate reads the book,
 * homework, sub id, mode and tag extras and picks the tip text. The clicks either go back, reopen
 * the create form for the same book and homework, or go to the tab page. Going to the tab page
 * reuses an open tab page, or first fetches the index and opens a new one. showLoading and
 * dismissLoading share one dialog field, which is created on first use.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.enun.TabEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkIndexRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

/**
 * 布置作业成功
 */

public class AssignWorkSuccessActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTip)
    TextView mTvTip;

    private String mBookId;
    private String mHwId;
    private String mHwSubId;
    private EditWorkEnum mEditWorkEnum;

    private String mTag;//文字标签

    /**
     * Created lazily by showLoading; dismissLoading reads it without a null check, so it must be
     * called after showLoading.
     */
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_work_success);
        ButterKnife.bind(this);
        mTvTitle.setVisibility(View.GONE);

        // These KEY_ names differ from the ones AssignWorkActivity reads, and they must match the
        // keys written in skipToCurrent below.
        mBookId = getIntent().getStringExtra("KEY_BOOK_ID");
        mHwId = getIntent().getStringExtra("KEY_HW_ID");
        mHwSubId = getIntent().getStringExtra("KEY_HW_SUB_ID");
        mEditWorkEnum = (EditWorkEnum) getIntent().getSerializableExtra("editWorkEnum");
        mTag = getIntent().getStringExtra("tag");

        // Only createWork and createClass get a specific tip. The edit modes and a null mode keep
        // 操作成功. createWork puts the passed tag in front, e.g. 评价创建成功! for an evaluation.
        String tip = "操作成功";
        if (mEditWorkEnum == EditWorkEnum.createWork) {
            tip = mTag + "创建成功!";
        } else if (mEditWorkEnum == EditWorkEnum.createClass) {
            tip = "班级创建成功!";
        }
        mTvTip.setText(tip);
    }

    @OnClick({R.id.imgBack, R.id.tvToAssign, R.id.tvAgain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
            // Work modes reopen the homework create form and class modes reopen the class create
            // form, both for the same book and homework. Any other mode leaves this page open and
            // does nothing.
            case R.id.tvAgain://再次布置
                if (mEditWorkEnum == EditWorkEnum.editWork || mEditWorkEnum == EditWorkEnum.createWork) {
                    BookWorkSkipUtil.createWork(this, null, mBookId, mHwId);
                    finish();
                } else if (mEditWorkEnum == EditWorkEnum.createClass || mEditWorkEnum == EditWorkEnum.editClass) {
                    BookWorkSkipUtil.createClass(this, null, mBookId, mHwId);
                    finish();
                }
                break;
            // The work and class modes both land on the same TabAssign tab. Any other mode simply
            // closes this page.
            case R.id.tvToAssign://前往布置

                if (mEditWorkEnum == EditWorkEnum.editWork || mEditWorkEnum == EditWorkEnum.createWork) {
                    skipToBookWorkTabACtivity(TabEnum.TabAssign);
                } else if (mEditWorkEnum == EditWorkEnum.createClass || mEditWorkEnum == EditWorkEnum.editClass) {
                    skipToBookWorkTabACtivity(TabEnum.TabAssign);
                } else {
                    finish();
                }
                break;
        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message closes the dialog silently; any other message is also toasted.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg))
            toast(msg);
    }

    private void skipToBookWorkTabACtivity(TabEnum tabEnum) {
        // If a tab page already exists, its tab is switched and no request is made. Otherwise the
        // index is fetched, and the tab page opens only if at least one tab comes back. A null or
        // empty tab list opens nothing. Either way this page then finishes.
        Activity activity = ActivityCollector.getActivity(BookWorkTabActivity.class);
        if (activity != null) {
            ((BookWorkTabActivity) activity).setCurrentTabEnum(tabEnum);
            finish();
            return;
        }

        showLoading();
        BookWorkIndexRequest.getBookWorkIndex(mBookId, mHwId, new OnHttpServiceListener<BookWorkIndexBean>() {
            @Override
            public void result(BookWorkIndexBean bean) {
                dismissLoading(null);
                if (bean != null && bean.tabs != null && bean.tabs.size() > 0) {
                    BookWorkTabActivity.skipToCurrent(AssignWorkSuccessActivity.this, mBookId, mHwId
                            , bean.tabs, tabEnum);
                }
                finish();
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                finish();
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                finish();
            }
        });
    }

    /**
     * The keys and values are matched by position and are read back in onCreate. The trailing true
     * is passed through to skip unchanged.
     */
    public static void skipToCurrent(BaseActivity activity, String book_id, String hw_id, String hw_sub_id
            , EditWorkEnum editWorkEnum, String tag) {
        activity.skip(new String[]{"KEY_BOOK_ID", "KEY_HW_ID"
                , "KEY_HW_SUB_ID", "editWorkEnum", "tag"}
                , new Serializable[]{book_id, hw_id, hw_sub_id, editWorkEnum, tag}
                , AssignWorkSuccessActivity.class, true);
    }


}

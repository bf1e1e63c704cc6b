/*
 * Loads the list of subjects and lets the user pick one through the adapter, then either returns
 * to the caller or opens SGChoosePointActivity. getData sends user_id only when the IS_LOGIN
 * preference is true; it fills the adapter and shows either the list or an empty-state layout.
 * mLastChildId holds the stored child id as this screen last saw it, recorded at creation and
 * after each selection. onResume compares it with the current stored value so the adapter can
 * react to a selection changed elsewhere. After a pick, navigation waits one second before closing
 * with RESULT_OK or moving on.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.studygarden.StudyGardenConfig;
import com.zaldatra.wskj.studygarden.adapter.SGChooseSubjectAdapter;
import com.zaldatra.wskj.studygarden.bean.SGSubjectBean;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGChooseSubjectActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Cleared in onCreate when a child category id is already stored.
     */
    private boolean mIsFirst = true;
    /**
     * Set from the isFromSGMain extra, which SGChoosePointActivity passes as true when it opens
     * this screen for a result.
     */
    private boolean mIsFromSGMain = false;
    /**
     * The stored child id as this screen last saw it; onResume treats any other non-empty stored
     * id as a change made elsewhere.
     */
    private String mLastChildId;
    private SGChooseSubjectAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgchoose_subject);
        ButterKnife.bind(this);
        mTvTitle.setText("科目选择");
        mViewTitleLine.setVisibility(View.VISIBLE);
        mIsFromSGMain = getIntent().getBooleanExtra("isFromSGMain", false);
        if (!TextUtils.isEmpty(SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID))) {
            mIsFirst = false;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and getData fills it; selectFinish is the adapter's signal that
        // a pick has been made.
        mAdapter = new SGChooseSubjectAdapter(this, null, new SGChooseSubjectAdapter.SelectSubjectListener() {
            @Override
            public void selectFinish() {
                mAdapter.notifyDataSetChanged();
                toast("选择成功");
                // Recorded at once, so a later onResume sees this screen's own pick as already
                // known and does not call selectChange for it.
                mLastChildId = SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID);
                // Navigation runs 1000 ms after the success toast rather than immediately.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsFromSGMain) {
                            // SGChoosePointActivity reloads its title and points only when it
                            // receives RESULT_OK for its subject request.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Used when this screen was not started from the point screen, so the
                            // point list is opened as a new screen.
                            skip(SGChoosePointActivity.class, false);
                        }
                    }
                }, 1000);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Captured before the first onResume, so a freshly opened screen does not treat the
        // current stored id as a change.
        mLastChildId = SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // After an empty result the button shows empty_no_news_button and closes the
                // screen; after an error it shows a refresh or retry label and reloads.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String shareStringData = SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID);
        // An empty stored id, or one equal to mLastChildId, leaves the adapter untouched; only a
        // different non-empty id calls selectChange.
        if (!TextUtils.isEmpty(shareStringData)) {
            if (!shareStringData.equals(mLastChildId)) {
                if (mAdapter != null) {
                    mAdapter.selectChange();
                }
            }

        }
    }

    /**
     * Fetches the subject list and shows the list, the no-content state (0x01), the no-network
     * state (0x02) or the request-error state (0x03).
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // When not logged in the map stays empty and the request is sent without user_id.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            map.put("user_id", UserBean.getInstance().user_id);
        }
        showLoading();
        HttpServiceUtil.getDataReturnArray(map, "https://app.lessons.example", "/getExercisesCourses", SGSubjectBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object listData) {
                dismissLoading(null);
                List<SGSubjectBean> list = (List<SGSubjectBean>) listData;
                // The result is cast to the list type matching SGSubjectBean.class and given to
                // the adapter before the null check, so a null list is passed on too.
                mAdapter.replaceAllData(list);
                if (list == null || list.size() < 1) {
                    setEmptyDefault(0x01);
                } else {
                    setEmptyDefault(0x00);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(0x03);
            }

            @Override
            public void notNet(String msg) {
                // Both error and notNet show their message in a toast when it is not empty, then
                // switch to the matching empty-state layout.
                dismissLoading(msg);
                setEmptyDefault(0x02);
            }
        });
    }

    /**
     * Creates the dialog helper lazily; dismissLoading depends on this having run, since it calls
     * mCustomDialogUtil without a null check.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty msg closes the dialog silently; any other text is also shown in a toast.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 0x00 shows the list; 0x01 shows no content; 0x02 shows no network; any other value shows the
     * request error. Each non-list state makes both llEmpty and rlEmpty visible.
     */
    private void setEmptyDefault(int which) {
        if (which == 0x00) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (which == 0x01) {//没有内容的展示
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            // onClick compares the button text with this string to decide whether to finish.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (which == 0x02) {//网络异常的展示
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}

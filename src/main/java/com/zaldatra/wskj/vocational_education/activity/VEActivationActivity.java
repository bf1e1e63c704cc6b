/*
 * Lets the user enter an activation code for a course or a book and lists what they already
 * activated under the matching tab. mIsCourse picks the tab and decides both the request type and
 * which of the two lists in the cached mTotalBean fillData shows. Submitting a code or tapping an
 * activated item fetches a success bean, which skipSuccess opens in the success screen. That
 * screen's result either closes this screen with the same code or reloads the list. Each request
 * opens the loading dialog through showLoading, and its callbacks close it through dismissLoading.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.adapter.VEActivationAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEActivationBean;
import com.zaldatra.wskj.vocational_education.bean.VEActivationSuccessBean;
import com.zaldatra.wskj.vocational_education.bean.VEActivationTotalBean;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;
import com.zaldatra.wskj.vocational_education.util.VEEditUtil;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 激活
 */
public class VEActivationActivity extends BaseActivity {

    private static final int REQUEST_CODE_UPDATE = 1;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvBook)
    TextView mTvBook;
    @BindView(R.id.tvCourse)
    TextView mTvCourse;
    @BindView(R.id.viewCourse)
    View mViewCourse;
    @BindView(R.id.viewBook)
    View mViewBook;
    @BindView(R.id.tvActivationTip)
    TextView mTvActivationTip;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.viewMiddleLine)
    View mViewMiddleLine;

    /**
     * True selects the course tab and false the book tab. It sets the "type" sent with a code and
     * whether a tapped item is looked up by class_id or book_id.
     */
    private boolean mIsCourse = true;
    /**
     * Last list response, holding both tab lists and the explanation text; it is null until the
     * first load succeeds or when the server returned nothing.
     */
    private VEActivationTotalBean mTotalBean;
    private VEActivationAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veactivaton);
        ButterKnife.bind(this);

        // A caller passes false to open the book tab directly; without the extra the course tab is
        // shown.
        mIsCourse = getIntent().getBooleanExtra("is_course", true);
        mTvTitle.setText("激活码");
        VEEditUtil.setEditSubmitState(mEtCode, mTvSubmit, R.drawable.shape_ve_light_21_yellow_bg, R.drawable.shape_ve_21_gray_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VEActivationAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Tapping an activated entry reopens its success details instead of submitting a
                // code.
                getActivationInfo((VEActivationBean) mAdapter.getItem(position));
            }
        });
        // This runs before any data exists, so fillData finds mTotalBean null and hides the list
        // until getData returns.
        setActivationState();
        getData(false);
    }

    @OnClick({R.id.imgBack, R.id.rlBook, R.id.rlCourse, R.id.tvExplain, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.rlCourse:
                // Clicking the tab that is already selected does nothing, so the adapter contents
                // are not replaced again.
                if (!mIsCourse) {
                    mIsCourse = true;
                    setActivationState();
                }
                break;
            case R.id.rlBook:
                if (mIsCourse) {
                    mIsCourse = false;
                    setActivationState();
                }
                break;
            case R.id.tvExplain:
                // The explanation comes from the cached response when it has text. Otherwise the
                // list is fetched again with showTip true, so the dialog follows the load, or a
                // toast does when there is still no text.
                if (mTotalBean != null && !TextUtils.isEmpty(mTotalBean.info))
                    VEActivationDialog.VEActivationExplain(this, mTotalBean.info);
                else
                    getData(true);
                break;
            case R.id.tvSubmit:
                submitActivation();
                break;
        }
    }

    private void submitActivation() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("code", mEtCode.getText().toString());
        // The type is "1" for the course tab and "2" for the book tab; the code text is sent
        // exactly as typed.
        map.put("type", mIsCourse ? "1" : "2");
        HttpServiceUtil.getDataReturnObject(map, "https://app.vocational.example", "/appActivationCode", VEActivationSuccessBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object b) {
                // The field is cleared only on success, so after an error the typed code stays for
                // correction and resubmission.
                mEtCode.setText("");
                dismissLoading(null);
                skipSuccess(b);
            }

            @Override
            public void error(String data) {
                dismissLoading(data);
            }

            @Override
            public void notNet(String data) {
                dismissLoading(data);
            }
        });
    }

    private void skipSuccess(Object o) {
        VEActivationSuccessBean bean = (VEActivationSuccessBean) o;
        // A null result opens nothing; the bean travels as a JSON string under "data", not as a
        // serializable extra.
        if (bean != null)
            skipForResult("data", new Gson().toJson(bean), VEActivationSuccessActivity.class, REQUEST_CODE_UPDATE);
    }

    private void setActivationState() {

        // The selected tab gets the highlight color and its underline, and the other tab is dimmed
        // with its underline hidden. The list is then redrawn for the new tab from the cached
        // response, without a new request.
        int colorSelect = getResources().getColor(R.color.ve_yellow_text);
        int colorNormal = getResources().getColor(R.color.title_777);
        if (mIsCourse) {
            mTvCourse.setTextColor(colorSelect);
            mTvBook.setTextColor(colorNormal);
            mViewCourse.setVisibility(View.VISIBLE);
            mViewBook.setVisibility(View.GONE);
        } else {
            mTvCourse.setTextColor(colorNormal);
            mTvBook.setTextColor(colorSelect);
            mViewCourse.setVisibility(View.GONE);
            mViewBook.setVisibility(View.VISIBLE);
        }
        fillData();
    }

    private void getActivationInfo(VEActivationBean bean) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // One id is sent, chosen by the current tab: class_id for a course, book_id for a book.
        if (mIsCourse)
            map.put("class_id", bean.class_id + "");
        else
            map.put("book_id", bean.book_id + "");
        HttpServiceUtil.getDataReturnObject(map, "https://app.vocational.example", "/getActivationInfo", VEActivationSuccessBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object b) {
                dismissLoading(null);
                skipSuccess(b);
            }

            @Override
            public void error(String data) {
                dismissLoading(data);
            }

            @Override
            public void notNet(String data) {
                dismissLoading(data);
            }
        });
    }

    private void getData(boolean showTip) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, "https://app.vocational.example", "/getAppActivationList", VEActivationTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object b) {
                dismissLoading(null);
                // The response is stored before fillData, so both the current tab and any later
                // tab switch use it; a null response hides the list.
                mTotalBean = (VEActivationTotalBean) b;
                fillData();
                // showTip is true only when the explanation link was clicked with no cached text.
                if (showTip) {
                    if (mTotalBean != null && !TextUtils.isEmpty(mTotalBean.info))
                        VEActivationDialog.VEActivationExplain(VEActivationActivity.this, mTotalBean.info);
                    else
                        toast("暂无说明");
                }
            }

            @Override
            public void error(String data) {
                dismissLoading(data);
            }

            @Override
            public void notNet(String data) {
                dismissLoading(data);
            }
        });
    }

    private void fillData() {

        // The list, its tip and its divider share one visibility. They show only when the current
        // tab's list has at least one item, and hide when the response is missing or that list is
        // null or empty.
        if (mTotalBean != null) {
            if (mIsCourse) {
                if (mTotalBean.user_class_list != null && mTotalBean.user_class_list.size() > 0) {
                    setListState(View.VISIBLE);
                    mAdapter.replaceAll(mTotalBean.user_class_list);
                } else {
                    setListState(View.GONE);
                }
            } else {
                if (mTotalBean.user_book_list != null && mTotalBean.user_book_list.size() > 0) {
                    setListState(View.VISIBLE);
                    mAdapter.replaceAll(mTotalBean.user_book_list);
                } else {
                    setListState(View.GONE);
                }
            }
        } else {
            setListState(View.GONE);
        }
    }

    private void setListState(int state) {
        mViewMiddleLine.setVisibility(state);
        mTvActivationTip.setVisibility(state);
        mRecyclerView.setVisibility(state);
    }

    private void showLoading() {
        // Created on first use; dismissLoading relies on it existing, which holds because every
        // request calls showLoading before its callback can run.
        if (mCustomDialogUtil == null)
            mCustomDialogUtil = new CustomDialogUtil();
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String data) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(data)) {
            toast(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_UPDATE) {
            // Results 10 and 11 are passed on to this screen's caller and the screen closes; any
            // other result reloads the list so newly activated items appear.
            if (resultCode == 10 || resultCode == 11) {
                setResult(resultCode);
                finish();
            } else {
                getData(false);
            }
        }
    }
}

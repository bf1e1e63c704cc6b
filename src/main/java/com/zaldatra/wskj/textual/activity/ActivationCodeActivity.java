/*
 * Screen where a user types an activation code and submits it. On open it loads the activation
 * list for the current user, and when the response carries info text it reveals the tip label and
 * tip text. Submitting sends the code; a response code of 0 clears the field and returns RESULT_OK
 * to a caller that started this screen for a result, and the server's msg is shown either way.
 * Both requests share one lazily created loading dialog through showLoading and dismissLoading,
 * which also toasts any error or no-network text.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.revisiontwo.request.CoursesGoodsRequest;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.bean.VEActivationTotalBean;
import com.zaldatra.wskj.vocational_education.util.VEEditUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCodeActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.tvTipLabel)
    TextView mTvTipLabel;
    @BindView(R.id.tvTipInfo)
    TextView mTvTipInfo;

    /**
     * Fixed title text for the title bar; it is not read from the intent.
     */
    private String mTitle = "激活码";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code);
        ButterKnife.bind(this);
        mTvTitle.setText(mTitle);
        VEEditUtil.setEditSubmitState(mEtCode, mTvSubmit, R.drawable.shape_ve_21_green_bg, R.drawable.shape_ve_21_gray_bg);
        // The tip text is requested once on open, and true lets the result reveal the tip views.
        getData(true);
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                submitCode();
                break;
        }
    }

    /**
     * Empty input stops with a toast before any request or loading dialog is started. Whitespace
     * is not trimmed, so a code made of spaces is sent as typed.
     */
    private void submitCode() {
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入激活码");
            return;
        }
        showLoading();
        CoursesGoodsRequest.activationCode(code, null, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                String msg = null;
                // String.valueOf turns a null response into the text "null", which is not empty
                // but fails JSON parsing, so that case ends with no message shown.
                String s = String.valueOf(object);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        msg = json.optString("msg");
                        int code = json.optInt("code");
                        // Only code 0 counts as success: the field is cleared and RESULT_OK is
                        // set. Any other code leaves the typed code in place so it can be
                        // corrected.
                        if(code == 0){
                            mEtCode.setText("");
                            setResult(RESULT_OK);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The msg is shown for success and failure alike; a missing msg or an unparsable
                // body shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.snakeBarLongToast(context, msg);
                }
            }

            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
            }

            @Override
            public void notNet(String netDesc) {
                dismissLoading(netDesc);
            }
        });
    }

    /**
     * tip decides whether the info text is displayed; the tip views keep their layout visibility
     * unless the response has non-empty info.
     */
    private void getData(final boolean tip){
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(params, "https://app.studyapp.example", "/getAppActivationList", VEActivationTotalBean.class, new OnHttpServiceListener<VEActivationTotalBean>() {
            @Override
            public void result(VEActivationTotalBean bean) {
                dismissLoading(null);
                if(tip){
                    if(bean != null && !TextUtils.isEmpty(bean.info)){
                        mTvTipLabel.setVisibility(View.VISIBLE);
                        mTvTipInfo.setVisibility(View.VISIBLE);
                        mTvTipInfo.setText(bean.info);
                    }
                }
            }

            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
            }

            @Override
            public void notNet(String netDesc) {
                dismissLoading(netDesc);
            }
        });
    }

    /**
     * Created on the first showLoading and reused afterwards, so repeated submissions share one
     * dialog.
     */
    private com.zaldatra.wskj.util.toast.CustomDialogUtil mCustomDialogUtil;

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Dismisses the dialog only if one was ever created, then toasts desc when it is non-empty;
     * success paths pass null so nothing is toasted.
     */
    private void dismissLoading(String desc) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(desc)) {
            toast(desc);
        }
    }

    /**
     * Starts this screen for a result only when requestCode is non-negative and a fragment or
     * activity is given, preferring the fragment. Otherwise it falls back to a plain start from
     * context, or does nothing if context is null. For example, requestCode -1 with an activity
     * ignores the activity and starts from context.
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity activity, int requestCode) {
        if(requestCode >= 0 && (fragment != null || activity != null)) {
            if(fragment != null){
                BQActivitySkipUtil.skipForResult(fragment, ActivationCodeActivity.class, requestCode);
            }else{
                BQActivitySkipUtil.skipForResult(activity, ActivationCodeActivity.class, requestCode);
            }
        }else {
            if(context != null)
            BQActivitySkipUtil.skip(context, ActivationCodeActivity.class);
        }
    }

    /**
     * Plain start with no result expected, so a success's RESULT_OK reaches no caller.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, ActivationCodeActivity.class);
    }
}

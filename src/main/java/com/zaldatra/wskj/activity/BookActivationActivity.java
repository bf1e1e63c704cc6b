/*
 * Activates a book by sending the typed code to the server. On a non-null result it opens
 * BookActivationSuccessActivity with the returned bean under the "bean" extra. An empty code is
 * rejected locally with a toast, and no request is made. Errors and lost network close the
 * progress dialog and show the message as a toast.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BookActivationResultBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class BookActivationActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;

    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.imgCodeDelete)
    ImageView mImgCodeDel;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_activation);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("图书激活");
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Only emoji are filtered; there is no length limit on the code.
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
    }

    @OnClick({R.id.imgBack, R.id.tvSubmit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit(){
        // Trimming means input of only spaces counts as empty and takes the toast branch.
        String s = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(s)){
            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("user_id", UserBean.getInstance().user_id);
            map.put("code", s);
            // The user id comes from the shared UserBean instance, and the response is parsed into
            // BookActivationResultBean.
            HttpServiceUtil.getDataReturnObject(map, "/appactivedbook", BookActivationResultBean.class, new OnHttpServiceListener() {
                @Override
                public void result(Object o) {
                    dismissLoading(null);
                    BookActivationResultBean bean = (BookActivationResultBean) o;
                    // A null result just closes the dialog and leaves this screen as it is.
                    if (bean != null){
                        skip("bean", bean, BookActivationSuccessActivity.class, false);
                    }
                }

                @Override
                public void error(String error) {
                    dismissLoading(error);
                }

                @Override
                public void notNet(String network) {
                    dismissLoading(network);
                }
            });
        }else {
            toast("请输入激活码");
        }
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Closes the dialog, and shows a toast only when the message is non-empty; success passes
     * null.
     */
    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast))
            toast(toast);
    }

}

/*
 * Shows the submissions web page in the inherited web view, after first fetching its address. The
 * address comes from the solicitdraft field of the contact-us response. A loading dialog covers
 * the request and is dismissed on every outcome, and errors are shown as toasts.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.commodity.fragment.WebviewFragment;
import com.zaldatra.wskj.function.revisiontwo.bean.ContactUsBean;
import com.zaldatra.wskj.function.revisiontwo.request.ContactUsRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 * 功    能：资源征集 获取合作入口
 */
public class CallForSubmissionsFragment extends WebviewFragment {

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void lazyLoadGetDataMore(boolean lazyLoadGetData) {
        super.lazyLoadGetDataMore(lazyLoadGetData);
        // The address is requested only when the web view exists and no URL is set yet. While mUrl
        // stays empty, each lazy load repeats the request.
        if (mWebView != null && TextUtils.isEmpty(mUrl)){
            getData();
        }
    }
    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
    }

    /**
     * 获取征稿页面地址
     */
    private void getData(){
        // 加载弹出框
        if (mCustomDialogUtil == null){
            // The loading dialog is created once and reused for later requests.
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);

        ContactUsRequest.getContactUs(new OnHttpServiceListener<ContactUsBean>() {
            @Override
            public void result(ContactUsBean bean) {
                mCustomDialogUtil.dismissDialog();
                // An empty or missing address loads nothing and shows no message.
                if (bean != null && !TextUtils.isEmpty(bean.solicitdraft)){
                    setUrl(bean.solicitdraft);
                }
            }

            @Override
            public void error(String errorMsg) {
                mCustomDialogUtil.dismissDialog();
                toast(errorMsg);
            }

            @Override
            public void notNet(String notNet) {
                mCustomDialogUtil.dismissDialog();
                toast(notNet);
            }
        });
    }
}

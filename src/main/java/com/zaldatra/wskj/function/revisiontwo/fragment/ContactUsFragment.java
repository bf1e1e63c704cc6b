/*
 * Shows contact details fetched from the server and lets the user copy them or open an online
 * consultation page. Views are bound in initViewsAndEvents, and each lazy-load pass calls getData
 * again only while the QQ email field is still empty. getData shows a blocking dialog, stores the
 * returned bean and fills the three text fields and the image; each callback dismisses the dialog.
 * The stored bean is shared with the customer-row click handler, which needs it to navigate.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.revisiontwo.bean.ContactUsBean;
import com.zaldatra.wskj.function.revisiontwo.request.ContactUsRequest;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 * 联系我们
 */
public class ContactUsFragment extends BaseFragment {

    private TextView mTvQQEmail;
    private TextView mTvCompanyEmail;
    private TextView mTvPhone;
    private ImageView mImgWX;
    /**
     * Null until a request returns; result assigns it even when the response is null, so the
     * customer row keeps re-fetching in that case.
     */
    private ContactUsBean mContactUsBean;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_revisiontwo_contactus;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadData) {
        super.lazyLoadGetDataMore(isLoadData);

        // The empty QQ email text is the marker for "not loaded yet"; the null check covers calls
        // made before initViewsAndEvents has bound the views.
        if (mTvQQEmail != null && TextUtils.isEmpty(mTvQQEmail.getText().toString())) {
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mTvQQEmail = view.findViewById(R.id.tvQQEmail);
        mTvCompanyEmail = view.findViewById(R.id.tvCompanyEmail);
        mTvPhone = view.findViewById(R.id.tvPhone);
        mImgWX = view.findViewById(R.id.imgWX);
        // One listener shared by the three text fields: a long press copies the view's current
        // text and returns true to consume the event, and any non-TextView returns false.
        View.OnLongClickListener copyListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v instanceof TextView) {
                    TextView tv = (TextView) v;
                    TextViewUtil.copy(mContext, tv.getText().toString());
                    return true;
                }
                return false;
            }
        };
        mTvQQEmail.setOnLongClickListener(copyListener);
        mTvCompanyEmail.setOnLongClickListener(copyListener);
        mTvPhone.setOnLongClickListener(copyListener);
        view.findViewById(R.id.llCustomer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before data arrives the row has no URL to open, so a click starts the load
                // instead and the user must click again once it succeeds.
                if (mContactUsBean != null) {
                    skip("url", mContactUsBean.service_url, OnlineConsultationActivity.class, false);
                } else {
                    getData();
                }
            }
        });
    }

    private void getData() {
        // Created on first use and then reused, so repeated loads share one dialog instance.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
        ContactUsRequest.getContactUs(new OnHttpServiceListener<ContactUsBean>() {
            @Override
            public void result(ContactUsBean bean) {
                mCustomDialogUtil.dismissDialog();
                mContactUsBean = bean;
                if (bean != null) {
                    mTvQQEmail.setText(bean.qq_email);
                    mTvCompanyEmail.setText(bean.wx_email);
                    mTvPhone.setText(bean.mobile);
                    ImageGlideUtil.setDefaultInsideImage(mContext, mImgWX, bean.wx);
                }
            }

            @Override
            public void error(String message) {
                mCustomDialogUtil.dismissDialog();
            }

            @Override
            public void notNet(String message) {
                mCustomDialogUtil.dismissDialog();
            }
        });
    }
}

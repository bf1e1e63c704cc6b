/*
 * Collects electronic-invoice details for an order and submits them to the server, after first
 * filling the form from the user's last saved invoice. Two string codes drive the screen.
 * mInvoiceType chooses between the company form, which has code, address, phone and bank rows, and
 * the personal form, which has only a name. mContentType chooses between the tvBook and tvCourse
 * options. A click changes a code only when it differs, then repaints the radio icons and, for
 * invoice type, switches which rows are visible. After a successful submit the screen returns
 * RESULT_OK with a "type" extra of 1 for company or 2 for personal.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.BillInfoBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class BillActivity extends BaseActivity {

    /**
     * Values for the "type" extra. Here only TYPE_ACCOUNTANT changes behaviour, by picking the
     * icon set; any other value uses the TYPE_BRUSH_QUESTION icons.
     */
    public static final int TYPE_ACCOUNTANT = 0;
    public static final int TYPE_BRUSH_QUESTION = 1;

    @BindView(R.id.llBillInfo)
    LinearLayout mLlBillInfo;
    @BindView(R.id.llCode)
    LinearLayout mLlCode;

    @BindView(R.id.tvNameTip)
    TextView mTvNameTip;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvCompany)
    TextView mTvCompany;
    @BindView(R.id.tvPersonal)
    TextView mTvPersonal;
    @BindView(R.id.tvCourse)
    TextView mTvCourse;
    @BindView(R.id.tvBook)
    TextView mTvBook;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.etEmail)
    EditText mEtEmail;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etBank)
    EditText mEtBank;
    @BindView(R.id.etBankAccount)
    EditText mEtBankAccount;

    /**
     * Order code from the "ordercode" extra, sent unchanged with the submission; it is null if the
     * caller passed no such extra.
     */
    private String mOrdercode;
    /**
     * Starts as "103", the value the tvCompany option sets, so a user with no saved invoice sees
     * the company form; "104" is the personal value.
     */
    private String mInvoiceType = "103";
    /**
     * Starts as "124", the value the tvBook option sets; "125" is set by tvCourse.
     */
    private String mContentType = "124";
    /**
     * Last invoice returned by the server, used only to fill the form.
     */
    private BillInfoBean mBillInfoBean;
    private int mType;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mOrdercode = getIntent().getStringExtra("ordercode");
        // Defaults to TYPE_BRUSH_QUESTION when the caller passes no type, which selects the
        // alternate icon pair.
        mType = getIntent().getIntExtra("type", TYPE_BRUSH_QUESTION);
        mTvTitle.setText("电子发票");
        // Emoji are blocked on the name, code, address, bank and account fields; email and phone
        // get no filter.
        mEtName.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtCode.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtAddress.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtBank.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mEtBankAccount.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        // Paints the default company state before the network call, so the form is usable even if
        // the last-invoice request fails.
        selectCompany();
        setInvoiceType();
        setContentType();
        getLastBillInfo();
    }

    @OnClick({R.id.imgBack, R.id.tvCompany, R.id.tvPersonal, R.id.tvRight, R.id.tvCourse, R.id.tvBook,
            R.id.tvSubmit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCompany:
                // The guard skips redundant work when the option is already selected, so tapping
                // the active option does not repeat the row and editSubmit setup.
                if (!"103".equals(mInvoiceType)){
                    mInvoiceType = "103";
                    setInvoiceType();
                    selectCompany();
                }
                break;
            case R.id.tvPersonal:
                if (!"104".equals(mInvoiceType)){
                    mInvoiceType = "104";
                    setInvoiceType();
                    selectPersonal();
                }
                break;
            case R.id.tvBook:
                if (!"124".equals(mContentType)){
                    mContentType = "124";
                    setContentType();
                }
                break;
            case R.id.tvCourse:
                if (!"125".equals(mContentType)){
                    mContentType = "125";
                    setContentType();
                }
                break;
            case R.id.tvRight:
            // The title-bar right button and the bottom submit button share the same submit path.
            case R.id.tvSubmit:
                submitInfo();
                break;
        }
    }

    /**
     * Paints the two content options as a radio pair. "124" highlights tvBook, and every other
     * value, including null, highlights tvCourse.
     */
    private void setContentType(){
        int selectedIcon;
        int unselectedIcon;
        if (mType == TYPE_ACCOUNTANT){
            selectedIcon = R.mipmap.icon_video_select;
            unselectedIcon = R.mipmap.icon_video_unselect;
        }else {
            selectedIcon = R.mipmap.icon_bq_video_error_select;
            unselectedIcon = R.mipmap.icon_bq_video_error_unselect;
        }
        if ("124".equals(mContentType)){
            mTvCourse.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(unselectedIcon), null, null, null);
            mTvBook.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(selectedIcon), null, null, null);
        }else {
            mTvCourse.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(selectedIcon), null, null, null);
            mTvBook.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(unselectedIcon), null, null, null);
        }
    }

    /**
     * Uses the same radio logic for invoice type: "103" highlights tvCompany and anything else
     * highlights tvPersonal. Only the icons change here; row visibility comes from selectCompany
     * or selectPersonal, so callers run both.
     */
    private void setInvoiceType(){
        int selectedIcon;
        int unselectedIcon;
        if (mType == TYPE_ACCOUNTANT){
            selectedIcon = R.mipmap.icon_video_select;
            unselectedIcon = R.mipmap.icon_video_unselect;
        }else {
            selectedIcon = R.mipmap.icon_bq_video_error_select;
            unselectedIcon = R.mipmap.icon_bq_video_error_unselect;
        }
        if ("103".equals(mInvoiceType)){
            mTvCompany.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(selectedIcon), null, null, null);
            mTvPersonal.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(unselectedIcon), null, null, null);
        }else {
            mTvCompany.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(unselectedIcon), null, null, null);
            mTvPersonal.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(selectedIcon), null, null, null);
        }
    }

    /**
     * Shows the company-only rows and relabels the name field. It then passes name, code and email
     * to EditDeleteUtil.editSubmit together with the submit button.
     */
    private void selectCompany(){
        mLlBillInfo.setVisibility(View.VISIBLE);
        mTvNameTip.setText("单位名称");
        mEtName.setHint("抬头名称");
        mLlCode.setVisibility(View.VISIBLE);
        EditDeleteUtil.editSubmit(this, mEtName, mEtCode, mEtEmail, mTvSubmit);
    }

    /**
     * Hides the company-only rows but keeps their text, which submitInfo does not send for "104".
     * Only name and email are passed to editSubmit.
     */
    private void selectPersonal(){
        mLlBillInfo.setVisibility(View.GONE);
        mTvNameTip.setText("姓名");
        mEtName.setHint("请输入姓名");
        mLlCode.setVisibility(View.GONE);
        EditDeleteUtil.editSubmit(this, mEtName, mEtEmail, mTvSubmit);
    }

    /**
     * Fetches the user's most recent invoice. If it has an invoice type, both codes switch to the
     * saved values and the matching form is filled.
     */
    private void getLastBillInfo(){
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        HttpServiceUtil.getDataReturnObject(map, "/getUserLastInvoice", BillInfoBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                mBillInfoBean = (BillInfoBean) o;
                // An empty para26_id counts as no saved invoice and leaves the defaults from
                // onCreate in place.
                if (mBillInfoBean != null && !TextUtils.isEmpty(mBillInfoBean.para26_id)){
                    mInvoiceType = mBillInfoBean.para26_id;
                    mContentType = mBillInfoBean.para29_id;
                    setInvoiceType();
                    setContentType();
                    mEtEmail.setText(mBillInfoBean.fpemail);
                    // A saved type other than "103" takes the personal branch, which fills only
                    // the name, from fpnm.
                    if ("103".equals(mInvoiceType)){
                        selectCompany();
                        mEtName.setText(mBillInfoBean.fpcus);
                        mEtCode.setText(mBillInfoBean.fpno);
                        mEtAddress.setText(mBillInfoBean.fpaddress);
                        mEtPhone.setText(mBillInfoBean.fptel);
                        mEtBank.setText(mBillInfoBean.fpbank);
                        mEtBankAccount.setText(mBillInfoBean.fpacc);
                    }else {
                        selectPersonal();
                        mEtName.setText(mBillInfoBean.fpnm);
                    }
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
    }

    /**
     * Builds the request from the current codes and the field text. Name and code are trimmed,
     * while email, address, phone, bank and account are sent exactly as typed.
     */
    private void submitInfo(){
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("ordercode", mOrdercode);
        map.put("para26_id", mInvoiceType);
        map.put("para29_id", mContentType);
        map.put("fpemail", mEtEmail.getText().toString());
        // Any type other than "104" sends the company field set.
        if ("104".equals(mInvoiceType)){
            map.put("fpnm", mEtName.getText().toString().trim());
        }else {
            map.put("fpcus", mEtName.getText().toString().trim());
            map.put("fpno", mEtCode.getText().toString().trim());
            map.put("fpaddress", mEtAddress.getText().toString());
            map.put("fptel", mEtPhone.getText().toString());
            map.put("fpbank", mEtBank.getText().toString());
            map.put("fpacc", mEtBankAccount.getText().toString());
        }
        HttpServiceUtil.getDataReturnResult(map, "/addUserInvoice", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                toast("提交成功");
                // Waits 1500 ms so the success toast is visible before closing. The result extra
                // is read from mInvoiceType when the delay ends: "104" gives 2, and "103" gives 1.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("type", "104".equals(mInvoiceType) ? 2 : 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 1500L);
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
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Closes the dialog, and shows a toast only when the message is non-empty, so passing null
     * just closes it.
     */
    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toast))
            toast(toast);
    }

}

/*
 * A form screen for a teacher-service request, whose kind comes from the integer "typeId"
 * argument: 270 sample book application, 271 publishing cooperation, 272 textbook feedback, -100
 * school cooperation. initViewsAndEvents shows, hides and relabels fields per kind. The date popup
 * fills mChooseData and the address picker fills mAddress. submit checks login, then validates
 * fields in a fixed order with kind-specific rules. It sends everything through
 * PublishRequest.addTeacherService and swaps the form for a success view.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.brushquestions.activity.BQMyAddressListActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.request.PublishRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dateview.DailyTaskDatePopupWindow;
import com.wx.common.view.CustomEditInfoView;

public class PublishEditFragment extends BaseFragment {
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.rlSuccess)
    RelativeLayout mRLSuccess;

    @BindView(R.id.ceName)
    CustomEditInfoView mCEName;
    @BindView(R.id.ceUntil)
    CustomEditInfoView mCEUntil;
    @BindView(R.id.cePhone)
    CustomEditInfoView mCEPhone;
    @BindView(R.id.ceEmail)
    CustomEditInfoView mCEEmail;
    @BindView(R.id.cePosition)
    CustomEditInfoView mCEPosition;
    @BindView(R.id.ceProfession)
    CustomEditInfoView mCEProfession;
    @BindView(R.id.ceOther)
    CustomEditInfoView mCEOther;
    @BindView(R.id.rlAddress)
    RelativeLayout mRlAddress;
    @BindView(R.id.tvAdInfo)
    TextView mTvAdInfo;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.ceBook)
    CustomEditInfoView mCEBook;
    @BindView(R.id.ceNumber)
    CustomEditInfoView mCENumber;
    @BindView(R.id.ceData)
    CustomEditInfoView mCEData;
    @BindView(R.id.viewTime)
    View mViewTime;

    /**
     * Created lazily by showLoading; dismissLoading relies on it having been created first.
     */
    private CustomDialogUtil mCustomDialogUtil;

    private Unbinder mUnbinder;
    private String mTitle;
    /**
     * Decides which fields are shown in initViewsAndEvents and which are required in submit.
     */
    private int mTypeId;
    /**
     * Address id as a string, set only from the address picker's result; required when the type is
     * 270.
     */
    private String mAddress;
    /**
     * Raw date string from the popup, sent as-is; only the displayed text is reformatted for type
     * 271.
     */
    private String mChooseData;
    private static final int REQUEST_CHOOSE_AD = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_publish_edit;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        mUnbinder = ButterKnife.bind(this, view);

        // Read from the fragment arguments under "typeId".
        mTypeId = FragmentUtil.getInt(this, "typeId");

        // Default caption for the free-text field when no type matches. It becomes the field's tip
        // text with a trailing colon, which submit strips again when it builds the error toast.
        String label = "其他";
        // Only type 270 shows the address row; every other type hides it.
        if (mTypeId == 270) {//样书申请
            mRlAddress.setVisibility(View.VISIBLE);
            mTitle = "样书申请";
            label = "申请说明";
        } else {
            mRlAddress.setVisibility(View.GONE);
            if (mTypeId == 272) {//教材反馈
                mTitle = "教材反馈";
                label = "反馈意见";
            } else if (mTypeId == 271) {//出版合作
                mTitle = "出版合作";
                mCEBook.setVisibility(View.VISIBLE);
                mCENumber.setVisibility(View.VISIBLE);
                mCEData.setVisibility(View.VISIBLE);
                mCEPhone.setTipText("手机号：");
                mCEPhone.setEditHint("请输入您的手机号");
                mCEData.setEditHint("年/月/日");
                // The date field cannot be typed into; tapping it opens the date popup instead.
                mCEData.setEditEnable(false);
                mCEData.setEditClickLister(new CustomEditInfoView.EditClickLister() {
                    @Override
                    public void editClick() {
                        showMonthDailog();
                    }
                });
                // The free-text field is optional for 271 and -100, and submit skips its empty
                // check for exactly these two types.
                mCEOther.isMust(false);
                label = "出版要求";
            } else if (mTypeId == -100) {//学校合作
                mTitle = "学校合作";
                mCEOther.isMust(false);

                mCEName.setTipText("名称：");
                mCEName.setEditHint("请输入名称");

                mCEPhone.setTipText("手机号：");
                mCEPhone.setEditHint("请输入您的手机号");

                mCEEmail.setVisibility(View.VISIBLE);

                mCEUntil.setVisibility(View.GONE);
                mCEPosition.setVisibility(View.GONE);
                mCEProfession.setVisibility(View.GONE);
            }
        }

        mCEOther.setTipText(label + "：");

        // Page id and request address used by the base fragment for statistics.
        mPageIdEnum = PageIdEnum.bussiness_publish_edit;
        mViewUrl = "https://api.publisher.example/api/v1/addTeacherService";
    }

    /**
     * Back finishes the host activity; submit validates and sends; the date field and address row
     * open their pickers.
     */
    @OnClick({R.id.tvSBack, R.id.tvSubmit, R.id.ceData, R.id.rlAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSBack:
                getActivity().finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.ceData:
                showMonthDailog();
                break;
            case R.id.rlAddress:
                // The chosen address comes back through onActivityResult under REQUEST_CHOOSE_AD.
                skipForResult(BQMyAddressListActivity.class, REQUEST_CHOOSE_AD);
                break;
        }
    }

    /**
     * Built on first use and reused afterwards.
     */
    private DailyTaskDatePopupWindow mDatePopupWindow;

    /**
     * The first call builds the popup with its listeners. A later call, when a date was already
     * chosen, passes that date to lastMonth before showing. Either way the popup drops down below
     * mViewTime.
     */
    private void showMonthDailog() {
        if (mDatePopupWindow == null) {
            mDatePopupWindow = new DailyTaskDatePopupWindow(mContext, false, null, null,
                    new DailyTaskDatePopupWindow.DateSelectListener() {
                        @Override
                        public void lastMonth(String showTitle) {

                        }

                        @Override
                        public void nextMonth(String showTitle) {

                        }

                        @Override
                        public void selectDate(String date) {
                            // For type 271 the shown text has every "-" replaced by "/", matching
                            // the "年/月/日" hint set for that type; mChooseData keeps the original
                            // form.
                            mChooseData = date;
                            if (mTypeId == 271) {
                                mCEData.setEditText(date.replace("-", "/"));
                            } else {
                                mCEData.setEditText(date);
                            }

                        }

                        @Override
                        public void monthChange(String currentShowDate) {

                        }
                    });

            mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            if (!TextUtils.isEmpty(mChooseData)) {
                mDatePopupWindow.lastMonth(mChooseData, null);
            }
        }
        mDatePopupWindow.showAsDropDown(mViewTime);
    }


    /**
     * Stops without sending when HomeLoginUtils.isLogin reports false. Checks then run top to
     * bottom and stop at the first failure with a single toast.
     */
    private void submit() {
        if (!HomeLoginUtils.isLogin(mContext)) {
            return;
        }
        //名字
        String name = mCEName.getEditText();
        if (TextUtils.isEmpty(name)) {
            if(mTypeId == -100){
                toast("请输入名称");
            }else{
                toast("请输入姓名");
            }
            return;
        }
        //学校
        String schoolName = mCEUntil.getEditText();
        // School name is not required for -100, where that field is hidden.
        if (TextUtils.isEmpty(schoolName) && mTypeId != -100) {
            toast("请输入您的学校/机构名称");
            return;
        }
        //手机号
        String phone = mCEPhone.getEditText();
        if (TextUtils.isEmpty(phone)) {
            if(mTypeId == -100) {
                toast("请输入您的手机号");
            }else{
                toast("请输入您的电话");
            }
            return;
        }
        //邮箱
        String email = mCEEmail.getEditText();

        // Email is required only for -100, the only type that shows that field.
        if (TextUtils.isEmpty(email) && mTypeId == -100) {
            toast("请输入您的邮箱");
            return;
        }
        //职位
        String position = mCEPosition.getEditText();
        // Position and profession are hidden for -100, so they are required only for the other
        // types.
        if (TextUtils.isEmpty(position) && mTypeId != -100) {
            toast("请输入您的职务");
            return;
        }
        //专业
        String profession = mCEProfession.getEditText();
        if (TextUtils.isEmpty(profession) && mTypeId != -100) {
            toast("请输入您的专业");
            return;
        }
        //书名
        String bookName = mCEBook.getEditText();
        // Book title is required only for 271, the only type that shows the book fields.
        if (mTypeId == 271 && TextUtils.isEmpty(bookName)) {
            toast("请输入书名");
            return;
        }
        //数量
        String bookNumber = mCENumber.getEditText();
        //日期
        String date = mChooseData;
        //收货地址
        String addressId = mAddress;
        // An address must have been picked for 270, the only type with the address row.
        if (mTypeId == 270 && TextUtils.isEmpty(addressId)) {
            toast("请选择正确的省/市/区 ，方便与您联系");
            return;
        }
        //其他
        String other = mCEOther.getEditText();
        // The toast reuses the field's caption without its trailing colon: tip "申请说明：" becomes
        // "申请说明", giving "请输入申请说明".
        if (TextUtils.isEmpty(other) && mTypeId != 271 && mTypeId != -100) {
            String tip = mCEOther.getTipText();
            tip = tip.substring(0, tip.length() - 1);
            toast("请输入" + tip);
            return;
        }
        // Each of the three callbacks below dismisses this dialog.
        showLoading();
        PublishRequest.addTeacherService(mTypeId, name, schoolName, phone,email, position, profession, other, addressId, bookName, bookNumber, date, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                // The bound views can already be null if the view was destroyed and unbound before
                // the response arrived.
                if (mNsContent == null || mRLSuccess == null) {
                    return;
                }
                mNsContent.setVisibility(View.GONE);
                mRLSuccess.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String str) {
                // Both failure paths show the returned message as a toast through dismissLoading.
                dismissLoading(str);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address picker's request when it returned RESULT_OK with data; the
        // address is read from the "address" extra.
        if (requestCode == REQUEST_CHOOSE_AD && resultCode == Activity.RESULT_OK && data != null) {
            MyAddressListBean.AddressBean address = (MyAddressListBean.AddressBean) data.getSerializableExtra("address");
            if (address != null) {
                mTvAdInfo.setText(address.receiver + "   " + address.mobile);
                // The numeric id is turned into a string; this is what submit sends as addressId.
                mAddress = address.address_id + "";
                mTvAddress.setText(address.province + address.city + address.district + address.address);
                mTvAddress.setTextColor(getResources().getColor(R.color.color_edit_text));

            }

        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Success passes null, so only error messages produce a toast.
     */
    private void dismissLoading(String str) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(str)) {
            toast(str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

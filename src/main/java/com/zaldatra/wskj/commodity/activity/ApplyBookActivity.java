/*
 * Shows one application form whose title, labels, visible fields and required checks all depend on
 * an integer type id passed in the launching intent (270, 271, 272, 384, 386, -100, or any other
 * value). onCreate reads the intent extras, sets up the views for that type and, unless the type
 * is -100, fills the contact fields from a teacher service request. Book and address choices come
 * back from screens started for a result; onActivityResult stores them in mSelectedList and
 * mAddress, which submit later reads. submit checks the fields in a fixed order and stops at the
 * first missing one with a toast. If every check passes, it sends everything through
 * addTeacherService and, on success, sets RESULT_OK and hands the title to the success screen.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQMyAddressListActivity;
import com.zaldatra.wskj.commodity.adapter.ApplyBookSelectedAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.TeacherServiceBean;
import com.zaldatra.wskj.commodity.dialog.ChooseModelDialog;
import com.zaldatra.wskj.commodity.request.TeacherServeRequest;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dateview.DailyTaskDatePopupWindow;
import com.wx.common.view.CustomEditInfoView;
import com.wx.common.view.CustomTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Implements the title bar callbacks: back closes the screen and the right button does nothing.
 */
public class ApplyBookActivity extends BaseActivity implements CustomTitleView.OnClickListener {

    @BindView(R.id.titleView)
    CustomTitleView mTitleView;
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
    @BindView(R.id.rlAddress)
    RelativeLayout mRlAddress;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.rlBookInfo)
    RelativeLayout mRlBookInfo;
    @BindView(R.id.ceOther)
    CustomEditInfoView mCEOther;
    private DailyTaskDatePopupWindow mDatePopupWindow;
    @BindView(R.id.ceBook)
    CustomEditInfoView mCEBook;
    @BindView(R.id.ceNumber)
    CustomEditInfoView mCENumber;
    @BindView(R.id.ceData)
    CustomEditInfoView mCEData;
    @BindView(R.id.rlBook)
    RelativeLayout mRlBook;
    @BindView(R.id.recyclerViewBook)
    RecyclerView mRecyclerViewBook;

    /**
     * Request codes let onActivityResult tell the address picker's result apart from the book
     * chooser's result.
     */
    private static final int REQUEST_CHOOSE_AD = 1;//地址选择
    private static final int REQUEST_CODE_CHOOSE_BOOK = 2;//书籍选择

    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Holds the chosen address_id as a string, set only from the address picker result; submit
     * requires it only for type 270.
     */
    private String mAddress;
    private String mTitle;
    @BindView(R.id.tvAdInfo)
    TextView mTvAdInfo;
    @BindView(R.id.tvAdBook)
    TextView mTvAdBook;

    /**
     * Stays null unless a valid book_info extra or a chooser result arrives; a chooser result
     * replaces it with a newly parsed list rather than merging.
     */
    private List<BooksListBean.BookBean> mSelectedList;

    private ApplyBookSelectedAdapter mBookAdapter;
    /**
     * Falls back to 270 when the intent has no "typeId", so a bare launch behaves as the sample
     * book form.
     */
    private int mTypeId;//类型
    /**
     * Comes from the "class1" extra and is null when that extra is absent; it feeds the model
     * picker dialog.
     */
    private List<String> mModelList;

    /**
     * Set by the model dialog for type 386; for type 384, submit overwrites it with mClass1 so the
     * cooperation type travels in the same request argument.
     */
    private String mChooseModel;
    @BindView(R.id.rlModel)
    RelativeLayout mRlModel;
    @BindView(R.id.tvModel)
    TextView mTvModel;
    @BindView(R.id.ceApplyPhone)
    CustomEditInfoView mCEApplyPhone;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.ceApplyPosition)
    CustomEditInfoView mCEApplyPosition;
    @BindView(R.id.llType)
    LinearLayout mLlType;
    @BindView(R.id.tvTypeResearch)
    TextView mTvTypeResearch;
    @BindView(R.id.tvTypeTeach)
    TextView mTvTypeTeach;
    /**
     * Text of the selected cooperation option for type 384; onCreate starts it at the research
     * option's text.
     */
    private String mClass1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_book);
        // Binding must happen before any @BindView field is touched below; until then those fields
        // are null.
        ButterKnife.bind(this);
        mTypeId = getIntent().getIntExtra("typeId", 270);
        // Unchecked cast of the serializable extra; skipToCurrent stores an ArrayList<String>
        // under this key.
        mModelList = (List<String>) getIntent().getSerializableExtra("class1");
        String  mBookInfo = getIntent().getStringExtra("book_info");
        // A preselected book is accepted only for type 270. A parse failure is printed and
        // ignored, and a bean without a book_id is dropped; both leave mSelectedList null.
        if (!TextUtils.isEmpty(mBookInfo)&&mTypeId==270) {
            try {
                BooksListBean.BookBean bookBean = JSONObject.parseObject(mBookInfo, BooksListBean.BookBean.class);
                if (bookBean!=null&&!TextUtils.isEmpty(bookBean.book_id)){
                    mSelectedList = new ArrayList<>();
                    mSelectedList.add(bookBean);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        String hintOther = "备注";
        // The address row appears only for type 270, the only type whose submit requires an
        // address.
        if (mTypeId == 270) {//样书申请
            mRlAddress.setVisibility(View.VISIBLE);
        } else {
            mRlAddress.setVisibility(View.GONE);
        }
        if (mTypeId == 270) {//样书申请
            mTitle = "样书申请";
            mRlBook.setVisibility(View.VISIBLE);
            // The adapter is created only for type 270. showBookInfo calls replaceAll on it, so it
            // must only run when the book row, the only route to the book chooser, is visible.
            mBookAdapter = new ApplyBookSelectedAdapter(this, mSelectedList);
            mRecyclerViewBook.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewBook.setAdapter(mBookAdapter);
            mBookAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position) {
                    // Tapping any selected book reopens the chooser with the current list. The
                    // literal 2 matches REQUEST_CODE_CHOOSE_BOOK, so the result is handled the
                    // same way as a tap on the book row.
                    ApplyBookChooseActivity.skipToCurrent(ApplyBookActivity.this, 2, mSelectedList);
                }
            });
            // Switches between the "add book" placeholder and the list, depending on whether a
            // book was preselected.
            showBookInfo();
            hintOther = "申请说明";
        } else {
            if (mTypeId == 272) {//教材反馈
                mTitle = "教材反馈";
                hintOther = "反馈意见";
            } else if (mTypeId == 271) {//出版合作
                mTitle = "出版合作";
                mCEBook.setVisibility(View.VISIBLE);
                mCENumber.setVisibility(View.VISIBLE);
                mCEData.setVisibility(View.VISIBLE);
                // Typing into the date field is disabled; a click opens the month popup and the
                // chosen date is written back into the field.
                mCEData.setEditEnable(false);
                mCEData.setEditClickLister(new CustomEditInfoView.EditClickLister() {
                    @Override
                    public void editClick() {
                        showMonthDailog();
                    }
                });
                // Remarks are optional for this type, which matches submit's skip of the remark
                // check for 271.
                mCEOther.isMust(false);
                hintOther = "出版要求";
            }else if (mTypeId == -100) {//学校合作
                mTitle = "学校合作";
                mCEOther.isMust(false);
                mCEName.setTipText("名称：");
                mCEName.setEditHint("请输入名称");
                mCEPhone.setTipText("手机号：");
                mCEPhone.setEditHint("请输入您的手机号");
                mCEEmail.setVisibility(View.VISIBLE);
                // School cooperation hides unit, position and profession and shows email, which
                // submit then requires for type -100.
                mCEUntil.setVisibility(View.GONE);
                mCEPosition.setVisibility(View.GONE);
                mCEProfession.setVisibility(View.GONE);
                hintOther = "其他";
            } else if (mTypeId == 386) {
                mTitle = "申请在线平台";
                mCEOther.isMust(false);
                mCEName.setTipText("姓名  ");
                mCEName.setEditHint("请输入您的姓名");
                mCEUntil.setTipText("单位名称  ");
                mCEUntil.setEditHint("请输入您的单位名称");
                mCEPhone.setVisibility(View.GONE);
                mCEPosition.setVisibility(View.GONE);
                mCEProfession.setTipText("专业  ");
                mCEProfession.setVisibility(View.GONE);
                mCEApplyPosition.setVisibility(View.GONE);
                mCEApplyPhone.setVisibility(View.VISIBLE);
                // The model row appears only when there are options, the same condition submit
                // uses to require a choice.
                if (mModelList != null && mModelList.size() > 0) {
                    mRlModel.setVisibility(View.VISIBLE);
                }
                // Raises the remark length limit to 500 characters for this type; type 384 does
                // the same below.
                mCEOther.setEditMaxLimit(500);
            }else if (mTypeId == 384) {//教研合作
                mTitle = "教研合作";
                mTvTip.setVisibility(View.GONE);
                mLlType.setVisibility(View.VISIBLE);
                mCEOther.isMust(false);
                mCEOther.setEditMaxLimit(500);
                mCEName.setTipText("姓名  ");
                mCEName.setEditHint("请输入您的姓名");
                mCEUntil.setTipText("单位名称  ");
                mCEUntil.setEditHint("请输入您的单位名称");
                mCEPhone.setTipText("联系方式  ");
                mCEPhone.setEditHint("请输入您的联系方式");
                mCEProfession.setVisibility(View.GONE);
                mCEPosition.setVisibility(View.GONE);
                mCEApplyPosition.setVisibility(View.GONE);
                // Starting with the research option means the 384 check in submit passes even if
                // the user never taps a type.
                mClass1=mTvTypeResearch.getText().toString();
            } else {
                hintOther = "其他";
            }
        }
        // Type 386 keeps its tip text without a trailing colon; other types get "：" appended.
        // submit relies on that colon when it builds its remark toast.
        if (mTypeId == 386) {
            mCEOther.setTipText(hintOther);
        } else {
            mCEOther.setTipText(hintOther + "：");
        }

        mTitleView.setTitle(mTitle);
        mTitleView.showTitleLine(true);
        mTitleView.setListener(this);
        // Only school cooperation (-100) skips prefilling the form from the server.
        if (mTypeId != -100) {
            getService();
        }

    }

    /**
     * Shows the loading dialog, then fills the form from the returned service_info. Every callback
     * path closes the dialog, and failure messages are shown as toasts.
     */
    private void getService() {
        showLoading();
        TeacherServeRequest.getOneTeacherService(new OnHttpServiceListener<TeacherServiceBean>() {
            @Override
            public void result(TeacherServiceBean data) {
                dismissLoading(null);
                if (data != null && data.service_info != null) {
                    mCEName.setEditText(data.service_info.name);
                    mCEUntil.setEditText(data.service_info.unit);
                    mCEPhone.setEditText(data.service_info.mobile);
                    mCEPosition.setEditText(data.service_info.position);
                    mCEApplyPhone.setEditText(data.service_info.mobile);
                    // For type 386, profession and the apply-position field stay empty; their rows
                    // are hidden for that type.
                    if (mTypeId != 386) {
                        mCEProfession.setEditText(data.service_info.major);
                        mCEApplyPosition.setEditText(data.service_info.position);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });

    }

    /**
     * A non-empty list hides the placeholder, shows the book block and loads the list into the
     * adapter. A null or empty list does the reverse.
     */
    private void showBookInfo() {
        if (mSelectedList != null && mSelectedList.size() > 0) {
            mTvAdBook.setVisibility(View.GONE);
            mRlBookInfo.setVisibility(View.VISIBLE);
            mBookAdapter.replaceAll(mSelectedList);
            mBookAdapter.notifyDataSetChanged();
        } else {
            mTvAdBook.setVisibility(View.VISIBLE);
            mRlBookInfo.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves seven views; clicks on hidden rows cannot occur, so each branch only
     * fires for the types that show its view.
     */
    @OnClick({R.id.rlBook, R.id.rlAddress, R.id.ceData, R.id.rlModel
            , R.id.tvTypeResearch, R.id.tvTypeTeach, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBook:
                ApplyBookChooseActivity.skipToCurrent(this, REQUEST_CODE_CHOOSE_BOOK, mSelectedList);
                break;
            case R.id.rlAddress:
                skipForResult(BQMyAddressListActivity.class, REQUEST_CHOOSE_AD);
                break;
            case R.id.ceData:
                showMonthDailog();
                break;
            case R.id.rlModel:
                changeModelDialog();
                break;

            case R.id.tvTypeResearch:
                typeChoose(mTvTypeResearch,mTvTypeTeach);
                break;
            case R.id.tvTypeTeach:
                typeChoose(mTvTypeTeach,mTvTypeResearch);
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    /**
     * The first argument becomes the selection: its text is stored in mClass1 and it gets the
     * selected icon. The second gets the unselected icon, so the two options act as a radio pair.
     */
    private void typeChoose(TextView typeChoose, TextView typeChoose1) {

        mClass1 = typeChoose.getText().toString();
        Drawable drawableOn = getResources().getDrawable(R.mipmap.icon_bq_section_select);
        Drawable drawableOff = getResources().getDrawable(R.mipmap.icon_bq_section_unselect);
        typeChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableOn, null, null, null);
        typeChoose1.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableOff, null, null, null);
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickRight() {

    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns: type, name, unit,
     * contact, email, job title, major, book name, address, model, remark. Only when all pass does
     * the request go out.
     */
    private void submit() {
        if(mTypeId == 384&&TextUtils.isEmpty(mClass1)){
            toast("请选择合作方式");
            return;
        }
        String name = mCEName.getEditText();
        if (TextUtils.isEmpty(name)) {
            if (mTypeId == 386||mTypeId == 384) {
                toast("请输入您的姓名");
            } else if (mTypeId == -100) {
                toast("请输入名称");
            } else {
                toast("请输入姓名");
            }
            return;
        }
        String unit = mCEUntil.getEditText();
        // For type -100 an empty unit is allowed and is sent as empty; all other types return
        // here.
        if (TextUtils.isEmpty(unit)) {
            if (mTypeId == -100) {
                //学校合作
            } else if (mTypeId == 386||mTypeId == 384) {
                toast("请输入您的单位名称");
                return;
            } else {
                toast("请输入您的学校/机构名称");
                return;
            }
        }

        // Type 386 reads the contact from the apply-phone field, because its regular phone row is
        // hidden.
        String contact = "";
        if (mTypeId == 386) {
            contact = mCEApplyPhone.getEditText();
        } else {
            contact = mCEPhone.getEditText();
        }
        String jobTitle = "";
        if (mTypeId == 386) {
            jobTitle = mCEApplyPosition.getEditText();
        } else {
            jobTitle = mCEPosition.getEditText();
        }
        String major = mCEProfession.getEditText();
        // Types 386 and 384 share one message. For the rest, -100 asks for a mobile number and the
        // others ask for a phone.
        if((mTypeId == 386||mTypeId == 384)&&TextUtils.isEmpty(contact)){
            toast("请输入您的联系方式");
            return;
        }else if (TextUtils.isEmpty(contact)) {
            if (mTypeId == 386) {
                toast("请输入您的联系方式");
            } else if (mTypeId == -100) {
                toast("请输入您的手机号");
            } else {
                toast("请输入您的电话");
            }
            return;
        }

        String email = mCEEmail.getEditText();
        if (TextUtils.isEmpty(email) && mTypeId == -100) {
            toast("请输入您的邮箱");
            return;
        }
        // Job title and major are required only for types other than -100, 386 and 384, such as
        // 270, 271 and 272.
        if (TextUtils.isEmpty(jobTitle) && mTypeId != -100 && mTypeId != 386 && mTypeId != 384) {
            toast("请输入您的职务");
            return;
        }
        if (TextUtils.isEmpty(major) && mTypeId != -100 && mTypeId != 386 && mTypeId != 384 ) {
            toast("请输入您的专业");
            return;
        }
        String bookName = mCEBook.getEditText();
        if (mTypeId == 271 && TextUtils.isEmpty(bookName)) {
            toast("请输入书名");
            return;
        }
        String bookNumber = mCENumber.getEditText();
        String bookUntil = mCEData.getEditText();
        String adress = mAddress;
        // mAddress is set only by the address picker, so type 270 cannot pass without choosing an
        // address there.
        if (mTypeId == 270 && TextUtils.isEmpty(adress)) {
            toast("请选择正确的省/市/区 ，方便与您联系");
            return;
        }
        if (mTypeId == 386 && mModelList != null && mModelList.size() > 0 && TextUtils.isEmpty(mChooseModel)) {
            toast("请选择使用的版块");
            return;
        }
        String other = mCEOther.getEditText();
        // Remarks are required except for types 271, -100, 386 and 384. The message drops the last
        // character of the tip text; for example, "申请说明：" becomes "申请说明" and the toast reads
        // "请输入申请说明".
        if (TextUtils.isEmpty(other) && mTypeId != 271 && mTypeId != -100&& mTypeId != 386 && mTypeId != 384) {
            String str = mCEOther.getTipText();
            str = str.substring(0, str.length() - 1);
            toast("请输入" + str);
            return;
        }
        // Type 384 sends its cooperation type in the model argument of the request.
        if(mTypeId ==384){
            mChooseModel = mClass1;
        }
        showLoading();
        // All fields are sent whatever the type; unused ones go as empty strings, and
        // mSelectedList may be null.
        TeacherServeRequest.addTeacherService(mTypeId, name, unit, contact, email, jobTitle, major
                , other, adress, bookName, bookNumber, bookUntil, mSelectedList,mChooseModel ,new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        dismissLoading(null);
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // application was sent.
                        setResult(RESULT_OK);
                        skip("title", mTitle, ApplyBookSuccessActivity.class, true);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    /**
     * Handles both pickers; results without RESULT_OK or without data leave the current state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_AD && resultCode == RESULT_OK && data != null) {
            MyAddressListBean.AddressBean adBean = (MyAddressListBean.AddressBean) data.getSerializableExtra("address");
            if (adBean != null) {
                mTvAdInfo.setText(adBean.receiver + "   " + adBean.mobile);
                // The address id is stored as text for submit, while the visible text joins
                // province, city, district and street with no separators.
                mAddress = adBean.address_id + "";
                mTvAddress.setText(adBean.province + adBean.city + adBean.district + adBean.address);
                mTvAddress.setTextColor(getResources().getColor(R.color.color_edit_text));
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_BOOK && resultCode == RESULT_OK && data != null) {
            // A non-empty "select" string is parsed as a JSON array that replaces the list. An
            // empty string clears the existing list, so the placeholder shows again.
            String bookInfo = data.getStringExtra("select");
            if (!TextUtils.isEmpty(bookInfo)) {
                mSelectedList = JSONObject.parseArray(bookInfo, BooksListBean.BookBean.class);
            }else {
                if (mSelectedList != null) {
                    mSelectedList.clear();
                }
            }

            showBookInfo();

        }
    }

    /**
     * The dialog helper is created lazily on first use and reused afterwards.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Assumes showLoading ran first, since the helper is only created there. A null or empty
     * message just closes the dialog; otherwise the message is also toasted.
     */
    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }

    /**
     * The popup is built once and anchored below the title bar. Later opens pass the field's
     * current text to lastMonth before showing; only selectDate changes anything here, by writing
     * the picked date into the date field.
     */
    private void showMonthDailog() {

        if (mDatePopupWindow == null) {
            mDatePopupWindow = new DailyTaskDatePopupWindow(this, false, null, null, new DailyTaskDatePopupWindow.DateSelectListener() {
                @Override
                public void selectDate(String time) {
                    mCEData.setEditText(time);
                }

                @Override
                public void lastMonth(String time) {
                }

                @Override
                public void nextMonth(String time) {
                }

                @Override
                public void monthChange(String date) {
                }
            });

            mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } else {
            String time = mCEData.getEditText();
            if (!TextUtils.isEmpty(time)) {
                mDatePopupWindow.lastMonth(time, null);
            }
        }
        mDatePopupWindow.showAsDropDown(mTitleView);
    }
    /**
     * The clicked position indexes mModelList directly, so the dialog's rows must follow that
     * list's order.
     */
    private void changeModelDialog() {
        ChooseModelDialog.showChooseModel(this, mModelList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                mChooseModel = mModelList.get(position);
                mTvModel.setText(mChooseModel);
                mTvModel.setTextColor(getResources().getColor(R.color.color_edit_text));
            }
        });
    }

    //typeId 类型  book_info 自动添加书籍
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment fragment, int rqCode, int typeId, ArrayList<String> class1,String book_info) {
        // Keys and values are parallel arrays, so their order must match.
        String[] keys = {"typeId","class1","book_info"};
        Serializable[] values = {typeId,class1,book_info};
        // An activity takes precedence over a fragment, and a fragment over a context. Only the
        // first two start the screen for a result with rqCode; if all three are null, nothing
        // happens.
        if (activity != null) {
            activity.skipForResult(keys,values,ApplyBookActivity.class, rqCode);
        } else if (fragment != null) {
            fragment.skipForResult(keys,values,ApplyBookActivity.class, false, rqCode);
        } else if (context != null) {
            BQActivitySkipUtil.skip(context, keys,values,ApplyBookActivity.class);
        }
    }
}

/*
 * Runs a form for booking exam reminders. On start it asks the location helper for an address,
 * loads the region tree from the region.json asset into an area picker, and fetches the available
 * exam seasons and their items from /getAppointment. The season and content fields open
 * VESelectTypeActivity with the choices as JSON, and onActivityResult reads the picked positions
 * back into mSyear and mContentList. Picking a new season clears the content choice, because
 * content positions index into that season's item list. submit checks all five fields, turns the
 * chosen positions into ps_id values and posts the booking to /insertAppointment.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.GPSLocationUtil;
import com.zaldatra.wskj.util.areapicker.AddressBean;
import com.zaldatra.wskj.util.areapicker.AreaPickerView;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.bean.VEExamApoointmentTotalBean;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VEExamReminderActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which selection screen returned: 0 for the season
     * choice, 1 for the content choice.
     */
    private static final int REQUEST_CODE_TYPE = 0;
    private static final int REQUEST_CODE_CONTENT = 1;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etType)
    EditText mEtType;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private CustomDialogUtil mCustomDialogUtil;
    private GPSLocationUtil mGpsLocationUtil;
    /**
     * Server data from getData, null until a fetch succeeds. syears lists the seasons, and infos
     * maps a season string to its item list, which the content positions index into.
     */
    private VEExamApoointmentTotalBean mTotalBean;
    /**
     * Selected season string. Null or empty means none is chosen, which blocks both the content
     * picker and submit.
     */
    private String mSyear;
    /**
     * Positions into infos.get(mSyear) chosen on the content screen. It stays null until the
     * content screen is first opened and is emptied whenever the season changes.
     */
    private List<Integer> mContentList;

    private AreaPickerView areaPickerView;
    /**
     * Indexes last reported by the area picker. They are passed back in so the picker reopens on
     * the previous choice, and they stay null until the first pick.
     */
    private int[] selectedIndexes;
    private List<AddressBean> addressBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veexam_reminder);
        ButterKnife.bind(this);

        mTvTitle.setText("考试提醒");
        mEtName.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mTvSubmit.setClickable(false);
        // The submit button starts unclickable; EditDeleteUtil is given all five fields, the
        // button and an active and an inactive background.
        EditDeleteUtil.editSubmit(this, mEtName, mEtPhone, mEtType, mEtContent, mEtAddress,
                mTvSubmit, R.drawable.shape_bq_green_corner_4, R.drawable.shape_empty_button_unclick_bg);

        // Location and picker setup run before the network fetch. An address found by location
        // fills etAddress, and a later picker choice replaces it.
        getLocalAddress();
        initAddress();
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.etType, R.id.llType, R.id.etContent, R.id.llContent, R.id.etAddress, R.id.llAddress, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.etAddress:
            case R.id.llAddress:
                selectAddress();
                break;
            case R.id.etContent:
            case R.id.llContent:
                // Both pickers need the loaded season list. While it is missing or empty, a tap
                // refetches the data instead of opening a picker.
                if (mTotalBean != null && mTotalBean.syears != null && mTotalBean.syears.size() >= 1) {
                    skipChooseContent();
                } else {
                    getData();
                }
                break;
            case R.id.etType:
            case R.id.llType:
                if (mTotalBean != null && mTotalBean.syears != null && mTotalBean.syears.size() >= 1) {
                    skipChooseKind();
                } else {
                    getData();
                }
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button serves as both back and retry: when its text is 返回 it
                // closes the screen, otherwise it reloads the data.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    private void submit() {
        final String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入名字");
            return;
        }
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入电话");
            return;
        }
        if (TextUtils.isEmpty(mSyear)) {
            toast("请选择考季");
            return;
        }
        if (mContentList == null || mContentList.size() < 1) {
            toast("请选择预约内容");
            return;
        }
        String address = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            toast("请选择省市区");
            return;
        }

        showLoading();
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("name", name);
        map.put("mobile", phone);
        map.put("syear", mSyear);
        map.put("area", address);
        // Joins the ps_id of each chosen item with commas and cuts the trailing comma. For
        // example, positions [0, 2] whose items have ps_id 7 and 9 give "7,9," and then "7,9". The
        // earlier check guarantees at least one entry, so the substring end is never negative.
        StringBuffer buffer = new StringBuffer();
        for (int a = 0; a < mContentList.size(); a++) {
            buffer.append(mTotalBean.infos.get(mSyear).get(mContentList.get(a)).ps_id + ",");
        }
        map.put("ps_ids", buffer.substring(0, buffer.length() - 1));
        HttpServiceUtil.getDataReturnResult(map, "https://service.example", "/insertAppointment", new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                // On success the entered name and phone are handed to
                // VEActivationDialog.VEExamReminder.
                VEActivationDialog.VEExamReminder(VEExamReminderActivity.this, VEExamReminderActivity.this, name, phone);
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
            }
        });
    }

    private void skipChooseContent() {
        if (TextUtils.isEmpty(mSyear)) {
            toast("请选择考季");
            return;
        }
        // A season with no items has nothing to pick, so the screen is not opened.
        if (mTotalBean.infos.get(mSyear) == null || mTotalBean.infos.get(mSyear).size() < 1) {
            toast("该考季暂无预约内容");
            return;
        }
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        List<String> totalsList = new ArrayList<>();
        for (int a = 0; a < mTotalBean.infos.get(mSyear).size(); a++) {
            totalsList.add(mTotalBean.infos.get(mSyear).get(a).step);
        }

        // The selection screen gets the item step labels as a JSON array, the current positions as
        // a JSON array, a title, and VE_SINGLE false (the season picker passes true). It returns
        // the picked positions in VE_POS.
        String[] name = new String[]{"VE_DATA", "VE_POS", "VE_TITLE", "VE_SINGLE"};
        Serializable[] value = new Serializable[]{new Gson().toJson(totalsList), new Gson().toJson(mContentList), "预约内容", false};
        skipForResult(name, value, VESelectTypeActivity.class, REQUEST_CODE_CONTENT);
    }

    private void skipChooseKind() {
        List<String> totalsList = new ArrayList<>();
        List<Integer> positionList = null;
        // Collects every season name and, when mSyear matches one, the single position [a] so the
        // picker opens with it marked. With no match, positionListStr stays null.
        for (int a = 0; a < mTotalBean.syears.size(); a++) {
            totalsList.add(mTotalBean.syears.get(a).syear);
            if (!TextUtils.isEmpty(mSyear) && mSyear.equals(mTotalBean.syears.get(a).syear)) {
                 positionList = new ArrayList<>();
                 positionList.add(a);
            }
        }
        String positionListStr = null;
        if (positionList != null) {
            positionListStr = new Gson().toJson(positionList);
        }

        String[] name = new String[]{"VE_DATA", "VE_POS", "VE_TITLE", "VE_SINGLE"};
        Serializable[] value = new Serializable[]{new Gson().toJson(totalsList), positionListStr, "考季", true};
        skipForResult(name, value, VESelectTypeActivity.class, REQUEST_CODE_TYPE);
    }

    private void getData() {
        showLoading();
        Map<String, String> map = VocationalEducationConfig.getMap();
        HttpServiceUtil.getDataReturnObject(map, "https://service.example", "/getAppointment", VEExamApoointmentTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                // setEmptyDefault codes: 0 hides the empty view, 1 means no seasons, 2 means no
                // network, 3 means a server error.
                mTotalBean = (VEExamApoointmentTotalBean) data;
                if (mTotalBean == null || mTotalBean.syears == null || mTotalBean.syears.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                }
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
            // The season screen returns a JSON position list. "[]" clears the season. Any other
            // non-empty value goes through DataConversionUtil.parseInteger and is used as an index
            // into syears.
            String positions = data.getStringExtra("VE_POS");
            if ("[]".equals(positions)) {
                mSyear = "";
                mEtType.setText("");
                // The content choice is cleared on both paths because its positions belong to the
                // previous season's item list.
                if (mContentList != null) {
                    mContentList.clear();
                }
                mEtContent.setText("");
            } else if (!TextUtils.isEmpty(positions)) {
                int p = DataConversionUtil.parseInteger(positions);
                mSyear = mTotalBean.syears.get(p).syear;
                mEtType.setText(mSyear);
                if (mContentList != null) {
                    mContentList.clear();
                }
                mEtContent.setText("");
            }
        } else if (requestCode == REQUEST_CODE_CONTENT) {
            // Content results replace mContentList with the parsed positions. A null parse becomes
            // an empty list, which leaves the buffer and the field empty.
            String positions = data.getStringExtra("VE_POS");
            if (!TextUtils.isEmpty(positions)) {
                mContentList.clear();
                mContentList = JSONArray.parseArray(positions, Integer.class);
                if (mContentList == null) {
                    mContentList = new ArrayList<>();
                }
                StringBuffer buffer = new StringBuffer();
                // Shows the chosen step labels joined by commas. For example, positions [1, 3]
                // over steps A, B, C, D build "B,D," and display "B,D".
                for (int a = 0; a < mContentList.size(); a++) {
                    buffer.append(mTotalBean.infos.get(mSyear).get(mContentList.get(a)).step + ",");
                }
                if (buffer.length() > 1) {
                    mEtContent.setText(buffer.substring(0, buffer.length() - 1));
                } else {
                    mEtContent.setText("");
                }
            }
        } else if (requestCode == 101) {
            // After a return with request code 101, whatever its result code, the location lookup
            // runs again to fill the address field.
            if (mGpsLocationUtil != null) {
                mGpsLocationUtil.gpsLocation(this);
            }
        }
    }

    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * Uses mCustomDialogUtil without a null check, so showLoading must have run first. A null or
     * empty text dismisses the dialog without a toast.
     */
    private void dismissLoading(String text) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(text)) {
            toast(text);
        }
    }

    /**
     * Any type other than 0, 1 or 2, such as 3, falls through to the request-error branch.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("改无考试提醒");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    private void initAddress() {
        Gson gson = new Gson();
        // Parses the region JSON into a tree of AddressBean entries, each with a label and
        // children, nested up to three levels.
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());

        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... index) {
                selectedIndexes = index;
                if (index.length == 3) {
                    mEtAddress.setText(addressBeans.get(index[0]).getLabel() + "-" +
                            addressBeans.get(index[0]).getChildren().get(index[1]).getLabel() + "-" +
                            addressBeans.get(index[0]).getChildren().get(index[1]).getChildren().get(index[2]).getLabel());
                } else {
                    mEtAddress.setText(addressBeans.get(index[0]).getLabel() + "-" +
                            addressBeans.get(index[0]).getChildren().get(index[1]).getLabel());
                }
            }
        });
    }

    private void getLocalAddress() {
        mGpsLocationUtil = new GPSLocationUtil(this);
        mGpsLocationUtil.setListener(new GPSLocationUtil.GPSLocationListener() {
            @Override
            public void loacation(String address) {
                mEtAddress.setText(address);
            }
        });
        mGpsLocationUtil.gpsLocation(this);
    }

    /**
     * 获取city JSON
     */
    private String getCityJson() {
        // Reads region.json line by line and joins the lines without separators. On an IOException
        // the stack trace is printed and whatever was read so far, possibly an empty string, is
        // returned.
        StringBuilder jsonStringBuffer = new StringBuilder();
        String line = "";
        try {
            AssetManager manager = getAssets();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(manager.open("region.json")))) {
                while ((line = bufferedReader.readLine()) != null) {
                    jsonStringBuffer.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStringBuffer.toString();
    }

    private void selectAddress() {
        // Passes null before the first pick, otherwise the indexes from the last callback.
        areaPickerView.setSelect(selectedIndexes);
        areaPickerView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the picker dialog and stops location updates so neither is left running after
        // the activity is destroyed.
        if (areaPickerView != null) {
            areaPickerView.dismiss();
        }
        if (mGpsLocationUtil != null) {
            mGpsLocationUtil.stopLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After permission request 100, the location lookup is retried only if fine and coarse
        // location are both granted.
        if (requestCode == 100) {
            if (ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (mGpsLocationUtil != null) {
                    mGpsLocationUtil.gpsLocation(this);
                }
            }
        }
    }
}

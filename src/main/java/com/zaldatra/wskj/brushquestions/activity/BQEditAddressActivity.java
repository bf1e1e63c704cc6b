/*
 * Adds a new address or edits one passed in the "data" extra. In edit mode the form is filled from
 * that bean; otherwise GPSLocationUtil is started and the address it reports is written into
 * tvAddress. Region data from the region.json asset feeds an AreaPickerView, whose callback writes
 * "province-city-district" into tvAddress. saveAddress validates the form, splits that text back
 * into three parts and calls AddressRequest.updateAddress or addAddress. A successful reply is
 * parsed into a bean and returned to the caller with RESULT_OK, and the screen then closes.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.request.AddressRequest;
import com.zaldatra.wskj.util.GPSLocationUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.areapicker.AddressBean;
import com.zaldatra.wskj.util.areapicker.AreaPickerView;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

/**
 * 新增地址/编辑地址
 */
public class BQEditAddressActivity extends BaseActivity {

    /* 地址数据 */
    private List<AddressBean> addressBeans;
    /**
     * Built in initAddress at the end of onCreate, so selectAddress and onDestroy rely on it
     * existing.
     */
    private AreaPickerView areaPickerView;
    /**
     * Holds the last indexes picked; selectAddress hands them back so the picker reopens on that
     * choice. It is null until the first pick.
     */
    private int[] selectedIndexes;
    private GPSLocationUtil mGpsLocationUtil;
    /**
     * A non-null value means edit mode: it selects updateAddress over addAddress and supplies the
     * address_id that is sent.
     */
    private MyAddressListBean.AddressBean mAddressBean;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.etAddDetail)
    EditText mEtAddDetail;
    @BindView(R.id.swDefault)
    Switch mSwDefault;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqedit_address);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("地址编辑");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mViewTitleLine.setVisibility(View.VISIBLE);


        mCustomDialogUtil = new CustomDialogUtil();
        // No "data" extra means the screen adds a new address.
        mAddressBean = (MyAddressListBean.AddressBean) getIntent().getSerializableExtra("data");
        if (mAddressBean != null) {
            mEtName.setText(mAddressBean.receiver);
            mEtPhone.setText(mAddressBean.mobile);
            // The text is written as "province-city-district" so getAddress can split it back into
            // exactly three parts.
            mTvAddress.setText(mAddressBean.province + "-" + mAddressBean.city + "-" + mAddressBean.district);
            mEtAddDetail.setText(mAddressBean.address);
            // Only isdef == 1 turns the switch on; any other value leaves the switch in its layout
            // state.
            if (mAddressBean.isdef == 1) {
                mSwDefault.setChecked(true);
            }
        } else {
            // 定位自己的位置
            getLocalAddress();
        }
        // initAddress runs in both modes, so the picker exists before any tap on the address.
        initAddress();
    }

    @OnClick({R.id.imgBack, R.id.tvRight, R.id.tvAddress, R.id.imgAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAddress:
            case R.id.tvAddress:
                selectAddress();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                saveAddress();// save
                break;
        }
    }

    private void saveAddress() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        }
        String number = mEtPhone.getText().toString().trim();
        if (!RegularUtil.isMobileNO(number)) {
            toast("请输入正确的手机号");
            return;
        }
        // getAddress returns null unless the text splits on "-" into exactly three parts. For
        // example, "A-B-C" gives ["A","B","C"], while "A-B" from a two-level pick, or text with no
        // dash, is rejected here.
        String[] address = getAddress();
        if (address == null) {
            toast("请选择地址");
            return;
        }
        String detail = mEtAddDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            toast("请输入详细地址");
            return;
        }
        // The switch maps to 1 for default and 0 otherwise, the same encoding that is read back
        // from isdef.
        int isdef = mSwDefault.isChecked() ? 1 : 0;
        // Every callback branch dismisses this dialog; on error or no network, dismissLoading also
        // toasts the message.
        showLoading();
        if (mAddressBean != null) { // 修改
            AddressRequest.updateAddress(mAddressBean.address_id, name, number, address[0], address[1], address[2],
                    detail, isdef, new OnHttpServiceListener() {
                        @Override
                        public void result(Object data) {
                            // Passing null dismisses the dialog without a toast, because
                            // dismissLoading shows text only when it is non-empty.
                            dismissLoading(null);
                            resultData(data);
                        }

                        @Override
                        public void error(String error) {
                            dismissLoading(error);

                        }

                        @Override
                        public void notNet(String error) {
                            dismissLoading(error);
                        }
                    });
        } else {
            AddressRequest.addAddress(name, number, address[0], address[1], address[2],
                    detail, isdef, new OnHttpServiceListener() {
                        @Override
                        public void result(Object data) {
                            dismissLoading(null);
                            resultData(data);
                        }

                        @Override
                        public void error(String error) {
                            dismissLoading(error);

                        }

                        @Override
                        public void notNet(String error) {
                            dismissLoading(error);
                        }
                    });
        }
    }

    /**
     * Expects the reply to be a JSON string with a "detail" object. That object is parsed with
     * fastjson into an AddressBean, which replaces mAddressBean and is returned under "address"
     * before finish. If parsing inside the try fails, the exception is printed and the screen
     * stays open.
     */
    private void resultData(Object data) {
        String json = (String) data;
        try {
            JSONObject result = new JSONObject(json);
            mAddressBean = JSON.parseObject(result.optString("detail"), MyAddressListBean.AddressBean.class);
            Intent intent = new Intent();
            intent.putExtra("address", mAddressBean);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String[] getAddress() {
        String address = mTvAddress.getText().toString().trim();
        if (!TextUtils.isEmpty(address) && address.contains("-")) {
            String[] addrs = address.split("-");
            if (addrs.length == 3) {
                return addrs;
            }
        }
        return null;
    }

    private void initAddress() {
        Gson gson = new Gson();
        // The asset text is parsed by Gson into a tree of AddressBean nodes, each with a label and
        // children. The picker's indexes walk this tree from province to city to district.
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());

        // 省市
        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);

        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... index) {
                selectedIndexes = index;
                // Three indexes give province, city and district; any other length uses only the
                // first two levels, so index must hold at least two entries.
                if (index.length == 3) {
                    mTvAddress.setText(addressBeans.get(index[0]).getLabel() + "-" + addressBeans.get(index[0]).getChildren().get(index[1]).
                            getLabel() + "-" + addressBeans.get(index[0]).getChildren().get(index[1]).getChildren().get(index[2]).getLabel());
                } else {
                    mTvAddress.setText(addressBeans.get(index[0]).getLabel() + "-" + addressBeans.get(index[0]).getChildren().get(index[1]).
                            getLabel());
                }
            }
        });
    }

    /**
     * 开始定位
     */
    private void getLocalAddress() {
        // Runs only in add mode. The listener writes whatever address string is located straight
        // into tvAddress, which saveAddress then checks with getAddress.
        mGpsLocationUtil = new GPSLocationUtil(this);
        mGpsLocationUtil.setListener(
                new GPSLocationUtil.GPSLocationListener() {
                    @Override
                    public void loacation(String address) {
                        mTvAddress.setText(address);
                    }
                }
        );
        mGpsLocationUtil.gpsLocation(this);
    }

    /**
     * Lines are joined without separators, which JSON tolerates. On IOException, whatever was read
     * so far is returned, possibly an empty string, and the reader is closed in finally.
     */
    private String getCityJson() {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    private void selectAddress() {
        // selectedIndexes is still null on the first open, before any callback has fired.
        areaPickerView.setSelect(selectedIndexes);
        areaPickerView.show();
    }

    @Override
    protected void onDestroy() {
        // The picker dialog is dismissed and location stopped so neither outlives the activity;
        // the null checks matter because mGpsLocationUtil exists only in add mode.
        super.onDestroy();
        if (areaPickerView != null) {
            areaPickerView.dismiss();
        }
        if (mGpsLocationUtil != null) {
            mGpsLocationUtil.stopLocation();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String tip) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(tip)) {
            toast(tip);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. Both fine and coarse location permissions are
        // re-checked directly rather than read from grantResults, and location is retried only
        // when both are granted.
        if (requestCode == 100 &&
                ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(WSKJApplication.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//开启权限成功
            if (mGpsLocationUtil != null) {
                mGpsLocationUtil.gpsLocation(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是开启定位权限界面返回的
        if (requestCode == 101) {
            // On return from request code 101, location is retried whatever the resultCode;
            // nothing happens when GPS was never started, as in edit mode.
            if (mGpsLocationUtil != null) {
                mGpsLocationUtil.gpsLocation(this);
            }
        }
    }


}

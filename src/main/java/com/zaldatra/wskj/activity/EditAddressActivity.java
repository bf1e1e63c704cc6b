/*
 * Lets the user enter a delivery contact and address, either editing an existing entry passed in
 * the intent as "data" or creating a new one whose region text is first filled from a GPS lookup.
 * A region tree read from the bundled region.json asset feeds an area picker, whose callback
 * writes the chosen labels into mTvAddress as dash-joined text. On save the form is validated,
 * that text is split back into province, city and district, and either an update or an add request
 * is sent depending on whether an entry was passed in. The server's reply is returned to the
 * caller as the "address" result extra.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatra.wskj.R;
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

public class EditAddressActivity extends BaseActivity {
  @BindView(R.id.tvTitle)
  TextView mTvTitle;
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
  /**
   * Non-null only when an existing entry is edited; it decides update versus add in saveAddress
   * and is later replaced by the server's copy.
   */
  private MyAddressListBean.AddressBean mAddressBean;
  private CustomDialogUtil mCustomDialogUtil;
  private GPSLocationUtil mGpsLocationUtil;
  private AreaPickerView areaPickerView;
  /**
   * Picker indexes from the last selection, null until the user first picks; passed back so the
   * picker reopens on that choice.
   */
  private int[] selectedIndexes;
  private List<AddressBean> addressBeans;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_address);
    ButterKnife.bind(this);

    mTvTitle.setText("地址编辑");
    mViewTitleLine.setVisibility(View.VISIBLE);

    mCustomDialogUtil = new CustomDialogUtil();

    mAddressBean = (MyAddressListBean.AddressBean) getIntent().getSerializableExtra("data");
    // The region text is built in the same dash-separated form that getAddress later splits.
    if (mAddressBean != null) {
      mEtName.setText(mAddressBean.receiver);
      mEtPhone.setText(mAddressBean.mobile);
      mTvAddress.setText(
          mAddressBean.province + "-" + mAddressBean.city + "-" + mAddressBean.district);
      mEtAddDetail.setText(mAddressBean.address);
      // Only isdef == 1 turns the switch on; any other value leaves it as the layout set it.
      if (mAddressBean.isdef == 1) {
        mSwDefault.setChecked(true);
      }
    } else {
      // A new entry gets its region text from the GPS result, which overwrites whatever text the
      // field holds at the moment the listener fires.
      mGpsLocationUtil = new GPSLocationUtil(this);
      mGpsLocationUtil.setListener(new GPSLocationUtil.GPSLocationListener() {
        @Override public void loacation(String address) {
          mTvAddress.setText(address);
        }
      });
      mGpsLocationUtil.gpsLocation(this);
    }

    addressBeans =
        new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {}.getType());
    areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
    areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
      @Override public void callback(int... args) {
        selectedIndexes = args;
        // Three indexes give province, city and district, e.g. {2, 0, 5} reads the label at each
        // level of the tree; any other count is treated as two levels and yields only
        // "province-city", which getAddress then rejects.
        if (args.length == 3) {
          mTvAddress.setText(addressBeans.get(args[0]).getLabel()
              + "-"
              + addressBeans.get(args[0]).getChildren().get(args[1]).getLabel()
              + "-"
              + addressBeans.get(args[0])
              .getChildren()
              .get(args[1])
              .getChildren()
              .get(args[2])
              .getLabel());
        } else {
          mTvAddress.setText(addressBeans.get(args[0]).getLabel()
              + "-"
              + addressBeans.get(args[0]).getChildren().get(args[1]).getLabel());
        }
      }
    });
  }

  @OnClick({
      R.id.imgBack, R.id.tvSave, R.id.imgAddress, R.id.tvAddress
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.imgAddress:
      case R.id.tvAddress:
        selectAddress();
        break;
      case R.id.tvSave:
        saveAddress();
        break;
    }
  }

  /**
   * Returns the three region parts only when the text splits into exactly three pieces on '-':
   * "A-B-C" gives {A, B, C}, while "A-B" or a text without a dash gives null, which saveAddress
   * reports as no address chosen.
   */
  private String[] getAddress() {
    String address = mTvAddress.getText().toString().trim();
    if (!TextUtils.isEmpty(address) && address.contains("-")) {
      String[] addArr = address.split("-");
      if (addArr.length == 3) {
        return addArr;
      }
    }
    return null;
  }

  /**
   * Checks run in form order and stop at the first failure with a toast, so no request is sent
   * until name, phone, region and detail all pass.
   */
  private void saveAddress() {
    String name = mEtName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      toast("请输入姓名");
      return;
    }

    String phone = mEtPhone.getText().toString().trim();
    if (!RegularUtil.isMobileNO(phone)) {
      toast("请输入正确的手机号");
      return;
    }

    String[] address = getAddress();
    if (address == null) {
      toast("请选择地址");
      return;
    }

    String addressDetail = mEtAddDetail.getText().toString().trim();
    if (TextUtils.isEmpty(addressDetail)) {
      toast("请输入详细地址");
      return;
    }
    int isDefault = 0;
    if (mSwDefault.isChecked()) {
      isDefault = 1;
    }
    // The dialog is shown before either request, and every callback path dismisses it.
    mCustomDialogUtil.showDialog(this);
    if (mAddressBean != null) {
      AddressRequest.updateAddress(mAddressBean.address_id, name, phone, address[0], address[1],
          address[2], addressDetail, isDefault, new OnHttpServiceListener() {
            @Override public void result(Object object) {
              mCustomDialogUtil.dismissDialog();
              resultData(object);
            }

            @Override public void error(String message) {
              mCustomDialogUtil.dismissDialog();
              toast(message);
            }

            @Override public void notNet(String message) {
              mCustomDialogUtil.dismissDialog();
              toast(message);
            }
          });
    } else {
      AddressRequest.addAddress(name, phone, address[0], address[1], address[2], addressDetail,
          isDefault, new OnHttpServiceListener() {
            @Override public void result(Object object) {
              mCustomDialogUtil.dismissDialog();
              resultData(object);
            }

            @Override public void error(String message) {
              mCustomDialogUtil.dismissDialog();
              toast(message);
            }

            @Override public void notNet(String message) {
              mCustomDialogUtil.dismissDialog();
              toast(message);
            }
          });
    }
  }

  /**
   * The reply is expected as a JSON string whose "detail" member holds the saved entry; any
   * failure here, including a non-string reply, is only printed, so the screen stays open with no
   * message.
   */
  private void resultData(Object object) {
    String result = (String) object;
    try {
      JSONObject jsonObject = new JSONObject(result);
      mAddressBean = JSON.parseObject(jsonObject.optString("detail"),
          MyAddressListBean.AddressBean.class);
      Intent intent = new Intent();
      intent.putExtra("address", mAddressBean);
      setResult(RESULT_OK, intent);
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Joins the asset's lines without separators; if reading fails partway, the text read so far is
   * returned.
   */
  private String getCityJson() {
    StringBuilder stringBuffer = new StringBuilder();
    try {
      AssetManager assetManager = getAssets();
      try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("region.json")))) {
        String line;
        while ((line = bf.readLine()) != null) {
          stringBuffer.append(line);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return stringBuffer.toString();
  }

  private void selectAddress() {
    // Restores the previous selection before showing, so reopening starts where the user left off.
    areaPickerView.setSelect(selectedIndexes);
    areaPickerView.show();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Dismissing the picker keeps its dialog window from outliving the activity; location updates
    // are stopped only when they were started, which is the new-entry case.
    if (areaPickerView != null) {
      areaPickerView.dismiss();
    }
    if (mGpsLocationUtil != null) {
      mGpsLocationUtil.stopLocation();
    }
  }
}

/*
 * Gathers several screen demos: a GPS address line, a province, city and district picker filled
 * from a bundled JSON file, a scrolling ticker of two texts, a button that opens the system
 * calculator, a test HTTP request and a countdown button. onCreate starts the location updates and
 * the ticker and builds the picker, and onDestroy stops them again. The picker's last selection is
 * kept in selectedIndexes and handed back to it each time it opens.
 */
package com.zaldatra.wskj.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.GPSLocationUtil;
import com.zaldatra.wskj.util.areapicker.AddressBean;
import com.zaldatra.wskj.util.areapicker.AreaPickerView;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.ScrollTextView;
import com.zaldatra.wskj.view.TimerButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.tvAd)
    TextView mTvAd;
    private GPSLocationUtil mGpsLocationUtil;

    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.timerButton)
    TimerButton mTimerButton;

    private AreaPickerView areaPickerView;
    private List<AddressBean> addressBeans;
    /**
     * Null until the first selection, so the first opening passes null to setSelect.
     */
    private int[] selectedIndexes;

    @BindView(R.id.scrollTextView)
    ScrollTextView mScrollTextView;

    private int mPos;

    private List<String> mScrollList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        mGpsLocationUtil = new GPSLocationUtil(this);
        mGpsLocationUtil.setListener(new GPSLocationUtil.GPSLocationListener() {
            @Override
            public void loacation(String address) {
                mTvAd.setText(address);
            }
        });
        // Location updates begin here and are stopped in onDestroy; each reported address replaces
        // the text of mTvAd.
        mGpsLocationUtil.gpsLocation(this);

        // 数据初始化
        addressBeans = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBean>>() {
        }.getType());

        // The parsed list is shared with the callback below, which reads labels from it by the
        // indexes the picker reports.
        areaPickerView = new AreaPickerView(this, R.style.Dialog, addressBeans);
        areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
            @Override
            public void callback(int... index) {
                selectedIndexes = index;
                // Three indexes walk province, city and district; any other count uses only the
                // first two. For example, index {2, 0, 5} shows the label of entry 2, its child 0
                // and that child's child 5, joined by hyphens.
                if (index.length == 3) {
                    mTvAddress.setText(
                            addressBeans.get(index[0]).getLabel() + "-"
                                    + addressBeans.get(index[0]).getChildren().get(index[1]).getLabel() + "-"
                                    + addressBeans.get(index[0]).getChildren().get(index[1]).getChildren().get(index[2]).getLabel());
                } else {
                    mTvAddress.setText(
                            addressBeans.get(index[0]).getLabel() + "-"
                                    + addressBeans.get(index[0]).getChildren().get(index[1]).getLabel());
                }
            }
        });

        findViewById(R.id.btnAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAddress();
            }
        });


        mScrollList = new ArrayList<>();
        mScrollList.add("含含糊糊呜呜呜呜加加加啊就假假按揭安监局");
        mScrollList.add("呦呦呦哟哟哟哟2引用呦呦呦一月又一月呀1哟哟哟哟");
        mScrollTextView.setList(mScrollList);
        mScrollTextView.startScroll();
        mScrollTextView.setListener(new ScrollTextView.OnScrollItemListener() {
            @Override
            public void onClickItem(int pos) {
                // With two texts in the list, a reported pos of 2 becomes 0, so the toast names
                // the first item.
                if (pos >= mScrollList.size()) {
                    // 超出列表范围时回到第一条
                    pos = 0;
                }
                ToastUtil.showLong(TestActivity.this, "---点击--" + pos);
            }
        });

    }

    private String getCityJson() {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = getAssets();
        // Lines are joined without separators, which keeps the JSON valid. If opening or reading
        // the asset fails, whatever was read so far is returned, possibly nothing.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open("region.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    private void selectAddress() {
        areaPickerView.setSelect(selectedIndexes);
        areaPickerView.show();
    }

    @OnClick({R.id.btnC, R.id.btnTest, R.id.timerButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnC:
                Intent intent = new Intent();
                // Names the calculator component explicitly. On devices without that package,
                // startActivity throws, and the exception is only logged.
                intent.setClassName("com.android.calculator2", "com.android.calculator2.Calculator");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("-----", "---calculator---" + e);
                }
                break;
            case R.id.btnTest:
                // All three outcomes are only logged.
                HttpServiceUtil.getTestHttp(this, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        Log.e("----", "---result---" + object);
                    }

                    @Override
                    public void error(String e) {
                        Log.e("-----", "---error---" + e);
                    }

                    @Override
                    public void notNet(String netmsg) {
                        Log.e("--------", "---notNet---" + netmsg);
                    }
                });
                break;
            case R.id.timerButton:
                // lock is followed by run in timerButtonSuccess, while timerButtonFail would undo
                // the lock with unLock instead.
                mTimerButton.lock();
                timerButtonSuccess();
                break;
        }
    }

    private void timerButtonSuccess() {
        mTimerButton.run();
        //获取焦点
        mTimerButton.setFocusable(true);
        // Focus moves to the button after the countdown starts. setFocusableInTouchMode is needed
        // for requestFocus to take effect in touch mode.
        mTimerButton.setFocusableInTouchMode(true);
        mTimerButton.requestFocus();
    }

    private void timerButtonFail() {
        mTimerButton.unLock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker is dismissed so that its dialog window does not outlive the activity. The
        // scroll and the location updates started in onCreate are stopped as well.
        if (areaPickerView != null) {
            areaPickerView.dismiss();
        }
        mScrollTextView.stopScroll();
        mGpsLocationUtil.stopLocation();
    }
}

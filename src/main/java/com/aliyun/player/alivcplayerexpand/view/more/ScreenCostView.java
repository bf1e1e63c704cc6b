/*
 * A vertical LinearLayout built in code that lists the cast devices known to ClingManager by
 * friendly name and shows a message when there are none. refresh copies the manager's devices into
 * mDevices and rebuilds the adapter labels in the same order, so one list position indexes both. A
 * tap selects that device in ClingManager and then notifies the two optional listeners. The list
 * is rebuilt at construction and each time the view is attached.
 */
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.OnDeviceItemClickListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingDevice;
import com.aliyun.player.alivcplayerexpand.view.dlna.manager.ClingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表：显示发现的设备，点击后选中该设备
 */
public class ScreenCostView extends LinearLayout {

    /**
     * Snapshot of the manager's devices, index-aligned with the adapter labels so a clicked
     * position maps to its ClingDevice.
     */
    private final List<ClingDevice> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mEmptyView;
    private OnDeviceItemClickListener mOnDeviceItemClickListener;
    private OnSelfDeviceItemClickListener mOnSelfDeviceItemClickListener;

    public ScreenCostView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(getContext(), 16);
        setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("选择投屏设备");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(title);

        mEmptyView = new TextView(getContext());
        mEmptyView.setText("未发现可投屏的设备，请确认设备与手机在同一网络");
        mEmptyView.setTextColor(Color.GRAY);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setPadding(0, padding, 0, padding);
        addView(mEmptyView);

        ListView listView = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps to mDevices because refresh fills it and the adapter in the
                // same order.
                ClingDevice device = mDevices.get(position);
                // The selection is stored before any listener runs, so a listener that starts
                // casting finds the device through ClingManager.
                ClingManager.getInstance().setSelectedDevice(device);
                if (mOnSelfDeviceItemClickListener != null) {
                    // Passes the adapter's label, which is an empty string for devices without
                    // details.
                    mOnSelfDeviceItemClickListener.onItemClick(position, mAdapter.getItem(position));
                }
                if (mOnDeviceItemClickListener != null) {
                    mOnDeviceItemClickListener.onItemClick(position);
                    mOnDeviceItemClickListener.onItemClick(position, device);
                }
            }
        });
        refresh();
    }

    /**
     * 按管理器当前发现的设备刷新列表
     */
    public void refresh() {
        mDevices.clear();
        mDevices.addAll(ClingManager.getInstance().getDevices());
        mAdapter.clear();
        for (ClingDevice device : mDevices) {
            // A device without a Device or without details gets an empty label instead of being
            // skipped, which keeps positions aligned with mDevices.
            mAdapter.add(device.getDevice() != null && device.getDevice().getDetails() != null
                    ? device.getDevice().getDetails().getFriendlyName() : "");
        }
        // The message shows only when the snapshot is empty; the list view stays in place with no
        // rows.
        mEmptyView.setVisibility(mDevices.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilding on attach picks up devices that the manager gained while the view was
        // detached.
        refresh();
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        mOnDeviceItemClickListener = listener;
    }

    public void setOnSelfDeviceItemClickListener(OnSelfDeviceItemClickListener listener) {
        mOnSelfDeviceItemClickListener = listener;
    }

    public void destroy() {
        // Drops the listeners and the device snapshot; the adapter rows and ClingManager's
        // selection are left as they are.
        mOnDeviceItemClickListener = null;
        mOnSelfDeviceItemClickListener = null;
        mDevices.clear();
    }

    /**
     * Receives the clicked row's label rather than the ClingDevice.
     */
    public interface OnSelfDeviceItemClickListener {
        void onItemClick(int position, String deviceName);
    }
}

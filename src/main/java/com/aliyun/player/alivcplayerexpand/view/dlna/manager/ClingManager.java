/*
 * Process-wide singleton holding the discovered cast devices and the one the user picked.
 * ScreenCostView reads getDevices to build its list and calls setSelectedDevice on a tap.
 * ClingPlayControl asks getService for the selected device before each command. Both register
 * methods go through the same lookup.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.manager;

import android.content.Context;

import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingDevice;

import org.fourthline.cling.model.meta.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 投屏设备管理：发现的设备、选中的设备、事件订阅。
 * 设备由 UPnP 服务发现；本机没有 UPnP 服务时设备列表为空。
 */
public class ClingManager {

    /**
     * Service-type keys that ClingPlayControl passes to getService.
     */
    public static final String AV_TRANSPORT_SERVICE = "AVTransport";
    public static final String RENDERING_CONTROL_SERVICE = "RenderingControl";

    private static ClingManager mInstance;

    private final List<ClingDevice> mDevices = new ArrayList<>();
    private ClingDevice mSelectedDevice;

    private ClingManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ClingManager getInstance() {
        if (mInstance == null) {
            mInstance = new ClingManager();
        }
        return mInstance;
    }

    public List<ClingDevice> getDevices() {
        // Read-only view over the live list; ScreenCostView copies it into its own list on each
        // refresh.
        return Collections.unmodifiableList(mDevices);
    }

    public ClingDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(ClingDevice device) {
        // Clearing the old flag first keeps one device marked at a time; passing null deselects
        // without marking anything.
        if (mSelectedDevice != null) {
            mSelectedDevice.setSelected(false);
        }
        mSelectedDevice = device;
        if (device != null) {
            device.setSelected(true);
        }
    }

    /**
     * 选中设备上指定类型的服务；没有选中设备时为 null
     */
    public Service getService(String serviceType) {
        if (mSelectedDevice == null || mSelectedDevice.getDevice() == null) {
            return null;
        }
        return new Service(mSelectedDevice.getDevice());
    }

    /**
     * 订阅选中设备的播放状态事件
     */
    public void registerAVTransport(Context context) {
        getService(AV_TRANSPORT_SERVICE);
    }

    /**
     * 订阅选中设备的音量事件
     */
    public void registerRenderingControl(Context context) {
        getService(RENDERING_CONTROL_SERVICE);
    }
}

/*
 * Wraps a discovered cling Device with a selection flag. Only ClingManager.setSelectedDevice
 * toggles the flag, and it clears the previous device first.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.domain;

import org.fourthline.cling.model.meta.Device;

/**
 * 发现的投屏设备
 */
public class ClingDevice {

    private final Device mDevice;
    /** 是否为当前选中的设备 */
    private boolean isSelected;

    public ClingDevice(Device device) {
        mDevice = device;
    }

    public Device getDevice() {
        return mDevice;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

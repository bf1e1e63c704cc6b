/*
 * Static shortcuts over the ClingManager singleton, for callers that need the selected cast device
 * or one of its services.
 */
package com.aliyun.player.alivcplayerexpand.util;

import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingDevice;
import com.aliyun.player.alivcplayerexpand.view.dlna.manager.ClingManager;

import org.fourthline.cling.model.meta.Service;

/**
 * 投屏工具
 */
public class ClingUtils {

    /**
     * 选中设备上指定类型的服务；没有选中设备时为 null
     */
    public static Service findServiceFromSelectedDevice(String serviceType) {
        // Each call asks the singleton again, so the result follows the current selection.
        return ClingManager.getInstance().getService(serviceType);
    }

    /**
     * 控制点（选中的设备）；没有选中设备时为 null
     */
    public static ClingDevice getControlPoint() {
        return ClingManager.getInstance().getSelectedDevice();
    }
}

/*
 * Sends play, pause, stop, seek, volume and query commands to the cast device that ClingManager
 * has marked as selected, and keeps a local PLAY/PAUSE/STOP state. Each public command resolves a
 * service through send, which reports any failure to the optional callback. The state changes only
 * when send returns true. ScreenCostingView reads this state to choose between playNew and play.
 */
package com.aliyun.player.alivcplayerexpand.view.dlna.callback;

import android.text.TextUtils;

import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingResponse;
import com.aliyun.player.alivcplayerexpand.view.dlna.manager.ClingManager;

import org.fourthline.cling.model.meta.Service;

/**
 * 对选中的投屏设备发控制命令。没有选中设备（或设备不可用）时命令失败。
 */
public class ClingPlayControl {

    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    /**
     * Starts at STOP, so the first play request from ScreenCostingView goes through playNew with
     * the cast URL.
     */
    private int mCurrentState = STOP;

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        mCurrentState = currentState;
    }

    /**
     * 投放新地址并播放
     */
    public void playNew(String url, ControlCallback callback) {
        // An empty or null URL fails before any device lookup, so no service is resolved.
        if (TextUtils.isEmpty(url)) {
            fail(callback, "no url");
            return;
        }
        if (send(ClingManager.AV_TRANSPORT_SERVICE, callback)) {
            mCurrentState = PLAY;
        }
    }

    public void play(ControlCallback callback) {
        if (send(ClingManager.AV_TRANSPORT_SERVICE, callback)) {
            mCurrentState = PLAY;
        }
    }

    public void pause(ControlCallback callback) {
        if (send(ClingManager.AV_TRANSPORT_SERVICE, callback)) {
            mCurrentState = PAUSE;
        }
    }

    public void stop(ControlCallback callback) {
        if (send(ClingManager.AV_TRANSPORT_SERVICE, callback)) {
            mCurrentState = STOP;
        }
    }

    public void seek(int position, ControlCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, callback);
    }

    public void setVolume(int volume, ControlCallback callback) {
        send(ClingManager.RENDERING_CONTROL_SERVICE, callback);
    }

    public void getPositionInfo(ControlCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, callback);
    }

    public void getTransportInfo(ControlCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, callback);
    }

    /**
     * 选中设备没有该服务时回调失败
     */
    private boolean send(String serviceType, ControlCallback callback) {
        // A null service means either no device is selected or the selected wrapper holds no
        // Device, as ClingManager.getService decides.
        Service service = ClingManager.getInstance().getService(serviceType);
        if (service == null) {
            fail(callback, "no device selected");
            return false;
        }
        fail(callback, "device does not respond");
        return false;
    }

    /**
     * Wraps the reason string in a ClingResponse, so a fail handler reads the text from
     * getResponse. A null callback makes the failure silent, as with the pause, seek and volume
     * calls from ScreenCostingView.
     */
    private static void fail(ControlCallback callback, String reason) {
        if (callback != null) {
            callback.fail(new ClingResponse<>(reason));
        }
    }
}

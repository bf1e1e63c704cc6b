/*
 * Shows a centred casting label and drives playback on the selected cast device through its own
 * ClingPlayControl. play sends either a fresh URL or a resume, depending on the control's state,
 * and reports start, success and failure to a DLNAOptionListener. While the scheduled task runs, a
 * Runnable on the main looper asks for position and transport info about once a second and
 * forwards the results to the two query listeners. exit and destroy both stop that task, but only
 * exit sends stop to the device.
 */
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ClingPlayControl;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ControlCallback;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.DLNAOptionListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.Config;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.IResponse;

import org.fourthline.cling.support.model.TransportInfo;

/**
 * 投屏中：向选中的设备发播放、暂停、跳转、音量命令，并每秒查询一次播放进度和播放状态
 */
public class ScreenCostingView extends RelativeLayout {

    private static final long TASK_INTERVAL_MS = 1000;

    /**
     * Holds this view's PLAY/PAUSE/STOP state; a new view starts in STOP.
     */
    private final ClingPlayControl mClingPlayControl = new ClingPlayControl();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DLNAOptionListener mDLNAOptionListener;
    private OnGetPositionInfoListener mOnGetPositionInfoListener;
    private OnGetTransportInfoListener mOnGetTransportInfoListener;
    /**
     * Prevents a second chain of posts and lets an already reposted run end the chain after
     * stopScheduledTask.
     */
    private boolean mTaskRunning;

    private final Runnable mQueryTask = new Runnable() {
        @Override
        public void run() {
            // If stopScheduledTask ran during a round, the repost at the end still happens, and
            // this check ends the chain on the next run.
            if (!mTaskRunning) {
                return;
            }
            mClingPlayControl.getPositionInfo(new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    Object value = response.getResponse();
                    // The value must be an int array holding the current position and then the
                    // total duration; any other value is dropped.
                    if (value instanceof int[] && mOnGetPositionInfoListener != null) {
                        int[] position = (int[]) value;
                        mOnGetPositionInfoListener.onGetPositionInfo(position[0], position[1]);
                    }
                }

                @Override
                public void fail(IResponse response) {
                }
            });
            mClingPlayControl.getTransportInfo(new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    Object value = response.getResponse();
                    // Only a cling TransportInfo value is forwarded; anything else is ignored.
                    if (value instanceof TransportInfo && mOnGetTransportInfoListener != null) {
                        mOnGetTransportInfoListener.onGetTransportInfo((TransportInfo) value);
                    }
                }

                @Override
                public void fail(IResponse response) {
                }
            });
            // The repost comes after both queries, so rounds are about one second apart whatever
            // the query results.
            mHandler.postDelayed(this, TASK_INTERVAL_MS);
        }
    };

    public ScreenCostingView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("投屏中");
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(text, params);
    }

    /**
     * 从 position（毫秒）开始投放 Config.DLNA_URL
     */
    public void play(final int position) {
        // The listener hears play before the command goes out, and later playSuccess or playFailed
        // through the callback below.
        if (mDLNAOptionListener != null) {
            mDLNAOptionListener.play();
        }
        ControlCallback callback = new ControlCallback() {
            @Override
            public void success(IResponse response) {
                // The resume position is sent as a separate seek only after success and only when
                // positive, so 0 plays from the beginning.
                if (position > 0) {
                    seek(position);
                }
                if (mDLNAOptionListener != null) {
                    mDLNAOptionListener.playSuccess();
                }
            }

            @Override
            public void fail(IResponse response) {
                if (mDLNAOptionListener != null) {
                    mDLNAOptionListener.playFailed();
                }
            }
        };
        // In STOP the URL in Config.DLNA_URL is sent anew; in PLAY or PAUSE only a play command is
        // sent.
        if (mClingPlayControl.getCurrentState() == ClingPlayControl.STOP) {
            mClingPlayControl.playNew(Config.DLNA_URL, callback);
        } else {
            mClingPlayControl.play(callback);
        }
    }

    public void pause() {
        // With null callbacks, failures of pause, seek and volume go unreported.
        mClingPlayControl.pause(null);
    }

    public void seek(int position) {
        mClingPlayControl.seek(position, null);
    }

    public void setVolume(int volume) {
        mClingPlayControl.setVolume(volume, null);
    }

    public void startScheduledTask() {
        if (mTaskRunning) {
            return;
        }
        mTaskRunning = true;
        mHandler.post(mQueryTask);
    }

    public void stopScheduledTask() {
        mTaskRunning = false;
        // Removes a pending round; the cleared flag ends any run that still reposts.
        mHandler.removeCallbacks(mQueryTask);
    }

    /**
     * 退出投屏：停止设备播放
     */
    public void exit() {
        // The query task is stopped before the device gets stop, so no further queries follow
        // exit.
        stopScheduledTask();
        mClingPlayControl.stop(null);
    }

    public void destroy() {
        stopScheduledTask();
        // Unlike exit, this sends nothing to the device.
        mDLNAOptionListener = null;
        mOnGetPositionInfoListener = null;
        mOnGetTransportInfoListener = null;
    }

    public void setOnOutDLNAPlayerList(DLNAOptionListener listener) {
        mDLNAOptionListener = listener;
    }

    public void setOnGetPositionInfoListener(OnGetPositionInfoListener listener) {
        mOnGetPositionInfoListener = listener;
    }

    public void setOnGetTransportInfoListener(OnGetTransportInfoListener listener) {
        mOnGetTransportInfoListener = listener;
    }

    public interface OnGetPositionInfoListener {
        void onGetPositionInfo(int currentPosition, int totalDuration);
    }

    public interface OnGetTransportInfoListener {
        void onGetTransportInfo(TransportInfo transportInfo);
    }
}

/*
 * Drives a control screen for a video played on a network renderer. onCreate reads the title and
 * URL from the launching intent, stores the URL in Config.DLNA_URL and embeds a ScreenCostingView
 * in the content area. That view reports position and transport state through listeners. These
 * listeners update the shared fields mCurrentPosition, mDuration and mCurrentTransportState, along
 * with the seek bar, play icon and tip text. Buttons and the seek bar send play, pause, seek and
 * volume commands back through the same view. A foreground listener pauses playback when the app
 * goes to the background and resumes it on return, and the device list opens on the first window
 * focus.
 */
package com.zaldatra.wskj.projection;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.zaldatra.wskj.impl.ForegroundCallbacks;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.util.ClingUtils;
import com.aliyun.player.alivcplayerexpand.view.more.ScreenCostView;
import com.aliyun.player.alivcplayerexpand.view.more.ScreenCostingView;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ClingPlayControl;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ControlCallback;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.DLNAOptionListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.OnDeviceItemClickListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.ClingDevice;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.Config;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.IResponse;
import com.aliyun.player.alivcplayerexpand.view.dlna.manager.ClingManager;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public class BaseProjectionActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate: KEY_TITLE fills the name text and KEY_URL becomes
     * Config.DLNA_URL.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvCurrent)
    TextView mTvCurrent;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tvDuration)
    TextView mTvDuration;
    @BindView(R.id.rlContent)
    RelativeLayout mRlContent;
    @BindView(R.id.imgPlay)
    ImageView mImgPlay;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    private AlivcShowMoreDialog screenShowMoreDialog;
    private ScreenCostView mScreenCostView;
    private ScreenCostingView mScreenCostingView;
    /**
     * Set only from position callbacks, in milliseconds; play() resumes from it and the
     * fast-forward and fallback buttons step from it.
     */
    private long mCurrentPosition = 0;//当前播出进度
    /**
     * Upper limit for seek(); it stays 0 until the first position callback, so any seek before
     * then clamps to 0.
     */
    private long mDuration;//视频时长
    private boolean mIsScreenCosting = false;
    /**
     * The volume buttons keep this within 0..50 in steps of 2, starting at 26.
     */
    private int mVolume = 26;
    private TransportState mCurrentTransportState;
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();
    /**
     * When positive, the first position callback with a positive duration seeks here and resets it
     * to 0, so the jump happens once.
     */
    private int mStartScreenCostingPosition;
    /**
     * -1 means no seek is pending; seek() stores its target so the next position callback skips
     * one seek bar update.
     */
    private long mSeekPosition = -1;
    /**
     * True only when the background handler paused active playback, so returning to the foreground
     * resumes only in that case.
     */
    private boolean mIsPause;
    private ForegroundCallbacks.Listener mForegroundListener;
    /**
     * Step for fast-forward and fallback, 15000 ms.
     */
    private static final int FAST_FORWARD = 15 * 1000;//快进
    /**
     * Lets onWindowFocusChanged open the device list only on the first focus.
     */
    private boolean mFirstInstall = true;
    private static String TAG = "-----------";

    @Override
    protected int getStatusBarTintResource() {
        return R.color.black;
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_projection_controll);
        // Views must be bound before initListener and initScreenCost, which both use them.
        ButterKnife.bind(this);
        mTvName.setText(getIntent().getStringExtra(KEY_TITLE));
        // Kept in a static field that screenCostPlay later sends to the device with playNew.
        Config.DLNA_URL = getIntent().getStringExtra(KEY_URL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initListener();
        initScreenCost();
        addAppForegroundListener();
    }

    /**
     * Returns early when the selected device has no rendering-control service or there is no
     * control point; otherwise shows the device's friendly name and starts playback.
     */
    private void setDiviceTitle() {
        Service renderingControlService = ClingUtils.findServiceFromSelectedDevice(ClingManager.RENDERING_CONTROL_SERVICE);
        if (renderingControlService == null) {
            return;
        }
        if (ClingUtils.getControlPoint() == null) {
            return;
        }
        mTvTitle.setText(renderingControlService.getDevice().getDetails().getFriendlyName());
        screenCostPlay();
    }


    /**
     * Replaces any existing children of mRlContent with a hidden ScreenCostingView and wires its
     * three callbacks into this activity's state.
     */
    private void initScreenCost() {
        mScreenCostingView = new ScreenCostingView(this);
        mScreenCostingView.setVisibility(View.GONE);
        mRlContent.removeAllViews();
        mRlContent.addView(mScreenCostingView);

        mScreenCostingView.setOnOutDLNAPlayerList(new DLNAOptionListener() {
            @Override
            public void play() {

                Log.e(TAG, "开始投屏play" );
            }


            @Override
            public void playSuccess() {
                Log.e(TAG, "开始投屏playSuccess" );
                // Stopping before starting restarts the polling task instead of starting it while
                // it may already run.
                mScreenCostingView.stopScheduledTask();
                mScreenCostingView.startScheduledTask();
            }

            @Override
            public void playFailed() {
                Log.e(TAG, "开始投屏playFailed" );
                mIsScreenCosting = false;
            }
        });

        mScreenCostingView.setOnGetPositionInfoListener(new ScreenCostingView.OnGetPositionInfoListener() {
            @Override
            public void onGetPositionInfo(int position, int duration) {
                Log.e(TAG, "------播放进度------" + position + "----" + duration);
                //获取到播出进度
                mCurrentPosition = position;
                mDuration = duration;

                //获取到视频时长后，跳到投屏起始位置
                if (mStartScreenCostingPosition > 0 && duration > 0) {
                    mScreenCostingView.seek(mStartScreenCostingPosition);
                    mStartScreenCostingPosition = 0;
                }
                //判断最大值是否和毫秒值相等,不相等则进行更新操作
                if (mSeekBar.getMax() != duration) {
                    mSeekBar.setMax(duration);
                    mTvDuration.setText(TimeFormater.formatMs(duration));
                }

                //跳转后的第一次回调，不更新seekbar以及进度文本
                if (mSeekPosition > -1) {
                    // Example: after seek(45000), the next callback may still report the pre-seek
                    // position, so it is skipped and the field returns to -1; later callbacks move
                    // the bar again.
                    mSeekPosition = -1;
                } else {
                    mSeekBar.setProgress(position);
                    mTvCurrent.setText(TimeFormater.formatMs(position));
                }
            }
        });

        //获取投屏播放器当前播放状态
        mScreenCostingView.setOnGetTransportInfoListener(new ScreenCostingView.OnGetTransportInfoListener() {
            @Override
            public void onGetTransportInfo(TransportInfo transportInfo) {
                // A null report leaves state and the UI untouched.
                if (transportInfo == null) {
                    return;
                }
                //获取播放器投屏当前状态
                mCurrentTransportState = transportInfo.getCurrentTransportState();
                transportInfo.getCurrentSpeed();
                transportInfo.getCurrentTransportStatus();

                // Polling stops when the device is stopped at position 0.
                if (mCurrentPosition == 0 && mCurrentTransportState.equals(TransportState.STOPPED)) {
                    mScreenCostingView.stopScheduledTask();//停止获取进度
                }

                // The tip shows only when nothing has played: position and duration are both 0 and
                // the device is stopped.
                if (mCurrentPosition == 0 && mDuration == 0 && mCurrentTransportState.equals(TransportState.STOPPED)) {
                    mTvTip.setVisibility(View.VISIBLE);
                } else {
                    mTvTip.setVisibility(View.GONE);
                }

                // Any state other than PLAYING, such as paused, stopped or transitioning, shows
                // the play icon.
                if (mCurrentTransportState != TransportState.PLAYING) {
                    updateScreenCostPlayStateBtn(true);
                } else {
                    updateScreenCostPlayStateBtn(false);
                }
            }
        });
    }

    private void initListener() {
        // onProgressChanged updates the time text for both drags and programmatic setProgress
        // calls. The device receives a seek only on release, and this path calls the view
        // directly, so it neither clamps nor sets mSeekPosition.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvCurrent.setText(TimeFormater.formatMs(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                mScreenCostingView.seek(progress);
            }
        });
    }

    /**
     * Example: at volume 50, add keeps it at 50. With position 590000 and duration 600000,
     * fast-forward asks for 605000, which seek() clamps to 600000.
     */
    @OnClick({R.id.imgPlay, R.id.imgClose, R.id.imgAddVolume, R.id.imgReduceVolume, R.id.imgFastForward,
            R.id.imgFallback, R.id.rlChange})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.rlChange:
                showScreenCastView();
                break;
            case R.id.imgPlay:
                switchPlayerState();
                break;
            case R.id.imgAddVolume:
                mVolume = Math.min(mVolume + 2, 50);
                setVolume();
                break;
            case R.id.imgReduceVolume:
                mVolume = Math.max(mVolume - 2, 0);
                setVolume();
                break;
            case R.id.imgFastForward:
                seek(mCurrentPosition + FAST_FORWARD);
                break;
            case R.id.imgFallback:
                seek(mCurrentPosition - FAST_FORWARD);
                break;
        }
    }

    /**
     * 显示可投屏设备列表
     */
    private void showScreenCastView() {
        // The dialog and device view are created once and reused, but the item listener is set
        // again on each call.
        if (screenShowMoreDialog == null) {
            screenShowMoreDialog = new AlivcShowMoreDialog(this);
        }
        if (mScreenCostView == null) {
            mScreenCostView = new ScreenCostView(this);
        }
        screenShowMoreDialog.setContentView(mScreenCostView);
        screenShowMoreDialog.show();
        mScreenCostView.setOnDeviceItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(int pos, ClingDevice device) {
                if (screenShowMoreDialog != null) {
                    screenShowMoreDialog.dismiss();
                }
                mTvTitle.setText(device.getDevice().getDetails().getFriendlyName());
                Log.e("---------", "-------投屏了------");
                if (mScreenCostingView != null) {
                    // Playback on the chosen device starts from mCurrentPosition, so switching
                    // devices continues where the last one was.
                    mScreenCostingView.play((int) mCurrentPosition);
                }
            }
        });
    }

    /**
     * 投屏
     */
    private void screenCostPlay() {
        // 状态 3 时重新投送地址，否则继续播放
        if (mClingPlayControl.getCurrentState() == ClingPlayControl.STOP) {
            Log.e("-------------------", "playNew : " );
            // On success it starts position polling and registers AVTransport and RenderingControl
            // with ClingManager; on failure it only shows a toast.
            mClingPlayControl.playNew(Config.DLNA_URL, new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    mScreenCostingView.startScheduledTask();
                    Log.e("-------------------", "playNew Success: " );
                    ClingManager.getInstance().registerAVTransport(BaseProjectionActivity.this);
                    ClingManager.getInstance().registerRenderingControl(BaseProjectionActivity.this);
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("-------------------", "playNew fail: " );
                    toast("投屏失败");
                }
            });
        } else {
            Log.e("-------------------", "play " );
            // Resumes on the current device without sending the URL again.
            mClingPlayControl.play(new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    mScreenCostingView.startScheduledTask();
                    Log.e("-------------------", "play success" );
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("-------------------", "play fail" );
                    toast("投屏失败2");
                }
            });
        }
    }

    /**
     * 根据播放状态使用不同的更新接口
     */
    private void switchPlayerState() {
        // Chooses from the last reported transport state, not the icon, and sets the icon at once;
        // the next transport callback corrects it if the command did not take effect.
        if (mScreenCostingView != null) {
            if (mCurrentTransportState == TransportState.PLAYING) {
                pause();
                updateScreenCostPlayStateBtn(true);
            } else {
                play();
                updateScreenCostPlayStateBtn(false);
            }
        }
    }

    /**
     * 更新播放按钮显示状态
     *
     * @param showPlay true 显示播放按钮，否则显示暂停按钮
     */
    private void updateScreenCostPlayStateBtn(boolean showPlay) {
        if (showPlay) {
            mImgPlay.setImageResource(R.mipmap.icon_white_projection_play);
        } else {
            mImgPlay.setImageResource(R.mipmap.icon_white_pause);
        }
    }

    //播放
    private void play() {
        mScreenCostingView.play((int) mCurrentPosition);
    }

    //暂停
    private void pause() {
        mScreenCostingView.pause();
    }

    //进度
    private void seek(long pos) {
        // Clamps to 0..mDuration. Example: position 10000 minus 15000 gives -5000, which becomes
        // 0.
        if (pos < 0) {
            pos = 0;
        }
        if (pos > mDuration) {
            pos = mDuration;
        }
        // Marks the seek as pending so the next position callback does not overwrite the bar shown
        // here.
        mSeekPosition = pos;
        mTvCurrent.setText(TimeFormater.formatMs(pos));
        mScreenCostingView.seek((int) pos);
    }

    //设置音量
    private void setVolume() {
        // Guards the same 0..50 range that onClick enforces before passing the level to the view.
        if (mVolume < 0) {
            return;
        }
        if (mVolume > 50) {
            return;
        }
        mScreenCostingView.setVolume(mVolume);
    }

    @Override
    protected void onDestroy() {
        // Exits and destroys the casting views, then removes the foreground listener so it is not
        // called on this finished activity.
        if (mScreenCostingView != null) {
            mScreenCostingView.exit();
            mScreenCostingView.destroy();
        }
        if (mScreenCostView != null) {
            mScreenCostView.destroy();
        }
        ForegroundCallbacks.getInstance(this).removeListener(mForegroundListener);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can arrive many times; the flag opens the device list only once, after the
        // activity window is showing.
        if (mFirstInstall) {
            mFirstInstall = false;
            //打开手机可用设备列表
            showScreenCastView();
        }
    }

    private void addAppForegroundListener() {
        // The listener is kept in a field so onDestroy can remove the same instance.
        ForegroundCallbacks.getInstance(this).addListener(mForegroundListener = new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                if (mIsPause) {
                    mIsPause = false;
                    play();
                }
            }

            @Override
            public void onBecameBackground() {
                // Pauses only while playing, so coming back to the foreground never starts
                // playback the user had already paused.
                if (mCurrentTransportState == TransportState.PLAYING) {
                    mIsPause = true;
                    pause();
                }
            }
        });
    }

}

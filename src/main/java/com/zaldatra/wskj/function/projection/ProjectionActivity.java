/*
 * Drives a DLNA casting control screen: the title and media URL arrive as intent extras, the URL
 * is stored in the shared static Config.DLNA_URL, and a device picker dialog opens on first window
 * focus or from rlChange. Picking a device calls ScreenCostingView.play at the last known
 * position; from then on ScreenCostingView reports position and transport state through listeners,
 * which update the seek bar, time labels, tip and play/pause icon. User controls (seek bar, ±15 s,
 * volume, play/pause) send commands back through the same ScreenCostingView. Callbacks and click
 * handlers share mCurrentPosition, mDuration, mCurrentTransportState and mSeekPosition, so a
 * control's effect depends on the latest report. onDestroy exits and destroys the casting views
 * and dismisses the dialog.
 */
package com.zaldatra.wskj.function.projection;

import android.content.Context;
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

import com.aliyun.player.alivcplayerexpand.util.ClingUtils;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ClingPlayControl;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.ControlCallback;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.DLNAOptionListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.callback.OnDeviceItemClickListener;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.Config;
import com.aliyun.player.alivcplayerexpand.view.dlna.domain.IResponse;
import com.aliyun.player.alivcplayerexpand.view.dlna.manager.ClingManager;
import com.aliyun.player.alivcplayerexpand.view.more.ScreenCostView;
import com.aliyun.player.alivcplayerexpand.view.more.ScreenCostingView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;

import java.io.Serializable;

import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public class ProjectionActivity extends BaseActivity {

    /**
     * Intent extra keys written by skipToCurrent and read in onCreate.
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
    /**
     * Step in milliseconds for the fast-forward and fallback buttons; seek clamps the result to
     * the media range.
     */
    private static final int FAST_FORWARD = 15*1000;
    /**
     * Last position in milliseconds reported by ScreenCostingView; used as the start point when
     * playing and as the base for ±15 s jumps.
     */
    private long mCurrentPosition = 0L;
    private long mDuration;
    private int mStartScreenCostingPosition;
    private boolean mIsScreenCosting = false;
    private boolean mIsPause;
    /**
     * Volume sent to the device, changed in steps of 2 and kept within 0 to 50 by setVolume.
     */
    private int mVolume = 26;
    private ScreenCostingView mScreenCostingView;
    private ScreenCostView mScreenCostView;
    private AlivcShowMoreDialog screenShowMoreDialog;
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();
    /**
     * Last transport state from the device; null until the first report, and switchPlayerState
     * treats null like any non-PLAYING state, so the first tap plays.
     */
    private TransportState mCurrentTransportState;
    private static String TAG = "-----------";

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getStatusBarTintResource() {
        return R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_projection_controll);
        // Views must be bound before any of them is touched, starting with mTvName on the next
        // line.
        ButterKnife.bind(this);
        mTvName.setText(getIntent().getStringExtra(KEY_TITLE));
        // Static and shared, so screenCostPlay reads the URL from here rather than from this
        // activity's intent.
        Config.DLNA_URL = getIntent().getStringExtra(KEY_URL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initListener();
        // Creates mScreenCostingView, which the seek bar and click handlers call into; it exists
        // before any user input can arrive.
        initScreenCost();

        addAppForegroundListener();
    }


    /**
     * Looks up the rendering control service on the selected device and returns silently if there
     * is none or no control point; otherwise it shows the device's friendly name and starts
     * playback through screenCostPlay.
     */
    private void setDiviceTitle() {

        Service avTransportService = ClingUtils.findServiceFromSelectedDevice(ClingManager.RENDERING_CONTROL_SERVICE);
        if (avTransportService == null) {
            return;
        }
        if (ClingUtils.getControlPoint() == null) {
            return;
        }
        mTvTitle.setText(avTransportService.getDevice().getDetails().getFriendlyName());
        screenCostPlay();
    }

    /**
     * Builds a hidden ScreenCostingView, replaces whatever rlContent held with it, and wires its
     * play result, position and transport callbacks into this activity's state.
     */
    private void initScreenCost() {
        mScreenCostingView = new ScreenCostingView(this);
        mScreenCostingView.setVisibility(View.GONE);
        mRlContent.removeAllViews();
        mRlContent.addView(mScreenCostingView);

        mScreenCostingView.setOnOutDLNAPlayerList(new DLNAOptionListener() {
            @Override
            public void play() {
                Log.e(TAG, "开始投屏play");
            }

            @Override
            public void playSuccess() {
                Log.e(TAG, "开始投屏playSuccess");
                // Any running polling task is stopped before a new one starts, so a repeated
                // playSuccess leaves one polling task.
                mScreenCostingView.stopScheduledTask();
                mScreenCostingView.startScheduledTask();
            }

            @Override
            public void playFailed() {
                Log.e(TAG, "开始投屏playFailed");
                mIsScreenCosting = false;
            }
        });

        mScreenCostingView.setOnGetPositionInfoListener(new ScreenCostingView.OnGetPositionInfoListener() {
            @Override
            public void onGetPositionInfo(int currentPosition, int totalDuration) {
                Log.e("-----------", "------播放进度------" + currentPosition + "----" + totalDuration);

                mCurrentPosition = currentPosition;
                mDuration = totalDuration;

                // mStartScreenCostingPosition is cleared after use, so this seek happens once and
                // only after the device reports a nonzero duration.
                if (mStartScreenCostingPosition > 0 && totalDuration > 0) {
                    // 如果传入的起始位置有效，则进行seek
                    mScreenCostingView.seek(mStartScreenCostingPosition);
                    mStartScreenCostingPosition = 0;
                }
                // The maximum and duration label change only when the reported duration changes,
                // e.g. a first report of 0 followed by 120000 sets the bar range once to 120000.
                if (mSeekBar.getMax() != totalDuration) {
                    mSeekBar.setMax(totalDuration);
                    mTvDuration.setText(TimeFormater.formatMs(totalDuration));
                }
                // After a button seek, mSeekPosition is 0 or more; the next report still carries
                // the pre-seek position, so it is skipped once and the bar keeps the target.
                // Example: at 10000 pressing fast forward shows 25000, a following report of 10000
                // is ignored, later ones apply.
                if (mSeekPosition > -1) {
                    mSeekPosition = -1;
                } else {
                    mSeekBar.setProgress(currentPosition);
                    mTvCurrent.setText(TimeFormater.formatMs(currentPosition));
                }
            }
        });

        mScreenCostingView.setOnGetTransportInfoListener(new ScreenCostingView.OnGetTransportInfoListener() {
            @Override
            public void onGetTransportInfo(TransportInfo transportInfo) {
                if (transportInfo != null) {
                    mCurrentTransportState = transportInfo.getCurrentTransportState();
                    transportInfo.getCurrentSpeed();
                    // 获取当前投屏服务连接的状态
                    transportInfo.getCurrentTransportStatus();

                    // Position 0 with STOPPED means playback has ended or never began, so polling
                    // stops.
                    if (mCurrentPosition == 0l && mCurrentTransportState.equals(TransportState.STOPPED)) {
                        mScreenCostingView.stopScheduledTask();
                    }

                    // The tip shows only when nothing has played at all: position and duration
                    // both 0 and the device stopped.
                    if (mCurrentPosition == 0l && mDuration == 0l && mCurrentTransportState.equals(TransportState.STOPPED)) {
                        mTvTip.setVisibility(View.VISIBLE);
                    } else {
                        mTvTip.setVisibility(View.GONE);
                    }

                    // Every state other than PLAYING, such as paused, stopped or transitioning,
                    // shows the play icon.
                    if (mCurrentTransportState != TransportState.PLAYING) {
                        updateScreenCostPlayStateBtn(true);
                    } else {
                        updateScreenCostPlayStateBtn(false);
                    }
                }
            }
        });

    }

    private void addAppForegroundListener() {
    }

    private void initListener() {
        // The label follows every progress change, user or programmatic; a seek is sent only when
        // the touch ends, once per drag, and goes straight to the view without seek's clamping or
        // mSeekPosition flag.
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
                int seekBarProgress = seekBar.getProgress();
                mScreenCostingView.seek(seekBarProgress);
            }
        });
    }


    /**
     * Volume buttons change mVolume by 2 before setVolume clamps it; jump buttons add or subtract
     * 15000 ms from the last reported position and rely on seek to clamp.
     */
    @OnClick({R.id.imgPlay, R.id.imgClose, R.id.imgAddVolume, R.id.imgReduceVolume, R.id.imgFastForward, R.id.imgFallback, R.id.rlChange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlChange:
                showScreenCastView();
                break;
            case R.id.imgPlay:
                switchPlayerState();
                break;
            case R.id.imgAddVolume:
                mVolume += 2;
                setVolume();
                break;
            case R.id.imgReduceVolume:
                mVolume -= 2;
                setVolume();
                break;
            case R.id.imgFastForward:
                seek(mCurrentPosition + FAST_FORWARD);
                break;
            case R.id.imgFallback:
                seek(mCurrentPosition - FAST_FORWARD);
                break;
            case R.id.imgClose:
                finish();
                break;
        }
    }

    /**
     * Ensures the device picker opens automatically only the first time the window gains focus.
     */
    private boolean mFirstInstall = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFirstInstall) {
            mFirstInstall = false;
            showScreenCastView();
        }
    }

    /**
     * The dialog and picker view are created once and reused; both listeners are set again on each
     * call, replacing the earlier ones.
     */
    private void showScreenCastView() {
        if (screenShowMoreDialog == null) {
            screenShowMoreDialog = new AlivcShowMoreDialog(this);
        }
        if (mScreenCostView == null) {
            mScreenCostView = new ScreenCostView(this);
        }
        screenShowMoreDialog.setContentView(mScreenCostView);
        screenShowMoreDialog.show();
        mScreenCostView.setOnSelfDeviceItemClickListener(new ScreenCostView.OnSelfDeviceItemClickListener() {
            @Override
            public void onItemClick(int position, String deviceName) {
                mTvTitle.setText(deviceName);
            }
        });
        mScreenCostView.setOnDeviceItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing a device closes the picker and starts casting from the last known
                // position, so a switch of device resumes rather than restarts.
                if (screenShowMoreDialog != null) {
                    screenShowMoreDialog.dismiss();
                }
                Log.e("---------", "-------投屏了------");

                if (mScreenCostingView != null) {
                    mScreenCostingView.play((int) mCurrentPosition);
                }
            }
        });
    }


    /**
     * When the control reports state 3 it starts the URL in Config.DLNA_URL with playNew and, on
     * success, registers AVTransport and RenderingControl with ClingManager; otherwise it resumes
     * with play. Both paths start position polling on success and show a toast on failure.
     */
    private void screenCostPlay() {
        if (mClingPlayControl.getCurrentState() == 3) {
            Log.e("-------------------", "playNew : ");
            mClingPlayControl.playNew(Config.DLNA_URL, new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    mScreenCostingView.startScheduledTask();
                    Log.e("-------------------", "playNew Success: ");
                    ClingManager.getInstance().registerAVTransport(ProjectionActivity.this);
                    ClingManager.getInstance().registerRenderingControl(ProjectionActivity.this);
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("-------------------", "playNew fail: ");
                    toast("投屏失败");
                }
            });
        } else {
            Log.e("-------------------", "play ");
            mClingPlayControl.play(new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    mScreenCostingView.startScheduledTask();
                    Log.e("-------------------", "play success");
                }

                @Override
                public void fail(IResponse response) {
                    Log.e("-------------------", "play fail");
                    toast("投屏失败2");
                }
            });
        }
    }

    // 切换暂停开始
    private void switchPlayerState() {
        // The icon changes at once, before the device confirms; the next transport report
        // overrides it if the command did not take effect.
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

    private void updateScreenCostPlayStateBtn(boolean showPlayIcon) {
        if (showPlayIcon) {
            mImgPlay.setImageResource(R.mipmap.icon_white_projection_play);
        } else {
            mImgPlay.setImageResource(R.mipmap.icon_white_pause);
        }
    }


    private void play() {
        // Resumes from the last reported position instead of the device's own.
        mScreenCostingView.play((int) mCurrentPosition);
    }

    private void pause() {
        mScreenCostingView.pause();
    }

    private long mSeekPosition = -1;

    /**
     * Clamps to 0 through mDuration, e.g. with mDuration 60000 and position 50000, fast forward
     * asks 65000 and sends 60000; at 5000 fallback asks -10000 and sends 0. Before any report
     * mDuration is 0, so every target becomes 0.
     */
    private void seek(long position) {
        if (position < 0) {
            position = 0;
        }
        if (position > mDuration) {
            position = mDuration;
        }
        mSeekPosition = position;
        mTvCurrent.setText(TimeFormater.formatMs(position));
        mScreenCostingView.seek((int) position);
    }

    /**
     * An out-of-range value is clamped and nothing is sent: 50 + 2 becomes 50 with no request,
     * while 48 + 2 sends 50.
     */
    private void setVolume() {
        // 音量保持在 0~50 之间
        if (mVolume < 0) {
            mVolume = 0;
            return;
        }
        if (mVolume > 50) {
            mVolume = 50;
            return;
        }
        mScreenCostingView.setVolume(mVolume);
    }

    @Override
    protected void onDestroy() {
        if (mScreenCostingView != null) {
            mScreenCostingView.exit();
            mScreenCostingView.destroy();
        }

        if (mScreenCostView != null) {
            mScreenCostView.destroy();
        }

        if (screenShowMoreDialog != null) {
            screenShowMoreDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Starts this screen with title and url stored under the keys onCreate reads.
     */
    public static void skipToCurrent(Context context, String title, String url){
        BQActivitySkipUtil.skip(context,new String[]{KEY_TITLE,KEY_URL},new Serializable[]{title,url},ProjectionActivity.class);
    }
}

/*
 * Shows a list of ten generated rows with swipe-to-delete and plays a video from a URL on a
 * SurfaceView. onCreate fills the adapter, creates the player, attaches its listeners and calls
 * play, which sets the source and prepares it. The picture is tied to the surface through its
 * holder callback, and playback starts only when btnClick is tapped. onDestroy stops and releases
 * the player. Network events from a NetWatchdog reach the activity through two listener classes:
 * one holds the activity weakly and calls its log methods, and the other forwards connect events
 * to an outside NetConnectedListener.
 */
package com.zaldatra.wskj.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.TestAdapter;
import com.zaldatra.wskj.bean.TestBean;
import com.zaldatra.wskj.util.NetWatchdog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Test03Activity extends BaseActivity implements DeleteBaseAdapter.IonSlidingViewClickListener {

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TestAdapter myAdapter;

    /**
     * Created in onCreate and released in onDestroy. onClick and the surface callbacks use it
     * without a null check, so they rely on onCreate having run.
     */
    AliPlayer mAliyunVodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test03);

        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<TestBean> listData = new ArrayList<>();
        // Rows 0 to 9 each get a title and a time string that end with the loop index; for
        // example, row 3 gets the title ---------- followed by 3.
        for (int i = 0; i < 10; i++) {
            TestBean bean = new TestBean();
            bean.title = "----------" + i;
            bean.time = "2019.10.23 14:0" + i;
            listData.add(bean);
        }
        myAdapter = new TestAdapter(this, listData);
        myAdapter.setAllopen(false);
        mRecyclerView.setAdapter(myAdapter);

        //获取实例
        mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);

        // Listeners are attached before play calls prepare, so a prepared or error event raised
        // during preparation already finds its listener.
        setVideoListener();

        play();

    }

    @Override
    protected void onDestroy() {
        // Stop comes before release so that playback has ended before the player is freed. The
        // null check covers the case where creation did not happen.
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
            mAliyunVodPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e("------", "--点击---" + position);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        Log.e("------", "---删除---" + position);
        // Removes the row at the reported position from the adapter's list.
        myAdapter.removeData(position);
    }

    @OnClick({R.id.btnClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClick:
                // Playback starts only here; play just sets the source and prepares it.
                mAliyunVodPlayer.start();
                break;
        }
    }

    private void setVideoListener() {
        // Every listener below has an empty body, so player events such as completion, errors and
        // state changes are received but cause no action.
        mAliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

            }
        });
        mAliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        mAliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });
        mAliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        mAliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
        mAliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {

            }
        });
        mAliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {

            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {

            }
        });
        mAliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        mAliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }

            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleHeader(int i, String s) {

            }
        });
        mAliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });
        mAliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
        mAliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {

            }
        });

    }

    private void play() {
        // The URL source is set and prepared before the surface callback is added. The display is
        // attached later, whenever the surface is created.
        UrlSource urlSource = new UrlSource();
        //对urlSource 赋值
        urlSource.setUri("http://player.alicdn.com/video/aliyunmedia.mp4");
        mAliyunVodPlayer.setDataSource(urlSource);
        mAliyunVodPlayer.prepare();

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws into this holder only once the surface exists.
                mAliyunVodPlayer.setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                //通知播放器sdk停止绘制画面，重绘
                mAliyunVodPlayer.redraw();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                //清除屏幕，设置未null
                mAliyunVodPlayer.setDisplay(null);
            }
        });
    }

    private void initNetWatchdog() {
        // Each listener receives this activity, but the change listener keeps it only through a
        // WeakReference.
        mNetWatchdog = new NetWatchdog(Test03Activity.this);
        mNetWatchdog.setNetChangeListener(new Test03Activity.MyNetChangeListener(Test03Activity.this));
        mNetWatchdog.setNetConnectedListener(new Test03Activity.MyNetConnectedListener(Test03Activity.this));
    }

    private void onWifiTo4G() {
        Log.e("-----", "----------onWifiTo4G");
    }

    private void on4GToWifi() {
        Log.e("------", "-----网络----on4GToWifi");
    }

    private void onNetDisconnected() {
        Log.e("---------", "---网络---onNetDisconnected");
    }

    private NetWatchdog mNetWatchdog;

    /**
     * Null until setNetConnectedListener is called. While it is null, connect and disconnect
     * events from the watchdog are dropped.
     */
    private Test03Activity.NetConnectedListener mNetConnectedListener = null;

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReConnect);

        void onNetUnConnected();
    }

    public void setNetConnectedListener(Test03Activity.NetConnectedListener netConnectedListener) {
        this.mNetConnectedListener = netConnectedListener;
    }

    /**
     * Static and holding the activity weakly, so a watchdog that keeps this listener does not keep
     * a destroyed activity alive. Each callback does nothing once the activity has been collected.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<Test03Activity> viewWeakReference;

        public MyNetChangeListener(Test03Activity activity) {
            this.viewWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            Test03Activity videoView = this.viewWeakReference.get();
            if (videoView != null) {
                videoView.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            Test03Activity videoView = this.viewWeakReference.get();
            if (videoView != null) {
                videoView.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            Test03Activity videoView = this.viewWeakReference.get();
            if (videoView != null) {
                videoView.onNetDisconnected();
            }
        }

    }

    /**
     * Non-static, so it reaches mNetConnectedListener of the enclosing instance directly; the
     * constructor argument is not stored.
     */
    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {

        public MyNetConnectedListener(Test03Activity activity) {
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            // The field is read on every event, so a listener set after registration still
            // receives later events.
            if (null != mNetConnectedListener) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            if (null != mNetConnectedListener) {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    }
}

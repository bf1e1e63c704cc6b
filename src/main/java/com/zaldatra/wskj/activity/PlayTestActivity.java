/*
 * Test screen that plays one fixed video URL in an AliyunVodPlayerView with autoplay and toasts
 * when the video is prepared and when it finishes. initAliyunPlayerView writes the URL into the
 * shared static PlayParameter.PLAY_PARAM_URL, and onCreate reads it back afterwards, so that call
 * must come first. The player callbacks hold the activity only weakly and forward to private toast
 * methods, and onDestroy releases the player.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.constants.PlayParameter;
import com.zaldatra.wskj.aliyunplay.utils.FixedToastUtils;
import com.zaldatra.wskj.aliyunplay.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;

public class PlayTestActivity extends BaseActivity {

    private static final String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";

    @BindView(R.id.playView)
    AliyunVodPlayerView mAliyunVodPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set only when isStrangePhone is false, and before setContentView so the
        // layout is inflated with it.
        if (!isStrangePhone()) {
            //设置应用的theme
            setTheme(R.style.NoActionTheme);
        }
        setContentView(R.layout.activity_play_test);
        ButterKnife.bind(this);
        initAliyunPlayerView();
        UrlSource urlSource = new UrlSource();
        // Reads the static URL that initAliyunPlayerView has just assigned.
        urlSource.setUri(PlayParameter.PLAY_PARAM_URL);
        mAliyunVodPlayerView.setLocalSource(urlSource);
    }


    private void initAliyunPlayerView() {
        //保持屏幕敞亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The field is static and shared, so this overwrites any URL other code stored there.
        PlayParameter.PLAY_PARAM_URL =DEFAULT_URL;
        //播放方式- 缓存播放
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = sdDir + "/test_save_cache";
        // Caching is off, but the path, the duration of 60 * 60 = 3600 and the size of 300 are
        // still passed to the player.
        boolean enable = false;
        int duration = 60 * 60;
        long size = 300;
        mAliyunVodPlayerView.setPlayingCache(enable, savePath, duration, size);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
    }

    //静态内部类+弱引用防止内存泄漏
    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<PlayTestActivity> activityWeakReference;

        public MyPrepareListener(PlayTestActivity activity) {
            activityWeakReference = new WeakReference<PlayTestActivity>(activity);
        }

        @Override
        public void onPrepared() {
            // Once the activity has been collected, get returns null and the callback is dropped.
            PlayTestActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private void onPrepared() {
        FixedToastUtils.show(getApplicationContext(), R.string.toast_prepare_success);
    }

    //静态内部类+弱引用防止内存泄漏
    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<PlayTestActivity> activityWeakReference;

        public MyCompletionListener(PlayTestActivity activity) {
            activityWeakReference = new WeakReference<PlayTestActivity>(activity);
        }

        @Override
        public void onCompletion() {
            PlayTestActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }


    private void onCompletion() {
        // The toast uses the application context, so it holds no reference to the activity.
        FixedToastUtils.show(getApplicationContext(), R.string.toast_play_compleion);
        "vidsts".equals(PlayParameter.PLAY_PARAM_TYPE);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }
}

/*
 * Process-wide settings kept in public static fields: the chosen play type, one group of
 * credential strings per play type, and player and cache options in two nested holders. Any code
 * can read or overwrite them at any time. VidStsUtil, for one, reads mRegion and the three STS
 * fields each time it builds a source, so it always uses the values present at that moment.
 */
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

/**
 * 播放器全局配置：播放方式、各播放方式的鉴权信息、播放与缓存配置。
 * 页面在 onSaveInstanceState 中保存这些值，重建时读回。
 */
public class GlobalPlayerConfig {

    /**
     * 播放方式
     */
    public enum PLAYTYPE {
        URL, STS, MPS, AUTH, LIVE_STS, DEFAULT
    }

    /** 缓存目录，接在 FileUtils.getDir 之后 */
    public static final String CACHE_DIR_PATH = "/AliyunPlayer/cache/";
    /** 下载目录，接在 FileUtils.getDir 之后 */
    public static final String DOWNLOAD_DIR_PATH = "/AliyunPlayer/download/";
    /** 加密文件目录，必须以分隔符结尾 */
    public static final String ENCRYPT_DIR_PATH = "/AliyunPlayer/encrypt/";

    /**
     * Starts as DEFAULT, a value that names none of the credential groups below.
     */
    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.DEFAULT;

    public static String mUrlPath = "";
    public static String mVid = "";
    /**
     * Default region, copied into every VidSts built by VidStsUtil.getVidSts(String).
     */
    public static String mRegion = "cn-shanghai";
    /** 试看时长（秒），0 表示不限 */
    public static int mPreviewTime = 0;

    /** STS */
    public static String mStsAccessKeyId = "";
    /**
     * VidStsUtil's callback form reports failure when mStsAccessKeyId or this secret is empty. An
     * empty security token alone does not cause failure.
     */
    public static String mStsAccessKeySecret = "";
    public static String mStsSecurityToken = "";

    /** AUTH */
    public static String mPlayAuth = "";

    /** MPS */
    public static String mMpsRegion = "";
    /**
     * Empty strings mark unset values here, as they do in the live STS group below.
     */
    public static String mMpsAccessKeyId = "";
    public static String mMpsAccessKeySecret = "";
    public static String mMpsSecurityToken = "";
    public static String mMpsHlsUriToken = "";
    public static String mMpsAuthInfo = "";

    /** 直播 STS */
    public static String mLiveStsUrl = "";
    public static String mLiveStsAccessKeyId = "";
    public static String mLiveStsAccessKeySecret = "";
    public static String mLiveStsSecurityToken = "";
    public static String mLiveStsDomain = "";
    public static String mLiveStsApp = "";
    public static String mLiveStsStream = "";
    public static String mLivePlayAuth = "";
    public static String mLiveExpiration = "";

    /**
     * Hardware decoding is on by default. Mirror and rotate use the player SDK's own enums,
     * starting with no mirroring and zero rotation.
     */
    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    /**
     * 播放器配置
     */
    public static class PlayConfig {
        /**
         * Only starting values live here. Changing a field affects only code that reads it
         * afterwards.
         */
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mMaxProbeSize = -1;
        public static int mNetworkTimeout = 15000;
        public static int mNetworkRetryCount = 2;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
        public static boolean mEnableAccurateSeekModule = false;
        public static boolean mEnablePlayBackground = false;
        /** 清晰度自动切换 */
        public static boolean mAutoSwitchOpen = false;
    }

    /**
     * 边播边缓存配置
     */
    public static class PlayCacheConfig {
        /**
         * Caching starts disabled, with an empty directory string.
         */
        public static boolean mEnableCache = false;
        public static String mDir = "";
        public static int mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}

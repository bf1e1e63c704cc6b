/*
 * Binds home-page items into one of three row layouts, and moves a single shared player view
 * between the video rows. An item with an avid gets the video layout, one with only an image gets
 * the image layout, and any other item gets the text layout. Image rows load through Glide and are
 * scaled to the available width. The loaded picture and its size are cached per image URL, so a
 * rebind reuses them instead of reloading. Tapping a video cover sets mPlayPosition and calls
 * playVideo, which creates the player on first use or else saves the old video's progress and
 * detaches it. The host should forward onResume and onStop, and gets the player through
 * OnOperationOneListener when it switches between full and small screen.
 */
package com.zaldatra.wskj.function.operation.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.function.homepage.bean.HomeVideoHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class OperationOneAdapter extends SuperAdapter<HomeDataChildBean> {

    /**
     * Ordinals act as the adapter's view type ids (image 0, text 1, video 2). Both getItemViewType
     * and getLayoutId go through ordinal(), so they stay consistent if the constants are
     * reordered.
     */
    public enum ViewTypeEnum{
        image,text,video
    }

    private OnOperationOneListener mListener;

    /**
     * -1 until a cover is tapped. onBind compares it with the row's position, so the row actually
     * playing keeps the player.
     */
    public int mPlayPosition = -1;      // 正在播放视频的item位置
    /**
     * Key of the view tag on the player that holds the RelativeLayout it is currently attached to.
     */
    private int mVideoTag = R.id.video_id;
    /**
     * One player instance shared by every video row. It is created lazily by playVideo and kept
     * after removeVideo so it can be reused.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Target image width in pixels: screen width minus 24dp. For example, 1080px at density 3
     * gives 1080 - 72 = 1008.
     */
    private int mScreenWidth;

    /**
     * Both maps are keyed by image URL. They are filled only by the Glide callback in setImage,
     * and nothing in this class removes entries.
     */
    private Map<String, Object> mDrawableMap;                      // 存放图片
    private Map<String, ViewGroup.LayoutParams> mDrawableSizeMap;  // 存放图片的宽高
    /**
     * Lets the host take the player into a full-screen container and hand it back.
     */
    public interface OnOperationOneListener {
        void videoFull(AliyunVodPlayerView aliyunVodPlayerView);
        void videoSmall(AliyunVodPlayerView aliyunVodPlayerView);
    }

    public OperationOneAdapter(Context context, List<HomeDataChildBean> items, OnOperationOneListener mListener) {
        super(context, items, new SimpleMulItemViewType<HomeDataChildBean>() {
            @Override
            public int getItemViewType(int i, HomeDataChildBean item) {
                // The avid is checked first, so an item with both an avid and an image becomes a
                // video row that uses the image as its cover.
                if (!TextUtils.isEmpty(item.getAvid())) {
                    return ViewTypeEnum.video.ordinal();
                } else if (!TextUtils.isEmpty(item.getImage())) {
                    return ViewTypeEnum.image.ordinal();
                } else {
                    return ViewTypeEnum.text.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than image or text falls through to the video layout.
                if (viewType == ViewTypeEnum.image.ordinal()) {
                    return R.layout.item_operation_one_image;
                } else if (viewType == ViewTypeEnum.text.ordinal()) {
                    return R.layout.item_operation_one_text;
                } else {
                    return R.layout.item_operation_one_video;
                }
            }
        });
        this.mListener = mListener;
        mScreenWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 24F);
        mDrawableMap = new HashMap<>();
        mDrawableSizeMap = new HashMap<>();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        if (viewType == ViewTypeEnum.image.ordinal()){
            ImageView imgItem = (ImageView) holder.findViewById(R.id.imgItem);
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // The URL is stored under its own key so the asynchronous Glide callback can tell
            // whether this recycled view still shows the same image.
            imgItem.setTag(R.id.imgItem, item.getImage());
            // Cache hit: restore the stored size and picture directly, without a new Glide
            // request.
            if (mDrawableMap.containsKey(item.getImage())){
                ViewGroup.LayoutParams size = mDrawableSizeMap.get(item.getImage());
                ViewGroup.LayoutParams params = imgItem.getLayoutParams();
                params.width = size.width;
                params.height = size.height;
                imgItem.setLayoutParams(params);
                Object object = mDrawableMap.get(item.getImage());
                // GIFs are cached as GifDrawable and restarted on every bind. Every other image is
                // cached as a Bitmap.
                if (object instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) object;
                    drawable.start();
                    imgItem.setImageDrawable(drawable);
                } else {
                    imgItem.setImageBitmap((Bitmap) object);
                }
            }else {
                setImage(imgItem, item.getImage(),layoutPosition);
            }
        }else if (viewType == ViewTypeEnum.text.ordinal()){
            TextView tvText = holder.findViewById(R.id.tvText);
            tvText.setText(item.details);
        }else {
            RelativeLayout rlVideo = holder.findViewById(R.id.rlVideo);
            // A recycled row that still holds the player but now binds a different position is
            // stopped and emptied, so the video does not show up in an unrelated row.
            if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getParent() == rlVideo
                    && layoutPosition != mPlayPosition) {
                removeVideo();
            }
            ImageView imgCover = holder.findViewById(R.id.imgCover);
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.title);
            ImageGlideUtil.setDefaultImage(mContext, imgCover, item.getImage(), ImageGlideUtil.TYPE_16_9);
            // The listener captures this bind's position and item. A later bind of the same holder
            // replaces it.
            imgCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPlayPosition = layoutPosition;
                    playVideo(rlVideo, item.getAvid(), item.title);
                }
            });
        }
    }

    /**
     * Loads at original size, then keeps the aspect ratio at mScreenWidth. For example, a 600x300
     * image with width 1008 gives 300 * 1008 / 600 = 504 as the height.
     */
    private void setImage(final ImageView imgItem,
                          final String image, final int position){
        GlideApp.with(mContext).asDrawable().load(image).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target
                .SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_middle_banner)
                .error(R.mipmap.icon_default_middle_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        final int height = resource.getIntrinsicHeight();
                        final int intrinsicWidth = resource.getIntrinsicWidth();
                        final int new_height = height * mScreenWidth / intrinsicWidth;
                        final int new_width = mScreenWidth;
                        // The tag may have changed while loading. The view is only updated if it
                        // still expects this URL, but the result is cached either way.
                        final boolean isCurrent = image.equals(imgItem.getTag(R.id.imgItem));
                        if (isCurrent) {
                            final ViewGroup.LayoutParams layoutParams = imgItem.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = new_height;
                        }
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            drawable.start();
                            if (isCurrent) {
                                imgItem.setImageDrawable(drawable);
                            }

                            mDrawableMap.put(image, drawable);
                        } else {
                            // Non-GIF drawables are converted to a Bitmap by
                            // BookDetailFragment.compressImage. That bitmap is what gets shown and
                            // cached.
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            if (isCurrent) {
                                imgItem.setImageBitmap(bitmap);
                            }

                            mDrawableMap.put(image, bitmap);
                        }
                        // The size is cached as MATCH_PARENT width and the computed height, which
                        // is what the cache-hit branch of onBind copies.
                        mDrawableSizeMap.put(image, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, new_height));
                    }
                });
    }


    /**
     * 播放视频
     */
    private void playVideo(RelativeLayout rlVideo, final String avid, final String title) {
        // First tap: create a player that fills its container and configure it once. Later taps
        // reuse the same instance.
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = new AliyunVodPlayerView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mAliyunVodPlayerView.setLayoutParams(layoutParams);
            initVideoView();
        } else {
            // Switching videos: the old avid's progress is saved before stopping, then the old
            // container found through the tag is emptied.
            saveVideoRecord();
            mAliyunVodPlayerView.onStop();
            Object tag = mAliyunVodPlayerView.getTag(mVideoTag);
            if (tag != null && tag instanceof RelativeLayout){
                RelativeLayout video = (RelativeLayout) tag;
                video.removeAllViews();
            }
        }
        // 记录视频所在的容器，以便视频放大缩小使用
        mAliyunVodPlayerView.setTag(mVideoTag, rlVideo);

        mAliyunVodPlayerView.setOrientationManitor(false);
        // Builds the playback source from the avid, SD quality, the title and the STS credentials
        // held in GlobalPlayerConfig.
        VidSts vidSts = new VidSts();
        vidSts.setVid(avid);
        vidSts.setQuality("SD", false);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setTitle(title);
        mAliyunVodPlayerView.setAvid(avid);
        // Records are stored in seconds, and the player takes milliseconds. A saved 75 starts
        // playback at 75000.
        int videoRecord = HomeVideoHistoryInstanceBean.getInstance().getVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, avid);
        mAliyunVodPlayerView.setVidSts(vidSts, videoRecord * 1000);
        // The player is detached from any previous parent before addView, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        rlVideo.removeAllViews();
        rlVideo.setVisibility(View.VISIBLE);
        RelativeLayout parent = (RelativeLayout) mAliyunVodPlayerView.getParent();
        if (parent != null) {
            parent.removeView(mAliyunVodPlayerView);
        }
        rlVideo.addView(mAliyunVodPlayerView);
    }


    /**
     * 初始化视频
     */
    private void initVideoView(){
        //屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setHasStatue(false);
        //设置自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        // 沉浸式
        mAliyunVodPlayerView.setViewLanStatusBar(true);
        // 隐藏返回按钮
        mAliyunVodPlayerView.setSmallBackFinish(false, null);
        mAliyunVodPlayerView.setVercalScreenShowImgBack(false);
        // On full screen, the player is removed from its row container and then handed to the
        // listener. On small screen, the listener releases it first and then it is re-added to the
        // container. Neither happens without a listener.
        mAliyunVodPlayerView.setOnAliyunScreenModeListener(new AliyunVodPlayerView.OnAliyunScreenModeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode screenMode) {
                RelativeLayout tag = (RelativeLayout) mAliyunVodPlayerView.getTag(mVideoTag);
                if (screenMode == AliyunScreenMode.Small) {
                    if (mListener != null){
                        mListener.videoSmall(mAliyunVodPlayerView);
                        tag.addView(mAliyunVodPlayerView);
                    }
                } else {
                    if (mListener != null) {
                        tag.removeView(mAliyunVodPlayerView);
                        mListener.videoFull(mAliyunVodPlayerView);
                    }
                }
            }
        });

        // Finishing a video resets its saved position to 0, so the next play starts from the
        // beginning.
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), 0);

            }
        });

        //隐藏弹幕
        mAliyunVodPlayerView.hideDanmakuView();
        // 开启本地日志
        mAliyunVodPlayerView.enableNativeLog();
        // 设置初始亮度
        mAliyunVodPlayerView.setScreenBrightness(getCurrentBrightValue());
        mAliyunVodPlayerView.startNetWatch();

    }

    /**
     * 获取当前屏幕亮度值
     */
    private int getCurrentBrightValue() {
        // Reads the system brightness. It falls back to 255 when the setting is missing and
        // returns 0 if the read throws.
        ContentResolver contentResolver = mContext.getContentResolver();
        int brightness = 0;
        int defVal = 255;
        try {
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, defVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * 销毁视频
     */
    public void removeVideo(){
        // Stops playback and empties the container, but keeps the player instance and leaves
        // mPlayPosition unchanged.
        if(mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
            Object tag = mAliyunVodPlayerView.getTag(mVideoTag);
            if (tag != null && tag instanceof RelativeLayout){
                RelativeLayout view = (RelativeLayout) tag;
                view.removeAllViews();
            }
        }
    }


    /**
     * 恢复播放
     */
    public void onResume() {
        // Resumes only a player that is attached to a container and whose state is not 5. Autoplay
        // is switched back on because onStop turned it off.
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getPlayerState() != 5
                && mAliyunVodPlayerView.getParent() != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * 暂停播放并保存播放进度
     */
    public void onStop() {
        // A playing, attached player has its state remembered, autoplay disabled so it stays
        // paused, and its progress saved before stopping. Otherwise only the state is remembered.
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getParent() != null
                && mAliyunVodPlayerView.isPlaying()){
            mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            mAliyunVodPlayerView.setAutoPlay(false);
            saveVideoRecord();
            mAliyunVodPlayerView.onStop();
        } else {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setLastPlayState(mAliyunVodPlayerView.getPlayerState());
            }
        }
    }

    private void saveVideoRecord(){
        if(mAliyunVodPlayerView != null){
            // Converts milliseconds to whole seconds by truncation. For example, 75900 ms is
            // stored as 75.
            int currentPosition = (int) (mAliyunVodPlayerView.getCurrentPosition()/1000);
            HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), currentPosition);
        }
    }

}

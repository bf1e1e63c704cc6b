/*
 * Base view for one item of a custom interactive page, built from a CustomBean that holds its
 * size, position, background image, sound paths and answer flags. The constructor runs init. init
 * adds the background image and inflates the layout from getLayoutId when there is one. It then
 * calls the findAllView and setListener hooks, and outside edit mode it attaches drag-start touch
 * listeners. Subclasses customise it by overriding these hooks and flag methods. Because init runs
 * inside the superclass constructor, a subclass's field initializers run only after it returns.
 * Helper methods turn the bean's coordinates into RelativeLayout params, scaled and optionally
 * shifted by a bottom scroll offset. Sound methods play through AliPlayer or MediaPlayer, as
 * MusicHepler.isAliplayer chooses, and register the player with a manager under the bean's
 * action_id and id.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.CTREnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ClickEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.utils.MusicHepler;
import com.zaldatra.wskj.function.videocustom.utils.MusicManager;
import com.zaldatra.wskj.function.videocustom.utils.music.HDMusicManager;
import com.zaldatra.wskj.function.videocustom.utils.music.MusicClickUtils;

public class CustomRelativeLayout extends RelativeLayout {

    /**
     * Pixels of bottom scroll that the offset layouts absorb once the scroll exceeds this value;
     * see the selfTop calculation below.
     */
    public static final int ScrollTopHeight = 10;
    /**
     * Unscaled side length of the square tip beans; it is multiplied by scale before use.
     */
    public final int TIP_WIDTH = 300;
    /**
     * Shared model for this view: the drag listener reads its flags, and showOptionResult and
     * continueAnswer write them.
     */
    public CustomBean mCustomBean;

    public CustomRelativeLayout(Context context, CustomBean customBean) {
        super(context);
        mCustomBean = customBean;
        init();
    }


    /**
     * The background image is added before any layout is inflated, so it sits at the lowest child
     * index and is drawn beneath the inflated children.
     */
    public void init() {
        if (hasBackgroundImageView()) {
            setBackgroundImageView();
        }
        if (getLayoutId() != -1) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
            if (hasBackgroundColor()) {
                setCustomBackgroundColor();
            }
        } else {
            // With no layout to inflate, the background colour step runs unconditionally instead
            // of depending on hasBackgroundColor.
            setCustomBackgroundColor();
        }
        findAllView();
        setListener();
        // Drag listeners are attached only when the item is not in edit mode and the bean marks it
        // as a drag item.
        if (mCustomBean.getCTREnum() != CTREnum.edit) {
            if (mCustomBean.isDragItem()) {
                setDragInfo();
            }
        }
    }


    /**
     * 背景图的布局参数，子类可重写
     *
     * @return
     */
    public RelativeLayout.LayoutParams getSelfBackgroundImageLayout() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does nothing for analysiscontent items or when the image path is null or empty; otherwise
     * the image is stretched with FIT_XY to the params from getSelfBackgroundImageLayout.
     */
    public void setBackgroundImageView() {
        if (mCustomBean.getClickEnum() == ClickEnum.analysiscontent) {
            return;
        }
        String backgroundImage = mCustomBean.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(getSelfBackgroundImageLayout());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageGlideUtil.setHDImage(getContext(), imageView, backgroundImage);
            addView(imageView);
        }
    }


    /**
     * 判断是否为选择题布局
     */
    public boolean isQuestionOption() {
        ClickEnum clickEnum = mCustomBean.getClickEnum();
        // A bean whose selfItemEnum is single is never treated as an option, even if its click
        // type is singleanswer or multipleanswer.
        if (mCustomBean.selfItemEnum == ItemEnum.single) {
            return false;
        }
        return clickEnum == ClickEnum.singleanswer || clickEnum == ClickEnum.multipleanswer;
    }

    private void setCustomBackgroundColor() {
    }

    /**
     * 点击播放音频
     */
    public void clickPlayMusic() {
        // Click sounds go through mediaPlayerClickMusic and MusicClickUtils, not this view's own
        // player; an empty path plays nothing.
        String musicLocalPath = mCustomBean.getMusicLocalPath();
        if (!TextUtils.isEmpty(musicLocalPath)) {
            mediaPlayerClickMusic(musicLocalPath);
        }
    }

    /**
     * 拖拽正确播放音频
     */
    public String mDragRightMusicPath;
    /**
     * Public and only read by this class; a null or empty path makes the matching play method do
     * nothing.
     */
    public String mDragErrorMusicPath;

    /**
     * Drag feedback sounds use mediaPlayerMusic, which reuses this view's own player, unlike click
     * sounds.
     */
    public void dragRightPlayMusic() {
        if (!TextUtils.isEmpty(mDragRightMusicPath)) {
            mediaPlayerMusic(mDragRightMusicPath);
        }
    }

    public void dragErrorPlayMusic() {
        if (!TextUtils.isEmpty(mDragErrorMusicPath)) {
            mediaPlayerMusic(mDragErrorMusicPath);
        }
    }


    /**
     * -1 means there is no layout to inflate; subclasses return a layout resource id.
     */
    public int getLayoutId() {
        return -1;
    }

    /**
     * Called once from init after inflation, so subclass overrides can use findViewById here.
     */
    public void findAllView() {

    }

    public void setListener() {

    }

    /**
     * Consulted only when a layout was inflated.
     */
    public boolean hasBackgroundColor() {
        return false;
    }

    /**
     * Defaults to true; a subclass that returns false gets no background image view.
     */
    public boolean hasBackgroundImageView() {
        return true;
    }


    public RelativeLayout.LayoutParams getSelfLayoutParams() {
        return getSelfLayoutParams(mCustomBean);
    }

    /**
     * Unscaled placement: size is width by height and the view is offset by the left and top
     * margins.
     */
    public RelativeLayout.LayoutParams getSelfLayoutParams(CustomBean customBean) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                customBean.width,
                customBean.height);
        layoutParams.setMargins(customBean.left, customBean.top, 0, 0);
        return layoutParams;
    }

    /**
     * Same as the bean overload, but it uses the bean that CustomCalUtils.customBeanViewCal
     * returns for the given scale.
     */
    public RelativeLayout.LayoutParams getSelfLayoutParams(double scale) {
        CustomBean customBean = CustomCalUtils.customBeanViewCal(mCustomBean, scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                customBean.width,
                customBean.height);
        layoutParams.setMargins(customBean.left, customBean.top, 0, 0);
        return layoutParams;
    }

    /**
     * 是否底部滚动 条 的高度
     *
     * @param scale
     * @param fragmentHeight
     * @param bottomScroll
     * @return
     */
    public RelativeLayout.LayoutParams getSelfLayoutParams(double scale, int fragmentHeight, int bottomScroll) {
        // A negative scroll is clamped to 0, so the item is never pushed below its bean position.
        if (bottomScroll < 0) {
            bottomScroll = 0;
        }
        CustomBean customBean = CustomCalUtils.customBeanViewCal(mCustomBean, scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                customBean.width,
                customBean.height);
        //底部滚动条默认就有这个高度
        int selfTop;
        // Example with scaled top 200, height 100, bottomScroll 30 and fragmentHeight 1000:
        // selfTop = 200 - 30 + 10 = 180. With bottomScroll 8, selfTop = 192.
        if (bottomScroll > ScrollTopHeight) {
            selfTop = customBean.top - bottomScroll + ScrollTopHeight;
        } else {
            selfTop = customBean.top - bottomScroll;
        }
        // The bottom margin fills the remaining fragment height below the item and the scroll,
        // here 1000 - 180 - 100 - 30 = 690.
        layoutParams.setMargins(customBean.left, selfTop, 0,
                fragmentHeight - selfTop - customBean.height - bottomScroll);
        return layoutParams;
    }


    //选择题的 options LayoutParams
    public RelativeLayout.LayoutParams getSelfOptionLayoutParams(double scale) {
        // Size is left to wrap content; only the scaled left and top are applied.
        CustomBean customBean = CustomCalUtils.customBeanViewCal(mCustomBean, scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(customBean.left, customBean.top, 0, 0);
        return layoutParams;
    }

    /**
     * 选项在 实际 选项下摆的情况
     */
    public RelativeLayout.LayoutParams getSelfOptionBottomLayoutParams(double scale, int fragmentHeight, int bottomScroll) {
        // Uses the same vertical shift as the sized overload, and the bottom margin still
        // subtracts the scaled bean height even though the view wraps its content.
        if (bottomScroll < 0) {
            bottomScroll = 0;
        }
        CustomBean customBean = CustomCalUtils.customBeanViewCal(mCustomBean, scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //底部滚动条默认就有这个高度
        int selfTop;
        if (bottomScroll > ScrollTopHeight) {
            selfTop = customBean.top - bottomScroll + ScrollTopHeight;
        } else {
            selfTop = customBean.top - bottomScroll;
        }
        layoutParams.setMargins(customBean.left, selfTop, 0,
                fragmentHeight - selfTop - customBean.height - bottomScroll);
        return layoutParams;
    }

    /**
     * No-op option hooks that option subclasses override.
     */
    public void clearOptionSelect() {

    }

    public void showOptionSelect() {

    }

    public void voteOptionSelect() {

    }

    //设置触摸 拖拽=======================================================================


    /**
     * 遍历设置触摸交互事件
     */
    public void setDragInfo() {
        // Walks one level deep. A RelativeLayout child does not get a listener itself; each of its
        // children does. An empty RelativeLayout child gets nothing. Any other child gets a
        // listener directly, and with no children the listener goes on this view.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) childAt;
                    if (relativeLayout.getChildCount() > 0) {
                        for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                            setDragInfo(relativeLayout.getChildAt(j));
                        }
                    }
                } else {
                    setDragInfo(childAt);
                }
            }

        } else {
            setDragInfo(this);
        }
    }

    /**
     * Every ACTION_DOWN is consumed, even when dragging is blocked, and every other action returns
     * false. The drag shadow and local state are always this whole layout, even when a child was
     * touched, so drop targets receive this view.
     */
    public void setDragInfo(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A drag is blocked while the analysis is shown, when the bean forbids
                    // dragging, or once the item is selected.
                    if (mCustomBean.selfIsShowAnalysis || mCustomBean.selfNotDrag || mCustomBean.selfIsSelect) {
                    } else {
                        //给个震动的提醒等事项
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        View.DragShadowBuilder builder = new View.DragShadowBuilder(CustomRelativeLayout.this);
                        // startDragAndDrop exists from API 24; older versions use startDrag. Both
                        // calls pass no ClipData and flags 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            v.startDragAndDrop(null, builder, CustomRelativeLayout.this, 0);
                        } else {
                            v.startDrag(null, builder, CustomRelativeLayout.this, 0);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void showOptionResult() {
        // Setting this flag makes later touch-downs skip starting a drag.
        mCustomBean.selfIsShowAnalysis = true;
    }

    /**
     * 继续作答 刷新 触摸拖拽事件
     */
    public void continueAnswer() {
        // Clears the analysis flag. Listeners are re-attached only for drag items whose bean is
        // already marked selected.
        mCustomBean.selfIsShowAnalysis = false;
        if (mCustomBean.isDragItem()) {
            if (mCustomBean.selfIsSelect) {
                setDragInfo();
            }
        }

    }

    //点击事件==============================================================
    public View.OnClickListener mOnClickListener;

    public void setCustomClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


    /**
     * Returns null when HD_FIRST_TIP is empty. The square tip's right edge sits at this view's
     * horizontal centre and its bottom at the view's top, in window coordinates. For example, with
     * scale 0.5 and the view at (400, 600) measuring 200 wide, the side is 150, left = 400 + 100 -
     * 150 = 350 and top = 600 - 150 = 450.
     */
    private CustomBean getLastBtnTipView(double scale) {
        String fnm = CustomAliyunVodPlayerView.HD_FIRST_TIP;
        if (TextUtils.isEmpty(fnm)) {
            return null;
        }
        int selfWidth = (int) (TIP_WIDTH * scale);
        int selfHeight = selfWidth;
        //本View 的宽
        int viewHeight = getMeasuredWidth();
        //即是本frameLayout的 绝对位置
        int rawx = getLeft();
        int rawy = getTop();

        int[] location = new int[2];
        this.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，即包含statusBar
        int rawx1 = location[0];
        int rawy1 = location[1];

        // The measured width is 0 until the view has been measured, so the result is meaningful
        // only after layout.
        int showx = rawx1 + viewHeight / 2 - selfWidth;
        int showy = rawy1 - selfHeight;

        CustomBean tipCustom = new CustomBean();
        tipCustom.fnm = fnm;
        tipCustom.width = selfWidth;
        tipCustom.height = selfHeight;
        tipCustom.left = showx;
        tipCustom.top = showy;
        return tipCustom;
    }

    /**
     * Centres the tip horizontally and aligns its bottom with this view's bottom. For example,
     * with scale 0.5 and the view at (400, 600) measuring 200 by 80, left = 400 + 100 - 75 = 425
     * and top = 600 - 150 + 80 = 530. fnm is left unset here.
     */
    public CustomBean getBtnTipView(double scale) {
        int selfWidth = (int) (TIP_WIDTH * scale);
        int selfHeight = selfWidth;
        //本View 的宽和 高
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        //即是本frameLayout的 绝对位置
        int rawx = getLeft();
        int rawy = getTop();

        int[] location = new int[2];
        this.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，即包含statusBar
        int rawx1 = location[0];
        int rawy1 = location[1];

        int showx = rawx1 + viewWidth / 2 - selfWidth / 2;
        int showy = rawy1 - selfHeight + viewHeight;

        CustomBean tipCustom = new CustomBean();
        tipCustom.width = selfWidth;
        tipCustom.height = selfHeight;
        tipCustom.left = showx;
        tipCustom.top = showy;
        tipCustom.selfSkipMemoryCache = true;
        return tipCustom;
    }

    /**
     * Returns null when HD_LAST_TIP is empty; the tip's left edge sits at the view's horizontal
     * centre and its bottom at the view's top.
     */
    private CustomBean getNextBtnTipView(double scale) {
        String fnm = CustomAliyunVodPlayerView.HD_LAST_TIP;
        if (TextUtils.isEmpty(fnm)) {
            return null;
        }
        int selfWidth = (int) (TIP_WIDTH * scale);
        int selfHeight = selfWidth;
        //本View 的宽
        int viewHeight = getMeasuredWidth();
        //即是本frameLayout的 绝对位置
        int rawx = getLeft();
        int rawy = getTop();

        int[] location = new int[2];
        this.getLocationInWindow(location);//获取在当前窗口内的绝对坐标，即包含statusBar
        int rawx1 = location[0];
        int rawy1 = location[1];

        int showx = rawx1 + viewHeight / 2;
        int showy = rawy1 - selfHeight;

        CustomBean tipCustom = new CustomBean();
        tipCustom.fnm = fnm;
        tipCustom.width = selfWidth;
        tipCustom.height = selfHeight;
        tipCustom.left = showx;
        tipCustom.top = showy;
        return tipCustom;
    }


    /**
     * Created lazily by initAudioPlayer and registered with HDMusicManager; releaseAliplayer
     * releases it and clears the field.
     */
    private AliPlayer mAliPlayer;

    /**
     * Created on the first mediaPlayerMusic call and registered with MusicManager;
     * mediaPlayerRelease releases it and unregisters it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * The first call creates and registers the player. Later calls only stop the existing one and
     * return, so each new sound reuses it.
     */
    private void initAudioPlayer() {
        if (mAliPlayer != null) {
            mAliPlayer.stop();
            return;
        }
        mAliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        HDMusicManager.getInstance().addSoundMusic(mCustomBean.action_id, mCustomBean.id, mAliPlayer);
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
        mAliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void mediaPlayerRelease() {
        // The branch is chosen by isAliplayer at the time of the call.
        if (MusicHepler.isAliplayer()) {
            releaseAliplayer();
        } else {
            if (null != mMediaPlayer) {
                try {
                    //释放MediaPlayer
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // Errors from stop, reset or release are printed and swallowed, and the field
                    // is cleared either way, so a later play creates a new player.
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMediaPlayer = null;
            }
            // Runs even when no player existed.
            MusicManager.getInstance().removeSoundMusic(mCustomBean.action_id, mCustomBean.id);
        }

    }

    private void releaseAliplayer() {
        if (mAliPlayer != null) {
            mAliPlayer.release();
            mAliPlayer = null;
        }
    }

    public void mediaPlayerMusic(String musicLocalPath) {
        if (MusicHepler.isAliplayer()) {
            aliplayerMusic(musicLocalPath);
        } else {
            // If sound is prohibited and the subclass has not opted into prohibitMusicMute,
            // nothing plays.
            if (MusicHepler.getSoundVoiceProhibit() && !prohibitMusicMute()) {
                return;
            }
            //不是 异步的所以 mediaPlayer 不需要等待初始化后 才调用播放
            if (null == mMediaPlayer) {
                mMediaPlayer = new MediaPlayer();
                MusicManager.getInstance().addSoundMusic(mCustomBean.action_id, mCustomBean.id, mMediaPlayer);
            } else {
                try {
                    // reset returns a reused player to the idle state, which setDataSource
                    // requires.
                    mMediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With prohibitMusicMute opted in, a prohibited sound still plays but at zero volume.
            if (MusicHepler.getSoundVoiceProhibit() && prohibitMusicMute()) {
                mMediaPlayer.setVolume(0f, 0f);
            } else {
                mMediaPlayer.setVolume(1f, 1f);
            }
            // A bad path or a prepare failure is printed and swallowed, leaving the player silent
            // until the next call.
            try {
                mMediaPlayer.setDataSource(musicLocalPath);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default false. A subclass returning true makes prohibited sounds play muted instead of being
     * skipped.
     */
    public boolean prohibitMusicMute() {
        return false;
    }

    /**
     * Follows the same prohibit and mute rule as the MediaPlayer branch.
     */
    private void aliplayerMusic(String musicLocalPath) {
        if (MusicHepler.getSoundVoiceProhibit() && !prohibitMusicMute()) {
            return;
        }
        initAudioPlayer();
        if (MusicHepler.getSoundVoiceProhibit() && prohibitMusicMute()) {
            mAliPlayer.setVolume(0f);
        } else {
            mAliPlayer.setVolume(1f);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(musicLocalPath);
        mAliPlayer.setDataSource(urlSource);
        // With auto-play set, prepare starts playback once the source is ready instead of needing
        // a start call.
        mAliPlayer.setAutoPlay(true);
        mAliPlayer.prepare();
    }

    /**
     * Incremented before each click sound, so the first click passes 1; both player branches share
     * it.
     */
    private int mMusicPos = 0;

    public void mediaPlayerClickMusic(String musicLocalPath) {
        if (MusicHepler.isAliplayer()) {
            aliPlayerClickMusic(musicLocalPath);
        } else {
            // Click sounds are skipped outright when prohibited; the prohibitMusicMute opt-in does
            // not apply here.
            if (MusicHepler.getSoundVoiceProhibit()) {
                return;
            }
            mMusicPos++;
            MusicClickUtils.clickMediaPlayerMusic(musicLocalPath,
                    mCustomBean.action_id, mCustomBean.id, mMusicPos);
        }

    }

    public void aliPlayerClickMusic(String musicLocalPath) {
        if (MusicHepler.getSoundVoiceProhibit()) {
            return;
        }
        mMusicPos++;
        MusicClickUtils.clickAliplayerMusic(musicLocalPath, mCustomBean.action_id, mCustomBean.id, mMusicPos);
    }

}

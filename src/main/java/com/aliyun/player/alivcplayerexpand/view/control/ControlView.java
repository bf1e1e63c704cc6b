/*
 * Builds the player overlay entirely in code: a top bar, a bottom bar whose seek bar can draw
 * marker dots, and a vertical right column shown only in full screen. Clicks are forwarded to
 * optional listeners held in fields, and each is null-checked, so an unset listener just ignores
 * the tap. The player pushes state in through setters; setDuration should come before
 * setVideoPosition, because the seek bar max is the duration in milliseconds and SeekBar clamps
 * progress to that max. The screen mode, the top-bar flag and the right-column flag together
 * decide which bars are visible. While the user drags the seek bar, position updates from playback
 * are ignored.
 */
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.bean.DotBean;
import com.aliyun.player.alivcplayerexpand.theme.ITheme;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.alivcplayerexpand.util.TimeFormater;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制栏：上方返回、标题、更多；下方播放/暂停、进度、时长、倍速、全屏。进度条上可显示打点。
 */
public class ControlView extends RelativeLayout implements ITheme {

    private LinearLayout mTopBar;
    private ImageView mBackBtn;
    private TextView mTitleText;
    private ImageView mMoreBtn;
    private ImageView mDownloadBtn;
    private LinearLayout mBottomBar;
    private ImageView mPlayStateBtn;
    private TextView mPositionText;
    private DotSeekBar mSeekBar;
    private TextView mDurationText;
    private TextView mSpeedText;
    private ImageView mScreenModeBtn;
    private LinearLayout mRightBar;
    private ImageView mCollectBtn;
    private ImageView mRightDownloadBtn;
    private ImageView mShareBtn;
    private ImageView mAppraiseBtn;
    private ImageView mChapterBtn;
    private ImageView mNextBtn;
    /**
     * What the caller asked for in setRightClickListener; the column appears only when this is
     * true and the mode is Full.
     */
    private boolean mShowRight;

    /**
     * Starts as Small, so the right column stays hidden until setScreenModeStatus(Full) is called.
     */
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private boolean mIsPlaying;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setVideoPosition checks it so
     * playback ticks do not move the thumb under the user's finger.
     */
    private boolean mIsSeekbarTouching;
    private long mDuration;
    /**
     * In Small mode the top bar is visible only while this is true; in Full mode it is always
     * shown.
     */
    private boolean mShowTop = true;
    private boolean mForbidSeek;
    private boolean mForbidSpeed;
    private Theme mTheme = Theme.Blue;

    private OnPlayStateClickListener mOnPlayStateClickListener;
    private OnSeekListener mOnSeekListener;
    private OnScreenModeClickListener mOnScreenModeClickListener;
    private OnBackClickListener mOnBackClickListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnSpeedClickListener mOnSpeedClickListener;
    private OnDownloadClickListener mOnDownloadClickListener;
    /**
     * One listener serves all six right-column buttons; rightButton chooses which method to call
     * by the clicked view.
     */
    private OnRightClickListener mOnRightClickListener;

    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        // Sizes are converted from dp: bars and square icon buttons are 40dp, and horizontal
        // padding is 8dp.
        int barHeight = DensityUtil.dip2px(context, 40);
        int padding = DensityUtil.dip2px(context, 8);

        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackground(new ColorDrawable(0x66000000));
        mTopBar.setPadding(padding, 0, padding, 0);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        topParams.addRule(ALIGN_PARENT_TOP);
        addView(mTopBar, topParams);

        mBackBtn = new ImageView(context);
        mBackBtn.setImageResource(android.R.drawable.ic_menu_revert);
        mTopBar.addView(mBackBtn, new LinearLayout.LayoutParams(barHeight, barHeight));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.WHITE);
        mTitleText.setSingleLine(true);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 makes the title take whatever space the fixed-size buttons
        // leave, and single-line mode keeps long titles on one line.
        mTopBar.addView(mTitleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDownloadBtn = new ImageView(context);
        mDownloadBtn.setImageResource(android.R.drawable.stat_sys_download);
        // Hidden until setOnDownloadClickListener is given a non-null listener.
        mDownloadBtn.setVisibility(GONE);
        mTopBar.addView(mDownloadBtn, new LinearLayout.LayoutParams(barHeight, barHeight));
        mMoreBtn = new ImageView(context);
        mMoreBtn.setImageResource(android.R.drawable.ic_menu_more);
        mTopBar.addView(mMoreBtn, new LinearLayout.LayoutParams(barHeight, barHeight));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackground(new ColorDrawable(0x66000000));
        mBottomBar.setPadding(padding, 0, padding, 0);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomBar, bottomParams);

        mPlayStateBtn = new ImageView(context);
        mPlayStateBtn.setImageResource(android.R.drawable.ic_media_play);
        mBottomBar.addView(mPlayStateBtn, new LinearLayout.LayoutParams(barHeight, barHeight));
        mPositionText = timeText(context);
        mBottomBar.addView(mPositionText);
        mSeekBar = new DotSeekBar(context);
        // Zero width with weight 1 lets the seek bar fill whatever the time labels, speed label
        // and screen button leave over.
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDurationText = timeText(context);
        mBottomBar.addView(mDurationText);
        mSpeedText = timeText(context);
        // Default label before any setSpeedText; it is also what the speed listener receives as
        // the current speed.
        mSpeedText.setText("1.0X");
        mSpeedText.setPadding(padding, 0, padding, 0);
        mBottomBar.addView(mSpeedText);
        mScreenModeBtn = new ImageView(context);
        mScreenModeBtn.setImageResource(android.R.drawable.ic_menu_crop);
        mBottomBar.addView(mScreenModeBtn, new LinearLayout.LayoutParams(barHeight, barHeight));

        // mRightBar must exist before rightButton is called, because each button adds itself to
        // this column.
        mRightBar = new LinearLayout(context);
        mRightBar.setOrientation(LinearLayout.VERTICAL);
        mRightBar.setGravity(Gravity.CENTER);
        LayoutParams rightParams = new LayoutParams(barHeight, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightBar, rightParams);
        mCollectBtn = rightButton(context, android.R.drawable.btn_star, barHeight);
        mRightDownloadBtn = rightButton(context, android.R.drawable.stat_sys_download, barHeight);
        mShareBtn = rightButton(context, android.R.drawable.ic_menu_share, barHeight);
        mAppraiseBtn = rightButton(context, android.R.drawable.ic_menu_edit, barHeight);
        mChapterBtn = rightButton(context, android.R.drawable.ic_menu_sort_by_size, barHeight);
        mNextBtn = rightButton(context, android.R.drawable.ic_media_next, barHeight);
        // Hidden at start; setRightClickListener and setScreenModeStatus decide later whether it
        // shows.
        mRightBar.setVisibility(GONE);

        // Both labels show zero until setDuration and setVideoPosition supply real values.
        mPositionText.setText(TimeFormater.formatMs(0));
        mDurationText.setText(TimeFormater.formatMs(0));

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick();
                }
            }
        });
        mMoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShowMoreClickListener != null) {
                    mOnShowMoreClickListener.showMore();
                }
            }
        });
        mDownloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownloadClickListener != null) {
                    mOnDownloadClickListener.onDownloadClick();
                }
            }
        });
        mPlayStateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayStateClickListener != null) {
                    mOnPlayStateClickListener.onPlayStateClick();
                }
            }
        });
        mScreenModeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnScreenModeClickListener != null) {
                    mOnScreenModeClickListener.onClick();
                }
            }
        });
        mSpeedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forbidden speed blocks the callback even though the label is then also GONE.
                // The speed list argument is always null here, and the current label text is
                // passed as the selected speed.
                if (!mForbidSpeed && mOnSpeedClickListener != null) {
                    mOnSpeedClickListener.onSpeedBtnClick(v, null, mSpeedText.getText().toString());
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user-made changes update the label and notify the listener.
                // setVideoPosition also fires this callback with fromUser false, and that must not
                // be treated as a seek.
                if (fromUser) {
                    mPositionText.setText(TimeFormater.formatMs(progress));
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before notifying, so any setVideoPosition call made from inside the listener
                // is already ignored.
                mIsSeekbarTouching = true;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before onSeekEnd, so a position pushed in response to the seek end is
                // shown at once.
                mIsSeekbarTouching = false;
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Creates a square icon button and appends it to mRightBar in call order. That order fixes the
     * column as collect, download, share, appraise, chapter, next. It also attaches a click
     * handler that picks the callback by comparing the clicked view with the fields.
     */
    private ImageView rightButton(Context context, int icon, int size) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        mRightBar.addView(imageView, new LinearLayout.LayoutParams(size, size));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setRightClickListener supplies a listener.
                if (mOnRightClickListener == null) {
                    return;
                }
                // Compared by identity with fields that are assigned only after this method
                // returns. Clicks arrive later, by which time every field is set.
                if (v == mCollectBtn) {
                    mOnRightClickListener.collect();
                } else if (v == mRightDownloadBtn) {
                    mOnRightClickListener.download();
                } else if (v == mShareBtn) {
                    mOnRightClickListener.share();
                } else if (v == mAppraiseBtn) {
                    mOnRightClickListener.feedback();
                } else if (v == mChapterBtn) {
                    mOnRightClickListener.showChapter();
                } else if (v == mNextBtn) {
                    mOnRightClickListener.playNext();
                }
            }
        });
        return imageView;
    }

    /**
     * 全屏时右侧的收藏、下载、分享、评价按钮，以及选集、下一个
     */
    public void setRightClickListener(boolean showRight, boolean collect, boolean download, boolean share, boolean appraise,
                                      OnRightClickListener listener) {
        mShowRight = showRight;
        mOnRightClickListener = listener;
        // Only the four optional buttons are toggled here; the chapter and next buttons keep their
        // visibility.
        mCollectBtn.setVisibility(collect ? VISIBLE : GONE);
        mRightDownloadBtn.setVisibility(download ? VISIBLE : GONE);
        mShareBtn.setVisibility(share ? VISIBLE : GONE);
        mAppraiseBtn.setVisibility(appraise ? VISIBLE : GONE);
        // Example: showRight true while in Small mode leaves the column GONE until
        // setScreenModeStatus(Full) runs.
        mRightBar.setVisibility(showRight && mScreenMode == AliyunScreenMode.Full ? VISIBLE : GONE);
    }

    /**
     * Shared style for the position, duration and speed labels: white text at 12sp.
     */
    private static TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public void setPlayState(boolean isPlaying) {
        mIsPlaying = isPlaying;
        // The icon shows pause while playing and play while paused, so it offers the opposite
        // action.
        mPlayStateBtn.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setDuration(long duration) {
        mDuration = duration;
        // Progress, buffer and dot positions are all measured in milliseconds against this max.
        // The cast to int holds only durations below 2^31 ms.
        mSeekBar.setMax((int) duration);
        mDurationText.setText(TimeFormater.formatMs(duration));
    }

    public void setVideoPosition(long position) {
        // Skipped while the user drags, so the thumb and position label follow the finger instead
        // of playback.
        if (mIsSeekbarTouching) {
            return;
        }
        mSeekBar.setProgress((int) position);
        mPositionText.setText(TimeFormater.formatMs(position));
    }

    public void setVideoBufferPosition(int bufferedPosition) {
        // Buffered position in the same millisecond units as the max, drawn as secondary progress.
        mSeekBar.setSecondaryProgress(bufferedPosition);
    }

    public void setSpeedText(String speed) {
        mSpeedText.setText(speed);
    }

    public void setScreenModeStatus(AliyunScreenMode mode) {
        // Re-derives all mode-dependent visibility, so it can be called again with the current
        // mode after a flag changes.
        mScreenMode = mode;
        mScreenModeBtn.setImageResource(mode == AliyunScreenMode.Full ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
        // Full mode shows the top bar whatever mShowTop says. In Small mode an unwanted top bar
        // becomes INVISIBLE, so it still takes up its space.
        mTopBar.setVisibility(mShowTop || mode == AliyunScreenMode.Full ? VISIBLE : INVISIBLE);
        mRightBar.setVisibility(mShowRight && mode == AliyunScreenMode.Full ? VISIBLE : GONE);
    }

    /**
     * 小屏时是否显示上方栏（全屏时总是显示）
     */
    public void setShowTop(boolean showTop) {
        mShowTop = showTop;
        // Reapplies the visibility rule right away using the current mode.
        setScreenModeStatus(mScreenMode);
    }

    public void setTopBarVisibility(int visibility) {
        // Any value other than VISIBLE clears mShowTop, so a later setScreenModeStatus in Small
        // mode keeps the bar hidden, while Full still shows it.
        mShowTop = visibility == VISIBLE;
        mTopBar.setVisibility(visibility);
    }

    public void setScreenModeBtnVisibility(int visibility) {
        mScreenModeBtn.setVisibility(visibility);
    }

    public void setMoreBtnVisibility(int visibility) {
        mMoreBtn.setVisibility(visibility);
    }

    /**
     * 禁止拖动进度
     */
    public void setForbidSeek(boolean forbid) {
        mForbidSeek = forbid;
        // A disabled seek bar stops touch seeking, but setVideoPosition still moves the thumb.
        mSeekBar.setEnabled(!forbid);
    }

    public void setForbidSpeed(boolean forbid) {
        mForbidSpeed = forbid;
        // GONE removes the label, and the weighted seek bar grows into the space it leaves.
        mSpeedText.setVisibility(forbid ? GONE : VISIBLE);
    }

    public void setDotInfo(List<DotBean> dots) {
        // The items are copied into the seek bar's own list, so later changes to the caller's list
        // are not drawn until this is called again.
        mSeekBar.setDots(dots);
    }

    public void setDotVisible(boolean visible) {
        mSeekBar.setDotVisible(visible);
    }

    public void removeDots() {
        // Same as passing null to setDots: clears every dot and redraws.
        mSeekBar.setDots(null);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps this view's layout space, so the surrounding layout does not shift when
        // the controls hide.
        setVisibility(INVISIBLE);
    }

    @Override
    public void setTheme(Theme theme) {
        mTheme = theme;
        int color;
        // Blue and any other theme fall through to the default colour; only the seek bar progress
        // is tinted.
        if (theme == Theme.Green) {
            color = 0xFF3BC24E;
        } else if (theme == Theme.Orange) {
            color = 0xFFFF8A00;
        } else if (theme == Theme.Red) {
            color = 0xFFF23C3C;
        } else {
            color = 0xFF00C1DE;
        }
        mSeekBar.setColor(color);
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener l) {
        mOnPlayStateClickListener = l;
    }

    public void setOnSeekListener(OnSeekListener l) {
        mOnSeekListener = l;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener l) {
        mOnScreenModeClickListener = l;
    }

    public void setOnBackClickListener(OnBackClickListener l) {
        mOnBackClickListener = l;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        mOnShowMoreClickListener = l;
    }

    public void setOnSpeedClickListener(OnSpeedClickListener l) {
        mOnSpeedClickListener = l;
    }

    /**
     * 设置后显示下载按钮，为 null 时隐藏
     */
    public void setOnDownloadClickListener(OnDownloadClickListener l) {
        mOnDownloadClickListener = l;
        mDownloadBtn.setVisibility(l == null ? GONE : VISIBLE);
    }

    /**
     * 进度条，按秒在对应位置画出打点
     */
    private static class DotSeekBar extends SeekBar {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<DotBean> mDots = new ArrayList<>();
        /**
         * Dots draw by default; setDotVisible(false) hides them but keeps the list.
         */
        private boolean mDotVisible = true;

        DotSeekBar(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
        }

        void setDots(List<DotBean> dots) {
            mDots.clear();
            if (dots != null) {
                mDots.addAll(dots);
            }
            invalidate();
        }

        void setDotVisible(boolean visible) {
            mDotVisible = visible;
            invalidate();
        }

        void setColor(int color) {
            // Only the progress drawable is tinted; the dots keep their white paint.
            getProgressDrawable().setTint(color);
        }

        @Override
        protected synchronized void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn when there are no dots, the dots are hidden, or max is 0 (before
            // setDuration); the last check also keeps the ratio below from dividing by zero.
            if (!mDotVisible || mDots.isEmpty() || getMax() <= 0) {
                return;
            }
            // Usable track width between the paddings; each dot's radius is a tenth of the view
            // height.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            float radius = getHeight() / 10f;
            for (DotBean dot : mDots) {
                long ms;
                try {
                    // Dot times are whole seconds held as text, converted to ms to match the max.
                    // Text that is not a plain integer, including null, is skipped and does not
                    // break the draw.
                    ms = Long.parseLong(dot.getTime()) * 1000;
                } catch (NumberFormatException e) {
                    continue;
                }
                // Example: max 120000 ms, dot "30", track width 400 px, left padding 10 gives
                // 30000 / 120000 = 0.25 and x = 10 + 100 = 110. A dot past the end clamps to ratio
                // 1, the right edge.
                float x = getPaddingLeft() + width * Math.min(1f, ms / (float) getMax());
                canvas.drawCircle(x, getHeight() / 2f, radius, mPaint);
            }
        }
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    /**
     * Positions are seek bar progress values in milliseconds; onProgressChanged fires only for
     * changes the user makes.
     */
    public interface OnSeekListener {
        void onSeekStart(int pos);

        void onProgressChanged(int pos);

        void onSeekEnd(int pos);
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnDownloadClickListener {
        void onDownloadClick();
    }

    public interface OnSpeedClickListener {
        /**
         * ControlView always passes null for speedList, so implementations must build their own
         * list of speeds.
         */
        void onSpeedBtnClick(View view, List<String> speedList, String currentSpeed);
    }

    /**
     * 右侧按钮：收藏、下载、分享、反馈、选集、下一个
     */
    public interface OnRightClickListener {
        void collect();

        void download();

        void share();

        void feedback();

        void showChapter();

        void playNext();
    }
}

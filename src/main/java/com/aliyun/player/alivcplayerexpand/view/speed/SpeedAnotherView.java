/*
 * Full-size overlay holding a single-choice list of playback speed strings. setSpeed supplies the
 * options and the current one. The adapter draws the current option in the theme color and the
 * others in light white, and setTheme changes that color. showAtTop sizes the list to the number
 * of options and places it above an anchor view. Picking an item hides the list and passes the
 * chosen string to the listener. While the list is visible, a touch that reaches the overlay hides
 * the list and is consumed.
 */
package com.aliyun.player.alivcplayerexpand.view.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.alivcplayerexpand.theme.ITheme;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;

import java.util.List;

public class SpeedAnotherView extends FrameLayout implements ITheme {

    private OnSpeedClickListener mOnSpeedClickListener;
    private ListView mListView;
    private BaseAdapter mAdapter;
    private List<String> mSpeedItems;

    /**
     * Compared by string equality with each option to choose the highlighted row.
     */
    private String currentSpeed;
    private boolean isMtsSource = false;
    private int themeColorResId = R.color.alivc_player_theme_blue;
    public SpeedAnotherView(Context context) {
        super(context);
        init();
    }

    public SpeedAnotherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedAnotherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        //加载布局文件
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_quality, this, true);
        mListView = (ListView) findViewById(R.id.quality_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setHorizontalScrollBarEnabled(false);

        //设置list的适配器和条目的点击事件
        mAdapter = new SpeedAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is hidden before the listener is told; if no options were set, a click
                // only hides it.
                hide();
                if (mOnSpeedClickListener != null && mSpeedItems != null) {
                    mOnSpeedClickListener.onSpeedClick(mSpeedItems.get(position));
                }
            }
        });
        //初始化
        hide();
    }


    @Override
    public void setTheme(Theme theme) {
        if (theme == Theme.Blue) {
            themeColorResId = R.color.alivc_player_theme_blue;
        } else if (theme == Theme.Green) {
            themeColorResId = R.color.alivc_player_theme_green;
        } else if (theme == Theme.Orange) {
            themeColorResId = R.color.alivc_player_theme_orange;
        } else if (theme == Theme.Red) {
            themeColorResId = R.color.alivc_player_theme_red;
        } else {
            // Any other theme value falls back to blue.
            themeColorResId = R.color.alivc_player_theme_blue;
        }
        // Redraws the rows so the highlighted option picks up the new color.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSpeedClickListener(OnSpeedClickListener onSpeedClickListener) {
        mOnSpeedClickListener = onSpeedClickListener;
    }

    /**
     * 设置速率
     *
     * @param speedItems   可显示的所有速率选项
     * @param currentSpeed 当前速率
     */
    public void setSpeed(List<String> speedItems, String currentSpeed) {
        // The list is kept as given. showAtTop reads its size, so setSpeed must run before the
        // list is shown.
        mSpeedItems = speedItems;
        this.currentSpeed = currentSpeed;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 展示速率窗口
     */
    public void showAtTop(View v, int viewWidth) {
        LayoutParams layoutParams = (LayoutParams) mListView.getLayoutParams();
        layoutParams.width = v.getWidth();
        // One rate-item height per option; for example, five options give five item heights.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.alivc_player_rate_item_height) * mSpeedItems.size();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // When the player is narrower than the screen, the anchor's window x is shifted left by
        // half the gap. Example: screen 1080, viewWidth 720 and anchor x 500 give a margin of
        // 500-180=320.
        if (viewWidth != ScreenUtils.getWidth(getContext())) {
            layoutParams.leftMargin = location[0] - (ScreenUtils.getWidth(getContext()) - viewWidth) / 2;
        } else {
            layoutParams.leftMargin = location[0];
        }

        // Puts the list's bottom above the anchor, allowing for a 48 dp bar. Example: overlay 600,
        // list 200, anchor 40 and bar 96 px give 600-200-40-(96-40)/2=332.
        layoutParams.topMargin = this.getHeight() - layoutParams.height - v.getHeight() - (DensityUtil.dip2px(getContext(), 48) - v.getHeight()) / 2;
        mListView.setLayoutParams(layoutParams);
        mListView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏速率窗口
     */
    public void hide() {
        // Does nothing before the list exists or when it is already hidden.
        if (mListView != null && mListView.getVisibility() == VISIBLE) {
            mListView.setVisibility(GONE);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //拦截在空白处的点击
        if (mListView.getVisibility() == VISIBLE) {
            //隐藏
            hide();
            // Returning true consumes the touch that closed the list.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSpeedClickListener {

        void onSpeedClick(String speedValue);
    }

    private class SpeedAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero rows until setSpeed supplies a list.
            return mSpeedItems != null ? mSpeedItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mSpeedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ratetype_item, null);
            if (mSpeedItems != null) {
                String speed = mSpeedItems.get(position);
                textView.setText(speed);

                // Only an exact string match is highlighted, so a null current speed highlights no
                // row.
                if (speed.equals(currentSpeed)) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), themeColorResId));
                } else {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.alivc_common_font_white_light));
                }

            }

            return textView;

        }


    }


}

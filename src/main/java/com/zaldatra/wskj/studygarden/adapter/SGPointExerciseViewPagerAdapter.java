/*
 * Builds one ViewPager page per exercise item, choosing between two layouts. Items flagged as
 * multiple, or with more than one content entry, get a nested ViewPager of sub-questions inside a
 * sliding drawer. Other items get a RecyclerView whose ordered row-type list and payload map are
 * assembled here and passed to SGPointExerciseSingleQuestionAdpter. Each created page is tagged
 * with its position and kept in mViews so setMultipleIndex can find it while attached. For the
 * multi-question layout, audio playback is delegated to the PlayMusicListener, and progress and
 * play state are written back into the bean so a recreated page can restore them.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.view.SlidingDrawerLayout;
import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;
import com.zaldatra.wskj.studygarden.utils.SGQuestionOptionUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGPointExerciseViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<SGPointXExersiceBean> mData;
    private String mPointName;
    private int mType;
    /**
     * mMaxHeight becomes the drawer's full height and mMinHeight its visible length when
     * collapsed, both applied in instantiateItem.
     */
    private int mMinHeight, mMaxHeight;

    private SGPointExerciseSingleQuestionAdpter.PlayMusicListener mPlayMusicListener;

    /**
     * Pending inner-page index for a multi-question page, with -1 meaning none. It is either
     * applied at once to a live page by setMultipleIndex or consumed by the next initMultiple
     * call.
     */
    private int mMultipleIndex = -1;
    /**
     * When isSet is true, the attached page whose tag equals currentPage has its inner pager moved
     * directly and the pending value is cleared. If no attached page matches, or isSet is false,
     * the index stays pending until the next multi-question page is built.
     */
    public void setMultipleIndex(int currentPage, int index, boolean isSet) {
        mMultipleIndex = index;
        if (isSet) {
            for (View view : mViews) {
                if (view.getTag() != null && (int) view.getTag() == currentPage) {
                    ((ViewPager) view.findViewById(R.id.viewPager)).setCurrentItem(index);
                    mMultipleIndex = -1;
                    break;
                }
            }
        }
    }

    /**
     * Pages currently added to the container, in creation order. instantiateItem adds to it and
     * destroyItem removes from it.
     */
    private List<View> mViews = new ArrayList<>();

    public SGPointExerciseViewPagerAdapter(Context context, List<SGPointXExersiceBean> data, String pointName, int type, int minH, int maxH, SGPointExerciseSingleQuestionAdpter.PlayMusicListener mPlayMusicListener) {
        this.mContext = context;
        this.mData = data;
        this.mPointName = pointName;
        this.mType = type;
        this.mMinHeight = minH;
        this.mMaxHeight = maxH;
        this.mPlayMusicListener = mPlayMusicListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object is the inflated View itself, as returned by instantiateItem.
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (mViews.contains(object)) {
            // Entries in mViews are matched to pages by the tag set in instantiateItem, not by
            // their index. Removing by the page object works whatever the list order is.
            mViews.remove(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        SGPointXExersiceBean bean = mData.get(position);

        View view = null;
        // Exactly one content entry, or null content, without the multiple flag falls through to
        // the single layout.
        if (SGQuestionOptionUtils.isMultiple(bean) || (bean.content != null && bean.content.size() > 1)) {//多个子题

            view = LayoutInflater.from(mContext).inflate(R.layout.layout_sg_test_point_exam_multiple_another_item, null, false);
            SlidingDrawerLayout slidingDrawerLayout = view.findViewById(R.id.slidingDrawerLayout);
            // The cast requires the drawer's parent in this layout to be a RelativeLayout.
            RelativeLayout.LayoutParams mDraw_layoutParams = (RelativeLayout.LayoutParams) slidingDrawerLayout.getLayoutParams();
            mDraw_layoutParams.height = mMaxHeight;
            slidingDrawerLayout.setLayoutParams(mDraw_layoutParams);
            slidingDrawerLayout.setVisibleLength(mMinHeight);

            initMultiple(view, bean, position);
        } else {

            view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_single_item, null, false);

            initSingle(view, bean, position);
        }


        // The Integer position tag is what setMultipleIndex compares against its currentPage
        // argument.
        view.setTag(position);
        container.addView(view);
        mViews.add(view);
        return view;
    }

    private void initMultiple(final View view, final SGPointXExersiceBean bean, final int position) {
        TextView tvPointName = view.findViewById(R.id.tvPointName);
        tvPointName.setText(mPointName);
        TextView tvIndex = view.findViewById(R.id.tvIndex);
        // Shows the one-based page number in green over the total. Position 2 of 10 gives a green
        // "3" followed by "/10".
        tvIndex.setText(Html.fromHtml("<font color=\"#0FC29A\">" + (position + 1) + "</font>/" + getCount()));
        LinearLayout llMp3 = view.findViewById(R.id.llMp3);
        if (TextUtils.isEmpty(bean.audiofile)) {
            llMp3.setVisibility(View.GONE);
        } else {
            llMp3.setVisibility(View.VISIBLE);
            initMp3(view, bean, position);
        }

        final TextView tvSmallIndex = view.findViewById(R.id.tvSmallIndex);
        if (bean.content != null) {
            // Starts at the first sub-question, for example "1/4". The page listener below updates
            // it as the user swipes.
            tvSmallIndex.setText(Html.fromHtml("<font color=\"#0FC29A\">1</font>/" + (bean.content.size())));
        }

        TextView tvType = view.findViewById(R.id.tvType);
        tvType.setText(bean.typenm);

        FlexibleRichTextView tvTitle = view.findViewById(R.id.tvTitle);
        WebView webView = view.findViewById(R.id.webView);
        if (TextUtils.isEmpty(bean.stem_url)) {
            webView.setVisibility(View.GONE);

            // A blank run is put ahead of the info text and scaled to the type name length. A
            // two-character name gives 2×5+2 = 12 spaces.
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(bean.typenm)) {

                tvType.setVisibility(View.VISIBLE);
                tvType.setText(bean.typenm);

                for (int j = 0; j < bean.typenm.length(); j++) {
                    buffer.append("     ");
                }
                buffer.append("  ");

            } else {//没有类型

                tvType.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(bean.info)) {
                buffer.append(RegularUtil.dislodgeLabelExImg(bean.info));
            }
            tvTitle.setText(buffer.toString());
            tvTitle.setVisibility(View.VISIBLE);
            TextViewUtil.setFlexibleRichTextViewImageClick(mContext, tvTitle, true);
        } else {
            // When a stem URL is present, the web view shows the stem and both the text title and
            // the type label are hidden.
            tvTitle.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            QuestionOptionUtil.initQuestionWebview(webView, bean.stem_url, null, false);
        }

        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The inner adapter receives the whole bean as well as its content list of sub-questions.
        viewPager.setAdapter(new SGPointExerciseMultipleAdapter(mContext, bean, bean.content, mPointName, mType, mPlayMusicListener));
        UIndicator indicator = view.findViewById(R.id.indicator);
        indicator.attachToViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bean.content != null) {
                    tvSmallIndex.setText(Html.fromHtml("<font color=\"#0FC29A\">" + (position + 1) + "</font>/" + (bean.content.size())));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setTag(position);
        // The pending index is applied only to the first multi-question page built after it was
        // set. Resetting it to -1 makes later pages open at their first sub-question.
        if (mMultipleIndex >= 0) {
            viewPager.setCurrentItem(mMultipleIndex);
            mMultipleIndex = -1;
        }
    }

    private void initSingle(View view, final SGPointXExersiceBean bean, int position) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // mQuestionDatas is the ordered list of row type codes, and mDatas maps a row type to its
        // payload. Row 0 is the title carrying the "n/total" text, and row 1, added only when
        // there is an audio file, has no payload.
        List<Integer> mQuestionDatas = new ArrayList<>();
        Map<Integer, Object> mDatas = new HashMap<>();
        //添加title
        mQuestionDatas.add(0);
        mDatas.put(0, "<font color=\"#0FC29A\">" + (position + 1) + "</font>/" + (getCount()) + "");
        //语音
        if (!TextUtils.isEmpty(bean.audiofile)) {
            mQuestionDatas.add(1);
        }
        //子题正确答案
        if (bean.content != null && bean.content.size() > 0) {
            mQuestionDatas.add(2);
            // Row type 2 is given the payload -1.
            mDatas.put(2, -1);
            SGPointXExersiceBean.ContentBean cBean = bean.content.get(0);

            // This writes into the shared content entry, so the copied info stays on the bean for
            // any later page built from it.
            if (TextUtils.isEmpty(cBean.subinfo) && !TextUtils.isEmpty(bean.info)) {
                cBean.subinfo = bean.info;
            }

            if (!TextUtils.isEmpty(cBean.tsub_id)) {
                if (bean.select == null || bean.select.size() <= 0) {

                } else {//添加子题选项
                    // Index in mQuestionDatas where the first option row will land: 2 without
                    // audio, 3 with it.
                    int subOptionSort = mQuestionDatas.size();
                    StringBuffer myAnswer = new StringBuffer();
                    for (int j = 0; j < bean.select.size(); j++) {
                        SGPointXExersiceBean.SelectBean sBean = bean.select.get(j);
                        // Each select entry whose tsub_id matches adds one option row, type 5 when
                        // type_id is 3 and type 3 otherwise, and records its index j.
                        if (cBean.tsub_id.equals(sBean.tsub_id)) {
                            myAnswer.append(j + ",");
                            //判断类型
                            if (bean.type_id == 3) {
                                mQuestionDatas.add(5);
                            } else {
                                mQuestionDatas.add(3);
                            }
                        }

                        if (myAnswer.length() > 0) {
                            // The entry is rewritten on every iteration once a match exists, so
                            // the final value lists every matched index. With no audio and four
                            // matching entries, rows are [0,2,3,3,3,3] and mDatas[3] is
                            // "2-0,1,2,3".
                            mDatas.put(3, subOptionSort + "-" + myAnswer.substring(0, myAnswer.length() - 1));
                        }
                    }
                }
            }
            //判断类型
            if (mType == 1) {//答案模式
                if (bean.type_id == 3) {
                    mQuestionDatas.add(6);
                    mDatas.put(6, 0);
                } else {
                    mQuestionDatas.add(4);
                    mDatas.put(4, 0);
                }
            }
        }

        SGPointExerciseSingleQuestionAdpter adapter = new SGPointExerciseSingleQuestionAdpter(mContext, mQuestionDatas, bean, mDatas, mPointName, mType, false, mPlayMusicListener);
        recyclerView.setAdapter(adapter);
    }


    private void initMp3(final View view, final SGPointXExersiceBean bean, final int position) {

        final ImageView imgPlay = view.findViewById(R.id.imgPlay);
        final TextView tvCurrentTine = view.findViewById(R.id.tvCurrentTine);
        final TextView tvTotalTine = view.findViewById(R.id.tvTotalTine);
        final SeekBar seekBar = view.findViewById(R.id.musicSeekBar);

        // Saved progress is restored only when both values are positive. The bar counts whole
        // seconds, so 185000 ms gives a max of 185. Otherwise a 0–100 placeholder range is used.
        if (bean.currentPosition > 0 && bean.totalDuration > 0) {
            tvCurrentTine.setText(duration2Time(bean.currentPosition));
            tvTotalTine.setText("/" + duration2Time(bean.totalDuration));
            seekBar.setMax((int) (bean.totalDuration / 1000));
            seekBar.setProgress((int) (bean.currentPosition / 1000));
        } else {
            seekBar.setMax(100);
            seekBar.setProgress(0);
        }

        // Without a listener, neither the play button nor the seek bar gets a handler.
        if (mPlayMusicListener != null) {

            // The callbacks store duration, position and state on the bean, which initMp3 reads
            // back when the page is rebuilt.
            final SGPointExerciseSingleQuestionAdpter.PlayMusicResult result = new SGPointExerciseSingleQuestionAdpter.PlayMusicResult() {

                @Override
                public void updateCurrent(long currentPosition) {
                    bean.currentPosition = currentPosition;
                    tvCurrentTine.setText(duration2Time(currentPosition));
                    seekBar.setProgress((int) (currentPosition / 1000));
                }

                @Override
                public void setDuration(long duration, long playPosition) {
                    bean.totalDuration = duration;
                    tvTotalTine.setText("/" + duration2Time(duration));
                    seekBar.setMax((int) (duration / 1000));
                    if (playPosition > 0) {
                        bean.currentPosition = playPosition;
                        seekBar.setProgress((int) (playPosition / 1000));
                        tvCurrentTine.setText(duration2Time(playPosition));
                    }
                }

                @Override
                public void playState(int state) {
                    // States 2 and 3 count as playing and show the stop icon. The click handler
                    // uses the same two states to choose between stopPlay and startPlay.
                    if (state == 3 || state == 2) {//正在播放

                        imgPlay.setImageResource(R.mipmap.icon_sg_mp3_stop);
                    } else {
                        imgPlay.setImageResource(R.mipmap.icon_sg_mp3_play);
                    }
                    bean.playState = state;
                }

                @Override
                public void finishPlay() {
                    // This only records the end position on the bean. The labels and the bar are
                    // left as the last update set them.
                    bean.currentPosition = bean.totalDuration;
                }
            };

            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.playState == 3 || bean.playState == 2) {//正在播放

                        mPlayMusicListener.stopPlay(bean, result);

                    } else {

                        mPlayMusicListener.startPlay(bean, result);
                    }

                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags update the label here, turning seconds back into
                    // milliseconds. Player-driven progress arrives through updateCurrent instead.
                    if (b) {
                        if (bean.totalDuration > 0) {
                            tvCurrentTine.setText(duration2Time(seekBar.getProgress() * 1000));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    // Once the duration is known, the seek target is passed in milliseconds.
                    // Before that, the raw progress on the 0–100 placeholder range is passed to
                    // seekToProgressPlay.
                    if (bean.totalDuration > 0) {//已经解析过

                        mPlayMusicListener.seekToPlay(bean, seekBar.getProgress() * 1000, result);

                    } else {//第一次进行解析

                        mPlayMusicListener.seekToProgressPlay(bean, seekBar.getProgress(), result);
                    }


                }
            });
        }
    }

    /**
     * Converts milliseconds to "mm:ss", dropping the sub-second part. 185000 ms becomes 185 s,
     * giving "03:05". Minutes are not capped, so 6000000 ms gives "100:00".
     */
    private String duration2Time(long time) {

        time = time / 1000;

        int minutes = (int) (time / 60);
        int seconds = (int) (time % 60);
        return new StringBuilder().append(
                (minutes < 10 ? "0" + minutes : "" + minutes)).append(":")
                .append((seconds < 10 ? "0" + seconds : "" + seconds)).toString();
    }
}

/*
 * Shows one exercise question as a list in which each Integer data item is its own view type,
 * chosen from seven row kinds: index, audio, title, option, analysis, fill-in blank and fill-in
 * analysis. The row content comes from the exercise bean and from mObjectMap, which is keyed by
 * view type. The index row's value is an HTML string, the title and analysis rows hold an index
 * into bean.content, and the option key holds a "start-indices" string that is parsed once in the
 * constructor. Option and fill-in rows find their SelectBean by subtracting mSectionStart from the
 * adapter position and then looking the result up in mSelectPosList. Taps, typed answers and
 * playback progress are written back into the shared bean, so a row that is re-bound after
 * recycling shows the same state again. Audio playback is handed to a PlayMusicListener, which
 * reports back through the PlayMusicResult callbacks created for each audio row.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The item list must hold the option or fill-in rows as one contiguous run that starts at
 * mSectionStart. The offset arithmetic in initSection and initWorld depends on this; a row outside
 * that run would index mSelectPosList out of range.
 */
public class SGPointExerciseSingleQuestionAdpter extends SuperAdapter<Integer> {

    //索引
    public static final int QUQESTION_TYPE_SG_INDEX = 0;
    //音频
    public static final int QUESTION_TYPE_SG_MP3 = 1;
    //问题标题
    public final static int QUESTION_TYPE_SG_TITLE = 2;
    //问题选项样式
    public final static int QUESTION_TYPE_SG_SECTION = 3;
    //解析
    public final static int QUESTION_TYPE_SG_ANLY = 4;
    //选词填空
    public final static int QUESTION_TYPE_SG_WORLD = 5;
    //选词填空的解析
    public final static int QUESTION_TYPE_SG_WORLD_ANLY = 6;

    /**
     * Shared mutable model: the binders and playback callbacks store selections, typed words, play
     * state and positions here, and later binds read them back.
     */
    private SGPointXExersiceBean mBean;
    //实际需要展示的数据
    private Map<Integer, Object> mObjectMap;
    //知识点名称
    private String mPointName;
    //作为练习界面使用的字段
    private List<Integer> mSelectPosList;
    /**
     * Adapter position of the first option or fill-in row, read from the section entry in
     * mObjectMap; it stays 0 when that entry is absent.
     */
    private int mSectionStart;
    /**
     * 0 makes options clickable and shows selection icons. Any other value shows the answer-review
     * colouring, and in fill-in rows only 1 disables the EditText.
     */
    private int mType;
    /**
     * When true, initTitle hides the type label and leaves out its padding.
     */
    private boolean mIsMultiple;
    private PlayMusicListener mPlayMusicListener;

    public SGPointExerciseSingleQuestionAdpter(Context context, List<Integer> data,
                                               SGPointXExersiceBean bean, Map<Integer, Object> objectMap, String pointName,
                                               int type, boolean isMultiple, PlayMusicListener playMusicListener) {
        // The view type is the item value itself, so the data list is just a sequence of the type
        // constants declared above.
        super(context, data, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == QUQESTION_TYPE_SG_INDEX) {
                    return R.layout.layout_sg_question_index;
                } else if (viewType == QUESTION_TYPE_SG_MP3) {
                    return R.layout.layout_sg_question_mp3;
                } else if (viewType == QUESTION_TYPE_SG_TITLE) {
                    return R.layout.layout_bq_test_point_question_title;
                } else if (viewType == QUESTION_TYPE_SG_SECTION) {
                    return R.layout.layout_bq_test_point_question_section_item;
                }else if (viewType == QUESTION_TYPE_SG_ANLY) {
                    return R.layout.layout_sg_question_anly;
                }else if (viewType == QUESTION_TYPE_SG_WORLD) {
                    return R.layout.layout_sg_question_words;
                }else if (viewType == QUESTION_TYPE_SG_WORLD_ANLY) {
                    return R.layout.layout_sg_question_words_anly;
                }
                // A view type not listed here gets layout id 0.
                return 0;
            }
        });
        mBean = bean;
        mObjectMap = objectMap;
        mPointName = pointName;
        mSelectPosList = new ArrayList<>();
        // Example: "3-0,2,1" gives mSectionStart 3 and mSelectPosList [0,2,1], so adapter position
        // 4 shows mBean.select.get(2). A value without '-' makes pos[1] throw
        // ArrayIndexOutOfBoundsException.
        if (mObjectMap.containsKey(QUESTION_TYPE_SG_SECTION)) {
            // 格式: 起始位置-选项下标1,选项下标2,...
            String[] pos = ((String) mObjectMap.get(QUESTION_TYPE_SG_SECTION)).split("-");
            mSectionStart = DataConversionUtil.parseInteger(pos[0]);
            String[] section = pos[1].split(",");
            for (String item : section) {
                mSelectPosList.add(DataConversionUtil.parseInteger(item));
            }
        }
        mType = type;
        mIsMultiple = isMultiple;
        mPlayMusicListener=playMusicListener;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // Both analysis view types share initAnly; its selectBean argument is passed as null and
        // is not read there.
        if (viewType == QUQESTION_TYPE_SG_INDEX) {
            initIndex(holder, layoutPosition, item);
        }else if (viewType == QUESTION_TYPE_SG_TITLE) {
            initTitle(holder, layoutPosition, item);
        }else if (viewType == QUESTION_TYPE_SG_SECTION) {
            initSection(holder, layoutPosition, item);
        }else if (viewType ==QUESTION_TYPE_SG_ANLY||viewType==QUESTION_TYPE_SG_WORLD_ANLY) {
            initAnly(holder, layoutPosition, item,null);
        }else if (viewType == QUESTION_TYPE_SG_MP3) {
            initMp3(holder, layoutPosition, item);
        }else if (viewType == QUESTION_TYPE_SG_WORLD) {
            initWorld(holder, layoutPosition, item);
        }
    }



//    选词填空
    private void initWorld(SuperViewHolder holder, int layoutPosition, Integer item) {
        // Same offset mapping as initSection: adapter position minus mSectionStart indexes
        // mSelectPosList, which in turn gives the index into mBean.select.
        int selectPos=layoutPosition-mSectionStart;
        SGPointXExersiceBean.SelectBean selectBean=mBean.select.get(mSelectPosList.get(selectPos));
        FlexibleRichTextView tvTitle=holder.findViewById(R.id.tvTitle);
        StringBuffer stringBuffer=new StringBuffer();
        if (!TextUtils.isEmpty(selectBean.ask)) {
            stringBuffer.append(selectBean.ask);
        }
        // The blank is always inserted between ask and askend, even when both are empty.
        stringBuffer.append("____");
        if (!TextUtils.isEmpty(selectBean.askend)) {
            stringBuffer.append(selectBean.askend);
        }
        tvTitle.setText(RegularUtil.dislodgeLabelExImg(stringBuffer.toString()));
        final EditText etAnswer=holder.findViewById(R.id.etAnswer);
        // A recycled EditText still carries the watcher from its previous binding. If it were not
        // removed first, the setText below would fire that watcher and overwrite the previous
        // row's SelectBean. The new watcher is added only after setText, so restoring the saved
        // text does not write back either.
        Object oldWatcher=etAnswer.getTag(R.id.etAnswer);
        if (oldWatcher instanceof TextWatcher) {
            etAnswer.removeTextChangedListener((TextWatcher) oldWatcher);
            etAnswer.setTag(R.id.etAnswer, null);
        }
        etAnswer.setText(selectBean.selfWords);
        // In type 1 the field only displays the saved answer, and no watcher is attached.
        if (mType==1) {
            etAnswer.setEnabled(false);
        }else {
            etAnswer.setEnabled(true);
            TextWatcher textWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                   // selfSelect mirrors whether the blank holds any text; clearing the field marks
                   // the blank as unanswered again.
                   String selfAnswer=etAnswer.getText().toString();
                    selectBean.selfWords=selfAnswer;
                    if (TextUtils.isEmpty(selfAnswer)) {
                        selectBean.selfSelect=false;
                    }else {
                        selectBean.selfSelect=true;
                    }
                }
            };
            etAnswer.addTextChangedListener(textWatcher);
            etAnswer.setTag(R.id.etAnswer, textWatcher);
        }
    }

//    音频
    private void initMp3(SuperViewHolder holder, int layoutPosition, Integer item) {
        final ImageView imgPlay=holder.findViewById(R.id.imgPlay);
        final TextView tvCurrentTine=holder.findViewById(R.id.tvCurrentTine);
        final TextView tvTotalTine=holder.findViewById(R.id.tvTotalTine);
        SeekBar seekBar=holder.findViewById(R.id.musicSeekBar);
        // Saved progress is restored only when both values are positive. The seek bar works in
        // whole seconds: a totalDuration of 185000 ms gives a max of 185 and the label "/03:05".
        // Otherwise a placeholder 0-100 scale is used.
        if (mBean.currentPosition>0&&mBean.totalDuration>0) {
            tvCurrentTine.setText(duration2Time(mBean.currentPosition));
            tvTotalTine.setText("/"+duration2Time(mBean.totalDuration));
            seekBar.setMax((int) (mBean.totalDuration / 1000));
            seekBar.setProgress((int) (mBean.currentPosition / 1000));
        }else {
            seekBar.setMax(100);
            seekBar.setProgress(0);
        }
        if (mPlayMusicListener!=null) {
           // A new callback object is built on each bind and captures this row's views. It updates
           // the bean first, so a later rebind can rebuild the UI from the stored values.
           final PlayMusicResult playMusicResult=new PlayMusicResult() {
               @Override
               public void setDuration(long totalDuration,long currentPosition) {
                   mBean.totalDuration=totalDuration;
                   tvTotalTine.setText("/"+duration2Time(totalDuration));
                   seekBar.setMax((int) (totalDuration / 1000));
                   // A currentPosition of 0 or less leaves the stored position and the progress
                   // views unchanged.
                   if (currentPosition > 0) {
                       mBean.currentPosition = currentPosition;
                       seekBar.setProgress((int) (currentPosition / 1000));
                       tvCurrentTine.setText(duration2Time(currentPosition));
                   }
               }

               @Override
               public void updateCurrent(long currentPosition) {
                   mBean.currentPosition=currentPosition;
                   tvCurrentTine.setText(duration2Time(currentPosition));
                   seekBar.setProgress((int) (currentPosition / 1000));
               }

               @Override
               public void finishPlay() {
                   // Only the model is moved to the end position; the seek bar and time label are
                   // not refreshed here.
                   mBean.currentPosition=mBean.totalDuration;
               }

               @Override
               public void playState(int state) {
                   // States 2 and 3 are the only ones that show the stop icon, and the click
                   // handler uses the same pair to choose stopPlay over startPlay.
                   if (state == 3 || state == 2) {
                       imgPlay.setImageResource(R.mipmap.icon_sg_mp3_stop);
                   }else {
                       imgPlay.setImageResource(R.mipmap.icon_sg_mp3_play);
                   }
                   mBean.playState=state;
               }
           };
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The decision reads mBean.playState, which is set only through playState(),
                    // so the listener must report state changes for the toggle to alternate.
                    if (mBean.playState == 3 || mBean.playState == 2) {
                        mPlayMusicListener.stopPlay(mBean,playMusicResult);
                    }else {
                        mPlayMusicListener.startPlay(mBean,playMusicResult);
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only drags by the user update the time label, and only once the real
                    // duration is known; on the placeholder scale the progress is not a time.
                    if (b) {
                        if(mBean.totalDuration>0) {
                            tvCurrentTine.setText(duration2Time(seekBar.getProgress() * 1000));
                        }
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                  // With a known duration, progress in seconds is converted to milliseconds, so
                  // progress 30 seeks to 30000. Otherwise the raw 0-100 placeholder progress goes
                  // to seekToProgressPlay.
                  if (mBean.totalDuration>0) {
                      mPlayMusicListener.seekToPlay(mBean,seekBar.getProgress() * 1000,playMusicResult);
                  }else {
                      mPlayMusicListener.seekToProgressPlay(mBean,seekBar.getProgress(),playMusicResult);
                  }
                }
            });
        }

    }

    //    解析
    private void initAnly(SuperViewHolder holder, int layoutPosition, Integer item,SGPointXExersiceBean.SelectBean selectBean) {
        TextView tvMyAnswer = holder.findViewById(R.id.tvMyAnswer);
        TextView tvRigtAnswer = holder.findViewById(R.id.tvRigtAnswer);
        ImageView imgState = holder.findViewById(R.id.imgState);
        TextView tvAnlyLabel = holder.findViewById(R.id.tvAnlyLabel);
        HtmlTextView tvAnly = holder.findViewById(R.id.tvAnly);
        WebView webViewAnly = holder.findViewById(R.id.webViewAnly);
        LinearLayout llAnswer = holder.findViewById(R.id.llAnswer);
        // For analysis rows the map value is the index into mBean.content; a missing key makes the
        // unboxing throw NullPointerException.
        int pos = (Integer) mObjectMap.get(item);
        SGPointXExersiceBean.ContentBean contentBean = mBean.content.get(pos);
        llAnswer.setVisibility(View.VISIBLE);
        // An analysis URL takes priority over the HTML text, and the label is hidden only when
        // neither is present.
        if (!TextUtils.isEmpty(contentBean.analysis_url)) {
//            网页解析
            tvAnlyLabel.setVisibility(View.VISIBLE);
            tvAnly.setVisibility(View.GONE);
            webViewAnly.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(webViewAnly, contentBean.analysis_url, null, false);
        }else if (!TextUtils.isEmpty(contentBean.subanalysis)) {
//            文本解析
            tvAnly.setVisibility(View.VISIBLE);
            tvAnlyLabel.setVisibility(View.VISIBLE);
            webViewAnly.setVisibility(View.GONE);
            tvAnly.setHtml(contentBean.subanalysis, new HtmlHttpImageGetter(tvAnly));
        } else {
//            无解析
            tvAnly.setVisibility(View.GONE);
            tvAnlyLabel.setVisibility(View.GONE);
            webViewAnly.setVisibility(View.GONE);
        }
        // Each question kind keeps its own pair of answer fields on ContentBean, so the wrong pair
        // would show blank answers.
        if (mBean.type_id == 3) {
//            选词填空
            tvMyAnswer.setText(contentBean.selfWords);
            tvRigtAnswer.setText(contentBean.rightWords);
        } else if (mBean.type_id == 7) {
//            判断题
            tvMyAnswer.setText(contentBean.judgeSelf);
            tvRigtAnswer.setText(contentBean.judgeRight);
        }else {
//            选择题
            tvMyAnswer.setText(contentBean.selfAnswer);
            tvRigtAnswer.setText(contentBean.rightAnswer);
        }
        // Any makeAnswerSelf value other than 1, including 0 for unanswered, shows the error icon.
        if (contentBean.makeAnswerSelf == 1) {
//            正确答案
            imgState.setImageResource(R.mipmap.icon_bq_answer_right);
        }else {
//            错误答案
            imgState.setImageResource(R.mipmap.icon_sg_answer_error);
        }

    }

    //    作为练习界面问题选项样式
    private void initSection(SuperViewHolder holder, final int layoutPosition, Integer item) {
        final int pos = layoutPosition - mSectionStart;
        final ImageView imgState = holder.findViewById(R.id.tvState);
        final FlexibleRichTextView tvSection = holder.findViewById(R.id.tvSection);
        // Images inside an option are sized to 40% of the screen width.
        tvSection.setImageWidth(DensityUtil.getScreenWidth(mContext)*0.4);
        final SGPointXExersiceBean.SelectBean selectBean = mBean.select.get(mSelectPosList.get(pos));
        tvSection.setText(RegularUtil.dislodgeLabelExImg(selectBean.ask));
        updateSectionState(imgState,tvSection,selectBean);
        TextViewUtil.setFlexibleRichTextViewImageClick(mContext, tvSection, false);
        // Listeners are attached only in mode 0; in review rows a tap does nothing.
        if (mType == 0) {
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For type_id 1 and 7, tapping the selected option only deselects it, while
                    // tapping another option selects it and clears the rest through
                    // clearSelectStateAll. All other types toggle each option on its own.
                    if (mBean.type_id == 1|| mBean.type_id==7) {
//                        单选 判断
                        if(selectBean.selfSelect) {
                            selectBean.selfSelect=false;
                            updateSectionState(imgState,tvSection,selectBean);
                        }else {
                            clearSelectStateAll(pos,layoutPosition);
                        }
                    } else {
//                        多选
                        selectBean.selfSelect=!selectBean.selfSelect;
                        updateSectionState(imgState,tvSection,selectBean);
                    }
                }
            };
            holder.itemView.setOnClickListener(onClickListener);
            // Child views of the rich text view get the same listener so that taps on the text
            // also select. ImageView children are left out and keep any listener they already
            // have.
            if (tvSection.getChildCount() > 0) {
                for (int i = 0; i < tvSection.getChildCount(); i++) {
                    View view = tvSection.getChildAt(i);
                    if (!(view instanceof ImageView)) {
                        view.setOnClickListener(onClickListener);
                    }
                }
            }
        }
    }

    //单选
    private void clearSelectStateAll(int pos,int layoutPosition) {
        // Exactly one option ends up selected. The whole option range is then rebound so every
        // row's icon matches the model, not just the tapped row.
        for (int i = 0; i < mSelectPosList.size(); i++) {
            if (pos == i) {
                mBean.select.get(mSelectPosList.get(i)).selfSelect = true;
            } else {
                mBean.select.get(mSelectPosList.get(i)).selfSelect = false;
            }
        }
        notifyItemRangeChanged(mSectionStart, mSelectPosList.size());
    }

    private void updateSectionState(ImageView imgState, final FlexibleRichTextView tvSection,SGPointXExersiceBean.SelectBean selectBean) {
        // type_id 2 uses the multi-select icons and every other type uses the single-select ones.
        // The unselected default is replaced with the single-select variant when the type is not
        // 2.
        if (mType == 0) {
            int state = R.mipmap.icon_bq_section_multi_unselect;
            if (selectBean.selfSelect) {
                if (mBean.type_id == 2) {
                    state = R.mipmap.icon_bq_section_multi_select;
                } else {
                    state = R.mipmap.icon_bq_section_select;
                }
            } else if (mBean.type_id != 2) {
                state = R.mipmap.icon_bq_section_unselect;
            }
            imgState.setImageResource(state);
        }else {
            // In review, an answer of "1" marks the correct option whether or not it was picked.
            // Otherwise a user pick is shown as wrong, and any other option gets neutral icons and
            // text colour.
            int state=0;
            int color = R.color.title_one;
            if ("1".equals(selectBean.answer)) {
//                正确答案
                color=R.color.color_dominant_hue;
                if (mBean.type_id == 2) {
                    state = R.mipmap.icon_bq_section_multi_select;
                } else {
                    state = R.mipmap.icon_bq_section_select;
                }
            }else if (selectBean.selfSelect) {
//                自己的错误答案
                color=R.color.color_bq_price;
                if (mBean.type_id == 2) {
                    state = R.mipmap.icon_sg_section_multi_error;
                } else {
                    state = R.mipmap.icon_sg_section_error;
                }
            }else {
//                非正确答案
                if (mBean.type_id == 2) {
                    state = R.mipmap.icon_bq_section_multi_unselect;
                } else {
                    state = R.mipmap.icon_bq_section_unselect;
                }
            }
            imgState.setImageResource(state);
            // The colour, size and line spacing go to every TextView child, because the rich text
            // view renders its content as separate child views.
            if (tvSection.getChildCount() > 0) {
                for (int i = 0; i < tvSection.getChildCount(); i++) {
                    View view = tvSection.getChildAt(i);
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setTextSize(13);
                        textView.setTextColor(mContext.getResources().getColor(color));
                        textView.setLineSpacing(0, 1.2f);
                    }
                }
            }
        }
    }

    //    问题标题
    private void initTitle(SuperViewHolder holder, int layoutPosition, Integer item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        FlexibleRichTextView tvTitle = holder.findViewById(R.id.tvTitle);
        WebView webView = holder.findViewById(R.id.webView);
        // An index of -1 falls back to the first content entry.
        int pos = (Integer) mObjectMap.get(item);
        if (pos == -1) {
            pos = 0;
        }
        SGPointXExersiceBean.ContentBean contentBean = mBean.content.get(pos);
        if (TextUtils.isEmpty(contentBean.stem_url)) {
            webView.setVisibility(View.GONE);
//            没网址
            StringBuffer stringBuffer = new StringBuffer();
            String typeName = mBean.typenm;
            if (!TextUtils.isEmpty(typeName)&&!mIsMultiple) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(typeName);
                // Pads the start of the title with five spaces per character of typenm plus two
                // more, so a 2-character name gives 12 spaces. This leaves room for the tvType
                // label.
                for (int i = 0; i < mBean.typenm.length(); i++) {
                    stringBuffer.append("     ");
                }
                stringBuffer.append("  ");
            }else {
                tvType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contentBean.subinfo)) {
                stringBuffer.append(RegularUtil.dislodgeLabelExImg(contentBean.subinfo));
            }
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(stringBuffer.toString());
            TextViewUtil.setFlexibleRichTextViewImageClick(mContext, tvTitle, true);
        } else {
//            有网址
            tvTitle.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            QuestionOptionUtil.initQuestionWebview(webView, contentBean.stem_url, null, false);
        }
    }

    //    索引
    private void initIndex(SuperViewHolder holder, int layoutPosition, Integer item) {
        TextView tvPointName = holder.findViewById(R.id.tvPointName);
        tvPointName.setText(mPointName);
        TextView tvIndex = holder.findViewById(R.id.tvIndex);
        // The index value is a String rendered as HTML; a different type stored under this key
        // would fail the cast.
        tvIndex.setText(Html.fromHtml((String) mObjectMap.get(item)));
    }

    /**
     * Converts milliseconds to mm:ss after truncating to whole seconds: 65500 gives 65 s, which
     * gives "01:05". There is no hour field, so 3600000 gives "60:00".
     */
    private String duration2Time(long duration) {
        duration /= 1000;
        int minute = (int) (duration / 60);
        int second = (int) (duration % 60);
        return (minute < 10 ? ("0" + minute) : (minute + ""))
                + ":"
                + (second < 10 ? ("0" + second) : (second + ""));
    }

    /**
     * Implemented by the host, which receives the bean and the row's result callbacks. seekToPlay
     * takes a position in milliseconds, and seekToProgressPlay takes the raw 0-100 progress used
     * while the duration is still unknown.
     */
    public interface PlayMusicListener {
        void startPlay(SGPointXExersiceBean bean,PlayMusicResult playMusicResult);
        void stopPlay(SGPointXExersiceBean bean,PlayMusicResult playMusicResult);
        void seekToPlay(SGPointXExersiceBean bean,long pos,PlayMusicResult playMusicResult);
        void seekToProgressPlay(SGPointXExersiceBean bean,int progress,PlayMusicResult playMusicResult);
    }
    /**
     * Callbacks the player uses to push the duration, position, completion and play state back
     * into the bean and the bound audio row; times are in milliseconds.
     */
    public interface PlayMusicResult {
         void setDuration(long totalDuration,long currentPosition);
         void updateCurrent(long currentPosition);
         void finishPlay();
         void playState(int state);
    }
}

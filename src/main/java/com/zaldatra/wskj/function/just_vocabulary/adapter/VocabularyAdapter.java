/*
 * Renders one word's detail card as a list of rows whose kinds come from the ViewType list passed
 * in. The rows are a word header, an optional Chinese meaning and one row per example sentence.
 * Each enum ordinal serves as the RecyclerView view type and picks the layout, and onBind sends
 * each row to initWord, initChinese or initExample. Example rows find their sentence by
 * subtracting mExampleStart from the row position, so the caller must put all example rows last
 * and pass the index of the first one. Audio taps on the word or on a sentence go to
 * OnVocabularyListener.playAudio with the matching sound value.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.imp.OnVocabularyListener;
import com.zaldatra.wskj.view.AlignTextView;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VocabularyAdapter extends SuperAdapter<VocabularyAdapter.ViewType>{

    /**
     * The single word that every row of this adapter describes.
     */
    private WordTotalBean.WordBean mWordBean;
    /**
     * Example: when word and chinese rows come first this is 2, so row 2 shows sentence 0 and row
     * 4 shows sentence 2.
     */
    private int mExampleStart;//例句开始的位置
    private OnVocabularyListener mOnVocabularyListener;

    /**
     * Declaration order matters. Ordinals are used as view type ids, so reordering or inserting
     * constants changes which layout each id selects.
     */
    public enum ViewType{
        word,
        chinese,
        example;
    }

    public VocabularyAdapter(Context context, List<ViewType> items,WordTotalBean.WordBean wordBean,int exampleStart,OnVocabularyListener onVocabularyListener) {
        // The layout is chosen from the ordinal. The final 0 branch is never reached, since
        // getItemViewType only returns ordinals of these three constants.
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType s) {
                return s.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ViewType.word.ordinal()){//词
                    return R.layout.item_vocabulary_word;
                }else  if (viewType == ViewType.chinese.ordinal()){//中文
                    return R.layout.item_vocabulary_chinese;
                }else if (viewType == ViewType.example.ordinal()){//例句
                    return R.layout.item_vocabulary_example;
                }else{
                    return 0;
                }
            }
        });
        mWordBean = wordBean;
        mExampleStart = exampleStart;
        mOnVocabularyListener = onVocabularyListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VocabularyAdapter.ViewType item) {
        if (item == ViewType.word){//词
            initWord(holder,layoutPosition);
        }else if (item == ViewType.chinese){//中文
            initChinese(holder,layoutPosition);
        }else if (item == ViewType.example){//例句
            initExample(holder,layoutPosition);
        }
    }

    /**
     * 初始化例句
     * @param holder
     * @param layoutPosition
     */
    private void initExample(SuperViewHolder holder, int layoutPosition) {
        // Example rows always sit at or after mExampleStart, so the index is never negative. It
        // must stay below the size of getRealySentences(), which holds because the caller adds one
        // example row per real sentence.
        final WordTotalBean.SentenceBean sentenceBean = mWordBean.getRealySentences().get(layoutPosition - mExampleStart);

        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
        //如果是第一条  显示标签
        if (layoutPosition == mExampleStart){
            // Only the first example row, at mExampleStart, shows the section label.
            tvLabel.setVisibility(View.VISIBLE);
        }else{
            tvLabel.setVisibility(View.GONE);
        }
        // Left offset in pixels for the English line, so that it starts after the tag and the
        // sound icon placed to its left. The float amounts added below are truncated back to int
        // by the compound assignment.
        int  translationX = 0;//左平移的间距
        //判断是否有标签
        TextView tvTag = (TextView) holder.findViewById(R.id.tvTag);
        if (!TextUtils.isEmpty(sentenceBean.tag)){
            //设置标签文字
            tvTag.setText(sentenceBean.tag);
            //显示标签
            tvTag.setVisibility(View.VISIBLE);
            //设置英文左边距
            float tagWidth = getTextWidth(sentenceBean.tag,15);
            // The tag width is measured at 15sp with a new Paint, and 26dp of spacing is added.
            // For example, a tag measuring 40px on a 2x-density screen adds 40 + 52 = 92.
            translationX += tagWidth + DensityUtil.dp2px(mContext,26);
        }else{
            tvTag.setVisibility(View.GONE);
        }
        //判断是否有声音
        ImageView imgSound = (ImageView) holder.findViewById(R.id.imgSoud);
        if (!TextUtils.isEmpty(sentenceBean.sound)){
            imgSound.setVisibility(View.VISIBLE);
            imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnVocabularyListener != null){
                        mOnVocabularyListener.playAudio(sentenceBean.sound);
                    }
                }
            });

            // Adds the icon's intrinsic width plus 10dp. getDrawable() is dereferenced here, so
            // the ImageView needs a drawable set in its layout.
            Drawable drawable = imgSound.getDrawable();
            float soundWidth = drawable.getIntrinsicWidth() ;
            translationX += soundWidth + DensityUtil.dp2px(mContext,10);
        }else{
            imgSound.setVisibility(View.GONE);
        }

        //设置英文
        final AlignTextView tvEng = (AlignTextView) holder.findViewById(R.id.tvEng);
        final AlignTextView tvEng2 = (AlignTextView) holder.findViewById(R.id.tvEng2);
        // The sentence is stored as a tag keyed by the view id. The delayed task uses it to detect
        // whether this holder has since been rebound to a different sentence.
        tvEng.setTag(R.id.tvEng, sentenceBean);
        if (!TextUtils.isEmpty(sentenceBean.en)){
            //设置英文左边距
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvEng.getLayoutParams();
            layoutParams.leftMargin = translationX;

            tvEng.setText(sentenceBean.en);
            // Runs 100ms later, once tvEng has had time to lay out the text. It then moves
            // whatever did not fit on tvEng's first line into tvEng2. For example, a 60-character
            // sentence whose first line holds 35 characters puts characters 35 to 59 in tvEng2.
            tvEng.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a recycled holder now shows another sentence, the update is skipped, so
                    // text from an old sentence never lands in tvEng2.
                    if (tvEng.getTag(R.id.tvEng) != sentenceBean){
                        return;
                    }
                    String oneLineText = tvEng.getOneLineText();
                    // When tvEng reports no first-line text, there is nothing to split, so the
                    // second line stays hidden.
                    if (TextUtils.isEmpty(oneLineText)){
                        tvEng2.setVisibility(View.GONE);
                        return;
                    }
                    int textLen = oneLineText.length();
                    int totalLen = sentenceBean.en.length();
                    if (textLen < totalLen){
                        tvEng2.setText(sentenceBean.en.substring(textLen,totalLen));
                        tvEng2.setVisibility(View.VISIBLE);
                    }else {
                        tvEng2.setVisibility(View.GONE);
                    }
                }
            },100);
            tvEng.setVisibility(View.VISIBLE);
        }else{
            tvEng.setVisibility(View.GONE);
            tvEng2.setVisibility(View.GONE);
        }
        //设置中文
        TextView tvCh = (TextView) holder.findViewById(R.id.tvCh);
        // The Chinese translation is set even when the English lines are hidden.
        tvCh.setText(sentenceBean.cn);
    }


    /**
     * Returns the pixel width of text drawn at the given size in sp. It is called with 15, the
     * size used for the tag text.
     */
    private float getTextWidth(String text,int textSize) {
        Paint paint = new Paint();
        // 设置paint的字体大小
        paint.setTextSize(DensityUtil.sp2px(mContext,textSize));
        // 返回计算好的值
        return paint.measureText(text);
    }

    /**
     * 初始化中文
     * @param holder
     * @param layoutPosition
     */
    private void initChinese(SuperViewHolder holder, int layoutPosition) {
        //设置中文
        TextView tvChinese = (TextView) holder.findViewById(R.id.tvChinese);
        //判断中文是否过长
        if (!TextUtils.isEmpty(mWordBean.meaning) && mWordBean.meaning.contains("<br>")){
            // Each "<br>" marker in the meaning becomes a line break, so a long meaning wraps
            // across lines; a meaning without markers is shown unchanged.
            String chinese2 = mWordBean.meaning.replace("<br>","\n");
            tvChinese.setText(chinese2);
        }else{
            tvChinese.setText(mWordBean.meaning);
        }

    }

    /**
     * 初始化单词
     * @param holder
     * @param layoutPosition
     */
    private void initWord(SuperViewHolder holder, int layoutPosition) {
        //判断是否有词性标签
        ImageView imgWordIcon = (ImageView) holder.findViewById(R.id.imgWordIcon);
        // The part-of-speech icon's image is not set here. Only its visibility follows whether
        // wordtag is non-empty.
        if (!TextUtils.isEmpty(mWordBean.wordtag)){
            imgWordIcon.setVisibility(View.VISIBLE);
        }else{
            imgWordIcon.setVisibility(View.GONE);
        }
        //设置单词
        TextView tvWord = (TextView) holder.findViewById(R.id.tvWord);
        tvWord.setText(mWordBean.words);
        //设置英文音标
        TextView tvPro = (TextView) holder.findViewById(R.id.tvPro);
        // The "英 " prefix is added even when alphabet_en is null, which would read "英 null". The
        // check below hides the text in that case, because TextUtils.isEmpty treats null as empty.
        tvPro.setText("英 "+mWordBean.alphabet_en);
        //设置英文朗读
        ImageView imgRead = (ImageView) holder.findViewById(R.id.imgRead);
        // The listener reads sound_en at tap time. The button is visible only when sound_en is
        // non-empty, so a visible button always passes a sound.
        imgRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVocabularyListener != null ){
                    mOnVocabularyListener.playAudio(mWordBean.sound_en);
                }
            }
        });

        // There are three outcomes. With no British phonetic, both the text and the play button
        // are hidden. With a phonetic but no sound, only the text shows. With both present, both
        // show. The American block below follows the same rule.
        if (TextUtils.isEmpty(mWordBean.alphabet_en)){
            tvPro.setVisibility(View.GONE);
            imgRead.setVisibility(View.GONE);
        }else{
            if (TextUtils.isEmpty(mWordBean.sound_en)){
                imgRead.setVisibility(View.GONE);
                tvPro.setVisibility(View.VISIBLE);
            }else{
                imgRead.setVisibility(View.VISIBLE);
                tvPro.setVisibility(View.VISIBLE);
            }
        }
        //设置美音音标
        TextView tvPro2 = (TextView) holder.findViewById(R.id.tvPro2);
        tvPro2.setText("美 "+mWordBean.alphabet_am);
        //设置美式朗读
        ImageView imgRead2 = (ImageView) holder.findViewById(R.id.imgRead2);
        imgRead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVocabularyListener != null ){
                    mOnVocabularyListener.playAudio(mWordBean.sound_am);
                }
            }
        });

        if (TextUtils.isEmpty(mWordBean.alphabet_am)){
            tvPro2.setVisibility(View.GONE);
            imgRead2.setVisibility(View.GONE);
        }else{
            if (TextUtils.isEmpty(mWordBean.sound_am)){
                imgRead2.setVisibility(View.GONE);
                tvPro2.setVisibility(View.VISIBLE);
            }else{
                imgRead2.setVisibility(View.VISIBLE);
                tvPro2.setVisibility(View.VISIBLE);
            }
        }
    }

}

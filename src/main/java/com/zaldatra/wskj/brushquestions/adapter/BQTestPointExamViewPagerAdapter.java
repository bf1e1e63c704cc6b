/*
 * Shows an exam as one ViewPager page per entry of a mixed list, where each entry is either a
 * section tip bean or a question bean. instantiateItem builds one of three page kinds: a tip page,
 * a single-question page whose rows come from a RecyclerView adapter, or a multi-part page with
 * its own inner ViewPager of sub-questions. Every built page is tagged with its position and kept
 * in mViews. Its row or inner adapter goes into mAdapterMap, and its attachment view into
 * mWordViewMap. The public methods find pages by that tag, so they only reach pages that are built
 * now, and destroyItem removes the entries again. The constructor registers a download listener
 * that redraws attachment views, and removeFileListener unregisters it.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridato.flexiblerichtextview.FlexibleRichTextView;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.bean.BQQTyepBaseBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.view.SlidingDrawerLayout;
import com.zaldatra.wskj.commodity.util.FileSkipUtil;
import com.zaldatra.wskj.function.revision_topic.enums.TopicTypeEnum;
import com.zaldatra.wskj.impl.BQTestPointExamListener;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.MediaUtil;
import com.zaldatra.wskj.util.PaperTopicCacheUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.AlignTextView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pager positions are indexes into mDatas, and views are returned as their own key objects, so
 * isViewFromObject compares them by identity.
 */
public class BQTestPointExamViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private Activity mActivity;
    /**
     * Each entry is either a BQQTyepBaseBean tip page or a BQQuestionTypeBean.BQQuestionBean
     * question, and instantiateItem chooses the layout by this type.
     */
    private List<Object> mDatas;
    /**
     * Positions of the tip pages inside mDatas. Question numbering walks this list from the start
     * and stops at the first entry above the page, so it must be sorted ascending.
     */
    private List<Integer> mTypePosList;
    private BQTestPointExamListener mListener;
    private BQQuestionTotalBean.SelfBean mSelfBean;
    /**
     * mMaxHeight becomes the full height of a multi-part page's sliding drawer, and mMinHeight
     * becomes the part left visible when it is collapsed.
     */
    private int mMaxHeight, mMinHeight;
    private BQTestPointExamQuestionAdapter.PlayMusicListener mPlayMusicListener;
    /**
     * Views of the pages built now, each tagged with its Integer position. Lookups by position
     * scan this list and stop at the first match.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Attachment views of multi-part pages, keyed "position^fileUrl", so download callbacks can
     * find them by URL and destroyItem can drop them by position prefix.
     */
    private Map<String, View> mWordViewMap = new ArrayMap<>();
    private FrameLayout mFLVideo;
    /**
     * Per built page: "" for tip pages, a BQTestPointExamMultipleAdapter for multi-part pages with
     * sub-questions, or a BQTestPointExamQuestionAdapter for single pages. Pages that got no
     * adapter have no entry.
     */
    private Map<Integer, Object> mAdapterMap = new HashMap<>();
    /**
     * A value of -1 means nothing is pending. Otherwise the next multi-part page built opens its
     * inner ViewPager at this index and then resets it to -1.
     */
    private int mMultipleIndex = -1;//选择题位置
    /**
     * This separator is a regex metacharacter, so updateWord escapes it before splitting a key.
     */
    private final static String SPLIT_KEY = "^";

    public BQTestPointExamViewPagerAdapter(Activity activity, Context context, BQQuestionTotalBean.SelfBean selfBean, List<Object> datas, List<Integer> typePosList,
                                           BQTestPointExamListener listener, int minHeight, int maxHeight, FrameLayout FLvideo, BQTestPointExamQuestionAdapter.PlayMusicListener playMusicListener){
        mActivity = activity;
        mContext = context;
        mSelfBean = selfBean;
        mDatas = datas;
        mTypePosList = typePosList;
        mListener = listener;
        mMinHeight = minHeight;
        mMaxHeight = maxHeight;
        mFLVideo = FLvideo;
        mPlayMusicListener = playMusicListener;
        // This hooks the adapter into the download listener registry of ProfileInstanceBean. The
        // registration stays until removeFileListener is called.
        ProfileInstanceBean.addFileDownloadListener(mFileDownloadListener);
    }

    /**
     * 手动设置多选题位置
     * @param position
     * @param index
     */
    public void setMultipleIndex(int position, int index,boolean isClick){
        // The index is stored, so a page that is not built yet opens at it. When isClick is set,
        // the inner ViewPager of an already built page at this position is moved right away
        // instead, and the stored index is cleared.
        mMultipleIndex = index;
        if(isClick){
            if(mViews != null && mViews.size() > 0){
                for(View view : mViews){
                    if(view.getTag() != null){
                        int pos = (Integer)view.getTag();
                        if(pos == position){
                            // Only multi-part layouts contain this inner ViewPager. If the page at
                            // this position has none, the loop still stops and the index stays
                            // stored for the next multi-part page built.
                            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                            if(viewPager != null){
                                viewPager.setCurrentItem(index);
                                mMultipleIndex = -1;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前viewpage的位子
     * @param position
     * @return
     */
    public int getViewpagerCurrentPos(int position) {
        // Stays 0 when no built page carries this position tag.
        int currentIndex = 0;
        if (mViews != null && mViews.size() > 0) {
            for (View view : mViews) {
                if (view.getTag() != null) {
                    int pos = (Integer) view.getTag();
                    if (pos == position) {
                        // This assumes the page at this position is a multi-part page, because
                        // only that layout has R.id.viewPager.
                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                        currentIndex = viewPager.getCurrentItem();
                        break;
                    }
                }
            }
        }
        return currentIndex;
    }

    /**
     * 只刷新选中状态的数据
     * @param position
     */
    public void setQuestionSelect(int position){
        // Redraws the book-work checkbox area of the page at position and of its neighbours at
        // position-1 and position+1, if they are built. Tip pages are skipped with continue.
        if(mViews != null && mViews.size() > 0){
            for(View view : mViews) {
                if (view.getTag() != null) {
                    int pos = (Integer) view.getTag();
                    if (pos == position) {
                        // The continue for a tip page skips the neighbour checks below for this
                        // view too. A view tagged with position can't match position+1 anyway.
                        Object item = getItem(position);
                        if(item instanceof BQQuestionTypeBean){
                            continue;
                        }else {
                            BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) getItem(position);
                            initBookWork(view, questionBean);
                        }
                    }else if(view.getTag() != null) {
                        int pp = (Integer) view.getTag();
                        if (pp == position -1) {
                            Object item = getItem(position -1);
                            if(item instanceof BQQuestionTypeBean){
                                continue;
                            }else {
                                BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) getItem(position -1);
                                initBookWork(view, questionBean);
                            }
                        }
                    }
                    // This check runs whichever branch ran above, and it refreshes the next page
                    // when the tag equals position+1.
                    if (view.getTag() != null) {
                        int pp = (Integer) view.getTag();
                        if (pp == position + 1) {
                            Object item = getItem(position + 1);
                            if (item instanceof BQQuestionTypeBean) {
                                continue;
                            } else {
                                BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) getItem(position + 1);
                                initBookWork(view, questionBean);
                            }
                        }
                    }
                }
            }
        }
    }

    public void showOrHideAnly(int position){
        // The cast requires a question bean at this position. The map lookups below also require
        // that its page is built, or the adapter is null.
        BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) mDatas.get(position);
        if(QuestionOptionUtil.isMultiple(questionBean)){
            BQTestPointExamMultipleAdapter adapter = (BQTestPointExamMultipleAdapter) mAdapterMap.get(position);
            // A multi-part page toggles the analysis of the sub-question its inner ViewPager shows
            // now.
            adapter.showOrHideAnly(getViewpagerCurrentPos(position));
        }else {
            BQTestPointExamQuestionAdapter adapter = (BQTestPointExamQuestionAdapter) mAdapterMap.get(position);
            //解析
            Integer anly = BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY;
            // The analysis is shown exactly when its row type is in the row list, so removing or
            // adding that row toggles it.
            if(adapter.getData().contains(anly)){
                adapter.remove(anly);
            }else {
                adapter.add(anly);
            }
            adapter.notifySection();
            if (questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                boolean flag = adapter.getData().contains(anly);
                // The result is recorded on the first sub-question. showAnlyIsDoing marks that the
                // user toggled it, and showAnly is 1 only when the row is now present.
                questionBean.topic_sub.get(0).showAnlyIsDoing = 1;
                questionBean.topic_sub.get(0).showAnly = flag ? 1 : 0;
            }
        }
    }

    /**
     * Returns 1 when the analysis is shown and 0 otherwise. That includes pages not built yet,
     * which have no map entry.
     */
    public int getShowOrHide(int position){
        if(mAdapterMap.containsKey(position) && mAdapterMap.get(position) != null){
            // A tip page's "" entry passes the null check above, so its bean type is tested here
            // and it answers 0.
            if(!(mDatas.get(position) instanceof BQQuestionTypeBean.BQQuestionBean)){
                return 0;
            }
            if(QuestionOptionUtil.isMultiple((BQQuestionTypeBean.BQQuestionBean) mDatas.get(position))){
                BQTestPointExamMultipleAdapter adapter = (BQTestPointExamMultipleAdapter) mAdapterMap.get(position);
                return adapter.getShowOrHide(getViewpagerCurrentPos(position));
            }else {
                BQTestPointExamQuestionAdapter adapter = (BQTestPointExamQuestionAdapter) mAdapterMap.get(position);
                return adapter.getData().contains(BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY) ? 1 : 0;
            }
        }
        return 0;
    }

    public Object getItem(int position){
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page view goes first, then every registry entry kept for this position, so later
        // lookups by position cannot reach a destroyed view.
        container.removeView((View) object);
        // Only the first view tagged with this position is removed from the list.
        for(int i = 0;i < mViews.size();i ++){
            View view = mViews.get(i);
            if(view.getTag() == null){
                continue;
            }
            int pos = (Integer) view.getTag();
            if(pos == position){
                mViews.remove(i);
                break;
            }
        }
        // The prefix includes the separator, so destroying position 1 removes "1^url" but keeps
        // "12^url".
        Iterator<String> wordKeyIterator = mWordViewMap.keySet().iterator();
        while(wordKeyIterator.hasNext()){
            if(wordKeyIterator.next().startsWith(position + SPLIT_KEY)){
                wordKeyIterator.remove();
            }
        }
        // Without this, showOrHideAnly and updateWord would keep working on the adapter of a
        // destroyed page.
        if(mAdapterMap.containsKey(position)){
            mAdapterMap.remove(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        Object data = mDatas.get(position);
        // A tip page has no question number and no checkbox area.
        if(data instanceof BQQTyepBaseBean){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_tip_item, null, false);
            initTip(view, position, (BQQTyepBaseBean) data);
            // The "" placeholder marks a built tip page. getShowOrHide answers 0 for it, and
            // updateWord skips it because its bean is not a question.
            mAdapterMap.put(position, "");
        }else {
            // The total counts only questions, meaning all entries minus the tip pages.
            int totleCount = mDatas.size() - mTypePosList.size();
            //计算题号
            int offset = 0;
            if(mTypePosList.size() > 0){
                for(int i = 0;i < mTypePosList.size();i ++){
                    if(position >= mTypePosList.get(i)){
                        offset ++;
                    }else {
                        break;
                    }
                }
            }
            int questionIndex = position - offset + 1;
            BQQuestionTypeBean.BQQuestionBean questionBean = (BQQuestionTypeBean.BQQuestionBean) data;
            if(QuestionOptionUtil.isMultiple(questionBean)){
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_multiple_another_item, null, false);
                RelativeLayout rlTopIndex = (RelativeLayout)view.findViewById(R.id.rlTopIndex);
                // In one-homework mode the number header is hidden but keeps 12dp of height as
                // spacing.
                if(mSelfBean.isOneHomeWork){
                    rlTopIndex.setVisibility(View.INVISIBLE);
                    rlTopIndex.getLayoutParams().height = DensityUtil.dp2px(mContext, 12);
                }else {
                    rlTopIndex.setVisibility(View.VISIBLE);
                }
                SlidingDrawerLayout slidingDrawerLayout = (SlidingDrawerLayout) view.findViewById(R.id.slidingDrawerLayout);
                // The cast requires the drawer's parent in this layout to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slidingDrawerLayout.getLayoutParams();
                params.height = mMaxHeight;
                slidingDrawerLayout.setLayoutParams(params);
                slidingDrawerLayout.setVisibleLength(mMinHeight);
                initMultiple(view, position, questionBean, questionIndex,totleCount);
            }else {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_exam_single_item, null, false);
                initSingle(view, position, questionBean, questionIndex,totleCount);
            }
            //初始化选择框
            initBookWork(view, questionBean);
        }
        container.addView(view);
        // Tagging with the position is what lets setMultipleIndex, getViewpagerCurrentPos,
        // setQuestionSelect, destroyItem and the async duration callback find this view later.
        view.setTag(position);
        mViews.add(view);
        return view;
    }

    private void initBookWork(View view, BQQuestionTypeBean.BQQuestionBean questionBean) {
        RelativeLayout rlSelect = (RelativeLayout)view.findViewById(R.id.rlSelect);
        // The checkbox area shows only in the book-work question selection model, and is hidden in
        // every other model.
        if(mSelfBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question){
            if(QuestionOptionUtil.isMultiple(questionBean)) {
                // Only multi-part pages get a white background here. Single pages keep the
                // layout's background.
                rlSelect.setBackgroundColor(Color.WHITE);
            }
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            TextView tvHasSelect = (TextView)view.findViewById(R.id.tvHasSelect);
            rlSelect.setVisibility(View.VISIBLE);
            if(questionBean.book_work_select){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            // Each call sets a new listener, so redrawing a page keeps one handler. A click writes
            // the new checked state to the bean before telling the listener.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    questionBean.book_work_select = checkBox.isChecked();
                    if(mListener != null){
                        mListener.chooseQustionChange(checkBox.isChecked());
                    }
                }
            });
            // An is_check of 1 shows the label for a question already picked.
            if(questionBean.is_check == 1) {
                tvHasSelect.setVisibility(View.VISIBLE);
            }else {
                tvHasSelect.setVisibility(View.GONE);
            }
        }else {
            rlSelect.setVisibility(View.GONE);
        }
    }

    //初始化提示界面
    private void initTip(View view, int position, BQQTyepBaseBean bean){
        TextView tvType = (TextView)view.findViewById(R.id.tvType);
        tvType.setText(bean.getTypeName());
        AlignTextView tvDetail = (AlignTextView) view.findViewById(R.id.tvDetail);
        tvDetail.setText(bean.getSubtitle());
        TextView tvSection = (TextView)view.findViewById(R.id.tvSection);
        // An empty ps_info hides the section line, so the layout keeps no blank text.
        if(TextUtils.isEmpty(bean.ps_info)){
            tvSection.setVisibility(View.GONE);
        }else {
            tvSection.setText(bean.ps_info);
            tvSection.setVisibility(View.VISIBLE);
        }
    }

    //多选题界面
    private void initMultiple(View view, int position,final BQQuestionTypeBean.BQQuestionBean questionBean, int index, int totalCount){
        //mp3和word
        final int[] currentSubPos = {0};
        LinearLayout llMp3 = (LinearLayout) view.findViewById(R.id.llMp3);
        RelativeLayout rlWord = (RelativeLayout)view.findViewById(R.id.rlWord);
        // With no audio file, both the player row and the attachment row are hidden.
        if(TextUtils.isEmpty(questionBean.audiofile)){
            llMp3.setVisibility(View.GONE);
            rlWord.setVisibility(View.GONE);
        }else {
            // Any suffix other than mp3, including an empty one, is shown as a downloadable
            // attachment instead of the player.
            if(TextUtils.isEmpty(questionBean.audiofile_suffix) || !questionBean.audiofile_suffix.toLowerCase().equals("mp3")){
                llMp3.setVisibility(View.GONE);
                rlWord.setVisibility(View.VISIBLE);
                RelativeLayout rlWordItem = (RelativeLayout)view.findViewById(R.id.rlWordItem);
                rlWordItem.setBackgroundResource(R.drawable.shape_white_4_bg);
                Object tag = rlWord.getTag(position);
                // Registering the attachment view under "position^url" lets download progress
                // callbacks redraw it through updateWord.
                mWordViewMap.put(position + SPLIT_KEY + questionBean.audiofile, rlWord);
                initWord(rlWord, questionBean, position);
            }else {
                llMp3.setVisibility(View.VISIBLE);
                rlWord.setVisibility(View.GONE);
                llMp3.setBackgroundResource(R.drawable.shape_white_bg_23);
                initMp3(view, questionBean, position);
            }
        }
        //头部题号
        TextView tvIndex = (TextView)view.findViewById(R.id.tvIndex);
        TextView tvTotal = (TextView)view.findViewById(R.id.tvTotal);
        TextView tvScore = (TextView)view.findViewById(R.id.tvScore);
        // The score text shows only when the exam has scores, and a missing score_text shows as
        // blank.
        if(mSelfBean.selfHasScore){
            String s = "";
            if(!TextUtils.isEmpty(questionBean.score_text)){
                s = questionBean.score_text;
            }
            tvScore.setText(s);
            tvScore.setVisibility(View.VISIBLE);
        }else {
            tvScore.setVisibility(View.GONE);
        }
        ImageView imgCollect = (ImageView) view.findViewById(R.id.imgCollect);
        // A status of 0 means not collected. Any other value shows the collected icon.
        if(questionBean.status == 0){
            imgCollect.setImageResource(R.mipmap.icon_bq_question_collect);
        }else {
            imgCollect.setImageResource(R.mipmap.icon_bq_question_collected);
        }
        if(!mSelfBean.selfHasCollect){
            imgCollect.setVisibility(View.GONE);
        }
        if(mListener != null){
            imgCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current status is sent first. The local status and icon flip only after
                    // the request reports success, so a failed request leaves both as they were.
                    mListener.questionCollect(questionBean.topic_id, questionBean.status, new BQTestPointExamQuestionAdapter.BQAskSubmitResult() {
                        @Override
                        public void success() {
                            if(questionBean.status == 0){
                                questionBean.status = 1;
                            }else {
                                questionBean.status = 0;
                            }
                            if(questionBean.status == 0){
                                imgCollect.setImageResource(R.mipmap.icon_bq_question_collect);
                            }else {
                                imgCollect.setImageResource(R.mipmap.icon_bq_question_collected);
                            }
                        }
                    });
                }
            });
        }
        tvIndex.setText("" + index);
        tvTotal.setText("/" + totalCount);
        //题目info
        TextView tvType = (TextView)view.findViewById(R.id.tvType);
        RelativeLayout rlTitle = (RelativeLayout)view.findViewById(R.id.rlTitle);
        FlexibleRichTextView tvTitle = (FlexibleRichTextView) view.findViewById(R.id.tvTitle);
        WebView webView = (WebView)view.findViewById(R.id.webView);
        LoadingView loadingView = (LoadingView)view.findViewById(R.id.loadingView);
        // The question text is shown through the WebView. The rich text title and the type label
        // stay hidden.
        tvTitle.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rlTitle.setVisibility(View.VISIBLE);
        // A colour of 0 is fully transparent, so the page background shows through the WebView.
        webView.setBackgroundColor(0);
        QuestionOptionUtil.initQuestionWebview(mActivity, webView, loadingView, mFLVideo,null,null, questionBean.info,mSelfBean.getIsPreventionCheat());
        //尖子生题目序号和分数
        TextView tvSmallIndex = (TextView)view.findViewById(R.id.tvSmallIndex);
        TextView tvSmallScore = (TextView)view.findViewById(R.id.tvSmallScore);
        tvSmallScore.setVisibility(mSelfBean.selfHasScore ? View.VISIBLE : View.GONE);
        // The sub-question counter starts at the first item, highlighted, as "1/n", and the score
        // of sub-question 0 is shown.
        if(questionBean.topic_sub != null){
            String s = "<font color=\"#0FC29A\">1</font>" + "/" + questionBean.topic_sub.size();
            tvSmallIndex.setText(Html.fromHtml(s));
            setSubScoreShow(tvSmallScore, questionBean, 0);
        }
        //viewpager设置
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        UIndicator indicator = (UIndicator) view.findViewById(R.id.indicator);
        // With no sub-questions, the inner pager and indicator are hidden and no adapter is put
        // into mAdapterMap.
        if(questionBean.topic_sub == null || questionBean.topic_sub.size() < 1){
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }else {
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            BQTestPointExamMultipleAdapter adapter = new BQTestPointExamMultipleAdapter(mActivity, mContext,mSelfBean, questionBean.topic_sub, questionBean.km, questionBean.comment, mListener, mFLVideo, mPlayMusicListener);
            viewPager.setAdapter(adapter);
            indicator.attachToViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if(questionBean.topic_sub != null){
                        // Positions start at 0, so page 2 of 5 reads "3/5".
                        String s = "<font color=\"#0FC29A\">" + (position + 1) + "</font>" + "/" + questionBean.topic_sub.size();
                        tvSmallIndex.setText(Html.fromHtml(s));
                    }
                    setSubScoreShow(tvSmallScore, questionBean, position);
                    if(mListener != null){
                        mListener.muitipleScroll();
                    }
                    // The answer saved is that of the sub-question being left, at currentSubPos[0].
                    // That value is only moved to the new page afterwards, so these two steps must
                    // stay in this order.
                    if(mSelfBean != null && mSelfBean.paperCacheEnum != null){
                        if(currentSubPos[0] >= 0 && currentSubPos[0] < questionBean.topic_sub.size()){
                            PaperTopicCacheUtils.saveTopicSubAnswer(mContext, mSelfBean.paperKey, String.valueOf(questionBean.self_list_type_id),
                                    questionBean.topic_id + "_" + questionBean.type_id, questionBean.is_sign, questionBean.topic_sub.get(currentSubPos[0]));
                        }
                    }
                    currentSubPos[0] = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A pending index from setMultipleIndex is applied only once, by the first multi-part
            // page built after it was set.
            if(mMultipleIndex >= 0){
                viewPager.setCurrentItem(mMultipleIndex);
                mMultipleIndex = -1;
                // The score label is read again for the sub-question the pager shows now.
                setSubScoreShow(tvSmallScore, questionBean, viewPager.getCurrentItem());
            }
            // Stored so showOrHideAnly and getShowOrHide can reach this inner adapter by outer
            // position.
            mAdapterMap.put(position, adapter);
        }
    }

    private void setSubScoreShow(TextView tvSmallScore, BQQuestionTypeBean.BQQuestionBean questionBean, int position) {
        // A null bean, no sub-questions or an index out of range leaves the label unchanged.
        if(questionBean == null || questionBean.topic_sub == null || questionBean.topic_sub.size() <= position || position < 0){
            return;
        }
        String score = questionBean.topic_sub.get(position).score;
        tvSmallScore.setText(TextUtils.isEmpty(score) ? "" : score);
    }

    //附件初始化
    private void initWord(View view, BQQuestionTypeBean.BQQuestionBean bean, int position){
        ImageView imgType = (ImageView)view.findViewById(R.id.imgType);
        TextView tvName = (TextView)view.findViewById(R.id.tvName);
        TextView tvSize = (TextView)view.findViewById(R.id.tvSize);
        ImageView imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
        ImageView imgDownloading = (ImageView) view.findViewById(R.id.imgDownloading);
        ImageView imgState = (ImageView)view.findViewById(R.id.imgState);
        // The icon is chosen from the file URL, and the title and size come from the bean as
        // given.
        imgType.setImageResource(FileSkipUtil.getImageByType(bean.audiofile));
        tvName.setText(bean.audiofile_title);
        tvSize.setText(bean.audiofile_size);
        ProfileInstanceBean instance = ProfileInstanceBean.getInstance();
        // State 0 gives the download icon and state 1 the finished icon. For any other state, the
        // stored profile bean decides between error, downloading and paused.
        int state = instance.profileDwonloadState(bean.audiofile);
        int showLoading = View.GONE;
        int imgResId = R.mipmap.icon_file_download_gray;
        if(state == 0){
            imgResId = R.mipmap.icon_file_download_gray;
            showLoading = View.GONE;
        }else if(state == 1){
            imgResId = R.mipmap.icon_file_download_finish_gray;
            showLoading = View.GONE;
        }else {
            ProfileListBean.ProfileBean profileBean = instance.getProfileBean(bean.audiofile);
            // Both state 3 and a profile bean in the error state show the error icon.
            if(state == 3 || profileBean.download_state == ProfileListBean.DownloadState.error){
                imgResId = R.mipmap.icon_file_download_error_gray;
                showLoading = View.GONE;
            }else {
                if(ProfileInstanceBean.isDownloading(profileBean)){
                    imgResId = R.mipmap.icon_file_download_ring_gray;
                    showLoading = View.VISIBLE;
                    // The rotation starts only when none is attached, so frequent progress redraws
                    // don't restart it.
                    if(imgDownload.getAnimation() == null){
                        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_circle_rotate);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        imgDownload.setAnimation(operatingAnim);
                        operatingAnim.start();
                    }
                }else {
                    imgResId = R.mipmap.icon_file_download_pause_gray;
                    showLoading = View.GONE;
                }
            }
        }
        // The spinning pair and the state icon never show together. The icon is visible only while
        // the spinner is hidden.
        imgDownloading.setVisibility(showLoading);
        imgDownload.setVisibility(showLoading);
        if(showLoading == View.GONE){
            imgState.setImageResource(imgResId);
            imgState.setVisibility(View.VISIBLE);
        }else {
            imgState.setVisibility(View.GONE);
        }
        // 显示进度
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        int visibility = View.VISIBLE;
        int process = 0;
        // With no download yet or an unknown total size, the size from the bean is shown, and the
        // size line is hidden when that is empty too.
        if(state == 0 || instance.getProfileSizeLong(bean.audiofile) <= 0){
            if(!TextUtils.isEmpty(bean.audiofile_size)){
                tvSize.setText(bean.audiofile_size);
            }else {
                visibility = View.GONE;
            }
        }else {
            long downsize = instance.getProfileDownloadSize(bean.audiofile);
            long totalSize = instance.getProfileSizeLong(bean.audiofile);
            if(totalSize != 0){
                // Progress is a whole percentage. For example, 512000 of 2048000 bytes gives
                // 51200000 / 2048000 = 25.
                process = (int)(downsize * 100 / totalSize);
            }
            tvSize.setText(FileSkipUtil.formetFileSize(downsize));
        }
        tvSize.setVisibility(visibility);
        progressBar.setProgress(process);
        // The state is read again at click time. State 0 starts the download and state 1 opens the
        // file. Any other state pauses or resumes it, and the view is redrawn at once.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = instance.profileDwonloadState(bean.audiofile);
                if(state == 0){
                    FileSkipUtil.addDownload(mContext, instance, bean.getProfileBean());
                }else if(state == 1) {
                    FileSkipUtil.oppenProfile(mActivity, instance, position, instance.getProfileBean(bean.audiofile));
                }else {
                    ProfileListBean.ProfileBean itemBean = instance.getProfileBean(bean.audiofile);
                    FileSkipUtil.pauseOrStartDownload(itemBean, instance);
                    initWord(view, bean, position);
                }
            }
        });
    }

    //mp3初始化
    private void initMp3(View view, BQQuestionTypeBean.BQQuestionBean questionBean, int position) {
        ImageView imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        TextView tvCurrentTine = (TextView) view.findViewById(R.id.tvCurrentTine);
        TextView tvTotalTine = (TextView) view.findViewById(R.id.tvTotalTine);
        SeekBar musicSeekBar = (SeekBar) view.findViewById(R.id.musicSeekBar);
        // In no-sliding mode, the touch listener consumes every touch, so the user cannot drag the
        // seek bar.
        if(mSelfBean.audioState == BQQuestionTotalBean.AudioState.no_sliding){
            musicSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        //获取mp3时长
        fillMp3Data(questionBean, position, tvCurrentTine, tvTotalTine, musicSeekBar);
        if(mPlayMusicListener != null) {
            // These callbacks write playback position, duration and state back to the bean. A
            // rebuilt page can then show them again through fillMp3Data.
            BQTestPointExamQuestionAdapter.PlayMusicResult playMusicResult = new BQTestPointExamQuestionAdapter.PlayMusicResult() {
                @Override
                public void updateCurrent(long current) {
                    questionBean.currentPosition = current;
                    tvCurrentTine.setText(duration2Time(current));
                    // The seek bar counts in whole seconds, so a position of 83500 ms sets
                    // progress 83.
                    musicSeekBar.setProgress((int) (current / 1000));
                }

                @Override
                public void setDuration(long duration , long currentPosition) {
                    questionBean.totalDuration = duration;
                    tvTotalTine.setText("/" + duration2Time(duration));
                    musicSeekBar.setMax((int) (duration / 1000));
                    if(currentPosition > 0){
                        questionBean.currentPosition = currentPosition;
                        musicSeekBar.setProgress((int) (currentPosition / 1000));
                        tvCurrentTine.setText(duration2Time(currentPosition));
                    }
                }

                @Override
                public void playState(int state) {
                    // States 2 and 3 count as playing and show the stop icon. Every other state
                    // shows the play icon.
                    switch (state) {
                        case 2:
                        case 3: {
                            imgPlay.setImageResource(R.mipmap.icon_sg_mp3_stop);
                            break;
                        }
                        default: {
                            imgPlay.setImageResource(R.mipmap.icon_sg_mp3_play);
                            break;
                        }
                    }
                    questionBean.playState = state;
                }

                @Override
                public void finishPlay() {
                    // Finishing playback moves the stored position to the end, so a redraw shows
                    // the full length.
                    questionBean.currentPosition = questionBean.totalDuration;
                }

            };
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In no-sliding mode, audio already played once cannot be started again, and a
                    // toast is shown instead.
                    if (mSelfBean.audioState == BQQuestionTotalBean.AudioState.no_sliding && questionBean.is_play == 1) {
                        ToastUtil.showLong(mContext, "已播放");
                        return;
                    }
                    // The same button stops when the stored state is 2 or 3 and starts otherwise.
                    if (questionBean.playState == 3 || questionBean.playState == 2) {
                        mPlayMusicListener.stopPlay(questionBean, playMusicResult);
                    } else {
                        mPlayMusicListener.startPlay(questionBean, playMusicResult);
                    }
                }
            });
            musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (questionBean.totalDuration > 0) {
                            // Only drags by the user update the time label. The progress is in
                            // seconds, so it is multiplied by 1000 for the formatter.
                            tvCurrentTine.setText(duration2Time(seekBar.getProgress() * 1000));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // With a known duration, the seek goes to milliseconds. Otherwise the raw
                    // progress on the placeholder 0–100 scale from fillMp3Data is passed on.
                    if (questionBean.totalDuration > 0) {
                        mPlayMusicListener.seekToPlay(questionBean, seekBar.getProgress() * 1000, playMusicResult);
                    }else {
                        mPlayMusicListener.seekToProgressPlay(questionBean,seekBar.getProgress(),playMusicResult);
                    }
                }
            });
        }
    }

    private void fillMp3Data(final BQQuestionTypeBean.BQQuestionBean bean, final int position, final TextView tvCurrentTine, final TextView tvTotalTine, final SeekBar musicSeekBar) {
        // An unknown duration is fetched asynchronously with the page position as key. The result
        // is stored on the bean, and the views are looked up again by tag, since the page may have
        // been destroyed or rebuilt meanwhile.
        if (bean.totalDuration <= 0) {
            MediaUtil.getMediaTotalTime(position, bean.audiofile, new MediaUtil.MediaListener() {
                @Override
                public void getMediaTotleTime(int key, long totalTime) {
                    bean.totalDuration = totalTime;
                    if (mViews == null || mViews.size() <= 0) {
                        return;
                    }
                    View view = null;
                    for (View v : mViews) {
                        if (v.getTag() == null) {
                            continue;
                        }
                        int pos = (Integer) v.getTag();
                        if (pos == key) {
                            view = v;
                            break;
                        }
                    }
                    // If the page is no longer built, the duration stays on the bean and is shown
                    // the next time the page is built.
                    if (view == null) {
                        return;
                    }
                    TextView mp3TvCurrentTine = (TextView) view.findViewById(R.id.tvCurrentTine);
                    TextView mp3TvTotalTine = (TextView) view.findViewById(R.id.tvTotalTine);
                    SeekBar mp3MusicSeekBar = (SeekBar) view.findViewById(R.id.musicSeekBar);
                    // The second call finds totalDuration set on the bean and fills in the views
                    // straight away.
                    fillMp3Data(bean, position, mp3TvCurrentTine, mp3TvTotalTine, mp3MusicSeekBar);
                }
            });
        }
        if (bean.totalDuration > 0) {
            tvCurrentTine.setText(duration2Time(bean.currentPosition));
            tvTotalTine.setText("/" + duration2Time(bean.totalDuration));
            musicSeekBar.setMax((int) (bean.totalDuration / 1000));
            musicSeekBar.setProgress((int) (bean.currentPosition / 1000));
        } else {
            // Until the duration is known, the seek bar uses a placeholder range of 100 at
            // position 0.
            musicSeekBar.setMax(100);
            musicSeekBar.setProgress(0);
        }
    }

    /**
     * Milliseconds become zero-padded mm:ss, and minutes are not capped at 60. For example, 125000
     * gives 125 s, "02:05", and 3725000 gives "62:05".
     */
    private String duration2Time(long duration) {
        duration /= 1000;
        StringBuilder stringBuilder = new StringBuilder();
        int minute = (int) (duration / 60);
        int sec = (int) (duration % 60);
        stringBuilder.append((minute < 10 ? "0" + minute : minute + ""));
        stringBuilder.append(":");
        stringBuilder.append((sec < 10 ? "0" + sec : sec + ""));
        return stringBuilder.toString();
    }

    //单选题
    private void initSingle(View view, int position, BQQuestionTypeBean.BQQuestionBean questionBean, int index, int totlaCount){
        // The page is a RecyclerView whose rows are integer row types in dataList. infoMap carries
        // extra data for some of those types.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> dataList = new ArrayList<>();
        Map<Integer, Object> infoMap = new HashMap<>();
        //头部
        dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_INDEX);
        // The number row shows "number/total", for example "6/20".
        infoMap.put(BQTestPointExamQuestionAdapter.QUESTION_TYPE_INDEX, index + "/" + totlaCount);
        // A file ending in mp3 adds a player row, and any other audio file adds a download row.
        // With no audio file, neither row is added.
        if(!TextUtils.isEmpty(questionBean.audiofile)){
            if(!TextUtils.isEmpty(questionBean.audiofile_suffix) && questionBean.audiofile_suffix.toLowerCase().equals("mp3")){
                dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_SG_MP3);
            }else {
                dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_DOWNLOAD_WORD);
            }
        }
        // Both book-work models show the answer rows in a read-only form, which turns off writing,
        // word and sentence rows below.
        boolean showInfoSame = mSelfBean.model == BQQuestionTotalBean.ExamModel.book_work_select_question || mSelfBean.model == BQQuestionTotalBean.ExamModel.book_work_look;
        //设置页面内容
        BQQuestionTypeBean.BQTopicSubBean subBean = null;
        // Only the first sub-question is shown. Without one, no row adapter is created.
        if(questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
            subBean = questionBean.topic_sub.get(0);
            // A status of -1 on the sub-question inherits the collect status of the parent
            // question.
            if(subBean.status == -1){
                subBean.status = questionBean.status;
            }
            // The audio fields are copied to the sub-question because the row adapter gets the
            // sub-question, not the parent.
            subBean.audiofile = questionBean.audiofile;
            subBean.audiofile_suffix = questionBean.audiofile_suffix;
            subBean.audiofile_title = questionBean.audiofile_title;
            subBean.audiofile_size = questionBean.audiofile_size;
            subBean.is_play = questionBean.is_play;
            dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_TITLE);
            // Writing questions and type 5 get a writing row. Type 6 gets a file row. In both
            // cases book-work models add nothing.
            if (QuestionOptionUtil.isWriteQuestion(subBean) || subBean.type_id == 5) {
                if(!showInfoSame) {
                    dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_WRITE);
                }
            } else if (subBean.type_id == 6) {
                if(!showInfoSame) {
                    dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_FILE_WORD);
                }
            } else {
                StringBuilder fillInLine = new StringBuilder();
                int answerRowType = -1;
                int pos = -1;
                // Types 3 and 4 get one word row per answer outside book-work. In book-work, pos =
                // 1 marks them to be joined into a fill-in line instead.
                if (subBean.type_id == 3 || subBean.type_id == 4) {//词语判断和听歌选曲
                    if (!showInfoSame) {
                        answerRowType = BQTestPointExamQuestionAdapter.QUESTION_TYPE_WORDS;
                    }else {
                        pos = 1;
                    }
                } else if(subBean.type_id == 9) {
                	if (!showInfoSame) {
                        answerRowType = BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT;
                    }
                } else {
                    // Any other type has no row per answer here and only marks that the options
                    // are shown as HTML.
                    infoMap.put(BQTestPointExamQuestionAdapter.QUESTION_TYPE_HTML_OPTION, true);
                }
                if (subBean.topic_answer != null && subBean.topic_answer.size() > 0) {
                    if (answerRowType != -1 || pos != -1) {
                        // The stored "start/count" names the index of the first answer row and the
                        // number of answers. For example, rows [INDEX, SG_MP3, TITLE] and 4
                        // answers give "3/4", with answer rows at indexes 3 to 6.
                        infoMap.put(answerRowType, dataList.size() + "/" + subBean.topic_answer.size());
                        for (int i = 0; i < subBean.topic_answer.size(); i++) {
                            if (pos != -1) {
                                BQQuestionTypeBean.BQTopicAnswerBean answerBean = subBean.topic_answer.get(i);
                                if (!TextUtils.isEmpty(answerBean.ask) || !TextUtils.isEmpty(answerBean.askend)) {
                                    if (!TextUtils.isEmpty(answerBean.ask)) {
                                        fillInLine.append(answerBean.ask);
                                    }
                                    fillInLine.append("____");
                                    if (!TextUtils.isEmpty(answerBean.askend)) {
                                        fillInLine.append(answerBean.askend);
                                    }
                                }
                            } else {
                                dataList.add(answerRowType);
                            }
                        }
                        // If no answer had any text, the fill-in line falls back to a single
                        // blank.
                        if(pos != -1 && fillInLine.length() == 0){
                            fillInLine.append("____");
                        }
                    }
                    if (pos != -1 && fillInLine.length() > 0) {
                        infoMap.put(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_WORD, fillInLine.toString());
                        dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_WORD);
                    }

                    // Sentence-building questions outside book-work get an extra tip row after
                    // their answer rows.
                    if(!showInfoSame && subBean.type_id == 9){//连词成句
                        dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT_TIP);
                    }
                }
            }
        }
        // With no sub-question, the page keeps only its number and audio views, and mAdapterMap
        // gets no entry, so showOrHideAnly must not be called for it.
        if(subBean == null){
            return;
        }
        // When analysis is on by default, the row is added and the sub-question is marked as
        // showing it, which showOrHideAnly later toggles.
        if(mSelfBean.showAnly){
            dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY);
            //初始化解析直接显示
            subBean.showAnly = 1;
        }
        if(showInfoSame) {
            dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_BOOK_WORK_ANLY);
        }
        //是否显示正确率
        if(mSelfBean.selfIsCorrect){
            List<Integer> list = new ArrayList<>();
            for(Integer i : dataList){
                if(i != BQTestPointExamQuestionAdapter.QUESTION_TYPE_ANLY && i != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WRITE &&
                        (i != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WORDS && i != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT
                        && i != BQTestPointExamQuestionAdapter.QUESTION_TYPE_WTITE_SELECT_TIP)) {//不显示权威解析、易错点、全文写作字数、连词成句
                    list.add(i);
                }
            }
            dataList.clear();
            dataList.addAll(list);
            dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_ANSWER_ANLY);
            if(TopicTypeEnum.isSelectType(TopicTypeEnum.getTopicTypeEnumByType(subBean.type_id, null, -1))) {//选择题
                dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_SELECT);
            }else {//非选择题在练知识点
                dataList.add(BQTestPointExamQuestionAdapter.QUESTION_TYPE_CORRECT_EDIT);
            }
        }
        // The adapter gets the finished row list and infoMap. It is stored by position for
        // showOrHideAnly, getShowOrHide and updateWord.
        BQTestPointExamQuestionAdapter adapter = new BQTestPointExamQuestionAdapter(mActivity, mContext, mSelfBean,dataList, infoMap, subBean, mListener, questionBean.km, questionBean.comment,false, mFLVideo, mPlayMusicListener);
        recyclerView.setAdapter(adapter);
        mAdapterMap.put(position, adapter);
    }

    /**
     * Only progress and end events redraw attachments. Start and delete events change nothing
     * here.
     */
    private ProfileInstanceBean.FileDownloadListener mFileDownloadListener = new ProfileInstanceBean.FileDownloadListener() {
        @Override
        public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {
        }

        @Override
        public void downloadEnd(DownloadTask task, final ProfileListBean.ProfileBean bean) {
            updateWord(bean);
        }

        @Override
        public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int progress, String speed) {
            updateWord(bean);
        }

        @Override
        public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {
        }
    };

    // 更新附件item
    private void updateWord(ProfileListBean.ProfileBean bean) {
        // Keys split into position and URL, for example "3^url" gives ["3", "url"]. Every
        // attachment view whose URL matches the downloaded file is redrawn with the bean at that
        // position.
        for (String key : mWordViewMap.keySet()) {
            String[] keyParts = key.split("\\"+SPLIT_KEY);
            String fileUrl = keyParts[1];
            if (fileUrl.equals(bean.getFileUrl())) {
                int pos = DataConversionUtil.parseInteger(keyParts[0]);
                View view = mWordViewMap.get(key);
                BQQuestionTypeBean.BQQuestionBean sgReadRecyclerBean = (BQQuestionTypeBean.BQQuestionBean) mDatas.get(pos);
                initWord(view, sgReadRecyclerBean, pos);
            }
        }
        //子试题附件刷新
        for(Integer position : mAdapterMap.keySet()){
            if(mDatas.get(position) == null){
                continue;
            }
            if(mDatas.get(position) instanceof BQQuestionTypeBean.BQQuestionBean){
            }else {
                continue;
            }
            Log.e("---------", "-----position-----***" + position);
            if(QuestionOptionUtil.isMultiple((BQQuestionTypeBean.BQQuestionBean) mDatas.get(position))){
            }else {
                BQTestPointExamQuestionAdapter adapter = (BQTestPointExamQuestionAdapter) mAdapterMap.get(position);
                //附件
                int attachmentRowType = BQTestPointExamQuestionAdapter.QUESTION_TYPE_DOWNLOAD_WORD;
                // Only the first matching row per page is refreshed, which matches initSingle
                // adding at most one download row.
                for(int sectionPos = 0;sectionPos < adapter.getItemCount();sectionPos ++){
                    int rowType = adapter.getItem(sectionPos);
                    if(attachmentRowType == rowType){
                        adapter.notifyItemChanged(sectionPos);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Undoes the constructor's registration. Until it is called, the registry keeps calling back
     * into this adapter.
     */
    public void removeFileListener(){
        ProfileInstanceBean.removeFileDownloadListener(mFileDownloadListener);
    }
}

/*
 * Pages through a list of words in a ViewPager, one page per WordBean, and a null entry produces a
 * completion page instead. Each word page holds a vertical RecyclerView driven by a
 * VocabularyAdapter, whose row types initView builds from the word's meaning and real sentences.
 * Created pages are kept in mViews, tagged with their position, and their adapters in mAdapterMap.
 * destroyItem removes both when the pager discards a page. Bottom review and submit controls are
 * set up only in work or view-work mode or when mHasReviewBtn is set, and then shown only on the
 * last page. All taps go to OnVocabularyListener.
 */
package com.zaldatra.wskj.function.just_vocabulary.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.imp.OnVocabularyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocabularyViewPagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private Context mContext;
    private List<WordTotalBean.WordBean> mDatas;
    /**
     * Maps a page position to the VocabularyAdapter built for it. Entries are added in initView
     * and dropped in destroyItem.
     */
    private Map<Integer, Object> mAdapterMap = new HashMap<>();
    private OnVocabularyListener mOnVocabularyListener;
    private WordMessageEvent.Type mType;
    /**
     * A value of exactly 1 hides the next-plan button on the completion page; any other value
     * shows it.
     */
    private int mIsLastPlan;
    private boolean mHasReviewBtn;
    //缓存view
    private List<View> mViews = new ArrayList<>();

    public VocabularyViewPagerAdapter(Activity activity, Context context, List<WordTotalBean.WordBean> wordDatas, WordMessageEvent.Type type, int isLastPlan,boolean hasReviewBtn,OnVocabularyListener onVocabularyListener) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = wordDatas;
        this.mType = type;
        this.mIsLastPlan = isLastPlan;
        this.mOnVocabularyListener = onVocabularyListener;
        this.mHasReviewBtn = hasReviewBtn;
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        //删除此View的缓存
        for (int i = 0; i < mViews.size(); i++) {
            View cachedView = mViews.get(i);
            // Cached pages are matched by the Integer position tag set in instantiateItem, and
            // only the first match is removed.
            if (cachedView.getTag() != null && (int) cachedView.getTag() == position) {
                mViews.remove(i);
                break;
            }
        }
        // The adapter entry is dropped together with the page, so the map only holds adapters for
        // pages that are still attached.
        if (mAdapterMap.containsKey(position)) {
            mAdapterMap.remove(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view ;
        WordTotalBean.WordBean wordBean = (WordTotalBean.WordBean) getItem(position);
        // A null entry in the data list is rendered as the completion page rather than a word
        // page.
        if (wordBean == null){//已完成页面
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vocabulary_finish, null, false);
            initFinishView(view,position);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vocabulary, null, false);
            initView(view,position);
        }
        container.addView(view);
        // The position tag set here is what destroyItem later uses to find this view in mViews.
        view.setTag(position);
        mViews.add(view);
        return view;
    }

    /**
     * 初始化已完成页面
     * @param view
     * @param position
     */
    private void initFinishView(View view, int position) {
        //设置复习学习点击
        TextView tvReviewStudy = (TextView) view.findViewById(R.id.tvReviewStudy);
        tvReviewStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVocabularyListener != null) {
                    mOnVocabularyListener.onReview();
                }
            }
        });

        //设置下一循环
        TextView tvNextPlan = (TextView) view.findViewById(R.id.tvNextPlan);
        if (mIsLastPlan == 1){//最后一个不显示下一循环
            // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does
            // not shift.
            tvNextPlan.setVisibility(View.INVISIBLE);
        }else{
            tvNextPlan.setVisibility(View.VISIBLE);
            //设置下一循环点击事件
            tvNextPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnVocabularyListener != null) {
                        mOnVocabularyListener.studyNextPlan();
                    }
                }
            });
        }
    }

    private void initView(View view, int position) {
        //创建列表
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //获取单词
        final WordTotalBean.WordBean wordBean = (WordTotalBean.WordBean) getItem(position);
        List<VocabularyAdapter.ViewType> types = new ArrayList<>();
        types.add(VocabularyAdapter.ViewType.word);
        // The chinese row is added only for a non-empty meaning, so the example start index taken
        // next is 1 or 2.
        if (!TextUtils.isEmpty(wordBean.meaning)) {
            types.add(VocabularyAdapter.ViewType.chinese);
        }
        //设置例句开始的位置
        int exampleStart = types.size();
        //获取实际显示的例句数量
        if (wordBean.sentences != null && wordBean.sentences.size() > 0) {
            // Adds one example row per entry of getRealySentences(), which VocabularyAdapter
            // indexes by row minus exampleStart. Example: with a meaning and 3 real sentences the
            // types are word, chinese and three example rows, and exampleStart is 2.
            for (int i = 0; i < wordBean.getRealySentences().size(); i++) {
                types.add(VocabularyAdapter.ViewType.example);
            }
        }

        VocabularyAdapter vocabularyAdapter = new VocabularyAdapter(mContext, types, wordBean, exampleStart, mOnVocabularyListener);
        recyclerView.setAdapter(vocabularyAdapter);
        mAdapterMap.put(position, vocabularyAdapter);
        //判断是否工作类型或首页复习
        if ( mType != WordMessageEvent.Type.work && mType != WordMessageEvent.Type.work_look && !mHasReviewBtn){
            // Outside work and view-work modes, a pager without a review button leaves the bottom
            // controls exactly as the layout defines them.
            return;
        }
        //底部按钮布局
        RelativeLayout rlBottom = (RelativeLayout) view.findViewById(R.id.rlBottom);


        //设置复习
        final TextView tvReview = (TextView) view.findViewById(R.id.tvReview);
        // When the pager has exactly one page, the review button is hidden.
        if (getCount() == 1){//如果是只有一个则不显示复习
            tvReview.setVisibility(View.GONE);
        }else{
            tvReview.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        tvReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVocabularyListener != null) {
                    mOnVocabularyListener.onReview();
                }
            }
        });

        //设置提交
        final TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        // Submit is hidden in view-work and study modes and shown in every other mode, such as
        // work.
        if (mType == WordMessageEvent.Type.work_look || mType == WordMessageEvent.Type.study){//如果是查看作业模式或者学习模式则不显示按钮
            tvSubmit.setVisibility(View.GONE);
        }else{//默认是作业模式则显示按钮
            tvSubmit.setVisibility(View.VISIBLE);
        }
        //设置点击事件
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVocabularyListener != null) {
                    mOnVocabularyListener.onSubmit();
                }
            }
        });

        //判断是否最后一行
        if (position == getCount() - 1) {//如果是最后一行则显示
            // Only the last page shows the bottom bar; with 10 pages, that is position 9. The
            // count is read when the page is created.
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }

    }
}

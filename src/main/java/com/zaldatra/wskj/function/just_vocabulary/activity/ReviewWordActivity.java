/*
 * Shows the user's review of words already learned for one kind id and lets them reopen a day's
 * words. getData fetches one review group and shows it as the adapter's only item. The adapter
 * calls reviewWords for a chosen entry; that method loads the day's words, tags them with user,
 * group and day ids, and opens the word display for a result. When that screen returns with
 * REQUEST_CODE_WORDS, getData runs again so the shown progress is current. The search field is not
 * editable here: tapping it opens word search for the same kind id.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSeachActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.adapter.ReviewWordAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewWordActivity extends CCSeachActivity implements ReviewWordAdapter.OnReviewWordListener {

    private String mKindId;
    /**
     * Marks the word-display launch, so onActivityResult knows to reload.
     */
    private final static int REQUEST_CODE_WORDS = 1;
    private ReviewWordAdapter mAdapter;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFreshHeaderColor(R.color.transparent);
        setLoadMore(false);
        Intent intent = getIntent();
        mKindId = intent.getStringExtra("kind_id");
        setTitle("回顾已学");
        setEditHint("请输入单词");
        // Typing is disabled; a tap goes to the search screen instead.
        setEditEnable(false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WordSearchActivity.skipToCurrent(ReviewWordActivity.this, mKindId);
            }
        });
        mAdapter = new ReviewWordAdapter(this, null, this);
        getRecyclerView().setBackground(null);
        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(
            new SpacesItemDecoration(space, space, false, true));
        // The cast assumes the list sits in a SmartRefreshLayout. Its margins are zeroed so the
        // item spacing above is the only inset.
        SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) getRecyclerView().getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        setAdapter(mAdapter);
        // Loads at once; pull-to-refresh stays available.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_search;
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getUserWordReview(mKindId, new OnHttpServiceListener<WordGroupPlanTotalBean>() {
            @Override
            public void result(WordGroupPlanTotalBean word) {
                dismissLoading(null);
                // Only a non-null detail is required. The single response is wrapped in a
                // one-element list because the adapter takes a list of group beans.
                if (word != null && word.detail != null) {
                    setEmptyDefault(0);
                    List<WordGroupPlanTotalBean> list = new ArrayList<>();
                    list.add(word);
                    mAdapter.replaceAll(list);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    public static void skipToCurrent(Context from, BaseActivity activity, BaseFragment fragment,
                                     int requestCode, String kind_id){
        String[] keys = new String[]{"kind_id"};
        Serializable[] vars = new Serializable[]{kind_id};
        // A result launch needs a non-negative request code and a host; if both an activity and a
        // fragment are given, the activity is used. Otherwise it starts normally from the context.
        // If that context is also null, nothing happens.
        if (requestCode >= 0 && (activity != null || fragment != null)) {
            if (activity != null){
                activity.skipForResult(keys, vars, ReviewWordActivity.class, requestCode);
            } else {
                fragment.skipForResult(keys, vars, ReviewWordActivity.class, false, requestCode);
            }
        } else {
            if (from != null){
                BQActivitySkipUtil.skip(from, keys, vars, ReviewWordActivity.class);
            }
        }

    }

    @Override
    public void reviewWords(final WordGroupPlanTotalBean.ReviewBean reviewBean) {
        showLoading();
        WordsRequest.getDayWords(mKindId, reviewBean.days_id, new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean words) {
                dismissLoading(null);
                if (words != null && words.words != null && words.words.size() > 0) {
                    // days_id is taken from the response, not from reviewBean.
                    words.selfMap = new HashMap<>();
                    words.selfMap.put("user_id", UserBean.getInstance().user_id);
                    words.selfMap.put("group_id", mKindId);
                    words.selfMap.put("days_id", words.days_id);
                    // Resumes partway through only when some but not all words are done. For
                    // example, docounts 5 of wordscounts 20 opens at index 5, the sixth word. A
                    // docounts of 0, or one reaching wordscounts, leaves skipToPos unchanged.
                    if (reviewBean.docounts >= 1 && reviewBean.docounts < reviewBean.wordscounts){
                        words.skipToPos = reviewBean.docounts;
                    }
                    words.selfHasResultPage = false;
                    words.selfHasResviewBtn = true;
                    // A set with is_complete 1 opens in work_look mode; any other value opens in
                    // study mode.
                    WorkDisplayUtils.skipToWordDisplayFroResult(ReviewWordActivity.this, ReviewWordActivity.this,
                        null, REQUEST_CODE_WORDS, words,
                        reviewBean.is_complete == 1 ? WordMessageEvent.Type.work_look : WordMessageEvent.Type.study);
                } else {
                    toast("暂无单词");
                }
            }

            // Failures only dismiss the loading indicator; the list stays as it was.
            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload.
        if (requestCode == REQUEST_CODE_WORDS) {
            getData();
        }
    }
}

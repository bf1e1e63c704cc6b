/*
 * Lists the words of one chapter section and opens a word display at the word the user taps.
 * onCreate picks one of two modes. With a "json" extra, the words come from that payload, the
 * screen is read-only, and pull-to-refresh is turned off. Otherwise getData fetches the words by
 * book, chapter and section ids, and a bottom button is added that opens homework assignment for
 * the section. The two skipToCurrent overloads build the extras for these two modes.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.activity.AssignWorkActivity;
import com.zaldatra.wskj.function.just_vocabulary.adapter.ChapterSubAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

public class ChapterSubActivity extends CCRecyclerViewActivity {

    private ChapterSubAdapter mAdapter;
    private String mBookId, mHWId, mChapterId, mChapterSubId;
    /**
     * Set only when a json payload is supplied. It decides the event type sent on item taps and
     * whether anything is loaded from the network.
     */
    private boolean mIsLook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chapter's words arrive in one response, so there is no paging.
        setLoadMore(false);
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("book_id");
        mHWId = intent.getStringExtra("hw_id");
        mChapterId = intent.getStringExtra("chapter_id");
        mChapterSubId = intent.getStringExtra("chaptersub_id");
        setTitle(intent.getStringExtra("title"));
        setContentBg(R.drawable.shape_white_4_bg, DensityUtil.dp2px(this, 12));
        mAdapter = new ChapterSubAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        // Wrap-content height makes the list only as tall as its items, inside the rounded
        // background set above.
        getRecyclerView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int childViewType, int position) {
                // 跳转至单词展示
                WordTotalBean bean = new WordTotalBean();
                // The display gets a copy of the whole current list plus the tapped index. Tapping
                // the third row, for example, passes skipToPos 2, so the user can page through
                // every word from there.
                bean.words = new ArrayList<>();
                bean.words.addAll(mAdapter.getData());
                bean.skipToPos = position;
                WorkDisplayUtils.skipToWordDisplay(ChapterSubActivity.this, bean,
                    mIsLook ? WordMessageEvent.Type.look : WordMessageEvent.Type.choose, mBookId, mHWId, mChapterSubId);
            }
        });
        // An empty or absent payload keeps fetch mode. A present payload must parse into a
        // WordTotalBean, and its words fill the adapter without any request.
        String json = intent.getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            WordTotalBean bean = JSONObject.parseObject(json, WordTotalBean.class);
            mAdapter.replaceAll(bean.words);
            mIsLook = true;
        }
        if (!mIsLook) {
            setBottomView();
            // In fetch mode the first load happens through refresh().
            refresh();
        } else {
            // Look mode shows only the words it was given, so pull-to-refresh is disabled.
            setRefresh(false);
        }
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    private void setBottomView() {
        TextView tvWork = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 50));
        tvWork.setLayoutParams(lp);
        tvWork.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        tvWork.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvWork.setTextColor(Color.WHITE);
        tvWork.setGravity(Gravity.CENTER);
        tvWork.setText("布置作业—预/复习本节单词");
        addButtomView(tvWork);
        tvWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the book, homework and section ids are passed on; the chapter id is not.
                AssignWorkActivity.skipToCurrent(ChapterSubActivity.this, null, null, -1,
                    "发布作业", null, mBookId, mHWId, mChapterSubId,
                    null, null, null, null, null);
            }
        });
    }

    // 根据列表布置单词作业
    private void createWordWork(){
        setDataType(0);
        showLoading();

    }

    @Override
    public boolean isShowBottomViewEmpty() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getChapterWords(mBookId, mChapterId, mChapterSubId, new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean bean) {
                dismissLoading(null);
                // A null bean, null words or an empty list all show empty state 1. Data shows
                // state 0, a request error shows 3 and no network shows 2.
                if (bean != null && bean.words != null && bean.words.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.words);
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

    /**
     * The extras are matched by position: wc_id becomes book_id, we_id hw_id, unit chapter_id and
     * chapter chaptersub_id. These keys are the ones onCreate reads back.
     */
    public static void skipToCurrent(Context from, String title,
                                     String wc_id, String we_id, String unit, String chapter) {
        BQActivitySkipUtil.skip(from,
            new String[]{"title", "book_id", "hw_id", "chapter_id", "chaptersub_id"},
            new Serializable[]{title, wc_id, we_id, unit, chapter},
            ChapterSubActivity.class);
    }

    /**
     * Entry point for look mode; json must parse as a WordTotalBean.
     */
    public static void skipToCurrent(Context from, String title, String json){
        BQActivitySkipUtil.skip(from,
            new String[]{"title", "json"},
            new Serializable[]{title, json},
            ChapterSubActivity.class);
    }
}

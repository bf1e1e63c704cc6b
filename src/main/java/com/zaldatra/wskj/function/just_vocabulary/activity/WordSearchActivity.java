/*
 * Runs a paged keyword search for words within one kind and shows the results in a list. getData
 * asks for the current page with the typed keyword. Page 1 replaces the list and later pages are
 * appended, and each success moves the page counter forward. Tapping a result wraps that single
 * word in a WordTotalBean and opens the word display in look mode. When nothing is found, the
 * empty state changes depending on whether a keyword was typed.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSeachActivity;
import com.zaldatra.wskj.function.just_vocabulary.adapter.WordSearchAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordMessageEvent;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.util.WorkDisplayUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

public class WordSearchActivity extends CCSeachActivity {

    private WordSearchAdapter mAdapter;

    /**
     * The kind id from the intent; every search is limited to this kind.
     */
    private String mKindId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_search;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFreshHeaderColor(R.color.transparent);
        mKindId = getIntent().getStringExtra("kind_id");
        setTitle("搜索");
        setEditHint("请输入单词");
        // The adapter starts with no items and is filled only by getData.
        setAdapter(mAdapter = new WordSearchAdapter(this, null));
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // A fresh bean with a one-item list is built so the display screen receives just
                // the tapped word, titled "搜索".
                WordTotalBean bean = new WordTotalBean();
                bean.words = new ArrayList<>();
                // The cast assumes every adapter item is a WordTotalBean.WordBean, which holds as
                // long as only bean.list is ever put into the adapter.
                bean.words.add((WordTotalBean.WordBean) mAdapter.getItem(position));
                bean.selfTitle = "搜索";
                WorkDisplayUtils.skipToWordDisplay(WordSearchActivity.this, bean, WordMessageEvent.Type.look);
            }
        });
        editTextGetFocus();
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getSearchWords(getPage(), mKindId, getKeyWord(), new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean bean) {
                dismissLoading(null);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    // A server page of 1 or lower starts a new result set; higher pages extend it.
                    // For example, page 2 appends and the next request asks for page 3.
                    if (bean.page <= 1) {
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else {
                    // An empty reply on a later page leaves the rows already shown and the page
                    // counter unchanged. Only an empty first page or a null bean shows the empty
                    // state.
                    if (bean == null || bean.page <= 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void setEmptyDefault(int dataState, String msg) {
        super.setEmptyDefault(dataState, msg);
        // Only state 1, no results, is adjusted. With an empty keyword setEmptyShow is called;
        // otherwise the empty-state button is hidden.
        if (dataState == 1) {
            if (TextUtils.isEmpty(getKeyWord())) {
                setEmptyShow();
            } else {
                setEmptyBtnVisible(View.GONE);
            }
        }
    }

    public static void skipToCurrent(Context context, String kindId) {
        BQActivitySkipUtil.skip(context, new String[]{"kind_id"}, new Serializable[]{kindId}, WordSearchActivity.class);
    }
}

/*
 * Lists the user's highlights for one ebook, paged and filtered by the chapter, sub-chapter and
 * keyword held in SearchChooseChapterChapterSubActivity. onCreate reads the function type, ebook
 * id and title, attaches the adapter and calls reloadData. Each getData sends the current page and
 * filters, and a successful page moves the counter on. The chapter picker is filled only once,
 * from the first response that carries chapters.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.adapter.EbookHightLightListAdapter;
import com.zaldatra.wskj.function.ebook.bean.EbookHightLightTotalBean;
import com.zaldatra.wskj.function.ebook.request.EbookHightLightRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

/**
 * 电子书划线列表：按章节或内容搜索
 */
public class EbookHightLightListActivity extends SearchChooseChapterChapterSubActivity {
    private FunctionTypeEnum mFunctionTypeEnum;
    private String mEbookId;
    private EbookHightLightListAdapter mAdapter;
    //章节只设置一次
    private boolean mHaveChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFunctionTypeEnum = (FunctionTypeEnum) getIntent().getSerializableExtra("function_type_enum");
        mEbookId = getIntent().getStringExtra("e_id");
        setTitle(getIntent().getStringExtra("title"));
        setEditHint("搜索划线内容");
        mAdapter = new EbookHightLightListAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        reloadData();
    }

    @Override
    public void getData() {
        showLoading();
        EbookHightLightRequest.getEbookUserHightLightList(mFunctionTypeEnum, mEbookId, getPage(), getSelectChapterId(), getSelectChaptersubId(), getKeyWord(),
                new OnHttpServiceListener<EbookHightLightTotalBean>() {
                    @Override
                    public void result(EbookHightLightTotalBean bean) {
                        dismissLoading(null);
                        // Because of mHaveChapter, later pages and searches leave the picker and
                        // its current selection unchanged.
                        if (bean != null && !mHaveChapter && bean.chapters != null) {
                            mHaveChapter = true;
                            setChapterChapterSubSelect(bean.chapters, 0, 0);
                        }
                        // Any missing level or an empty list turns off load-more. The list is
                        // cleared and the empty state shown only on page one, so an empty later
                        // page keeps the rows already shown.
                        if (bean == null || bean.data == null || bean.data.data == null || bean.data.data.size() < 1) {
                            if (getPage() <= 1) {
                                mAdapter.clear();
                                setEmptyDefault(1);
                            }
                            setLoadMore(false);
                            return;
                        }
                        setEmptyDefault(0);
                        // Page one replaces the adapter contents, for example after a new keyword;
                        // later pages append to them.
                        if (getPage() <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        // Load-more stays on while current_page < last_page. For example, page 2
                        // of 3 keeps it on and page 3 of 3 turns it off. The counter then points
                        // at the next page to request.
                        setLoadMore(bean.data.current_page < bean.data.last_page);
                        setPage(getPage() + 1);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // On failure the page is not advanced, so a retry asks for the same page.
                        // The error state replaces the list only on page one.
                        if (getPage() <= 1) {
                            setEmptyDefault(3);
                        }
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        if (getPage() <= 1) {
                            setEmptyDefault(2);
                        }
                    }
                });
    }

    /**
     * Keys must match the extras read in onCreate.
     */
    public static void skipToCurrent(Context context, FunctionTypeEnum functionTypeEnum, String title, String eId) {
        BQActivitySkipUtil.skip(context, new String[]{"function_type_enum", "title", "e_id"},
                new Serializable[]{functionTypeEnum, title, eId}, EbookHightLightListActivity.class);
    }
}

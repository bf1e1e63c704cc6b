/*
 * Lists the user's notes for one ebook, paged and filtered by chapter, sub-chapter and keyword,
 * and lets a note be edited in its row. The adapter gets this activity as its OnNoteListener, so
 * an edit in a row calls editNote here. editNote sends the new text and reports the outcome
 * through the OnEditNoteResult the row passed in. The chapter picker is filled once, from the
 * first response that has chapters.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.adapter.EbookNoteListAdapter;
import com.zaldatra.wskj.function.ebook.bean.EbookNoteTotalBean;
import com.zaldatra.wskj.function.ebook.bean.NoteEditResultBean;
import com.zaldatra.wskj.function.ebook.listener.OnEditNoteResult;
import com.zaldatra.wskj.function.ebook.listener.OnNoteListener;
import com.zaldatra.wskj.function.ebook.request.EbookNoteRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

/**
 * 电子书笔记列表：按章节或内容搜索，可直接编辑笔记
 */
public class EbookNoteListActivity extends SearchChooseChapterChapterSubActivity implements OnNoteListener {
    private FunctionTypeEnum mFunctionTypeEnum;
    private String mEbookId;
    private EbookNoteListAdapter mAdapter;
    //章节只设置一次
    private boolean mHaveChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFunctionTypeEnum = (FunctionTypeEnum) getIntent().getSerializableExtra("function_type_enum");
        mEbookId = getIntent().getStringExtra("e_id");
        setTitle(getIntent().getStringExtra("title"));
        setEditHint("搜索笔记内容");
        mAdapter = new EbookNoteListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);
        reloadData();
    }

    @Override
    public void getData() {
        showLoading();
        EbookNoteRequest.getEbookUserNoteList(mFunctionTypeEnum, mEbookId, getPage(), getSelectChapterId(), getSelectChaptersubId(), getKeyWord(),
                new OnHttpServiceListener<EbookNoteTotalBean>() {
                    @Override
                    public void result(EbookNoteTotalBean bean) {
                        dismissLoading(null);
                        // mHaveChapter keeps later pages and keyword searches from resetting the
                        // picker the user may have changed.
                        if (bean != null && !mHaveChapter && bean.chapters != null) {
                            mHaveChapter = true;
                            setChapterChapterSubSelect(bean.chapters, 0, 0);
                        }
                        // A null bean, missing data or zero notes all end paging. Only page one
                        // clears the rows and shows the empty state, so an empty later page leaves
                        // loaded notes in place.
                        if (bean == null || bean.data == null || bean.data.data == null || bean.data.data.size() < 1) {
                            if (getPage() <= 1) {
                                mAdapter.clear();
                                setEmptyDefault(1);
                            }
                            setLoadMore(false);
                            return;
                        }
                        setEmptyDefault(0);
                        // Page one replaces all rows and later pages append. The page number is
                        // read before setPage moves it.
                        if (getPage() <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        // For example, current_page 1 with last_page 4 keeps load-more on, and 4
                        // with 4 turns it off. The counter then becomes the next page to ask for.
                        setLoadMore(bean.data.current_page < bean.data.last_page);
                        setPage(getPage() + 1);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // The counter is not advanced on failure, so the next load repeats the
                        // same page.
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

    @Override
    public void editNote(int position, EbookNoteTotalBean.NoteBean noteBean, String notes, final OnEditNoteResult result) {
        setDataType(0);
        showLoading();
        // The list is not fetched again after an edit; the row learns the outcome only through
        // result.
        EbookNoteRequest.editEbookNote(mFunctionTypeEnum, mEbookId, noteBean.note_id, notes, new OnHttpServiceListener<NoteEditResultBean>() {
            @Override
            public void result(NoteEditResultBean bean) {
                // The success toast is shown whatever the bean holds, and a null bean is still
                // handed to editSucces.
                dismissLoading("修改成功");
                // result may be null, in which case the toast is the only feedback.
                if (result != null) {
                    result.editSucces(bean);
                }
            }

            @Override
            public void error(String msg) {
                // A server error and no network both lead to editFail; the row cannot tell them
                // apart, and only the toast text differs.
                dismissLoading(msg);
                if (result != null) {
                    result.editFail();
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                if (result != null) {
                    result.editFail();
                }
            }
        });
    }

    public static void skipToCurrent(Context context, FunctionTypeEnum functionTypeEnum, String title, String eId) {
        BQActivitySkipUtil.skip(context, new String[]{"function_type_enum", "title", "e_id"},
                new Serializable[]{functionTypeEnum, title, eId}, EbookNoteListActivity.class);
    }
}

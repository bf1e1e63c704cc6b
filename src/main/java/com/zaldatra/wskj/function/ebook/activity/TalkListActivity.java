/*
 * Lists the topics of one course with search and paging, opens a topic's detail page on tap, and
 * lets non-student users create topics. getData asks TalkRequest for the page from getPage()
 * filtered by getKeyWord(), then fills the adapter. Creating a topic starts EditTalkActivity with
 * REQUEST_CODE_ADD, and onActivityResult refreshes when it returns RESULT_OK. A delete reloads the
 * list one second after the server confirms.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.SearchBaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.ebook.adapter.TalkListAdapter;
import com.zaldatra.wskj.function.ebook.bean.TalkListTotalBean;
import com.zaldatra.wskj.function.ebook.request.TalkRequest;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

public class TalkListActivity extends SearchBaseActivity implements TalkListAdapter.OnTalkListListener {
    /**
     * Read from the launching Intent, sent with every list and delete request, and handed on to
     * the edit and detail pages.
     */
    private String mCourseId;
    private TalkListAdapter mAdapter;
    /**
     * Matched in onActivityResult to refresh after a topic is created.
     */
    private static final int REQUEST_CODE_ADD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("question_bank_course_id");

        setTitle("话题列表");
        setSearchHint("请输入话题内容查询");

        int dp12 = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12, false, false));
        mAdapter = new TalkListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        initBottom();
        refresh();
    }

    /**
     * Students get no bottom bar; for others a "new topic" button starts EditTalkActivity for a
     * result.
     */
    private void initBottom() {
        if (SchoolMergerConfig.isStudent()) {
            return;
        }

        TextView textView = BookWorkButtomUtil.getButtomTextView(this, true, false);
        textView.setText("新建话题");
        addButtomView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTalkActivity.skipToCurrent(TalkListActivity.this, mCourseId, REQUEST_CODE_ADD);
            }
        });
    }

    /**
     * Same paging as the detail page: current_page at or below 1 replaces the list, later pages
     * append, and the next page becomes current_page + 1; error and notNet set codes 3 and 2.
     */
    @Override
    public void getData() {
        showLoading();
        TalkRequest.getTalkList(mCourseId, getPage(), getKeyWord(), new OnHttpServiceListener<TalkListTotalBean>() {
            @Override
            public void result(TalkListTotalBean bean) {
                if (bean == null || bean.data == null || bean.data.total <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        if (bean.data.current_page <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        setPage(bean.data.current_page + 1);
                    }
                }
                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed edit leaves the list as it is.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            refresh();
        }
    }

    public static void skipToCurrent(Context mContext, String currentId) {
        BQActivitySkipUtil.skip(mContext,
                new String[]{"question_bank_course_id"},
                new Serializable[]{currentId},
                TalkListActivity.class);
    }

    /**
     * Passes the course id and the topic's id under the extras TalkDetailActivity reads.
     */
    @Override
    public void skipToDetail(int position, TalkListTotalBean.TalkBean bean) {
        TalkDetailActivity.skipToCurrent(this, mCourseId, bean.id);
    }

    /**
     * The row is not removed locally; the list is reloaded one second after a successful delete,
     * and failures only show the message.
     */
    @Override
    public void deleteTalk(int position, TalkListTotalBean.TalkBean bean) {
        setDataType(0);
        showLoading();
        TalkRequest.deleteTalk(mCourseId, bean.id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        reloadData();
                    }
                },1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }
}

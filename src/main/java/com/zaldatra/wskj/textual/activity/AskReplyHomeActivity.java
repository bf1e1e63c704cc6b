/*
 * Entry list for questions and answers with two fixed rows, course questions and exam questions,
 * each showing a count taken from the AskReplyHomeRequest response. The title comes from the
 * "title" extra and the current course is shown in the top bar. Tapping a row opens
 * AskReplyListHomeActivity with type 3 or 10 and request code 3, which the base class handles as
 * REQUEST_CODE_UPDATE, so returning reloads the list whatever the result.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskReplyListHomeActivity;
import com.zaldatra.wskj.bean.AskReplyHomeTotalBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.request.AskReplyHomeRequest;
import com.zaldatra.wskj.textual.adapter.AskReplyHomeAdapter;
import com.zaldatra.wskj.textual.bean.AskReplyHomeBean;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class AskReplyHomeActivity extends BaseExamListActivity {

    private AskReplyHomeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        setTopSubjectShow();
        // The adapter starts with no data; the rows are filled in by getData.
        mAdapter = new AskReplyHomeAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Positions follow the add order in getData: 0 is the course row and 1 the
                // question row; any other position is ignored.
                if(position == 0){
                    //课程答疑
                    skipForResult("type", 3, AskReplyListHomeActivity.class, 3);
                }else if(position == 1){
                    //试题答疑
                    skipForResult("type", 10, AskReplyListHomeActivity.class, 3);
                }
            }
        });
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        AskReplyHomeRequest.getAdminAsk(new OnHttpServiceListener<AskReplyHomeTotalBean>() {
            @Override
            public void result(AskReplyHomeTotalBean bean) {
                dismissLoading(null);
                // A null body shows empty state 1; any body, even with zero counts, yields both
                // rows.
                if(bean == null){
                    setEmptyDefault(1);
                }else {
                    setEmptyDefault(0);
                    List<AskReplyHomeBean> lists = new ArrayList<>();
                    //课程答疑
                    AskReplyHomeBean courseAsk = new AskReplyHomeBean("课程提问", bean.cur_notask_counts, R.mipmap.icon_askreply_course);
                    //试题答疑
                    AskReplyHomeBean questionAsk = new AskReplyHomeBean("试题提问", bean.topic_notask_counts, R.mipmap.icon_askreply_question);
                    lists.add(courseAsk);
                    lists.add(questionAsk);
                    mAdapter.replaceAll(lists);
                }
            }

            // Error and no-network use separate empty states, 3 and 2, after their description is
            // toasted.
            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String netDesc) {
                dismissLoading(netDesc);
                setEmptyDefault(2);
            }
        });
    }

    public static void skipToCurrent(Context context, String title){
        BQActivitySkipUtil.skip(context, "title", title, AskReplyHomeActivity.class);
    }
}

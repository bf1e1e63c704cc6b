/*
 * Shows the details of a course the user has opened. The screen has a title, an info block and a
 * two-column grid filled through CCOpenCourseInfoAdapter. A student-list button opens
 * CCOpenCourseStudentListActivity. setEmptyDefault switches between the content and an empty panel
 * whose image, text and button depend on the state: 0 shows the content, 1 means no content, 2
 * means a network error, and any other value means a failed request.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCOpenCourseInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOpenCourseInfoActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.llInfo)
    LinearLayout mLlInfo;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private CCOpenCourseInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_open_course_info);
        ButterKnife.bind(this);

        mTvTitle.setText("开课的课程详情");
        mViewTitleLine.setVisibility(View.VISIBLE);

        // Two columns per row, so the four items below form two rows of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // The list holds four empty strings, so the grid always shows four cells and receives no
        // content from a request here.
        List<String> list = new ArrayList<>();
        for(int i=0;i<4;i++){
            list.add("");
        }
        mAdapter = new CCOpenCourseInfoAdapter(this,list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imgBack, R.id.tvStudentList})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack :
                finish();
                break;
            case R.id.tvStudentList :
                skip(CCOpenCourseStudentListActivity.class,false);
                break;
        }
    }

    public void setEmptyDefault(int state){
        // State 0 is the only value that shows the info block and the grid. Every other value
        // hides both and shows the empty panel instead.
        if( state == 0){
            mLlInfo.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if( state == 1){
            mLlInfo.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // State 1 hides the button. The other states set its text and show it.
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if( state == 2){
            mLlInfo.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else{//失败
            mLlInfo.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

}

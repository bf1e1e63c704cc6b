/*
 * Shows the result of a book activation as a list built from a BookActivationResultBean passed in
 * the intent. onCreate decides which row types to show and hands them, with the bean, to
 * BookActivationSuccessAdapter. The back image finishes the screen.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.BookActivationSuccessAdapter;
import com.zaldatra.wskj.bean.BookActivationResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书激活成功：头图、提示文字和赠品列表，数据为 BookActivationActivity 传来的 extra "bean"
 */
public class BookActivationSuccessActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_activation_success);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // content just set.
        ButterKnife.bind(this);
        mTvTitle.setText("激活成功");
        mViewTitleLine.setVisibility(View.VISIBLE);

        BookActivationResultBean bean = (BookActivationResultBean) getIntent().getSerializableExtra("bean");
        // A missing extra falls back to a fresh bean instead of failing, so the rows below can
        // still be built.
        if (bean == null) {
            bean = new BookActivationResultBean();
        }
        // 条目即布局类型：头图、文字，有赠品时再加赠品列表
        List<Integer> types = new ArrayList<>();
        types.add(BookActivationSuccessAdapter.TYPE_PICTURE);
        types.add(BookActivationSuccessAdapter.TYPE_TEXT);
        // Worked example: a list holding 2 items gives [PICTURE, TEXT, DETAIL], three rows; a null
        // or empty list gives [PICTURE, TEXT], two rows.
        if (bean.list != null && bean.list.size() > 0) {
            types.add(BookActivationSuccessAdapter.TYPE_DETAIL);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BookActivationSuccessAdapter(this, types, bean));
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        // The id check means a click from any other view routed here leaves the screen open.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }
}

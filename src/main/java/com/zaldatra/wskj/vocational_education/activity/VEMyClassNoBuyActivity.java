/*
 * Shows the class screen for a user without a purchase: it sets the title in code, fills a
 * vertical list through VEMyClassGroupAdapter and closes when the back image is tapped.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEMyClassGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级（未购买）：展示咨询群号与加群验证
 */
public class VEMyClassNoBuyActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vemy_class_no_buy);
        // Binding must follow setContentView, because the lookups search the window's decor view
        // and would otherwise throw on missing views.
        ButterKnife.bind(this);
        mTvTitle.setText("我的班级");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list holds a single empty string, so the adapter gets exactly one item.
        List<String> list = new ArrayList<>();
        list.add("");
        mRecyclerView.setAdapter(new VEMyClassGroupAdapter(this, list));
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        // Only imgBack is registered for clicks, and this branch finishes the activity for it.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}

/*
 * Lets the user pick from a list of type names and returns the choice to the caller. The intent
 * supplies a title ("VE_TITLE"), the options as a JSON string array ("VE_DATA"), the preselected
 * positions as a JSON integer array ("VE_POS"), and a single-choice flag ("VE_SINGLE", default
 * true). The adapter calls select when one position is chosen. Back navigation instead returns the
 * adapter's whole selection. Both paths finish with RESULT_OK under the key "VE_POS".
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.vocational_education.adapter.VESelectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型activity
 */
public class VESelectTypeActivity extends BaseActivity implements VESelectTypeAdapter.onSelectListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private VESelectTypeAdapter mAdapter;
    /**
     * Passed to the adapter to choose single or multiple selection.
     */
    private boolean mIsSingle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veselect_type);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("VE_TITLE");
        mTvTitle.setText(title);

        String selectPos = getIntent().getStringExtra("VE_POS");
        List<Integer> positions;
        // A missing or empty extra means nothing is preselected. "[0,2]" would preselect rows 0
        // and 2.
        if (!TextUtils.isEmpty(selectPos)) {
            positions = JSONArray.parseArray(selectPos, Integer.class);
        } else {
            positions = new ArrayList<>();
        }

        String data = getIntent().getStringExtra("VE_DATA");
        List<String> strings = JSONArray.parseArray(data, String.class);
        mIsSingle = getIntent().getBooleanExtra("VE_SINGLE", true);

        mViewTitleLine.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VESelectTypeAdapter(this, strings, positions, mIsSingle, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.imgBack)
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            backLast();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the screen finishes through backLast with RESULT_OK and the
        // current selection.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backLast() {
        Intent intent = new Intent();
        // Gson writes the selection as a JSON array, for example [1,3].
        String s = new Gson().toJson(mAdapter.getSelectList());
        intent.putExtra("VE_POS", s);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void select(int pos) {
        Intent intent = new Intent();
        // Here the same key holds a bare number such as "2" instead of a JSON array, so the
        // value's form depends on how the screen closed.
        intent.putExtra("VE_POS", pos + "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

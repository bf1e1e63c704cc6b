/*
 * Displays a document named by the word extra, under the title from the title extra, by placing a
 * PDFDisplayFragment in the container and giving it that value as its file URL. The line under the
 * title is made visible, and the back button closes the activity.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.PDFDisplayFragment;

/**
 * 展示Word文档的界面
 */
public class WordDisplayActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_display);
        ButterKnife.bind(this);
        String titleName = getIntent().getStringExtra("title");
        mTvTitle.setText(titleName);
        mViewTitleLine.setVisibility(View.VISIBLE);
        // Passed on as it is; a missing extra reaches the fragment as null.
        String wordName = getIntent().getStringExtra("word");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PDFDisplayFragment pdfDisplayFragment = new PDFDisplayFragment();
        pdfDisplayFragment.setFileUrl(wordName);
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.container,pdfDisplayFragment);
        transaction.commit();
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }
}

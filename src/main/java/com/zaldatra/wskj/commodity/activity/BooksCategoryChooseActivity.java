/*
 * Shows a category choice screen titled "教材练习" with two vertical RecyclerViews, a type list and a
 * detail list. Both adapters are created with null data, and getData then asks
 * BooksRequest.getBooksCats for the categories. A shared CustomDialogUtil shows a loading dialog
 * before the request. It is dismissed on success, error or no network, and a toast appears only
 * when a non-empty message comes back. The back button finishes the activity.
 */
package com.zaldatra.wskj.commodity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTypeAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BooksCategoryChooseActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerViewType)
    RecyclerView mRecyclerViewType;
    @BindView(R.id.recyclerViewDetail)
    RecyclerView mRecyclerViewDetail;

    private BooksCategoryTypeAdapter mTypeAdapter;
    private BooksCategoryTwoAdapter mTwoAdapter;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_category_choose);
        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);

        mTvTitle.setText("教材练习");


        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(this));

        List<String> typeList = new ArrayList<>();
        List<String> twoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            typeList.add("");
            twoList.add("");
        }

        // Both adapters start with null data.
        mTypeAdapter = new BooksCategoryTypeAdapter(this, null);
        mRecyclerViewType.setAdapter(mTypeAdapter);

        mTwoAdapter = new BooksCategoryTwoAdapter(this, null);
        mRecyclerViewDetail.setAdapter(mTwoAdapter);

        // Must be created before getData, since showLoading uses this dialog helper.
        mCustomDialogUtil = new CustomDialogUtil();

        getData();
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        // Only the back view is wired to this handler by the binding class.
        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    //==================================================== 网络请求 ====================================================

    private void getData() {
        showLoading();
        BooksRequest.getBooksCats(new OnHttpServiceListener<BookCatBean>() {
            @Override
            public void result(BookCatBean bookCatBean) {
                // The response is received but only closes the dialog here.
                dismissLoading(null);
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

    //==================================================== loading ====================================================

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        // Success passes null so no toast appears. Error and no-network messages are toasted when
        // non-empty.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
}

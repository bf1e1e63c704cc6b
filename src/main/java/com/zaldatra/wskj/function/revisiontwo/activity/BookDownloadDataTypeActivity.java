/*
 * Lets the user pick which kind of download material to open for one book, then launches the
 * matching download page with that book's id. onCreate reads the book id and name, puts a
 * book-name header above the list, and fills the adapter with three fixed entries, each holding a
 * type number, a label and an icon. A tap on type 5 opens the chapter download page and a tap on
 * any other type opens the materials download page, each with a one-element type list. One
 * launcher is plain; the other goes through a fragment with a request code.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.revisiontwo.RevisiontwoConfig;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookDownloadDataTypeAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.BookDownloadDataTypeBean;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.platform.activity.MyDownloadDataActivity;
import com.zaldatra.wskj.platform.activity.MyDownloadWKChapterActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 选择下载数据类型页面
 */
public class BookDownloadDataTypeActivity extends CCRecyclerViewActivity {


    /**
     * 书籍id
     */
    private String mBookId;

    /**
     * 书籍名称
     */
    private String mBookName;

    private TextView mTvBookName;

    private BookDownloadDataTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载资源");

        mBookId = getIntent().getStringExtra(RevisiontwoConfig.KEY_BOOK_ID);
        mBookName = getIntent().getStringExtra(RevisiontwoConfig.KEY_BOOK_NAME);
        setTopView();

        // Refresh and load-more are both off because the three entries are built right here.
        setRefresh(false);
        setLoadMore(false);

        List<BookDownloadDataTypeBean> mList = new ArrayList<>();
        mList.add(new BookDownloadDataTypeBean(5, "微课", R.mipmap.icon_download_wk_label));
        mList.add(new BookDownloadDataTypeBean(4, "资料", R.mipmap.icon_download_data_label));
        mList.add(new BookDownloadDataTypeBean(3, "样张", R.mipmap.icon_download_example_label));

        // 12 dp is converted to pixels for the screen density, e.g. 36 px at density 3.0, and
        // passed as both spacings of the decoration.
        int space12 = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space12, space12, true, true));
        mAdapter = new BookDownloadDataTypeAdapter(this, mList);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BookDownloadDataTypeBean item = mAdapter.getItem(position);
                // 微课走章节下载页，其余类型走资料下载页
                if (item.modle == 5) {
                    // The type is sent as a one-element ArrayList, e.g. [5] here, so the receiving
                    // page gets a list of types even for one choice.
                    ArrayList<Integer> modelList = new ArrayList<>();
                    modelList.add(item.modle);
                    // Name and value arrays pair by index. The chapter page gets the label, the
                    // type list, the book id under the literal key id, and true for
                    // KEY_TEXTBOOK_IS_ALL.
                    BQActivitySkipUtil.skip(BookDownloadDataTypeActivity.this,
                            new String[]{"KEY_TITLE", "KEY_MODEL", "id", RevisiontwoConfig.KEY_TEXTBOOK_IS_ALL},
                            new Serializable[]{item.text, modelList, mBookId, true},
                            MyDownloadWKChapterActivity.class);
                } else {
                    ArrayList<Integer> modelList = new ArrayList<>();
                    modelList.add(item.modle);
                    // Here the order is type list, label, book id, and the id goes under
                    // KEY_BOOK_ID rather than id, so the two target pages read the book id under
                    // different keys.
                    BQActivitySkipUtil.skip(BookDownloadDataTypeActivity.this,
                            new String[]{"KEY_MODEL", "KEY_TITLE", RevisiontwoConfig.KEY_BOOK_ID},
                            new Serializable[]{modelList, item.text, mBookId},
                            MyDownloadDataActivity.class);
                }
            }
        });
    }

    /**
     * 设置顶部的内容
     */
    private void setTopView() {
        mTvBookName = ViewUtils.getBookNameTextView(this);
        // A null book name shows as the text null after the prefix, because string concatenation
        // turns null into that.
        mTvBookName.setText("书名：" + mBookName);
        addTopView(mTvBookName);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {

    }

    /**
     * @param bookId 书籍id
     */
    public static void skipToCurrent(Context context, String bookId, String bookName) {
        BQActivitySkipUtil.skip(context,
                new String[]{RevisiontwoConfig.KEY_BOOK_ID, RevisiontwoConfig.KEY_BOOK_NAME},
                new Serializable[]{bookId, bookName}, BookDownloadDataTypeActivity.class);
    }

    /**
     * @param bookId 书籍id
     */
    public static void skipToCurrent(BaseFragment com, String bookId, String bookName, int requestCode) {
        // Sends the same two extras as the plain launcher, but through the fragment's
        // skipForResult with the caller's request code.
        com.skipForResult(
                new String[]{RevisiontwoConfig.KEY_BOOK_ID, RevisiontwoConfig.KEY_BOOK_NAME},
                new Serializable[]{bookId, bookName}, BookDownloadDataTypeActivity.class, false, requestCode);
    }


}

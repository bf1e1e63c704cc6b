/*
 * Shows the homework-assignment home for one book: a list of tabs from the server, a book-name
 * header, a "switch book" button on the right, and a footer with help, customer-service and an ad
 * image. getData, overridden from the base list activity, requests the index for
 * mSelectBookId/mSelectHWId. From the response it keeps the book list, the tabs and the ids of the
 * book the server returned, which clickRight and skipToTab then pass to the next screens. The book
 * chooser and the scanner both report back through onActivityResult, and onResume calls refresh
 * each time the screen comes back.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.BookWorkIndexAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkIndexBean;
import com.zaldatra.wskj.function.book_work.bean.ChooseBookBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.TabEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkIndexListener;
import com.zaldatra.wskj.function.book_work.request.BookWorkIndexRequest;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业 先选书
 */
public class BookWorkIndexActivity extends CCRecyclerViewActivity implements OnBookWorkIndexListener, BQSkipUtils.BQSkipSelectListener {
    /**
     * Request code given to ChooseBookActivity in clickRight; onActivityResult matches it to read
     * the chosen book.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;

    private TextView mTvRight, mTvBookName;
    private BookWorkIndexAdapter mIndexAdapter;
    /**
     * The two ids start from intent extras and are later overwritten by the server's current book
     * or by the chooser result; the two URLs are set by getData and read by the footer click
     * handlers.
     */
    private String mSelectBookId, mSelectHWId, mHelpUrl, mCustomerUrl;
    /**
     * From KEY_SHOW_CHOOSE_BOOK; false keeps the switch-book button hidden even when several books
     * exist.
     */
    private boolean mShowChooseBook;

    /**
     * Kept so onResume and onStop can forward lifecycle events to a video dialog that is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    /**
     * Both are cleared at the start of every getData and set again only when the response has
     * books, so after a failed or empty load clickRight and skipToTab receive null.
     */
    private List<ChooseBookBean> mBooks;
    private List<BookWorkIndexBean.TabBean> mTabs;

    private ImageView mImgAdv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectBookId = getIntent().getStringExtra("KEY_BOOK_ID");
        mSelectHWId = getIntent().getStringExtra("KEY_HW_ID");
        // Defaults to true when the extra is absent, as with the two skipToCurrent overloads that
        // do not put this key.
        mShowChooseBook = getIntent().getBooleanExtra("KEY_SHOW_CHOOSE_BOOK", true);

        setTitle("布置作业");
        setTitleLineVisible(View.VISIBLE);
        mTvRight = getRightTextView();
        mTvRight.setText("切换图书");
        mTvRight.setTextColor(Color.parseColor("#73787D"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_book_work_choose_book);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        mTvRight.setCompoundDrawablePadding(DensityUtil.dp2px(this, 6));
        int paddingH = DensityUtil.dp2px(this, 12);
        int paddingV = DensityUtil.dp2px(this, 3);
        mTvRight.setPadding(paddingH, paddingV, paddingH, paddingV);
        // Starts invisible; getData shows it only when more than one book came back and choosing
        // is allowed.
        mTvRight.setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = getRecyclerView();
        int space = DensityUtil.dp2px(this, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mIndexAdapter = new BookWorkIndexAdapter(this, null, this);
        recyclerView.setAdapter(mIndexAdapter);

        addBottomView();

        // The index is a single response, so paging is turned off.
        setLoadMore(false);

        setTopView();
    }

    private void setTopView() {
        mTvBookName = ViewUtils.getBookNameTextView(this);
        addTopView(mTvBookName);
        // Hidden until a load returns at least one book.
        mTvBookName.setVisibility(View.GONE);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void clickRight() {
        super.clickRight();
        // Passes the current book id and the last loaded list; the pick comes back with
        // REQUEST_CODE_CHOOSE.
        ChooseBookActivity.skipToChooseBook(this, REQUEST_CODE_CHOOSE, mSelectBookId, mBooks);
    }

    // 底部帮助、客服与广告
    private void addBottomView() {
        // Inflating with a null parent drops the root's layout params, so full-width, wrap-content
        // params are set by hand on the next lines.
        View view = LayoutInflater.from(this).inflate(R.layout.item_book_work_index_help, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        TextView tvHelp = view.findViewById(R.id.tvHelp);
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before getData has stored a help URL do nothing.
                if (!TextUtils.isEmpty(mHelpUrl)) {
                    ActionUrlActivity.skipToCurrent(BookWorkIndexActivity.this, null, mHelpUrl, null, null);
                }
            }
        });

        TextView tvCustomer = view.findViewById(R.id.tvCustomer);
        tvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mCustomerUrl)) {
                    BQActivitySkipUtil.skip(BookWorkIndexActivity.this, "url", mCustomerUrl, OnlineConsultationActivity.class);
                }
            }
        });

        mImgAdv = view.findViewById(R.id.imgAdv);
        // Stays hidden until fillBottomView receives an ad with an image.
        mImgAdv.setVisibility(View.GONE);

        addButtomView(view);
    }

    @Override
    public void getData() {
        showLoading();
        // The switch button is made unclickable while the request runs; only the multi-book branch
        // makes it clickable again.
        mTvRight.setClickable(false);
        // Cleared up front so a failed request leaves no stale books or tabs to pass on.
        if (mBooks != null) mBooks = null;
        if (mTabs != null) mTabs = null;
        BookWorkIndexRequest.getBookWorkIndex(mSelectBookId, mSelectHWId, new OnHttpServiceListener<BookWorkIndexBean>() {
            @Override
            public void result(BookWorkIndexBean bean) {
                dismissLoading(null);
                setEmptyDefault(0);
                if (bean != null) {
                    mHelpUrl = bean.help_url;
                    mCustomerUrl = bean.customer_url;
                }
                if (bean != null && bean.books != null && bean.books.size() > 0) {
                    mBooks = bean.books;

                    // The server's current book replaces the requested ids, so later tab jumps and
                    // the chooser use the book actually shown.
                    if (bean.book != null) {
                        mSelectBookId = bean.book.book_id;
                        mSelectHWId = bean.book.hw_id;

                        mTvBookName.setText("书名：" + bean.book.title);
                    }
                    // Example: one book, or mShowChooseBook false, keeps the button invisible;
                    // three books with choosing allowed make it visible and clickable.
                    if (bean.books.size() == 1 || !mShowChooseBook) {
                        mTvRight.setVisibility(View.INVISIBLE);
                    } else {
                        mTvRight.setClickable(true);
                        mTvRight.setVisibility(View.VISIBLE);
                    }

                    mIndexAdapter.replaceAll(bean.tabs);
                    mTabs = bean.tabs;

                    fillBottomView(bean.ad);

                    mTvBookName.setVisibility(View.VISIBLE);
                } else {
                    // No books: the tabs are replaced by a list of one tab marked
                    // BookWorkIndexEnum.empty, and the footer and header are hidden.
                    mTvRight.setVisibility(View.INVISIBLE);
                    List<BookWorkIndexBean.TabBean> list = new ArrayList<>();
                    BookWorkIndexBean.TabBean tabBean = new BookWorkIndexBean.TabBean();
                    tabBean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                    list.add(tabBean);
                    mIndexAdapter.replaceAll(list);

                    setBottomView(View.GONE);

                    mTvBookName.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                // On failure the switch button and header are hidden before the empty view is set.
                mTvRight.setVisibility(View.INVISIBLE);
                mTvBookName.setVisibility(View.GONE);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                mTvRight.setVisibility(View.INVISIBLE);
                mTvBookName.setVisibility(View.GONE);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public boolean isShowBottomViewEmpty() {
        return false;
    }

    private void fillBottomView(BQHomeTotalBean.BQHomeAdvBean ad) {
        // A null ad or blank image hides the image, but the click listener is still attached and
        // the footer is still shown below.
        if (ad == null || TextUtils.isEmpty(ad.img)) {
            mImgAdv.setVisibility(View.GONE);
        } else {
            GlideApp.with(this).load(ad.img)
                    .error(R.mipmap.icon_default_middle_banner)
                    .centerInside()
                    .into(mImgAdv);
            mImgAdv.setVisibility(View.VISIBLE);
        }

        // Ad taps go to BQSkipUtils.typeSkipNew with a callback that plays a video through
        // playVideo with the given url and title; ad may be null here.
        mImgAdv.setOnClickListener(view -> BQSkipUtils.typeSkipNew(BookWorkIndexActivity.this, ad, (url, title) -> {
            playVideo(url, title);
        }));

        setBottomView(View.VISIBLE);
    }

    @Override
    public void scanORCode() {
        // The scanner opens only when the camera-permission call returns true.
        if (UsesPermissionUtil.requestPermissoonCamara()) {
            ScanUtils.skipScan(this);
        }
    }

    @Override
    public void skipToTab(TabEnum tabEnum) {
        // Hands the loaded tabs and the tapped tab to BookWorkTabActivity together with the
        // current book ids.
        BookWorkTabActivity.skipToCurrent(this, mSelectBookId, mSelectHWId, mTabs, tabEnum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A chooser result only updates the ids and header text; no request is made here, and
        // onResume, which runs after a returned result, calls refresh().
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            mSelectBookId = data.getStringExtra("book_id");
            mSelectHWId = data.getStringExtra("hw_id");
            mTvBookName.setText(data.getStringExtra("book_name"));
        } else if (resultCode == ScanUtils.RESULT_CODE_REFRESH) {
            reloadData();
        } else {
            // All other results are handed to ScanUtils.
            ScanUtils.activityForResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 直接跳到布置作业首页
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, BookWorkIndexActivity.class);
    }

    /**
     * Uses a plain start when requestCode is negative or neither activity nor fragment is given,
     * otherwise starts for a result, preferring the activity over the fragment. Example:
     * requestCode -1 with an activity still does a plain start. context is only checked on the
     * plain path.
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment fragment,
                                     int requestCode, String bookId, String hwId) {
        String[] keys = new String[]{"KEY_BOOK_ID", "KEY_HW_ID"};
        Serializable[] values = new Serializable[]{bookId, hwId};

        if (requestCode < 0 || (activity == null && fragment == null)) {
            if (context == null) return;

            BQActivitySkipUtil.skip(context, keys, values, BookWorkIndexActivity.class);
        } else {
            if (activity != null) {
                activity.skipForResult(keys, values, BookWorkIndexActivity.class, requestCode);
            } else {
                fragment.skipForResult(keys, values, BookWorkIndexActivity.class, false, requestCode);
            }
        }
    }

    @Override
    public void playVideo(String url, String videoName) {
        // Network is checked before a dialog is built; each call replaces the stored dialog
        // reference.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
        } else {
            mVideoDialogUtil = new VideoDialogUtil(this, this, url, null, videoName);
            mVideoDialogUtil.show();
        }

    }

    /**
     * The only overload that sets KEY_SHOW_CHOOSE_BOOK, letting callers hide the switch-book
     * button.
     */
    public static void skipToCurrent(Context context, String bookId, String hwId, boolean showChooseBook) {
        String[] keys = new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_SHOW_CHOOSE_BOOK"};
        Serializable[] values = new Serializable[]{bookId, hwId, showChooseBook};
        BQActivitySkipUtil.skip(context, keys, values, BookWorkIndexActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onResume();

        // Runs on every resume, including returns from the chooser and from tab screens.
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing())
            mVideoDialogUtil.onStop();
    }
}

/*
 * Builds the book home page as a single list from one getBookIndex response. getData turns the
 * response into a list of integer section codes, in display order, and passes that list, the
 * response and a count of leading sections to BookHomeAdapter. Scroll-state changes are forwarded
 * to an optional homepage listener. playVideo opens a video dialog, and the fragment's onResume
 * and onStop calls are passed on to it. setPlatformScollListener must be called before the view is
 * built, because the skip listener is handed to the adapter's constructor at that point.
 */
package com.zaldatra.wskj.platform.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.BookHomeAdapter;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.BookIndexBean;
import com.zaldatra.wskj.platform.imp.PlatformSkipListener;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BookHomeFragment extends CCRecyclerViewFragment implements BQSkipUtils.BQSkipSelectListener {

    /**
     * Both listeners come from setPlatformScollListener and may be null; the skip listener is
     * fixed into the adapter when the view is built, while the scroll listener is checked on every
     * scroll-state change.
     */
    private PlatformSkipListener mPlatformSkipListener;
    private OnHomepageScrollListener mScrollListener;
    /**
     * Holds the latest video dialog so the lifecycle callbacks can reach it while it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;
    /**是否为修订版2*/
    private boolean mIsRevisiontwo;
    private BookHomeAdapter mAdapter;

    public BookHomeFragment setPlatformScollListener(PlatformSkipListener listener, OnHomepageScrollListener homepageScrollListener) {
        mPlatformSkipListener = listener;
        mScrollListener = homepageScrollListener;
        return this;
    }

    public BookHomeFragment() {
        super();
        // Sets the inherited page id and view URL; the page id is also passed on to the adapter.
        mPageIdEnum = PageIdEnum.home_book;
        mViewUrl = "https://app.courses.example/getBookIndexTab1V2";
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Read from the fragment arguments each time the view is built; getData uses it to choose
        // 5 or 1 as the second section code.
        mIsRevisiontwo = FragmentUtil.getBoolean(this, "home_book_revisiontwo");
        mAdapter = new BookHomeAdapter(mContext, null, mPageIdEnum, this, mPlatformSkipListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mScrollListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mScrollListener.onScrollState(false);
                    } else {
                        mScrollListener.onScrollState(true);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        setFreshHeaderColor(R.color.transparent);
        // Paging is off because getBookIndex takes no page, so one response fills the whole list.
        setLoadMore(false);
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        PlatformRequest.getBookIndex(new OnHttpServiceListener<BookIndexBean>() {
            @Override
            public void result(BookIndexBean data) {
                dismissLoading(null);
                List<Integer> list = new ArrayList<>();
                int size = 0;
                if (data != null) {
                    if (data.advs != null && data.advs.size() > 0) {
                        list.add(0);
                    }
                    if (mIsRevisiontwo) {
                        list.add(5);
                    } else {
                        list.add(1);
                    }
                    if (data.middle_advs != null && data.middle_advs.type != 0) {//中间广告
                        list.add(2);
                    }
                    if (data.articles != null && data.articles.size() > 0) {
                        list.add(3);
                    }
                    // size counts only the sections added so far, before any book-list entries.
                    // Example: ads present, not revision two, no middle ad and articles present
                    // give 0, 1, 3 and size 3; a new-book group plus two book_list groups then
                    // append 4, 4, 4.
                    size = list.size();
                    if (data.newbook_list != null && data.newbook_list.books != null && data.newbook_list.books.size() > 0) {
                        if (data.book_list == null) {
                            data.book_list = new ArrayList<>();
                        }
                        // The new-book group is flagged and put first in book_list, which is
                        // created when absent, so it gets one code 4 like the other groups; this
                        // changes the response object itself.
                        data.newbook_list.self_is_newbook_list = true;
                        data.book_list.add(0, data.newbook_list);
                    }
                    if (data.book_list != null && data.book_list.size() > 0) {
                        for (BookIndexBean.BookListBean bean : data.book_list) {
                            list.add(4);
                        }
                    }
                }
                // The list can only be empty for a null response, since a non-null one always adds
                // 1 or 5.
                if (list.size() == 0) {
                    setDataType(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAllData(list, data, size);
                }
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
    public void playVideo(String videoId, String title) {
        // An empty id stops with a toast; without a network only a long toast is shown and no
        // dialog is created.
        if (TextUtils.isEmpty(videoId)) {
            toast("视频参数错误");
            return;
        }
        //判断网络连接状态
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
        } else {
            mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, videoId, null, title);
            mVideoDialogUtil.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    protected int setBgId() {
        return R.color.color_light_gray_bg;
    }

    @Override
    protected boolean setBg() {
        return true;
    }

}

/*
 * Shows the user's book exercises as a paged RecyclerView list, with an optional banner row at the
 * top, and deletes a book after the user confirms. getData shows a loading state and calls
 * getExerciseData, which requests page getPage() from StudyRequest. The first page replaces the
 * adapter contents, later pages are appended, and each non-empty response advances the page
 * counter. setEmptyDefault receives 0 when content is shown, 1 for an empty list, 2 for no network
 * and 3 for other errors. setListener has to run before initViewsAndEvents, because the adapter
 * receives the skip listener when it is constructed.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.adapter.StudyExerciseAdapter;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class StudyExerciseFragment extends CCRecyclerViewFragment implements DeleteBaseAdapter.IonSlidingViewClickListener {
    private OnStudyHomeUpdateListener mHomeUpdateListener;
    private BQSkipUtils.BQSkipSelectListener mSkipListener;
    private StudyExerciseAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Refetches only when the adapter exists and holds no rows, so coming back to an already
        // filled tab does not reload it.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    /**
     * Returns this so it can be chained. Setting the skip listener after the views are built does
     * not reach the adapter, which already holds the earlier value.
     */
    public StudyExerciseFragment setListener(OnStudyHomeUpdateListener homeUpdateListener, BQSkipUtils.BQSkipSelectListener skipListener) {
        mHomeUpdateListener = homeUpdateListener;
        mSkipListener = skipListener;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // A 12dp gap is converted to pixels once and used for both spacing arguments.
        int spacingInPixels = DensityUtil.dip2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels, true, true));
        // The adapter starts with no data, and this fragment handles its row click and delete
        // callbacks.
        mAdapter = new StudyExerciseAdapter(mContext, null, this, mSkipListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        getExerciseData(null);
    }

    private void getExerciseData(final BannerBean bannerBean) {
        StudyRequest.getBookExerciseList(getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean object) {
                dismissLoading(null);
                if (null != object && null != object.list && object.list.size() > 0) {
                    // On the first page the banner row, if any, goes in at index 0, so the adapter
                    // receives the banner followed by the books.
                    if (object.page == 1) {
                        setEmptyDefault(0);
                        if (bannerBean != null && bannerBean.advs != null && bannerBean.advs.size() > 0) {
                            BooksListBean.BookBean bookBean = new BooksListBean.BookBean();
                            bookBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                            bookBean.bannerBean = bannerBean;
                            object.list.add(0, bookBean);
                        }
                        mAdapter.replaceAll(object.list);
                    } else {
                        mAdapter.addAll(object.list);
                    }
                    // The next request asks for the page after the one the server returned: a page
                    // 1 response makes the next request ask for page 2.
                    setPage(object.page + 1);
                } else {
                    // A null response is treated like an empty first page. An empty later page
                    // changes nothing, so the rows already loaded stay on screen.
                    if (null == object || object.page == 1) {
                        if (bannerBean != null && bannerBean.advs != null && bannerBean.advs.size() > 0) {
                            BooksListBean.BookBean bookBean = new BooksListBean.BookBean();
                            bookBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                            bookBean.bannerBean = bannerBean;
                            if (object != null && object.list != null) {
                                object.list.add(0, bookBean);
                            }
                            // When there is a banner, the adapter gets a fresh list that holds
                            // only the banner row, and the content state is shown instead of the
                            // empty state.
                            BooksListBean booksListBean = new BooksListBean();
                            booksListBean.list.add(bookBean);
                            setEmptyDefault(0);
                            mAdapter.replaceAll(booksListBean.list); //广告
                        } else {
                            // With no banner, the list is cleared and the empty state is shown.
                            mAdapter.replaceAll(object != null ? object.list : new BooksListBean().list);
                            setEmptyDefault(1);
                        }
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        BooksListBean.BookBean bookBean = mAdapter.getItem(position);
        // Opens the book's exercise list, passing its book_id under the key "BOOK_ID".
        skip("BOOK_ID", bookBean.book_id, BooksExerciseListActivity.class, false);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        // Only the confirm button triggers the deletion. Cancel just closes the dialog.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确认删除?")
                .negativeButtonTxtColor(R.color.color_app_theme)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBook(position);
                    }
                }).build().create(true).show();
    }

    private void deleteBook(final int position) {
        showLoading();
        // The item is looked up by position when the user confirms, before the request is sent.
        BooksListBean.BookBean bookBean = mAdapter.getItem(position);
        StudyRequest.deleteBookExercise(bookBean.book_id, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 1000 ms after a successful delete. If at most one row was left, the
                        // home listener reloads the whole home. Otherwise, or if no listener is
                        // set, this list is refreshed.
                        if (mAdapter.getItemCount() <= 1 && mHomeUpdateListener != null) {
                            mHomeUpdateListener.updateData();
                        } else {
                            updateDataAll();
                        }
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                // On failure the loading state is dismissed with the message, and the list is left
                // as it was.
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }
}

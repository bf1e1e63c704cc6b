/*
 * Shows a student's homework books in a paged recycler view, optionally topped by a banner row.
 * getData calls getWorkBookList, which passes the undone task count to the home listener and then
 * either sets an empty state or fills the adapter. The first page replaces the list and later
 * pages append to it. Tapping a row opens the work list activity for a result, and a result
 * carrying REQUEST_CODE_UPDATE reloads the list. The skip listener is handed to the adapter when
 * the adapter is built, so setListener must run before initViewsAndEvents for it to take effect.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.function.book_work.adapter.StudyWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class StudyWorkFragment extends CCRecyclerViewFragment {


    private OnStudyHomeUpdateListener mHomeUpdateListener;
    private StudyWorkAdapter mAdapter;
    private BQSkipUtils.BQSkipSelectListener mSkipListener;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public StudyWorkFragment setListener(OnStudyHomeUpdateListener listener, BQSkipUtils.BQSkipSelectListener skipListener) {
        mHomeUpdateListener = listener;
        mSkipListener = skipListener;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isGetMore) {
        super.lazyLoadGetDataMore(isGetMore);
        // Refreshes only when the adapter exists and holds no items, so revisiting a tab that
        // already has data keeps its list and page.
        if (mAdapter != null) {
            if (mAdapter.getCount() < 1) {
                refreshData();
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);

        // Converts 12 dp to pixels and uses it for the spacing values on every item.
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true,true));


        mAdapter = new StudyWorkAdapter(mContext, null,mSkipListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // The tapped row's book_id and hw_id select the work. Passing this fragment and
                // REQUEST_CODE_UPDATE routes the result back to onActivityResult.
                StudentWorkListActivity.skipToCurrent(mContext,
                        null,
                        StudyWorkFragment.this,
                        REQUEST_CODE_UPDATE,
                        mAdapter.getItem(position).book_id,
                        mAdapter.getItem(position).hw_id,
                        null
                );
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        getWorkBookList(null);
    }


    /**
     * homeBannerBean may be null. getData always passes null, so the banner branches below are
     * skipped on that path.
     */
    private void getWorkBookList(final BannerBean homeBannerBean) {

        BookWorkRequest.getStudentBookList(getPage(), null, new OnHttpServiceListener<StudentBookTotalBean>() {
            @Override
            public void result(StudentBookTotalBean response) {
                dismissLoading(null);

                if (response != null) {
                    if (mHomeUpdateListener != null) {
                        mHomeUpdateListener.setBookWorkNoDoneNum(response.user_notdone_tasknum);
                    }
                }
                // A null response or a total below 1 counts as no books. If the banner has ads,
                // the list becomes that single banner row and content is shown (0); otherwise the
                // empty state (1) is shown.
                if (response == null || response.total < 1) {
                    if (homeBannerBean != null) {
                        if (homeBannerBean.advs != null && homeBannerBean.advs.size() > 0) {
                            StudentBookTotalBean.BookBean bookBean = new StudentBookTotalBean.BookBean();
                            bookBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                            bookBean.bannerBean = homeBannerBean;

                            List<StudentBookTotalBean.BookBean> list = new ArrayList<>();
                            list.add(bookBean);
                            mAdapter.replaceAll(list);
                            setEmptyDefault(0);
                            return;
                        }
                    }
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);

                // total is at least 1 but no rows came back. The current list and page are left
                // unchanged.
                if (response.data == null || response.data.size() <= 0) {
                    return;
                }

                // A current_page of 1 or less replaces the list, with any banner inserted at index
                // 0. Otherwise rows are appended. For example, current_page 1 leads to replaceAll
                // and setPage(2), and current_page 2 leads to addAll and setPage(3).
                if (response.current_page <= 1) {
                    if (homeBannerBean != null && homeBannerBean.advs != null && homeBannerBean.advs.size() > 0) {
                        StudentBookTotalBean.BookBean bookBean = new StudentBookTotalBean.BookBean();
                        bookBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                        bookBean.bannerBean = homeBannerBean;
                        response.data.add(0, bookBean);
                    }
                    mAdapter.replaceAll(response.data);
                } else {
                    mAdapter.addAll(response.data);

                }
                setPage(response.current_page + 1);
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
                // Errors show state 3 and missing network shows state 2. dismissLoading receives
                // the message in both cases.
                setEmptyDefault(3);

            }

            @Override
            public void notNet(String e) {
                dismissLoading(e);
                setEmptyDefault(2);
            }
        });
    }


private static final int REQUEST_CODE_UPDATE = 1;
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads the list whenever the work list activity started from a row returns, whatever
    // resultCode it sends.
    if (requestCode == REQUEST_CODE_UPDATE) {
        refreshData();
    }
}
}

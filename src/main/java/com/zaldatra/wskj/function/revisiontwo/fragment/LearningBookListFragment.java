/*
 * Lists the student's textbook items for one learning-center tab: textbook exercises, homework or
 * task evaluation, chosen by the LearningBookEnum argument. getData sends each mode to its own
 * paged request. Both requests feed one LearningBookAdapter, and exercise books are first
 * converted into StudentBookTotalBean.BookBean. Item clicks open the matching activity. Deleting
 * asks for confirmation, calls the delete request, and reloads everything a second later.
 * Returning from a homework list with REQUEST_CODE_UPDATE triggers a refresh.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.revisiontwo.adapter.LearningBookAdapter;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningBookEnum;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 教材 学习中心
 */
public class LearningBookListFragment extends CCRecyclerViewFragment implements LearningBookAdapter.OnLearningBookClickListener {

    /**
     * Request code used only when opening homework lists; onActivityResult refreshes only for this
     * code.
     */
    private static final int REQUEST_CODE_UPDATE = 2;
    private LearningBookAdapter mAdapter;
    private LearningBookEnum mBookEnum;
    private String mTabTitle;

    /**
     * Loads only when the adapter exists, has no rows and the user is logged in, so revisiting a
     * filled tab does not refetch.
     */
    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        if (mAdapter != null && mAdapter.getItemCount() < 1 && HomeLoginUtils.isLoginNoSkip()) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Tab mode and title come from the arguments set by the parent fragment.
        mBookEnum = (LearningBookEnum) FragmentUtil.getSerializable(this, "learning_book_enum");
        mTabTitle = FragmentUtil.getString(this, "title");
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        // This fragment is passed as the click listener, so delete and clickItem receive the
        // adapter's item events.
        mAdapter = new LearningBookAdapter(mContext, null, mBookEnum, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        // Any mode other than exercise or work, including a null enum, falls through to the
        // evaluation list.
        if (mBookEnum == LearningBookEnum.exercise) {
            // 教材练题
            getExerciseBook();
        } else if (mBookEnum == LearningBookEnum.work) {
            // 作业
            getWorkBookList(WorkTypeEnum.work);
        } else {
            // 任务评价
            getWorkBookList(WorkTypeEnum.eval);
        }
    }

    @Override
    public void delete(int position, StudentBookTotalBean.BookBean bean) {
        WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
            @Override
            public void click(boolean isHome) {
                // Deletion runs only when the dialog reports true for the confirm choice.
                if (isHome) {
                    deleteExerciseBook(bean);
                }
            }
        });
    }

    @Override
    public void clickItem(int position, StudentBookTotalBean.BookBean bean) {
        // Exercise books open the exercise list with this tab's title. Homework opens with
        // REQUEST_CODE_UPDATE, so returning refreshes the list. Evaluation uses -1, so returning
        // does not trigger the refresh in onActivityResult.
        if (mBookEnum == LearningBookEnum.exercise) {
            // 教材练题
            skip(new String[]{"title", "BOOK_ID"}, new Serializable[]{mTabTitle, bean.book_id}, BooksExerciseListActivity.class, false);
        } else if (mBookEnum == LearningBookEnum.work) {
            // 作业
            StudentWorkListActivity.skipToCurrent(mContext, null, this, REQUEST_CODE_UPDATE,
                    bean.book_id, bean.title, bean.hw_id, 0, WorkTypeEnum.work);

        } else if (mBookEnum == LearningBookEnum.eval) {
            // 任务评价
            StudentWorkListActivity.skipToCurrent(mContext, null, this, -1,
                    bean.book_id, bean.title, bean.hw_id, 0, WorkTypeEnum.eval);
        }
    }

    /**
     * 获取学生作业列表
     */
    private void getWorkBookList(WorkTypeEnum typeEnum) {
        // Shows one page of homework or evaluation books; the page number comes from the base
        // class's paging state.
        showLoading();
        BookWorkRequest.getStudentBookList(getPage(), typeEnum, new OnHttpServiceListener<StudentBookTotalBean>() {
            @Override
            public void result(StudentBookTotalBean bean) {
                dismissLoading(null);
                // A null response or a total below 1 shows the empty state with code 1. If total
                // is at least 1 but data is empty, the list and page stay unchanged.
                if (bean == null || bean.total < 1) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    if (bean.data != null && bean.data.size() > 0) {
                        // Page 1 (or lower) replaces the rows and later pages append them. For
                        // example, current_page 2 appends and sets the next page to 3.
                        if (bean.current_page <= 1) {
                            mAdapter.replaceAll(bean.data);
                        } else {
                            mAdapter.addAll(bean.data);
                        }
                        setPage(bean.current_page + 1);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 我的教材练题
     */
    private void getExerciseBook() {
        // Shows one page of the student's exercise books, reusing the homework bean type so a
        // single adapter serves every mode.
        showLoading();
        StudyRequest.getBookExerciseList(getPage(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {
                    List<StudentBookTotalBean.BookBean> list = new ArrayList<>();
                    for (BooksListBean.BookBean bookBean : data.list) {
                        // Only title and book_id are copied; the other fields of the converted
                        // bean stay at their defaults.
                        StudentBookTotalBean.BookBean book = new StudentBookTotalBean.BookBean();
                        book.title = bookBean.title;
                        book.book_id = bookBean.book_id;
                        list.add(book);
                    }
                    // Only the first page clears the empty state and replaces the rows; later
                    // pages append.
                    if (data.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(list);
                    } else {
                        mAdapter.addAll(list);
                    }
                    setPage(data.page + 1);
                } else if (data == null || data.page == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * On success the message is shown, then updateDataAll runs after 1000 ms to reload from the
     * start. Errors only show the message and leave the list unchanged.
     */
    private void deleteExerciseBook(StudentBookTotalBean.BookBean bookBean) {
        showLoading();
        StudyRequest.deleteBookExercise(bookBean.book_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        updateDataAll();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only after a homework list opened with REQUEST_CODE_UPDATE returns, whatever
        // the result code.
        if (requestCode == REQUEST_CODE_UPDATE) {
            refreshData();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }
}

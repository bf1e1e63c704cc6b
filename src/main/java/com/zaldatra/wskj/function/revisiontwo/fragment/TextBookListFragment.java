/*
 * Shows one list of books in one of three modes picked by the "textbook_enum" argument: exercise
 * books and student homework books fetched page by page from the server, or downloaded books
 * gathered from local storage. Each source is turned into StudentBookTotalBean.BookBean rows for a
 * single LearningBookAdapter, whose click and delete callbacks come back to this fragment.
 * getData, delete and clickItem each branch on that same enum, while the inherited getPage,
 * setPage, getKeyword and setEmptyDefault carry paging, search text and empty state. Deleting a
 * book, or returning from a screen opened with REQUEST_CODE_UPDATE, reloads the list through
 * updateDataAll.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.fragment.BaseSearchRecycleViewFragment;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.revisiontwo.activity.BookDownloadDataTypeActivity;
import com.zaldatra.wskj.function.revisiontwo.adapter.LearningBookAdapter;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningBookEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.TextBookEnum;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：教材列表界面
 */
public class TextBookListFragment extends BaseSearchRecycleViewFragment implements LearningBookAdapter.OnLearningBookClickListener {

    /**
     * Request code for the screens opened from clickItem in the downloadData and workStudent
     * modes; onActivityResult reloads the list when it sees this code.
     */
    private static final int REQUEST_CODE_UPDATE = 2;
    private LearningBookAdapter mAdapter;
    /**
     * Mode read from the fragment arguments in initViewsAndEvents; getData, delete and clickItem
     * do nothing for a value other than exercise, workStudent or downloadData.
     */
    private TextBookEnum mTextBookEnum;
    /**
     * Tab title from the "title" argument, passed on only when an exercise book is opened.
     */
    private String mTabTitle;

    @Override
    protected void lazyLoadGetDataMore(boolean isForestRefresh) {
        super.lazyLoadGetDataMore(isForestRefresh);
        // After the base class runs, reloads only when the adapter exists and holds no rows, so a
        // list that is already filled is kept on a later lazy load.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            updateDataAll();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setSearchHint("请输入图书名称/ISBN/主编，检索已扫码图书");
        mTextBookEnum = (TextBookEnum) FragmentUtil.getSerializable(this, "textbook_enum");
        mTabTitle = FragmentUtil.getString(this, "title");
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, false, true));

        // Row type for the adapter: workStudent maps to work, exercise maps to exercise, and
        // downloadData leaves it null.
        LearningBookEnum learningBookEnum = null;
        if (mTextBookEnum == TextBookEnum.workStudent) {
            learningBookEnum = LearningBookEnum.work;
        } else if (mTextBookEnum == TextBookEnum.exercise) {
            learningBookEnum = LearningBookEnum.exercise;
        }

        // The adapter starts with no rows, and this fragment is passed as the listener that
        // receives clickItem and delete.
        mAdapter = new LearningBookAdapter(mContext, null, learningBookEnum, mTextBookEnum, TextBookListFragment.this);
        mRecyclerView.setAdapter(mAdapter);

        // Local downloads are read in one pass without paging, so pull-to-refresh and load-more
        // are turned off for that mode.
        if (mTextBookEnum == TextBookEnum.downloadData) {
            setRefresh(false);
            setLoadMore(false);
        }
    }

    @Override
    public void getData() {
        if (mTextBookEnum == TextBookEnum.exercise) {
            getExerciseBook();
        } else if (mTextBookEnum == TextBookEnum.workStudent) {
            getWorkBookList(WorkTypeEnum.work);
        } else if(mTextBookEnum == TextBookEnum.downloadData) {
            getBookDownload();
        }
    }

    /**
     * [获取本地存储下载数据列表]
     */
    private void getBookDownload() {
        // The three type codes given to getDownloadList; deleteBookData passes the same three so
        // that it finds the same records.
        List<Integer> downloadEnum = new ArrayList<>();
        downloadEnum.add(5);
        downloadEnum.add(4);
        downloadEnum.add(3);

        List<ProfileListBean.ProfileBean> allList = ProfileInstanceBean.getInstance().getDownloadList(downloadEnum);
        // Keyed by book_id, so several downloaded records of one book show as a single row;
        // because it is a HashMap, the rows need not follow storage order.
        Map<String, StudentBookTotalBean.BookBean> dataMap = new HashMap<>();
        if (allList != null && allList.size() > 0) {
            for (ProfileListBean.ProfileBean bean : allList) {
                if (!TextUtils.isEmpty(bean.book_id)) {
                    // A book_id that is already added is skipped, but a book whose earlier record
                    // failed the keyword test is tested again on its next record.
                    if (!dataMap.containsKey(bean.book_id)) {
                        // An empty keyword keeps every book; otherwise the keyword must be a
                        // substring of searchkey or b_title. Example: keyword "alg" keeps a record
                        // titled "algebra" and drops one titled "geometry" whose searchkey has no
                        // match.
                        if (TextUtils.isEmpty(getKeyword()) || (!TextUtils.isEmpty(bean.searchkey) && bean.searchkey.contains(getKeyword()))
                                ||  (!TextUtils.isEmpty(bean.b_title) && bean.b_title.contains(getKeyword()))) {
                            StudentBookTotalBean.BookBean book = new StudentBookTotalBean.BookBean();
                            book.book_id = bean.book_id;
                            book.title = bean.b_title;
                            dataMap.put(bean.book_id, book);
                        }
                    }
                }
            }
        }

        // Code 1 marks that no book matched; code 0 shows the list, which is replaced as a whole
        // because this mode has no pages.
        if (dataMap.size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
            List<StudentBookTotalBean.BookBean> bookList = new ArrayList<>();
            bookList.addAll(dataMap.values());
            mAdapter.replaceAll(bookList);
        }
    }

    /**
     * [获取学生作业列表]
     *
     * @param workTypeEnum
     */
    private void getWorkBookList(WorkTypeEnum workTypeEnum) {
        showLoading();
        BookWorkRequest.getStudentBookList(getPage(), getKeyword(), workTypeEnum,
                new OnHttpServiceListener<StudentBookTotalBean>() {
                    @Override
                    public void result(StudentBookTotalBean data) {
                        dismissLoading(null);
                        // Null data or a total below 1 sets empty code 1; otherwise the page is
                        // shown.
                        if (data == null || data.total < 1) {
                            setEmptyDefault(1);
                        } else {
                            setEmptyDefault(0);
                            if (data.data != null && data.data.size() > 0) {
                                // A first page (current_page 1 or less) replaces the rows and a
                                // later page appends to them. The next request asks for
                                // current_page + 1, so page 2 leads to page 3. A page with no rows
                                // changes neither the list nor the page number.
                                if (data.current_page <= 1) {
                                    mAdapter.replaceAll(data.data);
                                } else {
                                    mAdapter.addAll(data.data);
                                }
                                setPage(data.current_page + 1);
                            }
                        }
                    }

                    @Override
                    public void error(String code) {
                        dismissLoading(code);
                        // A failure sets empty code 3 and a lost network sets code 2, the same as
                        // in getExerciseBook.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String code) {
                        dismissLoading(code);
                        setEmptyDefault(2);
                    }
                });
    }

    /**
     * [获取练习册列表-课本列表]
     */
    private void getExerciseBook() {
        showLoading();
        StudyRequest.getBookExerciseList(getPage(), getKeyword(), new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {
                    // Copies only title and book_id into the row type that the adapter shares with
                    // the other modes.
                    List<StudentBookTotalBean.BookBean> bookList = new ArrayList<>();
                    for (BooksListBean.BookBean bookBean : data.list) {
                        StudentBookTotalBean.BookBean bean = new StudentBookTotalBean.BookBean();
                        bean.title = bookBean.title;
                        bean.book_id = bookBean.book_id;
                        bookList.add(bean);
                    }

                    // Only page 1 clears the old rows and shows the list; any other page is
                    // appended.
                    if (data.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(bookList);
                    } else {
                        mAdapter.addAll(bookList);
                    }
                    setPage(data.page + 1);
                } else if (data == null || data.page == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String code) {
                dismissLoading(code);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String code) {
                dismissLoading(code);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void delete(int position, StudentBookTotalBean.BookBean bean) {
        // The delete runs only after the user confirms. workStudent has no delete branch, so
        // confirming in that mode does nothing.
        WarnDialog.showWarnDialog(mContext, "确认删除?", "取消", "确认", new WarnDialog.OnWarnListener() {
            @Override
            public void click(boolean isConfirm) {
                if (isConfirm) {
                    if (mTextBookEnum == TextBookEnum.exercise) {
                        deleteExerciseBook(bean);
                    } else if (mTextBookEnum == TextBookEnum.downloadData) {
                        deleteBookData(bean);
                    }
                }
            }
        });
    }

    /**
     * [删除本地存储下的Book信息及数据]
     *
     * @param bean
     */
    private void deleteBookData(StudentBookTotalBean.BookBean bean) {
        List<Integer> downloadEnum = new ArrayList<>();
        downloadEnum.add(5);
        downloadEnum.add(4);
        downloadEnum.add(3);
        List<ProfileListBean.ProfileBean> allList = ProfileInstanceBean.getInstance().getDownloadList(downloadEnum);
        // Removes every stored record of the book, because getBookDownload may have merged several
        // records into the clicked row; book_id is non-empty since only such rows were listed.
        for (ProfileListBean.ProfileBean profileBean : allList) {
            if (bean.book_id.equals(profileBean.book_id)) {
                ProfileInstanceBean.getInstance().deleteProfileDownload(profileBean);
            }
        }
        // Rebuilds the list from storage once the records are gone.
        updateDataAll();
    }

    /**
     * [删除练习册]
     *
     * @param bookBean
     */
    private void deleteExerciseBook(StudentBookTotalBean.BookBean bookBean) {
        showLoading();
        StudyRequest.deleteBookExercise(bookBean.book_id,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        dismissLoading("删除成功");
                        // On success the list is reloaded one second later through the
                        // application's delayed post. The failure callbacks only dismiss the
                        // loading dialog and leave the rows unchanged.
                        WSKJApplication.postDelay(new Runnable() {
                            @Override
                            public void run() {
                                updateDataAll();
                            }
                        }, 1000);
                    }

                    @Override
                    public void error(String code) {
                        dismissLoading(code);
                    }

                    @Override
                    public void notNet(String code) {
                        dismissLoading(code);
                    }
                });
    }

    @Override
    public void clickItem(int position, StudentBookTotalBean.BookBean bookBean) {
        if (mTextBookEnum == TextBookEnum.downloadData) {
            // Opened for a result with REQUEST_CODE_UPDATE, so the list reloads on return.
            BookDownloadDataTypeActivity.skipToCurrent(this, bookBean.book_id, bookBean.title, REQUEST_CODE_UPDATE);
        } else if (mTextBookEnum == TextBookEnum.exercise) {
            // Exercise books open through skip with "title" and "BOOK_ID" extras and no request
            // code, so returning from them does not reload the list.
            skip(new String[]{"title", "BOOK_ID"}, new Serializable[]{mTabTitle, bookBean.book_id}, BooksExerciseListActivity.class, false);
        } else if(mTextBookEnum == TextBookEnum.workStudent) {
            // Homework books open the work list for WorkTypeEnum.work with the book's hw_id, also
            // under REQUEST_CODE_UPDATE.
            StudentWorkListActivity.skipToCurrent(mContext, null, this, REQUEST_CODE_UPDATE, bookBean.book_id,
                    bookBean.title, bookBean.hw_id, 0, WorkTypeEnum.work);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return with this request code, whatever resultCode is, so a cancelled
        // screen also triggers a reload.
        if(requestCode == REQUEST_CODE_UPDATE) {
            updateDataAll();
        }
    }
}

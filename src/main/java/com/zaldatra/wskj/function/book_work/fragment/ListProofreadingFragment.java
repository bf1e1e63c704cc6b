/*
 * Shows a paged, searchable student roster for one book and assignment, filtered by a status
 * value, and lets the user import, export, clear, delete or edit entries. getData loads pages
 * through BookWorkRequest.getNameList and fills the adapter. It also stores the import template
 * URL and pushes three tab counts to the host ListProofreadingActivity, so that activity must be
 * the host. Deletes and clears show a loading view and reload one second after success. An edit
 * comes back through onActivityResult and updates one row in place, using the position saved in
 * mEditPos.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.ChangeStudentInfoActivity;
import com.zaldatra.wskj.function.book_work.activity.ListImportActivity;
import com.zaldatra.wskj.function.book_work.activity.ListProofreadingActivity;
import com.zaldatra.wskj.function.book_work.adapter.ListProofreadingAdapter;
import com.zaldatra.wskj.function.book_work.bean.FileBean;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.function.book_work.dialog.ListProofreadingDialog;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class ListProofreadingFragment extends CCRecyclerViewFragment implements ListProofreadingAdapter.OnListProofreadingListener, ListProofreadingDialog.OnListProofreadingDialogListener {

    /**
     * Set by the three-argument constructor; the no-argument constructor leaves them null, and
     * every request sends them as they stand.
     */
    private String mBookId, mHWId;

    /**
     * Header row above the list, hidden until a response reports at least one student.
     */
    private RelativeLayout mRlItem;

    private EditText mETSearch;
    private ImageView mImgSearch;

    private TextView mTvExport;
    private TextView mTvDelete;
    private RelativeLayout mRlLeading, mRlExport;

    private ListProofreadingAdapter mAdapter;

    /**
     * Import template address from the last attached list response; while it is empty the import
     * button only shows a toast.
     */
    private String mFileUrl;
    /**
     * Current search text, stored on every keystroke and sent with both the list and export
     * requests; null until the user types.
     */
    private String mKeyword;
    /**
     * Status filter sent with the list and export requests, fixed at construction.
     */
    private int mStatus;

    public ListProofreadingFragment() {
    }

    public ListProofreadingFragment(String bookId, String HWId, int status) {
        mBookId = bookId;
        mHWId = HWId;
        mStatus = status;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_list_proofreading;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isUp) {
        super.lazyLoadGetDataMore(isUp);

        // Loads only when the adapter has no rows, so coming back to a filled page keeps its rows
        // instead of fetching again.
        if (mAdapter != null && mAdapter.getCount() < 1) {
            refreshData();
        }

    }

    @Override
    public boolean isShowBottomViewEmpty() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mRlItem = view.findViewById(R.id.rlItem);
        mRlItem.setVisibility(View.GONE);

        setFreshHeaderColor(R.color.transparent);

        // 搜索
        mETSearch = view.findViewById(R.id.etSearch);
        mETSearch.setHint("请输入学号 | 姓名");
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke stores the text and reloads the whole list, so searching works
                // without pressing the search key.
                mKeyword = mETSearch.getText().toString();
                updateDataAll();
            }
        });
        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search key reloads with the keyword the watcher already stored, then closes
                // the keyboard; other actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    updateDataAll();
                    hideInputManager(getActivity());
                    return true;
                }
                return false;
            }
        });
        mImgSearch = view.findViewById(R.id.imgSearch);
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDataAll();
                hideInputManager(getActivity());
            }
        });

        mTvExport = view.findViewById(R.id.tvExport);
        mRlLeading = view.findViewById(R.id.rlLeading);
        mRlLeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 导入
                if (!TextUtils.isEmpty(mFileUrl)) {
                    // The import screen gets the template URL and the assignment id; the cast
                    // requires the host activity to be a ListProofreadingActivity.
                    ListImportActivity.skipToCurrent(mContext, (ListProofreadingActivity) getActivity(), null, 1, mFileUrl, mHWId);
                } else {
                    toast("暂无导入模板");
                }
            }
        });
        mRlExport = view.findViewById(R.id.rlExport);
        mRlExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 导出
                exportData();
            }
        });
        mTvDelete = view.findViewById(R.id.tvDelete);
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空
                clearStudentTip();
            }
        });


        // The adapter starts with no data and reports row actions back to this fragment through
        // OnListProofreadingListener.
        mAdapter = new ListProofreadingAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 导出学生数据
     */
    private void exportData() {
        setDataType(0);
        showLoading();
        // Asks for a file of the roster that matches the current keyword and status. The file is
        // saved with the extension reported by getFileType.
        BookWorkRequest.importStudentExcel(mBookId, mHWId, mKeyword, mStatus, new OnHttpServiceListener<FileBean>() {
            @Override
            public void result(FileBean result) {
                dismissLoading(null);
                // A null result or an empty file_url only closes the loading view, with no
                // download and no message.
                if (result != null && !TextUtils.isEmpty(result.file_url)) {
                    new FileDownloadTask(getActivity())
                            .setUrl(result.file_url)
                            .setName("导出名单." + result.getFileType())
                            .run();
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * 清空提示
     */
    private void clearStudentTip() {
        // The positive button has a null listener and only cancels; the clear runs from the
        // negative button, labelled as the confirm choice.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确认清空？")
                .message1TxtColorRes(R.color.title_one)
                .message1TxtSize(17)
                .message2("删除后学生信息与做题记录将会清空")
                .message2TxtColorRes(R.color.title_one)
                .message2TxtSize(14)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消", null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearStudent();
                    }
                })
                .build()
                .create(true)
                .show();
    }

    /**
     * 清空
     */
    private void clearStudent() {
        setDataType(0);
        showLoading();
        // Removes every student of this book and assignment on the server; on failure the message
        // is shown and nothing reloads.
        BookWorkRequest.clearStudent(mBookId, mHWId, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading("清空成功");
                // Waits 1000 ms after the success message before the activity reloads its pages.
                // The host must be a ListProofreadingActivity; a detached fragment skips the reload.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            ((ListProofreadingActivity) activity).initViewpageData();
                        }
                    }
                }, 1000);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        // Asks for the page from getPage(); whether rows are replaced or appended depends on the
        // page number the server sends back.
        BookWorkRequest.getNameList(getPage(), mBookId, mHWId, mStatus, mKeyword, new OnHttpServiceListener<StatisticsResultTotalBean>() {
            @Override
            public void result(StatisticsResultTotalBean result) {
                dismissLoading(null);
                if (result != null && getActivity() != null) {
                    // The template URL and tab counts update on every non-null response while
                    // attached, even one that has no rows.
                    mFileUrl = result.student_tpl;
                    ((ListProofreadingActivity) getActivity()).updataTab(result.all_counts, result.task_user_counts, result.name_list_counts);
                }
                // A count below 1 means no students, so empty state 1 is shown; a positive count
                // with an empty list leaves the current rows and page as they were.
                if (result != null && result.count >= 1) {
                    setEmptyDefault(0);
                    mRlItem.setVisibility(View.VISIBLE);
                    if (result.list != null && result.list.size() > 0) {
                        // Page 1 or lower replaces the rows and later pages append; the next
                        // request asks for the returned page plus one, so after page 2 it asks for
                        // page 3.
                        if (result.page <= 1) {
                            mAdapter.replaceAll(result.list);
                        } else {
                            mAdapter.addAll(result.list);
                        }
                        setPage(result.page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                // Errors use empty state 3 and no network uses state 2; the rows already shown are
                // not cleared.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void clickItem(StatisticsResultTotalBean.StatisticsBean bean, int pos) {

    }

    @Override
    public void clickAction(StatisticsResultTotalBean.StatisticsBean bean, int pos) {
        // Opens the action dialog for this row; its edit and delete choices come back through the
        // dialog listener methods of this fragment.
        ListProofreadingDialog.listProofreadingActionDialog(mContext, bean, pos, this);
    }

    @Override
    public void delete(StatisticsResultTotalBean.StatisticsBean bean, int pos) {
        setDataType(0);
        showLoading();
        // Deletes by both student id and student code; on success the list reloads one second
        // later, after the success message has been shown.
        BookWorkRequest.deleteStudent(mBookId, mHWId, bean.student_id, bean.studentcode, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void edit(StatisticsResultTotalBean.StatisticsBean bean, int pos) {
        editStudentInfo(bean, pos);
    }

    /**
     * Row being edited; -1 means no edit is pending, and onActivityResult then ignores any result.
     */
    private int mEditPos = -1;

    /**
     * 修改学生档案信息
     */
    private void editStudentInfo(StatisticsResultTotalBean.StatisticsBean bean, int pos) {
        mEditPos = pos;
        // Passes this fragment and request code 1, so the result returns to onActivityResult
        // matched against REQUEST_CODE_EDIT.
        ChangeStudentInfoActivity.skipToCurrent(mContext, null, this, 1, "修改学生信息", mBookId, mHWId, bean.studentcode, bean.name, false);
    }

    /**
     * Must equal the request code passed to ChangeStudentInfoActivity in editStudentInfo.
     */
    private static final int REQUEST_CODE_EDIT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            // Copies the returned name and code into the edited row, redraws only that row, then
            // resets mEditPos so a later result does not touch it.
            if (mEditPos >= 0 && data != null) {
                ((StatisticsResultTotalBean.StatisticsBean) mAdapter.getItem(mEditPos)).name = data.getStringExtra("name");
                ((StatisticsResultTotalBean.StatisticsBean) mAdapter.getItem(mEditPos)).studentcode = data.getStringExtra("code");
                mAdapter.notifyItemChanged(mEditPos);
                mEditPos = -1;
            }
        }
    }

}

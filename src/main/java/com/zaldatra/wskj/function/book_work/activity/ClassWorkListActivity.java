/*
 * Shows the homework assigned to one class for a book as a single unpaged list, with a bottom
 * button for assigning more. getData loads the whole list in one request and replaces the adapter
 * content; an empty result becomes one placeholder row marked empty instead of the empty state.
 * The adapter calls back through the listener methods to open details, statistics, deletion and
 * time editing, and several of these branch on whether task_id is present. Successful results from
 * the assign and edit screens, and a successful delete, each call refresh so the list is reloaded
 * from the server.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.ClassWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.AssignEnum;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.imp.OnClassWorkListener;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkDialogUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassWorkListActivity extends CCRecyclerViewActivity implements OnClassWorkListener, VELoadListener {
    private ClassWorkAdapter mAdapter;
    private String mBookId;
    private String mHwId;
    private String mClassId;
    private WorkTypeEnum mWorkTypeEnum;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All items arrive in one request, so paging is switched off.
        setLoadMore(false);
        setTitle("作业列表");
        setTitleLineVisible(View.GONE);
        int padding = DensityUtil.dp2px(this, 12);
        RecyclerView recyclerView = getRecyclerView();
        // Adds 12dp spacing around items, converted to pixels.
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding,
                padding, true, true));
        // The activity acts as the adapter's callback for the per-item actions below.
        mAdapter = new ClassWorkAdapter(this, null, this);
        recyclerView.setAdapter(mAdapter);

        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        // This is null if the caller did not supply it; it is passed on unchanged to the list
        // request and to ChooseWorkActivity.
        mWorkTypeEnum = (WorkTypeEnum) intent.getSerializableExtra("KEY_WORK_TYPE_ENUM");

        TextView textView = BookWorkButtomUtil.getButtomTextView(this);
        textView.setText("立即布置");
        addButtomView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns under REQUEST_CODE_ADD, and RESULT_OK reloads the list.
                ChooseWorkActivity.skipToCurrent(ClassWorkListActivity.this,
                        REQUEST_CODE_ADD,
                        mBookId, mHwId,
                        mClassId, mWorkTypeEnum);
            }
        });

        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        ClassRequest.getClassWorkList(mBookId, mHwId, null, mClassId, AssignEnum.result,
                null, mWorkTypeEnum, new OnHttpServiceListener<BookWorkTotalBean>() {
                    @Override
                    public void result(BookWorkTotalBean data) {
                        dismissLoading(null);
                        if (null != data && null != data.data && data.data.size() > 0) {
                            mAdapter.replaceAll(data.data);
                        } else {
                            // Instead of the empty state, one bean tagged empty replaces the
                            // adapter content, which also clears any previous items.
                            List<BookWorkTotalBean.WorkBean> beans = new ArrayList<BookWorkTotalBean.WorkBean>();
                            BookWorkTotalBean.WorkBean bean = new BookWorkTotalBean.WorkBean();
                            bean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                            beans.add(bean);
                            mAdapter.replaceAll(beans);
                        }
                    }

                    @Override
                    public void error(String str) {
                        dismissLoading(str);
                        // On failure the adapter keeps its previous items while the empty state
                        // shows code 3 for an error or 2 for no network.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String str) {
                        dismissLoading(str);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public void skipToDetail(BookWorkTotalBean.WorkBean bookWorkBean) {
        setDataType(0);

        // A missing book id is filled in on the bean itself, so the detail screen receives the
        // current book.
        if (TextUtils.isEmpty(bookWorkBean.book_id)) {
            bookWorkBean.book_id = mBookId;
        }

        // 有 task_id 时跳转评价页
        if (!TextUtils.isEmpty(bookWorkBean.task_id)) {
            BookEvalScoreActivity.skipToCurrent(this,
                    BookEvalScoreActivity.EvalShowEnum.showEval, null,
                    mBookId, mHwId, bookWorkBean.hwsub_id, bookWorkBean.task_id,
                    null, null);
        } else {
            //跳转
            BookWorkSkipUtil.skipPaperDataDeatil(this, bookWorkBean, this);
        }

    }

    @Override
    public void statisWork(int position, BookWorkTotalBean.WorkBean bean) {
        // 根据有无 task_id 跳转不同的统计页
        if (!TextUtils.isEmpty(bean.task_id)) {
            ClassEvalStudentListActivity.skipToCurrent(this, mBookId, mHwId,
                    bean.hwsub_id, mClassId, bean.task_id);
        } else {
            StudentWorkInfoActivity.skipToCurrent(this, mBookId, mHwId,
                    bean.hwsub_id, mClassId);
        }
    }

    @Override
    public void deleteWork(final int position, final BookWorkTotalBean.WorkBean bean) {
        // The delete request is sent only after the user confirms the dialog.
        BookWorkDialogUtil.deleteDialog(this, "当前作业下学生作业记录将被清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteWorkRequest(position, bean);
            }
        });
    }

    private void deleteWorkRequest(int position, BookWorkTotalBean.WorkBean bean) {
        setDataType(0);
        showLoading();
        ClassRequest.deleteClassWorkTask(mBookId, mHwId, bean.hwsub_id, mClassId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                // On success the whole list is reloaded instead of one row being removed.
                refresh();
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void editWork(int position, BookWorkTotalBean.WorkBean bean) {
        String starttime = null, endTime = null;
        // Only values of at least 10 characters are cut to their first 10; shorter or empty values
        // are passed as null. For example, a 19-character time keeps its first 10 characters,
        // while a 9-character one becomes null.
        if (!TextUtils.isEmpty(bean.starttime)
                && bean.starttime.length() >= 10) {
            starttime = bean.starttime.substring(0, 10);
        }
        if (!TextUtils.isEmpty(bean.endtime)
                && bean.endtime.length() >= 10) {
            endTime = bean.endtime.substring(0, 10);
        }
        WorkSetTimeActivity.skipToCurrent(ClassWorkListActivity.this,
                ClassWorkListActivity.this, null,
                REQUEST_CODE_EDIT, "设置起止时间",
                mBookId, mHwId, bean.hwsub_id,
                mClassId, bean.id, starttime, endTime,
                EditWorkEnum.editClassWorkTime);
    }

    /**
     * onActivityResult uses these request codes to tell edit and add apart; other result codes are
     * ignored.
     */
    private static final int REQUEST_CODE_EDIT = 3;
    private static final int REQUEST_CODE_ADD = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful edit or add both just reload the list.
        if (requestCode == REQUEST_CODE_EDIT
                && resultCode == RESULT_OK) {
            refresh();
        } else if (requestCode == REQUEST_CODE_ADD
                && resultCode == RESULT_OK) {
            refresh();
        }
    }


    public static void skipToCurrent(BaseFragment fragment, int requestCode, String bookId,
                                     String hwId, String classId, WorkTypeEnum workTypeEnum) {
        String[] field = new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_WORK_TYPE_ENUM"};
        Serializable[] value = new Serializable[]{bookId, hwId, classId, workTypeEnum};
        // The fragment must not be null because it is dereferenced directly; the keys match those
        // read in onCreate.
        fragment.skipForResult(field, value, ClassWorkListActivity.class, false, requestCode);
    }
}

/*
 * Lists the works under one book and homework id, a page at a time, and lets the user open,
 * create, edit or delete each one or view its statistics. onCreate reads the ids, installs the
 * adapter and the bottom create button, and leaves the first load to the tip dialog's dismiss
 * callback. getData then fetches pages and either replaces or appends adapter rows. Tapping a row
 * opens a word list when the work has no topics and a question list otherwise. Creating and
 * editing happen in screens started for result, and onActivityResult either patches the edited row
 * or reloads from the top.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.WorkListAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.dialog.FirstTipDialog;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.CustomServiceUtil;
import com.zaldatra.wskj.function.just_vocabulary.activity.ChapterSubActivity;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 作业列表
 */

public class WorkListActivity extends CCRecyclerViewActivity implements WorkListAdapter.OnWorkListListener, VELoadListener {
    /**
     * These request codes let onActivityResult tell a returning create flow from an edit flow.
     */
    private static final int  REQUEST_CODE_CREATE = 3;
    private static final int  REQUEST_CODE_EDIT = 4;

    private String mBookId;
    private String mHwId;

    private WorkListAdapter mAdapter;

    /**
     * Adapter index of the row being edited, kept from editWork until onActivityResult; -1 means
     * no row is being edited.
     */
    private int mEditPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("作业列表");
        setTitleLineVisible(View.VISIBLE);
        mBookId = getIntent().getStringExtra("book_id");
        mHwId = getIntent().getStringExtra("hw_id");

        int dp = DensityUtil.dp2px(this, 12);
        // Adds 12 dp of spacing around list items, converted to pixels for the current screen
        // density.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp, dp, true, true));

        // The adapter starts empty and gets its rows in getData. The activity is also the
        // adapter's listener for delete, edit and statistics actions.
        mAdapter = new WorkListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);
        setBottomView();
        // The list is loaded through reloadData in this dialog's dismiss callback, not directly in
        // onCreate.
        FirstTipDialog.showFirstTipDialog(this, "SP_KEY_WORK_LIST_FIRST", R.mipmap.icon_work_list_first_tip, new FirstTipDialog.OnDialogListener() {
            @Override
            public void dismiss() {
                reloadData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, int i1) {
                // The third callback argument serves as the adapter index. A topic count of zero
                // or less marks a word-only work.
                BookWorkTotalBean.WorkBean bean = mAdapter.getItem(i1);
                if (bean.topiccounts <= 0) {
                    getWordData(bean);
                } else {
                    getPaperData(bean);
                }
            }
        });

        CustomServiceUtil.addServiceView(this,getContentView());
    }

    //获取单词数据
    private void getWordData(BookWorkTotalBean.WorkBean bean) {
        setDataType(0);
        showLoading();
        WordsRequest.getTaskWordDetail(mBookId, mHwId, bean.hwsub_id, true, new OnHttpServiceListener<WordTotalBean>() {
            @Override
            public void result(WordTotalBean totalBean) {
                dismissLoading(null);
                // Only a response with at least one word opens ChapterSubActivity, and only when
                // VEQuestionRequest.clickAnble() returns true. The screen gets the row's title and
                // the whole response serialized to JSON by Gson.
                if (totalBean != null && totalBean.words != null && totalBean.words.size() > 0) {
                    if (VEQuestionRequest.clickAnble()) {
                        ChapterSubActivity.skipToCurrent(WorkListActivity.this, bean.title, new Gson().toJson(totalBean));
                    }
                } else {
                    WorkListActivity.this.toast("暂无单词");
                }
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

    /**
     * Builds the question-screen setup for viewing a work: only feedback is enabled and the model
     * is book_work_look. The request map carries the row's own hw_id and hwsub_id, not mHwId.
     */
    private void getPaperData(BookWorkTotalBean.WorkBean item) {
        BQQuestionTotalBean.SelfBean selfData = new BQQuestionTotalBean.SelfBean();
        selfData.selfHasAnswer = false;
        selfData.selfHasSheet = false;
        selfData.selfHasSubmit = false;
        selfData.selfHasAsk = false;
        selfData.selfHasFeedBack = true;
        selfData.selfHasAdvert = false;
        selfData.selfHasCollect = false;
        selfData.selftHasNotes = false;
        selfData.sourse = "作业详情";
        selfData.appset_id = -1;
        selfData.model = BQQuestionTotalBean.ExamModel.book_work_look;
        selfData.reportState = BQQuestionTotalBean.ReportState.precitice;
        selfData.selfHasReportContinue = false;

        selfData.selfWordMap.put("book_id", mBookId);
        selfData.selfWordMap.put("hw_id", item.hw_id);
        selfData.selfWordMap.put("hwsub_id", item.hwsub_id);
        selfData.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        selfData.from = BaseExamTabActivity.FROM.book_work;
        selfData.reportName = "答题情况";
        setDataType(0);
        VEQuestionRequest.getTopicList(this, selfData.selfWordMap, selfData, true, 3, false, this);
    }

    /**
     * Builds the bottom button in code, full width and 50 dp high, and connects it to the create
     * flow.
     */
    private void setBottomView() {
        TextView addCourseBtn = new TextView(this);
        addCourseBtn.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 50)));
        addCourseBtn.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        addCourseBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addCourseBtn.setTextColor(Color.WHITE);
        addCourseBtn.setGravity(Gravity.CENTER);
        addCourseBtn.setText("新建作业");
        addButtomView(addCourseBtn);
        addCourseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts chapter selection for result with REQUEST_CODE_CREATE, so a finished
                // creation returns to onActivityResult and the list reloads.
                WorkChapterActivity.skipToCurrent(WorkListActivity.this, WorkListActivity.this, null, REQUEST_CODE_CREATE, mBookId, mHwId);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        // Paging follows current_page in the response. Page 1 or lower replaces the rows, any
        // later page appends, and the next request asks for one page past it. A response for page
        // 2, for example, appends rows and sets the next page to 3. A null body or a total below 1
        // shows empty code 1.
        BookWorkRequest.getWorkList(getPage(), mBookId, mHwId, new OnHttpServiceListener<BookWorkTotalBean>() {
            @Override
            public void result(BookWorkTotalBean bookWorkTotalBean) {
                dismissLoading(null);
                if (bookWorkTotalBean != null && bookWorkTotalBean.total >= 1) {
                    setEmptyDefault(0);
                    if (bookWorkTotalBean.current_page <= 1) {
                        mAdapter.replaceAll(bookWorkTotalBean.data);
                    } else {
                        mAdapter.addAll(bookWorkTotalBean.data);
                    }
                    setPage(bookWorkTotalBean.current_page + 1);
                } else {
                    setEmptyDefault(1);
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

    public static void skipToCurent(Context currentActivity, String book_id, String hw_id) {
        BQActivitySkipUtil.skip(currentActivity,
                new String[]{"book_id", "hw_id"},
                new Serializable[]{book_id, hw_id},
                WorkListActivity.class);
    }

    /**
     * Starts this screen for result from the activity if one is given, otherwise from the
     * fragment. If both are null, nothing is launched.
     */
    public static void skipToCurentForResult(BaseActivity activity, BaseFragment fragment, int requestCode, String book_id, String hw_id) {
        String[] keys = new String[]{
                "book_id",
                "hw_id"
        };
        Serializable[] values = new Serializable[]{
                book_id,
                hw_id
        };
        if (activity != null) {
            activity.skipForResult(keys, values, WorkListActivity.class, requestCode);
        } else if (fragment != null) {
            fragment.skipForResult(keys, values, WorkListActivity.class, false, requestCode);
        }
    }

    @Override
    public void deleteWork(BookWorkTotalBean.WorkBean item, int pos) {
        deleteWorkTip(item, pos);
    }

    private void deleteWorkTip(BookWorkTotalBean.WorkBean item , int pos){
        // The positive button is labelled cancel and does nothing. The negative button, labelled
        // confirm, runs the delete request. The second message warns that the work and its student
        // records will be cleared.
        new DialogFactory.TipDialogBuilder(this)
                .message("确认删除？")
                .message1TxtColorRes(R.color.title_one)
                .message1TxtSize(17)
                .message2("当前作业内容和学生作业记录将被清空")
                .message2TxtColorRes(R.color.title_one)
                .message2TxtSize(14)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消", null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteWorkRequest(item,pos);
                    }
                })
                .build()
                .create(true)
                .show();
    }

    private void deleteWorkRequest(BookWorkTotalBean.WorkBean item , int pos){
        setDataType(0);
        showLoading();
        BookWorkRequest.deleteWorkTask(mBookId, mHwId, item.hwsub_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
                // The list reloads 1000 ms after the success message.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                },1000);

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

    @Override
    public void editWork(BookWorkTotalBean.WorkBean item, int pos) {
        // Records the row index so the edited title and dates can be written back to that row when
        // the edit screen returns.
        mEditPos = pos;
        AssignWorkActivity.skipToCurrent(this, this, null, REQUEST_CODE_EDIT, "编辑作业", item.title, mBookId, mHwId, item.hwsub_id, null, item.starttime, item.endtime, EditWorkEnum.editWork, item.task_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                // For an edit result with a recorded row and non-null data, the title, startdate
                // and stopdate extras are copied into the row and only that row is redrawn. The
                // early return skips the full reload. Any other OK result scrolls to the top and
                // refreshes.
                if (mEditPos >= 0 && data != null) {
                    mAdapter.getItem(mEditPos).title = data.getStringExtra("title");
                    mAdapter.getItem(mEditPos).endtime = data.getStringExtra("stopdate");
                    mAdapter.getItem(mEditPos).starttime = data.getStringExtra("startdate");
                    mAdapter.notifyItemChanged(mEditPos);
                    mEditPos = -1;
                    return;
                }
            }
            getRecyclerView().scrollToPosition(0);
            refresh();
        }
    }

    @Override
    public void skipToStatistical(BookWorkTotalBean.WorkBean item, int pos) {
        // Passes topiccounts > 0, the same test the row click uses to choose between words and
        // questions.
        StudentWorkActivity.skipToCurrent(context, mBookId, mHwId, item.hwsub_id, item.topiccounts > 0);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}

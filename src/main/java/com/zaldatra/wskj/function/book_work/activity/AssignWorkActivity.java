/*
 * Builds a form for naming homework or a class, or, in other modes, naming an entry and picking
 * start and end times, then sends it to the server. onCreate reads the launch extras into fields,
 * sets the label (作业 or 评价, depending on whether a task id is present), builds the rows and hands
 * them to AssignWorkAdapter. The bottom confirm button calls submitData, which checks every row,
 * then picks one of four requests by mEditWorkEnum and mHwsubId; all four share one listener. The
 * static skip methods write the same extra keys that onCreate reads.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.AssignWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.AssignWorkBean;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.just_vocabulary.activity.ChapterSubActivity;
import com.zaldatra.wskj.function.just_vocabulary.activity.VocabularyActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业
 */

public class AssignWorkActivity extends CCRecyclerViewActivity {


    /**
     * The body is empty, so nothing is loaded here; the rows come from the intent extras in
     * onCreate.
     */
    @Override
    public void getData() {

    }

    /**
     * Launch extras, read once in onCreate. A non-empty mHwsubId makes the work flow edit an
     * existing entry; an empty one makes it create a new entry.
     */
    private String mBookId;
    private String mHwId;
    private String mChaptersubId;
    private String mHwsubId;
    private String mTitle;
    private String mIds;
    /**
     * Chooses both the row layout in onCreate and the request in submitData. It is null when the
     * extra is absent, and null falls into the three-row branch.
     */
    private EditWorkEnum mEditWorkEnum;

    private AssignWorkAdapter mAdapter;

    /**
     * When non-empty, this switches the label to 评价 and is passed to both work requests.
     */
    private String mTaskId;
    private String mTag;//文字标签

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mBookId = intent.getStringExtra("book_id");
        mHwId = intent.getStringExtra("hw_id");
        mChaptersubId = intent.getStringExtra("chaptersub_id");
        mHwsubId = intent.getStringExtra("hwsub_id");
        mTitle = intent.getStringExtra("title");
        mIds = intent.getStringExtra("ids");
        mTaskId = intent.getStringExtra("KEY_TASK_ID");

        // An empty task id keeps the homework label. Otherwise every 作业 in the title becomes 评价,
        // so 布置作业 is shown as 布置评价.
        if (TextUtils.isEmpty(mTaskId)) {
            mTag = "作业";
        } else {
            mTag = "评价";//评价
            if (!TextUtils.isEmpty(mTitle))
                mTitle = mTitle.replace("作业", mTag);
        }
        setTitle(mTitle);

        mEditWorkEnum = (EditWorkEnum) getIntent().getSerializableExtra("editWorkEnum");
        setTitleLineVisible(View.VISIBLE);

        setRefresh(false);
        setLoadMore(false);
        setContentBg(R.drawable.shape_white_4_bg, DensityUtil.dp2px(this,12));

        int itemLeft = DensityUtil.dp2px(this, 16);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(itemLeft, itemLeft, true, true));

        List<AssignWorkBean> mData = new ArrayList<>();
        String workTitle = intent.getStringExtra("workTitle");
        // Only the work modes get a default name, and only when none was passed: the label
        // followed by today's date in yyyy-MM-dd form.
        if ((mEditWorkEnum == EditWorkEnum.editWork || mEditWorkEnum == EditWorkEnum.createWork)
                && TextUtils.isEmpty(workTitle)) {
            workTitle = mTag + DataUtils.getCurrDate("yyyy-MM-dd");
        }
        // Each '.' in a date becomes '-'; a null or empty value stays as it is.
        String startdate = intent.getStringExtra("startdate");
        if (!TextUtils.isEmpty(startdate))
            startdate = startdate.replace(".", "-");
        String stopdate = intent.getStringExtra("stopdate");
        if (!TextUtils.isEmpty(stopdate))
            stopdate = stopdate.replace(".", "-");

        // The work and class modes show only a name row, so the dates read above are not used. Any
        // other mode, including a null enum, adds the start-time and end-time rows.
        if (mEditWorkEnum == EditWorkEnum.createWork || mEditWorkEnum == EditWorkEnum.editWork) {
            mData.add(new AssignWorkBean(mTag + "名称：", workTitle, "请输入" + mTag + "名称", AssignWorkBean.Type.edit, false, 20));
        } else if (mEditWorkEnum == EditWorkEnum.editClass || mEditWorkEnum == EditWorkEnum.createClass) {
            mData.add(new AssignWorkBean("班级名称：", workTitle, "请输入班级名称", AssignWorkBean.Type.edit, false, 20));
        } else {
            mData.add(new AssignWorkBean(mTag + "名称：", workTitle, "请输入" + mTag + "名称", AssignWorkBean.Type.edit));
            mData.add(new AssignWorkBean("开始时间：", startdate, "请选择开始时间", AssignWorkBean.Type.time));
            mData.add(new AssignWorkBean("结束时间：", stopdate, "请选择结束时间", AssignWorkBean.Type.time));
        }

        // The adapter holds mData, and submitData reads the edited values back through mAdapter.
        // The name row must stay at index 0 because submitData takes the title from there.
        mAdapter = new AssignWorkAdapter(this, mData);
        getRecyclerView().setAdapter(mAdapter);

        setButtomView();
    }

    private void setButtomView() {
        TextView tvConfirm = BookWorkButtomUtil.getButtomTextView(this);
        tvConfirm.setText("确定");
        addButtomView(tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only through this button; there is no other trigger.
                submitData();
            }
        });
    }

    private void submitData() {
        // Stops at the first empty row and toasts that row's hint, so no request is sent until
        // every row has a value.
        for (AssignWorkBean bean : mAdapter.getData()) {
            if (TextUtils.isEmpty(bean.value)) {
                toast(bean.hint);
                return;
            }
        }

        // Every branch in onCreate puts the name row first, so index 0 is always the title.
        String title = mAdapter.getItem(0).value;
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                // The listener chooses its path only by mHwsubId. An edit shows 修改成功 and, after
                // 1000 ms, returns the new title with RESULT_OK so the caller can update. A create
                // opens the success page instead.
                if (!TextUtils.isEmpty(mHwsubId)) {//修改成功
                    dismissLoading("修改成功");
                    WSKJApplication.postDelay(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("title", title);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                            , 1000);
                } else {//创建
                    dismissLoading(null);

                    // Asks ActivityCollector to finish the earlier pages of the assigning flow, so
                    // that leaving the success page does not land on them again.
                    ActivityCollector.finish(BQTestPointExamActivity.class);
                    ActivityCollector.finish(ChapterSubActivity.class);
                    ActivityCollector.finish(VocabularyActivity.class);
                    ActivityCollector.finish(WorkChapterActivity.class);

                    setResult(RESULT_OK);
                    AssignWorkSuccessActivity.skipToCurrent(AssignWorkActivity.this
                            , mBookId, mHwId, mHwsubId, mEditWorkEnum, mTag);
                }
            }

            // On an error or no network, the loading dialog closes with the message and this form
            // stays open, so the user can retry.
            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };

        // The class modes are checked before mHwsubId, so for them mHwsubId picks only the
        // listener's result path, not the request. Every other mode, including null, becomes a
        // work create or a work edit depending on whether mHwsubId is empty.
        if (mEditWorkEnum == EditWorkEnum.createClass) {//创建班级
            ClassRequest.createClass(mBookId, mHwId, title, listener);
        } else if (mEditWorkEnum == EditWorkEnum.editClass) {
            ClassRequest.editClass(mBookId, mHwId, mHwsubId, title, listener);
        } else if (TextUtils.isEmpty(mHwsubId)) {//指定的任务id为空--->新建
            BookWorkRequest.createWorkTaskTab(mBookId, mHwId, mChaptersubId, title
                    , mIds, mTaskId, listener);
        } else {//指定的任务id不为空--->修改
            BookWorkRequest.editWorkTaskTab(mBookId, mHwId, mChaptersubId
                    , mHwsubId, title, mTaskId, listener);
        }
    }

    /**
     * Same as the full overload, but passes a null chapter sub id.
     */
    public static void skipToCurrent(Context context, BaseActivity activity
            , BaseFragment fragment, int acForResult, String title, String workTitle, String bookId
            , String hwId, String hwsubId, String ids
            , String startdate, String stopdate, EditWorkEnum editWorkEnum, String taskId) {
        skipToCurrent(context, activity, fragment, acForResult, title, workTitle, bookId, hwId,
                null, hwsubId, ids, startdate, stopdate, editWorkEnum, taskId);

    }

    /**
     * keys and values are parallel arrays, matched by position. Each key must match a name that
     * onCreate reads.
     */
    public static void skipToCurrent(Context context, BaseActivity activity
            , BaseFragment fragment, int acForResult, String title, String workTitle
            , String bookId, String hwId, String chaptersubId, String hwsubId, String ids
            , String startdate, String stopdate, EditWorkEnum editWorkEnum, String taskId) {
        String[] keys = new String[]{"title", "workTitle", "book_id", "hw_id", "chaptersub_id"
                , "hwsub_id", "ids", "startdate", "stopdate", "editWorkEnum", "KEY_TASK_ID"};
        Serializable[] values = new Serializable[]{title, workTitle, bookId, hwId, chaptersubId
                , hwsubId, ids, startdate, stopdate, editWorkEnum, taskId};

        // Launches for a result only when the request code is 0 or more and a host exists; an
        // activity is used before a fragment. Otherwise it does a plain launch from context. If
        // context is also null, nothing is launched.
        if (acForResult >= 0 && (activity != null || fragment != null)) {
            if (activity != null) {
                activity.skipForResult(keys, values, AssignWorkActivity.class, acForResult);
            } else {
                fragment.skipForResult(keys, values, AssignWorkActivity.class, false, acForResult);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, AssignWorkActivity.class);
            }
        }
    }

    //跳转评价界面
    public static void skipToCurrentEval(Context context, BaseActivity activity
            , BaseFragment fragment, int acForResult, String title, String workTitle
            , String bookId, String hwId, String chaptersubId, String taskId, String startdate, String stopdate
            , EditWorkEnum editWorkEnum) {


        // Omits hwsub_id and ids, so in the work modes this screen always creates, with null ids.
        // The task id switches the label to 评价.
        String[] keys = new String[]{"title", "workTitle", "book_id", "hw_id", "chaptersub_id"
                , "KEY_TASK_ID", "startdate", "stopdate", "editWorkEnum"};
        Serializable[] values = new Serializable[]{title, workTitle, bookId, hwId, chaptersubId
                , taskId, startdate, stopdate, editWorkEnum};

        if (acForResult >= 0 && (activity != null || fragment != null)) {
            if (activity != null) {
                activity.skipForResult(keys, values, AssignWorkActivity.class, acForResult);
            } else {
                fragment.skipForResult(keys, values, AssignWorkActivity.class, false, acForResult);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, keys, values, AssignWorkActivity.class);
            }
        }
    }


}

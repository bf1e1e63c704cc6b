/*
 * Shows a paged list of works for one textbook and homework, whose ids come from the fragment
 * arguments, and loads each page through BookWorkRequest.getWorkList. The adapter calls back into
 * this fragment when a row is opened, deleted or edited. The bottom button starts work creation.
 * Results from the create and edit screens return through onActivityResult: a create reloads
 * everything, and an edit patches the title of the row recorded in mEditPosition. editWork sets
 * mEditPosition and onActivityResult reads it, so the two calls form a pair.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.AssignWorkActivity;
import com.zaldatra.wskj.function.book_work.activity.BookEvalScoreActivity;
import com.zaldatra.wskj.function.book_work.adapter.BookWorkManagerAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkManagerListener;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkDialogUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 学科作业-页面
 *
 **/
public class WorkManagerFragment extends CCRecyclerViewFragment implements OnBookWorkManagerListener, VELoadListener {
    /**
     * Request code passed to AssignWorkActivity by editWork, and matched in onActivityResult to
     * tell an edit result apart from a create result.
     */
    public static final int REQUEST_CODE_EDIT = 2;

    private BookWorkManagerAdapter mAdapter;
    private RelativeLayout mRlBottom;
    private String mBookId; //教材id
    private String mHWId ;  //作业id

    //正在编辑的条目位置
    private int mEditPosition = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recyclerview_all;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirst) {
        super.lazyLoadGetDataMore(isFirst);
        // The adapter exists only after initViewsAndEvents, so a lazy load that fires earlier does
        // not refresh.
        if(mAdapter != null) refreshData();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // 12dp is converted to pixels once and used for both the left and the right spacing of
        // every item.
        int left = DensityUtil.dp2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(left, left, true, false));

        // The adapter starts with no data and gets this fragment as its listener, so its row
        // actions arrive at skipToDetail, deleteWork and editWork.
        mAdapter = new BookWorkManagerAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mRlBottom = view.findViewById(R.id.rlBottom);
        TextView textView = BookWorkButtomUtil.getButtomTextView(mContext);
        textView.setText("创建作业");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBookId and mHWId are read when the button is clicked, not when the listener is
                // created, so the values assigned a few lines below are the ones used.
                BookWorkSkipUtil.createWork(null, WorkManagerFragment.this, mBookId, mHWId);
            }
        });
        mRlBottom.addView(textView);

        // Both ids come from the arguments the host stored, and every request and screen launch in
        // this class uses them.
        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        mHWId = FragmentUtil.getString(this, "KEY_HW_ID");
    }

    @Override
    public void getData() {
        showLoading();
        BookWorkRequest.getWorkList(getPage(), mBookId, mHWId, new OnHttpServiceListener<BookWorkTotalBean>() {
            @Override
            public void result(BookWorkTotalBean bean) {
                dismissLoading(null);
                // Success passes 0 to setEmptyDefault, the no-network path passes 2 and the error
                // path passes 3.
                setEmptyDefault(0);
                // A non-empty page replaces the list when it is the first page and appends
                // otherwise, then the page after the returned one is stored for the next load. An
                // empty list with a count of at least one leaves the adapter unchanged.
                if(bean != null && bean.list != null && bean.list.size() > 0){
                    if(bean.page <= 1){
                        mAdapter.replaceAll(bean.list);
                    }else {
                        mAdapter.addAll(bean.list);
                    }
                    // For example, a response for page 2 stores 3, so the next load asks for page
                    // 3.
                    setPage(bean.page + 1);
                }else if(bean == null || bean.count < 1){
                    // A single placeholder row marked empty takes the place of the list, and
                    // replaceAll drops any rows from earlier pages.
                    BookWorkTotalBean.WorkBean emptyBean = new BookWorkTotalBean.WorkBean();
                    emptyBean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                    List<BookWorkTotalBean.WorkBean> mList = new ArrayList<>();
                    mList.add(emptyBean);
                    mAdapter.replaceAll(mList);
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void skipToDetail(BookWorkTotalBean.WorkBean item) {
        setDataType(0);
        // Items without their own book id fall back to this fragment's book id before they are
        // passed on.
        if(TextUtils.isEmpty(item.book_id)) item.book_id = mBookId;
        // Items with a task id open the evaluation score screen, and all others open the paper
        // detail.
        if(!TextUtils.isEmpty(item.task_id)){
            //任务
            BookEvalScoreActivity.skipToCurrent(mContext, BookEvalScoreActivity.EvalShowEnum.showEval, item.title, item.book_id, item.hw_id, item.hwsub_id, item.task_id, item.chapter_id, item.chaptersub_id);
        }else{
            //作业
            BookWorkSkipUtil.skipPaperDataDeatil(getActivity(), item, this);
        }
    }

    @Override
    public void deleteWork(int index, BookWorkTotalBean.WorkBean item) {
        // Nothing is deleted until the user confirms, and the dialog listener captures index and
        // item for the request.
        BookWorkDialogUtil.deleteDialog(mContext, "当前作业内容和学生作业记录将被清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteWorkRequest(item, index);
            }
        });
    }

    private void deleteWorkRequest(BookWorkTotalBean.WorkBean item, final int index){
        setDataType(0);
        showLoading();
        // The server row is identified by the item's hwsub_id together with the fragment's book
        // and homework ids.
        BookWorkRequest.deleteWorkTask(mBookId, mHWId, item.hwsub_id, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // The reload waits 1000 ms after the success message, and then refreshData
                // rebuilds the list from the server.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
            }
        });
    }

    @Override
    public void editWork(int index, BookWorkTotalBean.WorkBean item) {
        // The row position is remembered so that onActivityResult can update that exact item when
        // the edit screen returns.
        mEditPosition = index;
        AssignWorkActivity.skipToCurrent(mContext, null, this, REQUEST_CODE_EDIT, "编辑作业",
                item.title, mBookId, mHWId, item.hwsub_id, null, null, null, EditWorkEnum.editWork,
                item.task_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created work triggers a full reload of the list.
        if(requestCode == BookWorkSkipUtil.RECODE_CODE_CREATE_WORK){
            //**需要加载
            updateDataAll();
        }else if(requestCode == REQUEST_CODE_EDIT){
            // The row is patched only on RESULT_OK, with a recorded position and a non-null
            // intent. Only that row is redrawn, using the returned title extra. The position then
            // goes back to -1 so a later result cannot change a stale row.
            if(resultCode == Activity.RESULT_OK && mEditPosition >= 0 && data != null){
                BookWorkTotalBean.WorkBean workBean = (BookWorkTotalBean.WorkBean) mAdapter.getItem(mEditPosition);
                workBean.title = data.getStringExtra("title");
                mAdapter.notifyItemChanged(mEditPosition);
                mEditPosition = -1;
            }
        }
    }


}

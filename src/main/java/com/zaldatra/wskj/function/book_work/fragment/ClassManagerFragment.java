/*
 * Manages the classes for a book and homework: listing, opening, QR code, rename, delete and
 * create. The adapter gets this fragment as OnBookWorkClassMangerListener and calls back
 * skipToDetail, showCode, editClass and deleteClass for row actions. getData loads the classes in
 * one request with paging off, and puts in a single row marked empty when there are none. A rename
 * result updates one row in place through mEditPos, which editClass saves before the edit screen
 * opens. Creation, deletion and returning from the student list reload the whole list.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.ClassStudentListActivity;
import com.zaldatra.wskj.function.book_work.activity.WorkQRCodeActivity;
import com.zaldatra.wskj.function.book_work.adapter.ClassManagerAdapter;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.imp.OnBookWorkClassMangerListener;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkDialogUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理
 */
public class ClassManagerFragment extends CCRecyclerViewFragment implements OnBookWorkClassMangerListener {
    /**
     * Request code for the class student list; any return under this code reloads the list.
     */
    private static final int REQEST_CODE_EDIT = 0x0a;
    private String mBookId;
    private String mHWId;

    private ClassManagerAdapter mAdapter;
    private RelativeLayout mRlBottom;
    //要修改班级的位置
    private int mEditPos = -1;

    @Override
    protected void lazyLoadGetDataMore(boolean isLazyLoad) {
        super.lazyLoadGetDataMore(isLazyLoad);
        if(mAdapter != null){
            // The reload runs only once initViewsAndEvents has created the adapter.
            refreshData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recyclerview_all;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Paging is off: getData sends no page number and always replaces the whole list.
        setLoadMore(false);
        int margin = DensityUtil.dp2px(mContext,12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(margin,margin,true,false));
        // Passing this as the listener routes the adapter's row actions to the listener methods
        // below.
        mAdapter = new ClassManagerAdapter(mContext,null,this);
        mRecyclerView.setAdapter(mAdapter);

        mRlBottom = view.findViewById(R.id.rlBottom);
        // The create button is never hidden here, whatever getData returns.
        TextView tvCreateClass = BookWorkButtomUtil.getButtomTextView(mContext);
        tvCreateClass.setText("创建班级");
        tvCreateClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookWorkSkipUtil.createClass(null,ClassManagerFragment.this,mBookId,mHWId);
            }
        });
        mRlBottom.addView(tvCreateClass);


        // The click handlers and callbacks read these ids when they run, after this assignment.
        mBookId = FragmentUtil.getString(ClassManagerFragment.this,"KEY_BOOK_ID");
        mHWId = FragmentUtil.getString(ClassManagerFragment.this,"KEY_HW_ID");
    }

    @Override
    public void getData() {
        showLoading();
        ClassRequest.getClassList(mBookId, mHWId, WorkTypeEnum.all, new OnHttpServiceListener<List<ClassBean>>() {
            @Override
            public void result(List<ClassBean> data) {
                dismissLoading(null);
                // Every successful reply sets empty state 0; no classes is shown as a placeholder
                // row instead.
                setEmptyDefault(0);
                if(data != null && data.size() > 0){
                mAdapter.replaceAll(data);
                }
                else{
                    // With a null or empty list, one ClassBean marked empty replaces the list
                    // contents.
                    ClassBean classBean = new ClassBean();
                    classBean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                    List<ClassBean> classBeans = new ArrayList<>();
                    classBeans.add(classBean);
                    mAdapter.replaceAll(classBeans);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // The error path uses empty state 3 and the no-network path uses 2.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }


    @Override
    public void skipToDetail(ClassBean classBean) {
        // Opens the student list under REQEST_CODE_EDIT, with the class id and name.
        ClassStudentListActivity.skipToCurrent(null,this,REQEST_CODE_EDIT,mBookId,mHWId,classBean.id,classBean.name);
    }

    @Override
    public void showCode(int j, ClassBean classBean) {
        // Opens the QR code screen with the class's qrcode value, a fixed title and the class
        // name.
        WorkQRCodeActivity.skipToCurrent(mContext,classBean.qrcode,"班级二维码",classBean.name);
    }

    @Override
    public void editClass(int pos, ClassBean classBean) {
        // The position is stored before the edit screen opens, so the name that comes back can be
        // written to the same row in onActivityResult.
        mEditPos = pos;
        BookWorkSkipUtil.editClass(null,this,mBookId,mHWId,classBean.id,classBean.name);
    }

    @Override
    public void deleteClass(final int pos, final ClassBean classBean) {
        // Deletion runs only after the user confirms the dialog, which warns that the class and
        // its students will be cleared.
        BookWorkDialogUtil.deleteDialog(mContext, "班级与学生将会清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteClassRequest(pos,classBean);
            }
        });

    }

    /**
     * 请求删除班级，成功后延时刷新列表
     * @param classBean
     */
    private void deleteClassRequest(final int pos,final ClassBean classBean){
        setDataType(0);
        showLoading();
        ClassRequest.deleteClass(mBookId, mHWId, classBean.id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // The success message is shown at once, and the reload is posted 1000 ms later
                // through WSKJApplication.postDelay, so the deleted row stays visible until then.
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                },1000);
            }

            @Override
            public void error(String errorMsg) {
                // On failure only the message is shown; the list and empty state are left
                // unchanged.
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created class reloads only on RESULT_OK.
        if(requestCode == BookWorkSkipUtil.RECODE_CODE_CREATE_CLASS){
            if(resultCode == Activity.RESULT_OK){
                refreshData();
            }
        }
        else if(requestCode == BookWorkSkipUtil.RECODE_CODE_EDIT_CLASS){
            // A rename result reads the new name from the "title" extra, writes it into the row at
            // mEditPos and redraws only that row. For example, editing row 2 updates item 2 with
            // no network reload.
            if(resultCode == Activity.RESULT_OK && data != null){
                ClassBean classBean = mAdapter.getItem(mEditPos);
                classBean.name = data.getStringExtra("title");
                mAdapter.notifyItemChanged(mEditPos);
            }
            // Reset to -1 after every edit result, including a cancel.
            mEditPos = -1;
        }else if (requestCode == REQEST_CODE_EDIT) {
            // Returning from the student list reloads whatever the result code was.
            refreshData();
        }
    }
}

/*
 * Lets a teacher pick which works of a homework set to assign to one class. onCreate builds the
 * select-all control and the bottom button, then reads the intent extras and calls refresh().
 * getData loads the class's works through ClassRequest and fills ChooseWorkAdapter. The adapter
 * reports selection changes back through selectChange, which keeps the select-all icon in step
 * with it. The bottom button either sends the selected ids to WorkSetTimeActivity or, when there
 * is nothing to choose, opens work creation. A successful result from the time screen is passed
 * back to the caller and closes this screen.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.ChooseWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookWorkTotalBean;
import com.zaldatra.wskj.function.book_work.enun.AssignEnum;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.imp.OnChooseWorkListener;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ChooseWorkActivity
 */
public class ChooseWorkActivity extends CCRecyclerViewActivity implements
        OnChooseWorkListener {

    /**
     * Request code for WorkSetTimeActivity; only an RESULT_OK reply under this code makes this
     * screen return RESULT_OK and finish.
     */
    private static final int REQUEST_CODE_TIME = 1;//设置时间
    //图书id
    private String mBookId;
    //作业集id
    private String mHwId;
    //班级id
    private String mClassId;
    //作业类型 作业 评价
    private WorkTypeEnum mWorkTypeEnum;
    //适配器
    private ChooseWorkAdapter mAdapter;
    //全选
    private TextView mTvSelect;
    //确定btn
    private TextView mTvBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择作业");
        setTitleLineVisible(View.VISIBLE);
        // Paging is turned off, so the whole list is expected from one request.
        setLoadMore(false);
        setAllSelectView();
        // The same 12dp value is passed to SpacesItemDecoration for both of its spacing arguments.
        int spaceHeight = DensityUtil.dp2px(this, 12);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                spaceHeight, spaceHeight, true, true));
        // The adapter starts with no data and gets this activity as its OnChooseWorkListener, so
        // selection taps in the list call back into selectChange.
        mAdapter = new ChooseWorkAdapter(this, null, this);
        recyclerView.setAdapter(mAdapter);
        mTvBtn = BookWorkButtomUtil.getButtomTextView(this);
        mTvBtn.setText("确定");
        // The button stays hidden until the first load decides its label and mode.
        mTvBtn.setVisibility(View.GONE);
        addButtomView(mTvBtn);
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label also serves as the mode flag: getData sets "创建作业" when there is
                // nothing to choose and "确定" otherwise, so changing either string means changing
                // this check too.
                String text = mTvBtn.getText().toString();
                if ("创建作业".equals(text)) {
                    BookWorkSkipUtil.createWork(ChooseWorkActivity.this, null, mBookId, mHwId);
                } else {
                    String ids = mAdapter.getSelectIds();
                    // An empty ids string from the adapter means nothing is selected, so the user
                    // gets a toast and no screen is opened.
                    if (TextUtils.isEmpty(ids)) {
                        toast("请选择作业");
                        return;
                    }

                    // Opens the time setter for result under REQUEST_CODE_TIME, handing it the
                    // selected ids together with the book, set and class ids.
                    WorkSetTimeActivity.skipToCurrent(null, ChooseWorkActivity.this, null,
                            REQUEST_CODE_TIME, "设置起止时间", mBookId, mHwId, ids, mClassId,
                            null, null, null, EditWorkEnum.createClassWorkTime);
                }
            }
        });
        // The extras are read before refresh(), so mBookId, mHwId, mClassId and mWorkTypeEnum are
        // set before any load.
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHwId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) intent.getSerializableExtra("KEY_WORK_TYPE_ENUM");
        refresh();
    }

    /**
     * 初始化全选
     */
    private void setAllSelectView() {
        // Select-all uses the title bar's right text view and stays invisible until a load finds
        // at least one unassigned item.
        mTvSelect = getRightTextView();
        int textColor = Color.parseColor("#73787D");
        mTvSelect.setTextColor(textColor);
        mTvSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvSelect.setCompoundDrawablePadding(DensityUtil.dp2px(this, 10));
        setSelectNotAllState();
        mTvSelect.setVisibility(View.INVISIBLE);
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read before toggling, so a true value means this tap clears every
                // selection and switches to the unselected icon.
                boolean selectAll = mAdapter.isSelectAll();
                mAdapter.selectItem(!selectAll);
                if (selectAll) {
                    setSelectNotAllState();
                } else {
                    setSelectAllState();
                }
            }
        });
    }

    /**
     * 全选
     */
    private void setSelectAllState() {
        // The label is the same in both states; only the left icon shows whether everything is
        // selected.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_right_work_select);
        mTvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
        mTvSelect.setText("全选");
    }

    /**
     * 未全选
     */
    private void setSelectNotAllState() {
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_right_work_unselect);
        mTvSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
        mTvSelect.setText("全选");
    }


    @Override
    public void getData() {
        showLoading();
        // Requests the works of this book, set and class for the given work type, filtered by
        // AssignEnum.assign.
        ClassRequest.getClassWorkList(mBookId, mHwId, null, mClassId, AssignEnum.assign, null,
                mWorkTypeEnum, new OnHttpServiceListener<BookWorkTotalBean>() {
                    @Override
                    public void result(BookWorkTotalBean data) {
                        dismissLoading(null);
                        // Both data branches set the content state, so an empty result shows a
                        // placeholder row inside the list instead of the base class's empty view.
                        setEmptyDefault(0);
                        if (data != null && data.data != null && data.data.size() > 0) {
                            mAdapter.replaceAll(data.data);
                            boolean isShow = false;
                            // Select-all is shown only if at least one work is not yet assigned.
                            // For example, with three works all assigned it stays invisible, but
                            // the button still reads "确定".
                            for (BookWorkTotalBean.WorkBean bean : data.data) {
                                if (!bean.assigned) {
                                    isShow = true;
                                    break;
                                }
                            }
                            if (isShow) {
                                mTvSelect.setVisibility(View.VISIBLE);
                                // Brings the select-all icon in line with the adapter's selection
                                // after the data has been replaced.
                                selectChange();
                            } else {
                                mTvSelect.setVisibility(View.INVISIBLE);
                            }
                            mTvBtn.setVisibility(View.VISIBLE);
                            mTvBtn.setText("确定");
                        } else {
                            // A single WorkBean marked BookWorkIndexEnum.empty lets the adapter
                            // draw its own empty row.
                            List<BookWorkTotalBean.WorkBean> list = new ArrayList<>();
                            BookWorkTotalBean.WorkBean bean = new BookWorkTotalBean.WorkBean();
                            bean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                            list.add(bean);
                            mAdapter.replaceAll(list);
                            mTvSelect.setVisibility(View.INVISIBLE);
                            mTvBtn.setVisibility(View.VISIBLE);
                            // This label switches the button's click handler to the create-work
                            // path.
                            mTvBtn.setText("创建作业");
                        }
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // Load errors map to empty state 3 and no network maps to state 2.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(2);
                    }
                });
    }

    /**
     * 跳转
     *
     * @param activity
     * @param requestCode
     * @param bookId
     * @param hwId
     * @param classId
     * @param workTypeEnum
     */
    public static void skipToCurrent(BaseActivity activity, int requestCode, String bookId, String hwId,
                                     String classId, WorkTypeEnum workTypeEnum) {
        // The keys must match the ones read in onCreate, or the fields arrive null.
        activity.skipForResult(new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID",
                        "KEY_WORK_TYPE_ENUM"},
                new Serializable[]{bookId, hwId, classId, workTypeEnum}, ChooseWorkActivity
                        .class, requestCode);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_TIME:
                if (resultCode == RESULT_OK) {
                    // Passes success back to whoever started this screen for result, then closes
                    // it.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // Request code 60 reloads the list whatever result code comes back.
            case 60:
                refresh();
                break;
        }
    }

    @Override
    public void selectChange() {
        // Called by the adapter on each selection change and by getData after a load.
        boolean allSelect = mAdapter.isSelectAll();
        if (allSelect) {
            setSelectAllState();
        } else {
            setSelectNotAllState();
        }
    }
}

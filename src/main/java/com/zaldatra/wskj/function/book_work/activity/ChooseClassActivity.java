/*
 * Lets the user pick a class for a book homework and returns it to the caller. skipToCurrent
 * passes the book id, homework id, current class id and work type as extras. onCreate reads them
 * and sets up the list and a confirm button, and getData fetches the classes using those values.
 * Confirming a different class first warns that homework done in the current class will be
 * cleared, and the class id and name are returned only once the user accepts.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.ChooseClassAdpter;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.imp.OnChooseWorkListener;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkDialogUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends CCRecyclerViewActivity implements OnChooseWorkListener {

    private String mBookId;
    private String mHWId;
    /**
     * Class the caller currently uses; it is given to the adapter and compared on confirm, so an
     * unchanged choice skips the warning.
     */
    private String mClassId;
    private WorkTypeEnum mWorkTypeEnum;
    private ChooseClassAdpter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择班级");
        setTitleLineVisible(View.VISIBLE);
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("KEY_BOOK_ID");
        mHWId = intent.getStringExtra("KEY_HW_ID");
        mClassId = intent.getStringExtra("KEY_CLASS_ID");
        mWorkTypeEnum = (WorkTypeEnum) intent.getSerializableExtra("KEY_WORK_TYPE_ENUM");

        int dp12 = DensityUtil.dp2px(this, 12);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));
        // The adapter starts with no data and the current class id, and reports selection changes
        // to this activity, whose selectChange does nothing.
        recyclerView.setAdapter(mAdapter = new ChooseClassAdpter(this, null, mClassId, this));

        TextView tvConfirm = BookWorkButtomUtil.getButtomTextView(this);
        tvConfirm.setText("确定");
        addButtomView(tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectId = mAdapter.getSelectId();
                // Confirming without a selection only shows a toast.
                if (TextUtils.isEmpty(selectId)) {
                    toast("请选择班级");
                    return;
                }

                // Choosing the current class closes the screen without setting a result, so no
                // change is reported.
                if (selectId.equals(mClassId)) {
                    finish();
                    return;
                }

                changeClassTip(selectId, mAdapter.getSelectName());
            }
        });

        refresh();
    }

    private void changeClassTip(String classId, String className) {
        // The result is set only inside this listener, so the caller sees the new class only after
        // the user accepts the warning.
        BookWorkDialogUtil.deleteDialog(this, "确认更换？",
                "更换班级后，在当前班级做的作业将被清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_CLASS_ID", classId);
                        intent.putExtra("name", className);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public void getData() {
        // Fetches the classes for this book, homework and work type.
        showLoading();
        ClassRequest.getClassList(mBookId, mHWId, mWorkTypeEnum, new OnHttpServiceListener<List<ClassBean>>() {
            @Override
            public void result(List<ClassBean> data) {
                dismissLoading(null);
                setEmptyDefault(0);
                // A null or empty reply is shown as a single placeholder item marked
                // BookWorkIndexEnum.empty rather than as an empty list.
                if (data != null && data.size() > 0) {
                    mAdapter.replaceAll(data);
                } else {
                    ClassBean bean = new ClassBean();
                    bean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                    List<ClassBean> list = new ArrayList<>();
                    list.add(bean);
                    mAdapter.replaceAll(list);
                }
            }

            @Override
            public void error(String msg) {
                // Error and no-network pass different codes to setEmptyDefault and leave the
                // adapter's current items in place.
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

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void selectChange() {

    }

    /**
     * These keys must match the extras read in onCreate; the work type travels as a Serializable
     * enum and is cast back there.
     */
    public static void skipToCurrent(BaseActivity baseActivity, int requestCode, String bookId, String hwId, String classId,
                                     WorkTypeEnum workTypeEnum) {
        baseActivity.skipForResult(new String[]{"KEY_BOOK_ID", "KEY_HW_ID", "KEY_CLASS_ID", "KEY_WORK_TYPE_ENUM"},
                new Serializable[]{bookId, hwId, classId, workTypeEnum}, ChooseClassActivity.class, requestCode);
    }
}

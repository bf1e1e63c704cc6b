/*
 * Shows a fixed two-row list for picking a start and an end date, then submits them to assign or
 * edit a class homework's time window. onCreate reads ids, title, dates and an EditWorkEnum from
 * the intent and fills an AssignWorkAdapter with two time rows. The adapter's date picker writes
 * the chosen values back into those rows. The bottom button runs submitRequest, which checks the
 * rows, calls the edit or the assign request, and on success returns RESULT_OK after a delay.
 * skipToCurrent packs the same extra keys that onCreate reads.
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
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.adapter.AssignWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.AssignWorkBean;
import com.zaldatra.wskj.function.book_work.enun.EditWorkEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.wx.common.function.datepicker.DateFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 设置时间
 */
public class WorkSetTimeActivity extends CCRecyclerViewActivity {

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Selects both the request sent and the success message; a missing extra leaves it null, which
     * takes the assign path.
     */
    private EditWorkEnum mEditWorkEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mBookId = intent.getStringExtra("book_id");
        mHwId = intent.getStringExtra("hw_id");
        mHwsubId = intent.getStringExtra("hwsub_id");
        mClassId = intent.getStringExtra("class_id");
        mId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        setTitle(mTitle);

        // Read from the same intent as the string extras; the cast assumes the caller passed an
        // EditWorkEnum under this key.
        mEditWorkEnum = (EditWorkEnum) getIntent().getSerializableExtra("editWorkEnum");

        setTitleLineVisible(View.VISIBLE);
        // Refresh and load-more are off because the list is built once from the intent and getData
        // loads nothing.
        setRefresh(false);
        setLoadMore(false);
        setContentBg(R.drawable.shape_white_4_bg, DensityUtil.dp2px(this, 12));
        int dp16 = DensityUtil.dp2px(this, 16);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp16, dp16, true, true));

        List<AssignWorkBean> list = new ArrayList<>();
        String startdate = intent.getStringExtra("startdate");
        if (!TextUtils.isEmpty(startdate)) {
            // Dots are replaced by dashes, so a date passed with dot separators is shown and later
            // parsed in dash-separated form.
            startdate = startdate.replace(".", "-");
        }
        String stopdate = intent.getStringExtra("stopdate");
        if (!TextUtils.isEmpty(stopdate)) {
            stopdate = stopdate.replace(".", "-");
        }
        // Row order matters: submitRequest reads index 0 as the start and index 1 as the end. A
        // null or empty value makes the row show its hint instead.
        list.add(new AssignWorkBean("开始时间：", startdate, "请选择开始时间", AssignWorkBean.Type.time));
        list.add(new AssignWorkBean("结束时间：", stopdate, "请选择结束时间", AssignWorkBean.Type.time));
        mAdapter = new AssignWorkAdapter(this, list);
        getRecyclerView().setAdapter(mAdapter);

        setButtomView();
    }

    /**
     * Left empty because both rows come from intent extras, with nothing to fetch.
     */
    @Override
    public void getData() {

    }

    private String mBookId;
    private String mHwId;
    private String mHwsubId;
    private String mClassId;
    private String mId;
    private String mTitle;

    private AssignWorkAdapter mAdapter;

    /**
     * Adds the confirm button below the list; tapping it is the only path to submitRequest.
     */
    private void setButtomView() {
        TextView textView = BookWorkButtomUtil.getButtomTextView(this);
        textView.setText("确定");
        addButtomView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest();
            }
        });
    }

    private void submitRequest() {
        // Every row must have a value; the hint of the first empty row is shown as the prompt and
        // nothing is sent.
        for (AssignWorkBean item : mAdapter.getData()) {
            if (TextUtils.isEmpty(item.value)) {
                toast(item.hint);
                return;
            }
        }
        String startdate = mAdapter.getItem(0).value;
        String stopdate = mAdapter.getItem(1).value;
        long startLong = DateFormatUtils.str2Long(startdate, false);
        long stopLong = DateFormatUtils.str2Long(stopdate, false);
        // Only a start later than the stop is rejected; equal start and stop timestamps pass this
        // check.
        if (startLong > stopLong) {
            toast("结束时间必须大于开始时间");
            return;
        }
        // The loading state stays until one of the three listener callbacks dismisses it with a
        // message.
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                if (mEditWorkEnum == EditWorkEnum.editClassWorkTime) {
                    dismissLoading("修改成功");
                } else {
                    dismissLoading("布置成功");
                }
                // Setting the result and finishing happen 1000 ms after the success message is
                // shown, so the caller receives RESULT_OK only on success.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String mes) {
                dismissLoading(mes);
            }

            @Override
            public void notNet(String mes) {
                dismissLoading(mes);
            }
        };
        // The edit request also sends mId; the assign request omits it.
        if (mEditWorkEnum == EditWorkEnum.editClassWorkTime) {
            ClassRequest.editClassWorkTime(mBookId, mHwId, mHwsubId, mClassId, mId, startdate, stopdate, onHttpServiceListener);
        } else {
            ClassRequest.assignClassWorkTime(mBookId, mHwId, mHwsubId, mClassId, startdate, stopdate, onHttpServiceListener);
        }

    }


    /**
     * With requestCode >= 0 and an activity or fragment given, starts for a result, preferring the
     * activity over the fragment. Otherwise it does a plain start from context, and does nothing
     * if context is null as well.
     */
    public static void skipToCurrent(Context context, BaseActivity baseActivity, BaseFragment baseFragment,
                                     int requestCode, String title, String bookId, String hw_id, String hwsub_id,
                                     String class_id, String id, String startdate, String stopdate,
                                     EditWorkEnum editWorkEnum) {
        // Names and values are paired by index and must match the keys that onCreate reads.
        String[] name = new String[]{"title", "book_id", "hw_id", "hwsub_id", "class_id", "id", "startdate", "stopdate", "editWorkEnum"};
        Serializable[] value = new Serializable[]{title, bookId, hw_id, hwsub_id, class_id, id, startdate, stopdate, editWorkEnum};

        if (requestCode >= 0 && (baseActivity != null || baseFragment != null)) {
            if (baseActivity != null) {
                baseActivity.skipForResult(name, value, WorkSetTimeActivity.class, requestCode);
            } else {
                baseFragment.skipForResult(name, value, WorkSetTimeActivity.class, false, requestCode);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, name, value, WorkSetTimeActivity.class);
            }
        }
    }
}

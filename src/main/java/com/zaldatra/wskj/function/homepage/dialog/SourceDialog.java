/*
 * Fetches a list of choices, shows them in a dialog that cannot be dismissed by touching outside
 * it, and posts the picked id back to the server. All progress is reported through
 * OnLoadingListener. Each request is preceded by showLoading and followed by dismissLoading. A
 * saved choice calls submitSuccess. If the list request fails or there is no network,
 * jumpStatistics is called. The listener is required: with a null listener, getSourceDataAndShow
 * returns before any request.
 */
package com.zaldatra.wskj.function.homepage.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.adapter.DialogSourceAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeParaBean;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 弹窗
 * <p/>
 */
public class SourceDialog {
    public static void getSourceDataAndShow(Context context, OnLoadingListener listener) {
        if (listener == null) {
            return;
        }
        if (listener != null) {
            listener.showLoading();
        }
        UserRecordRequest.getParaValueList("1", new OnHttpServiceListener<List<HomeParaBean>>() {
            @Override
            public void result(List<HomeParaBean> data) {
                listener.dismissLoading(null);
                // A null or empty list ends the flow after loading is hidden. No dialog appears
                // and jumpStatistics is not called in that case.
                if (data != null && data.size() > 0) {
                    SourceDialog.showSourceDialog(context, data, listener);
                }
            }

            @Override
            public void error(String ERRORMSG) {
                listener.dismissLoading(null);
                listener.jumpStatistics();
            }

            @Override
            public void notNet(String msg) {
                listener.dismissLoading(null);
                listener.jumpStatistics();
            }
        });
    }

    public static void showSourceDialog(Context context, List<HomeParaBean> list, OnLoadingListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_source_statistics, null);
        BaseDialog dialog = new BaseDialog(context, inflate, Gravity.CENTER);
        // The dialog never closes on an outside touch, and no close control is wired here. Only a
        // successful submit dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvSubmit = inflate.findViewById(R.id.tvSubmit);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(context, 8)));
        DialogSourceAdapter adapter = new DialogSourceAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int position) {
                // Any item tap switches the submit button to its enabled background and stores
                // that item's id as the adapter's selection. A later tap replaces the earlier
                // selection.
                tvSubmit.setBackgroundResource(R.drawable.shape_source_submit_enable_button);
                HomeParaBean item = (HomeParaBean) adapter.getItem(position);
                adapter.setSelectId(item.id);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectId = adapter.getSelectId();
                // Until an item is tapped the selection is empty, so the user gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(selectId)) {
                    ToastUtil.showLong(context, "请选择");
                    return;
                }
                submitResult(selectId, dialog, listener);
            }
        });
        dialog.show();
    }


    /**
     * On success this hides loading, dismisses the dialog and then calls submitSuccess, in that
     * order. On an error or no network, the message goes to dismissLoading and the dialog stays
     * open, so the user can pick again and resubmit.
     */
    private static void submitResult(String selectId, BaseDialog dialog, OnLoadingListener listener) {
        listener.showLoading();
        UserRecordRequest.recordUserFrom(selectId, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                listener.dismissLoading(null);
                if (dialog != null) {
                    dialog.dismiss();
                }
                listener.submitSuccess();
            }

            @Override
            public void error(String ERRORMSG) {
                listener.dismissLoading(ERRORMSG);
            }

            @Override
            public void notNet(String msg) {
                listener.dismissLoading(msg);
            }

        });
    }


    /**
     * Callbacks supplied by the host. dismissLoading receives null after a successful request or a
     * failed list load, and receives the failure message after a failed submit.
     */
    public interface OnLoadingListener {
        void showLoading();

        void dismissLoading(String msg);

        void submitSuccess();

        void jumpStatistics();
    }
}

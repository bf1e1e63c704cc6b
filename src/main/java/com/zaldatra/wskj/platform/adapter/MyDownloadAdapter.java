/*
 * Lists download categories, each row a label over a nested five-column grid of
 * MyDownloadChildAdapter cells. Tapping a cell first requests storage permission. On success the
 * outer row position and the cell position together choose the screen to open and the model
 * numbers to pass. Positions without a mapping do nothing.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.platform.activity.MyDownloadDataActivity;
import com.zaldatra.wskj.platform.activity.MyDownloadWKActivity;
import com.zaldatra.wskj.platform.bean.MyDownloadBean;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyDownloadAdapter extends SuperAdapter<MyDownloadBean> {
    public MyDownloadAdapter(Context context, List<MyDownloadBean> list) {
        super(context, list, R.layout.layout_my_download_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final MyDownloadBean item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.type);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Recycled rows keep the decoration from their last bind, so the old one is removed before
        // adding a new one to keep spacing from doubling.
        if(recyclerView.getItemDecorationCount() > 0){
            recyclerView.removeItemDecorationAt(0);
        }
        // Five columns with 12 dp converted to pixels, inserted at index 0 so the removal above
        // targets it on the next bind.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(mContext, 12), true, true), 0);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // Turning off nested scrolling makes the inner grid move with the outer list instead of
        // scrolling alone.
        recyclerView.setNestedScrollingEnabled(false);
        // Each bind builds a fresh child adapter and click listener over this row's list.
        final MyDownloadChildAdapter adapter = new MyDownloadChildAdapter(mContext, item.list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, final int position) {
                // Navigation happens only inside permissionSuccess; this code does nothing when
                // permission is denied.
                UsesPermissionUtil.requestPermissoonStorage(new UsesPermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void permissionSuccess() {
                        // Row 0 maps three cells, and each sends its own model list to either the
                        // course-ware screen or the data screen.
                        if (layoutPosition == 0) { // 微课
                            if (position == 0) { // 课件
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(5);
                                // Single-key overload: the model list is the only extra.
                                BQActivitySkipUtil.skip(mContext, "KEY_MODEL", models, MyDownloadWKActivity.class);
                            } else if (position == 1) { // 资料
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(1);
                                models.add(2);
                                models.add(4);
                                // Keys and values are matched by index, so KEY_MODEL takes the
                                // list and KEY_TITLE the screen title.
                                String[] keys = new String[]{"KEY_MODEL", "KEY_TITLE"};
                                Serializable[] values = new Serializable[]{models, "资料下载"};
                                BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadDataActivity.class);
                            } else if (position == 2) { // 样张
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(3);
                                String[] keys = new String[]{"KEY_MODEL", "KEY_TITLE"};
                                Serializable[] values = new Serializable[]{models, "样张下载"};
                                BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadDataActivity.class);
                            }
                        } else if (layoutPosition == 1) {
                            if (position == 0) {
                                BQActivitySkipUtil.skip(mContext, "model", Integer.valueOf(1), MyDownloadActivity.class);
                            } else if (position == 1) {
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(7);
                                models.add(6);
                                String[] keys = new String[]{"KEY_MODEL", "KEY_TITLE"};
                                Serializable[] values = new Serializable[]{models, "资料下载"};
                                BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadDataActivity.class);
                            }
                        } else if (layoutPosition == 2) {
                            if (position == 0) {
                                BQActivitySkipUtil.skip(mContext, "model", Integer.valueOf(2), MyDownloadActivity.class);
                            } else if (position == 1) {
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(8);
                                String[] keys = new String[]{"KEY_MODEL", "KEY_TITLE"};
                                Serializable[] values = new Serializable[]{models, "资料下载"};
                                BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadDataActivity.class);
                            }
                        } else if (layoutPosition == 3) {
                            if (position == 0) {
                                ArrayList<Integer> models = new ArrayList<>();
                                models.add(12);
                                String[] keys = new String[]{"KEY_MODEL", "KEY_TITLE"};
                                Serializable[] values = new Serializable[]{models, "资料下载"};
                                BQActivitySkipUtil.skip(mContext, keys, values, MyDownloadDataActivity.class);
                            }
                        }
                    }
                });
            }
        });
    }
}

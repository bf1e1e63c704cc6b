/*
 * Lists groups of downloadable files, with one header row per group that holds its own nested
 * RecyclerView of BookResourceDownloadChildAdapter rows. Each bind builds the child adapter from
 * the group's list and records the inner RecyclerView by position in mRecycleViewMap. Download
 * callbacks enter through updateItem, which searches those recorded child adapters for the file
 * matching a profile's URL and refreshes just that row. removeAll empties the map so removed
 * groups are no longer searched.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoExanAnlyTotalBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookResourceDownloadChildAdapter;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoExanAnlysisAdapter extends SuperAdapter<LiankaoExanAnlyTotalBean.GroupBean> {

    private BookResourceDownloadChildAdapter.OnOpenFileListenter mOnOpenFileListenter;
    private BaseActivity mActivity;

    /**
     * Holds one inner list per outer layout position; binding again at the same position replaces
     * the entry.
     */
    private Map<Integer, RecyclerView> mRecycleViewMap = new HashMap<>();

    public LiankaoExanAnlysisAdapter(BaseActivity activity, Context context, List<LiankaoExanAnlyTotalBean.GroupBean> items, BookResourceDownloadChildAdapter.OnOpenFileListenter onOpenFileListenter) {
        super(context, items, R.layout.item_revisiontwo_recycleview_type);

        this.mActivity = activity;
        this.mOnOpenFileListenter = onOpenFileListenter;
    }

    @Override
    public void removeAll(List<LiankaoExanAnlyTotalBean.GroupBean> items) {
        // The map is cleared before the super call so updateItem cannot reach RecyclerViews of
        // groups being removed.
        mRecycleViewMap.clear();
        super.removeAll(items);
    }

    public void updateItem(DownloadTask task, ProfileListBean.ProfileBean newProfileBean, int cause, String error) {
        // Plain progress ticks (no error, state still downloading) are dropped; only an error or a
        // state other than downloading leads to a redraw.
        if (TextUtils.isEmpty(error) && newProfileBean.download_state == ProfileListBean.DownloadState.downloading) {
            return;
        }

        for (RecyclerView recyclerView : mRecycleViewMap.values()) {
            BookResourceDownloadChildAdapter adapter = (BookResourceDownloadChildAdapter) recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() <= 0) {
                continue;
            }
            // Files are matched by fnm against the profile's file URL; the first match in each
            // child list is refreshed, the scan of that list stops, and the next group is checked.
            for (int j = 0; j < adapter.getItemCount(); j++) {
                FileListBean.FileBean fileBean = adapter.getItem(j);
                if (!TextUtils.isEmpty(fileBean.fnm)
                        && fileBean.fnm.equals(newProfileBean.getFileUrl())) {

                    adapter.notifyItemChanged(j);

                    // Only when cause is 0 are the item decorations of that inner list recomputed
                    // as well.
                    if (cause == 0) {
                        recyclerView.invalidateItemDecorations();
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoExanAnlyTotalBean.GroupBean item) {
        // The shared row layout is reused with its background, spacer and more-link switched off,
        // so the row shows just the course name as the group title.
        RelativeLayout rlContent = holder.findViewById(R.id.rlContent);
        rlContent.setBackground(null);

        View viewSpace = holder.findViewById(R.id.viewSpace);
        viewSpace.setVisibility(View.GONE);

        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item.coursename);

        TextView tvMore = holder.findViewById(R.id.tvMore);
        tvMore.setVisibility(View.INVISIBLE);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        int padding = DensityUtil.dp2px(mContext, 12);
        // With p taken from dp2px(12), the last group gets p on all four sides, while the others
        // get p on the left, top and right and 0 below.
        if (layoutPosition == getItemCount() - 1) {
            layoutParams.setMargins(padding, padding, padding, padding);
        } else {
            layoutParams.setMargins(padding, padding, padding, 0);
        }

        // Nested scrolling is off so the inner list moves with the outer one instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A row can be rebound, and each bind adds exactly one decoration, so removing the one at
        // index 0 first keeps the spacing from stacking.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(padding, 0, false, false));

        // A new child adapter is created on every bind, so the inner list always reflects
        // item.list at bind time.
        BookResourceDownloadChildAdapter adapter = new BookResourceDownloadChildAdapter(mActivity, mContext, item.list, 12, mOnOpenFileListenter);
        recyclerView.setAdapter(adapter);

        // The entry is recorded after the adapter is set, so updateItem finds a populated child
        // adapter.
        mRecycleViewMap.put(layoutPosition, recyclerView);
    }

}

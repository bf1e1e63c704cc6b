/*
 * A vertical layout with a list of download records above a cancel/delete button row. Rows live in
 * mInfos, each wrapping one record with a checked flag, and the adapter renders straight from that
 * list. Tapping a row routes by status to the item-click listener. Long-press toggles the checked
 * flag. Tapping a status label asks the view listener to stop or start that download. Delete only
 * reports the checked rows, and removal happens when the owner later calls deleteDownloadInfo.
 * Records are matched by identity or equals, so adding the same record twice has no effect, and
 * updates replace the row in place.
 */
package com.zaldatra.wskj.aliyunplay.view.download;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理列表：每行显示标题与下载状态。点状态可暂停/继续，长按勾选，底部按钮删除勾选的记录。
 */
public class DownloadView extends LinearLayout {

    /**
     * Backing data for the adapter; any change must be followed by notifyDataSetChanged, or the
     * ListView may show stale rows or fail on a count mismatch.
     */
    private final ArrayList<AlivcDownloadMediaInfo> mInfos = new ArrayList<>();
    private DownloadAdapter mAdapter;
    private OnDownloadViewListener mOnDownloadViewListener;
    private OnDownloadItemClickListener mOnDownloadItemClickListener;

    public DownloadView(Context context) {
        super(context);
        init();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        ListView listView = new ListView(getContext());
        mAdapter = new DownloadAdapter();
        listView.setAdapter(mAdapter);
        // Height 0 with weight 1 lets the list fill the space left above the button row.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnDownloadItemClickListener == null) {
                    return;
                }
                // Complete records go to onDownloadedItemClick with just the position; every other
                // status passes the live row list as well.
                AliyunDownloadMediaInfo info = mInfos.get(position).getAliyunDownloadMediaInfo();
                if (info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                    mOnDownloadItemClickListener.onDownloadedItemClick(position);
                } else {
                    mOnDownloadItemClickListener.onDownloadingItemClick(mInfos, position);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlivcDownloadMediaInfo info = mInfos.get(position);
                info.setCheckedState(!info.isCheckedState());
                mAdapter.notifyDataSetChanged();
                // Returning true consumes the long-press, so the same touch does not also fire the
                // item click.
                return true;
            }
        });

        LinearLayout bottom = new LinearLayout(getContext());
        bottom.setOrientation(HORIZONTAL);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        Button delete = new Button(getContext());
        delete.setText("删除");
        bottom.addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(delete, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears all checks; nothing is removed.
                resetInfoDownloadInfo();
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDownloadViewListener != null) {
                    // Sends a snapshot of the checked rows, possibly empty; the rows stay shown
                    // until the owner calls deleteDownloadInfo.
                    mOnDownloadViewListener.onDeleteDownloadInfo(getCheckedInfos());
                }
            }
        });
    }

    /**
     * Builds a fresh list holding the same wrapper objects, so identity-based removal by the list
     * still finds them.
     */
    private ArrayList<AlivcDownloadMediaInfo> getCheckedInfos() {
        ArrayList<AlivcDownloadMediaInfo> checked = new ArrayList<>();
        for (AlivcDownloadMediaInfo info : mInfos) {
            if (info.isCheckedState()) {
                checked.add(info);
            }
        }
        return checked;
    }

    /**
     * Linear search that tries reference equality first, then equals; it returns -1 when no row
     * wraps a matching record.
     */
    private int indexOf(AliyunDownloadMediaInfo info) {
        for (int i = 0; i < mInfos.size(); i++) {
            AliyunDownloadMediaInfo item = mInfos.get(i).getAliyunDownloadMediaInfo();
            if (item == info || item.equals(info)) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasAdded(AliyunDownloadMediaInfo info) {
        return indexOf(info) >= 0;
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        if (info != null && !hasAdded(info)) {
            mInfos.add(new AlivcDownloadMediaInfo(info));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips records already present, including duplicates inside the given list, and notifies once
     * after the loop. A null list returns before notifying.
     */
    public void addAllDownloadMediaInfo(List<AliyunDownloadMediaInfo> infos) {
        if (infos == null) {
            return;
        }
        for (AliyunDownloadMediaInfo info : infos) {
            if (!hasAdded(info)) {
                mInfos.add(new AlivcDownloadMediaInfo(info));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 用新的状态替换同一条记录
     */
    public void updateInfo(AliyunDownloadMediaInfo info) {
        int index = indexOf(info);
        if (index >= 0) {
            AlivcDownloadMediaInfo item = new AlivcDownloadMediaInfo(info);
            item.setCheckedState(mInfos.get(index).isCheckedState());
            mInfos.set(index, item);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateInfoByComplete(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    public void updateInfoByError(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    /**
     * 从列表中移除勾选的记录
     */
    public void deleteDownloadInfo() {
        // removeAll compares wrappers, and the wrapper class does not override equals, so only
        // these exact checked objects are removed.
        mInfos.removeAll(getCheckedInfos());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消全部勾选
     */
    public void resetInfoDownloadInfo() {
        for (AlivcDownloadMediaInfo info : mInfos) {
            info.setCheckedState(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not shown until an
     * adapter refresh.
     */
    public ArrayList<AlivcDownloadMediaInfo> getAllDownloadMediaInfo() {
        return mInfos;
    }

    public void setOnDownloadViewListener(OnDownloadViewListener l) {
        mOnDownloadViewListener = l;
    }

    public void setOnDownloadedItemClickListener(OnDownloadItemClickListener l) {
        mOnDownloadItemClickListener = l;
    }

    /**
     * Maps status to row text; for example Start at progress 42 shows "下载中 42%". Any status other
     * than the four listed, including null, falls through to the paused text.
     */
    private static String statusText(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo.Status status = info.getStatus();
        if (status == AliyunDownloadMediaInfo.Status.Complete) {
            return "已下载";
        } else if (status == AliyunDownloadMediaInfo.Status.Start) {
            return "下载中 " + info.getProgress() + "%";
        } else if (status == AliyunDownloadMediaInfo.Status.Wait) {
            return "等待中";
        } else if (status == AliyunDownloadMediaInfo.Status.Error) {
            return "下载失败";
        }
        return "已暂停";
    }

    private class DownloadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            final AlivcDownloadMediaInfo item = mInfos.get(position);
            final AliyunDownloadMediaInfo info = item.getAliyunDownloadMediaInfo();
            CheckBox checkBox = new CheckBox(context);
            checkBox.setChecked(item.isCheckedState());
            // A focusable or clickable child would take the touch away from the ListView, and then
            // row clicks and long-presses would stop arriving.
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            row.addView(checkBox);
            TextView title = new TextView(context);
            title.setText(info.getTitle());
            title.setTextColor(Color.BLACK);
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView status = new TextView(context);
            status.setText(statusText(info));
            row.addView(status);
            status.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a completed record's status does nothing. Start asks to stop, and
                    // every other status, such as Wait or Error, asks to start.
                    if (mOnDownloadViewListener == null || info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        return;
                    }
                    if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                        mOnDownloadViewListener.onStop(info);
                    } else {
                        mOnDownloadViewListener.onStart(info);
                    }
                }
            });
            return row;
        }
    }

    public interface OnDownloadViewListener {
        void onStop(AliyunDownloadMediaInfo downloadMediaInfo);

        void onStart(AliyunDownloadMediaInfo downloadMediaInfo);

        /**
         * Receives the checked rows when delete is pressed; the owner is expected to remove the
         * downloads and then call deleteDownloadInfo.
         */
        void onDeleteDownloadInfo(ArrayList<AlivcDownloadMediaInfo> alivcDownloadMediaInfos);
    }

    public interface OnDownloadItemClickListener {
        void onDownloadedItemClick(int position);

        /**
         * Gets the view's live row list, so the receiver sees later changes to it.
         */
        void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> infos, int position);
    }
}

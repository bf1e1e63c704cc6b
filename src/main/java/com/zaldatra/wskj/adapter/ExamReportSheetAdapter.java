/*
 * Builds an answer sheet whose Integer items are view-type codes. A sheet row shows the section
 * name at its position in sheetList, above an 8-column grid of that section's question numbers.
 * The bottom row shows the action buttons. Grid cells are drawn by ExamSheetOptionAdapter from the
 * section's map of question number to SheetBean. Taps on cells and buttons go to one shared
 * SheetItemListener. In TYPE_EXAM the buttons collapse to a single submit action; other types call
 * skipAll or sikpError.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.SheetBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 试卷解析 答题卡adapter
 */

public class ExamReportSheetAdapter extends SuperAdapter<Integer> {
    public static final int VIEW_TYPE_SHEET = 0;//答题卡内容
    public static final int VIEW_TYPE_BOTTOM = 1;//底部btn
    //type
    public static final int TYPE_EXAM = 1;

    /**
     * Section names indexed by layout position, so a sheet row at position p needs an entry at p;
     * the bottom row never reads it.
     */
    private List<String> mSheetList;


    /**
     * Maps a section name to a map from question number to that question's sheet entry.
     */
    private Map<String, Map<Integer, SheetBean>> mMap;

    private ExamSheetOptionAdapter.SheetItemListener mListener;

    private int mType;

    /**
     * Leaves the map and listener null and the type 0, so taps on the bottom buttons are ignored
     * and each sheet row shows its name over an empty grid.
     */
    public ExamReportSheetAdapter(Context context, List<Integer> items, List<String> sheetList) {
        this(context, items, sheetList, null, 0, null);
    }

    public ExamReportSheetAdapter(Context context, final List<Integer> items, List<String> sheetList,
                                  Map<String, Map<Integer, SheetBean>> map, int type,
                                  ExamSheetOptionAdapter.SheetItemListener listener) {
        super(context, items, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int position, Integer item) {
                // The item value itself is the view type; any value other than VIEW_TYPE_SHEET
                // gets the bottom layout and the bottom binding.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_SHEET) {
                    return R.layout.layout_exam_sheet_item;
                } else {
                    return R.layout.layout_report_bottom;
                }
            }
        });
        mSheetList = sheetList;
        mType = type;
        mMap = map;
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Integer item) {
        if (viewType == VIEW_TYPE_SHEET) {
            initSheet(holder, layoutPosition);
        } else {
            initBottom(holder);
        }
    }

    private void initBottom(SuperViewHolder holder) {
        TextView tvAll = holder.findViewById(R.id.tvAll);
        TextView tvError = holder.findViewById(R.id.tvError);
        // In exam mode the error button is hidden and the main button becomes submit; in other
        // modes the layout's own texts are kept.
        if (mType == TYPE_EXAM) {
            tvError.setVisibility(View.GONE);
            tvAll.setText("交卷并查看结果");
        }
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mType == TYPE_EXAM) {
                        mListener.submitPaper();
                    } else {
                        mListener.skipAll();
                    }
                }
            }
        });
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.sikpError();
                }
            }
        });
    }

    private void initSheet(SuperViewHolder holder, int layoutPosition) {
        TextView tvType = holder.findViewById(R.id.tvType);
        String sheetName = mSheetList.get(layoutPosition);
        tvType.setText(sheetName);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        View viewLineM = holder.findViewById(R.id.viewLineM);
        // The divider is hidden only on the list's last row, so sheet rows keep it whenever a
        // bottom row follows them.
        if (layoutPosition == getItemCount() - 1) {
            viewLineM.setVisibility(View.GONE);
        } else {
            viewLineM.setVisibility(View.VISIBLE);
        }
        // Tag 1 marks a grid that is already set up. Without this guard, a rebound view would gain
        // another spacing decoration on each bind, and the gaps would add up.
        Object tag = recyclerView.getTag();
        if (tag == null || (int) tag != 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 8));
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(8, DensityUtil.dp2px(mContext,16), true));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setTag(1);
        }

        // With a map, the section name must exist in it. Question numbers are sorted ascending, so
        // the grid follows question order regardless of map order.
        Map<Integer, SheetBean> map = mMap == null ? Collections.<Integer, SheetBean>emptyMap() : mMap.get(sheetName);
        Set<Integer> indexSet = map.keySet();
        List<Integer> indexList = new ArrayList<>(indexSet);
        Collections.sort(indexList);
        // A new cell adapter is built on every bind, so the grid shows the map's current contents.
        ExamSheetOptionAdapter adapter = new ExamSheetOptionAdapter(mContext, indexList, map, mType, mListener);
        recyclerView.setAdapter(adapter);
    }
}

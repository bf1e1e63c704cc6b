/*
 * Lists exercise categories by title. The title "题组（可多选）" gets a nested list of per-question-type
 * count inputs, and every other title gets a three-column grid of choices. The choice data for
 * each title comes from mMap, which is supplied through the three-argument replaceAll; that call
 * must happen before the first bind, because onBind reads mMap and the count maps it creates. Grid
 * picks are stored per title in mSelectMap and mSelectDetailMap, and the listener's typeChange
 * fires after each one. Typed counts and their maxima go into mQTypeSelectMap and
 * mQTypeMaxSelectMap, which getQTypeSelect validates and joins into one string.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @Description: 专项练习试题类启动的Adpater
 */
public class SpecialExerciseAdapter extends SuperAdapter<String> {

    /**
     * Maps each title to the data for its nested list; it is replaced on every call to the
     * three-argument replaceAll.
     */
    private Map<String, List<Object>> mMap;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;

    //key是列表项，value是选择的数据
    private Map<String, String> mSelectMap;
    //key是列表项，value是选择的明细
    private Map<String, List<String>> mSelectDetailMap;

    //key是题型，value是单个题型选择的数量
    private Map<Integer, Integer> mQTypeSelectMap;
    //key是题型，value是单个题型最大能选择的数量
    private Map<Integer, Integer> mQTypeMaxSelectMap;

    /**
     * May be null; it is checked before typeChange is called.
     */
    private SpecialTypeChangeListener mListener;

    public SpecialExerciseAdapter(Context context, List<String> items, SpecialTypeChangeListener listener) {
        super(context, items, new IMulItemViewType<String>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int i, String o) {
                if ("题组（可多选）".equals(o)) {
                    return TYPE_TWO;
                }
                return TYPE_ONE;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_TWO) {
                    return R.layout.layout_special_exercise_two_item;
                }
                return R.layout.layout_special_exercise_item;
            }
        });
        mListener = listener;

        this.mSelectDetailMap = new HashMap<>();
        this.mSelectMap = new HashMap<>();
    }

    /**
     * Grid selections are kept unless isClearSelectData is true, but the per-type count maps are
     * always recreated empty. The base replaceAll runs last, so the rows bind against the new map.
     */
    public void replaceAll(List<String> items, Map<String, List<Object>> map, boolean isClearSelectData) {
        this.mMap = map;

        if (isClearSelectData) {
            this.mSelectDetailMap.clear();
            this.mSelectMap.clear();
        }

        //清空选中的单个题型数据
        this.mQTypeSelectMap = new HashMap<>();
        this.mQTypeMaxSelectMap = new HashMap<>();

        replaceAll(items);
    }

    /**
     * Keys of the map that getQTypeSelect returns: 0 holds an error message and 1 holds the joined
     * counts.
     */
    public static final Integer TYPE_RESULT_ERROR = 0;
    public static final Integer TYPE_RESULT_SUCCESS = 1;

    /**
     * Returns the adapter's own map, so selections made later show through the returned reference.
     */
    public Map<String, String> getSelectIds() {
        return mSelectMap;
    }

    /**
     * 获取单个题型的选择情况
     */
    public Map<Integer, String> getQTypeSelect() {
        Map<Integer, String> result = new HashMap<>();

        StringBuilder sb = new StringBuilder();
        int sum = 0;
        // Each count must lie between 0 and its maximum; the first count outside that range
        // returns only the error entry. Example: type 3 with 2 of max 5 and type 7 with 0 of max 4
        // give sum 2 and the pieces "3_2" and "7_0", joined by commas in the map's iteration
        // order.
        for (Integer key : mQTypeSelectMap.keySet()) {
            //前面先校验
            Integer selectValue = mQTypeSelectMap.get(key);
            Integer maxValue = mQTypeMaxSelectMap.get(key);
            if (selectValue >= 0 && selectValue <= maxValue) {
                sum += selectValue;
                sb.append(key + "_" + selectValue + ",");
            } else {
                //数据校验失败
                result.put(TYPE_RESULT_ERROR, "题目数量输入有误,请检查!");
                return result;
            }
        }

        // A sum above 0 means at least one piece was appended, so there is always a trailing comma
        // to cut. A sum of 0, or no entries at all, yields the error entry instead.
        if (sum <= 0) {
            result.put(TYPE_RESULT_ERROR, "请输入答题数量!");
        } else {
            result.put(TYPE_RESULT_SUCCESS, sb.substring(0, sb.length() - 1));
        }

        return result;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final String item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        if (viewType == TYPE_TWO) {
            //"题组（可多选）"
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Each count typed in the nested list is recorded with its maximum, and a later input
            // for the same question type overwrites the earlier one.
            recyclerView.setAdapter(new SpecialExerciseQuestionTypeAdapter(mContext, mMap.get(item), new SpecialExerciseQuestionTypeAdapter.SpecialExerQTypeListener() {

                @Override
                public void inputNum(int qType, int selectNum, int maxSelect) {
                    mQTypeSelectMap.put(qType, selectNum);
                    mQTypeMaxSelectMap.put(qType, maxSelect);
                }
            }));
        } else {
            // Tag 1 marks a recycled list that is already set up; without this check every rebind
            // would add another spacing decoration, and the gaps would grow each time.
            Object o = recyclerView.getTag();
            if (!(o instanceof Integer) || ((Integer) o != 1)) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(mContext, 16), true));
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setTag(1);
            }

            // When this title has no stored picks, a list holding "0" is passed as the initial
            // selection.
            List<String> selectList = mSelectDetailMap.get(item);
            if (selectList == null || selectList.size() < 1) {
                selectList = new ArrayList<>();
                selectList.add("0");
            }

            recyclerView.setAdapter(new SpecialExerciseTypeAdapter(mContext, mMap.get(item), selectList, new SpecialExerciseTypeAdapter.TypeSelectListener() {
                @Override
                public void selectIds(String value, List<String> detail) {
                    // Storing the value and detail under the title lets a rebind restore the picks
                    // and lets getSelectIds report them.
                    mSelectMap.put(item, value);
                    mSelectDetailMap.put(item, detail);
                    if (mListener != null) {
                        mListener.typeChange();
                    }
                }
            }));
        }

        View mLine = holder.findViewById(R.id.viewLineM);
        // Hides the divider under the last row only.
        if (layoutPosition == getItemCount() - 1) {
            mLine.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
        }
    }

    public interface SpecialTypeChangeListener {
        void typeChange();
    }
}

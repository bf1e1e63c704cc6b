/*
 * Builds the outer list of the special-exercise setup screen, where each Integer item is itself
 * the row's view type: TYPE_ONE rows show a grid of categories or chapters through
 * BQSpecialExerciseTypeAdapter, TYPE_TWO rows show a table of question groups with count inputs
 * through BQSpecialExerciseQuestionTypeAdapter, and TYPE_TIP rows only inflate their layout. Each
 * row reads its title and child data from mTypeList and mMap at its own position. Child callbacks
 * write the user's choices back into maps that getSelectIds and getQTypeSelect later read. The
 * five-argument replaceAll must run before any bind or getQTypeSelect call, since it creates the
 * count maps and sets the lists those methods read.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQSpecialTopicTypeBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQSpecialExerciseAdapter extends SuperAdapter<Integer> {
    /**
     * Values of the Integer items in the list, so an item list of [1, 2, 3] yields one grid row,
     * one table row and one tip row.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_TIP = 3;

    /**
     * Set by replaceAll; when true, getQTypeSelect also caps each group's count at its free quota.
     */
    private boolean mIsFree;

    private List<String> mTypeList;//题组
    private Map<String, List<Object>> mMap;//数据map
    private SpecialTypeChangeListener mListener;

    //key是typeName,value是选中id
    private Map<String, List<String>> mSelectDetailMap = new HashMap<>();
    /**
     * Key is the type name, value is the comma-joined id string from the grid adapter, for example
     * "3,7".
     */
    private Map<String, String> mSelectMap = new HashMap<>();
    //key是fenleiId,记录选中题数量
    private Map<Integer, Integer> mQTypeSelectMap;
    //key是fenleiId,记录最大选择数量
    private Map<Integer, Integer> mQTypeMaxSelectMap;
    //key是fenleiId,记录免费可选数量
    private Map<Integer, Integer> mBTypeFreeSelectMap;

    public BQSpecialExerciseAdapter(Context context, List<Integer> list,SpecialTypeChangeListener listener) {
        super(context, list, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int i, Integer integer) {
                // The item value is returned as the view type unchanged, so items must be one of
                // the three constants to get a layout.
                return integer;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ONE) {
                    return R.layout.layout_bq_special_exercise_one_item;
                } else if (viewType == TYPE_TWO) {
                    return R.layout.layout_bq_special_exercise_two_item;
                } else if (viewType == TYPE_TIP) {
                    return R.layout.layout_bq_special_exercise_tip_item;
                }
                // Any other type gets layout id 0.
                return 0;
            }
        });

        mListener = listener;
    }

    //获取选中的typeId列表
    public Map<String, String> getSelectIds() {
        // Returns the map itself rather than a copy, so later selections also show up through a
        // reference the caller already holds.
        return mSelectMap;
    }

    //获取Q选中的数量
    public Object getQTypeSelect() {
        // Returns either the list of beans or an error String, so the caller must check the
        // result's type; only groups whose input has reported a value are in mQTypeSelectMap.
        List<BQSpecialTopicTypeBean> lists = new ArrayList<>();
        Object result = lists;
        int totalNum = 0;
        for (Integer id : mQTypeSelectMap.keySet()) {
            Integer num = mQTypeSelectMap.get(id);
            Integer maxNum = mQTypeMaxSelectMap.get(id);
            Integer freeNum = mBTypeFreeSelectMap.get(id);
            // Works out the effective free cap: a quota of 0 or one above the maximum means the
            // whole maximum, so max 20 with free 0 gives 20, and max 20 with free 5 gives 5.
            if (freeNum > maxNum || freeNum == 0) {
                freeNum = maxNum;
            }
            if (num < 0) {
                return "题目数量输入有误,请检查!";
            }
            // The free cap is checked before the overall maximum, so in free mode its message
            // wins.
            if (mIsFree) {
                if (num > freeNum) {
                    return "免费练习该题组抽题数不能超过" + freeNum + "个";
                }
            }
            if (num > maxNum) {
                return "该题组抽题数不能超过" + maxNum + "个";
            }

            totalNum += num;
            BQSpecialTopicTypeBean bean = new BQSpecialTopicTypeBean();
            bean.type_id = id;
            bean.limit = num;
            lists.add(bean);
        }

        // A sum of zero is an error even when each group passed, for example two groups at 0 and
        // 0, or no inputs reported at all.
        if (totalNum <= 0) {
            result = "请输入答题数量!";
        }

        return result;
    }

    public void replaceAll(List<Integer> viewTypes, List<String> mList,
                           Map<String, List<Object>> map, boolean isEmpty,boolean isFree) {
        // Passing false keeps the earlier category picks, so grid rows rebound after the refresh
        // restore them; the count maps are always recreated.
        if (isEmpty) {
            mSelectDetailMap.clear();
            mSelectMap.clear();
        }
        //初始化题型的已填写数量
        mQTypeSelectMap = new HashMap<>();
        mQTypeMaxSelectMap = new HashMap<>();
        mBTypeFreeSelectMap = new HashMap<>();
        mTypeList = mList;
        mMap = map;
        mIsFree = isFree;
        // Calls the SuperAdapter overload, which swaps in the new view types and refreshes the
        // rows.
        replaceAll(viewTypes);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        // Tip rows need nothing beyond their inflated layout.
        if (viewType == TYPE_ONE) {
            initOne(holder, layoutPosition, item);
        } else if (viewType == TYPE_TWO) {
            initTwo(holder, layoutPosition, item);
        }
    }

    //题组类型
    private void initTwo(SuperViewHolder holder, int layoutPosition, Integer item) {
        View viewLineM = holder.findViewById(R.id.viewLineM);
        // The second-to-last row hides its divider line.
        if (layoutPosition == getItemCount() - 2) {
            viewLineM.setVisibility(View.GONE);
        } else {
            viewLineM.setVisibility(View.VISIBLE);
        }

        TextView mTvType = holder.findViewById(R.id.tvType);
        // The row position indexes mTypeList directly, so mTypeList must line up position for
        // position with the view-type list.
        mTvType.setText(mTypeList.get(layoutPosition));
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        // Each bind creates a new layout manager and child adapter for the nested list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        List<Integer> viewTypes = new ArrayList<>();
        // The header row comes first, followed by one TYPE_DATA row per entry, which is why the
        // child adapter reads entries at position minus one.
        viewTypes.add(BQSpecialExerciseQuestionTypeAdapter.TYPE_MARK);//添加头部
        //数据
        List<Object> lists = mMap.get(mTypeList.get(layoutPosition));
        for (int i = 0; i < lists.size(); i++) {
            viewTypes.add(BQSpecialExerciseQuestionTypeAdapter.TYPE_DATA);
        }
        BQSpecialExerciseQuestionTypeAdapter adapter = new BQSpecialExerciseQuestionTypeAdapter(mContext,
                viewTypes,
                lists,
                mIsFree,
                new BQSpecialExerciseQuestionTypeAdapter.SpecialExerQTypeListener() {
                    @Override
                    public void inputNum(int qTypeId, int num, int maxNum, int freeNum) {
                        // Each text change overwrites the entry for that group id; the third
                        // argument is the group's total_num, used as its maximum.
                        mQTypeSelectMap.put(qTypeId, num);
                        mQTypeMaxSelectMap.put(qTypeId, maxNum);
                        mBTypeFreeSelectMap.put(qTypeId, freeNum);
                    }
                });
        mRecyclerView.setAdapter(adapter);
    }

    //分类
    private void initOne(SuperViewHolder holder, int layoutPosition, Integer item) {
        View viewLineM = holder.findViewById(R.id.viewLineM);
        if (layoutPosition == getItemCount() - 2) {
            viewLineM.setVisibility(View.GONE);
        } else {
            viewLineM.setVisibility(View.VISIBLE);
        }

        String type = mTypeList.get(layoutPosition);
        TextView mTvType = holder.findViewById(R.id.tvType);
        mTvType.setText(type);

        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        Object tag = mRecyclerView.getTag();
        // The tag marks a RecyclerView that is already configured, so rebinding a recycled row
        // does not stack another spacing decoration on it.
        if (!(tag instanceof Integer) || (int) tag != TYPE_ONE) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            GridSpacingItemDecoration recyclerviewDecoration = new GridSpacingItemDecoration(3,
                    DensityUtil.dp2px(mContext, 16), false);
            mRecyclerView.addItemDecoration(recyclerviewDecoration);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setTag(TYPE_ONE);
        }

        final List<String> list = mSelectDetailMap.get(type);
        List<String> selected;
        // With no stored picks, the grid starts with only the "all" id selected.
        if (list == null || list.size() < 1) {
            selected = new ArrayList<>();
            selected.add(BQSpecialExerciseTypeAdapter.ALL_ID);
        } else {
            selected = list;
        }
        BQSpecialExerciseTypeAdapter adapter = new BQSpecialExerciseTypeAdapter(mContext,
                mMap.get(mTypeList.get(layoutPosition)),
                selected,
                new BQSpecialExerciseTypeAdapter.TypeSelectListener() {
                    @Override
                    public void selectIds(String ids, List<String> detail) {
                        // Results are stored under the type name captured in this bind, and the
                        // outer listener is then told that the selection changed.
                        mSelectMap.put(type, ids);
                        mSelectDetailMap.put(type, detail);
                        if (mListener!=null){
                            mListener.typeChange();
                        }
                    }
                });
        mRecyclerView.setAdapter(adapter);
    }


    public interface SpecialTypeChangeListener {
        void typeChange();
    }
}

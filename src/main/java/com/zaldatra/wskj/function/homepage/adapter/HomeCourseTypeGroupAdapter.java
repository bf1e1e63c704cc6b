/*
 * Two-level picker: each outer row holds one list of HomeChildTypeBean and shows it as a
 * horizontal strip with a separate "all" TextView in front. The selected id of each row is kept in
 * mMapIds, keyed by row position. onBind reads that id, builds a fresh HomeChooseTypeChildAdapter
 * with it and scrolls the strip to the match. A click on a child or on "all" writes the new id
 * into mMapIds, redraws the "all" state, moves the child highlight and reports the row position
 * and id to OnTypeClickListener.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildTypeBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 选择类型             选择年级+学科+具体type
 */

public class HomeCourseTypeGroupAdapter extends SuperAdapter<List<HomeChildTypeBean>> {

    /**
     * Row ids that equal this value mean no filter, and they are what makes the "all" label show
     * as selected.
     */
    public static final int ALL_ID = 0;     //类型选择的全部，id为０

    private OnTypeClickListener mOnTypeClickListener;

    /**
     * Maps an outer row position to the id chosen in that row; it is read in onBind and updated by
     * clicks.
     */
    private Map<Integer,Integer> mMapIds=new HashMap<>();

    //首选项id
    public HomeCourseTypeGroupAdapter(Context context, List<List<HomeChildTypeBean>> beans,int gradeId, int courseId,int blockId) {
        super(context, beans, R.layout.item_home_choose_type_group);
        // Row 0 starts on gradeId, row 1 on courseId and row 2 on blockId. Every later row starts
        // on ALL_ID.
        if(beans!=null){
            for (int i=0;i<beans.size();i++){
                if(i==0){
                    mMapIds.put(i,gradeId);
                }else if(i==1){
                    mMapIds.put(i,courseId);
                }else if(i==2){
                    mMapIds.put(i,blockId);
                }else {
                    mMapIds.put(i, ALL_ID);
                }
            }
        }
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        mOnTypeClickListener = onTypeClickListener;
    }

    /**
     * Only rows 0 to 2 get an entry here. Any later row has no key, so onBind falls back to 0,
     * which equals ALL_ID, and that row shows "all" as chosen.
     */
    public void replaceAllData(List<List<HomeChildTypeBean>> list,int gradeId, int courseId,int blockId){
        if(mMapIds!=null){
            mMapIds.clear();
        }
        if(list!=null){
            for (int i=0;i<list.size();i++){
                if(i==0){
                    mMapIds.put(i,gradeId);
                }else if(i==1){
                    mMapIds.put(i,courseId);
                }else if(i==2){
                    mMapIds.put(i,blockId);
                }
            }
        }
        // The map is refilled before replaceAll so that the rebinds replaceAll triggers read the
        // new ids.
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, List<HomeChildTypeBean> items) {
        final TextView tvAll = holder.findViewById(R.id.tvAll);
        final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are recycled, so the old spacing decoration is removed before a new one is added;
        // otherwise spacing would build up on each rebind.
        if(recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext,8), DensityUtil.dp2px(mContext,16),false,true));
        // The row position is captured once per bind, so both click handlers write to this row's
        // key.
        final Integer key = layoutPosition;
        int ids=0;
        // A row without a key keeps ids at 0, which is the ALL_ID value.
        if(mMapIds.containsKey(key)){
            ids=mMapIds.get(key);
        }
        // A new child adapter is built on every bind, seeded with the row's current id.
        final HomeChooseTypeChildAdapter childAdapter=new HomeChooseTypeChildAdapter(mContext,items,ids);
        recyclerView.setAdapter(childAdapter);
        //滑动到选中位置
        int pos=getSelectIdPos(items,ids);
        // getSelectIdPos returns 0 when no item matches, so the strip then scrolls to its first
        // item.
        if(pos>=0 && pos<childAdapter.getItemCount()) {
            recyclerView.scrollToPosition(pos);
        }
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                int id = childAdapter.getItem(position).id;
                // The map is updated before setTextAllState runs, because that method reads the
                // map to decide the "all" highlight.
                mMapIds.put(key,id);
                setTextAllState(tvAll,key);
                childAdapter.setSelectPos(id);
                if(mOnTypeClickListener!=null){
                    mOnTypeClickListener.chooseType(layoutPosition,id);
                }
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "all" stores ALL_ID for the row, which clears the child highlight via
                // setSelectPos and highlights the "all" label.
                mMapIds.put(key,ALL_ID);
                setTextAllState(tvAll,key);
                childAdapter.setSelectPos(ALL_ID);
                if(mOnTypeClickListener!=null){
                    mOnTypeClickListener.chooseType(layoutPosition,ALL_ID);
                }
            }
        });
        // Sets the label state once on bind; later changes happen only in the click handlers.
        setTextAllState(tvAll,key);
    }

    /**
     * 获取选中的id位置
     * @param items
     * @param selectId
     * @return
     */
    private int getSelectIdPos(List<HomeChildTypeBean> items,int selectId){
        // Linear scan for the first item whose id equals selectId. A null list, an empty list or
        // no match all give 0.
        if(items!=null&&items.size()>0){
            for (int i=0;i<items.size();i++){
                if(items.get(i).id== selectId){
                    return i;
                }
            }
        }
        return 0;
    }

    private void setTextAllState(TextView tvAll, Integer key) {
        int color;
        // get returns an Integer that is unboxed for ==, so the compare is by numeric value. A
        // missing key counts as not "all".
        if(mMapIds.containsKey(key)&&mMapIds.get(key)==ALL_ID){
            tvAll.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color=R.color.home_type_select;
        }else {
            tvAll.setBackground(null);
            color=R.color.title_tip;
        }
        tvAll.setTextColor(mContext.getResources().getColor(color));
    }

    /**************** 选择接口 *******************/
    public interface OnTypeClickListener{
        /**
         * 点击
         * @param superPosition 大的position
         * @param chooseId 选择的id
         */
        void chooseType(int superPosition,int chooseId);
    }
}

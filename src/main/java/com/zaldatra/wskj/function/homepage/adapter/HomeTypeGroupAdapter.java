/*
 * Cascading category picker: each outer row is a horizontal strip of HomeMoreTypeBean, and
 * choosing an item that has children appends those children as a new row below. mMapIds holds the
 * chosen showId of each row, keyed by row index, and the caller supplies it and receives it
 * through OnTypeClickListener. A choice in row k removes all deeper rows and their map entries,
 * then the child adapter's setSelectPos reports the chosen item through a posted callback, and
 * addNextData appends its children and seeds their selection. Building a child adapter with a
 * preselected id starts the same callback, so stored selections rebuild the cascade row by row up
 * to mMaxLines.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.platform.bean.StudyTypeEnum;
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

public class HomeTypeGroupAdapter extends SuperAdapter<List<HomeMoreTypeBean>> {

    public static final int ALL_ID = 0;     //类型选择的全部，id为０

    private OnTypeClickListener mOnTypeClickListener;

    //首选项id
    private Map<Integer,Integer> mMapIds;

    /**
     * addNextData adds no row once the row count has reached this value.
     */
    private int mMaxLines=10;   //最大显示行数

    private StudyTypeEnum mTypeEnum;

    //首选项id
    public HomeTypeGroupAdapter(Context context, List<List<HomeMoreTypeBean>> beans, Map<Integer,Integer> mapId, int maxLine, StudyTypeEnum enumType) {
        super(context, beans, R.layout.item_home_choose_type_group);
        mMapIds=mapId;
        // The map passed in is kept as-is, so the caller's map and this adapter see the same
        // changes. Null is replaced with a new map.
        if(mMapIds==null){
            mMapIds=new HashMap<>();
        }
        // An empty map gets row 0 set to ALL_ID, so the first row starts on "all".
        if(mMapIds.size()==0) {
            mMapIds.put(0, ALL_ID);
        }
        mMaxLines=maxLine;
        mTypeEnum=enumType;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        mOnTypeClickListener = onTypeClickListener;
    }

    public void replaceAllData(List<List<HomeMoreTypeBean>> list,Map<Integer, Integer> mapId){
        mMapIds=mapId;
        if(mMapIds==null){
            mMapIds=new HashMap<>();
        }
        if(mMapIds.size()==0) {
            mMapIds.put(0, ALL_ID);
        }
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final List<HomeMoreTypeBean> items) {
        final TextView tvAll = holder.findViewById(R.id.tvAll);
        final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // For exme the "all" label is hidden and the strip gets an 8dp left margin in its place.
        if(mTypeEnum==StudyTypeEnum.exme){  //考试（职业）
            tvAll.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
            params.leftMargin=DensityUtil.dp2px(mContext,8);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        if(recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new SpacesItemDecoration(true, DensityUtil.dp2px(mContext,8), DensityUtil.dp2px(mContext,16),false,true));
        final Integer key = layoutPosition;
        int ids=0;
        if(mMapIds.containsKey(key)){
            ids=mMapIds.get(key);
        }
        final HomeMoreTypeChildAdapter childAdapter=new HomeMoreTypeChildAdapter(mContext,items,ids,
                mTypeEnum,new HomeMoreTypeChildAdapter.OnHomeMoreTypeChildListener() {
            @Override
            public void showNextType(final HomeMoreTypeBean item, final boolean isAutoShow) {
                // The append is posted to the RecyclerView's queue instead of run at once, because
                // this callback can fire from the child adapter's constructor inside onBind, while
                // the outer list is being bound.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Items with no children add no row.
                        if(item.child!=null &&item.child.size()>0){//自动显示下一级，则直接插到上一项后面，不处理数据
                            addNextData(item.child,isAutoShow);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(childAdapter);
        //滑动到选中位置
        int pos=getSelectIdPos(items,ids);
        if(pos>=0 && pos<childAdapter.getItemCount()) {
            recyclerView.scrollToPosition(pos);
        }
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                int id = childAdapter.getItem(position).getShowId();
                //判断点击的选择和上次选择是否一致
                boolean isEquals=false;
                // Both sides compare as ints after unboxing. Clicking the already chosen item does
                // nothing, which keeps the rows below it from being removed and built again.
                if(mMapIds!=null && mMapIds.containsKey(key) && mMapIds.get(key)==id){
                    isEquals=true;
                }
                if(!isEquals) {
                    chooseId(key,id,tvAll,childAdapter,position);
                }
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseId(key,ALL_ID,tvAll,childAdapter,-1);
            }
        });
        setTextAllState(tvAll,key);
    }

    /**
     * 显示上次的选择ｉｄ
     * @param key
     * @param showId
     * @param tvAll
     * @param adapter
     */
    private void showLastChoose(Integer key, int showId, TextView tvAll, HomeMoreTypeChildAdapter adapter){
        if(mMapIds.containsKey(key)){//先判断当前是否有选择项
            setTextAllState(tvAll,key);
            if(showId!=ALL_ID) {
                adapter.setSelectPos(showId);
            }
        }
    }

    /**
     * 选择选项
     * @param key
     * @param showId
     * @param tvAll
     * @param adapter
     */
    private void chooseId(Integer key,int showId,TextView tvAll,HomeMoreTypeChildAdapter adapter,int position){
        // Example: the map holds {0:3, 1:5, 2:7} and row 1 picks 9. Keys above 1 are dropped, so
        // the map becomes {0:3, 1:9}, and rows 2 onward are removed.
        synchronized (mMapIds){
            //保存当前选择
            Map<Integer,Integer> map=new HashMap<>();
            // Copying into a temporary map first avoids removing keys from mMapIds while iterating
            // over its key set.
            for (Integer longKey: mMapIds.keySet()){
                if(longKey>key){//保留key前面的选项，其余删除
                    continue;
                }
                map.put(longKey,mMapIds.get(longKey));
            }
            mMapIds.clear();
            //重新赋值
            mMapIds.putAll(map);
            map.clear();//清空临时变量

            // The new id is stored before setTextAllState, since that method reads the map.
            mMapIds.put(key,showId);
            setTextAllState(tvAll,key);
            if(showId==ALL_ID){//删除后面所有数据
                removeNextData(key);
            }else {
                removeNextData(key);//添加类型，默认删除全部
            }
            // This must follow removeNextData: setSelectPos triggers showNextType(false), whose
            // posted addNextData appends the chosen item's children right after this row and puts
            // ALL_ID in the map for it.
            adapter.setSelectPos(showId);
            if(mOnTypeClickListener!=null){
                mOnTypeClickListener.chooseType(mMapIds);
            }
        }
    }

    /**
     * 添加下一级数据
     * @param list
     */
    private void addNextData(List<HomeMoreTypeBean> list,boolean isAutoShow){
        // The cap is checked against the current row count before the map is touched.
        if(getItemCount()>=mMaxLines){//超过最大行数，不添加数据
            return;
        }
        if(mTypeEnum!=StudyTypeEnum.exme) {//非考试（职业）　下一级默认选择全部
            // The new row's index is the current count. A user-driven add (isAutoShow false)
            // always resets it to ALL_ID, while an automatic add keeps a selection that is already
            // stored, so a saved cascade is restored instead of reset.
            if (!isAutoShow || !mMapIds.containsKey(getItemCount())) {//自动显示的，并且之前已经有key了，说明不用多赋值
                mMapIds.put(getItemCount(), ALL_ID);
            }
        }
        // For exme a row with no stored choice is preset to its first item's id; the caller passes
        // only non-empty lists, so get(0) exists.
        if(mTypeEnum==StudyTypeEnum.exme && !mMapIds.containsKey(getItemCount())) {//考试（职业）　自动添加进首选项　
            mMapIds.put(getItemCount(), list.get(0).getShowId());
        }
        add(list);
    }

    /**
     * 删除选项下级所有数据
     * @param key
     */
    private void removeNextData(Integer key){
        // Example: 4 rows and key 1 give count 2, so index 2 is removed twice, leaving rows 0 and
        // 1.
        if(key<getItemCount()){
            int count= (getItemCount()- key-1);
            for (int i=0;i<count;i++) {
                // key + 1 unboxes to an int, so this removes by index; each removal shifts the
                // next row down into the same slot.
                mData.remove(key + 1);
            }
            notifyItemRangeRemoved(key+1,count);
        }
    }


    /**
     * 获取选中的id位置
     * @param items
     * @param selectId
     * @return
     */
    private int getSelectIdPos(List<HomeMoreTypeBean> items,int selectId){
        if(items!=null&&items.size()>0){
            for (int i=0;i<items.size();i++){
                if(items.get(i).getShowId()== selectId){
                    return i;
                }
            }
        }
        // Returns 0 for a null list, an empty list or no match, so the strip then rests at its
        // start.
        return 0;
    }


    private void setTextAllState(TextView tvAll, Integer key) {
        int color;
        // The "all" label is highlighted only when the row has a key whose value is ALL_ID; a row
        // with no key shows as not selected.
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
         * @param chooseIds 选择的id
         */
        void chooseType(Map<Integer,Integer> chooseIds);
    }
}

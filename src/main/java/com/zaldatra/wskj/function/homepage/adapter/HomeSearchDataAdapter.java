/*
 * Search results adapter whose rows are sections (suit, book or course), each holding a nested
 * vertical RecyclerView. replceAllData stores the SearchIndexBean and builds the section list from
 * the non-empty lists in it, and addAllData appends further book or course results into those same
 * stored lists. onBind builds the inner adapter over the stored list for its section and routes
 * item clicks to OnDetailItemClickListener together with the section type.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.platform.bean.SearchIndexBean;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 搜索结果筛选
 */

public class HomeSearchDataAdapter extends SuperAdapter<HomeSearchDataAdapter.Type> {

    /**
     * Holds the lists every section binds to. It is set only by replceAllData and must be set
     * before addAllData or onBind use it.
     */
    private SearchIndexBean mSearchIndexBean;

    public enum Type{
        book,course,suit
    }

    private OnDetailItemClickListener mOnDetailItemClickListener;

    public HomeSearchDataAdapter(Context context, List<Type> items,OnDetailItemClickListener itemClickListener) {
        super(context, items, R.layout.item_recycleview);
        mOnDetailItemClickListener=itemClickListener;
    }

    /**
     * Example: suit_list has 2 items, book_list has 5, and type is book; this gives [suit, book].
     * cur_list is ignored unless type is course.
     */
    public void replceAllData(SearchIndexBean bean,Type type){
        mSearchIndexBean=bean;

        List<Type> list =new ArrayList<>();
        // The suit section always comes first and does not depend on type.
        if(mSearchIndexBean.suit_list!=null && mSearchIndexBean.suit_list.size()>0){
            list.add(Type.suit);
        }
        if(type!=null && type==Type.book){
            if(mSearchIndexBean.book_list!=null && mSearchIndexBean.book_list.size()>0){
                list.add(Type.book);
            }
        }else if(type!=null && type==Type.course){
            if(mSearchIndexBean.cur_list!=null && mSearchIndexBean.cur_list.size()>0){
                list.add(Type.course);
            }
        }
        // When no section has data, the adapter is cleared rather than given an empty list.
        if(list.size()==0){
            clear();
        }else {
            replaceAll(list);
        }
    }

    /**
     * Appends a further page of results for the given type into the stored lists. It dereferences
     * mSearchIndexBean, so replceAllData must already have run. It changes only data and never the
     * section list, so a section that was absent stays absent.
     */
    public void addAllData(SearchIndexBean bean,Type type) {
        boolean updata=false;
        if(type!=null && type==Type.book){
            if(bean.book_list!=null && bean.book_list.size()>0){
                // A stored list that is still null is created first, so the next page has
                // somewhere to go.
                if(mSearchIndexBean.book_list==null) {
                    mSearchIndexBean.book_list = new ArrayList<>();
                }
                mSearchIndexBean.book_list.addAll(bean.book_list);
                updata=true;
            }
        }else if(type!=null && type==Type.course){
            if(bean.cur_list!=null && bean.cur_list.size()>0){
                if(mSearchIndexBean.cur_list==null) {
                    mSearchIndexBean.cur_list = new ArrayList<>();
                }
                mSearchIndexBean.cur_list.addAll(bean.cur_list);
                updata=true;
            }
        }
        // Returns without notifying when nothing was appended.
        if(!updata){
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final Type item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // The inner list is reused across binds, so the previous spacing decoration is dropped
        // before a new one is added.
        if(recyclerView.getItemDecorationCount()>0){
            recyclerView.removeItemDecorationAt(0);
        }
        int space= DensityUtil.dip2px(mContext,12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space,false,false));
        // A new inner adapter is built on each bind over the live bean list, so pages added by
        // addAllData appear after notifyDataSetChanged.
        final SuperAdapter mAdapter;
        if(item==Type.book){
            //图书
            mAdapter = new BooksAdapter(mContext,mSearchIndexBean.book_list,false, new BooksAdapter.OnBookClickImp() {
                @Override
                public void click(BooksListBean.BookBean bean, int position) {
                    if(mOnDetailItemClickListener!=null){
                        mOnDetailItemClickListener.onItemClick(item,bean);
                    }
                }
            },null);

        }else if(item==Type.course){
            //课程
            mAdapter = new CCCourseAdapter(mContext,mSearchIndexBean.cur_list,true);
        }else if(item==Type.suit){
            //套题
            mAdapter = new CCCourseAdapter(mContext,mSearchIndexBean.suit_list,true);
        }else {
            mAdapter=null;
        }

        if(mAdapter!=null){
            recyclerView.setAdapter(mAdapter);
            // The generic item listener passes the clicked inner item as Object; book rows also
            // report through the BooksAdapter callback above.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int layoutPosition) {
                    if(mOnDetailItemClickListener!=null){
                        mOnDetailItemClickListener.onItemClick(item,mAdapter.getItem(layoutPosition));
                    }
                }
            });
        }
    }

    public interface OnDetailItemClickListener{
        void onItemClick(Type type,Object bean);
    }
}

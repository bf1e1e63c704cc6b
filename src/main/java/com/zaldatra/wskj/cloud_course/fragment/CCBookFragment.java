/*
 * Shows a list of books, either from a list handed in before display or, when a para2 id is set,
 * fetched page by page through CCShopRequest. Tapping a book opens the goods detail screen.
 * Fetched pages go into one adapter: the first page replaces its contents and later pages are
 * appended, and the next page number is stored after each non-empty response. Request errors and
 * missing network switch the empty view to their own states.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.view.View;

import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQBookShopAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.request.CCShopRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 图书列表
 */
public class CCBookFragment extends CCRecyclerViewFragment
{

    private List<BQShopTotalBean.BQShopBean> mDataList;
    private int mPara2Id;
    private BQBookShopAdapter mAdapter;

    /**
     * Turns off pull-to-refresh and load-more because the list is supplied whole; the list is read
     * only when the view is created.
     */
    public CCBookFragment setBookData(List<BQShopTotalBean.BQShopBean> list)
    {
        this.setLoadMore(false);
        this.setRefresh(false);
        mDataList = list;
        return this;
    }

    public CCBookFragment setPara2Id(int para2Id)
    {
        mPara2Id = para2Id;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadMore)
    {
        super.lazyLoadGetDataMore(isLoadMore);

        // Fetches only when a para2 id was set and the adapter exists but is empty, so a preset
        // list or already loaded books are not requested again. The fetch starts at page 1 with
        // the dialog.
        if(mPara2Id != 0)
        {
            if(mAdapter != null && mAdapter.getItemCount() < 1)
            {
                setDataType(0);
                setPage(1);
                getData();
            }
        }
    }

    @Override
    protected boolean setBg()
    {
        return true;
    }


    @Override
    protected void initViewsAndEvents(View view)
    {
        super.initViewsAndEvents(view);

        // The adapter takes a List<Object>, so the books are copied into a new list; a null or
        // empty preset list leaves the adapter empty.
        List<Object> list = new ArrayList<>();

        if(mDataList != null && mDataList.size() > 0)
        {
            list.addAll(mDataList);
        }

        mAdapter = new BQBookShopAdapter(mContext,list,1,CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID,null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View itemView, int viewType, int position)
            {
                BQShopTotalBean.BQShopBean bean = (BQShopTotalBean.BQShopBean)mAdapter.getItem(position);


                // The two arrays are paired by index, so each key must stay at the same position
                // as its value; the para2 id sent is this fragment's, not the book's.
                String[] name = {"CONTENT_ID","PARA2_ID","CODE","VE_SHOP_FREOM_VE"};
                Serializable[] value = {bean.content_id,mPara2Id, bean.code,true};
                skip(name,value,BQCourseGoodsDetailActivity.class,false);

            }
        });
    }

    //图书列表数据请求
    @Override
    public void getData()
    {
        showLoading();
        CCShopRequest.getShopTab1V1(getPage(), mPara2Id,
                CloudCourseConfig.getCCShopClassId(),
                CloudCourseConfig.getCCShopKindId(),
                new OnHttpServiceListener<BQShopTotalBean>()
                {
                    @Override
                    public void result(BQShopTotalBean bean)
                    {
                        dismissLoading(null);

                        // A null bean, a null list and an empty list all count as no data.
                        if(bean != null && bean.list != null && bean.list.size() > 0)
                        {
                            List<Object> list = new ArrayList<>();
                            list.addAll( bean.list);

                            // Page 1 replaces the adapter contents, as after a first load; any
                            // later page is appended.
                            if(bean.page == 1)
                            {
                                //替换所有
                                mAdapter.replaceAll(list);
                            }
                            else
                            {
                                //增加数据
                                mAdapter.addAll(list);
                            }

                            // The next request asks for the page after the one returned; for
                            // example, a response for page 2 stores 3.
                            setPage(bean.page+1);
                            setEmptyDefault(0);
                        }
                        else
                        {
                            // An empty answer shows the no-content view only for the first page;
                            // an empty later page leaves the loaded books visible.
                            if(getPage() <=1)
                            {
                                setEmptyDefault(1);
                            }
                        }
                    }

                    @Override
                    public void error(String message)
                    {
                        dismissLoading(message);
                        // 3 selects the generic request-error state, while notNet below uses 2 for
                        // the no-network state.
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(String message)
                    {
                        dismissLoading(message);
                        setEmptyDefault(2);
                    }
                });

    }
}

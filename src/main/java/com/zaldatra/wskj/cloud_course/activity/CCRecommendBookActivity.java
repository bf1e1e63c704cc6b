/*
 * Shows a paged list of recommended books and opens a book's detail screen on tap. onCreate sets
 * up the adapter and click handler, then loads the first page. getData sends the user id and
 * current page, and the result either replaces or extends the list and advances the page counter.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.adapter.BQBookShopAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Describe:推荐图书
 */
public class CCRecommendBookActivity extends CCRecyclerViewActivity {
    private BQBookShopAdapter mAdapter;

    @Override
    protected boolean isSetBg() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推荐图书");
        setTitleLineVisible(0);
        mAdapter = new BQBookShopAdapter(this, null, 1, CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BQShopTotalBean.BQShopBean bean = (BQShopTotalBean.BQShopBean) mAdapter.getItem(position);
                // Names and values are paired by index, so both arrays must keep the same order.
                // The last extra is the flag false.
                String[] pName = new String[]{"CONTENT_ID", "PARA2_ID", "CODE", "VE_SHOP_FREOM_VE"};
                Serializable[] pValue = new Serializable[]{bean.content_id, CloudCourseConfig.CC_SHOE_HOT_BOOK_PATA2_ID, bean.code,false};
                skip(pName, pValue, BQCourseGoodsDetailActivity.class, false);
            }
        });
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserBean.getInstance().user_id);
        // getPage() is the next page to fetch, as set after each successful load.
        params.put("page", "" + getPage());
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getMoocBooks", BQShopTotalBean.class, new OnHttpServiceListener<BQShopTotalBean>() {
            @Override
            public void result(BQShopTotalBean bean) {
                dismissLoading(null);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    List<Object> datas = new ArrayList<>();
                    datas.addAll(bean.list);
                    // Page 1 replaces the whole list, so a refresh drops old rows; later pages are
                    // appended. Example: a reply for page 2 appends its books and sets the next
                    // page to 3.
                    if (bean.page == 1) {
                        mAdapter.replaceAll(datas);
                    } else {
                        mAdapter.addAll(datas);
                    }
                    setPage(bean.page + 1);
                    setEmptyDefault(0);
                } else if (getPage() <= 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });

    }
}

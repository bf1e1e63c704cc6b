/*
 * Lists goods page by page and lets a logged-in user buy an item at once or add it to the cart.
 * The page number comes from the server reply: page 1 replaces the rows, later pages append, and
 * the next page becomes current_page + 1. Buying first checks a one-item order with checkOrder,
 * and only on success opens the order screen with that item.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.commodity.request.CartRequest;
import com.zaldatra.wskj.commodity.request.OrderRequest;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoGoodsListAdapter;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiankaoGoodsListActivity extends CCRecyclerViewActivity implements LiankaoGoodsListAdapter.OnLiankaoGoodsListener {
    private LiankaoGoodsListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // 0 is the value of View.VISIBLE.
        setTitleLineVisible(0);

        mAdapter = new LiankaoGoodsListAdapter(this,null,this);
        getRecyclerView().setAdapter(mAdapter);
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        LiankaoRequest.getProvinceGoods(getPage(), new OnHttpServiceListener<LiankaoGoodsTotalBean>() {
            @Override
            public void result(LiankaoGoodsTotalBean result) {
                dismissLoading(null);
                // total above zero picks the content state. A reply with a positive total but an
                // empty page leaves the rows and the page number unchanged.
                if(result!=null&&result.data!=null&&result.data.total>0){
                    setEmptyDefault(0);

                    if(result.data.data!=null&&result.data.data.size()>0){
                        // A reply with current_page 1 replaces the rows and sets page 2;
                        // current_page 2 appends and sets page 3.
                        if(result.data.current_page<=1) {
                            mAdapter.replaceAll(result.data.data);
                        }else {
                            mAdapter.addAll(result.data.data);
                        }
                        setPage(result.data.current_page + 1);
                    }
                }else {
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

    public static void skipToCurrent(Context context,String title){
        BQActivitySkipUtil.skip(context,new String[]{"title"},new Serializable[]{title},LiankaoGoodsListActivity.class);
    }

    @Override
    public void toPay(LiankaoGoodsTotalBean.GoodsBean goodsBean) {
        // Stops here when HomeLoginUtils.isLogin reports no login.
        if(!HomeLoginUtils.isLogin(this))
            return;

        // Builds a single order line with count 1, years 0 and the current school id as
        // partner_id.
        BQOrderShopBean bqOrderShopBean = new BQOrderShopBean();
        bqOrderShopBean.content_id = goodsBean.content_id;
        bqOrderShopBean.goods_id = goodsBean.id;
        bqOrderShopBean.count = 1;
        bqOrderShopBean.course_id = goodsBean.course_id;
        bqOrderShopBean.years = 0;

        bqOrderShopBean.partner_id = CloudSchoolConfig.getSchoolId();
        List<BQOrderShopBean> list = new ArrayList<>();
        list.add(bqOrderShopBean);
        // The anonymous callback captures this final reference to the one-item list.
        final List<BQOrderShopBean> finalList = list;
        setDataType(0);
        showLoading();
        // The checkOrder result object is not read; any successful reply opens the order screen
        // with the same list.
        OrderRequest.checkOrder(1,bqOrderShopBean,null, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                BQOrderRequest.skipOrder(LiankaoGoodsListActivity.this, finalList, 1);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void addCart(LiankaoGoodsTotalBean.GoodsBean goodsBean) {
        // Stops here when HomeLoginUtils.isLogin reports no login.
        if(!HomeLoginUtils.isLogin(this))
            return;
        setDataType(0);
        showLoading();
        // Sends the goods id, code, content id and course id, with 0 in the two other numeric
        // slots. On success the text "加入成功" is passed to dismissLoading, the same way the error
        // callbacks pass their messages.
        CartRequest.addCart(goodsBean.id, goodsBean.code, goodsBean.content_id, 0, goodsBean.course_id,  0,  new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading("加入成功");
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }
}

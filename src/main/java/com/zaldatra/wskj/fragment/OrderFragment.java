/*
 * Shows one order-status tab's paged list of orders and carries out actions on each order. The
 * owner sets the status through setOrderStatus, and getData requests page mPage for that status.
 * Page 1 replaces the adapter's rows, later pages are appended, and mPage advances after each
 * non-empty page. mType records whether a request is a plain load (0, modal dialog), a
 * pull-to-refresh (1) or a load-more (2), so dismissLoading closes the matching indicator; callers
 * set mType, and mPage when restarting, before calling getData. Adapter callbacks (confirm
 * receipt, delete, pay, invoice) come back here. Payment results and returns from detail reload
 * the list, and returns from the invoice screen update a single row.
 */
package com.zaldatra.wskj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BillActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderDetailActivity;
import com.zaldatra.wskj.adapter.MyOrderAdapter;
import com.zaldatra.wskj.bean.OrderBean;
import com.zaldatra.wskj.bean.OrderListBean;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.request.OrderPayRequest;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

//订单Fragment
public class OrderFragment extends BaseFragment implements MyOrderAdapter.MyOrderListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private MyOrderAdapter mAdapter;
    /**
     * Created and registered in initViewsAndEvents, then used by weixinPay to send payment
     * requests.
     */
    private IWXAPI mApi;//微信支付
    private String mOrderStatus;//订单状态
    /**
     * Next page to request. Starts at 1 and is advanced only after a page that returned rows.
     */
    private int mPage = 1;
    private CustomDialogUtil mCustomDialogUtil;//加载框
    /**
     * 0 = plain load with dialog, 1 = pull-to-refresh, 2 = load-more; read by showLoading and
     * dismissLoading.
     */
    private int mType;//记录请求类型
    private static final int REQUEST_CODE_SKIP_DETAIL = 0;//跳转详情
    private static final int REQUEST_CODE_BILL_REFRESH = 1;//发票申请刷新
    /**
     * Row whose invoice screen is open, so onActivityResult can update that row.
     */
    private int mLastBillPos;//最后申请发票的列表位置

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_order;
    }

    //传入订单状态
    public OrderFragment setOrderStatus(String orderStatus){
        // Returns this so it can be chained on creation; getData sends this value, so it must be
        // set before data is requested.
        mOrderStatus = orderStatus;
        return this;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Requests page 1 only when the adapter exists and is still empty, so returning to a tab
        // that already has rows doesn't reload it. mAdapter is null until initViewsAndEvents runs.
        if(mAdapter != null && mAdapter.getItemCount() < 1){
            mType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        ButterKnife.bind(this,view);

        //设置支付状态
        WSKJApplication.mIsWeiXinPayMsg = null;

        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");

        mCustomDialogUtil = new CustomDialogUtil();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,12),DensityUtil.dp2px(mContext,12)));
        // Starts with no data; getData fills it.
        mAdapter = new MyOrderAdapter(mContext,null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                OrderBean item = mAdapter.getItem(position);
                String[] keys = new String[]{"ordercode","ordertoken"};
                Serializable[] serializables = new Serializable[]{item.ordercode,item.ordertoken};
                // Row taps open the detail screen with ordercode and ordertoken;
                // REQUEST_CODE_SKIP_DETAIL makes the return reload the list.
                skipForResult(keys,serializables,BQOrderDetailActivity.class,false,REQUEST_CODE_SKIP_DETAIL);
            }
        });
        mAdapter.setListListener(this);//设置监听器

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1.
                mType = 1;
                mPage = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mPage, which already points at the next unrequested page.
                mType = 2;
                getData();
            }
        });

    }

    @OnClick({R.id.tvEmptyBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvEmptyBtn://重新加载
                // Retry button on the no-network and service-error pages.
                mType = 0;
                mPage = 1;
                getData();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WeChat payment outcome reaches this fragment through the static field. It is shown
        // once, reloads page 1 whatever the outcome, and is cleared below so the next resume
        // doesn't repeat it.
        if(!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)){//有微信支付结果
            toast(WSKJApplication.mIsWeiXinPayMsg);
            if("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)){
                //刷新订单列表
                mType = 0;
                mPage = 1;
                getData();
            }else{
                //刷新订单列表
                mType = 0;
                mPage = 1;
                getData();
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
        }
    }

    //请求数据
    private void getData(){
        showLoading();

        OrderRequest.getOrderList(mOrderStatus, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                OrderListBean listBean = (OrderListBean) o;
                if(listBean != null){
                    if(listBean.list != null && listBean.list.size() > 0){
                        // Example: the first load (mPage 1) replaces all rows and moves mPage to
                        // 2; a load-more then requests page 2 and appends it, moving mPage to 3.
                        if(mPage == 1){
                            mAdapter.replaceAll(listBean.list);
                        }else{
                            mAdapter.addAll(listBean.list);
                        }
                        mPage ++;
                        setEmptyDefault(0);
                    }else{
                        // An empty later page leaves the existing rows and mPage unchanged, so the
                        // next load-more asks for the same page again.
                        if(mPage == 1){
                            setEmptyDefault(1);
                        }
                    }
                }
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });
    }

    //显示加载框
    private void showLoading(){
        // Refresh and load-more rely on the refresh layout's own indicators, so only a plain load
        // shows the dialog.
        if(mType == 0){//不是刷新和加载
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    //销毁加载框,有可能刷新加载更多
    private void dismissLoading(String msg){
        if(mType == 0){//不是刷新和加载
            mCustomDialogUtil.dismissDialog();
        }else if(mType == 1){//刷新
            mRefreshLayout.finishRefresh(true);
        }else if(mType == 2){//加载更多
            mRefreshLayout.finishLoadMore(true);
        }
        // Successful calls pass null, so only error and no-network messages are toasted.
        if(!TextUtils.isEmpty(msg)){//提示信息
            toast(msg);
        }
    }

    //设置缺省页默认值
    private void setEmptyDefault(int i){
        // 0 shows the list; 1 shows "no orders" without a button; 2 shows no-network with a
        // refresh button; any other value shows a service error with a try-again button. Both
        // buttons reload through tvEmptyBtn.
        if(i == 0){//正常页面
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if(i == 1){//无数据
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无订单");
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if(i == 2){//无网络
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else{//服务出错
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    //////////////////////////实现列表监听//////////////////////////////////////////////////
    //跳转订单详情
    @Override
    public void skipOrderDetail(OrderBean item,int pos) {
        // Unlike a plain row tap, this path also passes pay_id under the key "payId".
        String[] keys = new String[]{"ordercode","ordertoken","payId"};
        Serializable[] serializables = new Serializable[]{item.ordercode,item.ordertoken,item.pay_id};
        skipForResult(keys,serializables, BQOrderDetailActivity.class,false,REQUEST_CODE_SKIP_DETAIL);

    }

    //修改订单状态
    @Override
    public void updateOrderStatus(int pos,OrderBean item,int postion) {
        // pos is the action code sent to the server as the new status. Only 0 (confirm receipt)
        // asks for confirmation first, and cancelling does nothing.
        if(pos == 0){//点击收货
            BasePosNavDialog basePosNavDialog = new BasePosNavDialog(mContext,R.layout.layout_shopping_delete_dialog,Gravity.BOTTOM);
            basePosNavDialog.setContent("是否确认收货？")
                    .setPositive("确定", new BasePosNavDialog.PositiveListener() {
                        @Override
                        public void positiveClick() {
                            //改变状态
                            changeOrderStatus(pos,item,postion);
                        }
                    })
                    .setNegative("取消", null).show(true);
        }else{
            changeOrderStatus(pos,item,postion);
        }
    }

    //改变状态
    private void changeOrderStatus(int pos,OrderBean item,int postion) {
        // Uses whatever mType the last request left. showLoading and dismissLoading read the same
        // value, so they stay paired.
        showLoading();

        OrderRequest.updateOrderStatus(item.ordercode, pos, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                //刷新列表
                mType = 0;
                mPage = 1;
                getData();
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    //删除订单
    @Override
    public void deleteOrder(OrderBean item,int postion) {
        showLoading();

        OrderRequest.deleteOrder(item.ordercode, item.ordertoken, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // The deleted row is removed locally by position instead of reloading the list.
                mAdapter.remove(postion);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    //支付订单
    @Override
    public void payOrder(OrderBean item,int postion) {
        // The pop-up is given the order's current pay_id. Choosing type 1 (WeChat) is refused with
        // a toast when WeChat is not installed, before any request is made.
        new PayTypeSelectPop(mContext, item.pay_id, new PayTypeSelectPop.PayTypeSelectListener() {
            @Override
            public void payTypeSelect(int type) {
                if(type == 1){
                    if(!QQSkipUtil.isWeixinAvilible(mContext)){//判断微信支付
                        toast("请检查是否安装微信");
                        return;
                    }
                }

                showLoading();
                OrderRequest.getOrderPayInfo(type,item.ordercode,item.ordertoken, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        dismissLoading(null);
                        OrderSubmitBean orderSubmitBean = (OrderSubmitBean) o;
                        // A null response shows "no payment info" and stops.
                        if(o == null){
                            toast("无支付信息");
                            return;
                        }
                        // pay_id 2 pays through OrderPayRequest.alipay. Its callback reloads page
                        // 1 either way and toasts success only when the returned type is
                        // non-empty. Any other pay_id goes to WeChat.
                        if(orderSubmitBean.pay_id == 2){//支付宝支付

                            OrderPayRequest.alipay(getActivity(), orderSubmitBean.paydetail, new OrderPayRequest.OrderPayCallback() {
                                @Override
                                public void alipay(String type) {
                                    if(!TextUtils.isEmpty(type)){
                                        toast("支付成功!");
                                    }
                                    mType = 0;
                                    mPage = 1;
                                    getData();
                                }
                            });

                        }else{//微信支付
                            // The WeChat outcome arrives later through
                            // WSKJApplication.mIsWeiXinPayMsg and is handled in onResume.
                            weixinPay(orderSubmitBean);
                        }
                    }

                    @Override
                    public void error(String s) {
                        dismissLoading(s);
                    }

                    @Override
                    public void notNet(String s) {
                        dismissLoading(s);
                    }
                });
            }
        }).PayTypeSelect();
    }

    //开票申请
    @Override
    public void applyBill(OrderBean item,int postion) {
        mLastBillPos = postion;
        // REQUEST_CODE_BILL_REFRESH routes the result to the row update in onActivityResult.
        skipForResult("ordercode",item.ordercode, BillActivity.class,false,REQUEST_CODE_BILL_REFRESH);
    }


    //////////////////////////////微信支付相关/////////////////////////////////////////
    private void weixinPay(OrderSubmitBean orderSubmitBean){
        // Both wxpaydetail and its app_response must be present. Otherwise the user sees
        // "incomplete parameters" and nothing is sent.
        if(orderSubmitBean.wxpaydetail == null || orderSubmitBean.wxpaydetail.app_response == null){
            toast("参数不全");
            return;
        }
        PayReq req = new PayReq();
        req.appId = orderSubmitBean.wxpaydetail.app_response.appid;
        req.partnerId = orderSubmitBean.wxpaydetail.app_response.partnerid;
        req.prepayId = orderSubmitBean.wxpaydetail.app_response.prepayid;
        req.nonceStr = orderSubmitBean.wxpaydetail.app_response.noncestr;
        req.timeStamp = orderSubmitBean.wxpaydetail.app_response.timestamp;
        req.packageValue = orderSubmitBean.wxpaydetail.app_response.packagestr;
        req.sign = orderSubmitBean.wxpaydetail.app_response.sign;
        // Hands the filled PayReq to the WeChat SDK through the API registered in
        // initViewsAndEvents.
        mApi.sendReq(req);
    }

    //从详情或发票申请返回后刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads page 1, whatever the resultCode.
        if(requestCode == REQUEST_CODE_SKIP_DETAIL){
            //刷新列表
            mType = 0;
            mPage = 1;
            getData();
        }else if(requestCode == REQUEST_CODE_BILL_REFRESH){
            // Only an OK result that carries an Intent updates the row.
            if(resultCode != Activity.RESULT_OK){
                return;
            }
            if(data == null){
                return;
            }
            // Updates fpstatus from the "type" extra (default 1) and redraws just that row. This
            // assumes mLastBillPos still points at the same order.
            OrderBean item = mAdapter.getItem(mLastBillPos);
            item.fpstatus = data.getIntExtra("type",1);
            mAdapter.notifyItemChanged(mLastBillPos);
        }
    }
}

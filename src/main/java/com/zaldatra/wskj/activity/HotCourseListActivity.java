/*
 * Shows a titled list of hot courses and lets the user open a course's detail screen or add it to
 * the shopping cart. onCreate wires the RecyclerView to an empty adapter, registers this activity
 * as the adapter's row-action listener, and then fetches the list from "/getHotSuitList". Both
 * network calls share one progress dialog, which is shown before the request and dismissed in each
 * of the result, error and no-network callbacks. Error and no-network messages are shown as
 * toasts.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.HotCourseListAdapter;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.bean.HotCourseListBean;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class HotCourseListActivity extends BaseActivity implements HotCourseListAdapter.HotCourseListListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with null data, so the list stays empty until the request fills it through
     * replaceAll.
     */
    private HotCourseListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_course_list);
        ButterKnife.bind(this);

        mTvTitle.setText("热门课程");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same 16dp value is passed for both spacing arguments and converted to pixels for the
        // current screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,16),
                DensityUtil.dp2px(this,16)));
        mCustomDialogUtil=new CustomDialogUtil();
        mAdapter=new HotCourseListAdapter(this,null);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Called last because it uses both mCustomDialogUtil and mAdapter, and both must already
        // be assigned.
        getHotCourseListData();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * 获取热门课程数据
     */
    private void getHotCourseListData() {
        mCustomDialogUtil.showDialog(this);
        HttpServiceUtil.getDataReturnObject(null,"/getHotSuitList", HotCourseListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                mCustomDialogUtil.dismissDialog();
                HotCourseListBean bean= (HotCourseListBean) result;
                // A null result leaves the current list as it is; the dialog has already been
                // dismissed above.
                if (bean!=null){
                    mAdapter.replaceAll(bean.list);
                }
            }

            @Override
            public void error(String toastMes) {
                mCustomDialogUtil.dismissDialog();
                toast(toastMes);
            }

            @Override
            public void notNet(String toastMes) {
                mCustomDialogUtil.dismissDialog();
                toast(toastMes);
            }
        });
    }

    @Override
    public void skipHotCourseDetail(HomepageBean.SuitBean suitBean) {
        String suit_id=suitBean.suit_id;
        // Opens the detail screen with type 1 and is_course true, passing the suit id and category
        // id under the listed extra keys.
        skip(new String[]{"id","type","cat_id","is_course"},new Serializable[]{suit_id,1,suitBean.cat_id,true}, HotBookDetailActivity.class,false);
    }

    @Override
    public void skipHotCourseAddCart(HomepageBean.SuitBean suitBean) {
        // Adds the item by its code and category id; success only shows a toast and does not
        // reload the list.
        mCustomDialogUtil.showDialog(this);
        ShoppingCartRequest.shoppingCartAdd(suitBean.code, suitBean.cat_id, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                mCustomDialogUtil.dismissDialog();
                toast("添加成功");
            }

            @Override
            public void error(String toastMes) {
                mCustomDialogUtil.dismissDialog();
                toast(toastMes);
            }

            @Override
            public void notNet(String toastMes) {
                mCustomDialogUtil.dismissDialog();
                toast(toastMes);
            }
        });
    }

}

/*
 * Shows the provinces from the provinces request in a three-column grid and opens a province home
 * screen for the tapped entry. Load-more is off, and onCreate calls refresh() only after the
 * adapter is attached. getData passes setEmptyDefault 0 when provinces arrive, 1 for an empty
 * reply, 2 with no network and 3 on error.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoPlacesEnterAdapter;
import com.zaldatra.wskj.function.liankao.bean.ProvinceTotalBean;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.function.revisiontwo.bean.ProvinceBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class LiankaoAllPlacesEnterActivity extends CCRecyclerViewActivity {
    private LiankaoPlacesEnterAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("各地联考入口");
        setTitleLineVisible(View.VISIBLE);
        setLoadMore(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        getRecyclerView().setLayoutManager(layoutManager);
        // Spacing is 1.5dp in pixels; the decoration gets 3 columns, 0, half of it and all of it.
        // If dp2px gives 3, px/2 is 1 by integer division.
        int px = DensityUtil.dp2px(this, 1.5f);
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(3,0,px/2,px));

        // The adapter starts with null data and is filled by replaceAll once provinces arrive.
        mAdapter = new LiankaoPlacesEnterAdapter(this,null);
        getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Passes the tapped province's name and id to the province home screen.
                ProvinceBean provinceBean = mAdapter.getItem(position);
                LiankaoProvinceHomeActiviry.skipToCurrent(LiankaoAllPlacesEnterActivity.this,provinceBean.province,provinceBean.province_id);
            }
        });
        refresh();
    }

    @Override
    public void getData() {
        showLoading();
        LiankaoRequest.getProvinces(new OnHttpServiceListener<ProvinceTotalBean>() {
            @Override
            public void result(ProvinceTotalBean result) {
                dismissLoading(null);
                // The 12dp content margins are set only when provinces arrive, so the empty states
                // keep their default margins.
                if(result!=null&&result.provinces!=null&&result.provinces.size()>0){
                    int px = DensityUtil.dp2px(LiankaoAllPlacesEnterActivity.this, 12f);
                    setContentMargins(px,px,px,px);
                    setEmptyDefault(0);
                    mAdapter.replaceAll(result.provinces);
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


    /**
     * Returns false to the base class's background hook.
     */
    @Override
    protected boolean isSetBg() {
        return false;
    }

    public static void skipToCurrent(Context context){
        BQActivitySkipUtil.skip(context,LiankaoAllPlacesEnterActivity.class);
    }
}

/*
 * Shows a tabbed list of series. onCreate sets the title from the "title" extra, falling back to a
 * default, and then calls getData to request the series tabs. When at least one set comes back,
 * one tab title and one SalabillityFragment are built per set, each keyed by its set_id. The
 * request callbacks choose the empty-state mode: 0 with data, 1 when nothing is returned, 3 on
 * error and 2 with no network.
 */
package com.zaldatra.wskj.commodity.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.SalabillyTotalBean;
import com.zaldatra.wskj.commodity.fragment.SalabillityFragment;
import com.zaldatra.wskj.commodity.request.SalabillyRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:畅销系列列表页面
 */
public class SalabillitySeriesActivity extends CCTabLayoutActivity {
    /**
     * Holds the last response from getData; initViewpageData iterates its sets, so it must be
     * assigned before that call.
     */
    private SalabillyTotalBean mSalabillyTotalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "畅销系列" : title);
        //默认显示tab下划线
        setTabLineVisible(0);
        getData();
    }

    @Override
    public void getData() {
        showLoading();
        SalabillyRequest.getBibliographyTab(null, new OnHttpServiceListener<SalabillyTotalBean>() {

            @Override
            public void result(SalabillyTotalBean bean) {
                dismissLoading(null);
                mSalabillyTotalBean = bean;
                // Only a non-null bean with a non-empty sets list builds tabs; a null bean or null
                // or empty sets shows empty state 1 instead.
                if (bean != null && bean.sets != null && bean.sets.size() > 0) {
                    setEmptyDefault(0);
                    initViewpageData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void initViewpageData() {
        // New lists replace the old ones, so a repeated getData rebuilds the tabs instead of
        // appending to them; titles and fragments stay paired by index.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        for (SalabillyTotalBean.SetBean setBean : mSalabillyTotalBean.sets) {
            mTitleList.add(setBean.title);
            mFragmentList.add(new SalabillityFragment().setData(setBean.set_id));
        }
        initViewpage();
    }

    public static void skipToCurrent(Context context, String title, PageIdEnum fromPageEnum) {
        // Keys and values pair up by index; "title" matches the extra read in onCreate.
        String key[] = new String[]{"title", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable[] values = new Serializable[]{title, fromPageEnum};
        BQActivitySkipUtil.skip(context, key, values, SalabillitySeriesActivity.class);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}

/*
 * Shows a two-level list of categories handed in by the caller and lets the user pick one
 * second-level entry. That pick is saved as the home class and kind, and the screen then closes
 * with RESULT_OK. Callers launch it through skipCurrent, which packs the list and title into
 * intent extras. onCreate reads them back, picks which group starts expanded and wires the
 * adapter's select callback. Nothing is loaded from the network here, so getData stays empty.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.textual.adapter.ChooseKindAdapter;
import com.zaldatra.wskj.textual.utils.TextualConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseKindActivity extends CCRecyclerViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getIntent().getStringExtra("title"));
        setTitleLineVisible(View.VISIBLE);
        ArrayList<BookCatChildBean> list = (ArrayList<BookCatChildBean>) getIntent().getSerializableExtra("data");
        // A missing or empty list switches to the empty state (1), otherwise to the list state
        // (0). The adapter is built and attached in both cases, so it may receive a null list.
        if (list == null || list.size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }

        ChooseKindAdapter adapter =
                new ChooseKindAdapter(this, list,getDefaultExpand(list), new ChooseKindAdapter.SelectKindListener() {
                    @Override
                    public void select(BookCatChildBean.CatTwoBean catTwoBean) {
                        TextualConfig.setHomeClassIDName(catTwoBean.class_id,catTwoBean.class_name);
                        TextualConfig.setHomeKindIDName(catTwoBean.kind_id,catTwoBean.kind_name);
                        // The result carries no extras, so the caller has to read the new choice
                        // back from TextualConfig.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        getRecyclerView().setAdapter(adapter);
    }

    /**
     * Index of the group that contains the currently selected home kind, or 0.
     */
    private int getDefaultExpand(ArrayList<BookCatChildBean> list) {
        int index = 0;
        String kindID = TextualConfig.getHomeKindId();
        if(TextUtils.isEmpty(kindID) || list == null){
            return index;
        }
        for (int i = 0; i < list.size(); i++) {
            BookCatChildBean bookCatChildBean = list.get(i);
            if(bookCatChildBean.getList() == null){
                continue;
            }
            for (BookCatChildBean.CatTwoBean catTwoBean: bookCatChildBean.getList()){
                // Each second-level entry's getCatId() is compared with the stored home kind id.
                // For example, a match inside the group at index 2 returns 2, so that group starts
                // expanded.
                if(kindID.equals(catTwoBean.getCatId())){
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public void getData() {
    }

    public static void skipCurrent(Context context, BaseFragment baseFragment, BaseActivity baseActivity, ArrayList<BookCatChildBean> data,String title, int requestCode) {
        String keys[] = {"data", "title"};
        Serializable values[] = {data, title};
        // A requestCode of 0 or less means no result is wanted, so a plain launch is used.
        // Otherwise the fragment is preferred over the activity, and if both are null nothing is
        // launched.
        if(requestCode <= 0){
            BQActivitySkipUtil.skip(context,keys,values,ChooseKindActivity.class);
        } else  if(baseFragment != null){
            baseFragment.skipForResult(keys,values,ChooseKindActivity.class,false,requestCode);
        } else if(baseActivity != null) {
            baseActivity.skipForResult(keys,values,ChooseKindActivity.class,requestCode);
        }
    }
}

/*
 * Shows exam papers or chapters as rows. Each row's title carries a leading icon chosen by the
 * type fixed at construction. The data type is Object, so one list can hold mock exam beans,
 * titled by their paper, and chapter beans, titled by their chapter.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ChapterListBean;
import com.zaldatra.wskj.bean.MockExamListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 描述：模拟考试列表
 */

public class MockExamAdapter extends SuperAdapter<Object> {

    private int mType;

    public MockExamAdapter(Context context, List<Object> data, int type) {
        super(context, data, R.layout.layout_mock_exam_item);
        mType=type;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        TextView tvTitle=holder.findViewById(R.id.tvTitle);
        //0模拟考试 1往年真题 2模块练习
        int resId;
        // Any type other than EXAM_TYPE_MOCK or EXAM_TYPE_YEARS, EXAM_TYPE_MODULE included, falls
        // through to the module icon.
        switch (mType){
            case EXAM_TYPE_MOCK:
                resId=R.mipmap.icon_mock_exam;
                break;
            case EXAM_TYPE_YEARS:
                resId=R.mipmap.icon_years_exam;
                break;
            default:
                resId=R.mipmap.icon_module_exam;
        }

        // The relative form puts the icon at the start edge, which is the left side in
        // left-to-right layouts.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(resId),null,null,null);

        if (item instanceof MockExamListBean.MockExamBean){
            MockExamListBean.MockExamBean mockExamBean= (MockExamListBean.MockExamBean) item;
            tvTitle.setText(mockExamBean.paper);
        }else {
            // Any item that is not a mock exam bean is cast to a chapter bean, so an item of a
            // third type throws ClassCastException.
            ChapterListBean.ChapterBean chapterBean= (ChapterListBean.ChapterBean) item;
            tvTitle.setText(chapterBean.chapter);
        }

    }

    //0模拟考试 1往年真题 2模块练习
    public static final int EXAM_TYPE_MOCK = 0;
    public static final int EXAM_TYPE_YEARS = 1;
    public static final int EXAM_TYPE_MODULE = 2;
}

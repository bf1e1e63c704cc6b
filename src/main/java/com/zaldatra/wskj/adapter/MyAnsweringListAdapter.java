/*
 * Lists question items with their text and ask time. In type 1 each row also shows the answerer's
 * nick, with a red dot until the answer is read. When a stored search keyword is non-empty,
 * TextViewUtil highlights it in each title. Callers switch the mode with setType and reload rows
 * with replaceAllData, optionally passing a new keyword.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 我的作答适配器
 */

public class MyAnsweringListAdapter extends SuperAdapter<AskListBean.AskBean> {
    private int mType;//状态 1时显示回答者

    private String mKeyWorld;

    public MyAnsweringListAdapter(Context context, List<AskListBean.AskBean> data) {
        super(context, data, R.layout.layout_my_answering_list_item);
    }
    public MyAnsweringListAdapter(Context context, List<AskListBean.AskBean> data,int type) {
        super(context, data, R.layout.layout_my_answering_list_item);
        mType=type;
    }

    /**
     * Changes the mode without a refresh, so rows already on screen keep their old look until
     * their next bind.
     */
    public void setType(int type){
        mType=type;
    }

    public void setType(int type,String searchKey){
        mType=type;
        mKeyWorld=searchKey;
        notifyDataSetChanged();
    }

    /**
     * The key is stored before the data so that rows rebound by replaceAll or by the refresh use
     * the new highlight. Null or empty data clears the list and refreshes it.
     */
    public void replaceAllData(List<AskListBean.AskBean> data,String key){
        mKeyWorld=key;
        if(data!=null&&data.size()>0){
            replaceAll(data);
        }else {
            mData.clear();
            notifyDataSetChanged();
        }

    }
    /**
     * Keeps the previously stored keyword, so highlights from an earlier search stay active.
     */
    public void replaceAllData(List<AskListBean.AskBean> data){
        if(data!=null&&data.size()>0){
            replaceAll(data);
        }else {
            mData.clear();
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AskListBean.AskBean item) {
        TextView tvTitle=holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.info);
        TextView tvAnswerUser=holder.findViewById(R.id.tvAnswerUser);
        TextView tvAskTime=holder.findViewById(R.id.tvAskTime);
        if(TextUtils.isEmpty(item.getTime())){
            tvAskTime.setVisibility(View.GONE);
        }else {
            tvAskTime.setText("提问于"+item.getTime());
            tvAskTime.setVisibility(View.VISIBLE);
        }

        if (mType==1){
            // The nick is wrapped in a dark grey font tag and parsed as HTML, so any markup
            // characters in a nick are read as HTML.
            tvAnswerUser.setText(Html.fromHtml("<font color='#333333'>"+item.nick+"</font>   回答了你的疑问"));
            if (item.isread==1){//1已阅读
                tvAnswerUser.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            }else {
                tvAnswerUser.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_red_point),null,null,null);
            }

            tvAnswerUser.setVisibility(View.VISIBLE);
        } else {
            tvAnswerUser.setVisibility(View.GONE);
        }
        // The highlight runs after the title is set and reads the text back from tvTitle.
        if (!TextUtils.isEmpty(mKeyWorld)){
            TextViewUtil.setSearchKeyColor(mContext,tvTitle,tvTitle.getText().toString(),mKeyWorld);
        }

    }
}

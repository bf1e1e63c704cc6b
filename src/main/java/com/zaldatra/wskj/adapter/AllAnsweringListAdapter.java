/*
 * Binds question entries into list rows showing a circular avatar, the asker's name with a fixed
 * suffix, the time, the question text, an optional divider, and an icon for entries whose
 * is_overtime equals 1. A keyword set through replaceAllData or setKeyWord is kept in mKeyWorld
 * and applied as a highlight on every bind, and setKeyWord redraws all rows so a change shows at
 * once.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AllAnsweringListAdapter extends SuperAdapter<AskListBean.AskBean> {

    /**
     * Divider flag; false unless the three-argument constructor sets it.
     */
    private boolean mHasLine;
    private String mKeyWorld;

    public AllAnsweringListAdapter(Context context, List<AskListBean.AskBean> data) {
        super(context, data, R.layout.layout_all_answering_list_item);
    }


    public AllAnsweringListAdapter(Context context, List<AskListBean.AskBean> data, boolean hasLine) {
        super(context, data, R.layout.layout_all_answering_list_item);
        this.mHasLine = hasLine;
    }

    /**
     * A null or empty list clears the rows instead of being passed to replaceAll; for example, an
     * empty search result empties the list.
     */
    public void replaceAllData(List<AskListBean.AskBean> askBeans){
        if(askBeans!=null && askBeans.size()>0){
            replaceAll(askBeans);
        }else{
            mData.clear();
            notifyDataSetChanged();
        }

    }

    /**
     * Stores the keyword before the data change, so the rows redrawn by that change already use
     * the new highlight.
     */
    public void replaceAllData(List<AskListBean.AskBean> askBeans,String keyWord){
        this.mKeyWorld = keyWord;
        if(askBeans!=null && askBeans.size()>0){
            replaceAll(askBeans);
        }else{
            mData.clear();
            notifyDataSetChanged();
        }

    }

    public void setKeyWord(String keyWord){
        this.mKeyWorld = keyWord;
        notifyDataSetChanged();
    }



    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AskListBean.AskBean item) {

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);

        // If the avatar fails to load, the default circle image is shown instead.
        GlideApp.with(mContext).load(item.userhead)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.icon_default_circle) //默认加载图片
                .into(imgIcon);


        TextView tvAskUser = (TextView) holder.findViewById(R.id.tvAskUser);
        tvAskUser.setText(item.username+"  的提问");

        TextView tvAskTime = (TextView) holder.findViewById(R.id.tvAskTime);
        tvAskTime.setText(item.getTime());

        TextView tvAnswerContent = (TextView) holder.findViewById(R.id.tvAnswerContent);
        tvAnswerContent.setText(item.info);


        View viewLine = (View) holder.findViewById(R.id.viewLine);
        if(mHasLine){
            viewLine.setVisibility(View.VISIBLE);
        }else{
            viewLine.setVisibility(View.GONE);
        }

        ImageView imgQuickly = holder.findViewById(R.id.imgQuickly);
        // INVISIBLE rather than GONE keeps the icon's space in the row when it is hidden.
        if(item.is_overtime==1){
            //是否加速
            imgQuickly.setVisibility(View.VISIBLE);
        }else{
            imgQuickly.setVisibility(View.INVISIBLE);
        }

        // The plain text set above clears an old highlight from a recycled row when there is no
        // keyword; the highlight is applied only when both the keyword and the text are non-empty.
        if(!TextUtils.isEmpty(mKeyWorld)){
            if(!TextUtils.isEmpty(item.info)){
                TextViewUtil.setBrushQuestionSearchKeyColor(mContext,tvAnswerContent,item.info,mKeyWorld);
            }

        }



    }
}

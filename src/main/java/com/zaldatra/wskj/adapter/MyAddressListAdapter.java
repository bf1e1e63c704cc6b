/*
 * Fills swipe-to-delete address rows with the receiver, phone, default badge and full address, on
 * top of what the DeleteBaseAdapter superclass binds. setViewHolder supplies
 * MyAddressListViewHolder instances that wrap the item and delete views, and onBindViewHolder
 * casts them back. Taps on the edit icon go to an AddressListListener. After layout, the delete
 * button is stretched to the content row's height.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.adapter.viewholder.MyAddressListViewHolder;
import com.zaldatra.wskj.bean.MyAddressListBean;

import java.util.List;

/**
 * 描述：地址列表
 */

public class MyAddressListAdapter extends DeleteBaseAdapter<MyAddressListBean.AddressBean> {

    public AddressListListener mListener;

    public MyAddressListAdapter(Context context, List<MyAddressListBean.AddressBean> data) {
        super(context,data ,R.layout.layout_address_list_item );
    }

    /**
     * Call this before rows bind, because the edit click handler is attached inside
     * onBindViewHolder only when a listener is present.
     */
    public void setListener(AddressListListener listener){
        mListener=listener;
    }

    public interface AddressListListener{
        void editAdreess(MyAddressListBean.AddressBean bean);
    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View itemView, View deleteView) {
        return new MyAddressListViewHolder(itemView,deleteView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MyAddressListViewHolder viewHolder= (MyAddressListViewHolder) holder;
        final MyAddressListBean.AddressBean addressBean=mDatas.get(position);
        viewHolder.tvName.setText(addressBean.receiver);
        viewHolder.tvPhone.setText(addressBean.mobile);
        // Only isdef equal to 1 marks the default address, and any other value hides the badge.
        if (addressBean.isdef==1){
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvDefault.setVisibility(View.GONE);
        }
        // The four parts are joined with no separator, and a null part shows as the text "null"
        // through string concatenation.
        viewHolder.tvAddress.setText(addressBean.province+addressBean.city+addressBean.district+addressBean.address);
        if (mListener!=null){
            viewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.editAdreess(addressBean);
                }
            });
        }
         // Heights are known only after layout, so this listener waits for it. It removes itself
         // on its first call so it runs once, then copies rlContent's height to the delete button;
         // a 72px row gives a 72px button.
         viewHolder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
             @Override
             public void onGlobalLayout() {
                 viewHolder.rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                 RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) viewHolder.btn_Delete.getLayoutParams();
                 //获取当前控件的布局对象
                 int height=viewHolder.rlContent.getHeight();
                 layoutParams.height=height;
                 viewHolder.btn_Delete.setLayoutParams(layoutParams);
             }
         });

    }
}

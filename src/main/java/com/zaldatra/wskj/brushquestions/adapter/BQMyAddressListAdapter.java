/*
 * Binds a user's saved addresses into swipe-to-delete rows, which DeleteBaseAdapter builds from a
 * content layout and a sliding delete layout. Each bind fills in the receiver, the phone number,
 * the default badge and the joined address. It stretches the delete button to the content height
 * once layout is done, and wires the edit icon to a listener the caller sets.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.MyAddressListAdapter;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.brushquestions.adapter.viewholder.BQMyAddressListViewHolder;

import java.util.List;

public class BQMyAddressListAdapter extends DeleteBaseAdapter<MyAddressListBean.AddressBean> {

    /**
     * Set this before rows are bound. onBindViewHolder attaches the edit click only when this is
     * non-null, so setting it later affects only rows bound after that.
     */
    public MyAddressListAdapter.AddressListListener mListener;

    public void setListener(MyAddressListAdapter.AddressListListener mListener) {
        this.mListener = mListener;
    }

    public BQMyAddressListAdapter(Context context, List<MyAddressListBean.AddressBean> datas) {
        super(context, datas, R.layout.layout_bq_my_address_list_item, R.layout.layout_bq_sliding_item);
    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View view, View delete_view) {
        // onBindViewHolder casts every holder to BQMyAddressListViewHolder, so this factory must
        // keep returning that type.
        return new BQMyAddressListViewHolder(view, delete_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds its part of the row first; the address fields are then filled on
        // the same holder.
        super.onBindViewHolder(holder, position);
        final BQMyAddressListViewHolder viewHolder;
        viewHolder = (BQMyAddressListViewHolder) holder;

        final MyAddressListBean.AddressBean addressBean = mDatas.get(position);

        // The content height is known only after layout. This one-shot listener removes itself on
        // its first callback and then copies that height to the delete button, so both parts of
        // the row are the same height. A new listener is added on each bind.
        viewHolder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewHolder.rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.btn_Delete.getLayoutParams();
                layoutParams.height = viewHolder.rlContent.getHeight();
                viewHolder.btn_Delete.setLayoutParams(layoutParams);

            }
        });

        viewHolder.tvName.setText(addressBean.receiver);
        viewHolder.tvPhone.setText(addressBean.mobile);
        // Only isdef equal to 1 shows the default badge; any other value hides it.
        if (addressBean.isdef == 1){
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvDefault.setVisibility(View.GONE);
        }
        // The four parts are joined with no separators, so "Zhejiang"+"Hangzhou"+"Xihu"+"No. 1"
        // becomes one run of text. Java string concatenation prints a null part as the text
        // "null".
        viewHolder.tvAddress.setText(addressBean.province+addressBean.city+addressBean.district+addressBean.address);

        // The edit click passes the bean captured in this bind, not one looked up again at click
        // time.
        if (mListener!=null){
            viewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.editAdreess(addressBean);
                }
            });
        }
    }

}

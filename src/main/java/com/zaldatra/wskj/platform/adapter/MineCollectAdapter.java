/*
 * Binds the user's collected items as rows showing an image, title and price, and shows info text
 * instead of a price when the price parses to zero. Pressing the collect button opens a
 * confirmation dialog, and only its positive button passes the item to OnCollectListener. The
 * adapter does not remove the row itself.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.bean.CollectTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MineCollectAdapter extends SuperAdapter<CollectTotalBean.CollectBean> {
    private OnCollectListener mOnCollectListener;

    public MineCollectAdapter(Context context, List<CollectTotalBean.CollectBean> list, OnCollectListener listener) {
        super(context, list, R.layout.layout_mine_collect_item);
        this.mOnCollectListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CollectTotalBean.CollectBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        final TextView tvPrice = holder.findViewById(R.id.tvPrice);
        // now_price is parsed once as a double to test for zero and again as a float for display.
        double price = DataConversionUtil.parseDouble(item.now_price);
        if (price == 0) {
            tvPrice.setText(item.info);
        } else {
            // A nonzero price shows the currency sign plus the value formatted by toNPoint.
            tvPrice.setText("¥" + DataConversionUtil.toNPoint(DataConversionUtil.parseFloat(item.now_price)));
        }

        TextView tvCollect = holder.findViewById(R.id.tvCollect);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button has no listener attached, so choosing it only closes the
                // dialog.
                new DialogFactory.TipDialogBuilder(mContext)
                        .message("是否取消收藏？")
                        .message1TxtColorRes(R.color.color_dialog_message)
                        .negativeButtonTxtColor(R.color.color_dominant_hue)
                        .negativeButton("否", null)
                        .positiveButtonTxtColor(R.color.color_bq_price)
                        .positiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // With no listener the confirmation does nothing.
                                if(mOnCollectListener != null){
                                    mOnCollectListener.cancelCollect(item);
                                }
                            }
                        })
                        .build()
                        .create(true)
                        .show();
            }
        });
    }

    /**
     * Implementations receive the bound item and must update the list themselves.
     */
    public interface OnCollectListener {
        void cancelCollect(CollectTotalBean.CollectBean item);
    }
}

/*
 * Shows a purchase list that mixes three kinds of rows: text tips, a fixed secret video tip and
 * shop items the user can select. The row kind is chosen from the item's runtime type, and only
 * shop item rows are bound with data and click handling. Tapping an item toggles it in
 * mSelectList, which keeps at most one position, and redrawing the old and new positions repaints
 * their backgrounds. The getters then turn the chosen position into order data, a content id or a
 * price for the caller, and return an empty list, zero or a dash when nothing is chosen.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTestPointBuyAdapter extends SuperAdapter<Object> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TIP = 1;
    public static final int TYPE_SECRET_VIDEO_TIP = 2;

    /**
     * Holds adapter positions, not beans. The click handler clears it before adding, so it has
     * zero or one entry.
     */
    private List<Integer> mSelectList =  new ArrayList<>();
    private BQQuestionShopSelectListener mListener;

    /**
     * Builds one order entry per selected position with a count of 1 and copies the item's year
     * count into years; with no selection the list is empty. The selected position must still hold
     * a shop bean, because the item is cast.
     */
    public List<BQOrderShopBean> getSelectInfo() {
        List<BQOrderShopBean> infoList = new ArrayList<BQOrderShopBean>();
        if (mSelectList != null && mSelectList.size() > 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                BQQuestionShopBean bean = (BQQuestionShopBean)getItem(mSelectList.get(i));
                BQOrderShopBean shopBean = new BQOrderShopBean();
                shopBean.code = bean.code;
                shopBean.goods_id = bean.goods_id;
                shopBean.content_id = bean.content_id;
                shopBean.count = 1;
                shopBean.course_id = bean.course_id;
                shopBean.years = bean.yearcounts;
                infoList.add(shopBean);
            }
        }
        return infoList;
    }

    /**
     * Returns the selected item's content id, or 0 when nothing is selected.
     */
    public int getSelectPara2Id() {
        if (mSelectList != null && mSelectList.size() > 0) {
            return ((BQQuestionShopBean)getItem(mSelectList.get(0))).content_id;
        }
        return 0;
    }

    /**
     * Formats the selected item's price field through the decimal helper, and returns "--" when
     * nothing is selected.
     */
    public String getSelectPrice() {
        if (mSelectList != null && mSelectList.size() > 0) {
            return DataConversionUtil.toNPoint(((BQQuestionShopBean)getItem(mSelectList.get(0))).price);
        }
        return "--";
    }

    public interface BQQuestionShopSelectListener {
        void toLookDetail(BQQuestionShopBean bean);
    }

    public BQTestPointBuyAdapter(Context context, List<Object> itemData, BQQuestionShopSelectListener listener) {
        super(context, itemData, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object testPointInfoBean) {
                // Any String is a tip row and an Integer equal to 2 is the secret video tip.
                // Everything else, including other integers, is treated as a shop item and is
                // later cast to a shop bean.
                if (testPointInfoBean instanceof String) {
                    return TYPE_TIP;
                }
                if (testPointInfoBean instanceof Integer && (int)testPointInfoBean == TYPE_SECRET_VIDEO_TIP) {
                    return TYPE_SECRET_VIDEO_TIP;
                }
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ITEM) {
                    return R.layout.layout_bq_test_point_buy_item;
                }
                if (viewType == TYPE_SECRET_VIDEO_TIP) {
                    return R.layout.layout_bq_test_point_buy_secret_video_tip;
                }
                return R.layout.layout_bq_test_point_buy_tip;
            }
        });
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final Object item) {
        // Secret video tip rows match neither branch, so they show their layout unchanged.
        if (viewType == TYPE_ITEM) {
            // The background reflects selection at bind time, so a selection change shows only
            // after notifyItemChanged rebinds the row.
            updateBgState((RelativeLayout)holder.findViewById(R.id.rlItem), layoutPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Boxing to Integer makes remove use the object overload, which removes that
                    // value. With an int it would remove by index: for a list [5], remove(5) would
                    // be out of bounds.
                    Integer value = layoutPosition;
                    if (mSelectList.contains(value)) {//清除
                        mSelectList.remove(value);
                    } else {
                        // The previously selected row is redrawn before the list is cleared so its
                        // background returns to the unselected state, which makes selection single
                        // choice.
                        if (mSelectList.size() > 0) {
                            notifyItemChanged(mSelectList.get(0));
                        }
                        mSelectList.clear();
                        mSelectList.add(value);
                    }
                    notifyItemChanged(layoutPosition);
                }
            });
            final BQQuestionShopBean bean = (BQQuestionShopBean) item;
            TextView tvTip = holder.findViewById(R.id.tvTip);
            tvTip.setVisibility(View.GONE);
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setImage(mContext, imgIcon, bean.img);
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(bean.title);
            TextView tvPrice = holder.findViewById(R.id.tvPrice);
            TextView tvOPrice = holder.findViewById(R.id.tvOPrice);
            // When price equals now_price the original price is hidden; otherwise the original
            // shows struck through beside the current price, both with a yen sign.
            if (bean.price == bean.now_price) {
                tvOPrice.setVisibility(View.GONE);
            } else {
                tvOPrice.setVisibility(View.VISIBLE);
                tvOPrice.setText("¥" + DataConversionUtil.toNPoint(bean.price));
                TextViewUtil.setMiddleLine(tvOPrice);
            }
            tvPrice.setText("¥" + DataConversionUtil.toNPoint(bean.now_price));
            TextView tvLookDetail = holder.findViewById(R.id.tvLookDetail);
            // Items with content id 2 get no detail link; for other items the link is wired only
            // when a listener was given.
            if (bean.content_id != 2) {
                tvLookDetail.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    tvLookDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.toLookDetail(bean);
                        }
                    });
                }
            } else {
                tvLookDetail.setVisibility(View.GONE);
            }

        } else if (viewType == TYPE_TIP) {
            ((TextView)holder.findViewById(R.id.tvTip)).setText((String)item);
        }
    }

    /**
     * Swaps between the selected and unselected background drawables according to whether the
     * position is in mSelectList.
     */
    private void updateBgState(RelativeLayout rlItem, int layoutPosition) {
        Integer value = layoutPosition;
        if (mSelectList.contains(value)) {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_test_point_buy_select_bg));
        } else {
            rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_test_point_buy_unselect_bg));
        }
    }
}

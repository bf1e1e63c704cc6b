/*
 * Renders coupon rows and, when selection is on, tracks which coupons are chosen and reports a
 * proposed new selection to a listener rather than changing it itself. updateDataAll rebuilds two
 * selection lists from each bean's is_check flag, split by whether the coupon is stackable (isadd)
 * or not. onBind reads those lists to decide whether a row can be tapped and how it is drawn, and
 * updateChoose turns a tap into a comma-joined code string passed to
 * BQCouponListener.updateChoose. A tap never edits the lists; they change only when updateDataAll
 * runs again. getCouponMoney and getSelectIds summarise the current selection, and the price
 * helpers spread coupon amounts over the goods list.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQCouponBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQCouponAdapter extends SuperAdapter<BQCouponBean> {
    /**
     * Tab status values that choose the row style in onBind; any status other than 1 to 3 gets the
     * expired style.
     */
    public static final int COUPON_NO_USE = 1;
    public static final int COUPON_ABOUT_OVERDUE = 2;
    public static final int COUPON_USED = 3;
    public static final int COUPON_OVERDUE = 4;
    /**
     * Which tab the adapter shows, one of the COUPON_ constants, fixed at construction.
     */
    private int mStatue;
    /**
     * When true, rows show a select mark and respond to taps; when false they are display only.
     */
    public boolean mCanSelect;
    /**
     * Discount codes of checked non-stackable coupons; updateDataAll replaces this list with a new
     * one, so a reference kept across calls goes stale.
     */
    public List<String> mSelectNoAddList;
    /**
     * Discount codes of checked stackable coupons, rebuilt by updateDataAll in the same way.
     */
    public List<String> mSelectAddList;
    private BQCouponListener mBQCouponListener;
    /**
     * Goods whose self_real_price the price helpers read and rescale; calRealPrice and resetPrice
     * do nothing when it is null.
     */
    List<BQShopInfoBean> mGoodsList;

    public void setBQCouponListener(BQCouponListener BQCouponListener) {
        mBQCouponListener = BQCouponListener;
    }

    public BQCouponAdapter(Context context, List<BQCouponBean> items, int statue) {
        // Display-only form: no goods, no selection, and selection disabled.
        this(context, items, null, null, statue, false);
    }

    public BQCouponAdapter(Context context, List<BQCouponBean> items, List<String> selectList, List<BQShopInfoBean> bqShopInfoBeans, int statue, boolean canSelect) {
        super(context, items, R.layout.layout_bq_coupon_item);
        mStatue = statue;
        mCanSelect = canSelect;
        // Passing true skips replaceAll, since the super constructor has already taken the items.
        updateDataAll(items, selectList, bqShopInfoBeans, true);
    }

    /**
     * Replaces the goods list and rebuilds both selection lists from scratch, so a null items
     * leaves both empty. When resetPrice is false the rows are also replaced with items, which is
     * how an existing adapter is refreshed.
     */
    public void updateDataAll(List<BQCouponBean> items, List<String> selectList, List<BQShopInfoBean> bqShopInfoBeans, boolean resetPrice) {
        mGoodsList = bqShopInfoBeans;
        mSelectNoAddList = new ArrayList<>();
        mSelectAddList = new ArrayList<>();
        if (items != null) {
            for (BQCouponBean bqCouponBean : items) {
                String discountCode = bqCouponBean.discountcode;
                // Only isadd == 0 goes to the non-stackable list; every other isadd value is filed
                // as stackable.
                if (bqCouponBean.is_check == 1) {
                    if (bqCouponBean.isadd == 0) {
                        mSelectNoAddList.add(discountCode);
                    } else {
                        mSelectAddList.add(discountCode);
                    }
                }
            }
        }
        Log.e("----------", "-----111111------" + mSelectNoAddList + "-------" + mSelectAddList);
        if (!resetPrice) {
            replaceAll(items);
        }
    }

    /**
     * Sums reduce, as parsed by DataConversionUtil.parseFloat, over rows whose code is in either
     * list; selected codes with no matching row add nothing. Selected coupons with reduce "5" and
     * "10" give 15.0.
     */
    public float getCouponMoney() {
        float money = 0f;
        for (BQCouponBean bqCouponBean : getData()) {
            if (mSelectAddList.contains(bqCouponBean.discountcode) || mSelectNoAddList.contains(bqCouponBean.discountcode)) {
                money += DataConversionUtil.parseFloat(bqCouponBean.reduce);
            }
        }
        return money;
    }

    /**
     * Joins selected codes in row order and drops the trailing comma, so codes A1 and B2 give
     * "A1,B2"; no selection gives an empty string.
     */
    public String getSelectIds() {
        String selectStr = "";
        StringBuffer selectIds = new StringBuffer();
        for (BQCouponBean bqCouponBean : getData()) {
            if (mSelectAddList.contains(bqCouponBean.discountcode) || mSelectNoAddList.contains(bqCouponBean.discountcode)) {
                selectIds.append(bqCouponBean.discountcode + ",");
            }
        }
        if (selectIds.length() > 1) {
            selectStr = selectIds.substring(0, selectIds.length() - 1);
        }
        return selectStr;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BQCouponBean item) {
        final ImageView imgAdd = holder.findViewById(R.id.imgAdd);
        TextView tvMoney = holder.findViewById(R.id.tvCouponMoney);
        tvMoney.setText(DataConversionUtil.stringToNumber(item.reduce));
        TextView tvCondition = holder.findViewById(R.id.tvCondition);
        tvCondition.setText("满" + DataConversionUtil.stringToNumber(item.mintotal) + "可用");

        final TextView tvCode = holder.findViewById(R.id.tvCode);
        tvCode.setText("编号:" + item.discountcode);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        TextView tvUse = holder.findViewById(R.id.tvUse);

        // Non-stackable coupons exclude any other selection; stackable ones only exclude non-stackable selections
        final boolean finalClickable;
        // A checked coupon stays clickable so it can be deselected; any other row must have is_use
        // == 1. With one stackable coupon selected, another stackable coupon is clickable but a
        // non-stackable one is not.
        if (item.is_check == 1 || (item.is_use == 1 && ((item.isadd != 1 && !(mSelectNoAddList.size() > 0 || mSelectAddList.size() > 0)) || (item.isadd == 1 && mSelectNoAddList.size() == 0)))) {
            finalClickable = true;
        } else {
            finalClickable = false;
        }
        // The add mark shows only for stackable coupons in selection mode, and uses the dimmed
        // icon when the row cannot be picked now.
        int imgAddRes = R.mipmap.icon_bq_coupon_can_add;
        int imgAddVisible = View.GONE;
        if (mCanSelect) {
            if (item.isadd == 1) {
                imgAddVisible = View.VISIBLE;
            }
            if (!finalClickable) {
                imgAddRes = R.mipmap.icon_bq_coupon_can_unadd;
            }
        }

        String timeStr;
        int bgRightRes;
        int bgLeftRes;
        int txtRes;
        // In selection mode a blocked coupon is greyed out whatever the tab status.
        if (mCanSelect && !finalClickable) {
            tvUse.setVisibility(View.GONE);
            timeStr = item.startdate + "至" + item.enddate + "使用";
            bgRightRes = R.mipmap.icon_bq_coupon_right;
            bgLeftRes = R.mipmap.icon_bq_no_coupon_left;
            txtRes = R.color.title_tip;
        } else {
            switch (mStatue) {
                case COUPON_NO_USE:
                case COUPON_ABOUT_OVERDUE:
                    if (item.isadd == 1) {
                        imgAddVisible = View.VISIBLE;
                    }
                    bgRightRes = R.mipmap.icon_bq_coupon_right;
                    bgLeftRes = R.mipmap.icon_bq_coupon_left;
                    txtRes = R.color.title_one;
                    tvUse.setVisibility(View.GONE);
                    timeStr = item.startdate + "至" + item.enddate + "使用";
                    break;
                case COUPON_USED:
                    bgRightRes = R.mipmap.icon_bq_coupon_used_right;
                    bgLeftRes = R.mipmap.icon_bq_no_coupon_left;
                    txtRes = R.color.title_tip;
                    tvUse.setVisibility(View.GONE);
                    timeStr = item.startdate + "至" + item.enddate + "使用";
                    break;
                // Covers COUPON_OVERDUE and any unknown status, and shows only the end date.
                default:
                    bgRightRes = R.mipmap.icon_bq_coupon_timeout_right;
                    bgLeftRes = R.mipmap.icon_bq_no_coupon_left;
                    txtRes = R.color.title_tip;
                    tvUse.setVisibility(View.GONE);
                    timeStr = item.enddate + "到期";
                    break;
            }
        }
        imgAdd.setImageResource(imgAddRes);
        imgAdd.setVisibility(imgAddVisible);
        tvTime.setText(timeStr);
        ((LinearLayout) holder.findViewById(R.id.llLeft)).setBackgroundDrawable(mContext.getResources().getDrawable(bgLeftRes));
        ((RelativeLayout) holder.findViewById(R.id.rlRight)).setBackgroundDrawable(mContext.getResources().getDrawable(bgRightRes));
        tvCode.setTextColor(mContext.getResources().getColor(txtRes));
        tvTitle.setTextColor(mContext.getResources().getColor(txtRes));
        tvTime.setTextColor(mContext.getResources().getColor(txtRes));

        final ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        // Selection mode shows a check mark from is_check and hides the use button.
        if (mCanSelect) {
            imgSelect.setVisibility(View.VISIBLE);
            tvUse.setVisibility(View.GONE);
            final String discountCode = item.discountcode;
            if (item.is_check == 1) {
                imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
            } else {
                if (item.is_use == 1) {
                    imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
                } else {
                    imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
                }
            }
            // A tap proposes removing the code if it is in either list and adding it otherwise;
            // the result goes to the listener, not into the lists.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!finalClickable) {
                        return;
                    }
                    if (mSelectAddList.contains(discountCode)) {
                        updateChoose(item, discountCode, false);
                    } else if (mSelectNoAddList.contains(discountCode)) {
                        updateChoose(item, discountCode, false);
                    } else {
                        updateChoose(item, discountCode, true);
                    }
                }
            });
        } else {
            imgSelect.setVisibility(View.GONE);
        }


        // The listener is read at click time, so one set after binding still receives the call.
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBQCouponListener != null) {
                    mBQCouponListener.useNow();
                }
            }
        });
    }

    /**
     * Builds the whole proposed selection. For a stackable coupon it keeps the current stackable
     * codes and removes or appends this one, so selected "A,B" plus a tap on C gives "A,B,C". For
     * a non-stackable coupon, selecting yields just that code and deselecting yields the remaining
     * non-stackable codes.
     */
    private void updateChoose(BQCouponBean item, String discountCode, boolean isSelect) {
        // A row with no code sends nothing to the listener.
        if (TextUtils.isEmpty(discountCode)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (item.isadd == 1) {
            if (mSelectAddList != null) {
                for (String dc : mSelectAddList) {
                    if (isSelect || !discountCode.equals(dc)) {
                        stringBuilder.append(dc + ",");
                    }
                }
            }
            if (isSelect) {
                stringBuilder.append(discountCode + ",");
            }
        } else {
            if (isSelect) {
                stringBuilder.append(discountCode + ",");
            } else {
                for (String dc : mSelectNoAddList) {
                    if (isSelect || !discountCode.equals(dc)) {
                        stringBuilder.append(dc + ",");
                    }
                }
            }
        }
        // An empty result is sent as null rather than an empty string.
        String selectIds = null;
        if (stringBuilder.length() > 0) {
            selectIds = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        if (mBQCouponListener != null) {
            mBQCouponListener.updateChoose(selectIds);
        }
    }

    /**
     * Sums self_real_price when style is 1 and now_price otherwise, over goods matched by code or
     * content_id; an empty code list, or one containing "0", means all goods.
     */
    private float getGoodsTotalPrice(List<String> selfCodes, int style) {
        if (selfCodes == null) {
            selfCodes = new ArrayList<>();
        }
        float allRealPrice = 0;
        float selfRealPrice = 0;
        float allPrice = 0;
        float selfPrice = 0;
        for (BQShopInfoBean goodsBeanItem : mGoodsList) {
            allPrice += goodsBeanItem.now_price;
            allRealPrice += goodsBeanItem.self_real_price;
            if (selfCodes.contains(goodsBeanItem.code) || selfCodes.contains("" + goodsBeanItem.content_id)) {
                selfPrice += goodsBeanItem.now_price;
                selfRealPrice += goodsBeanItem.self_real_price;
            }
        }
        if (selfCodes.size() > 0 && !selfCodes.contains("0")) {
            if (style == 1) {
                return selfRealPrice;
            }
            return selfPrice;
        } else {
            if (style == 1) {
                return allRealPrice;
            }
            return allPrice;
        }
    }

    /**
     * Subtracts each selected coupon's reduce from its goods in row order, so a later coupon is
     * split over prices already lowered by earlier ones.
     */
    private void calRealPriceAll() {
        List<BQCouponBean> selectCouponList = new ArrayList<>();
        List<BQCouponBean> items = getData();
        for (BQCouponBean couponBeanItem : items) {
            if (mSelectNoAddList.contains(couponBeanItem.discountcode)) {
                selectCouponList.add(couponBeanItem);
            }
            if (mSelectAddList.contains(couponBeanItem.discountcode)) {
                selectCouponList.add(couponBeanItem);
            }
        }
        for (BQCouponBean couponBeanItem : selectCouponList) {
            calRealPrice(couponBeanItem.self_goods_codes, DataConversionUtil.parseFloat(couponBeanItem.reduce), true);
        }
    }

    /**
     * Spreads price over the matched goods in proportion to their current self_real_price; a null
     * or empty code list matches all goods. Real prices 30 and 70 with price 10 and isSub true
     * become 27 and 63.
     */
    private void calRealPrice(List<String> selfCodes, float price, boolean isSub) {
        if (mGoodsList == null) {
            return;
        }
        List<BQShopInfoBean> disList = new ArrayList<>();
        float realAll = 0;
        for (BQShopInfoBean goodsBeanItem : mGoodsList) {
            if (selfCodes == null || selfCodes.size() == 0) {
                disList.add(goodsBeanItem);
                realAll += goodsBeanItem.self_real_price;
            } else {
                if (selfCodes.contains(goodsBeanItem.code) || selfCodes.contains("" + goodsBeanItem.content_id)) {
                    disList.add(goodsBeanItem);
                    realAll += goodsBeanItem.self_real_price;
                }
            }
        }
        for (BQShopInfoBean goodsBeanItem : disList) {
            if (isSub) {
                goodsBeanItem.self_real_price -= (goodsBeanItem.self_real_price / realAll) * price;
            } else {
                goodsBeanItem.self_real_price += (goodsBeanItem.self_real_price / realAll) * price;
            }
        }
    }

    /**
     * Sets every good's self_real_price back to now_price, undoing earlier calRealPrice changes.
     */
    private void resetPrice() {
        if (mGoodsList != null) {
            for (BQShopInfoBean goodsBeanItem : mGoodsList) {
                goodsBeanItem.self_real_price = goodsBeanItem.now_price;
            }
        }
    }

    /**
     * useNow fires from the use button; updateChoose receives the comma-joined proposed selection,
     * or null when nothing would stay selected.
     */
    public interface BQCouponListener {
        void useNow();

        void updateChoose(String couponIds);
    }
}

/*
 * Binds product rows for three screens, chosen by mIsCart: order checkout (TYPE_CHECK_ORDER),
 * shopping cart (TYPE_CAR) and a read-only order view (TYPE_MY_ORDER). It also answers the host
 * activity's questions about the current selection, the totals, and the codes and counts to
 * submit. Quantities change through the +/- buttons or through one shared KeyboardPopupWindow that
 * replaces the system soft keyboard. In most modes the server is updated first through CartRequest
 * and the bean changes only on success. In checkout with mFrom == 1 the bean changes first, and
 * the listener may roll it back through OrderPaySelectResult. The Context must be an Activity, and
 * the host should forward onWindowFocusChanged, onKeyDown and onDestroy.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.commodity.request.CartRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.KeyboardPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQShoppingCertAdapter extends SuperAdapter<BQShopInfoBean> {

    /**
     * Position of the row whose quantity field last gained focus, or -1 before any field has. The
     * keyboard's finish and dismiss handlers act on this row.
     */
    private int mEditPos = -1;
    /**
     * The three TYPE_ values are compared against mIsCart, and the last constructor argument picks
     * one of them.
     */
    public static final int TYPE_CHECK_ORDER = 0;
    public static final int TYPE_CAR = 1;
    public static final int TYPE_MY_ORDER = 2;

    /**
     * mOrderStatus matters only in TYPE_MY_ORDER, where stock tips are shown only for status 1 or
     * 2.
     */
    private int mIsCart, mOrderStatus;
    /**
     * One popup is shared by every row and is pointed at whichever EditText currently has focus.
     */
    private KeyboardPopupWindow mKeyboardPopupWindow;
    /**
     * Stays false until the host calls onWindowFocusChanged, and until then the popup's
     * outside-touch mode is not refreshed.
     */
    private boolean isUiCreated = false;
    public BQShoppingCaerListener mListener;
    /**
     * A value of 1, together with TYPE_CHECK_ORDER, switches quantity edits to the local-first
     * path that allows rollback.
     */
    private int mFrom;
    /**
     * When true, every bind overwrites the bean's counts with backcounts.
     */
    private boolean mIsBack;

    public BQShoppingCertAdapter(Context context, List<BQShopInfoBean> items, int mIsCart, BQShoppingCaerListener listener) {
        // The shorter constructor uses order status 0 and isBack false.
        this(context, items, 0, false, mIsCart, listener);
    }
    public BQShoppingCertAdapter(Context context, List<BQShopInfoBean> items, int orderStatus, boolean isBack, int isCart, BQShoppingCaerListener listener) {
        super(context, items, R.layout.layout_bq_shopping_cart_item);
        this.mIsCart = isCart;
        this.mListener = listener;
        this.mOrderStatus = orderStatus;
        this.mIsBack = isBack;
        // init casts mContext to Activity, so a non-Activity context fails here at construction.
        init();
    }
    public void setFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    private boolean goodsCanBuy (BQShopInfoBean bean) {
        // A product is buyable when it is not off the shelf (isshow != 1) and is in stock
        // (is_stock == 1). This check gates selection, totals, submitted codes, quantity editing
        // and the delete icon.
        return  bean.isshow != 1 && bean.is_stock == 1;
    }


    /*****************************    外部使用   *****************************/
    // 向activity返回当前商品是什么状态
    public SelectState isSelectAll() {
        // Selected items that are not buyable are ignored. For example, with 3 items of which 2
        // are buyable: both selected gives selectAll, one selected gives normal, and if none of
        // the 3 is buyable the result is unSelect. An empty list gives normal.
        if (getItemCount() > 0) {
            int selectNum = 0, canBuyCount = 0, canNotBuyCount = 0;
            SelectState selectState = SelectState.normal;
            for (BQShopInfoBean item : mData) {
                if (item.isselect == 1 && goodsCanBuy(item)) {
                    selectNum ++;
                }
                if (goodsCanBuy(item)) {
                    canBuyCount ++;
                } else {
                    canNotBuyCount ++;
                }
            }
            if (canNotBuyCount == getItemCount()) {
                selectState = SelectState.unSelect;
            } else {
                if (selectNum >= canBuyCount) {
                    selectState = SelectState.selectAll;
                }
            }
            return selectState;
        } else {
            return SelectState.normal;
        }
    }

    // 是否有要购买的商品
    public boolean hasSelectGoods () {
        if (getItemCount() > 0) {
            for (BQShopInfoBean item : mData) {
                if (item.isselect == 1 && goodsCanBuy(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 将已选商品的实付价格和应付/优惠金额显示到给定的控件上
    public void setNeedMoney(TextView tvDiscount, TextView tvPrice) {
        // Float sums over selected, buyable items only. For example, price 10, now_price 8 and
        // counts 2 show 16 as the price and 20 as the amount due, with a discount of 4 appended.
        float originSumPrice = 0, nowSumPrice = 0;
        if (getItemCount() > 0) {
            for (BQShopInfoBean item : mData) {
                if (item.isselect == 1 && goodsCanBuy(item)) {
                    nowSumPrice += item.now_price * item.counts ;
                    originSumPrice += item.price * item.counts ;
                }
            }
        }

        tvPrice.setText("¥" + DataConversionUtil.toNPoint(nowSumPrice));
        String result = "应付：¥" + DataConversionUtil.toNPoint(originSumPrice);
        float discountPrice = originSumPrice - nowSumPrice;
        // The discount part is added only when the original total exceeds the actual total.
        if(discountPrice > 0) {
            result += " 优惠：¥" + DataConversionUtil.toNPoint(discountPrice);
        }
        tvDiscount.setText(result);
    }

    // 全选；传false时反转可购买商品的选中状态
    public void setSelectAll(boolean select) {
        // With true, selection is only ever set and never cleared. With false, each buyable item's
        // selection is flipped. Items that are not buyable keep their flag in both cases, and the
        // change stays local with no server call.
        if (getItemCount() > 0) {
            for (BQShopInfoBean item : mData) {
                if (select) {
                    if (item.isselect != 1 && goodsCanBuy(item)) {
                        item.isselect = 1;
                    }
                } else {
                    if (!goodsCanBuy(item)) {
                        continue;
                    }

                    if (item.isselect == 1) {
                        item.isselect = 0;
                    } else {
                        item.isselect = 1;
                    }
                }
            }
        }
        // The list is redrawn and the listener notified even when it is empty.
        notifyDataSetChanged();
        mListener.selectChange(null);
    }

    // 反馈要生成订单的商品code
    public String getSelectCodes() {
        if (getItemCount() > 0) {
            // Joins the codes of selected, buyable items with commas and trims the trailing comma,
            // so codes A and B give "A,B". Returns null when the list is empty or nothing
            // qualifies.
            StringBuffer stringBuffer = new StringBuffer();
            for (BQShopInfoBean item : mData) {
                if (item.isselect == 1 && goodsCanBuy(item)) {
                    stringBuffer.append(item.code + ",");
                }
            }
            if (stringBuffer.length() > 1) {
                return stringBuffer.substring(0, stringBuffer.length() -1);
            }
        }
        return null;
    }

    // 反馈要生成订单的商品code+个数
    public List<BQOrderShopBean> getSelectInfos() {
        // Returns null only when the adapter is empty; a non-empty adapter with nothing selected
        // returns an empty list, so callers must handle both.
        if (getItemCount() > 0) {
            List<BQOrderShopBean> list = new ArrayList<>();
            for (BQShopInfoBean item : mData) {
                if (item.isselect == 1 && goodsCanBuy(item)) {
                    BQOrderShopBean orderShopBean = new BQOrderShopBean();
                    orderShopBean.content_id = item.content_id;
                    orderShopBean.code = item.code;
                    orderShopBean.count = item.counts;
                    list.add(orderShopBean);
                }
            }
            return list;
        }
        return null;
    }


    /*****************************    内部使用   *****************************/
    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final BQShopInfoBean item) {
        ImageView imgSelect = viewHolder.findViewById(R.id.imgSelect);
        final ImageView imgReduce = viewHolder.findViewById(R.id.imgReduce);
        final EditText etGoodNum = viewHolder.findViewById(R.id.etGoodNum);
        final ImageView imgAdd = viewHolder.findViewById(R.id.imgAdd);
        final TextView tvNum = viewHolder.findViewById(R.id.tvNum);
        final TextView tvTip = viewHolder.findViewById(R.id.tvTip);

        if (mIsBack) {
            // This mutates the bean on each bind, so counts always reflect backcounts while
            // mIsBack is set.
            item.counts = item.backcounts;
        }
        if (!TextUtils.isEmpty(item.stock_tips)) {
            // A non-empty stock tip is hidden in cart mode and in order view unless the order
            // status is 1 or 2. It is shown in checkout.
            if (mIsCart == TYPE_CAR) {
                tvTip.setVisibility(View.GONE);
            } else if (mIsCart == TYPE_MY_ORDER && (mOrderStatus != 1 && mOrderStatus != 2)) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setText("*" + item.stock_tips);
                tvTip.setVisibility(View.VISIBLE);
            }
        } else {
            tvTip.setVisibility(View.GONE);
        }

        if (mIsCart == TYPE_MY_ORDER) {
            // In order view the row is read-only and shows only the "×count" text.
            tvNum.setVisibility(View.VISIBLE);
            imgSelect.setVisibility(View.GONE);
            imgAdd.setVisibility(View.GONE);
            etGoodNum.setVisibility(View.GONE);
            imgReduce.setVisibility(View.GONE);
            tvNum.setText("×" + item.counts);
        } else {
            if (mIsCart == TYPE_CAR) {
                imgSelect.setVisibility(View.VISIBLE);
                // The select icon is both the click target and the image updated after the server
                // call.
                setClickListener(imgSelect, imgSelect, layoutPosition, item);
                initSelectState(imgSelect, item);
            } else if (mIsCart == TYPE_CHECK_ORDER) {
                imgSelect.setVisibility(View.GONE);
            }

            final ImageView imgDelete = viewHolder.findViewById(R.id.imgDelete);
            // 只有部分类型的可购买商品允许修改数量
            if ((item.content_id == 4 || item.content_id == 22 || item.content_id == 24) && goodsCanBuy(item) && (item.now_price > 0 || item.content_id != 4)) {
                tvNum.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
                etGoodNum.setVisibility(View.VISIBLE);
                imgReduce.setVisibility(View.VISIBLE);
                etGoodNum.setText("" + item.counts);
                // Attaches the custom keyboard in place of the soft keyboard, keyed to this row's
                // position.
                disableShowSoftInput(etGoodNum, layoutPosition);

                // The +1 and -1 buttons share one handler that differs only in the step.
                setAddOrPlusNum(imgAdd, etGoodNum, 1, layoutPosition, item);
                setAddOrPlusNum(imgReduce, etGoodNum, -1, layoutPosition, item);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                imgAdd.setVisibility(View.GONE);
                etGoodNum.setVisibility(View.GONE);
                imgReduce.setVisibility(View.GONE);
                // A read-only count of 0 or less hides the count text.
                if (item.counts >= 1) {
                    tvNum.setText("×" + item.counts);
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
            }
            // The delete icon appears only for products that are not buyable. The click passes
            // position and bean to the listener, which performs the removal.
            imgDelete.setVisibility(goodsCanBuy(item) ? View.GONE : View.VISIBLE);

            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.deleteInfo(layoutPosition, item);
                    }
                }
            });
        }

        ImageView imgIcon = viewHolder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.getImage(), ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = viewHolder.findViewById(R.id.tvTitle);
        if (mIsCart == TYPE_CAR) {
            // The off-shelf suffix takes precedence over out of stock, and these suffixes appear
            // only in cart mode.
            if (item.isshow == 1) {
                tvTitle.setText(item.title + "(已下架)");
            } else if (item.is_stock != 1) {
                tvTitle.setText(item.title + "(暂时缺货)");
            } else {
                tvTitle.setText(item.title);
            }
        } else {
            tvTitle.setText(item.title);
        }

        TextView tvPrice = viewHolder.findViewById(R.id.tvPrice);
        TextView tvDisPrice = viewHolder.findViewById(R.id.tvDisPrice);
        // Order view shows the original price without a struck-through price. The other modes show
        // now_price, and show price struck through only when the two floats differ.
        if (mIsCart == TYPE_MY_ORDER) {
            tvNum.setText("×" + item.counts);
            tvPrice.setText("¥" + DataConversionUtil.toNPoint(item.price));
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.title_one));
            tvDisPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("¥" + DataConversionUtil.toNPoint(item.now_price));
            if (item.price != item.now_price) {
                tvDisPrice.setVisibility(View.VISIBLE);
                tvDisPrice.setText("¥" + DataConversionUtil.toNPoint(item.price));
                TextViewUtil.setMiddleLine(tvDisPrice);
            } else {
                tvDisPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * There are three icons: disabled for products that are not buyable, then selected or
     * unselected by isselect.
     */
    private void initSelectState(ImageView imgSelect, BQShopInfoBean item) {
        if (!goodsCanBuy(item)) {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_unclick);
        } else if (item.isselect == 1){
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);
        }
    }

    private void setClickListener(View view, final ImageView imgSelect, int pos, final BQShopInfoBean item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不可购买的商品,不能选
                if (!goodsCanBuy(item)) {
                    // A tap on a product that is not buyable is ignored without any server call.
                    return ;
                }

                if (mListener != null) {
                    mListener.showLoading();
                }
                // Sends 2 when the item is currently selected, to unselect it, and 1 otherwise.
                // The local flag flips only in result(), so a failed request leaves the row
                // unchanged.
                CartRequest.updateCartCheck(item.goods_id, item.code, item.content_id, item.isselect == 1 ? 2 : 1, new OnHttpServiceListener<String>() {
                    @Override
                    public void result(String s) {
                        if (mListener != null) {
                            mListener.dismissLoading(null);
                        }

                        updaeteSelectState(imgSelect, item);
                    }

                    @Override
                    public void error(String msg) {
                        if (mListener != null) {
                            mListener.dismissLoading(msg);
                        }
                    }

                    @Override
                    public void notNet(String msg) {
                        if (mListener != null) {
                            mListener.dismissLoading(msg);
                        }
                    }
                });

            }
        });
    }

    private void updaeteSelectState(ImageView selectImg, BQShopInfoBean item) {
        // Flips the flag and redraws only this icon, without a full notify, then lets the listener
        // recompute totals.
        if (item.isselect == 1) {
            item.isselect = 0;
        } else {
            item.isselect = 1;
        }
        initSelectState(selectImg, item);
        mListener.selectChange(null);
    }

    private void setAddOrPlusNum(View view, final EditText et, final int num, final int position, final BQShopInfoBean item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count must stay within 1..stock. For example, counts 3 with stock 3 and
                // a +1 tap gives 4, which is rejected with a message through dismissLoading.
                final int finalNum = item.counts + num;
                int counts = item.stock;
                if (finalNum < 1) {
                    mListener.dismissLoading("商品个数不能小于1");
                } else if (finalNum > counts) {
                    mListener.dismissLoading("不能大于商品库存" + counts);
                } else {
                    // Local-first path: the count and the field change at once, and the listener's
                    // resultChangeError restores the previous count.
                    if (mIsCart == TYPE_CHECK_ORDER && mFrom == 1) {
                        final int lastCount = item.counts;
                        item.counts = finalNum;
                        et.setText(item.counts + "");
                        mListener.selectChange(new OrderPaySelectResult() {
                            @Override
                            public void resultChangeError() {
                                item.counts = lastCount;
                                et.setText(item.counts + "");
                            }
                        });
                    } else {
                        mListener.showLoading();
                        // Server path: the bean and the field change only after changeCartNum
                        // succeeds, and failures only report msg.
                        CartRequest.changeCartNum(item.goods_id, item.code, item.content_id, finalNum, new OnHttpServiceListener() {
                            @Override
                            public void result(Object o) {
                                mListener.dismissLoading(null);
                                item.counts = finalNum;
                                et.setText(item.counts + "");
                                mListener.selectChange(null);
                            }

                            @Override
                            public void error(String msg) {
                                mListener.dismissLoading(msg);
                            }

                            @Override
                            public void notNet(String msg) {
                                mListener.dismissLoading(msg);
                            }
                        });
                    }
                }
            }
        });
    }

    public void disableShowSoftInput(final EditText etNumber, final int position) {

        // At most 9 characters keeps any digit string at 999999999 or below, inside int range for
        // parseInteger.
        etNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(9)});
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus change points the shared popup at this field and records its row as
                // mEditPos.
                mKeyboardPopupWindow.setEditText(etNumber);
                mEditPos = position;

                // Outside touches are allowed only while the field lacks focus, and only after the
                // window has gained focus.
                if (mKeyboardPopupWindow != null && isUiCreated) {
                    mKeyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }
                if (hasFocus) {
                    // Hides the system soft keyboard and shows the custom popup in its place.
                    InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    manager.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);

                    if (mKeyboardPopupWindow != null) {
                        mKeyboardPopupWindow.setEditText(etNumber);
                        mEditPos = position;
                        mKeyboardPopupWindow.show();
                    }
                }

            }
        });
    }

    private void init() {
        // The popup is anchored to the activity's decor view.
        mKeyboardPopupWindow = new KeyboardPopupWindow(mContext, ((Activity) mContext).getWindow().getDecorView(), null, false, false);
        mKeyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rebinds the edited row so its field shows the bean's count again, which discards
                // unconfirmed input. The bound check skips positions that no longer exist after
                // the list shrank.
                if (mEditPos != -1 && mEditPos < getItemCount()) {
                    notifyItemChanged(mEditPos);
                }
                mKeyboardPopupWindow.getEditText().clearFocus();
            }
        });
        mKeyboardPopupWindow.setFinishListener(new KeyboardPopupWindow.FinishListener() {
            @Override
            public void finish() {
                // The target bean is found through mEditPos, so the value of the last focused
                // field applies to that row.
                final BQShopInfoBean bean = getItem(mEditPos);

                final EditText et = mKeyboardPopupWindow.getEditText();
                int tempNum = DataConversionUtil.parseInteger(et.getText().toString());
                // Zero, negative or unparsed input is rejected with a message, and the popup stays
                // open.
                if (tempNum <= 0) {
                    mListener.dismissLoading("请重新输入数量");
                    return ;
                }
                // Input above stock is clamped rather than rejected: with stock 5 and 8 entered, 5
                // is applied and a message is shown.
                if (tempNum > bean.stock) {
                    tempNum = bean.stock;
                    mListener.dismissLoading("不能大于商品库存" + bean.stock);
                }
                final int finalNum = tempNum;
                // Local-first path: it closes the keyboard and clears focus before asking the
                // listener, which may restore lastCount.
                if (mIsCart == TYPE_CHECK_ORDER && mFrom == 1) {
                    final int lastCount = mData.get(mEditPos).counts;
                    mData.get(mEditPos).counts = finalNum;
                    if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
                        mKeyboardPopupWindow.dismiss();
                    }
                    et.clearFocus();
                    mListener.selectChange(new OrderPaySelectResult() {
                        @Override
                        public void resultChangeError() {
                            bean.counts = lastCount;
                            et.setText(lastCount + "");
                        }
                    });
                } else {
                    mListener.showLoading();
                    // Server path: the count is stored and the keyboard closed only after success.
                    // On error the keyboard stays open with the typed value.
                    CartRequest.changeCartNum(bean.goods_id, bean.code, bean.content_id, finalNum, new OnHttpServiceListener() {
                        @Override
                        public void result(Object o) {
                            mListener.dismissLoading(null);
                            bean.counts = finalNum;
                            if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
                                mKeyboardPopupWindow.dismiss();
                            }
                            mListener.selectChange(null);
                            et.clearFocus();
                        }

                        @Override
                        public void error(String msg) {
                            mListener.dismissLoading(msg);
                        }

                        @Override
                        public void notNet(String msg) {
                            mListener.dismissLoading(msg);
                        }
                    });
                }
            }
        });
    }
    /**
     * Returns true when the back key was consumed by closing the custom keyboard, and false when
     * the host should handle it.
     */
    public boolean onKeyDown() {
        if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
            mKeyboardPopupWindow.dismiss();
            return true;
        }
        return false;
    }
    /**
     * Must be called once the window has focus, so that focus changes can refresh the popup's
     * outside-touch mode.
     */
    public void onWindowFocusChanged() {
        isUiCreated = true;
    }
    public void onDestroy() {
        // Releases the shared popup, and should be called when the host is destroyed.
        if (mKeyboardPopupWindow != null) {
            mKeyboardPopupWindow.releaseResources();
        }
    }

    /**
     * normal is also returned for an empty list.
     */
    public enum SelectState  {
        normal, // 个别已选个别未选
        selectAll, // 全部选
        unSelect // 全部未选(所有商品都不可购买)
    }

    /**
     * selectChange is called after every selection or quantity change. Its argument is non-null
     * only in the checkout local-first paths, where it allows rollback. dismissLoading also
     * carries validation messages.
     */
    public interface BQShoppingCaerListener {
        void updataInfo();
        void selectChange(OrderPaySelectResult result);
        void showLoading();
        void dismissLoading(String msg);
        void deleteInfo(int layoutPosition, BQShopInfoBean item);
    }

    /**
     * Called by the listener when a locally applied quantity change is not accepted, to restore
     * the previous count.
     */
    public interface OrderPaySelectResult {
        void resultChangeError();
    }
}

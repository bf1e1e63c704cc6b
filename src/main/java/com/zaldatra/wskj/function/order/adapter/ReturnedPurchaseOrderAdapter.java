/*
 * Drives the list of order items in a return request. Each row can be ticked for return and, when
 * more than one unit was bought, given a return quantity from 1 to the bought count, using
 * plus/minus buttons or a numeric popup keyboard. Selection and quantity are stored on the item
 * beans themselves (isselect, backcounts), and the host reads them back through isSelectAll,
 * getRPSelectInfos and setRPInfo. Only items with is_back equal to 1 can be ticked or totalled.
 * One popup keyboard is shared by all rows, and mEditPos records which row it is editing.
 */
package com.zaldatra.wskj.function.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.function.order.bean.RPOrderBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.KeyboardPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 退货列表适配器
 */
public class ReturnedPurchaseOrderAdapter extends SuperAdapter<BQShopInfoBean> {

    /**
     * Called after selection or quantity changes; it may be null, and each call site checks it.
     */
    private OnPROrderListener mOnPROrderListener;
    /**
     * Single popup keyboard shared by every quantity field, built in init.
     */
    private KeyboardPopupWindow mKeyboardPopupWindow;
    /**
     * Display mode: apply_order makes rows read-only, with no checkbox, no toggling and the
     * quantity shown as plain text.
     */
    private ReturnedPurchaseAdapter.ReturnedPurchase mItem;
    /**
     * Position of the row the popup keyboard is editing; it stays -1 until a quantity field first
     * takes focus.
     */
    private int mEditPos = -1;
    /**
     * Set by onWindowFocusChanged; until then, focus changes leave the popup's outside-touch
     * behaviour alone.
     */
    private boolean isUiCreated = false;

    public ReturnedPurchaseOrderAdapter(Context context, List<BQShopInfoBean> items, ReturnedPurchaseAdapter.ReturnedPurchase item, OnPROrderListener listener) {
        super(context, items, R.layout.layout_bq_shopping_cart_item);
        mOnPROrderListener = listener;
        mItem = item;
        // init casts the context to Activity, so the context passed in must be an Activity.
        init();
    }

    /**
     * 全选  取消全选   部分选中
     *
     * @return
     */
    public SelectState isSelectAll() {
        // select counts returnable rows, num counts the others, and selects counts every ticked
        // row. Example: three rows, two returnable and both ticked, give select 2 and selects 2,
        // so the result is selectAll. With only one ticked the result is normal, and an empty list
        // is also normal.
        if (getItemCount() > 0) {
            int select = 0, num = 0, selects = 0;
            for (BQShopInfoBean item : getData()) {
                if (item.isselect == 1) {
                    selects += 1;
                }
                if (item.is_back == 1) {
                    select += 1;
                } else {
                    num += 1;
                }
            }
            // unSelect is returned only when no row in the list is returnable.
            if (num == getItemCount()) {//不可退货的商品
                return SelectState.unSelect;
            } else if (selects >= select) {//全部选中
                return SelectState.selectAll;
            }
        }
        return SelectState.normal;
    }

    /**
     * 全选或取消全选
     *
     * @param selectAll
     */
    public void setSelectAll(boolean selectAll) {
        if (getItemCount() > 0) {
            for (BQShopInfoBean item : getData()) {
                // Only returnable rows change; non-returnable rows keep whatever isselect they
                // had.
                if(item.is_back==1) {
                    if (selectAll) {
                        if (item.isselect != 1) {
                            item.isselect = 1;
                        }
                    } else {
                        item.isselect = 0;
                    }
                }
            }
        }
        // The refresh and the listener call run even when the list is empty.
        notifyDataSetChanged();
        if (mOnPROrderListener != null) {
            mOnPROrderListener.changeSelect();
        }
    }

    /**
     * 退货订单列表
     *
     * @return
     */
    public List<RPOrderBean> getRPSelectInfos() {
        // Returns null for an empty list, but an empty list when rows exist and none qualify.
        if (getItemCount() > 0) {
            List<RPOrderBean> selectedOrders = new ArrayList<>();
            RPOrderBean bean;
            for (BQShopInfoBean item : getData()) {
                // Both flags are checked, so a ticked non-returnable row is left out; count is the
                // chosen return quantity, not the bought count.
                if (item.isselect == 1 && item.is_back == 1) {
                    bean = new RPOrderBean();
                    bean.child_orderid = item.child_orderid;
                    bean.count = item.backcounts;
                    selectedOrders.add(bean);
                }
            }
            return selectedOrders;
        }
        return null;
    }

    /**
     * 设置金额数量
     *
     * @param tvInfo
     */
    public void setRPInfo(TextView tvInfo) {
        int nums = 0;
        float prices = 0;
        if (getItemCount() > 0) {
            for (BQShopInfoBean item : getData()) {
                if (item.isselect == 1&&item.is_back==1) {
                    // Example: price 12.5 with backcounts 2 plus price 3 with backcounts 1 give
                    // prices 28.0 and nums 3. Only ticked returnable rows are added.
                    prices += item.price * item.backcounts;
                    nums += item.backcounts;
                }
            }
        }
        // The text is parsed as HTML, so the total appears in a red font after the item count.
        tvInfo.setText(Html.fromHtml("共" + nums + "件商品  合计：<font color=\'#EC5959\'>￥" + DataConversionUtil.toNPoint(prices) + "</font>"));
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BQShopInfoBean item) {
        //选中
        final ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        // Hiding the checkbox also blocks toggling, since setClickListener checks its visibility.
        if (mItem != null && mItem == ReturnedPurchaseAdapter.ReturnedPurchase.apply_order) {
            imgSelect.setVisibility(View.GONE);
        }

        // More than one unit bought: the row shows an editable stepper, unless the read-only mode
        // shows a fixed quantity.
        if (item.counts > 1) {
            if (mItem != null && mItem == ReturnedPurchaseAdapter.ReturnedPurchase.apply_order) {
                holder.findViewById(R.id.tvNum).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.imgAdd).setVisibility(View.GONE);
                holder.findViewById(R.id.etGoodNum).setVisibility(View.GONE);
                holder.findViewById(R.id.imgReduce).setVisibility(View.GONE);
                ((TextView) holder.findViewById(R.id.tvNum)).setText("x" + item.backcounts);
            } else {
                holder.findViewById(R.id.tvNum).setVisibility(View.GONE);
                holder.findViewById(R.id.imgAdd).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.etGoodNum).setVisibility(View.VISIBLE);
                holder.findViewById(R.id.imgReduce).setVisibility(View.VISIBLE);
                ((EditText) holder.findViewById(R.id.etGoodNum)).setText("" + item.backcounts);
                //监听来禁止弹出键盘
                disableShowSoftInput((EditText) holder.findViewById(R.id.etGoodNum), layoutPosition);
                setAddOrPlusNum((ImageView) holder.findViewById(R.id.imgAdd), (EditText) holder.findViewById(R.id.etGoodNum), 1, layoutPosition, item);
                setAddOrPlusNum((ImageView) holder.findViewById(R.id.imgReduce), (EditText) holder.findViewById(R.id.etGoodNum), -1, layoutPosition, item);
            }
        } else if (item.counts == 1) {
            holder.findViewById(R.id.tvNum).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.tvNum)).setText("x" + item.counts);
            holder.findViewById(R.id.imgAdd).setVisibility(View.GONE);
            holder.findViewById(R.id.etGoodNum).setVisibility(View.GONE);
            holder.findViewById(R.id.imgReduce).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tvNum).setVisibility(View.GONE);
            holder.findViewById(R.id.imgAdd).setVisibility(View.GONE);
            holder.findViewById(R.id.etGoodNum).setVisibility(View.GONE);
            holder.findViewById(R.id.imgReduce).setVisibility(View.GONE);
        }
        // Listeners are set again on each bind because rows are recycled and the bound item
        // changes.
        setClickListener(holder.itemView, imgSelect, layoutPosition, item);
        initSelectState(imgSelect, item);

        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        tvPrice.setText("￥" + DataConversionUtil.toNPoint(item.price));
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.title_one));

        TextView tvPrices = (TextView) holder.findViewById(R.id.tvDisPrice);
        tvPrices.setVisibility(View.GONE);
    }

    private void setClickListener(View itemView, final ImageView imgSelect, final int layoutPosition, final BQShopInfoBean item) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles only a returnable item whose checkbox is visible.
                if (item.is_back == 1 && imgSelect.getVisibility() != View.GONE) {
                    updaeteSelectState(imgSelect, item);
                }
            }
        });
    }

    /**
     * Flips isselect and redraws only this icon without rebinding the list, then notifies the
     * listener.
     */
    private void updaeteSelectState(ImageView imgSelect, BQShopInfoBean item) {
        if (item.isselect == 1) {
            item.isselect = 0;
        } else {
            item.isselect = 1;
        }
        initSelectState(imgSelect, item);
        if (mOnPROrderListener != null) {
            mOnPROrderListener.changeSelect();
        }
    }

    private void initSelectState(ImageView imgSelect, BQShopInfoBean item) {
        // Non-returnable rows show the unclickable icon whatever isselect holds.
        if(item.is_back!=1){
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_unclick);
            return ;
        }
        if (item.isselect == 1) {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_select);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_bq_buy_unselect);

        }
    }

    public void disableShowSoftInput(final EditText etNumber, final int layoutPosition) {
        // Input is capped at six characters.
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mKeyboardPopupWindow.setEditText(etNumber);
                mEditPos = layoutPosition;
                // Outside touches are enabled only while the field loses focus, and only after
                // isUiCreated is set.
                if (mKeyboardPopupWindow != null && isUiCreated) {
                    mKeyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }
                // On focus, the system soft keyboard is hidden and the shared popup is bound to
                // this field; mEditPos tells finish which item to update.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0); // 隐藏键盘
                    if (mKeyboardPopupWindow != null) {
                        mKeyboardPopupWindow.setEditText(etNumber);
                        mEditPos = layoutPosition;
                        mKeyboardPopupWindow.show();
                    }
                }

            }
        });
    }

    /**
     * 显示提示信息
     *
     * @param message
     */
    private void toast(String message) {
        ToastUtil.showLong(mContext, message);
    }

    /**
     * num is +1 or -1, and backcounts is kept within 1 to counts. Example: with counts 3 and
     * backcounts 3, plus would give 4, so a toast is shown and nothing changes; with backcounts 1,
     * minus would give 0 and is refused the same way.
     */
    private void setAddOrPlusNum(View btn, final EditText et, final int num, final int position, final BQShopInfoBean item) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.backcounts + num < 1) {
                    toast("商品个数不能小于1");
                } else if (item.backcounts + num > item.counts) {
                    toast("商品个数不能大于" + item.counts);
                } else {
                    item.backcounts += num;
                    // The field text is updated directly instead of rebinding the row.
                    et.setText("" + item.backcounts);
                    if (mOnPROrderListener != null) {
                        mOnPROrderListener.changeSelect();
                    }
                }
            }
        });
    }

    private void init() {
        //数字弹窗
        mKeyboardPopupWindow = new KeyboardPopupWindow(mContext, ((Activity) mContext).getWindow().getDecorView(), null, false, false);
        mKeyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the edited row is rebound so its field shows the stored backcounts
                // and unconfirmed typing is dropped; the bounds check covers a list that has
                // shrunk.
                if (mEditPos != -1 && mEditPos < getItemCount()) {
                    notifyItemChanged(mEditPos);
                }
                mKeyboardPopupWindow.getEditText().clearFocus();
            }
        });
        mKeyboardPopupWindow.setFinishListener(new KeyboardPopupWindow.FinishListener() {
            @Override
            public void finish() {
                // finish relies on mEditPos, so a quantity field must have taken focus first.
                BQShopInfoBean item = getItem(mEditPos);
                EditText et = mKeyboardPopupWindow.getEditText();
                int num = DataConversionUtil.parseInteger(et.getText().toString());
                // Invalid input keeps the popup open and leaves backcounts unchanged. Example:
                // with counts 5, typing 7 shows a toast, while typing 3 stores backcounts 3,
                // closes the popup and notifies the listener.
                if (num <= 0) {
                    toast("请重新输入数量");
                } else if (num > item.counts) {
                    toast("数量不能大于" + item.counts);
                } else {
                    item.backcounts = num ;
                    if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
                        mKeyboardPopupWindow.dismiss();
                    }
                    et.clearFocus();
                    et.setText("" + num);
                    if (mOnPROrderListener != null) {
                        mOnPROrderListener.changeSelect();
                    }
                }
            }
        });
    }

    /**
     * 键盘是否正在弹出
     *
     * @return
     */
    public boolean onKeyDown() {
        // Returns true when the back press was used up by closing the popup keyboard, and false
        // otherwise.
        if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
            mKeyboardPopupWindow.dismiss();
            return true;
        } else {
            return false;
        }

    }

    /**
     * The host calls this once its window has focus, which enables the outside-touch handling in
     * the focus listener.
     */
    public void onWindowFocusChanged() {
        isUiCreated = true;
    }

    /**
     * Releases the shared popup keyboard when the host is destroyed.
     */
    public void onDestroy() {
        if (mKeyboardPopupWindow != null) {
            mKeyboardPopupWindow.releaseResources();
        }
    }

    /**
     * 监听器
     */
    public interface OnPROrderListener {
        /**
         * Called after selection or quantity changes made through this adapter, including
         * setSelectAll.
         */
        void changeSelect();
    }

    /**
     * 全选的状态
     */
    public static enum SelectState{
        normal,//初始状态，未选中，或者手动取消选中
        selectAll,//全部选中
        unSelect//全部不可选中
    }
}

/*
 * Shows shopping-cart rows from ShoppingCartBean items and lets the user toggle selection and
 * change quantities. Each change goes to the server through ShoppingCartRequest, and the local
 * item is updated only when the request succeeds. The host follows progress through
 * ShoppingCaerListener: showLoading first, then dismissLoading with null on success or a message
 * on failure, and updataInfo after each successful update so totals can be recomputed. All rows
 * share one KeyboardPopupWindow for typing a quantity; mEditPos records the row it is editing, and
 * its finish callback submits the number. In order mode, and for items whose para2_id is 87,
 * quantities are read-only and the +/- buttons are hidden.
 */
package com.zaldatra.wskj.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ShoppingCartListBean;
import com.zaldatra.wskj.request.ShoppingCartRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.KeyboardPopupWindow;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @Description: 购物车列表
 */
public class ShoppingCartListAdapter extends SuperAdapter<ShoppingCartListBean.ShoppingCartBean> {
    //自定义数字键盘
    private KeyboardPopupWindow mKeyboardPopupWindow;
    //编辑点击的position
    private int mEditPos = -1;
    /**
     * Must be set before any row is tapped or the keyboard finishes, because the click and request
     * callbacks call it without a null check.
     */
    private ShoppingCaerListener mListener;
    //是否是订单页
    private boolean mIsOrder;

    /**
     * Stays false until onWindowFocusChanged runs and is never reset; while false, focus changes
     * leave the keyboard's outside-touch setting alone.
     */
    private boolean isUiCreated = false;

    /**
     * The context must be an Activity, because init casts it to attach the keyboard popup to that
     * window's decor view.
     */
    public ShoppingCartListAdapter(Context context, List<ShoppingCartListBean.ShoppingCartBean> items, View inflate) {
        super(context, items, R.layout.layout_shopping_cart_list_item);
        init();
    }

    public void setIsOrder(boolean isOrder) {
        this.mIsOrder = isOrder;
    }

    public void setShoppingCaerListener(ShoppingCaerListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns true at the first row whose isselect is 1; an empty list or a list with no such row
     * returns false.
     */
    public boolean hasNeedPay() {
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                ShoppingCartListBean.ShoppingCartBean item = getItem(i);
                //等于1表示选中
                if (item.isselect == 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ShoppingCartListBean.ShoppingCartBean item) {
        final ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        // Only isselect 1 shows the selected icon, so 0 and 2 both render as unselected.
        if (mIsOrder) {
            //订单页不显示选择框
            imgSelect.setVisibility(View.GONE);
        } else {
            //判断处理选择
            if (item.isselect == 1) {
                imgSelect.setImageResource(R.mipmap.icon_oval_select);
            } else {
                imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
            }
        }


        ImageView imgLogo = holder.findViewById(R.id.imgLogo);
        // Center-crops the image, then rounds its corners with a 3-pixel radius.
        RequestOptions myOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(3));
        GlideApp.with(mContext).load(item.img).apply(myOptions).into(imgLogo);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        tvPrice.setText("¥" + DataConversionUtil.getDoubleString(item.price));

        TextView tvOrginalPrice = holder.findViewById(R.id.tvOrginalPrice);
        // A zero or negative original price hides the field; a positive one is shown struck
        // through by TextViewUtil.setMiddleLine.
        if (item.orginal_price > 0) {
            tvOrginalPrice.setVisibility(View.VISIBLE);
            tvOrginalPrice.setText("¥" + DataConversionUtil.getDoubleString(item.orginal_price));
            TextViewUtil.setMiddleLine(tvOrginalPrice);
        } else {
            tvOrginalPrice.setVisibility(View.GONE);
        }

        final ImageView imgPlus = holder.findViewById(R.id.imgPlus);
        final ImageView imgAdd = holder.findViewById(R.id.imgAdd);
        final EditText etGoodNum = holder.findViewById(R.id.etGoodNum);

        // Views are recycled, so each branch resets the filters, listeners, background, padding
        // and button visibility that the other branch sets. This read-only branch shows "x N" and
        // sets input type 0 so the field cannot be typed into.
        if (item.para2_id == 87 || mIsOrder) {
            etGoodNum.setFilters(new InputFilter[0]);
            etGoodNum.setOnClickListener(null);
            etGoodNum.setOnFocusChangeListener(null);
            etGoodNum.setText("x " + item.counts);

            etGoodNum.setInputType(0);

            etGoodNum.setBackground(null);
            etGoodNum.setPadding(0, 0, DensityUtil.dp2px(mContext, 5), 0);

            imgAdd.setVisibility(View.GONE);
            imgPlus.setVisibility(View.GONE);

        } else {
            // The editable branch shows the bare number in a bordered field with 12dp/1dp padding;
            // disableShowSoftInput reattaches the length filter and the keyboard listeners.
            etGoodNum.setText(item.counts + "");

            etGoodNum.setBackgroundResource(R.drawable.shape_shopping_num_bg);
            etGoodNum.setPadding(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 1),
                    DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, 1));

            //显示控制按钮
            imgAdd.setVisibility(View.VISIBLE);
            imgPlus.setVisibility(View.VISIBLE);

            disableShowSoftInput(etGoodNum, layoutPosition, item);
        }


        //增加数量
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends change type 1 (increase). The count is raised by one and the field
                // refreshed only in the result callback, so a failed or offline request leaves the
                // row as it was.
                mListener.showLoading();
                ShoppingCartRequest.shoppingCartNumChange(item.code, item.cat_id, 1, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mListener.dismissLoading(null);
                        // The model in mData is changed in place without notifying the adapter;
                        // the text is set directly on the bound field, and updataInfo lets the
                        // host recompute totals.
                        mData.get(layoutPosition).counts++;
                        etGoodNum.setText(mData.get(layoutPosition).counts + "");
                        //更新价格
                        mListener.updataInfo();
                    }

                    @Override
                    public void error(String o) {
                        mListener.dismissLoading(o);
                    }

                    @Override
                    public void notNet(String content) {
                        mListener.dismissLoading(content);
                    }
                });
            }
        });

        //减少数量
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only counts above 1 can be lowered, so this button never takes a quantity below
                // 1. At 1 the tap does nothing and no loading is shown. Change type 2 means
                // decrease.
                if (mData.get(layoutPosition).counts > 1) {
                    //大于1的时候才能减
                    mListener.showLoading();
                    ShoppingCartRequest.shoppingCartNumChange(item.code, item.cat_id, 2, new OnHttpServiceListener() {
                        @Override
                        public void result(Object o) {
                            mListener.dismissLoading(null);
                            mData.get(layoutPosition).counts--;
                            etGoodNum.setText(mData.get(layoutPosition).counts + "");
                            //更新价格
                            mListener.updataInfo();
                        }

                        @Override
                        public void error(String o) {
                            mListener.dismissLoading(o);
                        }

                        @Override
                        public void notNet(String content) {
                            mListener.dismissLoading(content);
                        }
                    });
                }
            }
        });

        //选中状态改变
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showLoading();
                // Sends 2 when the row is currently selected and 1 otherwise, but on success the
                // local flag becomes 0 or 1 instead; both 0 and 2 render as unselected.
                final int selectValue = mData.get(layoutPosition).isselect == 1 ? 2 : 1;
                ShoppingCartRequest.slectCartSingle(item.code, item.cat_id, selectValue, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mListener.dismissLoading(null);

                        // The flag is read again when the response arrives, so the toggle flips
                        // whatever value it holds at that moment.
                        if (mData.get(layoutPosition).isselect == 1) {
                            //表示当前选中
                            mData.get(layoutPosition).isselect = 0;
                            imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
                        } else {
                            mData.get(layoutPosition).isselect = 1;
                            imgSelect.setImageResource(R.mipmap.icon_oval_select);
                        }
                        //更新价格
                        mListener.updataInfo();
                    }

                    @Override
                    public void error(String o) {
                        mListener.dismissLoading(o);
                    }

                    @Override
                    public void notNet(String content) {
                        mListener.dismissLoading(content);
                    }
                });
            }
        });
    }


    /**
     * 不显示手机系统自带键盘
     */
    public void disableShowSoftInput(final EditText etNumber, final int position, final ShoppingCartListBean.ShoppingCartBean bean) {

        // A length filter of 4 characters keeps a digits-only quantity at 9999 or below.
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//最长4

        // A tap binds the shared keyboard to this field and stores the row in mEditPos, which the
        // finish and dismiss callbacks in init depend on.
        etNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyboardPopupWindow != null) {
                    mKeyboardPopupWindow.setEditText(etNumber);
                    mEditPos = position;//记录点击的position
                    mKeyboardPopupWindow.show();
                }
            }
        });

        // Gaining or losing focus also rebinds the keyboard and the row. After the window has had
        // focus, !hasFocus is passed to refreshKeyboardOutSideTouchable, so outside touches are
        // enabled only while the field is not focused.
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mKeyboardPopupWindow.setEditText(etNumber);
                mEditPos = position;//记录点击的position
                if (mKeyboardPopupWindow != null && isUiCreated) {
                    mKeyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                }

                //关键：获得InputMethodManager并hide掉
                if (hasFocus) {
                    // Hides the system soft keyboard whenever the field gains focus, so input
                    // comes only from the custom keyboard.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Builds a single popup anchored to the Activity's decor view, shared by every row.
     */
    private void init() {
        mKeyboardPopupWindow = new KeyboardPopupWindow(mContext, ((Activity) mContext).getWindow().getDecorView(), null,
                false, false);
        mKeyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Rebinding the edited row on dismiss resets the field from the model's counts,
                // which drops any digits that were never submitted. The bounds check skips rows
                // that are gone: for example, mEditPos 3 with only 3 items.
                if (mEditPos != -1 && mEditPos < getItemCount()) {
                    notifyItemChanged(mEditPos);
                }
                // Requires that a field was bound by a tap or focus change before the popup is
                // dismissed, since the popup's edit text is used here without a null check.
                mKeyboardPopupWindow.getEditText().clearFocus();
            }
        });
        mKeyboardPopupWindow.setFinishListener(new KeyboardPopupWindow.FinishListener() {
            @Override
            public void finish() {
                final EditText et = mKeyboardPopupWindow.getEditText();
                // If the parsed value is 0 or less, dismissLoading shows a retry message and no
                // request is sent; showLoading is never called in that case.
                final int num = DataConversionUtil.parseInteger(et.getText().toString());
                if (num <= 0) {
                    mListener.dismissLoading("请重新输入数量");
                } else {
                    //请求接口
                    mListener.showLoading();
                    // Uses the row that was stored in mEditPos by the last tap or focus change.
                    ShoppingCartListBean.ShoppingCartBean item = getItem(mEditPos);
                    ShoppingCartRequest.shoppingNumEditChange(item.code, item.cat_id, num, new OnHttpServiceListener() {
                        @Override
                        public void result(Object o) {
                            mListener.dismissLoading(null);
                            //关闭键盘等
                            mData.get(mEditPos).counts = num;
                            //更新价格
                            mListener.updataInfo();
                            if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
                                mKeyboardPopupWindow.dismiss();
                            }
                            et.clearFocus();
                        }

                        @Override
                        public void error(String o) {
                            mListener.dismissLoading(o);
                        }

                        @Override
                        public void notNet(String content) {
                            mListener.dismissLoading(content);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true when the back press was used to close an open keyboard, and false so the caller
     * can handle it otherwise.
     */
    public boolean onKeyDown() {
        if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) {
            mKeyboardPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void onWindowFocusChanged() {
        this.isUiCreated = true;
    }


    /**
     * Releases the shared keyboard popup's resources.
     */
    public void onDestroy() {
        if (mKeyboardPopupWindow != null) {
            mKeyboardPopupWindow.releaseResources();
        }
    }


    /**
     * Every request calls showLoading before it starts and dismissLoading afterwards: with null on
     * success, or with the error or no-network text on failure. updataInfo follows each successful
     * local change.
     */
    public interface ShoppingCaerListener {
        void updataInfo();

        void showLoading();

        //null 表示成功,反之失败
        void dismissLoading(String msg);
    }
}

/*
 * Bottom-sheet picker that shows goods entries as tappable chips, the chosen entry's image and
 * price, a quantity stepper, and add-to-cart and buy buttons. The constructor inflates the layout
 * and wires every click handler once. setData then supplies the entries and the chosen entry and
 * redraws the chips and the detail area. So setData must run before show and before any button is
 * tapped, because the handlers read mDetailBean. Chip, cart and buy taps are all passed to the
 * OnGoodsChooseListener, and the dialog never changes its own selection.
 */
package com.zaldatra.wskj.function.revisiontwo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.NewNestedScrollView;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class GoodsChooseDialog {
    /**
     * The currently chosen entry. The stepper edits its selfGoodsNum in place, and the cart and
     * buy callbacks receive that value.
     */
    private CoursesGoodsTotalBean.DetailBean mDetailBean;
    /**
     * All entries shown as chips; its size decides whether the scroll area is capped before
     * layout.
     */
    private List<CoursesGoodsTotalBean.DetailBean> mList;

    private Context mContext;
    private BaseDialog mBaseDialog;
    /**
     * May be null, in which case chip, cart and buy taps do nothing beyond the login check.
     */
    private OnGoodsChooseListener mOnGoodsChooseListener;


    private ImageView mImgIcon;
    private TextView mTvPrice;
    private TextView mTvOriginalPrice;
    private TextView mTvPriceUnit;
    private FlowLayout mFlContent;
    private TextView mTvAddCart;
    private TextView mTvBuy;
    private EditText mEtNum;
    private LinearLayout mLlNum;
    private TextView mTvReduce;
    private TextView mTvAdd;

    public GoodsChooseDialog(Context context, OnGoodsChooseListener onGoodsChooseListener) {
        mContext = context;
        mOnGoodsChooseListener = onGoodsChooseListener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_revisiontwo_goods_choose, null);
        initView(view);
        // Anchored at the bottom; outside touches are set not to cancel, so tapping beside the
        // sheet leaves it open.
        mBaseDialog = new BaseDialog(mContext, view, Gravity.BOTTOM, true);
        mBaseDialog.setCanceledOnTouchOutside(false);
    }

    public void setData(CoursesGoodsTotalBean.DetailBean detailBean, List<CoursesGoodsTotalBean.DetailBean> list) {
        mDetailBean = detailBean;
        mList = list;
        reviewGoods();
        fillDetailInfo();
    }

    public void show() {
        mBaseDialog.show();
    }

    /**
     * Scroll container around the chips; reviewGoods keeps its height at most half the screen.
     */
    private NewNestedScrollView mNsContent;

    private void initView(View view) {
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        mImgIcon = view.findViewById(R.id.imgIcon);
        mTvPriceUnit = view.findViewById(R.id.tvPriceUnit);
        mTvPrice = view.findViewById(R.id.tvPrice);
        mTvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
        TextViewUtil.setMiddleLine(mTvOriginalPrice);
        mLlNum = view.findViewById(R.id.llNum);
        mTvReduce = view.findViewById(R.id.tvReduce);
        mTvAdd = view.findViewById(R.id.tvAdd);
        mEtNum = view.findViewById(R.id.etNum);
        // The field opens no soft keyboard, so quantity changes come from the two stepper buttons.
        setEditChange(mContext, mEtNum);
        // Keeps the shown count to at most 9 characters.
        mEtNum.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(9)});
        // One helper serves both buttons: -1 for decrease, +1 for increase.
        setAddOrPlusNum(mContext, mTvReduce, mEtNum, -1);
        setAddOrPlusNum(mContext, mTvAdd, mEtNum, 1);
        mNsContent = view.findViewById(R.id.nsContent);
        mFlContent = view.findViewById(R.id.flContent);
        mFlContent.setSpacing(DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 12));
        mTvAddCart = view.findViewById(R.id.tvAddCart);
        mTvBuy = view.findViewById(R.id.tvBuy);

        mTvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check stops here, and neither callback is made.
                if (!HomeLoginUtils.isLogin(mContext)) {
                    return;
                }
                if (mOnGoodsChooseListener != null) {
                    // The quantity is the edited count only when the stepper is usable; otherwise
                    // 0 is passed.
                    mOnGoodsChooseListener.chooseGoodsAddCart(mDetailBean, canEditNum() ? mDetailBean.selfGoodsNum : 0);
                }
            }
        });

        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HomeLoginUtils.isLogin(mContext)) {
                    return;
                }
                if (mOnGoodsChooseListener != null) {
                    // Same rule as the cart button, but the fallback quantity is 1 instead of 0.
                    mOnGoodsChooseListener.chooseGoodsBuyGoods(mDetailBean, canEditNum() ? mDetailBean.selfGoodsNum : 1);
                }
            }
        });

    }

    /**
     * Fills the image, price row, button visibility and stepper from mDetailBean; it runs after
     * the chips so both reflect the same entry.
     */
    private void fillDetailInfo() {
        ImageGlideUtil.setDefaultInsideImage(mContext, mImgIcon, mDetailBean.getImg(), ImageGlideUtil.TYPE_SQUARE);

        String nowPrice = mDetailBean.now_price;
        String originalPrice = mDetailBean.price;

        String priceStr = "";
        String originalPriceStr = "";
        int priceUnitVisible = View.VISIBLE;
        int originalPriceVisible = View.VISIBLE;
        // There are three price cases. A current price of zero or less shows a free label with no
        // unit and no original price. A current price equal to the original shows only the current
        // price. Otherwise, for example, now_price "99" and price "129" show "99" and a
        // struck-through "￥129".
        if (DataConversionUtil.parseFloat(nowPrice) <= 0) {
            priceStr = "免费";
            // INVISIBLE rather than GONE keeps the unit's space, so the label does not shift.
            priceUnitVisible = View.INVISIBLE;
            originalPriceVisible = View.GONE;
        } else if (DataConversionUtil.parseFloat(nowPrice) == DataConversionUtil.parseFloat(originalPrice)) {
            priceStr = nowPrice;
            originalPriceVisible = View.GONE;
        } else {
            priceStr = nowPrice;
            originalPriceStr = "￥" + originalPrice;
        }

        int addCartAndBuyVisible = mDetailBean.getAddCartAndBuyVisible();

        mTvPriceUnit.setVisibility(priceUnitVisible);
        mTvPrice.setText(priceStr);
        mTvOriginalPrice.setText(originalPriceStr);
        mTvOriginalPrice.setVisibility(originalPriceVisible);

        // Cart and buy share one visibility taken from the entry.
        int buyVisible = mDetailBean.getAddCartAndBuyVisible();
        mTvBuy.setVisibility(buyVisible);
        mTvAddCart.setVisibility(buyVisible);

        int numVisibility = View.GONE;
        if(canEditNum()){
            numVisibility = View.VISIBLE;
        }
        // The count is written even when the stepper is hidden, so the field always matches
        // selfGoodsNum.
        mEtNum.setText(mDetailBean.selfGoodsNum+"");
        mLlNum.setVisibility(numVisibility);

    }

    /**
     * The stepper is usable only when content_id is "4" and the buttons are visible. This same
     * test decides which quantity the cart and buy buttons report.
     */
    private boolean canEditNum() {
        return "4".equals(mDetailBean.content_id) && mDetailBean.getAddCartAndBuyVisible() == View.VISIBLE;
    }

    /**
     * Rebuilds the chips and limits the scroll height in two passes: a guess before layout and a
     * check after it.
     */
    private void reviewGoods() {
        mFlContent.removeAllViews();

        int screenX = ScreenUtils.getWidth(mContext);
        int screenY = ScreenUtils.getHeight(mContext);

        // Cap for the chip area is half the screen height, e.g. 1170 px on a 1080x2340 screen.
        int showHeight = screenY / 2;

        // With more than 6 chips on a tall screen (width/height below 0.6, e.g. 1080/2340 ≈ 0.46),
        // the cap is applied before layout. Otherwise the area wraps its content and the listener
        // below trims it afterwards if needed.
        if (mList.size() > 6) {
            double ratio = screenX * 1.0 / screenY;
            if (ratio < 0.6) {
                mNsContent.getLayoutParams().height = showHeight;
            } else {
                mNsContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            mNsContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        for (int i = 0; i < mList.size(); i++) {
            mFlContent.addView(getFlowTextView(mContext, mList.get(i)));
        }


        //获取实际高度
        mNsContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so the check runs once per rebuild. If the
                // laid-out height exceeds the cap, the height is set to the cap and layout is
                // requested again.
                mNsContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mNsContent.getHeight() > showHeight) {
                    mNsContent.getLayoutParams().height = showHeight;
                    mNsContent.requestLayout();
                }
            }
        });
    }

    /**
     * Any gain of focus at once hides the soft keyboard for this field's window, so text cannot be
     * typed even though the field can take focus.
     */
    public static void setEditChange(final Context context, final EditText etNumber) {
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
                }
            }
        });
    }

    public void setAddOrPlusNum(final Context context, View view, final EditText et, final int num) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock and count are read at click time, so the buttons follow whichever entry
                // setData last supplied.
                int stock = mDetailBean.stock;

                int canChangeNum = mDetailBean.selfGoodsNum + num;
                // Decreasing from 1 gives 0 and is refused with a toast saying the count cannot be
                // below 1.
                if (canChangeNum < 1) {
                    ToastUtil.showLong(context, "商品个数不能小于1");
                } else if (num > 0 && canChangeNum > stock) {
                    ToastUtil.showLong(context, "商品库存不足");
                } else {
                    // The bean is updated first, because it, not the field text, is what the cart
                    // and buy buttons read.
                    mDetailBean.selfGoodsNum = canChangeNum;
                    et.setText("" + mDetailBean.selfGoodsNum);
                }
            }
        });
    }

    /**
     * Builds one chip for an entry, highlighted in the selected style when its code matches the
     * chosen entry's code.
     */
    public TextView getFlowTextView(Context context, CoursesGoodsTotalBean.DetailBean detailBean) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int paddingLeftRight = DensityUtil.dp2px(context, 12);
        int paddingTopBottom = DensityUtil.dp2px(context, 10);
        textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

        int drawable = R.drawable.shape_goods_unselect;
        String textColor = "#333333";

        if (mDetailBean.code.equals(detailBean.code)) {
            drawable = R.drawable.shape_goods_select;
            textColor = "#F67053";
        } else {
            drawable = R.drawable.shape_goods_unselect;
            textColor = "#333333";
        }

        textView.setTextColor(Color.parseColor(textColor));
        textView.setBackgroundResource(drawable);
        textView.setText(detailBean.title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped entry is only reported; chip colours stay as they are until setData
                // is called again.
                if (mOnGoodsChooseListener != null) {
                    mOnGoodsChooseListener.chooseGoods(detailBean);
                }
            }
        });
        return textView;
    }

    /**
     * Callbacks for chip taps, add to cart and buy; the int carries the quantity chosen by the
     * rules in the button handlers.
     */
    public interface OnGoodsChooseListener {
        void chooseGoods(CoursesGoodsTotalBean.DetailBean detailBean);

        void chooseGoodsAddCart(CoursesGoodsTotalBean.DetailBean detailBean, int oldNum);

        void chooseGoodsBuyGoods(CoursesGoodsTotalBean.DetailBean detailBean, int oldNum);
    }
}
